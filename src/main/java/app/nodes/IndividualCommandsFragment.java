/*
 * Screen that shows groups and nodes in a grid and keeps the list's scroll position in step with
 * the activity-wide group selection in both directions. When the user scrolls, the first visible
 * row sets the primary or selected group. When another view selects a group, the list scrolls to
 * it. Two flags driven by the scroll state stop each direction from echoing the other.
 * onCreateView must run before onActivityCreated, because the observers use the binding and
 * adapter it creates.
 */
package app.nodes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IndividualCommandsBaseBinding;
import app.res2.IntegerIds;
import app.res2.IdResIds;
import app.res2.StringValueIds;
import app.ui.nodes.GroupItem;
import app.ui.nodes.NodeGroupItem;
import app.ui.nodes.NodeItem;
import app.ui.nodes.NodeTreeBuilder;

import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.newui.gui.GridLayoutManagerWithSmoothScroller;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.individualcommands.IndividualCommandsViewModel;

import java.util.ArrayList;
import java.util.List;

import app.scene.tree.TreeNode;

public class IndividualCommandsFragment extends HiltFragmentBase {
    private int spanCount = 2;

    private CommandsAdapter adapter;

    private IndividualCommandsBaseBinding binding;

    private GridLayoutManagerWithSmoothScroller layoutManager;

    private GroupSelectionViewModel groupViewModel;

    private IndividualCommandsViewModel viewModel;

    // true while the user scrolls the list
    private boolean selectionActive;

    // true while the list scrolls to a group chosen elsewhere
    private boolean pendingSelection;

    public IndividualCommandsFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // This ViewModel is scoped to the fragment, while the group ViewModel below is scoped to
        // the activity and so is shared with other fragments of the same activity.
        this.viewModel = (IndividualCommandsViewModel) new ViewModelProvider(this, this.viewModelFactory).get(IndividualCommandsViewModel.class);
        this.binding.setCommandsViewModel(this.viewModel);
        this.groupViewModel = (GroupSelectionViewModel) new ViewModelProvider(this.getActivity(), this.viewModelFactory).get(GroupSelectionViewModel.class);
        this.binding.setViewModel(this.groupViewModel);
        this.bindObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        (this.binding = (IndividualCommandsBaseBinding) DataBindingUtil.inflate(inflater, IdResIds.individual_commands_fragment, container, false)).setLifecycleOwner(this);
        // Needs the binding created on the line above.
        this.setupRecycler();
        return this.binding.getRoot();
    }

    private void setupRecycler() {
        // The span count comes from resources, so the number of columns can differ between
        // configurations.
        this.spanCount = getResources().getInteger(IntegerIds.gridSpanCount);
        this.layoutManager = new GridLayoutManagerWithSmoothScroller(getContext(), this.spanCount, 0.75F);
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return computeSpan(position);
            }
        });
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new CommandsAdapter(NodeTreeBuilder.createAdapters());
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView reports 0 for idle, 1 for dragging by the user and 2 for settling.
                setSelectionState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only user-driven scrolling writes the selection back; a scroll started by
                // scrollToGroup leaves it alone.
                if (isSelectionLocked()) {
                    syncSelectionWithLayout();
                }
            }
        });
    }

    private void bindObservers() {
        this.viewModel.getGroups().observe(getViewLifecycleOwner(), groups -> {
            // Loading is cleared only after the new nodes are in the adapter.
            this.adapter.setNodes(NodeTreeBuilder.buildGroupItems((ArrayList) groups));
            this.viewModel.setLoading(false);
        });
        this.groupViewModel.getSelectedGroup().observe(getViewLifecycleOwner(), group -> {
            // While the user is scrolling, this fragment sets the selection itself, so scrolling
            // here would fight the user's gesture.
            if (!this.isSelectionLocked()) {
                this.scrollToGroup((NodeGroup) group);
            }
        });
    }

    private void scrollToGroup(NodeGroup group) {
        // Marks the scroll as programmatic so onScrolled does not write intermediate rows back
        // into the selection; setSelectionState clears the mark when the list goes idle or the
        // user drags.
        this.pendingSelection = true;
        int index = this.adapter.positionOf(group);
        // index > 0 keeps index - 1 in range. For example, a match at 5 with a GroupItem at 4
        // scrolls to 4, so the header stays visible.
        if (index > 0 && this.adapter.getDisplayedNodes().size() > 0) {
            List items = this.adapter.getDisplayedNodes();
            // scroll to the group header right above the item, if there is one
            if (((TreeNode) items.get(index - 1)).getItem() instanceof GroupItem) {
                this.binding.recyclerView.smoothScrollToPosition(index - 1);
                return;
            }
        }

        this.binding.recyclerView.smoothScrollToPosition(index);
    }

    private int computeSpan(int position) {
        // Row 0 always spans the full width. Group and node-group rows are full-width headers.
        // Each node item takes one cell, so with a span count of 2 the nodes sit two to a row.
        if (position > 0) {
            List items = this.adapter.getDisplayedNodes();
            TreeNode item = (TreeNode) items.get(position);
            if (item.getItem() instanceof GroupItem) {
                return this.spanCount;
            }

            if (item.getItem() instanceof NodeGroupItem) {
                return this.spanCount;
            }

            if (item.getItem() instanceof NodeItem) {
                return 1;
            }
        }

        return this.spanCount;
    }

    /**
     * Idle or dragging ends any programmatic scroll. Settling keeps the pending flag, so a fling
     * after scrollToGroup stays programmatic.
     */
    private void setSelectionState(int state) {
        switch (state) {
            case 0:
                this.selectionActive = false;
                this.pendingSelection = false;
                break;
            case 1:
                this.selectionActive = true;
                this.pendingSelection = false;
                break;
            default:
                this.selectionActive = true;
                break;
        }

    }

    /**
     * Locked means the user is scrolling and no programmatic scroll is under way.
     */
    private boolean isSelectionLocked() {
        return this.selectionActive && !this.pendingSelection;
    }

    private void syncSelectionWithLayout() {
        int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
        // Skips row 0 and the -1 returned when no row is visible.
        if (firstVisible > 0) {
            List items = this.adapter.getDisplayedNodes();
            TreeNode item = (TreeNode) items.get(firstVisible);
            if (item.getItem() instanceof GroupItem) {
                // A group header sets only the primary group.
                this.groupViewModel.setPrimaryGroup(((GroupItem) item.getItem()).getGroup());
            } else if (item.getItem() instanceof NodeGroupItem) {
                this.groupViewModel.setSelectedGroup(((NodeGroupItem) item.getItem()).getGroup());
            } else if (item.getItem() instanceof NodeItem) {
                // A node sets both levels: its parent becomes the selected group and that parent's
                // parent becomes the primary group.
                NodeItem nodeItem = (NodeItem) item.getItem();
                this.groupViewModel.setPrimaryGroup(nodeItem.getNode().getParent().getParent());
                this.groupViewModel.setSelectedGroup(nodeItem.getNode().getParent());
            }
        }

    }

    public static IndividualCommandsFragment newInstance() {
        return new IndividualCommandsFragment();
    }

    @Override
    public String getFooterTitle() {
        return "IndividualCommandsScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.NONE;
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.individualCommandsTitle);
    }

    @Override
    public void onStateChanged(PanelState state) {}
}
