/*
 * Drives the discipline and class-council saves the way their screens do, on class 6A with
 * students E1 to E5. saisir fills a discipline model for one sequence, collects the rows, runs the
 * save synchronously and drains the Swing queue, and ligne reads a stored row back. conseil does
 * the same for the council table and returns the stored rows. The tests check the sums carried
 * into the trimester and the year, the warning mark, refused non-numbers and the decision codes.
 */
package norridor.c4_gui.THREAD;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonTextField;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_util.EtsParam;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Classe;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c4_gui.MesOutilsGUI.MaJTableDuConseilClasse;
import norridor.c4_gui.MesOutilsGUI.MaTableModelDiscipline;
import norridor.c4_gui.user_04notes_et_disciplines.ConseilDeClassePanel;
import norridor.c4_gui.user_04notes_et_disciplines.DisciplineElevesPanel;

/**
 * The discipline and council saves as the two screens run them, on class 6A of five students.
 */
class BloqueursDisciplineConseilTest {

    static ServiceEleveImpl serv = new ServiceEleveImpl();

    @BeforeAll
    static void classe() throws Exception {
        BaseDeTest.baseAvecTables();
        new ClasseDAOImpl().ajouterClasse(new Classe("6A", "Sixième A", "", 1, "francophone"));
        String[] noms = {"ABENA", "BELLA", "CAMARA", "DIKA", "EWANE"};
        for (int i = 0; i < 5; i++) {
            new EleveDAOImpl().ajouterEleve(new Eleve("E" + (i + 1), noms[i], "Prénom", "M", 1, 9, 2012, "Kribi", "", "6A", false));
        }
        // These thresholds are strings, and an AN of 8 or more sets the warning mark, as the cases
        // with AN 8 and 9 show.
        EtsParam.avertDisc = "8";
        EtsParam.blameDisc = "20";
    }

    /** As DisciplineElevesPanel: values typed in the table of the sequence, the rows collected, then the save thread. */
    private static void saisir(String seq, boolean fermer, DisciplineElevesPanel panel, String[]... valeurs) throws Exception {
        MaTableModelDiscipline model = new MaTableModelDiscipline(serv.listeDesDisciplines(seq, "6A"));
        // Model columns 3, 4, 8 and 9 are AB, AJ, CO and EX, the four typed values; the model
        // derives AN and AV from them.
        int[] cols = {3, 4, 8, 9};
        List<Object[]> liste = new ArrayList<>();
        for (int i = 0; i < model.getRowCount(); i++) {
            // The bound on i leaves rows past the given arrays (E4 and E5 here) as they were
            // loaded.
            for (int k = 0; i < valeurs.length && k < 4; k++) {
                model.setValueAt(valeurs[i][k], i, cols[k]);
            }
            // Each row is sent as its matricule plus the four typed cells read back from the
            // model, so a refused entry is sent as the model kept it.
            liste.add(new Object[]{model.getValueAt(i, 1), new DisciplineEleve((String) model.getValueAt(i, 3),
                (String) model.getValueAt(i, 4), (String) model.getValueAt(i, 8), (String) model.getValueAt(i, 9))});
        }
        // run is called on the current thread, so the save has finished when it returns; the empty
        // invokeAndWait then lets any work queued on the Swing event thread run before the base is
        // read.
        new BloqueurEnregistreDiscipline(fermer, "6A", seq, liste, panel).run();
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static String ligne(String per, int i) {
        // Row 0 of the list is the heading, so i = 1 is E1; BL in column 7 is left out.
        Object[] r = serv.listeDesDisciplines(per, "6A").get(i);
        return r[1] + " " + r[3] + " " + r[4] + " " + r[5] + " " + r[6] + " " + r[8] + " " + r[9];
    }

    @Test
    void disciplineDesSequences1Et2EtSommes() throws Exception {
        DisciplineElevesPanel panel = mock(DisciplineElevesPanel.class);
        panel.actualHistBtn = new MonBouton("");
        // Sequence 1 is saved without closing the edit and sequence 2 with closing, which is why
        // the close is expected exactly once.
        saisir("1", false, panel, new String[]{"4", "1", "2", ""}, new String[]{"6", "0", "", "1"}, new String[]{"", "", "3", ""});
        saisir("2", true, panel, new String[]{"5", "0", "1", "2"}, new String[]{"", "", "", ""}, new String[]{"2", "2", "", ""});
        verify(panel, times(1)).fermerEditionDiscipline();
        // For E1 in sequence 2: AB 5, AJ 0, AN 5 - 0 = 5 (below 8, so no mark), CO 1 and EX 2.
        assertEquals("E1 5 0 5  1 2", ligne("2", 1));
        // TRIM1 and the year are the sums of the two sequences; AN 8 reaches the warning.
        assertEquals("E1 9 1 8 " + Messages.cocheDiscX + " 3 2", ligne("7", 1));
        // Blanks add as 0. E2 sums to AB 6, AJ 0, AN 6 with no mark, CO 0 and EX 1; E3 sums to AB
        // 2, AJ 2, AN 0, CO 3 and EX 0.
        assertEquals("E2 6 0 6  0 1|E3 2 2 0  3 0", ligne("7", 2) + "|" + ligne("7", 3));
        // Period 0, the year, equals period 7 here because only sequences 1 and 2 were entered.
        assertEquals(ligne("7", 1) + "|" + ligne("7", 3), ligne("0", 1) + "|" + ligne("0", 3));
        assertEquals("E4      ", ligne("0", 4));
        assertEquals(3, new ServiceOperationImpl().listeDesOperationsDeSaisieDeDiscipline().size());
    }

    @Test
    void nonNombreRefuseParLeModele() {
        List<Object[]> rows = new ArrayList<>();
        rows.add(new Object[]{"N°", "Mle", "Nom", "AB", "AJ", "AN", "AV", "BL", "CO", "EX"});
        rows.add(new Object[]{"1", "E1", "ABENA", "", "", "", "", "", "", ""});
        MaTableModelDiscipline model = new MaTableModelDiscipline(rows);
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // Row 0 of the model is E1, since the list's first row is the heading, and "9" is
            // accepted into AB.
            model.setValueAt("9", 0, 3);
            model.setValueAt("2h", 0, 4);
            model.setValueAt("-1", 0, 9);
            // "2h" in AJ and "-1" in EX are each refused with one error.
            d.verify(() -> AlerteDialogue.erreur(anyString()), times(2));
        }
        // The refused cells stay empty; AN is 9 - 0 = 9 and, with avertDisc at 8 from the setup,
        // AV gets the mark.
        assertEquals("9 |9|" + Messages.cocheDiscX + "|", model.getValueAt(0, 3) + " " + model.getValueAt(0, 4) + "|"
                + model.getValueAt(0, 5) + "|" + model.getValueAt(0, 6) + "|" + model.getValueAt(0, 9));
    }

    /** As ConseilDeClassePanel: quick entry in SR, then the decision column saved; read back as the screen reads it. */
    private static List<Object[]> conseil(int periodeInt, int limit, ConseilDeClassePanel panel, String... sr) throws Exception {
        // Element 1 of the returned array holds the rows, and index 1 of that list is the table's
        // row 0.
        MaTableModel model = new MaTableModel((List<Object[]>) new ServiceClasseImpl().listeDesElevesPourConseilDeClasse(periodeInt, "6A")[1]);
        // The quick-entry column is at limit and the decision at limit + 1: columns 10 and 11 for
        // period 7, and 14 and 15 for period 9.
        MaJTableDuConseilClasse table = new MaJTableDuConseilClasse(periodeInt, limit, model, limit, limit + 2, new Font("", Font.BOLD, 12));
        table.setTextField(new MonTextField("ADMIS"), new MonTextField("REDOUBLE"), new MonTextField("EXCLU"), new MonTextField("X"), new MonTextField(""));
        List<String[]> liste = new ArrayList<>();
        for (int i = 0; i < sr.length; i++) {
            // Typing 1, 2 or 3 fills the decision with ADMIS, REDOUBLE or EXCLU, the texts of the
            // first three fields, as the results show.
            table.setValueAt(sr[i], i, limit);
            liste.add(new String[]{(String) model.getValueAt(i, 1), (String) model.getValueAt(i, limit + 1)});
        }
        new BloqueurEnregistreConseilDeClasse("6A", periodeInt, liste, panel).run();
        SwingUtilities.invokeAndWait(() -> { });
        return (List<Object[]>) new ServiceClasseImpl().listeDesElevesPourConseilDeClasse(periodeInt, "6A")[1];
    }

    @Test
    void decisionsDuTrimestre1EtDuTrimestre3() throws Exception {
        ConseilDeClassePanel panel = mock(ConseilDeClassePanel.class);
        panel.actualHistBtn = new MonBouton("");
        List<Object[]> t1 = conseil(7, 10, panel, "2", "1");
        // Only two codes were typed, so the third student's decision stays empty.
        assertEquals("REDOUBLE|ADMIS|", t1.get(1)[11] + "|" + t1.get(2)[11] + "|" + t1.get(3)[11]);
        List<Object[]> t3 = conseil(9, 14, panel, "3", "1", "2");
        assertEquals("EXCLU|ADMIS|REDOUBLE", t3.get(1)[15] + "|" + t3.get(2)[15] + "|" + t3.get(3)[15]);
        // The trimester-3 decisions are the year's; trimester 1 keeps its own.
        assertEquals("EXCLU|REDOUBLE", ((List<Object[]>) new ServiceClasseImpl().listeDesElevesPourConseilDeClasse(0, "6A")[1]).get(1)[15]
                + "|" + ((List<Object[]>) new ServiceClasseImpl().listeDesElevesPourConseilDeClasse(7, "6A")[1]).get(1)[11]);
        assertEquals(3, new ServiceOperationImpl().listeDesOperationsDeConseilsDeClasse().size());
    }
}
