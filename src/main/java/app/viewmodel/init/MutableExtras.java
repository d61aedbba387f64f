/*
 * Creation extras that can be changed after construction, starting from a copy of another
 * instance's entries.
 */
package app.viewmodel.init;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends CreationExtras {
    public MutableExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the mappings only; the value objects themselves are shared with the source
        // extras.
        getValues().putAll(initialExtras.getValues());
    }

    public MutableExtras() {
        // Goes through the Kotlin default-argument constructor; mask bit 1 swaps in EmptyExtras,
        // so the new instance starts empty.
        this(null, 1, null);
    }

    @Override
    public Object get(ExtrasKey extrasKey) {
        Intrinsics.checkNotNullParameter(extrasKey, "key");
        return getValues().get(extrasKey);
    }

    public final void set(ExtrasKey key, Object obj) {
        Intrinsics.checkNotNullParameter(key, "key");
        // An existing key is overwritten; storing null makes get return the same null as an absent
        // key.
        getValues().put(key, obj);
    }

    public MutableExtras(CreationExtras creationExtras, int mask, DefaultConstructorMarker ctorMarker) {
        this((mask & 1) != 0 ? CreationExtras.EmptyExtras.INSTANCE : creationExtras);
    }
}
