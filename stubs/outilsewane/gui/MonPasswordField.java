/*
 * Stand-in for the maker's helper library outilsewane: a password field; Enter clicks the
 * button given.
 */
package outilsewane.gui;

import javax.swing.JPasswordField;

public class MonPasswordField extends JPasswordField {

    public MonPasswordField(MonBouton bouton) {
        super(12);
        EntreeClique.brancher(this, bouton);
    }
}
