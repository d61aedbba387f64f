/*
 * Shows the call history as a selectable list where each row holds a call's timestamp, localized
 * outcome, door-open icon and snapshot thumbnail. The list is replaced as a whole through
 * setCalls, and a null list counts as zero rows. Tapping a row moves the single selected index,
 * re-binds the old and new rows so their highlight updates, and reports the call to the listener.
 * Tapping a row's backButton only reports the call for deletion; the list itself is left
 * untouched.
 */
package callaren.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileItemBinding;

import app.model.CallarenCall;

import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import app.util.PicassoFactory;

import call.CallOutcome;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallHistoryAdapter extends RecyclerView.Adapter {
    /**
     * May be null; selection and delete events are then dropped without error.
     */
    private HistoryListener listener;
    /**
     * Stays null until setCalls is called; the click handlers require it to be set when a row is
     * tapped.
     */
    private List<CallarenCall> calls;

    /**
     * Starts at NO_POSITION, so no row is highlighted until the first selection; bindItem compares
     * each bound position against it.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public static final class CallViewHolder extends ch.dalranex.esmartlive.newui.ui.common.BindableViewHolder {
        public static final Companion companion = new Companion(null);
        public CallarenCall call;
        private final ProfileItemBinding binding;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * Shared by all holders; the fixed Locale.US keeps the pattern's digits and separators
         * independent of the device locale.
         */
        private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        public CallViewHolder(ProfileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Maps every outcome to its localized label; with a null context the label is null, and an
         * outcome without a case throws NoWhenBranchMatchedException.
         */
        private final CharSequence formatStatus(Context context, CallOutcome outcome) {
            switch (outcome) {
                case MISSED: return context == null ? null : context.getString(StringValueIds.call_missed);
                case TERMINATE: return context == null ? null : context.getString(StringValueIds.call_terminated);
                case ANSWERED: return context == null ? null : context.getString(StringValueIds.call_answered);
                case ANSWERED_BY_SOMEONE_ELSE: return context == null ? null : context.getString(StringValueIds.call_answered_by_someone_else);
                case IGNORED: return context == null ? null : context.getString(StringValueIds.call_ignored);
                default: throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public void bind(Object item) {
            bindCall((CallarenCall) item);
        }

        @Override
        public void onSelectionChanged(boolean selected) {
            itemView.setSelected(selected);
            // Unselected rows show avatar and icon at 60% opacity; the selected row shows them at
            // full opacity.
            binding.avatarImage.setAlpha(selected ? 1.0f : 0.6f);
            binding.iconImage.setAlpha(selected ? 1.0f : 0.6f);
        }

        /**
         * Keeps the item on the holder before filling the views; the subtitle is receivedOn in the
         * shared pattern and the title is the outcome label.
         */
        public void bindCall(CallarenCall item) {
            final View itemView = this.itemView;

            setCall(item);

            Date date = item.getReceivedOn();
            binding.subtitleText.setText(timeFormat.format(date));

            binding.titleText.setText(formatStatus(itemView.getContext(), item.getState()));

            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the door was opened.
            binding.iconImage.setVisibility(item.isDoorOpen() ? View.VISIBLE : View.INVISIBLE);

            // An empty URI skips Picasso entirely; otherwise the placeholder shows while the
            // snapshot loads.
            if (item.getSnapshotUri().length() == 0) {
                binding.avatarImage.setImageResource(ResourceIdsB.call_snapshot_placeholder);
            } else {
                PicassoFactory.getPicasso(itemView.getContext()).load(item.getSnapshotUri()).placeholder(ResourceIdsB.call_snapshot_placeholder).into(binding.avatarImage);
            }
        }

        public final void setCall(CallarenCall call) {
            this.call = call;
        }
    }

    /**
     * Ignored when vh.getAdapterPosition() is NO_POSITION. calls must be set, or checkNotNull throws.
     */
    private static final void onItemClicked(CallViewHolder vh, CallHistoryAdapter this$0, View it) {
        // NO_POSITION occurs when the holder is no longer tied to a valid position; the check
        // keeps list.get from being called with -1.
        int adapterPosition = vh.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            List list = this$0.calls;
            Intrinsics.checkNotNull(list);
            this$0.selectCall(adapterPosition, (CallarenCall) list.get(adapterPosition));
        }
    }

    /**
     * Resolves the tapped row at click time, so a recycled holder reports the call it currently
     * shows.
     */
    private static final void onDeleteClicked(CallViewHolder vh, CallHistoryAdapter this$0, View it) {
        int adapterPosition = vh.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            List list = this$0.calls;
            Intrinsics.checkNotNull(list);
            this$0.notifyDeleted(adapterPosition, (CallarenCall) list.get(adapterPosition));
        }
    }

    public interface HistoryListener {
        void onCallSelected(CallarenCall item);
        void onCallDeleted(CallarenCall item);
    }

    /**
     * Forwards the call to the listener when one is set; the adapter neither removes the row nor
     * changes the selection.
     */
    private final void notifyDeleted(int pos, CallarenCall item) {
        HistoryListener l = this.listener;
        if (l != null) l.onCallDeleted(item);
    }

    private final void selectCall(int pos, CallarenCall item) {
        updateSelection(pos, item, true);
    }

    /**
     * The old index is invalidated before being overwritten so both rows re-bind. For example,
     * with row 2 selected and row 5 tapped, rows 2 and 5 re-bind, 2 dims and 5 goes to full
     * opacity. The listener hears about it only when notify is true and a listener is set.
     */
    private final void updateSelection(int pos, CallarenCall item, boolean notify) {
        notifyItemChanged(selectedIndex);
        this.selectedIndex = pos;
        notifyItemChanged(selectedIndex);
        if (notify && this.listener != null) this.listener.onCallSelected(item);
    }

    /**
     * Binds the data first, then applies the highlight based on whether this position is the
     * selected index.
     */
    public void bindItem(CallViewHolder holder, int position) {
        holder.bindCall(calls.get(position));
        holder.onSelectionChanged(position == selectedIndex);
    }

    @Override
    public CallHistoryAdapter.CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ProfileItemBinding binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final CallViewHolder vh = new CallViewHolder(binding);
        // Both click listeners are attached once per holder and read the holder's position only
        // when tapped.
        binding.getRoot().setOnClickListener((it) -> onItemClicked(vh, this, it));
        binding.backButton.setOnClickListener((it) -> onDeleteClicked(vh, this, it));
        return vh;
    }

    /**
     * Keeps the given list reference and refreshes every row; selectedIndex is kept, so the same
     * position stays highlighted until a new selection.
     */
    public final void setCalls(List calls) {
        this.calls = calls;
        notifyDataSetChanged();
    }

    /**
     * Linear search by id; the first matching call is selected and reported to the listener. With
     * no match or a null list, the selection is unchanged.
     */
    public final void selectMatchingCall(final CallarenCall callarenCall) {
        if (this.calls == null) return;
        int index = 0;
        for (Object ele : this.calls) {
            int i = index;
            index += 1;
            // The counter turns negative only after wrapping past Integer.MAX_VALUE elements, and
            // this guard then throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            CallarenCall call = (CallarenCall) ele;
            if (call.getId() == callarenCall.getId()) {
                updateSelection(i, call, true);
                return;
            }
        }
    }

    public final void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return calls == null ? 0 : calls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CallViewHolder) holder, position);
    }
}
