/*
 * Stops the program, either closing the shared connection first or halting at once, and restarts
 * the interface by replacing the main window.
 */
package norridor.c0_ON_OFF;

import java.sql.SQLException;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c4_gui.MainFrame;

/**
 * Stopping and restarting the program.
 */
public class OnOff {

    /** Closes the connection and stops, without asking. */
    public static void arreterProgrammeSansAvertissement() {
        try {
            if (MaConnexion.conn != null) MaConnexion.conn.close();
        } catch (SQLException ex) {
            System.out.println(ex);
        }
        System.exit(0);
    }

    /** Stops at once. */
    public static void arreterProgrammeBrusque() {
        // halt skips shutdown hooks, so nothing is closed, and the exit status is 1.
        Runtime.getRuntime().halt(1);
    }

    /** Closes the window and opens it again, in the language now saved. */
    public static void redemarrer_programme() {
        MainFrame.fenetre.dispose();
        MainFrame.ouvrir();
    }
}
