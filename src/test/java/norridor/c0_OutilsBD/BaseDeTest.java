package norridor.c0_OutilsBD;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Test helper: the program's single connection on the test database (db.name given by the
 * build), emptied on demand.
 */
public class BaseDeTest {

    /** Connects once, then drops and recreates the test database, empty. */
    public static void baseVide() throws SQLException {
        if (MaConnexion.conn == null) MaConnexion.connecter();
        try (Statement st = MaConnexion.conn.createStatement()) {
            st.executeUpdate("DROP DATABASE IF EXISTS `" + GestionBD.bd_courante + "`");
            st.executeUpdate("CREATE DATABASE `" + GestionBD.bd_courante + "`");
        }
        MaConnexion.conn.setCatalog(GestionBD.bd_courante);
    }

    /** An empty test database holding every table of Tables_maker. */
    public static void baseAvecTables() throws SQLException {
        baseVide();
        Tables_maker.creationDesTables();
    }
}
