/*
 * Converts between integer access codes 0 to 3 and the AccessType singletons in both directions,
 * with the no-argument constructor marked for injection.
 */
package ch.dalranex.esmartlive.model.scenes.api.mappers;

import ch.dalranex.esmartlive.model.scenes.api.AccessType;

import app.mapping.BidirectionalMapper;

import javax.inject.Inject;

public final class AccessTypeMapper implements BidirectionalMapper<Integer, AccessType> {

    @Inject
    public AccessTypeMapper() {

    }

    /**
     * Null or any code outside 0 to 3 leaves result null; case 3 gives EditableButNotRemovable, a
     * level that AccessTypeEnum does not list.
     */
    @Override
    public AccessType map(Integer item) {
        AccessType result = null;
        if (item != null ) {
            switch (item) {
                case 0 :
                    result = AccessType.Normal.INSTANCE;
                    break;

                case 1 :
                    result = AccessType.VisibleButNotModifiable.INSTANCE;
                    break;

                case 2 :
                    result = AccessType.NotVisible.INSTANCE;
                    break;

                case 3 :
                    result = AccessType.EditableButNotRemovable.INSTANCE;
                    break;
            }
        }
        return  result;
    }

    /**
     * Starts from 0, so null and any unrecognised AccessType both come back as 0, the same code as
     * Normal. Passing such a value through unmap and then map therefore turns it into Normal.
     */
    @Override
    public Integer unmap(AccessType item) {
        int value = 0;
        if (item!= null) {
            if (item.equals(AccessType.Normal.INSTANCE)) {
                value = 0;
            } else if (item.equals(AccessType.VisibleButNotModifiable.INSTANCE)) {
                value = 1;
            } else if (item.equals(AccessType.NotVisible.INSTANCE)) {
                value = 2;
            } else if (item.equals(AccessType.EditableButNotRemovable.INSTANCE)) {
                value = 3;
            }
        }
        return value;
    }

}
