/*
 * Stand-in for the maker's helper library outilsewane: a JButton with text, text and icon,
 * or an icon that changes under the mouse.
 */
package outilsewane.gui;

import java.awt.Cursor;
import java.awt.Insets;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MonBouton extends JButton {

    public MonBouton(String texte) {
        super(texte);
        setMargin(new Insets(2, 4, 2, 4));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public MonBouton(String texte, ImageIcon icone) {
        super(texte, icone);
        setMargin(new Insets(2, 4, 2, 4));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public MonBouton(ImageIcon normal, ImageIcon survol) {
        super(normal);
        setRolloverIcon(survol);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
