/*
 * A horizontal row widget that turns a data source's items into cells. Each cell holds a bold
 * single-line title, a wrapping subtitle and an optional icon scaled to fit, and a single "no
 * data" text replaces the cells when there are no items. Items reach the view through
 * truncate(columns), called either directly by setDataSource or by the refresh runnable. The
 * runnable is posted 20 ms after construction, after each tablet configuration change and after
 * each data source notification. Every render removes all children and rebuilds them, using the
 * content size recorded by the last onMeasure.
 */
package app.infobox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import app.resources.DimenIds;
import app.res2.StringValueIds;

import java.util.Observable;
import java.util.Observer;

/**
 * Handles view aspects
 */
public class InfoBoxView extends LinearLayout implements Observer, ConfigListener {

    /**
     * TEXT makes the view build a cell for each item; VIEW adds the view returned by the data
     * source once per item instead.
     */
    public enum InfoBoxViewType {
        TEXT,
        VIEW
    }

    protected Context context;
    public InfoBoxViewType type;
    /**
     * Caps how many items are taken from the data source; the cell width does not depend on it and
     * stays at a fifth of the content width.
     */
    public int columns;     // Amount of columns
    /**
     * Result of the last truncate call, which may be the data source's own array when it already
     * fits.
     */
    InfoItem[] items;
    /**
     * Content size from the last onMeasure, with padding removed; both stay 0 until the first
     * measure pass.
     */
    private int viewHeight;
    private int viewWidth;

    InfoDataSource dataSource;

    /**
     * A single Runnable posted from the constructor, from configuration changes and from data
     * updates, each time with a 20 ms delay on the view's message queue.
     */
    private Runnable refreshRunnable;
    /**
     * Indexed by cell position; when null, or when shorter than the number of cells, the remaining
     * cells get no listener.
     */
    private View.OnClickListener clickListeners[];

    public InfoBoxView(Context context) {
        super(context);

        columns = 2;
        items = new InfoItem[]{};
        type = InfoBoxViewType.TEXT;
        this.context = context;

        init();
    }

    private void init() {
        refreshRunnable = this::loadItems;

        setOrientation(HORIZONTAL);
        setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));

        // The first load goes through the message queue instead of running inside the constructor.
        postDelayed(refreshRunnable, 20L);
    }

    /**
     * Needs dataSource to be set by the time the posted runnable runs, because it calls truncate
     * on it directly.
     */
    private void loadItems() {
        items = dataSource.truncate(columns);
        renderItems();
    }

    private void renderItems() {
        // With a content width of 1000 px each cell is 200 px wide, whatever the value of columns.
        final int cellWidth = viewWidth / 5;

        // Children are never updated in place; the whole row is rebuilt on every render.
        removeAllViews();

        if (items != null && items.length > 0) {
            for (InfoItem item : items) {

                if (type == InfoBoxViewType.VIEW) {
                    // In this mode no cell, title, icon or click listener is created.
                    addView(dataSource.getView());
                } else {

                    final LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(VERTICAL);
                    ll.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                    ll.setGravity(Gravity.CENTER);

                    GothamTextView title = null;
                    if (item.title != null) {
                        title = new GothamTextView(getContext());
                        // Only the title is forced onto one line and cut with an ellipsis; the
                        // subtitle may wrap.
                        title.setSingleLine();
                        title.setEllipsize(TextUtils.TruncateAt.END);
                        // Render HTML markup in TextView
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            title.setText(Html.fromHtml(item.title, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            title.setText(Html.fromHtml(item.title));
                        }

                        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.textSize));
                        title.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
                        title.setGravity(Gravity.CENTER_HORIZONTAL);
                        title.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    }

                    GothamTextView subtitle = null;
                    if (item.subtitle != null) {
                        subtitle = new GothamTextView(getContext());
                        subtitle.setGravity(Gravity.CENTER_HORIZONTAL);
                        subtitle.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.textSize));

                        // Render HTML markup in TextView
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            subtitle.setText(Html.fromHtml(item.subtitle, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            subtitle.setText(Html.fromHtml(item.subtitle));
                        }
                    }

                    // -1 is the marker for an item without an icon.
                    if (item.iconResId != -1) {
                        Drawable drawable = ContextCompat.getDrawable(getContext(), item.iconResId);
                        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                        // The target size is the smaller of the cell width and the height left
                        // after the text lines, each less two icon margins. With a width of 1000,
                        // a margin of 10, a height of 300 and two 40 px lines, that is min(200 -
                        // 20, 300 - 80 - 20) = 180.
                        final int minimalHeight = Math.min(viewWidth / 5 - 2 * getResources().getDimensionPixelSize(DimenIds.iconMargin),
                                                     viewHeight - (title != null ? title.getLineHeight() : 0) - (subtitle != null ? subtitle.getLineHeight() : 0) - 2 * getResources().getDimensionPixelSize(DimenIds.iconMargin));

                        // When no positive size is left, as before the first measure when the
                        // widths are still 0, the icon keeps its natural size.
                        if (minimalHeight > 0) {
                            // The longer side of the bitmap is scaled to the target and the aspect
                            // ratio is kept. A 360x240 bitmap with a target of 180 uses ratio 0.5
                            // and becomes 180x120; a 100x200 bitmap uses ratio 0.9 and becomes
                            // 90x180.
                            if (bitmap.getWidth() >= bitmap.getHeight()) {
                                if (minimalHeight != bitmap.getWidth()) {
                                    final double sizeRatio = ((double) minimalHeight) / ((double) bitmap.getWidth());
                                    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * sizeRatio), (int) (bitmap.getHeight() * sizeRatio), true);
                                    drawable = new BitmapDrawable(getResources(), scaledBitmap);
                                }
                            } else {
                                if (minimalHeight != bitmap.getHeight()) {
                                    final double sizeRatio = ((double) minimalHeight) / ((double) bitmap.getHeight());
                                    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * sizeRatio), (int) (bitmap.getHeight() * sizeRatio), true);
                                    drawable = new BitmapDrawable(getResources(), scaledBitmap);
                                }
                            }
                        }

                        // The icon is drawn above the title, or above the subtitle when there is
                        // no title; an item with neither text shows no icon.
                        if (title != null) {
                            title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        } else if (subtitle != null) {
                            subtitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        }
                    }

                    if (title != null) {
                        ll.addView(title);
                    }

                    if (subtitle != null) {
                        ll.addView(subtitle);
                    }

                    if (clickListeners != null) {
                        // removeAllViews ran at the start, so the child count equals this cell's
                        // position. The third cell sees 2 and gets clickListeners[2].
                        int id = getChildCount();
                        if (id < clickListeners.length) {
                            ll.setOnClickListener(clickListeners[id]);
                        }
                    }

                    addView(ll);
                }
            }
        } else {
            // The message fills the whole row, so it is the only child.
            final GothamTextView textView = new GothamTextView(getContext());
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(getContext().getText(StringValueIds.noData));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
            addView(textView);
        }
    }

    // Lifecycle
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view listens for configuration changes only while attached; detaching removes the
        // listener before the superclass call.
        ESmartLiveApplication.getTabletConfig().setListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ESmartLiveApplication.getTabletConfig().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onConfigChanged() {
        postDelayed(refreshRunnable, 20L);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stored for the next render only; a new measurement does not by itself trigger a rebuild.
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * The new source must be non-null. The old source loses this observer, so its later updates no
     * longer reach this view.
     */
    public void setDataSource(InfoDataSource dataSource) {
        if (this.dataSource != null) {
            this.dataSource.deleteObserver(this);
        }
        this.dataSource = dataSource;
        this.dataSource.addObserver(this);

        // Unlike the posted refresh, this path loads and renders at once on the calling thread.
        items = this.dataSource.truncate(columns);

        renderItems();
    }

    /**
     * Overloads View.setOnClickListener with an array. The array is only stored and applies at the
     * next render.
     */
    public void setOnClickListener(View.OnClickListener[] onClickListeners) {
        this.clickListeners = onClickListeners;
    }

    /**
     * Applies at the next render; the current children are left as they are.
     */
    public void setType(InfoBoxViewType type) {
        this.type = type;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Observable may notify from any thread; the refresh is always handed to this view's
        // message queue.
        postDelayed(refreshRunnable, 20L);
    }
}
