/*
 * Builds the virtual-drive step of an advanced configuration flow: a form of VD parameters on the
 * left and a tree of newly created drive groups and their VDs on the right. The tree selection
 * decides what the form shows. A drive group with room refills the form with controller and engine
 * defaults and enables Create. A VD loads its settings and enables Update and Remove, and any
 * other node clears the form. The Create, Update and Remove handlers change the DriveGroup objects
 * and the tree, and reserve or return target ids through the AdvanceConfigEngine. Capacity is held
 * as size and unit-code pairs kept in step with the units combo, and tree-model changes are passed
 * on to change listeners as a flag telling whether any VD exists.
 */
package GUI.venus.configuration.advanced;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import SASKernel.LibraryAPI.StoreLib.stripeSizeOptions_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASKernel_2;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.Resource;

import Wizard.UnitsComboBoxModel;
import Wizard.UnitsRenderer;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Panel where the user defines virtual drives on the drive groups held by the engine. It listens
 * for its Create button joining a showing hierarchy so it can place the first keyboard focus.
 */
public class VDCreationPanel extends JPanel implements AncestorListener
{
	private AdapterHelper m_adapterHelper = null;

	/**
	 * Source of the drive groups, target ids and controller defaults (getmfcDefaults); it also
	 * tells whether another VD may be added.
	 */
	private AdvanceConfigEngine m_engine = null;

	/**
	 * Tree of the newly created groups and their VDs; its lead selection decides which of the
	 * three actions applies.
	 */
	private DGVDTreePanel m_dgTreePanel = null;

	private JTextField m_tfVDName = null;

	/**
	 * Put in the name field and used by Create when the field is left blank; built as VD_ followed
	 * by the next free target id.
	 */
	private String m_strSuggestedVDName = null;

	private SpinnerNumberModel m_capacitySpinnerModel = null;

	private JSpinner m_capacitySpinner = null;

	private UnitsComboBoxModel m_unitsComboModel = null;

	private JComboBox m_cmbBxUnits = null;

	/**
	 * Unit code the spinner value is currently expressed in. UnitsChangeItemListener converts from
	 * it to a newly chosen unit and then stores the new one; the reset methods set it before
	 * selecting a unit, so that listener sees no change.
	 */
	private int m_iCurrentUnit = 3;

	/**
	 * Two-element array from KernelConstants.getSizeAndUnit: index 0 holds the size, index 1 the
	 * unit code. It gives the spinner's upper bound and is kept in the same unit as
	 * m_dMinSizeAndUnit.
	 */
	private double[] m_dMaxSizeAndUnit = null;

	/**
	 * Lower-bound pair in the same size/unit layout; each time it is recomputed, its unit is
	 * aligned with the upper bound's unit.
	 */
	private double[] m_dMinSizeAndUnit = null;

	private JComboBox m_cmbBxInitState = null;

	private JComboBox m_cmbBxStripeSize = null;

	private DefaultComboBoxModel m_stripeSizeModel = null;

	/**
	 * Controller stripe option range read in getVDParamPanel; the two reset-to methods rebuild the
	 * strip size list from these bounds.
	 */
	private byte m_bMinStripeSize = 0;

	private byte m_bMaxStripeSize = 0;

	/**
	 * Strip size from the engine's controller defaults; getVDParamPanel selects it only when it
	 * lies inside the controller range.
	 */
	private byte m_bDefStripeSize = 0;

	private JComboBox m_cmbBxReadPolicy = null;

	private JComboBox m_cmbBxWritePolicy = null;

	private JComboBox m_cmbBxIOPolicy = null;

	private JComboBox m_cmbBxAccessPolicy = null;

	private JComboBox m_cmbBxDiskCachePolicy = null;

	/**
	 * Replaced by a labelled, pre-selected box in getVDParamPanel. Its state is copied to every VD
	 * that is created or updated, even when the box is not laid out.
	 */
	private JCheckBox m_chkBxExposeVd = new JCheckBox();

	private JButton m_btnCreateVirtualDrive = null;

	private JButton m_btnUpdateVirtualDrive = null;

	private JButton m_btnRemoveVirtualDrive = null;

	/**
	 * Drive group whose capacity, block size, RAID level and spans feed the form; it is switched
	 * by tree selection and by loading a VD.
	 */
	private DriveGroup m_selDriveGroup = null;
        
        private DriveGroup m_selDriveGroupall = null;

	/**
	 * Created on the first addChangeListener call; null means no listener has been added yet.
	 */
	private List<ChangeListener> m_changeListeners = null;

	/**
	 * Kept as a field so initDriveGroups and cleanUp can detach the same instance that was
	 * attached.
	 */
	private DriveGroupTreeSelectionListener m_dgTreeSelectionListener = null;
	
	/**
	 * True when the controller reports no memory. The read and write policy lists then shrink to
	 * one choice unless the controller is SWR, and the I/O policy list shrinks regardless.
	 */
	private boolean m_memoryAbsent=false;
        
        private boolean m_controllerisSWR=false;
        
        /**
         * PI flag of the first newly created group, read once in the constructor; only
         * getVDParamPanel uses it, while the reset methods ask the group directly.
         */
        private boolean isPIEnabled = false;
	
	
	/**
	 * Both constants are indexes into the disk cache list {0, 1, 2}, so each index equals the byte
	 * value stored on the VD.
	 */
	private static final int DISK_CACHE_POLICY_UNCHANGED = 0;
	private static final int DISK_CACHE_POLICY_DISABLE = 2;
        
        

	/**
	 * Sets the flags, the selected group and the tree before buildPanel, because buildPanel and
	 * getVDParamPanel read all three. It needs a non-empty list of newly created groups, since
	 * element 0 becomes the initial selection.
	 */
	public VDCreationPanel(AdvanceConfigEngine engine, AdapterHelper adapterHelper)
	{ 
		
		m_engine = engine;
		m_adapterHelper = adapterHelper;
		
                if(((SASAdapter) m_adapterHelper.getDeviceObject()).getInformation().gethwPresent_MR_CTRL_INFO().getmemory()==0)
		{
			this.m_memoryAbsent=true;
		}
                if(m_adapterHelper.isSWRController())
                {
                    this.m_controllerisSWR=true;
                }

		// The id is taken only to form the suggested name and is handed straight back, so no id
		// stays reserved; for example, id 3 gives VD_3.
		byte targetId = m_engine.getLDTargetId();
		m_strSuggestedVDName = "VD_" + targetId;
		m_engine.returnLDTargetId(targetId);

		List dgList = m_engine.getNewlyCreatedDriveGroups();
		m_selDriveGroup = (DriveGroup)dgList.get(0);
                isPIEnabled = ((DriveGroup) dgList.get(0)).isPIEnabled();
		m_dgTreePanel = new DGVDTreePanel(m_adapterHelper, dgList, false);
		// Every tree-model change fires this panel's change listeners again with the current "any
		// VD exists" flag.
		m_dgTreePanel.getDriveGroupTree().getModel().addTreeModelListener(new DriveGroupTreeModelListener());

		m_dgTreeSelectionListener = new DriveGroupTreeSelectionListener();
		m_dgTreePanel.addTreeSelectionListener(m_dgTreeSelectionListener);

		buildPanel();
                // For adapter types 2, 3 and 4 every VD parameter control is disabled and Update
                // is hidden, so only the name field, the tree, Create and Remove stay usable.
                if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 2 ||  ((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 3 || ((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 4)            
		{
		 	m_capacitySpinner.setEnabled(false);//VD capacity 
			m_cmbBxUnits.setEnabled(false);	//VD unit 
			m_cmbBxInitState.setEnabled(false);	//VD initialization state 
			m_cmbBxStripeSize.setEnabled(false); //VD strip size
		
			m_cmbBxReadPolicy.setEnabled(false);	//VD read policy
                        
			m_cmbBxWritePolicy.setEnabled(false);	//VD write policy
		
			m_cmbBxIOPolicy.setEnabled(false);	//VD IO policy
		
			m_cmbBxAccessPolicy.setEnabled(false);	//VD access policy 
		
			m_cmbBxDiskCachePolicy.setEnabled(false);	//VD disk policy
			m_btnUpdateVirtualDrive.setVisible(false); //Update button
		}
	}
	
	/**
	 * Reloads the tree from the engine. The selection listener is detached while initData runs, so
	 * selection events raised by the reload do not reset the form. Once it is attached again, a
	 * selection change made by selectFirstFreeDGNode is handled by the listener.
	 */
	public void initDriveGroups()
	{
		m_dgTreePanel.removeTreeSelectionListener(m_dgTreeSelectionListener);

		List dgList = m_engine.getNewlyCreatedDriveGroups();
		m_dgTreePanel.initData(dgList); 
		
		m_dgTreePanel.addTreeSelectionListener(m_dgTreeSelectionListener);
		m_selDriveGroup = (DriveGroup)dgList.get(0);
		m_dgTreePanel.selectFirstFreeDGNode();
	}	

	/**
	 * Lays out a three-row grid: header labels, then the parameter panel beside the tree, then
	 * Update/Create beside Remove. Resource.getResourceMnemonic splits each label, and a mnemonic
	 * is set only when it returns two parts.
	 */
	private void buildPanel()
	{
		this.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0; 
		constraints.fill = GridBagConstraints.BOTH; 
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 10, 0, 10);
		this.add(new JLabel(Resource.getString("LABEL_SPECIFY_PARAMS")), constraints);

		constraints.gridx = 1;
		String[] strs = Resource.getResourceMnemonic(Resource.getString("LABEL_DRIVE_GROUPS", "Drive (g)roups:"));

		JLabel dgLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			dgLabel.setDisplayedMnemonic(strs[1].charAt(0));
			dgLabel.setLabelFor(m_dgTreePanel.getDriveGroupTree());
		}	
			
		this.add(dgLabel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		this.add(getVDParamPanel(), constraints);

		constraints.gridx = 1;
		this.add(m_dgTreePanel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 2;

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		strs = Resource.getResourceMnemonic(Resource.getString("BUTTON_CREATE_VD", " (C)reate Virtual Drive"));
		m_btnCreateVirtualDrive = new JButton(strs[0]);

		if (strs.length == 2)
			m_btnCreateVirtualDrive.setMnemonic(strs[1].charAt(0));

		strs = Resource.getResourceMnemonic(Resource.getString("BUTTON_UPDATE_VD", "(U)pdate Virtual Drive"));
		m_btnUpdateVirtualDrive = new JButton(strs[0]);

		if (strs.length == 2)
			m_btnUpdateVirtualDrive.setMnemonic(strs[1].charAt(0));

		btnPanel.add(m_btnUpdateVirtualDrive);
		btnPanel.add(m_btnCreateVirtualDrive);

		m_btnCreateVirtualDrive.addActionListener(new CreateVDAction());
		m_btnUpdateVirtualDrive.addActionListener(new UpdateVDAction());

		this.add(btnPanel, constraints);

		constraints.gridx = 1;
		constraints.fill = GridBagConstraints.NONE;
			
		strs = Resource.getResourceMnemonic(Resource.getString("BUTTON_REMOVE_VD", "(R)emove Virtual Drive"));
		m_btnRemoveVirtualDrive = new JButton(strs[0]);

		if (strs.length == 2)
			m_btnRemoveVirtualDrive.setMnemonic(strs[1].charAt(0));

		m_btnRemoveVirtualDrive.addActionListener(new DeleteVDAction());
		this.add(m_btnRemoveVirtualDrive, constraints);

		// Assumes the tree already has a lead selection. At first Remove and Update are always
		// off, and Create is on only for a drive group that can take a VD.
		Object obj = ((DefaultMutableTreeNode)m_dgTreePanel.getDriveGroupTree().getLeadSelectionPath().getLastPathComponent()).getUserObject();

        if(obj instanceof DriveGroup && ((DriveGroup)obj).canAddVD())
		{
			m_btnRemoveVirtualDrive.setEnabled(false);
			m_btnCreateVirtualDrive.setEnabled(true);
			m_btnUpdateVirtualDrive.setEnabled(false);
		}
		else
		{
			m_btnRemoveVirtualDrive.setEnabled(false);
			m_btnCreateVirtualDrive.setEnabled(false);
			m_btnUpdateVirtualDrive.setEnabled(false);
		}

		// Focus is placed once the Create button joins a showing hierarchy; see ancestorAdded.
		m_btnCreateVirtualDrive.addAncestorListener(this);
	}
	
	/**
	 * Whenever the Create button's ancestor chain is added, focus goes to Create if it is enabled,
	 * otherwise to the name field.
	 */
	public void ancestorAdded(AncestorEvent event) 
	{
		if (m_btnCreateVirtualDrive.isEnabled())
			m_btnCreateVirtualDrive.requestFocusInWindow();
		else
			m_tfVDName.requestFocusInWindow();	
	}

	public void ancestorMoved(AncestorEvent event)
	{
	}

	public void ancestorRemoved(AncestorEvent event) 
	{ 
	}

	/**
	 * Creates every parameter control and fills each list from the controller capabilities and the
	 * engine defaults. It then applies the per-group rules (PI, RAID level, span size, SSD media)
	 * and lays the controls out as a label/field grid. It must run after m_selDriveGroup and
	 * m_dgTreePanel are set, as the constructor ensures.
	 */
	private JPanel getVDParamPanel()
	{
		JPanel vdPanel = null;
		Object[] initStateItems = null;
		Object[] readPolicyItems = null;
		Object[] writePolicyItems = null;
		Object[] ioPolicyItems = null;
		Object[] accessPolicyItems = null;
		Object[] diskCachePolicyItems = null;
		Object[] stripeSizeItems = null;

		VDSettingsPanelRenderers renderers = new VDSettingsPanelRenderers(); 
		SASAdapter adapter = (SASAdapter)m_adapterHelper.getDeviceObject();
		byte raidLevel = m_selDriveGroup.getRaidLevel();
		
                System.out.println("m_selDriveGroup.getDriveGroupName() in getVDParamPanel()"+m_selDriveGroup.getDriveGroupName());
                
		m_tfVDName = new JTextField(15);
		m_tfVDName.setText(m_strSuggestedVDName);

		String strs[] = Resource.getResourceMnemonic(Resource.getString("LABEL_VD_NAME", "(V)irtual drive name:"));
		JLabel vdNameLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			vdNameLabel.setDisplayedMnemonic(strs[1].charAt(0));
			vdNameLabel.setLabelFor(m_tfVDName);
		}	
		m_tfVDName.addKeyListener(new KeyListener(){

			public void keyTyped(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {

			}
			// Runs after each key release, so text pasted past 15 characters is cut back to its
			// first 15 the same way as typing a 16th character.
			public void keyReleased(KeyEvent e) {
				//TextField Limit is 15 characters
					if(m_tfVDName.getText().length()>15){
						//Alert msg box 
						new CustomMsgBox(Resource.getString("VD_NAME_EXCEED_MSG", "Virtual Drive Name cannot exceed more than 15 characters"));
						m_tfVDName.setText(m_tfVDName.getText().substring(0, 15));
					}
			}

		});

		JPanel capacityPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		Capacity capacity = m_selDriveGroup.getCapacity();

		m_dMaxSizeAndUnit = KernelConstants.getSizeAndUnit(capacity.getMaxSizeInBlocks(), m_selDriveGroup.getBlockSize());
		m_dMinSizeAndUnit = KernelConstants.getSizeAndUnit(capacity.getMinSizeInBlocks(), m_selDriveGroup.getBlockSize());

		// The spinner needs both bounds in one unit, so the minimum is converted into the
		// maximum's unit. For example, a max reported in unit 4 and a min in unit 3 gives a min
		// re-expressed in unit 4 and tagged 4.
		if (m_dMaxSizeAndUnit[1] != m_dMinSizeAndUnit[1])
		{
			m_dMinSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(m_dMinSizeAndUnit[0], (int)m_dMinSizeAndUnit[1], (int)m_dMaxSizeAndUnit[1], m_selDriveGroup.getBlockSize());
			m_dMinSizeAndUnit[1] = m_dMaxSizeAndUnit[1];
		}

		m_iCurrentUnit = (int)m_dMaxSizeAndUnit[1];
		m_unitsComboModel = new UnitsComboBoxModel((int)m_dMaxSizeAndUnit[1]);

		// Starts at the full maximum, stepping by 1 in the current unit.
		m_capacitySpinnerModel = new SpinnerNumberModel(m_dMaxSizeAndUnit[0], m_dMinSizeAndUnit[0], m_dMaxSizeAndUnit[0], 1);
		m_capacitySpinner = new JSpinner(m_capacitySpinnerModel);

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_CAPACITY", "Capacit(y):"));
		JLabel capacityLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			capacityLabel.setDisplayedMnemonic(strs[1].charAt(0));
			capacityLabel.setLabelFor(m_capacitySpinner);
		}	

		m_cmbBxUnits = new JComboBox(m_unitsComboModel);

		m_cmbBxUnits.setRenderer(new UnitsRenderer());
		m_cmbBxUnits.addItemListener(new UnitsChangeItemListener());

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_UNITS", " Uni(t)s:"));
		JLabel unitsLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			unitsLabel.setDisplayedMnemonic(strs[1].charAt(0));
			unitsLabel.setLabelFor(m_cmbBxUnits);
		}	

		capacityPanel.add(m_capacitySpinner);
		capacityPanel.add(unitsLabel);
		capacityPanel.add(m_cmbBxUnits);

        // PI-enabled groups at RAID level codes 6 or 70 get only init states 0 and 1; all other
        // groups also get 2. Create stores the selected index as the init state, which works
        // because each list holds 0, 1, 2 in that order.
        if (isPIEnabled && (raidLevel == 6 || raidLevel == 70))
            initStateItems = new Object[] {new Byte((byte)0), new Byte((byte)1)}; 
		else
			initStateItems = new Object[] {new Byte((byte)0), new Byte((byte)1), new Byte((byte)2)}; 

		m_cmbBxInitState = new JComboBox(initStateItems);
		m_cmbBxInitState.setRenderer(renderers.new InitStateRenderer());

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_INIT_STATE", "(I)nitialization state:"));
		JLabel initStateLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			initStateLabel.setDisplayedMnemonic(strs[1].charAt(0));
			initStateLabel.setLabelFor(m_cmbBxInitState);
		}	

		
		// The controller's stripe options give the range used both here and in the reset-to
		// methods that rebuild the list.
		stripeSizeOptions_MR_CTRL_INFO stripeOptions = adapter.getInformation().getstripeSizeOptions_MR_CTRL_INFO();

		m_bMinStripeSize = (byte)stripeOptions.getmin();
		m_bMaxStripeSize = (byte)stripeOptions.getmax();

		// One entry for each value from min to max inclusive; for example, min 3 and max 7 give
		// five items, 3 through 7.
		stripeSizeItems = new Object[m_bMaxStripeSize - m_bMinStripeSize + 1];

		byte index = 0;

		for (byte i = m_bMinStripeSize; i <= m_bMaxStripeSize; i++)
			stripeSizeItems[index++] = new Byte(i);

			m_stripeSizeModel = new DefaultComboBoxModel(stripeSizeItems); 
			m_cmbBxStripeSize = new JComboBox(m_stripeSizeModel);
		
		m_cmbBxStripeSize.setRenderer(renderers.new StripeSizeRenderer());

		m_bDefStripeSize = m_engine.getmfcDefaults().getstripeSize();

		// When the default lies outside the controller range, the first list item stays selected.
		if (m_bMinStripeSize <= m_bDefStripeSize && m_bMaxStripeSize >= m_bDefStripeSize)
			m_cmbBxStripeSize.setSelectedItem(new Byte(m_bDefStripeSize));

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_STRIPE_SIZE", "Strip si(z)e:"));
		JLabel stripeSizeLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			stripeSizeLabel.setDisplayedMnemonic(strs[1].charAt(0));
			stripeSizeLabel.setLabelFor(m_cmbBxStripeSize);
		}	

		//If number of physical drives in span is 3 and RAID level is 6 or 60, remove stripe size option 4 from drop down.
		if(((Span) m_selDriveGroup.getSpans().get(0)).getNumberOfDrives() == 3 && (raidLevel==6 || raidLevel==70 ))
		{
			//Getting index of "4" from the stripeSizeItems.
			int index_of_4_In_stripeSizeItems = m_stripeSizeModel.getIndexOf(new Byte((byte)4));
			// getIndexOf returns -1 when 4 is outside the controller range, and then nothing is
			// removed.
			if(index_of_4_In_stripeSizeItems !=-1)
				m_stripeSizeModel.removeElementAt(index_of_4_In_stripeSizeItems);
		}

		// Without memory on a non-SWR controller, read policy 0 is the only choice; otherwise 0
		// and 4 are offered. On adapter type 1 the engine's readAhead default picks the index: 0
		// selects value 0, 1 selects value 4, and any value of 2 or more also selects 4.
		if ( m_memoryAbsent && !(m_controllerisSWR)){
			
			
			readPolicyItems = new Object[] {new Byte((byte)0)};
			
			 m_cmbBxReadPolicy = new JComboBox(readPolicyItems);
			 m_cmbBxReadPolicy.setSelectedIndex(0); 
		}else{
			
		readPolicyItems = new Object[] {new Byte((byte)0), new Byte((byte)4)};

		m_cmbBxReadPolicy = new JComboBox(readPolicyItems);
		
                if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
                    if(m_engine.getmfcDefaults().getreadAhead() < 2){
                        m_cmbBxReadPolicy.setSelectedIndex(m_engine.getmfcDefaults().getreadAhead());
                    } else{
                    
                        m_cmbBxReadPolicy.setSelectedIndex(1);
                }
                }
		}

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_READ_POLICY", "R(e)ad policy:"));
		JLabel readPolicyLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			readPolicyLabel.setDisplayedMnemonic(strs[1].charAt(0));
			readPolicyLabel.setLabelFor(m_cmbBxReadPolicy);
		}	

		m_cmbBxReadPolicy.setRenderer(renderers.new LDReadPolicyRenderer());
		
		// Write policy lists: SWR gets {0, 17}, memoryless controllers get {0}, and all others get
		// {0, 17, 1}. The confirm prompts in the action classes treat 0 as Write Through, 17 as
		// Always Write Back and 1 as Write Back.
		if(m_controllerisSWR)
                {
                    writePolicyItems = new Object[] {new Byte((byte)0), new Byte((byte)17)};
			
             m_cmbBxWritePolicy = new JComboBox(writePolicyItems);
             
             if(m_engine.getmfcDefaults().getwriteBack()==0)
             {
        	 m_cmbBxWritePolicy.setSelectedIndex(0);
             }   
            else
             {
        	 m_cmbBxWritePolicy.setSelectedIndex(1);
             }
			
              
                }else if ( m_memoryAbsent ){
			writePolicyItems = new Object[] {new Byte((byte)0)}; 
			
			 m_cmbBxWritePolicy = new JComboBox(writePolicyItems);
			 m_cmbBxWritePolicy.setSelectedIndex(0); 
		}else{
			
		writePolicyItems = new Object[] {new Byte((byte)0), new Byte((byte)17), new Byte((byte)1)};

		m_cmbBxWritePolicy = new JComboBox(writePolicyItems);

               
		// Defaults on adapter type 1: OEM type 2561 with RAID level 0 selects index 2 (value 1).
		// Otherwise writeBack 0 selects index 0, and writeBack set with cacheWhenBBUBad 1 selects
		// index 1 (value 17), else index 2 (value 1). Other adapter types keep the first item.
		if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
                    if(SASKernel_2.getOemType() == 2561){
                        if(raidLevel == 0)
                        {
                            m_cmbBxWritePolicy.setSelectedIndex(2);
                        }
			else
                        {
                            if(m_engine.getmfcDefaults().getwriteBack()==0)
                            {
				m_cmbBxWritePolicy.setSelectedIndex(0);
                            }   
                            else
                            {
                                if(m_engine.getmfcDefaults().getcacheWhenBBUBad()==1)
				{
                                m_cmbBxWritePolicy.setSelectedIndex(1);
                            }   
                                else
                                {
				m_cmbBxWritePolicy.setSelectedIndex(2);
                                }   
                            }
                        }
                    }else {
			if(m_engine.getmfcDefaults().getwriteBack()==0)
                        {
                            m_cmbBxWritePolicy.setSelectedIndex(0);
                        }
			else
                        {
                            if(m_engine.getmfcDefaults().getcacheWhenBBUBad()==1)
                            {
				m_cmbBxWritePolicy.setSelectedIndex(1);
                            }
			else
			{
                            m_cmbBxWritePolicy.setSelectedIndex(2);
			}   
			}
                    }
                }
		}

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_WRITE_POLICY", "(W)rite policy:"));

		JLabel writePolicyLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			writePolicyLabel.setDisplayedMnemonic(strs[1].charAt(0));
			writePolicyLabel.setLabelFor(m_cmbBxWritePolicy);
		}	

		m_cmbBxWritePolicy.setRenderer(renderers.new LDWritePolicyRenderer());

		// I/O policy is {0} without memory, else {0, 96}. On adapter type 1 the engine's cachedIo
		// default is used directly as the index, so it has to be 0 or 1.
		if ( m_memoryAbsent ){
			ioPolicyItems = new Object[] {new Byte((byte)0)}; 
			
			 m_cmbBxIOPolicy = new JComboBox(ioPolicyItems);
			 m_cmbBxIOPolicy.setSelectedIndex(0); 
		}else{
		
		ioPolicyItems = new Object[] {new Byte((byte)0), new Byte((byte)96)};

		m_cmbBxIOPolicy = new JComboBox(ioPolicyItems);

		if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType()== 1)
			m_cmbBxIOPolicy.setSelectedIndex(m_engine.getmfcDefaults().getcachedIo());
		}

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_IO_POLICY", "I/O (p)olicy:"));
		JLabel ioPolicyLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			ioPolicyLabel.setDisplayedMnemonic(strs[1].charAt(0));
			ioPolicyLabel.setLabelFor(m_cmbBxIOPolicy);
		}	

		m_cmbBxIOPolicy.setRenderer(renderers.new LDIOPolicyRenderer());

		// Access policy offers 0, 2 and 3 and starts at the first entry.
		accessPolicyItems = new Object[] {new Byte((byte)0), new Byte((byte)2), new Byte((byte)3)};

		m_cmbBxAccessPolicy = new JComboBox(accessPolicyItems);

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_ACCESS_POLICY", "(A)ccess policy:"));
		JLabel accessPolicyLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			accessPolicyLabel.setDisplayedMnemonic(strs[1].charAt(0));
			accessPolicyLabel.setLabelFor(m_cmbBxAccessPolicy);
		}	

		m_cmbBxAccessPolicy.setRenderer(renderers.new LDAccessPolicyRenderer());

			// New VDs start at the disable index of the disk cache policy.
			diskCachePolicyItems = new Object[] {new Byte((byte)0), new Byte((byte)1), new Byte((byte)2)};
		
			 m_cmbBxDiskCachePolicy = new JComboBox(diskCachePolicyItems);
			 m_cmbBxDiskCachePolicy.setSelectedIndex(DISK_CACHE_POLICY_DISABLE	); 

		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_DISK_CACHE_POLICY", "(D)isk cache policy:"));
		JLabel diskCachePolicyLabel = new JLabel(strs[0]);

		if (strs.length == 2)
		{	
			diskCachePolicyLabel.setDisplayedMnemonic(strs[1].charAt(0));
			diskCachePolicyLabel.setLabelFor(m_cmbBxDiskCachePolicy);
		}	
		
		m_cmbBxDiskCachePolicy.setRenderer(renderers.new PDCachePolicyRenderer());
		((DefaultMutableTreeNode)m_dgTreePanel.getDriveGroupTree().getLeadSelectionPath().getLastPathComponent()).getUserObject();
                
                // When the group holds SSD media and the controller blocks SSD write cache
                // changes, the policy is forced to the unchanged index and locked. Adapter types
                // 2, 3 and 4 lock it at its current value; otherwise it stays editable.
                if(isVDCompriseOfSSDDrives(this.m_selDriveGroup) && this.m_adapterHelper.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 0x01)
                {    
		    m_cmbBxDiskCachePolicy.setSelectedIndex(DISK_CACHE_POLICY_UNCHANGED);
		    m_cmbBxDiskCachePolicy.setEnabled(false);
                }else if((((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 2) || (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 3) || (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 4))
                {
                    m_cmbBxDiskCachePolicy.setEnabled(false);
                }
		else{
		    m_cmbBxDiskCachePolicy.setEnabled(true);
		}

		vdPanel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();

		// The grant-access box starts selected and is added to the layout only when the controller
		// reports more than one HA node and no SSHA support.
		strs = Resource.getResourceMnemonic(Resource.getString("LABEL_EXPOSE_VD_TO_OS", "(G)rant access to remote OS"));
		m_chkBxExposeVd = new JCheckBox(strs[0]);
		m_chkBxExposeVd.setSelected(true); //Selecting the Expose VD check box
		m_chkBxExposeVd.setText(strs[0]);

		if (strs.length == 2)
			m_chkBxExposeVd.setMnemonic(strs[1].charAt(0));

		// row moves forward once per grid line, and gridx flips between 0 and 1. Each label
		// therefore lands in column 0 and its control in column 1, even where the control is added
		// first.
		byte row = 0;

		constraints.gridx = 0;
		constraints.gridy = row++;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 0, 10, 10);
		vdPanel.add(vdNameLabel, constraints);

		constraints.gridx = 1;
		vdPanel.add(m_tfVDName, constraints);

		constraints.gridy = row++;
		vdPanel.add(capacityPanel, constraints);

		constraints.gridx = 0;
		vdPanel.add(capacityLabel, constraints);

		constraints.gridy = row++; 
		vdPanel.add(initStateLabel, constraints);

		constraints.gridx = 1;
		vdPanel.add(m_cmbBxInitState, constraints);

		constraints.gridy = row++; 
		vdPanel.add(m_cmbBxStripeSize, constraints);

		constraints.gridx = 0;
		vdPanel.add(stripeSizeLabel, constraints);
		
        
		// CSA and Raptor controllers show the write policy row above the read policy row; all
		// others show read first.
		if(m_adapterHelper.isCSA() || m_adapterHelper.isRaptor())
		{
			constraints.gridy = row++;
			vdPanel.add(writePolicyLabel, constraints);
			constraints.gridx = 1;
			vdPanel.add(m_cmbBxWritePolicy, constraints);
		
			constraints.gridy = row++;
			vdPanel.add(m_cmbBxReadPolicy, constraints);
			constraints.gridx = 0;
			vdPanel.add(readPolicyLabel, constraints);
		}
		else
		{
			constraints.gridy = row++;
			vdPanel.add(readPolicyLabel, constraints);
			constraints.gridx = 1;
			vdPanel.add(m_cmbBxReadPolicy, constraints);
		
			constraints.gridy = row++;
			vdPanel.add(m_cmbBxWritePolicy, constraints);
			constraints.gridx = 0;
			vdPanel.add(writePolicyLabel, constraints);
		}
		constraints.gridy = row++;
		vdPanel.add(ioPolicyLabel, constraints);

		constraints.gridx = 1;
		vdPanel.add(m_cmbBxIOPolicy, constraints);

		constraints.gridy = row++;
		vdPanel.add(m_cmbBxAccessPolicy, constraints);

		constraints.gridx = 0;
		vdPanel.add(accessPolicyLabel, constraints);

		constraints.gridy = row++; 
		vdPanel.add(diskCachePolicyLabel, constraints);

		constraints.gridx = 1;
		vdPanel.add(m_cmbBxDiskCachePolicy, constraints);

		if (m_adapterHelper.getAdapterInfo().getmaxHANodes() > 1 && !m_adapterHelper.sshaSupport())
		{	
			constraints.gridx = 0;
			constraints.gridy = row++;
			vdPanel.add(m_chkBxExposeVd, constraints);
		}	
		return vdPanel;
	}

	/**
	 * Refills the form for m_selDriveGroup with defaults, rebuilding the lists that depend on the
	 * group and recomputing the capacity bounds. It is called after a group with room is selected
	 * and after each Create, which is how the next suggested name and the shrunken capacity
	 * appear.
	 */
	private void resetVDPanelToSelectedDriveGroup()
	{
		 System.out.println("VDCreationPanel.resetVDPanelToDGDefault()");
		
		// A fresh suggested name is built only while the engine can take another VD; otherwise the
		// previous one stays.
		if (m_engine.canAddNewVirtualDrive())
		{
			byte targetId = m_engine.getLDTargetId();
			m_strSuggestedVDName = "VD_" + targetId;
			m_engine.returnLDTargetId(targetId);
		}

		m_tfVDName.setText(m_strSuggestedVDName);
                System.out.println("m_selDriveGroup in resetVDPanelToSelectedDriveGroup:"+m_selDriveGroup.getDriveGroupName());
		byte raidLevel = m_selDriveGroup.getRaidLevel();
                // The init state and strip size lists depend on the group, so they are rebuilt
                // rather than reselected. After removeAllItems, the default Swing combo model
                // selects the first item added.
                if (m_selDriveGroup.isPIEnabled() && (raidLevel == 6 || raidLevel == 70))
                {
			m_cmbBxInitState.removeAllItems();
                    	m_cmbBxInitState.addItem(new Byte((byte)0));
			m_cmbBxInitState.addItem(new Byte((byte)1));                                		
		}else{
		
			m_cmbBxInitState.removeAllItems();
			m_cmbBxInitState.addItem(new Byte((byte)0));
			m_cmbBxInitState.addItem(new Byte((byte)1));
			m_cmbBxInitState.addItem(new Byte((byte)2));
		}
		
			m_cmbBxStripeSize.removeAllItems();
		
		//If number of physical drives in span is 3 and RAID level is 6 or 60, stripe size option 4 is left out of the drop down.
		int numberOfDrivesInSpan = ((Span) m_selDriveGroup.getSpans().get(0)).getNumberOfDrives();
		// Same controller range as getVDParamPanel, skipping 4 when the first span has three
		// drives at RAID level codes 6 or 70.
		for (byte i = m_bMinStripeSize; i <= m_bMaxStripeSize; i++)
		{
			if (numberOfDrivesInSpan == 3 && i == 4 && (raidLevel ==6 || raidLevel == 70 ))
			{
				continue;
			}else{
					m_cmbBxStripeSize.addItem(new Byte(i));
			}
			
		}
		
		// If the default strip size was not added, a non-editable JComboBox ignores this call and
		// keeps the first item.
		m_cmbBxStripeSize.setSelectedItem(new Byte(m_bDefStripeSize));
		
		m_cmbBxInitState.setSelectedIndex(0);
			
                // Read policy on adapter type 1: without memory, SWR controllers (two-item list)
                // get index 1 and others index 0. With memory, the readAhead default maps as in
                // getVDParamPanel: 0 gives index 0, and 1 or more gives index 1.
                if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
		{
                    if(m_memoryAbsent) {
                        if(m_adapterHelper.isSWRController())
                        {
                          m_cmbBxReadPolicy.setSelectedIndex(1);
                        }
			else
			{
							m_cmbBxReadPolicy.setSelectedIndex(0);
						
		}
                }
                else
		{
                    if(m_engine.getmfcDefaults().getreadAhead() < 2){
                        m_cmbBxReadPolicy.setSelectedIndex(m_engine.getmfcDefaults().getreadAhead());
                    }
                    else{
                        
                        m_cmbBxReadPolicy.setSelectedIndex(1);
					}
				}

				}
				
		// Write policy on adapter type 1. The SWR block first sets the index from writeBack, and
		// the second block may then overwrite it. A non-SWR controller reporting no memory gets
		// index 0. Otherwise writeBack 0 gives index 0, cacheWhenBBUBad 1 gives index 1, and index
		// 2 is set only for non-SWR controllers, whose list has three items.
		if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
                    
                    if (m_adapterHelper.isSWRController())
		{
                        if(m_engine.getmfcDefaults().getwriteBack()==0)
			{
                            m_cmbBxWritePolicy.setSelectedIndex(0);
                        }
			else
			{
                            m_cmbBxWritePolicy.setSelectedIndex(1);
                        }
                    }
                    if( (((SASAdapter) m_adapterHelper.getDeviceObject()).getInformation().gethwPresent_MR_CTRL_INFO().getmemory()==0x0) && !m_adapterHelper.isSWRController() ){
			m_cmbBxWritePolicy.setSelectedIndex(0);
		}else {
			
                        if(m_engine.getmfcDefaults().getwriteBack()==0)
			{
                            m_cmbBxWritePolicy.setSelectedIndex(0);
                            
                        }
			else
			{
                            if(m_engine.getmfcDefaults().getcacheWhenBBUBad()==1)
                            {
				m_cmbBxWritePolicy.setSelectedIndex(1);
                            }
			else if(!m_adapterHelper.isSWRController())
			{
                            m_cmbBxWritePolicy.setSelectedIndex(2);
                        }
                    }
                    }
				}
		
		// I/O policy: index 0 without memory, else the engine's cachedIo value used as the index.
		if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
                if(m_memoryAbsent) {
				m_cmbBxIOPolicy.setSelectedIndex(0);
			}
                else
			{
				m_cmbBxIOPolicy.setSelectedIndex(m_engine.getmfcDefaults().getcachedIo());
		}
                }
	
		
		m_cmbBxAccessPolicy.setSelectedIndex(0);
		m_cmbBxDiskCachePolicy.setSelectedIndex(DISK_CACHE_POLICY_DISABLE);
               
		if ((((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 2) || (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 3) || (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 4))
			m_cmbBxDiskCachePolicy.setEnabled(false);
		else
			m_cmbBxDiskCachePolicy.setEnabled(true);
		
		 if(isVDCompriseOfSSDDrives(this.m_selDriveGroup) && this.m_adapterHelper.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 0x01)
		 {    
		     m_cmbBxDiskCachePolicy.setSelectedIndex(DISK_CACHE_POLICY_UNCHANGED);
		     m_cmbBxDiskCachePolicy.setEnabled(false);
		 }else{ 
		     if ((((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 2) || (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 3) || (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 4))
			 m_cmbBxDiskCachePolicy.setEnabled(false);
		     else
			m_cmbBxDiskCachePolicy.setEnabled(true);
		}
		
		// When no VD can be added, the spinner shows 0 and Create is turned off. Otherwise the
		// bounds are recomputed for this group and the spinner ends at the full maximum.
		if (!m_engine.canAddNewVirtualDrive() || !m_selDriveGroup.canAddVD())
		{
			m_capacitySpinnerModel.setValue(0);
			m_btnCreateVirtualDrive.setEnabled(false);
		}
		else
		{
			Capacity capacity = m_selDriveGroup.getCapacity();
			
			m_dMaxSizeAndUnit = KernelConstants.getSizeAndUnit(capacity.getMaxSizeInBlocks(), m_selDriveGroup.getBlockSize());
			m_dMinSizeAndUnit = KernelConstants.getSizeAndUnit(capacity.getMinSizeInBlocks(), m_selDriveGroup.getBlockSize());

			if (m_dMaxSizeAndUnit[1] != m_dMinSizeAndUnit[1])
			{
				m_dMinSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(m_dMinSizeAndUnit[0], (int)m_dMinSizeAndUnit[1], (int)m_dMaxSizeAndUnit[1], m_selDriveGroup.getBlockSize());
				m_dMinSizeAndUnit[1] = m_dMaxSizeAndUnit[1];
			}
			// The spinner goes to 0 before the unit changes, and m_iCurrentUnit is updated before
			// the unit is selected. UnitsChangeItemListener therefore returns early instead of
			// rescaling bounds that are replaced just after.
			m_capacitySpinnerModel.setValue(0);
		
			m_unitsComboModel.setUnit((int)m_dMaxSizeAndUnit[1]);
			m_iCurrentUnit = (int)m_dMaxSizeAndUnit[1];
			m_unitsComboModel.setSelectedItem(m_iCurrentUnit);
			// The bounds are set first, then the value moves to the new maximum.
			m_capacitySpinnerModel.setMaximum(m_dMaxSizeAndUnit[0]);
			m_capacitySpinnerModel.setMinimum(m_dMinSizeAndUnit[0]);
			m_capacitySpinnerModel.setValue(m_dMaxSizeAndUnit[0]);
		}
	}
	
	/**
	 * Loads an existing VD into the form and switches m_selDriveGroup to its group, so later
	 * block-size conversions, including those in UpdateVDAction, use that group. Each stored
	 * policy byte is reselected by value; a value missing from its list leaves that combo's
	 * previous selection in place.
	 */
	private void resetVDPanelToVirtualDrive(VirtualDrive vd)
	{
		m_tfVDName.setText(vd.getName());
		m_selDriveGroup = vd.getDriveGroup();
		byte raidLevel = vd.getDriveGroup().getRaidLevel();

            if (vd.getDriveGroup().isPIEnabled() && (raidLevel == 6 || raidLevel == 70))
            {
			m_cmbBxInitState.removeAllItems();
                    	m_cmbBxInitState.addItem(new Byte((byte)0));
			m_cmbBxInitState.addItem(new Byte((byte)1));   
		}else{
		
			m_cmbBxInitState.removeAllItems();
			m_cmbBxInitState.addItem(new Byte((byte)0));
			m_cmbBxInitState.addItem(new Byte((byte)1));
			m_cmbBxInitState.addItem(new Byte((byte)2));
		}
		
		// Selected by value from the freshly rebuilt list; a missing value keeps the first item.
		m_cmbBxInitState.setSelectedItem(new Byte(vd.getInitState()));
			m_cmbBxStripeSize.removeAllItems();
		
	
		//If number of physical drives in span is 3 and RAID level is 6 or 60, stripe size option 4 is left out of the drop down.
		int numberOfDrivesInSpan = ((Span) m_selDriveGroup.getSpans().get(0)).getNumberOfDrives();
		for (byte i = m_bMinStripeSize; i <= m_bMaxStripeSize; i++)
		{
			
			if (numberOfDrivesInSpan == 3 && i == 4 && (raidLevel ==6 || raidLevel ==70 ))
			{
				continue;
			}else{
					m_cmbBxStripeSize.addItem(new Byte(i));
			}
		}
		
		// The strip list was just rebuilt for this group, so a stored strip size that was skipped
		// (such as 4 on a three-drive span) leaves the first item selected.
		m_cmbBxStripeSize.setSelectedItem(new Byte(vd.getStripeSize()));
		m_cmbBxReadPolicy.setSelectedItem(new Byte(vd.getReadPolicy()));
		m_cmbBxWritePolicy.setSelectedItem(new Byte(vd.getWritePolicy()));
		m_cmbBxIOPolicy.setSelectedItem(new Byte(vd.getIOPolicy()));
		m_cmbBxAccessPolicy.setSelectedItem(new Byte(vd.getAccessPolicy()));
		m_cmbBxDiskCachePolicy.setSelectedItem(new Byte(vd.getDiskCachePolicy()));
		// Sizes are in blocks. Block size comes from the selected group, which is now
		// vd.getDriveGroup().
		double[] sizeAndUnit = KernelConstants.getSizeAndUnit(vd.getSize(), m_selDriveGroup.getBlockSize());
		Capacity capacity = vd.getDriveGroup().getCapacity();

		m_dMinSizeAndUnit = KernelConstants.getSizeAndUnit(capacity.getMinSizeInBlocks(), m_selDriveGroup.getBlockSize());

		// The upper bound is the VD's own size plus the group's current maximum for a new VD, so
		// the VD can grow into free space. For example, a 1000-block VD in a group whose max is
		// 500 blocks gets a 1500-block bound.
		if (capacity.getMaxSizeInBlocks() != 0)
		{
			m_dMaxSizeAndUnit = KernelConstants.getSizeAndUnit(capacity.getMaxSizeInBlocks() + vd.getSize(), m_selDriveGroup.getBlockSize());

			int maxUnit = (int)m_dMaxSizeAndUnit[1];
			
			// In each of the three cases both bounds end up in the unit of the VD's own size, so
			// the spinner value is shown without conversion.
			if ( sizeAndUnit[1] == m_dMinSizeAndUnit[1] ){
				m_dMaxSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(m_dMaxSizeAndUnit[0], (int)m_dMaxSizeAndUnit[1], (int)m_dMinSizeAndUnit[1], m_selDriveGroup.getBlockSize());
				m_dMaxSizeAndUnit[1] = m_dMinSizeAndUnit[1];
			}else if( sizeAndUnit[1] == m_dMaxSizeAndUnit[1] ){
				m_dMinSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(m_dMinSizeAndUnit[0], (int)m_dMinSizeAndUnit[1], (int)m_dMaxSizeAndUnit[1], m_selDriveGroup.getBlockSize());
				m_dMinSizeAndUnit[1] = m_dMaxSizeAndUnit[1];
			}else{
				m_dMinSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(m_dMinSizeAndUnit[0], (int)m_dMinSizeAndUnit[1], (int)sizeAndUnit[1], m_selDriveGroup.getBlockSize());
				m_dMaxSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(m_dMaxSizeAndUnit[0], (int)m_dMaxSizeAndUnit[1], (int)sizeAndUnit[1], m_selDriveGroup.getBlockSize());
				m_dMinSizeAndUnit[1] = sizeAndUnit[1];
				m_dMaxSizeAndUnit[1] = sizeAndUnit[1];
			}

			m_capacitySpinnerModel.setValue(0);

			m_iCurrentUnit = (int)m_dMaxSizeAndUnit[1];

			// maxUnit is the limit handed to the units model; when the VD size converted into that
			// unit comes out as 0.0, the limit is lowered by one.
			if (KernelConstants.getSizeInSpecifiedUnit(sizeAndUnit[0], (int)sizeAndUnit[1], maxUnit, m_selDriveGroup.getBlockSize()) == 0.0)
				maxUnit--;
			
			m_unitsComboModel.setUnit(maxUnit);
			m_cmbBxUnits.setSelectedItem(m_iCurrentUnit);
			m_capacitySpinnerModel.setValue(sizeAndUnit[0]);
			m_capacitySpinnerModel.setMinimum(m_dMinSizeAndUnit[0]);
			m_capacitySpinnerModel.setMaximum(m_dMaxSizeAndUnit[0]);
		}
		else
		{
			// With no room left in the group, the VD's own size becomes the upper bound, so the
			// spinner can only shrink the VD toward the minimum.
			m_capacitySpinnerModel.setValue(0);
			m_dMaxSizeAndUnit[0] = sizeAndUnit[0];
			m_dMaxSizeAndUnit[1] = sizeAndUnit[1];

			if(m_dMaxSizeAndUnit[1] != m_dMinSizeAndUnit[1])
			{
				m_dMinSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(m_dMinSizeAndUnit[0], (int)m_dMinSizeAndUnit[1], (int)m_dMaxSizeAndUnit[1], m_selDriveGroup.getBlockSize());
				m_dMinSizeAndUnit[1] = m_dMaxSizeAndUnit[1];
			}
	
			int maxUnit = (int)m_dMaxSizeAndUnit[1];
			m_iCurrentUnit = (int)m_dMaxSizeAndUnit[1];
			m_unitsComboModel.setUnit(maxUnit);
			m_cmbBxUnits.setSelectedItem(m_iCurrentUnit);
			m_capacitySpinnerModel.setValue(sizeAndUnit[0]);
			m_capacitySpinnerModel.setMinimum(m_dMinSizeAndUnit[0]);
			m_capacitySpinnerModel.setMaximum(m_dMaxSizeAndUnit[0]);
		}
		m_chkBxExposeVd.setSelected(vd.isM_accessToRemoteOs());
		
	}
	
	/**
	 * Clears the form when the selection allows no new VD: blank name, first init state, default
	 * strip size, adapter-type-1 policy defaults and a spinner of 0. The bounds and the unit are
	 * left as they were.
	 */
	private void resetPanel()
	{
		m_tfVDName.setText("");
			
		m_cmbBxInitState.setSelectedIndex(0);
		// The byte is boxed to a Byte, so the item is matched by value.
		m_cmbBxStripeSize.setSelectedItem(m_bDefStripeSize);
                // With memory present, read policy goes to index 1 here regardless of the
                // readAhead default.
                if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
                if(m_memoryAbsent)
                    m_cmbBxReadPolicy.setSelectedIndex(0);
                else{
                    m_cmbBxReadPolicy.setSelectedIndex(1);
                }
                }
                
		if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
                    if(m_memoryAbsent)
                        m_cmbBxWritePolicy.setSelectedIndex(0);
                    else
                {
                        if (m_engine.getmfcDefaults().getwriteBack()==0x0){
                            m_cmbBxWritePolicy.setSelectedIndex(0);
				}else{
                            if(m_engine.getmfcDefaults().getcacheWhenBBUBad()==1)
                            {
                                m_cmbBxWritePolicy.setSelectedIndex(1);
                                }else{
				m_cmbBxWritePolicy.setSelectedIndex(2);

			}
                    }
                }
                }
                
                if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
			if(m_memoryAbsent)
                            m_cmbBxIOPolicy.setSelectedIndex(0);
                        else
                            m_cmbBxIOPolicy.setSelectedIndex(m_engine.getmfcDefaults().getcachedIo());
                }
                
		m_cmbBxAccessPolicy.setSelectedIndex(0);
		// Same SSD rule as the other resets, but the combo's enabled state is left as it is.
		if(isVDCompriseOfSSDDrives(this.m_selDriveGroup) && this.m_adapterHelper.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 0x01)
		{    
		   m_cmbBxDiskCachePolicy.setSelectedIndex(DISK_CACHE_POLICY_UNCHANGED);     
		}else{ 			
		   m_cmbBxDiskCachePolicy.setSelectedIndex(DISK_CACHE_POLICY_DISABLE);
		} 
		m_capacitySpinnerModel.setValue(0);
	}
	
	/**
	 * Notifies each listener with a new ChangeEvent whose source is a Boolean telling whether any
	 * drive group in the tree has a VD; isVDsAvailable runs again for every listener.
	 */
	private void generateChangeEvent()
	{
		if (m_changeListeners != null)
			for (int i = 0;	i < m_changeListeners.size(); i++)
				((ChangeListener)m_changeListeners.get(i)).stateChanged(new ChangeEvent(new Boolean(isVDsAvailable())));
	}
	
	/**
	 * Duplicates are kept, so a listener added twice is notified twice.
	 */
	public void addChangeListener(ChangeListener listener)
	{
		if (m_changeListeners == null)
			m_changeListeners = new ArrayList();
		
		m_changeListeners.add(listener);
	}
	
	/**
	 * Removes one occurrence; listeners that were never added are ignored.
	 */
	public void removeChangeListener(ChangeListener listener)
	{
		if (m_changeListeners != null && m_changeListeners.contains(listener))
		{
			m_changeListeners.remove(listener);
			return;
		}
	}
	
	/**
	 * Detaches only the tree selection listener; the tree model listener stays attached.
	 */
	public void cleanUp()
	{
		if (m_dgTreePanel != null)
			m_dgTreePanel.removeTreeSelectionListener(m_dgTreeSelectionListener);
	}

	/**
	 * Walks only the root's direct children, casting each to DriveGroup, and stops at the first
	 * one with a non-empty VD list; a root with no children gives false.
	 */
	public boolean isVDsAvailable()
	{
		JTree tree = m_dgTreePanel.getDriveGroupTree();
		DefaultTreeModel treeModel = ((DefaultTreeModel)tree.getModel());
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		int count = root.getChildCount();
		boolean flag = false;

		for (int i = 0; i < count; i++)
		{
			List vds = ((DriveGroup)((DefaultMutableTreeNode)root.getChildAt(i)).getUserObject()).getVirtualDrives();

			if (vds != null && !vds.isEmpty())
			{
				flag = true;
				break;
			}
		}	

		return flag;
	}

	/**
	 * Hands out the Create button for use as a default button.
	 */
	public JButton getDefaultButton()
	{
		return m_btnCreateVirtualDrive;
	}

	public static void main(String []args)
	{
		try 
		{
			UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}	

		JFrame frame = new JFrame(Resource.getString("VD_PD_PANEL", "VD and DG Panel."));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		VDCreationPanel vdCreationPnl = new VDCreationPanel(null, null);
		frame.getContentPane().add(vdCreationPnl);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Adds a group built from byte 0 to the engine and makes it the selected group. It gives the
	 * group one span, id 0, of the first two physical drives, registered with both the group and
	 * the engine. Needs at least two physical drives.
	 */
	public void testPRL056()
	{
		m_engine.addNewDriveGroup(new DriveGroup((byte)0));
		List dgList = m_engine.getNewlyCreatedDriveGroups();
		PhysicalDriveHelper[] drives = m_adapterHelper.getPhysicalDrives();
		List driveList = new ArrayList();
		
		driveList.add(drives[0]);
		driveList.add(drives[1]);

		m_selDriveGroup = (DriveGroup)dgList.get(0);
		Span span = new Span(m_selDriveGroup, driveList);
		
		span.setSpanId((byte)0);

		m_selDriveGroup.addSpan(span);
		m_engine.addNewSpan(span);

	}

	/**
	 * Builds a group from byte 0x46 with two three-drive spans: drives 3 to 5 as span 0 and drives
	 * 6 to 8 as span 1. Each span is added to the group and the engine, and at least nine physical
	 * drives are needed.
	 */
	private void testR50()
	{
		m_engine.addNewDriveGroup(new DriveGroup((byte)0x46));
		PhysicalDriveHelper[] drives = m_adapterHelper.getPhysicalDrives();
		m_selDriveGroup = (DriveGroup)m_engine.getNewlyCreatedDriveGroups().get(0);

		List driveList = new ArrayList();

		driveList.add(drives[3]);
		driveList.add(drives[4]);
		driveList.add(drives[5]);
	
		Span span = new Span(m_selDriveGroup, driveList);
		
		span.setSpanId((byte)0);

		m_selDriveGroup.addSpan(span);
		m_engine.addNewSpan(span);

		driveList = new ArrayList();
		
		driveList.add(drives[6]);
		driveList.add(drives[7]);
		driveList.add(drives[8]);

		span = new Span(m_selDriveGroup, driveList);
		
		span.setSpanId((byte)1);

		m_selDriveGroup.addSpan(span);
		m_engine.addNewSpan(span);
	}
	
	/**
	 * Same pattern with byte 0x41 and two two-drive spans: drives 3 and 4 as span 0, drives 6 and
	 * 7 as span 1; drive 5 is left out.
	 */
	private void testR10()
	{
		m_engine.addNewDriveGroup(new DriveGroup((byte)0x41));
		PhysicalDriveHelper[] drives = m_adapterHelper.getPhysicalDrives();
		m_selDriveGroup = (DriveGroup)m_engine.getNewlyCreatedDriveGroups().get(0);

		List driveList = new ArrayList();
		
		driveList.add(drives[3]);
		driveList.add(drives[4]);

		Span span = new Span(m_selDriveGroup, driveList);
		
		span.setSpanId((byte)0);

		m_selDriveGroup.addSpan(span);
		m_engine.addNewSpan(span);

		driveList = new ArrayList();
		
		driveList.add(drives[6]);
		driveList.add(drives[7]);

		span = new Span(m_selDriveGroup, driveList);
		
		span.setSpanId((byte)1);

		m_selDriveGroup.addSpan(span);
		m_engine.addNewSpan(span);
	}
	
	/**
	 * Same layout as testR50 but built from byte 0x40: drives 3 to 5 and 6 to 8 as spans 0 and 1.
	 */
	private void testR00()
	{
		m_engine.addNewDriveGroup(new DriveGroup((byte)0x40));
		PhysicalDriveHelper[] drives = m_adapterHelper.getPhysicalDrives();
		m_selDriveGroup = (DriveGroup)m_engine.getNewlyCreatedDriveGroups().get(0);

		List driveList = new ArrayList();
		
		driveList.add(drives[3]);
		driveList.add(drives[4]);
		driveList.add(drives[5]);

		Span span = new Span(m_selDriveGroup, driveList);
		
		span.setSpanId((byte)0);

		m_selDriveGroup.addSpan(span);
		m_engine.addNewSpan(span);

		driveList = new ArrayList();
		
		driveList.add(drives[6]);
		driveList.add(drives[7]);
		driveList.add(drives[8]);

		span = new Span(m_selDriveGroup, driveList);
		
		span.setSpanId((byte)1);

		m_selDriveGroup.addSpan(span);
		m_engine.addNewSpan(span);
	}

	/**
	 * True only when every drive in every span of m_selDriveGroup reports drive type 2; a group
	 * with no spans or drives also gives true.
	 */
	public boolean isVDCompriseOfSASDrives()
	{
		List spanList = m_selDriveGroup.getSpans();
			
		for (int i = 0; i < spanList.size(); i++)
		{
			List pdList = ((Span)spanList.get(i)).getPhysicalDrivesList(); 
			
			for (int j = 0; j < pdList.size(); j++)
				if (((SASPhysicalDrive)(SASPhysicalDrive)((PhysicalDriveHelper)pdList.get(j)).getDeviceObject()).getDriveType() != 2)
					return false;
		}

		return true;
	}
	
	/**
	 * Same check as above with drive type 3.
	 */
	public boolean isVDCompriseOfSATADrives()
	{
		List spanList = m_selDriveGroup.getSpans();
			
		for (int i = 0; i < spanList.size(); i++)
		{
			List pdList = ((Span)spanList.get(i)).getPhysicalDrivesList(); 
			
			for (int j = 0; j < pdList.size(); j++)
				if (((SASPhysicalDrive)(SASPhysicalDrive)((PhysicalDriveHelper)pdList.get(j)).getDeviceObject()).getDriveType() != 3)
					return false;
		}

		return true;
	}

        /**
         * Unlike the two checks above, this returns true as soon as any drive in any span of dg
         * has media type 1; no spans or drives gives false.
         */
        public boolean isVDCompriseOfSSDDrives(DriveGroup dg)
	{
               
		List spanList = dg.getSpans();
                System.out.println("m_selDriveGroup.getDriveGroupName() :"+dg.getDriveGroupName());
			
		for (int i = 0; i < spanList.size(); i++)
		{
			List pdList = ((Span)spanList.get(i)).getPhysicalDrivesList();
			
			for (int j = 0; j < pdList.size(); j++)
            {
				if (((SASPhysicalDrive)(SASPhysicalDrive)((PhysicalDriveHelper)pdList.get(j)).getDeviceObject()).getMediatype() == 1)
                                
				return true;
            }
            }

		return false;
	}


	// Inner Classes
	
	class DriveGroupTreeModelListener implements TreeModelListener
	{
		/**
		 * All four kinds of model change lead to the same notification.
		 */
		public void treeNodesChanged(TreeModelEvent e)
		{
			generateChangeEvent();
		}

		public void treeNodesInserted(TreeModelEvent e)
		{
			generateChangeEvent();
		}

		public void treeNodesRemoved(TreeModelEvent e)
		{
			generateChangeEvent();
		}

		public void treeStructureChanged(TreeModelEvent e)
		{
			generateChangeEvent();
		}
	}

	class CreateVDAction implements ActionListener
	{
		/**
		 * Builds a VD from the form for the selected drive group node. A target id is reserved
		 * first. Every early exit returns it to the engine; on success it stays with the new VD
		 * until Remove returns it.
		 */
		public void actionPerformed(ActionEvent e)
		{
			long convertedFinalSizeInBlocks = 0;

			// The lead node is cast to a drive group node; Create is enabled only while such a
			// node is selected.
			DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode)m_dgTreePanel.getDriveGroupTree().getLeadSelectionPath().getLastPathComponent();
			DriveGroup dg = (DriveGroup)dgNode.getUserObject();
            
			// The id is reserved here and is returned if the user cancels the write policy
			// prompt below.
			byte targetId = m_engine.getLDTargetId();
                        
            // Target ids from 0x41 upward are refused on adapters with extended LD support. The
            // engine id taken here is returned on this path.
            if((0x41 <=targetId) && (m_adapterHelper.supportMaxExtLDs()))
             {
                        JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                                Resource.getString("MAX_ALLOWED_VD_LIMIT_DESC",
                                "The maximum limit of 64 drives has been reached in the MegaRAID Storage Manager software.\n" + 
                                "To create additional drives, log on to other MegaRAID utilities."),
                                Resource.getString("MAX_ALLOWED_VD_LIMIT",
                                "Maximum allowed virtual drives limit reached"),
                                JOptionPane.ERROR_MESSAGE);
                        m_engine.returnLDTargetId(targetId);
                        return; 
                        
             }

			// Only adapter type 1 asks the user to confirm the write policy; other types go
			// straight to creating the VD.
			if(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1){
				byte selectedPolicy = ((Byte)m_cmbBxWritePolicy.getSelectedItem()).byteValue();

				String title = null;
				String desc = null;

				// Informational only: this message gives no way to cancel.
				if (m_adapterHelper.sshaSupport() && m_adapterHelper.configAutoBalanceSupport() && m_adapterHelper.isEnableConfigAutoBalance())
				{
					JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
							Resource.getString("SSHA_AUTO_LOAD_BALANCE_DESC",
							"Auto Load balance is responsible for distributing VDs between the nodes in an SSHA cluster.\n" +
							"The configuration will be balanced between the controllers. If there are N number of arrays,\n" +
							" N/2 arrays will be managed by Controller1 and (N-(N/2)) arrays will be managed by Controller2."),
							Resource.getString("SSHA_AUTO_LOAD_BALANCE_TITLE", "Auto Balance Mode"),
							JOptionPane.INFORMATION_MESSAGE);
				}

					// The title and text are chosen from the selected write policy value.
					if (selectedPolicy == 0)
					{
						title = Resource.getString("TITLE_WRITE_THROUGH_SELECTED", "Write Through Selected");
						desc = Resource.getString("WRITE_THROUGH_SELECTED_DESC",
								"<html>Write Through means that the cache can only be<br>" +
								"used for reads. It will not support any writes.</html>");
					}
					else if (selectedPolicy == 17)
					{
						title = Resource.getString("TITLE_ALWAYS_WRITE_BACK_SELECTED", "Always Write Back Selected");
						desc = Resource.getString("ALWAYS_WRITE_BACK_SELECTED_DESC",
								"<html>Always Write Back mode provides optimal performance, but data loss will <br>"	+
								"occur if there is a power failure and no cache battery installed or the battery <br>" +
								"is failed or discharged.<br><br>" +
								"Are you sure you want to select Always Write Back mode? <br><br></html> ");
					}
					else if (selectedPolicy == 1)
					{
						title = Resource.getString("TITLE_WRITE_BACK_SELECTED", "Write Back Selected");
						desc = Resource.getString("WRITE_BACK_SELECTED_DESC",
								"<html>Write Back policy enables Write Back caching when BBU is <br>" +
								"installed and charged. It provides optimal balance between data safety and <br>" +
								"performance. <br><br>" +
								"However, slower performance should be expected when BBU is not <br>" +
								"installed, not fully charged, or running through re-learn cycle.<br><br>"+
								"Are you sure you want to select Write Back mode?<br><br></html>");

						// For Write Back, the text is replaced by the battery warning in three
						// cases. These are: the controller reports no BBU; the BBU status asks for
						// a pack replacement or reports low capacity; or the battery type is 1 and
						// a learn cycle is requested or active or a discharge is running.
						if(m_adapterHelper.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getbbu()==0x0){
							desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
							"<html>You have selected Write Back." +
							"<br><br>Write policy will switch to Write Through due to one of the following reasons: <br>" +
							"1. Battery is not installed<br><br>" +
							"2. Battery charge is low.<br><br>" +
							" 3. Battery has failed.<br><br>" +
							" 4. Battery is undergoing re-learn cycle.<br><br>" +

							"Write Through eliminates risk of losing cached data in case of power<br>" + 
							"failure. But it may result in slower performance.<br><br>" +
							"Write Back policy enables Write Back caching when BBU is <br>" +
							"installed and charged. It provides optimal balance between data safety and <br>" +
							"performance." +
							"<br><br>Are you sure you want to select Write Back mode?<br><br></html>");

						}else{
							// If reading the BBU throws, the status stays null and batterType
							// keeps 5, so the plain Write Back text is used.
							MR_BBU_FW_STATUS mrbbufwStatus = null;
							char batterType = 5;
							try{
								batterType = ((SASAdapter) m_adapterHelper.getDeviceObject()).getBBUObject().getInformation().getStatus().getbatteryType();
								mrbbufwStatus = ((SASAdapter) m_adapterHelper.getDeviceObject()).getBBUObject().getStatus().getMrbbufwStatus();
							}catch(Exception excp){
								excp.printStackTrace();
							}

							if (mrbbufwStatus != null){
								if (mrbbufwStatus.getreplacePack() || mrbbufwStatus.getremainingCapacityLow()){
									desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
									"<html>You have selected Write Back." +
									"<br><br>Write policy will switch to Write Through due to one of the following reasons: <br>" +
									"1. Battery is not installed<br><br>" +
									"2. Battery charge is low.<br><br>" +
									" 3. Battery has failed.<br><br>" +
									" 4. Battery is undergoing re-learn cycle.<br><br>" +
                                                        
								    "Write Through eliminates risk of losing cached data in case of power<br>" + 
									"failure. But it may result in slower performance.<br><br>" +
									"Write Back policy enables Write Back caching when BBU is <br>" +
									"installed and charged. It provides optimal balance between data safety and <br>" +
									"performance." +
									"<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
								}else{
									if (batterType == 1){
										if (mrbbufwStatus.getlearnCycleRequested() || mrbbufwStatus.getlearnCycleActive() || mrbbufwStatus.getdischargeActive()){                              
											desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
											"<html>You have selected Write Back." +
											"<br><br>Write policy will switch to Write Through due to one of the following reasons: <br>" +
											"1. Battery is not installed<br><br>" +
											"2. Battery charge is low.<br><br>" +
											" 3. Battery has failed.<br><br>" +
											" 4. Battery is undergoing re-learn cycle.<br><br>" +
                                                                
											"Write Through eliminates risk of losing cached data in case of power<br>" + 
											"failure. But it may result in slower performance.<br><br>" +
											"Write Back policy enables Write Back caching when BBU is <br>" +
                                                                "installed and charged. It provides optimal balance between data safety and <br>" +
                                                                "performance." +
                                                                "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                                                }
                                            }		
                                         }
                                    }
                                }
				}
				// Any answer but Yes, including closing the dialog, returns the reserved id and
				// creates nothing.
				if (JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
				{
					m_engine.returnLDTargetId(targetId);
					return;
				}
			}
			// The spinner value is read as text and parsed, since it may hold an Integer or a
			// Double, then converted to blocks in the chosen unit code (an Integer in the units
			// model).
			convertedFinalSizeInBlocks = KernelConstants.getSizeInBlocks(Double.parseDouble(m_capacitySpinner.getValue() + ""), ((Integer)m_cmbBxUnits.getSelectedItem()).intValue(),  dg.getBlockSize());
			
			// When the value equals the maximum converted back to blocks, or the group's
			// isNotExceedingMinimumBlockSize check holds, the VD takes the group's exact free
			// block count rather than a count rebuilt from the displayed size.
			if (convertedFinalSizeInBlocks == KernelConstants.getSizeInBlocks(m_dMaxSizeAndUnit[0], (int)m_dMaxSizeAndUnit[1], dg.getBlockSize()) || dg.isNotExceedingMinimumBlockSize(convertedFinalSizeInBlocks))
				convertedFinalSizeInBlocks = dg.getFreeSizeInBlocks();

			byte stripeSize = ((Byte)m_cmbBxStripeSize.getSelectedItem()).byteValue();
			String vdName = m_tfVDName.getText().trim();

			// A blank name falls back to the suggested VD_ name.
			if (vdName.length() == 0)
				vdName = m_strSuggestedVDName;
		
			//Truncate the name to 15 characters
			if(vdName.length()>15){
				vdName=vdName.substring(0, 15);
			}
			VirtualDrive vd = new VirtualDrive(dg, targetId, convertedFinalSizeInBlocks, vdName, stripeSize);

			// The init state index is stored as the state byte; index and value match because the
			// list holds 0, 1, 2 in order.
			vd.setInitState((byte)m_cmbBxInitState.getSelectedIndex()); 
			vd.setReadPolicy(((Byte)m_cmbBxReadPolicy.getSelectedItem()).byteValue());
			vd.setWritePolicy(((Byte)m_cmbBxWritePolicy.getSelectedItem()).byteValue());
			vd.setIOPolicy(((Byte)m_cmbBxIOPolicy.getSelectedItem()).byteValue());
			vd.setAccessPolicy(((Byte)m_cmbBxAccessPolicy.getSelectedItem()).byteValue());
			vd.setDiskCachePolicy(((Byte)m_cmbBxDiskCachePolicy.getSelectedItem()).byteValue());
			vd.setM_accessToRemoteOs(m_chkBxExposeVd.isSelected());
			
			// The VD goes into the group before the tree. The form is then reset for the same
			// group, so the capacity and the suggested name reflect the new VD.
			dg.addVirtualDrive(vd);
			m_dgTreePanel.updateCurrentlySelectedVirtualDrive();

			m_dgTreePanel.addVirtualDrive(dgNode, vd);

			//Select the check box again for the next virtual drive
			m_chkBxExposeVd.setSelected(true);

			resetVDPanelToSelectedDriveGroup();

		}
	}

	class UpdateVDAction implements ActionListener
	{
		/**
		 * Applies the form to the VD on the selected node, whose parent node holds its drive
		 * group. The name is set before the write policy prompt, so it is kept even when the
		 * prompt is declined.
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Update is enabled only for VD nodes, so the lead node is cast to VirtualDrive.
			DefaultMutableTreeNode vdNode = (DefaultMutableTreeNode)m_dgTreePanel.getDriveGroupTree().getLeadSelectionPath().getLastPathComponent();
			VirtualDrive vd = (VirtualDrive)vdNode.getUserObject();
			DriveGroup dg = (DriveGroup)((DefaultMutableTreeNode)vdNode.getParent()).getUserObject();

			long totalVDSize = vd.getSize();

			byte currentStripSize = vd.getStripeSize();
			String vdName = m_tfVDName.getText().trim();

			if (vdName.length() == 0)
				vdName = Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + "_" + vd.getTargetId();

			vd.setName(vdName);
			// Here the adapter type comes from the engine's current adapter; the prompt texts and
			// battery checks follow those in CreateVDAction.
			if(m_engine.getCurrentAdapter().getAdapterType() == 1){
					byte selectedPolicy = ((Byte)m_cmbBxWritePolicy.getSelectedItem()).byteValue();
					String title = null;
					String desc = null;
				if(vd.getWritePolicy() != selectedPolicy){//prompt only when the write policy changes
					if (selectedPolicy == 0)
					{
						title = Resource.getString("TITLE_WRITE_THROUGH_SELECTED", "Write Through Selected");
						desc = Resource.getString("WRITE_THROUGH_SELECTED_DESC",
								"<html>Write Through mode eliminates risk of losing cached data in case of power<br>" +
								"failure. But it may result in slower performance.<br><br>" +
								"Are you sure you want to select Write Through mode? <br><br></html>");
					}else if (selectedPolicy == 17)
					{
						title = Resource.getString("TITLE_ALWAYS_WRITE_BACK_SELECTED", "Always Write Back Selected");
						desc = Resource.getString("ALWAYS_WRITE_BACK_SELECTED_DESC",
								"<html>Always Write Back mode provides optimal performance, but data loss will <br>"	+
								"occur if there is a power failure and no cache battery installed or the battery <br>" +
								"is failed or discharged.<br><br>" +
								"Are you sure you want to select Always Write Back mode? <br><br></html> ");
					}else if (selectedPolicy == 1)
					{
						title = Resource.getString("TITLE_WRITE_BACK_SELECTED", "Write Back Selected");
						desc = Resource.getString("WRITE_BACK_SELECTED_DESC",
								"<html>Write Back policy enables Write Back caching when BBU is <br>" +
								"installed and charged. It provides optimal balance between data safety and <br>" +
								"performance. <br><br>" +
								"However, slower performance should be expected when BBU is not <br>" +
								"installed, not fully charged, or running through re-learn cycle.<br><br>"+
								"Are you sure you want to select Write Back mode?<br><br></html>");

						if(m_adapterHelper.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getbbu()==0x0){
							desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
							"<html>You have selected Write Back." +
							"<br><br>Write policy will switch to Write Through due to one of the following reasons: <br>" +
							"1. Battery is not installed<br><br>" +
							"2. Battery charge is low.<br><br>" +
							" 3. Battery has failed.<br><br>" +
							" 4. Battery is undergoing re-learn cycle.<br><br>" +
                                            
							"Write Through eliminates risk of losing cached data in case of power<br>" + 
							"failure. But it may result in slower performance.<br><br>" +
							"Write Back policy enables Write Back caching when BBU is <br>" +
							"installed and charged. It provides optimal balance between data safety and <br>" +
							"performance." +
							"<br><br>Are you sure you want to select Write Back mode?<br><br></html>");

						}else{
								MR_BBU_FW_STATUS mrbbufwStatus = null;
							char batterType = 5;
							try{
								batterType = ((SASAdapter) m_adapterHelper.getDeviceObject()).getBBUObject().getInformation().getStatus().getbatteryType();
								mrbbufwStatus = ((SASAdapter) m_adapterHelper.getDeviceObject()).getBBUObject().getStatus().getMrbbufwStatus();
							}catch(Exception excp){
								excp.printStackTrace();
							}
							
							
							if (mrbbufwStatus != null){
							if (mrbbufwStatus.getreplacePack() || mrbbufwStatus.getremainingCapacityLow()){
								desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
								"<html>You have selected Write Back." +
								"<br><br>Write policy will switch to Write Through due to one of the following reasons: <br>" +
								"1. Battery is not installed<br><br>" +
								"2. Battery charge is low.<br><br>" +
								" 3. Battery has failed.<br><br>" +
								" 4. Battery is undergoing re-learn cycle.<br><br>" +
                                                                
								"Write Through eliminates risk of losing cached data in case of power<br>" + 
								"failure. But it may result in slower performance.<br><br>" +
								"Write Back policy enables Write Back caching when BBU is <br>" +
								"installed and charged. It provides optimal balance between data safety and <br>" +
								"performance." +
								"<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
								}else{
									if (batterType == 1){
										if (mrbbufwStatus.getlearnCycleRequested() || mrbbufwStatus.getlearnCycleActive() || mrbbufwStatus.getdischargeActive()){                              
											desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
											"<html>You have selected Write Back." +
											"<br><br>Write policy will switch to Write Through due to one of the following reasons: <br>" +
											"1. Battery is not installed<br><br>" +
											"2. Battery charge is low.<br><br>" +
											" 3. Battery has failed.<br><br>" +
											" 4. Battery is undergoing re-learn cycle.<br><br>" +
                                                                                        
											"Write Through eliminates risk of losing cached data in case of power<br>" + 
											"failure. But it may result in slower performance.<br><br>" +
											"Write Back policy enables Write Back caching when BBU is <br>" +
                                                                            "installed and charged. It provides optimal balance between data safety and <br>" +
                                                                            "performance." +
                                                                            "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                                                        }

                                            }		
                                         }
							}
                                    }
                                }
					// Declining leaves the already-set name and skips all other changes.
					if (JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION){
								return;
				}
			}
		}
			// m_selDriveGroup was switched to the VD's group when the VD was loaded, so its block
			// size equals dg's here.
			double[] currentSizeAndUnit = KernelConstants.getSizeAndUnit(totalVDSize, m_selDriveGroup.getBlockSize());
			double finalSizeInUnits = Double.parseDouble(m_capacitySpinner.getValue() + "");
			int finalUnit = ((Integer)m_cmbBxUnits.getSelectedItem()).intValue();
			long convertedFinalSizeInBlocks = KernelConstants.getSizeInBlocks(finalSizeInUnits,  finalUnit, dg.getBlockSize());

			// If the unit changed, the current size is converted for comparison. Choosing the
			// maximum while the group has free space then gives free blocks plus the current size,
			// and with no free space an unchanged value keeps the exact current block count. If
			// the unit is the same, an unchanged value keeps the exact current blocks. Example: a
			// 2000-block VD with 500 free blocks, left at the maximum, becomes 2500 blocks.
			if (currentSizeAndUnit[1] != finalUnit)
			{
				currentSizeAndUnit[0] = KernelConstants.getSizeInSpecifiedUnit(currentSizeAndUnit[0], (int)currentSizeAndUnit[1], finalUnit, m_selDriveGroup.getBlockSize());
				currentSizeAndUnit[1] = finalUnit;
				
				if (dg.getFreeSizeInBlocks() != 0)
				{
					if (convertedFinalSizeInBlocks == KernelConstants.getSizeInBlocks(m_dMaxSizeAndUnit[0], (int)m_dMaxSizeAndUnit[1], dg.getBlockSize()))
						convertedFinalSizeInBlocks = dg.getFreeSizeInBlocks() + totalVDSize;
				}
				else
				{
					if (finalSizeInUnits == currentSizeAndUnit[0])
						convertedFinalSizeInBlocks = totalVDSize;
				}
			}
			else
			{
				if (finalSizeInUnits == currentSizeAndUnit[0])
					convertedFinalSizeInBlocks = totalVDSize;
				else if (dg.getFreeSizeInBlocks() != 0 && convertedFinalSizeInBlocks == KernelConstants.getSizeInBlocks(m_dMaxSizeAndUnit[0], (int)m_dMaxSizeAndUnit[1], dg.getBlockSize()))
						convertedFinalSizeInBlocks = dg.getFreeSizeInBlocks() + totalVDSize;			
			}

			// Size and strip size are written only when they differ; the remaining policies are
			// always written.
			if (convertedFinalSizeInBlocks != totalVDSize)
				vd.setSize(convertedFinalSizeInBlocks);

			vd.setInitState((byte)m_cmbBxInitState.getSelectedIndex());

			byte finalStripSize = ((Byte)m_cmbBxStripeSize.getSelectedItem()).byteValue();
	
			if (finalStripSize != currentStripSize)
				vd.setStripeSize(finalStripSize);

			vd.setReadPolicy(((Byte)m_cmbBxReadPolicy.getSelectedItem()).byteValue());
			vd.setWritePolicy(((Byte)m_cmbBxWritePolicy.getSelectedItem()).byteValue());
			vd.setIOPolicy(((Byte)m_cmbBxIOPolicy.getSelectedItem()).byteValue());
			vd.setAccessPolicy(((Byte)m_cmbBxAccessPolicy.getSelectedItem()).byteValue());
			vd.setDiskCachePolicy(((Byte)m_cmbBxDiskCachePolicy.getSelectedItem()).byteValue());
			//update the setting for expose vd to OS
			vd.setM_accessToRemoteOs(m_chkBxExposeVd.isSelected());

			// The group is told about the VD, along with its previous size, only when the size or
			// the strip size changed.
			if (totalVDSize != convertedFinalSizeInBlocks || currentStripSize != finalStripSize)
				dg.updateVirtualDrive(vd, totalVDSize);	
      
		        m_dgTreePanel.updateCurrentlySelectedVirtualDrive();
		}
	}
	
	class DeleteVDAction implements ActionListener
	{
		/**
		 * Returns the VD's target id to the engine, then removes the VD from its parent group and
		 * from the tree.
		 */
		public void actionPerformed(ActionEvent e)
		{
			DefaultMutableTreeNode vdNode = (DefaultMutableTreeNode)m_dgTreePanel.getDriveGroupTree().getLeadSelectionPath().getLastPathComponent();
			VirtualDrive vd = (VirtualDrive)vdNode.getUserObject();

			m_engine.returnLDTargetId(vd.getTargetId());
			
			DriveGroup vdDG = (DriveGroup)((DefaultMutableTreeNode)vdNode.getParent()).getUserObject();

			vdDG.removeVirtualDrive(vd);
			m_dgTreePanel.removeCurrentlySelectedVirtualDrive();
		}
	}
	
	class DriveGroupTreeSelectionListener implements TreeSelectionListener
	{
		/**
		 * Routes each selection to one of three form states. A drive group with room (engine and
		 * group both allow a VD) enables only Create, becomes m_selDriveGroup and refills the
		 * form. A VD enables Update and Remove and loads that VD. Anything else, including a full
		 * group, disables all three buttons and clears the form.
		 */
		public void valueChanged(TreeSelectionEvent e)
		{
			// Uses the newly selected path carried by the event, not the tree's lead selection.
			Object obj = ((DefaultMutableTreeNode)e.getPath().getLastPathComponent()).getUserObject();

			if (obj instanceof DriveGroup)
			{
				if (m_engine.canAddNewVirtualDrive() && ((DriveGroup)obj).canAddVD())
				{
					m_btnCreateVirtualDrive.setEnabled(true);
					m_btnUpdateVirtualDrive.setEnabled(false);
					m_btnRemoveVirtualDrive.setEnabled(false);
					m_selDriveGroup = (DriveGroup)obj;
					resetVDPanelToSelectedDriveGroup();
				}
				else
				{
					m_btnCreateVirtualDrive.setEnabled(false);
					m_btnUpdateVirtualDrive.setEnabled(false);
					m_btnRemoveVirtualDrive.setEnabled(false);
					resetPanel();
				}	
			}
			else if (obj instanceof VirtualDrive)
			{
				m_btnCreateVirtualDrive.setEnabled(false);
				m_btnUpdateVirtualDrive.setEnabled(true);
				m_btnRemoveVirtualDrive.setEnabled(true);
				VirtualDrive vd = (VirtualDrive)obj;
				resetVDPanelToVirtualDrive(vd);
			}
			else
			{
				m_btnRemoveVirtualDrive.setEnabled(false);
				m_btnCreateVirtualDrive.setEnabled(false);
				m_btnUpdateVirtualDrive.setEnabled(false);
				resetPanel();
			}	
		}
	}

	class UnitsChangeItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Returns while the units combo has no selection.
			if (m_cmbBxUnits.getSelectedIndex() == -1)
				return;

			int currentSelectedUnit = ((Integer)e.getItem()).intValue();
			
			// A combo selection change also reports the deselected old item. That item equals
			// m_iCurrentUnit, so it is ignored here and only the newly selected unit is processed.
			if (currentSelectedUnit == m_iCurrentUnit)
				return;

			double size = Double.parseDouble(m_capacitySpinner.getValue() + "");				
	
			// A size of zero, as set by the resets, leaves the bounds untouched.
			if (size <= 0.0)
				return;
	
			// The value and both bounds are converted into the new unit, stored with that unit,
			// and applied value first, then bounds. Example: switching from unit 3 to unit 4
			// re-expresses the value, min and max in unit 4 and tags both pairs with 4.
			double sizeInSelectedUnit = KernelConstants.getSizeInSpecifiedUnit(size, m_iCurrentUnit, currentSelectedUnit, m_selDriveGroup.getBlockSize());
			double minSizeInSelectedUnit = KernelConstants.getSizeInSpecifiedUnit(m_dMinSizeAndUnit[0], (int)m_dMinSizeAndUnit[1], currentSelectedUnit, m_selDriveGroup.getBlockSize());
			double maxSizeInSelectedUnit = KernelConstants.getSizeInSpecifiedUnit(m_dMaxSizeAndUnit[0], (int)m_dMaxSizeAndUnit[1], currentSelectedUnit, m_selDriveGroup.getBlockSize());

			m_dMinSizeAndUnit[0] = minSizeInSelectedUnit;
			m_dMaxSizeAndUnit[0] = maxSizeInSelectedUnit;
			m_dMaxSizeAndUnit[1] = currentSelectedUnit;
			m_dMinSizeAndUnit[1] = currentSelectedUnit;

			m_capacitySpinnerModel.setValue(sizeInSelectedUnit);
			m_capacitySpinnerModel.setMaximum(m_dMaxSizeAndUnit[0]);
			m_capacitySpinnerModel.setMinimum(m_dMinSizeAndUnit[0]);
			
			// Stored last, so the next change converts from this unit.
			m_iCurrentUnit = currentSelectedUnit;
		}
	}
}
