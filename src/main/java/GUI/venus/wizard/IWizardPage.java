package GUI.venus.wizard;

import java.util.HashMap;

import javax.swing.JPanel;

/**
 * One page of a wizard driven by WizardController. Pages are created by class name, so every
 * implementation needs a public no-argument constructor.
 */
public interface IWizardPage
{
    /** The panel with the page's own controls. */
    public JPanel getContentPanel();

    /** The ID under which the page is registered with the controller. */
    public String getPageID();

    /**
     * The title shown for this page.
     */
    public String getTitle();

    /** The help page shown for this page. */
    public String getHelpPage();

    /** Shows the page. */
    public void showWizardPage();

    /**
     * A short description of this page.
     */
    public String getDescription();

    /** The data shared by all pages of the wizard. */
    public HashMap getwizardData();

    /** Called before the page is shown, with the data shared by all pages. */
    public void init( HashMap hmWizardData );

    /**
     * Handles the wizard's Back button on this page.
     */
    public void onBack();

    /**
     * Handles the wizard's Next button on this page.
     */
    public void onNext();

    /**
     * Handles the wizard's Cancel button on this page.
     */
    public void onCancel();

    /** Releases the page when the wizard ends. */
    public void cleanUp();

    /**
     * Handles the wizard's Help button on this page.
     */
    public void onHelp();

    /** Marks the page as the first page of the wizard (no Back). */
    public void setAsFirstPage( boolean isFirstPage );
}
