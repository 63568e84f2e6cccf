/*
 * Implements the input checks: each method runs its tests in a fixed order and stops at the first
 * that fails, which shows an error dialog through erreur and returns true. Passing every test
 * returns false with no dialog. Codes, matricules and logins share one character rule,
 * contientSpecial_Caractere.
 */
package norridor.c3_services.impl;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c3_services.ServiceErreursSaisie;

/**
 * Checks of what the user typed. Each check shows the error and returns true when the entry is
 * wrong, false when it can be saved.
 */
public class ServiceErreursSaisieImpl implements ServiceErreursSaisie {

    /** Characters allowed in a code or matricule besides letters and digits. */
    private static final String PERMIS = "_-/.";

    /** The first character that is neither a letter, a digit nor one of "_-/.", or "". */
    public String contientSpecial_Caractere(String texte) {
        // Example: "AB-12/3" gives "", "AB 12" gives " " since a space is neither a letter, a
        // digit nor allowed, and an empty text gives "". Character.isLetterOrDigit also accepts
        // accented letters.
        for (char c : texte.toCharArray()) {
            if (!Character.isLetterOrDigit(c) && PERMIS.indexOf(c) < 0) {
                return "" + c;
            }
        }
        return "";
    }

    /**
     * Always returns true, so a check can show the error and return in one statement.
     */
    private boolean erreur(String message) {
        AlerteDialogue.erreur(message);
        return true;
    }

    @Override
    public boolean erreurEnregistrerUtilisateur(String login, String passwd1, String passwd2, RoleType role) {
        if (login == null || login.equals("")) return erreur("Le login est vide !");
        // On failure the scan runs a second time, to name the character in the message.
        if (!contientSpecial_Caractere(login).equals("")) return erreur("Retirer le caractère spécial " + contientSpecial_Caractere(login) + " du login !");
        if (passwd1 == null || passwd1.equals("")) return erreur("Le mot de passe est vide !");
        // passwd1 is known to be non-empty here; a null passwd2 simply fails equals and is
        // reported as a mismatch.
        if (!passwd1.equals(passwd2)) return erreur("Les deux mots de passe sont différents !");
        if (role == null) return erreur("Choisissez un rôle !");
        return false;
    }

    @Override
    public boolean erreurEnregistrerEleveOuPersonnel(String matricule, String nom, String prenom) {
        if (matricule == null || matricule.equals("")) return erreur("Le matricule est vide !");
        if (!contientSpecial_Caractere(matricule).equals("")) return erreur("Retirer le caractère spécial " + contientSpecial_Caractere(matricule) + " du matricule !");
        // prenom is not checked and may be empty or null.
        if (nom == null || nom.equals("")) return erreur("Le nom est vide !");
        return false;
    }

    @Override
    public boolean erreurEnregistrerClasse(String code, String nom) {
        if (code == null || code.equals("")) return erreur("Le code de la classe est vide !");
        if (!contientSpecial_Caractere(code).equals("")) return erreur("Retirer le caractère spécial " + contientSpecial_Caractere(code) + " du code !");
        if (nom == null || nom.equals("")) return erreur("Le nom de la classe est vide !");
        return false;
    }

    @Override
    public boolean erreurAttribuerClaMat(String coeff, String groupe) {
        try {
            // Example: "2.5" passes, "0" and "-3" are refused as not positive, and "abc", "" or a
            // comma decimal such as "1,5" are refused as not a number.
            if (Float.parseFloat(coeff) <= 0) return erreur("Le coefficient doit être positif !");
        } catch (NumberFormatException ex) {
            return erreur("Le coefficient n'est pas un nombre !");
        }
        try {
            // Only 1, 2 and 3 pass: "4" is out of range, while "1.0" or " 2" is not an integer for
            // parseInt.
            int g = Integer.parseInt(groupe);
            if (g < 1 || g > 3) return erreur("Le groupe doit être 1, 2 ou 3 !");
        } catch (NumberFormatException ex) {
            return erreur("Le groupe n'est pas un entier !");
        }
        return false;
    }
}
