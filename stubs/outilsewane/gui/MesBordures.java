/*
 * Stand-in for the maker's helper library outilsewane: shared borders.
 */
package outilsewane.gui;

import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class MesBordures {
    public static Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    public static Border loweredbevel = BorderFactory.createLoweredBevelBorder();

    public static Border set_line_border(Color couleur) {
        return BorderFactory.createLineBorder(couleur);
    }
}
