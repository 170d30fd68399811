package Wizard.controllerSecurityWizard;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/*******************************************************************************
 * A page of the wizard that enables drive security or changes its settings.
 * Each page is a modal dialog: the page's own controls go into centerPanel, and
 * Back, Next and Cancel are at the bottom. Next calls the page's next(); Back
 * closes the page and shows the page it was reached from again; Cancel (or
 * closing the window) asks and then closes the wizard. All pages share one
 * wizard data map, in which each page keeps what the user entered.
 ******************************************************************************/
public abstract class EnableAndChangeSecurityWizard extends VivaldiBaseDialog {

  private static final long serialVersionUID = 1L;

  /**
   * Adapter helper.
   */
  protected AdapterHelper m_adapterHelper = null;

  /**
   * All data from the wizard UI, shared by the pages.
   */
  protected HashMap m_wizardData = null;

  /**
   * The panel of the page's own controls.
   */
  protected JPanel centerPanel = null;

  protected JButton backButton = null;
  protected JButton nextButton = null;
  protected JButton cancelButton = null;

  /**
   * The page this page was reached from; Back shows it again.
   */
  private EnableAndChangeSecurityWizard m_previousWizardPage = null;

  /**
   * Constructor.
   * @param adapterHelper Adapter helper object.
   * @param wizardData All data from Security Wizard UI.
   */
  public EnableAndChangeSecurityWizard(AdapterHelper adapterHelper, HashMap wizardData) {
    super();
    m_adapterHelper = adapterHelper;
    m_wizardData = wizardData;

    setModal(true);
    setResizable(false);
    // Closing the window does nothing by itself. It goes to windowClosing and cancel(), so the
    // user can decline to leave.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    centerPanel = new JPanel();
    centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
    // The page is not shown here. Subclasses fill centerPanel after super() returns, then call
    // showWizardPage().
    contentPane.add(centerPanel, BorderLayout.CENTER);

    String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_BACK_TEXT", "(B)ack"));
    backButton = new JButton(mnemonics[0]);
    if(mnemonics.length == 2) {
      backButton.setMnemonic(mnemonics[1].charAt(0));
    }
    backButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        back();
      }
    });

    mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_NEXT_TEXT", "(N)ext"));
    nextButton = new JButton(mnemonics[0]);
    if(mnemonics.length == 2) {
      nextButton.setMnemonic(mnemonics[1].charAt(0));
    }
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        next();
      }
    });

    mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "(C)ancel"));
    cancelButton = new JButton(mnemonics[0]);
    if(mnemonics.length == 2) {
      cancelButton.setMnemonic(mnemonics[1].charAt(0));
    }
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancel();
      }
    });

    JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    bottomPanel.add(backButton);
    bottomPanel.add(nextButton);
    bottomPanel.add(cancelButton);
    contentPane.add(bottomPanel, BorderLayout.SOUTH);
    // Pressing Enter acts as Next, so it runs the page's next() and its input checks.
    getRootPane().setDefaultButton(nextButton);

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        cancel();
      }
    });
  }

  /**
   * Performs the action when the wizard navigates to the next wizard page.
   */
  public abstract void next();

  /**
   * Closes this page and shows the page it was reached from.
   */
  public void back() {
    // This page is closed before the previous one is shown. Because that page is modal, back()
    // returns only when it is closed again.
    dispose();
    // With no previous page set, Back just closes the wizard, without the confirmation that Cancel
    // asks for.
    if(m_previousWizardPage != null) {
      // The previous page was disposed when it led here, so it is packed again before being shown.
      m_previousWizardPage.pack();
      m_previousWizardPage.setVisible(true);
    }
  }

  /**
   * Closes the wizard once the user confirms; nothing has been changed on the controller.
   */
  public void cancel() {
    // The wizard closes only when warningDialog() returns true. Otherwise the page stays as it is.
    if(warningDialog()) {
      dispose();
    }
  }

  /**
   * @param previousWizardPage the page Back returns to.
   */
  public void setPreviousWizardPage(EnableAndChangeSecurityWizard previousWizardPage) {
    m_previousWizardPage = previousWizardPage;
  }

  /**
   * Lays out and shows the page; the page is modal, so this returns when it is closed.
   */
  public void showWizardPage() {
    // The page is packed before centring, so the centring uses its final size.
    pack();
    GUIUtils.centerDialogOnScreen(this);
    setVisible(true);
  }
}
