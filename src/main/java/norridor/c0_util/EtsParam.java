package norridor.c0_util;

import norridor.c0_util.messages.MML_for_SOFT;
import norridor.c1_entities.DisciplineEleve;

/**
 * The establishment's parameters and the texts of the program, in memory for the screens and
 * documents. The texts are never null, as the documents upper-case them.
 */
public class EtsParam {
    public static MML_for_SOFT mml = new MML_for_SOFT(Langue.LANGUE_SOFT_DEFAULT);

    public static String nomEts = "", nomAngEts = "", telephone = "", boitePostale = "", email = "", cheminLogo = "";
    public static String arrondissement = "", immatriculation = "", region_FR = "", region_EN = "",
            departement_FR = "", departement_EN = "";
    public static int annee = 2025;
    public static String sequencesActives = "100000", trimestresActifs = "100";
    public static String avertDisc = "10", blameDisc = "20";

    /** Returned in place of a student's discipline when it can't be read. */
    public static DisciplineEleve DISCIPLINE_DEFAULT = new DisciplineEleve("", "", "", "");
    /** The date printed on the report cards, set by their dialog. */
    public static MaDate date_for_bull;
}
