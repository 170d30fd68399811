/*
 * Builds a modal, fixed-size dialog that reports a server's host name and IP address. For servers
 * that are not CIMOM servers, it also shows the operating system name, version and architecture,
 * plus the framework, kernel and plugin versions. All work happens in the constructor: two HTML
 * labels are placed in titled panels and stacked in a center panel above an OK button. The dialog
 * is then packed to fit them. The OK button is the default button and disposes the dialog.
 */
package GUI;

import SASKernel.SASKernel_2;
import SASKernel.SASServer;

import Utils.ColorHash;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VersionDetailsDialog extends VivaldiBaseDialog {
    private JPanel servInfoPanel = new JPanel(new GridBagLayout());
    private JPanel versionInfoPanel = new JPanel(new GridBagLayout());
    private JButton okButton = new JButton(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
    private SASServer server;

    public VersionDetailsDialog(SASServer server) {
        super();

        JLabel infoLabel = null;
        JLabel versionInfoLabel = null;
        // One constraint object is reused for both panels; each panel holds a single label in cell
        // (0,0), anchored west and given all the horizontal weight.
        GridBagConstraints constraint = new GridBagConstraints();
        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.insets = new Insets(2, 0, 2, 0);
        constraint.anchor = GridBagConstraints.WEST;
        constraint.weightx = 1.0d;
        constraint.fill = -1;

        // The text is built as HTML so that each <br><br> pair becomes a blank-line separated row
        // inside one JLabel.
        StringBuffer infoLabelText = new StringBuffer();
        infoLabelText.append("<html>");
        infoLabelText.append(Resource.getString("ABOUT_HOSTNAME_TEXT", "HostName"));
        infoLabelText.append(" : ");
        infoLabelText.append(server.getInformation().getHostName());
        infoLabelText.append("<br><br>");
        infoLabelText.append(Resource.getString("SORTBYCOMBO_IPADDRESS_TEXT", "IP Address"));
        infoLabelText.append(" : ");
        infoLabelText.append(server.getInformation().getIP());

        // CIMOM servers show only host name and IP; the operating system rows are added only for
        // other servers.
        if (!server.isCIMOMServer()) {
            infoLabelText.append("<br><br>");
            infoLabelText.append(Resource.getString("ABOUT_OSNAME_TEXT", "Operating System Name"));
            infoLabelText.append(" : ");
            infoLabelText.append(server.getInformation().OperatingSystemName());
            infoLabelText.append("<br><br>");
            infoLabelText.append(Resource.getString("ABOUT_OSVERSION_TEXT", "Operating System Version"));
            infoLabelText.append(" : ");
            infoLabelText.append(server.getInformation().OperatingSystemVersion());
            infoLabelText.append("<br><br>");
            infoLabelText.append(Resource.getString("ABOUT_OSARCHI_TEXT", "Operating System Architecture"));
            infoLabelText.append(" : ");
            infoLabelText.append(server.getInformation().OperatingSystemArch());

            infoLabelText.append("</html>");
        }

        infoLabel = new JLabel(infoLabelText.toString());
        servInfoPanel.add(infoLabel, constraint);
        servInfoPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SERVERINFO_LABEL_TEXT", "Server Information")));
        // On Windows the panels keep the default look; on other platforms they take the light
        // background color.
        if (!VivaldiStartupDialog.isWindows) {
            servInfoPanel.setBackground(ColorHash.getColor("LIGHT_BACKGROUND"));
        }

        // The version panel is filled only for non-CIMOM servers. For CIMOM servers it stays empty
        // but is still added to the layout below.
        if (!server.isCIMOMServer()) {
            StringBuffer versionInfoLabelText = new StringBuffer();
            versionInfoLabelText.append("<html>");
            versionInfoLabelText.append(Resource.getString("LABEL_FWVERSION_TEXT", "Framework Version : "));
            versionInfoLabelText.append(server.getFrameworkVersion().trim());
            versionInfoLabelText.append("<br><br>");
            versionInfoLabelText.append(Resource.getString("LABLE_KERNELVERSION_TEXT", "Kernel Version : "));
            // The server's parent must be a SASKernel_2, or this cast throws ClassCastException.
            versionInfoLabelText.append(((SASKernel_2) server.parent()).getSASKernelVersion());

            // Each plugin adds one row with its trimmed description; an empty plugin list leaves
            // just the framework and kernel rows.
            for (int i = 0; i < server.getPluginList().length; i++) {
                versionInfoLabelText.append("<br><br>");
                versionInfoLabelText.append(server.getPluginList()[i].getDescription().trim());
            }

            versionInfoLabelText.append("</html>");

            versionInfoLabel = new JLabel(versionInfoLabelText.toString());
            versionInfoPanel.add(versionInfoLabel, constraint);
            versionInfoPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("VERSIONINFO_LABEL_TEXT", "Version Information")));
        }

        if (!VivaldiStartupDialog.isWindows) {
            versionInfoPanel.setBackground(ColorHash.getColor("LIGHT_BACKGROUND"));
        }
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(servInfoPanel, BorderLayout.NORTH);
        centerPanel.add(versionInfoPanel, BorderLayout.CENTER);
        contentPane.add(centerPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.add(okButton);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);

        // Making OK the default button lets Enter close the dialog as well.
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                dispose();
            }
        });

        this.setTitle(VivaldiStartupDialog.FRAME_TITLE);
        this.setModal(true);
        this.setResizable(false);
        // Packing last sizes the non-resizable dialog to the finished labels.
        this.pack();
    }
}
