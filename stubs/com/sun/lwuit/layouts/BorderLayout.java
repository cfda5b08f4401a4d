/*
 * Stand-in for LWUIT's com.sun.lwuit.layouts.BorderLayout.
 */
package com.sun.lwuit.layouts;

public class BorderLayout extends Layout {

    public static final String CENTER = "Center";
}
