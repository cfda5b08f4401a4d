/*
 * Stand-in for LWUIT's com.sun.lwuit.plaf.Border: a line border's thickness, kept, not drawn.
 */
package com.sun.lwuit.plaf;

public class Border {

    private final int thickness;

    private Border(int thickness) {
        this.thickness = thickness;
    }

    public static Border createLineBorder(int thickness) {
        return new Border(thickness);
    }
}
