/*
 * A LiveData observer that pushes each new list into a MenuButtonAdapter through submitList.
 * Equality and hash code compare function references to that adapter's submitList, built again on
 * each call to getFunctionDelegate.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.scenes.ui.MenuButtonAdapter;

final class SubmitListObserver implements Observer, FunctionAdapter {
    final MenuButtonAdapter adapter;

    SubmitListObserver(MenuButtonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Function getFunctionDelegate() {
        // A new reference object is created on each call, so equality relies on
        // FunctionReferenceImpl comparing receiver, name and signature rather than identity.
        return new FunctionReferenceImpl(1, this.adapter, MenuButtonAdapter.class, "submitList", "submitList(Ljava/util/List;)V", 0);
    }

    public final void submitList2(List list) {
        this.adapter.submitList(list);
    }

    @Override
    public void onChanged(Object obj) {
        // A value that is not a List throws ClassCastException here.
        this.submitList2((List)obj);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Observer && object instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)object).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
