/*
 * Shows a grid of controller property labels on the dashboard and keeps them current by observing
 * the adapter helper and its physical drive, enclosure, logical drive and battery helpers. The
 * constructor reads the adapter once. updatePanel then fills the grid with one of two label sets
 * chosen by the isWarhawk flag, and addObservers registers the panel for notifications. update
 * routes each notification by the sending helper's type and its event or notify code, and either
 * refreshes only the affected counts and status or, on the isWarhawk path, rebuilds the whole
 * grid. Tab icon updates depend on setControllerTabbedPane having supplied the tabbed pane and tab
 * index first.
 */
package GUI.Dashboard;

import GUI.MainFrame;

import GUIHelper.AdapterHelper;
import GUIHelper.BBUHelper;
import GUIHelper.EnclosureHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDevice;

import Services.KernelConstants;

import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Displays controller properties. Contains the labels also. It is added to dashboard tabbed pane.
 * Updates itself for related events
 */
public class PropertiesPanel extends JPanel implements Observer
{

	/**
	 * Source of every count, status string and icon shown, and the main observed object.
	 */
	private AdapterHelper 			m_adapHelper = null;
	/**
	 * On every non-isWarhawk build this field is replaced by a new label, and update later sets
	 * the icon on whichever instance is current.
	 */
	private JLabel 					m_statusLabeltext = new JLabel();
	private JLabel 					m_statusLabelValue = new JLabel();
	private JLabel 					m_statusHAClustertext = new JLabel();
	private JLabel 					m_HAClusterValue = new JLabel();
	private JLabel 					m_enclosuresLabelValue = new JLabel();
	private JLabel 					m_backplanesLabelValue = new JLabel();
	private JLabel 					m_drivesLabelValue = new JLabel();
	private JLabel 					m_driveGroupsLabelValue = new JLabel();
	private JLabel 					m_virtualDrivesLabelValue = new JLabel();
	/**
	 * Set only when the helper has a device object. isWarhawk can become true only in that case,
	 * so the isWarhawk-guarded methods below can dereference it.
	 */
	SASAdapter adapter = null;
	/**
	 * Fixed at construction. It picks the label set in updatePanel and the handling in update, and
	 * it decides whether the get...Status methods return text or null.
	 */
	private boolean                 isWarhawk = false;
	/**
	 * Caption and value for SSD life left, filled only on the isWarhawk path of updatePanel.
	 */
	private JLabel                  m_ssdLifeLeftTxt = new JLabel();
	private JLabel                  m_ssdLifeLeftVal = new JLabel();
	private JLabel                  m_vdPermissionTxt = new JLabel();
	private JLabel                  m_vdPermissionVal = new JLabel();
	/**
	 * These caption and value pairs are filled only on the isWarhawk path of updatePanel.
	 */
	private JLabel 			        m_totalCapacityTxt = new JLabel();
	private JLabel 				    m_totalCapacityVal = new JLabel();
	private JLabel 			        m_ddStatusTxt = new JLabel();
	private JLabel 				    m_ddStatusVal = new JLabel();
	private JLabel                  m_alarmPresentTxt = new JLabel();
	private JLabel 			        m_alarmPresentVal = new JLabel();
	private JLabel 			        m_lifeCurveStatusTxt = new JLabel();
	private JLabel 				    m_lifeCurveStatusVal = new JLabel();
	private JLabel 			        m_auxiliaryPowerTxt = new JLabel();
	private JLabel 				    m_auxiliaryPowerVal = new JLabel();
	/**
	 * Both stay null and 0 until setControllerTabbedPane is called; the index names the tab whose
	 * icon mirrors the dashboard status.
	 */
	private JTabbedPane             m_ctrlTabbedPane = null;
	private int                     m_index = 0;
	/**
	 * Constructor 
	 * @param adapHelper
	 */
	public PropertiesPanel(AdapterHelper adapHelper)
	{
		// adapter and isWarhawk must be set before updatePanel, which branches on the flag; the
		// panel registers for notifications only after the first build.
		m_adapHelper = adapHelper;
		if(m_adapHelper.getDeviceObject() != null)
		{
		    adapter = (SASAdapter)m_adapHelper.getDeviceObject();
		    isWarhawk= adapter.isWarhawk();
		}
		updatePanel();
		addObservers();
	}

	/**
	 * Builds the properties panel contents.
	 */
	public void updatePanel()
	{
		// Clears the previous labels, so repeated calls (update makes them on the isWarhawk path)
		// rebuild the grid instead of appending a second copy.
		this.removeAll();
		setBackground(MainFrame.BACKGROUND_COLOR);
		TitledBorder propertiesBorder = new TitledBorder(new LineBorder(Color.LIGHT_GRAY , 1, true), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		propertiesBorder.setTitleColor(MainFrame.TITLE_COLOR);
		this.setBorder(propertiesBorder);
		// With a fixed row count, GridLayout derives the columns as (components + 7) / 8. The 13
		// isWarhawk components or at most 15 others give 2 columns; a 17th component would give 3.
		if(isWarhawk)
		    this.setLayout(new GridLayout(8, 2, 5, 0));
		else
	        this.setLayout(new GridLayout(8, 2, 5, 0));		
		// Holds the server profile link; the constraints below anchor it at the top and let it
		// stretch horizontally.
		JPanel prifilePanel = new JPanel();
		prifilePanel.setBackground(MainFrame.BACKGROUND_COLOR);
		prifilePanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.gridx = 0;
		gbc1.gridy = 0;
		gbc1.fill = GridBagConstraints.HORIZONTAL;
		gbc1.insets = new Insets(5,0,0,5);
		gbc1.anchor = GridBagConstraints.NORTH;
		gbc1.weightx = 1; 

		if(isWarhawk)
		{
		    // Refreshes the helper's cached status before getDashboardStatusIcon is read for the
		    // controller status icon.
		    m_adapHelper.updateDashboardStatus();
		    m_ddStatusTxt.setText(Resource.getString("PROPERTY_DD_STATUS_TEXT", "Controller Status"));
		    m_ddStatusTxt.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_ddStatusTxt);
		    m_ddStatusVal.setText(getDDStatus());
		    m_ddStatusVal.setHorizontalAlignment(SwingConstants.LEFT);
		    m_ddStatusVal.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
		    m_ddStatusVal.repaint();
		    this.add(m_ddStatusVal);
		    m_ssdLifeLeftTxt.setText(Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left"));
		    m_ssdLifeLeftTxt.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_ssdLifeLeftTxt);
		    // Example: life left 42 with a status of Optimal shows "42 % - Optimal".
		    m_ssdLifeLeftVal.setText(adapter.getWhDDInfo().getSSDLifeLeft() + " %"+" - "+getSSDLifeLeftStatus());
		    m_ssdLifeLeftVal.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_ssdLifeLeftVal);
		    m_lifeCurveStatusTxt.setText(Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status"));
		    m_lifeCurveStatusTxt.setHorizontalAlignment(SwingConstants.LEFT);
            this.add(m_lifeCurveStatusTxt);
            // Reads the life curve status that update may have just set from an event code before
            // calling this rebuild.
            m_lifeCurveStatusVal.setText(getLifeCurveStatus());
            m_lifeCurveStatusVal.setHorizontalAlignment(SwingConstants.LEFT);
              this.add(m_lifeCurveStatusVal);
		    m_totalCapacityTxt.setText(Resource.getString("PROPERTY_TOTAL_CAPACITY", "Total capacity")+":");
		    m_totalCapacityTxt.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_totalCapacityTxt);
		    // The raw capacity goes through KernelConstants.getConvertedSize for display.
		    long totalCap = m_adapHelper.getTotalCapacity();
		    m_totalCapacityVal.setText(KernelConstants.getConvertedSize(totalCap));
		    m_totalCapacityVal.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_totalCapacityVal);
		    m_alarmPresentTxt.setText(Resource.getString("PROPERTY_ISALARMPRESENT_TEXT", "Alarm Present"));
		    m_alarmPresentTxt.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_alarmPresentTxt);
		    // Any nonzero alarm field counts as present.
		    if(m_adapHelper.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getalarm()!=0)
		        m_alarmPresentVal.setText(Resource.getString("PROPERTY_YES_TEXT", "Yes"));
		    else
		        m_alarmPresentVal.setText(Resource.getString("PROPERTY_NO_TEXT", "No"));
		    m_alarmPresentVal.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_alarmPresentVal);
		    m_auxiliaryPowerTxt.setText(Resource.getString("PROPERTY_AUX_POW_TEXT", "Auxiliary Power"));
		    m_auxiliaryPowerTxt.setHorizontalAlignment(SwingConstants.LEFT);
		    this.add(m_auxiliaryPowerTxt);
		    // A null result from getAuxPowPresent cannot occur here, since this branch runs only
		    // when isWarhawk is true.
		    m_auxiliaryPowerVal.setText(getAuxPowPresent());
		    m_auxiliaryPowerVal.setHorizontalAlignment(SwingConstants.LEFT);
            this.add(m_auxiliaryPowerVal);
		}
		else
		{
		    // Built anew on each build with the helper's current icon; update replaces that icon
		    // for certain adapter events.
		    m_statusLabeltext = new JLabel(Resource.getString("LABEL_STATUS_TEXT", "Status")+":",m_adapHelper.getIcon(),SwingConstants.LEFT);
		    this.add(m_statusLabeltext);
		    // Must run before the status string and icon reads below so they reflect the current
		    // state.
		    m_adapHelper.updateDashboardStatus();
		    m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
		    m_statusLabelValue.setHorizontalAlignment(SwingConstants.LEFT);
		    m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
		    this.add(m_statusLabelValue);
		    
		    // HA rows are added only when more than two... more than one HA node is allowed or the
		    // helper reports ssha support. Otherwise the grid has two fewer cells, and
		    // m_HAClusterValue is not part of the panel.
		    if(m_adapHelper.getAdapterInfo().getmaxHANodes()>1 || m_adapHelper.sshaSupport())
		    {
		    	// Each flag is true only when its field equals exactly 1.
		    	boolean clusterActive = m_adapHelper.getAdapterInfo().getcluster_MR_CTRL_INFO().getclusterActive()==1?true:false;
		    	boolean badClusterPeer = m_adapHelper.getAdapterInfo().getcluster_MR_CTRL_INFO().getClusterPeerMismatch()==1?true:false;

		    	this.add(new JLabel(Resource.getString("HIGH_AVAILABILITY_TEXT", "High Availability Cluster:")
		    			,getImageIcon(Resource.getString("HIGH_AVAILABILITY_IMAGE", "HA_cluster.jpg")),SwingConstants.LEFT));

		    	// The three branches cover every flag combination: active with a matching peer
		    	// gives Active, inactive gives Inactive whatever the peer flag, and active with a
		    	// mismatched peer gives Incompatible.
		    	if(clusterActive && !badClusterPeer)
		    	{
		    		m_HAClusterValue.setText(Resource.getString("HA_ACTIVE", "Active"));
		    	}
		    	else if(!clusterActive)
		    	{
		    		m_HAClusterValue.setText(Resource.getString("INACTIVE_TEXT", "Inactive"));
		    	}
		    	else if(clusterActive && badClusterPeer)
		    	{
		    		m_HAClusterValue.setText(Resource.getString("HA_INCOMPATIBLE", "Incompatible"));
		    	}

		    	this.add(m_HAClusterValue);
		    }

		    this.add(new JLabel(Resource.getString("ENCLOSURES_TEXT", "Enclosures")+":"
		    		,getImageIcon(Resource.getString("ENCLOSURE_IMAGE", "enclosure.png")),SwingConstants.LEFT));
		    // These are the same counts that update rereads on physical drive and adapter
		    // notifications.
		    m_enclosuresLabelValue.setText(m_adapHelper.getEnclosureCount()+"");
		    this.add(m_enclosuresLabelValue);
		    this.add(new JLabel(Resource.getString("BACKPLANES_TEXT", "Backplanes:")
		    		,getImageIcon(Resource.getString("BACKPLANE_IMAGE", "backplane.png")),SwingConstants.LEFT));
		    m_backplanesLabelValue.setText(m_adapHelper.getBackplaneCount()+"");
		    this.add(m_backplanesLabelValue);
		    this.add(new JLabel(Resource.getString("DRIVES_TEXT", "Drives")+":"
		    		,getImageIcon(Resource.getString("UNCONFIGURED_IMAGE", "unconfigured.png")),SwingConstants.LEFT));
		    // The drive count is the length of the helper's physical drive array, so an empty
		    // array shows 0.
		    m_drivesLabelValue.setText(m_adapHelper.getPhysicalDrives().length+"");
		    this.add(m_drivesLabelValue);
		    
		    // The drive group and virtual drive rows appear only when the controller's maxLDs is
		    // nonzero.
		    if(m_adapHelper.getAdapterInfo().getmaxLDs()!=0)
		    {
		        this.add(new JLabel(Resource.getString("DRIVE_GROUPS_TEXT", "Drive groups:")
		        		,getImageIcon(Resource.getString("ARRAY_IMAGE", "array.png")),SwingConstants.LEFT));
		        m_driveGroupsLabelValue.setText(m_adapHelper.getArrays().length+"");
		        this.add(m_driveGroupsLabelValue);
		        this.add(new JLabel(Resource.getString("VIRTUAL_DRIVES_TEXT", "Virtual drives:")
		        		,getImageIcon(Resource.getString("VOLUME_IMAGE", "volume.png")),SwingConstants.LEFT));
		        m_virtualDrivesLabelValue.setText(m_adapHelper.getLogicalDrives().length+"");
		        this.add(m_virtualDrivesLabelValue);
		    }
		}
		String linkText = Resource.getString("SERVER_PROFILE_TEXT", "View server profile");
		// The label only renders as a link. The href holds the display text rather than a target,
		// so clicks are handled by the mouse listener below.
		JLabel profileLink = new JLabel("<html><body>&nbsp&nbsp&nbsp<a href=\"" + linkText +"\">"+linkText+"</a></body></html>");
		JPanel profileLinkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		profileLinkPanel.setBackground(MainFrame.BACKGROUND_COLOR);
		profileLinkPanel.add(profileLink);
		prifilePanel.add(profileLinkPanel, gbc1);
		profileLink.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent ev){
				// Each click builds a fresh summary from the helper's current data and constructs
				// a new ServerProfileSummaryPanel with it.
				String text = new ServerProfileSummaryGenerator(m_adapHelper).getSummaryServerProfile();
				new ServerProfileSummaryPanel(text);
			}

			public void mouseEntered(MouseEvent ev){
				// The cursor is a component property, so the hand cursor stays on the label after
				// the pointer leaves.
				ev.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		});		
		// GridLayout ignores the BorderLayout.NORTH constraint, so the link panel takes the next
		// grid cell after the property rows.
		this.add(prifilePanel, BorderLayout.NORTH);
	}
	
	/**
	 * Returns the Image Icon (will be used as label icon)
	 * @param image
	 * @return the icon, or null if it cannot be loaded
	 */
	public ImageIcon getImageIcon(String image)
	{
		try
		{
			// A name that cannot be found gives the blank placeholder icon. Any
			// failure while building the icon yields null, and the label then shows no icon.
			return new ImageIcon(Resource.getImage(null, image).getImage());
		}
		catch(Exception exc)
		{
			return null;
		}
	}

	/**
	 * Must be called before any notification reaches a branch of update that sets the tab icon,
	 * because those branches call setIconAt on the stored pane with this index.
	 */
	public void setControllerTabbedPane(JTabbedPane ctrlTabbedPane,int index)
	{
		m_ctrlTabbedPane = ctrlTabbedPane;
		m_index = index;
	}

	/**
	 * Register components in this panel as Observers
	 */
	private void addObservers()
	{
		// Registers with the adapter helper, each physical drive, enclosure and logical drive
		// helper it currently reports, and the battery helper when one exists. update calls this
		// again after topology notifications so that helpers created since the last call also
		// report here.
		m_adapHelper.addObserver(this);
		
		for(PhysicalDriveHelper physicalDriveHelper : m_adapHelper.getPhysicalDrives())
		{
			physicalDriveHelper.addObserver(this);
		}
		for(EnclosureHelper enclosureHelper : m_adapHelper.getEnclosures())
		{
			enclosureHelper.addObserver(this);
		}
		for(LogicalDriveHelper logicalDriveHelper : m_adapHelper.getLogicalDrives())
		{
			logicalDriveHelper.addObserver(this);
		}
		BBUHelper bbuHelper = m_adapHelper.getBBU();
		if(bbuHelper != null)
		{
			bbuHelper.addObserver(this);
		}
	}

	/**
	 * Would be notified for any HW Configuration related changes
	 */
	@Override
	public void update(Observable o, Object arg) 
	{
		// A notification without an argument carries no code and is ignored.
		if(arg == null)
			return;

		// arg must be a NotifyObject. Its event payload may be null, and every event code check
		// below tests for that first.
		NotifyObject notifyObject = (NotifyObject)arg;		
		MR_EVT_DETAIL evtLog = (MR_EVT_DETAIL)notifyObject.getNotifyObject();
		// On the non-isWarhawk path, the sender's helper type selects which labels are refreshed.
		GUIHelperInterface helper = (GUIHelperInterface)o;
		
		if(isWarhawk)
		{
		    // Event codes 65534 and 65535 store a life curve status of 100 or 90 in the adapter
		    // info. getLifeCurveStatus maps those to its no-throttling or throttled-count text
		    // during the rebuild below.
		    if(evtLog != null)
		    switch (evtLog.getcode())
	        { 
	        case 65534:
	            (adapter.getWhDDInfo()).setLifeCurveStatus((short)100);
                break;
	        case 65535:
	            (adapter.getWhDDInfo()).setLifeCurveStatus((short)90);
	            break;
	        }
		    // On this path every notification, whatever its code, rebuilds the whole grid and
		    // refreshes the tab icon.
		    updatePanel();
            m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
            m_ctrlTabbedPane.repaint();
		}
		else
		{
			if(helper instanceof PhysicalDriveHelper)
			{
				// Starts true, so both listed case groups refresh the status; only the default
				// case clears it.
				boolean updatedStatus = true;
				// notify codes are offsets from the hardware event base
				switch(notifyObject.getNotifyCode() - 1056768)
				{
				case 91:
				case 112:
				case 462:
				case 463:
					// Example: notify code 1056859 gives offset 91, so the drive, enclosure and
					// backplane counts are reread and the status is refreshed.
					m_drivesLabelValue.setText(m_adapHelper.getPhysicalDrives().length+"");
					m_drivesLabelValue.repaint();
					m_enclosuresLabelValue.setText(m_adapHelper.getEnclosureCount()+"");			
					m_enclosuresLabelValue.repaint();
					m_backplanesLabelValue.setText(m_adapHelper.getBackplaneCount()+"");			
					m_backplanesLabelValue.repaint();
					break;
				// These offsets skip the count refresh but keep updatedStatus true, so only the
				// status and tab icon change.
				case 114:
				case 115:
					break;
				default:
					updatedStatus = false;
				}
				if(updatedStatus)
				{
					m_adapHelper.updateDashboardStatus();
					m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
					m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_statusLabelValue.repaint();
					m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_ctrlTabbedPane.repaint();
				}
			}
			else if(helper instanceof BBUHelper)
			{
				// Any battery notification refreshes the status label and tab icon without
				// checking its code.
				m_adapHelper.updateDashboardStatus();
				m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
				m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
				m_statusLabelValue.repaint();
				m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
				m_ctrlTabbedPane.repaint();
			}
			else if(helper instanceof EnclosureHelper)
			{
				// Any enclosure notification likewise refreshes only the status label and tab
				// icon.
				m_adapHelper.updateDashboardStatus();
				m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
				m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
				m_statusLabelValue.repaint();
				m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
				m_ctrlTabbedPane.repaint();
			}
			else if(helper instanceof LogicalDriveHelper)
			{
				switch(notifyObject.getNotifyCode() - 1056768)
				{
				// Offset 81 refreshes only the status. Offsets 138 and 139 refresh only the drive
				// group and virtual drive counts, and other offsets change nothing.
				case 81:
				{
					m_adapHelper.updateDashboardStatus();
					m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
					m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_statusLabelValue.repaint();
					m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_ctrlTabbedPane.repaint();
				}
				break;
				case 138:
				case 139:
					m_driveGroupsLabelValue.setText(m_adapHelper.getArrays().length+"");			
					m_driveGroupsLabelValue.repaint();
					m_virtualDrivesLabelValue.setText(m_adapHelper.getLogicalDrives().length+"");			
					m_virtualDrivesLabelValue.repaint();
					break;
				}
			}
			else if(helper instanceof AdapterHelper)
			{
				// These two event codes refresh the status caption's icon from the helper,
				// independently of the notify code chain below.
				if(evtLog != null && (evtLog.getcode() == 308 || evtLog.getcode() == 314))
				{
					m_statusLabeltext.setIcon(m_adapHelper.getIcon());	
					m_statusLabeltext.repaint();
				}
				
				if(evtLog != null && (evtLog.getcode() == 460 || evtLog.getcode() == 461))
				{
					// Same mapping as the initial build: active without a peer mismatch is Active,
					// inactive is Inactive, and active with a mismatch is Incompatible.
					boolean clusterActive = m_adapHelper.getAdapterInfo().getcluster_MR_CTRL_INFO().getclusterActive()==1?true:false;
					boolean badClusterPeer = m_adapHelper.getAdapterInfo().getcluster_MR_CTRL_INFO().getClusterPeerMismatch()==1?true:false;

					if(clusterActive && !badClusterPeer)
					{
						m_HAClusterValue.setText(Resource.getString("HA_ACTIVE", "Active"));
					}
					else if(!clusterActive)
					{
						m_HAClusterValue.setText(Resource.getString("INACTIVE_TEXT", "Inactive"));
					}
					else if(clusterActive && badClusterPeer)
					{
						m_HAClusterValue.setText(Resource.getString("HA_INCOMPATIBLE", "Incompatible"));
					}
					
					m_HAClusterValue.repaint();
				}

				// These raw codes are offsets 1 and 4 from the base used above. Because of the
				// else-if chain, event codes 538 and 539 are checked only when the notify code is
				// none of 1056769 to 1056772.
				if(notifyObject.getNotifyCode() == 1056769 || 
						notifyObject.getNotifyCode() == 1056772)
				{
					// Re-registers so that helpers for newly reported logical drives also notify
					// the panel, then rereads the drive group and virtual drive counts.
					addObservers();
					m_driveGroupsLabelValue.setText(m_adapHelper.getArrays().length+"");			
					m_driveGroupsLabelValue.repaint();
					m_virtualDrivesLabelValue.setText(m_adapHelper.getLogicalDrives().length+"");			
					m_virtualDrivesLabelValue.repaint();
					m_adapHelper.updateDashboardStatus();
					m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
					m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_statusLabelValue.repaint();
					m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_ctrlTabbedPane.repaint();
				}
				else if(notifyObject.getNotifyCode() == 1056770)
				{
					// Re-registers and rereads the drive, enclosure and backplane counts before
					// refreshing the status.
					addObservers();
					m_drivesLabelValue.setText(m_adapHelper.getPhysicalDrives().length+"");
					m_drivesLabelValue.repaint();
					m_enclosuresLabelValue.setText(m_adapHelper.getEnclosureCount()+"");			
					m_enclosuresLabelValue.repaint();
					m_backplanesLabelValue.setText(m_adapHelper.getBackplaneCount()+"");			
					m_backplanesLabelValue.repaint();	
					m_adapHelper.updateDashboardStatus();
					m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
					m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_statusLabelValue.repaint();
					m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_ctrlTabbedPane.repaint();
				}
				else if(notifyObject.getNotifyCode() == 1056771)
				{
					// Only re-registers and refreshes the status; no count changes.
					addObservers();
					m_adapHelper.updateDashboardStatus();
					m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
					m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_statusLabelValue.repaint();
					m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_ctrlTabbedPane.repaint();
				}
				else if(evtLog != null && (evtLog.getcode() == 539 || evtLog.getcode() == 538))
				{
					addObservers();
					// Writes to standard output in addition to refreshing the status.
					System.out.println("MR_EVT_CTRL_FLASH_FAILED in Properties panel updated");
					m_adapHelper.updateDashboardStatus();
					m_statusLabelValue.setText(m_adapHelper.getDashboardStatusString());
					m_statusLabelValue.setIcon(getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_statusLabelValue.repaint();
					m_ctrlTabbedPane.setIconAt(m_index,getImageIcon(m_adapHelper.getDashboardStatusIcon()));
					m_ctrlTabbedPane.repaint();
				}
			}
		}
	}
	/**
	 * @return VD write permission
	 */
	public String getVDWritePermission()
	{
	    // Returns null when isWarhawk is false.
	    String vdPermission = null;
	    if(isWarhawk)
	    {
	            // The test is strictly greater: with an error threshold of 10, life 11 gives
	            // Read-Write and life 10 gives Read-Only.
	            if(adapter.getWhDDInfo().getSSDLifeLeft() > adapter.getWhDDInfo().getDriveLifeErrorThreshold())
	                vdPermission = Resource.getString("PROPERTY_VD_READ_WRITE_PERMISSION_TEXT", "Read-Write");
	            else
	                vdPermission = Resource.getString("PROPERTY_VD_READ_ONLY_PERMISSION_TEXT", "Read-Only");
	    }
	    return vdPermission;
	}
	
	/**
	 *  total number of pd's which are in life curving mode 
	 */
	public String getLifeCurveStatus()
	{
	    String lifeCurveStatus = null;
	    // Replaced below by the adapter's list, which is cast to ArrayList; any exception raised
	    // in that block leads to the catch.
	    List<SASPhysicalDevice> arru = new ArrayList<SASPhysicalDevice>();
	    if(isWarhawk)
	    {
	        // 100 and 90 are the values update stores for event codes 65534 and 65535. Any other
	        // value gives Unknown, and a non-isWarhawk adapter gives null.
	        short status = adapter.getWhDDInfo().getLifeCurveStatus();
	        if(status == (short)100)
	            lifeCurveStatus = Resource.getString("PROPERTY_NO_SSD_THROTTLING_TEXT", "No SSD is being throttled");
	        else if(status == (short)90)
	        {
	            try
	            {
	                int throttledSSDCount =0;
	                // Counts the drives whose own SSD information reports life curve status 90.
	                // Example: three such drives give "3 SSDs throttling" with the default
	                // strings, while counts of 0 or 1 take the singular branch.
	                arru = (ArrayList<SASPhysicalDevice>)adapter.getSASObjectsArrayList((short)4096);
                    for(SASPhysicalDevice PhyDev : arru)
                    {
                        if(PhyDev.getSSDInformation().getLifeCurveStatus() ==(short)90)
                              throttledSSDCount++;         
                    }
                    if(throttledSSDCount>1)
                        lifeCurveStatus = throttledSSDCount+" "+Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD")+"s "+Resource.getString("THROTTLING_TEXT", "throttling");
                    else
                        lifeCurveStatus = throttledSSDCount+" "+Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD")+Resource.getString("THROTTLING_TEXT", "throttling");
	            }
	            catch(Exception exc)
	            {
	                // On any failure the stack trace is printed and the method returns null.
	                exc.printStackTrace();
	            }
	            
	        }
	        else
	            lifeCurveStatus = Resource.getString("UNKNOWN_TEXT", "Unknown");
	    }
	    return lifeCurveStatus;
	}
	/**
	 * @return Auxiliary Power Present
	 */
	public String getAuxPowPresent()
	{
	    String status = null;
	    if(isWarhawk)
	    {
	        // Values 0, 1 and 255 map to Not Present, Present and Not Supported, and any other
	        // value gives Unknown; the result is null when isWarhawk is false.
	        short auxPower = adapter.getWhDDInfo().getAuxiliaryPowerPresent();
        	if(auxPower==(short)0)
        	    status = Resource.getString("PROPERTY_AUX_POW_NOT_PRESENT_TEXT", "Not Present");
        	else if (auxPower==(short)1)
        	    status = Resource.getString("PROPERTY_AUX_POW_PRESENT_TEXT", "Present");
        	else if (auxPower==(short)255)
        	    status = Resource.getString("PROPERTY_AUX_POW_NOT_SUPPORTED_TEXT", "Not Supported");
        	else
        	    status = Resource.getString("UNKNOWN_TEXT", "Unknown");
	    }
	    return status;
	}
	
	
	/**
	 * @return DD Status
	 */
    public String getDDStatus()
    {
        String status = null;
        if(isWarhawk)
        {
	        // Values 0, 1, 2 and 255 map to Good, Warning, Error and Unknown. Any other value, or
	        // isWarhawk false, returns null, and that null becomes the label text in updatePanel.
	        int p_status = adapter.getWhDDInfo().getDDStatus();
	        if(p_status == 0)
	        	status = Resource.getString("PROPERTY_DD_STATUS_GOOD_TEXT", "Good");
	        else if(p_status == 1)
	        	status = Resource.getString("WARN", "Warning");
	        else if (p_status == 2)
	        	status = Resource.getString("PROPERTY_DD_STATUS_ERROR_TEXT", "Error");
	        else if (p_status == 255)
	        	status = Resource.getString("UNKNOWN_TEXT", "Unknown");
        }
        return status;
    }
    
    /**
	 * @return SSD Life Left Status
	 */
    public String getSSDLifeLeftStatus()
    {
        String status = null;
        if(isWarhawk)
        {
	        // Example with a warning threshold of 20 and an error threshold of 10: life 25 is
	        // Optimal, 20 or 15 is Needs Attention, and 10 or below is Exhausted.
	        int ssdLifeLeft = adapter.getWhDDInfo().getSSDLifeLeft();
	        
	        if (ssdLifeLeft > adapter.getWhDDInfo().getDriveLifeWarningThreshold()) { // optimal
	        	
	        	status = Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
	        }
	        else if (ssdLifeLeft <= adapter.getWhDDInfo().getDriveLifeWarningThreshold()
	                && ssdLifeLeft > adapter.getWhDDInfo().getDriveLifeErrorThreshold()) {// need attention
	        	status =  Resource.getString("PROPERTY_SSD_LIFE_LEFT_NEEDS_ATTENTION_TEXT", "Needs Attention");
	        }
	        else // Death
	        {
	        	status = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
	        }
        }
        return status;
    }
}
