package GUI;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import Services.LogXMLParser;
import Utils.Resource;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observer;
import javax.swing.JTable;

public class JLogger extends JTable implements Observer
{
    private int logCount = 0;

    public boolean readCIMLogFromFile(File f)
    {
        try
        {
            BufferedReader in = new BufferedReader(new FileReader(f));
            // skip the two header lines
            in.readLine();
            in.readLine();

            String[] o = new String[4];

            char[] d0 = new char["ID = ".length()];
            char[] dclass = new char["ERROR/LEVEL = ".length()];
            char[] dtime = new char["TIME = ".length()];
            char[] dmsg = new char["LOCALIZED MESSAGE = ".length()];

            // Each label is read by its exact character count, so the file must follow the layout
            // saveCIMLogToFile writes: ID, ERROR/LEVEL, SEQUENCE NUMBER, TIME, LOCALIZED MESSAGE,
            // one per line, with each label followed by " = ".
            while (in.read(d0) != -1)
            {
                // A label mismatch stops reading with false. Records already prepended stay in the
                // table.
                if (!"ID = ".equals(new String(d0)))
                    return false;

                // The ID must be an integer. Any other text throws, and the catch ends the read.
                o[0] = "" + Integer.parseInt(in.readLine().trim());

                in.read(dclass);
                if (!"ERROR/LEVEL = ".equals(new String(dclass)))
                    return false;

                o[1] = in.readLine();

                // skip the sequence number line
                in.readLine();

                in.read(dtime);
                if (!"TIME = ".equals(new String(dtime)))
                    return false;

                o[2] = in.readLine();

                in.read(dmsg);
                if (!"LOCALIZED MESSAGE = ".equals(new String(dmsg)))
                    return false;

                o[3] = in.readLine();

                prepend(o);
            }

            return true;
        }
        catch (Exception ex)
        {
            // Any exception, including a missing file or a truncated record, ends the read with
            // true. Records read before it are kept.
            return true;
        }
    }

    public void autoSaveCIMLogToFile(MR_EVT_DETAIL evtDetail)
    {
        try
        {
            // The file is opened in append mode, so each event adds five unlabelled lines: id,
            // class, sequence number, time and description.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("cimlog.txt", true)));

            String[] obj = new String[5];

            //write id
            obj[0] = "" + logCount;
            out.println(obj[0]);

            StringBuffer sb = new StringBuffer("");
            // The level is fixed at information with code 0, for example "[Information,0]" when
            // the resource falls back to its default.
            sb.append("[" + Resource.getString("INFO", "Information") + ",");
            sb.append(0);
            sb.append("]");
            obj[1] = sb.toString();
            out.println(obj[1]);


            int seqNum = evtDetail.getseqNum();
            obj[2] = "" + seqNum;
            out.println(obj[2]);


            // the time stamp counts seconds since 2000-01-01 00:00:00
            long timeStamp = evtDetail.gettimeStamp();
            Calendar timeCal = Calendar.getInstance();
            timeCal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
            // The time stamp counts seconds from 2000-01-01 00:00:00 local time. Dividing by 1000
            // drops the milliseconds that getInstance left in the calendar. For example, a time
            // stamp of 90061 gives 2000-01-02 01:01:01.
            timeCal.setTimeInMillis((timeCal.getTimeInMillis() / 1000 +
                                     timeStamp) * 1000);

            // The "00" pattern pads single digits, so 7 becomes "07".
            NumberFormat dNF = new DecimalFormat("00");
            StringBuffer buf = new StringBuffer("");
            buf.append(timeCal.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so January comes back as 0.
            buf.append("-" + dNF.format(timeCal.get(Calendar.MONTH) + 1));
            buf.append("-" + dNF.format(timeCal.get(Calendar.DAY_OF_MONTH)));
            buf.append("," + dNF.format(timeCal.get(Calendar.HOUR_OF_DAY)));
            buf.append(":" + dNF.format(timeCal.get(Calendar.MINUTE)));
            buf.append(":" + dNF.format(timeCal.get(Calendar.SECOND)));
            obj[3] = buf.toString();
            out.println(obj[3]);

            // The description is trimmed because it comes from a character array that may carry
            // padding.
            obj[4] = new String(evtDetail.getdescription()).trim();
            out.println(obj[4]);

            out.close();
        }
        catch (Exception ex)
        {
        }
    }


    public void saveCIMLogToFile(File f,String installerVersion)
    {
        String s = "." + File.separator + "Framework" + File.separator +
            installerVersion +
            "_vuosd.dhdk";
        File f1 = new File(s);

        try
        {
            PrintWriter out = new PrintWriter(new BufferedWriter(new
                    FileWriter(f)));
            out.println(VivaldiStartupDialog.PRODUCT_INFO + " " +
                        VivaldiStartupDialog.INSTALLER_VERSION +
                        Resource.getString("MSG_TXTLOGFILE_HEADER",
                                           " Event Log - Generated on ") +
                        new Date());

            // This recomputes the header length so the dashed line below it comes out one dash
            // longer than the header.
            int len = VivaldiStartupDialog.PRODUCT_INFO.length() +
                      1 +
                      VivaldiStartupDialog.INSTALLER_VERSION.length() +
                      Resource.getString("MSG_TXTLOGFILE_HEADER",
                                         " Event Log - Generated on ").length() +
                      new Date().
                      toString().length();

            // The buffer starts with one dash and the loop adds len more, giving len + 1 in all.
            StringBuffer sep = new StringBuffer("-");

            for (int i = 0; i < len; i++)
                sep.append("-");

            out.println(sep);

            {
                // Each line of the stored log holds one XML record and produces one labelled block
                // below.
                BufferedReader in1 = new BufferedReader(new FileReader(f1));
                int index = 0;
                String str = new String();

                while ((str = in1.readLine()) != null)
                {
                    //each line of the stored log is an xml string
                    LogXMLParser xp = new LogXMLParser(str);

                    out.print("ID = ");
                    out.println(xp.getEventID());
                    out.print("ERROR/LEVEL = ");
                    out.println(xp.getMessageClass());
                    out.print("SEQUENCE NUMBER = ");
                    out.println(xp.getSeqNumber());
                    out.print("TIME = ");
                    out.println(xp.getTimeStamp());
                    out.print("LOCALIZED MESSAGE = ");
                    out.println(xp.getTagValue("localizedMessage"));
                }
            }

            out.close();
        }
        catch (Exception ex)
        {
        }
    }

    public void clearCIMLog(String installerVersion)
    {
        String s = "." + File.separator + "Framework" + File.separator +
                   installerVersion +
                   "_vuosd.dhdk";

        File f = new File(s);

        try
        {
            // The counter is reset together with the stored log, so ids start again from 0.
            logCount = 0;
            // opening the file without append truncates it
            PrintWriter out = new PrintWriter(new BufferedWriter(new
                    FileWriter(f)));
            out.print("");
        }
        catch (Exception ex)
        {
        }
    }
}
