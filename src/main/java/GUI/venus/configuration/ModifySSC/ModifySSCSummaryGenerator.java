package GUI.venus.configuration.ModifySSC;

import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.Resource;

/**
 * Builds the post-modification text shown on the summary page from the logical drive, the selected
 * mode (1 add, 2 remove) and the selected drives.
 */
public class ModifySSCSummaryGenerator
{
	private static final String NEW_LINE = "\n";
	private static final String TABS_2 = "\t";
	private static final String TABS_3 = "\t\t";
	
	//Input attributes
	private LogicalDriveHelper m_ldHelper = null;
	private int m_iSelectedMode = -1;
	private PhysicalDriveHelper[] m_pdHelpers = null;
	
	//constructor
	public ModifySSCSummaryGenerator(LogicalDriveHelper ldHelper,int iSelectedMode,PhysicalDriveHelper[] pdHelpers)
	{
		m_ldHelper = ldHelper;
		m_iSelectedMode = iSelectedMode;
		m_pdHelpers = pdHelpers;
	} //end of constructor
	
	//getModifySSCSummary - forms the post operation summary and returns it as string
	public String getModifySSCSummary()
	{
		//get the ld and its existing associations
		PhysicalDriveHelper[] existingSSDHelpers = m_ldHelper.getPDListInLd();
		PhysicalDriveHelper[] finalSSDHelpers = null;
		// Any mode other than 1 or 2 leaves the final list null, which yields an empty capacity
		// and no drive count.
		if(m_iSelectedMode == 1)
		{//add mode
			// Example: 2 existing drives plus 3 selected gives a final list of 5.
			finalSSDHelpers = new PhysicalDriveHelper[existingSSDHelpers.length + m_pdHelpers.length];
			//copy the existing refs
			System.arraycopy(existingSSDHelpers,0,finalSSDHelpers,0,existingSSDHelpers.length);
			//copy the new refs to be added
			System.arraycopy(m_pdHelpers,0,finalSSDHelpers,existingSSDHelpers.length,m_pdHelpers.length);
		}
		else if(m_iSelectedMode == 2)
		{//remove mode
			// Sized on the assumption that every selected drive is in the existing list; a
			// selected drive not present leaves trailing null slots, and duplicates among existing
			// drives could overflow the array.
			finalSSDHelpers = new PhysicalDriveHelper[existingSSDHelpers.length - m_pdHelpers.length];
			//loop for all the existing SSDs
			byte bCount = 0;
			for(int i = 0; i < existingSSDHelpers.length; i++)
			{
				boolean blExists = false;
				PhysicalDriveHelper existingHelper = existingSSDHelpers[i];
				//search for the above element in the list of helpers
				for(int j = 0; j < m_pdHelpers.length; j++)
				{
					PhysicalDriveHelper selectedPDHelper = m_pdHelpers[j];
					if(selectedPDHelper.equals(existingHelper))
					{
						blExists = true;
						break;
					}
				}
				
				//incase the element is not present in the removal list, then add it to the final list
				if(!blExists)
				{
					finalSSDHelpers[bCount++] = existingHelper;
				}
			}
		}
		
		// Only the first array of the logical drive is reported.
		ArrayHelper parentArray = m_ldHelper.getArrays()[0];
		StringBuffer sbValue = new StringBuffer();
		
		
		sbValue.append(Resource.getString("SUMMARY_TEXT_SSC_NAME","CacheCade\u2122 Drive Group name"));
		sbValue.append(TABS_2);
		sbValue.append(Resource.getString("SSC_DRIVEGROUP","CacheCade\u2122 Drive Group"));
		sbValue.append(": ");
		sbValue.append(parentArray.getDeviceObject().getID());
		sbValue.append(NEW_LINE);
		sbValue.append(NEW_LINE);
		sbValue.append(Resource.getString("SUMMARY_TEXT_SSCD_NAME","CacheCade\u2122 VD name:"));
		sbValue.append(TABS_2);
		sbValue.append(((SASLogicalDrive)m_ldHelper.getDeviceObject()).getName());
		sbValue.append(NEW_LINE);
		sbValue.append(NEW_LINE);

		sbValue.append(Resource.getString("PROPERTY_TOTAL_CAPACITY","Total capacity") + ":");
		sbValue.append(TABS_3);
		sbValue.append(this.getDriveGroupCapacity(finalSSDHelpers));
		sbValue.append(NEW_LINE);
		sbValue.append(NEW_LINE);
		
		sbValue.append(Resource.getString("LABEL_RECONFIG_SUMMARY_NO_DRIVES","Number of drives")+":");
		sbValue.append(TABS_2);
		if(finalSSDHelpers != null)
			sbValue.append(finalSSDHelpers.length);
		
		return sbValue.toString();
	} //end of getModifySSCSummary
	
	//capacity of the drive group: smallest drive size times number of drives
	private String getDriveGroupCapacity(PhysicalDriveHelper[] finalSSDHelpers)
	{
		ArrayHelper[] arrays = m_ldHelper.getArrays();
		if(arrays == null)
			return "";
		if (finalSSDHelpers == null)
			return "";


		if(arrays.length > 0 && finalSSDHelpers != null)
		{
			ArrayHelper toBeConfiguredArray = arrays[0];
			int no_of_PDs = finalSSDHelpers.length;
			long sizeOfSmallestDrive = toBeConfiguredArray.getMinSizeForModifySSC();
			int blockCount = toBeConfiguredArray.getBlockSize();
			sizeOfSmallestDrive = sizeOfSmallestDrive * no_of_PDs;
			String strDGCapacity = KernelConstants.getConvertedSize(sizeOfSmallestDrive,blockCount);
			return strDGCapacity;
		}
		else
		{
			return "";
		}
	}
	private long getMinCapacity(PhysicalDriveHelper[] finalSSDHelpers)
	{
		long sizeOfSmallestDrive = ((SASPhysicalDrive)finalSSDHelpers[0].getDeviceObject()).getInformation().getcoercedSize();
		for (int i = 1; i < finalSSDHelpers.length; i++)
		{
			long cSize = ((SASPhysicalDrive)finalSSDHelpers[i].getDeviceObject()).getInformation().getcoercedSize();
			if (cSize < sizeOfSmallestDrive)
			{
				sizeOfSmallestDrive = cSize;
			}
		}
		return sizeOfSmallestDrive;
	}

}
