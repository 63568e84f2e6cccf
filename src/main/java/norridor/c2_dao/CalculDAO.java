/*
 * Declares two writes keyed by period, class and subject: the min, max and mean marks as floats,
 * and a list of ranks, both able to throw SQLException.
 */
package norridor.c2_dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Writes the results of the calculation: per subject the lowest, highest and mean marks of a
 * class, and the students' ranks.
 */
public interface CalculDAO {
    void enregistreMaxMinGen(String periode, String codeClasse, String codeMatiere, float min, float max, float moy) throws SQLException;
    void enregistreRangMatiere(String periode, String codeClasse, String codeMatiere, List<String[]> listeMatriRang) throws SQLException;
}
