/*
 * Holds one user's login, stored password, role and authorization text; the constructor sets them
 * all and the class offers only getters, so an instance never changes after creation.
 */
package norridor.c1_entities;

import norridor.c0_TypesEnumeres.RoleType;

/**
 * A user of the program (table tu459); passwd is as stored, coded.
 */
public class Utilisateur {
    private String login, passwd, autorisation;
    private RoleType role;

    public Utilisateur(String login, String passwd, RoleType role, String autorisation) {
        this.login = login;
        this.passwd = passwd;
        this.role = role;
        this.autorisation = autorisation;
    }

    public String getLogin() { return login; }
    public String getPasswd() { return passwd; }
    public RoleType getRole() { return role; }
    public String getAutorisation() { return autorisation; }
}
