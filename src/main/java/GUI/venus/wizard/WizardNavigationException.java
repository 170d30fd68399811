package GUI.venus.wizard;

/**
 * Thrown by the wizard framework when a page cannot be loaded or the navigation between pages
 * is not possible.
 */
public class WizardNavigationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WizardNavigationException( String strMessage ){
        super( strMessage );
    }

    /**
     * Keeps the underlying failure as the cause, for example why a page could not be loaded.
     */
    public WizardNavigationException( String strMessage, Throwable cause ){
        super( strMessage, cause );
    }
}
