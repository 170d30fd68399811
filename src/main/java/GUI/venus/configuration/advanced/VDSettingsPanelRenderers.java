/*
 * Six list cell renderers that turn the byte codes in virtual-drive setting combo boxes into
 * display text. Each one first lets DefaultListCellRenderer set up the label's colours, font and
 * focus border, then replaces only the text. Every item must be a Byte, or the cast throws. A null
 * value keeps the superclass text, and a code with no mapping shows an empty label. These are
 * non-static inner classes, so creating one needs an enclosing VDSettingsPanelRenderers instance.
 */
package GUI.venus.configuration.advanced;

import Utils.Resource;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Defines the list cell renderers for the comboxes used
 * by the VDSettings component
 */
public class VDSettingsPanelRenderers
{
    /* ---------------------------------------------------------------------------------- */
    /*                                       S T R I P E                                  */
    /* ---------------------------------------------------------------------------------- */
    
    class StripeSizeRenderer
      extends DefaultListCellRenderer
    {
        /**
         * Turns a stripe-size exponent code into a size string.
         */
        public Component getListCellRendererComponent (JList list, Object value, int index,
                                           boolean isSelected, boolean cellHasFocus)
        {            
            // DefaultListCellRenderer returns itself, so the same label is reused for every cell.
            // The text must therefore be set again on each call.
            JLabel label = (JLabel) super.getListCellRendererComponent (list, value, index, 
                                                                    isSelected, cellHasFocus);
            String szDisplay = "";
            if(value != null)
            {
                byte bValue = ((Byte)value).byteValue();
                // 0 means 512 bytes. Codes 1 to 10 give 2^(code-1) KB, for example 7 gives 64 KB
                // and 10 gives 512 KB. Codes 11 and above give 2^(code-11) MB, so 11 gives 1 MB
                // and 12 gives 2 MB.
                if ( bValue == 0 )
                    szDisplay = "512 bytes";
                else if ( bValue < 11 )
                {
                    // A negative code also lands in this branch. Its fractional power casts to 0,
                    // so it shows "0 KB".
                    int iStripeSize = ( int )Math.pow ( 2, bValue - 1 );                    
                    // Unlike the other renderers, these unit strings are fixed text and are not
                    // looked up through Resource.
                    szDisplay = iStripeSize + " KB";
                }
                else
                {
                    int iStripeSize = ( int )Math.pow ( 2, bValue - 11 );
                    szDisplay = iStripeSize + " MB";
                }
                
                label.setText(szDisplay);
            }
            return label;
        }
    }    
    
    /* ---------------------------------------------------------------------------------- */
    /*                                       I N I T  I O                                 */
    /* ---------------------------------------------------------------------------------- */
    
    class InitStateRenderer
    extends DefaultListCellRenderer
    {
        /**
         * Turns an initialization code into localized text.
         */
        public Component getListCellRendererComponent (JList list, Object value, int index,
                                           boolean isSelected, boolean cellHasFocus)
        {            
            JLabel label = (JLabel) super.getListCellRendererComponent (list, value, index, 
                                                                    isSelected, cellHasFocus); 
            String szDisplay = "";
            if(value != null)
            {
                byte bValue = ((Byte)value).byteValue();
                // 0, 1 and 2 map to no, fast and full initialization. Any other byte leaves
                // szDisplay empty, so that entry shows blank.
                if ( bValue == 0 )
                    szDisplay = Resource.getString("NO_INIT_TEXT", "No Initialization");
                else if ( bValue == 1 )
                    szDisplay = Resource.getString("QUICK_INIT_TEXT", "Fast Initialization");
                else if ( bValue == 2 )
                    szDisplay = Resource.getString("FULL_INIT_TEXT", "Full Initialization");
                
                label.setText(szDisplay);
            }
            return label;
        }
    }
    
    
    /* ---------------------------------------------------------------------------------- */
    /*                              R E A D   P O L I C Y                                 */
    /* ---------------------------------------------------------------------------------- */
    
    class LDReadPolicyRenderer
    extends DefaultListCellRenderer
    {
        /**
         * Turns a read-policy code into localized text.
         */
        public Component getListCellRendererComponent (JList list, Object value, int index,
                                           boolean isSelected, boolean cellHasFocus)
        {            
            JLabel label = (JLabel) super.getListCellRendererComponent (list, value, index, 
                                                                    isSelected, cellHasFocus);
            String szDisplay = ""; 
            if(value != null)
            {
                byte bValue = ((Byte)value).byteValue();

                // 0 shows No Read Ahead. Codes 12 and 4 use the same resource key and default, so
                // both show identical text. Every other code shows blank.
                if ( bValue == 0)
                {
                    szDisplay = Resource.getString("READ_AHEAD_NONE", 
                                               "No Read Ahead");
                }
                else if ( bValue == 12 )
                {
                    szDisplay = Resource.getString("READ_AHEAD_ALWAYS", 
                                               "Always Read Ahead");
                }
                else if ( bValue == 4 )
                {
                    szDisplay = Resource.getString("READ_AHEAD_ALWAYS", 
                                               "Always Read Ahead");
                }
                label.setText(szDisplay);
                
            }
             
            return label;
        } 
    }
    
    /* ---------------------------------------------------------------------------------- */
    /*                              W R I T E   P O L I C Y                               */
    /* ---------------------------------------------------------------------------------- */
    
    class LDWritePolicyRenderer
    extends DefaultListCellRenderer
    {
        /**
         * Turns a write-policy code into localized text.
         */
        public Component getListCellRendererComponent (JList list, Object value, int index,
                                           boolean isSelected, boolean cellHasFocus)
        {            
            JLabel label = (JLabel) super.getListCellRendererComponent (list, value, index, 
                                                                    isSelected, cellHasFocus); 
            String szDisplay = "";
            if(value != null)
            {
                byte bValue = ((Byte)value).byteValue();

                // 0 shows Write Through, 17 shows Always Write Back and 1 shows Write Back, each
                // from a different resource key. Any other code shows blank.
                if(bValue == 0)
                {
                    szDisplay = Resource.getString ("WRITE_THROUGH", "Write Through");
                }
                else if(bValue == 17)
                {
                    szDisplay = Resource.getString ("WRITE_BACK", "Always Write Back");
                }  
                else if(bValue == 1)
                {
                    szDisplay = Resource.getString ("WRITEPOLICY_WRITE_BACK",
                                                                   "Write Back");
    
                }
                label.setText(szDisplay);
            }

            return label;
        }
    }
    
    
    /* ---------------------------------------------------------------------------------- */
    /*                                I / O   P O L I C Y                                 */
    /* ---------------------------------------------------------------------------------- */
    
    class LDIOPolicyRenderer
    extends DefaultListCellRenderer
    {
        /**
         * Turns an I/O-policy code into localized text.
         */
        public Component getListCellRendererComponent (JList list, Object value, int index,
                                           boolean isSelected, boolean cellHasFocus)
        {            
            JLabel label = (JLabel) super.getListCellRendererComponent (list, value, index, 
                                                                    isSelected, cellHasFocus);
            String szDisplay = "";  
            if(value != null)
            {
                byte bValue = ((Byte)value).byteValue();
    
                // Only two codes have text: 0, and 0x00 | 0x60, which evaluates to 0x60 (96).
                if ( bValue == 0x00 )
              {
                    szDisplay = Resource.getString("DIRECT_IO", 
                                               "Direct IO");
              }
                else if ( bValue == ( 0x00 | 0x60 ) )
              {
                    szDisplay = Resource.getString("CACHED_IO", 
                                               "Cached IO");
              }
      
              label.setText(szDisplay);
            }
      
            return label;
        }
    }
    
    
    /* ---------------------------------------------------------------------------------- */
    /*                               A C C E S S   P O L I C Y                            */
    /* ---------------------------------------------------------------------------------- */
    
    class LDAccessPolicyRenderer
    extends DefaultListCellRenderer
    {
        /**
         * Turns an access-policy code into localized text.
         */
        public Component getListCellRendererComponent (JList list, Object value, int index,
                                           boolean isSelected, boolean cellHasFocus)
        {            
            JLabel label = (JLabel) super.getListCellRendererComponent (list, value, index, 
                                                                    isSelected, cellHasFocus); 
            String szDisplay = "";
            if(value != null)
            {                
                byte bValue = ((Byte)value).byteValue();
    
                // Only 0, 2 and 3 are mapped, so 1 and every other code show an empty label.
                if ( bValue == 0 )
                {
                    szDisplay = Resource.getString("ACCESS_READ_WRITE", 
                                                    "Read Write");
                }
                else if ( bValue == 2 )
                {
                    szDisplay = Resource.getString ("ACCESS_READ_ONLY", 
                                                 "Read Only");
                }
                else if ( bValue == 3 )
                {
                    szDisplay = Resource.getString ("LD_ACCESS_BLOCKED", 
                                                  "Blocked");
                }
                label.setText(szDisplay);
            }
            
            return label;
        }
                
    }
    
    
    /* ---------------------------------------------------------------------------------- */
    /*                              P D   C A C H E   P O L I C Y                         */
    /* ---------------------------------------------------------------------------------- */
    
    class PDCachePolicyRenderer
    extends DefaultListCellRenderer
    {
        /**
         * Turns a drive cache-policy code into localized text.
         */
        public Component getListCellRendererComponent (JList list, Object value, int index,
                                           boolean isSelected, boolean cellHasFocus)
        {
            JLabel label = (JLabel) super.getListCellRendererComponent (list, value, index, 
                                                                    isSelected, cellHasFocus); 
            String szDisplay = "";
            if(value != null)
            {               
              
                byte bValue = ((Byte)value).byteValue();
    
                // 0 shows Unchanged, 1 Enabled and 2 Disabled. Any other byte keeps szDisplay
                // empty, so the label is cleared.
                if ( bValue == 0 )
                {
                  szDisplay = Resource.getString("UNCHANGED_TEXT",
                                     "Unchanged");
                }
                else if ( bValue == 1 )
                {
                  szDisplay = Resource.getString("ENABLED", "Enabled");
                }
                else if ( bValue == 2)
                {
                  szDisplay = Resource.getString("DISABLED", "Disabled");
                }
                
                label.setText(szDisplay);
            }
      
            return label;              
                
        }        
            
    }    
   
    
}
