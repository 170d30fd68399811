/*
 * Builds the list of RAID level codes that a combo box offers when a drive group is created. It
 * keeps only levels the adapter reports as supported and whose minimum drive count the current
 * selection meets. Each constructor reads the controller type, the capability bits and the
 * per-level minimum drive counts from the adapter. fillSupportedRaidLevels then turns the bits
 * into a list of codes, and updateModel rebuilds the entries from that list. updateRaidLevelModel
 * reruns only the rebuild. Entries are Byte codes, with -1 standing for the Select prompt, and
 * RaidLevelRenderer turns them into labels.
 */
package GUI.venus.configuration.advanced;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.raidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/** 
 * The SL defines a record called raidLevels_MR_CTRL_INFO, which consists of individual bits to indicate 
 * if a Raid Level is supported or not.
 * 
 * Each raid level will have a minimum number of drives. 
 * Based on the supported raid levels and the number of pds selected, this model
 * holds all the possible Raid Levels that can be created.
 *
 */
public class RaidLevelComboBoxModel extends DefaultComboBoxModel
{
    /**
     * Drive count that the entries are filtered against; a negative value leaves the model empty.
     */
    private int m_numberOfPds = 0;
    /**
     * When set, fillSupportedRaidLevels reads the SSC capability bits instead of the regular ones.
     */
    private boolean m_isCacheCade = false;
    private AdapterHelper m_adapterHelper = null;
    private raidLevels_MR_CTRL_INFO m_raidLevelCtrlInfo = null;
    /**
     * Adapter type read from the device object; updateModel uses it to pick one of three filtering
     * paths (2, then 3 or 4, then 1), and any other value yields only the Select entry.
     */
    private byte m_controllerType = 0;
    /**
     * Per-level minimum drive counts reported by the adapter, compared against m_numberOfPds.
     */
    private pdsForRaidLevels_MR_CTRL_INFO m_pdsForRaidLevel = null;
    /**
     * Codes the adapter reports as supported, built once by fillSupportedRaidLevels and not
     * refreshed when the drive count changes.
     */
    private List<Byte> m_supportedRaidLevels = null;
	/**
	 * When true, code 9 (labelled Elastic Cache by the renderer) is never offered; only the
	 * four-argument constructor sets it.
	 */
	private boolean m_isEVSConfig = false;

    
    /**
     * constructor
     * 
     * @param adapterHelper
     * @param numberOfPds
     * @param isCacheCade
     */
    public RaidLevelComboBoxModel(AdapterHelper adapterHelper,int numberOfPds, boolean isCacheCade)
    {
        m_numberOfPds = numberOfPds;
        m_isCacheCade = isCacheCade;
        m_adapterHelper = adapterHelper;
        m_controllerType = ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType();
        
        m_raidLevelCtrlInfo = m_adapterHelper.getAdapterInfo().getraidLevels_MR_CTRL_INFO();
        m_pdsForRaidLevel = ((SASAdapter)m_adapterHelper.getDeviceObject()).getInformation().getpdsForRaidLevels_MR_CTRL_INFO();
        
        // Must run before updateModel, which reads m_supportedRaidLevels and would fail on a list
        // that is still null.
        fillSupportedRaidLevels();

        updateModel();
    }
 
    public RaidLevelComboBoxModel(AdapterHelper adapterHelper,int numberOfPds, boolean  isCacheCade,boolean isEVSConfig)
    {
        m_numberOfPds = numberOfPds;
        m_isCacheCade = isCacheCade;
        m_adapterHelper = adapterHelper;
        m_controllerType = ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType();
        
        m_raidLevelCtrlInfo = m_adapterHelper.getAdapterInfo().getraidLevels_MR_CTRL_INFO();
        m_pdsForRaidLevel = ((SASAdapter)m_adapterHelper.getDeviceObject()).getInformation().getpdsForRaidLevels_MR_CTRL_INFO();
		// Set before fillSupportedRaidLevels because, when m_isCacheCade is set, that method
		// already filters code 9 on this flag.
		this.m_isEVSConfig = isEVSConfig;
        fillSupportedRaidLevels();

        updateModel();
    }

    
    /**
     * @param pdCount number of selected drives
     */
    public void updateRaidLevelModel(int pdCount)
    {
        // Only the entries are rebuilt; the supported list built at construction is reused.
        m_numberOfPds = pdCount;
        
        this.updateModel();
    }
    

    /**
     * Updates the combo with appropriate Raid Levels based on the number of Pds selected.
     */
    private void updateModel()
    {
        // Clears the old entries so that a rebuild after a drive-count change does not append
        // duplicates.
        if ( this.getSize() > 0 )
            this.removeAllElements();

        // A negative count yields an empty model with no Select entry; a count of zero still shows
        // Select, plus any level whose minimum is zero.
        if ( m_numberOfPds >= 0 )
        {
            // this is for "Select" option
            this.addElement(new Byte((byte) -1));
                                    
            // Type 2 checks codes 0, 1 and 17 inline against their own minima with no extra rules;
            // the order of the addElement calls is the order shown in the combo.
            if ( m_controllerType == 2 ) // New LSA
            {
                if( (m_supportedRaidLevels.contains((byte) 0) ) && (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_0()) )
                    this.addElement(new Byte((byte) 0));
                
                if( (m_supportedRaidLevels.contains((byte) 1) ) && (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_1()) )
                    this.addElement(new Byte((byte) 1));

                if ( (m_supportedRaidLevels.contains((byte) 17) ) && (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_1E()) )
                    this.addElement(new Byte((byte) 17));
            }
            else if (m_controllerType == 3 || m_controllerType == 4) //Older LSA
            {
        		// Types 3 and 4 go through addRaidLevelForIR, where the call for 17 can also add
        		// code 16 or code 1.
        		addRaidLevelForIR((byte) 0);
      		    addRaidLevelForIR((byte) 1);
      		    addRaidLevelForIR((byte) 17);
            }
            else if (m_controllerType == 1)
            {
                // Type 1 goes through addRaidLevel; in that method codes 17 and 81 never add
                // themselves but may add 1 or 65 in their place.
                addRaidLevel((byte) 0);
                addRaidLevel( (byte) 1);
                addRaidLevel((byte) 17);  // RAID 1E
                addRaidLevel( (byte) 5);
                addRaidLevel((byte) 6);
                addRaidLevel( (byte) 64); // RAID 00
                addRaidLevel((byte) 65);  // RAID 10
                addRaidLevel( (byte) 81); // RAID 1E0
                addRaidLevel((byte) 69);  // RAID 50
                addRaidLevel((byte) 70);  // RAID 60
                //if Not For EVS Config
				if(!m_isEVSConfig)
				    addRaidLevel((byte) 9); // Elastic Cache
            }
        }
    }


	/**
	 * Adds one code for controller types 3 and 4 if it is supported and enough drives are
	 * selected; the 17 branch falls through into the 16 handling, so a single call for 17 can add
	 * both 17 and 16.
	 */
	private void addRaidLevelForIR(byte raidValue)
	{
		if (m_supportedRaidLevels.contains(raidValue))
		{
			switch (raidValue)
			{
				case 0:
					if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_0())
					{
						this.addElement(new Byte(raidValue));
					}
					
					break;

				case 1:
					if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_1())
					{
						this.addElement(new Byte(raidValue));
					}
					
					break;

				case 17:

					if (m_numberOfPds < m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
					{
						if ((!(m_supportedRaidLevels.contains((byte) 1))) 
								&& (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0()))
						{
							this.addElement(new Byte((byte) 1));
						}
					}
					else
					{
						// At or above the 1E minimum, 17 is offered; if the adapter lacks odd/even
						// 1E support the count must exceed the minimum, e.g. with a minimum of 2,
						// two drives are rejected and three are accepted.
						if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
						{
							if (false == m_adapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E())
							{
								// treat RAID1E as simply RAID10 which consists of "even" number of drives
								if (m_numberOfPds > m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
								{
									this.addElement(new Byte(raidValue));
								}
							}
							else
							{
								this.addElement(new Byte(raidValue));
							}
						}
					}
					// falls through to the RAID 10 handling

				case 16:
					// Reached both for 16 and by fall-through from 17. When 1E is treated as 10
					// and odd/even 1E is supported, more drives than the 1E minimum add code 16
					// (labelled RAID 10). Exactly the minimum adds code 1, but only if RAID 1 is
					// not itself supported, so it is not listed twice.
					if ((m_adapterHelper.treatRAID1EasRAID10())
							&& (m_adapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E() == true))
					{
						if (m_numberOfPds > m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
						{
							this.addElement(new Byte((byte) 16));
						}
						else
						{
							if (m_supportedRaidLevels.contains((byte) 1) == true)
							{
								// do nothing (already added when the case for RAID 1)
							}
							else if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
							{
								this.addElement(new Byte((byte) 1));
							}
						}
					}
					break;

				default:
					break;
			}
		}
	}
    
    /**
     * This fills the array list with all the Raid levels that are supported.
     */
    private void fillSupportedRaidLevels()
    {
    	// The list is rebuilt from scratch, so calling this again does not duplicate codes.
    	m_supportedRaidLevels = new ArrayList<Byte>();
    	
    	// The two branches read different capability sets; the order of adds here does not affect
    	// display order, which updateModel fixes.
    	if( m_isCacheCade )
    	{
			// RAID 0 is reported through an unsupported flag, so zero means supported, unlike the
			// other bits.
			if(  m_raidLevelCtrlInfo.getSSCraidLevel_0_unsupported() == 0 )
			{
    	    	m_supportedRaidLevels.add(new Byte((byte) 0) );
			}
    		
			if(  m_raidLevelCtrlInfo.getSSCraidLevel_1() != 0 )
			{
    	    	m_supportedRaidLevels.add(new Byte((byte) 1) );
			}
    		
    		if( m_raidLevelCtrlInfo.getSSCraidLevel_1E() != 0 )
    		{
    	    	m_supportedRaidLevels.add(new Byte((byte) 17) );
    		}
    		
    		if( m_raidLevelCtrlInfo.getSSCraidLevel_5() != 0 )
    		{
    	    	m_supportedRaidLevels.add(new Byte((byte) 5) );
    		}

			// Code 9 is left out for EVS configs even when the adapter reports it.
			if (m_raidLevelCtrlInfo.getSSCraidLevel_EC() != 0 && !m_isEVSConfig)
				m_supportedRaidLevels.add(new Byte((byte) 9));		
    	}
    	else
    	{
			if(  m_raidLevelCtrlInfo.getraidLevel_0() != 0 )
			{
    	    	m_supportedRaidLevels.add(new Byte((byte) 0) );
			}
    		
			if(  m_raidLevelCtrlInfo.getraidLevel_1() != 0 )
			{
    	    	m_supportedRaidLevels.add(new Byte((byte) 1) );
			}
    		
    		// Type 2 reads a different 1E bit than the other types, but both map to code 17.
    		if (m_controllerType == 2)
    		{
    			if(m_raidLevelCtrlInfo.getraidLevel_1E() != 0)
					m_supportedRaidLevels.add(new Byte((byte) 17));
    		}
    		else
    		{
    			if(m_raidLevelCtrlInfo.getRaidLevel_1E_RLQ0() != 0)
					m_supportedRaidLevels.add(new Byte((byte) 17));
    		}
    		
    		if( m_raidLevelCtrlInfo.getraidLevel_5() != 0 )
    		{
    	    	m_supportedRaidLevels.add(new Byte((byte) 5) );
    		}
    		
    		if( m_raidLevelCtrlInfo.getraidLevel_6() != 0 )
    		{
    	    	m_supportedRaidLevels.add(new Byte((byte) 6) );
    		}
    		
			// Code 64 needs both a zero unsupported flag and controller type 1.
			if (m_raidLevelCtrlInfo.getraidLevel_00_unsupported() == 0 && m_controllerType == 1)
			{
				m_supportedRaidLevels.add(new Byte((byte) 64));
			}
    		
			// Code 65 is listed when either the RAID 10 bit or the 1E0 bit is set, so an adapter
			// with only 1E0 still offers RAID 10.
			if(  m_raidLevelCtrlInfo.getraidLevel_10() != 0 ||m_raidLevelCtrlInfo.getRaidLevel_1E0_RLQ0() !=0)
			{
    	    	m_supportedRaidLevels.add(new Byte((byte) 65) );   	    	
			}
    		
    		if( m_raidLevelCtrlInfo.getraidLevel_50() != 0 )
    		{
    	    	m_supportedRaidLevels.add(new Byte((byte) 69) );   	    	
    		}

    		if( m_raidLevelCtrlInfo.getraidLevel_60() != 0 )
    		{
    	    	m_supportedRaidLevels.add(new Byte((byte) 70) );   	    	
    		}
    		// Code 81 is listed alongside 65 whenever the 1E0 bit is set.
    		if( m_raidLevelCtrlInfo.getRaidLevel_1E0_RLQ0() != 0 )
    		{
    	    	m_supportedRaidLevels.add(new Byte((byte) 81) );   	    	
    		}
    	}
    	
    }
    
    /**
     * Adds the raid level to the combo if enough drives are selected for it.
     *
     * @param raidLevel
     */
    private void addRaidLevel( byte raidLevel)
    {
        // only if supported RAID levels (fetched through SL API) lists contains the raid level
        if( m_supportedRaidLevels.contains(raidLevel) )
        {
            // Each case compares m_numberOfPds with that level's minimum; some cases add a
            // different code than the one passed in.
            switch( raidLevel )
            {
                case 0:
                    if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_0() )
                    {
                        this.addElement(new Byte(raidLevel));
                    }
                    break;
                
                case 1:
                    if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_1() )
                    {
                        this.addElement(new Byte(raidLevel));
                    }
                    break;
                    
                case 5:
                    if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_5() )
                    {
                        this.addElement(new Byte(raidLevel));
                    }
                    break;

                case 6: 
                    // With OEM_TYPE 2561, a fixed minimum of 4 replaces the RAID 6 minimum
                    // reported by the adapter.
                    if (VivaldiStartupDialog.OEM_TYPE == 2561)
                    {
                        // For this OEM type, the minimum number of drives for a Raid 6 is 4.
                        if (m_numberOfPds >= 4)
                        {
                               this.addElement(new Byte(raidLevel));
                        }
                    }
                    else if( m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_6())
                    {
                        this.addElement(new Byte(raidLevel));
                    }
                    break;
                    
                // Add RAID 00 option
                case 64:
                    // Never offered when OEM_TYPE is 2561; otherwise it needs twice the RAID 0
                    // minimum, e.g. a minimum of 1 requires at least 2 drives.
                    if( VivaldiStartupDialog.OEM_TYPE != 2561)
                    {
                        if (m_numberOfPds >= (2 * m_pdsForRaidLevel.getMinPdRAIDLevel_0()))
                        {
                            this.addElement(new Byte(raidLevel));
                        }
                    }
                    
                    break;

                // Add RAID 10 option
                case 65:
                    if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_10() )
                    {
                        this.addElement(new Byte((byte) 65));
                    }
                    break;

                // Add RAID 50 option in combo
                case 69:
                    if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_50() )
                    {
                        this.addElement(new Byte((byte) 69));
                    }
                    break;
 
                // For this OEM type RAID 60 is only offered when at least 8 drives are selected
                case 70:
                    if (VivaldiStartupDialog.OEM_TYPE == 2561)
                    {
                       
                        if (m_numberOfPds >= 8)
                        {
                               this.addElement(new Byte(raidLevel));
                        }
                    }
                    else if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_60() )
                    {
                        this.addElement(new Byte((byte) 70));
                    }
                    break;
                    
                case 9:
					// Uses the 1E minimum as its threshold and repeats the EVS exclusion already
					// applied to the supported list.
					if (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_1E()
							&& !m_isEVSConfig) {
						this.addElement(new Byte((byte) 9));
					}
                    break;

                case 17:
                    // Code 17 itself is never added here. With OEM_TYPE 2561 it becomes code 65
                    // when the adapter defaults ask to treat 1E as 10, 65 is not separately
                    // supported and at least 22 drives are selected. Otherwise it becomes code 1
                    // when RAID 1 is not separately supported and the 1E minimum is met.
                    if (VivaldiStartupDialog.OEM_TYPE == 2561)
                    {                       
                        boolean isTreatRaid1EAs10RaidLevel = false;
                        try
                        {
                        	isTreatRaid1EAs10RaidLevel = ((SASAdapter)m_adapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 1;
                        }
                        catch (Exception e)
                        {
							// A failed read leaves the flag false, so code 65 is simply not added.
							e.printStackTrace();
                        }

						if( (isTreatRaid1EAs10RaidLevel == true)  
								//To check RAID10 is not already added
								&& (!m_supportedRaidLevels.contains(new Byte((byte) 65)))
								&& (m_numberOfPds >= 22) )
                        {
                            this.addElement(new Byte((byte) 65));
                        }
                    }
                    else if( !m_supportedRaidLevels.contains((byte) 1)  &&  (m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0() ) )
                    {
						this.addElement(new Byte((byte) 1));
                    }
                    break;

                // RAID 1E0 is offered as RAID 10
                case 81:
                    // Adds code 65 only if 65 is not already in the supported list, which keeps
                    // RAID 10 from appearing twice.
                    if (!m_supportedRaidLevels.contains((byte) 65)
                            && m_numberOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_1E0_RLQ0())
                    {
                        this.addElement(new Byte((byte) 65));
                    }
                    break;
                    
                default:
                    break;
            }
        }
    }
    
} // end of class
