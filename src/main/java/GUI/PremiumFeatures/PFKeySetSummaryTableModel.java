/*
 * Backs a read-only, three-column Swing table that lists premium features with their former and
 * new status. Rows are PFKeyStatusSummary objects kept in an in-memory list. Appending adds one
 * row and announces only that row, while clearing drops all rows in one deletion event.
 */
package GUI.PremiumFeatures;

import Utils.Resource;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The table model class to support features list
 */
class PFKeySetSummaryTableModel extends AbstractTableModel {
	private static final long  serialVersionUID = 1L;
	
	private Class[] m_colTypes = {Object.class, Object.class, Object.class} ;
	
	private String featuresHeader =  Resource.getString("FEATURES_TEXT","Advanced Software Option");
	private String currentStatus = Resource.getString("CURRENT_SUMMARY", "Former Status");
	private String postStatus = Resource.getString("POST_SUMMARY", "New Status");
	
	
	
	/**
	 * The three header strings must stay declared above this line, because instance fields are set
	 * up in the order they are written.
	 */
	private String featureTableHeader[] = { featuresHeader, currentStatus, postStatus };
	
	ArrayList<PFKeyStatusSummary> featureList = new ArrayList<PFKeyStatusSummary>();

	public Class getColumnClass(int column) {
		return m_colTypes[column];
	}

	public int getColumnCount() {
		return featureTableHeader.length;
	}

	public int getRowCount() {
		return featureList.size();
	}

	public String getColumnName(int column) {
		return featureTableHeader[column];
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object getValueAt(int row, int column) {
		PFKeyStatusSummary feature = featureList.get(row);
		
		switch (column) {
			case 0:
				return feature.getFeatureName();
				
			case 1:
				return feature.getCurrentStatusStr();
				
			case 2:
				return feature.getPostActivationStatusStr();
				
			default:
				// Unreachable in normal use, since getColumnCount reports three columns.
				return new String();
		}
	}
	
	
	public void appendPremiumFetaure(PFKeyStatusSummary pf) {
		featureList.add(pf);
		// The new row's index is size minus one, so the third append fires rows 2 to 2.
		fireTableRowsInserted(featureList.size() - 1, featureList.size() - 1);
	}
	
	public void clearPremiumFetaures() {
		int size = featureList.size();
		// On an empty list no event is fired, which would otherwise name the range 0 to -1.
		if (size > 0)
		{
			featureList.clear();
			fireTableRowsDeleted(0, size - 1);
		}
	}
}
