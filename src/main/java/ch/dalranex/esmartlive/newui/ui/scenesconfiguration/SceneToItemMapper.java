/*
 * Maps a list of Scene objects to SceneItem2 entries in the same order, for display in the scene
 * list. The shared INSTANCE is passed to Transformations.map. Its untyped invoke casts the
 * argument to List and delegates to map.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import ch.dalranex.esmartlive.model.scenes.api.Scene;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.scenes.ui.SceneItem2;

final class SceneToItemMapper extends Lambda implements Function1 {
    public static final SceneToItemMapper INSTANCE;

    @Override
    public Object invoke(Object p1) {
        return this.map((List) p1);
    }

    static {
        SceneToItemMapper sceneToItemMapper = new SceneToItemMapper();
        INSTANCE = sceneToItemMapper;
    }

    SceneToItemMapper(){
        super(1);
    }

    public final List map(List scenes) {
        // A null list fails here instead of producing an empty result.
        Intrinsics.checkNotNull(scenes);
        List sceneList = (List)((Iterable)scenes);
        // The output list is presized to the input size. collectionSizeOrDefault uses 10 when the
        // iterable is not a Collection.
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)scenes, 10));
        for(Object element: sceneList) {
            Scene scene = (Scene) element;
            String name = scene.getName();
            // A scene with a null name gets an empty string, while the drawable id and the scene
            // id pass through unchanged.
            items.add(new SceneItem2(name != null ? name : "", scene.getDrawableID(), scene.getId()));
        }

        return (List)items;
    }
}
