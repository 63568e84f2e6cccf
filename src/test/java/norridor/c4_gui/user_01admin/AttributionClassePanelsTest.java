/*
 * Gives class 6A subjects with a coefficient and a group, copies them onto 6B, then assigns a
 * teacher to each subject and a principal teacher, reading each result back through the service
 * methods the screens use. One subject arrives through an .xls list imported by
 * Lycee.attribuer_matieres. calquerModele needs 6A's subjects in place first, and the principal
 * teacher is picked from the class's teachers, so the teacher assignments come before it.
 */
package norridor.c4_gui.user_01admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_TypesEnumeres.Sous_Systeme;
import norridor.c1_entities.Matiere;
import norridor.c2_dao.impl.MatiereDAOImpl;
import norridor.c3_LYCEE.Lycee;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;

/** Codes 19, 14 and 13: a class's subjects, their teachers and its principal teacher, read back as the screens read them. */
class AttributionClassePanelsTest {

    @Test
    void attribueMatieresEnseignantsEtProfPrincipal() throws Exception {
        BaseDeTest.baseAvecTables();
        ServiceClasse cla = new ServiceClasseImpl();
        ServicePersonnel per = new ServicePersonnelImpl();
        new MatiereDAOImpl().ajouterMatiere(new Matiere("MATH", "Mathématiques", "", 1, "Maths", null));
        new MatiereDAOImpl().ajouterMatiere(new Matiere("FRA", "Français", "", 2, "Fr", null));
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            assertTrue(cla.ajouterClasse("6A", "Sixième A", "SIXIEME", 1, Sous_Systeme.francophone.toString()));
            assertTrue(cla.ajouterClasse("6B", "Sixième B", "SIXIEME", 1, Sous_Systeme.francophone.toString()));
            for (String mle : new String[]{"P1", "P2"}) {
                assertTrue(per.ajouterPersonnel(mle, "NOM" + mle, "Jean", "M", null, "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
            }
            // The arguments are class, subject, coefficient and group; a coefficient of 0 is
            // refused.
            assertTrue(cla.attribuerClasseMatiere("6A", "MATH", "2", "1"));
            assertFalse(cla.attribuerClasseMatiere("6A", "FRA", "0", "1"));
            // Only groups 1 to 3 are listed, on the screen and on the report cards.
            assertFalse(cla.attribuerClasseMatiere("6A", "FRA", "2", "4"));
        }
        // The panel's .xls list: column A subject, B coefficient, C group.
        Lycee.attribuer_matieres(BaseDeTest.xls("matieres6A", new String[]{"Matière", "Coef", "Groupe"},
                new String[]{"FRA", "3", "2"}), "6A");
        // The first class takes the subjects of the second.
        assertTrue(cla.calquerModele("6B", "6A"));
        List<Object[]> mat6B = cla.listeDeMesMatieresAvecCoeffEtGrpe("6B");
        // Each group's heading comes before its subjects, and the empty third group is still
        // listed.
        assertEquals(List.of("Premier groupe", "MATH", "Deuxième groupe", "FRA", "Troisième groupe"), mat6B.stream().map(r -> r[0]).toList());
        assertEquals(2f, mat6B.get(1)[1]);
        assertEquals(3f, mat6B.get(3)[1]);
        // 6A's coefficients sum to 2 for MATH plus 3 for FRA.
        assertEquals(5f, cla.getSommeCoeffMat("6A"));

        // The teachers' table keeps the subject code in column 0 and shows the teacher in column 3.
        assertTrue(cla.attribuerClasseEnseignant("6A", "MATH", "P1"));
        assertTrue(cla.attribuerClasseEnseignant("6A", "FRA", "P2"));
        List<Object[]> ens = cla.listeDeMesMatieresAvecEnseignants("6A");
        // Row 0 is the heading; the teacher is shown with the civility M. for sex M, then the name
        // and first name.
        assertEquals("M. NOMP1 Jean", ens.get(1)[3]);
        assertEquals("M. NOMP2 Jean", ens.get(2)[3]);

        // The principal teacher is chosen among the class's teachers.
        assertEquals(List.of("P1", "P2"), cla.getLesEnseignantsDeLaClasse("6A"));
        assertTrue(cla.attribuerProfPrinc("6A", "P2"));
        assertEquals("M. NOMP2 Jean", per.findPersonnelWithDetails(cla.getProfPrinc("6A")));
        assertTrue(cla.retirerProfPrinc("6A"));
        // With no principal teacher, the details come back as an empty string.
        assertEquals("", per.findPersonnelWithDetails(cla.getProfPrinc("6A")));
    }
}
