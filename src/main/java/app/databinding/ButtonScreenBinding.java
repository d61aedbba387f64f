/*
 * Holds the button and the root ConstraintLayout of a button screen as final fields, each set once
 * by the constructor. Subclasses store the protected viewModel and fragment fields through the two
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.InjectedViewModel;

public abstract class ButtonScreenBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ConstraintLayout rootLayout;

    protected InjectedViewModel viewModel;
    protected FooterViewModel fragment;

    protected ButtonScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , Button actionButton
    ) {
        // ViewDataBinding receives the root view and the number of observable fields the subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    public abstract void setFragment(FooterViewModel fragment);

    public abstract void setViewModel(InjectedViewModel viewModel);
}
