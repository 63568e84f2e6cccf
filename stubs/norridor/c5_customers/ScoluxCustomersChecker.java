/*
 * Stand-in for the customer-key service (a licence check) that is not part of this code base.
 * It never yields a key: no key is made, so the opening password alone lets the program start.
 */
package norridor.c5_customers;

public class ScoluxCustomersChecker {

    /** The customer key: there is none here. */
    public static String getClef() {
        return null;
    }
}
