/*
 * Holds the descriptive and health data of one remote host plus the SASServer attached to it,
 * filled through the constructor or setters. Static helpers turn a numeric health id into an icon
 * or a localized label: 0 unknown, 1 optimal, 2 degraded (labelled critical) and 3 failed, with
 * any other id treated as optimal. toString renders host, address, OS and health as underlined
 * dark-blue HTML.
 */
package GUI;

import SASKernel.SASServer;

import Utils.Resource;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class RemoteServer{

    String hostName;
    String ipAddress;
    String osName ;
    String health ;
    /**
     * Only the last entry of this list is reported by getClusterId.
     */
    ArrayList clusterId;
    int healthId ;
    int noOfPds ;    
    int pdHealth  ;     
    int noOfVds   ;        
    int vdHealth  ;     
    int loginCnt = 0;   
    boolean clusterSupported;
    boolean maxHaNodes;
    boolean ssha;
    /**
     * Neither constructor sets this; it stays null until setServer is called.
     */
    SASServer server ;

    public static final int OPTIMAL=1;
    public static final int FAILED=3;
    public static final int DEGRADED=2;
    public static final int VMWARE_UNKNOWN = 0;
    public static final String  OPTIMALSTR=Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");

    public static final String  FAILEDSTR=Resource.getString("STATE_FAILED", "Failed");
    public static final String  DEGRADEDSTR=Resource.getString("CRTL", "Critical");

    private static  ImageIcon defaultImage=Resource.getImage("DEFAULT_HOST_IMAGE", "host.jpg");
    private static  ImageIcon degradedImage=Resource.getImage("DEGRADED_IMAGE", "degraded.png");
    private static ImageIcon failedImage=Resource.getImage("FAILED_IMAGE", "failed.png");
    private static ImageIcon vmwareunknown = Resource.getImage(" ");

    public RemoteServer(){ }

    /**
     * Drive counts, health ids and the server are not set here; the numbers start at 0 until their
     * setters run.
     */
    public RemoteServer(String hostName, String ipAddress, 
            String osName, String health, ArrayList clusterId, boolean maxHaNodes,
            boolean ssha){        
        this.hostName = hostName;
        this.ipAddress = ipAddress;
        this.osName = osName;
        this.health = health;
        this.clusterId = clusterId;
        this.maxHaNodes = maxHaNodes;   
        this.ssha = ssha;    
    }

    public boolean ismaxHaNodes(){
        return maxHaNodes;
    }

    public boolean isssha(){
        return ssha;
    }

    public void setmaxHaNodes(boolean _PDmax){
        maxHaNodes = _PDmax;
    }    

    public String getHostName(){
        return hostName;
    }

    public void setHostName(String hostName){
        this.hostName = hostName;
    }

    public String getIpAddress(){
        return ipAddress;
    }

    public void setIpAddress(String ipAddress){
        this.ipAddress = ipAddress;
    }

    public String getOsName(){
        return osName;
    }

    public void setOsName(String osName){
        this.osName = osName;
    }

    public String getHealth(){
        return health;
    }

    public void setHealth(String health){
        this.health = health;
    }

    public int getHealthId(){
        return healthId;
    }

    public void setHealthId(int id){
        this.healthId = id;
    }

    /**
     * Returns one of four icons shared by all instances; ids outside 0 to 3 fall back to the
     * default host image, the same one used for optimal.
     */
    public static ImageIcon getImageIcon(int stateVal)
    {
        switch(stateVal){
            case 0: return RemoteServer.vmwareunknown;
            case OPTIMAL:return RemoteServer.defaultImage;
            case FAILED:return RemoteServer.failedImage;
            case DEGRADED:return RemoteServer.degradedImage;
            default:return RemoteServer.defaultImage;
        }
    }

    /**
     * Looks the label up on each call instead of using the static strings; an id outside 0 to 3
     * returns the optimal text, so it reads as healthy.
     */
    public static String getHealthStr(int id){
        switch(id){
            case 0: return Resource.getString("VMWARE_UNKNOWN_TEXT", "Unknown");
            case OPTIMAL:return Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
            case FAILED:return Resource.getString("STATE_FAILED", "Failed");
            case DEGRADED:return Resource.getString("CRTL", "Critical");
            default:return Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
        }
    }

    public int getNoOfPds(){
        return noOfPds;
    }

    public void setNoOfPds(int noOfPds){
        this.noOfPds = noOfPds;
    }

    public int getPdHealth(){
        return pdHealth;
    }

    public void setPdHealth(int pdHealth){
        this.pdHealth = pdHealth;
    }

    public int getNoOfVds(){
        return this.noOfVds;
    }

    public void setNoOfVds(int noOfVds){
        this.noOfVds = noOfVds;
    }

    public int getVdHealth(){
        return vdHealth;
    }

    public void setVdHealth(int vdHealth){
        this.vdHealth = vdHealth;
    }

    /**
     * Always false for this class.
     */
    public boolean isCIMOMHost(){
        return false;
    }

    public int getLoginCnt(){
        return loginCnt; 
    }

    /**
     * An empty list returns ""; the list must not be null, since iterator() is called on it
     * directly.
     */
    public String getClusterId(){
        String ownerdata = new String();
        Iterator iterId = clusterId.iterator();
        String tmp = new String();
        int count = 0;
        StringBuffer buffer = new StringBuffer(40);
        // The last entry of the list wins; a null entry yields an empty id.
        while (iterId.hasNext()) {
            ownerdata = (String) iterId.next();
            if(null != ownerdata)
                tmp = ownerdata;
            else
                tmp = "";
        }
        return tmp;

    }

    public void setLoginCnt(int cntLogin){
        loginCnt = cntLogin;
    }

    public SASServer getServer(){
        return server;
    }

    public void setServer(SASServer srv){
        server = srv;
    }

    /**
     * Fields that are null appear as the text "null", because string concatenation converts them
     * that way; the four values are separated by " : ".
     */
    public String toString(){       
        //Set HostData in Hyper Link Format   
        String hostData = "<html><u><font color=#0000A0>"+hostName+ " : "+ipAddress+ " : "+osName+" : "+health+"<u></html>";
        JLabel label = new JLabel(hostData);
        hostData = label.getText(); 
        return hostData;
    }
}
