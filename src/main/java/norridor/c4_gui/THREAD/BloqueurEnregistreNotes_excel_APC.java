/*
 * Saves the competence marks imported from a spreadsheet for one class, trimester and subject,
 * with the wait window up from bloquer() to debloquer(). tabCompetences gives the meaning of the
 * columns after the matricule, and the service receives it with the rows. The operation is logged
 * even on failure. Then the panel's grid is closed and BOUCLE_NVO is cleared on the event thread,
 * so the import goes on to its next class.
 */
package norridor.c4_gui.THREAD;

import java.util.List;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c1_entities.Competence;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.user_04notes_et_disciplines.NotesElevesParClasse_excel_Panel;

/**
 * Saves the competence marks of a class loaded from a spreadsheet ({matricule, C1..Cn} rows) for
 * one trimester and subject while the progress window is shown; logs it, closes the panel's
 * entry grid, then clears BOUCLE_NVO so the import moves to the next class.
 */
public class BloqueurEnregistreNotes_excel_APC extends Bloqueur {
    private final String codeClasse, codeMatiere;
    private final int trimestre;
    private final Competence[] tabCompetences;
    private final List<String[]> listeNotes;
    private final NotesElevesParClasse_excel_Panel panel;

    public BloqueurEnregistreNotes_excel_APC(String codeClasse, int trimestre, String codeMatiere, Competence[] tabCompetences,
            List<String[]> listeNotes, NotesElevesParClasse_excel_Panel panel) {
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
        // One call covers the whole class; there is no second subject as in the sequence-mark
        // import.
        boolean ok = new Services_competences().enregistreNotesDUneClasse_APC(trimestre, codeMatiere, tabCompetences, listeNotes);
        new ServiceOperationImpl().nouvelleOperation(OperationType.saisieNotes,
                "Trim " + trimestre + " (compétences, fichier Excel) : " + codeClasse + " / " + codeMatiere);
        debloquer();
        if (!ok) {
            AlerteDialogue.erreur("ECHEC de l'enregistrement de certaines notes !");
        }
        // Same order as BloqueurEnregistreNotes_excel: the grid closes before the worker moves on.
        SwingUtilities.invokeLater(() -> {
            panel.fermerEditionNotes();
            panel.actualHistBtn.doClick();
            // Cleared last in the event-thread task, after the grid is closed and the history
            // refreshed.
            NotesElevesParClasse_excel_Panel.BOUCLE_NVO = false;
        });
    }
}
