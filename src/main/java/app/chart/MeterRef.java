/*
 * Identifies a meter by a display type, a numeric type id and a secondary address, and maps
 * between node ids and types. The type-only constructor and computeTypeId apply the same default
 * id for each type. of() turns a node id into a reference and falls back to a meter lookup for ids
 * it does not map directly. equals and hashCode use all three fields, and getChangedTypeId reports
 * when the stored id differs from the type's default.
 */
package app.chart;

import app.util.CrashReporter;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Meter;

public class MeterRef {
    private MeterType type;


    private int typeId;
    private long secondaryAddress;

    /**
     * Derives typeId from the type and leaves secondaryAddress at 0; all three electricity types
     * share id 1.
     */
    public MeterRef(MeterType type) {
        this.type = type;
        switch (type) {


            case ELECTRICITY:
                typeId = 1;
                break;
            case ELECTRICITY_PRODUCTION:
                typeId = 1;
                break;
            case ELECTRICITY_CONSUMPTION_AND_PRODUCTION:
                typeId = 1;
                break;
            case HEATING:
                typeId = 2;
                break;
            case COOLING:
                typeId = 7;
                break;
            case HEATING_COOLING:
                typeId = 9;
                break;
            case HOT_WATER:
                typeId = 3;
                break;
            case COLD_WATER:
                typeId = 4;
                break;
            case SOLAR_ELECTRICITY:
                typeId = 5;
                break;
            case SOLAR_HEATING:
                typeId = 6;
                break;
            case GLOBAL_ENERGY:
            default:
                typeId = 0;
                break;
        }
    }

    /**
     * Stores the values as given, without checking that typeId matches the type's default.
     */
    public MeterRef(MeterType type, int typeId, long secondaryAddress) {
        this.type = type;
        this.typeId = typeId;
        this.secondaryAddress = secondaryAddress;
    }

    /**
     * Node ids 0 to 7 and 9 map directly and keep nodeId as their typeId. Any other id is resolved
     * through the application's meter lookup.
     */
    public static MeterRef of(int nodeId, long secondaryAddress) {
        MeterRef meterRef = null;

        switch (nodeId) {
            case 0: {
                meterRef = new MeterRef(MeterType.GLOBAL_ENERGY, nodeId, secondaryAddress);
                break;
            }
            case 1: {
                meterRef = new MeterRef(MeterType.ELECTRICITY, nodeId, secondaryAddress);
                break;
            }
            case 2: {
                meterRef = new MeterRef(MeterType.HEATING, nodeId, secondaryAddress);
                break;
            }
            case 9: {
                meterRef = new MeterRef(MeterType.HEATING_COOLING, nodeId, secondaryAddress);
                break;
            }
            case 3: {
                meterRef = new MeterRef(MeterType.HOT_WATER, nodeId, secondaryAddress);
                break;
            }
            case 4: {
                meterRef = new MeterRef(MeterType.COLD_WATER, nodeId, secondaryAddress);
                break;
            }
            case 5: {
                meterRef = new MeterRef(MeterType.SOLAR_ELECTRICITY, nodeId, secondaryAddress);
                break;
            }
            case 6: {
                meterRef = new MeterRef(MeterType.SOLAR_HEATING, nodeId, secondaryAddress);
                break;
            }
            case 7: {
                meterRef = new MeterRef(MeterType.COOLING, nodeId, secondaryAddress);
                break;
            }
            default: {
                final Meter meter = ESmartLiveApplication.getMeterTools().getMeterById(nodeId, secondaryAddress);

                if (meter != null) {

                    // A null type id is treated as 0. Type ids 0, 8, 9 and any other unlisted id
                    // match no case, so the result stays null.
                    switch (meter.getTypeId() != null ? meter.getTypeId() : 0) {
                        case 1: {
                            // The reference keeps nodeId as its typeId, not the meter's type id,
                            // so getChangedTypeId will return the node id.
                            meterRef = new MeterRef(MeterType.ELECTRICITY, nodeId, secondaryAddress);
                            break;
                        }

                        case 2: {
                            meterRef = new MeterRef(MeterType.HEATING, nodeId, secondaryAddress);
                            break;
                        }
                        case 7: {
                            meterRef = new MeterRef(MeterType.HEATING_COOLING, nodeId, secondaryAddress);
                            break;
                        }
                        case 4: {
                            meterRef = new MeterRef(MeterType.COLD_WATER, nodeId, secondaryAddress);
                            break;
                        }
                        case 3: {
                            meterRef = new MeterRef(MeterType.HOT_WATER, nodeId, secondaryAddress);
                            break;
                        }
                        case 5: {
                            meterRef = new MeterRef(MeterType.SOLAR_ELECTRICITY, nodeId, secondaryAddress);
                            break;
                        }
                        case 6: {
                            meterRef = new MeterRef(MeterType.SOLAR_HEATING, nodeId, secondaryAddress);
                            break;
                        }
                    }
                } else {
                    // Only records the miss; the method then returns null, so callers must handle
                    // a null result.
                    CrashReporter.recordException(new Throwable("Unknown meter for nodeId = " + nodeId + ", secondaryAddress= " + secondaryAddress));
                }
            }
        }
        return meterRef;
    }

    public MeterRef copy() {
        return new MeterRef(type, typeId, secondaryAddress);
    }

    /**
     * Gives the default id for the current type, the same mapping the type-only constructor uses.
     */
    public int computeTypeId() {
        switch (getType()) {
            case ELECTRICITY:

                return 1;
            case ELECTRICITY_PRODUCTION:

                return 1;
            case ELECTRICITY_CONSUMPTION_AND_PRODUCTION:

                return 1;


            case HEATING:
                return 2;
            case COOLING:
                return 7;

            case HEATING_COOLING:
                return 9;
            case HOT_WATER:
                return 3;
            case COLD_WATER:
                return 4;

            case SOLAR_ELECTRICITY:
                return 5;
            case SOLAR_HEATING:
                return 6;

            case GLOBAL_ENERGY:
            default:
                return 0;
        }
    }




    public MeterType getType() {
        return type;
    }


    /**
     * Returns the stored id only when it differs from the type's default. For example, of(12, a)
     * for an electricity meter gives ELECTRICITY with typeId 12, so this returns 12; a reference
     * built from the type alone returns null.
     */
    public Integer getChangedTypeId() {
        return typeId != computeTypeId() ? getTypeId() : null;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null)
            return false;

        if (!(obj instanceof MeterRef))
            return false;


        MeterRef meterRef = (MeterRef) obj;

        // References with the same type and address but different ids are unequal.
        return type.equals(meterRef.getType()) && typeId == meterRef.typeId && secondaryAddress == meterRef.secondaryAddress;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal references hash alike.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + typeId;
        // Folds the high and low 32 bits of the address together, so addresses that differ only in
        // their upper half still hash differently.
        result = 31 * result + (int) (secondaryAddress ^ (secondaryAddress >>> 32));
        return result;
    }

    public int getTypeId() {
        return typeId;
    }

    public long getSecondaryAddress() {
        return secondaryAddress;
    }


    /**
     * True only for the two combined types with secondary address 0 and their default id, 9 or 1.
     */
    public boolean isGlobalHeatingCooling() {
        return (typeId == 9 && secondaryAddress == 0 && type == MeterType.HEATING_COOLING) || (typeId == 1 && secondaryAddress == 0 && type == MeterType.ELECTRICITY_CONSUMPTION_AND_PRODUCTION);
    }

    /**
     * Discards any node-derived id and restores the type's default.
     */
    public void updateTypeId() {
        typeId = computeTypeId();
    }

    /**
     * typeId and secondaryAddress both feed hashCode, so changing them while a reference sits in a
     * hash-based collection makes it unreachable there.
     */
    public void setTypeId(int typeId){
        this.typeId = typeId;
    }



    public void setSecondaryAddress(long secondaryAddress){
        this.secondaryAddress = secondaryAddress;
    }

    /**
     * Carries a primary and a secondary color for each type; only the two combined types give
     * distinct values.
     */
    public enum MeterType {
        GLOBAL_ENERGY(0xffffd700),
        ELECTRICITY(0xffffd700),
        ELECTRICITY_PRODUCTION(0xffafca5d),
        ELECTRICITY_CONSUMPTION_AND_PRODUCTION(0xffffd700, 0xffafca5d),
        HEATING(0xffff7b00),
        COOLING(0xff02aaff),
        HEATING_COOLING(0xffff7b00, 0xff02aaff),
        HOT_WATER(0xff02aaff),
        COLD_WATER(0xff02aaff),
        SOLAR_ELECTRICITY(0xffffd700),
        SOLAR_HEATING(0xffff7b00);


        MeterType(int color, int secondaryColor) {
            this.color = color;
            this.secondaryColor = secondaryColor;
        }

        /**
         * Single-color types use the same value for both roles.
         */
        MeterType(int color) {
            this.color = color;
            this.secondaryColor = color;
        }

        private final int color;
        private final int secondaryColor;

        public int getColor() {
            return color;
        }

        public int getSecondaryColor() {
            return secondaryColor;
        }
    }
}
