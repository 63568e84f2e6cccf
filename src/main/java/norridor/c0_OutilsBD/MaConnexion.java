/*
 * Reads settings lazily from a properties file, lets system properties override them, and opens
 * the shared connection from them. connecter must run before any code uses conn, and it creates
 * the database when it is absent. The two message methods show connection error alerts.
 */
package norridor.c0_OutilsBD;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import outilsewane.gui.AlerteDialogue;

/**
 * The program's single connection. It is opened once, before anything else uses it, and never
 * replaced: Lycee copies it when it loads.
 */
public class MaConnexion {
    public static Connection conn;

    private static Properties parametres;

    /**
     * A key of settings.properties (working folder), overridden by a -D system property of the
     * same name.
     */
    public static String parametre(String cle) {
        // The file is loaded on the first call only. A missing or unreadable file is printed and
        // leaves the settings empty, so every key then falls back to its system property or to an
        // empty string.
        if (parametres == null) {
            parametres = new Properties();
            try (InputStream in = new FileInputStream("settings.properties")) {
                parametres.load(in);
            } catch (IOException ex) {
                System.out.println("settings.properties : " + ex);
            }
        }
        return System.getProperty(cle, parametres.getProperty(cle, ""));
    }

    /**
     * Opens the connection to the server of the settings, creates the database GestionBD.bd_courante
     * when it is missing and makes it the connection's catalog.
     */
    public static void connecter() throws SQLException {
        conn = DriverManager.getConnection("jdbc:mariadb://" + parametre("db.host") + ":" + parametre("db.port") + "/",
                parametre("db.user"), parametre("db.password"));
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("CREATE DATABASE IF NOT EXISTS `" + GestionBD.bd_courante + "`");
        }
        conn.setCatalog(GestionBD.bd_courante);
    }

    public static void messageProblèmeConnexion() {
        AlerteDialogue.erreur("Problème de connexion à la base de données !<br>Vérifiez que le serveur est démarré.");
    }

    public static void messageProblèmeConnexion_2() {
        AlerteDialogue.erreur("Problème de connexion au serveur de données !<br>Vérifiez le réseau et le serveur, puis recommencez.");
    }
}
