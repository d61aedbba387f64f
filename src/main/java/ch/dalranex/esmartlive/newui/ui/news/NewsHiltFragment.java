package ch.dalranex.esmartlive.newui.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.g_2;

import app.news.NewsArticleCallback;

import q9.b_2;
import q9.c_2;
import q9.d_2;

abstract class NewsHiltFragment extends BaseFooterActivity implements b_2 {

    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private volatile g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Created only on the first call, and disableGetContextFix is read at the same moment. Until
     * then the flag stays false.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.W(), this);
            disableGetContextFix = l9.a_2.a(super.W());
        }
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final g_2 getComponentManager() {
        // The first check avoids the lock once the field is set; volatile makes the written
        // manager visible to other threads. The second check stops two racing threads from each
        // creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void injectIfNeeded() {
        // The flag is set before the call, so a fragment is injected at most once even when both
        // R0 and S0 run.
        if (!injected) {
            injected = true;
            ((NewsArticleCallback) h()).onNewsArticle((NewsArticleFragment) d_2.a(this));
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);
        // Read before ensureContextWrapper, so the check compares against the wrapper from an
        // earlier attach. On the first attach it is null and passes.
        ContextWrapper wrapper = contextWrapper;
        c_2.d(
                wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void S0(Context context) {
        super.S0(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context W() {
        // Returns null only while super.W() is null and the flag is false. If the flag was set
        // true, the cached wrapper is returned even then.
        if (super.W() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e1(savedInstanceState);
        // Inflates through a clone, so the inflater returned by super.e1 is left unchanged.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object h() {
        // injectIfNeeded casts this result to an injector type; any other object throws
        // ClassCastException.
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }
}
