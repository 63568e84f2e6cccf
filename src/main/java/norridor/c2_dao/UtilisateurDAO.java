/*
 * Declares the database operations on users, found by login, and on the pedagogical and discipline
 * responsibles of classes, each able to throw SQLException.
 */
package norridor.c2_dao;

import java.sql.SQLException;
import java.util.List;
import norridor.c0_TypesEnumeres.RoleType;
import norridor.c1_entities.Utilisateur;

/**
 * Data access for users (passwords stored coded) and the responsibles of the classes.
 */
public interface UtilisateurDAO {
    void ajouterUtilisateur(Utilisateur utilisateur) throws SQLException;
    void supprimerUtilisateur(String login) throws SQLException;
    void attribuerPasswd(String login, String passwd) throws SQLException;
    void modifier_autorisation(String login, String autorisation) throws SQLException;
    Utilisateur findUtilisateur(String login) throws SQLException;
    List<Utilisateur> listeDesUtilisateurs() throws SQLException;
    List<Utilisateur> filtrerAvec(String login, RoleType role) throws SQLException;
    /**
     * Renames a user: login_old finds the row and login_new replaces it.
     */
    void modifier_login(String login_old, String login_new) throws SQLException;
    List<String[]> liste_des_responsables_de_classes(String mot_cle) throws SQLException;
    /**
     * Sets a class's pedagogical login, discipline login and observation in a single call.
     */
    void attribuer_responsable(String code_classe, String login_peda, String login_disc, String obs) throws SQLException;
    /**
     * This lookup and the next one run in the reverse direction: each gives the class codes a
     * login is responsible for, with one method per role.
     */
    List<String> get_classes_attribuees_au_resp_peda(String login) throws SQLException;
    List<String> get_classes_attribuees_au_resp_disc(String login) throws SQLException;
}
