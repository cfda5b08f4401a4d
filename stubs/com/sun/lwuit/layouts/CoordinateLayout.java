/*
 * Stand-in for LWUIT's com.sun.lwuit.layouts.CoordinateLayout: the virtual grid is kept, not
 * applied.
 */
package com.sun.lwuit.layouts;

public class CoordinateLayout extends Layout {

    private final int width, height;

    public CoordinateLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
