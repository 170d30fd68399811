/*
 * Produces the plain-text summary for the drive groups the engine reports as newly created, one
 * label, tabs and value per line. Each group with at least one virtual drive shows its name, RAID
 * level and capacities, plus a drive count for levels up to 17 and a Data Protection line when the
 * controller has PI enabled and supported. A block per virtual drive follows, giving its name,
 * capacity and write policy. Tab runs of different lengths align the values under labels of
 * different widths.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.VivaldiStartupDialog;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.Span;
import GUI.venus.configuration.advanced.VirtualDrive;

import GUIHelper.AdapterHelper;

import Services.KernelConstants;

import Utils.Resource;

import java.text.MessageFormat;
import java.util.List;

public class SSCConfigSummaryGenerator {
	
	private static final String TABS_5 = "\t\t\t\t\t";
	private static final String TABS_4 = "\t\t\t\t";
	private static final String TABS_3 = "\t\t\t";
	private static final String TABS_2 = "\t\t";
	private static final String TABS_1 = "\t";
	private static final String NEW_LINE = "\n";

	private AdvanceConfigEngine m_engine = null;
	private AdapterHelper m_adapterHelper = null;
	
	public SSCConfigSummaryGenerator( AdvanceConfigEngine engine) {
		m_engine = engine;
		m_adapterHelper = m_engine.getAdapterHelper();
	}
	
	public String getConfigSummaryText() {
		Object dgObject = null;
		List virtDrvGrps;
		StringBuffer buffer = new StringBuffer();
		List newlyCreatedDgList = m_engine.getNewlyCreatedDriveGroups();
		// Every group adds two line breaks at the end of its iteration, even one with no virtual
		// drives and so no other text.
		for(byte i = 0; i< newlyCreatedDgList.size(); i++) {
			dgObject = newlyCreatedDgList.get(i);
			DriveGroup drvGrp = (DriveGroup)dgObject;
			virtDrvGrps = drvGrp.getVirtualDrives();
			if(virtDrvGrps != null && !virtDrvGrps.isEmpty() ) {
				buffer.append(Resource.getString("SSC_SUMMARY_TEXT_DG_NAME", "CacheCade\u2122 - SSD Caching Drive group name:"));
				buffer.append(TABS_1);
				buffer.append(drvGrp.getDriveGroupName());
				buffer.append(NEW_LINE);
				buffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level")+":");
				buffer.append(TABS_5);
				buffer.append(drvGrp.getRaidLevelString());
				buffer.append(NEW_LINE);
				// Only levels 17 and below report a drive count, taken from the first span. For
				// higher codes the line break below still runs, leaving an empty line.
				if(drvGrp.getRaidLevel() <= 17){
					buffer.append(Resource.getString("SUMMARY_NO_OF_DRIVES_USED", "Number of drives used:"));
					buffer.append(TABS_4);
					buffer.append(((Span)drvGrp.getSpans().get(0)).getNumberOfDrives());	
				}		
				buffer.append(NEW_LINE);
				buffer.append(Resource.getString("PROPERTY_TOTAL_CAPACITY", "Total capacity")+":");
				buffer.append(TABS_5);
				// Capacities are held in blocks and converted to a readable size string by
				// KernelConstants.
				buffer.append(KernelConstants.getConvertedSize(drvGrp.getTotalCapacityInBlocks()));
				buffer.append(NEW_LINE);
				buffer.append(Resource.getString("PROPERTY_FREE_CAPACITY", "Free capacity")+":");
				buffer.append(TABS_5);
				buffer.append(KernelConstants.getConvertedSize(drvGrp.getFreeSizeInBlocks()));
				buffer.append(NEW_LINE);
				if(m_adapterHelper.isPIEnabledOnController() && m_adapterHelper.isPISupported()){
					buffer.append(Resource.getString("DATA_PROTECTION", "Data Protection"));
					buffer.append(TABS_4);
					buffer.append(drvGrp.isPIEnabled() ? Resource.getString("ENABLED", "Enabled"):Resource.getString("DISABLED", "Disabled"));
					buffer.append(NEW_LINE);
				}
				for(byte j = 0; j < virtDrvGrps.size(); j++) {
					// Each virtual drive block starts with its own line break, because the policy
					// line before it ends without one.
					buffer.append(NEW_LINE);
					VirtualDrive virtualDrive = (VirtualDrive)virtDrvGrps.get(j);		 
					Object[] arg1 = new Object[1];
					// Virtual drives are numbered from 1, so the second drive (j = 1) fills the
					// {0} placeholder as 2.
					arg1[0] = new Integer(j+1);
					buffer.append(MessageFormat.format(Resource.getString("SSC_SUMMARY_TEXT_VD_NAME", "CacheCade\u2122 - SSD Caching Virtual Drive {0} name:"), arg1));
					if(VivaldiStartupDialog.isSolaris) {
						buffer.append(TABS_2);
					}	else	{
						buffer.append(TABS_1);
					}
					buffer.append(virtualDrive.getName());
					buffer.append(NEW_LINE);
					buffer.append(Resource.getString("CAPACITY_TEXT", "Capacity")+":");
					buffer.append(TABS_5);
					buffer.append(KernelConstants.getConvertedSize(virtualDrive.getSize()));
					buffer.append(NEW_LINE);
					String label = Resource.getString("LABEL_WRITE_POLICY", "(W)rite policy:");
					String mnem[] = Resource.getResourceMnemonic(label);
					// Only the text element of the mnemonic split is printed, because a mnemonic
					// has no use in plain text.
					buffer.append(mnem[0]);
					buffer.append(TABS_5);
					byte policy = (byte)virtualDrive.getWritePolicy();
					String policyType="";
					// Policy 0 prints Write Through and 1 prints Write Back. Any other value
					// prints nothing after the tabs.
					if(policy == 0)
					{
						policyType=Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
					}
					else if(policy == 1)
					{
						policyType= Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
					}
					buffer.append(policyType);
				}		
			}	

			buffer.append(NEW_LINE);
			buffer.append(NEW_LINE);
		}
		return buffer.toString();
	}

}
