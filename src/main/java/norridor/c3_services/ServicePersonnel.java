/*
 * Manages staff members: adding, changing and deleting them, finding one or all, rows for the
 * staff tables, teacher passwords, and the classes and subjects attributed to a teacher. Add and
 * modify take the same long list of fields in the same order. Modify puts first the matricule
 * under which the row is stored now.
 */
package norridor.c3_services;

import java.util.List;
import norridor.c1_entities.Personnel;

/**
 * Staff members, their passwords and the classes and subjects they teach.
 */
public interface ServicePersonnel {
    boolean ajouterPersonnel(String matricule, String nom, String prenom, String sexe, Object dateNais,
            String lieuNais, String adresse, String specialite, String grade, String fonction,
            String nom_jeune_fille, String diplome_prof, String diplome_univ, String date_entree_adm,
            String date_pspa, String fonction_precedente, String lieu_precedent, String SM,
            String nationalite, String region_o, String dep_o, String arr_o, String ethnie,
            String telephone, String whatsapp, String email, String langue, String arrete);
    /**
     * Because the old and new matricules are separate parameters, one call can change a staff
     * member's matricule along with the other fields.
     */
    boolean modifierPersonnel(String ancMatricule, String matricule, String nom, String prenom, String sexe,
            Object dateNais, String lieuNais, String adresse, String specialite, String grade, String fonction,
            String nom_jeune_fille, String diplome_prof, String diplome_univ, String date_entree_adm,
            String date_pspa, String fonction_precedente, String lieu_precedent, String SM,
            String nationalite, String region_o, String dep_o, String arr_o, String ethnie,
            String telephone, String whatsapp, String email, String langue, String arrete);
    boolean supprimerPersonnel(String matricule);
    Personnel findPersonnel(String matricule);
    String findPersonnelWithDetails(String matricule);
    boolean isAMale(Personnel personnel);
    List<Personnel> listeDesPersonnelsEntities();
    List<String> listeDesPersonnelsMatricules();
    List<Object[]> listeDesPersonnelsForJTable(String matricule, String nom, String sexe);
    List<Object[]> listeDesPers_mle_nom_etc_ForJTable(String matricule, String nom, String sexe);
    /**
     * Setting, removing, reading and checking all work on one stored password per matricule;
     * isMyPasswd tests a typed password against it.
     */
    boolean setPasswdEnseignant(String matricule, String passwd);
    boolean retirePasswdEnseignant(String matricule);
    String getPasswdEnseignant(String matricule);
    boolean isMyPasswd(String matricule, String passwd);
    /**
     * masque chooses between hiding each password and showing it.
     */
    List<Object[]> listeDesMotsDePasse(boolean masque);
    List<String[]> getMesClassesMatieresAttribuees(String matricule, boolean is_APC);
    List<String> getMesMatieresAttribuees(String matricule, String codeClasse);
}
