/*
 * Represents an HA group as a tree node built over the adapter helpers of its server helper. Both
 * its title and its one property come from the adapters' cluster ids written as hex. getText fills
 * groupId, which getPropertyList then reads, so that property stays null until getText has run.
 * Most other interface methods return null, false or 0, or do nothing.
 */
package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Services.NetworkToJavaConverter;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

public class SSHAObjectHelper extends Observable implements GUIHelperInterface
{
	private ServerObjectHelper parent = null;
	private AdapterHelper[] m_adpHelper = null;
	private PeerServerLdHelper[] peerServersLdHelpers = null;
	private String groupId = null;
	
	public SSHAObjectHelper(ServerObjectHelper parent)
	{
		this.parent = parent;
		// The array is taken once, at construction; all three adapter getters return this same
		// array.
		m_adpHelper = this.parent.getAdapterHelpers();
	}
	
	public void update(Observable observable, Object descr)
	{}
	
	public AdapterHelper[] getAdapterHelpers()
	{
		return m_adpHelper;
	}

	
	public AdapterHelper[] getSSHAAdapterHelpers()
	{
		return m_adpHelper;
	}
	
	public AdapterHelper[] getNonSSHAAdapterHelpers()
	{
		return m_adpHelper;

	}

	
	public String getText()
	{
		String hostId = "";
	
		// Each adapter with a cluster id overwrites hostId, so the last such adapter wins. groupId
		// is reset for every adapter and ends as the last adapter's hex, or empty when that
		// adapter has no cluster id.
		for (int i = 0;(i < m_adpHelper.length); i++)
		{
			byte[]  clusterId = m_adpHelper[i].getAdapterInfo().getClusterId();
			groupId = "";
			if (clusterId != null)
			{
				for(int j = 0; j < clusterId.length; j++)
				{
					groupId = groupId + NetworkToJavaConverter.byteToHex(clusterId[j]);
				}
				hostId = groupId;
			}						
		}
		
		return Resource.getString("HA_GROUP","HA Group:" +hostId  );
	}
	
	public String getDescription()
	{
		return null;
	}
	
	public byte getType()
	{
		return 19;
	}

	public GUIHelperInterface getParent()
	{
    	 return null;
	}

	public ImageIcon getIcon() {
		return getImageIcon(Resource.getString("CONTROLLER_UNLOCK_IMAGE", "controller_unlock.png"));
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
	{}
	
	public ProgressInfo getProgressInfo()
	{
		return null;
	}
	
	public ArrayList getPropertyList()
	{
		ArrayList properties = new ArrayList();
		PropertyInfo pr_Hostname = new PropertyInfo();
		pr_Hostname.name = Resource.getString("PROPERTY_CLUSTER_ID","DomainId");
		pr_Hostname.value = groupId;		
		pr_Hostname.description = Resource.getString("PROPERTY_HOSTNAME_TEXT","DomainId");
		properties.add(pr_Hostname);
		return properties;
	}
	 
	public int getStatus() {
		return 0;
		}
	 
	 public void setStatus(int st) {}
		
	public ISASObject getDeviceObject()
	{	
		return null;
	}
	
	public ImageIcon getImageIcon(String iconPath) {
		// Any exception while loading gives null instead of an icon.
		try {
			// A missing image file gives the blank placeholder icon of Resource.getImage.
			Image img = Resource.getImage(null, iconPath).getImage();
			ImageIcon icon = new ImageIcon(img);
			return icon;
		} catch (Exception ex) {
			return null;
		}
	}
	
}
