/*
 * Keeps a list of Startable objects and starts or stops each of them in registration order.
 */
package ch.dalranex.esmartlive.newui.gui;

import java.util.ArrayList;
import java.util.List;

public class StartStopGroup {

    private List<Startable> listeners;

    /**
     * The list is created on first registration; duplicates are kept, so an object registered
     * twice is started twice.
     */
    public void register(Startable startable) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(startable);
    }

    public void startAll() {
        if (listeners != null) {
            for(Startable startable : listeners) {
                // Each call is wrapped so that an exception is printed and the remaining objects
                // still run.
                try {
                    startable.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void stopAll() {
        if (listeners != null) {
            for(Startable startable : listeners) {
                try {
                    startable.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void unregister(Startable startable) {
        if (listeners != null) {
            listeners.remove(startable);
        }
    }
}
