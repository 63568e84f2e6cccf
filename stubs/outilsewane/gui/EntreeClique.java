/*
 * Stand-in for the maker's helper library outilsewane: the shared "Enter clicks the given
 * button" behaviour of its fields.
 */
package outilsewane.gui;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntreeClique extends KeyAdapter {
    private final MonBouton bouton;

    EntreeClique(MonBouton bouton) {
        this.bouton = bouton;
    }

    static void brancher(Component c, MonBouton bouton) {
        if (bouton != null) c.addKeyListener(new EntreeClique(bouton));
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) bouton.doClick();
    }
}
