/*
 * Contract for objects with a start and a stop step, as driven by StartStopGroup.
 */
package ch.dalranex.esmartlive.newui.gui;

public interface Startable {
    void start();
    void stop();
}
