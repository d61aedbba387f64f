/*
 * Shows scene items as title-and-icon buttons in a RecyclerView and reports a tap as an adapter
 * position. Items are diffed by SceneItemDiffCallback. Each created holder gets its own click
 * relay, which looks up the adapter's current callback at tap time. A callback set or replaced
 * after holders exist therefore still applies, and while the callback is null a tap is dropped.
 */
package app.scenes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.ui.common.BindableViewHolder;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MenuButtonAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Optional tap handler that receives the tapped position as a boxed Integer; while null, taps
     * do nothing.
     */
    private Function1 clickCallback;


    public MenuButtonAdapter() {
        super(new SceneItemDiffCallback());
    }


    public final Function1 getClickCallback() {
        return this.clickCallback;
    }

    /**
     * Typed bind path. A null item at this position fails checkNotNull with a NullPointerException
     * before anything is shown.
     */
    public void onBindViewHolder(MenuButtonViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        SceneItem2 item = (SceneItem2) this.getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNull(item);
        holder.bind(item);
    }

    @Override
    public MenuButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching so RecyclerView can add the view itself. If the layout lacks
        // menuItemTitle or menuItemIcon, the holder constructor fails its null check.
        View view = LayoutInflater.from(parent.getContext()).inflate(ch.dalranex.esmartlive.R.layout.menu_item_layout, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
        MenuButtonClickCallback callBack = new MenuButtonClickCallback();
        return new MenuButtonViewHolder(view, callBack);
    }

    public final void setClickCallback(Function1 clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Untyped entry point RecyclerView calls. It casts, so it only works for holders made by
     * onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.onBindViewHolder((MenuButtonViewHolder) holder, position);
    }



    public static final class MenuButtonViewHolder extends BindableViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private SceneItem2 currentItem;

        /**
         * Shows the scene name and sets the icon from getPictureId, which is used as a drawable
         * resource id.
         */
        public void bind(SceneItem2 item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            this.currentItem = item;
            ((TextView) this.titleView).setText(item.getName());
            ((ImageView) this.iconView).setImageResource(item.getPictureId());
        }

        public MenuButtonViewHolder(View itemView, Function1 clickListener) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");

            View textView = itemView.findViewById(ch.dalranex.esmartlive.R.id.menuItemTitle);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.titleView = (TextView) textView;
            View imageView = itemView.findViewById(ch.dalranex.esmartlive.R.id.menuItemIcon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
            this.iconView = (ImageView) imageView;
            MenuButtonViewHolder holder = this;
            // The lambda reads getAdapterPosition when the tap happens, not the position at bind
            // time, so the index reflects where the holder sits after list changes.
            itemView.setOnClickListener(view -> onItemClicked(clickListener, holder, view));

        }

        private static final void onItemClicked(Function1 $clickListener, MenuButtonViewHolder this$0, View it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($clickListener, "$clickListener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
            $clickListener.invoke(this$0.getAdapterPosition());
        }

        @Override
        public void bind(Object item) {
            this.bind((SceneItem2) item);
        }
    }

    /**
     * Per-holder relay that fetches getClickCallback on every tap instead of capturing it when the
     * holder is created.
     */
    private final class MenuButtonClickCallback extends kotlin.jvm.internal.Lambda implements Function1 {

        MenuButtonClickCallback() {
            super(1);
        }

        public final void onClick(int position) {
            Function1 callback = MenuButtonAdapter.this.getClickCallback();
            if (callback != null) {
                callback.invoke(position);
            }

        }

        @Override
        public Object invoke(Object p1) {
            // Unboxes the position for onClick and returns Unit, because Function1 must produce a
            // value.
            this.onClick(((Number) p1).intValue());
            return Unit.INSTANCE;
        }
    }
}
