package ui.sceneselection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;

import l9.a_2;

import q9.b_2;

/**
 * Base fragment that sets up the Hilt component and injects the scene selection fragment.
 */
abstract class BaseInjectableFragment extends BaseListFragment implements b_2 {
    private final Object componentLock;

    /**
     * volatile is needed for the double-checked lock in getComponentManager; without it another
     * thread could see a partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.g_2 componentManager;

    private boolean usesInjectedContext;

    private ContextWrapper componentContext;

    /**
     * R0 and S0 both call injectOnce; this flag keeps inject2 to a single run per instance.
     */
    private boolean injected = false;


    BaseInjectableFragment() {
        this.componentLock = new Object();
    }

    /**
     * Built once; usesInjectedContext is read from the same super.W() at that moment and never
     * recomputed.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.g_2.b(super.W(), this);
            usesInjectedContext = (a_2.a(super.W()));
        }
    }

    public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.g_2(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) (h());
            SceneSelectionFragment fragment = ((SceneSelectionFragment) (q9.d_2.a(this)));
            fragmentInjector.inject2(fragment);
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);
        ContextWrapper contextWrapper = (componentContext);
        // True on first attach, since componentContext is still null; later attaches must pass the
        // activity that g_2.d returns for the existing context.
        boolean sameActivity = (contextWrapper == null) || (dagger.hilt.android.internal.managers.g_2.d((componentContext)) == activity);
        String message = ("onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        q9.c_2.d(sameActivity, message);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void S0(Context context) {
        super.S0(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public Context W() {
        // Returns null only while super.W() is null and no injected context was recorded.
        if (((super.W()) == null) && (!usesInjectedContext)) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e1(savedInstanceState);
        // Views inflated through the returned inflater get the context from g_2.c.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(inflater, this));
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }
}
