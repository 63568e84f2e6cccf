/*
 * Input checks run before saving users, students or staff, classes and class-subject attributions.
 * A true result means the entry is refused and the user has already been warned, so the caller
 * must not save.
 */
package norridor.c3_services;

import norridor.c0_TypesEnumeres.RoleType;

/**
 * Checks of what the user typed: each method alerts and returns true when the entry is wrong.
 */
public interface ServiceErreursSaisie {
    boolean erreurEnregistrerUtilisateur(String login, String passwd1, String passwd2, RoleType role);
    boolean erreurEnregistrerEleveOuPersonnel(String matricule, String nom, String prenom);
    boolean erreurEnregistrerClasse(String code, String nom);
    boolean erreurAttribuerClaMat(String coeff, String groupe);
}
