/*
 * Holds the given Eleve by reference, so changes made to that object show through eleve. The added
 * strings start empty, never null.
 */
package norridor.c1_entities;

/**
 * A student with the data the administrative documents add: parents' names (infos_supp_eleves)
 * and the dates and reason typed for an absence note.
 */
public class Eleve_etendu {
    public Eleve eleve;
    public String nom_pere = "", nom_mere = "", date_debut = "", date_fin = "", motifs = "";

    public Eleve_etendu(Eleve eleve) {
        this.eleve = eleve;
    }
}
