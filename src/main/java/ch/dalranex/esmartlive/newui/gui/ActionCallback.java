/*
 * Single-method callback interface for running an action that takes no arguments and returns
 * nothing.
 */
package ch.dalranex.esmartlive.newui.gui;

public interface ActionCallback {
    void onAction();
}
