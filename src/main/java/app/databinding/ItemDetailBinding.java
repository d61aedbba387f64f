/*
 * Binds the item_detail layout to typed view references. inflate creates the layout and hands its
 * root to bind, which looks up each child by resource ID and builds the final holder. Eight views
 * are required. The title, value, guideline, row, info, caption and action views may be null. A
 * missing required view ends in a NullPointerException naming that view's resource, so callers get
 * a complete holder or nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import res.LayoutIds;
import app.res2.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding {
  private final ConstraintLayout rootView;

  public final TableRow rowView;

  public final ImageView iconView;

  public final LinearLayout contentLayout;

  public final TextView labelView;

  public final TextView infoView;

  public final ImageView badgeView;

  public final TextView captionView;

  public final TextView detailView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerView;

  public final Guideline guideline;

  public final TextView actionView;

  public final TextView valueView;

  public final TextView unitView;

  /**
   * Parameters arrive in the order bind passes them, which differs from the field order, so a new
   * view has to be added at the same position in both places.
   */
  private ItemDetailBinding(ConstraintLayout rootView, TextView titleView, TextView valueView,
      TextView subtitleView, TextView unitView, Guideline guideline, TableRow rowView,
      ImageView iconView, LinearLayout contentLayout, TextView labelView, TextView infoView,
      ImageView badgeView, TextView captionView, TextView detailView, TextView footerView,
      TextView actionView) {
    this.rootView = rootView;
    this.rowView = rowView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.infoView = infoView;
    this.badgeView = badgeView;
    this.captionView = captionView;
    this.detailView = detailView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.guideline = guideline;
    this.actionView = actionView;
    this.valueView = valueView;
    this.unitView = unitView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent, while still applying the parent's layout parameters. Attaching is then done by
    // addView when requested.
    View root = inflater.inflate(LayoutIds.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemDetailBinding.bind(root);
  }

  /**
   * Lookups search below rootView. A found view of a different class than its cast fails with
   * ClassCastException, and a rootView that is not a ConstraintLayout fails at the final cast.
   */
  public static ItemDetailBinding bind(View rootView) {
    // Optional views may be null; the first missing required view is reported.
    int id;
    missingId: {
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.title);

      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.value);

      // Each required lookup first stores its ID in id, so breaking out of the block reports
      // exactly that view. With subtitle and unit both absent, only detail_subtitle is named
      // because it is checked first.
      id = ResourceIds.detail_subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.detail_unit;
      TextView unitView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.detail_guideline);

      TableRow rowView = (TableRow) ViewBindings.findChildViewById(rootView, ResourceIds.detail_row);

      id = ResourceIds.icon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.detail_content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.detail_label;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // infoView is taken from the plain label ID rather than a detail_ one, and may be null.
      TextView infoView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.label);

      id = ResourceIds.detail_badge;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.caption);

      id = ResourceIds.detail_text;
      TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = ResourceIds.detail_footer;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // actionView comes from the footer ID and, unlike footerView, is optional.
      TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.footer);

      return new ItemDetailBinding((ConstraintLayout) rootView, titleView, valueView, subtitleView,
          unitView, guideline, rowView, iconView, contentLayout, labelView, infoView, badgeView,
          captionView, detailView, footerView, actionView);
    }
    // Reached only through a break, with id holding the last required ID tried. For example, when
    // the badge view is absent, id is detail_badge and the message is "Missing required view with
    // ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
