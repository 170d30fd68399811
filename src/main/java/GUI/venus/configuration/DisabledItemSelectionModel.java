/*
 * List selection model that turns every selection request into the empty interval -1 to -1, so no
 * row can be selected.
 */
package GUI.venus.configuration;

import javax.swing.DefaultListSelectionModel;

class DisabledItemSelectionModel extends DefaultListSelectionModel {
        public void setSelectionInterval(int index0, int index1) {
            super.setSelectionInterval(-1, -1);
        }
    }
