/*
 * Exposes a vector of RemoteServer objects as a Swing table of host, IP address, OS, VD health
 * and, when shown, domain id. The column count depends on two static flags copied from the most
 * recently appended server, so every instance of the model shares them. The domain column appears
 * only when either flag is true. Rows are added one at a time or all dropped together, each change
 * announced with the matching table event.
 */
package GUI;

import Utils.Resource;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class RemoteServerTableModel extends AbstractTableModel{
    private static final long serialVersionUID = 1L;
    private String tableHeaderHost = Resource.getString("LABEL_HOSTNAME_TEXT", "Host");

    private String tableHeaderIP=Resource.getString("SORTBYCOMBO_IPADDRESS_TEXT", "IP Address");

    private String tableHeaderOS=Resource.getString("PROPERTY_HOSTOS_TEXT", "Operating System");

    private String tableHeaderHealth=Resource.getString("LABEL_HEALTH_TEXT", "Health");
    private String tableHeaderCluster=Resource.getString("PROPERTY_CLUSTER_ID", "Domain ID");
    /**
     * Static, so a value set through one model changes the column count of every model.
     */
    private static Boolean maxHaNodes = false;
    private static Boolean ssha = false;

    /**
     * Order matches the cases 0 to 4 in getValueAt; the last header is dropped when both flags are
     * false.
     */
    private  String [] remoteServerHeader =  { tableHeaderHost, tableHeaderIP,  tableHeaderOS,tableHeaderHealth,tableHeaderCluster};
    private  String [] remoteServerHeader1 = null;
    private Class [] m_colTypes = { Object.class,Object.class, Object.class,Integer.class,Object.class,Integer.class};

    Vector remoteServer = new Vector();



    private  ImageIcon defaultImage=Resource.getImage("DEFAULT_HOST_IMAGE", "host.jpg");
    private  ImageIcon degradedImage=Resource.getImage("DEGRADED_IMAGE", "degraded.png");
    private ImageIcon failedImage=Resource.getImage("FAILED_IMAGE", "failed.png");


    public static final int IPADDRESSCOL = 1;
    public static final int HEALTHCOL = 3;
    /**
     * Keeps the given vector itself, so rows added to it elsewhere appear without any table event.
     */
    public RemoteServerTableModel(Vector serverTable)
    {
        remoteServer = serverTable;

    }

    public RemoteServerTableModel(){
    }

    public void appendRemoteServer(int serverNo,RemoteServer server){

        remoteServer.addElement(server);
        System.out.println("server"+server);
        // The new row's index is size - 1, read after the append.
        this.fireTableRowsInserted(remoteServer.size()-1,remoteServer.size()-1);
        maxHaNodes = server.ismaxHaNodes();
	ssha = server.isssha();
        // Only a maxHaNodes server fires a structure event, making the table rebuild its columns
        // and show the fifth one; exceptions thrown during that event are swallowed.
        if (this.maxHaNodes){
            int colCount = getColumnCount();
            try {
                this.fireTableStructureChanged();

            }catch(Exception e){

            }
        }

    }      

    public void clearRemoteServer(){
        // The size is read before clearing because the delete event needs the old last index; an
        // empty model fires nothing.
        int rows=remoteServer.size();
        if(rows>0){
            remoteServer.clear();
            fireTableRowsDeleted(0,rows-1);
        }
    }

    public int getColumnCount() {

        String graphType = null;
if (!this.maxHaNodes && !this.ssha)
        return remoteServerHeader.length - 1;
else
     return remoteServerHeader.length;
    }

    public int getRowCount() {
        return remoteServer.size();
    } 

    public String getColumnName(int col) { 
        return remoteServerHeader[col]; 
    } 

    public Class getColumnClass(int col){
        return m_colTypes[col];
    }


    public Object getValueAt(int row, int col) {
        RemoteServer server = (RemoteServer)remoteServer.elementAt(row);

        switch (col){
            case 0:
                return server.getHostName();

            case 1:
                // Wrapped in underlined dark-blue HTML so the address cell looks like a link.
                String ipData = "<html><u><font color=#0000A0>"+server.getIpAddress()+"<u></html>";
                return ipData;
            case 2: 
                return server.getOsName();

            case 3: 
                // Shows the raw VD health number as text, e.g. 2 becomes "2", not the label from
                // getHealthStr.
                return ""+server.getVdHealth();
            case 4: 
                return server.getClusterId();
            default:
                return new String();
        }

    }

    public RemoteServer getServer(int row){
        return (RemoteServer)remoteServer.elementAt(row);
    }

    /**
     * Returns the live vector; changes made through it fire no table events.
     */
    public Vector getServerVector(){
        return remoteServer;
    }
}
