/*
 * Selects the physical drives that may be added to the drive group of a logical drive and returns
 * them as helpers. There are two paths. On a CSA adapter with a Nytro drive group, a drive only
 * needs state 0, enough coerced size, no foreign flag and no SSD-caching ineligibility. Otherwise
 * each array is checked against the adapter's drive list for support, LD eligibility, encryption
 * and PI compatibility, matching block size, and the controller's HDD/SSD mixing rules. Accepted
 * kernel drives are then matched back to the adapter's unconfigured drive helpers.
 */
package GUI.venus.configuration.reconfiguration;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDevice;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.ArrayList;
import java.util.List;

public class ReconfigAddModeDriveFilter {

    /**
     * Returns the unconfigured drives that can be added to the drive group of the
     * given logical drive, or null if there are none.
     */
    public static PhysicalDriveHelper[] getCandidatePhysicalDrives( LogicalDriveHelper ldhelper ) {
        short shNoOfReserverdDrive= 0;
        boolean isDriveEligibleToAdd = false;

        // Only the first array is used for the FDE-only check. The size bound also comes from the
        // first array: with an array size of 1000, a drive with coerced size 999 is rejected and
        // one with 1000 passes.
        ArrayHelper arrHelper = ldhelper.getArrays()[ 0 ];
        SASAdapter adapter = (SASAdapter) ldhelper.getDeviceObject().parent();

        ArrayList sasArrayList = ( (SASLogicalDrive) ldhelper.getDeviceObject() ).getSASArrayList();
        SASArray sasarray[] = (SASArray[]) sasArrayList.toArray( new SASArray[sasArrayList.size()] );

        ArrayList<SASPhysicalDrive> candList = new ArrayList<SASPhysicalDrive>();
        long size = sasarray[ 0 ].getInformation().getsize();

        // Any exception in the body ends in the catch block and yields null, the same value
        // returned when no candidate is found.
        try {
            if( adapter.isCSA() && ldhelper.isPartOfNytroDriveGroup() ) {
                // Only drives not marked ineligible for SSD caching
                ArrayList pdList = adapter.getSASObjectsArrayList( (short) 4096 );
                // Every element of the adapter's list is cast to SASPhysicalDrive, so a non-drive
                // element throws and the method returns null through the catch block.
                SASPhysicalDevice[] pdSasArr = (SASPhysicalDevice[]) pdList
                            .toArray( new SASPhysicalDevice[pdList.size()] );

                for( int x = 0; x < pdSasArr.length; x++ ) {
                    SASPhysicalDrive sasPhysicalDrive = (SASPhysicalDrive) pdSasArr[ x ];
                    pdType_MR_PD_INFO pdinfo = sasPhysicalDrive.getInformation().getstate_MR_PD_INFO1()
                                .getpdType_MR_PD_INFO1();
                    int ineligibleForSSCD = sasPhysicalDrive.getInformation().getproperties_MR_PD_INFO()
                                .getIneligibleForSSCD();

                    // Checking if drive belongs to any LD
                    if( sasPhysicalDrive.getState() == 0
                                && sasPhysicalDrive.getInformation().getcoercedSize() >= size
                                && pdinfo.getisForeign() != 1 && ineligibleForSSCD != 1 ) {
                        // On this path, block size, media type and encryption are not checked.
                        candList.add( sasPhysicalDrive );
                    }
                }
            }
            else {
                // Find number of reserved drive
                int noLdInDriveGroup = 0;
                for( int i = 0; i < sasarray.length; i++ ) {
                    noLdInDriveGroup = sasarray[ i ].getPhysicalDriveList().length;
                }

                shNoOfReserverdDrive -= noLdInDriveGroup;

                // Three controller flags govern mixing, with 0 meaning not allowed.
                // allowMixSSDHDDInLD governs HDD/SSD crossings, allowMixInLD governs differing HDD
                // drive types, and allowSSDMixInLD governs differing SSD drive types.
                int sasDrivesMixInLd = adapter.getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
                int hddMixInLd = adapter.getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
                int ssdMixInLd = adapter.getInformation().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();

                // The adapter list is fetched once per array; a drive already taken for an
                // earlier array is skipped.
                for( int i = 0; i < sasarray.length; i++ ) {
                    SASPhysicalDrive physicalDriveList[] = sasarray[ i ].getPhysicalDriveList();
                    ArrayList pdList = adapter.getSASObjectsArrayList( (short) 4096 );
                    SASPhysicalDevice[] pdSasArr = (SASPhysicalDevice[]) pdList
                                .toArray( new SASPhysicalDevice[pdList.size()] );

                    for( int x = 0; x < pdSasArr.length; x++ ) {
                        SASPhysicalDrive sasPhysicalDrive = (SASPhysicalDrive) pdSasArr[ x ];
                        // Without this check, a drive that passes for two arrays would be added to
                        // the list twice.
                        if( candList.contains( sasPhysicalDrive ) ) {
                            continue;
                        }
                        pdType_MR_PD_INFO pdinfo = sasPhysicalDrive.getInformation().getstate_MR_PD_INFO1()
                                    .getpdType_MR_PD_INFO1();
                        int ineligibleForLD = sasPhysicalDrive.getInformation().getproperties_MR_PD_INFO()
                                    .getIneligibleForLd();
                        // Checking if drive belongs to any LD
                        if( sasPhysicalDrive.getState() == 0
                                    && sasPhysicalDrive.getInformation().getcoercedSize() >= size
                                    && sasPhysicalDrive.getInformation().getnotSupported() == 0
                                    && pdinfo.getisForeign() != 1 && ineligibleForLD == 0 ) {

                            // Encryption type 1 accepts only FDE-capable drives. Type 0 requires
                            // FDE capability only when the group is FDE-only. Type 2 rejects
                            // drives that are already secured, and any other type has no
                            // restriction. Each branch assigns the flag, so no value carries over
                            // from the previous drive.
                            if( ldhelper.getEncryptionType() == 1 ) {
                                isDriveEligibleToAdd = sasPhysicalDrive.getInformation().getSecurity_MR_PD_INFO()
                                            .getFDECapable();
                            }
                            else if( ldhelper.getEncryptionType() == 0 ) {
                                isDriveEligibleToAdd = !arrHelper.isFDEOnlyDriveGroup() ? true : sasPhysicalDrive
                                            .getInformation().getSecurity_MR_PD_INFO().getFDECapable();
                            }
                            else if( ldhelper.getEncryptionType() == 2 ) {
                                isDriveEligibleToAdd = !sasPhysicalDrive.getInformation().getSecurity_MR_PD_INFO()
                                            .getSecured();
                            }
                            else {
                                isDriveEligibleToAdd = true;
                            }

                            // PI Enabled
                            if( isDriveEligibleToAdd && ldhelper.isLDPIEnabled() ) {
                                // For a PI-enabled logical drive, a drive stays eligible only when
                                // piEligible is exactly 1.
                                isDriveEligibleToAdd = false;
                                int piEligible = sasPhysicalDrive.getInformation().getproperties_MR_PD_INFO()
                                            .getPiEligible();
                                if( piEligible == 1 ) {
                                    isDriveEligibleToAdd = true;
                                }
                            }

                            if( isDriveEligibleToAdd ) {
                                // The reference member of array i is its first drive.
                                int mefcBasedBlockSize = physicalDriveList[ 0 ].getInformation()
                                            .getUserDataBlockSize();
                                int unconfigBlockSize = sasPhysicalDrive.getInformation().getUserDataBlockSize();
                                // Block sizes must be equal: a 512 reference against a 4096 drive
                                // is rejected whatever the media.
                                if( mefcBasedBlockSize == unconfigBlockSize ) {

                                    // Media type 0 is HDD, 1 is SSD
                                    if( physicalDriveList[ 0 ].getMediatype() == 0
                                                && sasPhysicalDrive.getMediatype() == 0 ) {
                                        // For an HDD pair with mixing disallowed, the drive type
                                        // must equal the reference's. Otherwise any HDD passes.
                                        // Media values other than 0 and 1 match no branch and are
                                        // never added.
                                        if( hddMixInLd == 0 ) {
                                            if( physicalDriveList[ 0 ].getDriveType() == sasPhysicalDrive
                                                        .getDriveType() ) {
                                                candList.add( sasPhysicalDrive );
                                            }
                                        }
                                        else {
                                            candList.add( sasPhysicalDrive );
                                        }
                                    }
                                    else if( physicalDriveList[ 0 ].getMediatype() == 0
                                                && sasPhysicalDrive.getMediatype() == 1 ) {
                                        // HDD and SSD may be mixed in either direction only when
                                        // allowMixSSDHDDInLD is nonzero.
                                        if( sasDrivesMixInLd != 0 ) {
                                            candList.add( sasPhysicalDrive );
                                        }
                                    }
                                    else if( physicalDriveList[ 0 ].getMediatype() == 1
                                                && sasPhysicalDrive.getMediatype() == 0 ) {
                                        if( sasDrivesMixInLd != 0 ) {
                                            candList.add( sasPhysicalDrive );
                                        }
                                    }
                                    else if( physicalDriveList[ 0 ].getMediatype() == 1
                                                && sasPhysicalDrive.getMediatype() == 1 ) {
                                        // SSD pairs follow the same rule as HDD pairs but use the
                                        // SSD mixing flag.
                                        if( ssdMixInLd == 0 ) {
                                            if( physicalDriveList[ 0 ].getDriveType() == sasPhysicalDrive
                                                        .getDriveType() ) {
                                                candList.add( sasPhysicalDrive );
                                            }
                                        }
                                        else {
                                            candList.add( sasPhysicalDrive );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if( candList.size() < shNoOfReserverdDrive ) {
                short shNoOfForeignDrive = (short) candList.size();
            }

            System.out.println( "Available candidate disks to add: " + candList.size() );

            if( candList.isEmpty() ) {
                // No candidates gives null, not an empty array, so callers must check for null.
                return null;
            }
            else {
                // Each candidate is matched by equals on the device object against the adapter's
                // unconfigured helpers. A candidate with no matching helper is left out, and the
                // result follows the order of candList.
                PhysicalDriveHelper[] allDriveHelpers = ( (AdapterHelper) ldhelper.getParent() )
                            .getUnconfiguredPhysicalDrives();
                List<PhysicalDriveHelper> filterList = new ArrayList<PhysicalDriveHelper>();
                for( SASPhysicalDrive pd : candList ) {
                    for( int c = 0; c < allDriveHelpers.length; c++ ) {
                        if( allDriveHelpers[ c ].getDeviceObject().equals( pd ) ) {
                            filterList.add( allDriveHelpers[ c ] );
                            break;
                        }
                    }
                }
                return filterList.toArray( new PhysicalDriveHelper[filterList.size()] );
            }
        }
        catch( Exception e ) {
            System.out.println( "catch exception in pd filter..." );
            e.printStackTrace();
        }
        // Reached only after an exception in the block above.
        return null;
    }
}
