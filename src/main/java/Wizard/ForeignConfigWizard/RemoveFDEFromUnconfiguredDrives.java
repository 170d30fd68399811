/*
 * Builds a non-modal dialog that lists the adapter's locked physical drives in unconfigured state
 * 0. After an explicit confirmation, it fires one destructive operation on each listed drive to
 * remove its full disk encryption. The constructor builds the tree before buildUI, which labels
 * and renders pdTree. The Yes option stays disabled until the confirm checkbox is ticked.
 * onYesOption walks the same tree that createTree filled, so the drives shown are the drives
 * processed.
 */
package Wizard.ForeignConfigWizard;

import GUI.DeviceTreeRenderer;
import GUI.MainFrame;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import Wizard.ConfigWizard.GUIData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

public class RemoveFDEFromUnconfiguredDrives extends  VivaldiBaseOptionDialog {
	
	
	/**
	 * Must be set before createTree runs; it supplies the listed drives and the root node's icon.
	 */
	AdapterHelper adapter;
	DeviceTreeRenderer deviceRenderer;
	JCheckBox confirmCheckBox;
	JButton btnYes;
	private DefaultTreeModel pdTreeModel;
	/**
	 * Flag values stored in GUIData that the renderer maps to icons; createTree uses ADAPTER_NODE
	 * for the root and 0 for each drive.
	 */
	private static final int ENCLOSURE_NODE = 7;

	private static final int ADAPTER_NODE = 5;

	private JTree pdTree = new JTree();


	/**
	 * Order matters here. The adapter must be assigned before createTree reads it, and the tree
	 * gets its model before buildUI places it in the layout.
	 */
	public RemoveFDEFromUnconfiguredDrives(AdapterHelper parentAdapter){
		super(null) ;	
		this.adapter=parentAdapter;
		createTree();
		buildUI();
	}
	
	public void buildUI() {
		
		GridBagConstraints constraints = null;
		
		m_panel = new JPanel(new BorderLayout());
		
		this
				.setIconImage(Toolkit
						.getDefaultToolkit()
						.getImage(
								Resource.getString("LSI_PROGRAM_ICON_16",
										"16_prg_icon.png")));
		this.setModal(false);
		this.setResizable(false);
		// Sizes the dialog from the screen size, multiplying before dividing so integer division
		// keeps precision. On a 1920x1080 screen this gives 983x864, and the centring below places
		// the dialog at 468,108.
		this.setSize(MainFrame.SCREEN_SIZE.width * 640 / 1250,
				MainFrame.SCREEN_SIZE.height * 480 / 600);
		this.setLocation((MainFrame.SCREEN_SIZE.width - this.getWidth()) / 2,
				(MainFrame.SCREEN_SIZE.height - this.getHeight()) / 2);
		
		
	adapter.getPhysicalDrives();
	m_panel = new JPanel(new GridBagLayout());
	constraints = new GridBagConstraints();

	String strPasImportDesc=null ;
	strPasImportDesc = Resource.getString("REMOVE_FDE_FROM_UNCONFIGURED_DRIVES_DESC1","<html>One or more of the drives that you unlocked does not have <br> any detectable configuration to import. In order to use these <br> drives in a new configuration, their existing full disk encryption <br> must be removed.</html>");	
	System.out.println("strPassPhraseDesc  :"+strPasImportDesc);

	JLabel lblPassPharDesc = new JLabel();
	lblPassPharDesc.setText(strPasImportDesc);
	
	lblPassPharDesc.setOpaque(false) ;
	
	String strPasImportDesc1 = null ;
	
	strPasImportDesc1= Resource.getString("REMOVE_FDE_FROM_UNCONFIGURED_DRIVES_DESC2","<html>If there is any undetected data on the drives below, removing <br> full disk encryption will permanently delete that data. If you do <br> not want to clear the data on these drives, click No to leave <br> them encrypted and import only drives that have <br> configurations.</html>");
	
	JLabel lblPassPharDesc1 = new JLabel();
	lblPassPharDesc1.setText(strPasImportDesc1);
	
	String[] mnemonics=null;
	mnemonics = Resource.getResourceMnemonic(Resource.getString("DRIVES_TO_CLEAR_LABEL","(D)rives to clear:"));
	JLabel l1 = new JLabel(mnemonics[0]);
	if (mnemonics.length==2)
		l1.setDisplayedMnemonic(mnemonics[1].charAt(0));
	// Pressing the label's mnemonic moves focus to the drive tree.
	l1.setLabelFor(this.pdTree);
    
	
	// Components stack in a single column at rows 0 to 5, anchored west with a 15-pixel left
	// inset.
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(5, 15, 5, 0);	

	m_panel.add(lblPassPharDesc,constraints) ;
	constraints.gridy=1;
	constraints.insets = new Insets(5, 15, 5, 0);
	
	m_panel.add(lblPassPharDesc1,constraints) ;
	
	constraints.gridy = 2;;
	m_panel.add(l1, constraints);
    
	
	constraints.gridy = 3;
	pdTree.setCellRenderer(new DefaultTreeCellRenderer() {

		public Component getTreeCellRendererComponent(JTree tree, Object val,
				boolean sel, boolean expanded, boolean leaf,int row,boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, val, sel, expanded, leaf, row,hasFocus);
			// Nodes without a GUIData user object keep the default label and icon set by the
			// superclass call.
			Object obj = ((DefaultMutableTreeNode) val).getUserObject();
			if (obj == null) {
				return this;
			}
			if (obj instanceof GUIData == false) {
				return this;
			}
			System.out.println("((GUIData) val).flag  :"+((GUIData) obj).flag);

			// Flags 0, 1 and 24 all get the drive icon and 17 the failure icon; any other flag
			// keeps the default icon.
			switch (((GUIData) obj).flag) {
			case ENCLOSURE_NODE:				
				{
					this.setIcon(Resource.getImage("ENCLOSURE_IMAGE",
							"enclosure.png"));
				}
				break;
			case ADAPTER_NODE:				
				this.setIcon(adapter.getIcon());
				break;
			case 17:				
				this.setIcon(Resource.getImage("FAILED_IMAGE","failed.png"));
				break;
			case 0:				
				this.setIcon(Resource.getImage("PHDRIVE_IMAGE",
						"phdrive.jpg"));
				break;
			case 1:			
				this.setIcon(Resource.getImage("PHDRIVE_IMAGE",
						"phdrive.jpg"));
				break;
			case 24:				
				this.setIcon(Resource.getImage("PHDRIVE_IMAGE",
						"phdrive.jpg"));
				break;
			

			}
			return this;
		}
	});

	JScrollPane scrollPane = new JScrollPane(pdTree,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	scrollPane.setPreferredSize(new Dimension(400, 200));

	m_panel.add(new JScrollPane(scrollPane), constraints);

	
	constraints.gridy = 4;
	
	constraints.insets = new Insets(5, 15, 5, 0);  

        String strPasImportDesc2= Resource.getString("REMOVE_FDE_FROM_UNCONFIGURED_DRIVES_DESC3","<html>There is no way to undo this destructive operation. Are you <br> sure you want to clear these drives?</html>");
	
	JLabel lblPassPharDesc2 = new JLabel();
	lblPassPharDesc2.setText(strPasImportDesc2);
	
	
	m_panel.add(lblPassPharDesc2,constraints) ;
	
	constraints.gridy = 5;

	
	mnemonics = Resource.getResourceMnemonic(Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC","(C)onfirm"));
	confirmCheckBox = new JCheckBox(mnemonics[0]);
	confirmCheckBox.setOpaque(false);
	if (mnemonics.length==2)
		confirmCheckBox.setMnemonic(mnemonics[1].charAt(0));
	m_panel.add(confirmCheckBox,constraints);

	//Create a panel for the buttons
	JPanel buttonPane = new JPanel();

	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.gridheight =0;
	constraints.gridy = 17;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.anchor = GridBagConstraints.WEST;
	
	this.initUI(Resource.getString("REMOVE_FDE_FROM_UNCONFIGURED_DRIVES_TITLE","Remove FDE from Unconfigured Drives"), 0, 1);	

	this.add(m_panel, "Center");
	super.buildUI();
	// Yes starts disabled; the checkbox listener below is the only code in this class that enables
	// it.
	setYesEnabled(false);
	System.out.println("the location is :"+this.getLocation());
	
	// Yes is only available once the destructive operation is confirmed
	confirmCheckBox.addActionListener(
	new ActionListener() {
	public void actionPerformed(ActionEvent evt) {	
		if (confirmCheckBox.isSelected())
			setYesEnabled(true);
		else
			setYesEnabled(false);
	}});	
	
			
	}
	
	/**
	 * Processes each direct child of the root, which createTree made a drive node holding a
	 * SASPhysicalDrive as its GUIData value. A null child is skipped. The root's own adapter node
	 * is never cast or operated on, since only children are visited.
	 */
	public void onYesOption() {
		
		super.onYesOption();
		
		TreeModel model = pdTree.getModel();
		Object rootTree = model.getRoot();
		int noOfSelectedItemCount = -1000;
		System.out.println("rootTree child count :"+model.getChildCount(rootTree));
		
		System.out.println("pdTree.getRowCount()  :"+pdTree.getRowCount());
		int noOfChildren=model.getChildCount(rootTree);
		
				
		for (int i = 0; i < noOfChildren; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) model
					.getChild(rootTree, i);
			if (node == null) {
				continue;
			}
			SASPhysicalDrive sasphydrv = (SASPhysicalDrive) ((GUIData) node
										.getUserObject()).value;
			System.out.println("the selected item DeviceId is  :"+sasphydrv.getDeviceId());
			System.out.println("the selected item SeqNum is  :"+sasphydrv.getSeqNum());
				
			// A new details object is built for each drive, so one drive's operation result is not
			// reused for the next drive.
			OperationDetails details = new OperationDetails(
					34406400,null);
			
			// A failing drive is reported to the user; the loop goes on with the remaining drives.
			try {
				sasphydrv.fireOperation(details);
			} catch (VKOperationFailedException ve) {
				ve.printStackTrace();
				CustomMsgBox.errorMsg(ve);
			} catch (Exception e) {
				e.printStackTrace();
			}
				

		}
	}
	
	
	/**
	 * Builds a two-level tree with the adapter as root and one child per locked drive in state 0,
	 * then installs it as pdTree's model. Drives in any other state are left out, so an adapter
	 * with none yields a childless root and onYesOption then fires nothing.
	 */
	private void createTree() {
		
		DefaultMutableTreeNode controller =  new DefaultMutableTreeNode();
		DefaultMutableTreeNode enclosure =  new DefaultMutableTreeNode();
		DefaultMutableTreeNode phydrive = new DefaultMutableTreeNode();
		controller = new DefaultMutableTreeNode(new GUIData(adapter,ADAPTER_NODE));
		
		System.out.println("((AdapterHelper)adapter).getEnclosures().length :"+adapter.getEnclosures().length);
		
		PhysicalDriveHelper pdArray[] = adapter.getLockedPhysicalDrives();
		for (int i = 0; i < pdArray.length; i++) {
			
			// Each helper's device object is cast to SASPhysicalDrive, which onYesOption relies on
			// when it casts the node value back.
			SASPhysicalDrive sasphydrv = (SASPhysicalDrive)pdArray[i].getDeviceObject();
			// Only unconfigured good drives are listed for clearing
			if (sasphydrv.getState() == 0) {
				System.out.println("in createTree  PD_STATE_UNCONFIGURED_GOOD  :");
				phydrive = new DefaultMutableTreeNode(new GUIData(sasphydrv,0));	
				controller.add(phydrive);	
			}
			}	
			
		pdTreeModel = new DefaultTreeModel(controller);
		pdTree.setModel(pdTreeModel);
	}
	}
