/*
 * Stand-in for LWUIT's com.sun.lwuit.TextArea: read-only text, shown like a Label.
 */
package com.sun.lwuit;

public class TextArea extends Label {

    public TextArea(String text) {
        super(text);
    }

    /**
     * Ignored here, so the text is never editable; in LWUIT this turns editing on or off.
     */
    public void setEditable(boolean editable) {
    }
}
