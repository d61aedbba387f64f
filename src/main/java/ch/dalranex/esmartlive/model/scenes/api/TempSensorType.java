/*
 * Names four temperature sensor kinds, each a nested final singleton reached through its INSTANCE
 * field, so kinds can be compared by identity or told apart with instanceof.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TempSensorType {

    private TempSensorType() {
    }

    /**
     * The no-arg constructor is private, so the nested subclasses reach it through this one by
     * passing null for the marker, which is never read.
     */
    public TempSensorType(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class TempSensorDown1 extends TempSensorType {
        public static final TempSensorDown1 INSTANCE = new TempSensorDown1();

        private TempSensorDown1() {
            super(null);
        }

    }

    public static final class TempSensorDown2 extends TempSensorType {
        public static final TempSensorDown2 INSTANCE = new TempSensorDown2();

        private TempSensorDown2() {
            super(null);
        }

    }

    public static final class TempSensorUp1 extends TempSensorType {
        public static final TempSensorUp1 INSTANCE = new TempSensorUp1();

        private TempSensorUp1() {
            super(null);
        }

    }

    public static final class TempSensorUp2 extends TempSensorType {
        public static final TempSensorUp2 INSTANCE = new TempSensorUp2();

        private TempSensorUp2() {
            super(null);
        }

    }

}
