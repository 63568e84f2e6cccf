/*
 * Saves the marks imported from a spreadsheet for one class, one sequence and one or two subjects,
 * with the wait window up from bloquer() to debloquer(). Both subjects receive the same list, and
 * a single log entry names them. The panel is then reset on the event thread, and clearing
 * BOUCLE_NVO last is what lets the import continue with its next class.
 */
package norridor.c4_gui.THREAD;

import java.util.List;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c4_gui.user_04notes_et_disciplines.NotesElevesParClasse_excel_Panel;

/**
 * Saves the marks of a class loaded from a spreadsheet ({matricule, mark} pairs) for one
 * sequence and subject (and codeMatiere2 when not null) while the progress window is shown; logs
 * it, closes the panel's entry grid, then clears BOUCLE_NVO so the import moves to the next
 * class.
 */
public class BloqueurEnregistreNotes_excel extends Bloqueur {
    private final String codeClasse, sequence, codeMatiere, codeMatiere2;
    private final List<Object[]> listeNotes;
    private final NotesElevesParClasse_excel_Panel panel;

    public BloqueurEnregistreNotes_excel(String codeClasse, String sequence, String codeMatiere, String codeMatiere2,
            List<Object[]> listeNotes, NotesElevesParClasse_excel_Panel panel) {
        this.codeClasse = codeClasse;
        this.sequence = sequence;
        this.codeMatiere = codeMatiere;
        this.codeMatiere2 = codeMatiere2;
        this.listeNotes = listeNotes;
        this.panel = panel;
    }

    @Override
    public void run() {
        bloquer("Enregistrement des notes de " + codeClasse);
        ServiceEleve serv = new ServiceEleveImpl();
        // ok records the first subject; the second save below can only lower it.
        boolean ok = serv.enregistreNotesDUneClasse(sequence, codeMatiere, listeNotes);
        String description = "Note " + sequence + " (fichier Excel) : " + codeClasse + " / " + codeMatiere;
        if (codeMatiere2 != null) {
            // The service call sits before && ok, so the second subject is still saved after a
            // first failure. ok ends true only if both calls returned true.
            ok = serv.enregistreNotesDUneClasse(sequence, codeMatiere2, listeNotes) && ok;
            // The single log entry then names both subjects, joined by " et ".
            description += " et " + codeMatiere2;
        }
        // This is logged whether or not the saves succeeded.
        new ServiceOperationImpl().nouvelleOperation(OperationType.saisieNotes, description);
        debloquer();
        if (!ok) {
            AlerteDialogue.erreur("ECHEC de l'enregistrement de certaines notes !");
        }
        // The grid is closed before the import's worker thread is released, since that thread
        // opens the next grid as soon as BOUCLE_NVO is false.
        SwingUtilities.invokeLater(() -> {
            panel.fermerEditionNotes();
            panel.actualHistBtn.doClick();
            // Cleared in the same task after the grid is closed and the history refreshed, so the
            // import cannot move on before the grid is gone.
            NotesElevesParClasse_excel_Panel.BOUCLE_NVO = false;
        });
    }
}
