/*
 * Stand-in for LWUIT's com.sun.lwuit.Font: the phone's LCDUI system font, kept, not drawn.
 */
package com.sun.lwuit;

public class Font {

    public static final int FACE_MONOSPACE = javax.microedition.lcdui.Font.FACE_MONOSPACE;
    public static final int STYLE_BOLD = javax.microedition.lcdui.Font.STYLE_BOLD;
    public static final int SIZE_SMALL = javax.microedition.lcdui.Font.SIZE_SMALL;

    /**
     * Only kept: unlike LWUIT's Font, this stub measures nothing, such as getHeight.
     */
    private final javax.microedition.lcdui.Font font;

    private Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public static Font createSystemFont(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }
}
