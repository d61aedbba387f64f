/*
 * Shows the scene grid and reacts to scene taps and presence simulator updates. onActivityCreated
 * takes an activity-scoped AllScenesListViewModel, feeds its observed scene list into the
 * SceneAdapter and triggers a refresh. onResume registers this fragment as the adapter listener
 * and as a presence simulator mode listener, and onPause removes both, so taps and mode updates
 * are handled only while resumed. A scene tap sends a command through the connection helper, or
 * starts a demo stream, and then stores the selection and logs the event.
 */
package ui.sceneselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.PresenceSimulatorModeListener;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.newui.model.scenes.SceneItem;
import ch.dalranex.esmartlive.newui.ui.scene.AllScenesListViewModel;

import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.res2.StringValueIds;

import java.util.List;

public class SceneSelectionFragment extends BaseInjectableFragment implements PresenceSimulatorModeListener, SceneAdapter.SceneAdapterListener {

    private AllScenesListViewModel viewModel;

    public static SceneSelectionFragment newInstance() {
        return new SceneSelectionFragment();
    }

    private void updateScenes(List<SceneItem> scenes){
        ((SceneAdapter)getAdapter()).setScenes(scenes);
    }

    /**
     * A true mode moves the presence item to the front and scrolls there so that it is visible. A
     * false mode moves it to the end without scrolling.
     */
    private void applyPresenceSimulatorMode(boolean mode) {
        ((SceneAdapter) getAdapter()).movePresenceSimulator(mode);
        if (mode) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keyed on the activity, so the same view model instance is shared with that activity's
        // other fragments and outlives this fragment's view.
        viewModel = createHeader();

        // Each emitted list replaces the adapter's list, and observation stops when the view
        // lifecycle ends.
        viewModel.getScenes().observe(getViewLifecycleOwner(), scenes -> updateScenes((List<SceneItem>) scenes));
        viewModel.refresh();
    }

    @Override
    public SceneAdapter createAdapter() {
        // this.getContext() returns BaseInjectableFragment's wrapped context, which the adapter
        // uses for its strings and toasts.
        return new SceneAdapter(this.getContext(), isLandscape());
    }

    @Override
    public AllScenesListViewModel createHeader() {
        return (AllScenesListViewModel) new ViewModelProvider(getActivity()).get(AllScenesListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getFooterTitle() {
        // The same label that onSceneSelected passes when logging an event.
        return "SceneSelectionScreen";
    }


    @Override
    public String getSubtitle() {
        return getString(StringValueIds.scene_selection_subtitle);
    }

    @Override
    public void onSceneSelected(Scene scene, int position) {
        // position is the scene index without the presence item. The demo stream receives it
        // one-based, so position 0 becomes 1.
        if(!ESmartLiveApplication.getDemoMode().executeDemoMode())
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.scene,scene);
        else
            ESmartLiveApplication.getDemoMode().uploadStream(this.getActivity(), position + 1);
        // SceneViewHolder compares this stored index with its own scene index to set the
        // highlight, and the adapter rebinds all rows right after this callback returns.
        ESmartLiveApplication.getScenesConfigRepository().setSelectedScene(position);
        ESmartLiveApplication.getServiceController().logEventWithAction(scene.getName(), "SceneSelectionScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SceneAdapter) getAdapter()).clearListener();
        ESmartLiveApplication.getPresenceSimulatorMode().removeListener(this);

    }

    @Override
    public void onPresenceSimulatorModeReceived(boolean mode) {
        // With getActivity() null the update is dropped; otherwise the adapter change goes through
        // runOnUiThread.
        if(this.getActivity()!=null){
            this.getActivity().runOnUiThread(() -> applyPresenceSimulatorMode(mode));
        }
    }

    @Override
    public void onPresenceSimulatorChanged(boolean status) {
        //send msg to reciever
        if(!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            // status is presenceButton.isPresenceSimulatorOn() at click time, so !status asks for the
            // opposite state. Nothing is sent in demo mode.
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.presenceSimulator,!status);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SceneAdapter) getAdapter()).setListener(this);
        // Pairs with removeListener in onPause, so mode updates arrive only while the fragment is
        // resumed.
        ESmartLiveApplication.getPresenceSimulatorMode().addListener(this);
    }
}
