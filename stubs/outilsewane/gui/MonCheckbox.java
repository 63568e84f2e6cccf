/*
 * Stand-in for the maker's helper library outilsewane: an AWT Checkbox; Enter clicks the
 * button given.
 */
package outilsewane.gui;

import java.awt.Checkbox;

public class MonCheckbox extends Checkbox {

    public MonCheckbox(String texte) {
        super(texte);
    }

    public MonCheckbox(String texte, boolean etat) {
        super(texte, etat);
    }

    public MonCheckbox(String texte, boolean etat, MonBouton bouton) {
        super(texte, etat);
        EntreeClique.brancher(this, bouton);
    }
}
