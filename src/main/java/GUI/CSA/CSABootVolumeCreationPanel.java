package GUI.CSA;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;

import GUIHelper.AdapterHelper;

import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * This Panel Provides the Option for the users to Specify the size of the Boot
 * Volume that needs to be created.
 */
public class CSABootVolumeCreationPanel extends JPanel
{
	
	/* Fields */
	private AdapterHelper			m_objAdapterHelper			= null;
	private AdvanceConfigEngine		m_objAdvConfigEngine		= null;
	private SpinnerNumberModel		m_capacitySpinnerModel		= null;
	private JSpinner				m_capacitySpinner			= null;
	/**
	 * Starting and lowest spinner value; m_maxSize is its upper bound and must be set before
	 * buildPanel or the range stays 4 to 4.
	 */
	private int						m_iSize						= 4;
	/* Maximum Allowable Size of the Boot Volume */
	public double					m_maxSize					= 4;
	public long						iConfigurableSize			= 0;
	
	/**
	 * @param m_objAdvConfigEngine
	 *            is object to AdvaceConfigEngine
	 * @param m_objAdapterHelper
	 *            object to AdapterHelper
	 */
	public CSABootVolumeCreationPanel(AdvanceConfigEngine m_objAdvConfigEngine, AdapterHelper m_objAdapterHelper)
	{
		this.m_objAdvConfigEngine = m_objAdvConfigEngine;
		this.m_objAdapterHelper = m_objAdapterHelper;
	}
	
	/**
	 * Build the Panel with the Required Componments.
	 */
	public void buildPanel()
	{
		setLayout(new GridBagLayout());
		final GridBagConstraints objConstraint = new GridBagConstraints();
		objConstraint.anchor = GridBagConstraints.NORTHWEST;
		/* Labels on Page */
		objConstraint.gridx = 0;
		objConstraint.gridy = 0;
		objConstraint.gridwidth = 2;
		objConstraint.insets = new Insets(10, 10, 20, 5);
		add(new JLabel(Resource.getString("CSA_BOOT_DRIVE_DESC")), objConstraint);
		// The model takes mixed int and double bounds; the value is read back only through
		// toString.
		m_capacitySpinnerModel = new SpinnerNumberModel(m_iSize, (double) m_iSize, m_maxSize, 1);
		m_capacitySpinner = new JSpinner(m_capacitySpinnerModel);
		String sMessage = Resource.getString("BOOT_DRIVE_SIZE_LABEL", "Boot Drive (S)ize (GB) :");
		String[] sLabelText = Resource.getResourceMnemonic(sMessage);
		final JLabel bootDriveSize = new JLabel(sLabelText[0]);
		bootDriveSize.setLabelFor(m_capacitySpinner);
		if (sLabelText.length == 2)
		{
			bootDriveSize.setDisplayedMnemonic(sLabelText[1].charAt(0));
		}
		objConstraint.gridy++;
		objConstraint.insets = new Insets(10, 10, 20, 5);
		objConstraint.gridwidth = 1;
		add(bootDriveSize, objConstraint);
		objConstraint.gridx++;
		objConstraint.insets = new Insets(5, 10, 20, 5);
		add(m_capacitySpinner, objConstraint);
		objConstraint.gridx = 0;
		objConstraint.gridy++;
		objConstraint.gridwidth = 2;
		objConstraint.insets = new Insets(0, 10, 20, 10);
		final JLabel label = new JLabel(Resource.getString("CSA_BOOT_DRIVE_DESC_2"));
		add(label, objConstraint);
	}
	
	/**
	 * returns boot volume size
	 * 
	 * @return value
	 */
	public String getBootVolumeSize()
	{
		// Returns the spinner value as text; the page parses it as a double.
		return m_capacitySpinner.getValue().toString();
	}
}
// End of File
