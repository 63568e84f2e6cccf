/*
 * A plain holder with public fields; the empty constructor leaves numero 0 and libelle null until
 * they are set.
 */
package norridor.c1_entities;

/**
 * A competence of the APC mode: its number in competences_APC and its text.
 */
public class Competence {
    public int numero;
    public String libelle;

    public Competence() {
    }

    public Competence(int numero, String libelle) {
        this.numero = numero;
        this.libelle = libelle;
    }
}
