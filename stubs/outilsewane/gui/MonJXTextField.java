/*
 * Stand-in for the maker's helper library outilsewane: a SwingX field showing a prompt while
 * empty; Enter clicks the button given.
 */
package outilsewane.gui;

import org.jdesktop.swingx.JXTextField;

public class MonJXTextField extends JXTextField {

    public MonJXTextField(String invite) {
        super(invite);
    }

    public MonJXTextField(String invite, MonBouton bouton) {
        super(invite);
        EntreeClique.brancher(this, bouton);
    }
}
