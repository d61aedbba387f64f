/*
 * Declares one method that receives a PublicTransportFragment to inject into.
 */
package app.scenes;

public interface PublicTransportFragmentInjector {

    void inject(PublicTransportFragment scene);


}
