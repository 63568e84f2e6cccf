/*
 * Holds constants the screens share: a pseudo class code, the installation password, and fixed
 * colours and fonts given as RGB values and point sizes.
 */
package norridor.c0_util;

import java.awt.Color;
import java.awt.Font;

/**
 * Colours, fonts and constants shared by the screens.
 */
public class ConfigSCOLUX {
    /** The pseudo class code under which students with no class are listed. */
    public static final String corbeille = "CORBEILLE";
    /** The installation password: opening password until another is stored, and recovery password. */
    public static final String DEFAULT_PASSWD_OPEN = "scolux2026";

    /**
     * Color and Font objects cannot change, so these shared instances may be handed to any number
     * of components at once.
     */
    public static final Color couleurFond = new Color(235, 240, 250);
    public static final Color couleurTitre = new Color(0, 0, 130);
    public static final Color couleurTitreR = new Color(170, 0, 0);
    public static final Color couleurTitreRs = new Color(150, 0, 60);
    public static final Color couleurTitreVert = new Color(0, 120, 0);
    public static final Color couleur_des_titres = new Color(0, 60, 140);
    public static final Color couleur_entete_table1 = new Color(190, 210, 240);
    public static final Color couleurPasswdEns = new Color(140, 0, 140);
    public static final Color couleurTextField = new Color(255, 255, 220);

    public static final Font font_entete_table1 = new Font("Dialog", Font.BOLD, 12);
    public static final Font fontTitresPanelStats_i18 = new Font("Dialog", Font.ITALIC, 18);
}
