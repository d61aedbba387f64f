/*
 * Closed set of access levels a Scene can carry, built as a sealed class whose four nested final
 * subclasses each hold one shared INSTANCE.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public abstract sealed class AccessType {
    /**
     * With no permits clause, the sealed permits list is inferred from this file, and the private
     * constructor blocks any other subclass, so code can match on these four cases exhaustively.
     */
    private AccessType() {}

    public static final class Normal extends AccessType {
        /**
         * The constructor is private, so INSTANCE is the only object of this class that the code
         * creates, and comparing by reference is enough.
         */
        public static final Normal INSTANCE = new Normal();

        private Normal() {}
    }

    public static final class NotVisible extends AccessType {
        public static final NotVisible INSTANCE = new NotVisible();

        private NotVisible() {}
    }

    public static final class VisibleButNotModifiable extends AccessType {
        public static final VisibleButNotModifiable INSTANCE = new VisibleButNotModifiable();

        private VisibleButNotModifiable() {}
    }

    public static final class EditableButNotRemovable extends AccessType {
        public static final EditableButNotRemovable INSTANCE = new EditableButNotRemovable();

        private EditableButNotRemovable() {}
    }
}
