/*
 * Renders the Byte RAID level codes held by RaidLevelComboBoxModel as localized labels in a list
 * or combo box. The superclass draws the cell first, then the label text is replaced according to
 * the code. The spanned levels 00, 10, 50 and 60 get a shared suffix. Code 17 is labelled by
 * asking the adapter for its type and 1E settings each time it is rendered.
 */
package GUI.venus.configuration.advanced;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class RaidLevelRenderer extends DefaultListCellRenderer
{
	/**
	 * Queried on every render of code 17, so that label follows the adapter's current settings.
	 */
	private AdapterHelper m_AdapterHelper ;
    /**
     * constructor
     */
    public RaidLevelRenderer(AdapterHelper adapterhelper)
    {
        super();
        m_AdapterHelper = adapterhelper; 
    }

    /* (non-Javadoc)
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The superclass keeps the selection colours and focus border; only the text is changed
        // below, and codes without a case keep the superclass's default text.
        JLabel labelWidget = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Fetched on each call and appended for the four spanned levels, e.g. code 65 reads "RAID
        // 10 – Spanned Drive Group" with the default strings.
        String sDG = Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group");
        
        if (null != value)
        {
            // Entries must be Byte values; any other type fails this unboxing cast.
            byte selectedStrId = (Byte) value;

            switch (selectedStrId)
            {
                case -1:
                    labelWidget.setText (Resource.getString("LABEL_RAID_LEVEL_SELECT", "Select"));
                    break;

                case 0:
                    labelWidget.setText(Resource.getString("RAID_LEVEL_0_DISPLAY_STRING", "RAID 0"));
                    break;
                    
                case 64:
                	
                	labelWidget.setText(Resource.getString("RAID_00_","RAID 00 \u2013 ") + sDG);
	                	
                	break;

                case 1:
                    labelWidget.setText(Resource.getString("RAID_LEVEL_1_DISPLAY_STRING", "RAID 1"));
                    break;

                case 65:
                
                	labelWidget.setText(Resource.getString("RAID_10_" , "RAID 10 \u2013 ") + sDG);
                	
                	break;

                case 16:
                    labelWidget.setText(Resource.getString("RAID_10", "RAID 10"));
                    break;

                case 17:

                // Type 2 always shows RAID 1E; types 3 and 4 show RAID 10 only when 1E is treated
                // as 10 and odd/even 1E is unsupported; any other type shows RAID 10.
                if( ((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 2)// new LSA based controller
                   labelWidget.setText(Resource.getString("RAID_1E", "RAID 1E"));
				else if( ((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 3 ||((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 4)// old LSA based controller
					{	// Treat RAID 1E as RAID 10
				
                    if ((m_AdapterHelper.treatRAID1EasRAID10()) && ((m_AdapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E()) == false) )
                    {
                        labelWidget.setText(Resource.getString("RAID_10", "RAID 10"));
                    }
                    else
                    {
                        labelWidget.setText(Resource.getString("RAID_1E", "RAID 1E"));
                    }
                
				}
				else
				{
					labelWidget.setText(Resource.getString("RAID_10", "RAID 10"));
				}
					
                    break;
    
                case 5:
                    labelWidget.setText(Resource.getString("RAID_LEVEL_5_DISPLAY_STRING", "RAID 5"));
                    break;
                
                case 69:
                    labelWidget.setText(Resource.getString("RAID_50_" , "RAID 50 \u2013 ") + sDG);
                    break;
                    
                case 6:
                	
                	labelWidget.setText(Resource.getString("RAID_LEVEL_6_DISPLAY_STRING", "RAID 6"));
	                	
	                	break;
                
                case 70:
                	
                	labelWidget.setText(Resource.getString("RAID_60_" , "RAID 60 \u2013 ") + sDG);
	                	
	                	break;
	                	
                case 9:
                    labelWidget.setText(Resource.getString("RAID_LEVEL_EC", "Elastic Cache"));
                    break;
    
                default:
                    break;
            }
        }
        
        return labelWidget;
    }
}
