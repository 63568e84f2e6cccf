/*
 * A modal dialog whose buttons forward to four MainMenuPanel links. Each button reuses its link's
 * enabled state and click action, so rights and the opened screen stay those of the main menu.
 * Because the dialog is modal, affiche blocks until a button disposes the dialog.
 */
package norridor.c4_gui;

import java.awt.GridLayout;
import javax.swing.JDialog;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonJXHyperlink;

import norridor.c0_util.EtsParam;
import norridor.c0_util.messages.Messages;

/**
 * Shown after login: buttons that open the main menu's most used links, when the user may, and
 * one that closes it.
 */
public class Acces_rapide_JDiag extends JDialog {

    public Acces_rapide_JDiag(MainMenuPanel mnp) {
        super(MainFrame.fenetre, EtsParam.mml.ACCES_RAPIDE(), true);
        // One column with any number of rows and 5 px gaps; pack sizes the dialog to fit the
        // buttons.
        setLayout(new GridLayout(0, 1, 5, 5));
        ajouter(EtsParam.mml.gestion_des_notes(), mnp.saisieNotes);
        ajouter(EtsParam.mml.saisie_manuelle_des_notes(), mnp.entree_notes_manuel);
        ajouter(EtsParam.mml.importer_les_notes_excel(), mnp.entree_notes_excel);
        ajouter(EtsParam.mml.releves_numerique(), mnp.releveNotes);
        MonBouton fermer = new MonBouton(EtsParam.mml.langueInt == 1 ? "Close" : "Fermer");
        fermer.addActionListener(e -> dispose());
        add(fermer);
        pack();
        setLocationRelativeTo(MainFrame.fenetre);
    }

    private void ajouter(String texte, MonJXHyperlink lien) {
        MonBouton bt = new MonBouton(texte);
        bt.addActionListener(e -> {
            // A disabled link means the user lacks the right. The dialog stays open after the
            // error, so another choice can be made.
            if (!lien.isEnabled()) {
                AlerteDialogue.erreur(Messages.pasDeDroits);
                return;
            }
            // The dialog is disposed before the click so that this modal dialog no longer blocks
            // the main window when the link acts.
            dispose();
            lien.doClick();
        });
        add(bt);
    }

    public void affiche() {
        setVisible(true);
    }
}
