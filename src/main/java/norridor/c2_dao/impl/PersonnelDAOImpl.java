/*
 * Maps Personnel objects to rows of listeDesPersonnels and back, and manages teachers' passwords
 * and their class and subject attributions. Insert and update share COLONNES and fixe_valeurs, so
 * both bind the same 28 values at indices 1 to 28; update then binds the old matricule at 29. The
 * birth date is packed into one date column by fixe_valeurs and unpacked by charge_valeurs. A
 * year-only date is marked by adding MaDate.AJOUT_NE_VERS to the year. Setting a password replaces
 * any earlier row for that matricule.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.CodagePasswd;
import norridor.c0_util.MaDate;
import norridor.c1_entities.Personnel;
import norridor.c2_dao.PersonnelDAO;

/**
 * Data access for staff members (listeDesPersonnels), their passwords (listeDesMotsDePasse) and
 * the classes and subjects they teach (attributionClaMatEnsg), all through the shared
 * MaConnexion.conn.
 */
public class PersonnelDAOImpl implements PersonnelDAO {

    /** The columns written by insert and update, in the order of the '?' placeholders. */
    private static final String COLONNES = "matricule, nom, prenom, sexe, dateNaiss, lieuNaiss, adresse, specialite, grade, fonction, "
            + "nom_jeune_fille, diplome_prof, diplome_univ, date_entree_adm, date_pspa, fonction_precedente, lieu_precedent, SM, "
            + "nationalite, region_o, dep_o, arr_o, ethnie, telephone, whatsapp, email, langue, arrete";

    @Override
    public void ajouterPersonnel(Personnel personnel) throws SQLException {
        // Holds 28 placeholders, one per column in COLONNES. Adding a column needs another '?'
        // here, a bind in fixe_valeurs and a read in charge_valeurs.
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into listeDesPersonnels(" + COLONNES
                + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        fixe_valeurs(st, personnel);
        st.executeUpdate();
        st.close();
    }

    @Override
    public void modifierPersonnel(String ancMatricule, Personnel personnel) throws SQLException {
        // "a, b" becomes "a = ?, b = ?", so the placeholders keep the order of COLONNES.
        PreparedStatement pst = MaConnexion.conn.prepareStatement("update listeDesPersonnels set "
                + COLONNES.replace(",", " = ?,") + " = ? where matricule = ?");
        // The last column, arrete, has no comma after it. It gets its " = ?" from the literal
        // appended after the replace, which gives 28 placeholders in SET; the where clause's ? is
        // therefore the 29th.
        fixe_valeurs(pst, personnel);
        // The row is located by the old matricule, so the matricule itself can be changed; the
        // password and attribution rows follow through ON UPDATE CASCADE.
        pst.setString(29, ancMatricule);
        pst.executeUpdate();
        pst.close();
    }

    @Override
    public void supprimerPersonnel(String matricule) throws SQLException {
        // Passwords and attributions go with the row (ON DELETE CASCADE).
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from listeDesPersonnels where matricule = ?");
        // An unknown matricule affects no row and raises no error.
        pst.setString(1, matricule);
        pst.executeUpdate();
        pst.close();
    }

    @Override
    public Personnel findPersonnel(String matricule) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesPersonnels where matricule = ?");
        pst.setString(1, matricule);
        ResultSet rs = pst.executeQuery();
        // Returns null when no staff member has this matricule.
        Personnel per = null;
        // Only the first row is read, so a matricule is expected to identify one staff member.
        if (rs.next()) {
            per = charge_valeurs(rs);
        }
        rs.close();
        pst.close();
        return per;
    }

    @Override
    public List<Personnel> filtrerAvec(String matricule, String nomPrenom, String sexe) throws SQLException {
        // Same scheme as EleveDAOImpl.filtrerAvec: null or "" means no filter on that value.
        StringBuilder query = new StringBuilder("select * from listeDesPersonnels where true ");
        List<Object> params = new ArrayList<>();
        // Starting from "where true" lets every filter append " and ..." the same way, even when
        // no filter applies. A blank-only value counts as no filter, but a non-blank value is used
        // untrimmed.
        if (matricule != null && !"".equals(matricule.trim())) {
            query.append(" and matricule like ?");
            // The % wrapping gives a substring match: "12" matches the matricule "A123".
            params.add("%" + matricule + "%");
        }
        if (nomPrenom != null && !"".equals(nomPrenom.trim())) {
            query.append(" and (nom like ? or prenom like ?)");
            params.add("%" + nomPrenom + "%");
            // The same value is added twice because the clause has two placeholders, one for nom
            // and one for prenom. This keeps params aligned with the '?' order.
            params.add("%" + nomPrenom + "%");
        }
        // Unlike the two filters above, sexe is not trimmed and must match exactly, so " " counts
        // as a filter.
        if (sexe != null && !"".equals(sexe)) {
            query.append(" and sexe = ?");
            params.add(sexe);
        }
        query.append(" ORDER BY nom,prenom");

        List<Personnel> liste = new ArrayList<>();
        PreparedStatement pst = MaConnexion.conn.prepareStatement(query.toString());
        for (int i = 0; i < params.size(); i++) {
            // params was filled in the same order the placeholders were appended, so position i
            // binds to index i + 1.
            pst.setObject(i + 1, params.get(i));
        }
        ResultSet rs = pst.executeQuery();
        while (rs.next()) {
            liste.add(charge_valeurs(rs));
        }
        rs.close();
        pst.close();
        return liste;
    }

    @Override
    public void setPasswdEnseignant(String matricule, String passwd) throws SQLException {
        // One row per matricule: any previous password is removed before the new one is written.
        retirePasswdEnseignant(matricule);
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into listeDesMotsDePasse(matricule, passwd) values (?,?)");
        st.setString(1, matricule);
        // Stored coded; ServicePersonnelImpl.isMyPasswd codes the typed text the same way.
        st.setString(2, CodagePasswd.coder(passwd));
        st.executeUpdate();
        st.close();
    }

    @Override
    public void retirePasswdEnseignant(String matricule) throws SQLException {
        // Deleting when there is no row does nothing and raises no error, which lets
        // setPasswdEnseignant call it unconditionally.
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from listeDesMotsDePasse where matricule = ?");
        pst.setString(1, matricule);
        pst.executeUpdate();
        pst.close();
    }

    @Override
    public String getPasswdEnseignant(String matricule) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select passwd from listeDesMotsDePasse where matricule = ?");
        pst.setString(1, matricule);
        ResultSet rs = pst.executeQuery();
        // The coded value as stored, or null when the staff member has no password.
        String passwd = null;
        // Only the first row is read. setPasswdEnseignant keeps one row per matricule.
        if (rs.next()) {
            passwd = rs.getString("passwd");
        }
        rs.close();
        pst.close();
        return passwd;
    }

    @Override
    public List<String[]> getMesClassesMatieresAttribuees(String matricule, boolean is_APC) throws SQLException {
        // A class is APC when it has a mode_is_APC row whose mode is 'APC' (trimmed, any case, as
        // Services_competences reads it); every other class, with or without a mode row, is not.
        // The fixed order keeps exported and imported mark sheets aligned.
        String condMode = (is_APC ? "exists" : "not exists")
                + " (select 1 from mode_is_APC m where m.codeClasse = a.codeClasse and UPPER(TRIM(m.mode)) = 'APC')";
        // The matricule is the only bound value. condMode is fixed text, and is_APC only picks
        // "exists" or "not exists". A class with mode " apc " counts as APC, and a class with no
        // mode row falls in the non-APC list. Each entry is {codeClasse, codeMatiere}.
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select a.codeClasse, a.codeMatiere from attributionClaMatEnsg a"
                + " where a.matriculeEnseignant = ? and " + condMode + " ORDER BY a.codeClasse, a.codeMatiere");
        pst.setString(1, matricule);
        ResultSet rs = pst.executeQuery();
        List<String[]> liste = new ArrayList<>();
        while (rs.next()) {
            liste.add(new String[]{rs.getString("codeClasse"), rs.getString("codeMatiere")});
        }
        rs.close();
        pst.close();
        return liste;
    }

    @Override
    public List<String> getMesMatieresAttribuees(String matricule, String codeClasse) throws SQLException {
        // Lists the subject codes one teacher has in a single class, in ascending code order, with
        // no APC filter.
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select codeMatiere from attributionClaMatEnsg"
                + " where matriculeEnseignant = ? and codeClasse = ? ORDER BY codeMatiere");
        pst.setString(1, matricule);
        pst.setString(2, codeClasse);
        ResultSet rs = pst.executeQuery();
        List<String> liste = new ArrayList<>();
        while (rs.next()) {
            liste.add(rs.getString("codeMatiere"));
        }
        rs.close();
        pst.close();
        return liste;
    }

    /** Binds the 28 columns of COLONNES, in that order, from index 1. */
    private void fixe_valeurs(PreparedStatement st, Personnel p) throws SQLException {
        st.setString(1, p.matricule);
        st.setString(2, p.nom);
        st.setString(3, p.prenom);
        st.setString(4, p.sexe);
        // Birth date encoded as in EleveDAOImpl: a negative part stores null, and a zero day or
        // month (known only by the year) stores 1 January of the year + MaDate.AJOUT_NE_VERS.
        if (p.jr < 0 || p.ms < 0 || p.an < 0) {
            // For example jr = -1 stores NULL whatever ms and an hold.
            st.setDate(5, null);
        } else if (p.jr == 0 || p.ms == 0) {
            // Both day and month are dropped here as soon as either is 0. With jr = 0 and ms = 5,
            // the month 5 is lost and 1 January of the shifted year is stored.
            st.setDate(5, new MaDate(p.an + MaDate.AJOUT_NE_VERS, 1, 1).getMaDate());
        } else {
            st.setDate(5, new MaDate(p.an, p.ms, p.jr).getMaDate());
        }
        // This order must follow COLONNES from lieuNaiss onward; the field lieuNais feeds the
        // column lieuNaiss. With 23 entries, the indices run from 6 for lieuNais to 28 for arrete,
        // completing the 5 + 23 = 28 columns.
        String[] autres = {p.lieuNais, p.adresse, p.specialite, p.grade, p.fonction,
            p.nom_jeune_fille, p.diplome_prof, p.diplome_univ, p.date_entree_adm, p.date_pspa,
            p.fonction_precedente, p.lieu_precedent, p.SM, p.nationalite, p.region_o, p.dep_o,
            p.arr_o, p.ethnie, p.telephone, p.whatsapp, p.email, p.langue, p.arrete};
        for (int i = 0; i < autres.length; i++) {
            st.setString(6 + i, autres[i]);
        }
    }

    private Personnel charge_valeurs(ResultSet rs) throws SQLException {
        // The helper's result is used as {day, month, year} at indices 0, 1 and 2.
        int tab_dat[] = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(new MaDate(rs.getDate("dateNaiss")));
        int jr = tab_dat[0], ms = tab_dat[1], an = tab_dat[2];
        // A stored year above AJOUT_NE_VERS marks a date known only by its year ("né vers"):
        // the offset is removed and day and month are set to 0, as in EleveDAOImpl.charge_valeurs.
        if (an > MaDate.AJOUT_NE_VERS) {
            an -= MaDate.AJOUT_NE_VERS;
            ms = 0;
            jr = 0;
        }
        // Columns are read by name, so the select * order does not matter. The argument order must
        // match the Personnel constructor, with jr, ms and an in place of the single date column.
        return new Personnel(rs.getString("matricule"), rs.getString("nom"), rs.getString("prenom"),
                rs.getString("sexe"), jr, ms, an, rs.getString("lieuNaiss"), rs.getString("adresse"),
                rs.getString("specialite"), rs.getString("grade"), rs.getString("fonction"),
                rs.getString("nom_jeune_fille"), rs.getString("diplome_prof"), rs.getString("diplome_univ"),
                rs.getString("date_entree_adm"), rs.getString("date_pspa"), rs.getString("fonction_precedente"),
                rs.getString("lieu_precedent"), rs.getString("SM"), rs.getString("nationalite"),
                rs.getString("region_o"), rs.getString("dep_o"), rs.getString("arr_o"), rs.getString("ethnie"),
                rs.getString("telephone"), rs.getString("whatsapp"), rs.getString("email"),
                rs.getString("langue"), rs.getString("arrete"));
    }
}
