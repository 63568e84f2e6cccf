/*
 * Gives the cell formats of the Excel lists, each a fresh MonCellFormatExcel. The bordered
 * variants all go through grille, which fixes black text, thin borders on every side, vertical
 * centring, no wrapping and horizontal text. They therefore differ only by horizontal alignment,
 * bold, italic and size. The two special formats build their own MonCellFormatExcel because they
 * change the colour, the border and the background.
 */
package norridor.c3_EXCEL;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.Colour;
import jxl.format.Orientation;
import jxl.format.VerticalAlignment;
import jxl.write.WriteException;

/**
 * The cell formats of the Excel lists. Each call gives a new format (jxl binds a format to the
 * workbook it is first written in). The grid formats have thin borders on the four sides, so the
 * filled rows print as a bordered grid. Gr = bold, It = italic, No = neither.
 */
public class FonctionsCellFormatExcel {

    /**
     * Every grid format shares these fixed settings, so a change here changes all eight public
     * variants at once.
     */
    private static MonCellFormatExcel grille(Alignment alignement, boolean gras, boolean italique, int taille) throws WriteException {
        return new MonCellFormatExcel(Border.ALL, Colour.BLACK, gras, italique, alignement,
                VerticalAlignment.CENTRE, false, Orientation.HORIZONTAL, taille);
    }

    public static MonCellFormatExcel format_CENTER_Gr(int taille) throws WriteException {
        return grille(Alignment.CENTRE, true, false, taille);
    }

    public static MonCellFormatExcel format_CENTER_Gr_It(int taille) throws WriteException {
        return grille(Alignment.CENTRE, true, true, taille);
    }

    public static MonCellFormatExcel format_CENTER_It(int taille) throws WriteException {
        return grille(Alignment.CENTRE, false, true, taille);
    }

    /**
     * Used at size 7 for the matricule column of the discipline list and at size 9 for the values
     * of the statistics tables.
     */
    public static MonCellFormatExcel format_CENTER_No(int taille) throws WriteException {
        return grille(Alignment.CENTRE, false, false, taille);
    }

    public static MonCellFormatExcel format_LEFT_Gr(int taille) throws WriteException {
        return grille(Alignment.LEFT, true, false, taille);
    }

    public static MonCellFormatExcel format_LEFT_Gr_It(int taille) throws WriteException {
        return grille(Alignment.LEFT, true, true, taille);
    }

    public static MonCellFormatExcel format_LEFT_It(int taille) throws WriteException {
        return grille(Alignment.LEFT, false, true, taille);
    }

    public static MonCellFormatExcel format_LEFT_No(int taille) throws WriteException {
        return grille(Alignment.LEFT, false, false, taille);
    }

    /**
     * A bordered cell in the colour given, font and background alike, e.g. the grey column that
     * closes each day of the weekly roll call.
     */
    public static MonCellFormatExcel format_font_simple(int taille, Colour couleur) throws WriteException {
        // With the font in the fill colour, any text in the cell blends into its background, so
        // the cell reads as a solid coloured block.
        MonCellFormatExcel f = new MonCellFormatExcel(Border.ALL, couleur, false, false, Alignment.CENTRE,
                VerticalAlignment.CENTRE, false, Orientation.HORIZONTAL, taille);
        f.setBackground(couleur);
        return f;
    }

    /**
     * Text that can't be seen on screen or paper (white, size 1, on white, no border), for the
     * identification cells that an imported mark sheet is checked against.
     */
    public static MonCellFormatExcel format_secret() throws WriteException {
        // Size 1 keeps the row from growing, and white on white with no border leaves nothing
        // visible, yet the text stays in the cell as an ordinary label value.
        MonCellFormatExcel f = new MonCellFormatExcel(Border.NONE, Colour.WHITE, false, false, Alignment.LEFT,
                VerticalAlignment.TOP, false, Orientation.HORIZONTAL, 1);
        f.setBackground(Colour.WHITE);
        return f;
    }
}
