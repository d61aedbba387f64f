/*
 * Enumerates the two horizontal sides, left and right.
 */
package ch.dalranex.esmartlive.newui.gui;

public enum Side {
    LEFT,
    RIGHT
}
