/*
 * Declares the student operations, keyed by the matricule string. They cover creating, editing and
 * deleting students, moving them between classes, reading lists for tables and exports, and saving
 * marks, discipline, photos and council decisions. Most methods take the period as a string, so
 * callers convert it, as Affiche_Launcher does with "" + seq.
 */
package norridor.c3_services;

import java.util.Date;
import java.util.List;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;

/**
 * Students, their marks, discipline, council decisions and photos.
 */
public interface ServiceEleve {
    boolean isAMale(Eleve elv);
    /**
     * The birth date is taken as Object, so the accepted date type is left to the implementation.
     */
    boolean ajouterEleve(String matricule, String nom, String prenom, String sexe, Object dateNais, String lieuNais, String adresse, String classe_code, boolean redoub);
    /**
     * Both the old and the new matricule are passed, so the matricule itself can be changed.
     */
    boolean modifierEleve(String ancMatricule, String nvMatricule, String nom, String prenom, String sexe, Object dateNais, String lieuNais, String adresse, String classe_code, boolean redoub);
    boolean modifierClasseEleve(String matricule, String codeNvelleClasse);
    boolean modifierStatutEleve(String matricule, boolean redoublant);
    boolean modifierContactEleve(String matricule, String contact);
    int[] modifierListeStatuts(List<String> listeMatricules, List<Boolean> listeStatuts);
    List<Integer> modifier_liste_matricules(List<String> listeMatricules_OLD, List<String> listeMatricules_NEW);
    int basculerEleves(List<String> listeCodesEleves, String codeClasse);
    boolean supprimer_definitivement_eleves(List<Eleve> list);
    /**
     * Takes a single matricule, whereas supprimer_definitivement_eleves takes a list of Eleve
     * entities.
     */
    boolean supprimerElevePrCorbeille(String matricule);
    Eleve findEleve(String matricule);
    String findEleveDetails(String matricule);
    List<Eleve> listeDesElevesEntities();
    List<Eleve> listeDesElevesEntities_sans_corbeille(String sous_systeme);
    List<Eleve> listeDesElevesEntities_dans_la_corbeille();
    List<String> listeDesElevesMatricule_dans_la_corbeille();
    List<String> listeMatriculesDesEleves();
    List<Eleve> listeDesElevesEntities_d_une_classe(String codeClasse);
    List<Eleve> listeDesElevesEntities_filtre(String mot_cle);
    List<String> listeDesMatriculesEleves(String codeClasse);
    List<Object[]> listeDesElvs_mle_nom_date_cla_ForJTable(String mot_cle);
    List<Object[]> listeDesEleves();
    List<Object[]> listeDesEleves_sans_corbeille();
    List<Object[]> listeDesEleves_mle_nom_sexe_date_lieu(String codeClasse);
    List<Object[]> listeDesElevesOrderByClasse();
    List<Object[]> listeDesEleves(String codeClasse);
    List<Object[]> liste_sous_systeme_sans_entete(String sous_systeme);
    List<Object[]> liste_sans_corbeille_sans_entete();
    List<Object[]> liste_corbeille_sans_entete();
    List<Object[]> filtrerAvec(String matricule, String nomPrenom, String sexe, Date dateD, Date dateF, String redoub);
    List<Object[]> listeDesNotesElevesPrStatsALPHA(String sequence, String codeClasse, String codeMatiere);
    List<Object[]> listeDesNotesElevesPrStatsMERITE(String sequence, String codeClasse, String codeMatiere);
    /**
     * Both methods read marks from an Excel file whose path and sheet number the caller gives;
     * only this form also takes the column of the marks.
     */
    List<Object[]> listeDesNotesPourSaisie(String chemin_excel, int num_sheet, String seq, String codeClasse, String codeMatiere, int col_note);
    List<Object[]> listeDesNotesPourSaisie_APC(String chemin_excel, int num_sheet, int trim_APC, String codeClasse, String codeMatiere);
    List<Object[]> listeDesNotesParElevePourSaisie(String sequence, String codeClasse, String matriculeEleve);
    /**
     * Three ways to store one mark: without calculation, as a group for one subject and period, or
     * with calculation; all take the mark as a string.
     */
    boolean attribuerUneNoteSansCalcul(String periode, String matriculeEleve, String codeMatiere, String note);
    boolean attribuerUneNoteSansCalcul_en_groupe(String periode, String codeMatiere, List<String[]> listeMatriNotes);
    boolean attribuerUneNotePlusCalcul(String periode, String matriculeEleve, String codeMatiere, String note);
    boolean attribuerUnePhoto(String matriculeEleve, String cheminPhoto);
    String retournerUneNote_de_la_BD(String periode, String matriculeEleve, String codeMatiere);
    boolean enregistreNotesDUneClasse(String seq, String codeMatiere, List<Object[]> listeNotes);
    boolean enregistrePhotos(List<Object[]> listePhotos);
    boolean enregistreNotesDUnEleve(String seq, String matriculeEleve, List<Object[]> listeMatieresNotes);
    /**
     * Affiche_Launcher reads these rows header first and prints indices 0 to 4, 8 and 9, so
     * reordering the columns changes the printed discipline list.
     */
    List<Object[]> listeDesDisciplines(String seq, String codeClasse);
    boolean attribuerUneDiscipline(String periode, String matriculeEleve, DisciplineEleve disciplineEleve);
    DisciplineEleve retournerUneDiscipline(String periode, String matriculeEleve);
    boolean enregistreDisciplines(String seq, List<Object[]> listeDisciplines);
    /**
     * The period is an int here, unlike in the mark and discipline methods.
     */
    String getDecisionConseil(int periode, String matriculeEleve);
    boolean setDecisionConseil(int periode, List<String[]> listeMlesDecisions);
}
