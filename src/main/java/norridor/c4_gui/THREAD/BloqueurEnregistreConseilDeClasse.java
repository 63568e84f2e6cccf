/*
 * Saves one class's council decisions in a single service call, with the wait window up from
 * bloquer() to debloquer(). The operation is logged whether or not the save succeeded. The panel's
 * history is then refreshed on the event thread, and a failure is reported last.
 */
package norridor.c4_gui.THREAD;

import java.util.List;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c4_gui.user_04notes_et_disciplines.ConseilDeClassePanel;

/**
 * Saves the council decisions of a class ({matricule, decision} pairs) for a period (7, 8, 9 for
 * the trimesters, 0 for the year) while the progress window is shown, logs it and refreshes the
 * history of the panel.
 */
public class BloqueurEnregistreConseilDeClasse extends Bloqueur {
    private final String codeClasse;
    private final int periodeInt;
    private final List<String[]> listeDecisions;
    private final ConseilDeClassePanel panel;

    public BloqueurEnregistreConseilDeClasse(String codeClasse, int periodeInt, List<String[]> listeDecisions,
            ConseilDeClassePanel panel) {
        this.codeClasse = codeClasse;
        this.periodeInt = periodeInt;
        this.listeDecisions = listeDecisions;
        this.panel = panel;
    }

    @Override
    public void run() {
        bloquer("Enregistrement des décisions du conseil : " + codeClasse);
        // TRIM3 and the year share the end-of-year decisions: the TRIM3 screen (and bulletin)
        // reads them from the annual table, so they are written there.
        int periode = periodeInt == 9 ? 0 : periodeInt;
        boolean ok = new ServiceEleveImpl().setDecisionConseil(periode, listeDecisions);
        new ServiceOperationImpl().nouvelleOperation(OperationType.conseilDeClasse,
                "Classe " + codeClasse + ", " + (periodeInt == 0 ? "ANN" : "TRIM" + (periodeInt - 6)) + ", NBRE=" + listeDecisions.size());
        debloquer();
        // The refresh reuses the panel's own history button, clicked on the event thread as Swing
        // components require.
        SwingUtilities.invokeLater(() -> panel.actualHistBtn.doClick());
        if (!ok) {
            AlerteDialogue.erreur("ECHEC de l'enregistrement des décisions du conseil !");
        }
    }
}
