/*
 * Stand-in for LWUIT's com.sun.lwuit.events.FocusListener. The LCDUI screens of the stand-in
 * report no focus changes.
 */
package com.sun.lwuit.events;

import com.sun.lwuit.Component;

public interface FocusListener {

    void focusGained(Component cmp);

    void focusLost(Component cmp);
}
