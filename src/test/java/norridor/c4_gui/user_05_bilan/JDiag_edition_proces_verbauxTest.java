/*
 * Builds the council report of 6A for period 7 and checks cells of the generated sheet. Setup
 * writes three students, two council decisions and one stored class-results row straight into the
 * database. It points rep_temp_XLS at a JUnit temp folder and restores it in finally, so later
 * tests get the old folder back. MesFonctionsIO is mocked statically, so ouvrirFichier only
 * records its argument, and the verify shows the file is PV_conseil_TRIM1_6A.xls in that folder.
 */
package norridor.c4_gui.user_05_bilan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mockStatic;

import java.io.File;
import java.nio.file.Path;
import java.sql.Statement;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

import outilsewane.io.MesFonctionsIO;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Eleve;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c3_services.impl.ServiceEleveImpl;

class JDiag_edition_proces_verbauxTest {

    @Test
    void procesVerbalDuTrimestre1(@TempDir Path dossier) throws Exception {
        BaseDeTest.baseAvecTables();
        new ClasseDAOImpl().ajouterClasse(new Classe("6A", "Sixième A", "", 1, "francophone"));
        new EleveDAOImpl().ajouterEleve(new Eleve("E1", "ABENA", "Luc", "M", 1, 9, 2012, "Kribi", "", "6A", false));
        // Only E2 has the last flag set, and her row is expected to show RED.
        new EleveDAOImpl().ajouterEleve(new Eleve("E2", "BELLA", "Anne", "F", 1, 9, 2012, "Kribi", "", "6A", true));
        new EleveDAOImpl().ajouterEleve(new Eleve("E3", "CAMARA", "Ali", "M", 1, 9, 2012, "Kribi", "", "6A", false));
        // Only E1 and E3 get a decision, which leaves E2 as the single "(sans décision)" count.
        new ServiceEleveImpl().setDecisionConseil(7, List.of(new String[]{"E1", "PEUT FAIRE MIEUX"}, new String[]{"E3", "PEUT FAIRE MIEUX"}));
        try (Statement st = MaConnexion.conn.createStatement()) {
            // Hand-made stored results that the header must show formatted as 60.00% and 11.50.
            st.executeUpdate("insert into calculNotesDesClasses(periode, codeClasse, moyenne, moyennePremier, moyenneDernier, tauxReussite) values ('TRIM1', '6A', '11.5', '15', '6', '60')");
        }
        String rep = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS;
        Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS = dossier.toString();
        String chemin = dossier + "/PV_conseil_TRIM1_6A.xls";
        try (MockedStatic<MesFonctionsIO> io = mockStatic(MesFonctionsIO.class)) {
            JDiag_edition_proces_verbaux.editer_proces_verbal("6A", 7);
            io.verify(() -> MesFonctionsIO.ouvrirFichier(chemin));
        } finally {
            Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS = rep;
        }
        Sheet sh = Workbook.getWorkbook(new File(chemin)).getSheet(0);
        // Header figures, the council table without SR (Décision in column L), then the count of each decision.
        assertEquals("Taux de réussite : 60.00%   Moyenne générale : 11.50", sh.getCell(7, 6).getContents());
        // Student rows start at 10 in name order, so row 11 is BELLA, with RED in column K and no
        // decision in L. Row 12 holds CAMARA's decision.
        assertEquals("Décision|BELLA Anne|RED||PEUT FAIRE MIEUX", sh.getCell(11, 9).getContents() + "|" + sh.getCell(3, 11).getContents()
                + "|" + sh.getCell(10, 11).getContents() + "|" + sh.getCell(11, 11).getContents() + "|" + sh.getCell(11, 12).getContents());
        assertEquals("(sans décision) 1|PEUT FAIRE MIEUX 2", sh.getCell(3, 15).getContents() + " " + sh.getCell(4, 15).getContents()
                + "|" + sh.getCell(3, 16).getContents() + " " + sh.getCell(4, 16).getContents());
        // The greedy .* removes everything up to the last run of three spaces, leaving only the
        // head count. The counts are 2 boys and 1 girl from the M/F fields.
        assertEquals("Effectif : 3 (garçons : 2, filles : 1)", sh.getCell(1, 7).getContents().replaceAll(".*   ", ""));
    }
}
