/*
 * Holds the name of the current database, read once from the db.name setting.
 */
package norridor.c0_OutilsBD;

/**
 * The database in use. It is read by Tables_maker's static initialiser, so it is set from the
 * settings when this class loads, before any table is created.
 */
public class GestionBD {
    public static String bd_courante = MaConnexion.parametre("db.name");
}
