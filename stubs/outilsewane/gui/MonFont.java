/*
 * Stand-in for the maker's helper library outilsewane: shared fonts.
 */
package outilsewane.gui;

import java.awt.Font;

public class MonFont {
    public static Font g9 = new Font("Dialog", Font.BOLD, 9);
}
