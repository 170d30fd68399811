/* Stand-in kernel library: controller data structure (SL_VOLTAGE_SENSOR_STATUS_T). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_VOLTAGE_SENSOR_STATUS_T {

	private int VoltageInVolts;
	private int VoltageSensorStatusVal;
	private boolean VoltageIsInNegative;

	public SL_VOLTAGE_SENSOR_STATUS_T() {
	}

	public int getVoltageInVolts() {
		return VoltageInVolts;
	}

	public int getVoltageSensorStatusVal() {
		return VoltageSensorStatusVal;
	}

	public boolean isVoltageIsInNegative() {
		return VoltageIsInNegative;
	}
}
