/*
 * Declares every database operation on classes, each able to throw SQLException. A class is
 * identified by its code string, and subjects, teachers and the principal teacher are attached to
 * it by code and matricule. ClasseDAOImpl makes each attribuer or ajouter method replace what the
 * pair already had, and each single-value getter return null when nothing is stored.
 */
package norridor.c2_dao;

import java.sql.SQLException;
import java.util.List;
import norridor.c1_entities.Classe;
import norridor.c1_entities.MatiereAttribuee;

/**
 * Data access for classes, their subjects (coefficient, group), the teacher of each subject, the
 * principal teacher, the entry locks and the stored results.
 */
public interface ClasseDAO {
    void ajouterClasse(Classe classe) throws SQLException;
    /**
     * ancCode picks the row to change, so the class's own code can be changed too.
     */
    void modifierClasse(String ancCode, Classe classe) throws SQLException;
    void supprimerClasse(String code) throws SQLException;
    Classe findClasse(String code) throws SQLException;
    List<Classe> listeDesClasses_filtre(String nom, String niveau, String sous_systeme) throws SQLException;
    void ajouterAttrClasseMatiere(String codeClasse, String codeMatiere, float coeff, int groupe) throws SQLException;
    void retirerAttrClasseMatiere(String codeClasse, String codeMatiere) throws SQLException;
    void viderLesMatieres(String codeClasse) throws SQLException;
    List<MatiereAttribuee> listeDesMatieresAttribuees(String codeClasse) throws SQLException;
    void attribuerClasseEnseignant(String codeClasse, String codeMatiere, String matriculeEnseignant) throws SQLException;
    void retirerAttrClasseEnseignant(String codeClasse, String codeMatiere) throws SQLException;
    String getCeluiQuiEnseigne(String codeClasse, String codeMatiere) throws SQLException;
    List<String> getLesEnseignantsDeLaClasse(String codeClasse) throws SQLException;
    void attribuerProfPrinc(String codeClasse, String matriculeEnseignant) throws SQLException;
    void retirerProfPrinc(String codeClasse) throws SQLException;
    String getProfPrinc(String codeClasse) throws SQLException;
    /**
     * The three lists come back as elements of an Object[], so their element types are not checked
     * here.
     */
    Object[] retourneListeParalleleResultatsMatriMoyRg(int periodeInt) throws SQLException;
    String get_bloque_saisie(String codeClasse) throws SQLException;
    void set_bloque_saisie(String codeClasse, boolean bloque_note, boolean bloque_discipline) throws SQLException;
}
