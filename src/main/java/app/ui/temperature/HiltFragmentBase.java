/*
 * Hilt base for TemperaturesFragment that wraps the fragment's context and layout inflater with
 * Hilt's context wrapper and injects the fragment once it is attached. The component manager is
 * created lazily and shared by generatedComponent, and injection casts that component to
 * FragmentInjector. Each onAttach overload must create the wrapped context before injecting,
 * because injection reaches the component through generatedComponent.
 */
package app.ui.temperature;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


abstract class HiltFragmentBase extends BaseListFragment implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper fragmentContext;
  private boolean hasBaseContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public Context getContext() {
    // Returns null only while the host context is gone and the fix flag was not recorded; when the
    // fix is disabled, the old wrapper keeps being returned after detach.
    return super.getContext() == null && !hasBaseContext ? null : ensureContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the Hilt wrapper so views inflated by this fragment see the
    // Hilt-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private ContextWrapper ensureContext() {
    if (fragmentContext == null) {
      fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded once, together with the wrapper; it later decides whether getContext may return
      // the wrapper without a host context.
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
    return fragmentContext;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking; the volatile field lets other threads see a fully built manager
    // without taking the lock.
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

  protected void inject() {
    // The flag makes injection happen once, even if both onAttach overloads run for the same
    // attach or the fragment is attached again.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectTemperaturesFragment((TemperaturesFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = fragmentContext;
    // A fragment reattached to a different activity than the one its wrapper was built for fails
    // this check with IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The context must exist before injection, which goes through generatedComponent().
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can supply view models, falling back to the default one.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
