/*
 * All the work happens in the constructor, and no method is called afterwards. It rejects sequence
 * periods 1..6 with an error and picks the title from mml. It then runs a task that loads the
 * class and its competences for the period and prints through BulletinEleve_NEW.
 * Bloqueur_ajax.BLOQUE_AJAX is set true before the Bloqueur_ajax thread starts. The task's finally
 * block sets it false, so the flag is cleared even when loading or printing throws.
 */
package norridor.c3_servicesBULLETINS;

import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_util.MaDate;
import norridor.c0_util.messages.MML_for_Bulletin;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

/**
 * The PDF bulletins of a class (or of the students debut..fin of its list) for a trimester
 * (7..9) or the year (0): builds the class, the title, and runs BulletinEleve_NEW while the wait
 * window shows its progress. Sequences are printed by the obsolete form only.
 */
public class PrintBulletin_NEW {

    public PrintBulletin_NEW(boolean is_APC, boolean is_livret, MML_for_Bulletin mml, String ville, MaDate date,
            int periode, String codeCla, int debut, int fin, boolean appreciationAuto, boolean showPhoto,
            boolean showEntete, boolean competences, String chmSignature, boolean ordre_merite) {

        if (periode >= 1 && periode <= 6) {
            AlerteDialogue.erreur("Les bulletins séquentiels s'impriment par la forme obsolète !");
            return;
        }
        // The annual bulletin title is the default, so any period outside 0 and 7..9 (10, for
        // example) keeps it.
        String titre = mml.bULLaNNUEL();
        if (periode == 0 && is_livret) {
            titre = mml.livret_scol_aNNUEL();
        }
        // Trimester periods are mapped to 1..3: periode 8 gives bULLtRIM(2).
        if (periode >= 7 && periode <= 9) {
            titre = mml.bULLtRIM(periode - 6);
        }
        // This copy never changes, which the lambda needs, because titre is reassigned above.
        String titreFinal = titre;

        Runnable travail = () -> {
            try {
                ClasseForBulletin cla = new ClasseForBulletin(codeCla);
                cla.chargeLesCompetences(periode);
                new BulletinEleve_NEW(titreFinal, is_APC, is_livret, mml, ville, date, periode, cla, debut, fin,
                        appreciationAuto, showPhoto, showEntete, competences, chmSignature, ordre_merite).imprimer();
            } finally {
                Bloqueur_ajax.BLOQUE_AJAX = false;
            }
        };
        Bloqueur_ajax.BLOQUE_AJAX = true;
        new Bloqueur_ajax(MainFrame.fenetre, true, true, 250, 120).start();
        // Off the event thread, so that the wait window can show the progress.
        if (SwingUtilities.isEventDispatchThread()) {
            new Thread(travail).start();
        } else {
            travail.run();
        }
    }
}
