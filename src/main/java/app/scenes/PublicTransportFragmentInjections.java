/*
 * Writes the adapter into the fragment's package-private field from outside the fragment.
 */
package app.scenes;

public abstract class PublicTransportFragmentInjections {

    public static void injectAdapter(PublicTransportFragment fragment, PublicTransportAdapter adapter) {
        fragment.adapter = adapter;
    }
}
