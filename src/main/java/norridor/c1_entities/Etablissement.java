/*
 * An immutable holder of the establishment's identity and contacts, set once by the constructor
 * and read through getters only. Every value is kept as a string without checks. cheminLogo in
 * particular is a path that nothing here tests for existence, so code that reads the logo must
 * handle a missing file.
 */
package norridor.c1_entities;

/**
 * The establishment's properties (table EtablissementProprietes).
 */
public class Etablissement {
    private String nomEts, nomAngEts, delegation, telephone, boitePostale, email, cheminLogo;

    public Etablissement(String nomEts, String nomAngEts, String delegation, String telephone,
            String boitePostale, String email, String cheminLogo) {
        this.nomEts = nomEts;
        this.nomAngEts = nomAngEts;
        this.delegation = delegation;
        this.telephone = telephone;
        this.boitePostale = boitePostale;
        this.email = email;
        this.cheminLogo = cheminLogo;
    }

    public String getNomEts() { return nomEts; }
    public String getNomAngEts() { return nomAngEts; }
    public String getDelegation() { return delegation; }
    public String getTelephone() { return telephone; }
    public String getBoitePostale() { return boitePostale; }
    public String getEmail() { return email; }
    public String getCheminLogo() { return cheminLogo; }
}
