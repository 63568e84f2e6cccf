/*
 * Saves one class's discipline for a sequence in a single service call, with the wait window up
 * from bloquer() to debloquer(). The save is logged even when it fails. Afterwards the panel is
 * updated on the event thread and any failure is reported.
 */
package norridor.c4_gui.THREAD;

import java.util.List;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c4_gui.user_04notes_et_disciplines.DisciplineElevesPanel;

/**
 * Saves the discipline of a class for a sequence ({matricule, DisciplineEleve} pairs; the
 * trimester and year totals follow) while the progress window is shown, logs it, refreshes the
 * history of the panel and closes its entry page when asked.
 */
public class BloqueurEnregistreDiscipline extends Bloqueur {
    private final boolean fermer;
    private final String codeClasse;
    private final String sequence;
    private final List<Object[]> listeDisciplines;
    private final DisciplineElevesPanel panel;

    public BloqueurEnregistreDiscipline(boolean fermer, String codeClasse, String sequence, List<Object[]> listeDisciplines,
            DisciplineElevesPanel panel) {
        this.fermer = fermer;
        this.codeClasse = codeClasse;
        this.sequence = sequence;
        this.listeDisciplines = listeDisciplines;
        this.panel = panel;
    }

    @Override
    public void run() {
        // The sequence arrives as its number, for example "3", which gives "SEQ3" here and in the
        // log entry.
        bloquer("Enregistrement de la discipline : SEQ" + sequence + " / " + codeClasse);
        boolean ok = new ServiceEleveImpl().enregistreDisciplines(sequence, listeDisciplines);
        // NBRE is the number of pairs given, not the number actually saved.
        new ServiceOperationImpl().nouvelleOperation(OperationType.saisieDiscipline,
                "Classe " + codeClasse + ", SEQ" + sequence + ", NBRE=" + listeDisciplines.size());
        debloquer();
        SwingUtilities.invokeLater(() -> {
            // The entry page is closed before the history is refreshed, both in the same
            // event-thread task.
            if (fermer) {
                panel.fermerEditionDiscipline();
            }
            panel.actualHistBtn.doClick();
        });
        if (!ok) {
            AlerteDialogue.erreur("ECHEC de l'enregistrement de la discipline !");
        }
    }
}
