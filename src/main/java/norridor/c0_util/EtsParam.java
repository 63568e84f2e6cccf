/*
 * Caches the establishment's identity, the texts of document headers, the school year, the active
 * periods and the discipline thresholds in static fields, together with the program's text set.
 * chargerInfos overwrites them from the database, and until it runs the fields hold the defaults
 * declared below. changer_langue saves the other language and swaps the text set.
 */
package norridor.c0_util;

import java.io.File;

import norridor.c0_util.messages.MML_for_SOFT;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Etablissement;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_services.ServiceEtablissement;
import norridor.c3_services.impl.ServiceEtablissementImpl;

/**
 * The establishment's parameters and the texts of the program, in memory for the screens and
 * documents. The texts are never null, as the documents upper-case them.
 */
public class EtsParam {
    /**
     * The instance is replaced, never changed, by changer_langue, so code still holding the old
     * instance keeps the old texts.
     */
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

    /** The keys under which the code-24 screen stores the texts of the documents' headers. */
    public static final String[] CLES_ENTETE = {"region_FR", "region_EN", "departement_FR", "departement_EN",
        "arrondissement", "immatriculation"};

    /** Reloads every parameter from the database. */
    public static void chargerInfos() {
        ServiceEtablissement serv = new ServiceEtablissementImpl();
        Etablissement ets = serv.getEtsProprietes();
        String logo = "";
        // When the establishment can't be read, its identity fields keep their previous values and
        // the logo falls back to the placeholder.
        if (ets != null) {
            nomEts = texte(ets.getNomEts());
            nomAngEts = texte(ets.getNomAngEts());
            telephone = texte(ets.getTelephone());
            boitePostale = texte(ets.getBoitePostale());
            email = texte(ets.getEmail());
            logo = texte(ets.getCheminLogo());
        }
        // The logo chosen, copied in the logos folder, or the placeholder when there is none.
        cheminLogo = Gestion_EMPLACEMENT_REP_FICH.emplacementLogo + "/" + logo;
        // For example, a stored name x.png whose file donnees/logos/x.png is missing also gives
        // the placeholder.
        if (logo.equals("") || !new File(cheminLogo).isFile()) {
            cheminLogo = Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/logoDefaut.PNG";
        }
        EtablissementDAOImpl dao = new EtablissementDAOImpl();
        // The header texts are read key by key in CLES_ENTETE order, so the array's order must
        // match these assignments.
        region_FR = dao.get_info(CLES_ENTETE[0]);
        region_EN = dao.get_info(CLES_ENTETE[1]);
        departement_FR = dao.get_info(CLES_ENTETE[2]);
        departement_EN = dao.get_info(CLES_ENTETE[3]);
        arrondissement = dao.get_info(CLES_ENTETE[4]);
        immatriculation = dao.get_info(CLES_ENTETE[5]);
        annee = serv.getAnneeScolaire();
        sequencesActives = serv.getSequencesActives();
        trimestresActifs = serv.get_trimestres_actifs();
        // The two thresholds are kept as text; for example, a bound of 10 becomes "10".
        avertDisc = "" + serv.getEtsBornesAvertDisc();
        blameDisc = "" + serv.getEtsBornesBlameDisc();
    }

    private static String texte(String s) {
        return s == null ? "" : s;
    }

    /** Saves the other language as the program's, and takes its texts. */
    public static void changer_langue() {
        // langueInt 1 means English is current, since the text classes return English for it, so
        // the switch saves French; any other value saves English.
        String langue = mml.langueInt == 1 ? Langue.LANGUE_FR : Langue.LANGUE_EN;
        new ServiceEtablissementImpl().set_langue_soft(langue);
        mml = new MML_for_SOFT(langue);
    }
}
