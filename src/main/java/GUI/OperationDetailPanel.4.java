package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;
import SASKernel.SASLogical.SASLogicalDrive;
import Utils.Resource;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class OperationDetailPanel extends JPanel
{
	private GUIHelperInterface guiHelper;
	
	private JTable phyTable;

	
	private Vector getFDEOnlyDriveGroupsList(Object[] driveGroups)
	{
		Vector retval = new Vector();
		
		for (int j = 0; j < driveGroups.length; j++)
		{
			ArrayHelper arrayHelper = (ArrayHelper) driveGroups[j];
			if (arrayHelper.isFDEOnlyDriveGroup())
			{
				retval.add(arrayHelper.getDescription());
			}
		}
		return retval;
	}
	
	//Get the drive groups whose PI is not enabled 
	private Vector getPIDisabledDriveGroupsList(Object[] driveGroups)
	{
		Vector retval = new Vector();
		for (int j = 0; j < driveGroups.length; j++)
		{
			ArrayHelper arrayHelper = (ArrayHelper) driveGroups[j];
			if (!arrayHelper.isArrayPIEnabled())
			{
				retval.add(arrayHelper.getDescription());
			}
		}
		return retval;
	}
	
	
	public Object GetData(JTable table,int row_num,int col_num) 
	  { 
	       TableModel model = table.getModel(); 
	       Object data;
	       
	       data = model.getValueAt(row_num,col_num);
	       return data; 
	 } 
	

	public int getSelectedSpeedFromJtable(int row_index)
   {
	   String[] items = {Resource.getString( "OPMODE_AUTO", "Auto" ),"1.5Gbps","3.0Gbps","6.0Gbps","12.0Gbps"};
	   Object speedvalue = GetData(phyTable, row_index, 2);
	   int NegotitedSpeed = 0;
	      
	   if(speedvalue.equals(items[0]))
	   {
		   NegotitedSpeed = 0;
	   }
	   else if(speedvalue.equals(items[1]))
	   {
		   NegotitedSpeed = 1;	
	   }
	   else if(speedvalue.equals(items[2]))
	   {
		   NegotitedSpeed = 2;	
	   }
	   else if(speedvalue.equals(items[3]))
	   {
		   NegotitedSpeed = 4;	
	   }
	   else 
	   {
		   NegotitedSpeed = 8;	
	   }
	   return NegotitedSpeed;
   }
	
	private boolean isVDCompriseOfSSDDrives(SASLogicalDrive LD)
	{
		boolean retval = false;
		LogicalDriveHelper[] logicalDriveHelper = ((AdapterHelper)guiHelper.getParent()).getLogicalDrives();
		for (LogicalDriveHelper logicalDriveHelper2 : logicalDriveHelper) {
			if (LD.getID() == ((SASLogicalDrive)logicalDriveHelper2.getDeviceObject()).getID() ) {
				PhysicalDriveHelper[] pdlist = logicalDriveHelper2.getPDListInLd();
				for (PhysicalDriveHelper physicalDriveHelper : pdlist) {
					// media type 1 marks an SSD
					if (physicalDriveHelper.getmediaType() == '\u0001') {
						return true;
					}
				}
			}
		}
		
		return retval;
	}  
	
	class SelectionListener implements ListSelectionListener 
	{
	      JTable table;
	      
	      public SelectionListener(JTable table) 
	      {
	        this.table = table;
	      }
	 
	      public void valueChanged(ListSelectionEvent event) 
	      {
	    	  if (!event.getValueIsAdjusting())
	    	  {
	    		  int col = table.getSelectedColumn();
	    		  int row = table.getSelectedRow();
	    		  if (col == 2)
	    		  {
	    			  TableCellEditor celleditor = table.getCellEditor(row,col);
	    			  JComboBox cb = (JComboBox) celleditor.getTableCellEditorComponent(table, table.getValueAt(row, col), true, row, col);
	    			  table.editCellAt(row, col);
	    			  cb.setPopupVisible(true);	    				
	    		  }
	    	  }
	      }
    }
	
	class ComboEditor extends AbstractCellEditor implements TableCellEditor  
	{
		JComboBox comboBox;
        Component component;
         
        public ComboEditor(String[] items) 
        {
            comboBox = new JComboBox(items);
        }
         
        public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int col) 
        {
            if (col == 2) 
            {
                comboBox.setSelectedItem(value);
                component = comboBox;
            }
            return component;
        }
         
        public Object getCellEditorValue() 
        {
            return comboBox.getSelectedItem();
        }	     
	}
	
	
	static protected final Border noFocusBorder = new EmptyBorder(0, 0, 0, 0);
	 
    class ComboRenderer implements TableCellRenderer {
        JLabel label;
        JComboBox comboBox;
        public ComboRenderer(String[] items) 
        {
            label = new JLabel();
            label.setOpaque(true);
            comboBox = new JComboBox(items);
            comboBox.setBorder(BorderFactory.createEmptyBorder());
            Font font = UIManager.getFont ( "Table.font" );
			label.setFont(font);
			comboBox.setFont(font);
        }
             
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int col)
        {
            JComponent component; 
            if (col == 2)
            {
                comboBox.setSelectedItem(value);
                component = comboBox;
            }
            else
            {
            	label.setText((String)value);
            	component = label;            	
            }
            if (isSelected) 
            {
                component.setForeground(table.getSelectionForeground());
                component.setBackground(table.getSelectionBackground());
            }
            else 
            {
                component.setForeground(table.getForeground());
                component.setBackground(table.getBackground());
            }
            
            if(component == label)
            {
            	if (hasFocus) 
            	{
            		component.setRequestFocusEnabled(true);
            		label.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            		if (!isSelected && table.isCellEditable(row, col)) 
            		{
            			Color col1;
            			col1 = UIManager.getColor("Table.focusCellForeground");
            			if (col1 != null) 
            			{
            				label.setForeground(col1);
            			}
            			col1 = UIManager.getColor("Table.focusCellBackground");
            			if (col1 != null) 
            			{
            				label.setBackground(col1);
            			}
            		}
            	} 
            	else 
            	{
            		label.setBorder(noFocusBorder);
            	}
           }            
           return component;
        }
    }


}
