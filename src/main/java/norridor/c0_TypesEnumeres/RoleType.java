/*
 * Renaming a constant makes valueOf fail on roles already stored.
 */
package norridor.c0_TypesEnumeres;

/**
 * A user's role, stored in tu459.role as its name and read back with valueOf.
 */
public enum RoleType {
    administrateur, employe, professeur, respPedagogie, respDiscipline, respFinances
}
