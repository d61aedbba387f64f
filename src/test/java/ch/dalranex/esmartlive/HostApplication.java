package ch.dalranex.esmartlive;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.util.Arrays;
import java.util.Comparator;
import org.robolectric.Robolectric;

/**
 * The app's Application as its host runs it: a device creates the manifest's content providers (highest
 * initOrder first) before Application.onCreate; Robolectric does not, so this does it first (FirebaseInitProvider
 * sets up the default FirebaseApp, PicassoProvider gives Picasso its context, FileProvider serves the screensaver's
 * pictures), each with its manifest entry. Named in robolectric.properties.
 */
public class HostApplication extends ESmartLiveApplication {
    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo p : providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
