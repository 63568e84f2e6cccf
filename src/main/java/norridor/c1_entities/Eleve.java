/*
 * A student record with a getter and setter for every field, filled either by the full constructor
 * or field by field after the empty one. The birth date is kept as three ints and formatted on
 * demand by Personnel.dateTexte, so students and staff share one date format.
 */
package norridor.c1_entities;

/**
 * A student (table listeDesEleves). A birth date with day and month 0 is known only by its year;
 * negative parts mean no date.
 */
public class Eleve {
    private String matricule, nom, prenom, sexe, lieuNais, adresse, classe_code, photo;
    private int jr, ms, an;
    private boolean redoub;

    /**
     * Leaves the strings null and jr, ms and an at 0, so getDateNais returns "vers 0": zero parts
     * are read as a year-only date.
     */
    public Eleve() {
    }

    public Eleve(String matricule, String nom, String prenom, String sexe, int jr, int ms, int an,
            String lieuNais, String adresse, String classe_code, boolean redoub) {
        this.matricule = matricule;
        this.nom = nom;
        this.prenom = prenom;
        this.sexe = sexe;
        this.jr = jr;
        this.ms = ms;
        this.an = an;
        this.lieuNais = lieuNais;
        this.adresse = adresse;
        this.classe_code = classe_code;
        // photo is not a constructor argument; it stays null until setPhoto is called.
        this.redoub = redoub;
    }

    /** "dd/mm/yyyy", "vers yyyy" when only the year is known, "" when there is no date. */
    public String getDateNais() {
        // Example: jr 5, ms 3, an 2008 gives "05/03/2008"; jr 0 with an 2008 gives "vers 2008".
        return Personnel.dateTexte(jr, ms, an);
    }

    public String getMatricule() { return matricule; }
    public void setMatricule(String matricule) { this.matricule = matricule; }
    public String getNom() { return nom; }
    public void setNom(String nom) { this.nom = nom; }
    public String getPrenom() { return prenom; }
    public void setPrenom(String prenom) { this.prenom = prenom; }
    public String getSexe() { return sexe; }
    public void setSexe(String sexe) { this.sexe = sexe; }
    public int getJr() { return jr; }
    public void setJr(int jr) { this.jr = jr; }
    public int getMs() { return ms; }
    public void setMs(int ms) { this.ms = ms; }
    public int getAn() { return an; }
    public void setAn(int an) { this.an = an; }
    public String getLieuNais() { return lieuNais; }
    public void setLieuNais(String lieuNais) { this.lieuNais = lieuNais; }
    public String getAdresse() { return adresse; }
    public void setAdresse(String adresse) { this.adresse = adresse; }
    public String getClasse_code() { return classe_code; }
    public void setClasse_code(String classe_code) { this.classe_code = classe_code; }
    public boolean isRedoub() { return redoub; }
    public void setRedoub(boolean redoub) { this.redoub = redoub; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
}
