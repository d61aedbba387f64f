/*
 * Drives a scene configuration screen. It shows tree nodes in a grid whose span sizes depend on
 * node type, and routes settings-menu events and dialog results to a view model scoped to the host
 * activity. onCreateView builds the binding, the grid and the tree adapter. onViewCreated then
 * subscribes to events, getFloors2, the selected index and the scene list, and every data change
 * rebuilds the tree from the cached list and the current index. Dialogs report back by request
 * code: 1 for rename, 2 for icon, 3 for create. onResume requests the full config and onPause
 * saves the edited scene.
 */
package app.scenes.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.newui.gui.GridLayoutManagerWithSmoothScroller;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationViewModel;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.SettingsMenu;

import app.bindings.FragmentDialogs;
import app.databinding.ScenesBinding;
import app.scene.item.FloorItem;
import app.scene.item.RoomItem;
import app.scene.item.SceneNodeItem;
import app.scene.item.SceneTreeBuilder;
import app.ui.dialog.InputDialogFragment;
import app.util.ObjectUtils;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Results from the text-input and icon-picker dialogs arrive through these two listener
 * interfaces, with this fragment set as their target.
 */
public final class ScenesConfigurationFragment extends HiltBaseFragment implements InputDialogFragment.OnInputSubmitListener, SceneIconPickerDialogFragment.IconPickerListener {

    /**
     * Created in setupRecyclerView; its span lookup delegates to spanFor.
     */
    private GridLayoutManagerWithSmoothScroller sceneNodesLayoutManager;
    /**
     * Stays 2 until setupRecyclerView reads the scenesColumns integer resource, so any span
     * computed earlier uses 2.
     */
    private int columnCount = 2;
    /**
     * Null until setupRecyclerView runs. spanFor and all three data observers throw
     * UninitializedPropertyAccessException if they reach it before then.
     */
    private SceneIconSelectionHolder sceneNodeTreeViewAdapter;
    /**
     * Filled from outside by ScenesConfigInjector. It must be set before onCreateView, because
     * setupRecyclerView asks it for binders.
     */
    public SceneTreeBuilder sceneNodeTreeBinderUtils;
    /**
     * Assigned in onCreateView; any earlier read throws UninitializedPropertyAccessException.
     */
    private ScenesBinding binding;
    public static final Companion Companion = new Companion(null);
    /**
     * Last non-null list delivered by getFloors2, starting empty. Every tree rebuild takes its
     * list from this field.
     */
    private ArrayList scenes = new ArrayList();
    /**
     * Resolved on the first getViewModel call. The store, extras and factory all come from the
     * host activity, so the instance lives in the activity's ViewModelStore rather than the
     * fragment's.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScenesConfigurationViewModel.class), new ViewModelStoreProvider(this), new ViewModelExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    // Floors and rooms fill a whole row, scene nodes take a single column.
    private final int spanFor(int position) {
        // Position 0 always gets the full row without asking the adapter, and so do negative
        // positions.
        if (position <= 0) {
            return this.columnCount;
        }
        TreeAdapter adapter = this.sceneNodeTreeViewAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodeTreeViewAdapter");
            adapter = null;
        }

        // The grid position is used directly as an index into getDisplayedNodes.
        Object node = adapter.getDisplayedNodes().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(node, "get(...)");
        TreeNode treeNode = (TreeNode)node;
        if (treeNode.getItem() instanceof FloorItem) {
            return this.columnCount;
        } else if (treeNode.getItem() instanceof RoomItem) {
            return this.columnCount;
        } else {
            // Any item that is not a floor, room or scene node also spans the full row. With 3
            // columns, a scene node takes 1 of 3 spans, so three sit side by side.
            return treeNode.getItem() instanceof SceneNodeItem ? 1 : this.columnCount;
        }
    }

    /**
     * The first call creates or fetches the view model. Before the fragment is attached, the
     * activity lookups in the providers throw.
     */
    private final ScenesConfigurationViewModel getViewModel() {
        return (ScenesConfigurationViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Handles menu events observed in onViewCreated. Icon opens the picker, Name and Delete act on
     * the selected scene, and Add asks for a new name. Any other value throws
     * NoWhenBranchMatchedException.
     */
    private final void handleSettingMenuClicked(SettingsMenu item) {
        Unit result;
        switch (item) {
            case Icon:
                this.showIconPicker();
                result = Unit.INSTANCE;
                break;
            case Name:
                this.showRenameSceneDialog();
                result = Unit.INSTANCE;
                break;
            case Delete:
                this.showDeleteSceneDialog();
                result = Unit.INSTANCE;
                break;
            case Add:
                this.showAddSceneDialog();
                result = Unit.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        ObjectUtils.identity(result);
    }


    /**
     * Same as Companion.createInstance: a plain fragment built with no arguments bundle.
     */
    public static final ScenesConfigurationFragment newInstance() {
        return Companion.createInstance();
    }

    private final void showAddSceneDialog() {
        String title = this.getString(ch.dalranex.esmartlive.R.string.addSceneTitle);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = this.getString(ch.dalranex.esmartlive.R.string.addSceneMessage);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // No preset text is passed. Request code 3 makes onSubmit treat the entered text as a
        // createScene call.
        FragmentDialogs.showDialogWithArgs(this.getActivity(), "CREATE_NAME_DIALOG_TAG", title, message, null).setTargetFragment(this, 3);
    }

    /**
     * Does nothing unless scenes are loaded, an index is set, the list is non-empty and the index
     * is in range. For example, with 2 scenes and index 2 no dialog appears.
     */
    private final void showDeleteSceneDialog() {
        List sceneList = (List)this.getViewModel().getScenes().getValue();
        if (sceneList != null) {
            Integer selectedIndex = (Integer)this.getViewModel().getSelectedIndex().getValue();
            if (selectedIndex != null) {
                if (!((Collection)sceneList).isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(selectedIndex);
                    if (selectedIndex >= 0 && selectedIndex < sceneList.size()) {
                        // The same scene name fills both the title and the message format strings.
                        String sceneName = ((Scene)sceneList.get(selectedIndex)).getName();
                        String title = this.getString(ch.dalranex.esmartlive.R.string.deleteSceneTitle, sceneName);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        String message = this.getString(ch.dalranex.esmartlive.R.string.deleteSceneMessage, sceneName);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        (new AlertDialog.Builder(this.requireContext())).setTitle((CharSequence)title).setMessage((CharSequence)message).setNegativeButton(17039360, (android.content.DialogInterface.OnClickListener)null).setPositiveButton(ch.dalranex.esmartlive.R.string.deleteButton, (android.content.DialogInterface.OnClickListener)(dialogInterface, which) -> onDeleteConfirmed(this, dialogInterface, which)).create().show();
                    }
                }
            }
        }

    }

    /**
     * Runs only from the positive button. It passes no index, so which scene is deleted is left to
     * the view model's own state.
     */
    private static final void onDeleteConfirmed(ScenesConfigurationFragment this$0, DialogInterface dialogInterface, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().deleteScene();
    }

    private final void showIconPicker() {
        SceneIconPickerDialogFragment iconPicker = new SceneIconPickerDialogFragment();
        // Request code 2 marks this fragment as target; the chosen icon comes back through
        // onIconPicked, not onSubmit.
        iconPicker.setTargetFragment(this, 2);
        iconPicker.show(this.getParentFragmentManager(), "PICK_ICON_DIALOG_TAG");
    }

    /**
     * Uses the same guards as showDeleteSceneDialog. The input is prefilled with the current name,
     * and request code 1 routes the result to renameScene.
     */
    private final void showRenameSceneDialog() {
        List sceneList = (List)this.getViewModel().getScenes().getValue();
        if (sceneList != null) {
            Integer selectedIndex = (Integer)this.getViewModel().getSelectedIndex().getValue();
            if (selectedIndex != null) {
                if (!((Collection)sceneList).isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(selectedIndex);
                    if (selectedIndex >= 0 && selectedIndex < sceneList.size()) {
                        String sceneName = ((Scene)sceneList.get(selectedIndex)).getName();
                        String title = this.getString(ch.dalranex.esmartlive.R.string.renameSceneTitle, sceneName);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        FragmentDialogs.showDialogWithArgs(this.getActivity(), "EDIT_NAME_DIALOG_TAG", title, null, sceneName).setTargetFragment(this, 1);
                    }
                }
            }
        }

    }

    /**
     * All three observers rebuild the tree with buildFloorItems(selectedIndex, scenes). When no index is
     * set yet, -1 is passed.
     */
    private final void observeViewModel() {
        // Handles getFloors2. A null value keeps the previous cached list but still triggers a
        // rebuild with it.
        final class SceneListObserver extends Lambda implements Function1 {
            SceneListObserver() {
                super(1);
            }

            public final void update(ArrayList list) {
                if (list != null) {
                    ScenesConfigurationFragment.this.scenes = list;
                }
                TreeAdapter adapter = ScenesConfigurationFragment.this.sceneNodeTreeViewAdapter;
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodeTreeViewAdapter");
                    adapter = null;
                }
                SceneTreeBuilder treeBuilder = ScenesConfigurationFragment.this.getSceneNodeTreeBinderUtils();
                Number index = (Integer)ScenesConfigurationFragment.this.getViewModel().getSelectedIndex().getValue();
                adapter.setNodes(treeBuilder.buildFloorItems((index == null ? Integer.valueOf(-1) : index).intValue(), ScenesConfigurationFragment.this.scenes));
            }

            @Override
            public Object invoke(Object value) {
                this.update((ArrayList)value);
                return Unit.INSTANCE;
            }
        }

        // Handles selection changes. The title always refreshes, but the tree is rebuilt only for
        // an index of 0 or more, so -1 leaves the current tree in place. A null value throws at
        // checkNotNull.
        final class SelectedIndexObserver extends Lambda implements Function1 {
            SelectedIndexObserver() {
                super(1);
            }

            public final void update(Integer index) {
                ScenesConfigurationFragment.this.updateTitle();
                kotlin.jvm.internal.Intrinsics.checkNotNull(index);
                if (index.intValue() >= 0) {
                    TreeAdapter adapter = ScenesConfigurationFragment.this.sceneNodeTreeViewAdapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodeTreeViewAdapter");
                        adapter = null;
                    }
                    adapter.setNodes(ScenesConfigurationFragment.this.getSceneNodeTreeBinderUtils().buildFloorItems(index, ScenesConfigurationFragment.this.scenes));
                }
            }

            @Override
            public Object invoke(Object value) {
                this.update((Integer)value);
                return Unit.INSTANCE;
            }
        }

        // Handles scene list changes. Its argument only serves as a signal: it clears the loading
        // flag set in onCreateView, refreshes the title and rebuilds from the cached list.
        final class ScenesStateObserver extends Lambda implements Function1 {
            ScenesStateObserver() {
                super(1);
            }

            public final void update(List list) {
                ScenesConfigurationFragment.this.updateTitle();
                ScenesConfigurationFragment.this.getViewModel().setLoading(false);
                TreeAdapter adapter = ScenesConfigurationFragment.this.sceneNodeTreeViewAdapter;
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodeTreeViewAdapter");
                    adapter = null;
                }
                SceneTreeBuilder treeBuilder = ScenesConfigurationFragment.this.getSceneNodeTreeBinderUtils();
                Number index = (Integer)ScenesConfigurationFragment.this.getViewModel().getSelectedIndex().getValue();
                adapter.setNodes(treeBuilder.buildFloorItems((index == null ? Integer.valueOf(-1) : index).intValue(), ScenesConfigurationFragment.this.scenes));
            }

            @Override
            public Object invoke(Object value) {
                this.update((List)value);
                return Unit.INSTANCE;
            }
        }

        // Each handler is wrapped in a FunctionObserver and tied to the view lifecycle owner, so
        // LiveData drops the observers when the view is destroyed and a new view registers new
        // ones.
        SceneListObserver sceneListObserver = new SceneListObserver();
        ((LiveData)this.getViewModel().getFloors2()).observe((LifecycleOwner)this.getViewLifecycleOwner(), (Observer)(new FunctionObserver(sceneListObserver)));
        SelectedIndexObserver selectedIndexObserver = new SelectedIndexObserver();
        ((LiveData)this.getViewModel().getSelectedIndex()).observe((LifecycleOwner)this.getViewLifecycleOwner(), (Observer)(new FunctionObserver(selectedIndexObserver)));
        ScenesStateObserver scenesStateObserver = new ScenesStateObserver();
        ((LiveData)this.getViewModel().getScenes()).observe((LifecycleOwner)this.getViewLifecycleOwner(), (Observer)(new FunctionObserver(scenesStateObserver)));
    }

    /**
     * Needs the binding and the injected tree builder. It sizes the grid from resources, installs
     * the span lookup, then creates and attaches the tree adapter and a scroll listener.
     */
    private final void setupRecyclerView() {
        this.columnCount = this.getResources().getInteger(ch.dalranex.esmartlive.R.integer.scenesColumns);
        this.sceneNodesLayoutManager = new GridLayoutManagerWithSmoothScroller(this.getContext(), this.columnCount, 0.75F);
        GridLayoutManagerWithSmoothScroller layoutManager = this.sceneNodesLayoutManager;
        if (layoutManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodesLayoutManager");
            layoutManager = null;
        }

        // spanFor reads the adapter field each time it is called rather than capturing it here, so
        // it sees the adapter created further down.
        layoutManager.setSpanSizeLookup((GridLayoutManager.SpanSizeLookup)(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanFor(position);
            }
        }));
        ScenesBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            layoutBinding = null;
        }

        RecyclerView recyclerView = layoutBinding.recyclerView;
        GridLayoutManagerWithSmoothScroller nodesLayoutManager = this.sceneNodesLayoutManager;
        if (nodesLayoutManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodesLayoutManager");
            nodesLayoutManager = null;
        }

        recyclerView.setLayoutManager(nodesLayoutManager);
        // The adapter is built from every binder the injected tree builder supplies, and it is
        // used as a TreeAdapter everywhere else.
        this.sceneNodeTreeViewAdapter = new SceneIconSelectionHolder(this.getSceneNodeTreeBinderUtils().getAllBinders());
        ScenesBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            adapterBinding = null;
        }

        RecyclerView adapterRecyclerView = adapterBinding.recyclerView;
        SceneIconSelectionHolder treeAdapter = this.sceneNodeTreeViewAdapter;
        if (treeAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodeTreeViewAdapter");
            treeAdapter = null;
        }

        adapterRecyclerView.setAdapter(treeAdapter);
        ScenesBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollBinding = null;
        }

        scrollBinding.recyclerView.addOnScrollListener(new ScenesScrollListener());
    }

    @Override
    public void onSubmit(DialogFragment fragment, String inputText, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputText, "inputText");
        // Only request codes 1 and 3 are acted on. Any other code, including the picker's 2, is
        // ignored.
        if (requestCode == 1) {
            this.getViewModel().renameScene(inputText);
        } else if (requestCode == 3) {
            this.getViewModel().createScene(inputText);
        }

    }

    /**
     * Throws UninitializedPropertyAccessException while ScenesConfigInjector has not yet assigned
     * the builder.
     */
    public final SceneTreeBuilder getSceneNodeTreeBinderUtils() {
        SceneTreeBuilder treeBuilder = this.sceneNodeTreeBinderUtils;
        if (treeBuilder == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneNodeTreeBinderUtils");
            return null;
        } else {
            return treeBuilder;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Steps run in a fixed order: inflate and store the binding, give it the view lifecycle
        // owner and the view model, then call setupRecyclerView, which reads the binding.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, ch.dalranex.esmartlive.R.layout.scenes_configuration_fragment, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = (ScenesBinding)inflated;
        ScenesBinding ownerBinding = this.binding;
        if (ownerBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            ownerBinding = null;
        }

        ownerBinding.setLifecycleOwner((LifecycleOwner)this.getViewLifecycleOwner());
        ScenesBinding modelBinding = this.binding;
        if (modelBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            modelBinding = null;
        }

        modelBinding.setViewModel(this.getViewModel());
        this.setupRecyclerView();
        // Loading starts here; only the scene list observer turns it off again.
        this.getViewModel().setLoading(true);
        ScenesBinding rootBinding = this.binding;
        if (rootBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }

        View root = rootBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Falls back to defaultSceneName when the scene list or index is missing, the list is empty,
     * the index is out of range, or the scene's name is null. For example, 3 scenes with index 3
     * show the default. It is called from onResume and from the selection and scene list
     * observers.
     */
    public final void updateTitle() {
        List sceneList = (List)this.getViewModel().getScenes().getValue();
        String name;
        if (sceneList != null) {
            Integer selectedIndex = (Integer)this.getViewModel().getSelectedIndex().getValue();
            if (selectedIndex != null) {
                if (!((Collection)sceneList).isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(selectedIndex);
                    if (selectedIndex >= 0 && selectedIndex < sceneList.size()) {
                        name = ((Scene)sceneList.get(selectedIndex)).getName();
                    } else {
                        name = this.getString(ch.dalranex.esmartlive.R.string.defaultSceneName);
                    }
                } else {
                    name = this.getString(ch.dalranex.esmartlive.R.string.defaultSceneName);
                }

                if (name == null) {
                    name = this.getString(ch.dalranex.esmartlive.R.string.defaultSceneName);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                }
            } else {
                name = this.getString(ch.dalranex.esmartlive.R.string.defaultSceneName);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
            }

            if (name == null) {
                name = this.getString(ch.dalranex.esmartlive.R.string.defaultSceneName);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
            }
        } else {
            name = this.getString(ch.dalranex.esmartlive.R.string.defaultSceneName);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
        }

        this.setToolbarTitle(name);
    }

    @Override
    public void onPause() {
        // Saves pending scene edits every time the screen pauses, before the base class handles
        // the pause.
        this.getViewModel().saveModifiedScene();
        super.onPause();
    }

    @Override
    public void onIconPicked(int iconId) {
        // Called by the picker opened with request code 2; the icon id goes straight to
        // setScenePic.
        this.getViewModel().setScenePic(iconId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is refreshed from cached values first. The full config requested next comes
        // back through the observers registered in onViewCreated.
        this.updateTitle();
        this.getViewModel().requestFullConfig();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Menu events are subscribed before the data observers, and both use the view lifecycle
        // owner.
        super.onViewCreated(view, savedInstanceState);
        // equals and hashCode compare the value of getFunctionDelegate(), so two observers for the same handler
        // count as equal.
        final class SettingsMenuObserver implements Observer, FunctionAdapter {
            @Override
            public final Function getFunctionDelegate() {
                // A new reference object is built on each call, so equality depends on how these
                // references compare, not on object identity.
                return new FunctionReferenceImpl(1, ScenesConfigurationFragment.this, ScenesConfigurationFragment.class, "handleSettingMenuClicked",
                        "handleSettingMenuClicked(Lch/dalranex/esmartlive/newui/ui/scenesconfiguration/SettingsMenu;)V",
                        0);
            }

            /**
             * A null event fails checkNotNullParameter before it reaches the dispatch.
             */
            public final void handle(SettingsMenu p0) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
                ScenesConfigurationFragment.this.handleSettingMenuClicked(p0);
            }

            @Override
            public void onChanged(Object value) {
                this.handle((SettingsMenu)value);
            }

            @Override
            public final boolean equals(Object other) {
                return other instanceof Observer && other instanceof FunctionAdapter ? kotlin.jvm.internal.Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
            }

            @Override
            public final int hashCode() {
                return this.getFunctionDelegate().hashCode();
            }
        }
        SettingsMenuObserver settingsMenuObserver = new SettingsMenuObserver();
        ((LiveData)this.getViewModel().getEvents()).observe((LifecycleOwner)this.getViewLifecycleOwner(), (Observer)settingsMenuObserver);
        this.observeViewModel();
    }

    @Override
    public String getFooterTitle() {
        // A fixed identifier, not a localized string.
        return "ScenesConfigurationScreen";
    }

    @Override
    public PanelState getInitialState() {
        // The screen opens expanded; onStateChanged flips between the two scenes-config states.
        return PanelState.SCENES_CONFIG_EXPANDED;
    }

    @Override
    public String getSubtitle() {
        // Always the default scene name, whatever is selected; the selected scene's name goes to
        // the toolbar title through updateTitle.
        String subtitle = this.getString(ch.dalranex.esmartlive.R.string.defaultSceneName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
        return subtitle;
    }

    @Override
    public void onStateChanged(PanelState menuButtonType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuButtonType, "menuButtonType");
        PanelState menuState;
        // Moves the footer to the opposite state, so EXPANDED becomes COLLAPSED and COLLAPSED
        // becomes EXPANDED. Any other PanelState throws IllegalStateException before the footer or
        // the view model changes.
        switch (menuButtonType) {
            case SCENES_CONFIG_EXPANDED:
                menuState = PanelState.SCENES_CONFIG_COLLAPSED;
                break;
            case SCENES_CONFIG_COLLAPSED:
                menuState = PanelState.SCENES_CONFIG_EXPANDED;
                break;
            default:
                throw new IllegalStateException("Show only have those two buttons");
        }

        this.setFooterState(menuState);
        // The view model toggles its own flag rather than being given menuState.
        this.getViewModel().toggleExpanded();
    }

    /**
     * Holds the factory method behind newInstance.
     */
    public static final class Companion {
        public final ScenesConfigurationFragment createInstance() {
            return new ScenesConfigurationFragment();
        }

        /**
         * The marker argument is ignored; the static field passes null to reach the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
