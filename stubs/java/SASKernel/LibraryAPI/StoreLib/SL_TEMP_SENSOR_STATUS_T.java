/* Stand-in kernel library: controller data structure (SL_TEMP_SENSOR_STATUS_T). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_TEMP_SENSOR_STATUS_T {

	private int TemperatureValue;
	private int tempSensorStatusVal;

	public SL_TEMP_SENSOR_STATUS_T() {
	}

	public int getTemperatureValue() {
		return TemperatureValue;
	}

	public int gettempSensorStatusVal() {
		return tempSensorStatusVal;
	}

	public void setTemperatureValue(int v) {
		this.TemperatureValue = v;
	}

	public void settempSensorStatusVal(int v) {
		this.tempSensorStatusVal = v;
	}
}
