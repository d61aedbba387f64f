/*
 * Value object for a scene holding a non-null name, a picture id and an id. Equality and hashing
 * cover all three fields, so two entries match only when every field does.
 */
package app.scenes.ui;

/**
 * Immutable scene entry with name, picture id and id.
 */
public final class SceneItem2 {
    private final String name;
    private final int pictureId;
    private final int id;

    public SceneItem2(String name, int pictureId, int id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.pictureId = pictureId;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getPictureId() {
        return pictureId;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "SceneItem(name=" + name + ", pictureId=" + pictureId + ", id=" + id + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields with factor 31 in declaration order; for a name hash h, pictureId 2 and
        // id 5 the result is 31*(31*h+2)+5.
        int hash = 0;
        hash = 31 * hash + name.hashCode();
        hash = 31 * hash + pictureId;
        hash = 31 * hash + id;
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SceneItem2)) {
            return false;
        }
        SceneItem2 o = (SceneItem2) other;
        // areEqual tolerates null, although the constructor already rejects a null name.
        return kotlin.jvm.internal.Intrinsics.areEqual(name, o.name) && pictureId == o.pictureId && id == o.id;
    }
}
