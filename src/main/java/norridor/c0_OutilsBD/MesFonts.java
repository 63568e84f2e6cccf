/*
 * Holds one shared bold 13-point Dialog font.
 */
package norridor.c0_OutilsBD;

import java.awt.Font;

public class MesFonts {
    public static Font gras_13 = new Font("Dialog", Font.BOLD, 13);
}
