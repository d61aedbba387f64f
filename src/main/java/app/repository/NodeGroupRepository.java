/*
 * Exposes the children of a node group held by StructureLiveData: getChildGroups re-derives the
 * full child list on every emission of the source, while getChildrenExcept computes a one-off
 * filtered list.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;

import app.livedata.StructureLiveData;
import ch.dalranex.esmartlive.model.NodeGroup;

import java.util.ArrayList;

public class NodeGroupRepository {
    StructureLiveData groupSource;

    public NodeGroupRepository(StructureLiveData groupSource) {
        this.groupSource = groupSource;
    }

    private static ArrayList toChildList(NodeGroup nodeGroup) {
        return new ArrayList(nodeGroup.getChildrenList(NodeGroup.ChildrenType.all));
    }

    public LiveData getChildGroups() {
        // Each emission produces a new ArrayList copy, so observers receive a separate list object
        // each time.
        return Transformations.map(getGroupSource(), nodeGroup -> toChildList((NodeGroup) nodeGroup));
    }

    public LiveData getGroupSource() {
        return this.groupSource;
    }

    /**
     * Compares by reference, so an equal but distinct instance is kept; the value is set once,
     * needs the main thread, and doesn't follow later changes to the group.
     */
    public LiveData getChildrenExcept(NodeGroup childGroup, NodeGroup exceptedChild) {
        MediatorLiveData mediator = new MediatorLiveData();
        ArrayList childList = new ArrayList();

        for (NodeGroup child : childGroup.getChildrenList(NodeGroup.ChildrenType.all)) {
            if (child != exceptedChild) {
                childList.add(child);
            }
        }

        mediator.setValue(childList);
        return mediator;
    }
}
