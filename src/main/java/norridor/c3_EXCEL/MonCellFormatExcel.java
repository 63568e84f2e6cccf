/*
 * Builds a jxl writable cell format in one constructor call from its font and layout settings, so
 * callers need not set each property in turn.
 */
package norridor.c3_EXCEL;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.Orientation;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * A cell format of the Excel lists built in one call: Arial font of the given size, colour, bold
 * and italic, the given borders drawn thin, alignments, wrapping and orientation.
 */
public class MonCellFormatExcel extends WritableCellFormat {

    public MonCellFormatExcel(Border bordure, Colour couleurPolice, boolean gras, boolean italique,
            Alignment alignement, VerticalAlignment alignementVertical, boolean retourALaLigne,
            Orientation orientation, int taille) throws WriteException {
        // The font must reach the super constructor, so it is built inline. Bold maps to jxl's
        // BOLD or NO_BOLD weight, and no underline is ever set.
        super(new WritableFont(WritableFont.ARIAL, taille, gras ? WritableFont.BOLD : WritableFont.NO_BOLD,
                italique, UnderlineStyle.NO_UNDERLINE, couleurPolice));
        // The sides named by bordure get a thin line; with Border.NONE no side is drawn.
        setBorder(bordure, BorderLineStyle.THIN);
        setAlignment(alignement);
        setVerticalAlignment(alignementVertical);
        setWrap(retourALaLigne);
        setOrientation(orientation);
    }
}
