/*
 * Builds the plain-text summary of a planned reconfiguration. It first derives the drive list the
 * logical drive will have: selected drives are appended in mode 1, removed in mode 2, and the list
 * is left unchanged otherwise. That list drives the capacity and drive-count lines, while the
 * drive group and RAID lines use the target level of the transition. All inputs are fixed in the
 * constructor, so repeated calls give the same text as long as the helpers do not change.
 */
package GUI.venus.configuration.reconfiguration;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.Resource;

public class ReconfigurationSummaryGenerator {

    /**
     * TABS_2 holds one tab and TABS_3 two. Each label appends one or the other so the values line
     * up.
     */
    private static final String NEW_LINE                = "\n";
    private static final String TABS_2                  = "\t";
    private static final String TABS_3                  = "\t\t";

    private LogicalDriveHelper m_ldHelper               = null;
    private RAIDTransitionUnit m_rtu                    = null;
    private AdapterHelper      m_AdapterHelper          = null;
    /**
     * Uses the same codes as the "SelectedMode" wizard value: 1 adds, 2 removes, and any other
     * value keeps the current drives.
     */
    private int                m_iSelectedMode          = -1;
    private PhysicalDriveHelper[] m_pdHelpers           = null;

    public ReconfigurationSummaryGenerator( LogicalDriveHelper ldHelper, RAIDTransitionUnit rtu, int selectedMode, PhysicalDriveHelper[] pdHelpers ) {
        m_ldHelper = ldHelper;
        m_AdapterHelper = (AdapterHelper) m_ldHelper.getParent();

        m_rtu = rtu;

        m_iSelectedMode = selectedMode;
        m_pdHelpers = pdHelpers;
    }

    public String getReconigSummary() {
        String strSummary = null;

        PhysicalDriveHelper[] oldPdListInLd = m_ldHelper.getPDListInLd();
        PhysicalDriveHelper[] newPdListInLd = null;

        if( m_iSelectedMode == 1 ) {
            // Adding keeps the existing drives first, followed by the selected ones in their given
            // order.
            newPdListInLd = new PhysicalDriveHelper[ oldPdListInLd.length + m_pdHelpers.length ];
            System.arraycopy( oldPdListInLd, 0, newPdListInLd, 0, oldPdListInLd.length );
            System.arraycopy( m_pdHelpers, 0, newPdListInLd, oldPdListInLd.length, m_pdHelpers.length );
        }
        else if( m_iSelectedMode == 2 ) {
            // Sized as old count minus selected count, so every selected helper is expected to be
            // in the old list. For example, removing 1 of 4 drives leaves 3 survivors, copied in
            // their original order.
            newPdListInLd = new PhysicalDriveHelper[ oldPdListInLd.length - m_pdHelpers.length ];

            boolean bFound = false;
            byte pdListIndex = 0;
            for( int i = 0; i < oldPdListInLd.length; i++ ) {
                PhysicalDriveHelper oldPdHelper = oldPdListInLd[ i ];
                bFound = false;
                for( int j = 0; j < m_pdHelpers.length; j++ ) {
                    if( m_pdHelpers[ j ].equals( oldPdHelper ) ) {
                        bFound = true;
                        break;
                    }
                }

                if( !bFound ) {
                    newPdListInLd[ pdListIndex++ ] = oldPdHelper;
                }
            }
        }
        else {
            // Span will be modified --> only RAID Level may change in same Drive group
            newPdListInLd = oldPdListInLd;
        }

        // The first array's ID is shown as the drive group number.
        ArrayHelper ah = m_ldHelper.getArrays()[ 0 ];
        StringBuffer sb = new StringBuffer();

        // Drive group
        sb.append( Resource.getString( "COL_NAME_DG", "Drive group name" ) + ":" );
        sb.append( TABS_2 );
        sb.append( Resource.getString( "DRIVE_GROUP_TEXT", "Drive Group" ) );
        sb.append( ": " );
        sb.append( ah.getDeviceObject().getID() );
        sb.append( ", " );
        sb.append( getRaidLevelString() );
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );

        // RAID Level
        sb.append( Resource.getString( "PROPERTY_RAIDLEVEL_TEXT", "RAID Level" ) + ":" );
        sb.append( TABS_3 );
        sb.append( getRaidLevelString() );
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );

        // VD name
        sb.append( Resource.getString( "LABEL_RECONFIG_SUMMARY_VD_NAME", "Virtual drive name:" ) );
        sb.append( TABS_2 );
        sb.append( ( (SASLogicalDrive) m_ldHelper.getDeviceObject() ).getName() );
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );

        // Drive group capacity
        sb.append( Resource.getString( "PROPERTY_TOTAL_CAPACITY", "Total capacity" ) + ":" );
        // On Solaris 11 the capacity value gets one tab instead of two.
        if( !m_AdapterHelper.isSolaris11() ) {
            sb.append( TABS_3 );
        }
        else {
            sb.append( TABS_2 );
        }
        sb.append( getDriveGroupCapacity( newPdListInLd ) );
        sb.append( NEW_LINE );
        sb.append( NEW_LINE );

        // Number of drives selected
        sb.append( Resource.getString( "LABEL_RECONFIG_SUMMARY_NO_DRIVES", "Number of drives" ) + ":" );
        sb.append( TABS_2 );
        sb.append( newPdListInLd.length );

        strSummary = sb.toString();
        return strSummary;
    }

    /**
     * Capacity is the smallest coerced drive size times the number of data drives for the target
     * level: all drives for 0, one for 1, half for 17, n−1 for 5 and n−2 for 6. Any other level
     * gives 0. For example, four drives with a minimum of 1000 at level 5 give 3000, converted
     * using the first drive's block size.
     */
    private String getDriveGroupCapacity( PhysicalDriveHelper[] newDgPdListForReconfig ) {
        // RAID Level after reconfiguration
        int iDataDrive = newDgPdListForReconfig.length;
        byte rl = m_rtu.getTargetPRLevel();
        int iDataDrives = 0;
        if( rl == 0 ) {
            iDataDrives = iDataDrive;
        }
        else if( rl == 1 ) {
            iDataDrives = 1;
        }
        else if( rl == 17 ) {
            iDataDrives = iDataDrive / 2;
        }
        else if( rl == 5 ) {
            iDataDrives = iDataDrive - 1;
        }
        else if( rl == 6 ) {
            iDataDrives = iDataDrive - 2;
        }

        long dgSize = getMinCapacity( newDgPdListForReconfig ) * iDataDrives;

        return KernelConstants.getConvertedSize( dgSize, newDgPdListForReconfig[ 0 ].getUserDataBlockSize() );
    }

    /**
     * Linear minimum scan starting from element 0, so the list must hold at least one drive.
     */
    private long getMinCapacity( PhysicalDriveHelper[] pdList ) {
        long minSize = ((SASPhysicalDrive) pdList[ 0 ].getDeviceObject()).getInformation().getcoercedSize();

        for( int i = 1; i < pdList.length; i++ ) {
            long size = ((SASPhysicalDrive) pdList[ i ].getDeviceObject()).getInformation().getcoercedSize();
            if( size < minSize ) {
                minSize = size;
            }
        }

        return minSize;
    }

    private String getRaidLevelString() {
        // Only the target level is shown, never the current one.
        byte rl = m_rtu.getTargetPRLevel();
        if( rl == 17 ) {
            // RAID 10 is shown as RAID 1
            rl = 1;
        }

        StringBuffer sb = new StringBuffer();
        sb.append( Resource.getString( "RAID_LEVEL_TEXT", "RAID" ) );
        sb.append( " " );
        sb.append( rl );

        return sb.toString();
    }
}
