/*
 * Saves hand-entered competence marks of one class for a trimester and subject in a single service
 * call, with the wait window up from bloquer() to debloquer(). The log entry is written whatever
 * the result. The panel then refreshes its history on the event thread, closing the grid first
 * when fermer is set, and a failure is reported last.
 */
package norridor.c4_gui.THREAD;

import java.util.List;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c1_entities.Competence;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.user_04notes_et_disciplines.NotesElevesParClasse_manuel_Panel;

/**
 * Saves the competence marks of a class ({matricule, C1..Cn} rows, in the order of
 * tabCompetences) for one trimester and subject while the progress window is shown; logs it,
 * refreshes the panel's history and, when fermer, closes its entry grid.
 */
public class BloqueurEnregistreNotes_manuel_APC extends Bloqueur {
    private final boolean fermer;
    private final String codeClasse, codeMatiere;
    private final int trimestre;
    private final Competence[] tabCompetences;
    private final List<String[]> listeNotes;
    private final NotesElevesParClasse_manuel_Panel panel;

    public BloqueurEnregistreNotes_manuel_APC(boolean fermer, String codeClasse, int trimestre, String codeMatiere, Competence[] tabCompetences,
            List<String[]> listeNotes, NotesElevesParClasse_manuel_Panel panel) {
        this.fermer = fermer;
        this.codeClasse = codeClasse;
        this.trimestre = trimestre;
        this.codeMatiere = codeMatiere;
        this.tabCompetences = tabCompetences;
        this.listeNotes = listeNotes;
        this.panel = panel;
    }

    @Override
    public void run() {
        bloquer("Enregistrement des notes de " + codeClasse);
        // One call covers the whole class for this subject; unlike the sequence marks, there is no
        // second subject.
        boolean ok = new Services_competences().enregistreNotesDUneClasse_APC(trimestre, codeMatiere, tabCompetences, listeNotes);
        new ServiceOperationImpl().nouvelleOperation(OperationType.saisieNotes,
                "Trim " + trimestre + " (compétences) : " + codeClasse + " / " + codeMatiere);
        debloquer();
        SwingUtilities.invokeLater(() -> {
            if (fermer) {
                // With fermer false, only the history is refreshed and the grid stays open.
                panel.fermerEditionNotes();
            }
            panel.actualHistBtn.doClick();
        });
        if (!ok) {
            AlerteDialogue.erreur("ECHEC de l'enregistrement de certaines notes !");
        }
    }
}
