/*
 * Holds creation extras as a map keyed by ExtrasKey, kept in insertion order, with lookup left to
 * subclasses. EmptyExtras is a single shared instance that answers null for every non-null key.
 */
package app.viewmodel.init;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    private final Map values = new LinkedHashMap();

    public final Map getValues() {
        return values;
    }

    public abstract Object get(ExtrasKey extrasKey);

    public interface ExtrasKey {
    }

    public static final class EmptyExtras extends CreationExtras {
        public static final EmptyExtras INSTANCE = new EmptyExtras();

        private EmptyExtras() {
        }

        @Override
        public Object get(ExtrasKey key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }
}
