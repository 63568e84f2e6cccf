/*
 * Loads, in the constructor, everything the bulletins and the class council read about one class,
 * so that printing then works from memory. The constructor sets the class name and the boy and
 * girl counts. chargeLesMatieres then builds the subject vectors, the group table and the teacher
 * map. chargeUnePeriode fills one dictionary per sequence, per trimester and for the year, and
 * chargeLesDecisions reads the council decisions; both need listeEleves first, because their
 * default keys and the decision lists come from it. The accessors only look up these dictionaries
 * and maps, except renvoieDisciplineString, which queries on each call. chargeLesCompetences and
 * chargeLesDecisions can be called again later, to fill the competences or to realign the
 * decisions with a reordered listeEleves.
 */
package norridor.c3_servicesBULLETINS;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.messages.MML_for_Bulletin;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Competence;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c2_dao.ClasseDAO;
import norridor.c2_dao.EleveDAO;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceMatiere;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_services.impl.Services_competences;

/**
 * Everything the bulletins and the class council need about one class, read once from the
 * database: students, subjects, teachers, marks and the results stored by ServiceDeCalculImpl.
 * The dictionaries use the keys of ServiceDeCalculImpl: "mle/mat" note, "mle/mat/R" subject rank,
 * "MIN/mat", "MAX/mat", "M/mat", "mle/M" and "mle/G1/M".."mle/G3/M" averages (-1 = not ranked),
 * "mle/R" and "mle/Gn/R" ranks ("" = not ranked), "MG", "TR", "MP", "MD" class results. Every
 * student of the class has its average and rank keys in every period.
 */
public class ClasseForBulletin {

    EleveDAO eleveDAO = new EleveDAOImpl();
    ClasseDAO classeDAO = new ClasseDAOImpl();
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceMatiere serviceMatiere = new ServiceMatiereImpl();
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();

    public String codeClasse;
    public String nom = "";
    /**
     * Eleve objects in the order of ServiceEleve.listeDesElevesEntities_d_une_classe (name order).
     * The bulletins may replace it by a list in merit order.
     */
    public Vector listeEleves;
    /**
     * Counted once in the constructor with isAMale; any student not recognised as male counts as a
     * girl, so nbGar + nbFil equals the number of students read at construction.
     */
    public int nbGar = 0, nbFil = 0;
    public int nbreDeMatieres = 0;
    /**
     * Parallel vectors of the subjects attributed to the class: code (String), group (Integer),
     * coefficient (Float).
     */
    public Vector listeMatieres = new Vector();
    public Vector listeGrpe = new Vector();
    public Vector listeCoeff = new Vector();
    /**
     * One entry per group, in ascending group order: {List<String> codes, List<String> names or
     * abbreviations, List<Float> coefficients, List<String> teachers with details,
     * List<List<Competence>> competences}. The competence lists stay empty until
     * chargeLesCompetences is called with a trimester.
     */
    public List<Object[]> liste_mat_coef_grpe_all_for_bull_NEW = new ArrayList<>();
    public String nom_prof_princ_details_NEW = "";
    /**
     * Decisions parallel to listeEleves, rebuilt by chargeLesDecisions. TRIM3 shares ANN.
     */
    public List<String> listeDecicionsConseilTRIM1, listeDecicionsConseilTRIM2, listeDecicionsConseilANN;

    /**
     * dicoSeq[p] holds period p+1 (sequences 1..6), dicoTrim[p] holds period p+7 (trimesters 7..9)
     * and dicoAnn holds period 0; getDico maps a period number onto them.
     */
    public Hashtable[] dicoSeq = new Hashtable[6];
    public Hashtable[] dicoTrim = new Hashtable[3];
    public Hashtable dicoAnn;

    // Decisions by matricule: [0] TRIM1, [1] TRIM2, [2] ANN
    private Hashtable<String, String[]> decisionsParMatricule = new Hashtable<>();
    /**
     * Teacher of each subject code with details, filled by chargeLesMatieres and read by
     * renvoieEnsgDeLaMatiereWithDetails; "" when nobody is found.
     */
    private Hashtable<String, String> ensgParMatiere = new Hashtable<>();

    public ClasseForBulletin(String codeClasse) {
        this.codeClasse = codeClasse;
        try {
            // An unknown class or a failed lookup leaves nom as "" and construction goes on.
            Classe cla = classeDAO.findClasse(codeClasse);
            if (cla != null) {
                nom = cla.getNom();
            }
        } catch (SQLException ex) {
        }

        // Copied into a new Vector, which the bulletins may replace or reorder without changing
        // what the service returned.
        listeEleves = new Vector(serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse));
        for (Object o : listeEleves) {
            if (serviceEleve.isAMale((Eleve) o)) {
                nbGar++;
            } else {
                nbFil++;
            }
        }

        chargeLesMatieres();
        try {
            nom_prof_princ_details_NEW = avecDetails(classeDAO.getProfPrinc(codeClasse));
        } catch (SQLException ex) {
        }

        // The index is shifted to the period code: dicoSeq[0] reads period 1 and dicoTrim[2] reads
        // period 9.
        for (int p = 0; p < 6; p++) {
            dicoSeq[p] = chargeUnePeriode(p + 1);
        }
        for (int p = 0; p < 3; p++) {
            dicoTrim[p] = chargeUnePeriode(p + 7);
        }
        dicoAnn = chargeUnePeriode(0);

        // Run last, so the three decision lists are parallel to listeEleves as it stands after
        // construction.
        chargeLesDecisions();
    }

    private void chargeLesMatieres() {
        List<MatiereAttribuee> listAttr = new ArrayList<>();
        try {
            listAttr = classeDAO.listeDesMatieresAttribuees(codeClasse);
        } catch (SQLException ex) {
        }
        // groups in ascending order, subjects in attribution order within a group
        TreeMap<Integer, Object[]> groupes = new TreeMap<>();
        for (MatiereAttribuee ma : listAttr) {
            String mat = ma.getCodeMatiere();
            listeMatieres.add(mat);
            listeGrpe.add(ma.getGroupe());
            listeCoeff.add(ma.getCoefficient());
            String ensg = "";
            try {
                // Teacher details are fetched once per attribution. A subject attributed twice
                // appears twice in the vectors and the group lists, and ensgParMatiere keeps the
                // last teacher.
                ensg = avecDetails(classeDAO.getCeluiQuiEnseigne(codeClasse, mat));
            } catch (SQLException ex) {
            }
            ensgParMatiere.put(mat, ensg);

            Object[] grp = groupes.get(ma.getGroupe());
            if (grp == null) {
                grp = new Object[]{new ArrayList<String>(), new ArrayList<String>(), new ArrayList<Float>(),
                    new ArrayList<String>(), new ArrayList<List<Competence>>()};
                groupes.put(ma.getGroupe(), grp);
            }
            ((List<String>) grp[0]).add(mat);
            ((List<String>) grp[1]).add(serviceMatiere.renvoieNomMatiereOuAbreviation(mat));
            ((List<Float>) grp[2]).add(ma.getCoefficient());
            ((List<String>) grp[3]).add(ensg);
            ((List<List<Competence>>) grp[4]).add(new ArrayList<Competence>());
        }
        nbreDeMatieres = listeMatieres.size();
        // values() follows ascending key order, which gives the group order of the bulletin grid.
        liste_mat_coef_grpe_all_for_bull_NEW.addAll(groupes.values());
    }

    /**
     * Fills the competence lists of liste_mat_coef_grpe_all_for_bull_NEW for the trimester of
     * periodeInt (7, 8, 9), as BulletinEleve_NEW reads them for APC trimester bulletins. Any other
     * period empties them.
     */
    public void chargeLesCompetences(int periodeInt) {
        Services_competences serv_comp = new Services_competences();
        for (Object[] grp : liste_mat_coef_grpe_all_for_bull_NEW) {
            List<String> codes = (List<String>) grp[0];
            List<List<Competence>> comps = (List<List<Competence>>) grp[4];
            for (int i = 0; i < codes.size(); i++) {
                // Subtracting 6 turns trimester periods into trimester numbers for
                // Services_competences: period 8 asks for trimester 2.
                if (periodeInt >= 7 && periodeInt <= 9) {
                    comps.set(i, serv_comp.get_les_competences(periodeInt - 6, codeClasse, codes.get(i)));
                } else {
                    comps.set(i, new ArrayList<Competence>());
                }
            }
        }
    }

    private String avecDetails(String matricule) {
        // A null or blank matricule returns "" without calling the personnel service.
        if (matricule == null || matricule.trim().equals("")) {
            return "";
        }
        String st = servicePersonnel.findPersonnelWithDetails(matricule);
        return st == null ? "" : st;
    }

    /**
     * Reads the marks and the stored results of one period (1..6, 7..9, 0) of the class.
     */
    private Hashtable chargeUnePeriode(int per) {
        // PER is used both inside table names and as the value of the periode column in the shared
        // tables.
        String PER = MesDiversesFonctions.retournePeriodeString(per);
        Hashtable dico = new Hashtable();

        // not ranked by default, as the calculation stores it
        for (Object o : listeEleves) {
            String mle = ((Eleve) o).getMatricule();
            dico.put(mle + "/M", -1F);
            dico.put(mle + "/R", "");
            for (int g = 1; g <= 3; g++) {
                dico.put(mle + "/G" + g + "/M", -1F);
                dico.put(mle + "/G" + g + "/R", "");
            }
        }

        String t = "notesDesEleves" + PER;
        // The join with listeDesEleves keeps only students of this class. A note that does not
        // parse as a float is left out, so renvoieNoteFloat later gives -1 for it.
        for (String[] r : lire("SELECT " + t + ".matriculeEleve, " + t + ".codeMatiere, " + t + ".laNote FROM " + t
                + ", listeDesEleves WHERE listeDesEleves.matricule = " + t + ".matriculeEleve AND listeDesEleves.codeClasse = ?", codeClasse)) {
            Float f = enFloat(r[2]);
            if (f != null) {
                dico.put(r[0] + "/" + r[1], f);
            }
        }

        t = PER + "_moyennesRangsDesEleves";
        for (String[] r : lire("SELECT " + t + ".matriculeEleve, moyenne, rang, moyG1, rangG1, moyG2, rangG2, moyG3, rangG3 FROM " + t
                + ", listeDesEleves WHERE listeDesEleves.matricule = " + t + ".matriculeEleve AND listeDesEleves.codeClasse = ?", codeClasse)) {
            String mle = r[0];
            metMoyenneRang(dico, mle + "/", r[1], r[2]);
            for (int g = 1; g <= 3; g++) {
                // After the matricule, the columns come in pairs: r[1], r[2] for the general
                // average and rank, then r[2g+1], r[2g+2] for group g, e.g. group 2 reads r[5]
                // moyG2 and r[6] rangG2.
                metMoyenneRang(dico, mle + "/G" + g + "/", r[2 * g + 1], r[2 * g + 2]);
            }
        }

        for (String[] r : lire("SELECT matriculeEleve, codeMatiere, rang FROM " + PER + "_rangDesElevesParMatiere WHERE codeClasse = ?", codeClasse)) {
            // A null rank is stored as "", the same value as an unranked student.
            dico.put(r[0] + "/" + r[1] + "/R", r[2] == null ? "" : r[2]);
        }

        // ordered by numero_auto so that the latest row wins
        for (String[] r : lire("SELECT codeMatiere, noteMin, noteMax, moyenne FROM notesMinMaxGenParMat WHERE periode = ? AND codeClasse = ? ORDER BY numero_auto", PER, codeClasse)) {
            String mat = r[0];
            metFloat(dico, "MIN/" + mat, r[1]);
            metFloat(dico, "MAX/" + mat, r[2]);
            metFloat(dico, "M/" + mat, r[3]);
        }

        // The class results follow the same latest-row-wins order; a missing or non-numeric value
        // leaves its key absent.
        for (String[] r : lire("SELECT moyenne, tauxReussite, moyennePremier, moyenneDernier FROM calculNotesDesClasses WHERE periode = ? AND codeClasse = ? ORDER BY numero_auto", PER, codeClasse)) {
            metFloat(dico, "MG", r[0]);
            metFloat(dico, "TR", r[1]);
            metFloat(dico, "MP", r[2]);
            metFloat(dico, "MD", r[3]);
        }
        return dico;
    }

    // An empty average (not ranked) keeps -1 and an empty rank.
    private void metMoyenneRang(Hashtable dico, String prefixe, String moy, String rang) {
        Float f = enFloat(moy);
        if (f != null) {
            dico.put(prefixe + "M", f);
            dico.put(prefixe + "R", rang == null ? "" : rang);
        }
    }

    private void metFloat(Hashtable dico, String cle, String val) {
        Float f = enFloat(val);
        if (f != null) {
            dico.put(cle, f);
        }
    }

    /**
     * Trimming lets padded text such as " 12.5" parse. Null or non-numeric text gives null, which
     * every caller treats as no value.
     */
    private Float enFloat(String st) {
        try {
            return Float.parseFloat(st.trim());
        } catch (NumberFormatException | NullPointerException exc) {
            return null;
        }
    }

    /**
     * Runs a query whose values are all text parameters and returns its rows as strings.
     */
    private List<String[]> lire(String requete, String... params) {
        List<String[]> rows = new ArrayList<>();
        try {
            // Uses the shared connection MaConnexion.conn. The params bind in order to the ?
            // markers, e.g. PER, then codeClasse for the shared period tables.
            PreparedStatement pst = MaConnexion.conn.prepareStatement(requete);
            for (int i = 0; i < params.length; i++) {
                pst.setString(i + 1, params[i]);
            }
            ResultSet rs = pst.executeQuery();
            // The row width comes from the result metadata, so one helper serves the three-, four-
            // and nine-column queries.
            int nbCol = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] r = new String[nbCol];
                for (int i = 0; i < nbCol; i++) {
                    r[i] = rs.getString(i + 1);
                }
                rows.add(r);
            }
            rs.close();
            pst.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rows;
    }

    /**
     * 1..6 sequences, 7..9 trimesters, anything else the year.
     */
    public Hashtable getDico(int per) {
        // getDico(9) gives dicoTrim[2]; 0, 10 or a negative number all give dicoAnn.
        if (per >= 1 && per <= 6) {
            return dicoSeq[per - 1];
        }
        if (per >= 7 && per <= 9) {
            return dicoTrim[per - 7];
        }
        return dicoAnn;
    }

    /**
     * Reads the council decisions of the students of listeEleves, in its current order.
     */
    public void chargeLesDecisions() {
        listeDecicionsConseilTRIM1 = new ArrayList<>();
        listeDecicionsConseilTRIM2 = new ArrayList<>();
        listeDecicionsConseilANN = new ArrayList<>();
        // Periods 7 and 8 are trimesters 1 and 2, and 0 is the year; trimester 3 has no entry of
        // its own and is served from the year in retourneLaDecisionConseil.
        int[] periodes = {7, 8, 0};
        for (Object o : listeEleves) {
            String mle = ((Eleve) o).getMatricule();
            String[] dec = new String[3];
            for (int k = 0; k < 3; k++) {
                try {
                    // A failed read leaves dec[k] null, and the next step turns it into "".
                    dec[k] = eleveDAO.getDecisionConseil(periodes[k], mle);
                } catch (SQLException ex) {
                }
                if (dec[k] == null) {
                    dec[k] = "";
                }
            }
            // The map is keyed by matricule, so retourneLaDecisionConseil does not depend on list
            // order; a matricule listed twice keeps its later array.
            decisionsParMatricule.put(mle, dec);
            listeDecicionsConseilTRIM1.add(dec[0]);
            listeDecicionsConseilTRIM2.add(dec[1]);
            listeDecicionsConseilANN.add(dec[2]);
        }
    }

    /**
     * The decision of the council for the student: 7 TRIM1, 8 TRIM2, 9 and 0 ANN; "" otherwise.
     */
    public String retourneLaDecisionConseil(int per, Eleve elev) {
        // A student who was not in listeEleves at the last chargeLesDecisions gets "".
        String[] dec = decisionsParMatricule.get(elev.getMatricule());
        if (dec == null) {
            return "";
        }
        if (per == 7) {
            return dec[0];
        }
        if (per == 8) {
            return dec[1];
        }
        if (per == 9 || per == 0) {
            return dec[2];
        }
        return "";
    }

    /**
     * The note as printed (e.g. "09.50"), "" when there is none.
     */
    public String renvoieNoteString(String mle, String mat, int per) {
        Object not = getDico(per).get(mle + "/" + mat);
        // The stored Float is first turned into its text, e.g. 9.5 into "9.5", which noteSur4 then
        // formats.
        return not == null ? "" : MesDiversesFonctions.noteSur4("" + not);
    }

    /**
     * The note, -1 when there is none.
     */
    public float renvoieNoteFloat(String mle, String mat, int per) {
        Object not = getDico(per).get(mle + "/" + mat);
        // -1 is the same no-mark value as an unranked average, and the appreciation and grade
        // helpers turn it into "".
        return not == null ? -1 : (Float) not;
    }

    /**
     * [0] AB raw hours, [1] AJ justified hours, [2] AV and [3] BL conduct marks, [4] CO consigne
     * hours, [5] EX exclusion days, [6] AN unjustified hours. All "" when nothing was entered.
     */
    public String[] renvoieDisciplineString(String mle, int per) {
        String[] tab = {"", "", "", "", "", "", ""};
        try {
            // Read from the database on every call, unlike the marks; the period is passed as
            // text. An SQL error leaves all seven entries "".
            DisciplineEleve disc = eleveDAO.retournerUneDiscipline("" + per, mle);
            tab[0] = disc.getNbreHrAbsBrute();
            tab[1] = disc.getNbreHrAbsJust();
            tab[4] = disc.getNbreHrConsigne();
            tab[5] = disc.getNbreJrExc();
            // AN is derived from AB and AJ, and the warning and blame marks depend on AN alone.
            tab[6] = MesDiversesFonctions.nbreHrAbsNonJust(tab[0], tab[1]);
            if (MesDiversesFonctions.avertDiscipline(tab[6])) {
                tab[2] = Messages.cocheDiscX;
            }
            if (MesDiversesFonctions.blameDiscipline(tab[6])) {
                tab[3] = Messages.cocheDiscX;
            }
        } catch (SQLException ex) {
        }
        return tab;
    }

    public String renvoieAbsNonJustString(String mle, int per) {
        // Runs the whole discipline read to return one of its seven values.
        return renvoieDisciplineString(mle, per)[6];
    }

    /**
     * Appreciation of the student's note in the subject, "" when there is no note.
     */
    public String apprecieEleve(boolean isAPC, MML_for_Bulletin mml, String mle, String mat, int per) {
        // A missing note comes back as -1, and both appreciation helpers return "" for it.
        float not = renvoieNoteFloat(mle, mat, per);
        if (isAPC) {
            return FonctionsDImpression.appreciation_APC(mml, not);
        }
        return FonctionsDImpression.appreciation_classique(mml, not);
    }

    public String apprecieEleve(MML_for_Bulletin mml, String mle, String mat, int per) {
        return apprecieEleve(false, mml, mle, mat, per);
    }

    /**
     * APC grade of the student's note in the subject, "" when there is no note.
     */
    public String cote_eleve(String mle, String mat, int per) {
        return FonctionsDImpression.cote_APC(renvoieNoteFloat(mle, mat, per));
    }

    public String renvoieEnsgDeLaMatiereWithDetails(String mat) {
        String ensg = ensgParMatiere.get(mat);
        return ensg == null ? "" : ensg;
    }

    public String renvoieProfPrincWithDetails() {
        return nom_prof_princ_details_NEW;
    }
}
