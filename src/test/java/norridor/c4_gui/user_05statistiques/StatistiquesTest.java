/*
 * Checks the statistics tables, their Excel export and the honour roll on two classes whose
 * first-trimester results are computed by the services, not inserted. @BeforeAll builds both
 * classes through classe(), then adds one programme-coverage row for 6A, and every test reads that
 * shared state. tableauxDHonneurListeEtPDF also adds a discipline record for A3. Period 7 is
 * trimester 1, and period 8, never computed, serves as the empty case. File opening and dialogs
 * are mocked statically, so generated files are found through the path passed to
 * MesFonctionsIO.ouvrirFichier.
 */
package norridor.c4_gui.user_05statistiques;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mockStatic;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaTableModel;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.Langue;
import norridor.c1_entities.Classe;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Matiere;
import norridor.c1_entities.Stats.StatistiquesGenerales;
import norridor.c1_entities.Stats.StatistiquesPeriodiquesClasse;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c2_dao.impl.MatiereDAOImpl;
import norridor.c3_EXCEL.stats.StatsResultats;
import norridor.c3_services.congratulations.GestionDesCongratulations;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceDeCalculImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_servicesDoc_administratifs.Tableaux_d_Honneur;
import norridor.c4_gui.MesOutilsGUI.MaJTableEditionCouverture;

/**
 * The statistics screens (codes 65, 44, 45) and the honour rolls (120) on two classes of the
 * first cycle, 6A (level 1) and 4A (level 3), whose first trimester is computed by
 * ServiceDeCalculImpl. One MATH note per student (same in both sequences): 6A 16, 14, 12, 9, 5;
 * 4A 11, 10, 8, 13 and no note (unranked).
 */
class StatistiquesTest {

    /**
     * Each student array is matricule, name, sex, mark. The same mark is saved for sequences 1 and
     * 2, so the trimester average equals it. Then both calculation steps run for period 7, the
     * first taking it as text and the second as an int. An empty mark, as for B5, leaves that
     * student unranked.
     */
    private static void classe(String code, int niveau, String[]... eleves) throws Exception {
        new ClasseDAOImpl().ajouterClasse(new Classe(code, "Classe " + code, "", niveau, "francophone"));
        new ServiceClasseImpl().attribuerClasseMatiere(code, "MATH", "2", "1");
        List<Object[]> notes = new ArrayList<>();
        for (String[] e : eleves) {
            new EleveDAOImpl().ajouterEleve(new Eleve(e[0], e[1], "Paul", e[2], 1, 5, 2012, "Kribi", "", code, false));
            notes.add(new Object[]{e[0], e[3]});
        }
        new ServiceEleveImpl().enregistreNotesDUneClasse("1", "MATH", notes);
        new ServiceEleveImpl().enregistreNotesDUneClasse("2", "MATH", notes);
        new ServiceDeCalculImpl().calculeNotesDUneClasse(false, "7", code);
        new ServiceDeCalculImpl().actualiseCalcul2Note(code, 7, 0F, false, false);
    }

    @BeforeAll
    static void deuxClassesCalculees() throws Exception {
        BaseDeTest.baseAvecTables();
        Gestion_EMPLACEMENT_REP_FICH.creerLesRepertoires();
        // Points the logo at a file in the folder tree prepared just above. The PDF test expects
        // it to be drawn without any error dialog.
        EtsParam.cheminLogo = Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/logoDefaut.PNG";
        new MatiereDAOImpl().ajouterMatiere(new Matiere("MATH", "Mathématiques", "", 1, "", null));
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            classe("6A", 1, new String[]{"A1", "ABENA", "M", "16"}, new String[]{"A2", "BELLA", "F", "14"},
                    new String[]{"A3", "CHOUA", "M", "12"}, new String[]{"A4", "DIKA", "F", "9"}, new String[]{"A5", "ESSO", "M", "5"});
            classe("4A", 3, new String[]{"B1", "FOUDA", "M", "11"}, new String[]{"B2", "GONO", "F", "10"},
                    new String[]{"B3", "HAMAN", "M", "8"}, new String[]{"B4", "IYA", "F", "13"}, new String[]{"B5", "JOMBI", "M", ""});
        }
        // Programme coverage of 6A only: 8 of 10 hours in SEQ1, 10 of 10 in SEQ2.
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into Couvertures(codeClasse, codeMatiere, HP1, HF1, HP2, HF2) values ('6A','MATH','10','8','10','10')");
        st.executeUpdate();
        st.close();
    }

    /** The average, first, last and success rate ServiceDeCalculImpl stored for the class. */
    private static float[] stockes(String cla) throws Exception {
        // Reads the first row only, so a class with no stored TRIM1 row would make getFloat throw.
        PreparedStatement st = MaConnexion.conn.prepareStatement("select moyenne, moyennePremier, moyenneDernier, tauxReussite from calculNotesDesClasses where periode='TRIM1' and codeClasse=?");
        st.setString(1, cla);
        ResultSet rs = st.executeQuery();
        rs.next();
        float[] r = {rs.getFloat(1), rs.getFloat(2), rs.getFloat(3), rs.getFloat(4)};
        st.close();
        return r;
    }

    /** Code 65: what the Go button shows (stats merged with the coverage), then its Excel copy. */
    @Test
    void statistiquesGeneralesParClasseEtExportExcel() throws Exception {
        // The ten period leaves are expected in this order: six sequences, three trimesters, then
        // the year.
        JTree jtree = StatTreeForAll.renvoiePeriodesJTree();
        for (int r = 0; r < 10; r++) {
            assertEquals(new String[]{"SEQ1", "SEQ2", "SEQ3", "SEQ4", "SEQ5", "SEQ6", "TRIM1", "TRIM2", "TRIM3", "ANN"}[r],
                    jtree.getPathForRow(r).getLastPathComponent().toString());
        }
        StatistiquesGenerales.initialiseResultParClasse(7);
        MaTableModel stats = StatistiquesGenerales.getResultParClasse(7);
        // The merge appends the six coverage columns after these 19, so model column 21 is the
        // third of them, TH.
        assertEquals(19, stats.getColumnCount());
        List<Object[]> cover = new ArrayList<>();
        // A header row, then one line per class in the order listeDesCodesClasses returns them.
        cover.add(new Object[]{"HP", "HF", "TH", "LP", "LF", "TL"});
        MaJTableEditionCouverture tableCover = new MaJTableEditionCouverture();
        for (String cla : new ServiceClasseImpl().listeDesCodesClasses()) {
            tableCover.chargerLesChampsPrClasse(cla);
            Object[] l = new Object[6];
            // Columns 1 to 6 of row 6 are taken as HP to TL. For 6A this gives TH 18 of 20 hours,
            // checked in the sheet below.
            for (int c = 0; c < 6; c++) l[c] = tableCover.getValueAt(6, c + 1);
            cover.add(l);
        }
        MaTableModel model = MaTableModel.fusionner(stats, new MaTableModel(cover), 19, 6);
        // The row order of the classes is not fixed here, so each row's code is used to fetch that
        // class's stored figures.
        for (int i = 0; i < 2; i++) {
            String cla = (String) model.getValueAt(i, 0);
            float[] st = stockes(cla);
            // Column 3 is the head count. Columns 15, 16 and 17 must match the stored average,
            // first and last, and column 12 the success rate, within 0.005 because they are
            // rounded text.
            assertEquals("5", model.getValueAt(i, 3));
            assertEquals(st[0], Float.parseFloat((String) model.getValueAt(i, 15)), 0.005);
            assertEquals(st[1], Float.parseFloat((String) model.getValueAt(i, 16)), 0.005);
            assertEquals(st[2], Float.parseFloat((String) model.getValueAt(i, 17)), 0.005);
            assertEquals(st[3], Float.parseFloat((String) model.getValueAt(i, 12)), 0.005);
        }
        int i6A = model.getValueAt(0, 0).equals("6A") ? 0 : 1;
        assertEquals("5", model.getValueAt(i6A, 6));
        assertEquals("4", model.getValueAt(1 - i6A, 6)); // JOMBI is not ranked
        assertEquals("11.50", model.getValueAt(i6A, 14)); // girls: 14 and 9
        assertEquals("", model.getValueAt(1 - i6A, 21)); // no coverage entered for 4A

        try (MockedStatic<MesFonctionsIO> io = mockStatic(MesFonctionsIO.class)) {
            StatsResultats.showStatsGeneralesToExcel("TRIM1", model);
            ArgumentCaptor<String> fich = ArgumentCaptor.forClass(String.class);
            io.verify(() -> MesFonctionsIO.ouvrirFichier(fich.capture()));
            Workbook wb = Workbook.getWorkbook(new File(fich.getValue()));
            Sheet sh = wb.getSheet(0);
            // Sheet columns are the model's plus one (model 15 is sheet column 16), and class rows
            // start at 10 under the header row 9.
            assertEquals("Moy Gén", sh.getCell(16, 9).getContents());
            assertEquals("6A", sh.getCell(1, 10 + i6A).getContents());
            // 6A: (16+14+12+9+5)/5 = 56/5 = 11.20, and 3 of 5 at 10 or more gives 60.00.
            assertEquals("11.20", sh.getCell(16, 10 + i6A).getContents());
            assertEquals("60.00", sh.getCell(13, 10 + i6A).getContents());
            assertEquals("90%", sh.getCell(22, 10 + i6A).getContents()); // TH: 18 of 20 hours
            wb.close();
        }
    }

    /** Codes 44 and 45: both classes in the first cycle, each alone at its level. */
    @Test
    void resultatsParCycleEtParNiveau() {
        StatistiquesGenerales.initialiseResultParCycle(7);
        MaTableModel cycles = StatistiquesGenerales.getResultParCycle(7);
        assertEquals(1, cycles.getRowCount()); // no class in the second cycle
        // liste holds one more entry than getRowCount reports, and the single data row sits at
        // index 1.
        Object[] c1 = cycles.liste.get(1);
        // 10 students, 9 ranked, 6 at 10 or more; (16+14+12+9+5+11+10+8+13)/9
        assertEquals("1er cycle", c1[0]);
        assertEquals("10", c1[3]);
        assertEquals("9", c1[6]);
        assertEquals("6", c1[9]);
        assertEquals("66.67", c1[12]);
        // 98/9 = 10.888 rounds to 10.89, and 6 of 9 gives 66.67.
        assertEquals("10.89", c1[15]);
        assertEquals("16.00", c1[16]);
        assertEquals("5.00", c1[17]);

        StatistiquesGenerales.initialiseResultParNiveau(7);
        MaTableModel niveaux = StatistiquesGenerales.getResultParNiveau(7);
        assertEquals(2, niveaux.getRowCount());
        // Row 0 is level 1 (6A) and row 1 level 3 (4A).
        assertEquals("Niveau 3", niveaux.getValueAt(1, 0));
        assertEquals("75.00", niveaux.getValueAt(1, 12)); // 11, 10, 13 of 11, 10, 8, 13
        // (11+10+8+13)/4 = 42/4 = 10.50.
        assertEquals("10.50", niveaux.getValueAt(1, 15));
    }

    /**
     * Code 120: the students above the honour-roll bound (12 by default) in merit order, CHOUA
     * refused for his 12 unjustified hours, then the honour-roll PDF of their names.
     */
    @Test
    void tableauxDHonneurListeEtPDF() throws Exception {
        // Gives A3 (CHOUA) 12 unjustified hours in period 7, the case that keeps him off the
        // honour roll and puts him on the refused list.
        new ServiceEleveImpl().attribuerUneDiscipline("7", "A3", new DisciplineEleve("12", "0", "", ""));
        StatistiquesGenerales.initialiseStat(7);
        StatistiquesPeriodiquesClasse statCla = new StatistiquesPeriodiquesClasse("6A", 7);
        // Merit order keeps only the listed kinds: ABENA (16) gets TH+ENC+FEL, BELLA (14) TH+ENC,
        // and CHOUA (12) is absent.
        MaTableModel th = GestionDesCongratulations.renvoieTableCongratulationsAvecEntete("6A", 7, statCla.tableModelResultMERITE,
                1, 4, List.of("TH", "TH+ENC", "TH+ENC+FEL"));
        assertEquals(2, th.getRowCount());
        assertEquals("ABENA Paul", th.getValueAt(0, 2));
        assertEquals("TH+ENC+FEL", th.getValueAt(0, 6));
        assertEquals("BELLA Paul", th.getValueAt(1, 2));
        assertEquals("TH+ENC", th.getValueAt(1, 6));
        MaTableModel ref = GestionDesCongratulations.renvoieTableCongratulationsAvecEntete("6A", 7, statCla.tableModelResultALPHABET,
                1, 4, List.of("REFUSE", "BL_TR"));
        assertEquals("CHOUA Paul", ref.getValueAt(0, 2));
        assertEquals("ESSO Paul", ref.getValueAt(1, 2)); // 5 < 6.5

        List<Object[]> lignes = new ServiceClasseImpl().retourne_les_tHo_pour_PDF("6A", 7);
        lignes.remove(0);
        try (MockedStatic<AlerteDialogue> d = mockStatic(AlerteDialogue.class);
                MockedStatic<MesFonctionsIO> io = mockStatic(MesFonctionsIO.class)) {
            new Tableaux_d_Honneur(Langue.LANGUE_FR, "6A", 7, lignes, "Kribi", Tableaux_d_Honneur.MODEL2).imprimer();
            d.verifyNoInteractions(); // pictures drawn
            ArgumentCaptor<String> fich = ArgumentCaptor.forClass(String.class);
            io.verify(() -> MesFonctionsIO.ouvrirFichier(fich.capture()));
            PdfReader r = new PdfReader(fich.getValue());
            assertEquals(1, r.getNumberOfPages());
            String p = PdfTextExtractor.getTextFromPage(r, 1);
            r.close();
            // The table gave "ABENA Paul", but the PDF text is expected in capitals.
            for (String s : new String[]{"ABENA PAUL", "BELLA PAUL", "Classe 6A", "le 1er trimestre", "16.00", "14.00", "avec félicitations"}) {
                assertTrue(p.contains(s), s);
            }
            assertFalse(p.contains("CHOUA"));
        }
    }

    /** A period nobody computed: no cycle, no level, no one on the honour roll. */
    @Test
    void periodeSansResultats() {
        StatistiquesGenerales.initialiseResultParCycle(8);
        assertEquals(0, StatistiquesGenerales.getResultParCycle(8).getRowCount());
        assertEquals(0, StatistiquesGenerales.getResultParNiveau(8).getRowCount());
        // Unlike the cycle and level tables, the per-class table still has a row for period 8,
        // with an empty average.
        assertEquals("", StatistiquesGenerales.getResultParClasse(8).getValueAt(0, 15));
        StatistiquesPeriodiquesClasse statCla = new StatistiquesPeriodiquesClasse("6A", 8);
        assertEquals(0, GestionDesCongratulations.renvoieTableCongratulationsAvecEntete("6A", 8, statCla.tableModelResultMERITE,
                1, 4, List.of("TH", "TH+ENC", "TH+ENC+FEL")).getRowCount());
    }
}
