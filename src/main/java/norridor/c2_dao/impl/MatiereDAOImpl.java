/*
 * Inserts and reads subjects in listeDesMatieres through the shared connection. Single lookups map
 * one row with charge_valeurs. The list methods only prepare their query and hand it to liste,
 * which runs it, maps every row with charge_valeurs and closes the statement. Every list comes
 * back sorted by nom.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c1_entities.Matiere;
import norridor.c2_dao.MatiereDAO;

/**
 * Data access for subjects (listeDesMatieres) through the shared MaConnexion.conn.
 */
public class MatiereDAOImpl implements MatiereDAO {

    @Override
    public void ajouterMatiere(Matiere matiere) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into listeDesMatieres(code, nom, type, priorite, abreviation, codeDep) values (?,?,?,?,?,?)");
        st.setString(1, matiere.getCode());
        st.setString(2, matiere.getNom());
        st.setString(3, matiere.getType());
        // priorite is bound as an int. charge_valeurs reads it back with getInt, which yields 0
        // for a NULL column.
        st.setInt(4, matiere.getPriorite());
        st.setString(5, matiere.getAbreviation());
        // A null codeDep stores NULL: the subject belongs to no department.
        st.setString(6, matiere.getCodeDep());
        st.executeUpdate();
        st.close();
    }

    @Override
    public Matiere findMatiere(String code) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesMatieres where code = ?");
        pst.setString(1, code);
        ResultSet rs = pst.executeQuery();
        // Returns null when no subject has this code.
        Matiere mat = null;
        // Only the first row is read, so a code is expected to identify a single subject.
        if (rs.next()) {
            mat = charge_valeurs(rs);
        }
        rs.close();
        pst.close();
        return mat;
    }

    @Override
    public List<Matiere> listeDesMatieres() throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesMatieres ORDER BY nom");
        return liste(pst);
    }

    @Override
    public List<Matiere> listeDesMatieres_du_departement(String codeDep) throws SQLException {
        PreparedStatement pst;
        // null means "no department": the subjects whose codeDep IS NULL.
        if (codeDep == null) {
            // A separate query is needed because binding null to "codeDep = ?" matches no row. In
            // SQL, NULL = NULL is not true, so only IS NULL finds department-less subjects.
            pst = MaConnexion.conn.prepareStatement("select * from listeDesMatieres where codeDep IS NULL ORDER BY nom");
        } else {
            pst = MaConnexion.conn.prepareStatement("select * from listeDesMatieres where codeDep = ? ORDER BY nom");
            pst.setString(1, codeDep);
        }
        return liste(pst);
    }

    /** Runs the query, then closes the statement. */
    private List<Matiere> liste(PreparedStatement pst) throws SQLException {
        // No matching row gives an empty list, never null.
        List<Matiere> liste = new ArrayList<>();
        ResultSet rs = pst.executeQuery();
        while (rs.next()) {
            liste.add(charge_valeurs(rs));
        }
        rs.close();
        pst.close();
        return liste;
    }

    /**
     * Maps the row the cursor is already on, so the caller must have called rs.next() first.
     * Columns are read by name, so the select * column order does not matter.
     */
    private Matiere charge_valeurs(ResultSet rs) throws SQLException {
        return new Matiere(rs.getString("code"), rs.getString("nom"), rs.getString("type"),
                rs.getInt("priorite"), rs.getString("abreviation"), rs.getString("codeDep"));
    }
}
