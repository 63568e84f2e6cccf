/*
 * Runs each Excel list maker on the small school that ecole builds once, then reads cells of the
 * written workbook back with jxl. MesFonctionsIO is mocked statically for the whole class, so no
 * file is really opened. lire checks that ouvrirFichier was called with the expected path, then
 * loads sheet 0 from the temporary folder that stands in for rep_temp_XLS. Cell checks use
 * zero-based column and row indexes through c. relevesDUnEnseignant reads its file through chmFich
 * and not through lire.
 */
package norridor.c3_EXCEL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mockStatic;

import java.io.File;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c1_entities.Classe;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Matiere;
import norridor.c1_entities.Personnel;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c2_dao.impl.MatiereDAOImpl;
import norridor.c2_dao.impl.PersonnelDAOImpl;
import norridor.c3_EXCEL.listes.*;
import norridor.c3_LYCEE.Lycee;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;

/**
 * Each list maker on one small school: classes 6A (3 students, 2 boys, 1 repeater), 5A (2 girls)
 * and 1C (none, level 6), staff P1 (M) and P2 (F), MATH in department SCI and FRA in none.
 */
class ListesExcelTest {

    /**
     * Opened at the end of ecole, after the fixture is written, and closed in fin; every
     * ouvrirFichier call in between is recorded and does nothing.
     */
    static MockedStatic<MesFonctionsIO> io;
    /**
     * Read when the class loads, before ecole redirects the folder, so fin can put the original
     * value back.
     */
    static String repXLS = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS;
    @TempDir
    static Path dossier;

    @BeforeAll
    static void ecole() throws Exception {
        BaseDeTest.baseAvecTables();
        Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS = dossier.toString();
        EtsParam.nomEts = "Lycée de Test";
        ClasseDAOImpl cla = new ClasseDAOImpl();
        cla.ajouterClasse(new Classe("6A", "Sixième A", "", 1, "francophone"));
        cla.ajouterClasse(new Classe("5A", "Cinquième A", "", 2, "francophone"));
        cla.ajouterClasse(new Classe("1C", "Première C", "", 6, "francophone"));
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into departement(code_dep, nom_dep) values ('SCI', 'Sciences')");
        st.executeUpdate();
        st.close();
        new MatiereDAOImpl().ajouterMatiere(new Matiere("MATH", "Mathématiques", "", 1, "", "SCI"));
        new MatiereDAOImpl().ajouterMatiere(new Matiere("FRA", "Français", "", 2, "", null));
        for (String[] p : new String[][]{{"P1", "ATANGANA", "Paul", "M"}, {"P2", "NGO", "Marie", "F"}}) {
            // P1 gets a place of birth and P2 gets null; the staff list shows "à Yaoundé" only for
            // P1.
            new PersonnelDAOImpl().ajouterPersonnel(new Personnel(p[0], p[1], p[2], p[3], 12, 3, 1980, p[0].equals("P1") ? "Yaoundé" : null, "", "Maths", "PLEG", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        }
        String[][] eleves = {{"E1", "ABENA", "M", "6A"}, {"E2", "BELLA", "F", "6A"}, {"E3", "CAMARA", "M", "6A"},
            {"E4", "DIKA", "F", "5A"}, {"E5", "EWANE", "F", "5A"}};
        for (String[] e : eleves) {
            // The last argument marks only E1 as a repeater. This gives "Rédoublants : 1 sur 5"
            // and the "RED" in E1's row.
            new EleveDAOImpl().ajouterEleve(new Eleve(e[0], e[1], "Prénom", e[2], 1, 9, 2012, "Kribi", "BP " + e[0], e[3], e[0].equals("E1")));
        }
        // MATH is in 6A and 5A with P1, and FRA is only in 6A with P2. So P1's workbook gets two
        // class sheets, and 1C has no subject.
        for (String c : new String[]{"6A", "5A"}) {
            cla.ajouterAttrClasseMatiere(c, "MATH", 4, 1);
            cla.attribuerClasseEnseignant(c, "MATH", "P1");
        }
        cla.ajouterAttrClasseMatiere("6A", "FRA", 2, 2);
        cla.attribuerClasseEnseignant("6A", "FRA", "P2");
        List<Object[]> notes = new ArrayList<>();
        notes.add(new Object[]{"E1", "12"});
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // The single mark, 12 for E1 in MATH in sequence "1", is the one read back in
            // relevesDUnEnseignant.
            new ServiceEleveImpl().enregistreNotesDUneClasse("1", "MATH", notes);
        }
        // Gives 6A the "RAS" entry that responsablesDesClasses expects.
        new ServiceUtilisateurImpl().attribuer_responsable("6A", "", "", "RAS");
        io = mockStatic(MesFonctionsIO.class);
    }

    @AfterAll
    static void fin() {
        io.close();
        Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS = repXLS;
    }

    /** Sheet 0 of the workbook written (and opened) in the temp folder. */
    private static Sheet lire(String nom) throws Exception {
        String chemin = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/" + nom;
        // Fails the test if the maker did not ask to open exactly this path.
        io.verify(() -> MesFonctionsIO.ouvrirFichier(chemin));
        return Workbook.getWorkbook(new File(chemin)).getSheet(0);
    }

    private static String c(Sheet sh, int col, int lig) {
        // Cells past the sheet's last row or column read as "", so a check that a row is absent,
        // such as row 15 after E5, is a plain string comparison.
        return lig < sh.getRows() && col < sh.getColumns() ? sh.getCell(col, lig).getContents() : "";
    }

    @Test
    void tousLesEleves() throws Exception {
        new Make_liste_all_eleves_Excel();
        Sheet sh = lire("listeElevesAll.xls");
        assertEquals("Lycée de Test", c(sh, 1, 0));
        assertEquals("Liste générale des élèves", c(sh, 1, 5));
        // E1 and E3 are the two boys; E2, E4 and E5 are the three girls.
        assertEquals("Garçons : 2,  Filles : 3", c(sh, 5, 6));
        assertEquals("Rédoublants : 1 sur 5", c(sh, 5, 7));
        assertEquals("MLE", c(sh, 2, 9));
        // Row 10 is E1, the repeater. Rows 10 to 14 hold E1 to E5, and row 15 stays empty.
        assertEquals("ABENA  Prénom|M|01/09/2012|RED|6A", c(sh, 3, 10) + "|" + c(sh, 4, 10) + "|" + c(sh, 5, 10) + "|" + c(sh, 7, 10) + "|" + c(sh, 9, 10));
        assertEquals("E5", c(sh, 2, 14));
        assertEquals("", c(sh, 2, 15));
    }

    @Test
    void elevesParClasseEtClasseSansEleve() throws Exception {
        new Make_liste_all_eleves_par_classe_Excel();
        Sheet sh = lire("listeElevesParClasse.xls");
        // 6A: rows 9 to 13, then a blank row; 5A: rows 15 to 18; 1C: its title and header only.
        assertEquals("Classe :6A|E3|Classe :5A|E5|Classe :1C|NOMS ET PRENOMS|",
                c(sh, 3, 9) + "|" + c(sh, 2, 13) + "|" + c(sh, 3, 15) + "|" + c(sh, 2, 18) + "|" + c(sh, 3, 20) + "|" + c(sh, 3, 21) + "|" + c(sh, 2, 22));
        assertEquals("Nombre de classes : 3", c(sh, 5, 6));
    }

    @Test
    void uneClasseEtUneClasseVide() throws Exception {
        new Make_liste_eleves_d_une_classe("5A");
        Sheet sh = lire("listeEleves_5A.xls");
        // The two 5A students fill rows 10 and 11, and row 12 is empty.
        assertEquals("DIKA  Prénom|EWANE  Prénom|", c(sh, 3, 10) + "|" + c(sh, 3, 11) + "|" + c(sh, 3, 12));
        assertEquals("Garçons : 0,  Filles : 2", c(sh, 5, 6));
        new Make_liste_eleves_d_une_classe("1C");
        sh = lire("listeEleves_1C.xls");
        // 1C gets its title and header row 9 but no row 10; its counts read 0 out of 0 instead of
        // failing.
        assertEquals("Liste des élèves de 1C|N°|", c(sh, 1, 5) + "|" + c(sh, 1, 9) + "|" + c(sh, 1, 10));
        assertEquals("Rédoublants : 0 sur 0", c(sh, 5, 7));
    }

    @Test
    void adresses() throws Exception {
        new Make_liste_adresses_eleves_Excel();
        Sheet sh = lire("listeAdressesParClasse.xls");
        // The address is in column G, and the birth date and place are joined with "à" in column
        // F.
        assertEquals("Adresse|BP E1|01/09/2012 à Kribi", c(sh, 6, 10) + "|" + c(sh, 6, 11) + "|" + c(sh, 5, 11));
    }

    @Test
    void classes() throws Exception {
        new Make_liste_des_classes_Excel();
        Sheet sh = lire("listeDesClasses.xls");
        // Rows 10 to 12 hold 6A, 5A and 1C in that order, and row 13 is empty.
        assertEquals("Sixième A|5A|1C|", c(sh, 2, 10) + "|" + c(sh, 3, 11) + "|" + c(sh, 3, 12) + "|" + c(sh, 3, 13));
        // 6A and 5A (levels 1 and 2) are counted in the first cycle, and 1C (level 6) in the
        // second.
        assertEquals("Nombre classes 1er cycle: 2|Nombre classes 2nd cycle: 1", c(sh, 4, 6) + "|" + c(sh, 4, 7));
    }

    @Test
    void matieresParDepartement() throws Exception {
        new Make_liste_des_matieres_Excel();
        Sheet sh = lire("listeDesMatieres.xls");
        // MATH is grouped under its department's name; FRA, whose department is null, comes under
        // the separate heading.
        assertEquals("Département : Sciences|MATH|Matières sans département |FRA",
                c(sh, 2, 9) + "|" + c(sh, 3, 11) + "|" + c(sh, 2, 13) + "|" + c(sh, 3, 15));
        assertEquals("Nbre Matières : 2", c(sh, 3, 7));
    }

    @Test
    void personnels() throws Exception {
        new Affiche_Launcher().afficheLesPersonnelsExcel();
        Sheet sh = lire("listeToutPersonnel.xls");
        assertEquals("ATANGANA  Paul|12/03/1980 à Yaoundé|NGO  Marie|12/03/1980|", c(sh, 2, 10) + "|" + c(sh, 4, 10) + "|" + c(sh, 2, 11) + "|" + c(sh, 4, 11) + "|" + c(sh, 2, 12));
        assertEquals("Personnel masculin : 1|Personnel féminin : 1", c(sh, 4, 6) + "|" + c(sh, 4, 7));
    }

    @Test
    void responsablesDesClasses() throws Exception {
        new Make_liste_des_responsables_classes_Excel();
        Sheet sh = lire("listes_respo_classes.xls");
        // Rows are sorted 1C, 5A, 6A, and only 6A has the RAS entry, in column F.
        assertEquals("1C|5A|6A|RAS", c(sh, 2, 10) + "|" + c(sh, 2, 11) + "|" + c(sh, 2, 12) + "|" + c(sh, 5, 12));
    }

    @Test
    void listeDAppel() throws Exception {
        new Make_liste_d_appel_hebdo_excel("6A");
        Sheet sh = lire("liste_d_appel_6A.xls");
        // Row 9 carries the day headers; E1 is on row 10 and E3 on row 12.
        assertEquals(" 6A_Sixième A|Lundi|E1|E3", c(sh, 1, 5) + "|" + c(sh, 4, 9) + "|" + c(sh, 2, 10) + "|" + c(sh, 2, 12));
        // Only the first 23 characters of the trimmed cell are compared; the rest of its text is
        // not checked.
        assertEquals("Nbre d'Heures d'absence", c(sh, 3, 13).trim().substring(0, 23));
    }

    @Test
    void enseignantsParClasse() throws Exception {
        new Affiche_Launcher().afficheLesEnseignantsParClasseExcel();
        Sheet sh = lire("listeEnseignantsParClasse.xls");
        // "M." or "Mme" follows each teacher's sex. 1C still gets its heading at row 18 although
        // it has no subject.
        assertEquals("Classe : 6A  Sixième A|MATH / Mathématiques|M. ATANGANA Paul|Mme NGO Marie|Classe : 1C  Première C",
                c(sh, 2, 9) + "|" + c(sh, 2, 11) + "|" + c(sh, 3, 11) + "|" + c(sh, 3, 12) + "|" + c(sh, 2, 18));
    }

    /** The sheet of what was entered, read back as the discipline screen loads a file. */
    @Test
    void disciplineAllerRetour() throws Exception {
        ServiceEleveImpl serv = new ServiceEleveImpl();
        // E2 gets the values 6, 2, 1 and 0 for sequence "2".
        serv.attribuerUneDiscipline("2", "E2", new DisciplineEleve("6", "2", "1", "0"));
        new Affiche_Launcher().affiche_releve_numerique_SEQ_discipline_Excel(2, "6A");
        lire("releveDiscipline_2_6A.xls");
        // The list is taken for sequence "3", which has no entries, so the values found in e2 can
        // only come from the file that charger_disciplines reads.
        List<Object[]> liste = serv.listeDesDisciplines("3", "6A");
        List<Object[]> lue = Lycee.charger_disciplines(liste, Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/releveDiscipline_2_6A.xls");
        // lue.get(2) is E2's row, since its column 1 holds "E2". Columns 3, 4, 8 and 9 carry the
        // four values, while E1's row 1 keeps column 3 empty.
        Object[] e2 = lue.get(2);
        assertEquals("E2 6 2 1 0", e2[1] + " " + e2[3] + " " + e2[4] + " " + e2[8] + " " + e2[9]);
        assertEquals("", lue.get(1)[3]);
    }

    /** The teacher's workbook: summary sheet with B4/C4, one sheet per class with E4 and the marks. */
    @Test
    void relevesDUnEnseignant() throws Exception {
        Personnel p1 = new ServicePersonnelImpl().findPersonnel("P1");
        String chm = new Make_releves_de_notes_Excel(false, 1, p1).chmFich;
        Workbook wb = Workbook.getWorkbook(new File(chm));
        // One summary sheet, plus one sheet for each class P1 teaches: 5A and 6A.
        assertEquals(3, wb.getNumberOfSheets());
        assertEquals("1|P1|5A|6A", c(wb.getSheet(0), 1, 3) + "|" + c(wb.getSheet(0), 2, 3) + "|" + c(wb.getSheet(0), 1, 23) + "|" + c(wb.getSheet(0), 1, 24));
        Sheet p2 = wb.getSheet(2);
        // E4 of the 6A sheet joins sequence, class and subject code: "1" + "6A" + "MATH". The two
        // replace calls strip the decimals in either format, so the mark 12 compares as "12".
        assertEquals("16AMATH|E1|12", c(p2, 4, 3) + "|" + c(p2, 2, 10) + "|" + c(p2, 5, 10).replace(",00", "").replace(",0", ""));
    }
}
