/*
 * Names the two sub-systems a class can belong to.
 */
package norridor.c0_TypesEnumeres;

/**
 * A class's sub-system, stored as its name in listeDesClasses.sous_systeme.
 */
public enum Sous_Systeme {
    francophone, anglophone
}
