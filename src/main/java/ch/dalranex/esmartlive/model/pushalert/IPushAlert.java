/*
 * Read-only view shared by push alerts: id, apartment, time, type.
 */
package ch.dalranex.esmartlive.model.pushalert;

public interface IPushAlert {
    int getAlertId();
    String getApartmentName();
    String getTime();
    String getType();
}
