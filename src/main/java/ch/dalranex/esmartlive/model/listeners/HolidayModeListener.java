/*
 * Callback interface: holiday mode on arrives with a Date, off arrives without arguments.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.Date;
import java.util.EventListener;

public interface HolidayModeListener extends EventListener {
    void onHolidayModeOnReceived(Date date);
    void onHolidayModeOffReceived();
}
