/*
 * Reads and switches the standby flag, stored through EtablissementDAOImpl under the key CLE as
 * the text "1" for on and "0" for off. Every call builds a new DAO, so nothing is cached.
 */
package norridor.c3_services.WEBSCHOOL;

import norridor.c2_dao.impl.EtablissementDAOImpl;

/**
 * The standby flag, kept in the database: while it is on, logging in opens no session and offers
 * the import of the web version's data instead.
 */
public class Etat_de_veille {
    static final String CLE = "etat_veille";

    public static boolean is_etat_veille() {
        // Any stored text other than "1" reads as off.
        return new EtablissementDAOImpl().get_info(CLE).equals("1");
    }

    public static void etat_veille_set_OFF() {
        new EtablissementDAOImpl().set_info(CLE, "0");
    }

    public static void etat_veille_set_ON() {
        new EtablissementDAOImpl().set_info(CLE, "1");
    }
}
