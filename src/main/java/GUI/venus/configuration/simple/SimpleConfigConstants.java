/*
 * Shared integer codes for the simple configuration: controller and array limits, the RAID level
 * choices offered and drive types. SimpleConfigParams extends this class, so its switch uses these
 * names unqualified.
 */
package GUI.venus.configuration.simple;

public class SimpleConfigConstants {

    public static final int MAX_VIRTUAL_DRIVES_PER_CONTROLLER   = 64;
    public static final int MAX_PD_PER_ARRAY = 32;

    //
    // RAID levels
    //
    public static final int RAID_LEVEL_0        = 0;
    /**
     * RAID codes are list positions, not RAID numbers: RAID_LEVEL_5 is 3, and each WITH_HS variant
     * has its own code.
     */
    public static final int RAID_LEVEL_1        = 1;
    public static final int RAID_LEVEL_1_WITH_HS        = 2;
    public static final int RAID_LEVEL_5        = 3;
    public static final int RAID_LEVEL_5_WITH_HS        = 4;
    public static final int RAID_LEVEL_6        = 5;
    public static final int RAID_LEVEL_6_WITH_HS        = 6;      
    public static final int RAID_LEVEL_1E       = 7;
    public static final int RAID_LEVEL_10       = 8;
    public static final int RAID_LEVEL_R1_EC    = 9;

    //
    // Drive type
    //
    public static final int DRIVE_TYPE_SAS      = 4;
    public static final int DRIVE_TYPE_FDE      = 2;
    public static final int DRIVE_TYPE_SSD      = 1;
    public static final int DRIVE_TYPE_4K       = 3; 

}
