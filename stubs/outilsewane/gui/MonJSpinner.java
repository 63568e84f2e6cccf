/*
 * Stand-in for the maker's helper library outilsewane: a whole-number spinner.
 */
package outilsewane.gui;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class MonJSpinner extends JSpinner {

    public MonJSpinner(int valeur, int min, int max, int pas) {
        super(new SpinnerNumberModel(valeur, min, max, pas));
        setEditor(new JSpinner.NumberEditor(this, "#"));
    }
}
