/*
 * Loads the example classes and students, then gives two 5A students a photo: one path is set
 * directly in the table and one is read from an .xls by charger_photos. enregistrePhotos then
 * saves both. Each photo is copied under emplacementPhotos, in a folder named after the school
 * year and the class, and the student's photo field then holds the copy's path. The folder is
 * pointed at a temporary directory and set back in finally, even when the test fails.
 */
package norridor.c3_services.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c3_LYCEE.Lycee;

class ServiceEleveImplTest {

    @Test
    void enregistrePhotosDUneClasseCopieesDansLeDossierDesPhotos(@TempDir Path dossier) throws Exception {
        BaseDeTest.baseAvecTables();
        String ancien = Gestion_EMPLACEMENT_REP_FICH.emplacementPhotos;
        Gestion_EMPLACEMENT_REP_FICH.emplacementPhotos = dossier.toString();
        // The year 2025 gives the folder photos2025_2026 that is checked below.
        EtsParam.annee = 2025;
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            Lycee.ajouter_les_classes("exemples/classes.xls");
            Lycee.ajouteElevesAvecMatricule_all_classe("exemples/eleves_toutes_classes.xls");
            // As PhotosElevesPanel: one photo from a file (row E004), one from the .xls (E003), then the save.
            List<Object[]> table = new ServiceClasseImpl().listeDesElevesPourPhotos("5A");
            // Row 2 of the table is E004, and column 3 holds the photo path.
            table.get(2)[3] = "exemples/photos/photo2.jpg";
            Lycee.charger_photos(table, "exemples/photos_5A.xls");
            List<Object[]> liste = new ArrayList<>();
            // Row 0 is skipped, and each remaining row passes its column 1 and its column 3 (the
            // photo path).
            for (Object[] ligne : table.subList(1, table.size())) {
                liste.add(new Object[]{ligne[1], ligne[3]});
            }
            assertTrue(new ServiceEleveImpl().enregistrePhotos(liste));
        } finally {
            Gestion_EMPLACEMENT_REP_FICH.emplacementPhotos = ancien;
        }
        // The file name is the last name, first name and matricule, followed by .jpg.
        String attendu = dossier + "/photos2025_2026/5A/CAMARA Ali E003.jpg";
        assertEquals(attendu, new ServiceEleveImpl().findEleve("E003").getPhoto());
        // A byte-for-byte comparison shows that the copy of E003's photo equals photo1.jpg.
        assertArrayEquals(Files.readAllBytes(Path.of("exemples/photos/photo1.jpg")), Files.readAllBytes(Path.of(attendu)));
        assertTrue(Files.exists(Path.of(new ServiceEleveImpl().findEleve("E004").getPhoto())));
    }
}
