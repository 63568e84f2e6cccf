/*
 * Writes the heading block and sets the footer and page layout of a list sheet, taking the school
 * names and year from EtsParam. Callers fill their data from row 9 down and call
 * fabriquerEntetePiedMargesDoc before writing the workbook, because cells and settings reach the
 * file only when the workbook is written.
 */
package norridor.c3_EXCEL;

import jxl.SheetSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.Colour;
import jxl.format.Orientation;
import jxl.format.PaperSize;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

import norridor.c0_util.EtsParam;

/**
 * The parts shared by every Excel list: the heading block, the footer and the print setup.
 */
public class FonctionsExcel {

    /**
     * Fills rows 0 to 8 of the sheet: the school's French and English names on rows 0 and 1, the
     * school year at column debutColDroite of row 0, the title on row 5, infoG on row 7 and infoD1,
     * infoD2 on rows 6 and 7 at column debutColDroite. Row 3 is left empty: the mark sheets keep
     * their identification cells there. Then the footer (school, page number, date), the margins
     * and the print setup (A4, one page wide, centred); the orientation is the template's.
     */
    public static void fabriquerEntetePiedMargesDoc(WritableSheet sh, String libelle, String infoG,
            String infoD1, String infoD2, int debutColDroite) throws WriteException {
        // Built anew on each call rather than shared, so the method can serve any number of
        // workbooks.
        MonCellFormatExcel formatEts = new MonCellFormatExcel(Border.NONE, Colour.BLACK, true, false,
                Alignment.LEFT, VerticalAlignment.CENTRE, false, Orientation.HORIZONTAL, 11);
        MonCellFormatExcel formatEtsAng = new MonCellFormatExcel(Border.NONE, Colour.BLACK, false, true,
                Alignment.LEFT, VerticalAlignment.CENTRE, false, Orientation.HORIZONTAL, 10);
        MonCellFormatExcel formatTitre = new MonCellFormatExcel(Border.NONE, Colour.DARK_BLUE, true, false,
                Alignment.LEFT, VerticalAlignment.CENTRE, false, Orientation.HORIZONTAL, 14);
        MonCellFormatExcel formatInfo = new MonCellFormatExcel(Border.NONE, Colour.BLACK, false, true,
                Alignment.LEFT, VerticalAlignment.CENTRE, false, Orientation.HORIZONTAL, 9);

        sh.addCell(new Label(1, 0, EtsParam.nomEts, formatEts));
        sh.addCell(new Label(1, 1, EtsParam.nomAngEts, formatEtsAng));
        // The year shown runs from annee to annee + 1, so an annee of N prints N/N+1.
        sh.addCell(new Label(debutColDroite, 0, "Année scolaire " + EtsParam.annee + "/" + (EtsParam.annee + 1), formatEts));
        sh.addCell(new Label(1, 5, libelle, formatTitre));
        sh.addCell(new Label(1, 7, infoG, formatInfo));
        sh.addCell(new Label(debutColDroite, 6, infoD1, formatInfo));
        sh.addCell(new Label(debutColDroite, 7, infoD2, formatInfo));

        SheetSettings reglages = sh.getSettings();
        // The footer parts are appended to, not replaced. Text already in the template's footer
        // stays in front, and calling the method twice on one sheet repeats the footer.
        reglages.getFooter().getLeft().append(EtsParam.nomEts);
        reglages.getFooter().getCentre().append("Page ");
        reglages.getFooter().getCentre().appendPageNumber();
        reglages.getFooter().getCentre().append(" / ");
        reglages.getFooter().getCentre().appendTotalPages();
        reglages.getFooter().getRight().appendDate();
        reglages.setLeftMargin(0.4);
        reglages.setRightMargin(0.4);
        reglages.setTopMargin(0.5);
        reglages.setBottomMargin(0.7);
        reglages.setPaperSize(PaperSize.A4);
        reglages.setHorizontalCentre(true);
        // With fit to pages on, a width of 1 and a height of 0 scale the sheet to one page across
        // and let it run over as many pages down as its rows need.
        reglages.setFitToPages(true);
        reglages.setFitWidth(1);
        reglages.setFitHeight(0);
    }
}
