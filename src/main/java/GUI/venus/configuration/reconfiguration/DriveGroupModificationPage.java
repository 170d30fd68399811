/*
 * Wizard page that lets the user check drives to add to, or remove from, a logical drive's drive
 * group for a RAID migration, and enables Next only when the checked count and several RAID rules
 * allow it. reinitialise reads the logical drive helper, candidate drives, chosen transition unit
 * and mode (1 add, 2 remove) from the shared wizard map. buildPanel then lays out a message label,
 * a table label and a checkbox table, and later reinitialise calls refresh the texts and the model
 * through updatePanel when the unit or mode has changed. Checkbox edits in
 * SelectableDrivesTableModel fire tableChanged, which decides the Next state; onNext confirms
 * encrypted drives and puts the checked drives back into the map.
 */
package GUI.venus.configuration.reconfiguration;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Wizard page for adding drives to or removing drives from a drive group.
 */
public class DriveGroupModificationPage extends DefaultWizardPage implements ListSelectionListener,TableModelListener, HelpInterface
{
	/**
	 * Set on the first reinitialise call; whether it is null is how that method tells the first
	 * call from later ones.
	 */
	private LogicalDriveHelper m_ldHelper = null;
	private AdapterHelper m_adapterHelper = null;
	private RAIDTransitionUnit m_selectedRTU = null;
	
	private JPanel m_contentPanel = null;
	private JTable m_drivesTable = null;
	private JLabel m_lblDGModifyMsg = null;
	private JLabel m_lblTable = null;
	
	/**
	 * Candidate drives listed in add mode; in remove mode the table lists the logical drive's own
	 * drives instead.
	 */
	private PhysicalDriveHelper[] m_selectablePDHelpers = null;
	
	/**
	 * Current table model; a new one is made on each updatePanel, and it is the source of checked
	 * drives for tableChanged and onNext.
	 */
	private SelectableDrivesTableModel m_drivesTableModel = null ;
	/**
	 * 1 for add, 2 for remove, copied from the Byte under SelectedMode in the wizard map; -1 until
	 * the first reinitialise.
	 */
	private int m_iSelectedMode = -1;
	
	/**
	 * These bounds on the checked count are overwritten from the selected transition unit in
	 * reinitialise and updatePanel before tableChanged reads them.
	 */
	private byte m_bMinPDsToAdd = (byte)0;
	private byte m_bMaxPDsToAdd = (byte)10;
	
	private byte m_bMinPDsToRemove = (byte)0;	
	private byte m_bMaxPDsToRemove = (byte)1;
	
	
	/**
	 * On the first call this loads all state from m_hmWizardData, picks the help page and disables
	 * Next. On later calls it rebuilds the panel only when the selected unit differs by equals or
	 * the mode byte changed, so returning to the page unchanged keeps the user's checked rows.
	 */
	protected void reinitialise()
	{
		if (m_ldHelper == null)
		{
			m_ldHelper = (LogicalDriveHelper)m_hmWizardData.get("LogicalDriveHelper");
			m_selectablePDHelpers = (PhysicalDriveHelper[])m_hmWizardData.get("SelectablePDHelpers");
			m_adapterHelper = (AdapterHelper)m_ldHelper.getParent();
			
			// The help key is chosen by the first matching test in this order: CSA, Raptor,
			// adapter type byte 1, otherwise the last key.
			if(m_adapterHelper.isCSA())
			{
				m_strHelpFileName = "MSM_CSA_ACCESSING_THE_MODIFY_DRIVE_GROUP_WIZARD";
			}
			else if (m_adapterHelper.isRaptor())
			{
				m_strHelpFileName = "MSM_NYTRO_DM_ACCESSING_THE_MODIFY_DRIVE_GROUP_WIZARD";
			}
			else if (((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == (byte)1)
			{	
				m_strHelpFileName = "MR_INTRODUCTION";
			}
			else
			{
				m_strHelpFileName = "IR_INTRODUCTION";
			}
			
			
			m_selectedRTU = (RAIDTransitionUnit)(m_hmWizardData.get("SelectedRTU"));
			
			m_bMinPDsToAdd = m_selectedRTU.getMinDrivesToAdd();
			m_bMaxPDsToAdd = m_selectedRTU.getMaxDrivesToAdd();
			
			m_bMinPDsToRemove = m_selectedRTU.getMinDrivesToRemove();
			m_bMaxPDsToRemove = m_selectedRTU.getMaxDrivesToRemove();
			
			m_iSelectedMode = ((Byte)m_hmWizardData.get("SelectedMode")).intValue();
			
			// Next stays off until a checkbox change or a zero minimum in buildPanel turns it on.
			setNextButtonStatus(false);
			
			//Registering F1 - help
			try
			{
				// A failed registration is only printed; the page still works without F1 help.
				HelpContext.registerHelp(this);
			}
			catch (HelpException helpExp)
			{
				helpExp.printStackTrace();
			}
		
		}
		else
		{
			RAIDTransitionUnit tmpRaidTransitionUnit = null;
			
			tmpRaidTransitionUnit = (RAIDTransitionUnit)m_hmWizardData.get("SelectedRTU");
			
			if (tmpRaidTransitionUnit.equals(m_selectedRTU))
			{
				if(((Byte)m_hmWizardData.get("SelectedMode")).intValue() != m_iSelectedMode)
				{
					updatePanel();
				}
			}
			else
			{
				updatePanel();
			}
		}
		
	}
	
	/**
	 * Builds the panel lazily on first request; buildPanel dereferences m_ldHelper and
	 * m_selectedRTU, so the first reinitialise must have run before this.
	 */
	public JPanel getContentPanel()
	{		
		if(m_contentPanel == null)
		{
			buildPanel();
		}
		
		return m_contentPanel;
	}
	
	/**
	 * Reloads the unit, bounds and mode, then rewrites the existing labels and swaps in a new
	 * model, so every checkbox starts cleared. It relies on buildPanel having already created
	 * m_lblDGModifyMsg, m_lblTable and m_drivesTable.
	 */
	private void updatePanel()
	{
		
		String strLabel = null ;
		Object[] labelParams = null ;
		String strLabel2 = null;
		String[] strMnemonicArray = null;
		byte bTargetRaid;
				
		m_selectedRTU = (RAIDTransitionUnit)(m_hmWizardData.get("SelectedRTU"));
			
		m_bMinPDsToAdd = m_selectedRTU.getMinDrivesToAdd();
		m_bMaxPDsToAdd = m_selectedRTU.getMaxDrivesToAdd();
			
		m_bMinPDsToRemove = m_selectedRTU.getMinDrivesToRemove();
		m_bMaxPDsToRemove = m_selectedRTU.getMaxDrivesToRemove();
			
		m_iSelectedMode = ((Byte)m_hmWizardData.get("SelectedMode")).intValue();
			
		// Reset first; a zero minimum in either mode turns Next back on below, because proceeding
		// with no checked drive is then allowed.
		setNextButtonStatus(false);
		
		// RAID level 17 is shown as RAID 1
		byte bCurrentRaid = ((SASLogicalDrive)m_ldHelper.getDeviceObject()).getInformation().getldConfig().getparams().getPRL();
			if (bCurrentRaid == 17)
				bCurrentRaid = 1;
			
		bTargetRaid = m_selectedRTU.getTargetPRLevel();	
			if (bTargetRaid == 17)
				bTargetRaid = 1;	
				
		
		// Example: with a minimum of 2 to add, target RAID 5 and current PRL 17, the message reads
		// RAID 5, from RAID 1 to RAID 5, at least 2 drives.
		if (m_iSelectedMode == 1) // Add drive section
				{	
					if (m_selectedRTU.getMinDrivesToAdd() == 0)
					{
						labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid)};
						strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_ADD_WO_DRIVES",
								"<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you can either add the drives from the table below or proceed<br>without adding any drives.<br><br></html>"),labelParams);
					}
					else
					{
						labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid),new Byte(m_selectedRTU.getMinDrivesToAdd())};
						strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_ADD",
								"<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you need to add at least {3} drive(s) to the configuration.<br>Use the below table to add the drive(s) and click next to proceed.<br><br></html>"),labelParams);	
					}
					
					m_lblDGModifyMsg.setText(strLabel);
	
					// Label for table
					strMnemonicArray =  Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_UG_DRIVES_ADD",
							"Select the unconfigured drive to (a)dd:"));
					m_drivesTableModel =  new SelectableDrivesTableModel(m_selectablePDHelpers);
					if (m_selectedRTU.getMinDrivesToAdd() == 0)
					{
						setNextButtonStatus(true);
					}
				}
				else
				{	
					// Any mode other than 1 is handled as remove; here the count placeholder shows
					// the maximum to remove, not the minimum.
					if (m_selectedRTU.getMinDrivesToRemove() == 0)
					{
						labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid)};
						strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_REMOVE_WO_DRIVES",
								"<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you can either remove the drives from the table below or proceed<br>without removing any drives.<br><br></html>"),labelParams);
					}
					else
					{	
						labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid),new Byte(m_selectedRTU.getMaxDrivesToRemove())};
						strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_REMOVE",
								"<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you can remove at most {3} drive(s) from the configuration.<br>Use the below table to remove the drive(s) and click next to proceed. You cannot remove a drive which is a part of required drive set for the selected<br>RAID level.<br><br></html>"),labelParams);
					}
					
					m_lblDGModifyMsg.setText(strLabel);
					
					// Label for table
					strMnemonicArray =  Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_DRIVES_REMOVE",
							" Select the drive to remo(v)e:"));
					// Rows come from the logical drive's current drive list, which the renderer
					// reads again by row index for icons.
					m_drivesTableModel =  new SelectableDrivesTableModel(m_ldHelper.getPDListInLd());
					if (m_selectedRTU.getMinDrivesToRemove() == 0)
						{
							setNextButtonStatus(true);
						}
				}
			
			
			// The first element of the mnemonic array is the label text; a second element, when
			// present, supplies the mnemonic character from its first letter.
			m_lblTable.setText(strMnemonicArray[0]);
			if (strMnemonicArray.length == 2)
			{
				m_lblTable.setDisplayedMnemonic((strMnemonicArray[1]).charAt(0));
				m_lblTable.setLabelFor(m_drivesTable);
			}			
			// Table
			
			m_drivesTable.setModel(m_drivesTableModel);
			m_drivesTableModel.addTableModelListener(this); 
			// The new model needs this listener so checkbox edits reach tableChanged; the renderer
			// is set again because setModel rebuilds the columns from the new model.
			m_drivesTable.getColumnModel().getColumn(1).setCellRenderer(new PDTableCellRenderer());
	}

	/**
	 * Creates the panel once: a message label, a mnemonic label and a scrollable checkbox table,
	 * stacked in GridBagLayout rows by raising gridy per component. Text and model choice follow
	 * the same rules as updatePanel.
	 */
	private void buildPanel()
	{
		String strLabel = null;
		Object[] labelParams = null;
		String strLabel2 = null;
		String[] strMnemonicArray = null;
		byte bTargetRaid;
		
		m_contentPanel = new JPanel(new GridBagLayout());
		
		// Common
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		// RAID level 17 is shown as RAID 1
		byte bCurrentRaid = ((SASLogicalDrive)m_ldHelper.getDeviceObject()).getInformation().getldConfig().getparams().getPRL();
			if (bCurrentRaid == 17)
				bCurrentRaid = 1;
			
			
		bTargetRaid = m_selectedRTU.getTargetPRLevel();	
			if (bTargetRaid == 17)
				bTargetRaid = 1;

			if(m_iSelectedMode == 1) // Add drive section
			{
				if (m_selectedRTU.getMinDrivesToAdd() == 0)
				{
					labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid)};
					strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_ADD_WO_DRIVES",
							"<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you can either add the drives from the table below or proceed<br>without adding any drives.<br><br></html>"),labelParams);					
				}
				else
				{
					labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid),new Byte(m_selectedRTU.getMinDrivesToAdd())};
					strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_ADD",
							" <html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you need to add at least {3} drive(s) to the configuration.<br>Use the below table to add the drive(s) and click next to proceed.<br><br></html>"),labelParams);					
				}
				// Label for table
				strMnemonicArray =  Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_UG_DRIVES_ADD",
						" Select the unconfigured drive to (a)dd:"));				
				m_drivesTableModel =  new SelectableDrivesTableModel(m_selectablePDHelpers);
				if (m_selectedRTU.getMinDrivesToAdd() == 0)
				{
					setNextButtonStatus(true);
				}				
			}
			else
			{
				if (m_selectedRTU.getMinDrivesToRemove() == 0)
				{
						labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid)};
						strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_REMOVE_WO_DRIVES",
								"<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you can either add the drives from the table below or proceed<br>without adding any drives.<br><br></html>"),labelParams);
				}
				else
				{
					labelParams = new Object[]{new Byte(bTargetRaid), new Byte(bCurrentRaid), new Byte(bTargetRaid),new Byte(m_selectedRTU.getMaxDrivesToRemove())};
					strLabel = MessageFormat.format(Resource.getString("LABEL_DG_MODIFY_REMOVE",
							"<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2}, you can remove at most {3} drive(s) from the configuration.<br>Use the below table to remove the drive(s) and click next to proceed. You cannot remove a drive which is a part of required drive set for the selected<br>RAID level.<br><br></html>"),labelParams);
				}
				// Label for table
				strMnemonicArray =  Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_DRIVES_REMOVE",
						"Select the drive to remo(v)e:"));
				m_drivesTableModel =  new SelectableDrivesTableModel(m_ldHelper.getPDListInLd());
				if (m_selectedRTU.getMinDrivesToRemove() == 0)
				{
					setNextButtonStatus(true);
				}				
			}
			
			// Adding label and set it props
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0,15,10,10);
	
			m_lblDGModifyMsg = new JLabel(strLabel);
			m_contentPanel.add(m_lblDGModifyMsg,gridBagConstraints);			

			// Each checkbox toggle through setValueAt fires a cell update that reaches
			// tableChanged through this listener.
			m_drivesTableModel.addTableModelListener(this);
			m_drivesTable = new JTable(m_drivesTableModel);
			// Row highlighting is separate from the checkbox column: only checks in column 0 count
			// as chosen drives, while highlight changes only reach valueChanged.
			m_drivesTable.setCellSelectionEnabled(false);
			m_drivesTable.setColumnSelectionAllowed(false);
			m_drivesTable.setRowSelectionAllowed(true);
			m_drivesTable.getSelectionModel().addListSelectionListener(this);
			m_drivesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			m_drivesTable.getTableHeader().setReorderingAllowed(false);
			m_drivesTable.getTableHeader().setResizingAllowed(true);
			m_drivesTable.getColumnModel().getColumn(1).setCellRenderer(new PDTableCellRenderer());
			m_lblTable = new JLabel(strMnemonicArray[0]);
			if (strMnemonicArray.length == 2)
			{
				m_lblTable.setDisplayedMnemonic((strMnemonicArray[1]).charAt(0));
				m_lblTable.setLabelFor(m_drivesTable);
			}
					
			gridBagConstraints.gridy++;
			m_contentPanel.add(m_lblTable,gridBagConstraints);
			
			gridBagConstraints.gridy++;
			JScrollPane scrollPane = new JScrollPane(m_drivesTable,
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			// Width follows the page's preferred width; height is fixed at 200 pixels, with scroll
			// bars beyond that.
			scrollPane.setPreferredSize(new Dimension(this.getPreferredSize().width, 200));	
			m_contentPanel.add(m_lblTable,gridBagConstraints);
			
			gridBagConstraints.gridy++;
			// The larger bottom inset applies only to the table row, leaving space under it.
			gridBagConstraints.insets = new Insets(0,15,50,10);
			m_contentPanel.add(scrollPane,gridBagConstraints);	
	}

	public String getPageID()
	{
		return "DGModificationPage";
	}

	public String getTitle()
	{
		// Any mode other than 1, including -1 before reinitialise, yields the remove title.
		if(m_iSelectedMode == 1)
		{
			return Resource.getString("RECONFIG_DG_MODIFICATION_PAGE_TITLE_ADD",
					"Modify Drive Group - Add drive to the current configuration");
		}
		else
		{
			return Resource.getString("RECONFIG_DG_MODIFICATION_PAGE_TITLE_REMOVE",
					"Modify Drive Group - Remove drive from the current configuration");
		}
	}
	
	public void onNext()
	{
		// Warn before using secured FDE drives on a non-encrypted logical drive
		if( m_ldHelper.getEncryptionType() != 1)
		{
			PhysicalDriveHelper[] addedHelpers = m_drivesTableModel.getSelectedPhysicalDrives();
			boolean secured = false;
			int option = JOptionPane.OK_OPTION;
			
			for(byte bCtr = 0; bCtr < addedHelpers.length; bCtr++)
			{
				if (addedHelpers[bCtr].isEncrypted())
				{
					secured = true;
					break;
				}
			}
			
			if (secured)
			{
				// A dialog closed with no choice returns CLOSED_OPTION, which is treated like No,
				// so the page goes on only when Yes is chosen.
				option = JOptionPane.showConfirmDialog(	null,
														Resource.getString("WARN_REPROVISIONING_ON_SECURED_FDE_DISK",
																"<html>One or more secured FDE drives are chosen for this operation.<br>Any data on the drives will be permanently lost.<br><br>Are your sure you want to proceed?<br><br></html>"),
														Resource.getString("TITLE_WARN_REPROVISIONING_ON_SECURED_FDE_DISK",
																"Confirm instant secure erase"),
														JOptionPane.YES_NO_OPTION,
														JOptionPane.WARNING_MESSAGE);
				// Returning here leaves the wizard map untouched and the page stays shown.
				if(option != JOptionPane.YES_OPTION)
					return;																	
			}		
		}
		// Store the selected PDs in the WizardData.
		m_hmWizardData.put("SelectedPDHelpers",m_drivesTableModel.getSelectedPhysicalDrives());
		// The checked drives are stored under SelectedPDHelpers just before the base class
		// advances, so the next page reads exactly this selection.
		super.onNext();
	}
	
	/**
	 * Only prints selection counts; highlighted rows play no part in which drives onNext stores.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		System.out.println("DriveGroupModificationPage.valueChanged()");
		
		int[] iSelectedRows = m_drivesTable.getSelectedRows();		
		System.out.println("selectedRows1: "+iSelectedRows.length);
		System.out.println("selectedRowCount: "+m_drivesTable.getSelectedRowCount());
	}	
	
	/**
	 * Puts the drive's icon on column 1 cells by indexing, with the row number, the same array the
	 * model was built from for the current mode. Cells in other columns get their icon cleared
	 * because the renderer component is reused between cells.
	 */
	private class PDTableCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus,int row,int column)
		{
			JLabel lblCell = (JLabel)super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
			
			if( column == 1)
			{
				PhysicalDriveHelper pdHelper = null;
			
				if(m_iSelectedMode == 1)
				{
					pdHelper = m_selectablePDHelpers[row];
				}				
				else if(m_iSelectedMode == 2)
				{
					pdHelper = m_ldHelper.getPDListInLd()[row];
				}
				
				if(pdHelper != null)				
					lblCell.setIcon(pdHelper.getIcon());
			}
			else
			{
				lblCell.setIcon(null);
			}
			
			return lblCell;
		}		
	}
	
	/**
	 * Recomputes Next after every checkbox change: counts unchecked status-16 rows, applies extra
	 * remove-mode rules when the logical drive state is 1 or 2, then applies the count bounds and
	 * a parity rule for targets 1 and 17.
	 */
	public void tableChanged(TableModelEvent e)
	{
		System.out.println("DriveGroupModificationPage.tableChanged()");
		
		int iSelectedRowCount = m_drivesTableModel.getSelectedRowCount();
		System.out.println("selectedRows: "+iSelectedRowCount);
		
		int iTotalNumPDs = 0;
		boolean bIsDgModificationValid = true;
		
		// Count the unconfigured good drives that are not selected
		
		if(m_ldHelper.getLdParameters().getstate() == 2 || m_ldHelper.getLdParameters().getstate() == 1)
		{
			for(int i =0;i<m_drivesTableModel.m_pdHelpers.length;i++)
			{
				if( (m_drivesTableModel.m_pdHelpers[i].getStatus() == 16) 
					&& (! (((Boolean)m_drivesTableModel.getValueAt(i,0)).booleanValue())) )
				{
					iTotalNumPDs++;
				}
			}
		}
		
		if( (m_ldHelper.getLdParameters().getstate() == 2 || m_ldHelper.getLdParameters().getstate() == 1)
				&& m_iSelectedMode == 2)
		{
			byte bCurrenntLdPrl = ((SASLogicalDrive)m_ldHelper.getDeviceObject()).getInformation().getldConfig().getparams().getPRL();
			
			boolean selectedTargetRaid =  m_selectedRTU.getTargetPRLevel() == 5 
							|| m_selectedRTU.getTargetPRLevel() == 6 
							|| m_selectedRTU.getTargetPRLevel() == 0;
							
							// From PRL 17 to target 5 or 6 with unchecked status-16 rows: more
							// than one left blocks target 5, more than two block target 6, and
							// target 0 passes here. Example: three unchecked rows with target 6
							// make the change invalid.
							if(selectedTargetRaid && bCurrenntLdPrl == 17 && iTotalNumPDs > 0)
							{
								if( ( (iTotalNumPDs > 1) && m_selectedRTU.getTargetPRLevel() == 5) )
								{
									bIsDgModificationValid = false;
								}
								else if(iTotalNumPDs > 2 && m_selectedRTU.getTargetPRLevel() == 6)
								{
									bIsDgModificationValid = false;
								}
							}
			
			boolean currentLDRaidLevelRAID1Or5 = bCurrenntLdPrl == 1 || bCurrenntLdPrl == 5;
			
			// For target 0 from PRL 1 or 5, any checked drive with status 24 invalidates the
			// change; the checked array is rebuilt on each pass and indexed up to the checked
			// count.
			if( m_selectedRTU.getTargetPRLevel() == 0 && currentLDRaidLevelRAID1Or5 && iTotalNumPDs > 0)
			{
				// Make sure the PD being added is not a foreign PD
				for(int i=0;i<iSelectedRowCount;i++)
				{
					if(m_drivesTableModel.getSelectedPhysicalDrives()[i].getStatus() == 24)
					{
						bIsDgModificationValid = false;
						break;
					}
				}
			}
			
			boolean currentLDRaidLevelRAID6OrRAID17 = bCurrenntLdPrl == 6 || bCurrenntLdPrl == 17;
			
			// For target 0 from PRL 6 or 17, a single unchecked status-16 row is enough to
			// invalidate the change.
			if( m_selectedRTU.getTargetPRLevel() == 0 && currentLDRaidLevelRAID6OrRAID17)
			{
				// Make sure that all the unconfigured drives are being added to raid 0
				for(int i =0;i<m_drivesTableModel.m_pdHelpers.length;i++)
				{
					if( (m_drivesTableModel.m_pdHelpers[i].getStatus() == 16) 
							&& (! (((Boolean)m_drivesTableModel.getValueAt(i,0)).booleanValue())) )
					{
						bIsDgModificationValid = false;
						break;
					}
				}
			}
		}
		
		int iDrivesToAddOrRemove = 0;
		
		if (m_iSelectedMode == 1)
		{
			// Add mode uses only the count bounds, ignoring bIsDgModificationValid; the total is
			// checked drives plus the logical drive's current drive count.
			setNextButtonStatus(iSelectedRowCount >= m_bMinPDsToAdd && iSelectedRowCount <= m_bMaxPDsToAdd);
			iDrivesToAddOrRemove = iSelectedRowCount + m_ldHelper.getLdParameters().getnumDrives();
		}			
		else if (m_iSelectedMode == 2)
		{
			setNextButtonStatus(iSelectedRowCount >= m_bMinPDsToRemove && iSelectedRowCount <= m_bMaxPDsToRemove && bIsDgModificationValid);	
			// Here the difference is checked minus current count, usually negative; Java's
			// remainder keeps the sign, so 1 checked of 4 gives -3, remainder -1, still counted as
			// odd.
			iDrivesToAddOrRemove = iSelectedRowCount - m_ldHelper.getLdParameters().getnumDrives();
		}
			
		// RAID 1 needs an even number of drives
		if(iDrivesToAddOrRemove % 2 != 0 && (m_selectedRTU.getTargetPRLevel() == 1 ||
				m_selectedRTU.getTargetPRLevel() == 17))
		{
			// Overrides any earlier enabling. Example: 2 current drives plus 1 checked gives 3,
			// which is odd, so target 1 or 17 disables Next.
			setNextButtonStatus(false);
		}
			
	}

	//F1 - help
	public String getHelpPage()
	{
		// Resolves the key chosen in reinitialise according to the adapter kind.
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}
	
	/**
	 * Checkbox table model over a fixed drive array: column 0 is a per-row flag kept in
	 * m_selectedRows, columns 1 to 3 come from getTextForTable and column 4 from getState.
	 */
	class SelectableDrivesTableModel extends AbstractTableModel
	{
		// Private member variables.
		private PhysicalDriveHelper [] m_pdHelpers = null;
		private boolean [] m_selectedRows = null;
		
		public SelectableDrivesTableModel(PhysicalDriveHelper [] pdHelpers)
		{
			this.m_pdHelpers = pdHelpers;
			// One flag per drive, all false at first; an empty drive array gives an empty table
			// with zero checked rows.
			m_selectedRows = new boolean[pdHelpers.length];
		}
		
		// Overriding abstract methods of the AbstractTableModel.
		
		// Returns the number of columns.
		public int getColumnCount()
		{
			return 5;
		}
			
		// Returns the number of rows.
		public int getRowCount()
		{
			return m_pdHelpers.length;
		}
		
		// Returns the value at the specified row and the column.
		public Object getValueAt(int iRowIndex, int iColumnIndex)
		{
			Object valueToReturn = null;
			
			PhysicalDriveHelper pdHelper = m_pdHelpers[iRowIndex];
			
			if(iColumnIndex == 0)
			{
				// A plain if is enough here, because index 0 matches none of the later checks; an
				// unknown column returns null.
				valueToReturn = new Boolean(m_selectedRows[iRowIndex]);
			}
			if(iColumnIndex == 1)
			{
				valueToReturn = pdHelper.getTextForTable()[0];
			}
			else if(iColumnIndex == 2)
			{
				valueToReturn = pdHelper.getTextForTable()[1];
			}
			else if(iColumnIndex == 3)
			{
				valueToReturn = pdHelper.getTextForTable()[2];
			}
			else if(iColumnIndex == 4)
			{
				valueToReturn = pdHelper.getState();
			}
			
			return valueToReturn;
		}
			
		public Class getColumnClass(int iColumnIndex)
		{
			if(iColumnIndex == 0)
			{
				// Reporting Boolean makes JTable draw and edit column 0 as a checkbox; other
				// columns fall back to the base class type.
				return Boolean.class;
			}
			else
		 		return super.getColumnClass(iColumnIndex);
		}
		
		public String getColumnName(int column)
		{
			String columnName = null;
				
			// Column 0 matches no branch, so its header name is null.
			if(column == 1)
			{
				columnName = Resource.getString("COL_NAME_AVAILABLE_DRIVES", "Available Drives");
			}
			else if(column == 2)
			{
				columnName = Resource.getString("TYPE_TXT", "Type");
			}
			else if(column == 3)
			{
				columnName = Resource.getString("CAPACITY_TEXT", "Capacity");
			}
			else if(column == 4)
			{
				columnName = Resource.getString("LABEL_STATUS_TEXT", "Status");
			}
		
			return columnName;
		}
			
		//returns true for selection(JCheckBox) column cells.
		public boolean isCellEditable(int row, int column)
		{
			if(column == 0)
			{
				return true;
			}
			else
				return false;
		}
			
		public void setValueAt(Object value, int row, int col)
		{
			// Only column 0 stores a value; the update event fired here is what drives the page's
			// tableChanged.
			if(col == 0)
			{
				m_selectedRows[row] = ((Boolean)value).booleanValue();
				fireTableCellUpdated(row, col);
			}
		}
		
		// Other public methods.
		public int getSelectedRowCount()
		{
			int numberOfSelectedRows = 0;
			
			// Linear count over the flags; called on every table change and again by
			// getSelectedPhysicalDrives.
			for(int i = 0; i < m_selectedRows.length; i++)
			{
				if(m_selectedRows[i])
				{
					numberOfSelectedRows++;
				}
			}
			
			return numberOfSelectedRows;
		}
		
		public PhysicalDriveHelper [] getSelectedPhysicalDrives()
		{
			// Each call returns a new array in table row order, sized by the current checked
			// count, so index i is the i-th checked drive.
			PhysicalDriveHelper [] selectedPDHelperArray =
									new PhysicalDriveHelper[getSelectedRowCount()];
			int iIndex = 0;
			
			for(int i = 0; i < m_selectedRows.length; i++)
			{
				if(m_selectedRows[i])
				{
					selectedPDHelperArray[iIndex++] = m_pdHelpers[i];
				}
			}
			
			return selectedPDHelperArray;
		}
	}
}
