/*
 * Manages user accounts, passwords, login sessions, authorisations and class-manager assignments
 * by calling UtilisateurDAO and logging each successful change through ServiceOperation. Nearly
 * every method catches SQLException and reports failure as false, null or an empty list, so
 * callers never see the exception. An authorisation is stored as a numeric string that works as a
 * product: a right is present when the value divides by that right's number, it is added by
 * multiplying and removed by dividing. Session state is kept in the static UserInfo fields, set by
 * connexion and cleared by deconnexion.
 */
package norridor.c3_services.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_TypesEnumeres.OperationType;
import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.CodagePasswd;
import norridor.c0_util.UserInfo;
import norridor.c1_entities.Autorisations.Autorisations;
import norridor.c1_entities.Utilisateur;
import norridor.c2_dao.UtilisateurDAO;
import norridor.c2_dao.impl.UtilisateurDAOImpl;
import norridor.c3_services.ServiceErreursSaisie;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServiceUtilisateur;

public class ServiceUtilisateurImpl implements ServiceUtilisateur {

    ServiceErreursSaisie serviceErreursSaisie = new ServiceErreursSaisieImpl();
    UtilisateurDAO utilisateurDAO = new UtilisateurDAOImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();

    @Override
    public boolean enregistrerUtilisateur(String login, String passwd1, String passwd2, RoleType role, String autorisation) {
        // The login is lower-cased and trimmed before validation and storage, which matches the
        // trim-then-lower-case lookup in findUtilisateur.
        login = login.toLowerCase().trim();
        if (serviceErreursSaisie.erreurEnregistrerUtilisateur(login, passwd1, passwd2, role)) {
            return false;
        }
        try {
            utilisateurDAO.ajouterUtilisateur(new Utilisateur(login, passwd1, role, autorisation));
            // The operation is logged only after the DAO insert returns, so a failed insert leaves
            // no log entry.
            serviceOperation.nouvelleOperation(OperationType.ajoutUtilisateur, "Ajout de l'utilisateur " + login);
            return true;
        } catch (SQLException ex) {
            AlerteDialogue.alerte("Impossible de créer le compte");
        }
        return false;
    }

    @Override
    public boolean supprimerUtilisateur(String login) {
        try {
            utilisateurDAO.supprimerUtilisateur(login);
            serviceOperation.nouvelleOperation(OperationType.suppressionUtilisateur, "Suppression de l'utilisateur " + login);
            return true;
        } catch (SQLException ex) {
        }
        return false;
    }

    @Override
    public boolean modifierPasswd(String login, String passwd_new) {
        try {
            utilisateurDAO.attribuerPasswd(login, passwd_new);
            serviceOperation.nouvelleOperation(OperationType.reinitialisePasswd, "modification mot de passe de " + login);
            return true;
        } catch (SQLException ex) {
        }
        return false;
    }

    @Override
    public boolean modifier_autorisation(String username, String auto_new) {
        try {
            utilisateurDAO.modifier_autorisation(username, auto_new);
            serviceOperation.nouvelleOperation(OperationType.modifier_autorisation, "USER:"+username+"  AUTO:"+auto_new);
            return true;
        } catch (SQLException ex) {
        }
        return false;
    }

    @Override
    public Utilisateur findUtilisateur(String login) {
        try {
            return utilisateurDAO.findUtilisateur(login.trim().toLowerCase());
        } catch (SQLException ex) {
        }
        return null;
    }

    @Override
    public boolean isMyPasswd(String login, String passwd) {
        // Only the encoded form of the candidate is compared with the stored password, so stored
        // passwords must already be in CodagePasswd's encoded form. An unknown login returns
        // false.
        passwd = CodagePasswd.coder(passwd);
        Utilisateur user = findUtilisateur(login);
        if (user != null) {
            if (user.getPasswd().equals(passwd)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void connexion(Utilisateur user) {
        // Fills the static session fields. UserInfo holds a single current user, so a second call
        // replaces the first.
        UserInfo.setUsername(user.getLogin());
        UserInfo.setRole(user.getRole());
        UserInfo.setAutorisation(user.getAutorisation());
        UserInfo.setLogged(true);
        serviceOperation.nouvelleOperation(OperationType.connexion, "Connexion de l'utisateur " + user.getLogin());
    }

    @Override
    public void deconnexion() {
        // Logs before clearing, because the log message reads the username that the next line sets
        // to null.
        serviceOperation.nouvelleOperation(OperationType.deconnexion, "Déconnexion de l'utisateur " + UserInfo.getUsername());
        UserInfo.setUsername(null);
        UserInfo.setRole(null);
        UserInfo.setAutorisation(null);
        UserInfo.setLogged(false);
    }

    @Override
    public List<Object[]> listeDesUtilisateurs() {
        List<Object[]> liste = new ArrayList<>();
        Object[] titre = {"Login", "Rôle","Autorisation"};
        try {
            List<Utilisateur> lisE = utilisateurDAO.listeDesUtilisateurs();
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Utilisateur user = lisE.get(i);
                String auto="";
                String au = user.getAutorisation();
                // A null or non-numeric value gives an empty rights label rather than an error.
                // For a stored value of 6, any constant that divides 6 adds its label.
                if (au!=null){
                    try{
                        int ai = Integer.parseInt(au);
                        if (ai%Autorisations.EDITION_BULLETINS_int==0)
                            auto+="EDIT BULL / " ;
                        if (ai%Autorisations.EDITION_PV_int==0)
                            auto+="EDIT PV / " ;
                        if (ai%Autorisations.EDITION_LIVRETS_int==0)
                            auto+="EDIT LIVRETS / " ;
                    }catch(NumberFormatException ex){ 
                    }
                }
                liste.add(new Object[]{user.getLogin(), user.getRole().toString(),auto});
            }
            // The header row goes in only when the query succeeds, so a SQLException returns a
            // list with no header at all.
            liste.add(0, titre);
        } catch (SQLException ex) {
        }
        return liste;
    }

    @Override
    public boolean has_no_user_admin() {
        try {
            List<Utilisateur> list_users = utilisateurDAO.listeDesUtilisateurs();
            for (Utilisateur us : list_users) {
                if (us.getRole().equals(RoleType.administrateur)) {
                    return false;
                }
            }
            return true;
        } catch (SQLException ex) {
            // A query failure shows the connection message and returns false, so a database error
            // is never read as "no administrator exists".
            MaConnexion.messageProblèmeConnexion();
            return false;
        }
    }

    @Override
    public List<Object[]> filtrerAvec(String username, String roleS) {
        List<Object[]> liste = new ArrayList<>();
        try {
            RoleType role = null;
            // A null or blank role passes null to the DAO. Any other value must exactly match a
            // RoleType constant name, or valueOf throws IllegalArgumentException, which is not
            // caught here.
            if (roleS != null && !roleS.trim().equals("")) {
                role = RoleType.valueOf(roleS);
            }
            List<Utilisateur> lisE = utilisateurDAO.filtrerAvec(username, role);
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Utilisateur user = lisE.get(i);
                liste.add(new Object[]{user.getLogin(), user.getRole().toString(),user.getAutorisation()});
            }
        } catch (SQLException ex) {
        }
        return liste;
    }

    @Override
    public List<RoleType> listeDesRoles() {
        List<RoleType> liste = new ArrayList<>();
        // Returns every RoleType constant in declaration order.
        int sz = RoleType.values().length;
        for (int i = 0; i < sz; i++) {
            liste.add(RoleType.values()[i]);
        }
        return liste;
    }

    @Override
    public List<Object[]> liste_des_responsables_de_classes_avec_entete(String mot_cle) {
        // A null keyword is turned into "" before it reaches the DAO.
        if (mot_cle == null) {
            mot_cle = "";
        }
        List<Object[]> liste = new ArrayList<>();
        Object[] titre = {"Code masqué", "N°", "Classe", "Resp. pédagogique", "Resp. discipline", "Observations"};
        try {
            List<String[]> list_resp = utilisateurDAO.liste_des_responsables_de_classes(mot_cle);
            int sz = list_resp.size();
            for (int i = 0; i < sz; i++) {
                String[] tabS = list_resp.get(i);
                String cd_cl = tabS[0];
                String nom_cl = tabS[1];
                String resp_peda = tabS[2];
                String resp_disc = tabS[3];
                String obs = tabS[4];
                // Each DAO row must hold at least five entries in this order: class code, class
                // name, teaching manager, discipline manager and observations. The second column
                // is a 1-based row number, for example "1" for the first row.
                liste.add(new Object[]{cd_cl,""+(i+1), nom_cl, resp_peda, resp_disc,obs});
            }
        } catch (SQLException ex) {
        }
        // Unlike listeDesUtilisateurs, the header is added after the try, so it is present even
        // when the query fails.
        liste.add(0, titre);
        return liste;
    }

    @Override
    public List<String[]> liste_des_responsables_de_classes(String mot_cle) {
        if (mot_cle == null) {
            mot_cle = "";
        }
        try {
            return utilisateurDAO.liste_des_responsables_de_classes(mot_cle);
        } catch (SQLException ex) {
        }
        return new ArrayList<>();
    }

    @Override
    public List<Utilisateur> listeDesUtilisateursEntities() {
        try {
            return utilisateurDAO.listeDesUtilisateurs();
        } catch (SQLException ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<String> liste_des_logins() {
        List<String> list_ret = new ArrayList<>();
        List<Utilisateur> lisE = listeDesUtilisateursEntities();
        for (Utilisateur user : lisE) {
            list_ret.add(user.getLogin());
        }
        return list_ret;
    }

    @Override
    public List<String> liste_des_logins_responsable() {
        List<String> list_ret = new ArrayList<>();
        List<Utilisateur> lisE = listeDesUtilisateursEntities();
        for (Utilisateur user : lisE) {
            // Only administrators, teaching managers and discipline managers are kept.
            if (user.getRole().equals(RoleType.administrateur) ||
                    user.getRole().equals(RoleType.respPedagogie)||user.getRole().equals(RoleType.respDiscipline)) {
                list_ret.add(user.getLogin());
            }
        }
        return list_ret;
    }

    @Override
    public boolean attribuer_responsable_pedagogique(String login, List<String> list_codes_classes, List<String> list_inverse) {
        // list_inverse runs parallel to list_codes_classes: entry i is the discipline manager
        // already on class i. Both roles are rewritten together, so the other role is kept and the
        // observation is reset to "". list_inverse must be at least as long as list_codes_classes.
        int sz = list_codes_classes.size();
        boolean bol = true;
        for (int i = 0; i < sz; i++) {
            String cd_cl = list_codes_classes.get(i);
            String login_disc = list_inverse.get(i);
            // &= does not short-circuit, so every class is attempted even after a failure. The
            // operation is logged only if all of them succeed.
            bol&=attribuer_responsable(cd_cl, login, login_disc,"");
        }
        if (bol){
            serviceOperation.nouvelleOperation(OperationType.attribuer_responsable_PEDA, "Login:"+login+"  Nbre de classe : "+list_codes_classes.size());
        }
        return bol;
    }

    @Override
    public boolean attribuer_responsable_discipline(String login, List<String> list_codes_classes, List<String> list_inverse) {
       int sz = list_codes_classes.size();
        boolean bol = true;
        for (int i = 0; i < sz; i++) {
            String cd_cl = list_codes_classes.get(i);
            String login_peda = list_inverse.get(i);
            // Mirror of attribuer_responsable_pedagogique: entry i of list_inverse is the teaching
            // manager kept on class i, and the given login becomes the discipline manager.
            bol&=attribuer_responsable(cd_cl, login_peda, login,"");
        }
        if (bol){
            serviceOperation.nouvelleOperation(OperationType.attribuer_responsable_DISC, "Login:"+login+"  Nbre de classe : "+list_codes_classes.size());
        }
        return bol;
    }
    
    @Override
    public boolean modifier_login(String login_old,String login_new){
        try {
            utilisateurDAO.modifier_login(login_old, login_new);
            serviceOperation.nouvelleOperation(OperationType.modifier_login, "OLD:"+login_old+"  NEW:"+login_new);
            return true;
        } catch (SQLException ex) {
            
        }
        return false;
    }

    @Override
    public boolean attribuer_responsable(String code_classe, String login_peda, String login_disc,String obs) {
        try {
            // No operation is logged here. The batch methods log once for the whole batch.
            utilisateurDAO.attribuer_responsable(code_classe, login_peda, login_disc, obs);
            return true;
        } catch (SQLException ex) {
        }
        return false;
    }

    @Override
    public List<String> get_classes_attribuees_au_resp_peda(String login_resp) {
        try {
            return utilisateurDAO.get_classes_attribuees_au_resp_peda(login_resp);
        } catch (SQLException ex) {
        }
        return new ArrayList<>();
    }

    @Override
    public List<String> get_classes_attribuees_au_resp_disc(String login_resp) {
        try {
            return utilisateurDAO.get_classes_attribuees_au_resp_disc(login_resp);
        } catch (SQLException ex) {
        }
        return new ArrayList<>();
    }

    /**
     * Trace: with a stored value of 6, asking for 3 gives 6 % 3 == 0, so true. Asking for 4 gives
     * 6 % 4 == 2, so false. Administrators pass without any check, and autorisation_int must be
     * non-zero for the modulo.
     */
    @Override
    public boolean is_autorised(String username, int autorisation_int) {
        // vérification que l'utilisateur existe
        Utilisateur user = findUtilisateur(username);
        if (user == null) {
            return false;
        }
        // si cet utilisateur est un administrateur, il est automatiquement autorisé.
        if (user.getRole().equals(RoleType.administrateur)) {
            return true;
        }
        // on récupère la valeur de son autorisation.
        String auto = user.getAutorisation();
        if (auto != null) {
            try {
                int auto_int = Integer.parseInt(auto);
                return auto_int % autorisation_int == 0;
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * login must name an existing user, because the result of findUtilisateur is used directly.
     */
    @Override
    public void retirer_autorisation(String login, int autorisation_int) {
        Utilisateur user = findUtilisateur(login);
        String auto = user.getAutorisation();
        if (auto != null) {
            try {
                int auto_int = Integer.parseInt(auto);
                // Divides only when the right is present. For example, with 6 stored and 3 given,
                // 2 is written back. Otherwise nothing changes.
                if (auto_int%autorisation_int==0){
                    auto_int/=autorisation_int;
                    modifier_autorisation(login, ""+auto_int);
                }
            } catch (NumberFormatException ex) {
                
            }
        }
    }

    @Override
    public void ajouter_autorisation(String login, int autorisation_int) {
        // login must name an existing user, because the result of findUtilisateur is used
        // directly.
        Utilisateur user = findUtilisateur(login);
        String auto = user.getAutorisation();
        if (auto != null) {
            try {
                int auto_int = Integer.parseInt(auto);
                // l'autorisation existante ne contient pas l'autorisation ajoutée (pas de modulo direct)
                if (auto_int%autorisation_int!=0){
                    auto_int*=autorisation_int;
                    modifier_autorisation(login, ""+auto_int);
                }
            } catch (NumberFormatException ex) {// l'autorisation existait déjà mais de manière erronée
                modifier_autorisation(login, ""+autorisation_int);
            }
        }else{// aucune autorisation n'existait
            // affectation normale
            modifier_autorisation(login, ""+autorisation_int);
        }
    }

    @Override
    public boolean is_responsable_peda(String login_resp, String code_classe) {
        // Uses an exact string match on the class code. A DAO failure yields an empty list and so
        // returns false.
        return get_classes_attribuees_au_resp_peda(login_resp).contains(code_classe);
    }

    @Override
    public boolean is_responsable_disc(String login_resp, String code_classe) {
       return get_classes_attribuees_au_resp_disc(login_resp).contains(code_classe);
    }

}
