package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of a SAS expander in the topology of a controller. The expander has
 * no device object, properties or operations of its own; the topology node that
 * holds it lists what is attached behind it.
 */
public class ExpanderHelper extends Observable implements GUIHelperInterface
{
	private AdapterHelper m_adapter;

	/**
	 * @param adapter the controller the expander is attached to
	 */
	public ExpanderHelper(AdapterHelper adapter)
	{
		m_adapter = adapter;
	}

	public ISASObject getDeviceObject()
	{
		return null;
	}

	public String getText()
	{
		return Resource.getString("EXPANDER_TEXT", "Expander");
	}

	public String toString()
	{
		return getText();
	}

	public String getDescription()
	{
		return getText();
	}

	public byte getType()
	{
		// 8 is a node kind of its own, apart from the kinds listed on
		// GUIHelperInterface.getType().
		return 8;
	}

	public ImageIcon getIcon()
	{
		return getImageIcon(Resource.getString("EXPANDER_IMAGE", "expander.png"));
	}

	public ImageIcon getStatusIcon()
	{
		return null;
	}

	public ArrayList getOperationList()
	{
		return null;
	}

	public boolean isOperationAllowed(int opCode)
	{
		return false;
	}

	public void issueOperation(OperationDetails operation)
	{
	}

	public ProgressInfo getProgressInfo()
	{
		return null;
	}

	public ArrayList getPropertyList()
	{
		// An empty list rather than null: the expander has no properties to show.
		return new ArrayList();
	}

	public GUIHelperInterface getParent()
	{
		return m_adapter;
	}

	public int getStatus()
	{
		return 0;
	}

	public void setStatus(int status)
	{
	}

	public void update(Observable o, Object arg)
	{
	}

	public ImageIcon getImageIcon(String name)
	{
		try
		{
			// Any failure to load the image, a missing resource included, gives a null icon
			// instead of an exception.
			Image img = Resource.getImage(null, name).getImage();
			return new ImageIcon(img);
		}
		catch(Exception ex)
		{
			return null;
		}
	}
}
