/*
 * Saves the photo paths of one class in a single service call, with the wait window up from
 * bloquer() to debloquer(). It then logs the number of photos given, whatever the result.
 * Afterwards, on the event thread, the panel leaves its entry view and reloads the consultation of
 * the same class, and any failure is reported.
 */
package norridor.c4_gui.THREAD;

import java.util.List;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c4_gui.user_01admin.PhotosElevesPanel;

/**
 * Saves the photos of a class ({matricule, path} pairs) while the progress window is shown, logs
 * it, then gives the panel back its consultation view of that class.
 */
public class BloqueurEnregistrePhotos extends Bloqueur {
    private final String codeClasse;
    private final List<Object[]> listePhotos;
    private final PhotosElevesPanel panel;

    public BloqueurEnregistrePhotos(String codeClasse, List<Object[]> listePhotos, PhotosElevesPanel panel) {
        this.codeClasse = codeClasse;
        this.listePhotos = listePhotos;
        this.panel = panel;
    }

    @Override
    public void run() {
        bloquer("Enregistrement des photos de " + codeClasse);
        boolean ok = new ServiceEleveImpl().enregistrePhotos(listePhotos);
        new ServiceOperationImpl().nouvelleOperation(OperationType.enregistrePhotos, "Classe " + codeClasse + ", NBRE=" + listePhotos.size());
        debloquer();
        SwingUtilities.invokeLater(() -> {
            // This runs even after a failure, so the entry view is left in every case.
            panel.fermerEntreePhotos();
            panel.chargeLesPhotosConsultation(codeClasse);
        });
        if (!ok) {
            AlerteDialogue.erreur("ECHEC de l'enregistrement de certaines photos !");
        }
    }
}
