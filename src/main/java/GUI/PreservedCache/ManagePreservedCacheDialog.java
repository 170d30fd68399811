/*
 * Builds and shows a modal dialog from its constructor, listing the controller's logical drives
 * that report a nonzero pinned cache state. When no such drive exists, it shows a message and
 * disposes without ever becoming visible. Otherwise it observes the adapter helper while open and
 * refills the list on each notification, closing itself once the list is empty. Discarding runs
 * two confirmations in order, ConfirmDiscardDialog and then DeleteOfflineVirtualDrives, before the
 * operation is issued on each chosen drive.
 */
package GUI.PreservedCache;

import GUI.MainFrame;
import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * "Manage Preserved Cache": lists the virtual drives of the controller for which preserved
 * (pinned) cache is held and discards the cache of the chosen ones. The discard is confirmed with
 * ConfirmDiscardDialog, which warns when a foreign configuration is present that the cache may
 * belong to. The preserved cache of an offline virtual drive can only be discarded by deleting
 * the drive, which DeleteOfflineVirtualDrives asks for; the drives are then deleted.
 */
public class ManagePreservedCacheDialog extends VivaldiBaseDialog implements Observer
{
	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the logical drives and is the observable whose notifications trigger a refill; the
	 * dialog is registered with it only between the empty check and the window closing.
	 */
	private AdapterHelper m_adapterHelper;
	/**
	 * Holds the LogicalDriveHelper objects themselves, so selected values can be cast back to
	 * drives; the JList's default renderer shows each by its string form.
	 */
	private DefaultListModel m_pinnedVDsModel = new DefaultListModel();
	private JList m_pinnedVDsList;
	private JButton m_discardButton;

	public ManagePreservedCacheDialog(AdapterHelper adapterHelper)
	{
		m_adapterHelper = adapterHelper;
		buildUI();
	}

	private void buildUI()
	{
		setTitle(Resource.getString("TITLE_MANAGE_PRESERVED_CACHE", "Manage Preserved Cache"));

		JPanel container = new JPanel(new GridBagLayout());
		container.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(0, 0, 10, 0);
		container.add(new JLabel(Resource.getString("PRESERVED_CACHE_TEXT",
				"<html>The controller has preserved the cache of the following virtual drives.<br>"
				+ "Select the virtual drives whose preserved cache you want to discard.</html>")), gc);

		m_pinnedVDsList = new JList(m_pinnedVDsModel);
		m_pinnedVDsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_pinnedVDsList.setVisibleRowCount(6);
		String[] strResource = Resource.getResourceMnemonic(Resource.getString("PRESERVED_CACHE_VDS_LABEL", "(V)irtual drives:"));
		JLabel listLabel = new JLabel(strResource[0]);
		if (strResource.length == 2)
			listLabel.setDisplayedMnemonic(strResource[1].charAt(0));
		listLabel.setLabelFor(m_pinnedVDsList);
		gc.gridy++;
		gc.insets = new Insets(0, 0, 2, 0);
		container.add(listLabel, gc);
		JScrollPane scroll = new JScrollPane(m_pinnedVDsList);
		scroll.setPreferredSize(new Dimension(
				380 * MainFrame.SCREEN_SIZE.width / 1024,
				120 * MainFrame.SCREEN_SIZE.height / 768));
		gc.gridy++;
		container.add(scroll, gc);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_DISCARD_CACHE_TEXT", "(D)iscard Cache"));
		m_discardButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			m_discardButton.setMnemonic(strResource[1].charAt(0));
		// Starts disabled; the selection listener below and every fillList call set it again.
		m_discardButton.setEnabled(false);
		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE", "Close"));
		JButton closeButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			closeButton.setMnemonic(strResource[1].charAt(0));
		buttonPanel.add(m_discardButton);
		buttonPanel.add(closeButton);

		m_pinnedVDsList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Enabled only while at least one row is selected; for example, two selected rows
				// give length 2 and enable it, and deselecting both gives 0 and disables it.
				m_discardButton.setEnabled(m_pinnedVDsList.getSelectedIndices().length > 0);
			}
		});
		m_discardButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				discardSelected();
			}
		});
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		contentPane.add(container, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		// The list is filled before the observer is added and before the dialog is shown, so the
		// empty case returns without ever registering the observer or becoming visible.
		fillList();
		if (m_pinnedVDsModel.isEmpty())
		{
			new CustomMsgBox(Resource.getString("MSG_NO_PRESERVED_CACHE", "There is no preserved cache on this controller."));
			dispose();
			return;
		}

		// The list follows the controller: deleted drives leave it once the controller reports
		// the new configuration.
		m_adapterHelper.addObserver(this);
		// windowClosed fires after dispose, so the observer is removed however the dialog ends:
		// the Close button, update finding the list empty, or discardSelected.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				m_adapterHelper.deleteObserver(ManagePreservedCacheDialog.this);
			}
		});

		// The dialog is modal, so setVisible blocks the constructor until it is disposed.
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	/**
	 * Notifications may arrive on any thread, so the Swing model is touched only on the event
	 * thread. The isDisplayable check skips a refresh queued before the dialog was disposed.
	 */
	public void update(Observable o, Object arg)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (!isDisplayable())
					return;
				fillList();
				if (m_pinnedVDsModel.isEmpty())
					dispose();
			}
		});
	}

	/**
	 * Lists every virtual drive of the controller whose preserved cache state is set.
	 */
	private void fillList()
	{
		// Clearing first makes each refill reflect only the drives the helper reports now; a null
		// array leaves the list empty.
		m_pinnedVDsModel.clear();
		LogicalDriveHelper[] lds = m_adapterHelper.getLogicalDrives();
		for (int i = 0; lds != null && i < lds.length; i++)
		{
			// Any nonzero pinned cache state counts, not just one particular value.
			if (lds[i].getLdParameters().getPinnedCacheState() != 0)
				m_pinnedVDsModel.addElement(lds[i]);
		}
		m_discardButton.setEnabled(false);
	}

	private void discardSelected()
	{
		Object[] selected = m_pinnedVDsList.getSelectedValuesList().toArray();
		if (selected.length == 0)
			return;

		// Option 0 continues; any other option returns with nothing changed.
		ConfirmDiscardDialog confirm = new ConfirmDiscardDialog(getForeignConfigCount());
		if (confirm.getSelectedOption() != 0)
			return;

		// The cache of these drives is discarded together with the drives.
		DefaultListModel toDelete = new DefaultListModel();
		for (int i = 0; i < selected.length; i++)
			toDelete.addElement(selected[i]);
		// The selection is copied into a DefaultListModel, and after confirmation the drives are
		// read back from that model, so the operation goes to whatever the model then holds.
		DeleteOfflineVirtualDrives deleteDlg = new DeleteOfflineVirtualDrives(m_adapterHelper, toDelete);
		if (deleteDlg.getSelectedOption() != 0)
			return;

		ArrayList<LogicalDriveHelper> drives = new ArrayList<LogicalDriveHelper>();
		for (int i = 0; i < toDelete.size(); i++)
			drives.add((LogicalDriveHelper) toDelete.get(i));
		// Each drive gets its own OperationDetails(3, null), issued one after another; no result
		// is checked.
		for (int i = 0; i < drives.size(); i++)
			drives.get(i).issueOperation(new OperationDetails(3, null));

		// Refilled immediately; a later observer notification may refill it again.
		fillList();
		if (m_pinnedVDsModel.isEmpty())
			dispose();
	}

	/**
	 * Number of foreign configurations on the controller (configuration operation 3); 0 when it
	 * cannot be read.
	 */
	private int getForeignConfigCount()
	{
		try
		{
			// fireConfigOperation fills the parameter of this OperationDetails, which is then read
			// back as the foreign configuration GUIDs.
			OperationDetails details = new OperationDetails(3, null);
			((SASAdapter) m_adapterHelper.getDeviceObject()).fireConfigOperation(details);
			MR_FOREIGN_CFG_GUIDS guids = (MR_FOREIGN_CFG_GUIDS) details.getParam();
			// A null parameter counts as no foreign configuration.
			return (guids != null) ? guids.getcount() : 0;
		}
		catch (Exception e)
		{
			// Any failure, including a parameter of another type, is reported as 0 foreign
			// configurations.
			return 0;
		}
	}
}
