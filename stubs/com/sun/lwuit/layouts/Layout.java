/*
 * Stand-in for LWUIT's com.sun.lwuit.layouts.Layout: kept by a form, not applied; the LCDUI form
 * lays out its items itself.
 */
package com.sun.lwuit.layouts;

public abstract class Layout {
}
