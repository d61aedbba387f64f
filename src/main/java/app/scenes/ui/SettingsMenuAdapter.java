/*
 * Shows SettingsMenu entries as title-and-icon rows and reports a tap as that row's SettingsMenu
 * value. Diffing uses SettingsMenuDiffCallback. Each holder gets its own relay, which reads the
 * adapter's callback at tap time, so the callback can be set or swapped at any point, and while it
 * is null a tap is dropped.
 */
package app.scenes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.ui.common.BindableViewHolder;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.SettingsMenu;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SettingsMenuAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Optional tap handler that receives the tapped SettingsMenu entry; while null, taps do
     * nothing.
     */
    private Function1 clickCallback;


    public SettingsMenuAdapter() {
        super(new SettingsMenuDiffCallback());
    }


    public final Function1 getClickCallback() {
        return this.clickCallback;
    }

    /**
     * Typed bind path. A null entry at this position fails checkNotNull with a
     * NullPointerException.
     */
    public void onBindViewHolder(SettingsMenuViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        SettingsMenu item = (SettingsMenu) this.getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNull(item);
        holder.bind(item);
    }

    @Override
    public SettingsMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Reuses the same row layout as the scene menu. The holder needs menuItemTitle and
        // menuItemIcon in it, or its null checks fail.
        View view = LayoutInflater.from(parent.getContext()).inflate(ch.dalranex.esmartlive.R.layout.menu_item_layout, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
        SettingsMenuClickCallback callBack = new SettingsMenuClickCallback();
        return new SettingsMenuViewHolder(view, callBack);
    }

    public final void setClickCallback(Function1 clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Untyped entry point RecyclerView calls. The cast only succeeds for holders made by
        // onCreateViewHolder.
        this.onBindViewHolder((SettingsMenuViewHolder) holder, position);
    }

    public static final class SettingsMenuViewHolder extends BindableViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private SettingsMenu currentItem;

        /**
         * getTitleRes and getIconRes are resource ids, so setText takes the int overload, which
         * looks up a string resource.
         */
        public void bind(SettingsMenu item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            this.currentItem = item;
            ((TextView) this.titleView).setText(item.getTitleRes());
            ((ImageView) this.iconView).setImageResource(item.getIconRes());
        }

        public SettingsMenuViewHolder(View itemView, Function1 clickListener) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            View textView = itemView.findViewById(ch.dalranex.esmartlive.R.id.menuItemTitle);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.titleView = (TextView) textView;
            View imageView = itemView.findViewById(ch.dalranex.esmartlive.R.id.menuItemIcon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
            this.iconView = (ImageView) imageView;
            SettingsMenuViewHolder holder = this;
            // The click handler reads currentItem when the tap happens, so it sends whichever
            // entry was bound most recently.
            itemView.setOnClickListener(view -> onItemClicked(clickListener, holder, view));
        }

        private static final void onItemClicked(Function1 $clickListener, SettingsMenuViewHolder this$0, View it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($clickListener, "$clickListener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
            SettingsMenu item = this$0.currentItem;
            // A tap before the first bind finds currentItem null and throws
            // UninitializedPropertyAccessException.
            if (item == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                item = null;
            }

            $clickListener.invoke(item);
        }

        @Override
        public void bind(Object item) {
            this.bind((SettingsMenu) item);
        }
    }

    /**
     * Per-holder relay that fetches getClickCallback on every tap instead of capturing it when the
     * holder is created.
     */
    private final class SettingsMenuClickCallback extends kotlin.jvm.internal.Lambda implements Function1 {

        SettingsMenuClickCallback() {
            super(1);
        }

        /**
         * A null entry is rejected by checkNotNullParameter before the callback lookup.
         */
        public final void onClick(SettingsMenu item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            Function1 callback = SettingsMenuAdapter.this.getClickCallback();
            if (callback != null) {
                callback.invoke(item);
            }

        }

        @Override
        public Object invoke(Object p1) {
            // Casts to SettingsMenu and returns Unit, because Function1 must produce a value.
            this.onClick((SettingsMenu) p1);
            return Unit.INSTANCE;
        }
    }
}
