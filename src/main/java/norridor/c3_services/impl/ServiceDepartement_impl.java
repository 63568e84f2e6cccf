/*
 * Lists the departments as Departement objects built from code and name, in one query sorted by
 * name.
 */
package norridor.c3_services.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c1_entities.Departement;

/**
 * Teaching departments (table departement).
 */
public class ServiceDepartement_impl {

    /** Every department, by name; an empty list when the query fails. */
    public List<Departement> liste_departements_entities() {
        List<Departement> liste = new ArrayList<>();
        try {
            PreparedStatement pst = MaConnexion.conn.prepareStatement("select code_dep, nom_dep from departement ORDER BY nom_dep");
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                // Columns are read by name, so their order in the select list does not matter.
                liste.add(new Departement(rs.getString("code_dep"), rs.getString("nom_dep")));
            }
            rs.close();
            pst.close();
        } catch (SQLException ex) {
        }
        // The catch is empty, so nothing is shown or logged when the query fails.
        return liste;
    }
}
