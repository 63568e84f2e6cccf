/*
 * Shows a fixed HTML alert with the program's author and contact details when the button is
 * pressed. Nothing is read or stored.
 */
package norridor.c4_gui.LISTENERS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import outilsewane.gui.AlerteDialogue;

/**
 * The "Soft developer" button of the login page: who made the program.
 */
public class DeveloperListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        AlerteDialogue.alerte("<h2>Scolux 3.1.2</h2>Auteur : Marc Durand<br>Entreprise : Acme Logiciels<br>"
                + "Contacts : (000)555000111 / 555000222 / 555000333");
    }
}
