/*
 * Stand-in for LWUIT's com.sun.lwuit.Component. Each component is shown as an LCDUI item; style,
 * position, focus and smooth scrolling are kept, not drawn.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.plaf.Style;

public class Component {

    public static final int CENTER = 4;

    private final Style style = new Style();
    private int x, y;
    private boolean focusable;

    /** The LCDUI item that shows this component, or null when it shows none. */
    javax.microedition.lcdui.Item getItem() {
        return null;
    }

    /** The phone's select key was pressed on this component's item. */
    void selected() {
    }

    public Style getStyle() {
        return style;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /** No layout is computed here, so a component takes no width of its own. */
    public int getWidth() {
        return 0;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * The listener is dropped and never called. LWUIT calls it on focus changes.
     */
    public void addFocusListener(FocusListener l) {
    }

    public void setSmoothScrolling(boolean smooth) {
    }

    public void repaint() {
    }
}
