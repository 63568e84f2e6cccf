/*
 * Manages application users: creating and deleting accounts, changing password, login and rights,
 * opening and closing the session, user lists and filters, and which users are pedagogical or
 * discipline managers of which classes.
 */
package norridor.c3_services;

import java.util.List;
import norridor.c0_TypesEnumeres.RoleType;
import norridor.c1_entities.Utilisateur;

/**
 * Users, their sessions, rights and class responsibilities.
 */
public interface ServiceUtilisateur {
    boolean enregistrerUtilisateur(String login, String passwd1, String passwd2, RoleType role, String autorisation);
    boolean supprimerUtilisateur(String login);
    boolean modifierPasswd(String login, String passwd_new);
    boolean modifier_autorisation(String username, String auto_new);
    Utilisateur findUtilisateur(String login);
    boolean isMyPasswd(String login, String passwd);
    void connexion(Utilisateur user);
    void deconnexion();
    List<Object[]> listeDesUtilisateurs();
    boolean has_no_user_admin();
    List<Object[]> filtrerAvec(String username, String roleS);
    List<RoleType> listeDesRoles();
    /**
     * The same keyword filters both lists of class managers, one given as Object rows, the other
     * as String arrays.
     */
    List<Object[]> liste_des_responsables_de_classes_avec_entete(String mot_cle);
    List<String[]> liste_des_responsables_de_classes(String mot_cle);
    List<Utilisateur> listeDesUtilisateursEntities();
    List<String> liste_des_logins();
    List<String> liste_des_logins_responsable();
    /**
     * These two give a list of classes to one login for one kind of responsibility.
     * attribuer_responsable below instead sets both managers of a single class at once, with an
     * observation.
     */
    boolean attribuer_responsable_pedagogique(String login, List<String> list_codes_classes, List<String> list_inverse);
    boolean attribuer_responsable_discipline(String login, List<String> list_codes_classes, List<String> list_inverse);
    boolean modifier_login(String login_old,String login_new);
    boolean attribuer_responsable(String code_classe, String login_peda, String login_disc,String obs);
    List<String> get_classes_attribuees_au_resp_peda(String login_resp);
    List<String> get_classes_attribuees_au_resp_disc(String login_resp);
    /**
     * A right is one integer: is_autorised tests it for a user, and ajouter_autorisation and
     * retirer_autorisation grant or withdraw it for a login. modifier_autorisation sets the rights
     * as a String.
     */
    boolean is_autorised(String username, int autorisation_int);
    void retirer_autorisation(String login, int autorisation_int);
    void ajouter_autorisation(String login, int autorisation_int);
    boolean is_responsable_peda(String login_resp, String code_classe);
    boolean is_responsable_disc(String login_resp, String code_classe);
}
