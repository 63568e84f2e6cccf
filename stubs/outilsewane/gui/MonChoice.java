/*
 * Stand-in for the maker's helper library outilsewane: an AWT Choice, filled from a list or
 * left for add(); Enter clicks the button given.
 */
package outilsewane.gui;

import java.awt.Choice;
import java.util.List;

public class MonChoice extends Choice {

    public MonChoice(MonBouton bouton) {
        EntreeClique.brancher(this, bouton);
    }

    public MonChoice(List<String> items) {
        for (String s : items) add(s);
    }
}
