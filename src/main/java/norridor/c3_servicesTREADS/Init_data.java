/*
 * A thread that walks LISTES in order and shows one AWT file dialog per list on MainFrame.fenetre.
 * Each chosen path is passed with its index to charger, which dispatches to the matching Lycee
 * import. The completion alert is shown even when every list was skipped.
 */
package norridor.c3_servicesTREADS;

import java.awt.FileDialog;

import outilsewane.gui.AlerteDialogue;

import norridor.c3_LYCEE.Lycee;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

/**
 * Loads the initial data of an empty database from .xls lists, asked one after the other (each
 * can be skipped by cancelling its dialog). It runs while Bloqueur_ajax is shown and clears
 * Bloqueur_ajax.BLOQUE_AJAX at the end.
 */
public class Init_data extends Thread {

    /** The lists in loading order: a student needs its class, a password or a photo its owner. */
    static final String[] LISTES = {"Liste des classes", "Liste des matières", "Liste des personnels",
        "Liste des élèves de toutes les classes", "Mots de passe des enseignants", "Photos des élèves"};

    @Override
    public void run() {
        // The index i is also the case number in charger, so reordering LISTES changes which
        // import runs for each file.
        for (int i = 0; i < LISTES.length; i++) {
            FileDialog fd = new FileDialog(MainFrame.fenetre, LISTES[i] + " (.xls) - Annuler pour passer");
            fd.setVisible(true);
            if (fd.getFile() != null) {
                charger(i, fd.getDirectory() + fd.getFile());
            }
        }
        Bloqueur_ajax.BLOQUE_AJAX = false;
        AlerteDialogue.alerte("Initialisation des données terminée !");
    }

    /**
     * Loads list i of LISTES from fich. A staff or student list is checked first; a failed check
     * is shown and that list is skipped.
     */
    static void charger(int i, String fich) {
        // Index 2 is checked as kind 2 and index 3 as kind 1, the same kinds MainMenuListener uses
        // for staff and student lists. "0" means the list passed, "1" means the file is not .xls,
        // and any other text describes the fault.
        if (i == 2 || i == 3) {
            String rep = Lycee.verifieFichierListe(fich, i == 2 ? 2 : 1, true);
            if (!rep.equals("0")) {
                AlerteDialogue.erreur(LISTES[i] + " non chargée : " + (rep.equals("1") ? "fichier .xls attendu !" : rep));
                return;
            }
        }
        switch (i) {
            case 0: Lycee.ajouter_les_classes(fich); break;
            case 1: Lycee.ajouter_les_matieres(fich); break;
            case 2: Lycee.ajoute_personnels_AvecMatricule(fich); break;
            case 3: Lycee.ajouteElevesAvecMatricule_all_classe(fich); break;
            case 4: Lycee.attribuer_passwd(fich); break;
            // default covers only index 5, as run calls charger with 0..5.
            default: Lycee.attribuer_photos_eleves(fich);
        }
    }
}
