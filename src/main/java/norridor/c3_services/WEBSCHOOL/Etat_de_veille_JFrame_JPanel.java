/*
 * Shows the standby notice in two forms built from the same HTML text: a modal dialog over the
 * main window asking whether to import the server's data, and a coloured banner panel for the
 * login page. The dialog wraps a JOptionPane and disposes itself as soon as a button is chosen.
 * Because it is modal, the caller reads getResultat after the call that shows it returns.
 */
package norridor.c3_services.WEBSCHOOL;

import java.awt.Color;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import norridor.c4_gui.MainFrame;

/**
 * The standby notice: the banner of the login page and, after login, the choice to import the
 * server's data (result 1) or not (0).
 */
public class Etat_de_veille_JFrame_JPanel extends JDialog {
    private static final String TEXTE = "<html><h3><font color='#aa0000'>MODE VEILLE</font></h3>"
            + "Les données de ce poste ont été sauvegardées pour la version web.<br>"
            + "Aucune session ne s'ouvre avant l'importation des données du serveur.";
    private int resultat;

    public Etat_de_veille_JFrame_JPanel() {
        super(MainFrame.fenetre, "Mode veille", true);
        String[] choix = {"Importer les données du serveur", "Annuler"};
        // The button texts replace the standard buttons, and Annuler is the initial selection.
        JOptionPane pane = new JOptionPane(TEXTE, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null, choix, choix[1]);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
            // resultat starts at 0, so cancelling, or closing the window without a button, reads
            // as no import.
            resultat = choix[0].equals(pane.getValue()) ? 1 : 0;
            dispose();
        });
        setContentPane(pane);
        pack();
        setLocationRelativeTo(MainFrame.fenetre);
    }

    public int getResultat() {
        return resultat;
    }

    /** The banner shown on the login page while the flag is on. */
    public static JPanel retourne_JPanel() {
        JPanel p = new JPanel();
        p.setBackground(new Color(255, 230, 200));
        // A set width lets the text wrap inside the login form's fixed-width column.
        p.add(new JLabel(TEXTE.replace("<html>", "<html><body style='width:260px'>")));
        return p;
    }
}
