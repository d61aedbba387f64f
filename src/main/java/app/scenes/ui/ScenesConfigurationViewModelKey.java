package app.scenes.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScenesConfigurationViewModelKey implements Factory {
    /**
     * Returns the scenes configuration view model's fully qualified class name, the key under
     * which the view model component serves it.
     */
    public static String provide() {
        return (String) Preconditions.checkNotNullFromProvides("ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationViewModel");
    }
}
