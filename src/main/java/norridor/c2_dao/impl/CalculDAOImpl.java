/*
 * Saves calculation results through the shared MaConnexion.conn, with one method per kind of
 * result. Each method first deletes the rows for its key with one prepared statement and closes
 * it, then inserts with another. Calling a method again therefore replaces the earlier results
 * instead of adding to them.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c2_dao.CalculDAO;

/**
 * Writes the results of a calculation, replacing those of an earlier one: the tables have no key
 * on (period, class, subject), so each write deletes first.
 */
public class CalculDAOImpl implements CalculDAO {

    @Override
    public void enregistreMaxMinGen(String periode, String codeClasse, String codeMatiere, float min, float max, float moy) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from notesMinMaxGenParMat where periode = ? and codeClasse = ? and codeMatiere = ?");
        pst.setString(1, periode);
        pst.setString(2, codeClasse);
        pst.setString(3, codeMatiere);
        pst.executeUpdate();
        pst.close();
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into notesMinMaxGenParMat(periode, codeClasse, codeMatiere, noteMin, noteMax, moyenne) values (?,?,?,?,?,?)");
        st.setString(1, periode);
        st.setString(2, codeClasse);
        st.setString(3, codeMatiere);
        // Floats are stored as their Java text, so 12.5f is written as "12.5".
        st.setString(4, "" + min);
        st.setString(5, "" + max);
        st.setString(6, "" + moy);
        st.executeUpdate();
        st.close();
    }

    /** listeMatriRang holds {matricule, rank} pairs. */
    @Override
    public void enregistreRangMatiere(String periode, String codeClasse, String codeMatiere, List<String[]> listeMatriRang) throws SQLException {
        // Ranks live in one table per period, whose name begins with the period text. The period
        // is not a column there, so the delete filters on class and subject only.
        String table = periode + "_rangDesElevesParMatiere";
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from " + table + " where codeClasse = ? and codeMatiere = ?");
        pst.setString(1, codeClasse);
        pst.setString(2, codeMatiere);
        pst.executeUpdate();
        pst.close();
        // One statement serves every pair: each loop sets all four parameters again and runs it.
        // An empty list leaves the class and subject with no ranks once the delete has run.
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into " + table + "(codeClasse, codeMatiere, matriculeEleve, rang) values (?,?,?,?)");
        for (String[] mr : listeMatriRang) {
            st.setString(1, codeClasse);
            st.setString(2, codeMatiere);
            st.setString(3, mr[0]);
            st.setString(4, mr[1]);
            st.executeUpdate();
        }
        st.close();
    }
}
