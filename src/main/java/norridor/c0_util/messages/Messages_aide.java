/*
 * Holds help texts as public static strings. Each begins with <html>, so a Swing component renders
 * the bold, italic and line-break tags. The first two texts come in French and English variants
 * chosen by suffix; the rest exist only in French. The fields are not final and are read by name.
 */
package norridor.c0_util.messages;

/**
 * Help texts (HTML) shown in the help boxes.
 */
public class Messages_aide {
    public static String aide_first_fr = "<html><b>Bienvenue !</b><br>Entrez votre nom d'utilisateur et votre mot de passe, "
            + "puis cliquez sur <i>Login</i>.<br>Le bouton de langue passe du français à l'anglais.";
    public static String aide_first_en = "<html><b>Welcome!</b><br>Type your user name and your password, "
            + "then click <i>Login</i>.<br>The language button switches between French and English.";
    public static String aide_start_panel_fr = "<html><b>Page d'accueil</b><br>Choisissez une action dans le menu de gauche. "
            + "Les liens grisés demandent d'autres droits.";
    public static String aide_start_panel_en = "<html><b>Start page</b><br>Choose an action in the left menu. "
            + "Greyed links need other rights.";
    public static String aide_releves = "<html><b>Relevés standards</b><br>Choisissez une classe et ses matières, ou toutes les classes, "
            + "puis le dossier où copier les relevés vierges.";
    /**
     * The identifier contains an accented letter, which Java allows in names; callers must spell
     * it exactly.
     */
    public static String aide_releves_numériques = "<html><b>Relevés numériques</b><br>Un classeur par enseignant, une feuille par classe et matière. "
            + "Remplis, ils se chargent par l'importation des notes.";
    /**
     * The range 0 to 20 is only stated to the user here; nothing in this text enforces it.
     */
    public static String aide_saisie_manuelle = "<html><b>Saisie manuelle</b><br>Choisissez la classe, la période et la matière, "
            + "puis entrez le mot de passe de l'enseignant. Les notes vont de 0 à 20.";
    public static String aide_saisie_excel = "<html><b>Importation Excel</b><br>Choisissez l'enseignant et la période, puis le relevé numérique rempli. "
            + "Chaque classe et matière s'ouvre à son tour pour être vérifiée et enregistrée.";
}
