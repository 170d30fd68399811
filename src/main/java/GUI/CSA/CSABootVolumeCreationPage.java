package GUI.CSA;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.simple.SimpleConfigParams;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.HelpContext;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JPanel;

/**
 * Wizard page to specify the size of the CSA boot drive.
 */

public class CSABootVolumeCreationPage extends DefaultWizardPage implements HelpInterface
{
	/* Field */
	private CSABootVolumeCreationPanel	m_bootVolumeCreationPanel	= null;
	
	private AdapterHelper			m_objAdapterHelper			= null;
	private AdvanceConfigEngine		m_objAdvConfigEngine		= null;
	private ArrayList<PhysicalDriveHelper>	pdHelperList			= null;
	
	/**
	 * Initialize the GUI Components
	 * 
	 * @return panel to generate the UI
	 */
	public JPanel getContentPanel()
	{
		if (m_bootVolumeCreationPanel == null)
		{
			m_bootVolumeCreationPanel = new CSABootVolumeCreationPanel(m_objAdvConfigEngine, m_objAdapterHelper);
		}
		/* Put the object in the wizard data */
		m_hmWizardData.put("CSABootVolumeCreationPage", Boolean.valueOf(false));
		/*
		 * Calculate Maximum Size of Boot Volume to be created
		 */
		calculateMaximumBootVolumeSize();
		m_bootVolumeCreationPanel.buildPanel();
		return m_bootVolumeCreationPanel;
	}
	
	/**
	 * Returns the Page ID
	 * 
	 * @return Page ID of this class
	 */
	public String getPageID()
	{
		return "CSABootVolumeCreationPage";
	}
	
	/**
	 * Returns the Tittle of CSABootVolumeCreationPage
	 * 
	 * @return string tittle of this page
	 */
	public String getTitle()
	{
		return Resource.getString("CSA_SPECIFY_SIZE_PAGE_TITLE", "Create Nytro Cache - Specify Boot Drive Size");
	}
	
	/**
	 * Initializes the wizard page
	 */
	protected void reinitialise()
	{
		m_objAdapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");
		m_strHelpFileName = "MSM_CSA_CACHING_AND_BOOT_OPTION";
		m_objAdvConfigEngine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
		try
		{
			HelpContext.registerHelp(this);
		}
		catch (HelpException hExp)
		{
			hExp.printStackTrace();
		}
	}
	
	/**
	 * Move to the next page in the wizard.
	 */
	public void onNext()
	{
		/* The configuration parameters for the boot volume are fixed */
		long iInputSize = KernelConstants.getSizeInBlocks(Double.parseDouble(m_bootVolumeCreationPanel.getBootVolumeSize()), 3, pdHelperList.get(0).getUserDataBlockSize());
		// The cap passed on is half the total raw size worked out in
		// calculateMaximumBootVolumeSize.
		SimpleConfigParams configParams = new SimpleConfigParams(1, 1, m_bootVolumeCreationPanel.iConfigurableSize, pdHelperList, iInputSize);
		m_hmWizardData.put("SimpleConfigParams", configParams);
		m_iTrigger = 0;
		super.onNext();
	}
	
	/**
	 * This Method calculates the maximum size of the CSA Drive that can be
	 * created, based on the size of the Underlying disk and number of Underlying
	 * disks.
	 */
	public void calculateMaximumBootVolumeSize()
	{
		pdHelperList = new ArrayList<PhysicalDriveHelper>();
		// Only drives whose ineligible-for-cache flag is 0 count toward the boot drive.
		PhysicalDriveHelper[] unconfiguredPhysicalDrives = m_objAdapterHelper.getUnconfiguredPhysicalDrives();
		if (unconfiguredPhysicalDrives != null)
		{
			for (int i = 0; i < unconfiguredPhysicalDrives.length; i++)
			{
				/* Check whether the PD is a valid Candidate for CSA or not */
				if ((unconfiguredPhysicalDrives[i].getInformation().getproperties_MR_PD_INFO().getIneligibleForSSCD()) == 0)
				{
					/* Add the particular PD to the PD list */
					pdHelperList.add(unconfiguredPhysicalDrives[i]);
				}
			}
		}
		/*
		 * Sort the PD list by size.
		 */
		Collections.sort(pdHelperList, new PhysicalDriveSizeComparator());
		long maxSize = 0;
		if (!pdHelperList.isEmpty())
		{
			SASPhysicalDrive firstDrive = (SASPhysicalDrive) ((PhysicalDriveHelper) pdHelperList.get(0)).getDeviceObject();
			// For example, 4 drives of 1000 blocks give 4000, a configurable size of 2000 and a shown
			// limit of 1000.
			maxSize = firstDrive.getcoercedSize() * pdHelperList.size();
		}
		/* Half Size */
		m_bootVolumeCreationPanel.iConfigurableSize = maxSize / 2;
		double dMaxSize = m_bootVolumeCreationPanel.iConfigurableSize / 2;
		/* Check for -ve value */
		if (maxSize > 0 && unconfiguredPhysicalDrives != null)
		{
			/* Maximum size in GB */
			m_bootVolumeCreationPanel.m_maxSize = KernelConstants.getSizeInSpecifiedUnit(dMaxSize, 999,
					3, unconfiguredPhysicalDrives[0].getUserDataBlockSize());
		}
	}
	
	// Comparator class implementation to sort the PDList based on size
	class PhysicalDriveSizeComparator implements Comparator
	{
		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object objpd1, Object objpd2)
		{
			long lsize1 = ((PhysicalDriveHelper) objpd1).getSize();
			long lsize2 = ((PhysicalDriveHelper) objpd2).getSize();
			if (lsize1 < lsize2)
			{
				return -1;
			}
			else if (lsize1 > lsize2)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
	}
}
