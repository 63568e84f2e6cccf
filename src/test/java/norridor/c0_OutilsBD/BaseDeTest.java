/*
 * Test helpers. baseVide and baseAvecTables reset GestionBD.bd_courante on the shared
 * MaConnexion.conn, and baseAvecTables adds every table. dialoguesOui replaces AlerteDialogue for
 * the caller, and xls writes input files for the Excel imports.
 */
package norridor.c0_OutilsBD;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mockStatic;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Statement;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

/**
 * Test helpers: the program's single connection on the test database (db.name given by the
 * build), emptied on demand; the dialogs answered "yes" without showing; small .xls files.
 */
public class BaseDeTest {

    /** Connects once, then drops and recreates the test database, empty. */
    public static void baseVide() throws SQLException {
        // The connection is opened only once and reused by every later test.
        if (MaConnexion.conn == null) MaConnexion.connecter();
        try (Statement st = MaConnexion.conn.createStatement()) {
            // The database is dropped and created again, so nothing from an earlier test remains.
            st.executeUpdate("DROP DATABASE IF EXISTS `" + GestionBD.bd_courante + "`");
            st.executeUpdate("CREATE DATABASE `" + GestionBD.bd_courante + "`");
        }
        // Points the connection at the new database, so later statements without a database name
        // use it.
        MaConnexion.conn.setCatalog(GestionBD.bd_courante);
    }

    /** An empty test database holding every table of Tables_maker. */
    public static void baseAvecTables() throws SQLException {
        baseVide();
        Tables_maker.creationDesTables();
    }

    /**
     * Every AlerteDialogue call of the code under test returns at once: alerts show nothing and
     * confirmations answer yes. Close it at the end of the test.
     */
    public static MockedStatic<AlerteDialogue> dialoguesOui() {
        // While the mock is open, every static AlerteDialogue method does nothing; boolean methods
        // return false unless stubbed below.
        MockedStatic<AlerteDialogue> d = mockStatic(AlerteDialogue.class);
        d.when(() -> AlerteDialogue.confirmer(anyString())).thenReturn(true);
        d.when(() -> AlerteDialogue.confirmer(anyString(), anyString())).thenReturn(true);
        d.when(() -> AlerteDialogue.confirmer(anyString(), anyString(), any())).thenReturn(true);
        return d;
    }

    /** Writes the rows given in sheet 0 of a new .xls file and returns its path. */
    public static String xls(String nom, String[]... lignes) throws IOException, WriteException {
        // The file goes into the system temp directory under the given name, and a file of the
        // same name is replaced.
        File f = new File(System.getProperty("java.io.tmpdir"), nom + ".xls");
        WritableWorkbook wb = Workbook.createWorkbook(f);
        WritableSheet sh = wb.createSheet("liste", 0);
        for (int l = 0; l < lignes.length; l++) {
            for (int c = 0; c < lignes[l].length; c++) {
                // Label takes the column before the row, so lignes[l][c] goes to row l, column c.
                sh.addCell(new Label(c, l, lignes[l][c]));
            }
        }
        wb.write();
        wb.close();
        return f.getPath();
    }
}
