/*
 * Turns a period's stored averages and ranks into three result tables: per class, per level and
 * per cycle. actualiseStat copies the service's parallel lists into the static resultats map.
 * calcule then walks every class and its students, feeds each average into a Bilan for the class,
 * its cycle and its level, and stores the three MaTableModels in modeles. Both maps are static and
 * keyed by period, so results persist until an actualise call replaces them. getResultatEleve
 * needs the period loaded first, and the getters return null until the models are computed.
 */
package norridor.c1_entities.Stats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import outilsewane.gui.MaTableModel;

import norridor.c1_entities.Classe;
import norridor.c1_entities.Eleve;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;

/**
 * Results of a period per class, per level and per cycle, computed from the averages stored by
 * the calculation (<PER>_moyennesRangsDesEleves). Everything is kept per period: "initialise"
 * computes only what is not kept yet, "actualise" reads the stored averages again.
 */
public class StatistiquesGenerales {

    static ServiceClasse serviceClasse = new ServiceClasseImpl();
    static ServiceEleve serviceEleve = new ServiceEleveImpl();

    /** Per period: matricule -> {average, rank} as stored ("" for a student left unranked). */
    private static final Map<Integer, Map<String, String[]>> resultats = new HashMap<>();
    /** Per period: the models per class, per cycle and per level. */
    private static final Map<Integer, MaTableModel[]> modeles = new HashMap<>();

    private static final String[] COLONNES = {"Eff G", "Eff F", "Eff T", "Cl G", "Cl F", "Cl T",
        "Adm G", "Adm F", "Adm T", "%R G", "%R F", "%R T", "Moy G", "Moy F", "Moy Gén", "Moy 1er", "Moy Der", "Ecart type"};

    /**
     * Loads a period only once. Later calls keep the cached values, even if the stored averages
     * have changed, until actualiseStat runs.
     */
    public static void initialiseStat(int periodeInt) {
        if (!resultats.containsKey(periodeInt)) {
            actualiseStat(periodeInt);
        }
    }

    public static void actualiseStat(int periodeInt) {
        // The three lists are read by position as parallel columns, so they must have equal length
        // and the same student order. If a matricule appears twice, its last pair wins.
        Object[] tab = serviceClasse.retourneListeParalleleResultatsMatriMoyRg(periodeInt);
        List<String> listeMatri = (List<String>) tab[0];
        List<String> listeMoyennes = (List<String>) tab[1];
        List<String> listeRangs = (List<String>) tab[2];
        Map<String, String[]> res = new HashMap<>();
        for (int i = 0; i < listeMatri.size(); i++) {
            res.put(listeMatri.get(i), new String[]{listeMoyennes.get(i), listeRangs.get(i)});
        }
        resultats.put(periodeInt, res);
    }

    /** {average, rank} of the student, both "" when he has none for the period (initialised). */
    public static String[] getResultatEleve(int periodeInt, String matricule) {
        // Throws NullPointerException if the period was never loaded, because get then returns
        // null for the map; call initialiseStat first.
        String[] res = resultats.get(periodeInt).get(matricule);
        // An average that does not parse counts as no result: {"abs", "3"} gives {"", ""}, while
        // {"12.5", null} gives {"12.5", ""}.
        if (res == null || moyenne(res[0]) == null) {
            return new String[]{"", ""};
        }
        return new String[]{res[0], res[1] == null ? "" : res[1]};
    }

    private static Float moyenne(String moy) {
        try {
            // Float.valueOf trims surrounding spaces but rejects a comma as decimal separator, so
            // "12,5" is treated as no average, just like null.
            return Float.valueOf(moy);
        } catch (NullPointerException | NumberFormatException exc) {
            return null;
        }
    }

    /**
     * The three initialise methods all run the same computation, as do the three actualise ones,
     * because calcule builds the class, cycle and level models together.
     */
    public static void initialiseResultParClasse(int periodeInt) {
        initialiseResultats(periodeInt);
    }

    public static void initialiseResultParCycle(int periodeInt) {
        initialiseResultats(periodeInt);
    }

    public static void initialiseResultParNiveau(int periodeInt) {
        initialiseResultats(periodeInt);
    }

    public static void actualiseResultParClasse(int periodeInt) {
        actualiseResultats(periodeInt);
    }

    public static void actualiseResultParCycle(int periodeInt) {
        actualiseResultats(periodeInt);
    }

    public static void actualiseResultParNiveau(int periodeInt) {
        actualiseResultats(periodeInt);
    }

    /**
     * One row per class, in the order of ServiceClasse.listeDesCodesClasses, 19 columns: the class,
     * then COLONNES. A class without any ranked student keeps its counts and empty results.
     */
    public static MaTableModel getResultParClasse(int periodeInt) {
        return modeles.containsKey(periodeInt) ? modeles.get(periodeInt)[0] : null;
    }

    /** The same columns per cycle (levels 1 to 4, then above), only cycles with ranked students. */
    public static MaTableModel getResultParCycle(int periodeInt) {
        return modeles.containsKey(periodeInt) ? modeles.get(periodeInt)[1] : null;
    }

    /** The same columns per level, only levels with ranked students. */
    public static MaTableModel getResultParNiveau(int periodeInt) {
        return modeles.containsKey(periodeInt) ? modeles.get(periodeInt)[2] : null;
    }

    private static void initialiseResultats(int periodeInt) {
        if (!modeles.containsKey(periodeInt)) {
            initialiseStat(periodeInt);
            calcule(periodeInt);
        }
    }

    private static void actualiseResultats(int periodeInt) {
        // Reloads before computing, so both the models and getResultatEleve reflect the averages
        // as they are stored now.
        actualiseStat(periodeInt);
        calcule(periodeInt);
    }

    private static void calcule(int periodeInt) {
        Map<String, String[]> res = resultats.get(periodeInt);
        List<Object[]> lClasses = entete("Classe");
        List<Object[]> lCycles = entete("Cycle");
        List<Object[]> lNiveaux = entete("Niveau");
        // TreeMap keeps its keys in ascending order, so cycle 1 comes before cycle 2 and levels
        // appear in numeric order in their tables.
        Map<Integer, Bilan> cycles = new TreeMap<>();
        Map<Integer, Bilan> niveaux = new TreeMap<>();
        for (Classe cla : serviceClasse.listeDesClassesEntities()) {
            Bilan bCla = new Bilan(cla.getCode());
            // Niveaux 1 a 4 : premier cycle, au-dela : second cycle
            int cyc = cla.getNiveau() <= 4 ? 1 : 2;
            Bilan bCyc = cycles.computeIfAbsent(cyc, c -> new Bilan(c == 1 ? "1er cycle" : "2nd cycle"));
            Bilan bNiv = niveaux.computeIfAbsent(cla.getNiveau(), n -> new Bilan("Niveau " + n));
            for (Eleve elv : serviceEleve.listeDesElevesEntities_d_une_classe(cla.getCode())) {
                // Any student not reported as male is counted at index 1, in the girls' columns.
                int sx = serviceEleve.isAMale(elv) ? 0 : 1;
                String[] r = res.get(elv.getMatricule());
                // A student missing from the stored results, or with an average that does not
                // parse, still counts in the enrolment but not among the ranked.
                Float moy = r == null ? null : moyenne(r[0]);
                bCla.ajoute(sx, moy);
                bCyc.ajoute(sx, moy);
                bNiv.ajoute(sx, moy);
            }
            lClasses.add(bCla.ligne());
        }
        for (Bilan b : cycles.values()) {
            if (b.cl[0] + b.cl[1] > 0) {
                lCycles.add(b.ligne());
            }
        }
        for (Bilan b : niveaux.values()) {
            if (b.cl[0] + b.cl[1] > 0) {
                lNiveaux.add(b.ligne());
            }
        }
        modeles.put(periodeInt, new MaTableModel[]{new MaTableModel(lClasses), new MaTableModel(lCycles), new MaTableModel(lNiveaux)});
    }

    /**
     * The header goes in as the first row of the list: the given label followed by the 18
     * COLONNES, 19 cells in all.
     */
    private static List<Object[]> entete(String premiere) {
        List<Object[]> liste = new ArrayList<>();
        Object[] ent = new Object[COLONNES.length + 1];
        ent[0] = premiere;
        System.arraycopy(COLONNES, 0, ent, 1, COLONNES.length);
        liste.add(ent);
        return liste;
    }

    private static String deux(double v) {
        // Locale.ROOT forces a dot as decimal separator whatever the machine's locale; for
        // example, 200/3 prints "66.67".
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Counts of one class, level or cycle; index 0 boys, 1 girls. A null average = not ranked. */
    private static class Bilan {
        String libelle;
        int[] eff = new int[2], cl = new int[2], adm = new int[2];
        double[] som = new double[2];
        double somCarres = 0;
        /**
         * These start values are replaced by the first real average. They are printed only when at
         * least one student is ranked, so they never appear.
         */
        float max = -1, min = 100;

        Bilan(String libelle) {
            this.libelle = libelle;
        }

        void ajoute(int sx, Float moy) {
            eff[sx]++;
            if (moy == null) {
                return;
            }
            cl[sx]++;
            // An average of exactly 10 counts as admitted.
            if (moy >= 10) {
                adm[sx]++;
            }
            som[sx] += moy;
            // The sum of squares and the extremes are kept for both sexes together, so only the
            // overall columns use them.
            somCarres += moy * moy;
            max = Math.max(max, moy);
            min = Math.min(min, moy);
        }

        Object[] ligne() {
            Object[] l = new Object[COLONNES.length + 1];
            Arrays.fill(l, "");
            l[0] = libelle;
            int clT = cl[0] + cl[1];
            l[3] = "" + (eff[0] + eff[1]);
            for (int s = 0; s < 2; s++) {
                l[1 + s] = "" + eff[s];
                // The ranked and admitted counts per sex are shown as soon as anyone is ranked,
                // even when that sex has 0.
                if (clT > 0) {
                    l[4 + s] = "" + cl[s];
                    l[7 + s] = "" + adm[s];
                }
                // The rate and average per sex need at least one ranked student of that sex, which
                // avoids a division by zero.
                if (cl[s] > 0) {
                    l[10 + s] = deux(adm[s] * 100.0 / cl[s]);
                    l[13 + s] = deux(som[s] / cl[s]);
                }
            }
            if (clT > 0) {
                double moy = (som[0] + som[1]) / clT;
                l[6] = "" + clT;
                l[9] = "" + (adm[0] + adm[1]);
                l[12] = deux((adm[0] + adm[1]) * 100.0 / clT);
                l[15] = deux(moy);
                l[16] = deux(max);
                l[17] = deux(min);
                // Population standard deviation: the square root of the mean of squares minus the
                // squared mean, with the max against 0 keeping a tiny negative rounding result
                // from giving NaN. Example: a boy at 8 and a girl at 12 give a mean of 10 and (64
                // + 144) / 2 − 100 = 4, so "2.00". The same pair gives a pass rate of "50.00", a
                // highest average of "12.00" and a lowest of "8.00".
                l[18] = deux(Math.sqrt(Math.max(0, somCarres / clT - moy * moy)));
            }
            return l;
        }
    }
}
