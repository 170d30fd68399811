/* Stand-in kernel library: controller data structure (extended enclosure status, preferred when present). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_ENCL_STATUS_EX_T {

	private SL_FAN_STATUS_T[] CoolingStatus = new SL_FAN_STATUS_T[0];
	private long FanCount;
	private long PowerSupplyCount;
	private SL_POWER_SUPPLY_STATUS_T[] PowerSupplyStatus = new SL_POWER_SUPPLY_STATUS_T[0];
	private long TemperatureSensorCount;
	private SL_TEMP_SENSOR_STATUS_T[] TemperatureSensorStatus = new SL_TEMP_SENSOR_STATUS_T[0];
	private byte VoltageSensorCount;
	private SL_VOLTAGE_SENSOR_STATUS_T[] VoltageSensorStatus = new SL_VOLTAGE_SENSOR_STATUS_T[0];

	public SL_ENCL_STATUS_EX_T() {
	}

	public SL_FAN_STATUS_T[] getCoolingStatus() {
		return CoolingStatus;
	}

	public long getFanCount() {
		return FanCount;
	}

	public long getPowerSupplyCount() {
		return PowerSupplyCount;
	}

	public SL_POWER_SUPPLY_STATUS_T[] getPowerSupplyStatus() {
		return PowerSupplyStatus;
	}

	public long getTemperatureSensorCount() {
		return TemperatureSensorCount;
	}

	public SL_TEMP_SENSOR_STATUS_T[] getTemperatureSensorStatus() {
		return TemperatureSensorStatus;
	}

	public byte getVoltageSensorCount() {
		return VoltageSensorCount;
	}

	public SL_VOLTAGE_SENSOR_STATUS_T[] getVoltageSensorStatus() {
		return VoltageSensorStatus;
	}

	public void setCoolingStatus(SL_FAN_STATUS_T[] v) {
		this.CoolingStatus = v;
	}

	public void setFanCount(long v) {
		this.FanCount = v;
	}

	public void setPowerSupplyCount(long v) {
		this.PowerSupplyCount = v;
	}

	public void setPowerSupplyStatus(SL_POWER_SUPPLY_STATUS_T[] v) {
		this.PowerSupplyStatus = v;
	}

	public void setTemperatureSensorCount(long v) {
		this.TemperatureSensorCount = v;
	}

	public void setTemperatureSensorStatus(SL_TEMP_SENSOR_STATUS_T[] v) {
		this.TemperatureSensorStatus = v;
	}
}
