package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene {@link android.widget.ArrayAdapter} that lists scenes, activates a scene when its row is
 * tapped and shows the selected scene in bold.
 */
public class SceneAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;

    /**
     * Creates an empty scene list using the Android layout inflater service.
     */
    public SceneAdapter(Context context) {
        // Backed by a mutable ArrayList so that clear() and add() in setScenes work.
        super(context, android.R.layout.simple_list_item_1, new ArrayList());
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Sends the scene command (or starts the demo stream in demo mode), marks the scene as
     * selected and refreshes the list.
     */
    private void selectScene(Scene scene, int position, View view) {
        // In demo mode no command is sent. The demo stream index is 1-based, so position 0 uploads
        // stream 1.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.scene, scene);
        } else {
            ESmartLiveApplication.getDemoMode().uploadStream(getContext(), position + 1);
        }

        // The selection is stored by position, so it refers to whatever scene sits at that index
        // after the list is replaced.
        ESmartLiveApplication.getScenesConfigRepository().setSelectedScene(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the displayed scenes.
     */
    public void setScenes(List scenes) {
        clear();
        // A null or empty input leaves the list empty but still triggers a refresh.
        if (scenes != null && scenes.size() > 0) {
            for (Scene scene : (List<Scene>) scenes) {
                add(scene);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Holds the views of a scene row.
     */
    static class ViewHolder {
        ImageView icon;
        GothamTextView label;
    }

    /**
     * Builds scene rows with icon and label.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only new rows are inflated. Recycled rows reuse the holder kept in their tag.
        if (view == null) {
            view = inflater.inflate(IdResIds.list_item_scene, viewGroup, false);
            holder = new ViewHolder();
            holder.icon = view.findViewById(ResourceIds.scene_icon);
            holder.label = view.findViewById(ResourceIds.scene_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Scene scene = (Scene) getItem(position);
        if (scene != null) {
            holder.label.setText(scene.getName());
            Drawable icon = ContextCompat.getDrawable(getContext(), scene.getDrawableID());
            holder.icon.setImageDrawable(icon);
        }

        // Both branches set the style because a recycled row may still carry the other one.
        if (ESmartLiveApplication.getScenesConfigRepository().getSelectedScene() == position) {
            holder.icon.setSelected(true);
            holder.label.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
        } else {
            holder.icon.setSelected(false);
            holder.label.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
        }

        // The listener is replaced on every bind so a recycled row selects its current scene and
        // position.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectScene(scene, position, view);
            }
        });
        return view;
    }
}
