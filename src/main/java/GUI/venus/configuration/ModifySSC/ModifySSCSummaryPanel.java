/*
 * Shows the caching drive group in two columns. The left column holds the current group name,
 * virtual drive name, capacity and drive count, read from the logical drive's first array. The
 * right column is a read-only text area holding the post-change summary passed in. The constructor
 * stores the helpers and the summary and builds the layout at once; setSummary later swaps the
 * right-hand text without rebuilding anything.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.VivaldiStartupDialog;

import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class ModifySSCSummaryPanel extends JPanel
{
	//attributes
	private LogicalDriveHelper m_ldHelper = null;
	private ArrayHelper m_arrayHelper = null;
	private JTextArea m_taReconSummary = null;
	private String m_strReconSummary = null;
	
	
	//constructor
	public ModifySSCSummaryPanel(LogicalDriveHelper ldHelper,String summary)
	{
		//copy the received data to the class variables
		m_ldHelper = ldHelper;
		// Every current value in the left column comes from this first array.
		m_arrayHelper = m_ldHelper.getArrays()[0];
		m_strReconSummary = summary;
		
		//build the panel
		buildPanel();
	} //end of constructor
	
	//buildPanel - does the layout of all the components
	public void buildPanel()
	{
		
		//set the layout of the panel
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		
		//insert the header text
		gbc.insets = new Insets(10,20,10,10);
		// The heading spans both columns; gridwidth goes back to 1 right after, so each later cell
		// fills a single column.
		gbc.gridwidth = 2;
		this.add(new JLabel(Resource.getString("LABEL_RECONFIG_PAGE_HEADING","Review the summary and go back if you need to make corrections. The Changes will be made when you click Finish. ")),gbc);
		gbc.gridwidth = 1;
		
		gbc.insets = new Insets(0,20,10,10);
		
		//new row
		gbc.gridy = 1;
		this.add(new JLabel(Resource.getString("LABEL_RECONFIG_SUMMARY","Summary:")),gbc);
		
		
		
		//new row
		gbc.gridx = 0;
		gbc.gridy = 2;
		this.add(new JLabel(Resource.getString("LABEL_CURRENT_SETTINGS","Current settings:")),gbc);
		gbc.gridx = 1;
		this.add(new JLabel(Resource.getString("LABEL_POST_MODI_SETTINGS","Post modification settings:")),gbc);
		//add the rest of the panels
		gbc.gridx = 0;
		gbc.gridy = 3;
		// The large bottom inset leaves space below the side-by-side current and post-change
		// panels.
		gbc.insets = new Insets(0,20,100,10);
		
		//get the current summary panel
		this.add(getCurrentSummaryPanel(),gbc);
		
		//prepare the post recon panel
		gbc.gridx = 1;
		// Six rows by fifty columns sets the preferred size; longer summaries scroll inside the
		// pane.
		m_taReconSummary = new JTextArea(m_strReconSummary,6,50);
		m_taReconSummary.setEditable(false);
		JScrollPane scroll = new JScrollPane(m_taReconSummary,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.add(scroll,gbc);
	}
	
	/**
	 * Rows use gridy 0, 2, 3 and 4; GridBagLayout gives the empty row 1 no height, so the four
	 * label and value pairs stack evenly.
	 */
	private JPanel getCurrentSummaryPanel()
	{
		JPanel currentPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(10,0,10,10);
		currentPanel.add(new JLabel(Resource.getString("SUMMARY_TEXT_SSC_NAME","CacheCade\u2122 Drive Group name")),gbc);
		
		
		//the drive group label text depends on the OEM type
		gbc.gridx = 1;
		// Only this OEM type takes the drive group label from the resource file; any other type
		// uses fixed text. In both cases the array ID is appended straight after the label.
		if (VivaldiStartupDialog.OEM_TYPE == 98761)
		{
			currentPanel.add(new JLabel(Resource.getString("SSC_DRIVEGROUP","CacheCade\u2122 - SSD Caching Drive Group") + ((SASArray) m_arrayHelper.getDeviceObject()).getID()),gbc);
		}
		else
		{
			currentPanel.add(new JLabel("CacheCade\u2122 Drive Group " + ((SASArray) m_arrayHelper.getDeviceObject()).getID()),gbc);
		}
				
		gbc.gridx = 0;
		gbc.gridy = 2;
		currentPanel.add(new JLabel(Resource.getString("SUMMARY_TEXT_SSCD_NAME","CacheCade\u2122 VD name:")),gbc);
		gbc.gridx = 1;
		currentPanel.add(new JLabel(((SASLogicalDrive)m_ldHelper.getDeviceObject()).getName()),gbc);
		gbc.gridx = 0;
		gbc.gridy = 3;
		currentPanel.add(new JLabel(Resource.getString("PROPERTY_TOTAL_CAPACITY","Total capacity") + ":"),gbc);
		gbc.gridx = 1;
		currentPanel.add(new JLabel(getDriveGroupCapacity()),gbc);
		gbc.gridx = 0;
	    gbc.gridy = 4;
	    currentPanel.add(new JLabel(Resource.getString("LABEL_RECONFIG_SUMMARY_NO_DRIVES","Number of drives") + ":"),gbc);
	    gbc.gridx = 1;
	    // The current drive count is the length of the array's physical drive list, not a value
	    // from MR_ARRAY.
	    currentPanel.add(new JLabel("" + m_arrayHelper.getPhysicalDrives().length),gbc);
		return currentPanel;
	}
	
	//setSummary - sets the summary that is to be shown
	public void setSummary(String summary)
	{
		// m_taReconSummary is created in buildPanel, so before that runs this call does nothing.
		if(m_taReconSummary != null)
			m_taReconSummary.setText(summary);
	} //end of setSummary
	
	//getSummary - returns the summary that is shown
	public String getSummary()
	{
		// Returns the text given to the constructor; setSummary changes only the text area, not
		// this field.
		return m_strReconSummary;
	} //end of getSummary
	
	/**
	 * The current capacity is the size reported by MR_ARRAY multiplied by its drive count, then
	 * converted with the array's block size. For example, a size of 1000 with 4 drives gives 4000
	 * before conversion. The post-change column instead uses getMinSizeForModifySSC.
	 */
	private String getDriveGroupCapacity()
	{
		MR_ARRAY mrarray = ((SASArray)m_arrayHelper.getDeviceObject()).getInformation();
		long sizeOfArea = mrarray.getsize();
		int blockCount = m_arrayHelper.getBlockSize();
		long noOfHd = mrarray.getnumDrives();
		sizeOfArea = sizeOfArea * noOfHd;
		String strashvield = KernelConstants.getConvertedSize(sizeOfArea,blockCount);
    	return strashvield;
	}
} //end of ModifySSC Summary Panel
