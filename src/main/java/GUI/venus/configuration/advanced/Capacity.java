package GUI.venus.configuration.advanced;

/**
 * Smallest and largest size, in blocks, that a new virtual drive of a drive group may have.
 */
public class Capacity
{
    /**
     * Both start at 0 and are stored as given; nothing here keeps the minimum at or below the
     * maximum.
     */
    private long m_lMinSizeInBlocks = 0;

    private long m_lMaxSizeInBlocks = 0;

    public long getMinSizeInBlocks()
    {
        return m_lMinSizeInBlocks;
    }

    public void setMinSizeInBlocks(long minSizeInBlocks)
    {
        m_lMinSizeInBlocks = minSizeInBlocks;
    }

    public long getMaxSizeInBlocks()
    {
        return m_lMaxSizeInBlocks;
    }

    public void setMaxSizeInBlocks(long maxSizeInBlocks)
    {
        m_lMaxSizeInBlocks = maxSizeInBlocks;
    }
}
