/*
 * An immutable pair of a department's code and name, set once by the constructor and read through
 * getters only.
 */
package norridor.c1_entities;

/**
 * A teaching department (table departement).
 */
public class Departement {
    private String code_dep, nom_dep;

    public Departement(String code_dep, String nom_dep) {
        this.code_dep = code_dep;
        this.nom_dep = nom_dep;
    }

    public String getCode_dep() { return code_dep; }
    public String getNom_dep() { return nom_dep; }
}
