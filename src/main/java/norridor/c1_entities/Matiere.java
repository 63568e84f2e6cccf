/*
 * An immutable description of a subject, set by the constructor and read through getters.
 */
package norridor.c1_entities;

/**
 * A subject (table listeDesMatieres); codeDep is its department, or null.
 */
public class Matiere {
    private String code, nom, type, abreviation, codeDep;
    /**
     * priorite is stored as given; nothing here orders subjects by it or checks its range.
     */
    private int priorite;

    public Matiere(String code, String nom, String type, int priorite, String abreviation, String codeDep) {
        this.code = code;
        this.nom = nom;
        this.type = type;
        this.priorite = priorite;
        this.abreviation = abreviation;
        this.codeDep = codeDep;
    }

    public String getCode() { return code; }
    public String getNom() { return nom; }
    public String getType() { return type; }
    public int getPriorite() { return priorite; }
    public String getAbreviation() { return abreviation; }
    public String getCodeDep() { return codeDep; }
}
