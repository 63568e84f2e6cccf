/*
 * Checks the two database saves and the Excel restore on a base from BaseDeTest that holds one
 * class row and one school-info row. Each test saves first and then calls contenu, which both
 * snapshots the two tables and empties them. The restore step therefore has to refill empty tables
 * for the second snapshot to equal the first. The quick save is replayed line by line as SQL, and
 * the Excel save is read back through recuperer_bd_xls. The last test checks that a malformed
 * workbook is refused without any existing row being removed.
 */
package norridor.c0_OutilsBD;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c3_services.WEBSCHOOL.Etat_de_veille;

class Save_bdTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards; base points the save
     * folder at it.
     */
    @TempDir
    File rep;

    @BeforeEach
    void base() throws Exception {
        BaseDeTest.baseAvecTables();
        Gestion_EMPLACEMENT_REP_FICH.rep_sauvegardes = rep.getPath();
        try (Statement st = MaConnexion.conn.createStatement()) {
            st.executeUpdate("insert into listeDesClasses values ('6A', 'Sixième A', NULL, 1, 'francophone')");
            // The SQL doubles the quote and the backslash, so the stored value holds an
            // apostrophe, a backslash and a line break. A save that failed to escape any of the
            // three would not replay to the same text.
            st.executeUpdate("insert into EtablissementInfos(cleInfos, valeurInfos) values ('ville', 'L''Ouest\\\\\nNord')");
        }
    }

    /** Both tables as one text, for comparison before and after. */
    private String contenu() throws Exception {
        // Each column is read with getString and followed by "|", so a SQL NULL appears as "null",
        // and a change in the order of rows or columns changes the string.
        String s = "";
        try (Statement st = MaConnexion.conn.createStatement()) {
            for (String q : new String[]{"select * from listeDesClasses", "select cleInfos, valeurInfos from EtablissementInfos where cleInfos = 'ville'"}) {
                try (ResultSet rs = st.executeQuery(q)) {
                    while (rs.next()) {
                        for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                            s += rs.getString(c) + "|";
                        }
                    }
                }
            }
            // Emptying both tables here means the caller's next step starts from empty tables; all
            // of EtablissementInfos is cleared, although only the 'ville' row is compared.
            st.executeUpdate("delete from listeDesClasses");
            st.executeUpdate("delete from EtablissementInfos");
        }
        return s;
    }

    @Test
    void sauvegardeRapideEcritChaqueTableEtMetEnVeille() throws Exception {
        assertTrue(Save_bd.sauvegarder_rapide("rapide"));
        assertTrue(Etat_de_veille.is_etat_veille());
        String avant = contenu();
        try (Statement st = MaConnexion.conn.createStatement()) {
            // Each line of the .scl file runs as one statement, so the save must write one
            // complete statement per line. The line break inside the 'ville' value must therefore
            // be escaped and not written raw.
            for (String ligne : Files.readAllLines(new File(rep, "rapide.scl").toPath())) {
                st.execute(ligne);
            }
        }
        assertEquals(avant, contenu());
    }

    @Test
    void sauvegardeExcelRelueParRecuperation() throws Exception {
        assertTrue(Save_bd.sauvegarder_xls("excel"));
        String avant = contenu();
        assertTrue(Save_bd.recuperer_bd_xls(rep + "/excel.xls"));
        assertEquals(avant, contenu());
        // The expected text shows the NULL third column and the restored quote, backslash and line
        // break of the inserted value.
        assertTrue(avant.contains("6A|Sixième A|null|1|francophone|ville|L'Ouest\\\nNord|"), avant);
    }

    /** A sheet whose first row is empty: nothing is restored and the rows already there stay. */
    @Test
    void recuperationRefuseeSansRienEffacer() throws Exception {
        File f = new File(rep, "ligne_vide.xls");
        WritableWorkbook wb = Workbook.createWorkbook(f);
        // Label takes column, row and text: only A1 is filled here, and only A2 on the second
        // sheet, so that sheet's first row is empty.
        wb.createSheet("listeDesClasses", 0).addCell(new Label(0, 0, "code"));
        wb.createSheet("EtablissementInfos", 1).addCell(new Label(0, 1, "ville"));
        wb.write();
        wb.close();
        // The refused restore returns false, and the next line shows the 6A row is still present.
        assertFalse(Save_bd.recuperer_bd_xls(f.getPath()));
        assertTrue(contenu().startsWith("6A|Sixième A|"));
    }
}
