/*
 * Saves hand-entered marks of one class for a sequence and one or two subjects, with the wait
 * window up from bloquer() to debloquer(). The same list goes to both subjects, and a single log
 * entry names them. The panel is then refreshed on the event thread, closing its grid first when
 * fermer is set, and any failure is reported last.
 */
package norridor.c4_gui.THREAD;

import java.util.List;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c4_gui.user_04notes_et_disciplines.NotesElevesParClasse_manuel_Panel;

/**
 * Saves the marks of a class ({matricule, mark} pairs) for one sequence and subject, and for a
 * second subject when codeMatiere2 is not null, while the progress window is shown; logs it,
 * refreshes the panel's history and, when fermer, closes its entry grid.
 */
public class BloqueurEnregistreNotes_manuel extends Bloqueur {
    private final boolean fermer;
    private final String codeClasse, sequence, codeMatiere, codeMatiere2;
    private final List<Object[]> listeNotes;
    private final NotesElevesParClasse_manuel_Panel panel;

    public BloqueurEnregistreNotes_manuel(boolean fermer, String codeClasse, String sequence, String codeMatiere, String codeMatiere2,
            List<Object[]> listeNotes, NotesElevesParClasse_manuel_Panel panel) {
        this.fermer = fermer;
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
        // ok records the first subject; the optional second save can only lower it.
        boolean ok = serv.enregistreNotesDUneClasse(sequence, codeMatiere, listeNotes);
        String description = "Note " + sequence + " : " + codeClasse + " / " + codeMatiere;
        if (codeMatiere2 != null) {
            // The save is called before && ok, so the second subject is attempted even after a
            // first failure. ok stays true only if both calls returned true.
            ok = serv.enregistreNotesDUneClasse(sequence, codeMatiere2, listeNotes) && ok;
            description += " et " + codeMatiere2;
        }
        // This is logged even when a save failed.
        new ServiceOperationImpl().nouvelleOperation(OperationType.saisieNotes, description);
        debloquer();
        SwingUtilities.invokeLater(() -> {
            // With fermer false, only the history is refreshed and the grid stays open.
            if (fermer) {
                panel.fermerEditionNotes();
            }
            panel.actualHistBtn.doClick();
        });
        if (!ok) {
            AlerteDialogue.erreur("ECHEC de l'enregistrement de certaines notes !");
        }
    }
}
