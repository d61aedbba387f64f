package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ScenarioDataListener;
import ch.dalranex.esmartlive.model.scenes.api.SceneNode;

/**
 * Base of the scene editor tiles. It holds the scene node that the tile edits, inflates the tile's
 * layout into itself, redraws when a node is set, and listens to scene changes while attached.
 */
public abstract class BaseSceneNodeButton extends FrameLayout implements ScenarioDataListener {

    protected SceneNode node;

    public BaseSceneNodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setContentView(int layoutResId) {
        View.inflate(getContext(), layoutResId, this);
    }

    public SceneNode getSceneNode() {
        return node;
    }

    /**
     * The tile is redrawn at once for the new node.
     */
    public void setSceneNode(SceneNode sceneNode) {
        this.node = sceneNode;
        updateView();
    }

    protected abstract void updateView();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            ESmartLiveApplication.getScenesConfigRepository().setScenesChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            ESmartLiveApplication.getScenesConfigRepository().removeScenesChangedListener(this);
        }
        super.onDetachedFromWindow();
    }
}
