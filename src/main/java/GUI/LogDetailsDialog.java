/*
 * Shows one event log entry in a modal dialog that is built and displayed inside the constructor.
 * The fields array is positional: index 0 is the ID, index 1 is an ArrayList holding the event
 * type at 0 and a numeric severity at 1, index 2 is the timestamp, and index 3 is the description
 * text. All sizes scale from MainFrame.SCREEN_SIZE against a 1024x768 base. The dialog registers
 * with the help system, and getHelpPage supplies the event log page name.
 */
package GUI;

import Utils.ColorHash;
import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LogDetailsDialog extends VivaldiBaseDialog implements HelpInterface
{
		/**
		 * Indexed by severity level, from 0 (info) up to 4.
		 */
		private final Color[] colors = {
			ColorHash.getColor("LOG_INFO_COLOR"),
			ColorHash.getColor("LOG_WARNING_COLOR"),
			ColorHash.getColor("LOG_ERROR_COLOR"),
			ColorHash.getColor("LOG_FATAL_COLOR"),
			ColorHash.getColor("LOG_DEAD_COLOR")
		};

		public LogDetailsDialog(Object[] fields)
		{
		setTitle(Resource.getString("LOG_DETAILS_DIALOG","Event Details"));
		
		JPanel panel = new JPanel();
		
		JLabel lblEnclosure = new JLabel(Resource.getString("ENCLOSURE_ID_TEXT","ID")+" : "+fields[0].toString().trim());
		
		ArrayList list = (ArrayList)fields[1];
		// The severity is parsed from its string form, so a non-numeric value throws
		// NumberFormatException.
		int level = Integer.parseInt(list.get(1)+"");
		JLabel lblEvent = new JLabel(Resource.getString("LABEL_EVENT_TYPE","Event Type :  ")+list.get(0));
		JLabel lblTimestamp = new JLabel(Resource.getString("LABEL_TIME_STAMP","Time of Event :  ")+fields[2]);
		JTextArea editorPane = new JTextArea(fields[3]+"");
		editorPane.setEditable(false);
		editorPane.setOpaque(false);
		editorPane.setWrapStyleWord(true);
		// Off Windows, the text is colored by severity, and a level outside 0 to 4 falls back to
		// the info color.
		if(!VivaldiStartupDialog.isWindows){
		if(level < 0 || level >= colors.length)
			level = 0;
		editorPane.setForeground(colors[level]);
		}
		JScrollPane scrollPane = new JScrollPane(editorPane);
		scrollPane.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		// On a 1280x1024 screen this gives 1280*350/1024 = 437 (integer division drops the .5) by
		// 1024*60/768 = 80.
		scrollPane.setPreferredSize(new Dimension(MainFrame.SCREEN_SIZE.width * 350 / 1024,MainFrame.SCREEN_SIZE.height * 60/ 768 
));
		lblEnclosure.setPreferredSize(new Dimension(MainFrame.SCREEN_SIZE.width * 350 / 1024,MainFrame.SCREEN_SIZE.height * 20/ 768 
));
		lblEvent.setPreferredSize(new Dimension(MainFrame.SCREEN_SIZE.width * 350 / 1024,MainFrame.SCREEN_SIZE.height * 20/ 768 
));
		lblTimestamp.setPreferredSize(new Dimension(MainFrame.SCREEN_SIZE.width * 350 / 1024,MainFrame.SCREEN_SIZE.height * 20/ 768 
));
		
		panel.setLayout(new FlowLayout(FlowLayout.LEFT,MainFrame.SCREEN_SIZE.width * 20 / 1024,MainFrame.SCREEN_SIZE.height * 10 / 768));
		
		panel.add(lblEnclosure);
		panel.add(lblEvent);
		panel.add(lblTimestamp);
		panel.add(scrollPane);
	
		
		contentPane.add(panel,BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		String [] mnemonicArray = Resource.getStringWithMnemonic(Resource.getString("BUTTON_CLOSE_TEXT","Close[C]"));
		JButton btnOK = new JButton(mnemonicArray[0]);
		buttonPanel.add(btnOK);
		
		btnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
					dispose();
			}
		});
		// Pressing Enter triggers Close.
		getRootPane().setDefaultButton(btnOK);
		contentPane.add(buttonPanel,BorderLayout.SOUTH);
		
		setSize(MainFrame.SCREEN_SIZE.width * 412 / 1024,MainFrame.SCREEN_SIZE.height * 320 / 768);
		// Centers the dialog on the screen using the size just set.
		setLocation((MainFrame.SCREEN_SIZE.width - getWidth())/2,(MainFrame.SCREEN_SIZE.height - getHeight())/2);
		setResizable(false);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setModal(true);
		// If help registration fails, the error is printed and the dialog is still shown.
		try{
			HelpContext.registerHelp(this);
		} catch(HelpException e){
			e.printStackTrace();
		}
		// Because the dialog is modal, show() blocks until Close is pressed or the window is
		// closed, and either one disposes the dialog.
		show();
		
	}
	public String getHelpPage(){
		return HelpContextResourse.getHelpPageName("MR_EVENT_LOG_PANEL");
	}
}
