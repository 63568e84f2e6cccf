/*
 * Holds French-only screen titles and messages as public static fields that callers read directly
 * by name; unlike the MML classes, there is no language switch. The fields are not final, so any
 * code can reassign a text and every later reader sees the change.
 */
package norridor.c0_util.messages;

/**
 * Titles and messages of the screens (French).
 */
public class Messages {
    public static String pasDeDroits = "Vous n'avez pas les droits nécessaires pour cette opération !";
    /**
     * Differs from pasDeDroits by naming the administrator as the only user allowed.
     */
    public static String pasDeDroitsAdmin = "Seul l'administrateur peut effectuer cette opération !";
    public static String maintenance_syst = "Maintenance du système";
    public static String sauvegardeDATA = "Sauvegarde des données";
    public static String recupererDATA = "Récupération des données";
    public static String initialiserDATA = "Initialisation des données";
    public static String centreNotes = "Centre des notes";
    public static String centreDiscipline = "Centre de discipline";
    public static String centrePhotos = "Centre des photos";
    public static String conseilDeClasse = "Conseils de classe";
    public static String listePersonnels = "Liste du personnel";
    public static String ajoutPersonnel = "Nouveau personnel";
    public static String modifier = "Modification";
    public static String passwd = "Mots de passe des enseignants";
    public static String resParCycle = "Résultats par cycle";
    public static String resParNiveau = "Résultats par niveau";
    public static String statsGenerales = "Statistiques générales";
    public static String attrib_competences = "Attribution des compétences";
    /** The mark put in the warning and blame cells. */
    public static String cocheDiscX = "X";
}
