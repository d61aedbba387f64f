package ch.dalranex.esmartlive.newui.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * A fragment that is also able to inject fields.
 */
abstract class InjectableFragment extends BaseFragment implements q9.b_2 {
    // Created lazily with double-checked locking on componentLock.
    private volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean parentContextAvailable;
    private boolean injected = false;

    /**
     * The wrapper is built once, on first use. parentContextAvailable records whether a parent
     * context existed at that moment.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.g_2.b(super.W(), /* base= */ this);
            parentContextAvailable = l9.a_2.a(super.W());
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);
        // An existing wrapper must belong to this same activity; attaching to a different one
        // fails this check.
        final ContextWrapper wrapper = contextWrapper;
        q9.c_2.d(
                wrapper == null || dagger.hilt.android.internal.managers.g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach paths set up the context and inject. The flag in injectIfNeeded keeps a
        // second call from injecting again.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void S0(Context context) {
        super.S0(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context W() {
        // Returns null only when there is no parent context and none was seen when the wrapper
        // would be built. Otherwise it always returns the wrapper.
        if (super.W() == null && !parentContextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e1(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(inflater, /* wrapper= */ this));
    }

    /**
     * Returns the generated component. Override {@link #createComponentManager()} to modify the implementation.
     */
    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public androidx.lifecycle.o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }

    /**
     * Returns the generated component manager. Override {@link #createComponentManager()} to modify the implementation.
     */
    public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** To provide an instance of the component manager. */
    protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.g_2(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so injection is attempted at most once, even if it
            // throws.
            this.injected = true;
            ((ScreenSaverMenuInjector) this.h()).inject(((ScreenSaverMenuFragment) q9.d_2.a(
                    this)));
        }
    }
}
