package Utils;

/**
 * Implemented by the windows that have a help page of their own.
 */
public interface HelpInterface {

    /**
     * @return the name of the help page of this window, as given by
     *         HelpContextResourse.getHelpPageName
     */
    public String getHelpPage();
}
