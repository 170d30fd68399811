package GUI.venus.configuration.reconfiguration;

import Utils.Resource;

/**
 * One RAID level a drive group can be migrated to, with the modes the migration allows (add
 * drives, remove drives, no change of drives) and how many drives each mode takes.
 */
public class RAIDTransitionUnit
{
    /**
     * Fixed at construction, as there is no setter. The listener creates units only for levels 0,
     * 1, 5 and 6.
     */
    private byte m_bTargetPRLevel = 0;

    private boolean m_isAddMode = false;
    private boolean m_isRemoveMode = false;
    /**
     * Migration to the target level with the drives the group has now, none added or removed.
     */
    private boolean m_isNoChangeMode = false;

    /**
     * These counts are set only when the matching mode is on and otherwise stay 0. The minimum to
     * add can still be 0 when no change mode is on as well.
     */
    private byte m_bMinDrivesToAdd = 0;
    private byte m_bMaxDrivesToAdd = 0;
    private byte m_bMinDrivesToRemove = 0;
    private byte m_bMaxDrivesToRemove = 0;

    public RAIDTransitionUnit(byte targetPRLevel)
    {
        m_bTargetPRLevel = targetPRLevel;
    }

    public byte getTargetPRLevel()
    {
        return m_bTargetPRLevel;
    }

    public boolean isAddMode()
    {
        return m_isAddMode;
    }

    public void setAddMode(boolean isAddMode)
    {
        m_isAddMode = isAddMode;
    }

    public boolean isRemoveMode()
    {
        return m_isRemoveMode;
    }

    public void setRemoveMode(boolean isRemoveMode)
    {
        m_isRemoveMode = isRemoveMode;
    }

    public boolean isNoChnageMode()
    {
        return m_isNoChangeMode;
    }

    public void setNoChnageMode(boolean isNoChangeMode)
    {
        m_isNoChangeMode = isNoChangeMode;
    }

    public byte getMinDrivesToAdd()
    {
        return m_bMinDrivesToAdd;
    }

    public void setMinDrivesToAdd(byte minDrivesToAdd)
    {
        m_bMinDrivesToAdd = minDrivesToAdd;
    }

    public byte getMaxDrivesToAdd()
    {
        return m_bMaxDrivesToAdd;
    }

    public void setMaxDrivesToAdd(byte maxDrivesToAdd)
    {
        m_bMaxDrivesToAdd = maxDrivesToAdd;
    }

    public byte getMinDrivesToRemove()
    {
        return m_bMinDrivesToRemove;
    }

    public void setMinDrivesToRemove(byte minDrivesToRemove)
    {
        m_bMinDrivesToRemove = minDrivesToRemove;
    }

    public byte getMaxDrivesToRemove()
    {
        return m_bMaxDrivesToRemove;
    }

    public void setMaxDrivesToRemove(byte maxDrivesToRemove)
    {
        m_bMaxDrivesToRemove = maxDrivesToRemove;
    }

    /**
     * The text of the entry in the RAID level combo box; 17 is shown as RAID 1, as the summary
     * does.
     */
    public String toString()
    {
        byte level = m_bTargetPRLevel;

        if (level == 17)
        {
            level = 1;
        }

        return Resource.getString("RAID_LEVEL_TEXT", "RAID") + " " + level;
    }
}
