/*
 * Declares a single accessor for the opening password as a String.
 */
package norridor.c3_services;

/**
 * Maintenance settings: the opening password.
 */
public interface ServiceDeMaintenance {
    String getPasswdOPEN();
}
