/*
 * Base for TicketingFragment that connects it to Hilt dependency injection. The component manager
 * is created lazily, once. On attach, the host context is wrapped and the fragment is injected
 * through FragmentInjector exactly once. getContext and the layout inflater both hand out
 * Hilt-wrapped contexts, and view models come from Hilt's fragment factory.
 */
package app.ui.ticketing;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;




abstract class HiltFragment extends BaseFooterActivity implements dagger.hilt.internal.GeneratedComponentManager{
  private ContextWrapper contextWrapper;
  private boolean hasHiltContext;
  /**
   * volatile together with lock supports double-checked creation in getComponentManager, so
   * concurrent callers share one manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  /**
   * Called to initialize the Fragment's context.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
            FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // This flag decides whether getContext still returns the wrapper when the superclass context
      // is null.
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * @return a new component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Inject the Fragment when the Fragment is attached to an Activity.
   */
  protected void inject() {
    // Both onAttach overloads call inject, so this flag limits injection to the first call.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();

      // The cast assumes the runtime instance is a TicketingFragment, the only type
      // FragmentInjector accepts.
      TicketingFragment uncheckedFragment = (TicketingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

      injector.injectFragment(uncheckedFragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper already exists for a different activity, checkState throws with the given
    // message instead of reusing the stale context.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /** Returns the wrapped context, or null if the superclass has none. */
  @Override
  public Context getContext() {
    // Returns null when there is no host context, unless the flag read in initContextWrapper is
    // set.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with the cloned inflater see a Hilt-wrapped context instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
  }


}
