package GUIHelper;

import GUI.VivaldiStartupDialog;
import GUI.security.ConfirmFDEDialog;
import GUI.security.ConfirmSecureDriveGroupDialog;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKObjectNotPresentException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.OnOffProperties_MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * This is a helper class for SASArray class.
 * This class implements all the methods of GUIHelperInterface
 **/
public class ArrayHelper extends Observable implements GUIHelperInterface
{

	private GUIHelperInterface parent;
	private SASArray array;

    private int       status  = 0;
    
    private int m_parentIDForSpan ;  
    /** To know if the array is sliced or not. By spawning Sliced DG's, CSAExternal volumes are created.**/
    private boolean m_isSlicedForCSAExternalVolumes = false;

    
    /** Constructor to initialize the ArrayHelper.
     * 
     * @param array The array for which the helper should be created
     * @param parent The parent helper (GUIHelperInterface) of the Array
     */
    public ArrayHelper(SASArray array, GUIHelperInterface parent)
    {
        this.array = array;
        this.parent = parent;
        // Registering here routes the array's notifications into update(), which passes selected
        // ones on to this helper's own observers.
        array.addObserver(this);
	}

    /*
     * Returns the Capacity Helpers (if any) of the array
     * @return ArrayList
     */
    public ArrayList<CapacityHelper> getCapacityHelpers()
	{

		ArrayList         returnList = new ArrayList<CapacityHelper>();

        // No free-capacity entries are offered while a rebuild runs.
        if(isRebuildInProgress() == true)
        {
            return returnList;
        }

        SL_ARRAY_INFO_T   arrayInfo = null;
        SASArray          array     = (SASArray) getDeviceObject();

        try
        {

            arrayInfo = array.getSLArrayInformation();
        }
        catch(VKOperationFailedException e)
        {
            e.printStackTrace();
        }

        if(arrayInfo.getfreeCount() > 0)
        {

            // One helper is created per free region, but only while the array still has room for
            // another LD.
            if(arrayInfo.getldCount() < ((AdapterHelper)this.parent).MAX_LDS_PER_ARRAY)
            {
                int freeCount = arrayInfo.getfreeCount();

                for(int i = 0; i < freeCount; i++)
                {
                    returnList.add(new CapacityHelper(arrayInfo,i, this));
                }
            }
        }

        return (returnList);
	}

	/**
	 * Returns true if there are fewer than MAX_LDS_PER_ARRAY LDs in this array
	 * @return true if fewer than MAX_LDS_PER_ARRAY LDs are part of this array.
	 */
	public boolean canAddLd()
	{
		LogicalDriveHelper[] hlpr = getLogicalDriveHelpers();
		// True while the LD count is below the adapter's MAX_LDS_PER_ARRAY.
		if(((AdapterHelper)this.parent).MAX_LDS_PER_ARRAY - (hlpr == null ? 0 : hlpr.length) > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 *  Returns the LDs configured on this array (if any)
	 * @return Array of LogicalDrive Helpers configured on this array.Null if no LDs are configured on this
	 * array
	 */
	public LogicalDriveHelper[] getLogicalDriveHelpers()
	{

		ArrayList          returnArray = new ArrayList();
		LogicalDriveHelper[] ldHelpers = ((AdapterHelper) this.parent).getLogicalDrives();
		if(ldHelpers !=null && ldHelpers.length > 0)
		{
			boolean cfgdLdFound =false;
			try
			{

				ArrayList logicalDrives = array.getLogicalDriveList();
			
				for(int k = 0; k < ldHelpers.length; k++)
				{
					// Helpers are matched by whether their device object is in this array's LD
					// list.
					if(logicalDrives.contains(((SASLogicalDrive)ldHelpers[k].getDeviceObject())))
					{
						returnArray.add(ldHelpers[k]);
						cfgdLdFound =true;
					}
				}
				
				// The temporary helpers are searched only when no regular helper matched. The two
				// sets are never mixed.
				if(cfgdLdFound == false)
				{
					LogicalDriveHelper tempLDHelps [] = 
					((AdapterHelper) this.parent).getTemPLDHelpers() ;
					for(int k = 0; k < tempLDHelps.length; k++)
					{
						if(logicalDrives.contains(((SASLogicalDrive)tempLDHelps[k].getDeviceObject())))
						{
							returnArray.add(tempLDHelps[k]);
						}
					}
				}
			}
			catch(VKObjectNotPresentException e)
			{}
		}
		// An empty result is returned as null, and callers test for null rather than for length 0.
		if(returnArray != null && returnArray.size() > 0)
		{
			LogicalDriveHelper[] helpers    = new LogicalDriveHelper[returnArray.size()];
			int                  helperSize = returnArray.size();

			for(int i = 0; i < helperSize; i++)
			{
				helpers[i] = (LogicalDriveHelper) returnArray.get(i);
			}

			return helpers;
		}

		if(returnArray == null)
		{
			return (new LogicalDriveHelper[0]);
		}
		else
		{
			return (null);
		}
	}

    /**
     * Returns a SASArray object for this helper.
     * @return ISASObject
     */
	public ISASObject getDeviceObject()
	{
		return (array);
	}

    /**
     * Returns the text that is to be displayed in the tree. In this case returns the description of the
     * SASArray
     * @return String
     */
	public String getText()
	{

		try
		{

			LogicalDriveHelper[] helr = getLogicalDriveHelpers();

			if(helr == null)
			{
				return ("NA");
			}

			// A span label shows the index among its sibling arrays. Nytro is tested before SSD
			// caching, so a Nytro group never gets the CacheCade label. Any exception yields "NA".
			if(getSpanDepth() > 1)
			{
				return Resource.getString("SPAN_TEXT", "Span")+": "+getID(1);
			}

			else
			{
				if(helr[0].isPartOfNytroDriveGroup())
				{
					return (Resource.getString("CSA_CACHECADE_DRIVE_GROUP_TEXT", "Nytro\u2122 Drive Group") + ": " + getID(2) +", "+ helr [0].getRaidLevelString());
				}
				else if(this.isSSCD())
				{
					// A CacheCade group whose first LD has PRL 0 is shown without a RAID level.
					if(helr[0].getLdParameters().getPRL() == 0)
					{
						return ( Resource.getString("CACHECADE_TEXT","CacheCade\u2122 - SSD Caching") + " "+
								Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") +
								": " + getID(2));
					}
					else
					{
						return ( Resource.getString("CACHECADE_TEXT","CacheCade\u2122 - SSD Caching") + " "+
								Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") +
								": " + getID(2) +", "+ helr [0].getRaidLevelString());
					}
				}
				else
				{
					return (Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") + ": " + getID(3) +", "+
					helr[0].getRaidLevelString());
				}
			}
		}
		catch(Exception e)
		{ // do  nothing
		}

		return ("NA");
	}
	
	/**
	 * 
	 * Returns the each type of array with index ID
	 * @param  mode - 1 - Span
	 * 				  2 - Cachecade
	 * 				  3 - Normal DG
	 * @return index of this array in appropriate mode
	 */
    public int getID(int mode)
    {
	    ArrayList arrayList = new ArrayList();
	    // Builds an ordered list of array IDs for the given mode and returns this array's position
	    // in it. An unknown mode, or an array not in the list, gives -1.
	    if(mode == 1)
	    {
	    	// Span Mode
	    	ArrayHelper[] arrayHelpers = (this.getLogicalDriveHelpers()[0]).getArrays();
	    	for(byte i =0; i < arrayHelpers.length; i++)
	    	{
	    		arrayList.add(i, ((SASArray)arrayHelpers[i].getDeviceObject()).getID());
	    	}	
	    }
	    else if(mode == 2)
	    {
	    	// Nytro or CacheCade mode
	    	LogicalDriveHelper[] ldHs = ((AdapterHelper)this.parent).getLogicalDrives();
	    	byte index = 0;
	    	// Arrays of every Nytro or SSD-caching LD are collected in the adapter's LD order. An
	    	// array shared by several LDs is listed once.
	    	for(byte i =0; i < ldHs.length; i++)
	    	{
	    		if(ldHs[i].isPartOfNytroDriveGroup() || ldHs[i].isSSCD())
	    		{
	    			ArrayHelper [] ldArrayHs = ldHs[i].getArrays();
	    			for(byte j=0;j < ldArrayHs.length; j++)
	    			{	    		  		  
	    				{
	    					if(!arrayList.contains(((SASArray)ldArrayHs[j].getDeviceObject()).getID()))
	    					{
	    						arrayList.add(index,((SASArray)ldArrayHs[j].getDeviceObject()).getID());
	    						index++;
	    					}
	    				}	    		   
	    			}
	    		}	    	    
	    	}
	    }
	    else if(mode == 3)
	    {
	    	// Normal DG mode
	    	LogicalDriveHelper[] ldHs = ((AdapterHelper)this.parent).getLogicalDrives();
	    	byte index = 0;
	    	// Only non-caching LDs with span depth 1 contribute, so spans and caching groups do
	    	// not shift the numbering of plain drive groups.
	    	for(byte i =0; i < ldHs.length; i++)
	    	{
	    		if( ((SASLogicalDrive)ldHs[i].getDeviceObject()).getInformation().getldConfig().getparams().getspanDepth() == 1 
	    				&& !ldHs[i].isSSCD())
	    		{
	    			ArrayHelper [] ldArrayHs = ldHs[i].getArrays();
	    			for(byte j=0;j < ldArrayHs.length; j++)
	    			{	    		  		  
	    				{
	    					if(!arrayList.contains(((SASArray)ldArrayHs[j].getDeviceObject()).getID()))
	    					{
	    						arrayList.add(index,((SASArray)ldArrayHs[j].getDeviceObject()).getID());
	    						index++;
	    					}
	    				}	    		   
	    			}
	    		}	    	    
	    	}
	    	
	    }
	    
	    return arrayList.indexOf(array.getID());
    }
    
    /**
     * Returns a detailed text that is to be displayed in the tree.
     * If the SASArray does not have ld's configured on it then it returns only the description 
     * else it returns a text of the form "Drive Group &lt;id&gt;: &lt;RAID level&gt;"
     * @param fullText 
     * @return String
     */
    public String getText(boolean fullText)
    {
        if(fullText == true)
        {

            LogicalDriveHelper[] helr = getLogicalDriveHelpers();

            if(helr != null)
            {

                if(getSpanDepth() > 1)
		{
                    // Unlike getText(), this shows the raw array ID rather than a per-mode index.
                    return  Resource.getString("SPAN_TEXT", "Span")+ " " + array.getID() + ": " + helr[0].getRaidLevelString();
		}
		else
		{
                    return  (Resource.getString("DRIVE_GROUP_TEXT", "Drive Group")+ " " + array.getID() + ": " + helr[0].getRaidLevelString());
                }
            }
		}

		return (getText());
	}

    /**
     * Returns the span depth of this array. This is obtained from the parent logical drive which is created
     * on the array
     * @return int
     */
    public int getSpanDepth()
    {

        LogicalDriveHelper[] hlpr = getLogicalDriveHelpers();

        if((hlpr != null) && (hlpr.length > 0))
        {
            return (((SASLogicalDrive) hlpr[0].getDeviceObject()).getInformation().getldConfig()
		.getparams().getspanDepth());
        }
        else
        {
            return (0);
        }
    }

    /*
     * Returns the text that is to be displayed in the tree. In this case returns the description of the
     * SASArray
     * @return String
     */
    public String toString()
	{
		return (getText());
	}

    /**
     * Returns the description for the array
     * @return String
     */
    public String getDescription()
	{
            return ( getText());
	}

    /**
     * Returns the type of this object. This is used by the TreeModel to identify the Helper class
     * @see GUIHelperInterface#getType()
     */
    public byte getType()
	{
		return (4);

	}

    /**
     *
     * @see GUIHelperInterface#getIcon()
     * @return ImageIcon
     */
    public ImageIcon getIcon()
	{

        if(getSpanDepth() > 1)
        {
            return (getImageIcon(Resource.getString("SPAN_IMAGE", "span.png")));
        }
        else
		{
			if(getLogicalDriveHelpers() != null)
			{
				if(isSSCD())
				{
					return (getImageIcon(Resource.getString("SSC_GROUP_IMAGE", "sscds_group.png")));
				}
				return (getImageIcon(Resource.getString("ARRAY_IMAGE", "array.png")));
			}
            else
            {
                return (getImageIcon(Resource.getString("ARRAY_IMAGE", "array.png")));
            }
        }
	}

    /**
     * Returns the ArrayList of operations that can be issued on this array
     * @return ArrayList
     */
    public ArrayList getOperationList()
    {

        ArrayList list = new ArrayList();

        // The menu list is read statically when the class loads. A null here means it was not
        // populated, and callers get null instead of an empty list.
        if(m_arrayMenuItem == null)
        {
            System.out.println("/**********Xml is not populated correctly****************/");

            return (null);
        }else{
				new MenuItemObj();
				for(MenuItemObj item : m_arrayMenuItem){

					String menuItemName = ((MenuItemObj)item).getMenuItemName();
					String descKey = ((MenuItemObj)item).getDescKey();

					// A "---" entry becomes a separator and skips resource lookup and filtering.
					if(menuItemName.equals("---"))
					{
						list.add(new OperationDetails(0,"---","separator",null)) ;
						continue;
					}
					String menuItem = Resource.getString(menuItemName, menuItemName);
					String desc = Resource.getString(descKey, descKey);
					String mnemonics[] = Resource.getResourceMnemonic(menuItem);
					Boolean insertParam = null;
					// The "NOVALUE" param key leaves insertParam null rather than FALSE.
					if(!((MenuItemObj)item).getParamKey().equals("NOVALUE"))
					{
						insertParam = Boolean.TRUE;
					}
					OperationDetails opDetails = new OperationDetails(((MenuItemObj)item).getSLCmdInt(),
							mnemonics[0],desc,insertParam);

					// Controller commands pass through addOperation, which may drop them. Other
					// entries are always listed and marked as dummy.
					if(((MenuItemObj)item).isSLCmd() == true)
					{
						addOperation(list,opDetails);
					}
					else
					{
						opDetails.setDummyCmd(true);
						list.add(opDetails);
					}

					// The list holds this same object, so setting the mnemonic after adding still
					// affects the listed entry.
					if(mnemonics.length == 2)
					{
						opDetails.setMnemonics(mnemonics[1].charAt(0));
					}

				}
		}
		return list;
    }

    private void addOperation(ArrayList list,OperationDetails detail)
    {
	// MR_DCMD_LD_SECURE
	if(detail.getOpcode() == 0x030C0000)
	{
	    System.out.println("Inside arrayhelper MR_DCMD_LD_SECURE");
	    SASLogicalDriveOperationsAllowed ops = null;
	    try
	    {
		// Permissions come from the first LD. If the lookup throws, ops stays null and the secure
		// item is not offered.
		ops = (
			(SASLogicalDrive)( getLogicalDriveHelpers()[0].getDeviceObject())).
		    getAllAllowedOperations();
	    }
	    catch(Exception e)
	    {}
	    
	    if(((AdapterHelper)(this.parent)).isSecuritySupported() &&
		    ops != null)
	    {
		if(
			ops.isSecure() == true )
		{
		    // Securing is offered only for a group that is not yet encrypted, whose drives are all
		    // FDE-capable, and that is not spanned.
		    if(this.isArrayEncrypted() == false && 
			    isFDEOnlyDriveGroup() && getSpanDepth()<=1)
		    {

			list.add(detail);
		    }
		}
	    }
	}

	// disable data protection
	else if(detail.getOpcode() == 0x03140100)
	{
	    SASLogicalDriveOperationsAllowed ops = null;
	    try
	    {
		ops = (
			(SASLogicalDrive)( getLogicalDriveHelpers()[0].getDeviceObject())).
		    getAllAllowedOperations();
	    }
	    catch(Exception e)
	    {}
	    if(ops.isPIDisable())
	    {
	    }
	}
	// hide drive group
	else if(detail.getOpcode() == 0x03040020)
	{
	    try
	    {
		for(int index =0; index< getLogicalDriveHelpers().length;index++)
		{
		    // LDs on a controller that does not report hide support (value 1) are skipped.
		    if( ((SASAdapter)((SASLogicalDrive)(getLogicalDriveHelpers()[index].getDeviceObject())).parent()).getInformation().getldOperations_MR_CTRL_INFO().getSupportHide() != 1)
			continue;
		    
		    // The first LD that allows hiding decides the outcome. For a spanned group the method
		    // returns without adding the item. Any exception leaves it out.
		    if(((SASLogicalDrive)(getLogicalDriveHelpers()[index].getDeviceObject())).getAllAllowedOperations().canHideLD())
		    {
			if(getSpanDepth()<=1)
			    list.add(detail);
			return;
		    }
		}
	    }
	    catch(Exception e){}
	}


	// un-hide drive group
	else if(detail.getOpcode() == 0x03040030)
	{
	    try
	    {
		for(int index =0; index< getLogicalDriveHelpers().length;index++)
		{
		    if( ((SASAdapter)((SASLogicalDrive)(getLogicalDriveHelpers()[index].getDeviceObject())).parent()).getInformation().getldOperations_MR_CTRL_INFO().getSupportHide() != 1)
			continue;

		    if(((SASLogicalDrive)( getLogicalDriveHelpers()[index].getDeviceObject())).getAllAllowedOperations().canUnhideLD())
		    {
			if(getSpanDepth()<=1)
			    list.add(detail);
			return;
		    }
		}
	    }
	    catch(Exception e){}
	}
    }

    /**
     * Indicates if a specific operation is allowed on this object
     * @see GUIHelperInterface#isOperationAllowed(int)
     * @return boolean
     */
    public boolean isOperationAllowed(int operation)
	{

		return (true);
	}

    /**
     * Issues the passed operation on this SASArray object
     * @param detail The details of the operation to be performed
     * @see GUIHelperInterface#issueOperation(OperationDetails)
     */
    public void issueOperation(OperationDetails detail)
	{
            int errorCode = 0;
            try
            {
                // MR_DCMD_LD_SECURE
                if(detail.getOpcode() == 0x030C0000)
                {
                    Vector vec = new Vector();
                    PhysicalDriveHelper physicalDriveHelpers []=
                        ((AdapterHelper) this.parent).getPhysicalDrives();

                    // Global spares that are not FDE-capable are collected so the user can be
                    // warned before securing. They could not replace a failed drive in a secured
                    // group.
                    for(int i=0; i< physicalDriveHelpers.length; i++)
                    {
                        SASPhysicalDrive pd = (SASPhysicalDrive)physicalDriveHelpers[i].getDeviceObject();
                        if(pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisGlobalSpare() == 1 )
                        {
                            if(!pd.getInformation().getSecurity_MR_PD_INFO().getFDECapable())
                            {
                                vec.add(physicalDriveHelpers[i]);
                            }
                        }
                    }

                    VivaldiBaseOptionDialog pial = null;
                 

                    if(vec.size()>0)
                    {
                        pial = new ConfirmFDEDialog(VivaldiStartupDialog.mainScreen,vec);
                    }
                    else
                    {
                        pial = new ConfirmSecureDriveGroupDialog(this);
                    }
                    // Option 0 is the confirming choice. Any other answer leaves the array
                    // untouched.
                    if(pial.getSelectedOption() == 0)
                    {
                        this.array.fireOperation(detail);
                    }
                }
                // disable data protection
                else if(detail.getOpcode() == 0x03140100)
                {
                    System.out.println("firing DCMD");
		    String title = Resource.getString(
                	    "MSG_DISABLE_DATA_PROTECTION_TITLE",
			    "Confirm Disable Drive Protection");
		    String text = Resource.getString(
            		"DISABLE_DATA_PROTECTION_TEXT",
    			"<html>If you disable data protection on drive group, you cannot enable it again. Data<br>" +
    			"protection can only be enabled at the time of drive group creation.<br>" +
    			"<br>Are you sure you want to disable data protection?</html>");
			    
		    if(CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, text.toString() ))
                    {
                        this.array.fireOperation(detail);
                    }
                }
		// hide drive group
		else if (detail.getOpcode() == 0x03040020)
		{
		    String text = Resource.getString("MSG_HIDE_DG","<html>You have chosen to perform hide operation on the selected drive group.<br>"+
			    "Corresponding virtual drive(s) will be taken offline.<br><br>Are you sure you want to continue? </html>");
		    if (CustomMsgBox.confirmWithCheck(text))
		    {
			this.array.fireOperation(detail);
		    }
		}
		// un-hide drive group
		else if (detail.getOpcode() == 0x03040030)
		{
		    String text = Resource.getString("MSG_UN_HIDE_DG","<html>You have chosen to perform un-hide operation on the selected drive group.<br>"+
			    "Corresponding virtual drive(s) will be taken to a default state.<br><br>Are you sure you want to continue? </html>");
		    if (CustomMsgBox.confirmWithCheck(text))
		    {
			this.array.fireOperation(detail);
		    }
		}

	    }
            catch(VKOperationFailedException e)
            {
                errorCode = e.GetErrorCode();
            }
            catch(VKInvalidOperationException e)
            {
                errorCode = e.GetErrorCode();
            }
            catch(VKNotRespondingException e)
            {
                errorCode = e.GetErrorCode();
            }
	    
	    // errorCode stays 0 when the user declines or the command succeeds, and no dialog is shown
	    // then. Unmapped codes are printed to the console.
	    String title = "";
            String msg = "";
            if(errorCode == 0x0004)
            {
                msg = Resource.getString("INVALID_SEQUENCE_NUMBER",
                "Sequence number is out of sync");
                title = Resource.getString("INVALID_SEQUENCE_NUMBER_TITLE","Invalid Sequence Number");
            }
            else if(errorCode == 3)
            {
                msg = Resource.getString("INVALID_PARAMETER","One or more values of set parameters are invalid");
                title = Resource.getString("INVALID_PARAMETER_TITLE","Invalid Parameter");
            }
            else if(errorCode == 12)
            {
                msg = Resource.getString("DEVICE_NOT_FOUND","TargetId is invalid");
                title = Resource.getString("DEVICE_NOT_FOUND_TITLE","Invalid TargetId");
            }
	    else if(errorCode == 0x0078)//LD_PARTIALLY_HIDDEN
            {
                msg = Resource.getString("LD_PARTIALLY_HIDDEN","Hidden policy not set for all LDs in Drive Group.");
                title = Resource.getString("LD_PARTIALLY_HIDDEN_TITLE","Partially Hidden");
            }
	    else if(errorCode == 0x0076) //DG_OPERATION_NOT_POSSIBLE
            {
                msg = Resource.getString("DG_OPERATION_NOT_POSSIBLE","Operation is not possible on any LD of the DG");
                title = Resource.getString("DG_OPERATION_NOT_POSSIBLE_TITLE","Operation not possible");
            }

	    else if(errorCode == 0x001D) //RECON_IN_PROGRESS
            {
                msg = Resource.getString("RECON_IN_PROGRESS","Reconstruction is in progress on the LD.");
                title = Resource.getString("RECON_IN_PROGRESS_TITLE","Reconstruction progress");
            }
            else
            {
                System.out.println("errorCode:" + errorCode);
            }

	    if(errorCode != 0)
		{
			JOptionPane pane = new JOptionPane(msg,JOptionPane.WARNING_MESSAGE);
			JDialog dialog = pane.createDialog(title);
			dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png")));
			dialog.setVisible(true);
		}
	}

	/*
	 * Returns the Progress Info object for this Array
	 */
	public ProgressInfo getProgressInfo() {
		return null;
	}



	/**
	 * Returns the ArrayList of PropertyInfo's for this array to display in the Properties panel
	 * @return ArrayList
	 */
	public ArrayList getPropertyList()
	{

		ArrayList    propsList   = new ArrayList();
		PropertyInfo propElement = new PropertyInfo();

		propElement.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");//"General:";
		propElement.value = "";

		propsList.add(propElement);

		propElement = new PropertyInfo();
		propElement.name  = Resource.getString("PROPERTY_TOTAL_CAPACITY", "Total Capacity"); //"Total Capacity";
      propElement.value = getTotalCapacity();
		propElement.description = Resource.getString("PROPERTY_TOTAL_CAPACITY", "Total Capacity");
		propsList.add(propElement);

		// Free capacity is listed only when at least the minimum block size is left.
		if(isAtleastMinimumBlockSizeRemaining() == true) {

			propElement = new PropertyInfo();
			propElement.name  = Resource.getString("PROPERTY_FREE_CAPACITY", "Free Capacity"); //"Free Capacity";
			propElement.value = getFreeCapacity();
			propElement.description = Resource.getString("PROPERTY_FREE_CAPACITY", "Free Capacity");
			propsList.add(propElement);
		}

		if(((AdapterHelper)parent).isSecuritySupported() == true)
		{
			propElement = new PropertyInfo();
			propElement.name  = Resource.getString("PROP_DSPROP",
			"<html><b>Drive Security Properties:</b></html>"); //"Drive Security Properties:";
			propElement.value = "";

			propsList.add(propElement);

			propElement = new PropertyInfo();
			propElement.name  = Resource.getString("PROPERTY_SECURED", "Secured"); //"Secured";
			propElement.value = (this.isArrayEncrypted()) ?
					Resource.getString("PROPERTY_YES_TEXT", "Yes") :
                    Resource.getString("PROPERTY_NO_TEXT", "No");
			propElement.description = Resource.getString("PROPERTY_SECURED", "Secured");
			propsList.add(propElement);

            String str = this.getEncryptionMethod();
            // The method row appears only when getEncryptionMethod returns a value.
            if(str != null)
            {
                propElement = new PropertyInfo();
                propElement.name =  Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT", //"Drive security method";
                        "Drive security method");
                propElement.value = str;
			propElement.description = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT", "Drive security method");

                propsList.add(propElement);
            }
		}

		// power save policy
		if(((AdapterHelper)parent).isPowerSaveSupportedOnConfiguredDrives() == true && getLogicalDriveHelpers() != null) {

			PropertyInfo propElement1 = new PropertyInfo();
			propElement1.name = Resource.getString("PROP_POWER_STATE_PROP", "<html><b>Power State Properties:</b></html>");
			propsList.add(propElement1);
			LogicalDriveHelper lDHelper = getLogicalDriveHelpers()[0] ;

			propElement1 = new PropertyInfo();
			propElement1.name = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power save policy");
			propElement1.value = lDHelper.getDefaultPowerState();
			propElement1.description = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power save policy");
			propsList.add(propElement1);

			propElement1 = new PropertyInfo();
			propElement1.name  = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power save policy");
			propElement1.value = lDHelper.getCurrentPowerState();
			propElement1.description = Resource.getString("CURRENT_POWER_SAVE_POLICY","Current Power save policy");
			propsList.add(propElement1);
		}
		if(((AdapterHelper)parent).isPIEnabledOnController() == true )
		{
			PropertyInfo propElement1 = new PropertyInfo();
			propElement1.name = Resource.getString("DATA_PROTECTION_PROP", "<html><b>Data Protection Properties:</b></html>");
			propsList.add(propElement1);
			propElement1 = new PropertyInfo();
			propElement1.name = Resource.getString("DATA_PROTECTION","Data Protection");
			String value = null;
			value = this.isArrayPIEnabled()?Resource.getString("ENABLED","Enabled"):
				Resource.getString("DISABLED","Disabled");
			propElement1.value =value;
			propElement1.description = Resource.getString("DATA_PROTECTION","Data Protection");
			propsList.add(propElement1);
		}

		return (propsList);
	}

	// power save policy
	public byte getDefaultPowerSavePolicy() {

		LogicalDriveHelper lDHelper = getLogicalDriveHelpers()[0] ;
		return lDHelper.getdefaultPSPolicy();
	}

	public byte getcurrentPowerSavePolicy() {

		LogicalDriveHelper lDHelper = getLogicalDriveHelpers()[0] ;
		return lDHelper.getcurrentPSPolicy();
	}

	/**
	 * Returns the Physical Drive Helpers that are associated with this Array
	 * @return PhysicalDriveHelper[]
	 */
	public PhysicalDriveHelper[] getPhysicalDrives()
	{

		SASPhysicalDrive[] pd      = array.getPhysicalDriveList();
		ArrayList          helpers = new ArrayList();
		PhysicalDriveHelper[]   allPDHelpers = ((AdapterHelper)getParent()).getPhysicalDrives();


		for(int i=0;i < pd.length;i++)
		{
			for(int j=0;j<allPDHelpers.length;j++)
			{

				// Drives are matched by object identity with the adapter's helpers, using the
				// first match only. A drive with no helper is left out, and the result is sorted.
				if(pd[i] == allPDHelpers[j].getDeviceObject())
				{
					helpers.add(allPDHelpers[j]);

					break;
				}
			}
		}

		return (sortPhysicalDrives((PhysicalDriveHelper[])helpers.toArray(new PhysicalDriveHelper[0])));
	}

	// Returns the Physical Drive Helpers of this array as an unsorted list.
	public ArrayList<PhysicalDriveHelper> getPhysicalDrivesArrayList()
	{
		SASPhysicalDrive[] pd      = array.getPhysicalDriveList();
		ArrayList          helpers = new ArrayList();
		PhysicalDriveHelper[]   allPDHelpers = ((AdapterHelper)getParent()).getPhysicalDrives();


		for(int i=0;i < pd.length;i++)
		{
			for(int j=0;j<allPDHelpers.length;j++)
			{
				// There is no break here, so every helper wrapping the same device is added. The
				// order follows the array's drive list.
				if(pd[i] == allPDHelpers[j].getDeviceObject())
				{
					helpers.add(allPDHelpers[j]);
				}
			}
		}

		return helpers;
	}
	/**
	 * Returns the Physical Drive Helpers that are associated with this Array for missing drives
	 * @return PhysicalDriveHelper[]
	 */
	public PhysicalDriveHelper[] getPhysicalDrivesforMissingDrives()
	{
			
		SASPhysicalDrive[] pd      = array.getPhysicalDriveListforMissingDrives();
		PhysicalDriveHelper[] helpers = new PhysicalDriveHelper[pd.length];
		PhysicalDriveHelper[]   allPDHelpers = ((AdapterHelper)getParent()).getPhysicalDrives();
		

		for(int i=0;i < pd.length;i++)
		{
			for(int j=0;j<allPDHelpers.length;j++)
			{
				
				if(pd[i] == allPDHelpers[j].getDeviceObject())
				{
					// The position in the missing-drive list is kept, and a drive without a helper
					// leaves a null slot.
					helpers[i] =allPDHelpers[j];
	
					break;
				}
			}
		}
		
		return helpers;
	}
	public short getBlockSize()
	{
		LogicalDriveHelper[] hlpr = getLogicalDriveHelpers();
		if((hlpr != null) && (hlpr.length > 0))
		{
            		return (hlpr[0].getBlockSize());
		}
		// 512 is the fallback when no LD is configured on the array.
		return 512;
	}

	/**
	 * Returns the Physical Drive Helpers that are part of this Degraded Array.
	 * @return ArrayList
	 */
	public ArrayList getDegradedArrayPhysicalDrives()
	{

		ArrayList          pd      = array.getPhysicalDriveArrayList();
		ArrayList          helpers = new ArrayList();
		PhysicalDriveHelper[]   allPDHelpers = ((AdapterHelper)getParent()).getPhysicalDrives();


		for(int i=0;i < pd.size();i++)
		{
			for(int j=0;j<allPDHelpers.length;j++)
			{
				if(((SASPhysicalDrive)(pd.get(i)) )== allPDHelpers[j].getDeviceObject())
				{
					helpers.add(allPDHelpers[j]);

					break;
				}
			}
		}

		return helpers;
	}


	/**
	 * Returns the Dedicated Hotspare Physical Drive Helpers that are part of this Array.
	 * @return PhysicalDriveHelper[]
	 */
	public PhysicalDriveHelper[] getDedicatedSpares()
	{
		PhysicalDriveHelper[] phyHelpers = ((AdapterHelper)getParent()).getPhysicalDrives();
		ArrayList dhsps = new ArrayList();
		for(int i=0;i<phyHelpers.length;i++){
			SASPhysicalDrive pd = (SASPhysicalDrive)phyHelpers[i].getDeviceObject();
			// A drive counts as a dedicated spare only in state 2 and when its hotspare type text
			// matches the localized "Dedicated" string. A drive whose spare query fails is
			// skipped.
			if(pd.getState() == 2 &&
					PhysicalDriveHelper.getHotspareType(pd).equals(Resource.getString("PD_STATE_HOTSPARE_DEDICATED", "Dedicated"))
					&& !(PhysicalDriveHelper.getHotspareType(pd).equals("")))
			{
			    try
			    {    					
				    MR_SPARE dhsp = pd.getDedicatedHotspareInfo();
				    short[] arrayRef = dhsp.getarrayRef();
				    for(int k=0;k<dhsp.getarrayCount();k++)
				    {
					   // The spare's array references are matched against this array's sequence
					   // number, not its ID.
					   if(arrayRef[k] == array.getSeqNum())
					   {
						   dhsps.add(phyHelpers[i]);
						   break;
					   }
				    }
			    }
			    catch (VKInvalidOperationException e)
			    {
			      System.out.println("Dedicated Hotspare query failed");
			    }
			    catch (Exception e)
			    {}			    
			}
		}
		// Callers get null, not an empty array, when no spare belongs to this group.
		if(dhsps.size()==0)
		{
			return null;
		}
		PhysicalDriveHelper[] helpers = new PhysicalDriveHelper[dhsps.size()];
		for(int i =0;i<helpers.length;i++)
		{
			helpers[i] = (PhysicalDriveHelper)dhsps.get(i);
		}
		return helpers;
	}
	/**
	 * Passes the notification on to the observers of this helper for selected event codes
	 */
	public void update(Observable o,Object arg)
	{

		System.out.println("ArrayHelper.update()");

        NotifyObject nOb = (NotifyObject)arg;
        int notifyCode = (nOb.getNotifyCode()-0x00102000);
        MR_EVT_DETAIL evtDetail = (MR_EVT_DETAIL)nOb.getNotifyObject();
        // Only these four event codes are passed on to this helper's observers. The argument must
        // be a NotifyObject carrying an MR_EVT_DETAIL, or the casts throw.
        if((evtDetail.getcode() == 0x13D ) || ( evtDetail.getcode() == 0x13C ) || ( evtDetail.getcode() == 0x183 ) || (evtDetail.getcode() == 0x49))
        {    			
        
		setChanged();
		notifyObservers(arg);
	}
	}

    /**
     * Returns the parent HelperObject for this ArrayHelper
     * @return GUIHelperInterface
     */
    public GUIHelperInterface getParent()
	{
		return (parent);
	}

	public ImageIcon getStatusIcon()
	{

		// Status 2 shows the degraded icon and 1 the failed icon. Any other value shows none.
		if(status == 2)
		{
			return (getImageIcon(Resource.getString("DEGRADED_IMAGE", "degraded.png")));
		}
		else if(status == 1)
		{
			return (getImageIcon(Resource.getString("FAILED_IMAGE", "failed.png")));
		}
        else
        {
            return (null);
        }
	}

	public int getStatus()
	{
		return (status);
	}

    /**
     * Sets the status to the specified value
     * @param status The status of the array
     */
    public void setStatus(int status)
	{
		this.status = status;
	}

	/*
	 * This method returns the array size divided by the number of its physical drives.
	 */
	public long getMinSizeForModifySSC(){

		PhysicalDriveHelper[] phyDrvList =  this.getPhysicalDrives();
		if((phyDrvList == null) || (phyDrvList.length == 0))
		{
			return 0;
		}
		// This is the average share per drive. 2000 blocks over 4 drives gives 500. An empty drive
		// list returns 0 to avoid dividing by zero.
		return (getArraySize() / phyDrvList.length);

	}

	/**
	 * Returns true if the physical drive is eligible for dedicated hotspare parameter
	 * @return boolean
	 */
	public boolean isPDEligibleforDHSP(PhysicalDriveHelper pdHelper)
	{
		try
		{
                    // The checks run from cheapest to most specific. The first rule that fails
                    // returns false, and any exception thrown along the way also returns false.
                    if(isCSACacheCade())
                    {
                        return false;
                    }

			if(isSSCD())
			{
				if( ! pdHelper.isSSDDrive() )
				{
					return false;
				}
				if( pdHelper.isSSDDrive() && pdHelper.isIneligibleForSSCD() )
				{
					return false;
				}
			}

			Iterator ldItr = array.getLogicalDriveList().iterator();

			while(ldItr.hasNext())
			{
				SASLogicalDrive ld = (SASLogicalDrive)ldItr.next();

				// Any LD on the group with a PRL below 1 makes the group ineligible, whatever the
				// drive.
				if(ld.getRAIDLevelInfo().getPRL() < 1)
				{
					return false;
				}
			}
			if(((SASLogicalDrive)(getLogicalDriveHelpers()[0]).getDeviceObject()).getInformation().
				getprogInfo().getactive_MR_LD_PROGRESS1().getrecon())
			{
				return false;
			}
			
			// A spare smaller than the array's own size cannot stand in for any member, so the
			// coerced size must be at least array.getSize().
			if(((SASPhysicalDrive)pdHelper.getDeviceObject()).getcoercedSize() < 
					array.getSize())
			{
				return false;
			}

			// The encryption type comes from the first LD only. A drive that is not FDE-capable is
			// rejected for type 1, and also for type 0 when every member of the group is
			// FDE-capable.
			byte encryptionType = (getLogicalDriveHelpers()[0]).getEncryptionType();
				
			if(!pdHelper.isFDECapable() )
			{
				if(encryptionType == 1)
				{
					return false;
				}
				if(this.isFDEOnlyDriveGroup() && 
						encryptionType == 0)
				{
				    return false;
				}
			}
            if(!pdHelper.isPDPICapable() && this.isArrayPIEnabled())
            {
                            return false;
            }
			SASPhysicalDrive[] pdList = array.getPhysicalDriveList();
			int cfgPdAllowMixI =	((SASAdapter) (
				(SASPhysicalDrive) (pdHelper.getDeviceObject())).parent()).getInformation().
				getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
			
			int allowMixInLDVal = 	((SASAdapter)(
				(SASPhysicalDrive)(pdHelper.getDeviceObject())).parent()).getInformation().
				getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();

			int allowSsdMixInLDVal = 	((SASAdapter)(
				(SASPhysicalDrive)(pdHelper.getDeviceObject())).parent()).getInformation().
				getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();
			
			// Every current member is compared with the candidate. Media type pairs 0/0 and 1/1
			// fall back to the per-media "mix in LD" flags when drive types differ. A 0/1 or 1/0
			// pair needs the SSD/HDD mix flag. Type 2 on either side must be matched by type 2 on
			// the other.
			for(int i=0;i< pdList.length;i++)
			{						
				if(pdList[i].getMediatype()== 0 && 
					((SASPhysicalDrive)pdHelper.getDeviceObject()).getMediatype() == 0)
				{

					if(allowMixInLDVal == 0 &&
						pdList[i].getDriveType() != 
					((SASPhysicalDrive)(pdHelper.getDeviceObject())).getDriveType())
					{	
					
					return false;
					}
				}
				else if(pdList[i].getMediatype() == 0 && 
						((SASPhysicalDrive)pdHelper.getDeviceObject()).getMediatype() == 1)
				{

					if(cfgPdAllowMixI == 0 )
					{		
						
					return false;
					}
				}

				else if(pdList[i].getMediatype()== 1 && 
					((SASPhysicalDrive)pdHelper.getDeviceObject()).getMediatype() == 0)
				{
						
					if(cfgPdAllowMixI == 0 )
					{				

					return false;
					}
				}
				else if(pdList[i].getMediatype() == 1 && 
						((SASPhysicalDrive)pdHelper.getDeviceObject()).getMediatype() == 1)
				{

					if(allowSsdMixInLDVal == 0 && 
							pdList[i].getDriveType() != 
						((SASPhysicalDrive)(pdHelper.getDeviceObject())).getDriveType())
						{					
							
						return false;
						}
				}
				else if(pdList[i].getMediatype() == 2
						&& ((SASPhysicalDrive)pdHelper.getDeviceObject()).getMediatype() != 
						2)
				{
					return false;
				}
				else if(pdList[i].getMediatype() != 2 && 
						((SASPhysicalDrive)pdHelper.getDeviceObject()).getMediatype() == 
							2 )
				{
					return false;
				}
                                // This check sits outside the media-type chain, so it runs for
                                // every member. One member with a different user data block size
                                // rejects the candidate.
                                if(pdHelper.getUserDataBlockSize() != pdList[i].getInformation().getUserDataBlockSize())
                                {
                                        return false;
                                }

			}
		return true;
		}
		catch (Exception e){return false;}
	}

    public boolean isFDEEncrypted()
    {

        try
        {
            List ld = this.array.getLogicalDriveList();
            if((ld != null) && (ld.size() > 0))
            {
                // True only for encryption type 1, while isArrayEncrypted accepts any nonzero
                // type.
                return ((SASLogicalDrive) ld.get(0)).getInformation().getldConfig().getparams()
                .getEncryptionType() == 1;
        }
        else
        {
            return (false);
            }
        }
        catch(VKObjectNotPresentException e)
        {

            return (false);
        }
    }

	public boolean isFDEOnlyDriveGroup()
	{
		// An empty drive list counts as FDE-only.
		boolean fdeOnly = true;

		PhysicalDriveHelper[] phys = getPhysicalDrives();

		for(int i=0;i<phys.length;i++)
		{
			if(!phys[i].isFDECapable())
			{
				fdeOnly = false;
				break;
			}
		}
		return fdeOnly;
	}

    public boolean isArrayEncrypted()
    {

        try
        {
            return ((SASLogicalDrive) this.array.getLogicalDriveList().get(0)).getInformation().
	getldConfig().getparams().getEncryptionType() !=
	0;
        }
        catch(VKObjectNotPresentException e)
        {

            e.printStackTrace();

            return (false);
        }
    }


    public String getEncryptionMethod()
    {
        String str = null;
        AdapterHelper adpH  = (AdapterHelper)this.parent;
        OnOffProperties_MR_CTRL_PROP oprop =
                ((SASAdapter)adpH.getDeviceObject()).getInformation().getproperties().
                getOnOffProperties_MR_CTRL_PROP();
	     // A method is reported only for an encrypted group when the controller is not set to
	     // FDE-only and security is supported. Types other than 1 and 2 leave the result null.
	     if(this.isArrayEncrypted() &&
	          !oprop.getUseFdeOnly()
              && adpH.isSecuritySupported())
	     {
	         try
	         {
	             byte encryptionType =((SASLogicalDrive) this.array.getLogicalDriveList().get(0)).getInformation().
	             getldConfig().getparams().getEncryptionType();

	             if(encryptionType == 2)
	             {
	                 str = Resource.getString(
	                         "PROP_ENCRYPTION_TYPE_CTRL_BASED",
	                         "Controller-based encryption");
	             }
	             else if(encryptionType == 1)
	             {
	                 str = Resource.getString(
	                 "PROP_ENCRYPTION_TYPE_FDE_BASED",
	                 "Full disk encryption");
	             }
	         }
	         catch(VKObjectNotPresentException e)
	         {
	             e.printStackTrace();
	         }

	     }
	     return str;
    }


	public String getFreeCapacity()
    {

		String retString = null;
		int  pdCount       = (array.getPhysicalDriveArrayList()).size();
		short arr_BlkSize    = (getBlockSize());
        System.out.println("arr blkSize"+arr_BlkSize);
        try
        {
            long totalBlocks = array.getSLArrayInformation().gettotalBlocks();
            long usedBlocks = array.getSLArrayInformation().getusedBlocks();

            // Free blocks are total minus used, scaled for redundancy. With 1000 free blocks on 4
            // drives and PRL 5: 3*1000/4 = 750. PRL 1 and 17 halve the free blocks. Any other
            // level leaves the result null.
            if(array.getRAIDLevelInfo().getPRL() == 0  )
			{
				retString=(KernelConstants.getConvertedSize((totalBlocks-usedBlocks),arr_BlkSize));
            }
            else if ( (array.getRAIDLevelInfo().getPRL() == 1 )||
			(array.getRAIDLevelInfo().getPRL() == 17 ))
            {
				retString=(KernelConstants.getConvertedSize(((totalBlocks-usedBlocks)/2),arr_BlkSize));
            }
            else if (array.getRAIDLevelInfo().getPRL() == 5)
            {
				retString=(KernelConstants.getConvertedSize( ((pdCount-1)*(totalBlocks-usedBlocks)/pdCount),arr_BlkSize));
            }
            else if (array.getRAIDLevelInfo().getPRL() == 6)
            {
				retString=(KernelConstants.getConvertedSize( ((pdCount-2)*(totalBlocks-usedBlocks)/pdCount),arr_BlkSize));
            }
        }
        catch(VKOperationFailedException e)
        {
        }

		return (retString);
	}

    public int getNoOfHoles()
    {
        try
             {
                // Any failure is reported as 0 free regions.
                return array.getSLArrayInformation().getfreeCount();
             }
             catch(VKOperationFailedException e)
             {
                e.printStackTrace();
             }
             catch(Exception e)
             {
                e.printStackTrace();
             }
    return 0;
    }
    public long getArraySize()
    {
    	long size = 0;
   	 try
   	 {
   		 SL_ARRAY_INFO_T sl = array.getSLArrayInformation();
   		 size = sl.gettotalBlocks();
   	 }
   	 catch (VKOperationFailedException e)
   	 {
   		 // A failed query reports size 0.
   		 return size;
   	 }
    	return size;
    }

    public String getTotalCapacity()
    {

		String retString = null;
		int  pdCount       = (array.getPhysicalDriveArrayList()).size();
		short arr_BlkSize    = (getBlockSize());
        System.out.println("arr blkSize"+arr_BlkSize);
        try
        {
            long totalBlocks = array.getSLArrayInformation().gettotalBlocks();
            array.getSLArrayInformation().getusedBlocks();

            // An R1EC group is reported at its full block count, like PRL 0. This branch is tested
            // before the PRL 1/17 halving branch.
            if(array.getRAIDLevelInfo().getPRL() == 0 || isR1ECDriveGroup() )
			{
				retString=(KernelConstants.getConvertedSize((totalBlocks),arr_BlkSize));
            }
            else if (array.getRAIDLevelInfo().getPRL() == 1 ||
			array.getRAIDLevelInfo().getPRL() == 17)
            {
				retString=(KernelConstants.getConvertedSize(((totalBlocks)/2),arr_BlkSize));
            }
            else if (array.getRAIDLevelInfo().getPRL() == 5)
            {
				// Multiplying before dividing keeps precision. With 4000 blocks on 5 drives:
				// 4*4000/5 = 3200.
				retString=(KernelConstants.getConvertedSize( ((pdCount-1)*(totalBlocks)/pdCount),arr_BlkSize));
            }
            else if (array.getRAIDLevelInfo().getPRL() == 6)
            {
				retString=(KernelConstants.getConvertedSize(((pdCount-2)*(totalBlocks)/pdCount),arr_BlkSize));
            }
        }
        catch(VKOperationFailedException e)
        {
        }

		return (retString);
	}


    public String getRAIDLevel()
	{

		String string = null;

		try
        {
            List ldList = array.getLogicalDriveList();

            if((ldList != null) && (ldList.size() > 0))
			{
				SASLogicalDrive ld = (SASLogicalDrive) ldList.get(0);

                string = new String("" + ld.getInformation().getldConfig().getparams().getPRL());
			}
        }
        catch(Exception e)
        {    //do  nothing
        }

		return (string);
	}


    private boolean isRebuildInProgressInThisArray()
    {

        PhysicalDriveHelper[] phyDrvList = this.getPhysicalDrives();

        for(int i=0;i< phyDrvList.length;i++)
        {
            // A drive in state 20 counts as rebuilding.
            if(phyDrvList[i].
                getDeviceObject().getState() == 20)
            {
                return true;
            }
        }
        return false;
    }

	public boolean isRebuildInProgress()
	{

		boolean bReturn = isRebuildInProgressInThisArray();

		// With span depth 1, only this array's drives are checked. Otherwise the sibling arrays of
		// the first LD are also checked, skipping this helper.
		if(getSpanDepth() == 1)
		{
			return bReturn;
		}
		if(bReturn == false)
		{
			LogicalDriveHelper[] ldHelpers = this.getLogicalDriveHelpers();
			LogicalDriveHelper logHelp = (ldHelpers != null) ? ldHelpers[0] : null ;
			if(logHelp != null)
			{
				ArrayHelper[] arrayHelper = logHelp.getArrays();

				for(int i = 0 ; i < arrayHelper.length ; i ++)
				{
					if(arrayHelper[i] != null && !(arrayHelper[i].equals(this)))
					{
						if(arrayHelper[i].isRebuildInProgressInThisArray())
						{
							return true;
						}
					}
				}
			}
			return false;
		}
		return true;
	}

    public long getRaidSpecificFreeSpaceInBlocks(int freeIndex)
    {
        int  pdCount       = (array.getPhysicalDriveArrayList()).size();
        long retLong = 0;
        int  numSpans = getSpanDepth();

        try
        {
            // The free region's per-drive block count is multiplied by the drive count before any
            // parity is taken off. Multiplying before dividing keeps precision. With 100 blocks, 4
            // drives, PRL 5 and 2 spans: 400*3/4 = 300, and 300*2 = 600.
            retLong = array.getSLArrayInformation().getfreeInfo_SL_ARRAY_INFO_T()[freeIndex].getnumBlocks()*pdCount;

            // Only PRL 0, 1, 17, 5 and 6 produce a size. Any other level returns 0.
            switch(array.getRAIDLevelInfo().getPRL())
            {
            case 0:

                return (retLong*numSpans);

            case 1:
            case 17:
                return ((retLong/2)*numSpans);

            case 5:
                return (((retLong*(pdCount-1)/pdCount))*numSpans);

            case 6:
                return (((retLong*(pdCount-2)/pdCount))*numSpans);

            default:
                break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }

        return (0);
    }

    /**
     * Utility method to get a Image Icon from a image file
     * @param name The name of the image file
     * @return ImageIcon
     */
    public ImageIcon getImageIcon(String name)
    {

        try
		{
            // Resource.getImage loads the image file from the classpath; a missing file gives the
            // blank placeholder icon.
            return (new ImageIcon(Resource.getImage(null, name).getImage()));
        }
        catch(Exception e)
        {
            return (null);
        }
    }
    
    public boolean isSRArray()
    {
    	LogicalDriveHelper[] ldHs = getLogicalDriveHelpers();
    	for(byte i=0;i<ldHs.length;i++)
    	{
    	    // The group counts as a snapshot repository as soon as one LD reports
    	    // snapshotRepository 1.
    	    if(	((SASLogicalDrive)ldHs[i].getDeviceObject()).getInformation().
    		    getsnapshotRepository() ==  1)
    		    return true;
    	}
    	return false;
    }
    
    /*
     * To get the minimum of the size of the physical drives which are part of this Array.
     * 
     */
    public long getNewMinSizeOfArray()
    {
	long minSizePDInDG = array.getSize();
	
	LogicalDriveHelper[] ldHelper = getLogicalDriveHelpers();
	PhysicalDriveHelper[] pdHelpers = getPhysicalDrives();
	
	if(ldHelper == null || ldHelper.length <= 0 || pdHelpers == null || pdHelpers.length <= 0)
	{
	    System.err.println("Logical Drive or Physical Drive Helpers are null for the array helper: "+this);
	    return minSizePDInDG;
	}
	// The LD state comes from the first LD only. In state 1 or 2, if fewer drive helpers are found
	// than the array's numDrives, the size is returned unchanged.
	char state = ((SASLogicalDrive)(ldHelper[0].getDeviceObject())).getInformation().
						    getldConfig().getparams().getstate();
	    
	/*
	 * If the LD state is 1 or 2 and at least one physical drive is missing, the array size is
	 * returned unchanged.
	 */
	if((state == 1 ||
		    state == 2) && pdHelpers.length < 
			array.getInformation().getnumDrives())
	{
	    return minSizePDInDG;        	   
	}
		ArrayList phyDrvs = new ArrayList();
		for(byte i=0;i<pdHelpers.length;i++)
		{
			SASPhysicalDrive physd = (SASPhysicalDrive)pdHelpers[i].getDeviceObject();
			long pdSize = physd.getInformation().getcoercedSize();
			/*
			 * A drive that is not larger than the array leaves the size unchanged.
			 */
			if(pdSize <= minSizePDInDG)
			{
				return minSizePDInDG;
			}
                        phyDrvs.add(physd);
	        }
                if(phyDrvs.size() > 0)
                {
	                /*
        	         * Retrieve the minimum size among all the drives, which are part of the group.
	                 */
	                long minSdize = ((SASPhysicalDrive)(phyDrvs.get(0))).getInformation().getcoercedSize();
                	for(byte k = 1 ; k < phyDrvs.size(); k++)
	                {
			    	long pdsize = ((SASPhysicalDrive)(phyDrvs.get(k))).getInformation().getcoercedSize();
			    	if(pdsize < minSdize)
			    	    minSdize = pdsize;
		    	}

		        return minSdize;
                }
		return minSizePDInDG;
    }

    /**
     * Returns true if the drive group can be expanded. When dedicated hot spares are present,
     * the smallest of them must also be larger than the array.
     */
    public boolean canExpand()
    {
	    
	    long dhspSize = getMinDHSPSize();
	    long newArraySize = array.getSize();
	    
	    // A zero spare size means no dedicated spares, not a zero-sized spare. With array 1000,
	    // smallest spare 900 and new minimum 1200, expansion is refused because the spare could
	    // not cover the larger group.
	    if(dhspSize != 0)
	    {
		/* 
		 * If dhspSize is greater than SASArray Size, then array can be expanded if and only if
		 * newMinArraySize is greater than SASArray Size
		 */
		if(dhspSize > newArraySize && getNewMinSizeOfArray() > newArraySize)
		    return true;
		else
		    return false;
	 }
	else
	    return getNewMinSizeOfArray() > newArraySize;
	    
	    
    }
    
    /**
     * Gives minimum Dedicated HotSpare PD size for the DG.
     */
    public long getMinDHSPSize()
    {
	// Stays 0 when getDedicatedSpares returns null, and canExpand relies on that.
	long dhspSize = 0;
	
	PhysicalDriveHelper[] dhspPDs = getDedicatedSpares();
	if(dhspPDs != null && dhspPDs.length > 0)
	{
	    //presence of DedicatedHotSpare PDs
	    dhspSize = dhspPDs[0].getInformation().getcoercedSize(); //first pd size
	    int len = dhspPDs.length;
	    for(int i=1;i < len;i++)
	    {
		long while_dhsp_size = dhspPDs[i].getInformation().getcoercedSize();
		if(while_dhsp_size < dhspSize)
		    dhspSize = while_dhsp_size; 
	    }
	}

	return dhspSize;
    }

    /*This method takes the maximum size available for creating a new SSC
     * and checks if the given size can be used for SSC   
     * 
     * Input Parameters:
     * 				maxSize - maximum size available for creating SSC
     */
    public boolean canExpandSSCD(long maxSize)
    {

	AdapterHelper adptHlp = (AdapterHelper)this.getParent();
	ArrayHelper [] arrayHlps = adptHlp.getArrays();
	
	long sscSize = 0;
	for(byte i=0;i < arrayHlps.length;i++)
	{
	    if(arrayHlps[i].isSSCD())
	    {
		sscSize += ((SASArray)(arrayHlps[i].getDeviceObject())).getSize();
	    }
	}	
	long maxSSCSize = adptHlp.getMaxSSCSizeInBlocks(); 
	// Equality is allowed. With 300 blocks already used, a request of 200 and a maximum of 500,
	// the request fits.
	if( sscSize + maxSize <= maxSSCSize)
	    return true;
	    
	return false; 

    }
    /**
     * This method checks the possible operations with SSC
     * 
     */
    public boolean canSSCBeModified(){

	// Returns true when SSDs can either be added or removed.
	if(!(!isAddSSDsPossible() && !isRemoveSSDsPossible()))
	    return true;
	
	return false;
    }
    /**
     * Gives isRemoveSSDsPossible possibility of a particular array.
     *  Returns True if array has > 1 PD
     *  ie. "Remove SSDs from CacheCade - SSD Caching" 
     */
    public boolean isRemoveSSDsPossible()
    {
	// Removal needs at least two drives, so one is always left.
	if(getPhysicalDrives().length > 1)
	    return true;
	else
	    return false;
    }
    /*
     * This function check whether 
     * 1. There is a space for creating a new SSC with minimum size of array
     * 2. There is some unconfigured good SSD which matches with the minSize of array.
     * 3. Not more than 32 Drives can be used for a SSC.
     */
    public boolean isAddSSDsPossible()
    {
	// Adding is considered only while the group has fewer than 32 drives.
	if(getPhysicalDrives().length < 32)
	{
    		AdapterHelper adptHlp =  (AdapterHelper)parent;
    		ArrayHelper[] arrHlps = (ArrayHelper[]) adptHlp.getArrays();
    		long sscSize = 0;
    		for(byte i=0;i< arrHlps.length;i++)
    		{
    			if(arrHlps[i].isSSCD())
    				sscSize += arrHlps[i].getArraySize();
    			
    		}
    		// All SSD-caching groups on the adapter count towards the limit. Adding one drive's
    		// share must not push the total past the adapter maximum.
    		if(sscSize + getMinSizeForModifySSC() <= 
    			((AdapterHelper)(parent)).getMaxSSCSizeInBlocks())
    		{
			if(isUnconfGoodSSDAvailable(getMinSizeForModifySSC()))
	        	return true;	
    	    }    
	}
	return false;
    
    }
    
    /* This method checks whether at least one unconfigured good SSD of at least the given size exists
     * 
     * Input Parameters: 
     * 					minSize - this specifies the current minimum PD Size int that array. If 
     * there is at least one PD with this size free, we return saying yes.
     * 				  
     */
    public boolean isUnconfGoodSSDAvailable(long minSize)
    {
	    
	    PhysicalDriveHelper[] pdHelps = ((AdapterHelper)parent).getPhysicalDrives();
	    int pdCount = 0;
	    for(int i=0;i<pdHelps.length;i++)
	    {
		    // Counts drives with status 0 and media type 1 whose size is at least minSize. One
		    // such drive is enough.
		    if( pdHelps[i].getStatus() == 0 
			    && pdHelps[i].getmediaType() == 1
			    && pdHelps[i].getSize() >= minSize)
			    pdCount ++;
	    }
	    if(pdCount > 0)
		return true;
	    else
		return false;
    }
    
	/**
	 * Returns if array Protection Information is enabled or not.
	 * @return true if PI is enabled on the first logical drive of the array
	 */
	public boolean isArrayPIEnabled() {
		if( (getLogicalDriveHelpers()[0]).isLDPIEnabled())
	    	return true;
			
		return false;
	}
	/*
	 *  sort physical drives based on slot address of drives then shuffle them 	 
	 * based on enclosure associted with pd
	 * 
	 * */
	public PhysicalDriveHelper[] sortPhysicalDrives(PhysicalDriveHelper [] pdHelpers)
	{
		
		// Sorts in place and returns the same array. The first pass orders drives by slot.
		Vector impVec = new Vector();
		//copy all the physical drives
		for(int i=0;i<pdHelpers.length;i++)
			impVec.add(pdHelpers[i]);
		//sort them based on physical drives slot address so that physical drives gets packed.
		for(int i=0;i<impVec.size();i++)
			for(int k=0;k<(impVec.size()-i-1);k++)
				if(((PhysicalDriveHelper)impVec.get(k)).getInformation().getslotNumber() >  
							((PhysicalDriveHelper)impVec.get(k+1)).getInformation().getslotNumber())
				 {
					Collections.swap(impVec,k,k+1);
				 }
		 
		 //Shuffle physical drives based on enclosure
		
		
		for(int i=0;i<impVec.size();i++)
		{
			for(int k=0;k<(impVec.size()-i-1);k++)
			{
				int encIndex = 0;
				int nextEncIndex =0;
				if(((PhysicalDriveHelper)impVec.get(k)).getEnclosureHelper()!= null)
				    encIndex =((PhysicalDriveHelper)impVec.get(k)).getEnclosureHelper().
				    	getEnclIndexInSortedList();
				if(((PhysicalDriveHelper)impVec.get(k+1)).getEnclosureHelper() != null)
				    nextEncIndex = ((PhysicalDriveHelper)impVec.get(k+1)).getEnclosureHelper().
					getEnclIndexInSortedList();
				     // Swaps happen only on strictly greater enclosure indexes, so slot order
				     // survives within each enclosure. A drive without an enclosure helper counts
				     // as index 0.
				     if(encIndex > nextEncIndex)
					 {
						Collections.swap(impVec,k,k+1);
					} 
			}
		}		
		//finally copy back sorted values to given physicaldriveleper arrray.
		for(int i=0;i<impVec.size();i++)
			pdHelpers[i] = (PhysicalDriveHelper)impVec.get(i);
		return pdHelpers;
	}

	/**
	 * Set the parent id for this array, used to map the arrays of a span.
	 * @param id
	 */
	public void setParentIdForSpan(int id)
	{
		m_parentIDForSpan = id;
	}
	
	public int getParentIDForSpan()
	{
		return m_parentIDForSpan;
	}

	/** Is this array a part of SSD Caching ? */
	public boolean isSSCD() {
		
		LogicalDriveHelper[] ldHelpers = this.getLogicalDriveHelpers();
		return ldHelpers != null && ldHelpers[0].isSSCD();
	}
	/**
	 * Returns true if any of the logicalDriveHelpers of this array return true for isCSACacheCade()
	 */
	public boolean isCSACacheCade()
	{
		LogicalDriveHelper[] ldHelpers = getLogicalDriveHelpers();
		
		for(int i=0;i< ldHelpers.length;i++)
		{
			if(ldHelpers[i].isCSACacheCade())
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isSlicedForCSAExternalVolumes()
	{
		return this.m_isSlicedForCSAExternalVolumes;
	}
	
	/**
	 * Marks a Nytro drive group on a CSA controller as sliced when it holds more than one LD,
	 * or one LD and free space.
	 */
	public void initSlicedForCSAExternalVolume()
	{
		if(((AdapterHelper)parent).isCSA())
		{
			LogicalDriveHelper[] ldHelpers = getLogicalDriveHelpers();
			if(ldHelpers[0].isPartOfNytroDriveGroup())
			{
				// Set when the Nytro group on a CSA controller has more than one LD, or one LD
				// plus a free region. The flag is never cleared here.
				if(ldHelpers.length > 1 ||(ldHelpers.length == 1 && this.getNoOfHoles() > 0))
				{
					// either more than one LD, or one LD with free space left in the drive group
					m_isSlicedForCSAExternalVolumes = true;
				}
			}
		}
	}

	public boolean isR1ECDriveGroup() {
		 LogicalDriveHelper [] ldHelpers = getLogicalDriveHelpers();
		 if(ldHelpers != null && ldHelpers[0] != null)
		 {
			 MR_LD_PARAMETERS ldParameters = ldHelpers[0].getLDParameters();
			 // An isSSCD value of 2 on the first LD's parameters marks the group as R1EC for this
			 // class.
			 if(ldParameters != null && ldParameters.getisSSCD() == 2)
			 {
				 return true;				 
			 }
		 }
		 return false;
	}
	
	public long getRaidSpecificFreeSpace()
    {		
        int  pdCount       = (array.getPhysicalDriveArrayList()).size();
        long retLong = 0;
        // The span count is fixed at 1, so the whole array size is scaled by parity only. With
        // 2000 blocks, 4 drives and PRL 6: 2000*2/4 = 1000.
        int  numSpans = 1; // Free DG ,no span even if Span DG.
        
        try
        {
        	// This query runs first so that a controller failure lands in the catch and returns 0.
        	array.getSLArrayInformation();
        	retLong =  getArraySize();
        	
            switch(array.getRAIDLevelInfo().getPRL())
            {
            case 0:

                return (retLong*numSpans);

            case 1:
            case 17:
                return ((retLong/2)*numSpans);

            case 5:
                return (((retLong*(pdCount-1)/pdCount))*numSpans);

            case 6:
                return (((retLong*(pdCount-2)/pdCount))*numSpans);

            default:
                break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }

        return (0);
    }
    
    public boolean isAtleastMinimumBlockSizeRemaining() {

		try{

			SL_ARRAY_INFO_T sl = array.getSLArrayInformation();
	       	long minimumBlkSize = array.getMinimumBlockSize();
			// Needs at least one free region and unused blocks of at least the array's minimum
			// block size.
			if( sl.getfreeCount() > 0 ){
				if( sl.gettotalBlocks() - sl.getusedBlocks() >=  minimumBlkSize ){
					return true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
    /**
     * Static, so it is filled once when the class loads and shared by every ArrayHelper.
     */
    private static ArrayList<MenuItemObj> m_arrayMenuItem = Parser.getInstance().getSubMenuList("Drive Group");
}
