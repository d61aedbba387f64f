/*
 * Holds the configurable scenes from the scenes repository as SceneItem2 entries for the menu
 * fragment. The raw scene list sits in scenesLiveData, and scenes is a view of it mapped through
 * SceneToItemMapper. The listener registered with the repository in the constructor reposts the
 * full list whenever the repository reports a change, and onCleared unregisters it.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ScenarioFullConfigDataListener;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import javax.inject.Inject;

public final class ScenesConfigurationMenuViewModel extends ViewModel {
    private final ScenesConfigRepository repository = ESmartLiveApplication.getScenesConfigRepository();
    private final MutableLiveData scenesLiveData;
    private final LiveData scenes;
    /**
     * Kept in a field so that onCleared can remove the same listener object it registered.
     */
    private final ScenarioFullConfigDataListener scenesChangedListener = () -> refreshScenes(this);

    @Inject
    public ScenesConfigurationMenuViewModel() {
        // Seeded with an initial value so observers get a list at once. The postValue below
        // fetches again and delivers that result later on the main thread.
        this.scenesLiveData = new MutableLiveData(this.repository.getAllConfigurableScenes());
        this.scenes = Transformations.map(this.scenesLiveData, SceneToItemMapper.INSTANCE);
        this.scenesLiveData.postValue(this.repository.getAllConfigurableScenes());
        this.repository.setScenesFullConfigChangedListener(this.scenesChangedListener);
    }

    private static void refreshScenes(final ScenesConfigurationMenuViewModel this$0) {
        // postValue allows this listener to run off the main thread. The whole list is fetched
        // again rather than patched.
        this$0.scenesLiveData.postValue(this$0.repository.getAllConfigurableScenes());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.repository.removeScenesFullConfigChangedListener(this.scenesChangedListener);
    }

    public final LiveData getScenes() {
        return this.scenes;
    }
}
