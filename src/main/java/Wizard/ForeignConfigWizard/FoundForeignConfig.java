/*
 * Shows a modal list of the foreign configurations that the controller reports and lets the user
 * preview or clear the selected one. refreshList reads the configuration identifiers with config
 * operation 3 and fills the list with one numbered entry per configuration; the list position is
 * the index passed to ImportForeignConfigDialog and to the clear operation 7. After every preview
 * or clear the list is read again, because the numbering can change. The dialog closes once the
 * read fails or no configuration is left. If the first read finds nothing, the dialog is never
 * built or shown.
 */
package Wizard.ForeignConfigWizard;

import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**************************************************************************************
 * <pre>
 * Class Name	    :   FoundForeignConfig
 * Description	    :   Lists the foreign configurations found on the controller, one by one.
 *                      The selected one can be previewed and imported (ImportForeignConfigDialog)
 *                      or cleared. The list is read again after each of them.
 * </pre>
**************************************************************************************/
public class FoundForeignConfig extends VivaldiBaseDialog implements ActionListener
{
   private static final long serialVersionUID = 1L;

   private AdapterHelper      m_adapterHelper            = null;

   /**
    * Each entry is only a label; its position, counted from 0, is the configuration index used by
    * the preview and the clear.
    */
   private DefaultListModel   m_configListModel          = new DefaultListModel();
   private JList              m_configList               = null;

   private JButton            m_btnPreview               = null;
   private JButton            m_btnClear                 = null;
   private JButton            m_btnClose                 = null;

   /*****************************************************************************
   * Function Name: FoundForeignConfig
   * Description  : Reads the foreign configurations and shows the modal dialog
   * ******************************************************************************/
   public FoundForeignConfig(AdapterHelper adapterHelper)
   {
      super();
      m_adapterHelper = adapterHelper;
      // GUIData computes its texts for this controller, so it is set before any preview tree is
      // built.
      GUIData.setAdapterHelper(m_adapterHelper);

      // Nothing is shown when the list cannot be read or is already empty.
      if (!refreshList(true))
         return;

      // Built only after refreshList has found at least one configuration, so the list is never
      // empty when it is first shown.
      buildUI();
   }

   private void buildUI()
   {
      setTitle(Resource.getString("TITLE_FOUND_FOREIGN_CONFIG", "Foreign Configurations"));
      setModal(true);

      JPanel mainPanel = new JPanel(new GridBagLayout());
      mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(5, 0, 5, 0);

      mainPanel.add(new JLabel(Resource.getString("ADAPTER_TEXT", "Controller") + ": "
         + m_adapterHelper.getText()), gbc);

      gbc.gridy = 1;
      mainPanel.add(new JLabel(Resource.getString("FOUND_FOREIGN_CONFIG_DESC",
         "<html>Select a foreign configuration. Preview shows what it holds and lets you<br>" +
         "import it; Clear removes it from its drives.</html>")), gbc);

      m_configList = new JList(m_configListModel);
      m_configList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_configList.setVisibleRowCount(6);
      // The first configuration is selected at the start, so Preview and Clear begin enabled.
      m_configList.setSelectedIndex(0);
      m_configList.addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent e)
         {
            updateButtons();
         }
      });

      String[] mnemonics = Resource.getResourceMnemonic(Resource.getString(
         "LABEL_FOREIGN_CONFIGURATIONS", "(F)oreign configurations:"));
      JLabel lblList = new JLabel(mnemonics[0]);
      if (mnemonics.length == 2)
         lblList.setDisplayedMnemonic(mnemonics[1].charAt(0));
      lblList.setLabelFor(m_configList);

      gbc.gridy = 2;
      mainPanel.add(lblList, gbc);
      gbc.gridy = 3;
      mainPanel.add(new JScrollPane(m_configList,
         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER), gbc);

      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      m_btnPreview = createButton(Resource.getString("BUTTON_PREVIEW_TEXT", "(P)review"));
      m_btnClear = createButton(Resource.getString("BUTTON_CLEAR_TEXT", "C(l)ear"));
      m_btnClose = createButton(Resource.getString("BUTTON_CLOSE_TEXT", "Cl(o)se"));
      buttonPanel.add(m_btnPreview);
      buttonPanel.add(m_btnClear);
      buttonPanel.add(m_btnClose);

      contentPane.add(mainPanel, BorderLayout.CENTER);
      contentPane.add(buttonPanel, BorderLayout.SOUTH);
      // Enter opens the preview of the selected configuration.
      getRootPane().setDefaultButton(m_btnPreview);
      updateButtons();

      setResizable(false);
      pack();
      GUIUtils.centerDialogOnScreen(this);
      // The dialog is modal, so this call returns only when the dialog is disposed.
      setVisible(true);
   }

   private JButton createButton(String text)
   {
      String[] mnemonics = Resource.getResourceMnemonic(text);
      JButton button = new JButton(mnemonics[0]);
      if (mnemonics.length == 2)
         button.setMnemonic(mnemonics[1].charAt(0));
      button.addActionListener(this);
      return button;
   }

   private void updateButtons()
   {
      // Preview and Clear need a selected entry; Close is always enabled.
      boolean selected = m_configList.getSelectedIndex() >= 0;
      m_btnPreview.setEnabled(selected);
      m_btnClear.setEnabled(selected);
   }

   /**
    * Reads the foreign configurations (config operation 3) and lists one entry per
    * configuration. Returns false when the read fails or none is left; tellWhenNone says whether
    * the user is told that none is found.
    */
   private boolean refreshList(boolean tellWhenNone)
   {
      MR_FOREIGN_CFG_GUIDS guids = null;
      try
      {
         // Operation 3 takes no parameter and leaves the identifiers of the foreign configurations
         // in the details' parameter.
         OperationDetails details = new OperationDetails(3, null);
         ((SASAdapter)m_adapterHelper.getDeviceObject()).fireConfigOperation(details);
         guids = (MR_FOREIGN_CFG_GUIDS)details.getParam();
      }
      catch (VKOperationFailedException e)
      {
         // The error is shown and false is returned, which leaves the dialog unbuilt when it is
         // first opened and disposes it afterwards.
         CustomMsgBox.errorMsg(e);
         return false;
      }

      // The list is emptied before the check, so a later read that finds nothing leaves no stale
      // entries.
      m_configListModel.clear();
      if (guids == null || guids.getcount() <= 0)
      {
         // Only the first read tells the user that none was found; later reads just close the
         // dialog.
         if (tellWhenNone)
            new CustomMsgBox(VivaldiStartupDialog.mainScreen,
               Resource.getString("MSG_NO_FOREIGN_CONFIG", "NO Foreign Configuration is found!"),
               "No Foreign Config",
               0);
         return false;
      }
      for (int index = 0; index < guids.getcount(); index++)
      {
         // One entry per configuration, numbered 0 to count-1.
         m_configListModel.addElement(Resource.getString("TEXT_CONFIGURATION", "Configuration") + " " + index);
      }
      return true;
   }

   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      // Close skips the refresh and disposes at once.
      if (source.equals(m_btnClose))
      {
         dispose();
         return;
      }

      int index = m_configList.getSelectedIndex();
      if (index < 0)
         return;

      // The preview uses the list position as the configuration index; the refresh below runs
      // whether or not the user imported.
      if (source.equals(m_btnPreview))
      {
         // The preview dialog is modal; it imports the configuration when the user accepts.
         new ImportForeignConfigDialog(m_adapterHelper, index);
      }
      else if (source.equals(m_btnClear))
      {
         // A declined confirmation returns before the refresh, so the list stays as it was.
         if (!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_CLEAR_FOREIGN_CONFIG",
               "<html>This operation will remove the foreign configuration.<br>" +
               "Are you sure you want to continue? </html>")))
            return;
         // Operation 7 clears the configuration whose index is passed as a Short.
         try
         {
            ((SASAdapter)m_adapterHelper.getDeviceObject()).fireConfigOperation(
               new OperationDetails(7, new Short((short)index)));
         }
         catch (VKOperationFailedException oFEx)
         {
            oFEx.printStackTrace();
            // Error code 106 gets its own message about safe mode; other errors go to the common
            // error box. In both cases the list is refreshed afterwards.
            if (oFEx.GetErrorCode() == 106)
            {
               JOptionPane.showMessageDialog(this,
                  Resource.getString("MSG_FOREIGN_CONFIG_CLEAR_NOT_SUPPORTED",
                     "Controller is in safe mode, clear foreign configuration is not supported"),
                  Resource.getString("TITLE_FOREIGN_CONFIG_CLEAR_NOT_SUPPORTED",
                     "Clear foreign configuration not supported"),
                  JOptionPane.ERROR_MESSAGE);
            }
            else
               CustomMsgBox.errorMsg(oFEx);
         }
      }

      // The configurations are numbered anew after an import or a clear; the dialog closes when
      // none is left.
      if (!refreshList(false))
      {
         dispose();
         return;
      }
      // The old position is kept when possible and otherwise clamped to the last entry: clearing
      // entry 2 of 3 leaves 2 entries, so entry 1 is selected.
      m_configList.setSelectedIndex(Math.min(index, m_configListModel.getSize() - 1));
   }
}
