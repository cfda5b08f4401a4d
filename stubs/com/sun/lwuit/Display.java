/*
 * Stand-in for LWUIT's com.sun.lwuit.Display: a plain replacement that shows LWUIT forms through
 * the phone's own LCDUI screens. It keeps the MIDlet whose LCDUI Display the forms are shown on.
 */
package com.sun.lwuit;

import javax.microedition.midlet.MIDlet;

public class Display {

    static MIDlet midlet;

    public static void init(Object m) {
        midlet = (MIDlet) m;
    }
}
