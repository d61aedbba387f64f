/*
 * Static helpers that put RSS item data and visibility flags onto views. Most of them return
 * without doing anything when the view is not the expected widget type or the item is null. HTML
 * is rendered with Html.fromHtml, using FROM_HTML_MODE_LEGACY on API 24 and newer and the
 * single-argument form on older releases.
 */
package app.bindings;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DateFormat;

import org.mcsoxford.rss.RSSItem;

public abstract class RssBindings {
    public static void setHtmlText(View view, String text) {
        if (text == null || !(view instanceof TextView)) {
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= 24) {
            ((TextView)view).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            ((TextView)view).setText(Html.fromHtml(text));
        }
    }

    /**
     * INVISIBLE hides the view but keeps its layout space, unlike the GONE used by
     * setVisibleOrGone.
     */
    public static void setInvisible(View view, boolean invisible) {
        if (invisible) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the item's main image into the view with the default Picasso instance. A null or empty
     * URL returns early and leaves whatever image the view already shows.
     */
    public static void loadImage(View view, RSSItem rssItem) {
        if (!(view instanceof ImageView) || rssItem == null) {
            return;
        }

        ImageView iv = (ImageView)view;
        String iconUrl = RSSItem.getRSSItemMainImageUri(rssItem);
        if ((iconUrl == null) || (iconUrl.isEmpty())) {
            return;
        }

        Picasso.get().load(iconUrl).into(iv);
    }

    public static void setDate(View view, RSSItem rssItem) {
        if (!(view instanceof TextView) || rssItem == null) {
            return;
        }

        TextView tv = (TextView)view;
        // Uses the default date style in the default locale. A missing publication date gives
        // empty text.
        DateFormat df = java.text.DateFormat.getDateInstance();
        tv.setText(rssItem.getPubDate() != null ? df.format(rssItem.getPubDate()) : "");
    }

    /**
     * Uses the full text, or the description when the full text is null. When both are null the
     * view's text is left unchanged.
     */
    public static void setFullText(View view, RSSItem rssItem) {
        if (!(view instanceof TextView) || rssItem == null) {
            return;
        }

        TextView tv = ((TextView)view);
        String str = (rssItem.getFullText() != null)
                ? rssItem.getFullText()
                : rssItem.getDescription();

        if (str != null) {
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                tv.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv.setText(Html.fromHtml(str));
            }
        }
    }

    public static void setTitle(View view, RSSItem rssItem) {
        if (!(view instanceof TextView) || rssItem == null) {
            return;
        }

        TextView tv = ((TextView)view);
        tv.setText(rssItem.getTitle());
    }

    public static void setDrawableStart(TextView textView, int drawableStart) {
        // The resource id goes in the left slot, and 0 in the other slots means no drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0);
    }
}
