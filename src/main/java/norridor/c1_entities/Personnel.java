/*
 * A staff record built in one step by a thirty-argument constructor. Most arguments are strings,
 * so the argument order must match the parameter list exactly, since a swap still compiles. The
 * fields are public, so getters and direct access read the same values; only a few fields have
 * setters. dateTexte formats a day-month-year triple and is shared with Eleve.
 */
package norridor.c1_entities;

/**
 * A staff member (table listeDesPersonnels). The fields are public and the getters read them.
 * The last five fields are typed on the documents and not stored.
 */
public class Personnel {
    public String matricule, nom, prenom, sexe, lieuNais, adresse, specialite, grade, fonction;
    public int jr, ms, an;
    /**
     * Stored exactly as given, including date_entree_adm and date_pspa, which unlike the birth
     * date are never formatted here.
     */
    public String nom_jeune_fille, diplome_prof, diplome_univ, date_entree_adm, date_pspa,
            fonction_precedente, lieu_precedent, SM, nationalite, region_o, dep_o, arr_o, ethnie,
            telephone, whatsapp, email, langue, arrete;
    /**
     * These start as empty strings rather than null, so a document that prints them before they
     * are typed shows blanks.
     */
    public String date_interruption_1 = "", date_interruption_2 = "", date_de_reprise = "",
            lieu_permission = "", motif = "";

    public Personnel(String matricule, String nom, String prenom, String sexe, int jr, int ms, int an,
            String lieuNais, String adresse, String specialite, String grade, String fonction,
            String nom_jeune_fille, String diplome_prof, String diplome_univ, String date_entree_adm,
            String date_pspa, String fonction_precedente, String lieu_precedent, String SM,
            String nationalite, String region_o, String dep_o, String arr_o, String ethnie,
            String telephone, String whatsapp, String email, String langue, String arrete) {
        this.matricule = matricule;
        this.nom = nom;
        this.prenom = prenom;
        this.sexe = sexe;
        this.jr = jr;
        this.ms = ms;
        this.an = an;
        this.lieuNais = lieuNais;
        this.adresse = adresse;
        this.specialite = specialite;
        this.grade = grade;
        this.fonction = fonction;
        this.nom_jeune_fille = nom_jeune_fille;
        this.diplome_prof = diplome_prof;
        this.diplome_univ = diplome_univ;
        this.date_entree_adm = date_entree_adm;
        this.date_pspa = date_pspa;
        this.fonction_precedente = fonction_precedente;
        this.lieu_precedent = lieu_precedent;
        this.SM = SM;
        this.nationalite = nationalite;
        this.region_o = region_o;
        this.dep_o = dep_o;
        this.arr_o = arr_o;
        this.ethnie = ethnie;
        this.telephone = telephone;
        this.whatsapp = whatsapp;
        this.email = email;
        this.langue = langue;
        this.arrete = arrete;
    }

    /** A birth date as text: "dd/mm/yyyy", "vers yyyy" (day and month 0), "" when unknown. */
    static String dateTexte(int jr, int ms, int an) {
        // A negative value in any part means no date, and this check runs before the zero test
        // below; for example (-1, 0, 1990) gives "".
        if (jr < 0 || ms < 0 || an < 0) return "";
        // One zero is enough: (0, 7, 1990) also gives "vers 1990", dropping the known month.
        if (jr == 0 || ms == 0) return "vers " + an;
        // Fields are zero-padded: (3, 9, 1985) gives "03/09/1985", and a year below 1000 gets
        // leading zeros.
        return String.format("%02d/%02d/%04d", jr, ms, an);
    }

    /**
     * Uses the same formatting as Eleve.getDateNais, since both call dateTexte.
     */
    public String getDateNais() { return dateTexte(jr, ms, an); }
    public String getMatricule() { return matricule; }
    public void setMatricule(String matricule) { this.matricule = matricule; }
    public String getNom() { return nom; }
    public String getPrenom() { return prenom; }
    public String getSexe() { return sexe; }
    public String getLieuNais() { return lieuNais; }
    public void setLieuNais(String lieuNais) { this.lieuNais = lieuNais; }
    public String getAdresse() { return adresse; }
    public String getSpecialite() { return specialite; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getFonction() { return fonction; }
    public int getJr() { return jr; }
    public int getMs() { return ms; }
    public int getAn() { return an; }
}
