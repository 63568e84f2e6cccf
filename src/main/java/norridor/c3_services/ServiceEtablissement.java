/*
 * Reads and writes the school-wide settings: identity and logo, school year, active sequences and
 * trimesters, the report-card and interface languages, and the bounds behind report-card
 * distinctions. It also gives head-count and age tables for one sub-system. Each setter has a
 * matching getter over the same stored setting.
 */
package norridor.c3_services;

import java.util.List;
import norridor.c1_entities.Etablissement;

/**
 * The establishment's properties and parameters, and the head-count tables.
 */
public interface ServiceEtablissement {
    void setEtsProprietes(String nomEts, String nomAngEts, String delegation, String telephone, String boitePostale, String email, String cheminLogoAbs, String nomFichier);
    void setAnneeScolaire(int anneeScolaire);
    void setSequencesActives(String sequencesActives);
    void set_trimestres_actifs(String sequencesActives);
    Etablissement getEtsProprietes();
    void saveLogoEnLocal(String cheminLogoAbs, String nomFichier);
    int getAnneeScolaire();
    String getSequencesActives();
    String get_trimestres_actifs();
    /**
     * The seven bounds are saved together here and read back one by one by the getters below.
     * GestionDesCongratulations reads all but the discipline blame bound to decide honour roll,
     * encouragement, congratulations, work warning and blame.
     */
    void setEtsBornes(int avertDisc, float avertTravail, int blameDisc, float blameTravail, float tab_d_honneur, float encouragement, float felicitation);
    void setEtsLangueBulletin(String langue);
    int getEtsBornesAvertDisc();
    int getEtsBornesBlameDisc();
    float getEtsBornesAvertTravail();
    float getEtsBornesBlameTravail();
    float getEtsBornes_tab_d_honneur();
    float getEtsBornes_encouragement();
    float getEtsBornes_felicitation();
    String getEtsLangueBulletin();
    List<Object[]> getTabDesEffectifs_total(String sous_syst);
    List<Object[]> getTabDesEffectifs_par_niveau(String sous_syst);
    List<Object[]> getTabDesEffectifs_par_classe(String sous_syst);
    List<Object[]> getTabDesAges(int annee_en_cours, String sous_syst);
    String get_langue_soft();
    void set_langue_soft(String langue);
}
