/*
 * For a list of students, builds a list of Eleve_etendu of the same length and order, adding to
 * each the father's and mother's names read from infos_supp_eleves by matricule, with a null
 * column turned into "".
 */
package norridor.c3_services;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Eleve_etendu;

/**
 * Students with their parents' names (infos_supp_eleves), for the administrative documents.
 */
public class ServiceEleve_etendu {

    /** One Eleve_etendu per student, in the same order; "" for a name that is not stored. */
    public static List<Eleve_etendu> retourne_liste_elv_etendu(List<Eleve> liste) {
        List<Eleve_etendu> ret = new ArrayList<>();
        for (Eleve elv : liste) {
            Eleve_etendu ee = new Eleve_etendu(elv);
            try {
                // The statement is prepared and run once per student. When no row matches, or the
                // query throws (the exception is only printed), the names are not set here. The
                // student is still added, so the output stays aligned with the input.
                PreparedStatement st = MaConnexion.conn.prepareStatement("select nom_pere, nom_mere from infos_supp_eleves where matricule = ?");
                st.setString(1, elv.getMatricule());
                ResultSet rs = st.executeQuery();
                if (rs.next()) {
                    ee.nom_pere = rs.getString(1) == null ? "" : rs.getString(1);
                    ee.nom_mere = rs.getString(2) == null ? "" : rs.getString(2);
                }
                rs.close();
                st.close();
            } catch (SQLException ex) {
                System.out.println(ex);
            }
            ret.add(ee);
        }
        return ret;
    }
}
