/*
 * Walks the drive groups that the engine reports as newly created and, for each group that holds
 * virtual drives, appends a block of label, tab and value lines to one buffer. Spans, dedicated
 * hot spares and new spans come from separate engine lists and are matched to the current group
 * while it is written. Labels come from resources with fallback text. Sizes are converted with the
 * group's block size. The tab constants pad labels of different lengths so that the values line up
 * in a column.
 */
package GUI.venus.configuration.advanced;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import Services.KernelConstants;

import Utils.Resource;

import java.text.MessageFormat;
import java.util.List;

/**
 * Builds the tab-aligned text of the summary page of the advanced create-virtual-drive wizard:
 * every drive group that gets virtual drives, with its spans, drives and dedicated hot spares,
 * and every virtual drive to be created on it.
 */
public class AdvanceConfigSummaryGenerator
{
    private static final String TABS_5 = "\t\t\t\t\t";
    private static final String TABS_4 = "\t\t\t\t";
    private static final String TABS_3 = "\t\t\t";
    private static final String TABS_2 = "\t\t";
    private static final String TABS_1 = "\t";
    private static final String NEW_LINE = "\n";

    private AdvanceConfigEngine m_engine = null;

    private AdapterHelper m_adapterHelper = null;

    public AdvanceConfigSummaryGenerator(AdvanceConfigEngine engine)
    {
        m_engine = engine;
        // The adapter comes from a static accessor of the engine class, not from the engine
        // instance passed in.
        m_adapterHelper = AdvanceConfigEngine.getAdapterHelper();
    }

    public String getConfigSummaryText()
    {
        StringBuffer buffer = new StringBuffer();
        List<DriveGroup> dgList = m_engine.getNewlyCreatedDriveGroups();

        // When the engine has no list of groups, the summary is an empty string.
        if (dgList == null)
        {
            return buffer.toString();
        }

        List<Span> newSpans = m_engine.getNewlyCreatedSpans();
        List<DedicatedHotSpare> hotSpares = m_engine.getDedicatedHotSpares();

        for (int i = 0; i < dgList.size(); i++)
        {
            DriveGroup dg = dgList.get(i);
            List<VirtualDrive> vds = dg.getVirtualDrives();

            // A group without virtual drives is not written to the controller.
            if (vds == null || vds.isEmpty())
            {
                continue;
            }

            buffer.append(Resource.getString("COL_NAME_DG", "Drive group name") + ":");
            buffer.append(TABS_4);
            // Spanned groups are shown by a spanned-group label and their id; other groups are
            // shown by their own name.
            buffer.append(dg.getisSpan() ? Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group") + " "
                    + dg.getDriveGroupId() : dg.getDriveGroupName());
            buffer.append(NEW_LINE);

            buffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level") + ":");
            buffer.append(TABS_5);
            buffer.append(dg.getRaidLevelString());
            buffer.append(NEW_LINE);

            List<Span> spans = dg.getSpans();

            if (spans != null)
            {
                // The span count appears only when there is more than one span. With two spans the
                // text reads "Number of spans:", four tabs and 2, and each span's drive line is
                // prefixed with the span's text and " - ". A single span gets neither.
                if (spans.size() > 1)
                {
                    buffer.append(Resource.getString("SUMMARY_NO_OF_SPANS", "Number of spans:"));
                    buffer.append(TABS_4);
                    buffer.append(spans.size());
                    buffer.append(NEW_LINE);
                }

                for (int j = 0; j < spans.size(); j++)
                {
                    Span span = spans.get(j);
                    buffer.append(spans.size() > 1 ? span.getText() + " - " : "");
                    buffer.append(Resource.getString("SUMMARY_NO_OF_DRIVES_USED", "Number of drives used:"));
                    buffer.append(TABS_3);
                    buffer.append(span.getNumberOfDrives());
                    buffer.append(NEW_LINE);

                    List<PhysicalDriveHelper> pds = span.getPhysicalDrivesList();

                    // Each drive of the span is listed on its own line, indented by one tab; a
                    // null list lists no drives.
                    for (int k = 0; pds != null && k < pds.size(); k++)
                    {
                        buffer.append(TABS_1);
                        buffer.append(pds.get(k).getText());
                        buffer.append(NEW_LINE);
                    }

                    // Spans found in the engine's list of newly created spans get a "(new span)"
                    // marker below their drives.
                    if (newSpans != null && newSpans.contains(span))
                    {
                        buffer.append(TABS_1);
                        buffer.append(Resource.getString("SUMMARY_NEW_SPAN", "(new span)"));
                        buffer.append(NEW_LINE);
                    }
                }
            }

            // Dedicated hot spares of this group
            if (hotSpares != null)
            {
                for (int j = 0; j < hotSpares.size(); j++)
                {
                    DedicatedHotSpare hsp = hotSpares.get(j);

                    // Hot spares are matched to the group by identity, so only the very same
                    // DriveGroup object counts.
                    if (hsp.getDriveGroup() == dg)
                    {
                        buffer.append(Resource.getString("SUMMARY_DEDICATED_HOTSPARE", "Dedicated hot spare:"));
                        buffer.append(TABS_3);
                        buffer.append(hsp.getPhysicalDriveHelper().getText());
                        buffer.append(NEW_LINE);
                    }
                }
            }

            // Total capacity is shown only when it is positive; free capacity below is always
            // shown, even at zero.
            if (dg.getTotalCapacityInBlocks() > 0)
            {
                buffer.append(Resource.getString("PROPERTY_TOTAL_CAPACITY", "Total capacity") + ":");
                buffer.append(TABS_4);
                buffer.append(KernelConstants.getConvertedSize(dg.getTotalCapacityInBlocks(), dg.getBlockSize()));
                buffer.append(NEW_LINE);
            }

            buffer.append(Resource.getString("PROPERTY_FREE_CAPACITY", "Free capacity") + ":");
            buffer.append(TABS_4);
            buffer.append(KernelConstants.getConvertedSize(dg.getFreeSizeInBlocks(), dg.getBlockSize()));
            buffer.append(NEW_LINE);

            // The data protection line appears only when the controller both supports the feature
            // and has it enabled.
            if (m_adapterHelper.isPIEnabledOnController() && m_adapterHelper.isPISupported())
            {
                buffer.append(Resource.getString("DATA_PROTECTION", "Data Protection"));
                buffer.append(TABS_4);
                buffer.append(dg.isPIEnabled() ? Resource.getString("ENABLED", "Enabled") : Resource.getString("DISABLED", "Disabled"));
                buffer.append(NEW_LINE);
            }

            for (int j = 0; j < vds.size(); j++)
            {
                VirtualDrive vd = vds.get(j);
                buffer.append(NEW_LINE);
                // Virtual drives are numbered from 1 in list order, so the first reads "Virtual
                // drive 1 name:".
                buffer.append(MessageFormat.format(Resource.getString("SUMMARY_TEXT_VD_NAME", "Virtual drive {0} name:"), new Object[] {Integer.valueOf(j + 1)}));
                // The tab count differs by platform: three on Solaris, two elsewhere.
                buffer.append(VivaldiStartupDialog.isSolaris ? TABS_3 : TABS_2);
                buffer.append(vd.getName());
                buffer.append(NEW_LINE);

                buffer.append(Resource.getString("CAPACITY_TEXT", "Capacity") + ":");
                buffer.append(TABS_5);
                // The virtual drive's size is converted with its group's block size.
                buffer.append(KernelConstants.getConvertedSize(vd.getSize(), dg.getBlockSize()));
                buffer.append(NEW_LINE);

                // The label is taken from the first entry of getResourceMnemonic, the entry used
                // as button text elsewhere in these pages.
                buffer.append(Resource.getResourceMnemonic(Resource.getString("LABEL_WRITE_POLICY", "(W)rite policy:"))[0]);
                buffer.append(TABS_4);
                buffer.append(getWritePolicyText(vd.getWritePolicy()));
                buffer.append(NEW_LINE);
            }

            // Two blank lines separate one group's block from the next.
            buffer.append(NEW_LINE);
            buffer.append(NEW_LINE);
        }

        return buffer.toString();
    }

    /**
     * 0 write through, 1 write back, 17 always write back.
     */
    private String getWritePolicyText(byte policy)
    {
        switch (policy)
        {
            case 0:
                return Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
            case 1:
                return Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
            case 17:
                return Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Always Write Back");
            default:
                // Any other policy value leaves the value after the label empty.
                return "";
        }
    }
}
