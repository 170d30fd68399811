package GUI;

import GUIHelper.AdapterHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.Operations.OperationDetails;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * "Set Patrol Read Properties": the patrol read properties of the controller (mode, number of
 * drives patrolled at once, excluded virtual drives, execution frequency), read with controller
 * operation 15 and written back with operation 16, and the patrol read rate of the controller
 * properties (operation 2). The properties part is the controller's operation panel of opcode 16,
 * which also checks the values.
 */
public class PatrolReadPropDialog extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	private AdapterHelper m_adapterHelper;
	private OperationDetails m_prDetails;
	private OperationDetailPanel m_prPanel;
	private JSpinner m_prRate;
	private int m_oldRate;

	public PatrolReadPropDialog(AdapterHelper adapterHelper)
	{
		m_adapterHelper = adapterHelper;
		buildUI();
	}

	private void buildUI()
	{
		setTitle(Resource.getResourceMnemonic(Resource.getString("ADAPTER_OPERATION_5", "Patrol Read - Set properties"))[0]);

		m_prDetails = new OperationDetails(16,
				Resource.getResourceMnemonic(Resource.getString("ADAPTER_OPERATION_5", "Patrol Read - Set properties"))[0],
				Resource.getString("ADAPTER_OPERATION_5_DESC", "Sets the patrol read properties of the controller"),
				Boolean.TRUE);
		// The panel reads the current properties (operation 15) itself.
		m_prPanel = new OperationDetailPanel(m_prDetails, m_adapterHelper);

		MR_CTRL_PROP props = m_adapterHelper.getAdapterProperties();
		// The unclamped controller value is kept, so that apply() can tell whether the rate
		// changed.
		m_oldRate = props.getpatrolReadRate();
		String[] strResource = Resource.getResourceMnemonic(Resource.getString("PR_RATE_TEXT", "Patrol read (R)ate (%):"));
		JLabel rateLabel = new JLabel(strResource[0]);
		if (strResource.length == 2)
			rateLabel.setDisplayedMnemonic(strResource[1].charAt(0));
		// SpinnerNumberModel rejects a start value outside 0..100, so the value is clamped here.
		// An out-of-range rate such as 120 shows as 100, and because 100 differs from m_oldRate,
		// OK writes 100 even when the spinner was left untouched.
		m_prRate = new JSpinner(new SpinnerNumberModel(Math.max(0, Math.min(100, m_oldRate)), 0, 100, 1));
		m_prRate.setToolTipText(Resource.getString("PR_RATE_DSC", "Patrol read rate"));
		rateLabel.setLabelFor(m_prRate);
		JPanel ratePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ratePanel.add(rateLabel);
		ratePanel.add(m_prRate);

		JPanel center = new JPanel(new BorderLayout());
		center.add(m_prPanel, BorderLayout.CENTER);
		center.add(ratePanel, BorderLayout.SOUTH);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		strResource = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			okButton.setMnemonic(strResource[1].charAt(0));
		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			cancelButton.setMnemonic(strResource[1].charAt(0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// A refused value (e.g. a frequency of zero) keeps the dialog open.
				if (!m_prPanel.isReady())
					return;
				// The dialog is disposed before the operations are issued, so it never shows their
				// outcome.
				dispose();
				apply();
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		contentPane.add(center, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		// The dialog is modal, so the constructor returns only after it is closed.
		setVisible(true);
	}

	/**
	 * Writes the patrol read properties, then the rate when it was changed.
	 */
	private void apply()
	{
		// The properties and the rate are gated separately. Either one can be written without the
		// other.
		if (m_adapterHelper.isOperationAllowed(16))
			m_adapterHelper.issueOperation(m_prDetails);

		int rate = ((Integer) m_prRate.getValue()).intValue();
		// The rate is written only when it differs from the value read at opening. In that case
		// the copy keeps the other controller properties as they were read.
		if (rate != m_oldRate && m_adapterHelper.isOperationAllowed(2))
		{
			MR_CTRL_PROP props = m_adapterHelper.getAdapterProperties();
			MR_CTRL_PROP newProps = new MR_CTRL_PROP(props.getByteArray(), 0);
			newProps.setpatrolReadRate((char) rate);
			OperationDetails rateDetails = new OperationDetails(2, newProps);
			rateDetails.setBatchOperation(true);
			m_adapterHelper.issueOperation(rateDetails);
		}
	}
}
