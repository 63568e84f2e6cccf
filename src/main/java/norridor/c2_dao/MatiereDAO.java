/*
 * Declares adding a subject, finding one by code, and listing all subjects or those of one
 * department, each able to throw SQLException.
 */
package norridor.c2_dao;

import java.sql.SQLException;
import java.util.List;
import norridor.c1_entities.Matiere;

/**
 * Data access for subjects.
 */
public interface MatiereDAO {
    void ajouterMatiere(Matiere matiere) throws SQLException;
    Matiere findMatiere(String code) throws SQLException;
    List<Matiere> listeDesMatieres() throws SQLException;
    List<Matiere> listeDesMatieres_du_departement(String codeDep) throws SQLException;
}
