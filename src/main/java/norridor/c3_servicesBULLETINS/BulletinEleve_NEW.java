/*
 * Builds one PDF of school report cards for a range of students in a class, one bulletin per
 * student, for a trimester (period codes 7, 8, 9) or the whole year (code 0), in a classic layout
 * or a competence-based (APC) layout. The constructor fixes the period and reads the class's
 * subject group names, and it can reorder the students by average. imprimer then opens an iText
 * document and calls place_un_eleve for each student. place_un_eleve draws the header, the marks
 * grid, the results block and the decision block in turn, and each block starts from the vertical
 * position the previous one returns. All drawing goes to the writer's direct canvas, and a page
 * ends when an empty chapter is added to the document. Page numbers, the identity line, running
 * totals, weak subjects and the average live in fields that these methods share, so the drawing
 * methods must run in that order for each student.
 */
package norridor.c3_servicesBULLETINS;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.BarcodeQRCode;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.imageio.ImageIO;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_ON_OFF.OnOff;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.MaDate;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.messages.MML_for_Bulletin;
import norridor.c1_entities.Competence;
import norridor.c1_entities.Eleve;
import norridor.c3_PDF.Outils_PDF;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceEtablissement;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceEtablissementImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

/**
 * Holds one print run: the options passed to the constructor, plus per-student state that the
 * drawing methods read or rewrite. compteur is never reset, so a second imprimer call would carry
 * on after the last student already printed.
 */
public class BulletinEleve_NEW {
    
    /**
     * Services are created per instance. serviceEleve answers gender and student lookup by
     * matricule, serviceClasse gives group and class names, and serv_comp gives competence marks.
     */
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    Services_competences serv_comp = new Services_competences();
    
    /**
     * Number of bulletins to print, fin - debut + 1; with debut 3 and fin 7 it is 5.
     */
    private int nbreDeBulletins = 0;
    /**
     * Class data shared by every drawing method: the students, mark dictionaries keyed by strings
     * such as matricule + "/M", subject groups, and counts by gender.
     */
    private ClasseForBulletin cla;
    /**
     * Index in cla.listeEleves of the next student to print. It starts at debut and advances once
     * per bulletin in imprimer.
     */
    private int compteur;
    /**
     * Period code with only its last digit kept: 0 for the annual bulletin, 7, 8 or 9 for
     * trimesters one to three. Trimester dictionaries are indexed with periodeInt - 7.
     */
    private int  periodeInt;
    private boolean appreciationAuto;
    private boolean showPhoto;
    private boolean putEntete;
    
    /**
     * Weighted points over every subject that has a mark, summed across all groups. dessine_grille
     * resets it and dessine_bas_1 prints it, so the grid must be drawn first.
     */
    private  float somTotGlob = 0;    // sera passee aux getBas at site
    /**
     * Coefficient total matching somTotGlob; only subjects with a non-blank mark add to it.
     */
    private  float somCoefGlob = 0; // sera aussi passee aux getBas
    
    /**
     * At most one of trimBull and annBull is true. For a code other than 0 or 7 to 9 both stay
     * false, and the period-specific parts of the grid and of the results are left out.
     */
    private boolean trimBull = false;
    private boolean annBull = false;

    /**
     * Names of subjects with a mark below 10, each followed by "*". dessine_grille rebuilds it for
     * each student and dessine_bas_2 passes it on for the effort advice.
     */
    private String les_matieres_faibles; // note <10
    /**
     * Set in dessine_bas_1 from the class dictionaries; -1 means no average. dessine_bas_2 reads
     * it for the automatic appreciation.
     */
    private float moyenne_eleve; // utilisee en bas 1 et bas 2
    /**
     * Image path of the signature; when it is null no signature is drawn.
     */
    private String cheminSignature;
    /**
     * Usual grid row height, chosen per class code; competence rows grow from it.
     */
    private int hauteurCellules;
    /**
     * serviceEts must be declared above the thresholds below, because field initializers run in
     * textual order and each threshold is read from it when the object is built.
     */
    ServiceEtablissement serviceEts = new ServiceEtablissementImpl();
    /**
     * Conduct and work thresholds, read once per instance. They are passed to FonctionsDImpression
     * to decide which warning, blame or honour box gets an X.
     */
    int borne_avert_conduite = serviceEts.getEtsBornesAvertDisc();
    int borne_blame_conduite = serviceEts.getEtsBornesBlameDisc();
    float borne_blame_trav  = serviceEts.getEtsBornesBlameTravail();
    float borne_avert_trav  = serviceEts.getEtsBornesAvertTravail();
    float borne_tab_honn  = serviceEts.getEtsBornes_tab_d_honneur();
    float borne_encouragement  = serviceEts.getEtsBornes_encouragement();
    float borne_felicitation  = serviceEts.getEtsBornes_felicitation();
 
    /**
     * Labels of the first three subject groups. A fourth or later group is labelled "TOTAL GROUPE
     * n" instead.
     */
    String groupe1, groupe2, groupe3; // noms des groupes de matieres de la classe
  
    String ville;
    MaDate date_du_jour;
    MML_for_Bulletin mml;
    boolean is_livret;
    boolean is_bull_APC;
    /**
     * Printed centred under the header and placed at the start of the identity line used in the
     * footer and the QR code.
     */
    String titre;

    /**
     * Stores the layout options, then works out the student range and the period flags. When
     * ordre_merite is set, it replaces cla.listeEleves with the same students sorted by their
     * period average and reloads the decisions. debut and fin then index positions in merit order.
     */
    public BulletinEleve_NEW (String titre, boolean is_bull_APC, boolean is_livret, MML_for_Bulletin mml, 
            String ville, MaDate date_du_jour, 
            int periodeInt, ClasseForBulletin cla,  int debut, int fin, 
            boolean appreciationAuto, boolean showPhoto, boolean putEntete, 
            boolean putCompetences, String cheminSignature, boolean ordre_merite){
              
        this.titre = titre;    
        this.is_livret = is_livret;
        this.is_bull_APC = is_bull_APC;
        this.mml = mml;
        this.ville = ville;       
        this.date_du_jour = date_du_jour;
        this.cla = cla;
        // Only the last digit is stored here. annBull and trimBull below read the constructor
        // parameter, which shadows this field inside the constructor. For a code of 17 the field
        // becomes 7 while trimBull stays false.
        this.periodeInt = periodeInt%10;      
        this.appreciationAuto  = appreciationAuto;
        this.showPhoto = showPhoto;
        this.putEntete = putEntete;
        this.cheminSignature = cheminSignature;
        // Row height is fixed per class code for every student of this run.
        hauteurCellules = FonctionsDImpression.retourneHauteurCellules(cla.codeClasse);

        // recup des noms de groupes
        String[] tab = serviceClasse.getEtsClasse_noms_groupes_tab(cla.codeClasse);        
        // The array from getEtsClasse_noms_groupes_tab is read at indexes 0 to 2, so it needs at
        // least three entries.
        groupe1 = tab[0];
        groupe2 = tab[1];
        groupe3 = tab[2];

        // on calcule d abord la liste (par debut et fin)
        nbreDeBulletins = fin - debut + 1;
        // debut is a position in cla.listeEleves after any merit reordering below.
        compteur = debut;
        annBull = (periodeInt == 0);
        trimBull = (periodeInt >= 7) && (periodeInt <= 9);

        // Student count taken before reordering. The rebuilt list has one entry per matricule read
        // from the old list.
        int sx = cla.listeEleves.size();
        
        // reordonne les eleves de la classe par ordre de merite
        if(ordre_merite){
            // Each pair is {matricule, average as text}. The average comes from
            // dicoTrim[periodeInt - 7] or dicoAnn under matricule + "/M". It stays -1 when the
            // period is neither, and then every student ties.
            List<Object[]> list_e = new ArrayList<>();
            for(int i=0; i<sx; i++){
                String mle = ((Eleve) cla.listeEleves.elementAt(i)).getMatricule();
                // la moy sert pour l'ordre de merite
                float moy = -1;
                // The (float) cast unboxes the dictionary value, so a student with no "/M" entry
                // makes this throw.
                if(trimBull){moy = (float) cla.dicoTrim[periodeInt-7].get(mle+"/M");}
                if(annBull){moy = (float) cla.dicoAnn.get(mle+"/M");}
                list_e.add(new Object[]{mle, ""+moy});

            }
            // The sort on column 1 is left to classementListeFloat; the order of matricules it
            // returns becomes the printing order.
            list_e = MesDiversesFonctions.classementListeFloat(list_e, 1);
            Vector vv = new Vector();
            for(Object[] tobj : list_e){
                String mle = (String) tobj[0];
                // Students are fetched again by matricule rather than reused from the old list.
                vv.add(serviceEleve.findEleve(mle));
            }
            // The class object's list is replaced in place, so whoever holds this
            // ClasseForBulletin also sees the new order. chargeLesDecisions is then called on the
            // reordered list.
            cla.listeEleves = vv;
            cla.chargeLesDecisions();

        }
         // Class name used in the class block and in the QR content.
         cla.nom = serviceClasse.renvoieNomClasse(cla.codeClasse);
        
    }

    /**
     * Period tag used in the file name: ANN, TRIM1 to TRIM3, or NONE for any other code.
     */
    String per_st = "NONE";
    /**
     * Empty chapter whose addition to the document ends the current page. imprimer adds it after
     * each bulletin and saut_de_page adds it in the middle of one; each time a fresh Chapter takes
     * its place.
     */
    Chapter catPart;
    /**
     * Writes all bulletins into one PDF in the temporary PDF folder, then asks MesFonctionsIO to
     * open it. A failure on one student shows a dialog and returns at once, so the file is not
     * opened.
     */
    public void imprimer() {
       
        if (periodeInt == 0) {per_st = "ANN";}
        if (periodeInt == 7) {per_st = "TRIM1";}
         if (periodeInt == 8) {per_st = "TRIM2";}
          if (periodeInt == 9) {per_st = "TRIM3";}
        
        // pour avoir des noms de fichiers differents
        int rd = new Random().nextInt(100_000) + 9999;
       
        // rd comes from nextInt(100_000) + 9999, so it lies in 9999..109998 and makes repeated
        // runs for the same class and period unlikely to reuse a name. Class code C, trimester 2
        // and rd 42000 give BULL_TRIM2_C__42000.pdf.
        String FILE = Gestion_EMPLACEMENT_REP_FICH.rep_temp_PDF + 
            "/BULL_"+per_st+"_"+cla.codeClasse+"__" + rd + ".pdf";

       
        try {
            
            Document document = new Document();
            // Everything is drawn on the writer's direct content rather than added as document
            // elements, so positions are absolute on each page.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE));
            document.open();
            PdfContentByte canvas = writer.getDirectContent();

            // Runs exactly nbreDeBulletins times. If fin lies past the last student, elementAt
            // throws and the outer catch shows the "check students" message.
            for (int page = 0; page < nbreDeBulletins; page++) {
                // compteur is read and then advanced, so bulletins come out in list order starting
                // at debut.
                Eleve elev = (Eleve) cla.listeEleves.elementAt(compteur); // elmt compteur
                compteur++;
                
                // Each student starts with a new chapter object for its page breaks.
                catPart = new Chapter(1);

                // Any exception while drawing a student, such as a missing dictionary entry, is
                // reported as a marks calculation problem and ends imprimer.
                try {
                    place_un_eleve(elev, document, canvas);
                } catch (Exception e) {
                    AlerteDialogue.erreur("<html>Problème de calcul de notes !<br><br>"
                            + "Rassurez-vous avoir lancé le calcul actuel et celui de toutes les périodes antérieures !");
                    return;
                }
                
                // nbre_de_page_par_bulletin is the largest page count seen so far in this run, not
                // the count for the current student. From 2 upward it is added to the progress
                // text shown by Bloqueur_ajax.
                String info_nb_page = "";
                if(nbre_de_page_par_bulletin >= 2){info_nb_page = "<br><br><b>NB : "+nbre_de_page_par_bulletin+" pages par bulletin";};
                
                // message sur ecran detat de bulletin
                Bloqueur_ajax.TEXT_EVOLUTION = "<html> Bulletin élève : " + (page + 1) + " / " + nbreDeBulletins+ info_nb_page;
                
                // Adding the chapter after the student's drawing moves the document to a new page,
                // so the next bulletin starts on a blank page.
                document.add(catPart);

            } // fin for nombre de bulletin

            // document
            document.close();
        } catch (Exception e) {
            // Errors from creating the file or document, or from reading a student outside the
            // list, end up here. Execution then still goes on to open whatever was written.
            AlerteDialogue.erreur("Erreur d'édition ! Vérifier s'il y a des élèves !");
        }

        // on ouvre le fichier :
        MesFonctionsIO.ouvrirFichier(FILE);       
    }
    
    /**
     * Layout box: width 590 is used for centring, and height 815 puts the footer line at
     * POS_Y_INIT + hauteur = 820. In the coordinates this class passes to Outils_PDF, y grows
     * downward: the header sits near 5 and the footer near 820.
     */
    int largeur = 590;
    int hauteur = 815;
    /**
     * Top-left origin of every page's drawing; continuation pages restart their content at
     * POS_Y_INIT + 15 = 20.
     */
    int POS_X_INIT = 7;
    int POS_Y_INIT = 5;
    
    // polices utilisees en cet ensemble de methodes
    Font font_gr_12 = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, new BaseColor(0, 0, 0));
    
    /**
     * Fonts are named by style and size: gr is bold, No is normal, It is italic, and It_gr is bold
     * italic.
     */
    Font font_gr_11 = new Font(Font.FontFamily.HELVETICA, 11, Font.BOLD, new BaseColor(0, 0, 0));
    Font font_No_11 = new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL, new BaseColor(0, 0, 0));
    
    Font font_gr_10 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD, new BaseColor(0, 0, 0));
    Font font_No_10 = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, new BaseColor(0, 0, 0));
    Font font_It_10 = new Font(Font.FontFamily.HELVETICA, 10, Font.ITALIC, new BaseColor(0, 0, 0));
    
    Font font_No_9 = new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, new BaseColor(0, 0, 0));
    Font font_It_9 = new Font(Font.FontFamily.HELVETICA, 9, Font.ITALIC, new BaseColor(0, 0, 0));
    Font font_gr_9 = new Font(Font.FontFamily.HELVETICA, 9, Font.BOLD, new BaseColor(0, 0, 0));
    
    Font font_No_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, new BaseColor(0, 0, 0));
    Font font_It_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.ITALIC, new BaseColor(0, 0, 0));
    Font font_gr_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.BOLD, new BaseColor(0, 0, 0));
    
    Font font_gr_7 = new Font(Font.FontFamily.HELVETICA, 7, Font.BOLD, new BaseColor(0, 0, 0));
    Font font_No_7 = new Font(Font.FontFamily.HELVETICA, 7, Font.NORMAL, new BaseColor(0, 0, 0));
    Font font_It_7 = new Font(Font.FontFamily.HELVETICA, 7, Font.ITALIC, new BaseColor(0, 0, 0));
    Font font_It_gr_7 = new Font(Font.FontFamily.HELVETICA, 7, Font.ITALIC | Font.BOLD, new BaseColor(0, 0, 0));
            
    Font font_It_gr_6 = new Font(Font.FontFamily.HELVETICA, 6, Font.ITALIC | Font.BOLD, new BaseColor(0, 0, 0));
    Font font_It_6 = new Font(Font.FontFamily.HELVETICA, 6, Font.ITALIC, new BaseColor(0, 0, 0));
    Font font_gr_6 = new Font(Font.FontFamily.HELVETICA, 6, Font.BOLD, new BaseColor(0, 0, 0));
    
    
    /**
     * Draws one student's bulletin and decides where it breaks across pages. The header sits at
     * fixed positions, the grid starts at y 205 and returns its bottom, and each later block is
     * placed 10 below the previous one. If that position passes a threshold, the page ends and the
     * block starts at y 20 on a new page that carries a page number, the identity line and the
     * footer.
     */
    private void place_un_eleve(Eleve elev, Document document, PdfContentByte canvas) {

             // fond gris en entier 
        Outils_PDF.draw_rect_scolux(POS_X_INIT, POS_Y_INIT, 580, 815, 
                new BaseColor(245, 245, 245), 1, canvas);
        
        // posX and posY start at the page origin. The grid start is then fixed at 205, whatever
        // the header draws.
        int posX = POS_X_INIT;
        int posY = POS_Y_INIT;

        dessine_entete_et_pied_de_page(elev, posX, posY, document, canvas);

        // debut de la grille des notes
        posY = 205;
        
         // reinitialisation des matieres faibles et de la moyenne de l'eleve
        les_matieres_faibles = "";
        // les_matieres_faibles, moyenne_eleve and numero_page still hold the previous student's
        // values, so they must be reset here before the grid adds to them.
        moyenne_eleve = -1;
        numero_page = 1;

        // The grid returns the y just below its last group total row, gap included.
        posY  = dessine_grille(elev, posX, posY, document, canvas);
        
        // gerer le positionnement apres le dessin de grille 
        Outils_PDF.write_scolux(".", 10, 690, canvas, font_gr_8);
        // Small dots mark the heights 690 and 740 used as break thresholds below. They land on
        // whichever page the grid ended on.
        Outils_PDF.write_scolux(".", 10, 740, canvas, font_gr_8);
        posY  = posY + 10;
        
        // saut de page
        // si on depasse 690 on va aller au saut de page et dessiner pied de page
        if(posY > 690){ 
             // paginer et dessiner nom eleve en haut 
            if(numero_page == 1){ paginer(canvas);}
            // At the first break the first page has no number yet, so it gets "Page 1" before the
            // break and the new page gets "Page 2". A bulletin that never breaks carries no page
            // number.
            saut_de_page(document);
            paginer(canvas);
            dessine_nom_eleve_haut(canvas);
            dessine_pied_de_page(canvas);           
            // A grid ending at 700 gives posY 710, which is above 690, so the results block moves
            // to y 20 on the next page.
            posY = POS_Y_INIT + 15;
        }
       
        // dessine_bas_1 draws 120 units of boxes and returns posY + 120.
        posY = dessine_bas_1(elev, posY, document, canvas);
        
        // Results starting at 620 return 740; adding 10 gives 750, which is above 740, so the
        // decision block goes to the next page.
        posY  = posY + 10;
        
        // si on depasse 740 on va aller a une nouvelle page
        if(posY > 740){ 
             // paginer et dessiner nom eleve en haut
             if(numero_page == 1){ paginer(canvas);}
             saut_de_page(document);
             paginer(canvas);
             dessine_nom_eleve_haut(canvas);
              dessine_pied_de_page(canvas);           
            posY = POS_Y_INIT + 15;
        }

        // dessine_bas_2 reads moyenne_eleve and les_matieres_faibles, which the grid and
        // dessine_bas_1 set for this student.
        dessine_bas_2(elev, posY, document, canvas);
    }
    
    /**
     * Identity line holding the title, student name, matricule and class code, rewritten by the
     * header for each student. The footer, the top line of continuation pages and the QR code all
     * use it, so the header must run before any page break.
     */
    String text_bas_and_QR = "";
    private void dessine_pied_de_page(PdfContentByte canvas) {
   
        // Writes the identity line at the bottom left and the standard footer text at x 400, both
        // at y 820 in 5-point type.
        Outils_PDF.write_scolux(text_bas_and_QR, POS_X_INIT , POS_Y_INIT + hauteur, canvas, 
                new Font(Font.FontFamily.HELVETICA, 5, Font.NORMAL, new BaseColor(0, 0, 0)));
        
         Outils_PDF.write_scolux(MessagesDImpressionBulletin.textePiedBulletin(mml) , 400, POS_Y_INIT + hauteur, canvas, 
                new Font(Font.FontFamily.HELVETICA, 5, Font.NORMAL, new BaseColor(0, 0, 0)));
   
    }
    
     /**
      * Repeats the identity line at the top of continuation pages in 9-point type, so every page
      * after the first names its student.
      */
     private void dessine_nom_eleve_haut(PdfContentByte canvas) {

        Outils_PDF.write_scolux(text_bas_and_QR, POS_X_INIT , POS_Y_INIT + 5, canvas, 
                new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, new BaseColor(0, 0, 0)));
   
    }

    /**
     * Next page number to print for the current student; place_un_eleve resets it to 1.
     */
    private int numero_page = 1;
    /**
     * Largest page count per bulletin seen during the run; it is used only in the progress
     * message.
     */
    private int nbre_de_page_par_bulletin = 1;
    /**
     * Prints "Page n" at x 330 on the footer line, raises the maximum when n exceeds it, then
     * increments n. After the second page is numbered, numero_page is 3 and the maximum is 2.
     */
    private void paginer(PdfContentByte canvas) {
        Outils_PDF.write_scolux("Page " + numero_page, 330, POS_Y_INIT + hauteur, canvas, 
                new Font(Font.FontFamily.HELVETICA, 8, Font.BOLD, new BaseColor(0, 0, 0)));
        if (numero_page > nbre_de_page_par_bulletin) {
            nbre_de_page_par_bulletin = numero_page;
        }
        numero_page++;   
    }

    /**
     * Draws the fixed top of the bulletin: the optional administrative and school header with the
     * logo, the title and school year, the photo box, and the identity frame with class details
     * and repeater boxes. It then builds the QR code and writes the footer. posY is reassigned to
     * the fixed values 112 and 127 part way through, so the posY passed in only moves the optional
     * header.
     */
    private void dessine_entete_et_pied_de_page(Eleve elev, int posX, int posY, Document document, PdfContentByte canvas) {

        // flag pour pouvoir ne pas imprimer l'entete
        if (putEntete) {

            // When putEntete is false the whole header is skipped; everything after this block is
            // always drawn.
            Font font_etat = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, BaseColor.BLACK);
            Font font_ets = new Font(Font.FontFamily.HELVETICA, 9, Font.BOLD, BaseColor.BLACK);

            // The left blocks start at posX. The right blocks mirror them at largeur - xx - ww,
            // that is 590 - 7 - 200 = 383.
            int xx = posX, yy = posY, ww = 200, hh = 80;
            int interligne = 9;

            Rectangle rect_G = new Rectangle(xx, yy, ww, hh);
            // The second rectangles sit 65 below the top and hold the school name, in French on
            // the left and in English on the right.
            Rectangle rect_G2 = new Rectangle(xx, yy + 65, ww, 30);

            Rectangle rect_D = new Rectangle(largeur - xx - ww, yy, ww, hh);
            Rectangle rect_D2 = new Rectangle(largeur - xx - ww, yy + 65, ww, 30);

            // The French and English administrative headings are built from the EtsParam region,
            // department and subdivision names, in upper case.
            String entete_fr = "REPUBLIQUE DU CAMEROUN\nPaix - Travail - Patrie\n"
                    + "--------------\n" + EtsParam.region_FR.toUpperCase() + "\n"
                    + EtsParam.departement_FR.toUpperCase() + "\n"
                    + "ARRONDISSEMENT DE " + EtsParam.arrondissement.toUpperCase() + "\n"
                    + "--------------";

            String entete_en = "REPUBLIC OF CAMEROON\nPeace - Work - Fatherland\n"
                    + "--------------\n" + EtsParam.region_EN.toUpperCase() + "\n"
                    + EtsParam.departement_EN.toUpperCase() + "\n"
                    + EtsParam.arrondissement.toUpperCase() + " SUBDIVISION" + "\n"
                    + "--------------";

            // A DocumentException here is ignored, and the header text is left blank.
            try {
                Outils_PDF.write_scolux_long_text(entete_fr, rect_G, canvas, font_etat, interligne, Element.ALIGN_CENTER);
                Outils_PDF.write_scolux_long_text(entete_en, rect_D, canvas, font_etat, interligne, Element.ALIGN_CENTER);
                Outils_PDF.write_scolux_long_text(EtsParam.nomEts.toUpperCase(), rect_G2, canvas, font_ets, interligne, Element.ALIGN_CENTER);
                Outils_PDF.write_scolux_long_text(EtsParam.nomAngEts.toUpperCase(), rect_D2, canvas, font_ets, interligne, Element.ALIGN_CENTER);
            } catch (DocumentException ex) {
            }

            // The 75×75 logo is centred between the two blocks: 7 + (590 - 75) / 2 = 7 + 257 =
            // 264.
            int ww_logo = 75, hh_logo = 75;

            try {

                // dessin du logo
                Outils_PDF.draw_image_scolux(EtsParam.cheminLogo, posX + (largeur - ww_logo) / 2, posY, ww_logo, hh_logo, document);

            } catch (NullPointerException | IOException | DocumentException ex) {

                // A logo that cannot be loaded shows two dialogs, and then
                // OnOff.arreterProgrammeBrusque is called.
                AlerteDialogue.alerte("Problème de logo !");

                AlerteDialogue.erreur("Votre application nécessite une reinstallation ! ");

                OnOff.arreterProgrammeBrusque();

            }

            String bp = "BP/PO BOX: " + EtsParam.boitePostale;
            String tel_email = "Tél : " + EtsParam.telephone + "      email : " + EtsParam.email;

            // The registration number and the postal and contact line are centred at y 87 and 95,
            // that is 82 and 90 below posY 5.
            Outils_PDF.write_scolux_centrer("Imm : " + EtsParam.immatriculation, posX + largeur / 2, 82 + posY, canvas, new Font(Font.FontFamily.HELVETICA, 7, Font.NORMAL, new BaseColor(0, 0, 0)));
            Outils_PDF.write_scolux_centrer(bp + "    " + tel_email, posX + largeur / 2, 90 + posY, canvas, new Font(Font.FontFamily.HELVETICA, 7, Font.ITALIC, new BaseColor(0, 0, 0)));
        }

        // The school year text is the label followed by an/an+1, built from EtsParam.annee.
        int an = EtsParam.annee;
        String annSt = mml.anneeScolaire() + " " + an + "/" + (an + 1);

        // From here on, positions are fixed on the page regardless of the posY passed in.
        posY = 112;
        Font font_titre = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD, new BaseColor(0, 0, 0));
        Outils_PDF.write_scolux_centrer(titre, posX + largeur / 2, posY, canvas, font_titre);

        Outils_PDF.write_scolux_centrer(annSt, posX + largeur / 2, posY + 10, canvas, font_It_9);
        
         
        posY = 127;
        
        // The photo frame is 70×80 and starts 8 above y 127. It is drawn in grey whether or not a
        // photo is shown.
        int ww_photo = 70;
        int hh_photo = 80;
        Rectangle rect_photo = new Rectangle(posX, posY-8 , ww_photo, hh_photo);
        Outils_PDF.draw_rect_scolux(rect_photo, new BaseColor(200, 200, 200), 1, canvas);
       
        // When photos are off, or the student's photo fails to load, the frame shows the photo
        // label in brackets instead.
        if (!showPhoto) {
            try {
                Outils_PDF.write_scolux_short_text_in_rect_at_vert_middle("(" + mml.photoDeLElve() + ")", rect_photo, canvas, font_It_8, 3, Element.ALIGN_CENTER);
            } catch (DocumentException ex) {
            }

        } else // la photo
        {
                try {
                    Outils_PDF.draw_image_scolux(elev.getPhoto(), rect_photo, document);
                } catch (NullPointerException | IOException | DocumentException ex) {
                    // on est pas constraint de voir la photo
                     try {
                    Outils_PDF.write_scolux_short_text_in_rect_at_vert_middle("(" + mml.photoDeLElve() + ")", rect_photo, canvas, font_It_8, 3, Element.ALIGN_CENTER);
                } catch (DocumentException exs) {
                }
                }
                  
        }
        
        
        // Name and first names go in a 264-wide box at x 170. Grey rules drawn 18 apart form the
        // lines of the identity frame.
        Rectangle rect_nom = new Rectangle(170, posY + 3 , 264, 10);
        try {
            Outils_PDF.write_scolux_long_text(elev.getNom() + "  " + elev.getPrenom(), rect_nom, canvas, font_gr_10, 10, 0);
        } catch (DocumentException ex) {
        }
        
        Outils_PDF.draw_ligne_scolux_horizontale(82, posY + 18, 353, new BaseColor(150, 150, 150), 0.5f, canvas);
        
         Rectangle rect_date_lieu = new Rectangle(150, posY + 18 + 3 , 160, 10);
         String date_lieu_naiss = elev.getDateNais() +" "+mml.aA()+ " " + elev.getLieuNais();
         
         try {
            Outils_PDF.write_scolux_long_text(date_lieu_naiss,  rect_date_lieu, canvas, font_No_9, 10, 0);    
        } catch (DocumentException ex) {
        }
        
        
         Outils_PDF.draw_ligne_scolux_horizontale(82, posY + 18 + 18, 353, new BaseColor(150, 150, 150), 0.5f, canvas);
         
          Outils_PDF.draw_ligne_scolux_horizontale(82, posY + 18 + 18 + 18, 353, new BaseColor(150, 150, 150), 0.5f, canvas);
        
          // A vertical rule at x 315 splits the second and third lines, so gender and repeater
          // status fit to its right.
          Outils_PDF.draw_ligne_scolux_verticale(315, posY + 16 , 38, new BaseColor(150, 150, 150), 0.5f, canvas);
        
        // The matricule sits on the third line and the address on the fourth.
        Rectangle rect_matricule = new Rectangle(190, posY + 18 + 3 + 18 , 125, 10);
        try {
            Outils_PDF.write_scolux_long_text(elev.getMatricule(), rect_matricule, canvas, font_gr_9, 10, 0);
        } catch (DocumentException ex) {
        }
        
        
        Rectangle rect_parent = new Rectangle(170, posY + 3 + 18 + 18 + 18 , 264, 10);
        try {
            Outils_PDF.write_scolux_long_text(elev.getAdresse(), rect_parent, canvas, font_No_8, 10, 0); // 0 = align left
        } catch (DocumentException ex) {
        }
     
        
        
        // CLASSE ------>
         Outils_PDF.draw_ligne_scolux_verticale(435, posY, 72, new BaseColor(150, 150, 150), 0.5f, canvas);
         
          // Class block to the right of the vertical rule at x 435: class code, class name, counts
          // by gender, their sum, and the head teacher.
          Outils_PDF.write_scolux(mml.codeClasse() + " :", 437, posY + 10 , canvas, font_It_gr_7);
          Outils_PDF.write_scolux(cla.codeClasse, 487, posY + 10 , canvas, font_gr_10);
          Outils_PDF.write_scolux(cla.nom, 437, posY + 19 , canvas, font_It_8);
          Outils_PDF.write_scolux(mml.effectif() + " :" + "   " + mml.garconG() + " : " + cla.nbGar + "    " +   mml.filleF() +" : " + cla.nbFil , 437, posY + 40 - 5 , canvas, font_It_8);
          // The total is nbGar + nbFil, the same sum printed as class size after the rank in the
          // results block.
          Outils_PDF.write_scolux("Total : " + (cla.nbGar + cla.nbFil) , 452, posY + 50 - 6 , canvas, font_gr_8);

           Outils_PDF.write_scolux(mml.profPrinc()+" : " , 437, posY + 70 - 11 , canvas, font_It_gr_7);
           
           Rectangle rect_prof_princ = new Rectangle(437, posY + 66  - 7, 96, 10);
           try {
                Outils_PDF.write_scolux_long_text(cla.nom_prof_princ_details_NEW, rect_prof_princ, canvas, font_No_8, 10, 0);
            } catch (DocumentException ex) {
            }
         
        // Rectangle (cadre) enorme
        Rectangle rect_cadre_info = new Rectangle(82, posY, 505, 72);
        // Thick 505×72 frame from x 82 that encloses all the identity lines and the class block.
        Outils_PDF.draw_rect_scolux(rect_cadre_info, new BaseColor(0, 0, 0), 2, canvas);

        // Each identity line has a two-line label on its left in bold italic 7-point type.
        Outils_PDF.write_scolux(mml.nomEtPrenom(), 85, posY + 8 , canvas, font_It_gr_7);
        Outils_PDF.write_scolux(mml.de_lEleve() + " :", 85, posY + 16 , canvas, font_It_gr_7);
        
        Outils_PDF.write_scolux(mml.dateEtLieu(), 85, posY + 8 + 18 , canvas, font_It_gr_7);
        Outils_PDF.write_scolux(mml.deNaiss() + " :", 85, posY + 16 + 18 , canvas, font_It_gr_7);
        
        Outils_PDF.write_scolux(mml.genre() + " :", 320, posY + 8 + 18 + 5 , canvas, font_It_gr_7);
        // genre
        String sx = mml.mASCULIN();
        // Gender text defaults to male and switches to female when isAMale is false.
        if(! serviceEleve.isAMale(elev)){sx = mml.fEMININ();}
        Outils_PDF.write_scolux(sx, 355, posY + 8 + 18 + 5, canvas, font_No_8);
        
        // MATRICULE
        Outils_PDF.write_scolux(mml.identifiant_unique() + " :", 85, posY + 8 + 18 + 18 , canvas, font_It_gr_7);      
        Outils_PDF.write_scolux(" / "+mml.matricule()+ " :", 85, posY + 16 + 18 + 18 , canvas, font_It_gr_7);
        //Redoublant
        Outils_PDF.write_scolux(mml.redoublant() + " :", 320, posY + 8 + 45  - 4 , canvas, font_It_gr_7);
        Outils_PDF.write_scolux(mml.oui(), 375, posY + 8 + 45  - 4, canvas, font_No_8);
        Outils_PDF.write_scolux(mml.non(), 410, posY + 8 + 45  - 4, canvas, font_No_8);
  
        // The checked image goes next to "yes" only for repeaters; otherwise "no" gets it. If an
        // image fails to load, both boxes stay empty.
        String ch_red_oui =  ConfigImages.img_cocher_vert_NON;
        String ch_red_non =  ConfigImages.img_cocher_vert;
        if(elev.isRedoub()){
            ch_red_oui = ConfigImages.img_cocher_vert;
            ch_red_non = ConfigImages.img_cocher_vert_NON;
        }
        
         try {
            Outils_PDF.draw_image_scolux(ch_red_oui, 390, posY + 45 -4, 8, 8, document);
            Outils_PDF.draw_image_scolux(ch_red_non, 425, posY + 45 -4, 8, 8, document);
        } catch (IOException | DocumentException ex) {
        }

        // PARENTS
        Outils_PDF.write_scolux(mml.noms_et_contacts_des_parents_1(), 85, posY + 8 + 60 - 6 , canvas, font_It_gr_7);    
        Outils_PDF.write_scolux(mml.noms_et_contacts_des_parents_2()+" :", 85, posY + 16 + 60 - 6 , canvas, font_It_gr_7);
        
                   
        // QR code à droite  -------------
        text_bas_and_QR = this.titre+ " Elève:" + elev.getNom() + " " + elev.getPrenom() + " Mle : " + elev.getMatricule() + " Classe:" + cla.codeClasse;
        
        // The QR content is the identity line plus " / " and the class name. It is encoded as a
        // 550×550 barcode and turned into a black-on-white AWT image.
        BarcodeQRCode barcodeQRCode = new BarcodeQRCode(text_bas_and_QR + " / " + cla.nom, 550, 550, null);
        Image im = barcodeQRCode.createAwtImage(Color.black, Color.white);
        
        try {
            // The AWT image is drawn into a 500×500 translucent image made from the default screen
            // configuration and written as PNG to a fixed temporary file, which is then read back
            // and placed on the page. Every student overwrites the same file, so it must be placed
            // before the next student is drawn.
            BufferedImage bif = GC.createCompatibleImage(500, 500, Transparency.TRANSLUCENT);
            
            Graphics g = bif.createGraphics();
            g.drawImage(im, 0, 0, null);
            g.dispose();
             ImageIO.write(bif, TYPE_IMG_CODE_QR, new File(CHM_TEMP_IMG_CODE_QR));
        } catch (IOException ex) {
             AlerteDialogue.alerte("pb buf");
        }
        try {
           
            // The QR code is placed 50×50 at x 535, 20 below y 127, at the top right of the
            // identity frame.
            int ww_QR = 50;
            int hh_QR = 50;
            Outils_PDF.draw_image_scolux(CHM_TEMP_IMG_CODE_QR, 535, posY + 30 -10 , ww_QR, hh_QR, document);
        } catch (IOException | DocumentException ex) {
        }

        // The footer is written only now, when the identity line holds this student's text.
        this.dessine_pied_de_page(canvas);
    }
    
     /**
      * TYPE_IMG_CODE_QR must stay above CHM_TEMP_IMG_CODE_QR, because the path initializer reads
      * it and fields initialize in textual order.
      */
     private String TYPE_IMG_CODE_QR = "png";
     /**
      * Fixed file name in the shared temporary folder, reused for every QR code.
      */
     private String CHM_TEMP_IMG_CODE_QR = Gestion_EMPLACEMENT_REP_FICH.rep_temp_ALL+ "/5691"+"." + TYPE_IMG_CODE_QR;
     
     /**
      * These are resolved when the object is built. getDefaultScreenDevice throws
      * HeadlessException on a headless JVM, so building this class needs a display.
      */
     private GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
     private GraphicsDevice gd = ge.getDefaultScreenDevice() ;
     private GraphicsConfiguration GC = gd.getDefaultConfiguration();
 

    //-----------------------------------------------------------<
   
    @SuppressWarnings({"empty-statement", "StringConcatenationInsideStringBufferAppend"})
    private int dessine_grille(Eleve elev, int posX, int posY, Document document, PdfContentByte canvas) {
        
        // Draws the marks table and returns the y below its last row. Column positions start from
        // defaults and are shifted for APC trimesters (competence columns plus cote) or for APC
        // annual bulletins. Subjects come group by group from
        // cla.liste_mat_coef_grpe_all_for_bull_NEW; each row shows marks, total, rank, class
        // statistics and appreciation, and each group ends with a total row. The method also
        // resets and fills somTotGlob, somCoefGlob and les_matieres_faibles, and it starts a new
        // page when a row would begin below 770.
        int trim_APC = -1;
        // Trimester number 1 to 3 for the competence mark service. It stays -1 for the annual
        // bulletin, where competences are not read.
        if(periodeInt == 7) trim_APC = 1;
        if(periodeInt == 8) trim_APC = 2;
        if(periodeInt == 9) trim_APC = 3;
        
        // Table width 580 from posX 7, matching the grey page background.
        int longueur = 580;
        int posHT = posY;
        // ht is the normal row height; h is the header height of 20.
        int ht = hauteurCellules;
        int h = 20;
        // Grey header bar. Its column separators are drawn only h high; each row draws its own
        // separators later.
        Outils_PDF.draw_rect_scolux(posX, posY, longueur, h, BaseColor.BLACK, new BaseColor(150, 150, 150), 1, canvas);

        // abscisses des lignes verticales
        
        int x_note1 = 0;
        // Zero means the column is not used in the current layout.
        int x_note2 = 0;
        int x_trim1 = 0;
        int x_trim2 = 0;
        int x_trim3 = 0;
        
        int x_comp_nom = 0;
        int x_comp_note = 0;
        
        // Set only for APC layouts, and the cote column is drawn only when is_bull_APC.
        int x_cote = 0;// uniquement pour APC
        
        int long_rect_matiere = 0;
        int long_rect_comp = 0;
        
        // Default columns for classic bulletins: average 275, coefficient 310, total 325, rank
        // 350, class average 370, min 395, max 420, and appreciation from 445 to the right edge.
        int x_moy = 275;
        int x_coef = 310;
        int x_tot = 325;
        int x_rang = 350;
        int x_moy_class = 370;
          
        int x_min = 395;
        int x_max = 420;
        int x_appr = 445;
        
         // si bulletin trimestriel APC on ajuste les positions
        if(is_bull_APC && trimBull){
            
            
        
            // For APC trimesters the competence columns take the left side. Average, coefficient
            // and total move right by 75 and the other columns by 95, giving average 350,
            // coefficient 385, total 400, cote 425, rank 445, class average 465, min 490, max 515
            // and appreciation 540.
            x_moy += 75;
            x_coef += 75;
            x_tot += 75;
            
            x_cote = x_rang + 95 -20;

            x_rang += 95;
            x_moy_class += 95;
            x_min += 95;
            x_max += 95;
            x_appr += 95;
        }
        
         // si bulletin annuel APC on ajuste les positions
        if(is_bull_APC && annBull){
            
            // For APC annual bulletins, average, coefficient and total move left by 20 (to 255,
            // 290 and 305), making room for the cote column at 330 before rank at 350.
            x_moy -= 20;
            x_coef -= 20;
            x_tot -= 20;
            
            x_cote = x_rang - 20;
           
        }
        
        
        Outils_PDF.draw_ligne_scolux_verticale(x_moy, posHT, h, BaseColor.BLACK, 0.5f, canvas);        
        Outils_PDF.draw_ligne_scolux_verticale(x_coef, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        Outils_PDF.draw_ligne_scolux_verticale(x_tot, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        
        if(is_bull_APC){
            Outils_PDF.draw_ligne_scolux_verticale(x_cote, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        }
        
        Outils_PDF.draw_ligne_scolux_verticale(x_rang, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        
        Outils_PDF.draw_ligne_scolux_verticale(x_moy_class, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        

        Outils_PDF.draw_ligne_scolux_verticale(x_min, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        Outils_PDF.draw_ligne_scolux_verticale(x_max, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        
        Outils_PDF.draw_ligne_scolux_verticale(x_appr, posHT, h, BaseColor.BLACK, 0.5f, canvas);
        
       
        
         
        // Trimester columns. APC uses a competence name column from 100 to 320 and a competence
        // mark column from 320 to the average; classic uses two sequence mark columns at 215 and
        // 245. long_rect_matiere is the width left for the subject name: 100 - 7 = 93 for APC and
        // 215 - 7 = 208 for classic.
        if(trimBull){
            if(is_bull_APC){
                // les X en absolu
                x_comp_nom = 100;
                x_comp_note = 320;
                
                Outils_PDF.draw_ligne_scolux_verticale(x_comp_nom, posHT, h, BaseColor.BLACK, 0.5f, canvas);
                Outils_PDF.draw_ligne_scolux_verticale(x_comp_note, posHT, h, BaseColor.BLACK, 0.5f, canvas);
                
                long_rect_comp = x_comp_note - x_comp_nom;
                long_rect_matiere = x_comp_nom - posX;
                
                
            }
            else{
                
                x_note1 = 215;
                x_note2 = 245;
                
                Outils_PDF.draw_ligne_scolux_verticale(x_note1, posHT, h, BaseColor.BLACK, 0.5f, canvas);
                Outils_PDF.draw_ligne_scolux_verticale(x_note2, posHT, h, BaseColor.BLACK, 0.5f, canvas);
                long_rect_matiere = x_note1 - posX;
            }
            
        }
       
        if(annBull){    
           
            // Annual columns hold the three trimester marks, 35 apart, and are shifted 20 left for
            // APC. The subject name then gets 170 - 7 = 163, or 150 - 7 = 143 for APC.
            x_trim1 = 170;
            x_trim2 = 205;
            x_trim3 = 240;
            
            if(is_bull_APC){
                x_trim1 = 150;
                x_trim2 = 185;
                x_trim3 = 220;
                
            }
            
            Outils_PDF.draw_ligne_scolux_verticale(x_trim1, posHT, h, BaseColor.BLACK, 0.5f, canvas);
            Outils_PDF.draw_ligne_scolux_verticale(x_trim2, posHT, h, BaseColor.BLACK, 0.5f, canvas);
            Outils_PDF.draw_ligne_scolux_verticale(x_trim3, posHT, h, BaseColor.BLACK, 0.5f, canvas);
            long_rect_matiere = x_trim1 - posX;
        }   
     
        // dessin de rectangle pour matieres
        Rectangle rect_matiere = new Rectangle(posX + 1, posHT + 4, long_rect_matiere - 2, h - 8);
        // The subject header label is centred in the cell left of the first mark column, inset 1
        // and 4 from its borders.
        try {
            Outils_PDF.write_scolux_long_text(mml.matieres().toUpperCase(), rect_matiere, canvas, font_gr_8, 9, Element.ALIGN_CENTER);
        } catch (DocumentException ex) {
        }
        
        // posHT is now the baseline of the header labels; two-line labels sit 4 above and 5 below
        // it.
        posHT += 13;
       
       
   
       
       // MOY et cOEF  ------------------------------------<
       Outils_PDF.write_scolux(mml.moy() + "/20", x_moy + 6, posHT, canvas, font_gr_8);
        Outils_PDF.write_scolux("Coef", x_coef + 1, posHT, canvas, font_gr_6);
        
        // LE TOTAL
        Outils_PDF.write_scolux("Total", x_tot + 2, posHT, canvas, font_gr_8);
       
        
        if(is_bull_APC){
            Outils_PDF.write_scolux(mml.cote(), x_cote + 2, posHT, canvas, font_gr_6);
        }
        
         Outils_PDF.write_scolux(mml.rang(), x_rang + 2, posHT, canvas, font_gr_6);
        
        // CLASS HAUT
        Outils_PDF.write_scolux(mml.moy_classe_HAUT(), x_moy_class + 1, posHT - 4, canvas, font_gr_7);
        //CLASS BAS
         Outils_PDF.write_scolux(mml.moy_classe_BAS(), x_moy_class + 2, posHT + 5, canvas, font_gr_7);
         //MIN
        Outils_PDF.write_scolux(mml.note(), x_min + 5, posHT - 4, canvas, font_gr_7);
        Outils_PDF.write_scolux("min", x_min + 6, posHT + 5, canvas, font_gr_7);
         // MAX
        Outils_PDF.write_scolux(mml.note(), x_max + 5, posHT - 4, canvas, font_gr_7);
        Outils_PDF.write_scolux("max", x_max + 5, posHT + 5, canvas, font_gr_7);
        // Appreciations

        if(is_bull_APC && trimBull){
            // In APC trimesters the appreciation column starts at 540, so its label uses 6-point
            // type close to the line.
            Outils_PDF.write_scolux(mml.apprec_visa_de_l_enseig_for_bull_1(),  x_appr + 2, posHT - 4, canvas, font_gr_6);
            Outils_PDF.write_scolux(mml.apprec_visa_de_l_enseig_for_bull_2(),  x_appr + 2, posHT + 5, canvas, font_gr_6);
        }
        else{
            // Classic and annual headers have a wider appreciation column, so its two-line label
            // uses 8-point type and sits further right.
            Outils_PDF.write_scolux(mml.appreciations_visa_de_l_enseignat_for_bull_1(), x_appr + 20, posHT - 4, canvas, font_gr_8);
            Outils_PDF.write_scolux(mml.appreciations_visa_de_l_enseignat_for_bull_2(), x_appr + 30, posHT + 5, canvas, font_gr_8);          
        }
            
        
        if(trimBull){
            
            if(is_bull_APC){            
                // dessin de rectangle pour competences
                Rectangle rect_comp = new Rectangle(x_comp_nom + 1, posHT - 13 + 4, long_rect_comp - 2, h - 8);
                try {
                    Outils_PDF.write_scolux_long_text(mml.competences_evaluees().toUpperCase(), rect_comp, canvas, font_gr_8, 9, Element.ALIGN_CENTER);
                } catch (DocumentException ex) {}

                Outils_PDF.write_scolux(mml.note()+ "/20", x_comp_note + 2, posHT, canvas, font_gr_7);
            }
            else{               
                // on affiche les notes
                String note_1="";
                // The sequence columns are labelled with the period's two sequence numbers: 1 and
                // 2 for code 7, 3 and 4 for code 8, 5 and 6 for code 9.
                String note_2="";
                if(periodeInt == 7){
                    note_1 = mml.note() + "1";
                    note_2 = mml.note() + "2";
                }
                if(periodeInt == 8){
                    note_1 = mml.note() + "3";
                    note_2 = mml.note() + "4";
                }
                if(periodeInt == 9){
                    note_1 = mml.note() + "5";
                    note_2 = mml.note() + "6";
                }
            
                Outils_PDF.write_scolux(note_1, x_note1 + 5, posHT, canvas, font_gr_8);
                Outils_PDF.write_scolux(note_2, x_note2 + 5, posHT, canvas, font_gr_8);
            }
        } // fin if trim
            
        if(annBull){          
            
            // entetes des trimestres
            
            Outils_PDF.write_scolux(mml.TRIM() + "1", x_trim1 + 5, posHT, canvas, font_gr_8);
            Outils_PDF.write_scolux(mml.TRIM() + "2", x_trim2 + 5, posHT, canvas, font_gr_8);
            Outils_PDF.write_scolux(mml.TRIM() + "3", x_trim3 + 5, posHT, canvas, font_gr_8);
            
        }        
        
        // Rows start 10 below the label baseline, which is 23 below the header top, leaving a
        // 3-unit gap under the 20-high bar.
        posHT  = posHT + 7;
        
 
        // Partie avec des nouvelles listes 
        posHT = posHT + 3;
        // variable for group
       int groupe = 0;
       
       String groupe_st = "";
       
       // Totals are reset per student here, so they count only this student's subjects.
       somTotGlob = 0;
       somCoefGlob = 0;
       
        // Each entry is one subject group made of five lists indexed by subject: codes, displayed
        // names, coefficients, teacher text, and competence lists that only APC trimesters use.
        for (Object[] tab_obj : cla.liste_mat_coef_grpe_all_for_bull_NEW) {
             
              groupe++;
              
               // Group numbering starts at 1 and matches the "/G1", "/G2" keys read for the group
               // average below.
               groupe_st  = "TOTAL GROUPE "+groupe; 
              if(groupe ==1){groupe_st = groupe1;}
              if(groupe ==2){groupe_st = groupe2;}
              if(groupe ==3){groupe_st = groupe3;}
            
                List<String> list_code_mat = (List<String>) tab_obj[0];
                List<String> list_nom_ou_abbr_mat = (List<String>) tab_obj[1];
                List<Float> list_coef = (List<Float>) tab_obj[2];
                List<String> list_nom_enseign_with_details = (List<String>) tab_obj[3];
                List<Object> liste_liste_competences = (List<Object> ) tab_obj[4];
              
                // Per-group sums, printed on the group's total row.
                float somCoef = 0, somTot = 0;
                
                for (int i = 0; i < list_code_mat.size(); i++) {
              
                    String code_mat = list_code_mat.get(i);
                    String nom_ou_abbr_mat = list_nom_ou_abbr_mat.get(i);
                    String nom_enseignant = list_nom_enseign_with_details.get(i);
                    // Non-APC and annual rows keep an empty competence list, so the teacher-name
                    // logic below sees size 0.
                    List<Competence> liste_comp = new ArrayList<>(); // par défaut
                    
                    if(is_bull_APC && trimBull){
                        liste_comp = (List<Competence> ) liste_liste_competences.get(i);
                    }
                    // saut de page éventuel --->
                    if (posHT > 770) {
                         // paginer et dessiner nom eleve en haut
                    if(numero_page == 1){ paginer(canvas);}                   
                    // Before each subject row, a row that would start below 770 moves to y 20 on a
                    // new page, with page numbering handled as in place_un_eleve.
                    saut_de_page(document);
                    paginer(canvas);
                    dessine_nom_eleve_haut(canvas);                     
                     dessine_pied_de_page(canvas);
                    posHT = POS_Y_INIT + 15;
                    }

                    // The coefficient is read even when the subject has no mark; it is added to
                    // the totals only when a mark exists.
                    float coef = list_coef.get(i);
                    String not = "";
                    String rang_st = "";
                    // -1 and empty strings mean "no value" until a non-blank mark fills them in.
                    float tot = -1;
                    float min = -1, max = -1, moy_cla = -1;
                   
                    String appr = "", cote = "";
                    // Row height is ht normally, or the sum of the competence heights for APC
                    // trimesters.
                    int ht_lig_verticales = ht; // c-a-d hauteurUsuelle ou une extension

                    // Stays 0 outside APC trimesters, which the position arithmetic below relies
                    // on.
                    int som_ht_comp = 0; // cumul de  longueur des competences

                     boolean is_existe_2_lignes_comp = false;

                    // Si trim et bull APC --> dessin des competences de la matiere
                    if(is_bull_APC && trimBull){
                        
                        Font font_nom_comp = font_No_7, font_not_comp = font_No_9;
                        int interlige_comp = 9, nb_l = 0, ht_comp = 0;

                        is_existe_2_lignes_comp = false;
                        
                         for (Competence comp : liste_comp){
                            String nom_comp = comp.libelle;

                            // Competence mark for this trimester, student, subject and competence
                            // number, shown exactly as returned.
                            String not_comp = serv_comp.get_la_note(trim_APC, elev.getMatricule(), code_mat , comp.numero);
                             nb_l = 0;
                            try {
                                // Number of lines the competence label takes at width
                                // long_rect_comp; it stays 0 on a DocumentException.
                                nb_l = Outils_PDF.get_nbre_lignes(nom_comp, long_rect_comp, canvas, font_nom_comp, interlige_comp, Element.ALIGN_LEFT);
                            } catch (DocumentException ex) {  }
                            if(nb_l >= 2){is_existe_2_lignes_comp = true;}

                           // The height grows by one line spacing per extra line. With ht 12, two
                           // lines give 9 × 2 + 3 = 21 and one line gives 12; zero lines give 3,
                           // which is raised to ht.
                           ht_comp = interlige_comp * nb_l + (ht - interlige_comp) ;
                           if(ht_comp < ht){ht_comp = ht;} // au min la hauteur usuelle

                           // som_ht_comp grows even if writing the label fails, while posHT moves
                           // only on success.
                           som_ht_comp = som_ht_comp + ht_comp; 

                           Rectangle rect_nom_comp = new Rectangle(x_comp_nom, posHT, long_rect_comp, ht_comp);
                           Rectangle rect_nom_comp_text = new Rectangle(x_comp_nom + 2, posHT, long_rect_comp -4, ht_comp);

                           Outils_PDF.draw_rect_scolux(rect_nom_comp, BaseColor.BLACK, 0.5f, canvas);

                           // The mark cell runs from the competence mark column to the average
                           // column, 350 - 320 = 30 wide.
                           Rectangle rect_not_comp = new Rectangle(x_comp_note, posHT, x_moy - x_comp_note, ht_comp);
                           Outils_PDF.draw_rect_scolux(rect_not_comp, BaseColor.BLACK, 0.5f, canvas);

                            try {
                                Outils_PDF.write_scolux_long_text(nom_comp, rect_nom_comp_text, canvas, font_nom_comp, interlige_comp, 0);

                                Outils_PDF.write_scolux_short_text_in_rect_at_vert_middle(not_comp, rect_not_comp, canvas, font_not_comp, 3, Element.ALIGN_CENTER);

                                // posHT steps down through the competence rows, one per
                                // competence.
                                posHT = posHT + ht_comp;
                            } catch (DocumentException ex) {
                                ex.printStackTrace();
                            }
                         }                          
                         
                         // posHT returns to the top of the subject row, so the full-height row
                         // frame and lines can be drawn from there.
                         posHT = posHT - som_ht_comp;
                         
                         // The subject frame takes the total competence height, at least the usual
                         // height when the subject has no competence.
                         if(som_ht_comp < ht){som_ht_comp = ht;}
                         // A subject with no competences still gets a row of height ht.
                         ht_lig_verticales = som_ht_comp;

                    } // fin if APC at trim

                    
                    // dessin de rectangle pour Nom_Mat
                    Rectangle rect_nom_ou_abr_mat = new Rectangle(posX + 1, posHT, long_rect_matiere - 2, ht_lig_verticales);
                    // The subject's outer frame spans the full table width and the row height. The
                    // name rectangle was built just before this, from the same top and height,
                    // before posHT changes.
                    Outils_PDF.draw_rect_scolux(posX, posHT, longueur, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);
                    //Lignes verticales pour : moy | coef | tot | cote | rang | moy classe | min | max | appr
                    Outils_PDF.draw_ligne_scolux_verticale(x_moy, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);
                    Outils_PDF.draw_ligne_scolux_verticale(x_coef, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);
                    Outils_PDF.draw_ligne_scolux_verticale(x_tot, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);                 
                    if(is_bull_APC){
                        Outils_PDF.draw_ligne_scolux_verticale(x_cote, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);
                    }                   
                    Outils_PDF.draw_ligne_scolux_verticale(x_rang, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);                   
                    Outils_PDF.draw_ligne_scolux_verticale(x_moy_class, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);

                    Outils_PDF.draw_ligne_scolux_verticale(x_min, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);
                    Outils_PDF.draw_ligne_scolux_verticale(x_max, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);                   
                    Outils_PDF.draw_ligne_scolux_verticale(x_appr, posHT, ht_lig_verticales, BaseColor.BLACK, 0.5f, canvas);

                    // After this step, posHT is the row top for classic and annual rows, where
                    // som_ht_comp is 0, but the row bottom for APC trimester rows.
                    posHT = posHT + som_ht_comp;                    
                    
                    // Sequence and trimester separators are drawn ht tall from the row top, which
                    // is the full row in those layouts.
                    if (trimBull && !is_bull_APC) {
                        Outils_PDF.draw_ligne_scolux_verticale(x_note1, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                        Outils_PDF.draw_ligne_scolux_verticale(x_note2, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                    }
                    if (annBull) {
                        Outils_PDF.draw_ligne_scolux_verticale(x_trim1, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                        Outils_PDF.draw_ligne_scolux_verticale(x_trim2, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                        Outils_PDF.draw_ligne_scolux_verticale(x_trim3, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                    }

                    // Taking ht off here and adding it back after the name leaves posHT at the row
                    // bottom in every layout: top + ht for classic rows, bottom - ht + ht for APC
                    // rows.
                    if(is_bull_APC && trimBull)posHT = posHT - ht;
                   
                   
                    // APC subject names are centred vertically in the tall row; other names are
                    // written from the top with 8-unit line spacing.
                    if (trimBull && is_bull_APC) {
                        
                        try {
                            Outils_PDF.write_scolux_short_text_in_rect_at_vert_middle(nom_ou_abbr_mat.toUpperCase(), rect_nom_ou_abr_mat, canvas, font_No_7, 3, Element.ALIGN_CENTER);
                        } catch (DocumentException ex) {
                        }
                    } else {
                        try {
                            Outils_PDF.write_scolux_long_text(nom_ou_abbr_mat.toUpperCase(), rect_nom_ou_abr_mat, canvas, font_No_7, 8, 0);
                        } catch (DocumentException ex) {
                        } 
                    }
                    
                    
                    posHT = posHT + ht;
                   
                    if (trimBull) {

                        // Sequence numbers for the period are (1, 2) for code 7, (3, 4) for 8 and
                        // (5, 6) for 9. renvoieNoteString takes them in the same argument that
                        // receives the period codes.
                        int seq1 = 1;
                        int seq2 = 2;
                        if (periodeInt == 8) {
                            seq1 = 3;
                            seq2 = 4;
                        }
                        if (periodeInt == 9) {
                            seq1 = 5;
                            seq2 = 6;
                        }

                     // pas de notes de sequences si APC trim
                        String notS1 = "", notS2 = "";
                        // APC trimesters show no sequence marks, only the trimester mark.
                        if(! is_bull_APC) { 
                                notS1 = cla.renvoieNoteString(elev.getMatricule(), code_mat, seq1);
                                notS2 = cla.renvoieNoteString(elev.getMatricule(), code_mat, seq2);
                        }

                        not = cla.renvoieNoteString(elev.getMatricule(), code_mat, periodeInt);
                        float notF = cla.renvoieNoteFloat(elev.getMatricule(), code_mat, periodeInt);

                          // A blank mark keeps the subject out of all totals, so it cannot lower
                          // the average, and its row stays empty apart from the teacher name.
                          if(! not.trim().equals("")) 
                        {
                            // Weak subjects are those with a mark below 10, stored with a "*"
                            // after each name.
                            if (notF < 10) {
                                les_matieres_faibles = les_matieres_faibles + nom_ou_abbr_mat + "*";
                            }

                            somCoef += coef; //float
                            somCoefGlob += coef;
                            // A coefficient of 3 and a mark of 12.5 give 37.5, which is added to
                            // both the group total and the student's overall total.
                            tot = coef * notF; //float
                            somTotGlob += tot;

                            somTot += tot;
                    
                            Outils_PDF.write_scolux(notS1, x_note1 + 6, posHT - 3, canvas, font_No_7);
                            Outils_PDF.write_scolux(notS2, x_note2 + 6, posHT - 3, canvas, font_No_7);                         

                            // Subject rank, class minimum, maximum and average come from the
                            // trimester dictionary under the keys matricule/code/R, MIN/code,
                            // MAX/code and M/code. The float casts need those entries to be
                            // present.
                            rang_st = "" +  cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/" + code_mat + "/R");                           

                            min = (float) cla.dicoTrim[periodeInt - 7].get("MIN/" + code_mat);
                            max = (float) cla.dicoTrim[periodeInt - 7].get("MAX/" + code_mat);
                            moy_cla  = (float) cla.dicoTrim[periodeInt - 7].get("M/" + code_mat);

                            // Appreciation and cote are computed even when appreciationAuto is
                            // off; the appreciation is printed only when it is on.
                            appr = cla.apprecieEleve(is_bull_APC, mml, elev.getMatricule(), code_mat, periodeInt);

                            cote = cla.cote_eleve(elev.getMatricule(), code_mat, periodeInt);
                        }
                    }
                   
                    
                   // SI  c'est un bulletin annuel   
                   if (annBull){
                       // Annual rows show each trimester's mark (codes 7, 8, 9) for reference, but
                       // the totals use the annual mark under code 0.
                       String notT1 = cla.renvoieNoteString(elev.getMatricule(), code_mat, 7);
                       String notT2 = cla.renvoieNoteString(elev.getMatricule(), code_mat, 8);
                       String notT3 = cla.renvoieNoteString(elev.getMatricule(), code_mat, 9);

                       not = cla.renvoieNoteString(elev.getMatricule(), code_mat, 0);
                       float notF = cla.renvoieNoteFloat(elev.getMatricule(), code_mat, 0);

                       if(not.trim().equals("") == false)
                       {
                           if (notF < 10) {
                               les_matieres_faibles = les_matieres_faibles + nom_ou_abbr_mat + "*";
                           }

                           somCoef += coef; //float
                           somCoefGlob += coef;
                           tot = coef * notF; //float
                           somTotGlob += tot;

                           somTot += tot;
                    
                          Outils_PDF.write_scolux(notT1, x_trim1 + 6, posHT - 3, canvas, font_It_7);
                          Outils_PDF.write_scolux(notT2, x_trim2 + 6, posHT - 3, canvas, font_It_7);
                          Outils_PDF.write_scolux(notT3, x_trim3 + 6, posHT - 3, canvas, font_It_7);
                                            
                            // Same statistics as in the trimester case, read from dicoAnn instead.
                            rang_st ="" + cla.dicoAnn.get(elev.getMatricule() + "/" + code_mat + "/R");                           
                            
                            min = (float) cla.dicoAnn.get("MIN/" + code_mat);
                            max = (float) cla.dicoAnn.get("MAX/" + code_mat);
                            moy_cla  = (float) cla.dicoAnn.get("M/" + code_mat);

                            appr = cla.apprecieEleve(is_bull_APC, mml, elev.getMatricule(), code_mat, 0);

                            cote = cla.cote_eleve(elev.getMatricule(), code_mat, 0);
                       }
                   }
                    
                    
                     if(not.trim().equals("") == false)
                        {
                        
                        // Values are written 3 above the row bottom. For APC rows, 5 is added and
                        // half the competence height is subtracted to bring them near the middle:
                        // bottom 400 and height 36 give 400 - 3 + 5 - 18 = 384.
                        int x_posi = posHT - 3;
                        if (trimBull && is_bull_APC) {
                            x_posi = 5 + x_posi - (som_ht_comp / 2);
                        }

                            Outils_PDF.write_scolux(not, x_moy + 5, x_posi, canvas, font_gr_9);

                            Outils_PDF.write_scolux("" + coef, x_coef + 2, x_posi, canvas, font_No_7);

                            // retourneLeTotal formats the weighted total; class average, min and
                            // max go through noteSur4.
                            Outils_PDF.write_scolux( FonctionsDImpression.retourneLeTotal(tot), x_tot + 2, x_posi, canvas, font_No_8);
                            if(is_bull_APC){
                               Outils_PDF.write_scolux(cote , x_cote + 5, x_posi, canvas, font_It_7); 
                            }
                         

                            Outils_PDF.write_scolux(rang_st, x_rang + 3, x_posi, canvas, font_It_7);                           

                            Outils_PDF.write_scolux(MesDiversesFonctions.noteSur4(""+moy_cla), x_moy_class + 3, x_posi, canvas, font_It_7);

                       
                             //MIN
                            Outils_PDF.write_scolux(MesDiversesFonctions.noteSur4(""+min), x_min + 3, x_posi, canvas, font_It_7);

                             // MAX
                            Outils_PDF.write_scolux(MesDiversesFonctions.noteSur4(""+max), x_max + 3, x_posi, canvas, font_It_7);

                           
                            if(appreciationAuto){
                                  Outils_PDF.write_scolux(appr, x_appr + 2, x_posi, canvas, font_No_7);
                            }

                            
                        }

                            // prof enseignant ---------------------------------------------->>>>
                            // positionner au milieu par rapport aux déroulement des competences

                            if(is_bull_APC && trimBull){
                                // The APC teacher name is centred under the subject cell at 7 + 93
                                // / 2 = 53, on the last line of the row.
                                int ts = posX + (long_rect_matiere / 2);
                                int ss = 20;
                                // A single competence on one line makes the row only ht tall,
                                // leaving no room under the subject name, so the teacher name is
                                // dropped.
                                if(liste_comp.size() == 1){
                                     if(is_existe_2_lignes_comp == false){
                                         // une seule competence sur une seule ligne : pas de place pour le nom
                                         nom_enseignant = "";
                                     }
                                }
                                // Padding with spaces and then cutting at 20 characters gives a
                                // fixed-length name, and substring cannot fail on short names.
                                Outils_PDF.write_scolux_centrer( (nom_enseignant+"                                     ").substring(0, ss), ts, posHT - 3, canvas, font_It_6);
                                
                            }else{
                             // prof enseignant ---------------------------------------------->>>>   
                                int ts = posX + longueur -2;
                                int ss = 20;
                                // Outside APC trimesters the teacher name is right-aligned at the
                                // table's right edge, 7 + 580 - 2 = 585.
                                Outils_PDF.write_scolux_right( (nom_enseignant+"                                     ").substring(0, ss), ts, posHT - 3, canvas, font_It_6);
                            }
                      

                    } // fin des matieres du groupe
                
                // Group total row: one ht-high frame with separators around coefficient and total,
                // plus cote for APC trimesters or rank otherwise.
                Outils_PDF.draw_rect_scolux(posX, posHT, longueur, ht, BaseColor.BLACK, 0.5f, canvas);
                // verticale coef | tot
                Outils_PDF.draw_ligne_scolux_verticale(x_coef, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                Outils_PDF.draw_ligne_scolux_verticale(x_tot, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                
                if (trimBull && is_bull_APC) {
                    Outils_PDF.draw_ligne_scolux_verticale(x_cote, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                }
                else{
                    Outils_PDF.draw_ligne_scolux_verticale(x_rang, posHT, ht, BaseColor.BLACK, 0.5f, canvas);
                }
                // ligne du total du groupe ---------------------------------------------------         
                posHT = posHT + ht;               
               
                // Group rank and average default to an empty string and -1.
                String rgg = "";
                
                // Total par groupe ------------------------>
                Outils_PDF.write_scolux(groupe_st, 40, posHT - 3, canvas, font_It_6);
                // coef
                Outils_PDF.write_scolux("" + somCoef, x_coef + 1, posHT - 3, canvas, font_gr_6);
                // moyenne et rang du groupe (absents si non calcules)
               float myy = -1;
               // Group average and rank come from the keys matricule/G<n>/M and /R. A missing
               // entry makes the cast throw a NullPointerException, which is caught so that the
               // row keeps only its label and coefficient sum.
               try{
                 if(trimBull){
                      myy = (float) cla.dicoTrim[periodeInt-7].get(elev.getMatricule()+"/G"+groupe  +"/M");
                     rgg = (String)  cla.dicoTrim[periodeInt-7].get(elev.getMatricule()+"/G"+groupe  +"/R");
                 }

                 if(annBull){
                      myy = (float) cla.dicoAnn.get(elev.getMatricule()+"/G"+groupe  +"/M");
                     rgg = (String)  cla.dicoAnn.get(elev.getMatricule()+"/G"+groupe  +"/R");
                 }
               }catch(java.lang.NullPointerException exc){}
                 
                     // moy groupe                   
                     if( myy >= 0){
                         
                        // LE TOTAL
                        Outils_PDF.write_scolux(FonctionsDImpression.retourneLeTotal(somTot), x_tot + 2, posHT - 3, canvas, font_gr_7);
                        // The group total goes under the total column. Average and rank follow the
                        // cote column in APC trimesters and the rank column otherwise.
                        if(trimBull && is_bull_APC ){
                             Outils_PDF.write_scolux("Moy Grpe"+groupe+" : "+MesDiversesFonctions.noteSur4(""+myy)+"         Rang Grpe"+groupe+" : "+rgg, x_cote + 10, posHT - 3, canvas, font_gr_7);  
                        }                       
                        else{
                        Outils_PDF.write_scolux("Moy Grpe"+groupe+" : "+MesDiversesFonctions.noteSur4(""+myy)+"               Rang Grpe"+groupe+" : "+rgg, x_rang + 10, posHT - 3, canvas, font_gr_7);
                        }
                        
                    }                     

            // 3-unit gap between groups; the value returned includes the gap after the last group.
            posHT = posHT + 3;
        } //fin de listes de groupes


        return posHT;

    }

   

    // L'ELEVE
    private int dessine_bas_1(Eleve elev, int posY, Document document, PdfContentByte canvas) {
        
        // Draws the 120-high results block: student results, class profile, reminders of earlier
        // periods, discipline, and work decisions. posHT is moved to posY + 195 and most text is
        // placed at posHT minus an offset, so headings at posHT - 185 fall at posY + 10. Every
        // later shift is undone, so the method returns posY + 195 - 75 = posY + 120, the bottom of
        // the boxes.
        int posHT = posY;
        
        // e muet pour le feminin
        String eMUET = "";
        // eMUET adds the feminine "e" to the French "Non classé".
        if(serviceEleve.isAMale(elev) == false){
            eMUET = "e";
        }

        //RESULTATS
        Outils_PDF.draw_rect_scolux(50, posHT, 95, 16, BaseColor.BLACK, new BaseColor(150, 150, 150), 0.0f, canvas);
        // 16-high grey title bars over the first three boxes; the following calls draw the
        // 120-high frames.
        Outils_PDF.draw_rect_scolux(150, posHT, 95, 16, BaseColor.BLACK, new BaseColor(150, 150, 150), 0.0f, canvas);
        Outils_PDF.draw_rect_scolux(250, posHT, 110, 16, BaseColor.BLACK, new BaseColor(150, 150, 150), 0.0f, canvas);

        Outils_PDF.draw_rect_scolux(50, posHT, 95, 120, BaseColor.BLACK, 1, canvas);
        Outils_PDF.draw_ligne_scolux_horizontale(50, posHT + 16, 95, BaseColor.BLACK, 0.5f, canvas);

        Outils_PDF.draw_rect_scolux(150, posHT, 95, 120, BaseColor.BLACK, 1, canvas);
        Outils_PDF.draw_ligne_scolux_horizontale(150, posHT + 16, 95, BaseColor.BLACK, 0.5f, canvas);

        Outils_PDF.draw_rect_scolux(250, posHT, 110, 120, BaseColor.BLACK, 1, canvas);
        Outils_PDF.draw_ligne_scolux_horizontale(250, posHT + 16, 110, BaseColor.BLACK, 0.5f, canvas);

        // DISCIPLINE
        Outils_PDF.draw_rect_scolux(365, posHT, 95, 120, BaseColor.BLACK, 1, canvas);
        // TRAVAIL
        Outils_PDF.draw_rect_scolux(465, posHT, 95, 120, BaseColor.BLACK, 1, canvas);
        // Short rule under the work box title.
        Outils_PDF.draw_ligne_scolux_horizontale(490, posHT + 16 - 4, 35, BaseColor.BLACK, 0.5f, canvas);
        
        // A. Resultats de l'élève
        posHT = posHT + 130 + 65;
        Outils_PDF.write_scolux(mml.resultatsDeLEleve(), 62, posHT - 185, canvas, font_gr_8);
        //B. Profil de la classe
        Outils_PDF.write_scolux(mml.profilDeLaClasse(), 162, posHT - 185, canvas, font_gr_8);
        //C. Rappels
        Outils_PDF.write_scolux(mml.rappels(), 280, posHT - 185, canvas, font_gr_8);   
        // DISCIPLINE
    
        String[] tabCond = cla.renvoieDisciplineString(elev.getMatricule(), periodeInt);

        // Annual discipline is a table with columns T1, T2, T3 and ANN over rows for absences,
        // warning, blame, detentions and exclusions. Other periods show a single column of values.
        if (annBull) {
            // CONDUITE
            Outils_PDF.write_scolux(mml.cONDUITEaNNUELLE(), 368, posHT - 185, canvas, font_gr_8);
            Outils_PDF.draw_ligne_scolux_horizontale(369, posHT + 16 - 199, 87, BaseColor.BLACK, 0.5f, canvas);
            int xD = 369;
            int xF = 459;
            int yD = posHT + 16 - 199 + 17;
            int hh = 12;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);

            yD = yD + hh;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            yD = yD + hh;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            yD = yD + hh;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            
            yD = yD + 1;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            yD = yD + hh;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            yD = yD + hh;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            
            yD = yD + 1;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            yD = yD + hh;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            yD = yD + hh;
            Outils_PDF.draw_ligne_scolux_horizontale(xD, yD, xF - xD, BaseColor.BLACK, 0.5f, canvas);
            
            // lignes verticales
              xF = xF - 3;
              // xF becomes 456. The verticals at 442 and 441 form a double rule before ANN, and
              // 426, 411 and 396 separate T3, T2 and T1; all span posHT - 170 to posHT - 80.
              int hvv = 90;
            Outils_PDF.draw_ligne_scolux_verticale(xF - 14, yD - hvv, hvv, BaseColor.BLACK, 0.5f, canvas); // 14 pour plus à droite
            Outils_PDF.draw_ligne_scolux_verticale(xF - 15, yD - hvv, hvv, BaseColor.BLACK, 0.5f, canvas);
            Outils_PDF.draw_ligne_scolux_verticale(xF - 30, yD - hvv, hvv, BaseColor.BLACK, 0.5f, canvas);
            Outils_PDF.draw_ligne_scolux_verticale(xF - 45, yD - hvv, hvv, BaseColor.BLACK, 0.5f, canvas);
            Outils_PDF.draw_ligne_scolux_verticale(xF - 60, yD - hvv, hvv, BaseColor.BLACK, 0.5f, canvas);

            // entete des colonnes de données haut
            Outils_PDF.write_scolux("T1   T2  T3  ANN", 398, posHT - 185 + 15, canvas, font_gr_8);
            
            int x_haut = 367;

            Outils_PDF.write_scolux("Abs. B.", x_haut, posHT - 185 + 29, canvas, font_gr_8);

            Outils_PDF.write_scolux("Abs. J.", x_haut, posHT - 185 + 41, canvas, font_gr_8);
            
            Outils_PDF.write_scolux(mml.absNJ(), x_haut, posHT - 185 + 53, canvas, font_gr_8);
            
            Outils_PDF.write_scolux(mml.avert(), x_haut ,posHT - 185 + 66, canvas, font_gr_8);
            // carrés à cocher
            Outils_PDF.draw_rect_scolux(x_haut +78, posHT - 185 + 58 , 11, 8, BaseColor.BLACK, 0.5f, canvas);
            // les 3 rectangles à cocher
            Outils_PDF.draw_rect_scolux(x_haut +63, posHT - 185 + 59 , 7, 7, BaseColor.BLACK, 0.5f, canvas);
            Outils_PDF.draw_rect_scolux(x_haut +48, posHT - 185 + 59 , 7, 7, BaseColor.BLACK, 0.5f, canvas);    
            Outils_PDF.draw_rect_scolux(x_haut +33, posHT - 185 + 59 , 7, 7, BaseColor.BLACK, 0.5f, canvas);
            
            Outils_PDF.write_scolux(mml.blames(), x_haut, posHT - 185 + 78, canvas, font_gr_8);
            // carrés à cocher
        Outils_PDF.draw_rect_scolux(x_haut +78, posHT - 185 + 70 , 11, 8, BaseColor.BLACK, 0.5f, canvas);
        Outils_PDF.draw_rect_scolux(x_haut +63, posHT - 185 + 71 , 7, 7, BaseColor.BLACK, 0.5f, canvas);
         Outils_PDF.draw_rect_scolux(x_haut +48, posHT - 185 + 71 , 7, 7, BaseColor.BLACK, 0.5f, canvas);
          Outils_PDF.draw_rect_scolux(x_haut +33, posHT - 185 + 71 , 7, 7, BaseColor.BLACK, 0.5f, canvas);
            
           
            Outils_PDF.write_scolux(mml.consign(), x_haut,  posHT - 185 + 91, canvas, font_gr_8);          
         
            Outils_PDF.write_scolux(mml.exclus(), x_haut,  posHT - 185 + 103, canvas, font_gr_8);
            
           // Each discipline array is read by index, going by the label each value is printed
           // beside: 0 beside "Abs. B.", 1 beside "Abs. J.", 6 beside unjustified absences (also
           // used as the conduct input), 4 beside detentions and 5 beside exclusions.
           String [] tabCond1 = cla.renvoieDisciplineString(elev.getMatricule(), 7);
           String [] tabCond2 = cla.renvoieDisciplineString(elev.getMatricule(), 8);
           String [] tabCond3 = cla.renvoieDisciplineString(elev.getMatricule(), 9);
           // le t1
           x_haut = 399;
           Outils_PDF.write_scolux(tabCond1[0], x_haut,  posHT - 185 +29, canvas, font_gr_8);           
           Outils_PDF.write_scolux(tabCond1[1], x_haut,  posHT - 185 +41, canvas, font_gr_8);
           Outils_PDF.write_scolux(tabCond1[6], x_haut,  posHT - 185 +53, canvas, font_gr_8);
           // A renvoieConduite result of 1 puts the X on the warning row, and 2 puts it on the
           // blame row.
           if (FonctionsDImpression.renvoieConduite(tabCond1[6], this.borne_avert_conduite, this.borne_blame_conduite) == 1) {
               Outils_PDF.write_scolux("X", x_haut +2, posHT - 185 +65, canvas, font_gr_8);
           }
           if (FonctionsDImpression.renvoieConduite(tabCond1[6], this.borne_avert_conduite, this.borne_blame_conduite) == 2) {
               Outils_PDF.write_scolux("X", x_haut +2, posHT - 185 +77, canvas, font_gr_8);
           }
           
           Outils_PDF.write_scolux(tabCond1[4], x_haut,  posHT - 185 +91, canvas, font_gr_8);
           Outils_PDF.write_scolux(tabCond1[5], x_haut,  posHT - 185 +103, canvas, font_gr_8);
           
           // le t2
            x_haut = 414;
            Outils_PDF.write_scolux(tabCond2[0], x_haut,  posHT - 185 +29, canvas, font_gr_8);           
            Outils_PDF.write_scolux(tabCond2[1], x_haut,  posHT - 185 +41, canvas, font_gr_8);
            Outils_PDF.write_scolux(tabCond2[6], x_haut,  posHT - 185 +53, canvas, font_gr_8);
            // cote_conduite:
            if(FonctionsDImpression.renvoieConduite(tabCond2[6], this.borne_avert_conduite,  this.borne_blame_conduite) == 1){
               Outils_PDF.write_scolux("X", x_haut +2 ,  posHT - 185 +65, canvas, font_gr_8);
           }
           if(FonctionsDImpression.renvoieConduite(tabCond2[6], this.borne_avert_conduite,  this.borne_blame_conduite)  == 2){
               Outils_PDF.write_scolux("X", x_haut +2,  posHT - 185 +77, canvas, font_gr_8);
           }
            
            Outils_PDF.write_scolux(tabCond2[4], x_haut,  posHT - 185 +91, canvas, font_gr_8);
            Outils_PDF.write_scolux(tabCond2[5], x_haut,  posHT - 185 +103, canvas, font_gr_8);
           // le t3
            x_haut = 429;
            Outils_PDF.write_scolux(tabCond3[0], x_haut,  posHT - 185 +29, canvas, font_gr_8);           
            Outils_PDF.write_scolux(tabCond3[1], x_haut,  posHT - 185 +41, canvas, font_gr_8);
            Outils_PDF.write_scolux(tabCond3[6], x_haut,  posHT - 185 +53, canvas, font_gr_8);
           if(FonctionsDImpression.renvoieConduite(tabCond3[6],this.borne_avert_conduite, this.borne_blame_conduite) == 1){
               Outils_PDF.write_scolux("X", x_haut + 2,  posHT - 185 +65, canvas, font_gr_8);
           }
           if(FonctionsDImpression.renvoieConduite(tabCond3[6],this.borne_avert_conduite, this.borne_blame_conduite) == 2){
               Outils_PDF.write_scolux("X", x_haut + 2,  posHT - 185 +77, canvas, font_gr_8);
           }
            
            Outils_PDF.write_scolux(tabCond3[4], x_haut,  posHT - 185 +91, canvas, font_gr_8);
            Outils_PDF.write_scolux(tabCond3[5], x_haut,  posHT - 185 +103, canvas, font_gr_8); 
           // les totaux
           x_haut = 447;
           // The ANN column uses the discipline for the current period code, which is 0 here.
           Outils_PDF.write_scolux(tabCond[0], x_haut,  posHT - 185 +29, canvas, font_gr_8);           
            Outils_PDF.write_scolux(tabCond[1], x_haut,  posHT - 185 +41, canvas, font_gr_8);
            Outils_PDF.write_scolux(tabCond[6], x_haut,  posHT - 185 +53, canvas, font_gr_8);
           if(FonctionsDImpression.renvoieConduite(tabCond[6],this.borne_avert_conduite, this.borne_blame_conduite) == 1){
               Outils_PDF.write_scolux("X", x_haut + 1,  posHT - 185 +65, canvas, font_gr_8);
           }
           if(FonctionsDImpression.renvoieConduite(tabCond[6],this.borne_avert_conduite, this.borne_blame_conduite) == 2) {
               Outils_PDF.write_scolux("X", x_haut + 1,  posHT - 185 +77, canvas, font_gr_8);
           }

            Outils_PDF.write_scolux(tabCond[4], x_haut,  posHT - 185 +91, canvas, font_gr_8);
            Outils_PDF.write_scolux(tabCond[5], x_haut,  posHT - 185 +103, canvas, font_gr_8);        

        } else // periode normale
        {
            // Other periods print labels with blank placeholders, and this period's values are
            // written over them at fixed x positions.
            Outils_PDF.write_scolux("DISCIPLINE", 388, posHT - 185, canvas, font_gr_8);            
            Outils_PDF.draw_ligne_scolux_horizontale(388, posHT + 16 - 4 - 195, 46, BaseColor.BLACK, 0.5f, canvas);
            
            Outils_PDF.write_scolux(mml.absBrute() + " : _ _ _", 367, posHT - 170, canvas, font_It_8);            
            Outils_PDF.write_scolux(mml.absJustif()+" : _ _ _", 367, posHT - 158, canvas, font_It_8);
            Outils_PDF.write_scolux(mml.absNonJustif()+" : _ _ _", 367, posHT - 146, canvas, font_It_8);            
            Outils_PDF.write_scolux(mml.avertissementConduite() + " : ", 367, posHT - 128, canvas, font_It_8);
            
            // la case a cocher
            Outils_PDF.draw_rect_scolux(440, posHT - 134, 7, 7, BaseColor.BLACK, 0.5f, canvas);

            Outils_PDF.write_scolux(mml.blameConduite() + " : ", 367, posHT - 116, canvas, font_It_8);
            Outils_PDF.draw_rect_scolux(440, posHT - 122, 7, 7, BaseColor.BLACK, 0.5f, canvas);

            Outils_PDF.write_scolux(mml.consignes() + " : _ _ _(en hrs)", 367, posHT - 95, canvas, font_It_8);
      
            Outils_PDF.write_scolux(mml.exclusions() + " : _ _ _(en jrs)", 367, posHT - 83, canvas, font_It_8);          
            
            Outils_PDF.write_scolux(tabCond[0], 420, posHT - 170, canvas, font_It_8);
            
             Outils_PDF.write_scolux(tabCond[1], 428, posHT - 158, canvas, font_It_8);
             
             Outils_PDF.write_scolux(tabCond[6], 443, posHT - 146, canvas, font_It_8);
             if(FonctionsDImpression.renvoieConduite(tabCond[6], this.borne_avert_conduite, this.borne_blame_conduite) == 1){
                 Outils_PDF.write_scolux("X", 441, posHT - 128, canvas, font_It_8);
             }
             if(FonctionsDImpression.renvoieConduite(tabCond[6], this.borne_avert_conduite, this.borne_blame_conduite) == 2){
                 Outils_PDF.write_scolux("X", 441, posHT - 116, canvas, font_It_8);
             }
             
             Outils_PDF.write_scolux(tabCond[4], 417, posHT - 95, canvas, font_It_8);
             
             Outils_PDF.write_scolux(tabCond[5], 417, posHT - 83, canvas, font_It_8);
            
        }

              // TRAVAIL
            Outils_PDF.write_scolux(mml.tRAVAIL(), 490, posHT - 185, canvas, font_gr_8);

            // Class figures default to -1 and are read under the keys MG, TR, MP and MD. They are
            // printed beside the class average, success rate, top average and bottom average
            // labels.
            float mg = -1;
            float tr = -1;
            float mp = -1;
            float md = -1;
                
             if (trimBull) {
                mg = (float) cla.dicoTrim[periodeInt - 7].get("MG");
                tr = (float) cla.dicoTrim[periodeInt - 7].get("TR");
                mp = (float) cla.dicoTrim[periodeInt - 7].get("MP");
                md = (float) cla.dicoTrim[periodeInt - 7].get("MD");
             }
                
            if (annBull) {
                mg = (float) cla.dicoAnn.get("MG");
                tr = (float) cla.dicoAnn.get("TR");
                mp = (float) cla.dicoAnn.get("MP");
                md = (float) cla.dicoAnn.get("MD");
            }
                
            // troncature
                String mgS  = ("" + mg + "0000").substring(0, 5); if(mg < 10){mgS  = ("0" + mg + "0000").substring(0, 5);}
                // Values are cut to five characters after zeros are appended, with a leading 0
                // below 10: 9.5 gives "09.50000" → "09.50", 12.3456 gives "12.34", and a rate of
                // 100.0 gives "100.0".
                String mpS   = ("" + mp + "0000").substring(0, 5); if(mp < 10){mpS  = ("0" + mp + "0000").substring(0, 5);}
                String mdS  = ("" + md + "0000").substring(0, 5); if(md < 10){mdS  = ("0" + md + "0000").substring(0, 5);}
                String trS   = ("" + tr + "0000").substring(0, 5); if(tr < 10){trS  = ("0" + tr + "0000").substring(0, 5);}
                
                // These sit in the class profile box, with " %" after the rate.
                Outils_PDF.write_scolux(mgS, 220, posHT - 155, canvas, font_It_8);
                Outils_PDF.write_scolux(trS + " %", 213, posHT - 130, canvas, font_It_8);
                Outils_PDF.write_scolux(mpS, 220, posHT - 105, canvas, font_It_8);
                Outils_PDF.write_scolux(mdS, 220, posHT - 90, canvas, font_It_8);               

        Outils_PDF.write_scolux(mml.moyenneDeLaClasse() + " :",  152, posHT - 165, canvas, font_It_8);
        Outils_PDF.write_scolux(mml.tauxDeReussite() + " :",   152, posHT - 140, canvas, font_It_8);
        Outils_PDF.write_scolux(mml.moyDuPremier() + " :", 153, posHT - 105, canvas, font_It_8);
        Outils_PDF.write_scolux(mml.moyDuDernier()  + " :", 153, posHT - 90, canvas, font_It_8);
        
        // Pour bull trimestre seulement
      if(is_bull_APC && trimBull){
            
             // APC trimesters recall earlier trimesters in the reminders box: trimester 1 for
             // codes 8 and 9, trimester 2 for code 9 only. Each appears only when its average
             // exists and is not negative. The +5 is undone at the end.
             posHT = posHT + 5;
             
            // pour APC
            
            if(periodeInt > 7){ 
                // pour APC
                 if(cla.dicoTrim[0].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoTrim[0].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoTrim[0].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            // The average uses the same five-character format, so 8.25 gives
                            // "08.25".
                            Outils_PDF.write_scolux("Trim1: moy:"+("0"+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 155, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("Trim1: moy:"+(""+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 155, canvas, font_It_6);
                        }
                    }
                 }
            }
           
            if(periodeInt > 8){ 
                // pour APC
                 if(cla.dicoTrim[1].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoTrim[1].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoTrim[1].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("Trim2: moy:"+("0"+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 115, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("Trim2: moy:"+(""+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 115, canvas, font_It_6);
                        }
                    }
                 }
            }
            
            posHT = posHT - 5;
        }
        
     // Classic trimesters recall sequence ("EVAL") and trimester results from dicoSeq and
     // dicoTrim. Code 7 shows evaluations 1 and 2; code 8 shows those plus trimester 1 and
     // evaluations 3 and 4; code 9 also adds trimester 2 and evaluations 5 and 6.
     if(trimBull && ! is_bull_APC){     
             
             // pour EVALUATIONS SEULEMENT les entrée dicoSeq
            if(periodeInt == 7){ 
                    // For code 7 the entries are read without a containsKey check, so they must be
                    // present.
                    float m = (float) cla.dicoSeq[0].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[0].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL1 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 165 + 10, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL1 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 165+ 10, canvas, font_It_6);
                        }
                    }
            }
             
            if(periodeInt == 7){ 
                    float m = (float) cla.dicoSeq[1].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[1].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL2 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 145 + 10, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL2 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 145+ 10, canvas, font_It_6);
                        }
                    }
            }
                       
            
            // The 5-unit shift applies only to the entries below and is removed at the end of the
            // block.
            posHT = posHT + 5;
            
            // pour EVALUATIONS SEULEMENT les entrée dicoSeq
            if(periodeInt > 7){ 
                 if(cla.dicoSeq[0].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoSeq[0].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[0].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL1 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 175, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL1 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 175, canvas, font_It_6);
                        }
                    }
                 }
            }
             
            if(periodeInt > 7){ 
                 if(cla.dicoSeq[1].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoSeq[1].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[1].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL2 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 165, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL2 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 165, canvas, font_It_6);
                        }
                    }
                 }
            }
            
            if(periodeInt > 7){ 
                 if(cla.dicoTrim[0].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoTrim[0].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoTrim[0].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("Trim1: moy:"+("0"+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 155, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("Trim1: moy:"+(""+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 155, canvas, font_It_6);
                        }
                    }
                 }
            }
            
            if(periodeInt > 7){ 
                 if(cla.dicoSeq[2].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoSeq[2].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[2].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL3 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 135, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL3 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 135, canvas, font_It_6);
                        }
                    }
                 }
            }
            
            if(periodeInt > 7){ 
                 if(cla.dicoSeq[3].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoSeq[3].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[3].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL4 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 125, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL4 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 125, canvas, font_It_6);
                        }
                    }
                 }
            }
            
             
            if(periodeInt > 8){ 
                 if(cla.dicoTrim[1].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoTrim[1].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoTrim[1].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("Trim2: moy:"+("0"+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 115, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("Trim2: moy:"+(""+m+"000").substring(0, 5)+"   rang:"+r,  252, posHT - 115, canvas, font_It_6);
                        }
                    }
                 }
            }
            
            if(periodeInt > 8){ 
                 if(cla.dicoSeq[4].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoSeq[4].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[4].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL5 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 95, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL5 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 95, canvas, font_It_6);
                        }
                    }
                 }
            }
            
            if(periodeInt > 8){ 
                 if(cla.dicoSeq[5].containsKey(elev.getMatricule()+"/M")){
                    float m = (float) cla.dicoSeq[5].get(elev.getMatricule()+"/M");
                    if(m >= 0){
                        String r = (String) cla.dicoSeq[5].get(elev.getMatricule()+"/R");
                        
                        if(m < 10){
                            Outils_PDF.write_scolux("EVAL6 :  moy: "+("0"+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 85, canvas, font_It_6);
                        }else{
                            Outils_PDF.write_scolux("EVAL6 :  moy: "+(""+m+"000").substring(0, 5)+"   rang: "+r,  252, posHT - 85, canvas, font_It_6);
                        }
                    }
                 }
            }
            
            posHT = posHT - 5;
        }
    
    // POUR LE BULLETIN ANNUEL : rappel des trimestres
            if (annBull) {

                // Annual bulletins list each trimester's average and rank. A negative average
                // prints "not classified": in English when mml.langueInt is 1, otherwise in French
                // with eMUET.
                posHT = posHT + 10; // juste decaler un peu
                
                float m = (float) cla.dicoTrim[0].get(elev.getMatricule() + "/M");
                if (m < 0) {

                    if (mml.langueInt == 1) {
                        Outils_PDF.write_scolux("FIRST TERM    : Not classified", 251, posHT - 170, canvas, font_It_7);
                    } else {
                        Outils_PDF.write_scolux("TRIMESTRE n°1    : Non classé" + eMUET, 251, posHT - 170, canvas, font_It_7);
                    }

                } else // positif ou nul
                {   if (mml.langueInt == 1) {
                        Outils_PDF.write_scolux("FIRST TERM    Aver :", 251, posHT - 170, canvas, font_It_7);
                         Outils_PDF.write_scolux("Rank :", 310, posHT - 160, canvas, font_It_7);
                        
                }
                    else {
                        Outils_PDF.write_scolux("TRIMESTRE n°1    Moy  :", 251, posHT - 170, canvas, font_It_7);
                         Outils_PDF.write_scolux("Rang :", 310, posHT - 160, canvas, font_It_7);
                    }
                    String r = (String) cla.dicoTrim[0].get(elev.getMatricule() + "/R");
                    // Same five-character average format as above, in 9-point bold.
                    if(m < 10){ Outils_PDF.write_scolux(("0"+m+"000").substring(0, 5), 333, posHT - 170, canvas, font_gr_9);
                        }
                    else{
                    Outils_PDF.write_scolux((""+m+"000").substring(0, 5), 333, posHT - 170, canvas, font_gr_9);
                    }
                    
                    Outils_PDF.write_scolux(r, 335, posHT - 160, canvas, font_It_7);
                    
                }

                // pour ANNUAL Classification ---->
                m = (float) cla.dicoTrim[1].get(elev.getMatricule() + "/M");
                if (m < 0) {

                    if (mml.langueInt == 1) {
                        Outils_PDF.write_scolux("SECOND TERM    : Not classified", 251, posHT - 140, canvas, font_It_7);
                    } else {
                        Outils_PDF.write_scolux("TRIMESTRE n°2    : Non classé" + eMUET, 251, posHT - 140, canvas, font_It_7);
                    }

                } else // positif ou nul
                {
                    if (mml.langueInt == 1) {

                        Outils_PDF.write_scolux("SECOND TERM    Aver  :", 251, posHT - 140, canvas, font_It_7);
                        Outils_PDF.write_scolux("Rank :", 310, posHT - 130, canvas, font_It_7);
                    
                    } else {
                        Outils_PDF.write_scolux("TRIMESTRE n°2    Moy  :", 251, posHT - 140, canvas, font_It_7);
                         Outils_PDF.write_scolux("Rang :", 310, posHT - 130, canvas, font_It_7);
                    }
                    
                    String r = (String) cla.dicoTrim[1].get(elev.getMatricule() + "/R");
                    if(m < 10){ Outils_PDF.write_scolux(("0"+m+"000").substring(0, 5), 333, posHT - 140, canvas, font_gr_9);
                    }
                    else{
                    Outils_PDF.write_scolux((""+m+"000").substring(0, 5), 333, posHT - 140, canvas, font_gr_9);
                    }
                    Outils_PDF.write_scolux(r, 335, posHT - 130, canvas, font_It_7);
                }
                // pour ANNUAL Classification ---->
                m = (float) cla.dicoTrim[2].get(elev.getMatricule() + "/M");
                if (m < 0) {
                    if (mml.langueInt == 1) {
                        Outils_PDF.write_scolux("THIRD TERM    : Not classified", 251, posHT - 110, canvas, font_It_7);
                    } else {

                        Outils_PDF.write_scolux("TRIMESTRE n°3    : Non classé" + eMUET, 251, posHT - 110, canvas, font_It_7);
                    }
                } else // positif ou nul
                {
                    if (mml.langueInt == 1) {
                        Outils_PDF.write_scolux("THIRD TERM    Aver  :", 251, posHT - 110, canvas, font_It_7);
                         Outils_PDF.write_scolux("Rank :", 310, posHT - 100, canvas, font_It_7);
                    } else {
                        Outils_PDF.write_scolux("TRIMESTRE n°3    Moy  :", 251, posHT - 110, canvas, font_It_7);
                         Outils_PDF.write_scolux("Rang :", 310, posHT - 100, canvas, font_It_7);
                    }
                    String r = (String) cla.dicoTrim[2].get(elev.getMatricule() + "/R");   
                    if(m < 10){ Outils_PDF.write_scolux(("0"+m+"000").substring(0, 5), 333, posHT - 110, canvas, font_gr_9);
                    }
                    else{
                    Outils_PDF.write_scolux((""+m+"000").substring(0, 5), 333, posHT - 110, canvas, font_gr_9);
                    }
                    
                    Outils_PDF.write_scolux(r, 335, posHT - 100, canvas, font_It_7);
                }

                posHT = posHT - 10;
            } // fin annuel

       
       // Work decision labels with checkboxes at x 540; the +3 is taken back after the progress
       // arrow.
       posHT = posHT + 3;
        
        Outils_PDF.write_scolux(mml.tableauDHonneur() + " : ", 467, posHT - 170, canvas, font_It_8);
        Outils_PDF.draw_rect_scolux(540, posHT - 176, 7, 7, BaseColor.BLACK, 0.5f, canvas);

        Outils_PDF.write_scolux(mml.encouragements() + " : ", 467, posHT - 158, canvas, font_It_8);
        Outils_PDF.draw_rect_scolux(540, posHT - 164, 7, 7, BaseColor.BLACK, 0.5f, canvas);

        Outils_PDF.write_scolux(mml.felicitation() + " : ", 467, posHT - 146, canvas, font_It_8);
       Outils_PDF.draw_rect_scolux(540, posHT - 152, 7, 7, BaseColor.BLACK, 0.5f, canvas);

        Outils_PDF.write_scolux(mml.avertTravail() + " : ", 467, posHT - 128, canvas, font_It_8);
        Outils_PDF.draw_rect_scolux(540, posHT - 134, 7, 7, BaseColor.BLACK, 0.5f, canvas);
        Outils_PDF.write_scolux(mml.blameTravail() + " : ", 467, posHT - 116, canvas, font_It_8);
        Outils_PDF.draw_rect_scolux(540, posHT - 122, 7, 7, BaseColor.BLACK, 0.5f, canvas);

        // si SECONDE PER
        if (periodeInt  == 8) {

            // Only for code 8: trimester 2 is compared with trimester 1, and only when both
            // averages are 0 or more.
            float mT1 = (float) cla.dicoTrim[0].get(elev.getMatricule() + "/M");
            float mT2 = (float) cla.dicoTrim[1].get(elev.getMatricule() + "/M");
            
            if ((mT1 >= 0) && (mT2 >= 0)) { // on calcule progression ou regression
                float diff = mT2 - mT1;
                String ss = "", ssPoint = "", chm_fleche = "";

                if (diff < 0) {
                    chm_fleche = ConfigImages.img_fleche_regression;
                    ss = mml.travail_en_regression();
                    // The difference is shown with its sign, cut to six characters: -1.5 gives "-
                    // 1.50000" → "( - 1.50 )", and +2.25 gives "( + 2.25 )".
                    ssPoint = "( " + ("- " + (-1 * diff) + "0000").substring(0, 6) + " )";
                }

                if (diff == 0) {
                    ss = mml.travail_constant();
                    ssPoint = "( + 0.0 )";
                }

                if (diff > 0) {
                    chm_fleche = ConfigImages.img_fleche_progression;
                    ss = mml.travail_en_progression();
                    ssPoint = "( " + ("+ " + (diff) + "0000").substring(0, 6) + " )";
                }

                Outils_PDF.write_scolux(ss, 467, posHT - 116 + 23, canvas, font_No_8);
                Outils_PDF.write_scolux("          " + ssPoint + "", 467, posHT - 116 + 33, canvas, font_No_8);

                // dessin de la fleche
                try {
                    // The arrow image is chosen by the sign of the difference; image errors are
                    // ignored.
                    Outils_PDF.draw_image_scolux(chm_fleche, 535, posHT - 116 + 33 - 8, 10, 10, document);
                } catch (NullPointerException | IOException | DocumentException ex) {
                }
            }
        } // fin traitement fleche si Per 2

       posHT = posHT - 3;
        
        // trim en dessous du resultat eleve
        if (annBull) {
            // Annual bulletins label the average as the sum of the three trimesters over 3,
            // drawing an underline and a "3" as a fraction.
            Outils_PDF.write_scolux(mml.totalPoints() + " :", 52, posHT - 160, canvas, font_It_8);
            
            if(mml.langueInt == 1){
                Outils_PDF.write_scolux("ANNUAL", 54, posHT - 123 - 5 -10, canvas, font_It_8);
                Outils_PDF.write_scolux("AVERAGE :",  52, posHT - 115 - 5 - 10, canvas, font_It_8);
                
                 Outils_PDF.write_scolux(mml.rANG() + " :", 52, posHT - 90, canvas, font_It_8);
                Outils_PDF.write_scolux("Term1+Term2+Term3", 52, posHT - 107 - 5 - 10 , canvas, font_It_6);
            
            }else{
                Outils_PDF.write_scolux("MOYENNE", 54, posHT - 123 - 5 - 10, canvas, font_It_8);
                Outils_PDF.write_scolux("ANNUELLE :", 52, posHT - 115 - 5 - 10, canvas, font_It_8);
                
                 Outils_PDF.write_scolux(mml.rANG() + " :", 52, posHT - 90, canvas, font_It_8);
                
                Outils_PDF.write_scolux("Trim1+Trim2+Trim3", 52, posHT - 107 - 5 - 10, canvas, font_It_6);
            }
           
            Outils_PDF.write_scolux("________________", 52, posHT - 107 - 5 - 10, canvas, font_It_8);
            Outils_PDF.write_scolux("3", 77, posHT - 100 - 5 - 10, canvas, font_It_8); // /3
            
        } else {
            Outils_PDF.write_scolux(mml.totalPoints() + " :", 52, posHT - 160, canvas, font_It_8);
           
            Outils_PDF.write_scolux("Total Coeffs :", 52, posHT - 140, canvas, font_It_8);
           
            Outils_PDF.write_scolux("Moyenne :", 52, posHT - 110, canvas, font_It_8);
            
            Outils_PDF.write_scolux(mml.rANG() + " :", 52, posHT - 90, canvas, font_It_8);
        }
        
        
        //APPRECIATION POUR DECISION
        moyenne_eleve = -1;
        
         // moyenne_eleve is set here for this student; dessine_bas_2 also uses it for the
         // automatic appreciation.
         if(trimBull){
            moyenne_eleve = (float) cla.dicoTrim[periodeInt-7].get(elev.getMatricule()+"/M");
         }
         if(annBull){
            moyenne_eleve = (float) cla.dicoAnn.get(elev.getMatricule()+"/M");
         }
         

             
        // renvoieTravail returns flags from the average and the conduct value. Indexes 1 to 5 tick
        // honour roll, encouragements, congratulations, work warning and work blame; index 0 draws
        // the refusal image over the box column.
        boolean [] trv  = FonctionsDImpression.renvoieTravail(moyenne_eleve, tabCond[6] /* conduite */,
                    borne_avert_conduite,  borne_blame_trav,   borne_avert_trav,   borne_tab_honn, 
                    borne_encouragement,   borne_felicitation);    
                    
                     if(trv[1]){
                         Outils_PDF.write_scolux("X", 541, posHT -167, canvas, font_gr_8);
                     }
                     if(trv[2]){
                         Outils_PDF.write_scolux("X", 541, posHT -155, canvas, font_gr_8);
                     }
                     if(trv[3]){
                         Outils_PDF.write_scolux("X", 541, posHT -143, canvas, font_gr_8);
                     }
                     if(trv[4]){
                         Outils_PDF.write_scolux("X", 541, posHT -125, canvas, font_gr_8);
                     }
                     if(trv[5]){
                         Outils_PDF.write_scolux("X", 541, posHT -113, canvas, font_gr_8);
                     }
                     if(trv[0]){ 
                            try {
                                Outils_PDF.draw_image_scolux(mml.imgRefuse(), 549, posHT - 194, 10, 58, document);
                            } catch (NullPointerException | IOException | DocumentException ex) {
                            }
                     }
                 
        // The overall total is shown with 5 characters below 100 (87.5 → "87.50") and with 6 from
        // 100 upward (245.75 → "245.75").
        if(somTotGlob < 100){
            Outils_PDF.write_scolux(("" + somTotGlob + "00000").substring(0, 5), 115, posHT - 160, canvas, font_It_8);
        }
        else{
            Outils_PDF.write_scolux(("" + somTotGlob + "00000").substring(0, 6), 115, posHT - 160, canvas, font_It_8);
        }
        
        // Annual bulletins show no coefficient total.
        if (!annBull) {
           
            Outils_PDF.write_scolux("" + somCoefGlob, 115, posHT - 140, canvas, font_It_8);
        }
                
        String rg = "";
               
        if(this.trimBull){
            rg = (String) cla.dicoTrim[periodeInt-7].get(elev.getMatricule()+"/R");
        }
        if(this.annBull){
            rg = (String) cla.dicoAnn.get(elev.getMatricule()+"/R");
        }
       
          // An empty rank prints "Not classified" or "Non classé" with eMUET. The class size
          // follows the rank, as in "5 / 42".
          if(rg.trim().equals("")){
              if(mml.langueInt == 1){
                rg = "Not classified";
            }else{
                rg = "Non classé"+eMUET;
            }
          }
          
        Outils_PDF.write_scolux(rg + " / " + (cla.nbGar + cla.nbFil), 85, posHT - 90, canvas, font_It_8);
        
        // Negative averages are not printed. Annual averages use 12-point bold, placed higher; the
        // others use 11-point.
        if(annBull){
                 if(moyenne_eleve >= 0){
                    if(moyenne_eleve < 10){
                        Outils_PDF.write_scolux(""+(("0"+moyenne_eleve + "000").substring(0, 5)), 105, posHT - 117 -5 - 10 , canvas, font_gr_12);
                    }
                    else{
                        Outils_PDF.write_scolux(""+(""+moyenne_eleve + "000").substring(0, 5), 105, posHT - 117-5-10 , canvas, font_gr_12);
                    }
                    
                 }
                
        }
        else{
             if(moyenne_eleve >= 0){
                    if(moyenne_eleve < 10){
                        Outils_PDF.write_scolux(""+(("0"+moyenne_eleve + "000").substring(0, 5)), 105, posHT - 110 , canvas, font_gr_11);
                    }
                    else{
                        Outils_PDF.write_scolux(""+(""+moyenne_eleve + "000").substring(0, 5), 105, posHT - 110 , canvas, font_gr_11);
                    }
                    
                 }
            
        }
        
        //------------------------------
        return posHT -75;
    }

    /**
     * Draws the decision block: appreciation of work, class council decision, head of school with
     * optional signature, parent visa, and head teacher. It then fills in the decision, the place
     * and date, the weak subjects and the automatic appreciation. posHT goes to posY - 135 and
     * back up by 130, so the frames start at posY - 5.
     */
    private void dessine_bas_2(Eleve elev, int posY, Document document, PdfContentByte canvas) {
         
        int posHT = posY - 135 ;
        // e muet pour le feminin
        String eMUET = "";
        if(serviceEleve.isAMale(elev) == false){
            eMUET = "e";
        }

           // The signature image is 100×100 at (400, posY + 10), inside the head-of-school box;
           // load errors are ignored.
           if(cheminSignature != null){
               int ww_sign = 100;
                int hh_sign = 100;
                try {
                    Outils_PDF.draw_image_scolux(cheminSignature, 400, posHT + 145, ww_sign, hh_sign, document);
                } catch (NullPointerException | IOException | DocumentException ex) {
                }    
           }
           
           
           // Grey title bars: three across the top, and two more 65 lower over the parent and head
           // teacher boxes.
           Outils_PDF.draw_rect_scolux_sans_bord(50, posHT + 130, 96, 16, 
                   new BaseColor(150, 150, 150), canvas);
           
           Outils_PDF.draw_rect_scolux(220, posHT + 130, 140, 16, BaseColor.BLACK, 
                   new BaseColor(150, 150, 150), 0.0f, canvas);
           
           Outils_PDF.draw_rect_scolux(365, posHT + 130, 195, 16, BaseColor.BLACK, 
                   new BaseColor(150, 150, 150), 0.0f, canvas);
           
           Outils_PDF.draw_rect_scolux(50, posHT + 130 +65, 70, 16, BaseColor.BLACK,  
                   new BaseColor(150, 150, 150), 0.0f, canvas);
           
           Outils_PDF.draw_rect_scolux(125, posHT + 130 +65, 85, 16, BaseColor.BLACK, 
                   new BaseColor(150, 150, 150), 0.0f, canvas);

        posHT = posHT + 130;

         //APPRECIATION DU TRAVAIL
        Outils_PDF.draw_rect_scolux(50, posHT, 160, 55, BaseColor.BLACK, 1, canvas);
        // The work appreciation frame is 55 high; the council and head-of-school frames are 130
        // high.
        Outils_PDF.draw_ligne_scolux_horizontale(50, posHT + 16, 160, BaseColor.BLACK, 0.5f, canvas);
        //DECISION DU CONSEIL DE CLASSE
        Outils_PDF.draw_rect_scolux(220, posHT, 140, 130, BaseColor.BLACK, 1, canvas);
        Outils_PDF.draw_ligne_scolux_horizontale(220, posHT + 16, 140, BaseColor.BLACK, 0.5f, canvas);
        //CHEF D'ETABLISSEMENT
        Outils_PDF.draw_rect_scolux(365, posHT, 195, 130, BaseColor.BLACK, 1, canvas);
        Outils_PDF.draw_ligne_scolux_horizontale(365, posHT + 16, 195, BaseColor.BLACK, 0.5f, canvas);

        // posHT is now posY + 60; labels placed at posHT - 55 land at posY + 5.
        posHT = posHT + 65;
          // visa du parent
        Outils_PDF.draw_rect_scolux(50, posHT, 70, 65, BaseColor.BLACK, 1, canvas);
        Outils_PDF.draw_ligne_scolux_horizontale(50, posHT + 16, 70, BaseColor.BLACK, 0.5f, canvas);
        // prof principal

        Outils_PDF.draw_rect_scolux(125, posHT, 85, 65, BaseColor.BLACK, 1, canvas);
        Outils_PDF.draw_ligne_scolux_horizontale(125, posHT + 16, 85, BaseColor.BLACK, 0.5f, canvas);
        
        //decisions du conseil ---->
        Outils_PDF.write_scolux(mml.appreciationDuTravail() + " :", 52, posHT - 185 + 130, canvas, font_gr_8);
        Outils_PDF.write_scolux(mml.decisionConseilClasse(), 230, posHT - 185 + 130, canvas, font_gr_8);
       
        
         // retourner decision du conseil
        String decisionCons = cla.retourneLaDecisionConseil(periodeInt, elev).toUpperCase().trim(); 
     
        // The council decision comes from retourneLaDecisionConseil, upper-cased and centred in a
        // 135×105 area below the title.
        Rectangle rect_decisions = new Rectangle(225, posHT - 40, 135, 105);
            try {
                Outils_PDF.write_scolux_long_text(decisionCons,  rect_decisions, canvas, font_gr_8, 11, 1); // 1 = Align Center
            } catch (DocumentException ex) {
            }
        
    
        
        // An annual bulletin with no recorded decision gets a blank form instead: three boxes 30
        // apart for promotion, repeat and dismissal, and three circles for the dismissal reasons.
        if (annBull && decisionCons.trim().equals("")) {
            int ss = 10;
            int s = 30;
            // ppp = posHT - 38 = posY + 22, the top of the first box.
            int ppp =  posHT - 195 + 130 + s -3;
            
             Outils_PDF.draw_rect_scolux(228, ppp , ss, ss, 
                       BaseColor.BLACK, 0.5f, canvas);
             Outils_PDF.draw_rect_scolux(228, ppp + s , ss, ss, 
                       BaseColor.BLACK, 0.5f, canvas);
             Outils_PDF.draw_rect_scolux(228, ppp + s + s , ss, ss, 
                       BaseColor.BLACK, 0.5f, canvas);
             Outils_PDF.draw_circle_scolux(282, ppp + s + s + ss + 1 + 5,3, 
                       BaseColor.BLACK, 0.5f, canvas);
              Outils_PDF.draw_circle_scolux(282, ppp + s + s + (2*ss) + 2 + 5,3, 
                       BaseColor.BLACK, 0.5f, canvas);
             Outils_PDF.draw_circle_scolux(282, ppp + s + s + (3*ss) + 3 + 5,3, 
                       BaseColor.BLACK, 0.5f, canvas);
             
             
            if (mml.langueInt == 1) {
               

                Outils_PDF.write_scolux(("PROMOTED TO  " + "_ _ _ _ _ _").toUpperCase(), 240, ppp +   ss - 1, canvas, font_gr_9);
              
                Outils_PDF.write_scolux(("REPEAT").toUpperCase(), 240, ppp + s + 10 - 1 , canvas, font_gr_9);
              
                Outils_PDF.write_scolux(("DISMISS FOR :").toUpperCase(), 240, ppp + s + s + ss - 2, canvas, font_gr_9);
                
                Outils_PDF.write_scolux("Cannot triple", 290, ppp + s + s + ss - 2 + ss + 1, canvas, font_gr_9);
                
                 Outils_PDF.write_scolux("Academics", 290, ppp + s + s + ss - 2 + (ss*2) + 2, canvas, font_gr_9);
                Outils_PDF.write_scolux("Conduct", 290, ppp + s + s + ss - 2 + (ss*3) + 3, canvas, font_gr_9);
            

            } else {

                // The French form adds one more box at x 303 on the repeat line, beside "Si
                // échec".
                Outils_PDF.draw_rect_scolux(303, ppp + s, ss, ss, BaseColor.BLACK, 0.5f, canvas);

                Outils_PDF.write_scolux(("ADMIS"+ eMUET +" EN  " + "_ _ _ _ _ _ _ _").toUpperCase(), 240, ppp + ss - 1, canvas, font_gr_9);              
                Outils_PDF.write_scolux("REDOUBLE          Si échec".toUpperCase(), 240, ppp + s + ss - 1, canvas, font_gr_9);             
                Outils_PDF.write_scolux(("EXCLU" + eMUET +" POUR :").toUpperCase(), 240, ppp + s + s + ss - 2, canvas, font_gr_9);                
                Outils_PDF.write_scolux("Ne peut tripler", 290, ppp + s + s + ss - 2 + ss + 1, canvas, font_gr_9);
                 Outils_PDF.write_scolux("Travail", 290, ppp + s + s + ss - 2 + (ss*2) + 2, canvas, font_gr_9);
                Outils_PDF.write_scolux("Conduite", 290, ppp + s + s + ss - 2 + (ss*3) + 3, canvas, font_gr_9);
            }
        }
        

        //Signatures
        Outils_PDF.write_scolux(mml.visaDuParent(), 55, posHT - 185 + 130 + 65, canvas, font_gr_7);
        Outils_PDF.write_scolux_centrer(mml.profPrinc(), 165, posHT - 185 + 130 + 65, canvas, font_It_gr_7);
        // The head-of-school title text comes from MessagesDImpressionBulletin and sits in that
        // box's title bar.
        Outils_PDF.write_scolux(MessagesDImpressionBulletin.renvoieTexteChefEtsPrBull(mml), 410, posHT - 185 + 130, canvas, font_gr_8);
        // lieu et date du jour
         
        Outils_PDF.write_scolux(mml.fait_a___le___(), 370, posHT - 185 + 150, canvas, font_It_8);
        // The town is padded and cut to 14 characters so substring cannot fail; the date is
        // printed only when one was given.
        Outils_PDF.write_scolux((ville.toUpperCase() + "               ").substring(0, 14), 400, posHT - 185 + 150 - 2, canvas, font_gr_9);
        //  divers -------------------------------------------------------------------
        
         if(date_du_jour != null){
            Outils_PDF.write_scolux(date_du_jour.toString(), 510, posHT - 185 + 150 - 2, canvas, font_gr_9);
         }

        // The head teacher text is padded and cut to 23 characters under the head teacher label.
        Outils_PDF.write_scolux((cla.nom_prof_princ_details_NEW + "                         ").substring(0, 23), 130, posHT - 155 + 130 + 65 + 7, canvas, font_It_6);
       
        
        //  les matieres faibles ---->
        Rectangle rect_efforts = new Rectangle(52, posHT - 48, 155, 40);

        try {
           // The weak-subjects string and the class's subject count go to
           // renvoieUnEffortSimpozEnTout_APC, which builds the advice printed after the label.
           Outils_PDF.write_scolux_long_text(mml.unEffortSImposeEn() + " " +
                    FonctionsDImpression.renvoieUnEffortSimpozEnTout_APC(this.les_matieres_faibles , cla.nbreDeMatieres),
                    rect_efforts, canvas, font_It_8, 9, 0);
        } catch (DocumentException ex) {
        }
    
        //  appreciation automatique ---->
        posHT = posHT - 3;
       // The automatic appreciation uses moyenne_eleve from dessine_bas_1; APC and classic
       // bulletins call different functions for it.
       if(appreciationAuto){
           if(is_bull_APC){
                 Outils_PDF.write_scolux(" " + FonctionsDImpression.appreciation_APC(mml, moyenne_eleve), 145, posHT - 185 + 130 + 6, canvas, font_gr_11); 
           }
           else{
                Outils_PDF.write_scolux(" " + FonctionsDImpression.appreciation_classique(mml, moyenne_eleve), 145, posHT - 185 + 130 + 6, canvas, font_gr_11); 
           }   
       }  
    }
    
    /**
     * Ends the current page by adding the pending chapter, then replaces it so that the next break
     * and the end-of-bulletin add in imprimer each get a new chapter. A DocumentException skips
     * the break silently.
     */
    private void saut_de_page(Document document) {
       
        try {       
            document.add(catPart);
            
        } catch (DocumentException ex) {
        }
        
        catPart = new Chapter(1);
    }
    
    
}
