/*
 * Lets the user move virtual drives between two lists, then applies only the differences to the
 * controller's SSD cache associations. The constructor fills the cached list (for deviceType 0
 * only) and records those drives in m_initiallyCached. It fills the other list from cacheableLDs,
 * leaving out drives already cached, then builds the controls and shows the dialog modally. Add
 * and Remove move selected Entry rows between the two list models. OK runs apply(), which compares
 * each model with m_initiallyCached to decide what to disassociate and what to associate, and
 * closes the dialog only on success.
 */
package GUI;

import GUI.venus.configuration.advanced.VirtualDrive;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * "Manage SSD Caching": moves virtual drives between the list of drives without SSD caching and
 * the list of drives cached by the SSD cache; OK associates the newly chosen drives with
 * the cache and takes the removed ones out of it. deviceType 0: the drives are existing virtual
 * drives (LogicalDriveHelper); 1: the drives were just created by the configuration wizard
 * (VirtualDrive) and none is cached yet.
 */
public class ManageSSDCachingDialog extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	protected AdapterHelper m_adapterHelper = null;
	protected int m_deviceType = 0;

	private DefaultListModel m_notCachedModel = new DefaultListModel();
	private DefaultListModel m_cachedModel = new DefaultListModel();
	/**
	 * Drives that were cached when the dialog opened. apply() compares both models against this
	 * list, so it must not change after the constructor. contains() matches on equals() of the
	 * drive objects, not of the Entry wrappers.
	 */
	private ArrayList m_initiallyCached = new ArrayList();
	private JList m_notCachedList = null;
	private JList m_cachedList = null;
	private JButton m_btnAdd = null;
	private JButton m_btnRemove = null;

	public ManageSSDCachingDialog(AdapterHelper adapterHelper, ArrayList cacheableLDs, int deviceType)
	{
		m_adapterHelper = adapterHelper;
		m_deviceType = deviceType;

		// Only existing drives can already be cached. For wizard drives (deviceType 1) the cached
		// list and m_initiallyCached stay empty, so apply() can only associate.
		if (deviceType == 0)
		{
			// getCachedList() can be overridden and runs here, during construction, so an override
			// cannot rely on its own class's fields being initialized yet.
			ArrayList cached = getCachedList();
			for (int i = 0; i < cached.size(); i++)
			{
				m_cachedModel.addElement(new Entry(cached.get(i)));
				m_initiallyCached.add(cached.get(i));
			}
		}
		// A null cacheableLDs leaves the left list empty. A drive is skipped when it is in
		// m_initiallyCached or reports itself cached, so no drive appears in both lists.
		for (int i = 0; cacheableLDs != null && i < cacheableLDs.size(); i++)
		{
			Object ld = cacheableLDs.get(i);
			if (!m_initiallyCached.contains(ld) && !(ld instanceof LogicalDriveHelper && ((LogicalDriveHelper) ld).isLdCached()))
				m_notCachedModel.addElement(new Entry(ld));
		}

		// The models must be filled before this point. setVisible(true) on a modal dialog blocks
		// the constructor until OK or Cancel disposes the dialog.
		buildUI();
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	/**
	 * The cached virtual drives that can be taken out of the cache.
	 */
	protected ArrayList getCachedList()
	{
		return m_adapterHelper.getDisassociatedSSCLDList(m_adapterHelper.getNonSSCDsList(), 0);
	}

	protected String getTitleText()
	{
		return Resource.getString("MANAGE_SSD_CACHING_TITLE", "Manage SSD Caching");
	}

	protected String getDescriptionText()
	{
		return Resource.getString("MANAGE_SSD_CACHING_DESC",
				"<html>Select the virtual drives that are to be cached by the SSD Caching virtual drives.</html>");
	}

	protected String getCachedLabelText()
	{
		return Resource.getString("LABEL_SSD_CACHED_VDS", "(S)SD cached virtual drives:");
	}

	private void buildUI()
	{
		setTitle(getTitleText());

		m_notCachedList = new JList(m_notCachedModel);
		m_cachedList = new JList(m_cachedModel);

		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Three columns: the not-cached list in column 0, the Add/Remove buttons in column 1 and
		// the cached list in column 2. The description in row 0 spans all three.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 10, 0);
		mainPanel.add(new JLabel(getDescriptionText()), gbc);

		gbc.gridwidth = 1;
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(createLabel(Resource.getString("LABEL_NOT_CACHED_VDS", "(V)irtual drives:"), m_notCachedList), gbc);
		gbc.gridx = 2;
		mainPanel.add(createLabel(getCachedLabelText(), m_cachedList), gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(createScrollPane(m_notCachedList), gbc);

		String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_ADD_PD", "A(d)d >"));
		m_btnAdd = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			m_btnAdd.setMnemonic(mnemonic[1].charAt(0));
		mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_REMOVE_PD", "< R(e)move"));
		m_btnRemove = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			m_btnRemove.setMnemonic(mnemonic[1].charAt(0));
		// Both move buttons start disabled. The selection listeners below enable each one only
		// while its source list has a selection.
		m_btnAdd.setEnabled(false);
		m_btnRemove.setEnabled(false);
		JPanel movePanel = new JPanel(new GridLayout(2, 1, 5, 10));
		movePanel.add(m_btnAdd);
		movePanel.add(m_btnRemove);
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(0, 10, 0, 10);
		mainPanel.add(movePanel, gbc);

		gbc.gridx = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(createScrollPane(m_cachedList), gbc);

		contentPane.add(mainPanel, BorderLayout.CENTER);

		m_notCachedList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				m_btnAdd.setEnabled(m_notCachedList.getSelectedIndices().length > 0);
			}
		});
		m_cachedList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				m_btnRemove.setEnabled(m_cachedList.getSelectedIndices().length > 0);
			}
		});
		m_btnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveSelected(m_notCachedList, m_notCachedModel, m_cachedModel);
			}
		});
		m_btnRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveSelected(m_cachedList, m_cachedModel, m_notCachedModel);
			}
		});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		mnemonic = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			okButton.setMnemonic(mnemonic[1].charAt(0));
		mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			cancelButton.setMnemonic(mnemonic[1].charAt(0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (apply())
					dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		// Pressing Enter in the dialog triggers OK, and so runs apply().
		getRootPane().setDefaultButton(okButton);
	}

	private JLabel createLabel(String text, JList list)
	{
		// getResourceMnemonic splits the text. A second element gives the mnemonic letter, and
		// setLabelFor lets that mnemonic move focus to the list.
		String[] mnemonic = Resource.getResourceMnemonic(text);
		JLabel label = new JLabel(mnemonic[0]);
		if (mnemonic.length == 2)
			label.setDisplayedMnemonic(mnemonic[1].charAt(0));
		label.setLabelFor(list);
		return label;
	}

	private JScrollPane createScrollPane(JList list)
	{
		JScrollPane scrollPane = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(220, 180));
		return scrollPane;
	}

	private void moveSelected(JList from, DefaultListModel fromModel, DefaultListModel toModel)
	{
		int[] rows = from.getSelectedIndices();
		// Rows are removed from the highest selected index down so the lower indices stay valid.
		// With rows {1,3}, removing 1 first would shift the old row 3 to index 2, and the wrong
		// row would move. The moved rows are therefore appended to the target in reverse order.
		for (int i = rows.length - 1; i >= 0; i--)
		{
			toModel.addElement(fromModel.remove(rows[i]));
		}
		// Afterwards the source list has no selection, so its move button ends up disabled.
		from.clearSelection();
	}

	/**
	 * Associates the drives added to the cached list and disassociates the drives taken out of it.
	 *
	 * @return false when the controller refused; the dialog then stays open.
	 */
	private boolean apply()
	{
		// Example: the dialog opens with {A} cached, and the user removes A and adds B. A now sits
		// in the left model and is in m_initiallyCached, so its id goes to toUnset. B sits in the
		// right model but is not in m_initiallyCached, so it goes to toSet. A drive moved across
		// and back again produces nothing.
		ArrayList<Byte> toSet = new ArrayList<Byte>();
		ArrayList<Byte> toUnset = new ArrayList<Byte>();

		for (int i = 0; i < m_cachedModel.size(); i++)
		{
			Object ld = ((Entry) m_cachedModel.get(i)).m_ld;
			if (!m_initiallyCached.contains(ld))
				toSet.add(Byte.valueOf(getTargetId(ld)));
		}
		for (int i = 0; i < m_notCachedModel.size(); i++)
		{
			Object ld = ((Entry) m_notCachedModel.get(i)).m_ld;
			if (m_initiallyCached.contains(ld))
				toUnset.add(Byte.valueOf(getTargetId(ld)));
		}

		SASAdapter adapter = (SASAdapter) m_adapterHelper.getDeviceObject();
		// Disassociation runs before association. Only a VKOperationFailedException from the
		// association is caught; it shows the error and keeps the dialog open with the user's
		// lists.
		if (!toUnset.isEmpty())
		{
			adapter.unsetAssociatedLdIds(toByteArray(toUnset));
		}
		if (!toSet.isEmpty())
		{
			try
			{
				adapter.setAssociatedLdIds(toByteArray(toSet));
			}
			catch (VKOperationFailedException ex)
			{
				CustomMsgBox.errorMsg(ex);
				return false;
			}
		}
		return true;
	}

	private byte getTargetId(Object ld)
	{
		// Any object other than a VirtualDrive or a LogicalDriveHelper backed by a SASLogicalDrive
		// fails the casts with a ClassCastException. The id is narrowed to a byte, which keeps its
		// low 8 bits.
		if (ld instanceof VirtualDrive)
			return ((VirtualDrive) ld).getTargetId();
		return (byte) ((SASLogicalDrive) ((LogicalDriveHelper) ld).getDeviceObject()).getID();
	}

	private static byte[] toByteArray(ArrayList<Byte> ids)
	{
		byte[] arr = new byte[ids.size()];
		for (int i = 0; i < arr.length; i++)
			arr[i] = ids.get(i).byteValue();
		return arr;
	}

	/**
	 * A list row: the virtual drive with its display text.
	 */
	private static class Entry
	{
		/**
		 * The drive object itself. apply() unwraps it to compare with m_initiallyCached, because
		 * Entry does not override equals().
		 */
		private Object m_ld;

		Entry(Object ld)
		{
			m_ld = ld;
		}

		/**
		 * JList shows this text as the row label.
		 */
		public String toString()
		{
			if (m_ld instanceof VirtualDrive)
				return ((VirtualDrive) m_ld).getText();
			return ((LogicalDriveHelper) m_ld).getText();
		}
	}
}
