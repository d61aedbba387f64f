/*
 * Callback that receives the fragment whose screen was updated.
 */
package app.valnevia;

public interface ValneViaListener {
    void onScreenUpdated(ValneViaFragment valneViaFragment);
}
