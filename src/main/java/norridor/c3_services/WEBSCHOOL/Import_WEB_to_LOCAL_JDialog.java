/*
 * Asks, in a modal dialog over the main window, how to leave standby, showing the middle button
 * only to an administrator. The listener maps the clicked text to 1, 2 or 0 and disposes the
 * dialog, and the caller reads getResultat once the modal call returns.
 */
package norridor.c3_services.WEBSCHOOL;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import norridor.c4_gui.MainFrame;

/**
 * What to do on leaving standby: load the server's data and switch back to the local version
 * (result 1), or, for the administrator only, switch without loading (2); 0 does nothing.
 */
public class Import_WEB_to_LOCAL_JDialog extends JDialog {
    private int resultat;

    public Import_WEB_to_LOCAL_JDialog(boolean isAdmin) {
        super(MainFrame.fenetre, "Importation des données", true);
        String[] choix = isAdmin ? new String[]{"Charger et basculer", "Basculer sans chargement", "Annuler"}
                : new String[]{"Charger et basculer", "Annuler"};
        JOptionPane pane = new JOptionPane("<html>Charger les données de la version web dans ce poste ?",
                JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, choix, choix[0]);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
            Object v = pane.getValue();
            // The isAdmin test matters: for a non-administrator choix[1] is Annuler, which must
            // give 0, not 2. Closing the window without a button also leaves 0.
            resultat = choix[0].equals(v) ? 1 : (isAdmin && choix[1].equals(v) ? 2 : 0);
            dispose();
        });
        setContentPane(pane);
        pack();
        setLocationRelativeTo(MainFrame.fenetre);
    }

    public int getResultat() {
        return resultat;
    }
}
