/*
 * Builds the dashboard's "Actions" box for one adapter and rebuilds it when the adapter helper
 * reports certain changes. updatePanel clears the panel and lays out one row per action in a
 * single GridBag column. Each row is either a clickable HTML anchor with mouse listeners or plain
 * underlined text. Which form a row takes depends on the full-access flag, bit 0 of the
 * config-allowed query and adapter capabilities read through the helper. The constructor builds
 * the panel once and then registers as an observer; update() rebuilds or refreshes on selected
 * notification and event codes. The inner MouseListener classes open dialogs or wizards; the
 * wizard ones fill the WizardController's shared data map, register named pages and numbered
 * transitions, then launch.
 */
package GUI.Dashboard;

import GUI.CSA.CSAConfigurationSummaryPage;
import GUI.CSA.CSADriveGroupCreationPage;
import GUI.CSA.CSAHolesUnconfigPdSelectionPage;
import GUI.CSA.CSAModeSelectionPage;
import GUI.CSA.CSAVirtualDiskCreationPage;
import GUI.ConfigFileManager;
import GUI.FirmwareDialog;
import GUI.MainFrame;
import GUI.OperationDetailPanel;
import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;
import GUI.venus.configuration.ConfigurationSummaryPage;
import GUI.venus.configuration.DriveGroupSelectionPage;
import GUI.venus.configuration.ModeSelectionPage;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroupCreationPage;
import GUI.venus.configuration.advanced.VirtualDiskCreationPage;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.configuration.simple.VirtualDriveSettingsPage;
import GUI.venus.configuration.supersizedcache.SSCConfigurationSummaryPage;
import GUI.venus.configuration.supersizedcache.SSCDriveGroupCreationPage;
import GUI.venus.configuration.supersizedcache.SSCHolesUnconfigPdSelectionPage;
import GUI.venus.configuration.supersizedcache.SSCVirtualDiskCreationPage;
import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Swing panel that observes the adapter helper; every label, listener and layout constraint is
 * created anew inside updatePanel, so no widget state survives between rebuilds.
 */
@SuppressWarnings("serial")
public class ActionsPanel extends JPanel implements Observer
{
	/**
	 * Adapter helper this panel renders for and observes; it is also read by every inner listener
	 * class when a click opens a wizard or dialog.
	 */
	private AdapterHelper m_adapHelper = null;

	/**
	 * The panel is built before registering as an observer, so the first layout never depends on a
	 * notification arriving.
	 */
	public ActionsPanel(AdapterHelper m_adapHelper) 
	{
		this.m_adapHelper = m_adapHelper;
		updatePanel();
		this.m_adapHelper.addObserver(this);
	}

	/**
	 * Sends an OperationDetails with opcode 9 and a null parameter through the adapter's
	 * fireConfigOperation, then reads the reply back from the same object as an Integer. Any
	 * exception, including a failed cast, is swallowed and yields 0. Callers test only bit 0: a
	 * reply of 3 gives 3 & 1 == 1, so configuration is allowed; a reply of 2 gives 0, so it is
	 * not.
	 */
	private int isConfigAllowed()
	{
		OperationDetails opInfo = new OperationDetails(9, null);
		int isAllowed = 0;
		try 
		{
			((SASAdapter)m_adapHelper.getDeviceObject()).fireConfigOperation(opInfo);
			isAllowed = ((Integer)opInfo.getParam()).intValue();
		} 
		catch (Exception e) 
		{
		}
		return isAllowed;
	}

	/**
	 * removeAll comes first so that repeated calls replace the rows instead of stacking
	 * duplicates. Because every label is new, listeners attached by an earlier build are dropped
	 * along with the old labels.
	 */
	public void updatePanel()
	{
		this.removeAll();
		String operationMnemonic = null;
		String strTitle = null;
		setBackground(MainFrame.BACKGROUND_COLOR);
		TitledBorder titledBorder = new TitledBorder(new LineBorder(Color.LIGHT_GRAY, 1, true),
				Resource.getString("ACTIONS_TEXT", "Actions"));
		titledBorder.setTitleColor(MainFrame.TITLE_COLOR);
		setBorder(titledBorder);
		setLayout(new BorderLayout());

		JPanel ctrlpanel = new JPanel();
		ctrlpanel.setBackground(MainFrame.BACKGROUND_COLOR);
		ctrlpanel.setLayout(new GridBagLayout());

		// One constraints object serves every row and only gridy changes between rows. Reuse works
		// because GridBagLayout keeps its own copy of the constraints when each component is
		// added.
		GridBagConstraints gbcpanels = new GridBagConstraints();
		gbcpanels.gridx = 0;
		gbcpanels.gridy = 0;
		gbcpanels.fill = GridBagConstraints.HORIZONTAL;
		gbcpanels.insets = new Insets(5, 0, 0, 5);
		gbcpanels.anchor = GridBagConstraints.NORTH;
		gbcpanels.weightx = 1;

		JLabel csaLabel = null;
		JLabel sscGo = null;
		JLabel vdGo = null;

		// When this static full-access flag is false, every row below is rendered as plain
		// underlined text with no click handling.
		boolean inLavy = VivaldiStartupDialog.mainScreen.fullAccess;

		// The virtual drive, CSA or SSC, and load-configuration rows all exist only when the
		// adapter reports a nonzero maximum LD count; the silence-alarm row below repeats the same
		// test.
		if(m_adapHelper.getAdapterInfo().getmaxLDs() != 0)
		{
			strTitle = Resource.getString("ACTION_CREATE_VD", "Create virtual drive");
			vdGo = new JLabel();
			CreateVDAction vdAction = new CreateVDAction();
			JPanel vdPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			vdPanel.setBackground(MainFrame.BACKGROUND_COLOR);
			vdPanel.add(vdGo);
			ctrlpanel.add(vdPanel, gbcpanels);

			int isConfigAllowedFlags = isConfigAllowed();
			// Only the low bit of the query result gates creation; the other bits are ignored
			// here.
			boolean bConfigAllowedOperation = (isConfigAllowedFlags & 1)==1;
			if(bConfigAllowedOperation && inLavy)
			{
				try 
				{
					// The advanced engine's canCreateConfig decides between the link form and the
					// plain form. If constructing it or calling it throws, the stack trace is
					// printed and the label keeps no text at all.
					AdvanceConfigEngine objAdvacneConfig = new AdvanceConfigEngine(m_adapHelper);
					if(objAdvacneConfig.canCreateConfig())
					{
						String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_VD"));
						operationMnemonic = mnemonics[0];
						JMenuItem rescanMenuItem = new JMenuItem(operationMnemonic);
						if(mnemonics.length == 2)
							rescanMenuItem.setMnemonic(mnemonics[1].charAt(0));

						// The href is only there for the look of a link; a JLabel does not follow
						// it, and clicks are handled by the mouse listeners attached next. The
						// disabled form uses <u> so both forms still look underlined.
						String str = "<html><body>&nbsp&nbsp&nbsp<a href=\"" + strTitle + "\">" + strTitle + "</a></body></html>";
						vdGo.setText(str);
						// Two listeners are attached: the action object opens the wizard on click,
						// and the adapter switches to a hand cursor. Swing shows a component's
						// cursor only while the pointer is over it, so no reset on exit is needed.
						vdGo.addMouseListener(vdAction);
						vdGo.addMouseListener( new MouseAdapter() 
						{
							public void mouseClicked(MouseEvent evt) 
							{
								System.out.println("inside mouse click");
							}

							public void mouseEntered(MouseEvent mouseEvent) 
							{
								Component component = mouseEvent.getComponent();
								Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
								component.setCursor(cursor);
							}
						});
					}
					else
					{
						String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
						vdGo.setText(str);
						vdGo.removeMouseListener(vdAction);
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			else
			{
				String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
				vdGo.setText(str);
				vdGo.removeMouseListener(vdAction);
			}

			//*************************** CSA Options
			if(m_adapHelper.isCSA() == true)
			{
				// The CSA row shows this mnemonic text rather than strTitle, in both its enabled
				// and disabled forms.
				operationMnemonic = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_CSA_CACHECADE"))[0];
				csaLabel = new JLabel();
				CreateCSACacheCadeAction csaAction = new CreateCSACacheCadeAction();
				JPanel csaPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				csaPanel.setBackground(MainFrame.BACKGROUND_COLOR);
				csaPanel.add(csaLabel);
				// gridy is set to 1 explicitly, so the CSA or SSC row always sits directly below
				// the virtual drive row at 0.
				gbcpanels.gridy = 1;
				ctrlpanel.add(csaPanel, gbcpanels);

				if(inLavy)
				{
					try 
					{
						// With full access, the helper's canCreateCSAEVSConfig alone decides the
						// link form; bit 0 of the config-allowed query is not consulted on this
						// branch.
						if(this.m_adapHelper.canCreateCSAEVSConfig())
						{
							String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_CSA_CACHECADE"));
							operationMnemonic = mnemonics[0];
							JMenuItem rescanMenuItem = new JMenuItem(operationMnemonic);

							if(mnemonics.length == 2)
								rescanMenuItem.setMnemonic(mnemonics[1].charAt(0));

							String str = "<html><body>&nbsp&nbsp&nbsp<a href=\"" + operationMnemonic + "\">" + operationMnemonic + "</a></body></html>";

							csaLabel.setText(str);
							csaLabel.addMouseListener(csaAction);
							csaLabel.addMouseListener( new MouseAdapter() 
							{
								public void mouseClicked(MouseEvent evt) 
								{
									System.out.println("inside mouse click");
								}

								public void mouseEntered(MouseEvent mouseEvent) 
								{
									Component component = mouseEvent.getComponent();
									Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
									component.setCursor(cursor);
								}
							});
						}
						else
						{
							String str = "<html><body>&nbsp&nbsp&nbsp<u>" + operationMnemonic + "</u></body></html>";
							csaLabel.setText(str);
							csaLabel.removeMouseListener(csaAction);
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				else
				{
					String str = "<html><body>&nbsp&nbsp&nbsp<u>" + operationMnemonic + "</u></body></html>";
					csaLabel.setText(str);
					csaLabel.removeMouseListener(vdAction);
				}
			}

			else
			{

				// Adapters that are not CSA get the SSC row in the same grid slot instead.
				gbcpanels.gridy = 1;

				strTitle = Resource.getString("ACTION_CREATE_SSCD", "Create CacheCade\u2122");
				sscGo = new JLabel();
				JPanel sscPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
				sscPanel2.setBackground(MainFrame.BACKGROUND_COLOR);
				sscPanel2.add(sscGo);
				ctrlpanel.add(sscPanel2, gbcpanels);

				CreateSSCAction sscAction = new CreateSSCAction();

				// The same query is issued a second time here rather than reusing the value read
				// for the virtual drive row.
				isConfigAllowedFlags = isConfigAllowed();
				bConfigAllowedOperation = (isConfigAllowedFlags & 1)==1;
				if(bConfigAllowedOperation && inLavy)
				{
					// Free cache space is computed in one of two unit systems. With extended SSC
					// support and config data present, it is the block count from getSizeInBlocks
					// minus the current size in blocks. Otherwise it is the plain difference of
					// the two short values; for example, max 512 and current 200 give 312, so the
					// drive check below runs.
					short maxSSCsize = m_adapHelper.getAdapterInfo().getMaxSSCsize();
					short currentSSCsize = m_adapHelper.getAdapterInfo().getcurrentSSCsize();
					boolean isSSDSelected = false;
					long freeSize = -1;
					MR_CONFIG_DATA objMR_CONFIG_DATA = ((SASAdapter) m_adapHelper.getDeviceObject()).getMrConfigData();
					if((m_adapHelper.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize())==1 && objMR_CONFIG_DATA != null) //For extended SSC size
						freeSize = KernelConstants.getSizeInBlocks(maxSSCsize, 3) - objMR_CONFIG_DATA.getCurrentSSCSizeinBlocks();
					else
						freeSize = maxSSCsize - currentSSCsize ;

					// Offer CacheCade only when there is free cache space and an unconfigured SSD
					if(maxSSCsize != 0 && freeSize > 0)
					{
						// A null or empty unconfigured-drive list leaves the row disabled.
						// Otherwise the first SSD found enables it, and the break ensures the
						// listeners are attached only once.
						PhysicalDriveHelper[] arrPDs = m_adapHelper.getUnconfiguredPhysicalDrives();
						if(arrPDs != null && arrPDs.length > 0)
						{
							for (int iCnt = 0; iCnt < arrPDs.length; iCnt++) 
							{
								if(arrPDs[iCnt].isSSDDrive())
								{
									String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_SSCD", "Create CacheCade\u2122"));
									operationMnemonic = mnemonics[0];
									JMenuItem rescanMenuItem = new JMenuItem(operationMnemonic);

									if(mnemonics.length == 2)
										rescanMenuItem.setMnemonic(mnemonics[1].charAt(0));

									String str = "<html><body>&nbsp&nbsp&nbsp<a href=\"" + strTitle + "\">" + strTitle + "</a></body></html>";

									sscGo.setText(str);
									sscGo.addMouseListener(sscAction);
									sscGo.addMouseListener( new MouseAdapter() 
									{
										public void mouseClicked(MouseEvent evt) 
										{
											System.out.println("inside mouse click");
										}

										public void mouseEntered(MouseEvent mouseEvent) 
										{
											Component component = mouseEvent.getComponent();
											Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
											component.setCursor(cursor);
										}
									});

									isSSDSelected = true;
									break;
								}
							}
							// Reached when unconfigured drives exist but none is an SSD.
							if(!isSSDSelected)
							{
								String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
								sscGo.setText(str);
								sscGo.removeMouseListener(vdAction);
							}
						}
						else
						{
							String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
							sscGo.setText(str);
							sscGo.removeMouseListener(vdAction);
						}
					}
					else
					{
						String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
						sscGo.setText(str);
						sscGo.removeMouseListener(vdAction);
					}
				}
				else
				{
					String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
					sscGo.setText(str);
					sscGo.removeMouseListener(vdAction);
				}
			}
			// set the value for the next panel			
			gbcpanels.gridy++;
			strTitle = Resource.getString("ACTION_LOAD_CONFIG", "Load configuration");
			final JLabel loadCfg = new JLabel();
			JPanel loadCfgPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        loadCfgPanel.setBackground(MainFrame.BACKGROUND_COLOR);
	        loadCfgPanel.add(loadCfg);
	        ctrlpanel.add(loadCfgPanel, gbcpanels);
	
	        LoadConfigAction loadCfgAction = new LoadConfigAction();
	        
	        // Load configuration is gated only on full access, not on the config-allowed bit or on
	        // any capability check.
	        if(!inLavy)
	        {
	        	String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
	        	loadCfg.setText(str);
	        	loadCfg.removeMouseListener(loadCfgAction);
	        }
	        else 
	        {
	        	String str = "<html><body>&nbsp&nbsp&nbsp<a href=\"" + strTitle + "\">" + strTitle + "</a></body></html>";
				loadCfg.setText(str);
				loadCfg.addMouseListener(loadCfgAction);
				loadCfg.addMouseListener( new MouseAdapter() 
				{
					public void mouseClicked(MouseEvent evt) 
					{
						System.out.println("inside mouse click");
					}

					public void mouseEntered(MouseEvent mouseEvent) 
					{
						Component component = mouseEvent.getComponent();
						Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
						component.setCursor(cursor);
					}
				});
	        }
		}

		// The firmware row is omitted entirely when OEM_TYPE equals 2561. It is enabled only with
		// full access and when the helper reports that this is not an SWR controller.
		if(VivaldiStartupDialog.OEM_TYPE != 2561)
		{
			strTitle = Resource.getString("ACTION_UPDATE_FIRMWARE", "Update firmware");
			gbcpanels.gridy++;
			JLabel updateFwLabel = new JLabel();
			JPanel updateFwPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			updateFwPanel.setBackground(MainFrame.BACKGROUND_COLOR);
			updateFwPanel.add(updateFwLabel);
			ctrlpanel.add(updateFwPanel, gbcpanels);
			if(inLavy && !m_adapHelper.isSWRController())
			{
				String str = "<html><body>&nbsp&nbsp&nbsp<a href=\"" + strTitle + "\">" + strTitle + "</a></body></html>";
				updateFwLabel.setText(str);
				updateFwLabel.addMouseListener( new MouseAdapter() 
				{
					public void mouseClicked(MouseEvent evt) 
					{
						System.out.println("inside mouse click");
						// A click constructs a FirmwareDialog for this adapter directly; the
						// disabled branch below attaches no listener at all.
						new FirmwareDialog(m_adapHelper);
					}

					public void mouseEntered(MouseEvent mouseEvent) 
					{
						Component component = mouseEvent.getComponent();
						Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
						component.setCursor(cursor);
					}
				});
			}
			else
			{
				String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
				updateFwLabel.setText(str);
			}
		}

		if(m_adapHelper.getAdapterInfo().getmaxLDs() != 0)
		{
			gbcpanels.gridy++;

			strTitle = Resource.getString("ACTION_SILENCE_ALARM", "Silence alarm");
			JLabel silenceLabel = new JLabel();
			JPanel silencePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			silencePanel.setBackground(MainFrame.BACKGROUND_COLOR);
			silencePanel.add(silenceLabel);
			ctrlpanel.add(silencePanel, gbcpanels);
			// Silence alarm needs full access and a nonzero alarmEnable property. Its click issues
			// operation code 10 through the helper with localized title and description and a null
			// parameter.
			if(inLavy && m_adapHelper.getAdapterProperties().getalarmEnable() != 0)
			{
				String str = "<html><body>&nbsp&nbsp&nbsp<a href=\"" + strTitle + "\">" + strTitle + "</a></body></html>";
				silenceLabel.setText(str);
				silenceLabel.addMouseListener( new MouseAdapter() 
				{
					public void mouseClicked(MouseEvent evt) 
					{
						OperationDetails ops = new OperationDetails(10, Resource.getString("ACTION_SILENCE_ALARM", "Silence alarm"), Resource.getString("ADAPTER_OPERATION_3_DESC", "Temporarily quiets the controller alarm for the current event"), null);
						m_adapHelper.issueOperation(ops);
					}

					public void mouseEntered(MouseEvent mouseEvent) 
					{
						Component component = mouseEvent.getComponent();
						Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
						component.setCursor(cursor);
					}
				});
			}
			else
			{
				String str = "<html><body>&nbsp&nbsp&nbsp<u>" + strTitle + "</u></body></html>";
				silenceLabel.setText(str);
			}
		}
		// Rows are added in the NORTH slot so they stay packed at the top. validate and repaint
		// are required because components were removed and added on a panel that may already be
		// showing.
		add(ctrlpanel, BorderLayout.NORTH);
		validate();
		repaint();
	}

	/**
	 * The adapter-helper branch can call updatePanel twice for one notification, once for a
	 * matching notify code and once for event code 7 or 8. Cases 7 and 8 share the rebuild, and no
	 * break is needed because it is the switch's last statement.
	 */
	public void update(Observable o, Object arg) 
	{
		NotifyObject notifyObj = (NotifyObject)arg;
		MR_EVT_DETAIL eventDetail = (MR_EVT_DETAIL)notifyObj.getNotifyObject();
		if(o instanceof AdapterHelper)
		{
			if(notifyObj.getNotifyCode() == 1056769 || notifyObj.getNotifyCode() == 1056770 ||notifyObj.getNotifyCode() == 1056772)
			{
				updatePanel();
			}
			if(eventDetail != null)
			{
				switch(eventDetail.getcode())
				{
				case 7:
				case 8:
					updatePanel();
				}
			}
		}

		// This check does not depend on which observable sent the notification. For the listed
		// event codes it refreshes the adapter's device object but does not rebuild the rows, so
		// label states change only on a later updatePanel.
		if(notifyObj.getNotifyObject() instanceof MR_EVT_DETAIL)
		{
			MR_EVT_DETAIL mrEvt = (MR_EVT_DETAIL)notifyObj.getNotifyObject();
			// Refresh the adapter on these events so its status is current
			if(mrEvt.getcode() == 65532 || mrEvt.getcode() == 65533 ||
					mrEvt.getcode() == 65534 || mrEvt.getcode() == 65535 ||
					mrEvt.getcode() == 65526 || mrEvt.getcode() == 65525 ||
					mrEvt.getcode() == 65523 || mrEvt.getcode() == 65522)
			{
				try {
					((SASAdapter)m_adapHelper.getDeviceObject()).refresh();
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
				this.validate();
				this.repaint();
			}
		}
	}

	/**
	 * Opens a modal dialog around an OperationDetailPanel for opcode 3, with a Boolean true
	 * parameter. The OK button closes the dialog in every case and issues the operation only
	 * through the branch below.
	 */
	class UpdateFirmwareAction implements MouseListener 
	{
		public void mouseClicked(MouseEvent evt) 
		{

			final VivaldiBaseDialog jdlg = new VivaldiBaseDialog();

			JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
			jdlg.setTitle(Resource.getResourceMnemonic(Resource.getString("ADAPTER_OPERATION_4", "Load Firmware"))[0]);

			final OperationDetails tempDetail = new OperationDetails(3, "Update Controller Firmware", "Updates controller firmware with a specified firmware image", Boolean.valueOf(true));
			final OperationDetailPanel opDetailPanel = new OperationDetailPanel(tempDetail, m_adapHelper);

			jdlg.getContentPane().add(opDetailPanel, BorderLayout.CENTER);

			String mnemonics[] = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
			JButton okBtn = new JButton(mnemonics[0]);
			okBtn.setToolTipText(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
			if(mnemonics.length == 2)
				okBtn.setMnemonic(mnemonics[1].charAt(0));

			okBtn.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent arg0)
				{
					// When the opcode equals 18153472, readiness is checked but nothing is issued.
					// Otherwise the operation is issued only if the panel is ready and the helper
					// allows that opcode.
					if(tempDetail.getOpcode() == 18153472)
					{
						opDetailPanel.isReady();
					}
					else
					{
						if(opDetailPanel.isReady())
						{
							if(m_adapHelper.isOperationAllowed(tempDetail.getOpcode()))
								m_adapHelper.issueOperation(tempDetail);
						}
					}
					jdlg.dispose();
				}
			});
			panel.add(okBtn);

			mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Go"));
			JButton cancelBtn = new JButton(mnemonics[0]);
			cancelBtn.setToolTipText(Resource.getString("BUTTON_CANCEL_TEXT", "Go"));
			if(mnemonics.length == 2)
				cancelBtn.setMnemonic(mnemonics[1].charAt(0));

			cancelBtn.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent arg0) 
				{
					// Asks for confirmation in a dialog parented to the wizard dialog. Yes
					// disposes both dialogs, No disposes only the question, and any non-Integer
					// answer leaves the wizard dialog open.
					JOptionPane jop = new JOptionPane(Resource.getString("CONFIG_CANCEL_MSG", "Are you sure you want to close this wizard?"), JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
					JDialog dialog = jop.createDialog(jdlg, jdlg.getTitle());
					dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
					dialog.setVisible(true);
					Object ans = jop.getValue();
					if(ans instanceof Integer)
					{
						if(((Integer)ans).intValue() == JOptionPane.YES_OPTION)
						{
							dialog.dispose();
							jdlg.dispose();
						}
						else
							dialog.dispose();
					}
				}
			});
			panel.add(cancelBtn);

			jdlg.getContentPane().add(panel, BorderLayout.SOUTH);
			jdlg.setResizable(false);
			// Modality must be set before setVisible so that the call blocks until the dialog is
			// disposed. pack runs before centering so the dialog's size is known when it is
			// positioned.
			jdlg.setModal(true);
			jdlg.pack();
			GUIUtils.centerDialogOnScreen(jdlg);
			jdlg.setVisible(true);
		}

		public void mouseEntered(MouseEvent evt) {
		}

		public void mouseExited(MouseEvent evt) {
		}

		public void mousePressed(MouseEvent evt) {
		}

		public void mouseReleased(MouseEvent evt) {
		}
	}

	/**
	 * Loads a configuration through ConfigFileManager for this adapter. Only a false result is
	 * reported, as a failure message box; success shows nothing here.
	 */
	class LoadConfigAction implements MouseListener 
	{
		public void mouseClicked(MouseEvent evt) 
		{
			ConfigFileManager configFileManager = new ConfigFileManager(m_adapHelper); 			
			if(! configFileManager.loadConfig())
			{
				new CustomMsgBox(Resource.getString("MSG_FAIL_ADD_CONFIG", "Add configuration failed"));
			}
		}

		public void mouseEntered(MouseEvent evt) {
		}

		public void mouseExited(MouseEvent evt) {
		}

		public void mousePressed(MouseEvent evt) {
		}

		public void mouseReleased(MouseEvent evt) {
		}
	}

	/**
	 * Launches the SSC wizard. The adapter helper and a fresh advanced engine are put into the
	 * controller's data map under string keys before launch, so the pages can find them. Page
	 * transitions are keyed by page name plus an integer outcome.
	 */
	class CreateSSCAction implements MouseListener 
	{
		public void mouseClicked(MouseEvent evt) 
		{
			try {

				// Creating the "Wizard Controller" object
				WizardController wizardController = new WizardController();
				HashMap hs = wizardController.getWizardData();

				hs.put("AdapterHelper",m_adapHelper);
				hs.put("AdvanceConfigEngine",new AdvanceConfigEngine(m_adapHelper));

				// Adding the wizard page names
				wizardController.addPage(SSCHolesUnconfigPdSelectionPage.class.getName(), "SSCHolesUnconfigPdSelectionPage");
				wizardController.addPage(SSCDriveGroupCreationPage.class.getName(), "SSCDriveGroupCreationPage");
				wizardController.addPage(SSCVirtualDiskCreationPage.class.getName(), "SSCVirtualDiskCreationPage");
				wizardController.addPage(SSCConfigurationSummaryPage.class.getName(), "SSCConfigurationSummaryPage");

				// The wizard starts at drive group creation; from there outcome 0 leads to virtual
				// disk creation and then to the summary.
				wizardController.setFirstPage("SSCDriveGroupCreationPage");

				// Specify the page transitions
				wizardController.addPageTransition("SSCHolesUnconfigPdSelectionPage", 2, "SSCVirtualDiskCreationPage");
				wizardController.addPageTransition("SSCHolesUnconfigPdSelectionPage", 3, "SSCDriveGroupCreationPage");

				wizardController.addPageTransition("SSCDriveGroupCreationPage", 0, "SSCVirtualDiskCreationPage");
				wizardController.addPageTransition("SSCVirtualDiskCreationPage", 0, "SSCConfigurationSummaryPage");

				// Both catch blocks below only print the stack trace, so a failed launch leaves
				// the dashboard unchanged.
				wizardController.launchWizard();
			}
			catch(WizardNavigationException ex) {
				ex.printStackTrace();
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}

		public void mouseEntered(MouseEvent evt) {
		}

		public void mouseExited(MouseEvent evt) {
		}

		public void mousePressed(MouseEvent evt) {
		}

		public void mouseReleased(MouseEvent evt) {
		}
	}

	/**
	 * Launches the CSA wizard. It fills the shared data map as the SSC wizard does and registers
	 * five pages under their class names.
	 */
	class CreateCSACacheCadeAction implements MouseListener
	{
		public void mouseClicked(MouseEvent evt) 
		{
			try {
				// Creating the "Wizard Controller" object
				WizardController wizardController = new WizardController();
				HashMap hs = wizardController.getWizardData();

				hs.put("AdapterHelper",m_adapHelper);
				hs.put("AdvanceConfigEngine",new AdvanceConfigEngine(m_adapHelper));

				wizardController.addPage(CSAModeSelectionPage.class.getName(), "CSAModeSelectionPage");
				wizardController.addPage(CSAHolesUnconfigPdSelectionPage.class.getName(), "CSAHolesUnconfigPdSelectionPage");
				wizardController.addPage(CSADriveGroupCreationPage.class.getName(), "CSADriveGroupCreationPage");
				wizardController.addPage(CSAVirtualDiskCreationPage.class.getName(), "CSAVirtualDiskCreationPage");
				wizardController.addPage(CSAConfigurationSummaryPage.class.getName(), "CSAConfigurationSummaryPage");
				// Drive group creation is the default start page. It is replaced by mode selection
				// only if the capability read below succeeds and reports nonzero; if reading it
				// throws, the default start is kept.
				wizardController.setFirstPage("CSADriveGroupCreationPage");
				
				try
				{
					// Start with mode selection when data drives on the cache array are supported
					if(m_adapHelper.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportDataLDonSSCArray() != 0)
					{
						wizardController.setFirstPage("CSAModeSelectionPage");
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				
				// From mode selection, outcomes 0 and 3 go to drive group creation and outcomes 1
				// and 2 go to hole and unconfigured drive selection. That page leads to virtual
				// disk creation on 0 or back to drive group creation on 1.
				wizardController.addPageTransition("CSAModeSelectionPage", 0, "CSADriveGroupCreationPage");
				wizardController.addPageTransition("CSAModeSelectionPage", 1, "CSAHolesUnconfigPdSelectionPage");
				wizardController.addPageTransition("CSAModeSelectionPage", 2, "CSAHolesUnconfigPdSelectionPage");
				wizardController.addPageTransition("CSAModeSelectionPage", 3, "CSADriveGroupCreationPage");

				wizardController.addPageTransition("CSAHolesUnconfigPdSelectionPage", 0, "CSAVirtualDiskCreationPage");
				wizardController.addPageTransition("CSAHolesUnconfigPdSelectionPage", 1, "CSADriveGroupCreationPage");

				wizardController.addPageTransition("CSADriveGroupCreationPage", 0, "CSAVirtualDiskCreationPage");

				wizardController.addPageTransition("CSAVirtualDiskCreationPage", 0, "CSAConfigurationSummaryPage");

				wizardController.launchWizard();
			}
			catch(WizardNavigationException ex) {
				ex.printStackTrace();
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}

		public void mouseEntered(MouseEvent evt) {
		}

		public void mouseExited(MouseEvent evt) {
		}

		public void mousePressed(MouseEvent evt) {
		}

		public void mouseReleased(MouseEvent evt) {
		}
	}

	/**
	 * Runs a final LD-count check before opening the virtual drive wizard. A count of 64 or more
	 * blocks the wizard only when the helper reports extended LD support; for example, 64 without
	 * that support still proceeds.
	 */
	class CreateVDAction implements MouseListener 
	{
		public void mouseClicked(MouseEvent evt) 
		{
			try {

				SASAdapter sasAdapObj = (SASAdapter)m_adapHelper.getDeviceObject();
				AdvanceConfigEngine objAdvanceConfig = new AdvanceConfigEngine(m_adapHelper);
				boolean isAllowed = true;
				//last check before going inside the wizard.
				int max_LD_Supported = sasAdapObj.readLDCount(); 
				if((max_LD_Supported >= 64 ) && m_adapHelper.supportMaxExtLDs())
				{
					JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
							Resource.getString("MAX_ALLOWED_VD_LIMIT_DESC", "The maximum limit of 64 drives has been reached in the MegaRAID Storage Manager software.\nTo create additional drives, log on to other MegaRAID utilities."), 
							Resource.getString("MAX_ALLOWED_VD_LIMIT", "Maximum allowed virtual drives limit reached"), 
							JOptionPane.OK_OPTION);
					isAllowed = false;
				}
				if( isAllowed )
				{
					SimpleConfigEngine simpleConfigEngine = new SimpleConfigEngine(m_adapHelper);
					// Creating the "Wizard Controller" object
					WizardController wizardController = new WizardController();
					HashMap hs = wizardController.getWizardData();

					// The map holds both the simple and the advanced engine, so pages on either
					// path of the wizard can find theirs under these string keys.
					hs.put("isSimpleAllowed",true);
					hs.put("SimpleConfigEngine",simpleConfigEngine);
					hs.put("AdapterHelper",m_adapHelper);
					hs.put("WarningDialogTitle", Resource.getString("CONFIG_CONFIRMATION_TITLE", "Create virtual Drive - Confirmation"));
					hs.put("AdvanceConfigEngine",objAdvanceConfig);

					wizardController.addPage(ModeSelectionPage.class.getName(), "ModeSelectionPage");
					wizardController.addPage(DriveGroupSelectionPage.class.getName(), "DriveGroupSelectionPage");
					wizardController.addPage(VirtualDriveSettingsPage.class.getName(), "VirtualDriveSettingsPage");
					// The two advanced pages are registered under alias names that differ from
					// their class names; the transitions below must use these aliases.
					wizardController.addPage(DriveGroupCreationPage.class.getName(), "AdvanceDGCreationPage");
					wizardController.addPage(VirtualDiskCreationPage.class.getName(), "AdvanceVDCreationPage");          
					wizardController.addPage(ConfigurationSummaryPage.class.getName(), "ConfigurationSummaryPage");

					wizardController.setFirstPage("ModeSelectionPage");

					// From mode selection, outcome 0 leads to drive group selection, 1 to virtual
					// drive settings and 2 to the advanced drive group page. The simple and
					// advanced paths then converge on the configuration summary.
					wizardController.addPageTransition("ModeSelectionPage", 0, "DriveGroupSelectionPage");
					wizardController.addPageTransition("ModeSelectionPage", 1, "VirtualDriveSettingsPage");

					wizardController.addPageTransition("DriveGroupSelectionPage", 0, "ConfigurationSummaryPage");
					wizardController.addPageTransition("DriveGroupSelectionPage", 1, "VirtualDriveSettingsPage");

					wizardController.addPageTransition("VirtualDriveSettingsPage", 0, "ConfigurationSummaryPage");

					wizardController.addPageTransition("ModeSelectionPage", 2, "AdvanceDGCreationPage");
					wizardController.addPageTransition("DriveGroupSelectionPage", 2, "AdvanceVDCreationPage");
					wizardController.addPageTransition("DriveGroupSelectionPage", 3, "AdvanceDGCreationPage");
					wizardController.addPageTransition("AdvanceDGCreationPage", 0, "AdvanceVDCreationPage");
					wizardController.addPageTransition("AdvanceVDCreationPage", 0, "ConfigurationSummaryPage"); 

					// starting the wizard
					wizardController.launchWizard();
				}
			}
			catch(WizardNavigationException ex) {
				ex.printStackTrace();
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}

		public void mouseEntered(MouseEvent evt) {
		}

		public void mouseExited(MouseEvent evt) {
		}

		public void mousePressed(MouseEvent evt) {
		}

		public void mouseReleased(MouseEvent evt) {
		}
	}	
}
