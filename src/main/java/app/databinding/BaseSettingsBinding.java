/*
 * Abstract data-binding base for a header bar with back, action and icon ImageViews, a
 * GothamTextView title and a root ConstraintLayout. It holds three binding variables, a
 * FooterViewModel, an Activity and a HeaderViewModel, which ItemTileBinding and ToolbarBinding set
 * through the abstract setters and then read, both when rebinding views and inside click
 * callbacks. A subclass may pass null for views its layout lacks, as ToolbarBinding does for the
 * back button and icon view.
 */
package app.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

public abstract class BaseSettingsBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final ImageView actionButton;
    public final ImageView iconView;
    public final GothamTextView titleText;

    // variables
    protected FooterViewModel presenter;
    protected Activity activity;
    protected HeaderViewModel controller;

    protected BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , ConstraintLayout rootLayout
        , ImageView actionButton
        , ImageView iconView
        , GothamTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    public abstract void setPresenter(FooterViewModel presenter);
    public abstract void setActivity(Activity activity);
    public abstract void setController(HeaderViewModel controller);

}
