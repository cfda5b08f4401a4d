/*
 * Stand-in for LWUIT's com.sun.lwuit.Command: it is the LCDUI command with the same label, so the
 * phone's own screens show it.
 */
package com.sun.lwuit;

public class Command extends javax.microedition.lcdui.Command {

    public Command(String label) {
        super(label, javax.microedition.lcdui.Command.SCREEN, 0);
    }
}
