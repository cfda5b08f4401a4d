/*
 * Stand-in for LWUIT's com.sun.lwuit.plaf.Style: colours, font, border and background are kept,
 * not drawn.
 */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;
import com.sun.lwuit.Image;

public class Style {

    private int fgColor, bgColor, bgTransparency;
    private Image bgImage;
    private Font font;
    private Border border;

    public void setFgColor(int color) {
        fgColor = color;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setBgTransparency(int transparency) {
        bgTransparency = transparency;
    }

    /**
     * Ignores override, which in LWUIT lets a later theme replace the image.
     */
    public void setBgImage(Image image, boolean override) {
        bgImage = image;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setBorder(Border border) {
        this.border = border;
    }
}
