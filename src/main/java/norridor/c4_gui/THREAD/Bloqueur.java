package norridor.c4_gui.THREAD;

/**
 * Base of the threads that save while a progress window is shown. txtEvolution is the progress
 * text ("i / n" or "x%") that the services write as they go.
 */
public class Bloqueur extends Thread {
    public static String txtEvolution = "";
}
