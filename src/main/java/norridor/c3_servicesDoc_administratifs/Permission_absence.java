/*
 * Builds one PDF page per staff member for a permission-of-absence form, writes it to the
 * temporary PDF folder and opens it. imprimer opens the document and loops over the list. For each
 * person, place_un_personnel draws the full-page background image and calls imprimer_entete for
 * the bilingual header. It then writes the person's data at fixed coordinates over the background.
 * The town and form number given to the constructor are the same on every page.
 */
package norridor.c3_servicesDoc_administratifs;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c1_entities.Personnel;
import norridor.c3_PDF.Outils_PDF;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;

public class Permission_absence {

    /**
     * Consulted only to choose the civility prefix written before the person's name.
     */
    ServicePersonnel serv_per = new ServicePersonnelImpl();
    private List<Personnel> liste_per = new ArrayList<>();
    /**
     * Read from ConfigImages when the object is created, so a later change to that static path has
     * no effect on this instance.
     */
    String chm_fond = ConfigImages.fond_permission_absence;
    /**
     * Shared by every page of one print run: numero is written as given, while ville is
     * upper-cased at the foot of each form.
     */
    String ville, numero;

    public Permission_absence(List<Personnel> liste_per, String lieu, String numero) {
        this.liste_per = liste_per;
        ville = lieu;
        this.numero = numero;
    }

    /**
     * Java runs these initialisers before the constructor body, so they are set even though they
     * appear after it. The background is drawn 560×720 starting at (15,15).
     */
    int largeur = 560, hauteur = 720, POS_X_INIT = 15, POS_Y_INIT = 15;

    private void imprimer_entete(int posX, int posY, Document document, PdfContentByte canvas) {//entête

        // Horizontal offset of the two header columns. With posX 15 the French column is centred
        // at 135 and the English one at 15+560-120 = 455.
        int dc = 120;
        try {
            // x works out to 15-15+280 = 280 on every page, because posX is always POS_X_INIT.
            Outils_PDF.draw_image_scolux(EtsParam.cheminLogo, posX - POS_X_INIT + largeur / 2, posY, 65, 65, document);
        } catch (NullPointerException | IOException | DocumentException ex) {
            // Any failure drawing the logo, including a NullPointerException, only shows an alert,
            // and the header text below is still written.
            AlerteDialogue.alerte("Problème de logo !");
        }

        Font font = new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, BaseColor.BLACK);
        Outils_PDF.write_scolux_centrer("REPUBLIQUE DU CAMEROUN", posX + dc, 10 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer("Paix - Travail - Patrie", posX + dc, 20 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer("--------------", posX + dc, 25 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer(EtsParam.region_FR.toUpperCase(), posX + dc, 35 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer(EtsParam.departement_FR.toUpperCase(), posX + dc, 45 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer("ARRONDISSEMENT DE " + EtsParam.arrondissement.toUpperCase(), posX + dc, 55 + posY, canvas, font);

        font = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD, BaseColor.BLACK);
        Outils_PDF.write_scolux_centrer(EtsParam.nomEts.toUpperCase(), posX + dc, 70 + posY, canvas, font);

        font = new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, BaseColor.BLACK);
        Outils_PDF.write_scolux_centrer("REPUBLIC OF CAMEROON", posX + largeur - dc, 10 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer("Peace - Work - Fatherland", posX + largeur - dc, 20 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer("--------------", posX + largeur - dc, 25 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer(EtsParam.region_EN.toUpperCase(), posX + largeur - dc, 35 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer(EtsParam.departement_EN.toUpperCase(), posX + largeur - dc, 45 + posY, canvas, font);
        Outils_PDF.write_scolux_centrer(EtsParam.arrondissement.toUpperCase() + " SUBDIVISION", posX + largeur - dc, 55 + posY, canvas, font);

        font = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD, BaseColor.BLACK);
        Outils_PDF.write_scolux_centrer(EtsParam.nomAngEts.toUpperCase(), posX + largeur - dc, 70 + posY, canvas, font);

        font = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, BaseColor.BLACK);
        // These last three lines are centred across the full width, at posX+280 = 295.
        Outils_PDF.write_scolux_centrer("N° Immatriculation : " + EtsParam.immatriculation.toUpperCase(), posX + largeur / 2, 85 + posY, canvas, font);
        String contacts = "BP/PO BOX: " + EtsParam.boitePostale + "    Tél : " + EtsParam.telephone;
        String email = "E-mail : " + EtsParam.email;
        Outils_PDF.write_scolux_centrer(contacts, posX + largeur / 2, 95 + posY, canvas, new Font(Font.FontFamily.HELVETICA, 7, Font.ITALIC, new BaseColor(0, 0, 0)));
        Outils_PDF.write_scolux_centrer(email, posX + largeur / 2, 105 + posY, canvas, new Font(Font.FontFamily.HELVETICA, 7, Font.ITALIC, new BaseColor(0, 0, 0)));
    }

    private void place_un_personnel(Personnel per, int posX, int posY, Document document, PdfContentByte canvas) {
        try {
            // Draws the background first so that the text written afterwards appears over it.
            Outils_PDF.draw_image_scolux(chm_fond, posX, posY, largeur, hauteur, document);
        } catch (IOException | DocumentException ex) {
            // A missing background only raises an error dialog, and the page is still filled with
            // text.
            AlerteDialogue.erreur("Problème de fond d'image !");
        }
        imprimer_entete(posX, posY, document, canvas);
        //corps
        String sx = "Mme.";
        // Defaults to "Mme." and switches to "M." only when isAMale returns true.
        if (serv_per.isAMale(per)) {
            sx = "M.";
        }
        String nom_pre = sx + " " + per.getNom() + " " + per.getPrenom();

        Font font1 = new Font(Font.FontFamily.HELVETICA, 11, Font.BOLDITALIC, new BaseColor(0, 0, 0));
        Font font2 = new Font(Font.FontFamily.HELVETICA, 11, Font.BOLD, new BaseColor(0, 0, 0));
        Font font3 = new Font(Font.FontFamily.HELVETICA, 10, Font.ITALIC, new BaseColor(0, 0, 0));

        //numéro
        int xx = 240, yy = 215;
        // The form number goes out without upper-casing and in the bold-italic font that is also
        // used for the town.
        Outils_PDF.write_scolux(numero, xx, yy, canvas, font1);
        //établissement
        xx = 200;
        yy = 240;
        Outils_PDF.write_scolux(EtsParam.nomEts.toUpperCase(), xx, yy, canvas, font3);
        yy = 250;
        Outils_PDF.write_scolux(EtsParam.nomAngEts.toUpperCase(), xx, yy, canvas, font3);

        //personnel
        xx = 140;
        yy = 280;
        // Every person field below is passed through toUpperCase. A null field throws, and
        // imprimer's catch then stops the whole run.
        Outils_PDF.write_scolux(nom_pre.toUpperCase(), xx, yy, canvas, font2);

        xx = 120;
        yy = 316;
        Outils_PDF.write_scolux(per.grade.toUpperCase(), xx, yy, canvas, font2);

        xx = 350;
        yy = 316;
        Outils_PDF.write_scolux(per.matricule.toUpperCase(), xx, yy, canvas, font2);

        xx = 120;
        yy = 353;
        Outils_PDF.write_scolux(per.getDateNais().toUpperCase(), xx, yy, canvas, font2);
        xx = 270;
        Outils_PDF.write_scolux(per.lieuNais.toUpperCase(), xx, yy, canvas, font2);

        xx = 180;
        yy = 389;
        Outils_PDF.write_scolux(per.date_pspa.toUpperCase(), xx, yy, canvas, font2);

        xx = 110;
        yy = 421;
        Outils_PDF.write_scolux(per.fonction.toUpperCase(), xx, yy, canvas, font2);

        xx = 110;
        yy = 456;
        Outils_PDF.write_scolux(per.lieu_permission.toUpperCase(), xx, yy, canvas, font2);

        xx = 120;
        yy = 487;
        // The two interruption dates share row 487, at x 120 and x 410.
        Outils_PDF.write_scolux(per.date_interruption_1.toUpperCase(), xx, yy, canvas, font2);

        xx = 410;
        Outils_PDF.write_scolux(per.date_interruption_2.toUpperCase(), xx, yy, canvas, font2);

        xx = 75;
        yy = 516;
        Outils_PDF.write_scolux(per.motif.toUpperCase(), xx, yy, canvas, font2);

        xx = 342;
        yy = 553;
        Outils_PDF.write_scolux(per.date_de_reprise.toUpperCase(), xx, yy, canvas, font2);

        xx = 336;
        yy = 644;
        // The town is the last item placed, using the constructor's lieu value.
        Outils_PDF.write_scolux(ville.toUpperCase(), xx, yy, canvas, font1);
    }

    public void imprimer() {
        // nextInt(100000) gives 0–99999, so rd falls between 9999 and 109998. Two runs can draw
        // the same number and reuse a file name.
        int rd = new Random().nextInt(100000) + 9999;
        String FILE = Gestion_EMPLACEMENT_REP_FICH.rep_temp_PDF + "/permission_abs_" + rd + ".pdf";
        try {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE));
            document.open();
            // The direct content canvas is shared by all pages, and everything is written onto it
            // by absolute position.
            PdfContentByte canvas = writer.getDirectContent();

            int posY, posX;
            for (Personnel per : liste_per) {
                // The Chapter carries no content of its own. Adding it after the drawing makes
                // iText begin a new page, so the next person starts on a fresh page.
                Chapter catPart = new Chapter(1);

                posY = POS_Y_INIT;
                posX = POS_X_INIT;
                place_un_personnel(per, posX, posY, document, canvas);
                document.add(catPart);
            }
            document.close();
        } catch (Exception ex) {
            // Any failure, including a null person field, is only printed. The document is then
            // left unclosed.
            ex.printStackTrace();
        }
        // Runs outside the try block, so the file is opened even after an exception was caught.
        MesFonctionsIO.ouvrirFichier(FILE);
    }
}
