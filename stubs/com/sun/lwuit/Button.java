/*
 * Stand-in for LWUIT's com.sun.lwuit.Button: shown as an LCDUI button item with the button's
 * image. Pressing it, which is possible only while it is enabled, sends an ActionEvent with the
 * button as its source to the action listeners.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public class Button extends Label implements ItemCommandListener {

    private final javax.microedition.lcdui.Command press =
            new javax.microedition.lcdui.Command("Select", javax.microedition.lcdui.Command.ITEM, 0);
    private final ImageItem item;
    private final Vector listeners = new Vector();

    public Button(Image image) {
        item = new ImageItem(null, image == null ? null : image.image, ImageItem.LAYOUT_CENTER, null, Item.BUTTON);
        item.setItemCommandListener(this);
        setEnabled(true);
    }

    Item getItem() {
        return item;
    }

    public void setEnabled(boolean enabled) {
        if (enabled) {
            item.setDefaultCommand(press);
        } else {
            item.removeCommand(press);
        }
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void commandAction(javax.microedition.lcdui.Command c, Item i) {
        for (int n = 0; n < listeners.size(); n++) {
            ((ActionListener) listeners.elementAt(n)).actionPerformed(new ActionEvent(this));
        }
    }
}
