/*
 * Callback interface receiving an endpoint string and its errors as one string.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface ModbusErrorsListener extends EventListener {
    void onModbusErrorsReceived(String endpoint, String errors);
}
