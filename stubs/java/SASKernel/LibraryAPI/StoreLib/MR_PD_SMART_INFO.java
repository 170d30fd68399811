/* Stand-in kernel library: controller data structure (SMART / flash-life data of a drive). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PD_SMART_INFO {

	private int LifeLeft;
	private int LifeLeftErrorThreshold;
	private int LifeLeftPrecision;
	private int LifeLeftWarningThreshold;
	private int LockedUp;
	private int TemperatureErrorThreshold;
	private int TemperatureWarningThreshold;
	private int ThermalThrottle;
	private boolean Serviceable;

	public MR_PD_SMART_INFO() {
	}

	public int getLifeLeft() {
		return LifeLeft;
	}

	public int getLifeLeftErrorThreshold() {
		return LifeLeftErrorThreshold;
	}

	public int getLifeLeftPrecision() {
		return LifeLeftPrecision;
	}

	public int getLifeLeftWarningThreshold() {
		return LifeLeftWarningThreshold;
	}

	public int getLockedUp() {
		return LockedUp;
	}

	public int getTemperatureErrorThreshold() {
		return TemperatureErrorThreshold;
	}

	public int getTemperatureWarningThreshold() {
		return TemperatureWarningThreshold;
	}

	public int getThermalThrottle() {
		return ThermalThrottle;
	}

	public boolean isServiceable() {
		return Serviceable;
	}

	public void setLifeLeft(int v) {
		this.LifeLeft = v;
	}

	public void setLifeLeftErrorThreshold(int v) {
		this.LifeLeftErrorThreshold = v;
	}

	public void setLifeLeftWarningThreshold(int v) {
		this.LifeLeftWarningThreshold = v;
	}

	public void setTemperatureErrorThreshold(int v) {
		this.TemperatureErrorThreshold = v;
	}

	public void setTemperatureWarningThreshold(int v) {
		this.TemperatureWarningThreshold = v;
	}
}
