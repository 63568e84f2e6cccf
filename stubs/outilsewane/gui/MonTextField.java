/*
 * Stand-in for the maker's helper library outilsewane: a text field; Enter clicks the button
 * given, and a null text is shown empty.
 */
package outilsewane.gui;

import javax.swing.JTextField;

public class MonTextField extends JTextField {

    public MonTextField() {
        super(12);
    }

    public MonTextField(String texte) {
        super(texte == null ? "" : texte, 12);
    }

    public MonTextField(MonBouton bouton) {
        super(12);
        EntreeClique.brancher(this, bouton);
    }

    @Override
    public void setText(String t) {
        super.setText(t == null ? "" : t);
    }
}
