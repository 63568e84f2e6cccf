/*
 * Reads the login and password fields of the LoginPanel given at construction and checks them
 * through ServiceUtilisateur. An unknown login and a wrong password give the same message, in
 * English when langueInt is 1 and in French otherwise, and both return null.
 */
package norridor.c4_gui.SECURITY;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_util.EtsParam;
import norridor.c1_entities.Utilisateur;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.impl.ServiceUtilisateurImpl;

/**
 * Checks the login and password typed on the login page.
 */
public class Authentificateur {
    private final LoginPanel loginPanel;
    private final ServiceUtilisateur serviceUtilisateur = new ServiceUtilisateurImpl();

    public Authentificateur(LoginPanel loginPanel) {
        this.loginPanel = loginPanel;
    }

    /** The user when the password is theirs; otherwise an error is shown and null returned. */
    public Utilisateur authentification() {
        String login = loginPanel.getLoginText().getText();
        String passwd = new String(loginPanel.getPasswdText().getPassword());
        Utilisateur user = serviceUtilisateur.findUtilisateur(login);
        // The user is looked up first, and isMyPasswd is called only when that login exists.
        if (user != null && serviceUtilisateur.isMyPasswd(login, passwd)) {
            return user;
        }
        AlerteDialogue.erreur(EtsParam.mml.langueInt == 1 ? "Wrong login or password!" : "Login ou mot de passe incorrect !");
        return null;
    }
}
