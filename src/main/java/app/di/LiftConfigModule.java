/*
 * Singleton module, reached through INSTANCE, that exposes a LiftConfigImpl as its LiftConfig
 * interface and opens a private preferences file; both methods reject a null argument first.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import ch.dalranex.esmartlive.newui.model.lift.LiftConfig;
import ch.dalranex.esmartlive.newui.model.lift.LiftConfigImpl;

import kotlin.jvm.internal.Intrinsics;

public final class LiftConfigModule {
    public static final LiftConfigModule INSTANCE = new LiftConfigModule();

    private LiftConfigModule(){}

    public final LiftConfig provideLiftConfig(LiftConfigImpl impl){
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    public final SharedPreferences provideLiftPreferences(Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        // MODE_PRIVATE keeps the file readable only by this app, and the fixed name means every
        // call returns the same preferences store.
        SharedPreferences sharedPreferences = context.getSharedPreferences("prefs_lift_config", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

}
