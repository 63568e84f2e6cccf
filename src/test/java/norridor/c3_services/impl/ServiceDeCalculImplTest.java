/*
 * Computes first-trimester averages and ranks for a three-student class from the marks of two
 * sequences and checks them against the hand calculation above. Marks go in through
 * enregistreNotesDUneClasse. calculeNotesDUneClasse and then actualiseCalcul2Note, both for period
 * 7, produce the results, which the test reads from TRIM1_moyennesRangsDesEleves.
 */
package norridor.c3_services.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Matiere;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c2_dao.impl.MatiereDAOImpl;

class ServiceDeCalculImplTest {

    /**
     * Takes matricule and mark alternately: notes("A", "12", "B", "8") gives the two rows {A, 12}
     * and {B, 8}. An odd number of arguments throws on the last index.
     */
    private static List<Object[]> notes(String... mleNote) {
        List<Object[]> l = new ArrayList<>();
        for (int i = 0; i < mleNote.length; i += 2) l.add(new Object[]{mleNote[i], mleNote[i + 1]});
        return l;
    }

    /**
     * Hand calculation: MATH (coef 4) 13, 9, 15 and FRA (coef 2) 11, 15, 9 (C was absent once)
     * give A 74/6, B 66/6 and C 78/6, so C is first, A second, B third.
     */
    @Test
    void calculeLesMoyennesEtRangsDuTrimestre() throws Exception {
        BaseDeTest.baseAvecTables();
        new ClasseDAOImpl().ajouterClasse(new Classe("6A", "Sixième A", "", 1, "francophone"));
        new MatiereDAOImpl().ajouterMatiere(new Matiere("MATH", "Mathématiques", "", 1, "", null));
        new MatiereDAOImpl().ajouterMatiere(new Matiere("FRA", "Français", "", 2, "", null));
        for (String m : new String[]{"A", "B", "C"}) {
            // Day, month and year are -1, and the names and place are empty; only the matricule
            // and the class are used by the calculation.
            new EleveDAOImpl().ajouterEleve(new Eleve(m, "NOM" + m, "", "M", -1, -1, -1, "", "", "6A", false));
        }
        ServiceClasseImpl cla = new ServiceClasseImpl();
        ServiceEleveImpl elv = new ServiceEleveImpl();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            cla.attribuerClasseMatiere("6A", "MATH", "4", "1");
            cla.attribuerClasseMatiere("6A", "FRA", "2", "2");
            elv.enregistreNotesDUneClasse("1", "MATH", notes("A", "12", "B", "8", "C", "15"));
            elv.enregistreNotesDUneClasse("2", "MATH", notes("A", "14", "B", "10", "C", "15"));
            elv.enregistreNotesDUneClasse("1", "FRA", notes("A", "10", "B", "16", "C", "9"));
            // C's mark is left empty, so C's FRA average is 9 from sequence 1 alone rather than (9
            // + 0) / 2, as the last assertion checks.
            elv.enregistreNotesDUneClasse("2", "FRA", notes("A", "12", "B", "14", "C", ""));
            ServiceDeCalculImpl calc = new ServiceDeCalculImpl();
            calc.calculeNotesDUneClasse(false, "7", "6A");
            calc.actualiseCalcul2Note("6A", 7, 0F, false, false);
        }
        PreparedStatement st = MaConnexion.conn.prepareStatement("select matriculeEleve, moyenne, rang from TRIM1_moyennesRangsDesEleves order by matriculeEleve");
        ResultSet rs = st.executeQuery();
        // For A: MATH (12 + 14) / 2 = 13 and FRA (10 + 12) / 2 = 11, giving (13×4 + 11×2) / 6 =
        // 74/6 ≈ 12.33. B has 9 and 15, giving 66/6 = 11; C has 15 and 9, giving 78/6 = 13.
        float[] attendues = {74F / 6, 66F / 6, 78F / 6};
        // Ranks are stored as text, "er" for first and "eme" otherwise, listed here in matricule
        // order A, B, C.
        String[] rangs = {"2 eme", "3 eme", "1 er"};
        for (int i = 0; i < 3; i++) {
            rs.next();
            assertEquals(attendues[i], Float.parseFloat(rs.getString(2)), 0.001);
            assertEquals(rangs[i], rs.getString(3));
        }
        // C's FRA mark for period "7" is the mean of the marks that are present only.
        assertEquals(9F, Float.parseFloat(elv.retournerUneNote_de_la_BD("7", "C", "FRA")), 0.001);
    }
}
