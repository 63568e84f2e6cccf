/*
 * An immutable link between a subject code and one class's coefficient and group. It holds the
 * code only, not a Matiere, so the caller looks up the subject separately.
 */
package norridor.c1_entities;

/**
 * A subject of a class with its coefficient and group (table attributionClaMatCoeffGrpe).
 */
public class MatiereAttribuee {
    private String codeMatiere;
    private float coefficient;
    private int groupe;

    public MatiereAttribuee(String codeMatiere, float coefficient, int groupe) {
        this.codeMatiere = codeMatiere;
        this.coefficient = coefficient;
        this.groupe = groupe;
    }

    public String getCodeMatiere() { return codeMatiere; }
    public float getCoefficient() { return coefficient; }
    public int getGroupe() { return groupe; }
}
