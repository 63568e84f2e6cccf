/*
 * Declares the two entry points that compute results: one for a class and a period given as
 * strings, and one driven by a sequence number, a threshold and two ranking flags.
 */
package norridor.c3_services;


/**
 * The calculation of averages and ranks.
 */
public interface ServiceDeCalcul {
    boolean calculeNotesDUneClasse(boolean is_APC, String periode, String classe);
    void actualiseCalcul2Note(String codeClasse, int seq, float seuil, boolean calculSerie, boolean classer_abs_trim3);
}
