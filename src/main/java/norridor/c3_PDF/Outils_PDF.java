/*
 * Wraps iText's PdfContentByte and ColumnText so callers can place shapes, images and text with
 * top-left coordinates on an A4 page. Every drawing method converts y through y_pdf. Boxes are
 * converted through their bottom edge y + h, because PDF rectangles and images are placed by their
 * lower-left corner. Shape methods save and restore the graphics state around each drawing, so the
 * colours and line widths set here never carry over to the next drawing on the same content byte.
 */
package norridor.c3_PDF;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Drawing helpers for the A4 documents (iText 5). Every position is measured from the top-left
 * corner of the page, y growing downwards; a box (x, y, w, h) spans y to y + h. Text is written
 * with its baseline at the y given.
 */
public class Outils_PDF {

    /**
     * All conversions assume an A4 portrait page; on a page of another height, every position
     * would be shifted.
     */
    private static final float HAUTEUR_PAGE = PageSize.A4.getHeight();

    /** Page y (from the bottom) of a y measured from the top. */
    private static float y_pdf(float y) {
        // With the A4 height of 842 points, y = 100 from the top becomes 742 from the bottom.
        return HAUTEUR_PAGE - y;
    }

    //------------------------------- rectangles, lines, circles ----------------------------
    public static void draw_rect_scolux(float x, float y, float w, float h, BaseColor bord, float epaisseur, PdfContentByte cb) {
        cb.saveState();
        cb.setColorStroke(bord);
        cb.setLineWidth(epaisseur);
        // The lower-left corner is the box's bottom edge. x = 50, y = 100, h = 50 gives y_pdf(150)
        // = 692, so the box spans 692 to 742, that is 100 to 150 from the top.
        cb.rectangle(x, y_pdf(y + h), w, h);
        cb.stroke();
        cb.restoreState();
    }

    /** Filled box; the border is drawn only with a width above 0. */
    public static void draw_rect_scolux(float x, float y, float w, float h, BaseColor bord, BaseColor fond, float epaisseur, PdfContentByte cb) {
        cb.saveState();
        cb.setColorStroke(bord);
        cb.setColorFill(fond);
        cb.setLineWidth(epaisseur);
        cb.rectangle(x, y_pdf(y + h), w, h);
        // In PDF a line width of 0 still draws the thinnest visible line, so the stroke is skipped
        // entirely to leave a pure fill.
        if (epaisseur > 0) {
            cb.fillStroke();
        } else {
            cb.fill();
        }
        cb.restoreState();
    }

    public static void draw_rect_scolux(Rectangle r, BaseColor bord, float epaisseur, PdfContentByte cb) {
        // java.awt.Rectangle holds ints, so boxes passed this way sit on whole points.
        draw_rect_scolux(r.x, r.y, r.width, r.height, bord, epaisseur, cb);
    }

    public static void draw_rect_scolux_sans_bord(float x, float y, float w, float h, BaseColor fond, PdfContentByte cb) {
        cb.saveState();
        cb.setColorFill(fond);
        cb.rectangle(x, y_pdf(y + h), w, h);
        cb.fill();
        cb.restoreState();
    }

    /** Line from (x, y) to (x + longueur, y). */
    public static void draw_ligne_scolux_horizontale(float x, float y, float longueur, BaseColor couleur, float epaisseur, PdfContentByte cb) {
        draw_ligne(x, y, x + longueur, y, couleur, epaisseur, cb);
    }

    /** Line from (x, y) down to (x, y + longueur). */
    public static void draw_ligne_scolux_verticale(float x, float y, float longueur, BaseColor couleur, float epaisseur, PdfContentByte cb) {
        draw_ligne(x, y, x, y + longueur, couleur, epaisseur, cb);
    }

    private static void draw_ligne(float x1, float y1, float x2, float y2, BaseColor couleur, float epaisseur, PdfContentByte cb) {
        cb.saveState();
        cb.setColorStroke(couleur);
        cb.setLineWidth(epaisseur);
        cb.moveTo(x1, y_pdf(y1));
        cb.lineTo(x2, y_pdf(y2));
        cb.stroke();
        cb.restoreState();
    }

    /** Circle of radius r centred on (x, y). */
    public static void draw_circle_scolux(float x, float y, float r, BaseColor couleur, float epaisseur, PdfContentByte cb) {
        cb.saveState();
        cb.setColorStroke(couleur);
        cb.setLineWidth(epaisseur);
        // Only the centre is converted; the radius is the same in both coordinate systems.
        cb.circle(x, y_pdf(y), r);
        cb.stroke();
        cb.restoreState();
    }

    //------------------------------- images ------------------------------------------------
    /** Image file scaled to w × h with its top-left corner at (x, y). */
    public static void draw_image_scolux(String chemin, float x, float y, float w, float h, Document document) throws IOException, DocumentException {
        Image img = Image.getInstance(chemin);
        img.scaleAbsolute(w, h);
        // Images are positioned by their lower-left corner, hence y + h, and are added through the
        // Document rather than drawn on a content byte.
        img.setAbsolutePosition(x, y_pdf(y + h));
        document.add(img);
    }

    public static void draw_image_scolux(String chemin, Rectangle r, Document document) throws IOException, DocumentException {
        draw_image_scolux(chemin, r.x, r.y, r.width, r.height, document);
    }

    //------------------------------- text --------------------------------------------------
    /** One line starting at x. */
    public static void write_scolux(String texte, int x, int y, PdfContentByte cb, Font font) {
        // Rotation is 0, and the line is neither wrapped nor clipped, so a long text runs past the
        // page edge.
        ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, new Phrase(texte, font), x, y_pdf(y), 0);
    }

    /** One line centred on x. */
    public static void write_scolux_centrer(String texte, int x, int y, PdfContentByte cb, Font font) {
        ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, new Phrase(texte, font), x, y_pdf(y), 0);
    }

    /** One line ending at x. */
    public static void write_scolux_right(String texte, int x, int y, PdfContentByte cb, Font font) {
        ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, new Phrase(texte, font), x, y_pdf(y), 0);
    }

    /** Text wrapped inside the box, interligne apart; what does not fit is left out. */
    public static void write_scolux_long_text(String texte, Rectangle r, PdfContentByte cb, Font font, int interligne, int alignement) throws DocumentException {
        ColumnText ct = new ColumnText(cb);
        // The column's lower y is the box's converted bottom edge and its upper y the converted
        // top; interligne is the leading, the distance between baselines.
        ct.setSimpleColumn(new Phrase(texte, font), r.x, y_pdf(r.y + r.height), r.x + r.width, y_pdf(r.y), interligne, alignement);
        ct.go();
    }

    /** One line in the box, its baseline decalage below the box's middle. */
    public static void write_scolux_short_text_in_rect_at_vert_middle(String texte, Rectangle r, PdfContentByte cb, Font font, int decalage, int alignement) throws DocumentException {
        int x = r.x;
        if (alignement == Element.ALIGN_CENTER) {
            // Integer division: a box of width 101 at x = 10 centres on 60.
            x = r.x + r.width / 2;
        } else if (alignement == Element.ALIGN_RIGHT) {
            x = r.x + r.width;
        }
        // With r.y = 100, a height of 25 and a decalage of 4, the half height truncates to 12, so
        // the baseline sits at 100 + 12 + 4 = 116 from the top. Since glyphs sit above the
        // baseline, a positive decalage brings them toward the vertical middle.
        ColumnText.showTextAligned(cb, alignement, new Phrase(texte, font), x, y_pdf(r.y + r.height / 2 + decalage), 0);
    }

    /** Number of lines the text takes when wrapped at that width (nothing is written). */
    public static int get_nbre_lignes(String texte, int largeur, PdfContentByte cb, Font font, int interligne, int alignement) throws DocumentException {
        ColumnText ct = new ColumnText(cb);
        // The column is one page high, so the count never goes past the lines that fit in that
        // height.
        ct.setSimpleColumn(new Phrase(texte, font), 0, 0, largeur, HAUTEUR_PAGE, interligne, alignement);
        // go(true) lays the text out without drawing it, so cb is left unchanged.
        ct.go(true);
        return ct.getLinesWritten();
    }
}
