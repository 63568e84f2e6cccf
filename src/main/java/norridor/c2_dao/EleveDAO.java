/*
 * Declares the database operations on students, each able to throw SQLException. Students are
 * found by matricule. Changes that touch a single field (class, status, contact, photo, matricule)
 * have their own methods, so a caller need not rewrite the whole Eleve. Marks are read and written
 * as strings for a period, student and subject, while the council decision takes the period as an
 * int.
 */
package norridor.c2_dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;

/**
 * Data access for students and their marks, discipline and council decisions.
 */
public interface EleveDAO {
    void ajouterEleve(Eleve eleve) throws SQLException;
    void modifierEleve(String ancMatricule, Eleve eleve) throws SQLException;
    void modifierClasseEleve(String matricule, String codeNvelleClasse) throws SQLException;
    void modifierStatutEleve(String matricule, boolean redoublant) throws SQLException;
    /**
     * Changes a student's key: the row is found by matricule_OLD and given matri_NEW.
     */
    void modifier_matricule_eleve(String matricule_OLD, String matri_NEW) throws SQLException;
    void modifierContactEleve(String matricule, String contact) throws SQLException;
    void modifierPhotoEleve(String matricule, String cheminPhoto) throws SQLException;
    void supprimerEleve(String matricule) throws SQLException;
    Eleve findEleve(String matricule) throws SQLException;
    List<Eleve> listeDesEleves() throws SQLException;
    List<String> listeMatriculesDesEleves() throws SQLException;
    List<Eleve> listeDesElevesOrderByClasse() throws SQLException;
    List<String> listeDesMatriculesEleves(String codeClasse) throws SQLException;
    List<Eleve> listeDesEleves(String codeClasse) throws SQLException;
    /**
     * Filters on matricule, name, sex, a date range given by dateD and dateF, and repeat status,
     * which is passed as text rather than a boolean.
     */
    List<Eleve> filtrerAvec(String matricule, String nomPrenom, String sexe, Date dateD, Date dateF, String redoub) throws SQLException;
    List<Eleve> filtrer_eleve(String mot_cle) throws SQLException;
    void attribuerUneNote(String periode, String matriculeEleve, String codeMatiere, String note) throws SQLException;
    /**
     * Writes many students' marks for one subject and period in a single call.
     */
    void attribuerUneNote_en_groupe(String periode, String codeMatiere, List<String[]> listeMatriNotes) throws SQLException;
    String retournerUneNote(String periode, String matriculeEleve, String codeMatiere) throws SQLException;
    void attribuerUneDiscipline(String periode, String matriculeEleve, DisciplineEleve disciplineEleve) throws SQLException;
    DisciplineEleve retournerUneDiscipline(String periode, String matriculeEleve) throws SQLException;
    String getDecisionConseil(int perInt, String matriculeEleve) throws SQLException;
    void setDecisionConseil(int perInt, String matriculeEleve, String decision) throws SQLException;
}
