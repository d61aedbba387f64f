/*
 * Shows a horizontal row of scene tiles, one per scene, and runs a scene when its tile is tapped.
 * setData copies the given list. rebuildViews then removes every child and inflates a fresh tile
 * for each scene, so tiles are never updated in place. The selected position is kept in the
 * application's scenes config repository, not in this view. createSceneView reads it to mark the
 * chosen tile, and a click stores the new position and rebuilds the row so the highlight moves.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.res2.R;
import app.protocol.MessageType;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import java.util.ArrayList;
import java.util.List;

public class ScenesWidgetList extends LinearLayout {

	/**
	 * Raw list of Scene objects. It is null until setData runs, and getSceneCount and rebuildViews
	 * treat null as empty.
	 */
	private List     scenes;
	private LayoutInflater inflater;

	public ScenesWidgetList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		setOrientation(HORIZONTAL);
	}
	
	private void onSceneClicked(Scene scene, int position, View clickedScene) {

		// When executeDemoMode returns false, the scene is sent as a command through the XMPP
		// connection helper. Otherwise the demo mode gets the position counted from one, so the
		// first scene is passed as 1.
		if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.scene, scene);
		} else {
			ESmartLiveApplication.getDemoMode().uploadStream(getContext(), position + 1);
		}
		// The selection is stored and the row rebuilt after either branch, so the tapped tile is
		// highlighted right away.
		ESmartLiveApplication.getScenesConfigRepository().setSelectedScene(position);

		rebuildViews();
	}

	private void rebuildViews() {
		
		removeAllViews();
		
		if (scenes!=null && scenes.size()>0) {
			for (int i=0; i<scenes.size(); i++) {
				final int position = i;
				final Scene pluginScene = (Scene) scenes.get(position);
				View sceneView = createSceneView(position,pluginScene);
				addView(sceneView);
			}
		}
		
		invalidate();
	}

	public int getSceneCount() {
		if (scenes==null) {
			return 0;
		}
		return scenes.size();
	}
	
	public View createSceneView(int position, Scene scene) {
		// Inflated without a parent, so the layout params of the item's root are not applied. The
		// weighted params set below supply them instead.
		View         s = inflater.inflate(R.IdResIds.scene_widget_item, null);

		GothamTextView txt = (GothamTextView)s.findViewById(R.ResourceIds.scene_name);
		txt.setText(scene.getName());
		
		Drawable drawable = ContextCompat.getDrawable(getContext(), scene.getDrawableID());
		ImageView imageView = (ImageView)s.findViewById(R.ResourceIds.scene_image);
		imageView.setImageDrawable(drawable);
		// Only the tile whose position matches the stored selection gets a selected image and a
		// bold name. Every other tile gets an unselected image and the normal typeface.
		if (ESmartLiveApplication.getScenesConfigRepository().getSelectedScene() == position) {
			s.findViewById(R.ResourceIds.scene_image).setSelected(true);
			((GothamTextView)s.findViewById(R.ResourceIds.scene_name)).setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
		} else {
			s.findViewById(R.ResourceIds.scene_image).setSelected(false);
			((GothamTextView)s.findViewById(R.ResourceIds.scene_name)).setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
		}

		s.setOnClickListener(scene_view -> onSceneClicked(scene,position,scene_view));

		// Zero width, MATCH_PARENT height (-1) and weight 1 split the row's width equally, so with
		// four scenes each tile takes a quarter.
		LayoutParams params = new LayoutParams(0, -1, 1.0f);
		s.setLayoutParams(params);

		return s;
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Rebuilds on attach so the tiles show the selection currently stored in the repository.
		rebuildViews();
	}

	public void setData(List<Scene> scenes) {
		// A new copy is always made, so later changes to the caller's list do not appear here. A
		// null or empty argument leaves an empty list rather than null.
		this.scenes = new ArrayList<>();
		if (scenes!=null && scenes.size()>0) {
			this.scenes.addAll(scenes);
		}
		rebuildViews();
	}
}
