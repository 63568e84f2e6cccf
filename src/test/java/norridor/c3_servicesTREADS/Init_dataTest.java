/*
 * Loads the six example spreadsheets through Init_data.charger by list index, then loads the
 * student list a second time, which must be refused with an error naming the list and the
 * duplicate matricule in cell A2. The final counts show that the refused reload added nothing, and
 * the loaded password and photo path are checked.
 */
package norridor.c3_servicesTREADS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;

class Init_dataTest {

    @Test
    void chargeLesListesDExempleDansLOrdreEtSauteUneListeRefusee() throws Exception {
        BaseDeTest.baseAvecTables();
        String[] fichiers = {"classes", "matieres", "personnels", "eleves_toutes_classes", "mots_de_passe_enseignants", "photos_eleves"};
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            for (int i = 0; i < fichiers.length; i++) {
                // Index i selects the kind of list the file is read as, matching Init_data.LISTES,
                // so the file names follow that order.
                Init_data.charger(i, "exemples/" + fichiers[i] + ".xls");
            }
            Init_data.charger(3, "exemples/eleves_toutes_classes.xls");
            d.verify(() -> AlerteDialogue.erreur(Init_data.LISTES[3] + " non chargée : Cellule A2 Mle déjà existant!"));
        }
        assertEquals(3, new ServiceClasseImpl().listeDesCodesClasses().size());
        assertEquals(4, new ServiceMatiereImpl().listeDesMatieresEntities().size());
        assertEquals(2, new ServicePersonnelImpl().listeDesPersonnelsEntities().size());
        assertEquals(5, new ServiceEleveImpl().listeDesElevesEntities().size());
        assertTrue(new ServicePersonnelImpl().isMyPasswd("P002", "prof2"));
        assertEquals("exemples/photos/photo2.jpg", new ServiceEleveImpl().findEleve("E002").getPhoto());
    }
}
