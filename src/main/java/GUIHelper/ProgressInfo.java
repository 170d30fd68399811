package GUIHelper;

/**
 * The progress of an operation running on a device, as a helper reads it for
 * the progress bars.
 */
public class ProgressInfo
{
	/** the opcode of the running operation */
	public int opCode;

	/** the progress in percent */
	public float value;

	/** the text shown with the progress bar */
	public String text;

	/** the opcode that aborts the operation, -1 if it cannot be aborted */
	public int abortOpCode = -1;

	/** the seconds the operation has run */
	public int elapsedSecs;

	/** the seconds the operation is estimated still to run */
	public int estimatedSecs;

	/** true when the operation is paused */
	public boolean state;
}
