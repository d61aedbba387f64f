package app.ui.ticketing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import hiltsupport.ComponentFactory;
import hiltsupport.GeneratedComponent;
import hiltsupport.PreconditionChecks;

import hiltcontext.ContextWrapperChecker;

import hiltviewmodel.HiltViewModelFactoryProvider;

abstract class HiltFragment extends BaseFooterActivity implements GeneratedComponent{
  private ContextWrapper contextWrapper;
  private boolean hasHiltContext;
  private volatile dagger.hilt.android.internal.managers.g_2 componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  /**
   * Called to initialize the Fragment's context.
   */
  private void initContextWrapper() {
    // Built once. Later calls keep the first wrapper and the first hasHiltContext value.
    if (contextWrapper == null) {
      contextWrapper =
            dagger.hilt.android.internal.managers.g_2.b(super.W(), /* fragment= */ this);
      hasHiltContext = ContextWrapperChecker.hasHiltContext(super.W());
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
    // Double-checked locking. The volatile field lets other threads see a fully built manager, and
    // the lock makes createComponentManager() run at most once.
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
  protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.g_2(this);
  }

  /**
   * Inject the Fragment when the Fragment is attached to an Activity.
   */
  protected void inject() {
    // Both attach overloads call this, and the flag keeps injection to one run per instance.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();

      // The plain cast throws ClassCastException for any subclass other than TicketingFragment.
      TicketingFragment uncheckedFragment = (TicketingFragment) ComponentFactory.unsafeCast(this);

      injector.injectFragment(uncheckedFragment);
    }
  }

  @Override
  public void R0(Activity activity) {
    super.R0(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The wrapper is never rebuilt, so a repeated attach must pass this check or fail with the
    // message below.
    PreconditionChecks.checkState(contextWrapper == null
                || dagger.hilt.android.internal.managers.g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void S0(Context context) {
    super.S0(context);
    initContextWrapper();
    inject();
  }

  /** Returns the wrapped context, or null if the superclass has none. */
  @Override
  public Context W() {
    // Null only when there is neither a base context nor a Hilt context. Otherwise the wrapper is
    // created on demand.
    if (super.W() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater e1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.e1(savedInstanceState);
    // Returns a clone instead of changing the superclass inflater in place.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().h();
  }

  @Override
  public o0_2.b_2 v() {
    return HiltViewModelFactoryProvider.getFactory(
          this, super.v());
  }


}
