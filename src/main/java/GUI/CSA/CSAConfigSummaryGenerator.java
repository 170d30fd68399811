/*
 * Turns the drive groups newly created in an advance config engine into tab-aligned, multi-line
 * summary text. getConfigSummaryText walks each group and, for groups with virtual drives, writes
 * the group name, RAID level, drive count, total and free capacity, then a block per virtual drive
 * with label, name, capacity and write policy. Labels come from Resource with English fallbacks,
 * and block counts become display sizes through KernelConstants. The two constructors fill
 * different engine fields, and getConfigSummaryText reads drive groups from the advance engine
 * field.
 */
package GUI.CSA;

import GUI.VivaldiStartupDialog;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.Span;
import GUI.venus.configuration.advanced.VirtualDrive;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.configuration.simple.SimpleConfigParams;

import GUIHelper.AdapterHelper;

import Services.KernelConstants;

import Utils.Resource;

import java.text.MessageFormat;
import java.util.List;

/**
 * Builds the configuration summary text shown by the CSA wizard.
 */
public class CSAConfigSummaryGenerator 
{
    
    /**
     * Tab runs appended between a label and its value; each label line in getConfigSummaryText
     * picks its own run length.
     */
    private static final String TABS_5 = "\t\t\t\t\t";
    private static final String TABS_4 = "\t\t\t\t";
    private static final String TABS_3 = "\t\t\t";
    private static final String TABS_2 = "\t\t";
    private static final String TABS_1 = "\t";
    private static final String NEW_LINE = "\n";
    
    /**
     * Source of the drive groups that getConfigSummaryText lists; only the advance-engine
     * constructor sets it.
     */
    private AdvanceConfigEngine m_objAdvConfigEngine = null;
    private AdapterHelper m_objAdapterHelper = null;
    private SimpleConfigEngine m_objSimpleConfigEngine = null;
    private SimpleConfigParams m_simpleConfigParams = null;
    
    /**
     * @param objAdvanceConfigEngine
     */
    public CSAConfigSummaryGenerator(AdvanceConfigEngine objAdvanceConfigEngine)
    {
        m_objAdvConfigEngine = objAdvanceConfigEngine;
        // The adapter helper comes from a static accessor on AdvanceConfigEngine, not from the
        // instance passed in.
        m_objAdapterHelper = AdvanceConfigEngine.getAdapterHelper();
    }
    
    /**
     * @param objSimpleConfigEngine
     */
    public CSAConfigSummaryGenerator(SimpleConfigEngine objSimpleConfigEngine)
    {
        m_objSimpleConfigEngine = objSimpleConfigEngine;
        // Here the helper and the params are both taken from the given simple engine instance.
        m_objAdapterHelper = m_objSimpleConfigEngine.getAdapterHelper();
        m_simpleConfigParams = objSimpleConfigEngine.getSimpleConfigParams();
    }
    
    /**
     * This method returns a summary in string format
     * 
     * @return
     */
    public String getConfigSummaryText()
    {
        // Everything is appended to one buffer, so output order follows the group list order and
        // then each group's virtual drive order.
        StringBuffer objSummaryBuffer = new StringBuffer();
        
        // get newly created drive groups
        List lstDriveGroups = m_objAdvConfigEngine.getNewlyCreatedDriveGroups();
        
        // traverse through this list and append each drive group information
        for (byte byDG = 0; byDG < lstDriveGroups.size(); byDG++)
        {
            DriveGroup objDriveGroup = (DriveGroup) lstDriveGroups.get(byDG);
            
            // get list of virtual drives
            List lstVirtualDrives = objDriveGroup.getVirtualDrives();
            
            // A group without virtual drives adds only two newlines and no label lines, so the
            // text shows a blank gap in its place.
            if (lstVirtualDrives == null || lstVirtualDrives.isEmpty())
            {
                objSummaryBuffer.append(NEW_LINE);
                objSummaryBuffer.append(NEW_LINE);
                continue;
            }
            
            // drive group name
            objSummaryBuffer.append(Resource.getString("CSA_SUMMARY_TEXT_DG_NAME", "Drive group name"));
            objSummaryBuffer.append(TABS_3);
            objSummaryBuffer.append(objDriveGroup.getDriveGroupName());
            objSummaryBuffer.append(NEW_LINE);
            
            // RAID level
            objSummaryBuffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level"));
            objSummaryBuffer.append(TABS_5);
            objSummaryBuffer.append(objDriveGroup.getRaidLevelString());
            objSummaryBuffer.append(NEW_LINE);
            
            // number of drives used
            if (objDriveGroup.getRaidLevel() <= 17)
            {
                objSummaryBuffer.append(Resource.getString("SUMMARY_NO_OF_DRIVES_USED", "Number of drives used:"));
                objSummaryBuffer.append(TABS_4);
                objSummaryBuffer.append(((Span)objDriveGroup.getSpans().get(0)).getNumberOfDrives());
            }
            objSummaryBuffer.append(NEW_LINE);
            
            // Total capacity
            objSummaryBuffer.append(Resource.getString("SUMMARY_TEXT_TOTAL_CAPACITY", "Total capacity"));
            objSummaryBuffer.append(TABS_5);
            // Capacities are held in blocks and converted to a readable size string before
            // display.
            objSummaryBuffer.append(KernelConstants.getConvertedSize(objDriveGroup.getTotalCapacityInBlocks()));
            objSummaryBuffer.append(NEW_LINE);
            
            // Free capacity
            objSummaryBuffer.append(Resource.getString("SUMMARY_TEXT_FREE_CAPACITY", "Free capacity"));
            objSummaryBuffer.append(TABS_5);
            objSummaryBuffer.append(KernelConstants.getConvertedSize(objDriveGroup.getFreeSizeInBlocks()));
            objSummaryBuffer.append(NEW_LINE);
            
            // virtual drives
            for (byte byVD = 0; byVD < lstVirtualDrives.size(); byVD++)
            {
            	// The leading newline ends the previous drive's write-policy line, which has no
            	// newline of its own; for the first drive it leaves a blank line after the
            	// free-capacity line.
            	objSummaryBuffer.append(NEW_LINE);
            	
                // get virtual drive
                VirtualDrive objVirtualDrive = (VirtualDrive) lstVirtualDrives.get(byVD);
                
                // One-based drive number filled into the {0} placeholder of the label pattern; for
                // example byVD 2 is shown as 3.
                Object objValue[] = {byVD + 1};
                
                StringBuffer objVDName = new StringBuffer(MessageFormat.format(
                				Resource.getString("CSA_SUMMARY_TEXT_EXTERNAL_VD_NAME", "Nytro™ Virtual Drive:"), objValue));
                // When the drive is a cache drive, the buffer below is replaced, so this tab is
                // not kept and cache-drive labels carry one tab fewer before the name.
                objVDName.append(TABS_1);
                
                if(objVirtualDrive.isSSCD())
                {        	
                	objVDName = new StringBuffer(MessageFormat.format(
                					Resource.getString("CSA_SUMMARY_TEXT_CCVD_VD_NAME", "Nytro™ Cache Drive:"), objValue));
                }	
                objSummaryBuffer.append(objVDName);
                	
                	// vd name
                if (VivaldiStartupDialog.isSolaris)
                {
                	objSummaryBuffer.append(TABS_4);
                }
                else
                {
                	objSummaryBuffer.append(TABS_3);
                }
                	objSummaryBuffer.append(objVirtualDrive.getName());
                objSummaryBuffer.append(NEW_LINE);
                
                objSummaryBuffer.append(Resource.getString("SUMMARY_TEXT_CAPACITY", "Capacity"));
                objSummaryBuffer.append(TABS_5);
                objSummaryBuffer.append(KernelConstants.getConvertedSize(objVirtualDrive.getSize()));
                objSummaryBuffer.append(NEW_LINE);
                
                // write policy
                objSummaryBuffer.append(Resource.getResourceMnemonic(
                			Resource.getString("LABEL_WRITE_POLICY"))[0]);
                objSummaryBuffer.append(TABS_5);
                
                String strWritePolicy = "";
                
         		// Policy code 0 selects the write-through text, 1 the write-back text, and any
         		// other value the always-write-back key, whose fallback also reads "Write Back".
         		byte byWritePolicy = objVirtualDrive.getWritePolicy();
        				
         		if (byWritePolicy == 0)
         		{
         			strWritePolicy = Resource.getString("CACHECADE_WRITE_THROUGH", "Write Through");
         		}
         		else if (byWritePolicy == 1)
         		{
         			if(objVirtualDrive.isSSCD())
         				strWritePolicy = Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
         			else
         				strWritePolicy = Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
         		}
         		else
         		{
         			strWritePolicy = Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Write Back");
         		}
         		objSummaryBuffer.append(strWritePolicy);
            }
            
            // The first newline ends the last drive's write-policy line; the second leaves a blank
            // line before the next group.
            objSummaryBuffer.append(NEW_LINE);
            objSummaryBuffer.append(NEW_LINE);
        }
        
        // When there are no newly created drive groups, the result is an empty string.
        return objSummaryBuffer.toString();
    }
    
}
