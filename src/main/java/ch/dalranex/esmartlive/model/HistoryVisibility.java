/*
 * Gson model of which meter kinds the history view shows, with one boolean per JSON key named in
 * the annotations. The class has an implicit no-argument constructor, so a key missing from the
 * JSON leaves its flag false. Because the annotations carry the mapping, renaming a field leaves
 * its JSON key unchanged, while editing an annotation string changes which key is read.
 */
package ch.dalranex.esmartlive.model;

import com.google.gson.annotations.SerializedName;

public class HistoryVisibility {
	@SerializedName("solar_electricity_meter")
	private boolean solarElectricityMeter;

	@SerializedName("heating_meter")
	private boolean heatingMeter;

	/**
	 * The JSON key puts cooling before heating, while the accessors call the flag HeatingCooling;
	 * both refer to this one field.
	 */
	@SerializedName("cooling_heating_meter")
	private boolean coolingHeatingMeter;

	@SerializedName("cooling_meter")
	private boolean coolingMeter;

	@SerializedName("electricity_meter")
	private boolean electricityMeter;

	@SerializedName("electricity_consumption_production_meter")
	private boolean electricityConsumptionProductionMeter;

	@SerializedName("cold_water_meter")
	private boolean coldWaterMeter;

	@SerializedName("hot_water_meter")
	private boolean hotWaterMeter;

	@SerializedName("solar_heating_meter")
	private boolean solarHeatingMeter;

	/**
	 * Labels mix JSON key names with Java field names and wrap values in quotes, so the output is
	 * not JSON.
	 */
	@Override
 	public String toString(){
		return 
			"HistoryVisibility{" + 
			"solar_electricity_meter = '" + solarElectricityMeter + '\'' + 
			",heating_meter = '" + heatingMeter + '\'' +
			",coolingHeatingMeter = '" + coolingHeatingMeter + '\'' +
			",coolingMeter = '" + coolingMeter + '\'' +
			",electricity_meter = '" + electricityMeter + '\'' +
			",electricityConsumptionProductionMeter = '" + electricityConsumptionProductionMeter + '\'' +
			",cold_water_meter = '" + coldWaterMeter + '\'' +
			",hot_water_meter = '" + hotWaterMeter + '\'' +
			",solar_heating_meter = '" + solarHeatingMeter + '\'' +
			"}";
		}

	public boolean isColdWaterMeter() {
		return coldWaterMeter;
	}

	public boolean isCoolingMeter() {
		return coolingMeter;
	}

	public boolean isElectricityConsumptionProductionMeter() {
		return electricityConsumptionProductionMeter;
	}

	public boolean isElectricityMeter() {
		return electricityMeter;
	}

	/**
	 * Reads the field mapped to "cooling_heating_meter".
	 */
	public boolean isHeatingCoolingMeter() {
		return coolingHeatingMeter;
	}

	public boolean isHeatingMeter() {
		return heatingMeter;
	}

	public boolean isHotWaterMeter() {
		return hotWaterMeter;
	}

	public boolean isSolarElectricityMeter() {
		return solarElectricityMeter;
	}

	public boolean isSolarHeatingMeter() {
		return solarHeatingMeter;
	}

	public void setColdWaterMeter(boolean coldWaterMeter) {
		this.coldWaterMeter = coldWaterMeter;
	}

	public void setCoolingMeter(boolean coolingMeter) {
		this.coolingMeter = coolingMeter;
	}

	public void setElectricityConsumptionProductionMeter(boolean electricityConsumptionProductionMeter) {
		this.electricityConsumptionProductionMeter = electricityConsumptionProductionMeter;
	}

	public void setElectricityMeter(boolean electricityMeter) {
		this.electricityMeter = electricityMeter;
	}

	public void setHeatingCoolingMeter(boolean coolingHeatingMeter) {
		this.coolingHeatingMeter = coolingHeatingMeter;
	}

	public void setHeatingMeter(boolean heatingMeter) {
		this.heatingMeter = heatingMeter;
	}

	public void setHotWaterMeter(boolean hotWaterMeter) {
		this.hotWaterMeter = hotWaterMeter;
	}

	public void setSolarElectricityMeter(boolean solarElectricityMeter) {
		this.solarElectricityMeter = solarElectricityMeter;
	}

	public void setSolarHeatingMeter(boolean solarHeatingMeter) {
		this.solarHeatingMeter = solarHeatingMeter;
	}
}
