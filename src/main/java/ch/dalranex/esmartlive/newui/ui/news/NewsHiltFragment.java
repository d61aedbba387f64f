/*
 * Gives NewsArticleFragment its Hilt wiring. On attach it wraps the host context, creates a
 * fragment component on first use, and injects the fragment through NewsArticleCallback at most
 * once. Both onAttach overloads run the same two steps, ensureContextWrapper then injectIfNeeded,
 * and the injected flag turns any repeat into a no-op. getContext and onGetLayoutInflater hand out
 * contexts wrapped by FragmentComponentManager, and Hilt's fragment factory wraps the default
 * view-model factory.
 */
package ch.dalranex.esmartlive.newui.ui.news;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;


import app.news.NewsArticleCallback;


abstract class NewsHiltFragment extends BaseFooterActivity implements GeneratedComponentManagerHolder {

    /**
     * Created on first attach and never cleared, so it outlives a detach and is reused afterwards.
     */
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    /**
     * The field is volatile so the unlocked null check in componentManager() sees a fully built
     * manager once another thread has set it.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                        componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injector runs, so if injection throws, a later attach
            // does not try again.
            injected = true;
            ((NewsArticleCallback) generatedComponent()).onNewsArticle((NewsArticleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The first attach passes because the wrapper is still null. A later attach to an activity
        // other than the wrapper's fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and the flag is false. If the flag was set
        // true, the cached wrapper is returned even then.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone get the Hilt wrapper as their context rather than the
        // plain host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
