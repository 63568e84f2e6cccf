/*
 * Writes honour-roll certificates to a PDF with iText and then opens the file with the system
 * viewer. imprimer creates the Document and PdfWriter and walks liste. For each row it calls
 * place_un_eleve with a y offset that alternates between the two slots of a page. place_un_eleve
 * draws the background, logo, frame and texts directly on the writer's content byte. The fields
 * set by the constructor hold the language, class, period, rows, town and model that both methods
 * read.
 */
package norridor.c3_servicesDoc_administratifs;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.Langue;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c3_PDF.Outils_PDF;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.impl.ServiceClasseImpl;

/**
 * The honour-roll certificates of a class for a period in a temporary PDF, then opened: one
 * certificate per student, two per A4 page, each drawn over the picture of the chosen model
 * (ConfigImages.tab_hon_N_model_grand, 560 x 400) in the model's colour. The rows are those of
 * ServiceClasse.retourne_les_tHo_pour_PDF without the titles: N°, Mle, Nom, Sx, Date, Lieu, Moy,
 * Rang, TH, Enc, Fél.
 */
public class Tableaux_d_Honneur {

    /** The models, as stored by EtablissementDAOImpl.set_type_tab_hon. */
    public static final String MODEL1 = "MODEL1";
    public static final String MODEL2 = "MODEL2";
    public static final String MODEL3 = "MODEL3";

    /**
     * Used only in imprimer, to look up the class name once per PDF.
     */
    ServiceClasse serviceClasse = new ServiceClasseImpl();

    String langue, codeClasse, ville, model;
    int periodeInt;
    List<Object[]> liste;

    /**
     * The size of one certificate in PDF points. All image, frame and text positions in
     * place_un_eleve are offsets from the posX, posY it is given, so changing these moves
     * everything together.
     */
    int largeur = 560;
    int hauteur = 400;
    /**
     * The position of the first slot on a page. The second slot is offset along y by hauteur + 12,
     * which is 412 with the defaults.
     */
    int POS_X_INIT = 15;
    int POS_Y_INIT = 15;

    /** Period texts by period number 0..9 (0 = the year). */
    private static final String[] PERIODES_FR = {"l'année scolaire", "la 1ère séquence", "la 2ème séquence", "la 3ème séquence",
        "la 4ème séquence", "la 5ème séquence", "la 6ème séquence", "le 1er trimestre", "le 2ème trimestre", "le 3ème trimestre"};
    /**
     * Both arrays are indexed by periodeInt and must keep the same 0..9 order. A period outside
     * 0..9 would throw ArrayIndexOutOfBoundsException in place_un_eleve.
     */
    private static final String[] PERIODES_EN = {"the school year", "the first sequence", "the second sequence", "the third sequence",
        "the fourth sequence", "the fifth sequence", "the sixth sequence", "the first term", "the second term", "the third term"};

    public Tableaux_d_Honneur(String langue, String codeClasse, int periodeInt, List<Object[]> liste, String ville, String model) {
        this.langue = langue;
        this.codeClasse = codeClasse;
        this.periodeInt = periodeInt;
        this.liste = liste;
        this.ville = ville;
        this.model = model;
    }

    public void imprimer() {
        // nextInt(100000) gives 0..99999, so the suffix runs from 9999 to 109998. Printing the
        // same class and period again therefore seldom reuses a file name.
        int rd = new Random().nextInt(100000) + 9999;
        String FILE = Gestion_EMPLACEMENT_REP_FICH.rep_temp_PDF + "/tab_honneur_" + codeClasse + "_"
                + MesDiversesFonctions.retournePeriodeString(periodeInt) + "_" + rd + ".pdf";
        try {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE));
            document.open();
            PdfContentByte canvas = writer.getDirectContent();
            String nomClasse = serviceClasse.renvoieNomClasse(codeClasse);
            int k = 0;
            for (Object[] lig : liste) {
                // Two certificates fit on a page: k = 0 and 1 share the first page, k = 2 calls
                // newPage, k = 4 calls it again, and so on. The first page is already open, so no
                // call is needed at k = 0.
                if (k > 0 && k % 2 == 0) {
                    document.newPage();
                }
                // y is POS_Y_INIT = 15 for even k and 15 + 412 = 427 for odd k.
                place_un_eleve(lig, nomClasse, POS_X_INIT, POS_Y_INIT + (k % 2) * (hauteur + 12), document, canvas);
                k++;
            }
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MesFonctionsIO.ouvrirFichier(FILE);
    }

    private void place_un_eleve(Object[] lig, String nomClasse, int posX, int posY, Document document, PdfContentByte canvas) {
        // Every language other than Langue.LANGUE_EN, null included, gives French, because
        // equalsIgnoreCase(null) is false.
        boolean fr = !Langue.LANGUE_EN.equalsIgnoreCase(langue);
        // Model 1 is the default, so an unknown or null model draws the first picture in the first
        // colour.
        String fond = ConfigImages.tab_hon_1_model_grand;
        BaseColor couleur = new BaseColor(0, 40, 120);
        if (MODEL2.equals(model)) {
            fond = ConfigImages.tab_hon_2_model_grand;
            couleur = new BaseColor(130, 0, 30);
        }
        if (MODEL3.equals(model)) {
            fond = ConfigImages.tab_hon_3_model_grand;
            couleur = new BaseColor(0, 100, 40);
        }
        try {
            // The background is drawn first so the logo lies on top of it. The 50 pt logo is
            // centred with its left edge at posX + 280 - 25.
            Outils_PDF.draw_image_scolux(fond, posX, posY, largeur, hauteur, document);
            Outils_PDF.draw_image_scolux(EtsParam.cheminLogo, posX + largeur / 2 - 25, posY + 12, 50, 50, document);
        } catch (NullPointerException | IOException | DocumentException ex) {
            AlerteDialogue.erreur("Problème d'image !");
        }
        // The frame is inset by 6 pt on each side, which gives 548 x 388 with the default size.
        Outils_PDF.draw_rect_scolux(posX + 6, posY + 6, largeur - 12, hauteur - 12, couleur, 2, canvas);

        int xc = posX + largeur / 2;
        Font font = new Font(Font.FontFamily.HELVETICA, 9, Font.BOLD, BaseColor.BLACK);
        // The two school names are centred 140 pt in from the certificate's left and right edges.
        Outils_PDF.write_scolux_centrer(EtsParam.nomEts.toUpperCase(), posX + 140, posY + 35, canvas, font);
        Outils_PDF.write_scolux_centrer(EtsParam.nomAngEts.toUpperCase(), posX + largeur - 140, posY + 35, canvas, font);
        font = new Font(Font.FontFamily.HELVETICA, 9, Font.ITALIC, BaseColor.BLACK);
        // Shown as annee / annee + 1, so EtsParam.annee holds the starting year of the school
        // year.
        Outils_PDF.write_scolux_centrer((fr ? "Année scolaire " : "School year ") + EtsParam.annee + " / " + (EtsParam.annee + 1),
                xc, posY + 80, canvas, font);

        Font fontTitre = new Font(Font.FontFamily.TIMES_ROMAN, 28, Font.BOLD, couleur);
        Outils_PDF.write_scolux_centrer(fr ? "TABLEAU D'HONNEUR" : "HONOUR ROLL", xc, posY + 125, canvas, fontTitre);
        // Column 9 is Enc and column 10 is Fél. When both hold "X", félicitations wins because it
        // is checked last. When neither does, an empty string is written.
        String mention = "";
        if ("X".equals(lig[9])) {
            mention = fr ? "avec encouragements" : "with encouragement";
        }
        if ("X".equals(lig[10])) {
            mention = fr ? "avec félicitations" : "with congratulations";
        }
        Outils_PDF.write_scolux_centrer(mention, xc, posY + 150, canvas, new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLDITALIC, couleur));

        Font fontTexte = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.ITALIC, BaseColor.BLACK);
        Outils_PDF.write_scolux_centrer(fr ? "décerné à" : "awarded to", xc, posY + 185, canvas, fontTexte);
        // Column 2 is the name. Concatenating with "" turns a null cell into the text "null"
        // instead of throwing.
        Outils_PDF.write_scolux_centrer(("" + lig[2]).toUpperCase(), xc, posY + 212, canvas, new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, BaseColor.BLACK));
        Outils_PDF.write_scolux_centrer((fr ? "élève en classe de " : "student of ") + nomClasse, xc, posY + 238, canvas, fontTexte);
        Outils_PDF.write_scolux_centrer((fr ? "pour son travail durant " : "for the work done during ") + (fr ? PERIODES_FR : PERIODES_EN)[periodeInt],
                xc, posY + 260, canvas, fontTexte);
        // Columns 6 and 7 are the average and the rank, printed as they are given, e.g. "14.5/20"
        // and "3".
        Outils_PDF.write_scolux_centrer((fr ? "Moyenne : " : "Average: ") + lig[6] + "/20      " + (fr ? "Rang : " : "Rank: ") + lig[7],
                xc, posY + 290, canvas, new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD, couleur));

        font = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK);
        // This is the date of printing, not the end of the period.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The place line and the signature line are right-aligned 30 pt and 50 pt in from the
        // certificate's right edge.
        Outils_PDF.write_scolux_right((fr ? "Fait à " : "Done at ") + ville + (fr ? ", le " : ", on ") + date,
                posX + largeur - 30, posY + 330, canvas, font);
        Outils_PDF.write_scolux_right(fr ? "Le Chef d'établissement" : "The Principal", posX + largeur - 50, posY + 350, canvas, font);
    }
}
