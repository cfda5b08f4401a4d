/*
 * Stand-in for LWUIT's com.sun.lwuit.animations.CommonTransitions: slide and fade, kept, not
 * played.
 */
package com.sun.lwuit.animations;

public class CommonTransitions extends Transition {

    public static final int SLIDE_HORIZONTAL = 0;

    private CommonTransitions() {
    }

    /**
     * All arguments are ignored here; LWUIT builds a slide that plays them.
     */
    public static CommonTransitions createSlide(int type, boolean forward, int duration) {
        return new CommonTransitions();
    }

    public static CommonTransitions createFade(int duration) {
        return new CommonTransitions();
    }
}
