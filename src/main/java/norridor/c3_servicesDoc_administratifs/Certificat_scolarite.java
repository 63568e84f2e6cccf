/*
 * Builds one PDF of school attendance certificates, one page per student, and opens it when
 * writing has finished. imprimer names a random file in the temporary PDF folder and, for each
 * student, calls place_un_personnel. That method lays down the background image, lets
 * imprimer_entete print the bilingual school header, then writes identity data, the school year
 * and the town. An exception escaping the drawing code makes imprimer show an error dialog and
 * return without opening anything.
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
import norridor.c1_entities.Eleve_etendu;
import norridor.c3_PDF.Outils_PDF;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;

public class Certificat_scolarite {

    ServicePersonnel serv_per = new ServicePersonnelImpl();
    private List<Eleve_etendu> liste_elv_etendu = new ArrayList<>();

    /**
     * Image drawn at largeur × hauteur under each certificate's header and fields.
     */
    String chm_fond = ConfigImages.fond_certificat_scolarite;
    String ville;
    String numero;

    /**
     * Constructeur
     *
     * @param liste_elv_etendu
     * @param lieu
     * @param numero
     */
    public Certificat_scolarite(List<Eleve_etendu> liste_elv_etendu, String lieu, String numero) {
        // Upper-cased on every page, so a null town throws during drawing.
        this.ville = lieu;
        this.numero = numero;
        // The caller's list is used directly, so edits made before imprimer runs are reflected; a
        // null list fails in imprimer's loop and reaches its catch.
        this.liste_elv_etendu = liste_elv_etendu;
    }

    /**
     * Background size; largeur / 2 = 280 is the centre offset for the logo and the middle header
     * lines.
     */
    int largeur = 560;
    int hauteur = 720;

    /*
     *   POS_X_INIT : Position X initiale
     *   POS_Y_INIT : Position Y initiale
     */
    int POS_X_INIT = 15;
    /**
     * These offsets move the background and header only; the text fields below use fixed page
     * coordinates.
     */
    int POS_Y_INIT = 15;

    private void imprimer_entete(int posX, int posY, Document document, PdfContentByte canvas) {
        // Default posX = 15 puts the French column's centre at 135 and the English one's at 15 +
        // 560 − 120 = 455.
        int dc = 120; // depart centrage
        try {
            // With posX equal to POS_X_INIT the logo x is 0 + 280 = 280; a logo failure only
            // warns, and the rest of the header still prints.
            Outils_PDF.draw_image_scolux(EtsParam.cheminLogo, (posX - POS_X_INIT + largeur / 2), posY, 65, 65, document);
        } catch (NullPointerException | IOException | DocumentException ex) {
            AlerteDialogue.alerte("Problème de logo !");
        }
        Font font = new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, BaseColor.BLACK);
        // Each header line sits at posY plus a fixed step; null values in EtsParam throw at
        // toUpperCase, outside the logo's catch, and abort the PDF.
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
        // The lower lines are centred on posX + largeur / 2, i.e. 295 by default.
        Outils_PDF.write_scolux_centrer("N° Immatriculation : " + EtsParam.immatriculation.toUpperCase(), posX + largeur / 2, 85 + posY, canvas, font);

        String contacts = "BP/PO BOX: " + EtsParam.boitePostale + "    Tél : " + EtsParam.telephone;
        String email = "E-mail : " + EtsParam.email;

        Outils_PDF.write_scolux_centrer(contacts, posX + largeur / 2, 95 + posY, canvas, new Font(Font.FontFamily.HELVETICA, 7, Font.ITALIC, new BaseColor(0, 0, 0)));
        Outils_PDF.write_scolux_centrer(email, posX + largeur / 2, 105 + posY, canvas, new Font(Font.FontFamily.HELVETICA, 7, Font.ITALIC, new BaseColor(0, 0, 0)));
    }

    private void place_un_personnel(Eleve_etendu el, int posX, int posY, Document document, PdfContentByte canvas) {

        try {
            // Drawn first, beneath the header and fields; a failure shows an error dialog and the
            // certificate continues without a background.
            Outils_PDF.draw_image_scolux(chm_fond, posX, posY, largeur, hauteur, document);
        } catch (IOException | DocumentException ex) {
            AlerteDialogue.erreur("Problème de fond d'image !");
        }

        imprimer_entete(posX, posY, document, canvas);

        // All fields but numero pass through toUpperCase, so one null name, birth datum, parent,
        // address, matricule or class stops the whole document.
        String nom_pre = el.eleve.getNom() + " " + el.eleve.getPrenom();

        Font font1 = new Font(Font.FontFamily.HELVETICA, 11, Font.BOLDITALIC, new BaseColor(0, 0, 0));
        Font font2 = new Font(Font.FontFamily.HELVETICA, 11, Font.BOLD, new BaseColor(0, 0, 0));
        Font font3 = new Font(Font.FontFamily.HELVETICA, 10, Font.ITALIC, new BaseColor(0, 0, 0));

        // These x/y values are absolute and ignore posX and posY.
        int xx = 240;
        int yy = 215;
        // numero is printed as given, not upper-cased.
        Outils_PDF.write_scolux(numero, xx, yy, canvas, font1);

        xx = 200;
        yy = 240;
        Outils_PDF.write_scolux(EtsParam.nomEts.toUpperCase(), xx, yy, canvas, font3);
        yy = 250;
        Outils_PDF.write_scolux(EtsParam.nomAngEts.toUpperCase(), xx, yy, canvas, font3);

        xx = 140;
        yy = 278;
        Outils_PDF.write_scolux(nom_pre.toUpperCase(), xx, yy, canvas, font2);

        xx = 120;
        yy = 316;
        Outils_PDF.write_scolux(el.eleve.getDateNais().toUpperCase(), xx, yy, canvas, font2);
        xx = 280;
        Outils_PDF.write_scolux(el.eleve.getLieuNais().toUpperCase(), xx, yy, canvas, font2);

        xx = 100;
        yy = 353;
        Outils_PDF.write_scolux(el.nom_pere.toUpperCase(), xx, yy, canvas, font2);
        xx = 340;
        yy = 353;
        Outils_PDF.write_scolux(el.nom_mere.toUpperCase(), xx, yy, canvas, font2);

        xx = 135;
        yy = 383;
        Outils_PDF.write_scolux(el.eleve.getAdresse().toUpperCase(), xx, yy, canvas, font2);

        xx = 235;
        yy = 420;
        Outils_PDF.write_scolux(el.eleve.getMatricule().toUpperCase(), xx, yy, canvas, font2);
        xx = 450;
        Outils_PDF.write_scolux(el.eleve.getClasse_code().toUpperCase(), xx, yy, canvas, font2);

        xx = 240;
        yy = 456;
        // The parentheses make annee + 1 an addition when annee is numeric, so annee = N prints "N
        // / N+1"; the leading "" makes the expression a string.
        Outils_PDF.write_scolux("" + EtsParam.annee + " / " + (EtsParam.annee + 1), xx, yy, canvas, font2);

        xx = 335;
        yy = 555;
        // The town line sits higher here (y = 555) than on the absence slip (618).
        Outils_PDF.write_scolux(ville.toUpperCase(), xx, yy, canvas, font1);
    }

    /**
     * Imprimer
     */
    public void imprimer() {
        // rd falls in 9999–109998; a repeated number overwrites the older file of that name.
        int rd = new Random().nextInt(100000) + 9999;
        String FILE = Gestion_EMPLACEMENT_REP_FICH.rep_temp_PDF + "/certificat_scol_" + rd + ".pdf";
        try {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE));
            document.open();
            PdfContentByte canvas;
            canvas = writer.getDirectContent();

            // Every certificate uses the same starting offsets, so each student gets one page.
            for (Eleve_etendu el : liste_elv_etendu) {
                Chapter catPart = new Chapter(1);

                int posY = POS_Y_INIT;
                int posX = POS_X_INIT;

                place_un_personnel(el, posX, posY, document, canvas);

                // The added Chapter makes iText open a new page, keeping the next certificate off
                // this one.
                document.add(catPart);
            }

            // An empty list leaves no pages, iText rejects the document here, and the catch
            // reports it.
            document.close();

        } catch (Exception e) {
            // A file already created remains in the temporary folder and is not opened.
            e.printStackTrace();
            AlerteDialogue.erreur("Problème lors de la création du certificat de scolarité !");
            return;
        }

        // This runs only when the try block completed, so the file opened is the finished
        // document.
        MesFonctionsIO.ouvrirFichier(FILE);
    }
}
