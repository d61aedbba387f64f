/*
 * Gson model of one meter, mapped to the JSON keys in the annotations; @Expose also marks each
 * field for parsers set to require it. The constructor sets only id and name, and every other
 * field stays null until parsed or set. secondaryAddress has no setter at all. Wrapper types let
 * callers tell a missing value (null) from false or 0.
 */
package ch.dalranex.esmartlive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meter {
    @SerializedName("visible")
    @Expose
    private Boolean visible;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("production")
    @Expose
    private Boolean production;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type_id")
    @Expose
    private Integer typeId;
    @SerializedName("secondary_address")
    @Expose
    private Long secondaryAddress;
    @SerializedName("type")
    @Expose
    private String type;

    public Meter (Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A missing secondary address reads as 0, which is the value MeterTools.getMeterById must be
     * given to find such a meter.
     */
    public long getSecondaryAddress() {
        return secondaryAddress != null ? secondaryAddress : 0;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getProduction() {
        return production;
    }

    public String getType() {
        return type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getUnit() {
        return unit;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduction(Boolean production) {
        this.production = production;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
