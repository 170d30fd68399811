/*
 * Shows a list of PremiumFeature objects as a read-only three-column table: name, license text and
 * HTML mode text, each computed from the feature on every getValueAt call. Rows keep append order,
 * and appendPremiumFetaure and clearPremiumFeatures fire matching row events so attached tables
 * refresh.
 */
package GUI.PremiumFeatures;

import Utils.Resource;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for PremiumFeatures
 *  
 *
 */
class PremiumFeatureTableModel extends AbstractTableModel 
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Every column reports Object, so cells use the default renderer, which formats the HTML
	 * strings.
	 */
	private Class m_colTypes[]              = 
        {
		java.lang.Object.class,java.lang.Object.class, java.lang.Object.class
        };
	
	private String  locationHeader = Resource.getString("LOGINMODE_DSC","Mode");
	private String  featuresHeader = Resource.getString("FEATURES_TEXT","Advanced Software Option");
	
	private String  statusHeader = Resource.getString("PFKEY_LICENSE_TYPE");
	private String  licenseTypeHeader = Resource.getString("PFKEY_LICENSE_VALIDITY","License ");
	
	/**
	 * Column order is name, license, mode; getColumnCount follows this array's length.
	 */
	private String[] featureTableHeader = {featuresHeader,licenseTypeHeader, locationHeader};
	ArrayList <PremiumFeature> featureList = new ArrayList<PremiumFeature>();
	
	public Class getColumnClass (int c)
	{
		return m_colTypes[c];
	}
	
	/**
	 * get the number of columns in the model
	 */
	
	public int getColumnCount ()
	{
		return featureTableHeader.length;
	}
	
	/**
	 * get the number of rows in the model
	 */
	
	public int getRowCount ()
	{
		return featureList.size();
	}
	
	/**
	 * get the name of the column
	 */
	public String getColumnName (int columnIndex)
	{
		return featureTableHeader[columnIndex];
	}
	
	/**
	 * gets the value in cell 
	 */
	 
	public Object getValueAt (int rowIndex, int columnIndex)
	{
		Object retObject = new String ();
		// A row index outside the list throws IndexOutOfBoundsException from ArrayList.get.
		PremiumFeature tmFeat = featureList.get(rowIndex) ;
		switch (columnIndex)
		{
			case 0:												//Features name
				retObject = tmFeat.getFeatureName();
				break;
			case 1:												//License validity
				// Passes the feature's own validity into getLicenseType.
				retObject = tmFeat.getLicenseType(tmFeat.getValidity());
				break;
			case 2:												//Location
				String loct = tmFeat.getLocationHTMLStr();
				System.out.println("inside boot"+loct);
				retObject = loct;
				break;
		}
		return retObject;
	}
	
	public void appendPremiumFetaure(PremiumFeature feature)
	{
		featureList.add(feature);
		// Announces only the new last row, e.g. index 3 after the fourth append.
		fireTableRowsInserted(featureList.size()-1,featureList.size()-1);
	}
	
	public void clearPremiumFeatures()
	{
		int currentPremiumFeatureCount = featureList.size();
		// No event is fired when the list is empty, since a delete range of 0 to -1 would cover no
		// rows.
		if(currentPremiumFeatureCount > 0)
		{
			featureList.clear();
			fireTableRowsDeleted(0,currentPremiumFeatureCount-1);
		}
	}

	/**
	 * Table Model is non-editable
	 * 
	 */
	public boolean isCellEditable (int rowIndex, int columnIndex)
	{
    		return false;
	}
}

// End of file PremiumFeatureTableModel.java
