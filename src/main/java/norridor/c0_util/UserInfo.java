/*
 * Keeps the logged-in user's name, role, authorisation and login flag in static fields. There is
 * one session per running program, and every screen sees it.
 */
package norridor.c0_util;

import norridor.c0_TypesEnumeres.RoleType;

/**
 * The session of the user logged in, filled by ServiceUtilisateur.connexion and cleared by
 * deconnexion.
 */
public class UserInfo {
    private static String username;
    private static RoleType role;
    private static String autorisation;
    private static boolean logged;

    public static String getUsername() { return username; }
    public static void setUsername(String u) { username = u; }
    public static RoleType getRole() { return role; }
    public static void setRole(RoleType r) { role = r; }
    public static void setAutorisation(String a) { autorisation = a; }
    public static void setLogged(boolean l) { logged = l; }
}
