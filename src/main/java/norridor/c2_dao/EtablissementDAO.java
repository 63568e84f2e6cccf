/*
 * Declares setter and getter pairs for the establishment's settings, each able to throw
 * SQLException. The whole property set goes through one Etablissement. Every other parameter is
 * stored and read on its own: the school year, the active sequences and trimesters, the languages
 * and the award bounds. Discipline bounds are ints, while work and honour bounds are floats.
 */
package norridor.c2_dao;

import java.sql.SQLException;
import norridor.c1_entities.Etablissement;

/**
 * Data access for the establishment: its properties and, as key/value rows, its parameters.
 * A getter throws SQLException when nothing is stored under its key.
 */
public interface EtablissementDAO {
    void setEtsProprietes(Etablissement ets) throws SQLException;
    Etablissement getEtsProprietes() throws SQLException;
    void setEtsAnneeScolaire(int annee) throws SQLException;
    int getEtsAnneeScolaire() throws SQLException;
    /**
     * Active sequences and trimesters each travel as a single string, not as a list.
     */
    void setEtsSequencesActives(String sequences) throws SQLException;
    String getEtsSequencesActives() throws SQLException;
    void setEts_trimestres_actifs(String trimestres) throws SQLException;
    String getEts_trimestres_actifs() throws SQLException;
    void setEtsBornesAvertDisc(int borne) throws SQLException;
    int getEtsBornesAvertDisc() throws SQLException;
    void setEtsBornesBlameDisc(int borne) throws SQLException;
    int getEtsBornesBlameDisc() throws SQLException;
    void setEtsBornesAvertTravail(float borne) throws SQLException;
    float getEtsBornesAvertTravail() throws SQLException;
    void setEtsBornesBlameTravail(float borne) throws SQLException;
    float getEtsBornesBlameTravail() throws SQLException;
    void setEtsBornesTab_d_honneur(float borne) throws SQLException;
    float getEtsBornesTab_d_honneur() throws SQLException;
    void setEtsBornesEncouragement(float borne) throws SQLException;
    float getEtsBornesEncouragement() throws SQLException;
    void setEtsBornesFelicitation(float borne) throws SQLException;
    float getEtsBornesFelicitation() throws SQLException;
    /**
     * The report language and the program's own language are two separate settings.
     */
    void setEtsLangueBulletin(String langue) throws SQLException;
    String getEtsLangueBulletin() throws SQLException;
    void set_langue_soft(String langue) throws SQLException;
    String get_langue_soft() throws SQLException;
    /**
     * Group names are kept per class, as one string under the class code.
     */
    void setEtsClasse_noms_groupes(String codeClasse, String noms) throws SQLException;
    String getEtsClasse_noms_groupes(String codeClasse) throws SQLException;
}
