/*
 * Replaces, inside one transaction, the rows of every table listed by Save_bd.tables() with the
 * rows of the same table in the database named by the web.db.name setting. Foreign-key checks are
 * off during the copy so tables can be emptied and refilled in any order. Both the checks and
 * auto-commit are restored whatever happens.
 */
package norridor.c3_services.WEBSCHOOL;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_OutilsBD.Save_bd;

/**
 * Copies the rows of every table of the program's database from the web version's database
 * (web.db.name of the settings, on the same server) over the local ones.
 */
public class MySql_importer_IN {

    /** True when every table was copied; on failure the local tables are left as they were. */
    public static boolean importer() {
        String web = MaConnexion.parametre("web.db.name");
        try (Statement st = MaConnexion.conn.createStatement()) {
            List<String> tables = Save_bd.tables();
            MaConnexion.conn.setAutoCommit(false);
            st.execute("SET FOREIGN_KEY_CHECKS = 0");
            try {
                for (String t : tables) {
                    st.executeUpdate("DELETE FROM `" + t + "`");
                    // INSERT ... SELECT * relies on each web table having the same columns, in the
                    // same order, as the local table of that name.
                    st.executeUpdate("INSERT INTO `" + t + "` SELECT * FROM `" + web + "`.`" + t + "`");
                }
                MaConnexion.conn.commit();
                return true;
            } catch (SQLException ex) {
                // The rollback comes before the rethrow, and the outer catch then prints the error
                // and returns false.
                MaConnexion.conn.rollback();
                throw ex;
            } finally {
                st.execute("SET FOREIGN_KEY_CHECKS = 1");
                MaConnexion.conn.setAutoCommit(true);
            }
        } catch (SQLException ex) {
            System.out.println("Importation : " + ex);
            return false;
        }
    }
}
