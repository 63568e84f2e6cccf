/*
 * Dumps and restores all tables of the current database, which are found through JDBC metadata.
 * ecrire_sql walks each table's rows and writes one escaped INSERT line per row, between lines
 * that turn foreign-key checks off and on. sauvegarder_xls writes the same rows as text cells, and
 * recuperer_bd_xls reads such a workbook back in a single transaction. Every method uses the
 * shared connection, and the save and restore methods report failures by printing them and
 * returning false.
 */
package norridor.c0_OutilsBD;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.CellType;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c3_services.WEBSCHOOL.Etat_de_veille;

/**
 * Backups of every table of the database, in Gestion_EMPLACEMENT_REP_FICH.rep_sauvegardes: SQL
 * INSERT statements, one a line (.scl for the quick save, .sql otherwise), or an Excel workbook
 * with one sheet per table (first row: the column names; an empty cell is NULL).
 */
public class Save_bd {

    /** Writes nom.scl, then puts this PC in standby until the web version's data is imported. */
    public static boolean sauvegarder_rapide(String nom) {
        // Standby is turned on only once the file is fully written; a failed write returns false
        // and leaves the state as it was.
        if (!ecrire_sql(nom + ".scl", 2)) {
            return false;
        }
        Etat_de_veille.etat_veille_set_ON();
        return true;
    }

    /** Writes nom.sql; type 1 ("Path Include") names each table with its database, type 2 does not. */
    public static boolean sauvegarder_sql(String nom, int type) {
        return ecrire_sql(nom + ".sql", type);
    }

    /** Writes nom.xls, one sheet per table. */
    public static boolean sauvegarder_xls(String nom) {
        try (Statement st = MaConnexion.conn.createStatement()) {
            // The workbook is created before any table is read, and the finally block below closes
            // it even when filling it fails.
            WritableWorkbook wb = Workbook.createWorkbook(new File(Gestion_EMPLACEMENT_REP_FICH.rep_sauvegardes, nom + ".xls"));
            try {
                for (String t : tables()) {
                    // Each sheet is named after its table and appended at the end, because the
                    // index passed is the current sheet count.
                    WritableSheet sh = wb.createSheet(t, wb.getNumberOfSheets());
                    try (ResultSet rs = st.executeQuery("SELECT * FROM `" + t + "`")) {
                        ResultSetMetaData md = rs.getMetaData();
                        for (int c = 1; c <= md.getColumnCount(); c++) {
                            sh.addCell(new Label(c - 1, 0, md.getColumnName(c)));
                        }
                        // Row 0 holds the headers, so data rows start at 1; for example, the third
                        // result row goes to sheet row 3.
                        for (int l = 1; rs.next(); l++) {
                            for (int c = 1; c <= md.getColumnCount(); c++) {
                                // A NULL value adds no cell, and recuperer_bd_xls reads the
                                // resulting empty cell back as NULL.
                                if (rs.getString(c) != null) {
                                    sh.addCell(new Label(c - 1, l, rs.getString(c)));
                                }
                            }
                        }
                    }
                }
                // The content is written once, after every sheet is filled.
                wb.write();
            } finally {
                wb.close();
            }
            return true;
        } catch (SQLException | IOException | WriteException ex) {
            System.out.println("Sauvegarde Excel : " + ex);
            return false;
        }
    }

    /**
     * Replaces the rows of each table named by a sheet of the workbook with the sheet's rows, all or
     * nothing.
     */
    public static boolean recuperer_bd_xls(String chemin) {
        try (Statement st = MaConnexion.conn.createStatement()) {
            Workbook wb = Workbook.getWorkbook(new File(chemin));
            // With autocommit off, the deletes and inserts of all sheets form one transaction, so
            // a failure on any sheet rolls back every table.
            MaConnexion.conn.setAutoCommit(false);
            // Foreign-key checks are turned off so that tables can be emptied and refilled in
            // sheet order, whatever references exist between them. The finally block turns them
            // back on.
            st.execute("SET FOREIGN_KEY_CHECKS = 0");
            try {
                for (Sheet sh : wb.getSheets()) {
                    // The header row gives the column names, quoted with backticks, and its length
                    // fixes the number of placeholders.
                    Cell[] entete = sh.getRow(0);
                    List<String> colonnes = new ArrayList<>();
                    for (Cell c : entete) {
                        colonnes.add("`" + c.getContents() + "`");
                    }
                    st.executeUpdate("DELETE FROM `" + sh.getName() + "`");
                    // For example, three header cells give VALUES (?, ?, ?): two repeated "?, "
                    // followed by a final ?. A sheet whose header has no cells makes repeat(-1)
                    // throw IllegalArgumentException, which is rolled back like any other failure.
                    try (PreparedStatement pst = MaConnexion.conn.prepareStatement("INSERT INTO `" + sh.getName() + "` ("
                            + String.join(", ", colonnes) + ") VALUES (" + "?, ".repeat(entete.length - 1) + "?)")) {
                        for (int l = 1; l < sh.getRows(); l++) {
                            for (int c = 0; c < entete.length; c++) {
                                Cell cell = sh.getCell(c, l);
                                // An empty cell binds SQL NULL, matching how sauvegarder_xls
                                // leaves NULL values out; every other cell is sent as its
                                // displayed text.
                                if (cell.getType() == CellType.EMPTY) {
                                    pst.setNull(c + 1, Types.VARCHAR);
                                } else {
                                    pst.setString(c + 1, cell.getContents());
                                }
                            }
                            pst.addBatch();
                        }
                        // All rows of a sheet go in one batch, after the DELETE of the same table.
                        pst.executeBatch();
                    }
                }
                MaConnexion.conn.commit();
                return true;
            } catch (SQLException | RuntimeException ex) {
                // The rollback undoes every sheet processed so far, and the rethrown exception
                // reaches the outer catch, which prints it and returns false.
                MaConnexion.conn.rollback();
                throw ex;
            } finally {
                // This runs on success and on failure, so later callers always get the connection
                // back in autocommit mode with checks on.
                st.execute("SET FOREIGN_KEY_CHECKS = 1");
                MaConnexion.conn.setAutoCommit(true);
                wb.close();
            }
        } catch (SQLException | IOException | BiffException | RuntimeException ex) {
            System.out.println("Récupération Excel : " + ex);
            return false;
        }
    }

    private static boolean ecrire_sql(String fichier, int type) {
        // Type 1 prefixes each table with the database, giving `db`.`t`; any other type writes a
        // bare `t`.
        String prefixe = type == 1 ? "`" + GestionBD.bd_courante + "`." : "";
        try (PrintWriter out = new PrintWriter(new File(Gestion_EMPLACEMENT_REP_FICH.rep_sauvegardes, fichier), StandardCharsets.UTF_8);
                Statement st = MaConnexion.conn.createStatement()) {
            // Checks are off in the file so its inserts can be replayed in table order even when
            // rows reference tables written later.
            out.println("SET FOREIGN_KEY_CHECKS = 0;");
            for (String t : tables()) {
                try (ResultSet rs = st.executeQuery("SELECT * FROM `" + t + "`")) {
                    int n = rs.getMetaData().getColumnCount();
                    while (rs.next()) {
                        StringBuilder ligne = new StringBuilder("INSERT INTO " + prefixe + "`" + t + "` VALUES (");
                        for (int c = 1; c <= n; c++) {
                            String v = rs.getString(c);
                            // Backslashes are doubled first, so the ones added for quotes and line
                            // breaks are not doubled again. For example, a'b is written as 'a\'b'.
                            // NULL is written unquoted, so it stays distinct from the text NULL.
                            ligne.append(c > 1 ? ", " : "").append(v == null ? "NULL" : "'" + v.replace("\\", "\\\\")
                                    .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'");
                        }
                        out.println(ligne + ");");
                    }
                }
            }
            out.println("SET FOREIGN_KEY_CHECKS = 1;");
            // PrintWriter does not throw on write errors, so checkError is the only way a failed
            // write turns into false.
            return !out.checkError();
        } catch (SQLException | IOException ex) {
            System.out.println("Sauvegarde SQL : " + ex);
            return false;
        }
    }

    /** The tables of GestionBD.bd_courante. */
    public static List<String> tables() throws SQLException {
        List<String> tables = new ArrayList<>();
        // The query is limited to the current database's catalog and to base tables, so views are
        // left out of the dumps.
        try (ResultSet rs = MaConnexion.conn.getMetaData().getTables(GestionBD.bd_courante, null, "%", new String[]{"TABLE"})) {
            while (rs.next()) {
                tables.add(rs.getString("TABLE_NAME"));
            }
        }
        return tables;
    }
}
