/*
 * Rights combine by multiplication. Holding bulletins and livrets gives 2 × 5 = 10, and 10 % 3 is
 * not 0, so the PV right is not held.
 */
package norridor.c1_entities.Autorisations;

/**
 * The rights a user may be given beside a role. Each is a distinct prime, and a user's
 * autorisation is the product of the rights held, so a right is held when it divides it.
 */
public class Autorisations {
    public static final int EDITION_BULLETINS_int = 2;
    public static final int EDITION_PV_int = 3;
    public static final int EDITION_LIVRETS_int = 5;
}
