/*
 * Static helpers used while printing bulletins: one sizes the grid from the class's subject count,
 * and the others turn numbers into printed text or flags. renvoieTravail uses renvoieConduite for
 * its conduct check, and the two weak-subject layouts share matieresFaibles to split the starred
 * string. Every mark helper treats a negative value as no mark and returns "" or false for it.
 * Only retourneHauteurCellules reads the database.
 */
package norridor.c3_servicesBULLETINS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import norridor.c0_util.messages.MML_for_Bulletin;
import norridor.c2_dao.impl.ClasseDAOImpl;

/**
 * Small helpers shared by the bulletins and the class services: row height, totals, conduct and
 * work marks, weak subjects and appreciations.
 */
public class FonctionsDImpression {

    /**
     * Height of a subject row: 15, reduced (down to 10) when the subjects and the three group
     * rows would not fit in the 275 points the one-page bulletin leaves to the grid.
     */
    public static int retourneHauteurCellules(String codeClasse) {
        int nbMat = 0;
        try {
            nbMat = new ClasseDAOImpl().listeDesMatieresAttribuees(codeClasse).size();
        } catch (SQLException ex) {
        }
        // With 12 subjects, 275/15 = 18 is capped to 15; with 25, 275/28 = 9 is raised to 10. No
        // subjects, or a failed read, gives 275/3 capped to 15.
        return Math.max(10, Math.min(15, 275 / (nbMat + 3)));
    }

    /**
     * Points of a subject or a group, with two decimals: 37.5 gives "37.50".
     */
    public static String retourneLeTotal(float tot) {
        // Locale.US forces a dot as the decimal separator whatever the default locale is.
        return String.format(Locale.US, "%.2f", tot);
    }

    /**
     * Conduct from the unjustified hours AN: 2 for a blame (AN >= borneBlame), 1 for a warning
     * (AN >= borneAvert), 0 otherwise or when AN is not a number.
     */
    public static int renvoieConduite(String AN, int borneAvert, int borneBlame) {
        int an;
        try {
            // Whitespace is trimmed, but a decimal such as "3.5" is not an integer and gives 0.
            an = Integer.parseInt(AN.trim());
        } catch (NumberFormatException | NullPointerException exc) {
            return 0;
        }
        // Blame is tested first, so AN 12 with borneAvert 6 and borneBlame 10 gives 2, not 1.
        if (an >= borneBlame) {
            return 2;
        }
        if (an >= borneAvert) {
            return 1;
        }
        return 0;
    }

    /**
     * Work marks for an average: [0] honour roll refused (average reached but conduct at warning or
     * worse), [1] honour roll, [2] encouragement, [3] congratulations, [4] work warning, [5] work
     * blame. [1]..[3] are cumulative (a congratulated student also has [1] and [2]); [4] and [5]
     * exclude each other. All false for a negative average (not ranked).
     */
    public static boolean[] renvoieTravail(float moy, String AN, int borneAvertConduite, float blameTrav,
            float avertTrav, float TH, float ENC, float FEL) {
        boolean[] trv = new boolean[6];
        if (moy < 0) {
            return trv;
        }
        // Passing Integer.MAX_VALUE as the blame bound reduces the call to one test: any AN at or
        // above borneAvertConduite counts as bad conduct.
        boolean mauvaiseConduite = renvoieConduite(AN, borneAvertConduite, Integer.MAX_VALUE) >= 1;
        // With TH 12, ENC 14 and FEL 16, an average of 15 with good conduct sets [1] and [2] but
        // not [3]; with bad conduct it sets only [0].
        if (moy >= TH) {
            trv[0] = mauvaiseConduite;
            trv[1] = !mauvaiseConduite;
            trv[2] = !mauvaiseConduite && moy >= ENC;
            trv[3] = !mauvaiseConduite && moy >= FEL;
        }
        // Blame is decided first, so [4] is set only when [5] is not: with blameTrav 6 and
        // avertTrav 8, an average of 5 sets [5] and 7 sets [4].
        trv[5] = moy < blameTrav;
        trv[4] = !trv[5] && moy < avertTrav;
        return trv;
    }

    /**
     * Weak subjects ("MATHS*PHYS*", the form the bulletins build) as a list "MATHS, PHYS".
     */
    private static List<String> matieresFaibles(String matFaibles) {
        List<String> liste = new ArrayList<>();
        if (matFaibles != null) {
            // Splitting on "*" drops the trailing separator, and blank pieces are skipped after
            // trimming: "MATHS* *PHYS*" gives MATHS and PHYS.
            StringTokenizer stk = new StringTokenizer(matFaibles, "*");
            while (stk.hasMoreTokens()) {
                String mat = stk.nextToken().trim();
                if (!mat.equals("")) {
                    liste.add(mat);
                }
            }
        }
        return liste;
    }

    /**
     * Weak subjects spread over the three lines of the old bulletin: the first line (after the
     * label) holds about 15 characters, the two others about 30. What does not fit is cut.
     * nbMat (subjects of the class) is not needed for this layout.
     */
    public static String[] renvoieUnEffortSimpozEnTout(String matFaibles, int nbMat) {
        String[] lignes = {"", "", ""};
        int[] longueurs = {15, 30, 30};
        int l = 0;
        for (String mat : matieresFaibles(matFaibles)) {
            // A subject joins the current line if it still fits after ", "; otherwise the line
            // gets a closing comma and the next line is tried. "MATHS*PHYSIQUE*ANGLAIS" gives
            // "MATHS, PHYSIQUE," (15 characters before the comma), then "ANGLAIS". Once l reaches
            // 3, the remaining subjects are dropped.
            while (l < 3) {
                if (lignes[l].equals("")) {
                    // A subject alone on a line is cut to that line's length, e.g. a 20-character
                    // name on the first line keeps 15.
                    lignes[l] = mat.length() > longueurs[l] ? mat.substring(0, longueurs[l]) : mat;
                    break;
                }
                if ((lignes[l] + ", " + mat).length() <= longueurs[l]) {
                    lignes[l] += ", " + mat;
                    break;
                }
                lignes[l] += ",";
                l++;
            }
        }
        return lignes;
    }

    /**
     * Weak subjects as one text, "MATHS, PHYS", which the new bulletin wraps in its box. nbMat is
     * not needed for this layout.
     */
    public static String renvoieUnEffortSimpozEnTout_APC(String matFaibles, int nbMat) {
        return String.join(", ", matieresFaibles(matFaibles));
    }

    /**
     * Appreciation of a mark out of 20, "" for a negative one (no mark).
     */
    public static String appreciation_classique(MML_for_Bulletin mml, float moy) {
        if (moy < 0) {
            return "";
        }
        // Each bound is inclusive and checked from the top: 18 is excellent, 17.99 is tresBien and
        // 4.99 is tresFaible.
        if (moy >= 18) {
            return mml.excellent();
        }
        if (moy >= 16) {
            return mml.tresBien();
        }
        if (moy >= 14) {
            return mml.bien();
        }
        if (moy >= 12) {
            return mml.assezBien();
        }
        if (moy >= 10) {
            return mml.passable();
        }
        if (moy >= 8) {
            return mml.insuffisant();
        }
        if (moy >= 5) {
            return mml.faible();
        }
        return mml.tresFaible();
    }

    /**
     * Level of acquisition of the competences for a mark out of 20, "" for a negative one.
     */
    public static String appreciation_APC(MML_for_Bulletin mml, float moy) {
        if (moy < 0) {
            return "";
        }
        // 12 gives acquis, 11.5 gives enCoursDAcquisition and 9.99 gives nonAcquis.
        if (moy >= 16) {
            return mml.expert();
        }
        if (moy >= 12) {
            return mml.acquis();
        }
        if (moy >= 10) {
            return mml.enCoursDAcquisition();
        }
        return mml.nonAcquis();
    }

    /**
     * APC grade of a mark out of 20: A+ (18), A (16), B+ (14), B (12), C (10), D; "" for a negative
     * one.
     */
    static String cote_APC(float note) {
        if (note < 0) {
            return "";
        }
        if (note >= 18) {
            return "A+";
        }
        if (note >= 16) {
            return "A";
        }
        if (note >= 14) {
            return "B+";
        }
        if (note >= 12) {
            return "B";
        }
        if (note >= 10) {
            return "C";
        }
        return "D";
    }

    /**
     * The competences text of a subject on one line of the old bulletin (about 45 characters).
     */
    public static String retourne_competences(String competences) {
        if (competences == null) {
            return "";
        }
        // Line breaks and runs of spaces collapse to one space before the 45-character cut, so a
        // 60-character text keeps its first 45.
        String st = competences.replaceAll("\\s+", " ").trim();
        return st.length() > 45 ? st.substring(0, 45) : st;
    }
}
