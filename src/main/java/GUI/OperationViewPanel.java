/*
 * Shows the helper's operations as a column of radio buttons in a scrollable list on the left of a
 * horizontal split, with a detail panel for the selected operation on the right. Each button's
 * listener stores its list index in selectedOperation and rebuilds the detail panel. Selection,
 * the detail panel and invokeOperation therefore all key off that one index into opList.
 * invokeOperation checks the detail panel's readiness and the helper's permission before handing
 * the operation to the helper. setSelectedOperation drives the same path from code by clicking the
 * matching button.
 */
package GUI;

import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;

import Utils.ColorHash;
import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class OperationViewPanel
    extends JPanel {
  private JPanel inner = new JPanel();
  /**
   * Index into opList of the chosen operation; -1 means nothing is selected, which
   * getSelectedOperation and invokeOperation both treat as no selection.
   */
  private int selectedOperation = -1;
  private ArrayList opList;
  private OperationDetailPanel opDetail;
  private GUIHelperInterface guiHelper;
  private JSplitPane split;
  private ButtonGroup radioGrp = null;

  /**
   * @param guiHelper GUIHelperInterface
   * @param noOfButtons is the number of buttons shown on the Panel.
   */
  public OperationViewPanel(GUIHelperInterface guiHelper, int noOfButtons) {
    this.guiHelper = guiHelper;
    this.opList = guiHelper.getOperationList();
    // With no operations the panel is left empty: no buttons, no split and no detail panel are
    // created.
    if (opList == null || opList.size() <= 0) {
      return;
    }
    int size = opList.size();
    inner.setLayout(new GridLayout(0, 1, 0, 0));
    Font font = this.getFont();
    // Non-Windows platforms get an explicit font, smaller on small screens
    if(!VivaldiStartupDialog.isWindows)
    {
      if(Locale.getDefault().getLanguage().
          equals(Locale.ENGLISH.getLanguage())) {
        font = new Font("Arial", Font.BOLD, 12);
      }
      else{
        font = (GUIUtils.getDefaultFont(15, this.getFont().getFontName(getLocale()),12,this));
      }
      if(MainFrame.SCREEN_SIZE.width <= 800)
      {
        if(Locale.getDefault().getLanguage().
            equals(Locale.ENGLISH.getLanguage())) {
          font = new Font("Arial", Font.BOLD, 10);
        }
        else{
          font = (GUIUtils.getDefaultFont(13, this.getFont().getFontName(),10,this));
        }
      }
    }
    radioGrp = new ButtonGroup();
    // Exactly noOfButtons rows are added, and rows beyond the operation list become empty labels
    // so the grid keeps a fixed height. For example, 4 operations with 15 buttons gives 4 radio
    // buttons and 11 blank labels, while operations past noOfButtons get no button at all.
    for (int i = 0; i < noOfButtons; i++) {
      JComponent comp;
      OperationDetails operation = null;
      OperationDetails operationDeleteLD = null;
      if (i < size) {
        operation = (OperationDetails) opList.get(i);
        JRadioButton rb = new JRadioButton( operation.getName());
        	rb.setMnemonic(operation.getMnemonics());
        	rb.setToolTipText(operation.getDescription());
        rb.setFont(font);
        // The name is set to the operation name because setSelectedOperation finds buttons by
        // matching getName against it.
        rb.setName(operation.getName());
        rb.setEnabled(!operation.isDisabled());
        radioGrp.add(rb);
        comp =  rb;
        // The listener captures the list index i, so the button order must match opList order for
        // the selection to point at the right operation.
        rb.addActionListener(new OperationRadioListener(i));
      }
      else {
        comp = new JLabel();
      }
      comp.setOpaque(true);
      // Alternating background colours stripe the rows, empty labels included.
      if (i % 2 == 0) {
        comp.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
      }
      else {
        comp.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
      }
      inner.add(comp);
    }
    // Sizes scale from a 1024x768 baseline; on an 800x600 screen integer division gives
    // 300*800/1024 = 234 by 450*600/768 = 351 pixels.
    inner.setPreferredSize(
        new Dimension(300 * MainFrame.SCREEN_SIZE.width / 1024,
                      450 * MainFrame.SCREEN_SIZE.height / 768));
    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEtchedBorder(),
      BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    this.setPreferredSize(
        new Dimension(300 * MainFrame.SCREEN_SIZE.width / 1024,
                      450 * MainFrame.SCREEN_SIZE.height / 768));
    JScrollPane scroll = new JScrollPane(inner,
                                         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                         JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // The panel has not been laid out yet, so getSize() is still zero here and only the height of
    // 35 pixels per row has effect.
    scroll.setPreferredSize(new Dimension(getSize().width,
                                          noOfButtons * 35));
    // The right side starts empty; addOpDetailPanel fills it.
    split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                           scroll, null);
    split.setPreferredSize(new Dimension(0,
                                         300 * MainFrame.SCREEN_SIZE.height / 768));
    split.setDividerLocation(300 * MainFrame.SCREEN_SIZE.width / 1024);
    this.add(split, BorderLayout.CENTER);
    // No button is selected yet, so the first detail panel is built from a null operation.
    addOpDetailPanel();
  }

  /**
   * @param guiHelper GUIHelperInterface
   */
  public OperationViewPanel(GUIHelperInterface guiHelper) {
    // Defaults to 15 rows.
    this(guiHelper, 15);
  }

  /**
   * Invokes currently selected operation , either display a message asking
   * to select one if no operation is selected or invokes GUIHelperInterface
   * issueOperation method with the currently selected OperationDetails object.
   */
  public void invokeOperation() {
    if (selectedOperation < 0) {
      new CustomMsgBox(this,
                       Resource.getString("MSG_NO_OP_SELCTED","Please select an operation !"));
      return;
    }
    if (opDetail != null) {
      OperationDetails op = (OperationDetails) opList.get(selectedOperation);
      // This opcode only runs the readiness check and is never passed to issueOperation from here.
      if(op.getOpcode() == 18153472){
        // only the detail panel's readiness check is run for this operation
        opDetail.isReady();
      }else{
        if (opDetail.isReady()) {
        // For opcode 3 on a LogicalDriveHelper whose isSSCD is false, the drive's allowed-ops
        // object decides which check applies. If it reports isForceDeleteLD, the helper checks the
        // whole OperationDetails; otherwise the opcode-only check is used.
        if(op.getOpcode() == 3 &&
      		guiHelper instanceof LogicalDriveHelper &&
      		!((LogicalDriveHelper)guiHelper).isSSCD()) {
      		SASLogicalDriveOperationsAllowed sASLogicalDriveOperationsAllowed = ((SASLogicalDrive)((LogicalDriveHelper)guiHelper).getDeviceObject()).getLDAllowedOps();
      		if(sASLogicalDriveOperationsAllowed!= null
      				&& sASLogicalDriveOperationsAllowed.isForceDeleteLD()) {
      			 if(((LogicalDriveHelper)guiHelper).isOperationAllowed(op)) {
      				guiHelper.issueOperation(op);
      			 }else {
      				 return;
      			 }
      		}else {
      			if(guiHelper.isOperationAllowed(op.getOpcode())) {
      				guiHelper.issueOperation(op);
      			}
      			else {
      				return;
      			}
      		}
          }
          else {
                // Every other opcode is issued only when the helper allows it by opcode; otherwise
                // the method returns and no message is shown.
                int caseNo = op.getOpcode();
                if(guiHelper.isOperationAllowed(caseNo)){
                	guiHelper.issueOperation(op);
                	}
            else
              return;
          }
        }

      }
    }
  }

  /**
   * Fetches currently selected OprationDetails object.
   * @return the OperationDetails object.
   */
  public OperationDetails getSelectedOperation() {
    if (selectedOperation < 0) {
      return null;
    }
    return (OperationDetails) opList.get(selectedOperation);
  }

  /**
   * invoked when user selects some operation from the panel.
   */
  private void addOpDetailPanel() {
    // A fresh detail panel replaces the previous one on each selection, so input entered in the
    // old panel is not carried over.
    opDetail = new OperationDetailPanel(getSelectedOperation(),
                                        guiHelper);
    // This component is replaced at once by the scroll-pane wrapper set on the next statement,
    // which is what ends up displayed.
    split.setRightComponent(opDetail);
    split.setRightComponent(new JScrollPane(opDetail,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
    // The divider moves to 330/1024 of the screen width, slightly right of the initial 300/1024.
    split.setDividerLocation(330 * MainFrame.SCREEN_SIZE.width / 1024);
    split.validate();
  }

  /**
   * Clears the selection and disables the previously selected operation.
   */
  public void disableSelectedOperation(){
    // The model is captured before clearSelection so the button that was selected can still be
    // disabled afterwards.
    ButtonModel currentButtonModel = radioGrp.getSelection();
    radioGrp.clearSelection();
    selectedOperation = -1;
    currentButtonModel.setEnabled(false);
  }

  private class OperationRadioListener
      implements ActionListener {
    private int select;

    /**
     * @param select int
     */
    public OperationRadioListener(int select) {
      this.select = select;
    }

    /**
     * @param a ActionEvent
     */
    public void actionPerformed(ActionEvent a) {
      // This runs on a user click and on doClick from setSelectedOperation, so both paths rebuild
      // the detail panel.
      selectedOperation = select;
      addOpDetailPanel();
    }
  }

  /**
   * Selects and clicks the radio button of the operation at the given index.
   * @param index position of the operation in the operation list
   */
  public void setSelectedOperation(final int index) {
    System.out.println("Inside setSelectedOperation.");
    // Out-of-range indexes are ignored without any message.
    if (opList == null || opList.size() <= 0 || 0 > index ||
        index >= opList.size()) {
      return;
    }
    Enumeration e = radioGrp.getElements();
    System.out.println("buttons: " + e);
    OperationDetails selectedOpDetail = (OperationDetails) opList.get(index);
    if (selectedOpDetail != null) {
      System.out.println("Inside selectedOpDetail != null.");
      while (e.hasMoreElements()) {
        JRadioButton button = (JRadioButton) e.nextElement();
        System.out.println("button: " + button.getName());
        // Matching is by name, so if two operations share a name the first button carrying that
        // name is clicked.
        if (button.getName().equals(selectedOpDetail.getName())) {
          button.setSelected(true);
          // doClick fires OperationRadioListener, which sets selectedOperation to that button's
          // own index and rebuilds the detail panel.
          button.doClick();
          break;
        }
      }
    }
  }

}
