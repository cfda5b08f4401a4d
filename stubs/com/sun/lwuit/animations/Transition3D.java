/*
 * Stand-in for LWUIT's com.sun.lwuit.animations.Transition3D: fly-in and cube, kept, not played.
 */
package com.sun.lwuit.animations;

public class Transition3D extends Transition {

    private Transition3D() {
    }

    public static Transition3D createFlyIn(int duration) {
        return new Transition3D();
    }

    /**
     * Duration and direction are ignored here, unlike LWUIT.
     */
    public static Transition3D createCube(int duration, boolean rotateRight) {
        return new Transition3D();
    }
}
