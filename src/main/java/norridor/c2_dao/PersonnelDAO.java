/*
 * Declares the database operations on staff members, found by matricule, together with their
 * passwords and the classes and subjects given to them, each able to throw SQLException.
 */
package norridor.c2_dao;

import java.sql.SQLException;
import java.util.List;
import norridor.c1_entities.Personnel;

/**
 * Data access for staff members and their passwords (one row per matricule, stored coded).
 */
public interface PersonnelDAO {
    void ajouterPersonnel(Personnel personnel) throws SQLException;
    /**
     * ancMatricule finds the row, so the update can change the matricule itself.
     */
    void modifierPersonnel(String ancMatricule, Personnel personnel) throws SQLException;
    void supprimerPersonnel(String matricule) throws SQLException;
    Personnel findPersonnel(String matricule) throws SQLException;
    List<Personnel> filtrerAvec(String matricule, String nomPrenom, String sexe) throws SQLException;
    void setPasswdEnseignant(String matricule, String passwd) throws SQLException;
    void retirePasswdEnseignant(String matricule) throws SQLException;
    String getPasswdEnseignant(String matricule) throws SQLException;
    List<String[]> getMesClassesMatieresAttribuees(String matricule, boolean is_APC) throws SQLException;
    List<String> getMesMatieresAttribuees(String matricule, String codeClasse) throws SQLException;
}
