/*
 * Activity-level state for group selection, exposed as LiveData. It holds the primary group, the
 * selected group and an edit-mode flag, and derives further streams from the repository. The
 * selected group's siblings are reloaded whenever the selection changes, and hasSelection and
 * hasMultiple are computed from the sizes of those sibling and child lists.
 */
package app.nodes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.NodeGroupRepository;

import ch.dalranex.esmartlive.model.NodeGroup;

import java.util.ArrayList;

public class GroupSelectionViewModel extends ViewModel {
    private final MutableLiveData primaryGroup;

    private final MutableLiveData selectedGroup;

    private final MutableLiveData editMode;

    NodeGroupRepository repository;

    public GroupSelectionViewModel(NodeGroupRepository repository) {
        this.primaryGroup = new MutableLiveData();
        this.selectedGroup = new MutableLiveData();
        this.editMode = new MutableLiveData();
        this.repository = repository;
    }

    public LiveData getHasSelection() {
        // True when the selected group has at least one sibling other than itself. Each call
        // builds a new mapped LiveData.
        return Transformations.map(this.getSelectedGroupLive(), list -> isNonEmpty((ArrayList) list));
    }

    public LiveData getPrimaryGroup() {
        return this.primaryGroup;
    }

    public LiveData getGroups() {
        return this.repository.getChildGroups();
    }

    public LiveData getSelectedGroup() {
        return this.selectedGroup;
    }

    public LiveData getSelectedGroupLive() {
        // switchMap drops the previous sibling query and starts a new one each time selectedGroup
        // receives a value.
        return Transformations.switchMap(this.selectedGroup, group -> loadChildren((NodeGroup) group));
    }

    public LiveData getEditMode() {
        return this.editMode;
    }

    private static Boolean isNonEmpty(ArrayList list) {
        // Equivalent to size > 0: an empty list gives 0 + 1 > 1, which is false.
        return list.size() + 1 > 1;
    }

    private LiveData loadChildren(NodeGroup group) {
        // Loads the children of the group's parent, leaving out the group itself, which gives its
        // siblings.
        return this.repository.getChildrenExcept(group.getParent(), group);
    }

    private static Boolean isMultiple(ArrayList list) {
        return list.size() > 1;
    }

    public void setPrimaryGroup(NodeGroup group) {
        this.primaryGroup.setValue(group);
    }

    public void setSelectedGroup(NodeGroup group) {
        this.selectedGroup.setValue(group);
    }

    public LiveData getHasMultiple() {
        return Transformations.map(this.getGroups(), list -> isMultiple((ArrayList) list));
    }

    public void toggleEditMode() {
        // A value that was never set counts as false, so the first toggle turns edit mode on.
        boolean enabled = this.editMode.getValue() != null ? ((Boolean) this.editMode.getValue()).booleanValue() : false;
        this.editMode.setValue(!enabled);
    }
}
