/*
 * Builds the optional context-menu items for a drive group and returns each one only when the
 * controller and the group's logical drives permit that operation, or null otherwise, so the
 * caller adds just the non-null items. Every check reads state through the ArrayHelper obtained in
 * the constructor and through its parent, which is cast to AdapterHelper. Choosing an item either
 * opens a dialog on that array helper or passes an OperationDetails to its issueOperation. Lookups
 * that can throw are wrapped, so a failure only means the item is left out.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.SpannedDriveGroupHelper;

import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;

import Utils.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class SpannedDriveGroupNode
{
	private SpannedDriveGroupHelper m_nodeHelper = null;
	private AdapterHelper adapter = null;
	private ArrayHelper m_arrayHelper = null;
	public SpannedDriveGroupNode(SpannedDriveGroupHelper nodeHelper)
	{
	    super();
	    m_nodeHelper = nodeHelper;
	    // The node helper must expose an ArrayHelper, or this cast throws; every menu getter and
	    // action below depends on this field.
	    m_arrayHelper = (ArrayHelper)m_nodeHelper.getObHelperInterface();
	}
	
	public JMenuItem getpowerSettingMenuItem()
	{
		LogicalDriveHelper[] ldHelpers = m_arrayHelper.getLogicalDriveHelpers();
		boolean recInProgress = false;
		// A null or empty drive list leaves recInProgress false, so only the adapter checks below
		// decide.
		if(ldHelpers != null && ldHelpers.length > 0)
		{
			short i;
			for(i = 0; i < ldHelpers.length; i++)
			{
				recInProgress = (((SASLogicalDrive)(ldHelpers[i]).getDeviceObject()).getInformation().getprogInfo().
										getactive_MR_LD_PROGRESS1().getrecon());
				// Any single drive with reconstruction active is enough to hide the item, so the
				// scan stops at the first one.
				if(recInProgress)
					break;
			}	
		}
		// The item is offered when no reconstruction is running, the adapter supports power save
		// on configured drives, and disablePowerSavings is -1 or has bit 0x08 clear; for example
		// 0x0C & 0x08 = 8 hides the item, while 0x04 & 0x08 = 0 shows it.
		if(!recInProgress && 
			((AdapterHelper)m_arrayHelper.getParent()).isPowerSaveSupportedOnConfiguredDrives() && (((AdapterHelper)m_arrayHelper.getParent()).getMFCDefaults().getdisablePowerSavings() == -1 
				|| ((((AdapterHelper)m_arrayHelper.getParent()).getMFCDefaults().getdisablePowerSavings() & 0x08) == 0))
			)
		{
			JMenuItem pSettingMenuItem = null;
			System.out.println("SpannedDriveGroupNode ");
			// getResourceMnemonic puts the label in [0] and, when the array has two entries, the
			// mnemonic in the first character of [1].
			String[] str = Resource.getResourceMnemonic(Resource.getString("DS_MANAGE_POWER_SAVE_SETTINGS ", "Manage (P)ower Save Settings"));
			pSettingMenuItem = new JMenuItem(str[0]);
			if(str.length == 2)
				pSettingMenuItem.setMnemonic(str[1].charAt(0));
			pSettingMenuItem.addActionListener(new PowerSettingAction());
			return pSettingMenuItem;
		}
		else
			return null;	
	}
	
	public JMenuItem getprotectionDisableMenuItem()
	{
		SASLogicalDriveOperationsAllowed ldaAllowedOps = null;
		try
		{
			// Only the first logical drive's allowed operations decide; any exception, such as an
			// empty drive array, leaves this null and suppresses the item.
			ldaAllowedOps = ((SASLogicalDrive)(m_arrayHelper.getLogicalDriveHelpers()[0]).getDeviceObject()).getLDAllowedOps();
		}
		catch(Exception e)
		{
		}
		if(ldaAllowedOps != null && ldaAllowedOps.isPIDisable())
		{
			JMenuItem protectionDisableMenuItem = null;
			String[] str = Resource.getResourceMnemonic(Resource.getString("DISABLE_DATA_PROTECTION", "Disable Data Protection"));
			protectionDisableMenuItem = new JMenuItem(str[0]);
			if(str.length == 2)
				protectionDisableMenuItem.setMnemonic(str[1].charAt(0));
			protectionDisableMenuItem.addActionListener(new ProtectionDisableAction());
			return protectionDisableMenuItem;
		}
		else
			return null;
	}
	
	public JMenuItem getSecureUsingFDEMenuItem()
	{
		SASLogicalDriveOperationsAllowed ldaAllowedOps = null;
		try
		{
			ldaAllowedOps = ((SASLogicalDrive)(m_arrayHelper.getLogicalDriveHelpers()[0]).getDeviceObject()).getLDAllowedOps();
		}
		catch(Exception e)
		{
		}
		// All five checks must pass: adapter security support, known allowed operations that
		// include securing, a group not yet encrypted, and a group made only of FDE drives.
		if(((AdapterHelper)m_arrayHelper.getParent()).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportSecurity() &&
			 (ldaAllowedOps != null) && 
			 ldaAllowedOps.isSecure() && 
			 !m_arrayHelper.isArrayEncrypted() && 
			 m_arrayHelper.isFDEOnlyDriveGroup())
		{
			JMenuItem secureUsingFdeMenuItem = null;
			String[] str = Resource.getResourceMnemonic(Resource.getString("SECURE_USING_FDE", "Secure Using (F)DE"));
			secureUsingFdeMenuItem = new JMenuItem(str[0]);
			if(str.length == 2)
				secureUsingFdeMenuItem.setMnemonic(str[1].charAt(0));
			secureUsingFdeMenuItem.addActionListener(new SecureFDEAction());
			return secureUsingFdeMenuItem;
		}
		else
			return null;
	}
	
	public JMenuItem getHideMenuItem()
	{
		try
		{
			// The helper array is fetched again on every pass; the first drive that can be hidden,
			// on an adapter reporting hide support as 1, returns the item, and any exception
			// yields null.
			for(int i=0;i<m_arrayHelper.getLogicalDriveHelpers().length;i++)
			{
				if((((AdapterHelper)m_arrayHelper.getParent()).getAdapterInfo().getldOperations_MR_CTRL_INFO().getSupportHide() == 1) && 
						(((SASLogicalDrive)(m_arrayHelper.getLogicalDriveHelpers()[i]).getDeviceObject()).getAllAllowedOperations().canHideLD()))
				{
					JMenuItem mnuLdAHide = null;
					String[] str = Resource.getResourceMnemonic(Resource.getString("MENU_HIDE_LD", "(H)ide"));
					mnuLdAHide = new JMenuItem(str[0]);
					if(str.length == 2)
						mnuLdAHide.setMnemonic(str[1].charAt(0));
					mnuLdAHide.addActionListener(new HideAction());
					return mnuLdAHide;
				}
			}
		}
		catch(Exception e)
		{
		}
		return null;
	}
	
	public JMenuItem getUnhideMenuItem()
	{
		try
		{
			// Same scan as the hide item, but each drive is tested with canUnhideLD.
			for(int i=0;i<m_arrayHelper.getLogicalDriveHelpers().length;i++)
			{
				if((((AdapterHelper)m_arrayHelper.getParent()).getAdapterInfo().getldOperations_MR_CTRL_INFO().getSupportHide() == 1) && 
					(((SASLogicalDrive)(m_arrayHelper.getLogicalDriveHelpers()[i]).getDeviceObject()).getAllAllowedOperations().canUnhideLD()))
				{
					JMenuItem mnuLdAUnHide = null;
					String[] str = Resource.getResourceMnemonic(Resource.getString("MENU_UN_HIDE_LD", "(U)n Hide"));
					mnuLdAUnHide = new JMenuItem(str[0]);
					if(str.length == 2)
						mnuLdAUnHide.setMnemonic(str[1].charAt(0));
					mnuLdAUnHide.addActionListener(new UnhideAction());
					return mnuLdAUnHide;
				}
			}
		}
		catch(Exception e)
		{
		}
		return null;
	}
	
	public JMenuItem getJoinMenuItem()
	{
		//Get the operation from MFC.
		MR_MFC_DEFAULTS mfcDefaults = ((AdapterHelper)m_arrayHelper.getParent()).getMFCDefaults();
		// Join needs MFC defaults present, break-mirror support on and join-mirror not disabled
		// before any drive is looked at.
		if(mfcDefaults != null && mfcDefaults.isBreakMirrorRAIDsupport() && !mfcDefaults.isDisableJoinMirror())
		{
		LogicalDriveHelper[] ldHelpers = m_arrayHelper.getLogicalDriveHelpers();
		if(ldHelpers.length > 0)
		{
			SASLogicalDriveOperationsAllowed aop = null;
			try
			{
				// As with the other items, only the first logical drive's operations are
				// consulted, and an exception leaves aop null.
				aop = ((SASLogicalDrive)(ldHelpers[0]).getDeviceObject()).getAllAllowedOperations();
			}
			catch(Exception e)
			{
			}
			if(aop != null && aop.canjoinMirror())
			{
				JMenuItem joinMirrorMenuItem = null;
				String[] str = Resource.getResourceMnemonic(Resource.getString("LD_OPERTAION_JOIN_MIRROR", "Join Mirror"));
				joinMirrorMenuItem = new JMenuItem(str[0]);
				if(str.length == 2)
					joinMirrorMenuItem.setMnemonic(str[1].charAt(0));
				joinMirrorMenuItem.addActionListener(new JoinAction());
				return joinMirrorMenuItem;
			}
		}
		}
		return null;
	}	
	
	/**
	 * The action classes are inner classes, so each one acts on the enclosing node's
	 * m_arrayHelper.
	 */
	class PowerSettingAction implements ActionListener
	{
		public void actionPerformed(ActionEvent  arg0) 
		{
			new DriveGroupPowerSavingsDialog(m_arrayHelper);
		}
	}
	
	class ProtectionDisableAction implements ActionListener
	{
		public void actionPerformed(ActionEvent  arg0) 
		{
			// The operation code is passed through as is; the localized label is reused as the
			// operation's description.
			OperationDetails operationDetails = new OperationDetails(51642624,Resource.getString("DISABLE_DATA_PROTECTION", "Disable Data Protection"),"",null);
			m_arrayHelper.issueOperation(operationDetails);
		}
	}
	
	class SecureFDEAction implements ActionListener
	{
		public void actionPerformed(ActionEvent  arg0) 
		{
			OperationDetails operationDetails = new OperationDetails(51118080,Resource.getString("SECURE_USING_FDE", "Secure Using (F)DE"),"",null);
			m_arrayHelper.issueOperation(operationDetails);
		}
	}
	
	class HideAction implements ActionListener
	{
		public void actionPerformed(ActionEvent  arg0) 
		{
				OperationDetails operationDetails = new OperationDetails(50593824,Resource.getString("MENU_HIDE_LD", "(H)ide"),"",null);
			m_arrayHelper.issueOperation(operationDetails);
		}
		
	}
	
	class UnhideAction implements ActionListener
	{
		public void actionPerformed(ActionEvent  arg0) 
		{
			OperationDetails operationDetails = new OperationDetails(50593840,Resource.getString("MENU_UN_HIDE_LD", "(U)n Hide"),"",null);
			m_arrayHelper.issueOperation(operationDetails);
		}
	}
	
	class JoinAction implements ActionListener
	{
		public void actionPerformed(ActionEvent  arg0) 
		{
					// Constructing the dialog is the whole action; nothing else happens in this
					// handler.
					JoinMirrorDialog jmd = new JoinMirrorDialog(m_arrayHelper);
		}
	}
}
