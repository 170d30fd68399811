/*
 * Keeps the toolbar operation ids the user has chosen, persists them as a semicolon-separated list
 * under one property in msm.properties, and provides the dialog used to edit that choice. All
 * state is static: one list model per category (controller and group) holds the chosen labels, and
 * the dialog shows one category at a time through the shared full and added lists, which
 * updateGrpButtons and updateAdpButtons refill. updateAddedOperations loads the saved ids into
 * addedToolButtons and the category models; the dialog's OK button writes the models back through
 * updatePropertyFile and then asks MainFrame to rebuild the toolbar. Ids and labels are converted
 * through toolBarButtonMap in both directions.
 */
package GUI;

import Utils.PropertiesFileHandler;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ToolBarHandler implements ActionListener
{
    /**
     * Every id in these category arrays needs an entry in toolBarButtonMap, because the dialog
     * only ever handles the label for each id.
     */
    public static final int[] toolBarAdpOperations = 
		{
			1100
		};
    public static final int[] toolBarMainOperations=
		{
			1003,3000
		};
	public static final int[] toolBarGrpOperations = 
		{
			1002,1001,
			1123
		};
	public static final int alwaysEnabledOperations = 1002;
	/**
	 * Ids of the buttons to show, in saved order; after a save, the controller ids come first and
	 * the group ids follow.
	 */
	private static ArrayList<Integer> addedToolButtons = new ArrayList<Integer>();
	//Group node name
	public static final String GRPNAME   = "Group Operations";
	public static final String CONTROLLERNAME = "Controller";
	/**
	 * These strings are also compared as literals in actionPerformed, so the constants and those
	 * literals must stay equal.
	 */
	private static final String[] mainOperations = {GRPNAME,CONTROLLERNAME};
	private static VivaldiBaseDialog optionsDialog = null;
	private static PropertiesFileHandler m_fileHandle = null; 

	private static final String ADDEDOPERPROPERTY = "ADDEDOPERATIONS";
	public static final String SERVERSTR = Resource.getString("SERVER_TEXT","Servers");
	public static final String REFRESHSTR = Resource.getString("BBU_OPERATION_REFRESH","Refresh");
	public static final String PROGRESSSTR = Resource.getString("GRP_SHOWPROGRESS_TITLE","Show Progress");
	public static final String EXITSTR = Resource.getString("MENU_EXIT_TEXT","Exit");
	public static final String CREATEVDSTR = Resource.getString("BUTTON_CREATE_VD","Create VD");
	public static final String HELPSTR = Resource.getString("MENU_HELP_TEXT","Help");
	
	public static final String SERVERIMAGE = "SERVERIMAGE";
	public static final String REFRESHIMAGE = "REFRESHIMAGE";
	public static final String PROGRESSIMAGE = "PROGRESSIMAGE";
	public static final String CREATEVDIMAGE = "CREATEVDIMAGE";
	public static final String EXITIMAGE = "EXITIMAGE";
	public static final String HELPIMAGE = "HELPIMAGE";
	public static final String SEPARATORIMAGE = "SEPARATORIMAGE";
	
	private static DefaultListModel fullListModel = new DefaultListModel();
	private static DefaultListModel addedGrpListModel = new DefaultListModel();
	private static DefaultListModel addedAdpListModel = new DefaultListModel();
	private static DefaultListModel addedListModel = new DefaultListModel();

	private static JList fullList = new JList(fullListModel); // Complete tool bar
	private static JList mainList = new JList(mainOperations); // Group and controller names
	private static JList addedList = new JList(addedListModel); // Already added toolbar buttons

	private static final String ADDCMD    		= "ADDCMD";
	private static final String REMOVECMD 		= "REMOVECMD";
	private static final String GOCMD     = "GOCMD";
	/**
	 * One shared instance serves as the listener for the list and the buttons of every dialog
	 * built here.
	 */
	private static ToolBarHandler handleObj = new ToolBarHandler();
	
	public static ArrayList<String> toAddList = new ArrayList<String>();
	public static String addedToolButtonStr;
	/**
	 * -1 is mapped to the separator icon below; getToolBarButtonId also returns -1 for a label it
	 * cannot find.
	 */
	public static int SEPARATOR = -1;
	
	public static HashMap<Integer,String> toolBarButtonMap = new HashMap<Integer,String>();
	public static HashMap<Integer,String> toolBarButtonIconMap = new HashMap<Integer,String>();
	
	// Labels and icon keys of the toolbar buttons, by operation id
	static
	{
		toolBarButtonMap.put(new Integer(1002),SERVERSTR);
		toolBarButtonMap.put(new Integer(1123),PROGRESSSTR);
		toolBarButtonMap.put(new Integer(1001),REFRESHSTR);
		toolBarButtonMap.put(new Integer(1100),CREATEVDSTR);
		toolBarButtonMap.put(new Integer(1003),EXITSTR);
		toolBarButtonMap.put(new Integer(3000),HELPSTR);
		 
		toolBarButtonIconMap.put(new Integer(1002),SERVERIMAGE);
		toolBarButtonIconMap.put(new Integer(1123),PROGRESSIMAGE);
		toolBarButtonIconMap.put(new Integer(1001),REFRESHIMAGE);
		toolBarButtonIconMap.put(new Integer(1100),CREATEVDIMAGE);
		toolBarButtonIconMap.put(new Integer(1003),EXITIMAGE);
		toolBarButtonIconMap.put(new Integer(3000),HELPIMAGE);
		toolBarButtonIconMap.put(new Integer(ToolBarHandler.SEPARATOR),SEPARATORIMAGE);	
	}
	
	public static void main(String[] args)
	{
		JDialog dialog = new ToolBarHandler().getToolBarOptionsDialog();
		dialog.setVisible(true);
	}
	
	public static int[] getToolBarAdpOperations() 	
	{       
			return toolBarAdpOperations;       
	}   
	public static int[] getToolBarMainOperations() 	
	{       
			return toolBarMainOperations;       
	}

	public static int[] getToolBarGrpOperations() 	
	{       
			return toolBarGrpOperations;       
	}
	
	public static ArrayList<Integer> getAddedToolButtons()
	{
		return addedToolButtons;
	}
	
	public static void appendToolBarButton( int r_btnId)
	{
		// Duplicates are kept, and removeToolBarButton drops only the first matching id.
		addedToolButtons.add(new Integer(r_btnId));
	}

	public static void removeToolBarButton( int r_btnId)
	{
		addedToolButtons.remove(new Integer(r_btnId));
	}

	
	/**
	 * Builds an icon button whose action command routes its click; the operation id argument is
	 * not read here.
	 */
	public static JButton createToolBarButton(int r_OperId, String r_imgFileName, String r_actionCommand, String r_tooltipName, boolean r_enable, boolean r_requestFocusEnabled)	
	{
		JButton theTBbutton	= new JButton();
		theTBbutton.setIcon(Resource.getImage(r_imgFileName));
		theTBbutton.setActionCommand(r_actionCommand);
		theTBbutton.setToolTipText(r_tooltipName);
		theTBbutton.setEnabled(r_enable);
		theTBbutton.setFocusable(r_requestFocusEnabled);
		return theTBbutton;
	}

	public static JButton createToolBarButton(String r_imgFileName, boolean r_enable, boolean r_requestFocusEnabled)	
	{
		JButton theTBbutton	= new JButton();
		theTBbutton.setIcon(Resource.getImage(r_imgFileName));
		theTBbutton.setEnabled(r_enable);
		theTBbutton.setFocusable(r_requestFocusEnabled);
		return theTBbutton;
	}

	public JDialog getToolBarOptionsDialog()
	{
		optionsDialog = new VivaldiBaseDialog();
		JPanel jp = new JPanel();
		jp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(5,5,5,5)));
		GridBagConstraints gbc;
		jp.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		// Main Menu
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx=0;
		gbc.gridy=0;
		// The two lists span four rows, so the Add and Remove buttons placed at rows 2 and 3 sit
		// between them, level with the lower half.
		gbc.gridheight=4;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		mainList.setBorder(BorderFactory.createEtchedBorder());
		mainList.addListSelectionListener(new ListListener(handleObj));
		
		JScrollPane listPane = new JScrollPane(mainList);
		// Selecting after the listener is registered lets it see the initial choice of Group
		// Operations.
		mainList.setSelectedIndex(0);
		jp.add(listPane,gbc);
		
		// Full menu list
		gbc.gridx++;
		fullList.setBorder(BorderFactory.createEtchedBorder());
		jp.add(new JScrollPane(fullList),gbc);
		
		// Sub menu lists
		gbc.gridx++;
		gbc.gridy=2;
		gbc.gridheight=1;
		JButton addButton = new JButton(Resource.getString("BUTTON_ADD_DSC","Add"));
		addButton.setActionCommand(ADDCMD);
		addButton.addActionListener(handleObj);
		jp.add(addButton,gbc);
		gbc.gridy++;
		gbc.gridheight=1;
		JButton removeButton = new JButton(Resource.getString("BUTTON_REMOVE_DSC","Remove"));
		removeButton.setActionCommand(REMOVECMD);
		removeButton.addActionListener(handleObj);
		jp.add(removeButton,gbc);
		gbc.gridx++;
		gbc.gridy=0;
		gbc.gridheight=4;
		addedList.setBorder(BorderFactory.createEtchedBorder());
		jp.add(new JScrollPane(addedList),gbc);
		// Add this to option dialog
		optionsDialog.add(jp,BorderLayout.CENTER);
		
		// Now add ok and cancel buttons
		JPanel bp = new JPanel(new FlowLayout(FlowLayout.CENTER));
		String[] str = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT","OK"));
		JButton okbuttonitem = new JButton(str[0]);
		okbuttonitem.setToolTipText(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		if(str.length==2)
			okbuttonitem.setMnemonic(str[1].charAt(0));
		okbuttonitem.addActionListener(handleObj); 
		okbuttonitem.setActionCommand(GOCMD);
		bp.add(okbuttonitem);
 
		String[] str1 = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT","Go"));
		JButton cancelbuttonitem = new JButton(str1[0]);
		cancelbuttonitem.setToolTipText(Resource.getString("BUTTON_CANCEL_TEXT", "Go"));
		if(str1.length==2)
			cancelbuttonitem.setMnemonic(str1[1].charAt(0));
		
		cancelbuttonitem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// Only a YES answer closes the options dialog; any result that is not an Integer,
				// as when the window is closed, skips both branches.
				JOptionPane op = new JOptionPane(Resource.getString("CONFIG_CANCEL_MSG", "Are you sure you want to close this wizard?"),JOptionPane.QUESTION_MESSAGE,JOptionPane.YES_NO_OPTION);
				JDialog dialog = op.createDialog(optionsDialog,optionsDialog.getTitle());
				Toolkit tk = Toolkit.getDefaultToolkit();
				Image img = tk.getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png"));
				dialog.setIconImage(img);
				dialog.setVisible(true);
				Object value = op.getValue();
				if(value instanceof Integer)
				{
					if (((Integer)value).intValue() == JOptionPane.YES_OPTION)
					{
						dialog.dispose();
						optionsDialog.dispose();
					}
					else
						dialog.dispose();
				}
			}
		});
		bp.add(cancelbuttonitem);
		
		// Add ok cancel panel
		optionsDialog.add(bp,BorderLayout.SOUTH);
		
		optionsDialog.pack();
		optionsDialog.setTitle(Resource.getString("TOOL_BAR_TITLE", "ToolBar options"));
		return optionsDialog;
	}
	
	/**
	 * Created lazily on first use and then reused for every read and write of the property.
	 */
	private static PropertiesFileHandler getPropertyFileHandler()
	{
		if(m_fileHandle == null)
		{
			m_fileHandle = new PropertiesFileHandler("msm.properties");
			return m_fileHandle;
		}
		else
			return m_fileHandle;
	}

	public static void updateAddedOperations()
	{
		// Cleared first so that reloading does not append the saved ids a second time; for example
		// "1100;1001;" yields [1100, 1001], with Create VD in the controller model and Refresh in
		// the group model.
		addedToolButtons.clear();
		loadCategoryModels();
		String ret = getPropertyFileHandler().getProperty(ADDEDOPERPROPERTY);
		if(ret != null)
		{
			String val = null;
			StringTokenizer st = new StringTokenizer(ret,";");
			while(st.hasMoreTokens())
			{
				val = st.nextToken();
				// A token that fails to parse keeps -1, the same value as SEPARATOR.
				int id=-1;
				try
				{
					id = Integer.parseInt(val);
				}
				catch(Exception ee)
				{
					System.out.println("Got execption in ToolBarHandler in converting string to int");
				}
				appendToolBarButton(new Integer(id));
			}
		}
	}
	
	/**
	 * Fills the category models from the stored property, so that they start from the saved buttons.
	 */
	private static void loadCategoryModels()
	{
		addedAdpListModel.clear();
		addedGrpListModel.clear();
		String ret = getPropertyFileHandler().getProperty(ADDEDOPERPROPERTY);
		if(ret == null)
			return;
		StringTokenizer st = new StringTokenizer(ret,";");
		while(st.hasMoreTokens())
		{
			String val = st.nextToken();
			// Tokens are matched by their exact decimal text and checked against the model first,
			// so an id saved twice shows up only once in a category.
			for(int adp : toolBarAdpOperations)
				if(String.valueOf(adp).equals(val) && !addedAdpListModel.contains(getToolBarButtonName(adp)))
					addedAdpListModel.addElement(getToolBarButtonName(adp));
			for(int grp : toolBarGrpOperations)
				if(String.valueOf(grp).equals(val) && !addedGrpListModel.contains(getToolBarButtonName(grp)))
					addedGrpListModel.addElement(getToolBarButtonName(grp));
		}
	}

	/**
	 * The models hold display labels rather than ids, so adding and removing both go through the
	 * label lookup.
	 */
	private void appendItem(DefaultListModel listModel, int id)
	{
		listModel.addElement(getToolBarButtonName(id));	
	}

	private void removeItem(DefaultListModel listModel, int id)
	{
		listModel.removeElement(getToolBarButtonName(id));
	}	

	
	/**
	 * Splits the group ids between the two shared lists by whether their label is already in the
	 * group model, keeping the order of the id array.
	 */
	public void updateGrpButtons()
	{
		fullListModel.clear();
		addedListModel.clear();
		for(int i=0;i<ToolBarHandler.toolBarGrpOperations.length;i++)
		{
			String grpName = getToolBarButtonName(ToolBarHandler.toolBarGrpOperations[i]);
			if(addedGrpListModel.contains(grpName))
				addedListModel.addElement(grpName);
			else
				fullListModel.addElement(grpName);		 
		}
	}
	
	public void updateAdpButtons()
	{
		addedListModel.clear();
		fullListModel.clear();
		for(int i=0;i<toolBarAdpOperations.length;i++)
		{
			String grpName = getToolBarButtonName(toolBarAdpOperations[i]);
			if(addedAdpListModel.contains(grpName))
				addedListModel.addElement(grpName);
			else
				fullListModel.addElement(grpName);
		}
	}
	
	public void actionPerformed(ActionEvent  arg0) 
	{
		// Add moves each selected label out of the full list and into the added list, and also
		// records it in the model of the category selected in the main list.
		if(arg0.getActionCommand().equals(ADDCMD))
		{
			Object[] str = fullList.getSelectedValues();
			for(int i = 0; i < str.length; i++)
			{
				Integer id = getToolBarButtonId((String)str[i]);
				if(mainList.getSelectedValue().equals("Controller"))
					appendItem(addedAdpListModel,id);
				else if(mainList.getSelectedValue().equals("Group Operations"))
					appendItem(addedGrpListModel,id);
					
					// These two steps run for every selected value, whichever category matched
					// above.
					appendItem(addedListModel,id);
					removeItem(fullListModel,id);
			}
		}
		else if(arg0.getActionCommand().equals(REMOVECMD))
		{
			Object[] str = addedList.getSelectedValues();
			for(int i = 0; i < str.length; i++)
			{
				Integer id = getToolBarButtonId((String)str[i]);
				// Remove reverses Add: the label goes back to the full list and leaves both the
				// category model and the added list.
				appendItem(fullListModel,id);
				if(mainList.getSelectedValue().equals("Controller"))
					removeItem(addedAdpListModel,id);
				else if(mainList.getSelectedValue().equals("Group Operations"))
					removeItem(addedGrpListModel,id);
					
				removeItem(addedListModel,id);
			}
		}
		else if(arg0.getActionCommand().equals(GOCMD))//GO Command
		{
			// Saving comes first because it also rebuilds addedToolButtons, which the toolbar
			// update then reads.
			updatePropertyFile();
			optionsDialog.dispose();
			//Update the toolbar
			MainFrame.updateToolBar();
		}
	}
	
	public void updatePropertyFile()
	{
		// Rebuilds the stored string from controller labels first, then group labels, each
		// followed by ";"; for example Create VD, then Servers and Refresh, gives
		// "1100;1002;1001;". Empty models store no tokens, so a reload adds no buttons.
		addedToolButtons.clear();
		String ret = "";
		for(int i=0;i<addedAdpListModel.size();i++)
		{
			Integer id = getToolBarButtonId((String)addedAdpListModel.get(i));
			ret += id +";";
			addedToolButtons.add(id);
		}
		for(int i=0;i<addedGrpListModel.size();i++)
		{
			 Integer id=getToolBarButtonId((String)addedGrpListModel.get(i));
			 ret += id +";";
			 addedToolButtons.add(id);
		}
		if(ret != null)
			getPropertyFileHandler().setProperty(ADDEDOPERPROPERTY,ret);
	}

	public static Integer  getToolBarButtonId(String r_buttonStr)
	{
		// Scans the map values for an exact label match, so labels must be distinct; a label with
		// no match, or one that getResourceMnemonic changed when it was listed, gives -1.
		Integer returnInt= -1;
		Set set = toolBarButtonMap.entrySet();
		Iterator i = set.iterator();
		while(i.hasNext())
		{
			Map.Entry me = (Map.Entry)i.next();
			if((me.getValue()).equals(r_buttonStr))
				return (Integer)me.getKey();
		}
		return returnInt;
	}

	public static String getToolBarButtonName(int r_button)
	{
		// Returns part [0] of getResourceMnemonic, the same form the dialog lists use.
		return Resource.getResourceMnemonic(toolBarButtonMap.get(new Integer(r_button)))[0];
	}

	public static String getToolBarButtonIconStr(int r_buttonId)
	{
		// Gives null for an id with no icon entry; -1 gives the separator key.
		return toolBarButtonIconMap.get(new Integer(r_buttonId));
	}

}
