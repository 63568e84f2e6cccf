/*
 * Declares the class operations, keyed by the class code string. These cover creating, renaming
 * and deleting classes, giving a class its subjects with coefficient and group and its teachers,
 * and reading student and result lists. They also cover the per-class locks on mark and discipline
 * entry. Many list methods return rows as Object[], whose column meanings are fixed by the
 * implementation and by the callers that read them.
 */
package norridor.c3_services;

import java.util.List;
import norridor.c1_entities.Classe;
import norridor.c1_entities.MatiereAttribuee;

/**
 * Classes, their subjects, teachers, principal teachers, entry locks and the tables built from them.
 */
public interface ServiceClasse {
    boolean ajouterClasse(String code, String nom, String classCorresp, int niveau, String sous_systeme);
    /**
     * Takes both the old and the new code, so a class code can be changed together with its other
     * fields.
     */
    boolean modifierClasse(String ancCode, String nvCode, String nom, String classCorresp, int niveau, String sous_systeme);
    boolean supprimerClasse(String code);
    Classe findClasse(String code);
    String renvoieNomClasse(String code);
    int renvoieNiveauClasse(String code);
    List<Object[]> listeDesClasses_filtre(String nomClasse, String niveau, String sous_systeme);
    List<Classe> listeDesClassesEntities();
    List<Classe> listeDesClasses_du_sous_syst_Entities(String sous_syst);
    /**
     * Affiche_Launcher walks this list, writing one block per code and looking up each name with
     * renvoieNomClasse.
     */
    List<String> listeDesCodesClasses();
    List<String> listeDesCodesClasses_du_sous_syst_Entities(String sous_syst);
    List<Integer> listeDesNiveaux();
    List<String> listeDesClassesCorresp();
    List<String> liste_sous_systemes();
    List<Object[]> listeDesElevesPourSaisieNotes(String codeClasse);
    List<Object[]> listeDesElevesPourEditionStatuts(String codeClasse);
    List<Object[]> listeDesElevesPourEdition_matricules(String codeClasse);
    List<Object[]> listeDesElevesPourPhotos(String codeClasse);
    Object[] listeDesElevesPourConseilDeClasse(int periodeInt, String codeClasse);
    /**
     * Coefficient and group arrive as strings, so parsing and checking them falls to the
     * implementation.
     */
    boolean attribuerClasseMatiere(String codeClasse, String codeMatiere, String coeff_S, String groupe_S);
    boolean supprimerAttrClasseMatiere(String codeClasse, String codeMatiere);
    List<MatiereAttribuee> listeDesMatieresAttribuees(String codeClasse);
    List<String> listeDesMatieresAttribueesCode(String codeClasse);
    List<Object[]> listeDeMesMatieresAvecCoeffEtGrpe(String codeClasse);
    /**
     * Affiche_Launcher reads row 0 as a header and columns 1 to 3 of each row, so a change in
     * column order shows directly in the teacher list.
     */
    List<Object[]> listeDeMesMatieresAvecEnseignants(String codeClasse);
    List<Object[]> listeSuivi_saisie_Mat_Enseig(int seq, String codeClasse);
    int getNombreDeMatieres(String codeCla);
    boolean calquerModele(String codeClaDep, String codeClaArr);
    boolean attribuerClasseEnseignant(String codeClasse, String codeMatiere, String matriculeEnseignant);
    boolean supprimerAttrClasseEnseignant(String codeClasse, String codeMatiere);
    String getCeluiQuiEnseigne(String codeClasse, String codeMatiere);
    List<String> getLesEnseignantsDeLaClasse(String codeClasse);
    boolean attribuerProfPrinc(String codeClasse, String matriculeEnseignant);
    boolean retirerProfPrinc(String codeClasse);
    String getProfPrinc(String codeClasse);
    int basculer(String codeClasseDepart, String codeClasseArrive);
    float getSommeCoeffMat(String codeClasse);
    Object[] retourneListeParalleleResultatsMatriMoyRg(int periodeInt);
    boolean isMatiereEnseigneeDansClasse(String codeClasse, String codeMatiere);
    /**
     * Two overloads: this one takes a class code and a period, while the other takes the period
     * alone.
     */
    List<Object[]> retourne_les_sanc_posi_nega(String codeClasse, int periodeInt);
    List<Object[]> retourne_les_tHo_pour_PDF(String codeClasse, int periodeInt);
    List<Object[]> retourne_les_sanc_posi_nega(int periodeInt);
    /**
     * Competences are stored as one string per trim, class and subject, and get_competences reads
     * them back with the same three keys.
     */
    boolean set_competences(int trim, String codeCla, String codeMat, String competences);
    String get_competences(int trim, String codeCla, String codeMat);
    void setEtsClasse_noms_groupes(String code_classe, String nom1, String nom2, String nom3);
    /**
     * The group names come back either as one String or, from the _tab variant, as a String array;
     * the setter takes exactly three names.
     */
    String getEtsClasse_noms_groupes(String code_classe);
    String[] getEtsClasse_noms_groupes_tab(String code_classe);
    boolean is_bloque_saisie_notes(String codeCla);
    boolean is_bloque_saisie_discipline(String codeCla);
    void alterne_bloque_saisie_note(String codeCla);
    void alterne_bloque_saisie_discipline(String codeCla);
    /**
     * The set_bloque_* methods give the lock state explicitly, while the alterne_* pair takes only
     * the class code; is_bloque_* read the current state.
     */
    void set_bloque_saisie_note(String codeCla, boolean bloque);
    void set_bloque_saisie_discipline(String codeCla, boolean bloque);
    List<Object[]> listeDesClasses_avec_BLOCAGE();
}
