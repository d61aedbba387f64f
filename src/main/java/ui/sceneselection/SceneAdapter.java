/*
 * Adapts a list of SceneItem entries to a RecyclerView grid in which each entry is either a scene
 * button or the presence simulator toggle. getItemViewType and onCreateViewHolder choose the
 * holder for each entry. On a scene click, the adapter position is turned into a scene index that
 * skips the presence item and reported through SceneAdapterListener. The adapter then shows a
 * toast and rebinds every row, so the highlighted button follows the repository's selected scene.
 * A presence click reports the button's current state. setScenes replaces the list, and
 * movePresenceSimulator reorders that same list in place.
 */
package ui.sceneselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.newui.gui.NewSceneButton;
import ch.dalranex.esmartlive.newui.gui.PresenceSimulatorButton;
import ch.dalranex.esmartlive.newui.model.scenes.SceneItem;
import ch.dalranex.esmartlive.newui.model.scenes.SceneItemType;
import ch.dalranex.esmartlive.newui.ui.common.BindableViewHolder;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter {
    private Context context;
    private SceneAdapterListener listener;
    /**
     * Null until the first setScenes call, and getItemCount reports 0 meanwhile.
     * movePresenceSimulator changes it in place.
     */
    private List<SceneItem> scenes;
    /**
     * Chooses which dimension onCreateViewHolder sizes: width in landscape, height in portrait.
     */
    private boolean landscape;

    /**
     * Both methods are reached only through onSceneClicked and onPresenceSimulatorToggled, and
     * only while a listener is set.
     */
    public interface SceneAdapterListener {
        void onSceneSelected(Scene scene, int position);
        void onPresenceSimulatorChanged(boolean status);
    }

    public SceneAdapter(Context context,boolean landscape) {
        this.context = context;
        this.landscape = landscape;
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SceneItemType type = SceneItemType.getTypeByValue(viewType);
        BindableViewHolder holder = createViewHolderForType(parent, type);

        // The inflated view gets its params from the parent's layout manager, so this cast
        // requires a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Landscape shows four items per row, portrait three per column
        if (landscape) {
            // Example: a parent measured 1200 px wide gives each item 300 px.
            layoutParams.width = parent.getMeasuredWidth() / 4;
        } else {
            layoutParams.height = parent.getMeasuredHeight() / 3;
        }
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    private BindableViewHolder createViewHolderForType(ViewGroup parent, SceneItemType type) {
        switch (type) {
            case SCENE:
                View sceneView = LayoutInflater.from(parent.getContext()).inflate(IdResIds.scene_item, parent, false);
                return new SceneViewHolder(sceneView);

            case PRESENCE_SIMULATOR:
                View presenceView = LayoutInflater.from(parent.getContext()).inflate(IdResIds.presence_simulator_item, parent, false);
                return new PresenceViewHolder(presenceView);

            // Any other type that reaches this switch fails with IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    /**
     * Linear scan that returns the first PRESENCE_SIMULATOR index, or -1 when the list has none.
     * Callers must have scenes set.
     */
    private int findPresenceSimulatorPosition() {
        for (int i = 0; i < scenes.size(); i++) {
            if (scenes.get(i).getSceneItemType() == SceneItemType.PRESENCE_SIMULATOR) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Subtracts one only when the presence item sits before the position. Example: in [presence,
     * A, B] position 2 gives 1, and in [A, B, presence] position 1 stays 1.
     */
    private int toSceneIndex(int position) {
        int presence = findPresenceSimulatorPosition();
        return presence != -1 && presence < position ? position - 1 : position;
    }

    /**
     * onBindViewHolder casts and delegates here, and each holder casts the item back to SceneItem.
     */
    public void bindViewHolder(BindableViewHolder holder, int position) {
        holder.bind(scenes.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindableViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return scenes != null ? scenes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal serves as the view type; onCreateViewHolder converts it back with getTypeByValue, which
        // must accept this value.
        return scenes.get(position).getSceneItemType().ordinal();
    }

    public class SceneViewHolder extends BindableViewHolder {
        NewSceneButton sceneButton;
        TextView nameView;

        public SceneViewHolder(View view) {
            super(view);
            sceneButton = view.findViewById(ResourceIds.scene_button);
            nameView = view.findViewById(ResourceIds.item_name);
        }

        @Override
        public void bind(Object item) {
            bindScene((SceneItem) item);
        }

        public void bindScene(SceneItem data) {
            nameView.setText(data.getScene().getName());
            sceneButton.setImageResource(data.getScene().getDrawableID());

            // Selection is matched by scene position, not counting the presence item.
            if (ESmartLiveApplication.getScenesConfigRepository().getSelectedScene() == toSceneIndex(getAdapterPosition())) {
                sceneButton.setSelected(true);
            } else {
                sceneButton.setSelected(false);
            }
            // The listener is replaced on every bind because the lambda captures this row's data.
            // The scene index is read at click time from getAdapterPosition, so it reflects later
            // moves.
            sceneButton.setOnClickListener(v -> onButtonClick(data, v));
        }

        private void onButtonClick(SceneItem scene, View v) {
            selectScene(toSceneIndex(getAdapterPosition()), scene);
        }

        private void selectScene(int j, SceneItem scene) {
            onSceneClicked(scene.getScene(), j);
            // Uses the adapter's constructor context, not the parent view's context, for both the
            // string and the toast.
            Toast.makeText(context, context.getString(StringValueIds.scene_selected_message, scene.getScene().getName()), Toast.LENGTH_SHORT).show();
            // Rebinds every row so that each button recomputes its selected state. The highlight
            // follows the click only if the listener stored the new index, as
            // SceneSelectionFragment.onSceneSelected does.
            SceneAdapter.this.notifyDataSetChanged();
        }
    }

    public class PresenceViewHolder extends BindableViewHolder {
        PresenceSimulatorButton presenceButton;
        TextView nameView;

        public PresenceViewHolder(View view) {
            super(view);
            presenceButton = view.findViewById(ResourceIds.presence_simulator_button);
            nameView = view.findViewById(ResourceIds.item_name);
            // Set once in the constructor, since a presence click needs no row data.
            presenceButton.setOnClickListener(v -> onPresenceClick(v));
        }

        @Override
        public void bind(Object item) {
            bindPresence((SceneItem) item);
        }

        public void bindPresence(SceneItem data) {
            nameView.setText(context.getString(StringValueIds.presence_simulator_label));
            presenceButton.updateSelected();
        }

        private void onPresenceClick(View view) {
            togglePresence(getAdapterPosition());
        }

        private void togglePresence(int j) {
            // Sends the button state as read at click time. SceneSelectionFragment treats it as
            // the current state and requests the opposite.
            onPresenceSimulatorToggled(presenceButton.isPresenceSimulatorOn());
        }
    }

    public void onPresenceSimulatorToggled(boolean status){
        // Both forwarders drop the event when no listener is set, for example after the fragment's
        // onPause has cleared it.
        if(listener!=null)
            listener.onPresenceSimulatorChanged(status);
    }

    public void onSceneClicked(Scene scene, int position){
        if(listener!=null)
            listener.onSceneSelected(scene,position);
    }

    public void setScenes(List<SceneItem> scenes) {
        // Keeps the caller's list reference, so movePresenceSimulator later reorders that same
        // list. A full refresh follows.
        this.scenes = scenes;
        this.notifyDataSetChanged();
    }

    public void clearListener(){
        this.listener = null;
    }

    public void setListener(SceneAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * A true mode moves the presence item to index 0 and false moves it to the end. Nothing
     * happens with a null list or with no presence item.
     */
    public void movePresenceSimulator(boolean mode) {
        if (scenes != null) {
            int position = findPresenceSimulatorPosition();
            if (position != -1) {
                SceneItem presence = scenes.remove(position);
                int newPosition;
                if (mode) {
                    scenes.add(0, presence);
                    newPosition = 0;
                } else {
                    // Example: five items with the presence item at 1 and mode false. After
                    // removal the size is 4, so the item goes to index 4, the last one.
                    newPosition = scenes.size();
                    scenes.add(newPosition, presence);
                }
                notifyItemMoved(position, newPosition);
                // notifyItemMoved only animates the move, so the moved row is also marked changed
                // to rebind it at its new position.
                notifyItemChanged(newPosition);
            }
        }
    }
}
