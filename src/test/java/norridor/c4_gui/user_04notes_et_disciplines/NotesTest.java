/*
 * Runs the marks jobs end to end against a test database built once by the static @BeforeAll: two
 * classes, two subjects, one teacher and three students per class. Each test then drives a service
 * or a background job by calling run() on the test thread, and reads the result back through the
 * services or plain SQL. The database, the temp folder and the entry modes (6A by subject, 4A by
 * competence) are shared by every test. Static AlerteDialogue calls are captured through
 * BaseDeTest.dialoguesOui() while a job runs. An empty invokeAndWait afterwards lets anything
 * already queued on the Swing event thread finish before the checks.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.SwingUtilities;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MonBouton;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.UserInfo;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Competence;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Matiere;
import norridor.c1_entities.Personnel;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c2_dao.impl.MatiereDAOImpl;
import norridor.c2_dao.impl.PersonnelDAOImpl;
import norridor.c3_EXCEL.listes.Make_releves_de_notes_Excel;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.MesOutilsGUI.MaTableModelNote;
import norridor.c4_gui.THREAD.BloqueurCalculNotes;
import norridor.c4_gui.THREAD.BloqueurEnregistreNotes_excel;
import norridor.c4_gui.THREAD.BloqueurEnregistreNotes_manuel;
import norridor.c4_gui.THREAD.BloqueurEnregistreNotes_manuel_APC;

/**
 * The marks jobs (codes 28, 125, 32 with 126, 121 and 30) on one small school: 6A (classic, E1 to
 * E3) and 4A (APC, A1 to A3), MATH (coef 4) and FRA (coef 2) taught by P1 in both.
 */
class NotesTest {
    static final ServiceEleveImpl servElv = new ServiceEleveImpl();
    static final Services_competences servComp = new Services_competences();
    @TempDir
    static Path dossier;

    @BeforeAll
    static void ecole() throws Exception {
        BaseDeTest.baseAvecTables();
        UserInfo.setUsername("admin");
        UserInfo.setRole(RoleType.administrateur);
        Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS = dossier.toString();
        ClasseDAOImpl cla = new ClasseDAOImpl();
        new MatiereDAOImpl().ajouterMatiere(new Matiere("MATH", "Mathématiques", "", 1, "", null));
        new MatiereDAOImpl().ajouterMatiere(new Matiere("FRA", "Français", "", 2, "", null));
        new PersonnelDAOImpl().ajouterPersonnel(new Personnel("P1", "ATANGANA", "Paul", "M", 12, 3, 1980, "Yaoundé", "", "Maths", "PLEG", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        // Both classes get the same layout, MATH weighted 4 and FRA weighted 2, both taught by P1.
        // The three students of each class are numbered from the class code's first character, so
        // 6A gives 61, 62, 63 and 4A gives 41, 42, 43.
        for (String c : new String[]{"6A", "4A"}) {
            cla.ajouterClasse(new Classe(c, "Classe " + c, "", 1, "francophone"));
            cla.ajouterAttrClasseMatiere(c, "MATH", 4, 1);
            cla.ajouterAttrClasseMatiere(c, "FRA", 2, 2);
            cla.attribuerClasseEnseignant(c, "MATH", "P1");
            cla.attribuerClasseEnseignant(c, "FRA", "P1");
            for (int i = 1; i <= 3; i++) {
                // charAt gives a char, so the empty string is needed to make + concatenate:
                // without it '6' + 1 is the int 55, not "61".
                String mle = c.charAt(0) + "" + i;
                new EleveDAOImpl().ajouterEleve(new Eleve(mle, "NOM" + mle, "", "M", -1, -1, -1, "", "", c, false));
            }
        }
        // Sets 6A to entry by subject and 4A to entry by competence. The Excel test's sheet count
        // and the APC tests depend on this, so modeDeSaisieDesClasses must leave 6A back at false.
        servComp.set_les_modes_saisie_des_classes(new String[]{"6A", "4A"}, new boolean[]{false, true});
    }

    /** The panels' retourneListeNotes: {matricule, mark} per row. */
    private static List<Object[]> notes(MaTableModelNote m) {
        List<Object[]> l = new ArrayList<>();
        for (int i = 0; i < m.getRowCount(); i++) l.add(new Object[]{m.getValueAt(i, 1), m.getValueAt(i, 3)});
        return l;
    }

    /**
     * The columns listed are the mark columns the tests edit: 3 for a sequence, and 3 and 4 for
     * the two competences of 4A.
     */
    private static MaTableModelNote grille(List<Object[]> lignes, Integer... colonnes) {
        return new MaTableModelNote(lignes, Arrays.asList(colonnes));
    }

    /**
     * actualHistBtn is a field, and a Mockito mock leaves fields null, so it is set by hand for
     * doClick to be counted by verify.
     */
    private static NotesElevesParClasse_manuel_Panel panelManuel() {
        NotesElevesParClasse_manuel_Panel p = mock(NotesElevesParClasse_manuel_Panel.class);
        p.actualHistBtn = mock(MonBouton.class);
        return p;
    }

    /**
     * Binds the params in order as strings and returns column 1 of the first row, so it suits
     * count(*) queries. A query with no row would make getInt throw.
     */
    private static int compte(String sql, String... params) throws Exception {
        PreparedStatement st = MaConnexion.conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) st.setString(i + 1, params[i]);
        ResultSet rs = st.executeQuery();
        rs.next();
        return rs.getInt(1);
    }

    /** Code 28: "Modifier" saves one mode per class; the table shows it and a change replaces it. */
    @Test
    void modeDeSaisieDesClasses() throws Exception {
        // Switching 6A to competence and back checks a replacement rather than a first insert. It
        // also restores the @BeforeAll state the other tests rely on.
        servComp.set_les_modes_saisie_des_classes(new String[]{"6A"}, new boolean[]{true});
        assertEquals("Par compétence", servComp.get_mode_saisie_JTable().get(2)[2]);
        servComp.set_les_modes_saisie_des_classes(new String[]{"6A"}, new boolean[]{false});
        List<Object[]> table = servComp.get_mode_saisie_JTable();
        // The test expects 4A on row 1 and 6A on row 2, with the label in the third column.
        assertEquals("4A", table.get(1)[0]);
        assertEquals("Par compétence", table.get(1)[2]);
        assertEquals("Par matière", table.get(2)[2]);
        // One row for 6A after two saves shows the second save replaced the first instead of
        // adding a row.
        assertEquals(1, compte("select count(*) from mode_is_APC where codeClasse = ?", "6A"));
    }

    /** Code 125: marks typed in the grid of sequences 1 and 2 are saved; 25 is refused. */
    @Test
    void saisieManuelleDesSequences() throws Exception {
        NotesElevesParClasse_manuel_Panel panel = panelManuel();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // Sequence 1 of 6A for MATH is loaded with no workbook (null path, sheet 0). Rows come
            // out as 61, 62, 63, as the checks below show.
            MaTableModelNote m = grille(servElv.listeDesNotesPourSaisie(null, 0, "1", "6A", "MATH", 5), 3);
            // A comma decimal is accepted and is expected back as 12.50.
            m.setValueAt("12,5", 0, 3);
            // 25 is refused: an error dialog is expected and 62 keeps no mark.
            m.setValueAt("25", 1, 3);
            d.verify(() -> AlerteDialogue.erreur(anyString()));
            m.setValueAt("8", 2, 3);
            // The first argument is false here and true for sequence 2. The test expects
            // fermerEditionNotes once but doClick twice, so only the true save closes the editor,
            // while both refresh the history.
            new BloqueurEnregistreNotes_manuel(false, "6A", "1", "MATH", null, notes(m), panel).run();
            m = grille(servElv.listeDesNotesPourSaisie(null, 0, "2", "6A", "MATH", 5), 3);
            m.setValueAt("14", 0, 3);
            new BloqueurEnregistreNotes_manuel(true, "6A", "2", "MATH", null, notes(m), panel).run();
        }
        // Returns only after every task queued on the event thread before it has run, so any UI
        // callbacks from the jobs are done before the checks.
        SwingUtilities.invokeAndWait(() -> { });
        // Stored marks come back as two-digit, two-decimal text: 8 gives 08.00 and 12,5 gives
        // 12.50.
        assertEquals("12.50", servElv.retournerUneNote_de_la_BD("1", "61", "MATH"));
        assertEquals("", servElv.retournerUneNote_de_la_BD("1", "62", "MATH"));
        assertEquals("08.00", servElv.retournerUneNote_de_la_BD("1", "63", "MATH"));
        assertEquals("14.00", servElv.retournerUneNote_de_la_BD("2", "61", "MATH"));
        verify(panel, times(1)).fermerEditionNotes();
        verify(panel.actualHistBtn, times(2)).doClick();
        assertEquals(3, new ServiceOperationImpl().listeDesOperationsDeSaisieDeNotes().size());
    }

    /** Codes 32 then 126: P1's sheets of Note 3, filled, read back as the import does and saved. */
    @Test
    void relevesExcelRemplisPuisImportes() throws Exception {
        Personnel p1 = new ServicePersonnelImpl().findPersonnel("P1");
        // Builds P1's sheets for sequence 3 and keeps the path of the generated workbook.
        String chm = new Make_releves_de_notes_Excel(false, 3, p1).chmFich;
        File rempli = dossier.resolve("rempli.xls").toFile();
        Workbook wb = Workbook.getWorkbook(new File(chm));
        // jxl's getCell takes the column first, then the row: (1,3) holds the sequence and (2,3)
        // the teacher.
        assertEquals("3", wb.getSheet(0).getCell(1, 3).getContents());
        assertEquals("P1", wb.getSheet(0).getCell(2, 3).getContents());
        assertEquals(3, wb.getNumberOfSheets()); // 6A/FRA then 6A/MATH: 4A is APC
        // createWorkbook copies the generated workbook into a new writable file, leaving the
        // original as built. The copy is on disk only after write() and close().
        WritableWorkbook copie = Workbook.createWorkbook(rempli, wb);
        // Index 2 is 6A/MATH by the order noted above. Cell (4,3) holds sequence, class and
        // subject run together.
        WritableSheet sh = copie.getSheet(2);
        assertEquals("36AMATH", sh.getCell(4, 3).getContents());
        // Student rows are 10 to 12, with the matricule in column 2 and the mark typed into column
        // 5. 62 gets 15,5 and the others 9, written with a comma as a user would.
        for (int lig = 10; lig < 13; lig++) {
            sh.addCell(new Label(5, lig, sh.getCell(2, lig).getContents().equals("62") ? "15,5" : "9"));
        }
        copie.write();
        copie.close();
        NotesElevesParClasse_excel_Panel panel = mock(NotesElevesParClasse_excel_Panel.class);
        panel.actualHistBtn = mock(MonBouton.class);
        // The test expects the job to clear this flag, so it is set to true first for that check
        // to mean something.
        NotesElevesParClasse_excel_Panel.BOUCLE_NVO = true;
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // Reads index 2 of the filled file, so the rows carry the marks typed above.
            MaTableModelNote m = grille(servElv.listeDesNotesPourSaisie(rempli.getPath(), 2, "3", "6A", "MATH", 5), 3);
            new BloqueurEnregistreNotes_excel("6A", "3", "MATH", null, notes(m), panel).run();
            // No error dialog is expected: the comma marks read from the sheet pass the same
            // checks as typed ones.
            d.verify(() -> AlerteDialogue.erreur(anyString()), never());
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(NotesElevesParClasse_excel_Panel.BOUCLE_NVO);
        verify(panel).fermerEditionNotes();
        assertEquals("15.50", servElv.retournerUneNote_de_la_BD("3", "62", "MATH"));
        assertEquals("09.00", servElv.retournerUneNote_de_la_BD("3", "63", "MATH"));
    }

    /** Code 121 then 125: competences given to 4A for trimester 1, then competence marks entered. */
    @Test
    void competencesAttribueesPuisNotees() throws Exception {
        // The empty label in the middle is dropped: two competences come back, with Résoudre at
        // index 1.
        servComp.attribuer_les_competences(1, "4A", "MATH", Arrays.asList(new Competence(-1, "Calculer"), new Competence(-1, ""),
                new Competence(-1, "Résoudre")));
        NotesElevesParClasse_manuel_Panel panel = panelManuel();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            MaTableModelNote m = grille(servElv.listeDesNotesPourSaisie_APC(null, 0, 1, "4A", "MATH"), 3, 4);
            // Read after the load above, which the test relies on to have filled this static array
            // for 4A's MATH.
            Competence[] comp = ServiceEleveImpl.TAB_COMPETENCES_COURANT_POUR_SAISIE;
            assertEquals(2, comp.length);
            assertEquals("Résoudre", comp[1].libelle);
            // Row 0 is 41. Columns 3 and 4 are its marks for Calculer (11) and Résoudre (17).
            m.setValueAt("11", 0, 3);
            m.setValueAt("17", 0, 4);
            new BloqueurEnregistreNotes_manuel_APC(true, "4A", 1, "MATH", comp,
                    NotesElevesParClasse_manuel_Panel.retourneListeNotes_APC(m, comp.length), panel).run();
            // Checked inside the try, straight after run(), so the competence mark is already
            // stored before the event-thread flush.
            assertEquals("17.00", servComp.get_la_note(1, "41", "MATH", comp[1].numero));
        }
        SwingUtilities.invokeAndWait(() -> { });
        verify(panel).fermerEditionNotes();
    }

    /**
     * Code 30 on the APC class for trimester 2 (with its sequences), twice. Hand calculation: MATH
     * (coef 4) is the mean of the competence marks, A1 (14+16)/2 = 15, A2 10, A3 12 (its empty
     * mark left out); FRA (coef 2) A1 9, A2 13, A3 12. Averages: A1 78/6, A2 66/6, A3 72/6.
     */
    @Test
    void calculDuTrimestreSurUneClasseAPC() throws Exception {
        servComp.attribuer_les_competences(2, "4A", "MATH", Arrays.asList(new Competence(-1, "C1"), new Competence(-1, "C2")));
        servComp.attribuer_les_competences(2, "4A", "FRA", Arrays.asList(new Competence(-1, "Lire")));
        List<Competence> math = servComp.get_les_competences(2, "4A", "MATH");
        int fra = servComp.get_les_competences(2, "4A", "FRA").get(0).numero;
        // Each row holds the matricule, MATH C1, MATH C2 and FRA Lire. 43's empty second MATH mark
        // is left out of its mean, giving 12 rather than 6.
        String[][] marques = {{"41", "14", "16", "9"}, {"42", "10", "10", "13"}, {"43", "12", "", "12"}};
        for (String[] l : marques) {
            servComp.set_la_note(2, l[0], "MATH", math.get(0).numero, l[1]);
            servComp.set_la_note(2, l[0], "MATH", math.get(1).numero, l[2]);
            servComp.set_la_note(2, l[0], "FRA", fra, l[3]);
        }
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // Code 8 is trimester 2, as the TRIM2 table below shows. Running the job twice checks
            // that a recalculation keeps one row per period in calculNotesDesClasses.
            new BloqueurCalculNotes(8, Arrays.asList("4A"), 0F, true, false).run();
            new BloqueurCalculNotes(8, Arrays.asList("4A"), 0F, true, false).run();
        }
        assertEquals(100F, BloqueurCalculNotes.pourcentage, 0.5F);
        ResultSet rs = MaConnexion.conn.prepareStatement("select moyenne, rang from TRIM2_moyennesRangsDesEleves order by matriculeEleve").executeQuery();
        float[] moyennes = {78F / 6, 66F / 6, 72F / 6};
        // Rows come in matricule order 41, 42, 43 while the averages are 13, 11, 12, hence 1st,
        // 3rd, 2nd. The rank text keeps its inner space.
        String[] rangs = {"1 er", "3 eme", "2 eme"};
        for (int i = 0; i < 3; i++) {
            rs.next();
            // Averages are stored as text and parsed back: 78/6 = 13, 66/6 = 11 and 72/6 = 12.
            assertEquals(moyennes[i], Float.parseFloat(rs.getString(1)), 0.001);
            assertEquals(rangs[i], rs.getString(2));
        }
        assertEquals(1, compte("select count(*) from calculNotesDesClasses where periode = ? and codeClasse = ?", "TRIM2", "4A"));
        // The same trimester-2 run is expected to leave exactly one row for sequence 3 as well.
        assertEquals(1, compte("select count(*) from calculNotesDesClasses where periode = ? and codeClasse = ?", "SEQ3", "4A"));
    }
}
