package app.scenes.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.x_2;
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

import ea.g_2;
import ea.h_2;
import ea.k_2;
import ea.s_2;

import da.l_2;

import s9.f_2;
import s9.r_2;

import sb.b_2;
import sb.c_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Screen for editing scenes. It shows the scene tree in a grid, turns settings-menu events into
 * dialogs and passes dialog results to the view model. Request codes tie each dialog back to its
 * handler: 1 is rename, 2 is icon and 3 is create.
 */
public final class ScenesConfigurationFragment extends HiltBaseFragment implements InputDialogFragment.OnInputSubmitListener, SceneIconPickerDialogFragment.IconPickerListener {

    private GridLayoutManagerWithSmoothScroller sceneNodesLayoutManager;
    /**
     * This default holds only until setupRecyclerView reads the scenesColumns resource. spanFor
     * returns it for a full-width row.
     */
    private int columnCount = 2;
    private SceneIconSelectionHolder sceneNodeTreeViewAdapter;
    public SceneTreeBuilder sceneNodeTreeBinderUtils;
    private ScenesBinding binding;
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the last non-null list from getFloors2, so the selected-index and scenes observers can
     * rebuild the tree without a new floors value.
     */
    private ArrayList scenes = new ArrayList();
    /**
     * Store, extras and factory all come from the hosting activity, so this view model is scoped
     * to the activity, not to this fragment.
     */
    private final f_2 viewModel$delegate = u0_2.b(this, s_2.b(ScenesConfigurationViewModel.class), new ViewModelStoreProvider(this), new ViewModelExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    // Floors and rooms fill a whole row, scene nodes take a single column.
    private final int spanFor(int position) {
        // Position 0 always gets the full row without looking at the adapter.
        if (position <= 0) {
            return this.columnCount;
        }
        c_2 adapter = this.sceneNodeTreeViewAdapter;
        if (adapter == null) {
            ea.l_2.u("sceneNodeTreeViewAdapter");
            adapter = null;
        }

        Object node = adapter.F().get(position);
        ea.l_2.e(node, "get(...)");
        b_2 treeNode = (b_2)node;
        if (treeNode.e() instanceof FloorItem) {
            return this.columnCount;
        } else if (treeNode.e() instanceof RoomItem) {
            return this.columnCount;
        } else {
            // Any other node type also falls back to the full row. With columnCount 3, three scene
            // nodes share one row.
            return treeNode.e() instanceof SceneNodeItem ? 1 : this.columnCount;
        }
    }

    private final ScenesConfigurationViewModel getViewModel() {
        return (ScenesConfigurationViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Each menu entry opens its own dialog. The results come back later through onSubmit or
     * onIconPicked.
     */
    private final void handleSettingMenuClicked(SettingsMenu item) {
        r_2 result;
        switch (item) {
            case Icon:
                this.showIconPicker();
                result = r_2.a;
                break;
            case Name:
                this.showRenameSceneDialog();
                result = r_2.a;
                break;
            case Delete:
                this.showDeleteSceneDialog();
                result = r_2.a;
                break;
            case Add:
                this.showAddSceneDialog();
                result = r_2.a;
                break;
            default:
                // Any SettingsMenu value without a case here throws.
                throw new NoWhenBranchMatchedException();
        }

        ObjectUtils.identity(result);
    }


    public static final ScenesConfigurationFragment newInstance() {
        return Companion.createInstance();
    }

    private final void showAddSceneDialog() {
        String title = this.v0(ch.dalranex.esmartlive.R.string.addSceneTitle);
        ea.l_2.e(title, "getString(...)");
        String message = this.v0(ch.dalranex.esmartlive.R.string.addSceneMessage);
        ea.l_2.e(message, "getString(...)");
        // Request code 3 sends the submitted text to createScene in onSubmit.
        FragmentDialogs.showDialogWithArgs(this.Q(), "CREATE_NAME_DIALOG_TAG", title, message, null).n2(this, 3);
    }

    /**
     * Shows nothing unless scenes are loaded, an index is selected and that index lies inside the
     * list. For scenes [A, B] with index 2, no dialog appears.
     */
    private final void showDeleteSceneDialog() {
        List sceneList = (List)this.getViewModel().getScenes().g();
        if (sceneList != null) {
            Integer selectedIndex = (Integer)this.getViewModel().getSelectedIndex().g();
            if (selectedIndex != null) {
                if (!((Collection)sceneList).isEmpty()) {
                    ea.l_2.c(selectedIndex);
                    if (selectedIndex >= 0 && selectedIndex < sceneList.size()) {
                        String sceneName = ((Scene)sceneList.get(selectedIndex)).getName();
                        String title = this.w0(ch.dalranex.esmartlive.R.string.deleteSceneTitle, sceneName);
                        ea.l_2.e(title, "getString(...)");
                        String message = this.w0(ch.dalranex.esmartlive.R.string.deleteSceneMessage, sceneName);
                        ea.l_2.e(message, "getString(...)");
                        (new AlertDialog.Builder(this.Y1())).setTitle((CharSequence)title).setMessage((CharSequence)message).setNegativeButton(17039360, (android.content.DialogInterface.OnClickListener)null).setPositiveButton(ch.dalranex.esmartlive.R.string.deleteButton, (android.content.DialogInterface.OnClickListener)(dialogInterface, which) -> onDeleteConfirmed(this, dialogInterface, which)).create().show();
                    }
                }
            }
        }

    }

    /**
     * deleteScene takes no argument, so the view model decides at confirm time which scene goes,
     * not the name shown in the dialog.
     */
    private static final void onDeleteConfirmed(ScenesConfigurationFragment this$0, DialogInterface dialogInterface, int which) {
        ea.l_2.f(this$0, "this$0");
        this$0.getViewModel().deleteScene();
    }

    private final void showIconPicker() {
        SceneIconPickerDialogFragment iconPicker = new SceneIconPickerDialogFragment();
        // Request code 2. The chosen icon arrives through onIconPicked.
        iconPicker.n2(this, 2);
        iconPicker.J2(this.Z1(), "PICK_ICON_DIALOG_TAG");
    }

    /**
     * Uses the same guards as deletion. Request code 1 sends the submitted text to renameScene.
     */
    private final void showRenameSceneDialog() {
        List sceneList = (List)this.getViewModel().getScenes().g();
        if (sceneList != null) {
            Integer selectedIndex = (Integer)this.getViewModel().getSelectedIndex().g();
            if (selectedIndex != null) {
                if (!((Collection)sceneList).isEmpty()) {
                    ea.l_2.c(selectedIndex);
                    if (selectedIndex >= 0 && selectedIndex < sceneList.size()) {
                        String sceneName = ((Scene)sceneList.get(selectedIndex)).getName();
                        String title = this.w0(ch.dalranex.esmartlive.R.string.renameSceneTitle, sceneName);
                        ea.l_2.e(title, "getString(...)");
                        FragmentDialogs.showDialogWithArgs(this.Q(), "EDIT_NAME_DIALOG_TAG", title, null, sceneName).n2(this, 1);
                    }
                }
            }
        }

    }

    /**
     * All three observers rebuild the tree with buildTree(selectedIndex, scenes). When no index is
     * set yet, -1 is passed.
     */
    private final void observeViewModel() {
        final class SceneListObserver extends ea.m_2 implements l_2 {
            SceneListObserver() {
                super(1);
            }

            public final void update(ArrayList list) {
                // A null list keeps the previous one, so the tree is rebuilt from the last known
                // data.
                if (list != null) {
                    ScenesConfigurationFragment.this.scenes = list;
                }
                c_2 adapter = ScenesConfigurationFragment.this.sceneNodeTreeViewAdapter;
                if (adapter == null) {
                    ea.l_2.u("sceneNodeTreeViewAdapter");
                    adapter = null;
                }
                SceneTreeBuilder treeBuilder = ScenesConfigurationFragment.this.getSceneNodeTreeBinderUtils();
                Number index = (Integer)ScenesConfigurationFragment.this.getViewModel().getSelectedIndex().g();
                adapter.H(treeBuilder.buildTree((index == null ? Integer.valueOf(-1) : index).intValue(), ScenesConfigurationFragment.this.scenes));
            }

            @Override
            public Object invoke(Object value) {
                this.update((ArrayList)value);
                return r_2.a;
            }
        }

        final class SelectedIndexObserver extends ea.m_2 implements l_2 {
            SelectedIndexObserver() {
                super(1);
            }

            public final void update(Integer index) {
                ScenesConfigurationFragment.this.updateTitle();
                ea.l_2.c(index);
                // A negative index refreshes only the title and leaves the tree as it is.
                if (index.intValue() >= 0) {
                    c_2 adapter = ScenesConfigurationFragment.this.sceneNodeTreeViewAdapter;
                    if (adapter == null) {
                        ea.l_2.u("sceneNodeTreeViewAdapter");
                        adapter = null;
                    }
                    adapter.H(ScenesConfigurationFragment.this.getSceneNodeTreeBinderUtils().buildTree(index, ScenesConfigurationFragment.this.scenes));
                }
            }

            @Override
            public Object invoke(Object value) {
                this.update((Integer)value);
                return r_2.a;
            }
        }

        final class ScenesStateObserver extends ea.m_2 implements l_2 {
            ScenesStateObserver() {
                super(1);
            }

            public final void update(List list) {
                ScenesConfigurationFragment.this.updateTitle();
                // The first scenes value ends the loading state set in onCreateView.
                ScenesConfigurationFragment.this.getViewModel().setLoading(false);
                c_2 adapter = ScenesConfigurationFragment.this.sceneNodeTreeViewAdapter;
                if (adapter == null) {
                    ea.l_2.u("sceneNodeTreeViewAdapter");
                    adapter = null;
                }
                SceneTreeBuilder treeBuilder = ScenesConfigurationFragment.this.getSceneNodeTreeBinderUtils();
                Number index = (Integer)ScenesConfigurationFragment.this.getViewModel().getSelectedIndex().g();
                adapter.H(treeBuilder.buildTree((index == null ? Integer.valueOf(-1) : index).intValue(), ScenesConfigurationFragment.this.scenes));
            }

            @Override
            public Object invoke(Object value) {
                this.update((List)value);
                return r_2.a;
            }
        }

        SceneListObserver sceneListObserver = new SceneListObserver();
        ((LiveData)this.getViewModel().getFloors2()).j((androidx.lifecycle.q_2)this.B0(), (x_2)(new FunctionObserver(sceneListObserver)));
        SelectedIndexObserver selectedIndexObserver = new SelectedIndexObserver();
        ((LiveData)this.getViewModel().getSelectedIndex()).j((androidx.lifecycle.q_2)this.B0(), (x_2)(new FunctionObserver(selectedIndexObserver)));
        ScenesStateObserver scenesStateObserver = new ScenesStateObserver();
        ((LiveData)this.getViewModel().getScenes()).j((androidx.lifecycle.q_2)this.B0(), (x_2)(new FunctionObserver(scenesStateObserver)));
    }

    /**
     * Reads binding and sceneNodeTreeBinderUtils, so it must run after inflation and injection.
     */
    private final void setupRecyclerView() {
        // Must be set before the layout manager is built and before spanFor runs. Otherwise
        // full-row spans would use the default 2 against a grid of a different width.
        this.columnCount = this.p0().getInteger(ch.dalranex.esmartlive.R.integer.scenesColumns);
        this.sceneNodesLayoutManager = new GridLayoutManagerWithSmoothScroller(this.W(), this.columnCount, 0.75F);
        GridLayoutManagerWithSmoothScroller layoutManager = this.sceneNodesLayoutManager;
        if (layoutManager == null) {
            ea.l_2.u("sceneNodesLayoutManager");
            layoutManager = null;
        }

        // The span lookup reads the adapter, which is created further down in this method before
        // any layout pass can ask for spans.
        layoutManager.n3((GridLayoutManager.c_2)(new GridLayoutManager.c_2() {
            @Override
            public int getSpanSize(int position) {
                return spanFor(position);
            }
        }));
        ScenesBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            ea.l_2.u("binding");
            layoutBinding = null;
        }

        RecyclerView recyclerView = layoutBinding.recyclerView;
        GridLayoutManagerWithSmoothScroller nodesLayoutManager = this.sceneNodesLayoutManager;
        if (nodesLayoutManager == null) {
            ea.l_2.u("sceneNodesLayoutManager");
            nodesLayoutManager = null;
        }

        recyclerView.setLayoutManager(nodesLayoutManager);
        // The adapter receives every binder from the tree builder up front.
        this.sceneNodeTreeViewAdapter = new SceneIconSelectionHolder(this.getSceneNodeTreeBinderUtils().getAllBinders());
        ScenesBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            ea.l_2.u("binding");
            adapterBinding = null;
        }

        RecyclerView adapterRecyclerView = adapterBinding.recyclerView;
        SceneIconSelectionHolder treeAdapter = this.sceneNodeTreeViewAdapter;
        if (treeAdapter == null) {
            ea.l_2.u("sceneNodeTreeViewAdapter");
            treeAdapter = null;
        }

        adapterRecyclerView.setAdapter(treeAdapter);
        ScenesBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            ea.l_2.u("binding");
            scrollBinding = null;
        }

        scrollBinding.recyclerView.k(new ScenesScrollListener());
    }

    @Override
    public void onSubmit(androidx.fragment.app.m_2 fragment, String inputText, int requestCode) {
        ea.l_2.f(fragment, "fragment");
        ea.l_2.f(inputText, "inputText");
        // Only codes 1 and 3 carry text. Any other request code is ignored.
        if (requestCode == 1) {
            this.getViewModel().renameScene(inputText);
        } else if (requestCode == 3) {
            this.getViewModel().createScene(inputText);
        }

    }

    /**
     * Set through ScenesConfigInjector. It must be injected before setupRecyclerView or any
     * observer reads it.
     */
    public final SceneTreeBuilder getSceneNodeTreeBinderUtils() {
        SceneTreeBuilder treeBuilder = this.sceneNodeTreeBinderUtils;
        if (treeBuilder == null) {
            ea.l_2.u("sceneNodeTreeBinderUtils");
            return null;
        } else {
            return treeBuilder;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ea.l_2.f(inflater, "inflater");
        // attachToRoot is false because the returned root is attached by the fragment machinery.
        ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(inflater, ch.dalranex.esmartlive.R.layout.scenes_layout, container, false);
        ea.l_2.e(inflated, "inflate(...)");
        this.binding = (ScenesBinding)inflated;
        ScenesBinding ownerBinding = this.binding;
        if (ownerBinding == null) {
            ea.l_2.u("binding");
            ownerBinding = null;
        }

        ownerBinding.setLifecycleOwner((androidx.lifecycle.q_2)this.B0());
        ScenesBinding modelBinding = this.binding;
        if (modelBinding == null) {
            ea.l_2.u("binding");
            modelBinding = null;
        }

        modelBinding.setViewModel(this.getViewModel());
        // Must follow the binding assignment above, since it reads binding.recyclerView.
        this.setupRecyclerView();
        // Cleared again when the scenes observer first fires.
        this.getViewModel().setLoading(true);
        ScenesBinding rootBinding = this.binding;
        if (rootBinding == null) {
            ea.l_2.u("binding");
            rootBinding = null;
        }

        View root = rootBinding.getRoot();
        ea.l_2.e(root, "getRoot(...)");
        return root;
    }

    /**
     * Shows the selected scene's name. A null list, null or out-of-range index, empty list or null
     * name falls back to defaultSceneName. With [A, B], index 1 gives "B" and index -1 gives the
     * default.
     */
    public final void updateTitle() {
        List sceneList = (List)this.getViewModel().getScenes().g();
        String name;
        if (sceneList != null) {
            Integer selectedIndex = (Integer)this.getViewModel().getSelectedIndex().g();
            if (selectedIndex != null) {
                if (!((Collection)sceneList).isEmpty()) {
                    ea.l_2.c(selectedIndex);
                    if (selectedIndex >= 0 && selectedIndex < sceneList.size()) {
                        name = ((Scene)sceneList.get(selectedIndex)).getName();
                    } else {
                        name = this.v0(ch.dalranex.esmartlive.R.string.defaultSceneName);
                    }
                } else {
                    name = this.v0(ch.dalranex.esmartlive.R.string.defaultSceneName);
                }

                if (name == null) {
                    name = this.v0(ch.dalranex.esmartlive.R.string.defaultSceneName);
                    ea.l_2.e(name, "getString(...)");
                }
            } else {
                name = this.v0(ch.dalranex.esmartlive.R.string.defaultSceneName);
                ea.l_2.e(name, "getString(...)");
            }

            if (name == null) {
                name = this.v0(ch.dalranex.esmartlive.R.string.defaultSceneName);
                ea.l_2.e(name, "getString(...)");
            }
        } else {
            name = this.v0(ch.dalranex.esmartlive.R.string.defaultSceneName);
            ea.l_2.e(name, "getString(...)");
        }

        this.setSubtitle(name);
    }

    @Override
    public void l1() {
        // Pending scene edits are saved before the superclass call.
        this.getViewModel().saveModifiedScene();
        super.l1();
    }

    @Override
    public void onIconPicked(int iconId) {
        this.getViewModel().setScenePic(iconId);
    }

    @Override
    public void q1() {
        super.q1();
        // Runs after the superclass call, and the title is set before the full config is
        // requested.
        this.updateTitle();
        this.getViewModel().requestFullConfig();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ea.l_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // equals and hashCode compare the value of a(), so two observers for the same handler
        // count as equal.
        final class SettingsMenuObserver implements x_2, h_2 {
            @Override
            public final s9.c_2 a() {
                return new k_2(1, ScenesConfigurationFragment.this, ScenesConfigurationFragment.class, "handleSettingMenuClicked",
                        "handleSettingMenuClicked(Lch/dalranex/esmartlive/newui/ui/scenesconfiguration/SettingsMenu;)V",
                        0);
            }

            public final void handle(SettingsMenu p0) {
                ea.l_2.f(p0, "p0");
                ScenesConfigurationFragment.this.handleSettingMenuClicked(p0);
            }

            @Override
            public void onChanged(Object value) {
                this.handle((SettingsMenu)value);
            }

            @Override
            public final boolean equals(Object other) {
                return other instanceof x_2 && other instanceof h_2 ? ea.l_2.a(this.a(), ((h_2)other).a()) : false;
            }

            @Override
            public final int hashCode() {
                return this.a().hashCode();
            }
        }
        SettingsMenuObserver settingsMenuObserver = new SettingsMenuObserver();
        ((LiveData)this.getViewModel().getEvents()).j((androidx.lifecycle.q_2)this.B0(), (x_2)settingsMenuObserver);
        this.observeViewModel();
    }

    @Override
    public String getFooterTitle() {
        return "ScenesConfigurationScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.SCENES_CONFIG_EXPANDED;
    }

    /**
     * Static fallback. updateTitle replaces it through setSubtitle once data is known.
     */
    @Override
    public String getSubtitle() {
        String subtitle = this.v0(ch.dalranex.esmartlive.R.string.defaultSceneName);
        ea.l_2.e(subtitle, "getString(...)");
        return subtitle;
    }

    @Override
    public void onStateChanged(PanelState menuButtonType) {
        ea.l_2.f(menuButtonType, "menuButtonType");
        PanelState menuState;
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
        this.getViewModel().toggleExpanded();
    }

    public static final class Companion {
        /**
         * Takes no arguments, so the new fragment carries no arguments.
         */
        public final ScenesConfigurationFragment createInstance() {
            return new ScenesConfigurationFragment();
        }

        public Companion(g_2 $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
