/*
 * Builds a read-only Swing panel that summarises an enclosure's temperature sensors, fans and
 * power supplies, and its voltage sensors when extended status exists. The constructor reads both
 * status snapshots from the helper once. buildUI then lays out each section on a GridBagLayout: an
 * icon and a count label with a mnemonic on one row, and a scrolling table that cannot be edited
 * on the next. Each section reads from the extended status when it is non-null and otherwise from
 * the basic one, so at least one must be present. getEnclosureElementStatus and getSpeedString
 * turn numeric codes into localized text.
 */
package GUI;

import GUIHelper.EnclosureHelper;

import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_EX_T;
import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;
import SASKernel.LibraryAPI.StoreLib.SL_FAN_STATUS_T;
import SASKernel.LibraryAPI.StoreLib.SL_POWER_SUPPLY_STATUS_T;
import SASKernel.LibraryAPI.StoreLib.SL_TEMP_SENSOR_STATUS_T;
import SASKernel.LibraryAPI.StoreLib.SL_VOLTAGE_SENSOR_STATUS_T;

import Utils.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class EnclosureGraphicalView extends JPanel {

	private EnclosureHelper m_enclHelper = null;
	/**
	 * Snapshots taken once in the constructor and never re-read, so changed enclosure state needs
	 * a new view.
	 */
	private SL_ENCL_STATUS_EX_T m_slEnclStatusEx = null;
	private SL_ENCL_STATUS_T m_slEnclStatus = null;

    /**
     * The status fields must be filled before buildUI runs, because every section takes its row
     * count and data from them.
     */
    public EnclosureGraphicalView(EnclosureHelper enclHelper) {
		m_enclHelper = enclHelper;
		m_slEnclStatusEx = m_enclHelper.getEnclosureStatusEx();
		m_slEnclStatus = m_enclHelper.getEnclosureStatus();
		buildUI();
    }

    private void buildUI() {
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        // Icons sit in column 0 with a 30-pixel left inset. The count labels in column 1 use a
        // 10-pixel inset so they sit next to their icon.
        gbc.insets = new Insets(10, 30, 10, 0);
        this.add(new JLabel(Resource.getImage("LABEL_TEMPERATURE_ICON"), 2), gbc);

        gbc.insets = new Insets(10, 10, 10, 0);
        gbc.gridx = 1;
        // The extended count is cast to int to match the basic count. The same extended-or-basic
        // choice is repeated for each section below.
        int tsCount = (m_slEnclStatusEx != null) ? (int) m_slEnclStatusEx.getTemperatureSensorCount() : m_slEnclStatus.gettsCount();
        String[] mnemonicInfo = Resource.getResourceMnemonic(Resource.getString("LABEL_TEMPERATURE_SENSORS", "(T)emperature Sensors"));
        // Element 0 of the mnemonic result is the shown text. The first character of element 1
        // becomes the label's keyboard mnemonic.
        JLabel tempLabel = new JLabel(mnemonicInfo[0] + ": " + tsCount);
        tempLabel.setDisplayedMnemonic(mnemonicInfo[1].charAt(0));
        this.add(tempLabel, gbc);

        String[] tableHeader = {
        		"<html><b>" + Resource.getString("LABEL_TEMPERATURE_SENSOR", "Temperature Sensor") + "</b></html>",
        		"<html><b>" + Resource.getString("LABEL_STATUS_TEXT", "Status") + "</b></html>",
        		"<html><b>" + Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature") + " (" + Resource.getString("PROPERTY_TEMPERATURE_UNIT", "Celsius") + ")" + "</b></html>"
        };
        // One row per sensor. With a count of 0 the table is still added, showing only its
        // headers.
        Object[][] data = new Object[tsCount][3];
        
        if(tsCount > 0) {
        	SL_TEMP_SENSOR_STATUS_T[] tsStatus = (m_slEnclStatusEx != null) ? m_slEnclStatusEx.getTemperatureSensorStatus() : m_slEnclStatus.gettsStatus();

	        for (int i = 0; i < tsCount; i++) {
	        	// Rows are numbered from 1, so sensor index 0 shows as 1.
	        	data[i][0] = i + 1;
	            data[i][1] = getEnclosureElementStatus(tsStatus[i].gettempSensorStatusVal());
	            // Sensors whose status maps to the not-installed text get a not-applicable entry
	            // instead of a reading.
	            if(data[i][1] == Resource.getString("ENCL_ELEMSTATUS_NOT_INSTALLED", "Not Installed")) {
	                data[i][2] = Resource.getString("TEXT_NOT_APPLICABLE ", "N/A");
	            } else {
	            	// Otherwise the raw value minus 20 is shown as a double: a raw 55 displays as
	            	// 35.0.
	            	data[i][2] = (double)tsStatus[i].getTemperatureValue() - 20;
	            }
            }
        }
        // Overriding isCellEditable to return false makes every cell read-only while the table
        // still displays normally.
        final JTable table = new JTable(data, tableHeader) {

            @Override
            public boolean isCellEditable(int rowIndex, int vColIndex) {
            	return false;
            }
        };

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets = new Insets(0, 30, 10, 0);
        
        // The table spans both columns under the icon and label.
        gbc.gridwidth = 2;
        // Linking the label to the table lets its mnemonic move focus to the table.
        tempLabel.setLabelFor(table);
        JScrollPane tsSP = new JScrollPane(table);
        this.add(tsSP, gbc);
        
        table.setRowSelectionAllowed(false);
        table.setFillsViewportHeight(true);
        table.getTableHeader().setReorderingAllowed(false);
        // The scroll pane is fixed at five row heights, so 16-pixel rows give 80 pixels. Its width
        // stays at the computed preferred width.
        tsSP.setPreferredSize(new Dimension(tsSP.getPreferredSize().width, (table.getRowHeight() * 5)));

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets = new Insets(10, 30, 10, 0);
        this.add(new JLabel(Resource.getImage("LABEL_FAN_ICON"), 2), gbc);

        gbc.insets = new Insets(10, 10, 10, 0);
        gbc.gridx = 1;
        int fanCount = (m_slEnclStatusEx != null) ? (int) m_slEnclStatusEx.getFanCount() : m_slEnclStatus.getfanCount();
        mnemonicInfo = Resource.getResourceMnemonic(Resource.getString("LABEL_FANS_TEXT", "(F)ans"));
        JLabel fanLabel = new JLabel(mnemonicInfo[0] + ": " + fanCount);
        fanLabel.setDisplayedMnemonic(mnemonicInfo[1].charAt(0));
        this.add(fanLabel, gbc);

        // Set after the fan label is added, so the width of 4 applies only to the fan table row.
        gbc.gridwidth = 4;
        tableHeader = new String[]{
        		"<html><b>" + Resource.getString("LABEL_FAN_TEXT", "Fan") + "</b></html>",
        		"<html><b>" + Resource.getString("LABEL_STATUS_TEXT", "Status") + "</b></html>",
        		"<html><b>" + Resource.getString("PROPERTY_FAN_SPEED_TEXT", "Status") + "(" + Resource.getString("PROPERTY_FAN_SPEED_UNIT", "RPM") + ")" +"</b></html>",
        		"<html><b>Speed Code</b></html>"
        };

        data = new Object[fanCount][4];
        if(fanCount > 0) {
        	SL_FAN_STATUS_T[] fanStatus = (m_slEnclStatusEx != null) ? m_slEnclStatusEx.getCoolingStatus() : m_slEnclStatus.getfanStatus();

	        for (int i = 0; i < fanCount; i++) {
	        	data[i][0] = i + 1;
	        	data[i][1] = getEnclosureElementStatus(fanStatus[i].getfanStatusVal());
	        	data[i][2] = fanStatus[i].getFansSpeed();
	            // The speed code is narrowed to byte before lookup. Only codes 1 to 7 get a name;
	            // any other code shows blank.
	            data[i][3] = getSpeedString((byte)fanStatus[i].getSpeedCode());
	        }
        }
        JTable fanTable = new JTable(data, tableHeader) {

            @Override
            public boolean isCellEditable(int rowIndex, int vColIndex) {
            	return false;
            }
        };

        fanTable.setRowSelectionAllowed(false);
        fanLabel.setLabelFor(fanTable);
        fanTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets = new Insets(0, 30, 10, 0);

        JScrollPane fanSP = new JScrollPane(fanTable);
        this.add(fanSP, gbc);
        fanTable.setFillsViewportHeight(true);
        fanTable.getTableHeader().setReorderingAllowed(false);

        fanSP.setPreferredSize(new Dimension(fanSP.getPreferredSize().width, (fanTable.getRowHeight() * 5)));

        // From here on every component, icons and labels included, spans to the end of its row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets = new Insets(10, 30, 10, 0);
        this.add(new JLabel(Resource.getImage("LABEL_POWER_ICON"), 2), gbc);

        gbc.insets = new Insets(10, 10, 10, 0);
        gbc.gridx = 1;
        int psCount = (m_slEnclStatusEx != null) ? (int) m_slEnclStatusEx.getPowerSupplyCount() : m_slEnclStatus.getpsCount();
        mnemonicInfo = Resource.getResourceMnemonic(Resource.getString("LABEL_POWERS_TEXT", "(P)ower Supplies"));
        JLabel psLabel = new JLabel(mnemonicInfo[0] + ": " + psCount);
        psLabel.setDisplayedMnemonic(mnemonicInfo[1].charAt(0));
        this.add(psLabel, gbc);

        tableHeader = new String[]{
        		"<html><b>" + Resource.getString("LABEL_POWER_TEXT", "Power Supply") + "</b></html>",
        		"<html><b>" + Resource.getString("LABEL_STATUS_TEXT", "Status") + "</b></html>"
        };

        // Only columns 0 and 1 are filled, so power supplies show just their number and status.
        data = new Object[psCount][4];
        if(psCount > 0) {
        	SL_POWER_SUPPLY_STATUS_T[] psStatus = (m_slEnclStatusEx != null) ? m_slEnclStatusEx.getPowerSupplyStatus() : m_slEnclStatus.getpsStatus();

	        for (int i = 0; i < psCount; i++) {
	        	data[i][0] = i + 1;
	        	data[i][1] = getEnclosureElementStatus(psStatus[i].getpsStatusVal());
	        }
        }
        JTable psTable = new JTable(data, tableHeader) {

            @Override
            public boolean isCellEditable(int rowIndex, int vColIndex) {
            	return false;
            }
        };

        psLabel.setLabelFor(psTable);
        psTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets = new Insets(0, 30, 10, 0);
        psTable.setRowSelectionAllowed(false);
        JScrollPane psSP = new JScrollPane(psTable);
        this.add(psSP, gbc);
        psTable.setFillsViewportHeight(true);
        psTable.getTableHeader().setReorderingAllowed(false);
        
        psSP.setPreferredSize(new Dimension(psSP.getPreferredSize().width, (psTable.getRowHeight() * 5)));

		// Voltage sensors exist only in the extended status. Without it the panel ends after power
		// supplies.
		if(m_slEnclStatusEx != null) {
	        gbc.gridx = 0;
	        gbc.gridy++;
	        gbc.insets = new Insets(10, 30, 0, 0);
	        this.add(new JLabel(Resource.getImage("LABEL_VOLTAGE_ICON", "voltage_sensor.png"), 2), gbc);

	        gbc.insets = new Insets(10, 10, 10, 0);
	        gbc.gridx = 1;
	        byte vsCount = m_slEnclStatusEx.getVoltageSensorCount();
	        mnemonicInfo = Resource.getResourceMnemonic(Resource.getString("LABEL_VOLTAGE_SENSORS_TEXT", "(V)oltage Sensors"));
	        JLabel vsLabel = new JLabel(mnemonicInfo[0] + ": " + vsCount);
	        vsLabel.setDisplayedMnemonic(mnemonicInfo[1].charAt(0));
	        this.add(vsLabel, gbc);

	        tableHeader = new String[]{
	        		"<html><b>" + Resource.getString("LABEL_VOLTAGE_SENSOR", "Voltage Sensor") + "</b></html>",
	        		"<html><b>" + Resource.getString("LABEL_STATUS_TEXT", "Status") + "</b></html>",
	        		"<html><b>" + Resource.getString("LABEL_VOLTAGE_TEXT", "Voltage") + "(" + Resource.getString("VOLT", "V") + ")" +"</b></html>"
	        };

	        // vsCount is a byte and serves both as the array size and as the loop bound below.
	        data = new Object[vsCount][3];
	        // Unlike the other sections, the voltage table is created only when there is at least
	        // one sensor. With zero, only the icon and count label appear.
	        if(vsCount > 0) {
	        	SL_VOLTAGE_SENSOR_STATUS_T[] vsStatus = m_slEnclStatusEx.getVoltageSensorStatus();

		        for (byte i = 0; i < vsCount; i++) {
		        	// The sign is reported separately from the magnitude, so a "-" is put before
		        	// the value when the negative flag is set.
		        	StringBuffer sb = new StringBuffer((vsStatus[i].isVoltageIsInNegative()) ? "-" : "");
		        	sb.append(vsStatus[i].getVoltageInVolts());

		        	data[i][0] = i + 1;
		        	data[i][1] = getEnclosureElementStatus(vsStatus[i].getVoltageSensorStatusVal());
		        	data[i][2] = sb.toString();
		        }

		        // Read-only like the other tables: isCellEditable always returns false.
		        final JTable voltageTable = new JTable(data, tableHeader) {
		        	@Override
		        	public boolean isCellEditable(int rowIndex, int vColIndex) {
		        		return false;
		        	}
		        };

		        voltageTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		        gbc.gridx = 0;
		        gbc.gridy++;
		        gbc.insets = new Insets(0, 30, 10, 0);
		        voltageTable.setRowSelectionAllowed(false);
		        voltageTable.getTableHeader().setReorderingAllowed(false);

		        JScrollPane voltageSP = new JScrollPane(voltageTable);
		        this.add(voltageSP, gbc);
		        vsLabel.setLabelFor(voltageTable);
		        voltageTable.setFillsViewportHeight(true);

		        // Same five-row height rule as the other sections.
		        voltageSP.setPreferredSize(new Dimension(voltageSP.getPreferredSize().width, (voltageTable.getRowHeight() * 5)));
	        }
		}
    }

    /**
     * Maps element status codes 1 to 7 to localized text. Any other value, including 0, yields an
     * empty string. The text for 5 is what the temperature section tests to decide whether to show
     * a reading.
     */
    private String getEnclosureElementStatus(int value) {
        switch(value) {

            case 2:
                return Resource.getString("CRTL", "Critical");

            case 1:
                return Resource.getString("ABOUT_OKBUTTON_TEXT", "OK");

            case 3:
                return Resource.getString("ENCL_ELEMSTATUS_NONCRITICAL", "Non Critical");

            case 4:
                return Resource.getString("ENCL_ELEMSTATUS_UNRECOVERABLE", "Unrecoverable");

            case 5:
                return Resource.getString("ENCL_ELEMSTATUS_NOT_INSTALLED", "Not Installed");

            case 6:
                return Resource.getString("UNKNOWN_TEXT", "Unknown");

            case 7:
                return Resource.getString("VALUE_NOT_AVAILABLE", "Not Available");
        }

        return "";
    }

    /**
     * Maps fan speed codes 1 (lowest) to 7 (highest) to localized text. Code 0 or any out-of-range
     * value gives an empty string, leaving the cell blank.
     */
    private String getSpeedString(byte speedCode) {
        switch(speedCode) {
            case 1:
                return Resource.getString("SES_SPEED_CODE_LOWEST_SPEED", "Lowest Speed");

            case 2:
                return Resource.getString("SES_SPEED_CODE_SECOND_LOWEST_SPEED", "Second Lowest Speed");

            case 3:
                return Resource.getString("SES_SPEED_CODE_THIRD_LOWEST_SPEED", "Third Lowest Speed");

            case 4:
                return Resource.getString("SES_SPEED_CODE_INTERMEDIATE_SPEED", "Intermediate Speed");

            case 5:
                return Resource.getString("SES_SPEED_CODE_THIRD_HIGHEST_SPEED", "Third Highest Speed");

            case 6:
                return Resource.getString("SES_SPEED_CODE_SECOND_HIGHEST_SPEED", "Second Highest Speed");

            case 7:
                return Resource.getString("SES_SPEED_CODE_HIGHEST_SPEED", "Highest Speed");
        }

        return "";
    }
}
