package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import KernelServices.NotifyObject;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;
import SASKernel.SASServer;
import Services.NetworkPacket;

/** The event log: the events at sign-in and as operations happen; an event's details with its SCSI sense text. */
public class EventLogViewTest
{
	private static MainFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
	}

	@Test
	public void signInShowsTheControllersEventsAndAnOperationAddsItsEventOnTop() throws Exception
	{
		JLogger log = frame.getLogger();
		waitUntil(() -> rowOf(log, "220") >= 0 && rowOf(log, "10000") >= 0);
		assertTrue(String.valueOf(log.getValueAt(rowOf(log, "10000"), 3)).startsWith("Successful log on to the server by user admin"));

		clickLink(frame, "Silence alarm");
		waitUntil(() -> "8".equals(String.valueOf(log.getValueAt(0, 0))));
		assertEquals("Information", ((ArrayList) log.getValueAt(0, 1)).get(0).toString());
		assertEquals("Alarm silenced", log.getValueAt(0, 3));
	}

	@Test
	public void doubleClickOpensTheDetailsWithTheSenseTextOfTheEvent() throws Exception
	{
		JLogger log = frame.getLogger();
		// the server's log configuration reaches the log (Log > Log Configuration, OK)
		menu(frame, "Log", "Log Configuration");
		click(waitWindow("Log Configuration"), "OK");
		idle();

		// a drive event that carries SCSI sense data: ASC 0x11, ASCQ 0x00
		SL_EVENT_DETAIL_T evt = new SL_EVENT_DETAIL_T();
		evt.getevtDetail().setcode(114);
		evt.getevtDetail().setargType((char) 1);
		evt.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsense()[12] = 0x11;
		evt.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().setsenseLength((char) 18);
		final SASServer server = (SASServer) frame.getServerHelper().getDeviceObject();
		onEdt(() -> {
			server.post(new NotifyObject(1052673, new NetworkPacket(evt.getByteArray())));
			return null;
		});
		String sense = Scsisensedesc.additionalSenseCodeDescription[log.getAdditionalSenseCodeDescription(0x1100) - 1];
		waitUntil(() -> "114".equals(String.valueOf(log.getValueAt(0, 0))));
		assertTrue(String.valueOf(log.getValueAt(0, 3)), String.valueOf(log.getValueAt(0, 3)).contains(sense));

		// a double click opens the details, not a cell editor
		onEdt(() -> {
			log.setRowSelectionInterval(0, 0);
			return null;
		});
		final MouseEvent twice = new MouseEvent(log, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1);
		assertFalse(onEdt(() -> log.editCellAt(0, 3, twice)));
		SwingUtilities.invokeLater(() -> log.dispatchEvent(twice));
		Window details = waitWindow("Event Details");
		assertTrue(hasText(details, sense));
		assertTrue(hasText(details, "ID : 114"));
		click(details, "Close");
	}

	private static int rowOf(JLogger log, String id)
	{
		for (int row = 0; row < log.getRowCount(); row++)
		{
			if (id.equals(String.valueOf(log.getValueAt(row, 0))))
			{
				return row;
			}
		}
		return -1;
	}

	/** Clicks a dashboard link (a label showing {@code text} as a link). */
	static void clickLink(Window root, String text) throws Exception
	{
		final JLabel link = waitFor(root, JLabel.class, l -> l.isShowing() && l.getText() != null && l.getText().contains("href") && l.getText().contains(text));
		SwingUtilities.invokeLater(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}
}
