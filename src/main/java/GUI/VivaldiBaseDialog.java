package GUI;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import Utils.CustomJOptionDialog;
import Utils.Resource;

/**
 * Base of the program's dialogs. The panel in contentPane (BorderLayout) is installed as the
 * dialog's content pane, so contentPane.add(..), add(..) and getContentPane().add(..) all reach
 * the same container. The dialog belongs to the main window when there is one.
 */
public class VivaldiBaseDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	/** The content pane of the dialog, laid out with a BorderLayout. */
	protected JPanel contentPane = null;

	public VivaldiBaseDialog()
	{
		// Owned by the main window, which is null before the first sign-in. JDialog then uses its
		// shared hidden owner.
		this(VivaldiStartupDialog.mainScreen);
	}

	public VivaldiBaseDialog(Frame owner)
	{
		super(owner);
		contentPane = new JPanel(new BorderLayout());
		setContentPane(contentPane);
		// Closing disposes the dialog rather than hiding it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		Image icon = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));
		setIconImage(icon);
	}

	/**
	 * Asks the user to confirm closing the dialog.
	 *
	 * @return true when the user answers Yes; No or closing the question keeps the dialog open.
	 */
	protected boolean warningDialog()
	{
		String strTitle = getTitle();
		// A dialog without a title asks under the program title.
		if (strTitle == null || strTitle.length() <= 0)
		{
			strTitle = VivaldiStartupDialog.FRAME_TITLE;
		}
		Image icon = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));
		Object response = new CustomJOptionDialog(strTitle, icon,
				Resource.getString("CONFIG_CANCEL_MSG", "Are you sure you want to close this window?"),
				3, 0, 1).showDialog();
		// Only an Integer 0 counts as Yes. Any other result keeps the dialog open.
		return (response instanceof Integer) && ((Integer) response).intValue() == 0;
	}
}
