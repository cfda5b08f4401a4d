/*
 * Stand-in for LWUIT's com.sun.lwuit.animations.Transition: kept by a form, not played.
 */
package com.sun.lwuit.animations;

public abstract class Transition {
}
