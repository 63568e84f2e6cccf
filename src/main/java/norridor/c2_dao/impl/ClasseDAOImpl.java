/*
 * Reads and writes the class tables through the shared MaConnexion.conn. Three helpers carry most
 * queries: miseAJour runs an update, colonne collects one column, and lireClasses builds Classe
 * objects. Each binds its values by position with setObject and closes its statement before
 * returning. Single-value lookups take the first element of a list and give null when it is empty.
 * Replace-style writes call the matching remove method first, so adding twice leaves one row.
 * miseAJour and colonne are package-level so that Competences_dao can reuse them.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c1_entities.Classe;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c2_dao.ClasseDAO;

/**
 * Data access for the classes (listeDesClasses), their subjects with coefficient and group
 * (attributionClaMatCoeffGrpe), the teacher of each subject (attributionClaMatEnsg), the
 * principal teacher (attributionProfPrinc) and the entry locks (bloque_saisie_notes_discipline).
 * Those link tables accept several rows per pair, so every write deletes the pair's rows first.
 */
public class ClasseDAOImpl implements ClasseDAO {

    /** Runs an update whose parameters are the values given, in order. */
    static void miseAJour(String requete, Object... valeurs) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement(requete);
        // JDBC parameters count from 1, so values[0] binds the first ?; for ("... where a = ? and
        // b = ?", "6A", 3) the query gets "6A" and then 3.
        for (int i = 0; i < valeurs.length; i++) {
            pst.setObject(i + 1, valeurs[i]);
        }
        pst.executeUpdate();
        pst.close();
    }

    /** The first column of each row of a query whose parameters are the values given. */
    static List<String> colonne(String requete, Object... valeurs) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement(requete);
        for (int i = 0; i < valeurs.length; i++) {
            st.setObject(i + 1, valeurs[i]);
        }
        ResultSet rs = st.executeQuery();
        List<String> liste = new ArrayList<>();
        // No rows gives an empty list, never null; the callers turn that into null themselves.
        while (rs.next()) {
            liste.add(rs.getString(1));
        }
        rs.close();
        st.close();
        return liste;
    }

    @Override
    public void ajouterClasse(Classe classe) throws SQLException {
        // The values follow the order of the column list; a getter out of order would land in the
        // wrong column.
        miseAJour("insert into listeDesClasses(code, nom, classCorresp, niveau, sous_systeme) values (?,?,?,?,?)",
                classe.getCode(), classe.getNom(), classe.getClassCorresp(), classe.getNiveau(), classe.getSous_systeme());
    }

    @Override
    public void modifierClasse(String ancCode, Classe classe) throws SQLException {
        // ancCode is bound last, to the where clause, so this update can also rename the code.
        miseAJour("update listeDesClasses set code = ?, nom = ?, classCorresp = ?, niveau = ?, sous_systeme = ? where code = ?",
                classe.getCode(), classe.getNom(), classe.getClassCorresp(), classe.getNiveau(), classe.getSous_systeme(), ancCode);
    }

    /** The students of the class keep no class (ON DELETE SET NULL); its links go with it. */
    @Override
    public void supprimerClasse(String code) throws SQLException {
        miseAJour("delete from listeDesClasses where code = ?", code);
    }

    /** The class, or null when the code is unknown. */
    @Override
    public Classe findClasse(String code) throws SQLException {
        List<Classe> liste = lireClasses("select * from listeDesClasses where code = ?", code);
        // When several rows share the code, the first one read is returned.
        return liste.isEmpty() ? null : liste.get(0);
    }

    /** Classes whose name holds nom, of the level and sub-system given; a null filter is ignored. */
    @Override
    public List<Classe> listeDesClasses_filtre(String nom, String niveau, String sous_systeme) throws SQLException {
        // "1 = 1" lets every filter be appended as " and ..." whichever filters are present.
        StringBuilder req = new StringBuilder("select * from listeDesClasses where 1 = 1");
        List<Object> valeurs = new ArrayList<>();
        if (nom != null) {
            req.append(" and nom like ?");
            // The values list grows in the same order as the ? marks. With only nom "6" and
            // sous_systeme "X", the query ends "and nom like ? and sous_systeme = ? order by
            // niveau, code" and the values are "%6%" and "X".
            valeurs.add("%" + nom + "%");
        }
        if (niveau != null) {
            req.append(" and niveau = ?");
            valeurs.add(niveau);
        }
        if (sous_systeme != null) {
            req.append(" and sous_systeme = ?");
            valeurs.add(sous_systeme);
        }
        req.append(" order by niveau, code");
        return lireClasses(req.toString(), valeurs.toArray());
    }

    /**
     * Shared by findClasse and the filter, so both build Classe objects the same way, reading the
     * columns by name.
     */
    private List<Classe> lireClasses(String requete, Object... valeurs) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement(requete);
        for (int i = 0; i < valeurs.length; i++) {
            st.setObject(i + 1, valeurs[i]);
        }
        ResultSet rs = st.executeQuery();
        List<Classe> liste = new ArrayList<>();
        while (rs.next()) {
            // niveau is read with getInt, so a SQL NULL level becomes 0.
            liste.add(new Classe(rs.getString("code"), rs.getString("nom"), rs.getString("classCorresp"),
                    rs.getInt("niveau"), rs.getString("sous_systeme")));
        }
        rs.close();
        st.close();
        return liste;
    }

    @Override
    public void ajouterAttrClasseMatiere(String codeClasse, String codeMatiere, float coeff, int groupe) throws SQLException {
        // Removing first keeps a single coefficient and group per class and subject.
        retirerAttrClasseMatiere(codeClasse, codeMatiere);
        miseAJour("insert into attributionClaMatCoeffGrpe(codeClasse, codeMatiere, coefficient, groupe) values (?,?,?,?)",
                codeClasse, codeMatiere, coeff, groupe);
    }

    @Override
    public void retirerAttrClasseMatiere(String codeClasse, String codeMatiere) throws SQLException {
        miseAJour("delete from attributionClaMatCoeffGrpe where codeClasse = ? and codeMatiere = ?", codeClasse, codeMatiere);
    }

    @Override
    public void viderLesMatieres(String codeClasse) throws SQLException {
        // Removes every subject of the class at once, whereas retirerAttrClasseMatiere removes a
        // single pair.
        miseAJour("delete from attributionClaMatCoeffGrpe where codeClasse = ?", codeClasse);
    }

    /** The class's subjects by group, then by the subjects' priority and code. */
    @Override
    public List<MatiereAttribuee> listeDesMatieresAttribuees(String codeClasse) throws SQLException {
        // The left join keeps class subjects that are missing from listeDesMatieres; they simply
        // have no priority to sort on.
        PreparedStatement st = MaConnexion.conn.prepareStatement("select a.codeMatiere, a.coefficient, a.groupe "
                + "from attributionClaMatCoeffGrpe a left join listeDesMatieres m on m.code = a.codeMatiere "
                + "where a.codeClasse = ? order by a.groupe, m.priorite, a.codeMatiere");
        st.setString(1, codeClasse);
        ResultSet rs = st.executeQuery();
        List<MatiereAttribuee> liste = new ArrayList<>();
        while (rs.next()) {
            liste.add(new MatiereAttribuee(rs.getString(1), rs.getFloat(2), rs.getInt(3)));
        }
        rs.close();
        st.close();
        return liste;
    }

    @Override
    public void attribuerClasseEnseignant(String codeClasse, String codeMatiere, String matriculeEnseignant) throws SQLException {
        // This uses the same remove-then-insert as the subjects, so through this method a subject
        // has at most one teacher per class.
        retirerAttrClasseEnseignant(codeClasse, codeMatiere);
        miseAJour("insert into attributionClaMatEnsg(codeClasse, codeMatiere, matriculeEnseignant) values (?,?,?)",
                codeClasse, codeMatiere, matriculeEnseignant);
    }

    @Override
    public void retirerAttrClasseEnseignant(String codeClasse, String codeMatiere) throws SQLException {
        miseAJour("delete from attributionClaMatEnsg where codeClasse = ? and codeMatiere = ?", codeClasse, codeMatiere);
    }

    /** The matricule of the subject's teacher in the class, or null. */
    @Override
    public String getCeluiQuiEnseigne(String codeClasse, String codeMatiere) throws SQLException {
        List<String> l = colonne("select matriculeEnseignant from attributionClaMatEnsg where codeClasse = ? and codeMatiere = ?", codeClasse, codeMatiere);
        // If several rows exist, the first one the database returns is used; with no order by,
        // that order is the database's.
        return l.isEmpty() ? null : l.get(0);
    }

    /** The matricules of the class's teachers, each once. */
    @Override
    public List<String> getLesEnseignantsDeLaClasse(String codeClasse) throws SQLException {
        // distinct lists a teacher of several subjects in the class only once.
        return colonne("select distinct matriculeEnseignant from attributionClaMatEnsg where codeClasse = ? order by matriculeEnseignant", codeClasse);
    }

    @Override
    public void attribuerProfPrinc(String codeClasse, String matriculeEnseignant) throws SQLException {
        retirerProfPrinc(codeClasse);
        miseAJour("insert into attributionProfPrinc(codeClasse, matriculeEnseignant) values (?,?)", codeClasse, matriculeEnseignant);
    }

    @Override
    public void retirerProfPrinc(String codeClasse) throws SQLException {
        miseAJour("delete from attributionProfPrinc where codeClasse = ?", codeClasse);
    }

    /** The principal teacher's matricule, or null. */
    @Override
    public String getProfPrinc(String codeClasse) throws SQLException {
        List<String> l = colonne("select matriculeEnseignant from attributionProfPrinc where codeClasse = ?", codeClasse);
        return l.isEmpty() ? null : l.get(0);
    }

    /** {matricules, averages, ranks} of every student ranked for the period, as parallel lists. */
    @Override
    public Object[] retourneListeParalleleResultatsMatriMoyRg(int periodeInt) throws SQLException {
        // The table name joins the period text from retournePeriodeString to a fixed suffix,
        // giving one table per period.
        String table = MesDiversesFonctions.retournePeriodeString(periodeInt) + "_moyennesRangsDesEleves";
        PreparedStatement st = MaConnexion.conn.prepareStatement("select matriculeEleve, moyenne, rang from " + table);
        ResultSet rs = st.executeQuery();
        // Index i of the three lists describes the same student, because each row fills all three
        // at once; the values stay as the stored text.
        List<String> matri = new ArrayList<>(), moy = new ArrayList<>(), rang = new ArrayList<>();
        while (rs.next()) {
            matri.add(rs.getString(1));
            moy.add(rs.getString(2));
            rang.add(rs.getString(3));
        }
        rs.close();
        st.close();
        return new Object[]{matri, moy, rang};
    }

    /** "ND": N and D are '1' when the entry of notes, of discipline, is locked; "00" when no row. */
    @Override
    public String get_bloque_saisie(String codeClasse) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement("select bloque_note, bloque_discipline from bloque_saisie_notes_discipline where codeClasse = ?");
        st.setString(1, codeClasse);
        ResultSet rs = st.executeQuery();
        // The leading "" makes + concatenate rather than add, so 1 and 0 give "10", not 1.
        String bl = rs.next() ? "" + rs.getInt(1) + rs.getInt(2) : "00";
        rs.close();
        st.close();
        return bl;
    }

    @Override
    public void set_bloque_saisie(String codeClasse, boolean bloque_note, boolean bloque_discipline) throws SQLException {
        // Deleting before inserting keeps one lock row per class.
        miseAJour("delete from bloque_saisie_notes_discipline where codeClasse = ?", codeClasse);
        // Booleans are stored as 1 and 0, which get_bloque_saisie reads back as the digits of its
        // string.
        miseAJour("insert into bloque_saisie_notes_discipline(codeClasse, bloque_note, bloque_discipline) values (?,?,?)",
                codeClasse, bloque_note ? 1 : 0, bloque_discipline ? 1 : 0);
    }
}
