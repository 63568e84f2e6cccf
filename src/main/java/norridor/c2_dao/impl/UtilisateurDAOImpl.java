/*
 * Maintains user accounts in tu459 and the per-class responsible assignments in
 * attribution_responsable_classe. Single-statement updates go through ClasseDAOImpl.miseAJour, and
 * the single-column list goes through ClasseDAOImpl.colonne. Every user read passes through
 * lireUtilisateurs, which binds its string arguments in order and builds each Utilisateur, turning
 * the role text back into a RoleType. A class's responsibles are replaced as a whole row.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.CodagePasswd;
import norridor.c1_entities.Utilisateur;
import norridor.c2_dao.UtilisateurDAO;

/**
 * Data access for the users (table tu459) and the responsibles of the classes. Passwords are
 * received clear and stored coded with CodagePasswd, as ServiceUtilisateurImpl.isMyPasswd
 * compares coded values.
 */
public class UtilisateurDAOImpl implements UtilisateurDAO {

    @Override
    public void ajouterUtilisateur(Utilisateur utilisateur) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into tu459(login, passwd, role, autorisation) values (?,?,?,?)");
        st.setString(1, utilisateur.getLogin());
        // Only the coded form of the password reaches the table, both here and in attribuerPasswd.
        st.setString(2, CodagePasswd.coder(utilisateur.getPasswd()));
        // The role is stored as its toString text, and lireUtilisateurs reads it back with
        // RoleType.valueOf. That call accepts only a constant's name, so the stored text must
        // match one.
        st.setString(3, utilisateur.getRole().toString());
        st.setString(4, utilisateur.getAutorisation());
        st.executeUpdate();
        st.close();
    }

    @Override
    public void supprimerUtilisateur(String login) throws SQLException {
        ClasseDAOImpl.miseAJour("delete from tu459 where login = ?", login);
    }

    @Override
    public void attribuerPasswd(String login, String passwd) throws SQLException {
        ClasseDAOImpl.miseAJour("update tu459 set passwd = ? where login = ?", CodagePasswd.coder(passwd), login);
    }

    @Override
    public void modifier_autorisation(String login, String autorisation) throws SQLException {
        ClasseDAOImpl.miseAJour("update tu459 set autorisation = ? where login = ?", autorisation, login);
    }

    @Override
    public void modifier_login(String login_old, String login_new) throws SQLException {
        // The row is found by the old login, and only the login column changes.
        ClasseDAOImpl.miseAJour("update tu459 set login = ? where login = ?", login_new, login_old);
    }

    /** The user, or null when the login is unknown. */
    @Override
    public Utilisateur findUtilisateur(String login) throws SQLException {
        List<Utilisateur> liste = lireUtilisateurs("select * from tu459 where login = ?", login);
        // Only the first row is kept, so a login is expected to identify one user.
        return liste.isEmpty() ? null : liste.get(0);
    }

    @Override
    public List<Utilisateur> listeDesUtilisateurs() throws SQLException {
        return lireUtilisateurs("select * from tu459 order by login");
    }

    /** Users whose login holds the text given (all when null or empty), of the role given when not null. */
    @Override
    public List<Utilisateur> filtrerAvec(String login, RoleType role) throws SQLException {
        // The login is trimmed and wrapped for a substring match: " ab " becomes "%ab%". null
        // becomes "%%", which matches every non-null login.
        String l = "%" + (login == null ? "" : login.trim()) + "%";
        if (role == null) {
            return lireUtilisateurs("select * from tu459 where login like ? order by login", l);
        }
        return lireUtilisateurs("select * from tu459 where login like ? and role = ? order by login", l, role.toString());
    }

    private List<Utilisateur> lireUtilisateurs(String requete, String... valeurs) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement(requete);
        for (int i = 0; i < valeurs.length; i++) {
            // Each value binds as a string to the next placeholder. With no values, as in
            // listeDesUtilisateurs, nothing is bound.
            st.setString(i + 1, valeurs[i]);
        }
        ResultSet rs = st.executeQuery();
        List<Utilisateur> liste = new ArrayList<>();
        while (rs.next()) {
            liste.add(new Utilisateur(rs.getString("login"), rs.getString("passwd"),
                    RoleType.valueOf(rs.getString("role")), rs.getString("autorisation")));
        }
        rs.close();
        st.close();
        return liste;
    }

    /**
     * One row {code, name, pedagogical responsible, discipline responsible, observations} per
     * class whose code or name holds mot_cle, in code order; "" where nobody is named.
     */
    @Override
    public List<String[]> liste_des_responsables_de_classes(String mot_cle) throws SQLException {
        // The left join keeps classes with no assignment row. Their responsible and obs columns
        // come back NULL and are turned into "" below.
        PreparedStatement st = MaConnexion.conn.prepareStatement("select c.code, c.nom, r.resp_pedagogie, r.resp_discipline, r.obs "
                + "from listeDesClasses c left join attribution_responsable_classe r on r.codeClasse = c.code "
                + "where c.code like ? or c.nom like ? order by c.code");
        st.setString(1, "%" + mot_cle + "%");
        st.setString(2, "%" + mot_cle + "%");
        ResultSet rs = st.executeQuery();
        List<String[]> liste = new ArrayList<>();
        while (rs.next()) {
            String[] ligne = new String[5];
            for (int i = 0; i < 5; i++) {
                // Positions 1 to 5 follow the select list: code, nom, resp_pedagogie,
                // resp_discipline, obs.
                ligne[i] = rs.getString(i + 1) == null ? "" : rs.getString(i + 1);
            }
            liste.add(ligne);
        }
        rs.close();
        st.close();
        return liste;
    }

    /** Replaces the class's row; an empty login is written as NULL, as the keys to tu459 require. */
    @Override
    public void attribuer_responsable(String code_classe, String login_peda, String login_disc, String obs) throws SQLException {
        // Delete then insert leaves exactly one row per class, so a call replaces all three values
        // together. Passing "" for a login clears that responsible.
        ClasseDAOImpl.miseAJour("delete from attribution_responsable_classe where codeClasse = ?", code_classe);
        ClasseDAOImpl.miseAJour("insert into attribution_responsable_classe(codeClasse, resp_pedagogie, resp_discipline, obs) values (?,?,?,?)",
                code_classe, videEnNull(login_peda), videEnNull(login_disc), obs);
    }

    private static String videEnNull(String login) {
        // A login that is blank or null gives null, and any other is trimmed, so " ab " is stored
        // as "ab".
        return (login == null || login.trim().equals("")) ? null : login.trim();
    }

    @Override
    public List<String> get_classes_attribuees_au_resp_peda(String login) throws SQLException {
        return classesDuResponsable("resp_pedagogie", login);
    }

    @Override
    public List<String> get_classes_attribuees_au_resp_disc(String login) throws SQLException {
        return classesDuResponsable("resp_discipline", login);
    }

    private List<String> classesDuResponsable(String colonne, String login) throws SQLException {
        // colonne is one of the two fixed names passed by the callers above, so the concatenation
        // only chooses the column. The login itself is bound.
        return ClasseDAOImpl.colonne("select codeClasse from attribution_responsable_classe where " + colonne + " = ? order by codeClasse", login);
    }
}
