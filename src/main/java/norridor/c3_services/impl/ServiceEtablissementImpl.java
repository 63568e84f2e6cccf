/*
 * Stores and reads school settings through an EtablissementDAO, turning each DAO failure into a
 * log entry, an alert dialog or a fixed fallback value. It also builds the enrollment and age
 * tables as lists of Object arrays whose first row is a header. The enrollment tables choose
 * classes by a subsystem string and then feed every student of those classes through
 * retourne_tab_res_effectifs and the boolean agir into a 7 by 4 grid of levels by sex and repeat
 * status. The age table puts students into a 15 by 24 grid through the int agir, and calcule then
 * fills in its totals. The DAO and the class and student services are instance fields that all of
 * these methods share.
 */
package norridor.c3_services.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_TypesEnumeres.Sous_Systeme;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.Langue;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Etablissement;
import norridor.c2_dao.EtablissementDAO;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceEtablissement;

public class ServiceEtablissementImpl implements ServiceEtablissement {

    /**
     * Every instance builds its own DAO and its own class and student services. All table methods
     * read classes through serCla and students through serElv.
     */
    EtablissementDAO etablissementDAO = new EtablissementDAOImpl();
    ServiceClasse serCla = new ServiceClasseImpl();
    ServiceEleve serElv = new ServiceEleveImpl();

    @Override
    public void setEtsProprietes(String nomEts, String nomAngEts,
        String delegation, String telephone, String boitePostale,
        String email, String cheminLogoAbs, String nomFichier) {
        try {
            // The record is written before the logo is copied, so an SQLException skips the copy.
            // Only the file name goes into the record; cheminLogoAbs is used only as the copy
            // source.
            etablissementDAO.setEtsProprietes(new Etablissement(nomEts,
                nomAngEts, delegation, telephone, boitePostale, email,
                nomFichier));

            // On sauvegarde le logo en local
            // cheminLogoAbs étant la source.
            saveLogoEnLocal(cheminLogoAbs, nomFichier);

        } catch (SQLException ex) {
            // The failure is only logged, and the method returns normally, so the caller cannot
            // tell that nothing was saved.
            Logger.getLogger(ServiceEtablissementImpl.class.getName()).
                log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void setAnneeScolaire(int anneeScolaire) {
        try {
            // An SQLException is logged and swallowed, and the caller gets no signal of the
            // failure.
            etablissementDAO.setEtsAnneeScolaire(anneeScolaire);
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEtablissementImpl.class.getName()).
                log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void setSequencesActives(String sequencesActives) {
        try {
            // The string is passed to the DAO unchanged, and failures are only logged.
            etablissementDAO.setEtsSequencesActives(sequencesActives);
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEtablissementImpl.class.getName()).
                log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void set_trimestres_actifs(String sequencesActives) {
        try {
            // The argument goes unchanged to the trimester setter of the DAO, and failures are
            // only logged.
            etablissementDAO.setEts_trimestres_actifs(sequencesActives);
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEtablissementImpl.class.getName()).
                log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public Etablissement getEtsProprietes() {

        try {
            // On an SQLException or a NullPointerException an error dialog is shown and the method
            // returns null, so callers must handle a null Etablissement.
            return etablissementDAO.getEtsProprietes();
        } catch (SQLException ex) {
            AlerteDialogue.erreur("Problème de connexion à la base de données !");
        } catch (java.lang.NullPointerException ex) {
            AlerteDialogue.erreur("Problème de connexion à la BD !");
        }

        return null;
    }

    /**
     * On sauvegarde le logo en local.
     *
     * @param cheminLogoAbs le chemin absolu vers le logo à copier dans le répertoire
     * des logos.
     * @param nomFichier le nom du fichier logo tel qu'il sera enregistré dans ce répertoire.
     */
    @Override
    public void saveLogoEnLocal(String cheminLogoAbs, String nomFichier) {
        String chLogo;
        try {
            // The destination is the logo directory joined with "/" and nomFichier. A null
            // nomFichier turns into the text "null" here rather than throwing.
            chLogo = Gestion_EMPLACEMENT_REP_FICH.emplacementLogo + "/"
                + nomFichier;

            // The case-insensitive check skips the copy when the source already is the
            // destination, for example when the chosen logo was picked from the logo directory. A
            // null cheminLogoAbs throws here, and the empty catch below swallows it, so nothing is
            // copied.
            if (!cheminLogoAbs.equalsIgnoreCase(chLogo)) {
                MesFonctionsIO.copieFichier(cheminLogoAbs, chLogo);
            }

        } catch (java.lang.NullPointerException exc) {
        }
    }

    /**
     * On récupère l'année scolaire en cours.
     */
    @Override
    public int getAnneeScolaire() {

        try {
            // An SQL, parse or null failure returns a fixed year instead of the stored one.
            return etablissementDAO.getEtsAnneeScolaire();
        } catch (SQLException | NumberFormatException | NullPointerException ex) {
            return 2025;
        }
    }

    @Override
    public String getSequencesActives() {

        try {
            // Only an SQLException falls back to the fixed default string; any other exception
            // reaches the caller.
            return etablissementDAO.getEtsSequencesActives();
        } catch (SQLException ex) {
            return "100000";
        }

    }

    @Override
    public String get_trimestres_actifs() {
        try {
            // This uses the same fallback rule as getSequencesActives, with its own fixed default
            // string.
            return etablissementDAO.getEts_trimestres_actifs();
        } catch (SQLException ex) {
            return "100";
        }
    }

    /**
     * On enregistre les différentes bornes de l'établissement.
     *
     * @param avertDisc borne de l'avertissement pour discipline.
     * @param avertTravail borne de l'avertissement pour travail.
     * @param blameDisc borne du blâme pour discipline.
     * @param blameTravail borne du blâme pour travail.
     * @param tab_d_honneur borne du tableau d'honneur.
     * @param encouragement borne de l'encouragement.
     * @param felicitation borne des félicitations.
     */
    @Override
    public void setEtsBornes(int avertDisc, float avertTravail,
        int blameDisc, float blameTravail,
        float tab_d_honneur, float encouragement, float felicitation) {

        // Each bound is written by its own call. If one throws, the bounds already written stay,
        // the rest keep their old values, and the error is logged and shown to the user.
        try {
            // The discipline bounds are ints and the work bounds are floats, which matches the
            // types of their getters further down.
            etablissementDAO.setEtsBornesAvertDisc(avertDisc);
            etablissementDAO.setEtsBornesAvertTravail(avertTravail);
            etablissementDAO.setEtsBornesBlameDisc(blameDisc);
            etablissementDAO.setEtsBornesBlameTravail(blameTravail);
            etablissementDAO.setEtsBornesTab_d_honneur(tab_d_honneur);
            etablissementDAO.setEtsBornesEncouragement(encouragement);
            etablissementDAO.setEtsBornesFelicitation(felicitation);

        } catch (SQLException ex) {
            Logger.getLogger(ServiceEtablissementImpl.class.getName()).
                log(Level.SEVERE, null, ex);
            // The dialog appears after the log entry, so the user sees the failure even though the
            // method returns normally.
            AlerteDialogue.erreur("Problème de connexion à la base de données !");
        }
    }

    @Override
    public void setEtsLangueBulletin(String langue) {
        try {
            // An SQLException is swallowed silently, with no log entry and no dialog.
            etablissementDAO.setEtsLangueBulletin(langue);
        } catch (SQLException ex) {
        }
    }

    /**
     * On récupère la borne des avertissements pour discipline.
     *
     * @return un int
     */
    @Override
    public int getEtsBornesAvertDisc() {
        int res;
        try {
            // A stored value that cannot be parsed or read gives the default of 10. The other
            // bound getters follow the same pattern with 20, 7.5, 6.5, 12, 14 and 16.
            res = etablissementDAO.getEtsBornesAvertDisc();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = 10;
        }
        return res;
    }

    /**
     * On récupère la borne des blâmes pour discipline.
     *
     * @return un int
     */
    @Override
    public int getEtsBornesBlameDisc() {
        int res;
        try {
            // The fallback for the discipline blame bound is 20.
            res = etablissementDAO.getEtsBornesBlameDisc();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = 20;
        }
        return res;
    }

    /**
     * On récupère la borne des avertissements pour travail.
     *
     * @return un float
     */
    @Override
    public float getEtsBornesAvertTravail() {
        float res;
        try {
            // The fallback for the work warning bound is 7.5.
            res = etablissementDAO.getEtsBornesAvertTravail();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = (float) 7.5;
        }
        return res;
    }

    /**
     * On récupère la borne des blâmes pour travail.
     *
     * @return un float
     */
    @Override
    public float getEtsBornesBlameTravail() {
        float res;
        try {
            // The fallback for the work blame bound is 6.5.
            res = etablissementDAO.getEtsBornesBlameTravail();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = (float) 6.5;
        }
        return res;
    }

    /**
     * On récupère la borne des bornes du tableau d'honneur.
     *
     * @return un float
     */
    @Override
    public float getEtsBornes_tab_d_honneur() {
        float res;
        try {
            // The fallback for the honour roll bound is 12.
            res = etablissementDAO.getEtsBornesTab_d_honneur();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = (float) 12;
        }
        return res;
    }

    /**
     * On récupère la borne pour un encouragement.
     *
     * @return un float
     */
    @Override
    public float getEtsBornes_encouragement() {
        float res;
        try {
            // The fallback for the encouragement bound is 14.
            res = etablissementDAO.getEtsBornesEncouragement();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = (float) 14;
        }
        return res;
    }

    @Override
    public float getEtsBornes_felicitation() {
        float res;
        try {
            // The fallback for the congratulations bound is 16.
            res = etablissementDAO.getEtsBornesFelicitation();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = (float) 16;
        }
        return res;
    }

    @Override
    public String getEtsLangueBulletin() {
        String res;
        try {
            // Only exceptions lead to the default. A null from the DAO is returned as it is,
            // unlike in get_langue_soft.
            res = etablissementDAO.getEtsLangueBulletin();
        } catch (SQLException | java.lang.NumberFormatException ex) {
            res = Langue.LANGUE_BULL_DEFAULT;
        }
        return res;
    }

    /**
     * The sous_syst arguments are compared case-insensitively with these three public, non-final
     * strings. SOUS_SYST_ALL is a single space. Any other value leaves the class lists empty, so a
     * table keeps only its header and zero totals.
     */
    public static String SOUS_SYST_ANGLO = "ANGLOPHONE";
    public static String SOUS_SYST_FRANCO = "FRANCOPHONE";
    public static String SOUS_SYST_ALL = " ";

    /**
     * On retourne la liste des effectifs totaux par genre et redoublement.
     *
     * @return une liste.
     */
    @Override
    public List<Object[]> getTabDesEffectifs_total(String sous_syst) {
        // Returns the header row and one TOTAL row. Its columns are the number of divisions, new
        // boys, new girls and all new students, then the same three for repeaters, then all boys,
        // all girls and the grand total.
        List<Object[]> liste;
        liste = new ArrayList<>();

        liste.add(new Object[]{"", "Div", "Nouv G", "Nouv F", "Nouv T",
            "Red G", "Red F", "Red T", "Total G", "Total F", "Totaux"});

        List<Classe> listClasse = new ArrayList<>();
        List<String> list_code_cla = new ArrayList<>();

        // The classes and their codes come from two separate calls. The Div column uses the size
        // of listClasse, while the counts come from list_code_cla.
        if (sous_syst.equalsIgnoreCase(SOUS_SYST_ALL)) {
            listClasse = serCla.listeDesClassesEntities();
            list_code_cla = serCla.listeDesCodesClasses();
        } else {
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_ANGLO)) {
                listClasse = serCla.listeDesClasses_du_sous_syst_Entities(
                    Sous_Systeme.anglophone.toString());
                list_code_cla = serCla.listeDesCodesClasses_du_sous_syst_Entities(
                    Sous_Systeme.anglophone.toString());
            }
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_FRANCO)) {
                listClasse = serCla.listeDesClasses_du_sous_syst_Entities(
                    Sous_Systeme.francophone.toString());
                list_code_cla = serCla.listeDesCodesClasses_du_sous_syst_Entities(
                    Sous_Systeme.francophone.toString());
            }
        }

        // There is one row per level, 1 to 7, stored at index level minus 1. The four columns are
        // new boys, new girls, repeating boys and repeating girls. The same array is updated in
        // place and reassigned for each class.
        int[][] tabRes = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};

        for (String code_cla : list_code_cla) {
            tabRes = retourne_tab_res_effectifs(tabRes, code_cla);
        }

        int nbGarconsNouv = 0;
        int nbFillesNouv = 0;
        int nbGarconsRed = 0;
        int nbFillesRed = 0;

        // Summing over the seven level rows gives school-wide figures. For example, 3 new boys at
        // level 2 and 1 repeating girl at level 5 give Nouv T 3, Red T 1, Total G 3, Total F 1 and
        // Totaux 4.
        for (int i = 0; i < 7; i++) {
            nbGarconsNouv += tabRes[i][0];
            nbFillesNouv += tabRes[i][1];
            nbGarconsRed += tabRes[i][2];
            nbFillesRed += tabRes[i][3];
        }

        liste.add(new Object[]{"TOTAL",
            listClasse.size(),
            nbGarconsNouv, nbFillesNouv, nbGarconsNouv + nbFillesNouv,
            nbGarconsRed, nbFillesRed, nbGarconsRed + nbFillesRed,
            nbGarconsNouv + nbGarconsRed, nbFillesNouv + nbFillesRed,
            nbGarconsNouv + nbFillesNouv + nbGarconsRed + nbFillesRed});

        return liste;
    }

    @Override
    public List<Object[]> getTabDesEffectifs_par_niveau(String sous_syst) {
        List<Object[]> liste;
        liste = new ArrayList<>();

        liste.add(new Object[]{"niv", "Div", "Nouv G", "Nouv F", "Nouv T",
            "Red G", "Red F", "Red T", "Total G", "Total F", "Totaux"});

        // Counts the divisions (classes) per level, at index level minus 1.
        int[] tabNbDiv = {0, 0, 0, 0, 0, 0, 0};

        List<Classe> listClasse = new ArrayList<>();

        /**
         * On met les libellés qui conviennent
         */
        String niv1 = "6ème / 1èreA / F1";
        String niv2 = "5ème / 2èmeA / F2";
        String niv3 = "4ème / 3èmeA / F3";
        String niv4 = "3ème / 4èmeA / F4";
        String niv5 = "Seconde / F5";
        String niv6 = "Première / L6";
        String niv7 = "Terminale / U6";

        if (sous_syst.equalsIgnoreCase(SOUS_SYST_ALL)) {
            listClasse = serCla.listeDesClassesEntities();
        } else {
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_ANGLO)) {
                listClasse = serCla.listeDesClasses_du_sous_syst_Entities(
                    Sous_Systeme.anglophone.toString());
                niv1 = "Form 1";
                niv2 = "Form 2";
                niv3 = "Form 3";
                niv4 = "Form 4";
                niv5 = "Form 5";
                niv6 = "Lower Sixth";
                niv7 = "Upper Sixth";
            }
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_FRANCO)) {
                listClasse = serCla.listeDesClasses_du_sous_syst_Entities(
                    Sous_Systeme.francophone.toString());

                niv1 = "6ème / 1èreA";
                niv2 = "5ème / 2èmeA";
                niv3 = "4ème / 3èmeA";
                niv4 = "3ème / 4èmeA";
                niv5 = "Seconde";
                niv6 = "Première";
                niv7 = "Terminale";

            }
        }

        /**
         * On recherche tous les codes classes de cette list et le nb de
         * divisions.
         */
        List<String> list_code_cla = new ArrayList<>();
        // Class codes and division counts are gathered in one pass. A class level outside 1 to 7
        // throws ArrayIndexOutOfBoundsException at tabNbDiv.
        for (Classe cla : listClasse) {
            int niv = cla.getNiveau();
            list_code_cla.add(cla.getCode());
            tabNbDiv[niv - 1]++;
        }

        int[][] tabRes = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};

        for (String code_cla : list_code_cla) {
            tabRes = retourne_tab_res_effectifs(tabRes, code_cla);
        }

        // One row per level, 1 to 7, in the header's column order: Nouv T is boys plus girls,
        // Total G is new plus repeating boys, and Totaux is all four columns.
        liste.add(new Object[]{niv1,
            tabNbDiv[0], tabRes[0][0], tabRes[0][1], tabRes[0][0] + tabRes[0][1],
            tabRes[0][2], tabRes[0][3], tabRes[0][2] + tabRes[0][3],
            tabRes[0][0] + tabRes[0][2], tabRes[0][1] + tabRes[0][3],
            tabRes[0][0] + tabRes[0][1] + tabRes[0][2] + tabRes[0][3]});

        liste.add(new Object[]{niv2,
            tabNbDiv[1], tabRes[1][0], tabRes[1][1], tabRes[1][0] + tabRes[1][1],
            tabRes[1][2], tabRes[1][3], tabRes[1][2] + tabRes[1][3],
            tabRes[1][0] + tabRes[1][2], tabRes[1][1] + tabRes[1][3],
            tabRes[1][0] + tabRes[1][1] + tabRes[1][2] + tabRes[1][3]});

        liste.add(new Object[]{niv3,
            tabNbDiv[2], tabRes[2][0], tabRes[2][1], tabRes[2][0] + tabRes[2][1],
            tabRes[2][2], tabRes[2][3], tabRes[2][2] + tabRes[2][3],
            tabRes[2][0] + tabRes[2][2], tabRes[2][1] + tabRes[2][3],
            tabRes[2][0] + tabRes[2][1] + tabRes[2][2] + tabRes[2][3]});

        liste.add(new Object[]{niv4,
            tabNbDiv[3], tabRes[3][0], tabRes[3][1], tabRes[3][0] + tabRes[3][1],
            tabRes[3][2], tabRes[3][3], tabRes[3][2] + tabRes[3][3],
            tabRes[3][0] + tabRes[3][2], tabRes[3][1] + tabRes[3][3],
            tabRes[3][0] + tabRes[3][1] + tabRes[3][2] + tabRes[3][3]});

        liste.add(new Object[]{niv5,
            tabNbDiv[4], tabRes[4][0], tabRes[4][1], tabRes[4][0] + tabRes[4][1],
            tabRes[4][2], tabRes[4][3], tabRes[4][2] + tabRes[4][3],
            tabRes[4][0] + tabRes[4][2], tabRes[4][1] + tabRes[4][3],
            tabRes[4][0] + tabRes[4][1] + tabRes[4][2] + tabRes[4][3]});

        liste.add(new Object[]{niv6,
            tabNbDiv[5], tabRes[5][0], tabRes[5][1], tabRes[5][0] + tabRes[5][1],
            tabRes[5][2], tabRes[5][3], tabRes[5][2] + tabRes[5][3],
            tabRes[5][0] + tabRes[5][2], tabRes[5][1] + tabRes[5][3],
            tabRes[5][0] + tabRes[5][1] + tabRes[5][2] + tabRes[5][3]});

        liste.add(new Object[]{niv7,
            tabNbDiv[6], tabRes[6][0], tabRes[6][1], tabRes[6][0] + tabRes[6][1],
            tabRes[6][2], tabRes[6][3], tabRes[6][2] + tabRes[6][3],
            tabRes[6][0] + tabRes[6][2], tabRes[6][1] + tabRes[6][3],
            tabRes[6][0] + tabRes[6][1] + tabRes[6][2] + tabRes[6][3]});

        int nbGarconsNouv = 0;
        int nbFillesNouv = 0;
        int nbGarconsRed = 0;
        int nbFillesRed = 0;

        for (int i = 0; i < 7; i++) {
            nbGarconsNouv += tabRes[i][0];
            nbFillesNouv += tabRes[i][1];
            nbGarconsRed += tabRes[i][2];
            nbFillesRed += tabRes[i][3];
        }

        // The division count here is the size of listClasse, which equals the sum of tabNbDiv
        // because every class added one to it.
        liste.add(new Object[]{"TOTAL",
            listClasse.size(),
            nbGarconsNouv, nbFillesNouv, nbGarconsNouv + nbFillesNouv,
            nbGarconsRed, nbFillesRed, nbGarconsRed + nbFillesRed,
            nbGarconsNouv + nbGarconsRed, nbFillesNouv + nbFillesRed,
            nbGarconsNouv + nbFillesNouv + nbGarconsRed + nbFillesRed});

        return liste;
    }

    /**
     * On retourne la liste des effectifs par classe.
     *
     * @return une liste.
     */
    @Override
    public List<Object[]> getTabDesEffectifs_par_classe(String sous_syst) {

        // Unlike the other two tables, there is no Div column. Each row is labelled with the class
        // code and name joined by "/".
        List<Object[]> liste;
        liste = new ArrayList<>();

        liste.add(new Object[]{"Classe",
            "Nouv G", "Nouv F", "Nouv T",
            "Red G", "Red F", "Red T",
            "Total G", "Total F", "Totaux"});

        List<Classe> listClasse = new ArrayList<>();
        if (sous_syst.equalsIgnoreCase(SOUS_SYST_ALL)) {
            listClasse = serCla.listeDesClassesEntities();
        } else {
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_ANGLO)) {
                listClasse = serCla.listeDesClasses_du_sous_syst_Entities(
                    Sous_Systeme.anglophone.toString());
            }
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_FRANCO)) {
                listClasse = serCla.listeDesClasses_du_sous_syst_Entities(
                    Sous_Systeme.francophone.toString());
            }
        }

        for (Classe cla : listClasse) {

            // Each class gets a fresh grid so its counts do not mix with other classes. Only the
            // row for the class's level fills up, and the loop below reads that row out by summing
            // all seven rows.
            int[][] tabRes = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};

            tabRes = retourne_tab_res_effectifs(tabRes, cla.getCode());

            int nbGarconsNouv = 0;
            int nbFillesNouv = 0;
            int nbGarconsRed = 0;
            int nbFillesRed = 0;

            for (int i = 0; i < 7; i++) {
                nbGarconsNouv += tabRes[i][0];
                nbFillesNouv += tabRes[i][1];
                nbGarconsRed += tabRes[i][2];
                nbFillesRed += tabRes[i][3];
            }

            liste.add(new Object[]{cla.getCode() + "/" + cla.getNom(),
                nbGarconsNouv, nbFillesNouv, nbGarconsNouv + nbFillesNouv,
                nbGarconsRed, nbFillesRed, nbGarconsRed + nbFillesRed,
                nbGarconsNouv + nbGarconsRed, nbFillesNouv + nbFillesRed,
                nbGarconsNouv + nbFillesNouv + nbGarconsRed + nbFillesRed});

        }
        return liste;
    }

    /**
     * On retourne la liste des ages par niveau.
     *
     * @return une liste.
     */
    @Override
    public List<Object[]> getTabDesAges(int annee_en_cours, String sous_syst) {

        List<Object[]> liste;
        liste = new ArrayList<>();

        // There are 15 rows: row 0 marks a negative age, rows 1 to 13 are age bands, and row 14
        // holds the column totals. There are 24 columns: three per level (boys, girls, total) for
        // the seven levels, and then boys, girls and total over all levels.
        final int szLig = 15;
        final int szCol = 24;
        int[][] tabRes = new int[szLig][szCol];

        for (int i = 0; i < szLig; i++) {
            for (int j = 0; j < szCol; j++) {
                tabRes[i][j] = 0;
            }
        }

        // Every student is loaded, and the loop below keeps only those whose class code is in
        // list_code_cla.
        List<Eleve> listElev = serElv.listeDesElevesEntities();

        // Si un sous-syst a été spécifié, 
        // on ne considère que les classes de ce sous-syst.
        // on appelle ici:
        //1- la méthode pour lister tous les élèves
        //2- la méthode pour lister les codes de toutes les classes du sous_syst
        //3- le for suivant qui assure la selection.
        List<String> list_code_cla = new ArrayList<>();
        if (sous_syst.equalsIgnoreCase(SOUS_SYST_ALL)) {
            list_code_cla = serCla.listeDesCodesClasses();
        } else {
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_ANGLO)) {
                list_code_cla = serCla.listeDesCodesClasses_du_sous_syst_Entities(
                    Sous_Systeme.anglophone.toString());
            }
            if (sous_syst.equalsIgnoreCase(SOUS_SYST_FRANCO)) {
                list_code_cla = serCla.listeDesCodesClasses_du_sous_syst_Entities(
                    Sous_Systeme.francophone.toString());
            }
        }

        for (Eleve el : listElev) {
            String codeCla = el.getClasse_code();
            if (list_code_cla.contains(codeCla)) {
                // The class is looked up once per student to get its level, which picks the group
                // of columns.
                Classe cla = serCla.findClasse(codeCla);
                int niv = cla.getNiveau();

                boolean sexM = serElv.isAMale(el);
                // A negative age, from a negative value of getAn or one above annee_en_cours,
                // makes agir set the marker cell instead of counting the student.
                int age = calcule_age(annee_en_cours, el.getAn());

                tabRes = agir(tabRes, niv, sexM, age);
            }
        }

        // The totals must be computed after every student has been counted, because calcule
        // overwrites the total columns and the last row.
        tabRes = calcule(tabRes);

        for (int i = 0; i < szLig; i++) {
            Object[] tabObj = new Object[szCol];
            for (int j = 0; j < szCol; j++) {
                int v = tabRes[i][j];
                tabObj[j] = v;
                // Zero cells become empty strings, so the table shows blanks rather than zeros.
                if (v == 0) {
                    tabObj[j] = "";
                }
            }
            liste.add(tabObj);
        }
        return liste;
    }

    private int[][] retourne_tab_res_effectifs(int[][] tabRes, String code_cla) {
        // The class is read once for its level, and every student of that class is counted in that
        // level's row with sex and repeat status.
        Classe cla = serCla.findClasse(code_cla);
        List<Eleve> listElev = serElv.listeDesElevesEntities_d_une_classe(code_cla);
        for (Eleve el : listElev) {
            int niv = cla.getNiveau();
            boolean sexM = serElv.isAMale(el);
            boolean red = el.isRedoub();
            tabRes = agir(tabRes, niv, sexM, red);
        }

        return tabRes;
    }

    private int[][] agir(int[][] tabRes, int niv, boolean sexM, boolean red) {
        //niveau
        int x = niv - 1;
        //sexe et redoublement.
        int y = 0;
        // The four conditions are mutually exclusive, so exactly one column is chosen. For
        // example, level 3, a girl and a repeater gives tabRes[2][3]++.
        if (!red && sexM) {
            y = 0;
        }
        if (!red && !sexM) {
            y = 1;
        }
        if (red && sexM) {
            y = 2;
        }
        if (red && !sexM) {
            y = 3;
        }

        tabRes[x][y]++;

        return tabRes;
    }

    private int[][] agir(int[][] tabRes, int niv, boolean sexM, int age) {
        //erreur
        if (age < 0) {
            // A negative age sets the marker to 1 rather than adding to it, so several invalid
            // students still leave 1. The student is not counted in any age band.
            tabRes[0][0] = 1;
            return tabRes;
        }

        //niveau
        int y = 3 * (niv - 1);
        //sexe
        if (!sexM) {
            y++;
        }

        // Ages up to 10 fall into row 1, each age from 11 to 21 gets its own row from 2 to 12, and
        // 22 and above share row 13. For example, a 14-year-old girl at level 2 increments
        // tabRes[5][4].
        int a = 1;
        if (age == 11) {
            a = 2;
        }
        if (age == 12) {
            a = 3;
        }
        if (age == 13) {
            a = 4;
        }
        if (age == 14) {
            a = 5;
        }
        if (age == 15) {
            a = 6;
        }
        if (age == 16) {
            a = 7;
        }
        if (age == 17) {
            a = 8;
        }
        if (age == 18) {
            a = 9;
        }
        if (age == 19) {
            a = 10;
        }
        if (age == 20) {
            a = 11;
        }
        if (age == 21) {
            a = 12;
        }
        if (age >= 22) {
            a = 13;
        }

        tabRes[a][y]++;

        return tabRes;
    }

    private int[][] calcule(int[][] tabRes) {

        // The last row is taken to be the totals row, and every row above it, the marker row
        // included, is summed into it.
        int nbLig = tabRes.length;

        //On fait les totaux des effectifs
        for (int i = 0; i < nbLig - 1; i++) {
            int somG = 0;
            int somF = 0;
            int somT = 0;

            for (int j = 0; j < 7; j++) {
                // The fixed bounds of 7 levels and 24 columns assume the layout built in
                // getTabDesAges.
                tabRes[i][j * 3 + 2] = tabRes[i][j * 3 + 0] + tabRes[i][j * 3 + 1];
                somG += tabRes[i][j * 3 + 0];
                somF += tabRes[i][j * 3 + 1];
                somT += tabRes[i][j * 3 + 2];
            }

            tabRes[i][21] = somG;
            tabRes[i][22] = somF;
            tabRes[i][23] = somT;
        }

        //On fait les totaux des classes d'age
        for (int j = 0; j < 24; j++) {
            int som = 0;
            for (int i = 0; i < nbLig - 1; i++) {
                som += tabRes[i][j];
            }
            tabRes[nbLig - 1][j] = som;
        }

        return tabRes;
    }

    /**
     * A negative value of an is passed through unchanged so that agir sees a negative age.
     * Otherwise the age is annee_en_cours minus an.
     */
    private int calcule_age(int annee_en_cours, int an) {
        if (an < 0) {
            return an;
        }
        return annee_en_cours - an;
    }

    @Override
    public String get_langue_soft() {
        try {
            // Both a null result and an SQLException give the default software language, so this
            // method does not return null for either case.
            String lg = etablissementDAO.get_langue_soft();
            if (lg != null) {
                return lg;
            } else {
                return Langue.LANGUE_SOFT_DEFAULT;
            }
        } catch (SQLException ex) {
            return Langue.LANGUE_SOFT_DEFAULT;
        }
    }

    @Override
    public void set_langue_soft(String langue) {
        try {
            // An SQLException is swallowed silently, with no log entry and no dialog.
            etablissementDAO.set_langue_soft(langue);
        } catch (SQLException ex) {
        }
    }
}
