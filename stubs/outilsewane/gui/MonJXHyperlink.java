/*
 * Stand-in for the maker's helper library outilsewane: a SwingX hyperlink, enabled or not,
 * with its colours and font.
 */
package outilsewane.gui;

import java.awt.Color;
import java.awt.Font;
import org.jdesktop.swingx.JXHyperlink;

public class MonJXHyperlink extends JXHyperlink {

    public MonJXHyperlink(String texte) {
        this(texte, true);
    }

    public MonJXHyperlink(String texte, boolean actif) {
        setText(texte);
        setEnabled(actif);
    }

    public MonJXHyperlink(String texte, Color couleur, Color couleurVisite, boolean actif) {
        this(texte, actif);
        setUnclickedColor(couleur);
        setClickedColor(couleurVisite);
    }

    public MonJXHyperlink(String texte, Color couleur, Color couleurVisite, Font police) {
        this(texte, couleur, couleurVisite, true);
        setFont(police);
    }
}
