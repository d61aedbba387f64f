/*
 * Binds the item_message layout to typed view references. Both inflate overloads inflate the
 * layout and pass the root to bind, which resolves each child by resource ID into a final field.
 * Subtitle, unit, info, detail and action are required, and the other nine child views may be
 * null. The first required view found missing aborts binding with a NullPointerException naming
 * its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import res.LayoutIds;
import app.res2.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ItemMessageBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideline;

  public final ImageView iconView;

  public final TextView labelView;

  public final TextView infoView;

  public final TableRow rowView;

  public final ImageView badgeView;

  public final TextView captionView;

  public final TextView detailView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerView;

  public final TextView actionView;

  public final TextView valueView;

  public final TextView unitView;

  private ItemMessageBinding(ConstraintLayout rootView, Guideline guideline, ImageView iconView,
      TextView labelView, TextView infoView, TableRow rowView, ImageView badgeView,
      TextView captionView, TextView detailView, TextView titleView, TextView subtitleView,
      TextView footerView, TextView actionView, TextView valueView, TextView unitView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iconView = iconView;
    this.labelView = labelView;
    this.infoView = infoView;
    this.rowView = rowView;
    this.badgeView = badgeView;
    this.captionView = captionView;
    this.detailView = detailView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.actionView = actionView;
    this.valueView = valueView;
    this.unitView = unitView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout parameters are applied and nothing is attached.
   */
  public static ItemMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root, which bind needs. When
    // attachToParent is true the root is added afterwards with addView.
    View root = inflater.inflate(LayoutIds.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemMessageBinding.bind(root);
  }

  /**
   * Checks run in the order below. A child whose class differs from its cast, or a root that is
   * not a ConstraintLayout, fails with ClassCastException instead of the missing-view error.
   */
  public static ItemMessageBinding bind(View rootView) {
    // Optional views may be null; the first missing required view is reported.
    int id;
    missingId: {
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.title);

      // id is updated before every required lookup and left alone for optional ones, so a break
      // carries the ID of the view that was absent.
      id = ResourceIds.subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.value);

      id = ResourceIds.unit;
      TextView unitView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Guideline, icon, label, row, badge, caption, footer, title and value are optional and stay
      // null in the holder when the layout lacks them.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guideline);

      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.icon);

      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.label);

      id = ResourceIds.info;
      TextView infoView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      TableRow rowView = (TableRow) ViewBindings.findChildViewById(rootView, ResourceIds.row);

      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.badge);

      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.caption);

      id = ResourceIds.detail;
      TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.footer);

      id = ResourceIds.action;
      TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      return new ItemMessageBinding((ConstraintLayout) rootView, guideline, iconView, labelView,
          infoView, rowView, badgeView, captionView, detailView, titleView, subtitleView, footerView,
          actionView, valueView, unitView);
    }
    // For example, if info is absent while subtitle and unit exist, id equals ResourceIds.info
    // here and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
