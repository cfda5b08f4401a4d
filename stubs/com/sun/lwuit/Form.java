/*
 * Stand-in for LWUIT's com.sun.lwuit.Form: an LCDUI Form with the same title. Components are
 * appended as LCDUI items in the order they are added, and the select key on an item goes to its
 * component. Commands become the screen's LCDUI commands, and a pressed command is sent as an
 * ActionEvent to the command listeners. show()
 * makes the screen current on the MIDlet given to Display.init. Layouts and transitions are kept,
 * not drawn.
 */
package com.sun.lwuit;

import com.sun.lwuit.animations.Transition;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class Form extends Component implements CommandListener, ItemStateListener {

    private final javax.microedition.lcdui.Form screen;
    private final Vector components = new Vector();
    private final Vector listeners = new Vector();
    private Layout layout;
    private Transition transitionIn;
    private boolean cyclicFocus = true;

    public Form(String title) {
        screen = new javax.microedition.lcdui.Form(title);
        screen.setCommandListener(this);
        screen.setItemStateListener(this);
    }

    public int getWidth() {
        return screen.getWidth();
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component c) {
        components.addElement(c);
        if (c.getItem() != null) {
            screen.append(c.getItem());
        }
    }

    /**
     * The constraint is ignored here. LWUIT hands it to the form's layout.
     */
    public void addComponent(Object constraint, Component c) {
        addComponent(c);
    }

    /**
     * The index is ignored, unlike LWUIT, which places the command at that index.
     */
    public void addCommand(Command c, int index) {
        screen.addCommand(c);
    }

    public void addCommandListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void setTransitionInAnimator(Transition transition) {
        transitionIn = transition;
    }

    public void setCyclicFocus(boolean cyclicFocus) {
        this.cyclicFocus = cyclicFocus;
    }

    public void show() {
        javax.microedition.lcdui.Display.getDisplay(Display.midlet).setCurrent(screen);
    }

    public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
        for (int n = 0; n < listeners.size(); n++) {
            ((ActionListener) listeners.elementAt(n)).actionPerformed(new ActionEvent(c));
        }
    }

    public void itemStateChanged(Item item) {
        for (int n = 0; n < components.size(); n++) {
            Component c = (Component) components.elementAt(n);
            if (c.getItem() == item) {
                c.selected();
            }
        }
    }
}
