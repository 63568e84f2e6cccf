/*
 * Lists the kinds of logged operation. Because the constant name is what is stored, renaming a
 * constant leaves stored rows with a name that no constant matches.
 */
package norridor.c0_TypesEnumeres;

/**
 * The kind of a logged operation, stored as its name in Operations.typeOperation.
 */
public enum OperationType {
    ajoutClasse, ajoutEleve, ajoutMatiere, ajoutPersonnel, ajoutUtilisateur,
    attribuer_responsable_DISC, attribuer_responsable_PEDA, attributionClassMat,
    connexion, deconnexion, enregistrePhotos, modificationClasse, modificationEleve,
    modificationPasswdEnsg, modifier_autorisation, modifier_login, reinitialisePasswd,
    suppressionClasse, suppressionEleve, suppressionUtilisateur,
    saisieNotes, saisieDiscipline, conseilDeClasse
}
