package app.ui.temperature;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;

import dagger.hilt.android.internal.managers.g_2;

import q9.b_2;
import q9.c_2;

/**
 * Wraps the fragment's context and inflater for injection and supplies the component through a
 * lazily created manager.
 */
abstract class HiltFragmentBase extends BaseListFragment implements b_2 {
  private ContextWrapper fragmentContext;
  private boolean hasBaseContext;
  private volatile g_2 componentManager;
  private final Object componentLock = new Object();

  @Override
  public Context W() {
    // Returns null only while no base context is attached and none was recorded; otherwise the
    // wrapped context.
    return super.W() == null && !hasBaseContext ? null : ensureContext();
  }

  @Override
  public LayoutInflater e1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.e1(savedInstanceState);
    // Inflated views get the wrapped context rather than the plain one.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  private ContextWrapper ensureContext() {
    // The wrapper is built once and reused on later attaches.
    if (fragmentContext == null) {
      fragmentContext = g_2.b(super.W(), this);
      hasBaseContext = l9.a_2.a(super.W());
    }
    return fragmentContext;
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  public final g_2 getComponentManager() {
    // Double-checked locking: the volatile field lets other threads see a fully created manager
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

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    // Both attach callbacks call this, so the flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((FragmentInjector) h()).injectTemperaturesFragment((TemperaturesFragment) q9.d_2.a(this));
    }
  }

  private boolean injected = false;

  @Override
  public void R0(Activity activity) {
    super.R0(activity);
    ContextWrapper wrappedContext = fragmentContext;
    // Re-attaching is allowed only to the same activity the wrapper was built for.
    c_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The context must exist before injection, which goes through h().
    ensureContext();
    inject();
  }

  @Override
  public void S0(Context context) {
    super.S0(context);
    ensureContext();
    inject();
  }

  @Override
  public o0_2.b_2 v() {
    return o9.a_2.b(
        this, super.v());
  }
}
