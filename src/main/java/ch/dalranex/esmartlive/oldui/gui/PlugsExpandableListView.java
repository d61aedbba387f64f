/*
 * Shows the node tree as a two-level list of lists: an outer expandable list whose groups are the
 * root's noTemp child groups, and, as the single child row of each, a nested expandable list of
 * that group's subgroups and their nodes. RootGroupAdapter builds one NestedExpandableListView
 * with its own NodeChildAdapter per outer group. NodeChildAdapter picks a node view class per
 * NodeType. Outer expand state lives per instance in collapsedGroups, which a group click updates
 * through the expand listener. Nested expand state lives in the static groupStates map, keyed by
 * outer group index and then inner group position, so it outlives each adapter rebuild. Both lists
 * measure to their full content height.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeCapability;
import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.model.NodeType;
import ch.dalranex.esmartlive.model.listeners.StructureListener;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import ch.dalranex.esmartlive.oldui.gui.nodes.VentilationNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.StateNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.BlindNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.DimmerNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.BinaryStateNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.CompactSwitchNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.SensorNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.SwitchNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.PulseNodeView;

import res.Colors;
import res.Dimens;
import res.Drawables;
import res.Ids;

import app.util.ParcelableBooleanArray;

import listeners.ExpandListener;

/**
 * Registers itself as its own group-click listener and as a structure listener while attached, so
 * a structure change rebuilds the whole adapter tree and then re-applies the stored outer and
 * nested expand states.
 */
public class PlugsExpandableListView extends ExpandableListView implements ExpandableListView.OnGroupClickListener, StructureListener {

    // Expanded state of the nested lists' groups, kept across adapter rebuilds
    private static SparseArray<SparseBooleanArray> groupStates = new SparseArray<>();
    /**
     * Replaced on every rebuild. It is read by setColapsedGroup and by the expand/collapse loops
     * to know how many outer groups to sync.
     */
    private RootGroupAdapter adapter;

    /**
     * Holds true for outer group positions the user collapsed; isGroupExpanded reads it as the
     * inverse.
     */
    private ParcelableBooleanArray collapsedGroups = new ParcelableBooleanArray();
    /**
     * Set to updateCollapsed by initAdapter. If replaced through setExpandListener, clicks no
     * longer update collapsedGroups unless the new listener does so.
     */
    private ExpandListener expandListener;

    public PlugsExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor, so adapter and expandListener are non-null before any click,
        // structure change or setColapsedGroup call.
        initAdapter();

    }

    /**
     * Shared by every instance and by each adapter built, which is why nested states survive
     * setAdapter calls.
     */
    static SparseArray<SparseBooleanArray> getGroupStates() {
        return groupStates;
    }

    private void initAdapter() {
        // The root is read at construction time; later structure changes are picked up through
        // onStructureChanged.
        setAdapter(adapter = new RootGroupAdapter(ESmartLiveApplication.getNodeTools().getRoot()));
        setOnGroupClickListener(this);
        // isGroupExpanded is overridden to read collapsedGroups, so this loop pushes the stored
        // state into the widget: with nothing stored, the stored state decides each group,
        // otherwise a recorded true collapses that position.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (isGroupExpanded(i)) {
                expandGroup(i);
            } else {
                collapseGroup(i);
            }
        }
        // Attached after the sync loop; expandGroup and collapseGroup calls here do not go through
        // onGroupClick, so they never feed back into collapsedGroups.
        setExpandListener((groupPosition, isExpanded) -> updateCollapsed(groupPosition, isExpanded));
    }

    private void updateCollapsed(int groupPosition, boolean isExpanded) {
        // Stores the inverse. For example, collapsing group 2 calls this with (2, false) and puts
        // 2 -> true, so isGroupExpanded(2) then returns false.
        collapsedGroups.put(groupPosition, !isExpanded);
    }

    public static void clearGroupStates() {
        // Takes effect only for adapters built afterwards; nested lists that already exist keep
        // their expand listeners, which write into the new map once it is in place.
        groupStates = new SparseArray<>();
    }

    public ParcelableBooleanArray getColapsedGroup() {
        // The result of clone() is cast back to ParcelableBooleanArray, so callers get that type
        // directly, for example to save with instance state.
        return (ParcelableBooleanArray) collapsedGroups.clone();
    }

    @Override
    public boolean isGroupExpanded(int groupPosition) {
        // Answers from collapsedGroups rather than from the widget, so the answer reflects the
        // stored state, which the sync loops then apply.
        return !collapsedGroups.get(groupPosition);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with removeListener in onDetachedFromWindow, so structure changes only reach this
        // view while it is on screen.
        ESmartLiveApplication.getTabletStructure().setListener(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super so no rebuild can start on a view that is being detached.
        ESmartLiveApplication.getTabletStructure().removeListener(this);
        super.onDetachedFromWindow();
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // parent is this list, so the overridden isGroupExpanded is used: an expanded group
        // reports false (about to collapse), a collapsed one reports true.
        if (parent.isGroupExpanded(groupPosition)) {
            expandListener.onExpandChanged(groupPosition, false);
        } else {
            expandListener.onExpandChanged(groupPosition, true);
        }
        // Returning false lets ExpandableListView perform the actual expand or collapse after the
        // state has been recorded.
        return false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height limit is always replaced by AT_MOST 0xffffff, so the parent never
        // bounds this list's height: it is as high as all its rows (its parent scrolls it).
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0xffffff, MeasureSpec.AT_MOST));
    }

    @Override
    public void onStructureChanged() {
        // A fresh RootGroupAdapter recreates every nested list; their inner states come back from
        // groupStates, and the outer states are re-applied by the loop below.
        setAdapter(adapter = new RootGroupAdapter(ESmartLiveApplication.getNodeTools().getRoot()));
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (isGroupExpanded(i)) {
                expandGroup(i);
            } else {
                collapseGroup(i);
            }
        }
    }

    public void setColapsedGroup(ParcelableBooleanArray colapsed) {
        // The given array is stored as is and applied at once to every current outer group;
        // positions it lacks take the default of isGroupExpanded.
        collapsedGroups = colapsed;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (isGroupExpanded(i)) {
                expandGroup(i);
            } else {
                collapseGroup(i);
            }
        }
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Outer adapter: group i is the root's i-th noTemp child group, and its only child row is the
     * nested list prebuilt in holders[i].
     */
    private class RootGroupAdapter extends BaseExpandableListAdapter {

        private NodeGroup root;
        /**
         * Indexed by outer group position and sized once in the constructor, while getGroupCount
         * reads root live on each call.
         */
        GroupHolder[] holders;

        private SparseArray<SparseBooleanArray> cache = new SparseArray<>();

        RootGroupAdapter(NodeGroup root) {
            this.root = root;
            int holdersNum = 0;
            for (int i = 0; i < root.getChildrenCount(NodeGroup.ChildrenType.noTemp); i++) {
                holdersNum += Math.min(1, ((NodeGroup) root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(i)).getChildrenCount(NodeGroup.ChildrenType.noTemp));
            }
            // One holder per outer group, including groups whose child count is zero; such a
            // holder's list is never requested, because getChildrenCount returns 0 for it.
            holders = new GroupHolder[getGroupCount()];
            for (int i = 0; i < holders.length; i++) {
                NestedExpandableListView list = new NestedExpandableListView(getContext());
                list.setId(Ids.nestedList);
                list.setFocusable(false);
                final int groupId = i;
                // The outer index groupId is captured so each nested list records its inner
                // positions under its own key in groupStates.
                list.setOnGroupExpandListener(i1 -> markExpanded(groupId, i1));
                list.setOnGroupCollapseListener(i1 -> markCollapsed(groupId, i1));
                list.setGroupIndicator(ContextCompat.getDrawable(getContext(), Drawables.groupIndicator));
                list.setIndicatorBounds(getContext().getResources().getDimensionPixelSize(Dimens.indicatorLeft), 0);
                list.setSmoothScrollbarEnabled(true);
                list.setVerticalScrollBarEnabled(false);
                list.setDivider(null);
                list.setPadding(getContext().getResources().getDimensionPixelSize(Dimens.listPadding), 0, 0, 0);
                NodeChildAdapter adapter = new NodeChildAdapter((NodeGroup) getGroup(i));
                // The adapter must be set before the expandGroup or collapseGroup calls below,
                // which address inner group positions.
                list.setAdapter(adapter);
                // Replays every stored inner position. The listeners are already attached, so each
                // replay rewrites the same value into groupStates.
                if (getGroupStates().get(groupId) != null) {
                    for (int j = 0; j < getGroupStates().get(groupId).size(); j++) {
                        int id = getGroupStates().get(groupId).keyAt(j);
                        if (getGroupStates().get(groupId).get(id))
                            list.expandGroup(id);
                        else
                            list.collapseGroup(id);
                    }
                }
                adapter.notifyDataSetChanged();
                // notifyDataSetChanged runs after the replay, and the list and adapter are then
                // kept together so getChildView can return the same list instance every time.
                holders[groupId] = new GroupHolder(list, adapter);
            }

        }

        /**
         * Creates the per-outer-group map on first use; markCollapsed follows the same pattern
         * with false.
         */
        private static void markExpanded(int id, int position) {
            if (getGroupStates().get(id) == null)
                getGroupStates().put(id, new SparseBooleanArray());
            getGroupStates().get(id).put(position, true);
        }

        private static void markCollapsed(int id, int position) {
            if (getGroupStates().get(id) == null)
                getGroupStates().put(id, new SparseBooleanArray());
            getGroupStates().get(id).put(position, false);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Walks two levels down: the outer group's noTemp child at childPosition, which is not
            // the nested list shown for that row.
            return ((NodeGroup) root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition)).getChildrenList(NodeGroup.ChildrenType.noTemp).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return ((NodeGroup) ((NodeGroup) root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition)).getChildrenList(NodeGroup.ChildrenType.noTemp).get(childPosition)).getId();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // childPosition is ignored because each group has at most one child. A group position
            // past the holders built at construction falls back to the last holder.
            if (groupPosition < holders.length)
                return holders[groupPosition].list;
            else
                return holders[holders.length - 1].list;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Caps the count at one row: a group with 5 noTemp subgroups gives min(1, 5) = 1 row
            // holding the nested list, and an empty group gives 0.
            return Math.min(1, ((NodeGroup) getGroup(groupPosition)).getChildrenCount(NodeGroup.ChildrenType.noTemp));
        }

        @Override
        public Object getGroup(int groupPosition) {
            return root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return root.getChildrenCount(NodeGroup.ChildrenType.noTemp);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return ((NodeGroup) root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition)).getId();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // Only labels created here are recycled, and they carry their GroupViewHolder as tag,
            // so the cast in the else branch relies on that pairing.
            if (convertView == null) {
                holder = new GroupViewHolder();
                holder.label = new GothamTextView(getContext());
                holder.label.setFocusable(false);
                holder.label.setSingleLine();
                holder.label.setEllipsize(TextUtils.TruncateAt.END);
                holder.label.setPadding(getContext().getResources().getDimensionPixelSize(Dimens.listPadding), 0, 0, 0);
                holder.label.setTextColor(ContextCompat.getColor(getContext(), Colors.groupText));
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(Dimens.groupTextSize));
                holder.label.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.label.setText(((NodeGroup) getGroup(groupPosition)).getName());
            return holder.label;
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            // A null observer is ignored here instead of being passed on to the base class.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public boolean hasStableIds() {
            // Ids come from NodeGroup.getId() for groups, and through getChildId for children, so
            // they follow the model objects rather than row positions.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Keeps a nested list and its adapter together for one outer group.
         */
        class GroupHolder {
            final NestedExpandableListView list;
            final NodeChildAdapter adapter;

            GroupHolder(NestedExpandableListView list, NodeChildAdapter adapter) {
                this.list = list;
                this.adapter = adapter;
            }
        }
    }

    /**
     * Tag object linking a recycled group label back to its holder; both adapters share it.
     */
    static class GroupViewHolder {
        GothamTextView label;
    }

    /**
     * Child row of the outer list. It is built only by RootGroupAdapter and never recycled,
     * because getChildView returns the same instance for a group on every call.
     */
    public class NestedExpandableListView extends ExpandableListView {

        public NestedExpandableListView(Context context) {
            super(context);
            // RootGroupAdapter sets the same indicator again after construction, together with its
            // bounds.
            setupIndicator();
        }

        private void setupIndicator() {
            setGroupIndicator(ContextCompat.getDrawable(getContext(), Drawables.groupIndicator));
        }


        // Measure at full content height so the nested list can sit inside the outer list
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0xffffff, MeasureSpec.AT_MOST));
        }
    }

    /**
     * Inner adapter for one outer group: its groups are that group's noTemp subgroups, and its
     * children are each subgroup's noTemp entries, drawn as node views.
     */
    public class NodeChildAdapter extends BaseExpandableListAdapter {
        private NodeGroup root;
        private SparseArray<SparseBooleanArray> cache = new SparseArray<>();

        /**
         * root here is an outer group, not the tree root.
         */
        NodeChildAdapter(NodeGroup root) {
            this.root = root;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return ((NodeGroup) root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition)).getChildrenList(NodeGroup.ChildrenType.noTemp).get(childPosition);
        }


        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return ((NodeGroup) ((NodeGroup) root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition)).getChildrenList(NodeGroup.ChildrenType.noTemp).get(childPosition)).getId();
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // Maps each NodeType to a view type in 0..8. PLUG and any type not listed both map to
            // 0, and so get a SwitchNodeView.
            if (NodeType.PLUG == ((Node) getChild(groupPosition, childPosition)).getType())
                return 0;
            if (NodeType.LIGHT == ((Node) getChild(groupPosition, childPosition)).getType())
                return 1;
            if (NodeType.DIMMER == ((Node) getChild(groupPosition, childPosition)).getType())
                return 2;
            if (NodeType.BLIND == ((Node) getChild(groupPosition, childPosition)).getType())
                return 3;
            if (NodeType.PULSE == ((Node) getChild(groupPosition, childPosition)).getType())
                return 4;
            if (NodeType.DOOR == ((Node) getChild(groupPosition, childPosition)).getType())
                return 5;
            if (NodeType.WINDOW == ((Node) getChild(groupPosition, childPosition)).getType())
                return 6;
            if (NodeType.VENTILATION == ((Node) getChild(groupPosition, childPosition)).getType())
                return 7;
            if (NodeType.MULTISENSOR == ((Node) getChild(groupPosition, childPosition)).getType())
                return 8;
            return 0;
        }

        @Override
        public int getChildTypeCount() {
            // Must equal the number of distinct values getChildType returns (0 through 8), because
            // the list keeps recycled views in separate pools by type.
            return 9;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Each case reuses convertView only when it is already the matching class and
            // otherwise creates one, then binds the current child to it.
            switch (getChildType(groupPosition, childPosition)) {
                case 0:
                // Shares the body with case 0, so any unexpected type value still yields a
                // SwitchNodeView.
                default:
                    if (convertView == null || !(convertView instanceof SwitchNodeView))
                        convertView = new SwitchNodeView(getContext(), parent);
                    ((SwitchNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                case 1:
                    if (convertView == null || !(convertView instanceof CompactSwitchNodeView))
                        convertView = new CompactSwitchNodeView(getContext(), parent);
                    ((CompactSwitchNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                case 2:
                    if (convertView == null || !(convertView instanceof DimmerNodeView))
                        convertView = new DimmerNodeView(getContext(), parent);
                    ((DimmerNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                case 3:
                    if (convertView == null || !(convertView instanceof BlindNodeView))
                        convertView = new BlindNodeView(getContext(), parent);
                    ((BlindNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                case 4:
                    if (convertView == null || !(convertView instanceof PulseNodeView))
                        convertView = new PulseNodeView(getContext(), parent);
                    ((PulseNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                case 5:
                    if (convertView == null || !(convertView instanceof BinaryStateNodeView))
                        convertView = new BinaryStateNodeView(getContext(), parent);
                    ((BinaryStateNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                case 6:
                    if (convertView == null || !(convertView instanceof StateNodeView))
                        convertView = new StateNodeView(getContext(), parent);
                    ((StateNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                case 7:
                    if (convertView == null || !(convertView instanceof VentilationNodeView))
                        convertView = new VentilationNodeView(getContext(), parent);
                    ((VentilationNodeView) convertView).updateNode((Node) getChild(groupPosition, childPosition));
                    break;
                // For a MULTISENSOR row the child is cast to NodeCapability and bound with
                // updateCapabilityNode instead of updateNode.
                case 8:
                    if (convertView == null || !(convertView instanceof SensorNodeView))
                        convertView = new SensorNodeView(getContext(), parent);
                    ((SensorNodeView) convertView).updateCapabilityNode((NodeCapability) getChild(groupPosition, childPosition));
                    break;
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A subgroup with a list of 3 entries reports 3. An empty one gets min(1, 0) = 0; a
            // null list with a positive count would report 1.
            return ((NodeGroup) getGroup(groupPosition)).getChildrenList(NodeGroup.ChildrenType.noTemp) != null && ((NodeGroup) getGroup(groupPosition)).getChildrenCount(NodeGroup.ChildrenType.noTemp) > 0 ?
                    ((NodeGroup) getGroup(groupPosition)).getChildrenCount(NodeGroup.ChildrenType.noTemp) :
                    Math.min(1, ((NodeGroup) getGroup(groupPosition)).getChildrenCount(NodeGroup.ChildrenType.noTemp));
        }


        @Override
        public Object getGroup(int groupPosition) {
            // Positions follow the order of the noTemp children list at the time of the call.
            return root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return root.getChildrenCount(NodeGroup.ChildrenType.noTemp);
        }


        @Override
        public long getGroupId(int groupPosition) {
            return ((NodeGroup) root.getChildrenList(NodeGroup.ChildrenType.noTemp).get(groupPosition)).getId();
        }

        @Override
        public int getGroupType(int groupPosition) {
            return super.getGroupType(groupPosition);
        }

        @Override
        public int getGroupTypeCount() {
            return super.getGroupTypeCount();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // Same label construction as the outer adapter's group view, so both levels have
            // matching headers.
            if (convertView == null) {
                holder = new GroupViewHolder();
                holder.label = new GothamTextView(getContext());
                holder.label.setFocusable(false);
                holder.label.setSingleLine();
                holder.label.setEllipsize(TextUtils.TruncateAt.END);
                holder.label.setPadding(getContext().getResources().getDimensionPixelSize(Dimens.listPadding), 0, 0, 0);
                holder.label.setTextColor(ContextCompat.getColor(getContext(), Colors.groupText));
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(Dimens.groupTextSize));
                holder.label.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.label.setText(((NodeGroup) getGroup(groupPosition)).getName());
            return holder.label;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            // Same null guard as the outer adapter: a null observer is dropped rather than passed
            // to the base class.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }
}
