package norridor.c4_gui.THREAD;

/**
 * The calculation's progress, written by ServiceDeCalculImpl: INTERRUPTED stops it, nbEtapes is
 * the number of calculation passes (at least 1), pourcentage the share done.
 */
public class BloqueurCalculNotes extends Bloqueur {
    public static boolean INTERRUPTED;
    public static int nbEtapes = 1;
    public static float pourcentage;

    /** The period being computed. */
    public static void evolution2(String periode) {
        txtEvolution = periode;
    }

    /** The subject being computed and where it stands among them ("p/n"). */
    public static void evolutionCalNoteMat(String mat, String position) {
        txtEvolution = mat + " " + position;
    }
}
