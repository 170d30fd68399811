package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import java.util.ArrayList;
import java.util.Observer;

import javax.swing.ImageIcon;

/**
 * The interface every node of the device trees is built from. A helper wraps one
 * kernel object (or a grouping of them), observes it and gives the trees and the
 * detail panels its text, icons, properties, operations and progress.
 */
public interface GUIHelperInterface extends Observer
{
	/** @return the kernel object this helper wraps (null for groupings) */
	public ISASObject getDeviceObject();

	/** @return the text of the tree node */
	public String getText();

	/** @return the tool tip of the tree node */
	public String getDescription();

	/**
	 * @return the kind of node: 0 server, 1 adapter, 2 physical drive, 3 virtual drive,
	 * 4 drive group, 6 enclosure, 7 BBU, 9 CD-ROM, 10 tape, 11 container, 12 virtual drive,
	 * 13 spanned drive group, 14 cache group, 15 cluster, 19 SSHA
	 */
	public byte getType();

	/** @return the device icon of the tree node */
	public ImageIcon getIcon();

	/** @return the status icon laid over the device icon, or null */
	public ImageIcon getStatusIcon();

	/** @return the operations (OperationDetails) the menu offers for this node */
	public ArrayList getOperationList();

	/** @return true if the operation with this opcode may run now */
	public boolean isOperationAllowed(int opCode);

	/** Runs the given operation on the wrapped object. */
	public void issueOperation(OperationDetails operation);

	/** @return the progress of the running operation, or null */
	public ProgressInfo getProgressInfo();

	/** @return the properties (PropertyInfo) the detail panel shows */
	public ArrayList getPropertyList();

	/** @return the helper of the parent node */
	public GUIHelperInterface getParent();

	/** @return the status code of the wrapped object */
	public int getStatus();

	/** Sets the status code of the wrapped object. */
	public void setStatus(int status);

	/** @return the icon of the given image resource */
	public ImageIcon getImageIcon(String name);
}
