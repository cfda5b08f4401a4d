/*
 * Stand-in for LWUIT's com.sun.lwuit.Label: shown as an LCDUI StringItem that holds its text, or
 * nothing while it is not visible. Alignment and tickers are kept, not drawn.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.StringItem;

public class Label extends Component {

    private final StringItem item = new StringItem(null, "");
    private String text;
    private boolean visible = true;
    private int alignment;

    protected Label() {
    }

    public Label(String text) {
        setText(text);
    }

    javax.microedition.lcdui.Item getItem() {
        return item;
    }

    public void setText(String text) {
        this.text = text;
        item.setText(visible ? text : "");
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        setText(text);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void startTicker(long delay, boolean rightToLeft) {
    }
}
