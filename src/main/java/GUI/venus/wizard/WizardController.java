package GUI.venus.wizard;

import Utils.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class handles all operations of the wizard and passes the decisions to the corresponding
 * wizard pages.
 * <p>
 * This class takes care of loading the pages, maintaining the pages loaded (note that once a page
 * is loaded for a wizard execution, it stays in memory), maintaining transitions between pages and
 * showing the pages.
 * </p>
 * <p>
 * <b>Creating transitions</b> <br>
 * Each transition is registered with a trigger, which tells the wizard which transition has to be
 * taken from a page, depending on the user input. For example:
 * </p>
 * <p>
 * <code>addPageTransition(startPageID, 0, endPageID);</code>
 * <br>
 * <code>addPageTransition(startPageID, 1, finishPageID);</code>
 * </p>
 * <p>
 * <b>Launching Wizards</b>
 * The wizard can be launched by the method <code>launchWizard()</code>. This method does some basic
 * checks and then launches the wizard.
 * </p>
 */
public class WizardController
{
    /**
     * Identifier used to identify the wizard controller object inside the wizard data.
     */
    public static final String WIZARD_CONTROLLER = "WizardController";

    /**
     * Instance for storing the Page ID and page class name
     */
    private HashMap m_hmPageIdClassName = null;

    /**
     * HashMap all pages which have been already loaded.
     */
    private HashMap m_hmVisitedPageMap = null;

    /**
     * Instance holding the transitions from one page to the next
     */
    private HashMap m_hmPageTransitionMap = null;

    /**
     * Instance holding the previous page, for each Pageid shown.
     */
    private HashMap m_hmPreviousPageCache = null;

    /**
     * ID of the first page to be shown
     */
    private String m_strFirstPageId = null;

    /**
     * Data shared with every page. It always holds this controller under WIZARD_CONTROLLER, which
     * lets pages call back to it.
     */
    private HashMap m_hmWizardData = null;

    /**
     * Instance for storing the current page loaded
     */
    private String m_strCurrentPage = null;

    /**
     * Constructor
     */
    public WizardController(){
        // All maps are created here, so they are never null after construction.
        m_hmPageTransitionMap = new HashMap();
        m_hmPageIdClassName = new HashMap();
        m_hmVisitedPageMap = new HashMap();
        m_hmPreviousPageCache = new HashMap();
        m_hmWizardData = new HashMap();
        m_hmWizardData.put(WIZARD_CONTROLLER, this);
    }

    /**
     * Add a wizard page to the wizard for later usage. Throws an error if the page ID has already
     * been added.
     * 
     * @param strPageClassName
     *            Fully qualified class name of the wizard page
     * @param strPageID
     *            ID of the wizard page
     */
    public void addPage( String strPageClassName, String strPageID ) throws WizardNavigationException{
        // Page IDs must be unique. Re-adding an ID throws and leaves the first class name
        // registered.
        if (m_hmPageIdClassName.containsKey(strPageID)){
            throw (new WizardNavigationException(Resource.getString("DUPLICATE_ID_EXP",
                    "Duplicate Page ID found.")));
        }else{
            m_hmPageIdClassName.put(strPageID, strPageClassName);

        }
    }

    /**
     * Creates a page transition for the wizard.
     * 
     * @param strPageID
     *            Name (ID) of the page from which the transition starts
     * @param iTrigger
     *            Trigger selecting this transition
     * @param strNextPageID
     *            Name (ID) of the page to which the transition leads
     */
    public void addPageTransition( String strPageID, int iTrigger, String strNextPageID ){
        // Transitions are kept per source page as a list that is scanned in insertion order when
        // the user moves forward.
        PageMap tmpPageMap = null;
        ArrayList alPageMap = null;

        // First we have to check if a transition for the pageID is already
        // registered.
        if (m_hmPageTransitionMap.containsKey(strPageID)){
            // existing pageID, fill into the existing transition list
            tmpPageMap = new PageMap(iTrigger, strNextPageID);
            // get the existing list and add current transition
            alPageMap = (ArrayList) m_hmPageTransitionMap.get(strPageID);
            // The list is changed in place, so the put that follows only stores the same reference
            // again.
            alPageMap.add(tmpPageMap);
            // update list in repository
            m_hmPageTransitionMap.put(strPageID, alPageMap);
        }else{
            // new pageID, create a list
            tmpPageMap = new PageMap(iTrigger, strNextPageID);
            alPageMap = new ArrayList();
            alPageMap.add(tmpPageMap);
            m_hmPageTransitionMap.put(strPageID, alPageMap);
        }
    }

    /**
     * Set the Page ID of the first page of wizard
     * 
     * @param strFirstPage
     *            String containing the ID of the first page of wizard
     */
    public void setFirstPage( String strFirstPage ){
        // Not checked here. launchWizard rejects a null or empty ID, or one that was never added
        // as a page.
        this.m_strFirstPageId = strFirstPage;

    }

    /**
     * Launches the wizard by showing its first page.
     */
    public void launchWizard() throws WizardNavigationException{
        // Check if has first page has been set, if not throw an error
        if ((m_strFirstPageId == null) || (m_strFirstPageId.length() == 0)){
            // An empty string counts the same as an unset first page.
            throw new WizardNavigationException(Resource.getString("PAGE_NOT_SET_EXP",
                    "First page is not set."));
        }

        if ((m_hmPageIdClassName == null) || (!m_hmPageIdClassName.containsKey(m_strFirstPageId))){
            throw new WizardNavigationException(Resource.getString("NAVIGATION_ERROR_EXP",
                    "Page navigations not set correctly."));
        }

        // Get the first page name and start the process.
        String strFirstPageName = null;
        strFirstPageName = m_strFirstPageId;
        loadAndShowPage(strFirstPageName);

    }

    /**
     * Show the next page of the wizard
     */
    public void showNextPage( int iTrigger ) throws WizardNavigationException{
        // Picks the transition registered for the current page whose trigger equals iTrigger. The
        // loop stops at the first match.
        PageMap pmTmp = null;

        // Get the transitions registered for the current page
        ArrayList alPageMap = (ArrayList) m_hmPageTransitionMap.get(m_strCurrentPage);

        for (int iCount = 0; iCount < alPageMap.size(); iCount++){
            PageMap pmCandidate = (PageMap) alPageMap.get(iCount);
            // Get the trigger and match
            if (pmCandidate.getTrigger() == iTrigger){
                pmTmp = pmCandidate;
                break;
            }
        }

        // Records where the next page was entered from, so that Back returns to that page. A later
        // entry from another page overwrites it.
        if (pmTmp != null){
            // Add (next page name, current page name) to History hashmap

            m_hmPreviousPageCache.put(pmTmp.getNextPageID(), m_strCurrentPage);

            // Show the next page
            loadAndShowPage(pmTmp.getNextPageID());
        }else{
            throw new WizardNavigationException(Resource.getString("PAGE_NAVIGATION_NOT_SET_EXP",
                    "Page Navigation Error."));
        }
    }

    /**
     * Show the previous page of the wizard
     */
    public void showPreviousPage() throws WizardNavigationException{
        // Check if current page is the first page, if it is
        // throw exception
        if ((m_strCurrentPage.equals(m_strFirstPageId))
                || (!m_hmPreviousPageCache.containsKey(m_strCurrentPage))){
            // Back is refused on the first page, and on any page that has no recorded predecessor.
            throw new WizardNavigationException(Resource.getString("TRANSITION_FAIL_EXP",
                    "Page Transition fails."));
        }else{
            // Get the previous page name from history hashmap
            String strPreviousPage = (m_hmPreviousPageCache.get(m_strCurrentPage)).toString();

            // Remove the current page entry from History hashmap
            m_hmPreviousPageCache.remove(m_strCurrentPage);
            // Load the previous page
            loadAndShowPage(strPreviousPage);
        }
    }

    /**
     * Disposes every page loaded during this run. Pages never visited were never created.
     */
    public void cleanUp(){
        Iterator loadedPageIter = m_hmVisitedPageMap.keySet().iterator();

        while (loadedPageIter.hasNext()){
            IWizardPage wpTmp = (IWizardPage) m_hmVisitedPageMap.get(loadedPageIter.next());
            wpTmp.cleanUp();
        }

    }

    /**
     * Returns the live shared map, not a copy.
     */
    public HashMap getWizardData(){ return m_hmWizardData;
    }

    // Private Methods
    /**
     * Find the class name of the page, from the hashmap, by using the pageID, checks if that page
     * has been already loaded, if so directly show the page else loads the page and shows it.
     */
    private void loadAndShowPage( String strPageName ) throws WizardNavigationException{
        // A page class is created only on its first visit. Later visits reuse the same instance,
        // so the page keeps its state.
        try{
            // Check if Page has been already loaded, by checking the loaded
            // page map.
            if (m_hmVisitedPageMap.containsKey(strPageName)){
                IWizardPage iwPage = (IWizardPage) m_hmVisitedPageMap.get(strPageName);
                // The current page is set before init and show, because the page's button handlers
                // call back into this controller while its modal dialog is open.
                m_strCurrentPage = strPageName;
                // Initialize the page and show the page
                iwPage.init(m_hmWizardData);
                iwPage.showWizardPage();
            }else{
                IWizardPage iWizardPage = null;
                // The ID must have been registered through addPage.
                String strPageClassName = m_hmPageIdClassName.get(strPageName).toString();
                // Load the page into memory.
                Class frmCls = Class.forName(strPageClassName);
                // Page classes need a public no-argument constructor and must implement
                // IWizardPage.
                iWizardPage = (IWizardPage) frmCls.newInstance();
                m_strCurrentPage = strPageName;
                // Load the page to page hashmap.
                m_hmVisitedPageMap.put(m_strCurrentPage, iWizardPage);
                // check if the current page is a start wizard page. In case of first page it has to
                // be set true.
                if (strPageName.equals(m_strFirstPageId)){
                    // This must happen before showWizardPage, which decides on the first show
                    // whether to add Back.
                    iWizardPage.setAsFirstPage(true);
                }

                // Initialize the page and show the page
                iWizardPage.init(m_hmWizardData);
                iWizardPage.showWizardPage();
            }

        }catch (ClassNotFoundException pcnfe){
            pcnfe.printStackTrace();
            // Any failure while loading or showing a page is rethrown as a navigation exception,
            // with the cause attached.
            throw new WizardNavigationException(Resource.getString("INCORRECT_CLASS_NAME_EXP",
                    "First Wizard Page class is not found. Possibly class name is incorrect."),
                    pcnfe);
        }catch (Exception excp){
            excp.printStackTrace();
            throw new WizardNavigationException(Resource.getString("LOADING_PAGE_EXP",
                    "Exception while loading the first page."), excp);
        }

    }

    // Inner class PageMap
    /**
     * This contains the pageID of the next page to be loaded for a given trigger of the current
     * page.
     */
    private class PageMap
    {

        /**
         * Trigger value that selects this transition. It is matched against the value passed to
         * showNextPage.
         */
        private int m_iTrigger = 0;

        private String m_strNextPageID = null;

        public PageMap(int iTrigger, String strNextPageID){
            this.m_iTrigger = iTrigger;
            this.m_strNextPageID = strNextPageID;
        }

        public int getTrigger(){ return m_iTrigger;
        }

        public String getNextPageID(){ return m_strNextPageID;
        }

    }
}
