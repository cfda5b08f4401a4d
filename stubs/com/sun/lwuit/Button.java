/*
 * Stand-in for LWUIT's com.sun.lwuit.Button: shown as an LCDUI choice with the button's image,
 * the one kind of item holding an image that the phone's select key reaches. A press, which does
 * something only while the button is enabled, sends an ActionEvent with the button as its source
 * to the action listeners.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Item;

public class Button extends Label {

    private final ChoiceGroup item = new ChoiceGroup(null, Choice.MULTIPLE);
    private final Vector listeners = new Vector();
    private boolean enabled = true;

    public Button(Image image) {
        item.append("", image == null ? null : image.image);
    }

    Item getItem() {
        return item;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    /** The select key toggled the choice: clear it again, and press the button. */
    void selected() {
        item.setSelectedIndex(0, false);
        for (int n = 0; enabled && n < listeners.size(); n++) {
            ((ActionListener) listeners.elementAt(n)).actionPerformed(new ActionEvent(this));
        }
    }
}
