/*
 * Base class that lets PublicTransportationAddFragment receive its dependencies through Hilt. On
 * attach it wraps the host context with the component manager's wrapper and injects members into
 * the fragment, and getContext and the layout inflater hand out that wrapper. The component
 * manager is created lazily under a lock and supplies the component that performs the injection.
 * The view model factory is wrapped with Hilt's fragment factory.
 */
package ch.dalranex.esmartlive.newui.ui.publictransportation;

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


import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;


import app.scenes.AddFragmentCallback;

abstract class HiltFragmentBase extends BaseFragment
    implements GeneratedComponentManagerHolder {

  /**
   * volatile so the double-checked creation in componentManager() sees a fully built manager from
   * any thread.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private ContextWrapper contextWrapper;
  private boolean contextFixNeeded;

  private void initializeContextWrapper() {
    // Both fields are set together and only on the first call; the wrapper is then reused for the
    // fragment's lifetime.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching is allowed only to the activity the wrapper was built for; any other activity
    // fails the check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // When detached, null is returned unless the context fix flag is disabled; otherwise the
    // wrapper is returned, built on first use.
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that inflated views use the context from FragmentComponentManager.c.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested from this fragment go through Hilt's
    // fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  // Members are injected only on the first attach
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((AddFragmentCallback) generatedComponent()).injectPublicTransportationAddFragment((PublicTransportationAddFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
