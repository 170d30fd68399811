/*
 * Shows the report text in a monospaced, non-editable area inside a scroll pane sized relative to
 * the screen, with a Close button that disposes the dialog. Because the constructor ends with
 * setVisible(true) on a modal dialog, it returns only after the user closes it.
 */
package GUI.Dashboard;

import GUI.MainFrame;
import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the server profile report of a controller (the text of ServerProfileSummaryGenerator).
 * The dialog shows itself from the constructor.
 */
public class ServerProfileSummaryPanel extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param summaryText the report, columns aligned with blanks or tabs
	 */
	public ServerProfileSummaryPanel(String summaryText)
	{
		super();
		JTextArea textArea = new JTextArea(summaryText);
		textArea.setEditable(false);
		// A monospaced font and a tab width of 8 keep columns aligned with blanks or tabs lined
		// up.
		textArea.setTabSize(8);
		textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		if (!VivaldiStartupDialog.isWindows)
		{
			textArea.setBackground(Color.white);
		}
		// Keeps the view at the start of the report when it opens.
		textArea.setCaretPosition(0);
		JScrollPane scrollPane = new JScrollPane(textArea);
		// Scales 700 by 500 from a 1024 by 768 reference; a 1920 by 1080 screen gives 1312 by 703
		// after integer division.
		scrollPane.setPreferredSize(new Dimension(MainFrame.SCREEN_SIZE.width * 700 / 1024,
				MainFrame.SCREEN_SIZE.height * 500 / 768));
		contentPane.add(scrollPane, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		String[] strArr = Resource.getStringWithMnemonic(Resource.getString("BUTTON_CLOSE_TEXT", "Close[C]"));
		JButton closeButton = new JButton(strArr[0]);
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttonPanel.add(closeButton);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		// Makes Enter close the dialog.
		getRootPane().setDefaultButton(closeButton);

		setTitle(Resource.getString("SERVER_PROFILE_TEXT", "View server profile"));
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}
}
