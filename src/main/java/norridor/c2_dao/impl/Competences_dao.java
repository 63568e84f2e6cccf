/*
 * Provides the reads and writes of the APC-mode tables, mostly by reusing ClasseDAOImpl.miseAJour
 * and colonne on the shared connection. Writes that replace a value delete the old rows for the
 * key and then insert. That leaves one mode per class and one mark per student, subject and
 * competence. Lookups that must find a row throw SQLException when it is missing instead of
 * returning null. Trimester marks sit in one table per trimester, chosen from the trimester
 * number.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c1_entities.Competence;

/**
 * Data access for the APC mode: each class's entry mode (mode_is_APC), the competences
 * (competences_APC), those given to a class and subject for a trimester
 * (attr_cla_mat_competences_APC) and the students' marks per competence
 * (notes_competences_APC_TRIMn).
 */
public class Competences_dao {

    public List<String> liste_codes_classes_avec_mode_saisie() throws SQLException {
        // distinct gives each class once, however many rows it has.
        return ClasseDAOImpl.colonne("select distinct codeClasse from mode_is_APC");
    }

    /** The class's mode; SQLException when it has none. */
    public String get_mode_saisie_is_APC(String codeClasse) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement("select mode from mode_is_APC where codeClasse = ?");
        st.setString(1, codeClasse);
        ResultSet rs = st.executeQuery();
        // A stored null mode cannot be told apart from a missing row, so both end in the exception
        // below.
        String mode = rs.next() ? rs.getString(1) : null;
        rs.close();
        st.close();
        if (mode == null) {
            throw new SQLException("Aucun mode de saisie pour " + codeClasse);
        }
        return mode;
    }

    public void set_mode_saisie_is_APC(String codeClasse, String mode) throws SQLException {
        ClasseDAOImpl.miseAJour("delete from mode_is_APC where codeClasse = ?", codeClasse);
        ClasseDAOImpl.miseAJour("insert into mode_is_APC(codeClasse, mode) values (?,?)", codeClasse, mode);
    }

    public void ajouter_competence(String libelle) throws SQLException {
        // No number is given, so the database supplies numero_auto.
        ClasseDAOImpl.miseAJour("insert into competences_APC(libelle) values (?)", libelle);
    }

    public int retourne_max_num_auto() throws SQLException {
        // An aggregate always returns one row; on an empty table its value is NULL, which getInt
        // reads as 0.
        PreparedStatement st = MaConnexion.conn.prepareStatement("select max(numero_auto) from competences_APC");
        ResultSet rs = st.executeQuery();
        int num = rs.next() ? rs.getInt(1) : -1;
        rs.close();
        st.close();
        return num;
    }

    public void modifier_competence(int numero, String libelle) throws SQLException {
        ClasseDAOImpl.miseAJour("update competences_APC set libelle = ? where numero_auto = ?", libelle, numero);
    }

    /** Its attributions and marks go with it. */
    public void supprimer_competence(int numero) throws SQLException {
        ClasseDAOImpl.miseAJour("delete from competences_APC where numero_auto = ?", numero);
    }

    /**
     * The competences of the class and subject for the trimester, in the order they were given,
     * which is the order of the columns of the entry grids and mark sheets.
     */
    public List<Competence> get_les_competences(String trimestre, String codeClasse, String codeMatiere) throws SQLException {
        // Sorting on the attribution's own numero_auto, not the competence's, gives back the order
        // in which set_les_competences inserted the competences.
        PreparedStatement st = MaConnexion.conn.prepareStatement("select c.numero_auto, c.libelle from attr_cla_mat_competences_APC a "
                + "join competences_APC c on c.numero_auto = a.numero_competence "
                + "where a.trimestre = ? and a.codeClasse = ? and a.codeMatiere = ? order by a.numero_auto");
        st.setString(1, trimestre);
        st.setString(2, codeClasse);
        st.setString(3, codeMatiere);
        ResultSet rs = st.executeQuery();
        List<Competence> liste = new ArrayList<>();
        while (rs.next()) {
            liste.add(new Competence(rs.getInt(1), rs.getString(2)));
        }
        rs.close();
        st.close();
        return liste;
    }

    /** Replaces the competences of the class and subject for the trimester by those numbered. */
    public void set_les_competences(String trimestre, String codeClasse, String codeMatiere, List<Integer> numeros) throws SQLException {
        ClasseDAOImpl.miseAJour("delete from attr_cla_mat_competences_APC where trimestre = ? and codeClasse = ? and codeMatiere = ?",
                trimestre, codeClasse, codeMatiere);
        // Inserts follow the list order, which get_les_competences gives back. An empty list
        // leaves no competences, and a repeated number is stored twice.
        for (Integer num : numeros) {
            ClasseDAOImpl.miseAJour("insert into attr_cla_mat_competences_APC(trimestre, codeClasse, codeMatiere, numero_competence) values (?,?,?,?)",
                    trimestre, codeClasse, codeMatiere, num);
        }
    }

    /** The student's mark for the competence; SQLException when there is none. */
    public String get_la_note(String trimestre, String matricule, String codeMatiere, int numero_competence) throws SQLException {
        // parseInt turns "2" into table notes_competences_APC_TRIM2, and "02" into the same table;
        // text that is not a number throws NumberFormatException before any query runs.
        PreparedStatement st = MaConnexion.conn.prepareStatement("select laNote from notes_competences_APC_TRIM" + Integer.parseInt(trimestre)
                + " where matriculeEleve = ? and codeMatiere = ? and numero_competence = ?");
        st.setString(1, matricule);
        st.setString(2, codeMatiere);
        st.setInt(3, numero_competence);
        ResultSet rs = st.executeQuery();
        // Whether a row exists is tracked apart from the mark itself, so a row holding a null mark
        // returns null instead of throwing.
        boolean trouve = rs.next();
        String note = trouve ? rs.getString(1) : null;
        rs.close();
        st.close();
        if (!trouve) {
            throw new SQLException("Aucune note");
        }
        return note;
    }

    public void set_la_note(String trimestre, String matricule, String codeMatiere, int numero_competence, String note) throws SQLException {
        // The table is chosen the same way as in get_la_note, so the trimester text must be a
        // number here too.
        String table = "notes_competences_APC_TRIM" + Integer.parseInt(trimestre);
        ClasseDAOImpl.miseAJour("delete from " + table + " where matriculeEleve = ? and codeMatiere = ? and numero_competence = ?",
                matricule, codeMatiere, numero_competence);
        ClasseDAOImpl.miseAJour("insert into " + table + "(matriculeEleve, codeMatiere, numero_competence, laNote) values (?,?,?,?)",
                matricule, codeMatiere, numero_competence, note);
    }
}
