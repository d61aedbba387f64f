/*
 * Empty abstract base class with no members or behavior of its own.
 */
package ch.dalranex.esmartlive.newui.gui;

public abstract class ViewBase {
}
