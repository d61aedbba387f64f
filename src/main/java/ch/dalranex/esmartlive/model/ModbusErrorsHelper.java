/*
 * Stores two error strings, the general Modbus errors and the AC ones, and notifies listeners when
 * either changes. Each setter compares with Objects.equals, so an equal value, including null
 * replacing null, causes no notification. Every notification carries both current strings. Both
 * values start as empty strings, and reset returns them there without notifying.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.ModbusErrorsListener;

import app.util.CrashReporter;

import java.util.Objects;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ModbusErrorsHelper {
    /**
     * A copy-on-write set ignores duplicate registrations and iterates over a snapshot, so
     * listeners can be added or removed during a callback.
     */
    private final Collection<ModbusErrorsListener> listeners = new CopyOnWriteArraySet<>();
    private String storedModbusOnErrors = "";
    private String storedModbusACOnErrors = "";

    public final void addListener(ModbusErrorsListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ModbusErrorsListener listener) {
        listeners.remove(listener);
    }

    public final String getModbusOnErrors() {
        return storedModbusOnErrors;
    }

    public final void setModbusOnErrors(String modbusOnErrors) {
        if (!Objects.equals(storedModbusOnErrors, modbusOnErrors)) {
            storedModbusOnErrors = modbusOnErrors;
            for(final ModbusErrorsListener listener : listeners) {
                // Exceptions from a listener are printed and reported, so the remaining listeners
                // are still called.
                try {
                    listener.onModbusErrorsReceived(storedModbusOnErrors, storedModbusACOnErrors);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
            }
        }
    }

    public final String getModbusACOnErrors() {
        return storedModbusACOnErrors;
    }

    public final void setModbusACOnErrors(String modbusACOnErrors) {
        if (!Objects.equals(storedModbusACOnErrors, modbusACOnErrors)) {
            storedModbusACOnErrors = modbusACOnErrors;
            for(final ModbusErrorsListener listener : listeners) {
                try {
                    listener.onModbusErrorsReceived(storedModbusOnErrors, storedModbusACOnErrors);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
            }
        }
    }

    public final void reset() {
        storedModbusOnErrors = "";
        storedModbusACOnErrors = "";
    }
}
