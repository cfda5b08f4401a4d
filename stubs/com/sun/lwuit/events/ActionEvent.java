/*
 * Stand-in for LWUIT's com.sun.lwuit.events.ActionEvent: a pressed command or button.
 */
package com.sun.lwuit.events;

import com.sun.lwuit.Command;

public class ActionEvent {

    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /** The source when that is a Command, else null. */
    public Command getCommand() {
        return source instanceof Command ? (Command) source : null;
    }
}
