/*
 * Shows a horizontal list of configurable scenes, plus a horizontal list of settings actions for
 * the selected scene. ScenesConfigurationViewModel is held in the host activity's store: it tracks
 * the selected scene and receives clicks from both lists. ScenesConfigurationMenuViewModel is held
 * in this fragment's own store and supplies the scene items. onCreateView inflates the binding,
 * and onActivityCreated then wires up both lists. The action list changes whenever the selected
 * scene's access type changes.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import ch.dalranex.esmartlive.model.scenes.api.AccessType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;

import app.databinding.ScenesConfigurationBinding;

import java.util.ArrayList;
import java.util.EnumSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.res2.IdResIds;

import app.scenes.ui.MenuButtonAdapter;
import app.scenes.ui.ScenesConfigurationBaseFragment;
import app.scenes.ui.SettingsMenuAdapter;

public final class ScenesConfigurationMenuFragment extends ScenesConfigurationBaseFragment {

    /**
     * The store, extras and factory all come from the host activity, so this instance is shared
     * with other fragments of that activity that ask for ScenesConfigurationViewModel.
     */
    private final Lazy scenesViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScenesConfigurationViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(null, this), new ActivityViewModelFactoryProvider(this));
    private final Lazy menuViewModel;
    /**
     * Set in setupMenuList and null before then. updateMenuItems depends on it.
     */
    private SettingsMenuAdapter menuAdapter;
    /**
     * Set in onCreateView, and read by both setup methods.
     */
    private ScenesConfigurationBinding binding;

    public ScenesConfigurationMenuFragment() {
        super();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE does no locking, so ownerLazy must be read from a single
        // thread. It resolves to this fragment through FragmentProvider.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        // The store, extras and factory providers all read the same ownerLazy, so the menu view
        // model is scoped to this fragment. It is created on the first getMenuViewModel call.
        this.menuViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScenesConfigurationMenuViewModel.class), new ParentViewModelStoreProvider(ownerLazy), new ParentCreationExtrasProvider(null, ownerLazy), new ParentViewModelFactoryProvider(this, ownerLazy));
    }

    private ScenesConfigurationViewModel getScenesViewModel() {
        // The first call creates or fetches the view model, so the activity must be attached by
        // then.
        return (ScenesConfigurationViewModel)((Object)this.scenesViewModel.getValue());
    }

    private ScenesConfigurationMenuViewModel getMenuViewModel() {
        return (ScenesConfigurationMenuViewModel)((Object)this.menuViewModel.getValue());
    }

    // Offers only the menu actions that the selected scene's access type allows.
    private void updateMenuItems(AccessType accessType) {
        // A null access type, which includes the case of a null selected scene, leaves the current
        // actions unchanged.
        if (accessType == null) return;
        if (accessType.equals(AccessType.Normal.INSTANCE)) {
            // A Normal scene gets every SettingsMenu value, in declaration order.
            this.menuAdapter.submitList(kotlin.collections.ArraysKt.asList(SettingsMenu.values()));
        } else if (accessType.equals(AccessType.EditableButNotRemovable.INSTANCE)) {
            // EnumSet iterates in declaration order, so the list follows the SettingsMenu enum and
            // not the order of the of() arguments.
            this.menuAdapter.submitList(new ArrayList<>(EnumSet.of(SettingsMenu.Name, SettingsMenu.Icon, SettingsMenu.Add)));
        } else {
            // Every other access type gets only Add.
            this.menuAdapter.submitList(new ArrayList<>(EnumSet.of(SettingsMenu.Add)));
        }
    }

    private void setupScenesList() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        final MenuButtonAdapter sceneListAdapter = new MenuButtonAdapter();
        // A click on a scene passes an int to ScenesConfigurationViewModel.selectScene.
        sceneListAdapter.setClickCallback(new SelectSceneFunction(getScenesViewModel()));
        binding.sceneList.setLayoutManager(manager);
        binding.sceneList.setAdapter(sceneListAdapter);
        // Each new list of scene items from the menu view model replaces the adapter's list. The
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        getMenuViewModel().getScenes().observe(getViewLifecycleOwner(), new SubmitListObserver(sceneListAdapter));
        // Receives each selected scene and rebuilds the action list from the scene's access type.
        class SceneSelectedFunction extends Lambda implements Function1 {
            SceneSelectedFunction() {
                super(1);
            }

            public final void handleScene(Scene scene) {
                updateMenuItems(scene != null ? scene.getAccessType() : null);
            }

            @Override
            public Object invoke(Object p1) {
                handleScene((Scene) p1);
                return Unit.INSTANCE;
            }
        }
        // LiveData delivers values only once the view lifecycle has started, and by then
        // setupMenuList has already set menuAdapter, which updateMenuItems uses.
        getScenesViewModel().getSelectedScene().observe(getViewLifecycleOwner(), new FunctionObserverAdapter(new SceneSelectedFunction()));
    }

    private void setupMenuList() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.menuAdapter = new SettingsMenuAdapter();
        // A click on an action passes its SettingsMenu value to
        // ScenesConfigurationViewModel.selectMenuItem.
        this.menuAdapter.setClickCallback(new SelectMenuItemFunction(getScenesViewModel()));
        // This is shown until the first selected scene arrives. It matches the
        // EditableButNotRemovable branch in updateMenuItems.
        this.menuAdapter.submitList(new ArrayList<>(EnumSet.of(SettingsMenu.Name, SettingsMenu.Icon, SettingsMenu.Add)));
        binding.actionList.setLayoutManager(manager);
        binding.actionList.setAdapter(this.menuAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both setup methods use the binding that onCreateView created, so they must not run
        // before it.
        this.setupScenesList();
        this.setupMenuList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdResIds.scenes_configuration_menu_fragment, container, false);
        // LiveData in the layout is observed against the view lifecycle, not the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // This creates the menu view model before onActivityCreated runs.
        binding.setViewModel(this.getMenuViewModel());
        return binding.getRoot();
    }
}
