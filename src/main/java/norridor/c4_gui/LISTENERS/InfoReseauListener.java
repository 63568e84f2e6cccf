/*
 * Both host lists come from hotes, which runs a parameterised query on MaConnexion.conn and
 * collects column 1 of each row. actionPerformed and MainMenuListener's code 97 hand the two lists
 * to FenetresReseau.afficherInfosServeur.
 */
package norridor.c4_gui.LISTENERS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.GestionBD;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c6_NET.gui.FenetresReseau;

/**
 * "Actualiser" of the server's network window: reads again, from the database server, the
 * machines of the program and the ones connected now, and shows the window again with them.
 */
public class InfoReseauListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent ae) {
        FenetresReseau.afficherInfosServeur(tousLesPostes(), postesConnectes());
    }

    /**
     * The hosts the server accepts for the program's user ("%" stands for any machine), with the
     * ones connected now.
     */
    public static List<String> tousLesPostes() {
        // The three parameters bind in order: the user for mysql.user, then the user and the
        // database for the CONNECTES part. union removes duplicates, so a host that is both
        // declared and connected appears once.
        return hotes("select Host from mysql.user where User = ? union " + CONNECTES, MaConnexion.parametre("db.user"),
                MaConnexion.parametre("db.user"), GestionBD.bd_courante);
    }

    /** The hosts of the connections the server has open now for the program, without their port. */
    public static List<String> postesConnectes() {
        return hotes(CONNECTES, MaConnexion.parametre("db.user"), GestionBD.bd_courante);
    }

    /**
     * PROCESSLIST's HOST holds host:port. substring_index keeps the part before the first colon,
     * so "pc1:51234" gives "pc1", and distinct merges several connections from one machine.
     */
    private static final String CONNECTES = "select distinct substring_index(HOST, ':', 1) from information_schema.PROCESSLIST where USER = ? and DB = ?";

    /** The first column of the query's rows; the rows read so far if the server refuses it. */
    private static List<String> hotes(String requete, String... valeurs) {
        List<String> liste = new ArrayList<>();
        // try-with-resources closes the statement and the result set even when the query fails.
        try (PreparedStatement st = MaConnexion.conn.prepareStatement(requete)) {
            for (int i = 0; i < valeurs.length; i++) {
                st.setString(i + 1, valeurs[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    liste.add(rs.getString(1));
                }
            }
        } catch (SQLException ex) {
            System.out.println("Postes du réseau : " + ex);
        }
        return liste;
    }
}
