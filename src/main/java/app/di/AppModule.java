/*
 * Plain module of provider methods for app-wide objects; some construct new instances, others hand
 * back objects held by static accessors elsewhere, and each is reached through a matching static
 * factory helper.
 */
package app.di;

import android.content.Context;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.HistoryVisibility;
import ch.dalranex.esmartlive.model.MeterTools;
import ch.dalranex.esmartlive.model.ObjectivesConfigService;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.xmpp.XmppErrorDataSource;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppModule {
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * Returns the pending instance-ID task rather than the ID itself, so callers must wait for it
     * to complete before reading a value.
     */
    public com.google.android.gms.tasks.Task provideFirebaseInstanceId(){
        return FirebaseInstanceId.getInstance().getInstanceId();
    }

    public com.google.gson.Gson provideMessagingConfig(){
        return new com.google.gson.GsonBuilder().create();
    }

    /**
     * The context argument is unused; each call creates a separate single-thread executor, so
     * tasks run in submission order only within one executor.
     */
    public Executor provideExecutor(Context context){
        return Executors.newSingleThreadExecutor();
    }

    public HistoryVisibility provideHistoryVisibility() {
        return TabletConfig.getHistoryVisibility();
    }

    public MeterTools provideMeterTools() {
        return ESmartLiveApplication.getMeterTools();
    }

    public ObjectivesConfigService provideObjectivesConfig() {
        return ESmartLiveApplication.getObjectivesConfigService();
    }

    public XmppErrorDataSource provideXmppErrorDataSource() {
        return ESmartLiveApplication.getXmppErrorDataSource();
    }
}
