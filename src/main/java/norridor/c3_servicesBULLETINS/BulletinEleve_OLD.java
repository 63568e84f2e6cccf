/*
 * Prints school report cards as a java.awt.print.Printable, one student per page. The constructor
 * fixes the period, the page range and the display options, and it can reorder the class's student
 * vector by period average, which changes the ClasseForBulletin it was given. Each print call
 * picks the student from the page index, then draws the header and identity block, the marks grid,
 * the bottom panels and a footer, in that order. The grid pass fills matFaible and the page-wide
 * point and coefficient sums, and the bottom pass reads them, so these two must run in that order
 * for the same student. Marks, ranks and class statistics all come from the class object's
 * string-keyed dictionaries for sequences, terms and the year.
 */
package norridor.c3_servicesBULLETINS;

import com.itextpdf.text.pdf.BarcodeQRCode;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.EtsParam;
import norridor.c0_util.MaDate;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.messages.MML_for_Bulletin;
import norridor.c1_entities.Eleve;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceEtablissement;
import norridor.c3_services.ServiceMatiere;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceEtablissementImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.guiLYCEE.DialogueDImpressionBulletin;

public class BulletinEleve_OLD implements Printable {

  /**
   * Service objects are created for each instance. serviceEleve decides the gender-dependent
   * wording, and when ranking is on it reloads each student by matricule.
   */
  ServiceEleve serviceEleve = new ServiceEleveImpl();

  /**
   * Turns each subject code into the name or abbreviation shown in the first column of the grid.
   */
  ServiceMatiere serviceMatiere = new ServiceMatiereImpl();
  /**
   * Supplies the three group titles, the class name for the header and the competences text for
   * each term and subject.
   */
  ServiceClasse serviceClasse = new ServiceClasseImpl();
  ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
  /**
   * Number of pages the print job may ask for. print answers NO_SUCH_PAGE for any page index at or
   * above this value.
   */
  private int nbreDeBulletins = 0;
  /**
   * Class data shared by every page: the student vector, the parallel subject, group and
   * coefficient vectors, and the dictionaries dicoSeq, dicoTrim and dicoAnn. Their keys are built
   * as matricule + "/M", matricule + "/" + subject + "/R", "MIN/" + subject, "MG" and similar.
   */
  private ClasseForBulletin cla;
  /**
   * Holds (debut + page) * 2 after each print call, so it only takes even values while a card is
   * drawn.
   */
  private int compteur;
  /**
   * Index in the student vector of the student printed on page 0.
   */
  private int debut;
  /**
   * Period code after reduction: 1 to 6 are sequences, 7 to 9 are terms and 0 is the year.
   */
  private int periodeInt;
  /**
   * Switches fixed at construction: automatic appreciations, student photo, official header,
   * competences column on term cards, and ranking of the student vector by average.
   */
  private boolean appreciationAuto, showPhoto, putEntete, putCompetences, ordre_merite;
  /**
   * Point and coefficient sums over all three subject groups of the current card. dessineLaGrille
   * resets and fills them and dessineBas prints them, so they hold meaningful values only after
   * the grid of the same page has been drawn.
   */
  private float somTotGlob, somCoefGlob;
  /**
   * Layout switches derived from the period. For annual cards annNV chooses between the three-term
   * columns (true) and the six-sequence columns (false).
   */
  private boolean seqBull = false,
          trimBull = false,
          annBull = false,
          annNV = true;
  /**
   * Names of the subjects where the current student scored below 10, each followed by '*', for
   * example "A*B*" for two weak subjects. It is rebuilt on every page and split into lines by
   * dessineBas.
   */
  private String matFaible;
  /**
   * Path of the signature image placed in the head's box. When it is null no signature is drawn.
   */
  private String cheminSignature;
  /**
   * Height in pixels of every subject row and subtotal row, chosen per class code by
   * FonctionsDImpression. The header row of the grid keeps a fixed height of 20.
   */
  private int hauteurCellules;

  /**
   * These thresholds are read once when the object is built, so changes to the establishment
   * settings during a print job are not picked up. The two conduct limits go to renvoieConduite
   * together with the non-justified absences to decide which box, warning or reprimand, is ticked.
   */
  ServiceEtablissement serviceEts = new ServiceEtablissementImpl();
  int borne_avert_conduite = serviceEts.getEtsBornesAvertDisc(),
          borne_blame_conduite = serviceEts.getEtsBornesBlameDisc();

  /**
   * Work thresholds passed with the period average to renvoieTravail, whose flags tick the honour,
   * encouragement, congratulation, work warning and work reprimand boxes and decide the refusal
   * image.
   */
  float borne_blame_trav = serviceEts.getEtsBornesBlameTravail(),
          borne_avert_trav = serviceEts.getEtsBornesAvertTravail(),
          borne_tab_honn = serviceEts.getEtsBornes_tab_d_honneur(),
          borne_encouragement = serviceEts.getEtsBornes_encouragement(),
          borne_felicitation = serviceEts.getEtsBornes_felicitation();

  /**
   * Titles of subject groups 1, 2 and 3, printed at the left of each group's subtotal row.
   */
  String groupe1, groupe2, groupe3;
  /**
   * Town written on the "done at" line, uppercased and cut or padded to 14 characters.
   */
  String ville;
  /**
   * Date written beside the town. When it is null the date is left out.
   */
  MaDate date_du_jour;

  /**
   * Source of every translated label. When its langueInt equals 1, the literal strings written in
   * this class also switch to their English form.
   */
  MML_for_Bulletin mml;
  /**
   * Only changes the title of annual cards, choosing the booklet title over the bulletin title.
   */
  boolean is_livret;

  /**
   * debut and fin are inclusive indexes into the class's student vector, so debut 3 and fin 7 give
   * five pages. The group title table is read here. With ordre_merite set, the class object passed
   * in has its student vector replaced by the ranked one, and every later reader of cla, including
   * print, sees that order.
   */
  public BulletinEleve_OLD(boolean is_livret, MML_for_Bulletin mml, String ville, MaDate date_du_jour,
          int periodeInt, ClasseForBulletin cla, int debut, int fin,
          boolean appreciationAuto, boolean showPhoto, boolean putEntete,
          boolean putCompetences, String cheminSignature,
          boolean ordre_merite) {

    this.is_livret = is_livret;
    this.mml = mml;
    this.ville = ville;
    this.date_du_jour = date_du_jour;

    this.cla = cla;
    // Only the last decimal digit of the code is kept, so codes 17 and 7 both select the first
    // term and code 20 selects the annual card.
    this.periodeInt = periodeInt % 10;
    this.appreciationAuto = appreciationAuto;
    this.showPhoto = showPhoto;
    this.putEntete = putEntete;
    this.putCompetences = putCompetences;

    this.cheminSignature = cheminSignature;
    // Row height is fixed once per class, so all cards of the job share the same grid spacing.
    hauteurCellules = FonctionsDImpression.retourneHauteurCellules(cla.codeClasse);

    this.ordre_merite = ordre_merite;
    // Indexes 0, 1 and 2 are read without a length check, so the table must have at least three
    // entries or an ArrayIndexOutOfBoundsException is thrown.
    String tab[] = serviceClasse.getEtsClasse_noms_groupes_tab(cla.codeClasse);
    groupe1 = tab[0];
    groupe2 = tab[1];
    groupe3 = tab[2];

    annNV = true;

    // When fin is below debut this count is zero or negative, and print reports NO_SUCH_PAGE on
    // its very first call.
    nbreDeBulletins = fin - debut + 1;
    // print sets the counter from debut and the page index on every call and divides it by two.
    // For example, debut = 3 gives compteur = 6 on page 0, so student 3 is printed, then student
    // 4 on page 1.
    this.debut = debut;
    // The three flags read the reduced field, so for any non-negative code exactly one flag is
    // set. A value that leaves all three false chooses no grid, no title and no average.
    annBull = (this.periodeInt == 0);
    trimBull = (this.periodeInt >= 7 && this.periodeInt <= 9);
    seqBull = (this.periodeInt >= 1 && this.periodeInt <= 6);

    // Only an initial value: print clears it again before each card's grid.
    matFaible = "";

    // on classe les eleves par ordre de mérite
    int sx = cla.listeEleves.size();

    // Ranking step: each student becomes a pair of matricule and period average as text, the list
    // is sorted on the average and the student vector is rebuilt in that order. The average stays
    // -1 when no period flag is set. Every student needs an "/M" entry in the selected dictionary,
    // since casting a missing value to Float and unboxing it throws NullPointerException.
    if (ordre_merite) {

      List<Object[]> list_e = new ArrayList<Object[]>();

      for (int i = 0; i < sx; i++) {
        String mle = ((Eleve) cla.listeEleves.elementAt(i)).getMatricule();
        float moy = -1;

        if (seqBull) {
          // Sequence N is stored at dicoSeq[N - 1], so sequence 3 reads dicoSeq[2].
          moy = (Float) cla.dicoSeq[this.periodeInt - 1].get(mle + "/M");
        }
        if (trimBull) {
          // Term codes 7, 8 and 9 map to dicoTrim[0], dicoTrim[1] and dicoTrim[2].
          moy = (Float) cla.dicoTrim[this.periodeInt - 7].get(mle + "/M");
        }
        if (annBull) {
          // The annual averages live in a single dictionary rather than an array.
          moy = (Float) cla.dicoAnn.get(mle + "/M");
        }

        // The average is stored as text, so 12.5 becomes "12.5"; the sort is then asked to read
        // column index 1 as a float.
        list_e.add(new Object[]{mle, "" + moy});
      }
      // Sorts on column index 1, the average; the direction of the order and the handling of equal
      // averages are decided by MesDiversesFonctions.
      list_e = MesDiversesFonctions.classementListeFloat(list_e, 1);
      // Raw Vector, matching the type of cla.listeEleves that it replaces.
      Vector vv = new Vector();

      for (Object[] tobj : list_e) {
        String mle = (String) tobj[0];
        // Students are fetched again by matricule through the service instead of reusing the
        // objects from the old vector, so the new vector holds whatever findEleve returns for each
        // key.
        vv.add(serviceEleve.findEleve(mle));
      }
      cla.listeEleves = vv;
    }
  }

  /**
   * Draws one full card for student debut + page and returns PAGE_EXISTS. The order of the drawing
   * calls matters: the header first, then the grid, which fills matFaible and the global sums,
   * then the bottom panels that read them, then the footer.
   */
  public int print(Graphics graphics, PageFormat pageFormat, int page) {

    // Valid page indexes run from 0 to nbreDeBulletins - 1; with five cards, page 5 ends the job.
    if (page >= nbreDeBulletins) {
      return Printable.NO_SUCH_PAGE;
    }
    // Example: debut 3 and page 2 give compteur 10, so the vector index is 5.
    compteur = (debut + page) * 2;

    // Progress text in the print dialog's static label. It shows the student's position from
    // compteur.
    DialogueDImpressionBulletin.labelEvolution.setText("évolution : " + (compteur / 2 + 1) + " / " + nbreDeBulletins + " # " + cla.codeClasse + " # impression des bulletins");

    // The printing system hands over a Graphics that is used as a Graphics2D by every drawing
    // method of the class.
    Graphics2D g2 = (Graphics2D) graphics;

    // compteur est recalculé à partir de la page : un élève par page
    Eleve elev = (Eleve) cla.listeEleves.elementAt(compteur / 2);
    // The student on a page comes from the page index, so a page rendered any number of times
    // always shows the same student.
    // Weak subjects are collected per student, so the list is cleared before the grid adds to it.
    matFaible = "";
    // The header also builds the footer caption from the title, the school year and the student's
    // names.
    String txt_bull_elev = dessineLEntete(g2, elev);
    // The grid starts at y 190, just below the identity block whose last baseline is 186.
    int posHT = 190;

    // posHT comes back as the y just under the last subtotal row, so the bottom panels follow
    // however many subject rows the class has.
    posHT = dessineLaGrille(g2, elev, posHT);

    // Leaves a 15-pixel gap between the table and the bottom panels.
    posHT = posHT + 15;
    dessineBas(g2, elev, posHT);

    // The caption and the standard footer text share the 6-point italic font and baseline 760, one
    // on the left and one from x 360.
    g2.setFont(new Font("", Font.ITALIC, 6));
    g2.drawString(txt_bull_elev, 50, 760);

    g2.drawString(MessagesDImpressionBulletin.textePiedBulletin(mml), 360, 760);
    // Each drawing method sets black again at its start, so this green does not reach the next
    // card's drawing.
    g2.setColor(Color.green);

    return Printable.PAGE_EXISTS;
  }

  /**
   * Draws the top of the card and returns the footer caption. The title follows the period flags:
   * the annual card uses the booklet or bulletin title, a term card passes its term number, a
   * sequence card appends its number. The QR code embeds that same title, so it also changes with
   * the period.
   */
  private String dessineLEntete(Graphics2D g2, Eleve elev) {
    g2.setColor(Color.black);

    String titre = "";
    // If no period flag is set, the title stays empty and the centred title line is blank.
    if (annBull) {
      if (is_livret) {
        titre = mml.livret_scol_aNNUEL();
      } else {
        titre = mml.bULLaNNUEL();
      }
    }
    if (trimBull) {
      // Term codes 7, 8 and 9 become term numbers 1, 2 and 3.
      titre = mml.bULLtRIM(periodeInt - 6);
    }
    if (seqBull) {
      // Example: sequence 4 gives the sequence label followed by " 4".
      titre = mml.bULLsEQ() + " " + periodeInt;
    }

    // Only x and width of this rectangle are used: the centring helper computes x from them and
    // takes its own baseline.
    Rectangle rectCentre = new Rectangle(180, 100, 255, 35);
    Font f_titre = new Font("", Font.BOLD, 17);
    // The title is centred on baseline 120, the school year on 130 and, with the header on, the
    // contacts line on 103.
    drawString_center(rectCentre, f_titre, g2, titre, 120);

    // The school year reads an/an+1, so a stored year N prints as N/N+1 in both the header and the
    // caption.
    int an = EtsParam.annee;
    String annSt = mml.anneeScolaire() + " " + an + "/" + (an + 1);
    Font f_annee = new Font("", Font.ITALIC, 10);
    g2.setFont(f_annee);
    drawString_center(rectCentre, f_annee, g2, annSt, 130);

    // The official block is optional; without it the card keeps only the title, school year, photo
    // frame, QR code and identity fields.
    if (putEntete) {
      Rectangle rectGauche = new Rectangle(30, 20, 220, 80);
      Rectangle rectDroit = new Rectangle(360, 20, 220, 80);
      // The logo is scaled to 89 by 89 and placed between the two text columns, the left one
      // spanning x 30 to 250 and the right one x 360 to 580.
      g2.drawImage(new ImageIcon(EtsParam.cheminLogo).getImage(), 263, 5, 89, 89, null);

      // The 8-point font also serves the right column, since drawString_center sets the font it is
      // given before each line.
      Font f_etat = new Font("", Font.PLAIN, 8);
      g2.setFont(f_etat);
      // The French lines on the left and the English lines on the right use the same baselines, so
      // each pair lines up across the logo.
      drawString_center(rectGauche, f_etat, g2, "REPUBLIQUE DU CAMEROUN", 30);
      drawString_center(rectGauche, f_etat, g2, "Paix - Travail - Patrie", 37);
      drawString_center(rectGauche, f_etat, g2, "--------------", 42);

      // Region and department come from separate French and English settings, while the
      // subdivision name is shared by both columns.
      drawString_center(rectGauche, f_etat, g2, EtsParam.region_FR.toUpperCase(), 49);
      drawString_center(rectGauche, f_etat, g2, EtsParam.departement_FR.toUpperCase(), 59);
      drawString_center(rectGauche, f_etat, g2, "ARRONDISSEMENT DE " + EtsParam.arrondissement.toUpperCase(), 69);

      drawString_center(rectDroit, f_etat, g2, "REPUBLIC OF CAMEROON", 30);
      drawString_center(rectDroit, f_etat, g2, "Peace - Work - Fatherland", 37);
      drawString_center(rectDroit, f_etat, g2, "--------------", 42);
      drawString_center(rectDroit, f_etat, g2, EtsParam.region_EN.toUpperCase(), 49);
      drawString_center(rectDroit, f_etat, g2, EtsParam.departement_EN.toUpperCase(), 59);
      drawString_center(rectDroit, f_etat, g2, EtsParam.arrondissement.toUpperCase() + " SUBDIVISION", 69);

      String nomEts = EtsParam.nomEts.toUpperCase();
      int tp = 11;
      // Names longer than 30 characters drop to 10 points. The length of the French name also sets
      // the size of the English name, whatever that one's length.
      if (nomEts.length() > 30) {
        tp = 10;
      }
      Font f_nom_ets = new Font("", Font.BOLD, tp);
      drawString_center(rectGauche, f_nom_ets, g2, (EtsParam.nomEts).toUpperCase(), 83);
      drawString_center(rectDroit, f_nom_ets, g2, (EtsParam.nomAngEts).toUpperCase(), 83);

      Font f_immatri = new Font("", Font.ITALIC, 7);
      // The same registration number is shown in both columns, only the label differs.
      drawString_center(rectGauche, f_immatri, g2, "N° Immatriculation : " + (EtsParam.immatriculation).toUpperCase(), 92);
      drawString_center(rectDroit, f_immatri, g2, "Registration Number: " + (EtsParam.immatriculation).toUpperCase(), 92);

      // Postal box, telephone and e-mail are joined on one line centred under the title area.
      String contacts = mml.bp() + " : " + EtsParam.boitePostale
              + "  " + mml.tel() + " : " + EtsParam.telephone
              + "    E-mail : " + EtsParam.email;
      Font f_contacts = new Font("", Font.ITALIC, 8);
      g2.setFont(f_contacts);
      drawString_center(rectCentre, f_contacts, g2, contacts, 103);

    }

    g2.setFont(new Font("", Font.ITALIC, 7));
    // The frame and its placeholder text are drawn before the photo, so a photo, when present,
    // covers the placeholder.
    g2.drawRect(510, 100, 70, 85);
    g2.drawString("(" + mml.photoDeLElve() + ")", 517, 150);

    // The photo needs both the option and a non-null value; it is stretched to fill the 70 by 85
    // frame.
    if (showPhoto && elev.getPhoto() != null) {

      ImageIcon imgEl = new ImageIcon(elev.getPhoto());
      g2.drawImage(imgEl.getImage(), 510, 100, 70, 85, null);
    }

    g2.setFont(new Font("", Font.PLAIN, 8));
    // Labels start at x 90, to the right of the QR code drawn at x 40 with a width of 50.
    g2.drawString(mml.matricule() + " :", 90, 138);
    g2.drawString(mml.nomEtPrenom() + " :", 90, 150);
    g2.drawString(mml.dateEtLieuDeNaiss() + " :", 90, 162);
    g2.drawString(mml.genre() + " :", 90, 174);
    g2.drawString(mml.redoublant() + " :", 185, 174);

    g2.drawString(mml.adresseDesParents() + " :", 90, 186);
    // Birth date and birth place are joined with " à " before being cut.
    String date_lieu_naiss = (elev.getDateNais() + " à " + elev.getLieuNais());
    // Padding with spaces before cutting keeps substring(0, 30) from failing on short values; a
    // 45-character value is cut to its first 30.
    g2.drawString((date_lieu_naiss + "                                 ").substring(0, 30), 190, 162);

    g2.setFont(new Font("", Font.BOLD, 8));
    // The matricule is printed in bold right after its label.
    g2.drawString(elev.getMatricule(), 130, 138);

    g2.setFont(new Font("", Font.BOLD, 9));
    String nom_pre = elev.getNom() + "  " + elev.getPrenom();
    // The same pad-and-cut rule limits the full name to 30 characters.
    g2.drawString((nom_pre + "                                     ").substring(0, 30), 175, 150);

    g2.setFont(new Font("", Font.PLAIN, 7));

    // Any student the service does not recognise as male gets the feminine label.
    String sx2 = mml.mASCULIN();
    if (!serviceEleve.isAMale(elev)) {
      sx2 = mml.fEMININ();
    }

    g2.drawString(sx2, 117, 174);

    // Repeater status shows the uppercase yes or no text of the current language.
    String red = mml.non().toUpperCase();
    if (elev.isRedoub()) {
      red = mml.oui().toUpperCase();
    }

    g2.drawString(red, 243, 174);

    // The address is also limited to 30 characters.
    g2.drawString((elev.getAdresse() + "                                     ").substring(0, 30), 210, 186);
    //droite

    g2.setFont(new Font("", Font.PLAIN, 8));
    g2.drawString(mml.codeClasse() + " :", 362, 152);
    g2.drawString(mml.nomClasse() + " :", 362, 162);

    // Oval framing the enrolment line drawn just below it.
    g2.drawOval(362, 164, 115, 24);
    g2.setFont(new Font("", Font.ITALIC, 8));
    // Class code in italics and the class name from the service in bold, beside their labels on
    // the right.
    g2.drawString(cla.codeClasse, 415, 152);
    g2.setFont(new Font("", Font.BOLD, 9));
    g2.drawString(serviceClasse.renvoieNomClasse(cla.codeClasse), 415, 162);

    g2.setFont(new Font("", Font.ITALIC, 7));
    // Boys and girls counts come from the class object, and the total is their sum; the same sum
    // is used later as the divisor shown beside the rank.
    g2.drawString(mml.effectif() + " :   " + mml.garconG() + " : " + cla.nbGar + "    " + mml.filleF() + " : " + cla.nbFil, 381, 174);
    g2.drawString("Total : " + (cla.nbGar + cla.nbFil), 410, 183);

    //QR
    String text_for_QR = "";
    // The QR payload is plain uppercase text: title, names, matricule, class code of the student
    // and establishment name.
    text_for_QR = (titre + " élève:" + elev.getNom() + " " + elev.getPrenom()
            + " Mle:" + elev.getMatricule() + " Classe:" + elev.getClasse_code()
            + " " + EtsParam.nomEts).toUpperCase();

    // iText builds the QR matrix at a requested size of 550 by 550 with no hints, and the AWT
    // image made from it is shrunk into a 50 by 50 square at the left of the identity block.
    BarcodeQRCode barcodeQRCode = new BarcodeQRCode(
            text_for_QR, 550, 550, null);

    // Black modules on a white background.
    Image im = barcodeQRCode.createAwtImage(Color.black, Color.white);
    g2.drawImage(im, 40, 140, 50, 50, null);

    // Example: a first-term card for year N returns the term title, " N/N+1 - ", then name and
    // first name.
    return (titre + " " + an + "/" + (an + 1) + " - " + elev.getNom() + " " + elev.getPrenom());
  }

  /**
   * Draws the marks table from posHT down and returns the y just below it. A header row is laid
   * out for the active period, then three passes walk the subject vectors, keeping group 1, then
   * 2, then 3, each followed by a subtotal row. listeMatieres, listeGrpe and listeCoeff are read
   * at the same index, so they must have the same length. Subjects whose group is not 1, 2 or 3
   * are neither drawn nor counted.
   */
  private int dessineLaGrille(Graphics2D g2, Eleve elev, int posHT) {

    g2.setColor(Color.black);
    // Row height for subjects and subtotals; the header row uses the fixed h of 20.
    int ht = hauteurCellules;

    g2.setFont(new Font("", Font.BOLD, 8));

    int h = 20;
    g2.setColor(new Color(150, 150, 150));
    // Nineteen grey lines, one per pixel, shade the inside of the 20-pixel header band before its
    // black border is drawn over it.
    for (int j = 1; j < 20; j++) {
      g2.drawLine(41, posHT + j, 599, posHT + j);
    }
    g2.setColor(Color.black);
    g2.draw(new Rectangle(40, posHT, 550, h));

    //1ERE GRILLE
    if (seqBull) {
      // Sequence columns: subject up to 199, then mark, coefficient, total, rank, class average,
      // minimum, maximum, and appreciation and teacher from 409 to the right edge at 590.
      g2.drawLine(199, posHT, 199, posHT + h);
      g2.drawLine(229, posHT, 229, posHT + h);
      g2.drawLine(249, posHT, 249, posHT + h);
      g2.drawLine(294, posHT, 294, posHT + h);
      g2.drawLine(319, posHT, 319, posHT + h);
      g2.drawLine(349, posHT, 349, posHT + h);
      g2.drawLine(379, posHT, 379, posHT + h);
      g2.drawLine(409, posHT, 409, posHT + h);
      // Header labels sit 13 below the top; two-line labels go 4 above and 5 below that baseline
      // so both lines fit in the 20-pixel band.
      posHT += 13;
      g2.drawString(mml.matieres(), 100, posHT);

      g2.drawString(mml.note(), 200, posHT);
      g2.drawString("Coef", 230, posHT);
      g2.drawString("Total", 260, posHT);
      g2.drawString(mml.rang(), 296, posHT);
      g2.drawString(mml.moy_classe_HAUT(), 322, posHT - 4);
      g2.drawString(mml.moy_classe_BAS(), 322, posHT + 5);
      g2.drawString(mml.note(), 355, posHT - 4);
      g2.drawString("min", 356, posHT + 5);
      g2.drawString(mml.note(), 385, posHT - 4);
      g2.drawString("max", 385, posHT + 5);

      g2.drawString(mml.appreciations_visa_de_l_enseignat_for_bull_1(), 430, posHT - 4);
      g2.drawString(mml.appreciations_visa_de_l_enseignat_for_bull_2(), 455, posHT + 5);

    }

    // 2EME GRILLE
    if (trimBull) {
      // With competences, a column from 129 to 279 follows the subject name and every later
      // separator moves to the right.
      if (putCompetences) {

        g2.drawLine(129, posHT, 129, posHT + h);
        g2.drawLine(279, posHT, 279, posHT + h);
        g2.drawLine(304, posHT, 304, posHT + h);
        g2.drawLine(329, posHT, 329, posHT + h);
        g2.drawLine(359, posHT, 359, posHT + h);
        g2.drawLine(379, posHT, 379, posHT + h);
        g2.drawLine(404, posHT, 404, posHT + h);
        g2.drawLine(429, posHT, 429, posHT + h);
        g2.drawLine(454, posHT, 454, posHT + h);
        g2.drawLine(479, posHT, 479, posHT + h);
        g2.drawLine(504, posHT, 504, posHT + h);
      } else {
        g2.drawLine(169, posHT, 169, posHT + h);
        g2.drawLine(199, posHT, 199, posHT + h);
        g2.drawLine(229, posHT, 229, posHT + h);
        g2.drawLine(259, posHT, 259, posHT + h);
        g2.drawLine(279, posHT, 279, posHT + h);
        g2.drawLine(324, posHT, 324, posHT + h);
        g2.drawLine(349, posHT, 349, posHT + h);
        g2.drawLine(379, posHT, 379, posHT + h);
        g2.drawLine(409, posHT, 409, posHT + h);
        g2.drawLine(439, posHT, 439, posHT + h);
      }
      // Same 13-pixel baseline as the sequence header.
      posHT += 13;

      if (putCompetences) {
        g2.drawString(mml.matieres(), 60, posHT);
        g2.drawString(mml.competences(), 145, posHT);
      } else {
        g2.drawString(mml.matieres(), 100, posHT);
      }

      // Label positions for the plain term layout, replaced as a block when the competences column
      // is shown.
      int pS1 = 175, pS2 = 205, pMoy = 230, pCof = 260, pTot = 290,
              pRg = 326, pMC1 = 352, pMC2 = 352,
              pMin1 = 385, pMin2 = 386, pMax = 415,
              pAppr1 = 445, pAppr2 = 470;

      // The shifted positions match the separators drawn above for the competences layout.
      if (putCompetences) {
        pS1 = 280;
        pS2 = 305;
        pMoy = 331;
        pCof = 360;
        pTot = 381;
        pRg = 406;
        pMC1 = 433;
        pMC2 = 431;
        pMin1 = 456;
        pMin2 = 457;
        pMax = 481;
        pAppr1 = 504;
        pAppr2 = 515;
      }

      // Each term shows its own two sequences: term 7 heads marks 1 and 2, term 8 marks 3 and 4,
      // term 9 marks 5 and 6.
      if (periodeInt == 7) {
        g2.drawString(mml.note() + "1", pS1, posHT);
        g2.drawString(mml.note() + "2", pS2, posHT);
      }

      if (periodeInt == 8) {
        g2.drawString(mml.note() + "3", pS1, posHT);
        g2.drawString(mml.note() + "4", pS2, posHT);
      }
      if (periodeInt == 9) {
        g2.drawString(mml.note() + "5", pS1, posHT);
        g2.drawString(mml.note() + "6", pS2, posHT);
      }
      // The term average column, followed by the same coefficient, total, rank and class
      // statistics labels as the sequence header.
      g2.drawString(mml.moy() + "/20", pMoy, posHT);
      g2.drawString("Coef", pCof, posHT);
      g2.drawString("Total", pTot, posHT);

      g2.drawString(mml.rang(), pRg, posHT);
      g2.drawString(mml.moy_classe_HAUT(), pMC1, posHT - 4);
      g2.drawString(mml.moy_classe_BAS(), pMC2, posHT + 5);
      g2.drawString(mml.note(), pMin1, posHT - 4);
      g2.drawString("min", pMin2, posHT + 5);
      g2.drawString(mml.note(), pMax, posHT - 4);
      g2.drawString("max", pMax, posHT + 5);
      g2.drawString(mml.apprec_visa_de_l_enseig_for_bull_1(), pAppr1, posHT - 4);
      g2.drawString(mml.apprec_visa_de_l_enseig_for_bull_2(), pAppr2, posHT + 5);

    }

    //3ieme GRILLE
    if (annBull) {
      // Three-term annual layout: T1, T2, T3, year average, coefficient, total, rank, class
      // average, minimum, maximum, then appreciation and teacher from 445.
      if (annNV) {

        g2.drawLine(150, posHT, 150, posHT + h);
        g2.drawLine(185, posHT, 185, posHT + h);
        g2.drawLine(220, posHT, 220, posHT + h);
        g2.drawLine(255, posHT, 255, posHT + h);
        g2.drawLine(295, posHT, 295, posHT + h);
        g2.drawLine(310, posHT, 310, posHT + h);
        g2.drawLine(350, posHT, 350, posHT + h);
        g2.drawLine(370, posHT, 370, posHT + h);
        g2.drawLine(395, posHT, 395, posHT + h);
        g2.drawLine(420, posHT, 420, posHT + h);
        g2.drawLine(445, posHT, 445, posHT + h);
        posHT += 13;

        g2.drawString(mml.matieres(), 80, posHT);
        g2.drawString(mml.TRIM() + "1", 154, posHT);
        g2.drawString(mml.TRIM() + "2", 189, posHT);
        g2.drawString(mml.TRIM() + "3", 224, posHT);
        g2.drawString(mml.moy() + "/20", 260, posHT);
        g2.drawString("Cf", 297, posHT);
        g2.drawString("Total", 319, posHT);

        // The right-hand labels use 7-point bold to fit the narrower annual columns, and 8-point
        // resumes for the appreciation header.
        g2.setFont(new Font("", Font.BOLD, 7));
        g2.drawString(mml.rang(), 351, posHT);
        g2.drawString(mml.moy_classe_HAUT(), 372, posHT - 4);
        g2.drawString(mml.moy_classe_BAS(), 372, posHT + 5);
        g2.drawString(mml.note(), 399, posHT - 4);
        g2.drawString("min", 401, posHT + 5);
        g2.drawString(mml.note(), 424, posHT - 4);
        g2.drawString("max", 425, posHT + 5);
        g2.setFont(new Font("", Font.BOLD, 8));
        g2.drawString(mml.apprec_visa_de_l_enseig_for_bull_1(), 455, posHT - 4);
        g2.drawString(mml.apprec_visa_de_l_enseig_for_bull_2(), 472, posHT + 5);

      } else {

        // Six-sequence annual layout, with one narrow 25-pixel column per sequence before the year
        // average.
        g2.drawLine(150, posHT, 150, posHT + h);
        g2.drawLine(175, posHT, 175, posHT + h);
        g2.drawLine(200, posHT, 200, posHT + h);
        g2.drawLine(225, posHT, 225, posHT + h);
        g2.drawLine(250, posHT, 250, posHT + h);
        g2.drawLine(275, posHT, 275, posHT + h);
        g2.drawLine(300, posHT, 300, posHT + h);
        g2.drawLine(330, posHT, 330, posHT + h);
        g2.drawLine(345, posHT, 345, posHT + h);
        g2.drawLine(380, posHT, 380, posHT + h);
        g2.drawLine(400, posHT, 400, posHT + h);
        g2.drawLine(425, posHT, 425, posHT + h);
        g2.drawLine(450, posHT, 450, posHT + h);
        g2.drawLine(475, posHT, 475, posHT + h);
        posHT += 13;

        g2.drawString(mml.matieres(), 80, posHT);
        g2.drawString("SQ1", 154, posHT);
        g2.drawString("SQ2", 179, posHT);
        g2.drawString("SQ3", 204, posHT);
        g2.drawString("SQ4", 229, posHT);
        g2.drawString("SQ5", 254, posHT);
        g2.drawString("SQ6", 279, posHT);
        g2.drawString("Moy/20", 302, posHT);
        g2.drawString("Cf", 333, posHT);
        g2.drawString("Total", 352, posHT);

        g2.setFont(new Font("", Font.BOLD, 7));
        g2.drawString(mml.rang(), 381, posHT);
        g2.drawString("Moy", 405, posHT - 4);
        g2.drawString(mml.classe(), 402, posHT + 5);
        g2.drawString(mml.note(), 429, posHT - 4);
        g2.drawString("min", 431, posHT + 5);
        g2.drawString(mml.note(), 454, posHT - 4);
        g2.drawString("max", 455, posHT + 5);
        g2.drawString(mml.apprec_visa_de_l_enseig_for_bull_1(), 480, posHT - 4);
        g2.drawString(mml.apprec_visa_de_l_enseig_for_bull_2(), 487, posHT + 5);

      }
    }

    // Together with the 13 added above, rows start 23 below the header top: posHT 190 puts the
    // labels at 203 and the first row at 213, three pixels under the header band that ends at 210.
    posHT += 7;

    g2.setColor(Color.black);

    posHT += 3;

    // Group sums restart at zero for each group, while the page-wide sums restart here for each
    // card, so nothing carries over from one student to the next.
    float somCoef = 0, somTot = 0;
    somTotGlob = 0;
    somCoefGlob = 0;

    g2.setFont(new Font("", Font.PLAIN, 7));
    // First pass: only rows whose group is 1 are drawn.
    for (int i = 0; i < cla.listeMatieres.size(); i++) {
      g2.setFont(new Font("", Font.PLAIN, 7));

      // The group vector must hold Integer objects; any other type makes the cast fail.
      int grp = ((Integer) cla.listeGrpe.elementAt(i)).intValue();

      if (grp == 1) {
        String mat = (String) cla.listeMatieres.elementAt(i);

        // The row shows the name or abbreviation, while the raw code mat is kept for every
        // dictionary lookup.
        String mato = serviceMatiere.renvoieNomMatiereOuAbreviation(mat);
        // Coefficients must be stored as Float objects.
        float coef = ((Float) cla.listeCoeff.elementAt(i)).floatValue();
        // Every subject of the group gets a bordered row and separators, whether or not a mark
        // exists.
        g2.draw(new Rectangle(40, posHT, 550, ht));
        //1ERE GRILLE
        if (seqBull) {
          // Row separators repeat the x positions of the sequence header so the columns line up.
          g2.drawLine(199, posHT, 199, posHT + ht);
          g2.drawLine(229, posHT, 229, posHT + ht);
          g2.drawLine(249, posHT, 249, posHT + ht);
          g2.drawLine(294, posHT, 294, posHT + ht);
          g2.drawLine(319, posHT, 319, posHT + ht);
          g2.drawLine(349, posHT, 349, posHT + ht);
          g2.drawLine(379, posHT, 379, posHT + ht);
          g2.drawLine(409, posHT, 409, posHT + ht);
        }

        //2IEME GRILLE
        if (trimBull) {
          // Row separators for the term layout, with or without the competences column, matching
          // the header.
          if (putCompetences) {
            g2.drawLine(129, posHT, 129, posHT + ht);
            g2.drawLine(279, posHT, 279, posHT + ht);
            g2.drawLine(304, posHT, 304, posHT + ht);
            g2.drawLine(329, posHT, 329, posHT + ht);
            g2.drawLine(359, posHT, 359, posHT + ht);
            g2.drawLine(379, posHT, 379, posHT + ht);
            g2.drawLine(404, posHT, 404, posHT + ht);
            g2.drawLine(429, posHT, 429, posHT + ht);
            g2.drawLine(454, posHT, 454, posHT + ht);
            g2.drawLine(479, posHT, 479, posHT + ht);
            g2.drawLine(504, posHT, 504, posHT + ht);
          } else {
            g2.drawLine(169, posHT, 169, posHT + ht);
            g2.drawLine(199, posHT, 199, posHT + ht);
            g2.drawLine(229, posHT, 229, posHT + ht);
            g2.drawLine(259, posHT, 259, posHT + ht);
            g2.drawLine(279, posHT, 279, posHT + ht);
            g2.drawLine(324, posHT, 324, posHT + ht);
            g2.drawLine(349, posHT, 349, posHT + ht);
            g2.drawLine(379, posHT, 379, posHT + ht);
            g2.drawLine(409, posHT, 409, posHT + ht);
            g2.drawLine(439, posHT, 439, posHT + ht);
          }
        }

        //3IEME GRILLE
        if (annBull) {
          // Row separators for the annual layouts, matching the header of the chosen one.
          if (annNV) {
            g2.drawLine(150, posHT, 150, posHT + ht);
            g2.drawLine(185, posHT, 185, posHT + ht);
            g2.drawLine(220, posHT, 220, posHT + ht);
            g2.drawLine(255, posHT, 255, posHT + ht);
            g2.drawLine(295, posHT, 295, posHT + ht);
            g2.drawLine(310, posHT, 310, posHT + ht);
            g2.drawLine(350, posHT, 350, posHT + ht);
            g2.drawLine(370, posHT, 370, posHT + ht);
            g2.drawLine(395, posHT, 395, posHT + ht);
            g2.drawLine(420, posHT, 420, posHT + ht);
            g2.drawLine(445, posHT, 445, posHT + ht);
          } else {
            g2.drawLine(150, posHT, 150, posHT + ht);
            g2.drawLine(175, posHT, 175, posHT + ht);
            g2.drawLine(200, posHT, 200, posHT + ht);
            g2.drawLine(225, posHT, 225, posHT + ht);
            g2.drawLine(250, posHT, 250, posHT + ht);
            g2.drawLine(275, posHT, 275, posHT + ht);
            g2.drawLine(300, posHT, 300, posHT + ht);
            g2.drawLine(330, posHT, 330, posHT + ht);
            g2.drawLine(345, posHT, 345, posHT + ht);
            g2.drawLine(380, posHT, 380, posHT + ht);
            g2.drawLine(400, posHT, 400, posHT + ht);
            g2.drawLine(425, posHT, 425, posHT + ht);
            g2.drawLine(450, posHT, 450, posHT + ht);
            g2.drawLine(475, posHT, 475, posHT + ht);
          }
        }

        // posHT moves to the bottom of the row, and every text of the row uses baseline posHT - 3.
        posHT += ht;
        g2.drawString(mato, 42, posHT - 3);

        //2IEME GRILLE
        if (putCompetences && trimBull) {
          // periodeInt % 7 + 1 turns term codes 7, 8 and 9 into the term numbers 1, 2 and 3
          // expected by get_competences.
          g2.setFont(new Font("", Font.ITALIC, 6));
          String comp = serviceClasse.get_competences(periodeInt % 7 + 1, cla.codeClasse, mat);
          g2.drawString(FonctionsDImpression.retourne_competences(comp), 130, posHT - 3);
        }
        // not is the mark as text and notF its value. A blank text means no mark: only the subject
        // name and teacher are printed and the coefficient is not counted.
        String not = "";
        float notF = 0;
        if (seqBull) {
          // A sequence card reads the mark with the period code itself.
          not = cla.renvoieNoteString(elev.getMatricule(), mat, periodeInt);
          notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, periodeInt);

          // A mark below 10 adds the subject to matFaible, so a mark of 8 in subject X appends
          // "X*".
          if (!not.trim().equals("")) {
            if (notF < 10) {
              matFaible = matFaible + mato + "*";
            }
            // Coefficients enter the group and page sums only when a mark exists, so the printed
            // coefficient totals count marked subjects only.
            somCoef += coef;
            somCoefGlob += coef;
            // Weighted points: coefficient 4 and mark 12.5 give 50, added to both sums.
            float tot = coef * notF;

            somTotGlob += tot;
            somTot += tot;

            g2.drawString("" + coef, 233, posHT - 3);
            g2.drawString(not, 205, posHT - 3);
            // The total text is formatted by FonctionsDImpression.
            String ttt = FonctionsDImpression.retourneLeTotal(tot);
            g2.drawString(ttt, 262, posHT - 3);
            g2.setFont(new Font("", Font.ITALIC, 7));
            // Subject rank is read under matricule/subject/R from the sequence dictionary.
            g2.drawString("" + cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/" + mat + "/R"), 299, posHT - 3);
            g2.setFont(new Font("", Font.ITALIC, 7));

            // Class minimum, maximum and average for the subject use keys MIN/, MAX/ and M/
            // followed by the subject code. Each must exist, since unboxing a missing value throws
            // NullPointerException.
            float min = (Float) cla.dicoSeq[periodeInt - 1].get("MIN/" + mat),
                    max = (Float) cla.dicoSeq[periodeInt - 1].get("MAX/" + mat),
                    mm = (Float) cla.dicoSeq[periodeInt - 1].get("M/" + mat);

            //calcul de la moy de la classe dans la matiere
            if (mm < 10) {
              // Five-character format: values below 10 get a leading 0 and trailing zeros pad
              // short decimals, so 8.5 prints 08.50 and 12.25 prints 12.25.
              g2.drawString(("0" + mm + "0000").substring(0, 5), 325, posHT - 3);
            } else {
              g2.drawString(("" + mm + "0000").substring(0, 5), 325, posHT - 3);
            }

            //calcul de la min de la classe dans la matiere
            if (min < 10) {
              g2.drawString(("0" + min + "0000").substring(0, 5), 355, posHT - 3);
            } else {
              g2.drawString(("" + min + "0000").substring(0, 5), 355, posHT - 3);
            }
            //calcul de la max de la classe dans la matiere
            if (max < 10) {
              g2.drawString(("0" + max + "0000").substring(0, 5), 385, posHT - 3);
            } else {
              g2.drawString(("" + max + "0000").substring(0, 5), 385, posHT - 3);
            }

            g2.setFont(new Font("", Font.PLAIN, 7));
            // Automatic appreciation for this subject and period, written in the appreciation
            // column.
            if (appreciationAuto) {
              g2.drawString(cla.apprecieEleve(mml,
                      elev.getMatricule(), mat, periodeInt), 411, posHT - 3);
            }

          }
        }
        if (trimBull) {
          // Term cards read the two sequences of the term plus the term mark; term 8 uses
          // sequences 3 and 4, term 9 sequences 5 and 6.
          int seq1 = 1, seq2 = 2;
          if (periodeInt == 8) {
            seq1 = 3;
            seq2 = 4;
          }

          if (periodeInt == 9) {
            seq1 = 5;
            seq2 = 6;
          }
          String notS1 = cla.renvoieNoteString(elev.getMatricule(), mat, seq1);
          String notS2 = cla.renvoieNoteString(elev.getMatricule(), mat, seq2);
          not = cla.renvoieNoteString(elev.getMatricule(), mat, periodeInt);
          notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, periodeInt);

          // Only the term mark decides whether the row is filled; the two sequence marks are
          // printed as returned, even when blank.
          if (!not.trim().equals("")) {
            if (notF < 10) {
              matFaible = matFaible + mato + "*";
            }
            somCoef += coef;
            somCoefGlob += coef;
            float tot = coef * notF;

            somTotGlob += tot;
            somTot += tot;

            if (putCompetences) {
              g2.setFont(new Font("", Font.PLAIN, 7));
              // Competences layout: the same values shifted right past the competences column,
              // with the term mark in 9-point bold.
              g2.drawString("" + coef, 364, posHT - 3);
              g2.drawString(notS1, 282, posHT - 3);
              g2.drawString(notS2, 307, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 332, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 7));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 384, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));
              // Term ranks and class statistics come from dicoTrim[periodeInt - 7].
              g2.drawString("" + cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/" + mat + "/R"), 408, posHT - 3);

              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoTrim[periodeInt - 7].get("MIN/" + mat),
                      max = (Float) cla.dicoTrim[periodeInt - 7].get("MAX/" + mat),
                      mm = (Float) cla.dicoTrim[periodeInt - 7].get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 432, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 432, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 457, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 457, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 482, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 482, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 505, posHT - 3);
              }
            } else {
              // Plain term layout, matching the label positions chosen for the header.
              g2.drawString("" + coef, 263, posHT - 3);
              g2.drawString(notS1, 175, posHT - 3);
              g2.drawString(notS2, 205, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 232, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 7));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 292, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));
              g2.drawString("" + cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/" + mat + "/R"), 329, posHT - 3);

              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoTrim[periodeInt - 7].get("MIN/" + mat),
                      max = (Float) cla.dicoTrim[periodeInt - 7].get("MAX/" + mat),
                      mm = (Float) cla.dicoTrim[periodeInt - 7].get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 355, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 355, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 385, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 385, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 415, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 415, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 441, posHT - 3);
              }
            }
          }
        }

        if (annBull) {

          if (annNV) {
            // Annual cards read term marks with codes 7, 8 and 9 and the year mark with code 0.
            String notT1 = cla.renvoieNoteString(elev.getMatricule(), mat, 7);
            String notT2 = cla.renvoieNoteString(elev.getMatricule(), mat, 8);
            String notT3 = cla.renvoieNoteString(elev.getMatricule(), mat, 9);
            not = cla.renvoieNoteString(elev.getMatricule(), mat, 0);
            notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, 0);

            if (!not.trim().equals("")) {
              if (notF < 10) {
                matFaible = matFaible + mato + "*";
              }
              somCoef += coef;
              somCoefGlob += coef;
              float tot = coef * notF;

              somTotGlob += tot;
              somTot += tot;

              g2.drawString("" + coef, 298, posHT - 3);
              g2.drawString(notT1, 158, posHT - 3);
              g2.drawString(notT2, 193, posHT - 3);
              g2.drawString(notT3, 228, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              // The year mark is set in 9-point bold so it stands out from the term marks.
              g2.drawString(not, 263, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 8));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 320, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 6));
              // Rank in 6-point italic to fit the narrow rank column between 350 and 370.
              g2.drawString("" + cla.dicoAnn.get(elev.getMatricule() + "/" + mat + "/R"), 354, posHT - 3);

              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoAnn.get("MIN/" + mat),
                      max = (Float) cla.dicoAnn.get("MAX/" + mat),
                      mm = (Float) cla.dicoAnn.get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 373, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 373, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 398, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 398, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 423, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 423, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                // The annual appreciation uses period code 0.
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, 0), 446, posHT - 3);
              }

            }

          } else {
            // Six-sequence annual variant: sequences 1 to 6 side by side, then the year mark read
            // with code 0.
            String notS1 = cla.renvoieNoteString(elev.getMatricule(), mat, 1);
            String notS2 = cla.renvoieNoteString(elev.getMatricule(), mat, 2);
            String notS3 = cla.renvoieNoteString(elev.getMatricule(), mat, 3);
            String notS4 = cla.renvoieNoteString(elev.getMatricule(), mat, 4);
            String notS5 = cla.renvoieNoteString(elev.getMatricule(), mat, 5);
            String notS6 = cla.renvoieNoteString(elev.getMatricule(), mat, 6);
            not = cla.renvoieNoteString(elev.getMatricule(), mat, 0);
            notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, 0);

            if (!not.trim().equals("")) {
              if (notF < 10) {
                matFaible = matFaible + mato + "*";
              }
              somCoef += coef;
              somCoefGlob += coef;
              float tot = coef * notF;

              somTotGlob += tot;
              somTot += tot;

              // Positions follow the six-sequence header, 25 pixels per sequence column.
              g2.drawString("" + coef, 333, posHT - 3);
              g2.drawString(notS1, 153, posHT - 3);
              g2.drawString(notS2, 178, posHT - 3);
              g2.drawString(notS3, 203, posHT - 3);
              g2.drawString(notS4, 228, posHT - 3);
              g2.drawString(notS5, 253, posHT - 3);
              g2.drawString(notS6, 278, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 304, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 8));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 353, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 6));
              g2.drawString("" + cla.dicoAnn.get(elev.getMatricule() + "/" + mat + "/R"), 384, posHT - 3);

              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoAnn.get("MIN/" + mat),
                      max = (Float) cla.dicoAnn.get("MAX/" + mat),
                      mm = (Float) cla.dicoAnn.get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 403, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 403, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 428, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 428, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 453, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 453, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, 0), 476, posHT - 3);
              }

            }
          }
        }

        // Teacher column: ts is its x and ss the number of characters kept from the padded teacher
        // text.
        g2.setFont(new Font("", Font.ITALIC, 6));

        // Sequence cards use x 480 and 28 characters, term cards x 500 and 26; annual cards use x
        // 495, and the nested test on the same flag is true as well, so their width ends at 28.
        int ts = 480;
        int ss = 28;
        if (trimBull) {
          ts = 500;
          ss = 26;
        }
        if (annBull) {
          ts = 495;
          ss = 24;
          if (annBull) {
            ss = 28;
          }
        }

        //2IEME GRILLE
        if (putCompetences && trimBull) {
          // With competences the teacher text moves 45 pixels right of ts, to x 545.
          g2.drawString(((cla.renvoieEnsgDeLaMatiereWithDetails(mat) + "                                     ").substring(0, ss)), ts + 15 + 30, posHT - 3);
        } else {
          // The 37-space pad is longer than every width used here, so substring never runs past
          // the end.
          g2.drawString(((cla.renvoieEnsgDeLaMatiereWithDetails(mat) + "                                     ").substring(0, ss)), ts, posHT - 3);
        }

      }
    }

    //somme des matieres: 1ERE LIGNE
    g2.draw(new Rectangle(40, posHT, 550, ht));

    // Sequence subtotal: group title and coefficient sum always, then points, group average and
    // group rank only when the stored group average is not negative.
    if (seqBull) {
      g2.drawLine(229, posHT, 229, posHT + ht);
      g2.drawLine(249, posHT, 249, posHT + ht);
      g2.drawLine(294, posHT, 294, posHT + ht);
      posHT += ht;
      g2.drawString(groupe1, 150, posHT - 3);
      g2.setFont(new Font("", Font.BOLD, 7));
      g2.drawString("" + somCoef, 233, posHT - 3);

      // The group average key is matricule/G1/M, and it must exist for this student.
      float my = (Float) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/G1/M");
      if (my >= 0) {
        // Points below 100 keep 5 characters, so 87.5 prints 87.50; from 100, six are kept, so
        // 152.25 prints 152.25, and the text starts 2 pixels further left.
        if (somTot < 100) {
          g2.drawString((("" + somTot + "0000").substring(0, 5)), 262, posHT - 3);
        } else {
          g2.drawString((("" + somTot + "0000").substring(0, 6)), 260, posHT - 3);
        }

        // Average cut to 5 characters with a leading zero below 10, so 9.5 becomes 09.50.
        String sMy = (("" + my + "000").substring(0, 5));
        if (my < 10) {
          sMy = (("0" + my + "000").substring(0, 5));
        }
        // The group rank is stored as a String under matricule/G1/R.
        String rg = (String) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/G1/R");
        // Average and rank share one line, separated by a fixed run of spaces.
        g2.drawString("Moy Groupe1 : " + sMy + "               Rang Groupe1 : " + rg, 330, posHT - 3);
      }
    }
    //2IEME GRILLE
    if (trimBull) {

      // Separators around the coefficient and total columns, placed for the chosen term layout.
      if (putCompetences) {
        g2.drawLine(359, posHT, 359, posHT + ht);
        g2.drawLine(379, posHT, 379, posHT + ht);
        g2.drawLine(404, posHT, 404, posHT + ht);
      } else {
        g2.drawLine(259, posHT, 259, posHT + ht);
        g2.drawLine(279, posHT, 279, posHT + ht);
        g2.drawLine(324, posHT, 324, posHT + ht);
      }

      posHT += ht;
      if (putCompetences) {
        // The title x depends on whether the competences column exists.
        g2.drawString(groupe1, 150, posHT - 3);
      } else {
        g2.drawString(groupe1, 100, posHT - 3);
      }
      g2.setFont(new Font("", Font.BOLD, 7));

      // Positions of the coefficient sum, point total and average text, moved right for the
      // competences layout.
      int pSomCof = 263, pSomTot = 290, pMoy = 340;
      if (putCompetences) {
        pSomCof = 362;
        pSomTot = 382;
        pMoy = 406;
      }
      g2.drawString("" + somCoef, pSomCof, posHT - 3);

      float my = (Float) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/G1/M");
      if (my >= 0) {
        if (somTot < 100) {
          // Short totals move 2 pixels right to line up with the six-character form.
          g2.drawString((("" + somTot + "0000").substring(0, 5)), pSomTot + 2, posHT - 3);
        } else {
          g2.drawString((("" + somTot + "0000").substring(0, 6)), pSomTot, posHT - 3);
        }

        String sMy = (("" + my + "000").substring(0, 5));
        if (my < 10) {
          sMy = (("0" + my + "000").substring(0, 5));
        }
        String rg = (String) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/G1/R");
        g2.drawString("Moy Groupe1 : " + sMy + "               Rang Groupe1 : " + rg, pMoy, posHT - 3);
      }
    }
    if (annBull) { // ANNUEL 1ERE LIGNE

      if (annNV) {
        // Annual subtotal: separators match the coefficient and total columns of the three-term
        // layout, and the average line uses the shorter "Grpe" labels.
        g2.drawLine(295, posHT, 295, posHT + ht);
        g2.drawLine(310, posHT, 310, posHT + ht);
        g2.drawLine(350, posHT, 350, posHT + ht);
        posHT += ht;
        g2.drawString(groupe1, 150, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 6));
        g2.drawString("" + somCoef, 297, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 7));
        // The annual group average is read from dicoAnn under the same /G1/M key form.
        float my = (Float) cla.dicoAnn.get(elev.getMatricule() + "/G1/M");
        if (my >= 0) {
          if (somTot < 100) {
            g2.drawString((("" + somTot + "0000").substring(0, 5)), 320, posHT - 3);
          } else {
            g2.drawString((("" + somTot + "0000").substring(0, 6)), 320, posHT - 3);
          }

          String sMy = (("" + my + "000").substring(0, 5));
          if (my < 10) {
            sMy = (("0" + my + "000").substring(0, 5));
          }
          String rg = (String) cla.dicoAnn.get(elev.getMatricule() + "/G1/R");
          g2.drawString("Moy Grpe1 : " + sMy + "               Rang Grpe1 : " + rg, 390, posHT - 3);
        }

      } else {
        // Same subtotal for the six-sequence annual layout, with the coefficient and total columns
        // further right.
        g2.drawLine(330, posHT, 330, posHT + ht);
        g2.drawLine(345, posHT, 345, posHT + ht);
        g2.drawLine(380, posHT, 380, posHT + ht);
        posHT += ht;
        g2.drawString(groupe1, 150, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 6));
        g2.drawString("" + somCoef, 332, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 7));
        float my = (Float) cla.dicoAnn.get(elev.getMatricule() + "/G1/M");
        if (my >= 0) {
          if (somTot < 100) {
            g2.drawString((("" + somTot + "0000").substring(0, 5)), 355, posHT - 3);
          } else {
            g2.drawString((("" + somTot + "0000").substring(0, 6)), 355, posHT - 3);
          }

          String sMy = (("" + my + "000").substring(0, 5));
          if (my < 10) {
            sMy = (("0" + my + "000").substring(0, 5));
          }
          String rg = (String) cla.dicoAnn.get(elev.getMatricule() + "/G1/R");
          g2.drawString("Moy Grpe1 : " + sMy + "               Rang Grpe1 : " + rg, 390, posHT - 3);
        }
      }
    }

    // Three-pixel gap before the second group's rows.
    posHT += 3;

    // Group sums restart, while the page sums keep growing across groups.
    somCoef = 0;
    somTot = 0;

    g2.setFont(new Font("", Font.PLAIN, 7));
    // Second pass, group 2, with the same row logic as the first group.
    for (int i = 0; i < cla.listeMatieres.size(); i++) {
      g2.setFont(new Font("", Font.PLAIN, 7));
      int grp = ((Integer) cla.listeGrpe.elementAt(i)).intValue();

      if (grp == 2) {
        String mat = (String) cla.listeMatieres.elementAt(i);
        String mato = serviceMatiere.renvoieNomMatiereOuAbreviation(mat);
        float coef = ((Float) cla.listeCoeff.elementAt(i)).floatValue();
        // Same row frame, separators and period branches as the first pass.
        g2.draw(new Rectangle(40, posHT, 550, ht));

        //1ERE GRILLE
        if (seqBull) {
          g2.drawLine(199, posHT, 199, posHT + ht);
          g2.drawLine(229, posHT, 229, posHT + ht);
          g2.drawLine(249, posHT, 249, posHT + ht);
          g2.drawLine(294, posHT, 294, posHT + ht);
          g2.drawLine(319, posHT, 319, posHT + ht);
          g2.drawLine(349, posHT, 349, posHT + ht);
          g2.drawLine(379, posHT, 379, posHT + ht);
          g2.drawLine(409, posHT, 409, posHT + ht);
        }
        //2IEME GRILLE
        if (trimBull) {

          if (putCompetences) {
            g2.drawLine(129, posHT, 129, posHT + ht);
            g2.drawLine(279, posHT, 279, posHT + ht);
            g2.drawLine(304, posHT, 304, posHT + ht);
            g2.drawLine(329, posHT, 329, posHT + ht);
            g2.drawLine(359, posHT, 359, posHT + ht);
            g2.drawLine(379, posHT, 379, posHT + ht);
            g2.drawLine(404, posHT, 404, posHT + ht);
            g2.drawLine(429, posHT, 429, posHT + ht);
            g2.drawLine(454, posHT, 454, posHT + ht);
            g2.drawLine(479, posHT, 479, posHT + ht);
            g2.drawLine(504, posHT, 504, posHT + ht);

          } else {
            g2.drawLine(169, posHT, 169, posHT + ht);
            g2.drawLine(199, posHT, 199, posHT + ht);
            g2.drawLine(229, posHT, 229, posHT + ht);
            g2.drawLine(259, posHT, 259, posHT + ht);
            g2.drawLine(279, posHT, 279, posHT + ht);
            g2.drawLine(324, posHT, 324, posHT + ht);
            g2.drawLine(349, posHT, 349, posHT + ht);
            g2.drawLine(379, posHT, 379, posHT + ht);
            g2.drawLine(409, posHT, 409, posHT + ht);
            g2.drawLine(439, posHT, 439, posHT + ht);
          }
        }

        //3EME GRILLE
        if (annBull) {
          if (annNV) {
            g2.drawLine(150, posHT, 150, posHT + ht);
            g2.drawLine(185, posHT, 185, posHT + ht);
            g2.drawLine(220, posHT, 220, posHT + ht);
            g2.drawLine(255, posHT, 255, posHT + ht);
            g2.drawLine(295, posHT, 295, posHT + ht);
            g2.drawLine(310, posHT, 310, posHT + ht);
            g2.drawLine(350, posHT, 350, posHT + ht);
            g2.drawLine(370, posHT, 370, posHT + ht);
            g2.drawLine(395, posHT, 395, posHT + ht);
            g2.drawLine(420, posHT, 420, posHT + ht);
            g2.drawLine(445, posHT, 445, posHT + ht);
          } else {
            g2.drawLine(150, posHT, 150, posHT + ht);
            g2.drawLine(175, posHT, 175, posHT + ht);
            g2.drawLine(200, posHT, 200, posHT + ht);
            g2.drawLine(225, posHT, 225, posHT + ht);
            g2.drawLine(250, posHT, 250, posHT + ht);
            g2.drawLine(275, posHT, 275, posHT + ht);
            g2.drawLine(300, posHT, 300, posHT + ht);
            g2.drawLine(330, posHT, 330, posHT + ht);
            g2.drawLine(345, posHT, 345, posHT + ht);
            g2.drawLine(380, posHT, 380, posHT + ht);
            g2.drawLine(400, posHT, 400, posHT + ht);
            g2.drawLine(425, posHT, 425, posHT + ht);
            g2.drawLine(450, posHT, 450, posHT + ht);
            g2.drawLine(475, posHT, 475, posHT + ht);
          }
        }

        posHT += ht;

        g2.drawString(mato, 42, posHT - 3);

        //2IEME GRILLE
        if (putCompetences && trimBull) {
          g2.setFont(new Font("", Font.ITALIC, 6));

          // Same conversion of the term code into term number as for the first group.
          String comp = serviceClasse.get_competences(periodeInt % 7 + 1, cla.codeClasse, mat);
          g2.drawString(FonctionsDImpression.retourne_competences(comp), 130, posHT - 3);
        }

        String not = "";
        float notF = 0;
        if (seqBull) {
          // Marks, ranks and statistics are looked up exactly as in the first pass; only the group
          // test differs.
          not = cla.renvoieNoteString(elev.getMatricule(), mat, periodeInt);
          notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, periodeInt);
          if (!not.trim().equals("")) {
            if (notF < 10) {
              matFaible = matFaible + mato + "*";
            }
            somCoef += coef;
            somCoefGlob += coef;
            float tot = coef * notF;

            somTotGlob += tot;
            somTot += tot;

            g2.drawString("" + coef, 233, posHT - 3);
            g2.drawString(not, 205, posHT - 3);
            String ttt = FonctionsDImpression.retourneLeTotal(tot);

            g2.drawString(ttt, 262, posHT - 3);
            g2.setFont(new Font("", Font.ITALIC, 7));

            g2.drawString("" + cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/" + mat + "/R"), 299, posHT - 3);
            g2.setFont(new Font("", Font.ITALIC, 7));

            float min = (Float) cla.dicoSeq[periodeInt - 1].get("MIN/" + mat),
                    max = (Float) cla.dicoSeq[periodeInt - 1].get("MAX/" + mat),
                    mm = (Float) cla.dicoSeq[periodeInt - 1].get("M/" + mat);

            //calcul de la moy de la classe dans la matiere
            if (mm < 10) {
              g2.drawString(("0" + mm + "0000").substring(0, 5), 325, posHT - 3);
            } else {
              g2.drawString(("" + mm + "0000").substring(0, 5), 325, posHT - 3);
            }

            //calcul de la min de la classe dans la matiere
            if (min < 10) {
              g2.drawString(("0" + min + "0000").substring(0, 5), 355, posHT - 3);
            } else {
              g2.drawString(("" + min + "0000").substring(0, 5), 355, posHT - 3);
            }
            //calcul de la max de la classe dans la matiere
            if (max < 10) {
              g2.drawString(("0" + max + "0000").substring(0, 5), 385, posHT - 3);
            } else {
              g2.drawString(("" + max + "0000").substring(0, 5), 385, posHT - 3);
            }

            g2.setFont(new Font("", Font.PLAIN, 7));

            if (appreciationAuto) {
              g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 411, posHT - 3);
            }

          }
        }
        if (trimBull) {

          // Sequence pair for the term, chosen as in the first pass.
          int seq1 = 1, seq2 = 2;
          if (periodeInt == 8) {
            seq1 = 3;
            seq2 = 4;
          }

          if (periodeInt == 9) {
            seq1 = 5;
            seq2 = 6;
          }

          String notS1 = cla.renvoieNoteString(elev.getMatricule(), mat, seq1);
          String notS2 = cla.renvoieNoteString(elev.getMatricule(), mat, seq2);
          not = cla.renvoieNoteString(elev.getMatricule(), mat, periodeInt);
          notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, periodeInt);
          if (!not.trim().equals("")) {
            if (notF < 10) {
              matFaible = matFaible + mato + "*";
            }
            somCoef += coef;
            somCoefGlob += coef;
            float tot = coef * notF;

            somTotGlob += tot;
            somTot += tot;

            if (putCompetences) {
              g2.setFont(new Font("", Font.PLAIN, 7));
              g2.drawString("" + coef, 364, posHT - 3);
              g2.drawString(notS1, 282, posHT - 3);
              g2.drawString(notS2, 307, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 332, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 7));

              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 384, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));

              g2.drawString("" + cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/" + mat + "/R"), 408, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));

              float min = (Float) cla.dicoTrim[periodeInt - 7].get("MIN/" + mat),
                      max = (Float) cla.dicoTrim[periodeInt - 7].get("MAX/" + mat),
                      mm = (Float) cla.dicoTrim[periodeInt - 7].get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 432, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 432, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 457, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 457, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 482, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 482, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));

              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 505, posHT - 3);
              }

            } else {
              g2.drawString("" + coef, 263, posHT - 3);
              g2.drawString(notS1, 175, posHT - 3);
              g2.drawString(notS2, 205, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 232, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 7));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 292, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));

              g2.drawString("" + cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/" + mat + "/R"), 329, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoTrim[periodeInt - 7].get("MIN/" + mat),
                      max = (Float) cla.dicoTrim[periodeInt - 7].get("MAX/" + mat),
                      mm = (Float) cla.dicoTrim[periodeInt - 7].get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 355, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 355, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 385, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 385, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 415, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 415, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));

              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 441, posHT - 3);
              }
            }
          }
        }
        if (annBull) {
          if (annNV) {

            // Annual marks for group 2, three-term variant.
            String notT1 = cla.renvoieNoteString(elev.getMatricule(), mat, 7);
            String notT2 = cla.renvoieNoteString(elev.getMatricule(), mat, 8);
            String notT3 = cla.renvoieNoteString(elev.getMatricule(), mat, 9);
            not = cla.renvoieNoteString(elev.getMatricule(), mat, 0);
            notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, 0);

            if (!not.trim().equals("")) {
              if (notF < 10) {
                matFaible = matFaible + mato + "*";
              }
              somCoef += coef;
              somCoefGlob += coef;
              float tot = coef * notF;

              somTotGlob += tot;
              somTot += tot;

              g2.drawString("" + coef, 298, posHT - 3);
              g2.drawString(notT1, 158, posHT - 3);
              g2.drawString(notT2, 193, posHT - 3);
              g2.drawString(notT3, 228, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 263, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 8));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 320, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 6));
              g2.drawString("" + cla.dicoAnn.get(elev.getMatricule() + "/" + mat + "/R"), 354, posHT - 3);

              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoAnn.get("MIN/" + mat),
                      max = (Float) cla.dicoAnn.get("MAX/" + mat),
                      mm = (Float) cla.dicoAnn.get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 373, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 373, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 398, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 398, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 423, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 423, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, 0), 446, posHT - 3);
              }

            }

          } else {

            // Annual marks for group 2, six-sequence variant.
            String notS1 = cla.renvoieNoteString(elev.getMatricule(), mat, 1);
            String notS2 = cla.renvoieNoteString(elev.getMatricule(), mat, 2);
            String notS3 = cla.renvoieNoteString(elev.getMatricule(), mat, 3);
            String notS4 = cla.renvoieNoteString(elev.getMatricule(), mat, 4);
            String notS5 = cla.renvoieNoteString(elev.getMatricule(), mat, 5);
            String notS6 = cla.renvoieNoteString(elev.getMatricule(), mat, 6);
            not = cla.renvoieNoteString(elev.getMatricule(), mat, 0);
            notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, 0);

            if (!not.trim().equals("")) {
              if (notF < 10) {
                matFaible = matFaible + mato + "*";
              }
              somCoef += coef;
              somCoefGlob += coef;
              float tot = coef * notF;

              somTotGlob += tot;
              somTot += tot;

              g2.drawString("" + coef, 333, posHT - 3);
              g2.drawString(notS1, 153, posHT - 3);
              g2.drawString(notS2, 178, posHT - 3);
              g2.drawString(notS3, 203, posHT - 3);
              g2.drawString(notS4, 228, posHT - 3);
              g2.drawString(notS5, 253, posHT - 3);
              g2.drawString(notS6, 278, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 304, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 8));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 353, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 6));
              g2.drawString("" + cla.dicoAnn.get(elev.getMatricule() + "/" + mat + "/R"), 384, posHT - 3);

              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoAnn.get("MIN/" + mat),
                      max = (Float) cla.dicoAnn.get("MAX/" + mat),
                      mm = (Float) cla.dicoAnn.get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 403, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 403, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 428, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 428, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 453, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 453, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, 0), 476, posHT - 3);
              }

            }
          }
        }

        g2.setFont(new Font("", Font.ITALIC, 6));

        // Group 2 keeps fewer teacher characters: 18 for sequence and annual cards, 16 for term
        // cards, with the same x positions as group 1.
        int ts = 480;
        int ss = 18;
        if (trimBull) {
          ts = 500;
          ss = 16;
        }
        if (annBull) {
          ts = 495;
          ss = 14;
          if (annBull) {
            ss = 18;
          }
        }

        //2IEME GRILLE
        if (putCompetences && trimBull) {
          // The 27-space pad still covers the largest width used here, 18.
          g2.drawString(((cla.renvoieEnsgDeLaMatiereWithDetails(mat) + "                           ").substring(0, ss)), ts + 15 + 30, posHT - 3);
        } else {
          g2.drawString(((cla.renvoieEnsgDeLaMatiereWithDetails(mat) + "                           ").substring(0, ss)), ts, posHT - 3);
        }

      }

    }

    //somme des matieres: 2IEME LIGNE 
    g2.draw(new Rectangle(40, posHT, 550, ht));

    // Subtotal row for group 2 in the sequence layout, reading /G2/M and /G2/R.
    if (seqBull) {
      g2.drawLine(229, posHT, 229, posHT + ht);
      g2.drawLine(249, posHT, 249, posHT + ht);
      g2.drawLine(294, posHT, 294, posHT + ht);
      posHT += ht;
      g2.drawString(groupe2, 150, posHT - 3);

      g2.setFont(new Font("", Font.BOLD, 7));
      g2.drawString("" + somCoef, 233, posHT - 3);
      float my = (Float) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/G2/M");
      if (my >= 0) {
        if (somTot < 100) {
          g2.drawString((("" + somTot + "0000").substring(0, 5)), 262, posHT - 3);
        } else {
          g2.drawString((("" + somTot + "0000").substring(0, 6)), 260, posHT - 3);
        }

        String sMy = (("" + my + "000").substring(0, 5));
        if (my < 10) {
          sMy = (("0" + my + "000").substring(0, 5));
        }
        String rg = (String) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/G2/R");
        g2.drawString("Moy Groupe2 : " + sMy + "               Rang Groupe2 : " + rg, 330, posHT - 3);
      }
    }

    //2IEME GRILLE
    if (trimBull) {
      // Term subtotal separators for group 2, as for group 1.
      if (putCompetences) {
        g2.drawLine(359, posHT, 359, posHT + ht);
        g2.drawLine(379, posHT, 379, posHT + ht);
        g2.drawLine(404, posHT, 404, posHT + ht);
      } else {
        g2.drawLine(259, posHT, 259, posHT + ht);
        g2.drawLine(279, posHT, 279, posHT + ht);
        g2.drawLine(324, posHT, 324, posHT + ht);
      }

      posHT += ht;

      if (putCompetences) {
        // With competences this title goes to x 180, unlike x 150 for groups 1 and 3.
        g2.drawString(groupe2, 180, posHT - 3);
      } else {
        g2.drawString(groupe2, 100, posHT - 3);
      }

      g2.setFont(new Font("", Font.BOLD, 7));

      int pSomCof = 263, pSomTot = 290, pMoy = 340;
      if (putCompetences) {
        pSomCof = 362;
        pSomTot = 382;
        pMoy = 406;
      }
      g2.drawString("" + somCoef, pSomCof, posHT - 3);
      // Term group average for group 2; negative hides points, average and rank.
      float my = (Float) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/G2/M");

      if (my >= 0) {
        if (somTot < 100) {
          g2.drawString((("" + somTot + "0000").substring(0, 5)), pSomTot + 2, posHT - 3);
        } else {
          g2.drawString((("" + somTot + "0000").substring(0, 6)), pSomTot, posHT - 3);
        }

        String sMy = (("" + my + "000").substring(0, 5));
        if (my < 10) {
          sMy = (("0" + my + "000").substring(0, 5));
        }
        String rg = (String) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/G2/R");
        g2.drawString("Moy Groupe2 : " + sMy + "               Rang Groupe2 : " + rg, pMoy, posHT - 3);
      }
    }
    if (annBull) { // ANNUEL 2EME LIGNE

      if (annNV) {
        // Annual subtotal for group 2, three-term variant.
        g2.drawLine(295, posHT, 295, posHT + ht);
        g2.drawLine(310, posHT, 310, posHT + ht);
        g2.drawLine(350, posHT, 350, posHT + ht);
        posHT += ht;
        g2.drawString(groupe2, 150, posHT - 3);

        g2.setFont(new Font("", Font.BOLD, 6));
        g2.drawString("" + somCoef, 297, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 7));
        float my = (Float) cla.dicoAnn.get(elev.getMatricule() + "/G2/M");
        if (my >= 0) {
          if (somTot < 100) {
            g2.drawString((("" + somTot + "0000").substring(0, 5)), 320, posHT - 3);
          } else {
            g2.drawString((("" + somTot + "0000").substring(0, 6)), 320, posHT - 3);
          }

          String sMy = (("" + my + "000").substring(0, 5));
          if (my < 10) {
            sMy = (("0" + my + "000").substring(0, 5));
          }
          String rg = (String) cla.dicoAnn.get(elev.getMatricule() + "/G2/R");
          g2.drawString("Moy Grpe2 : " + sMy + "               Rang Grpe2 : " + rg, 390, posHT - 3);
        }

      } else {
        // Annual subtotal for group 2, six-sequence variant.
        g2.drawLine(330, posHT, 330, posHT + ht);
        g2.drawLine(345, posHT, 345, posHT + ht);
        g2.drawLine(380, posHT, 380, posHT + ht);
        posHT += ht;
        g2.drawString(groupe2, 150, posHT - 3);

        g2.setFont(new Font("", Font.BOLD, 6));
        g2.drawString("" + somCoef, 332, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 7));
        float my = (Float) cla.dicoAnn.get(elev.getMatricule() + "/G2/M");
        if (my >= 0) {
          if (somTot < 100) {
            g2.drawString((("" + somTot + "0000").substring(0, 5)), 355, posHT - 3);
          } else {
            g2.drawString((("" + somTot + "0000").substring(0, 6)), 355, posHT - 3);
          }

          String sMy = (("" + my + "000").substring(0, 5));
          if (my < 10) {
            sMy = (("0" + my + "000").substring(0, 5));
          }
          String rg = (String) cla.dicoAnn.get(elev.getMatricule() + "/G2/R");
          g2.drawString("Moy Grpe2 : " + sMy + "               Rang Grpe2 : " + rg, 390, posHT - 3);
        }
      }
    }
    // Three-pixel gap before the third group's rows.
    posHT += 3;

    // Group sums restart for group 3; the page sums keep the first two groups.
    somCoef = 0;
    somTot = 0;

    g2.setFont(new Font("", Font.PLAIN, 7));
    // Third pass, group 3, with the same row logic and teacher widths as group 2.
    for (int i = 0; i < cla.listeMatieres.size(); i++) {
      g2.setFont(new Font("", Font.PLAIN, 7));
      int grp = ((Integer) cla.listeGrpe.elementAt(i)).intValue();

      if (grp == 3) {
        String mat = (String) cla.listeMatieres.elementAt(i);
        String mato = serviceMatiere.renvoieNomMatiereOuAbreviation(mat);
        float coef = ((Float) cla.listeCoeff.elementAt(i)).floatValue();
        //le cadre de chaque matiere
        g2.draw(new Rectangle(40, posHT, 550, ht));

        //1ERE GRILLE
        if (seqBull) {
          // Sequence separators for group 3 rows.
          g2.drawLine(199, posHT, 199, posHT + ht);
          g2.drawLine(229, posHT, 229, posHT + ht);
          g2.drawLine(249, posHT, 249, posHT + ht);
          g2.drawLine(294, posHT, 294, posHT + ht);
          g2.drawLine(319, posHT, 319, posHT + ht);
          g2.drawLine(349, posHT, 349, posHT + ht);
          g2.drawLine(379, posHT, 379, posHT + ht);
          g2.drawLine(409, posHT, 409, posHT + ht);
        }
        //2IEME GRILLE
        if (trimBull) {
          if (putCompetences) {
            g2.drawLine(129, posHT, 129, posHT + ht);
            g2.drawLine(279, posHT, 279, posHT + ht);
            g2.drawLine(304, posHT, 304, posHT + ht);
            g2.drawLine(329, posHT, 329, posHT + ht);
            g2.drawLine(359, posHT, 359, posHT + ht);
            g2.drawLine(379, posHT, 379, posHT + ht);
            g2.drawLine(404, posHT, 404, posHT + ht);
            g2.drawLine(429, posHT, 429, posHT + ht);
            g2.drawLine(454, posHT, 454, posHT + ht);
            g2.drawLine(479, posHT, 479, posHT + ht);
            g2.drawLine(504, posHT, 504, posHT + ht);
          } else {
            g2.drawLine(169, posHT, 169, posHT + ht);
            g2.drawLine(199, posHT, 199, posHT + ht);
            g2.drawLine(229, posHT, 229, posHT + ht);
            g2.drawLine(259, posHT, 259, posHT + ht);
            g2.drawLine(279, posHT, 279, posHT + ht);
            g2.drawLine(324, posHT, 324, posHT + ht);
            g2.drawLine(349, posHT, 349, posHT + ht);
            g2.drawLine(379, posHT, 379, posHT + ht);
            g2.drawLine(409, posHT, 409, posHT + ht);
            g2.drawLine(439, posHT, 439, posHT + ht);
          }
        }

        //3IEME GRILLE
        if (annBull) {
          if (annNV) {
            g2.drawLine(150, posHT, 150, posHT + ht);
            g2.drawLine(185, posHT, 185, posHT + ht);
            g2.drawLine(220, posHT, 220, posHT + ht);
            g2.drawLine(255, posHT, 255, posHT + ht);
            g2.drawLine(295, posHT, 295, posHT + ht);
            g2.drawLine(310, posHT, 310, posHT + ht);
            g2.drawLine(350, posHT, 350, posHT + ht);
            g2.drawLine(370, posHT, 370, posHT + ht);
            g2.drawLine(395, posHT, 395, posHT + ht);
            g2.drawLine(420, posHT, 420, posHT + ht);
            g2.drawLine(445, posHT, 445, posHT + ht);
          } else {
            g2.drawLine(150, posHT, 150, posHT + ht);
            g2.drawLine(175, posHT, 175, posHT + ht);
            g2.drawLine(200, posHT, 200, posHT + ht);
            g2.drawLine(225, posHT, 225, posHT + ht);
            g2.drawLine(250, posHT, 250, posHT + ht);
            g2.drawLine(275, posHT, 275, posHT + ht);
            g2.drawLine(300, posHT, 300, posHT + ht);
            g2.drawLine(330, posHT, 330, posHT + ht);
            g2.drawLine(345, posHT, 345, posHT + ht);
            g2.drawLine(380, posHT, 380, posHT + ht);
            g2.drawLine(400, posHT, 400, posHT + ht);
            g2.drawLine(425, posHT, 425, posHT + ht);
            g2.drawLine(450, posHT, 450, posHT + ht);
            g2.drawLine(475, posHT, 475, posHT + ht);
          }
        }

        posHT += ht;

        g2.drawString(mato, 42, posHT - 3);

        //2IEME GRILLE
        if (putCompetences && trimBull) {
          g2.setFont(new Font("", Font.ITALIC, 6));

          // Competences for the term number derived from the period code.
          String comp = serviceClasse.get_competences(periodeInt % 7 + 1, cla.codeClasse, mat);
          g2.drawString(FonctionsDImpression.retourne_competences(comp), 130, posHT - 3);
        }

        String not = "";
        float notF = 0;
        if (seqBull) {
          // Sequence mark for group 3 subjects, counted only when present.
          not = cla.renvoieNoteString(elev.getMatricule(), mat, periodeInt);
          notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, periodeInt);
          if (!not.trim().equals("")) {
            if (notF < 10) {
              matFaible = matFaible + mato + "*";
            }
            somCoef += coef;
            somCoefGlob += coef;
            float tot = coef * notF;

            somTotGlob += tot;
            somTot += tot;

            g2.drawString("" + coef, 233, posHT - 3);
            g2.drawString(not, 205, posHT - 3);
            String ttt = FonctionsDImpression.retourneLeTotal(tot);
            g2.drawString(ttt, 262, posHT - 3);
            g2.setFont(new Font("", Font.ITALIC, 7));

            g2.drawString("" + cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/" + mat + "/R"), 299, posHT - 3);
            g2.setFont(new Font("", Font.ITALIC, 7));

            float min = (Float) cla.dicoSeq[periodeInt - 1].get("MIN/" + mat),
                    max = (Float) cla.dicoSeq[periodeInt - 1].get("MAX/" + mat),
                    mm = (Float) cla.dicoSeq[periodeInt - 1].get("M/" + mat);

            //calcul de la moy de la classe dans la matiere
            if (mm < 10) {
              g2.drawString(("0" + mm + "0000").substring(0, 5), 325, posHT - 3);
            } else {
              g2.drawString(("" + mm + "0000").substring(0, 5), 325, posHT - 3);
            }

            //calcul de la min de la classe dans la matiere
            if (min < 10) {
              g2.drawString(("0" + min + "0000").substring(0, 5), 355, posHT - 3);
            } else {
              g2.drawString(("" + min + "0000").substring(0, 5), 355, posHT - 3);
            }
            //calcul de la max de la classe dans la matiere
            if (max < 10) {
              g2.drawString(("0" + max + "0000").substring(0, 5), 385, posHT - 3);
            } else {
              g2.drawString(("" + max + "0000").substring(0, 5), 385, posHT - 3);
            }

            g2.setFont(new Font("", Font.PLAIN, 7));

            if (appreciationAuto) {
              g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 411, posHT - 3);
            }
          }
        }
        if (trimBull) {

          int seq1 = 1, seq2 = 2;
          if (periodeInt == 8) {
            seq1 = 3;
            seq2 = 4;
          }

          if (periodeInt == 9) {
            seq1 = 5;
            seq2 = 6;
          }

          String notS1 = cla.renvoieNoteString(elev.getMatricule(), mat, seq1);
          String notS2 = cla.renvoieNoteString(elev.getMatricule(), mat, seq2);
          // Term mark and its two sequence marks for group 3.
          not = cla.renvoieNoteString(elev.getMatricule(), mat, periodeInt);
          notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, periodeInt);
          if (!not.trim().equals("")) {
            if (notF < 10) {
              matFaible = matFaible + mato + "*";
            }
            somCoef += coef;
            somCoefGlob += coef;
            float tot = coef * notF;

            somTotGlob += tot;
            somTot += tot;

            if (putCompetences) {
              g2.setFont(new Font("", Font.PLAIN, 7));
              g2.drawString("" + coef, 364, posHT - 3);
              g2.drawString(notS1, 282, posHT - 3);
              g2.drawString(notS2, 307, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 332, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 7));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 384, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));

              g2.drawString("" + cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/" + mat + "/R"), 408, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));

              float min = (Float) cla.dicoTrim[periodeInt - 7].get("MIN/" + mat),
                      max = (Float) cla.dicoTrim[periodeInt - 7].get("MAX/" + mat),
                      mm = (Float) cla.dicoTrim[periodeInt - 7].get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 432, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 432, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 457, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 457, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 482, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 482, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));

              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 505, posHT - 3);
              }

            } else {
              g2.drawString("" + coef, 263, posHT - 3);
              g2.drawString(notS1, 175, posHT - 3);
              g2.drawString(notS2, 205, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 232, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 7));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 292, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));

              g2.drawString("" + cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/" + mat + "/R"), 329, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoTrim[periodeInt - 7].get("MIN/" + mat),
                      max = (Float) cla.dicoTrim[periodeInt - 7].get("MAX/" + mat),
                      mm = (Float) cla.dicoTrim[periodeInt - 7].get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 355, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 355, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 385, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 385, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 415, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 415, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));

              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, periodeInt), 441, posHT - 3);
              }
            }
          }
        }
        if (annBull) {
          if (annNV) {

            // Annual marks for group 3, three-term variant.
            String notT1 = cla.renvoieNoteString(elev.getMatricule(), mat, 7);
            String notT2 = cla.renvoieNoteString(elev.getMatricule(), mat, 8);
            String notT3 = cla.renvoieNoteString(elev.getMatricule(), mat, 9);
            not = cla.renvoieNoteString(elev.getMatricule(), mat, 0);
            notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, 0);

            if (!not.trim().equals("")) {
              if (notF < 10) {
                matFaible = matFaible + mato + "*";
              }
              somCoef += coef;
              somCoefGlob += coef;
              float tot = coef * notF;

              somTotGlob += tot;
              somTot += tot;

              g2.drawString("" + coef, 298, posHT - 3);
              g2.drawString(notT1, 158, posHT - 3);
              g2.drawString(notT2, 193, posHT - 3);
              g2.drawString(notT3, 228, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 263, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 8));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 320, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 6));
              g2.drawString("" + cla.dicoAnn.get(elev.getMatricule() + "/" + mat + "/R"), 354, posHT - 3);

              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoAnn.get("MIN/" + mat),
                      max = (Float) cla.dicoAnn.get("MAX/" + mat),
                      mm = (Float) cla.dicoAnn.get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 373, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 373, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 398, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 398, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 423, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 423, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, 0), 446, posHT - 3);
              }

            }

          } else {

            // Annual marks for group 3, six-sequence variant.
            String notS1 = cla.renvoieNoteString(elev.getMatricule(), mat, 1);
            String notS2 = cla.renvoieNoteString(elev.getMatricule(), mat, 2);
            String notS3 = cla.renvoieNoteString(elev.getMatricule(), mat, 3);
            String notS4 = cla.renvoieNoteString(elev.getMatricule(), mat, 4);
            String notS5 = cla.renvoieNoteString(elev.getMatricule(), mat, 5);
            String notS6 = cla.renvoieNoteString(elev.getMatricule(), mat, 6);
            not = cla.renvoieNoteString(elev.getMatricule(), mat, 0);
            notF = cla.renvoieNoteFloat(elev.getMatricule(), mat, 0);

            if (!not.trim().equals("")) {
              if (notF < 10) {
                matFaible = matFaible + mato + "*";
              }
              somCoef += coef;
              somCoefGlob += coef;
              float tot = coef * notF;

              somTotGlob += tot;
              somTot += tot;

              g2.drawString("" + coef, 333, posHT - 3);
              g2.drawString(notS1, 153, posHT - 3);
              g2.drawString(notS2, 178, posHT - 3);
              g2.drawString(notS3, 203, posHT - 3);
              g2.drawString(notS4, 228, posHT - 3);
              g2.drawString(notS5, 253, posHT - 3);
              g2.drawString(notS6, 278, posHT - 3);
              g2.setFont(new Font("", Font.BOLD, 9));
              g2.drawString(not, 304, posHT - 3);
              g2.setFont(new Font("", Font.PLAIN, 8));
              String ttt = FonctionsDImpression.retourneLeTotal(tot);
              g2.drawString(ttt, 353, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 6));
              g2.drawString("" + cla.dicoAnn.get(elev.getMatricule() + "/" + mat + "/R"), 384, posHT - 3);
              g2.setFont(new Font("", Font.ITALIC, 7));
              float min = (Float) cla.dicoAnn.get("MIN/" + mat),
                      max = (Float) cla.dicoAnn.get("MAX/" + mat),
                      mm = (Float) cla.dicoAnn.get("M/" + mat);

              //calcul de la moy de la classe dans la matiere
              if (mm < 10) {
                g2.drawString(("0" + mm + "0000").substring(0, 5), 403, posHT - 3);
              } else {
                g2.drawString(("" + mm + "0000").substring(0, 5), 403, posHT - 3);
              }

              //calcul de la min de la classe dans la matiere
              if (min < 10) {
                g2.drawString(("0" + min + "0000").substring(0, 5), 428, posHT - 3);
              } else {
                g2.drawString(("" + min + "0000").substring(0, 5), 428, posHT - 3);
              }
              //calcul de la max de la classe dans la matiere
              if (max < 10) {
                g2.drawString(("0" + max + "0000").substring(0, 5), 453, posHT - 3);
              } else {
                g2.drawString(("" + max + "0000").substring(0, 5), 453, posHT - 3);
              }

              g2.setFont(new Font("", Font.PLAIN, 7));
              if (appreciationAuto) {
                g2.drawString(cla.apprecieEleve(mml, elev.getMatricule(), mat, 0), 476, posHT - 3);
              }

            }
          }
        }

        g2.setFont(new Font("", Font.ITALIC, 6));

        // Teacher text widths for group 3 match those of group 2.
        int ts = 480;
        int ss = 18;
        if (trimBull) {
          ts = 500;
          ss = 16;
        }
        if (annBull) {
          ts = 495;
          ss = 14;
          if (annBull) {
            ss = 18;
          }
        }

        //2IEME GRILLE
        if (putCompetences && trimBull) {
          // Same 45-pixel shift when the competences column is present.
          g2.drawString(((cla.renvoieEnsgDeLaMatiereWithDetails(mat) + "                           ").substring(0, ss)), ts + 15 + 30, posHT - 3);
        } else {
          g2.drawString(((cla.renvoieEnsgDeLaMatiereWithDetails(mat) + "                           ").substring(0, ss)), ts, posHT - 3);
        }

      }
    }

    //somme des matieres: 3IEME LIGNE 
    g2.draw(new Rectangle(40, posHT, 550, ht));

    // Subtotal row for group 3 in the sequence layout; this one sets the plain font for its title
    // before switching to bold.
    if (seqBull) {
      g2.drawLine(229, posHT, 229, posHT + ht);
      g2.drawLine(249, posHT, 249, posHT + ht);
      g2.drawLine(294, posHT, 294, posHT + ht);
      posHT += ht;
      g2.setFont(new Font("", Font.PLAIN, 7));
      g2.drawString(groupe3, 150, posHT - 3);

      g2.setFont(new Font("", Font.BOLD, 7));
      g2.drawString("" + somCoef, 233, posHT - 3);
      // The group 3 average key is matricule/G3/M.
      float my = (Float) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/G3/M");

      if (my >= 0) {
        if (somTot < 100) {
          g2.drawString((("" + somTot + "0000").substring(0, 5)), 262, posHT - 3);
        } else {
          g2.drawString((("" + somTot + "0000").substring(0, 6)), 260, posHT - 3);
        }

        String sMy = (("" + my + "000").substring(0, 5));
        if (my < 10) {
          sMy = (("0" + my + "000").substring(0, 5));
        }
        String rg = (String) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/G3/R");

        g2.drawString("Moy Groupe3 : " + sMy + "               Rang Groupe3 : " + rg, 330, posHT - 3);
      }
    }

    //2IEME GRILLE
    if (trimBull) {
      // Term subtotal separators for group 3.
      if (putCompetences) {
        g2.drawLine(359, posHT, 359, posHT + ht);
        g2.drawLine(379, posHT, 379, posHT + ht);
        g2.drawLine(404, posHT, 404, posHT + ht);
      } else {
        g2.drawLine(259, posHT, 259, posHT + ht);
        g2.drawLine(279, posHT, 279, posHT + ht);
        g2.drawLine(324, posHT, 324, posHT + ht);
      }

      posHT += ht;

      g2.setFont(new Font("", Font.PLAIN, 7));
      if (putCompetences) {
        g2.drawString(groupe3, 150, posHT - 3);
      } else {
        g2.drawString(groupe3, 100, posHT - 3);
      }

      g2.setFont(new Font("", Font.BOLD, 7));
      int pSomCof = 263, pSomTot = 290, pMoy = 340;
      if (putCompetences) {
        pSomCof = 362;
        pSomTot = 382;
        pMoy = 406;
      }
      g2.drawString("" + somCoef, pSomCof, posHT - 3);

      // Term group average and rank for group 3.
      float my = (Float) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/G3/M");
      if (my >= 0) {

        if (somTot < 100) {
          g2.drawString((("" + somTot + "0000").substring(0, 5)), pSomTot + 2, posHT - 3);
        } else {
          g2.drawString((("" + somTot + "0000").substring(0, 6)), pSomTot, posHT - 3);
        }

        String sMy = (("" + my + "000").substring(0, 5));
        if (my < 10) {
          sMy = (("0" + my + "000").substring(0, 5));
        }
        String rg = (String) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/G3/R");
        g2.drawString("Moy Groupe3 : " + sMy + "               Rang Groupe3 : " + rg, pMoy, posHT - 3);

      }

    }
    if (annBull) { // ANNUEL 3EME LIGNE

      if (annNV) {
        // Annual subtotal for group 3, three-term variant.
        g2.drawLine(295, posHT, 295, posHT + ht);
        g2.drawLine(310, posHT, 310, posHT + ht);
        g2.drawLine(350, posHT, 350, posHT + ht);
        posHT += ht;
        g2.setFont(new Font("", Font.PLAIN, 7));
        g2.drawString(groupe3, 150, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 6));
        g2.drawString("" + somCoef, 297, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 7));
        float my = (Float) cla.dicoAnn.get(elev.getMatricule() + "/G3/M");
        if (my >= 0) {
          if (somTot < 100) {
            g2.drawString((("" + somTot + "0000").substring(0, 5)), 320, posHT - 3);
          } else {
            g2.drawString((("" + somTot + "0000").substring(0, 6)), 320, posHT - 3);
          }

          String sMy = (("" + my + "000").substring(0, 5));
          if (my < 10) {
            sMy = (("0" + my + "000").substring(0, 5));
          }
          String rg = (String) cla.dicoAnn.get(elev.getMatricule() + "/G3/R");
          g2.drawString("Moy Grpe3 : " + sMy + "               Rang Grpe3 : " + rg, 390, posHT - 3);

        }

      } else {
        // Annual subtotal for group 3, six-sequence variant.
        g2.drawLine(330, posHT, 330, posHT + ht);
        g2.drawLine(345, posHT, 345, posHT + ht);
        g2.drawLine(380, posHT, 380, posHT + ht);
        posHT += ht;
        g2.setFont(new Font("", Font.PLAIN, 7));
        g2.drawString(groupe3, 150, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 6));
        g2.drawString("" + somCoef, 332, posHT - 3);
        g2.setFont(new Font("", Font.BOLD, 7));
        float my = (Float) cla.dicoAnn.get(elev.getMatricule() + "/G3/M");
        if (my >= 0) {
          if (somTot < 100) {
            g2.drawString((("" + somTot + "0000").substring(0, 5)), 355, posHT - 3);
          } else {
            g2.drawString((("" + somTot + "0000").substring(0, 6)), 355, posHT - 3);
          }

          String sMy = (("" + my + "000").substring(0, 5));
          if (my < 10) {
            sMy = (("0" + my + "000").substring(0, 5));
          }
          String rg = (String) cla.dicoAnn.get(elev.getMatricule() + "/G3/R");
          g2.drawString("Moy Grpe3 : " + sMy + "               Rang Grpe3 : " + rg, 390, posHT - 3);

        }
      }
    }

    // The caller adds a gap and passes this y to dessineBas as the top of the bottom panels.
    return posHT;
  }

  /**
   * Draws the lower part of the card from posHT down. The boxes move posHT down by 130 and then by
   * 65, and most texts are placed with negative offsets from that final value: for an input P,
   * posHT - 185 equals P + 10. It reads matFaible, somTotGlob and somCoefGlob left by
   * dessineLaGrille for the same student, along with discipline arrays and class statistics from
   * cla and the period flags.
   */
  private void dessineBas(Graphics2D g2, Eleve elev, int posHT) {
    g2.setColor(Color.black);

    // Suffix for the feminine forms of French texts, as in "Non classé" + "e", "ADMISE" and
    // "EXCLUE".
    String eMUET = "";
    if (!serviceEleve.isAMale(elev)) {
      eMUET = "e";
    }

    // The signature is drawn before the boxes, at P + 145, inside the second band that starts at P
    // + 130, scaled to 100 by 100.
    if (cheminSignature != null) {
      g2.drawImage(new ImageIcon(cheminSignature).getImage(), 400, posHT + 145, 100, 100, null);
    }

    // REMPLIR PAR DES PETITES LIGNES
    g2.setColor(new Color(150, 150, 150));
    // Grey shading: fifteen one-pixel lines fill the 16-pixel title strip of each boxed panel,
    // three in the first band, three in the second and two in the third.
    for (int j = 1; j < 16; j++) {
      g2.drawLine(51, posHT + j, 144, posHT + j);
      g2.drawLine(151, posHT + j, 244, posHT + j);
      g2.drawLine(251, posHT + j, 359, posHT + j);

      g2.drawLine(51, posHT + j + 130, 145, posHT + j + 130);
      g2.drawLine(221, posHT + j + 130, 359, posHT + j + 130);
      g2.drawLine(366, posHT + j + 130, 559, posHT + j + 130);

      g2.drawLine(51, posHT + j + 130 + 65, 119, posHT + j + 130 + 65);
      g2.drawLine(126, posHT + j + 130 + 65, 209, posHT + j + 130 + 65);
    }

    g2.setColor(Color.black);
    //1
    g2.drawRect(50, posHT, 95, 120);
    // Title strips are 16 pixels tall, closed by this rule, in every box that has one.
    g2.drawLine(50, posHT + 16, 145, posHT + 16);
    //2
    g2.drawRect(150, posHT, 95, 120);
    g2.drawLine(150, posHT + 16, 245, posHT + 16);
    //3
    g2.drawRect(250, posHT, 110, 120);
    g2.drawLine(250, posHT + 16, 360, posHT + 16);
    //4
    g2.drawRect(365, posHT, 95, 120);
    //5
    g2.drawRect(465, posHT, 95, 120);
    // Short underline under the work panel title, which has no full-width strip.
    g2.drawLine(490, posHT + 16 - 4, 525, posHT + 16 - 4);
    // The second band starts 130 below the first, leaving 10 pixels under the 120-pixel boxes.
    posHT += 130;

    //1
    g2.drawRect(50, posHT, 160, 55);
    // The work appreciation box on the left of the second band is 55 pixels tall.
    g2.drawLine(50, posHT + 16, 210, posHT + 16);
    //2
    Rectangle rectDecision = new Rectangle(220, posHT, 140, 130);
    g2.drawRect(220, posHT, 140, 130);
    g2.drawLine(220, posHT + 16, 360, posHT + 16);
    //3
    g2.drawRect(365, posHT, 195, 130);
    // Head of establishment's box, where the signature image already sits.
    g2.drawLine(365, posHT + 16, 560, posHT + 16);
    // The third band starts 65 below the second, just under the 55-pixel box, while the two taller
    // boxes on its right extend down beside it.
    posHT += 65;

    //1
    g2.drawRect(50, posHT, 70, 65);
    // Parent's visa box in the third band.
    g2.drawLine(50, posHT + 16, 120, posHT + 16);
    //2
    Rectangle rectProfPrinc = new Rectangle(125, posHT, 85, 65);
    g2.drawRect(125, posHT, 85, 65);
    g2.drawLine(125, posHT + 16, 210, posHT + 16);

    // RESULTATS
    g2.setFont(new Font("", Font.BOLD, 8));
    // Panel titles sit at posHT - 185, ten pixels below the top of the first band.
    g2.drawString(mml.resultatsDeLEleve(), 62, posHT - 185);
    // PROFIL DE LA CLASSE
    g2.drawString(mml.profilDeLaClasse(), 162, posHT - 185);
    // RAPPELS
    g2.drawString(mml.rappels(), 280, posHT - 185);

    // Discipline values for the current period as text. The code prints index 0 beside gross
    // absences, 1 beside justified, 6 beside non-justified, 4 beside detention and 5 beside
    // exclusion, and sends index 6 to the conduct and work tests.
    String tabCond[] = cla.renvoieDisciplineString(elev.getMatricule(), periodeInt);

    if (annBull) {
      // Annual discipline uses a small table with one column per term and one for the year.
      g2.drawString(mml.cONDUITEaNNUELLE(), 368, posHT - 185);
      g2.drawLine(369, posHT + 16 - 199, 456, posHT + 16 - 199);
      g2.setFont(new Font("", Font.ITALIC, 8));

      // Ten horizontal rules start at y0 = posHT - 166 and fall at y0, +12, +24, +36, +37, +49,
      // +61, +62, +74 and +86; the doubled rules split the absence rows, the warning and reprimand
      // rows, and the detention and exclusion rows.
      int xD = 369, xF = 459;
      int yD = posHT + 16 - 199 + 17;
      int hh = 12;
      g2.drawLine(xD, yD, xF, yD);
      yD += hh;
      g2.drawLine(xD, yD, xF, yD);
      yD += hh;
      g2.drawLine(xD, yD, xF, yD);
      yD += hh;
      g2.drawLine(xD, yD, xF, yD);
      yD += 1;
      g2.drawLine(xD, yD, xF, yD);
      yD += hh;
      g2.drawLine(xD, yD, xF, yD);
      yD += hh;
      g2.drawLine(xD, yD, xF, yD);
      yD += 1;
      g2.drawLine(xD, yD, xF, yD);
      yD += hh;
      g2.drawLine(xD, yD, xF, yD);
      yD += hh;
      g2.drawLine(xD, yD, xF, yD);

      // Vertical rules run 90 pixels up from the last horizontal rule, at x 442 and 441 (a doubled
      // rule before the year column), then 426, 411 and 396.
      xF -= 3;

      g2.drawLine(xF - 14, yD - 90, xF - 14, yD);
      g2.drawLine(xF - 15, yD - 90, xF - 15, yD);
      g2.drawLine(xF - 30, yD - 90, xF - 30, yD);
      g2.drawLine(xF - 45, yD - 90, xF - 45, yD);
      g2.drawLine(xF - 60, yD - 90, xF - 60, yD);
      g2.drawString("T1   T2  T3  ANN", 398, posHT - 170);

      g2.drawString("Abs. B.", 367, posHT - 156);
      g2.drawString("Abs. J.", 367, posHT - 156 + hh);
      g2.drawString(mml.absNJ(), 367, posHT - 156 + 2 * hh);
      g2.drawString(mml.avert(), 367, posHT - 155 + 3 * hh);
      // Year column boxes are 11 by 8, term boxes 7 by 7.
      g2.drawRect(445, posHT - 163 + 3 * hh, 11, 8);

      g2.drawRect(430, posHT - 162 + 3 * hh, 7, 7);
      g2.drawRect(415, posHT - 162 + 3 * hh, 7, 7);
      g2.drawRect(400, posHT - 162 + 3 * hh, 7, 7);

      g2.drawString(mml.blames(), 367, posHT - 155 + 4 * hh);
      g2.drawRect(445, posHT - 163 + 4 * hh, 11, 8);
      g2.drawRect(430, posHT - 162 + 4 * hh, 7, 7);
      g2.drawRect(415, posHT - 162 + 4 * hh, 7, 7);
      g2.drawRect(400, posHT - 162 + 4 * hh, 7, 7);
      g2.drawString(mml.consign(), 367, posHT - 154 + 5 * hh);
      g2.drawString(mml.exclus(), 367, posHT - 154 + 6 * hh);

      // Each term's discipline comes from its own period code 7, 8 or 9, while the year column
      // uses tabCond read with the current period code.
      String[] tabCond1 = cla.renvoieDisciplineString(elev.getMatricule(), 7);
      String[] tabCond2 = cla.renvoieDisciplineString(elev.getMatricule(), 8);
      String[] tabCond3 = cla.renvoieDisciplineString(elev.getMatricule(), 9);

      g2.drawString(tabCond1[0], 399, posHT - 156);
      g2.drawString(tabCond1[1], 399, posHT - 156 + hh);
      g2.drawString(tabCond1[6], 399, posHT - 156 + 2 * hh);

      // renvoieConduite on the non-justified absences returns 1 for a conduct warning and 2 for a
      // reprimand; the X baseline lands 6 below the top of the matching box.
      if (FonctionsDImpression.renvoieConduite(tabCond1[6], borne_avert_conduite,
              borne_blame_conduite) == 1) {
        g2.drawString("X", 401, posHT - 162 + 4 * hh - 6);
      }

      if (FonctionsDImpression.renvoieConduite(tabCond1[6], borne_avert_conduite,
              borne_blame_conduite) == 2) {
        g2.drawString("X", 401, posHT - 162 + 5 * hh - 6);
      }
      // Detention and exclusion values for the first term, on the last two rows.
      g2.drawString(tabCond1[4], 399, posHT - 154 + 5 * hh);
      g2.drawString(tabCond1[5], 399, posHT - 154 + 6 * hh);

      // Second term column, same rows and tests.
      g2.drawString(tabCond2[0], 414, posHT - 156);
      g2.drawString(tabCond2[1], 414, posHT - 156 + hh);
      g2.drawString(tabCond2[6], 414, posHT - 156 + 2 * hh);

      if (FonctionsDImpression.renvoieConduite(tabCond2[6], borne_avert_conduite,
              borne_blame_conduite) == 1) {
        g2.drawString("X", 416, posHT - 162 + 4 * hh - 6);
      }

      if (FonctionsDImpression.renvoieConduite(tabCond2[6], borne_avert_conduite,
              borne_blame_conduite) == 2) {
        g2.drawString("X", 416, posHT - 162 + 5 * hh - 6);
      }

      g2.drawString(tabCond2[4], 414, posHT - 154 + 5 * hh);
      g2.drawString(tabCond2[5], 414, posHT - 154 + 6 * hh);

      // Third term column, same rows and tests.
      g2.drawString(tabCond3[0], 429, posHT - 156);
      g2.drawString(tabCond3[1], 429, posHT - 156 + hh);
      g2.drawString(tabCond3[6], 429, posHT - 156 + 2 * hh);

      if (FonctionsDImpression.renvoieConduite(tabCond3[6], borne_avert_conduite,
              borne_blame_conduite) == 1) {
        g2.drawString("X", 431, posHT - 162 + 4 * hh - 6);
      }

      if (FonctionsDImpression.renvoieConduite(tabCond3[6], borne_avert_conduite,
              borne_blame_conduite) == 2) {
        g2.drawString("X", 431, posHT - 162 + 5 * hh - 6);
      }

      g2.drawString(tabCond3[4], 429, posHT - 154 + 5 * hh);
      g2.drawString(tabCond3[5], 429, posHT - 154 + 6 * hh);

      // Year values are printed in bold to set them apart from the terms.
      g2.setFont(new Font("", Font.BOLD, 8));

      g2.drawString(tabCond[0], 447, posHT - 156);
      g2.drawString(tabCond[1], 447, posHT - 156 + hh);
      g2.drawString(tabCond[6], 447, posHT - 156 + 2 * hh);

      if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite,
              borne_blame_conduite) == 1) {
        g2.drawString("X", 448, posHT - 162 + 4 * hh - 6);
      }

      if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite,
              borne_blame_conduite) == 2) {
        g2.drawString("X", 448, posHT - 162 + 5 * hh - 6);
      }

      g2.drawString(tabCond[4], 447, posHT - 154 + 5 * hh);
      g2.drawString(tabCond[5], 447, posHT - 154 + 6 * hh);

    } else {
      // Single-period discipline panel: the "_ _ _" blanks are printed first and the values are
      // written over them.
      g2.drawString("DISCIPLINE", 388, posHT - 185);
      g2.drawLine(388, posHT + 16 - 4 - 195, 434, posHT + 16 - 4 - 195);
      g2.setFont(new Font("", Font.ITALIC, 8));

      g2.drawString(mml.absBrute() + " : _ _ _", 367, posHT - 170);
      g2.drawString(mml.absJustif() + " : _ _ _", 367, posHT - 158);
      g2.drawString(mml.absNonJustif() + " : _ _ _", 367, posHT - 146);

      g2.drawString(mml.avertissementConduite() + " : ", 367, posHT - 128);
      // Conduct warning and reprimand checkboxes, ticked below from renvoieConduite.
      g2.drawRect(440, posHT - 134, 7, 7);

      g2.drawString(mml.blameConduite() + " : ", 367, posHT - 116);
      g2.drawRect(440, posHT - 122, 7, 7);

      g2.drawString(mml.consignes() + " : _ _ _(en hrs)", 367, posHT - 95);
      g2.drawString(mml.exclusions() + " : _ _ _(en jrs)", 367, posHT - 83);

      // Each value has its own x so that it falls on the blanks after its label.
      g2.drawString(tabCond[0], 420, posHT - 170);
      g2.drawString(tabCond[1], 428, posHT - 158);
      g2.drawString(tabCond[6], 443, posHT - 146);

      // A result of 1 ticks the warning box, 2 the reprimand box, and any other value ticks
      // neither.
      if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite,
              borne_blame_conduite) == 1) {
        g2.drawString("X", 441, posHT - 128);
      }

      if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite,
              borne_blame_conduite) == 2) {
        g2.drawString("X", 441, posHT - 116);
      }

      g2.drawString(tabCond[4], 417, posHT - 95);
      g2.drawString(tabCond[5], 417, posHT - 83);
    }
    // TRAVAIL
    g2.setFont(new Font("", Font.BOLD, 8));
    // Work panel title, over the distinction checkboxes drawn further down.
    g2.drawString(mml.tRAVAIL(), 490, posHT - 185);
    g2.drawString(mml.appreciationDuTravail() + " :", 52, posHT - 185 + 130);
    // Sequence cards get a remarks box in the middle of the second band; term and annual cards
    // show the class council's decision there instead.
    if (seqBull) {
      g2.drawString(mml.remarques(), 260, posHT - 185 + 130);
    } else {

      // DECISION DU CONSEIL
      g2.setFont(new Font("", Font.BOLD, 8));
      g2.drawString(mml.decisionConseilClasse(), 230, posHT - 185 + 130);
      // Decision text from the class object, uppercased and trimmed, wrapped to the 140-pixel box
      // with 15 pixels between lines, starting at P + 185 inside a box that spans P + 130 to P +
      // 260.
      String decisionCons = cla.retourneLaDecisionConseil(periodeInt, elev).toUpperCase().trim();
      drawString_center_evolue(15, rectDecision, new Font("", Font.BOLD, 10),
              g2, decisionCons, posHT - 185 + 130 + 45);

      // An annual card with no recorded decision gets blank choices instead: three squares for
      // promoted, repeat and dismissed, and three ovals for the dismissal reasons.
      if (annBull && decisionCons.trim().equals("")) {
        // ppp works out to P + 157, 17 pixels under the box title; the squares sit 30 pixels
        // apart.
        int ppp = posHT - 195 + 130 + 30 - 3;
        g2.setFont(new Font("", Font.BOLD, 9));
        g2.drawRect(228, ppp, 10, 10);
        g2.drawRect(228, ppp + 30, 10, 10);
        g2.drawRect(228, ppp + 60, 10, 10);

        g2.drawOval(276, ppp + 60 + 10 + 1, 12, 7);
        g2.drawOval(276, ppp + 60 + 20 + 2, 12, 7);
        g2.drawOval(276, ppp + 60 + 30 + 3, 12, 7);

        // langueInt 1 prints the English forms; otherwise the French ones with the feminine suffix
        // where it applies.
        if (mml.langueInt == 1) {
          g2.drawString(("PROMOTED TO  _ _ _ _ _ _").toUpperCase(), 240, ppp + 10 - 1);
          g2.drawString(("REPEAT").toUpperCase(), 240, ppp + 40 - 1);
          g2.drawString(("DISMISS FOR :").toUpperCase(), 240, ppp + 70 - 2);

          g2.drawString("Cannot triple", 290, ppp + 70 - 2 + 10 + 1);
          g2.drawString("Academics", 290, ppp + 70 - 2 + 20 + 2);
          g2.drawString("Conduct", 290, ppp + 70 - 2 + 30 + 3);
        } else {
          g2.drawString(("ADMIS" + eMUET + " EN  _ _ _ _ _ _ _ _").toUpperCase(), 240, ppp + 10 - 1);
          g2.drawString(("REDOUBLE").toUpperCase(), 240, ppp + 40 - 1);
          g2.drawString(("EXCLU" + eMUET + " POUR :").toUpperCase(), 240, ppp + 70 - 2);

          g2.drawString("Ne peut tripler", 290, ppp + 70 - 2 + 10 + 1);
          g2.drawString("Travail", 290, ppp + 70 - 2 + 20 + 2);
          g2.drawString("Conduite", 290, ppp + 70 - 2 + 30 + 3);
        }
      }

    }

    // VISA DU PARENT
    g2.setFont(new Font("", Font.BOLD, 7));
    // Parent's visa title in the third band.
    g2.drawString(mml.visaDuParent(), 55, posHT - 185 + 130 + 65);

    // The principal teacher label is centred in its box on the same baseline as the parent's visa.
    drawString_center(rectProfPrinc, new Font("", Font.BOLD, 7), g2, mml.profPrinc(), posHT - 185 + 130 + 65);

    // VALIDATION DU CHEF ETS
    g2.setFont(new Font("", Font.BOLD, 8));
    // Head of establishment's title at the top of the third box of the second band.
    g2.drawString(MessagesDImpressionBulletin.renvoieTexteChefEtsPrBull(mml), 410, posHT - 185 + 130);

    g2.setFont(new Font("", Font.ITALIC, 8));
    // The "done at ... on ..." line, with the town and date written over its gaps.
    g2.drawString(mml.fait_a___le___(), 370, posHT - 185 + 150);
    g2.setFont(new Font("", Font.BOLD, 9));

    // Town uppercased, then padded and cut to 14 characters.
    g2.drawString((ville.toUpperCase() + "               ").substring(0, 14),
            400, posHT - 185 + 150 - 2);

    if (date_du_jour != null) {
      g2.drawString(date_du_jour.toString(), 510, posHT - 185 + 150 - 2);
    }

    g2.setFont(new Font("", Font.PLAIN, 8));
    // Class statistics default to -1 and are read from the active period's dictionary under the
    // keys MG, TR, MP and MD; they print beside the labels for class average, success rate,
    // first's average and last's average.
    float mg = -1, tr = -1, mp = -1, md = -1;

    if (seqBull) {
      mg = (Float) cla.dicoSeq[periodeInt - 1].get("MG");
      tr = (Float) cla.dicoSeq[periodeInt - 1].get("TR");
      mp = (Float) cla.dicoSeq[periodeInt - 1].get("MP");
      md = (Float) cla.dicoSeq[periodeInt - 1].get("MD");
    }
    if (trimBull) {
      mg = (Float) cla.dicoTrim[periodeInt - 7].get("MG");
      tr = (Float) cla.dicoTrim[periodeInt - 7].get("TR");
      mp = (Float) cla.dicoTrim[periodeInt - 7].get("MP");
      md = (Float) cla.dicoTrim[periodeInt - 7].get("MD");
    }
    if (annBull) {
      mg = (Float) cla.dicoAnn.get("MG");
      tr = (Float) cla.dicoAnn.get("TR");
      mp = (Float) cla.dicoAnn.get("MP");
      md = (Float) cla.dicoAnn.get("MD");
    }

    // Five-character format with a leading zero below 10, as in the grid.
    String mgS = (("" + mg + "0000").substring(0, 5));
    if (mg < 10) {
      mgS = (("0" + mg + "0000").substring(0, 5));
    }
    String mpS = (("" + mp + "0000").substring(0, 5));
    if (mp < 10) {
      mpS = (("0" + mp + "0000").substring(0, 5));
    }
    String mdS = (("" + md + "0000").substring(0, 5));
    if (md < 10) {
      mdS = (("0" + md + "0000").substring(0, 5));
    }
    String trS = (("" + tr + "0000").substring(0, 5));
    if (tr < 10) {
      trS = (("0" + tr + "0000").substring(0, 5));
    }

    g2.setFont(new Font("", Font.ITALIC, 6));
    // Principal teacher details cut to 23 characters under the label.
    g2.drawString((cla.renvoieProfPrincWithDetails() + "                         ").substring(0, 23),
            130, posHT - 155 + 130 + 65 + 7);

    g2.setFont(new Font("", Font.ITALIC, 8));

    g2.drawString(mgS, 220, posHT - 155);
    // The TR value carries a percent sign.
    g2.drawString(trS + " %", 213, posHT - 130);
    g2.drawString(mpS, 220, posHT - 105);
    g2.drawString(mdS, 220, posHT - 90);
    g2.drawString(mml.moyenneDeLaClasse() + " :", 152, posHT - 165);
    g2.drawString(mml.tauxDeReussite() + " :", 152, posHT - 140);
    g2.drawString(mml.moyDuPremier() + " :", 153, posHT - 105);
    g2.drawString(mml.moyDuDernier() + " :", 153, posHT - 90);

    // Sequence history: a sequence card lists the average and rank of each earlier sequence, 20
    // pixels apart, at most five lines; the first sequence shows the "none" text instead.
    if (seqBull) {
      g2.setFont(new Font("", Font.ITALIC, 8));
      if (periodeInt == 1) {
        g2.drawString("(" + mml.aucun() + ")", 280, posHT - 135);
      }

      g2.setFont(new Font("", Font.ITALIC, 7));

      // Each line needs the student's key in that sequence's dictionary and an average that is not
      // negative.
      if (periodeInt > 1 && cla.dicoSeq[0].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[0].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[0].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("SQ1 :  moy: " + (("0" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 165);
          } else {
            g2.drawString("SQ1 :  moy: " + (("" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 165);
          }
        }
      }
      if (periodeInt > 2 && cla.dicoSeq[1].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[1].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[1].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("SQ2 :  moy: " + (("0" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 145);
          } else {
            g2.drawString("SQ2 :  moy: " + (("" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 145);
          }
        }
      }

      if (periodeInt > 3 && cla.dicoSeq[2].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[2].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[2].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("SQ3 :  moy: " + (("0" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 125);
          } else {
            g2.drawString("SQ3 :  moy: " + (("" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 125);
          }
        }
      }
      if (periodeInt > 4 && cla.dicoSeq[3].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[3].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[3].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("SQ4 :  moy: " + (("0" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 105);
          } else {
            g2.drawString("SQ4 :  moy: " + (("" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 105);
          }
        }
      }
      if (periodeInt > 5 && cla.dicoSeq[4].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[4].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[4].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("SQ5 :  moy: " + (("0" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 85);
          } else {
            g2.drawString("SQ5 :  moy: " + (("" + m + "000").substring(0, 5)) + "    rang: " + r, 252, posHT - 85);
          }
        }
      }

    }

    // Term history: the first term lists its two evaluations, and later terms list earlier
    // evaluations and term results in order.
    if (trimBull) {
      g2.setFont(new Font("", Font.ITALIC, 7));
      if (periodeInt == 7) {
        // For the first term these lookups have no containsKey test, so both of the first two
        // sequence dictionaries must hold the student's average.
        float m = (Float) cla.dicoSeq[0].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[0].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL1 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 165 + 10);
          } else {
            g2.drawString("EVAL1 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 165 + 10);
          }
        }
      }
      if (periodeInt == 7) {
        float m = (Float) cla.dicoSeq[1].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[1].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL2 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 145 + 10);
          } else {
            g2.drawString("EVAL2 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 145 + 10);
          }
        }
      }

      g2.setFont(new Font("", Font.ITALIC, 7));
      // Baselines shift down 5 for the later-term list and go back afterwards.
      posHT += 5;
      // From the second term on, the list shows evaluations 1 and 2, term 1 in bold, then
      // evaluations 3 and 4; the third term adds term 2 and evaluations 5 and 6.
      if (periodeInt > 7 && cla.dicoSeq[0].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[0].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[0].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL1 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 175);
          } else {
            g2.drawString("EVAL1 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 175);
          }
        }
      }
      if (periodeInt > 7 && cla.dicoSeq[1].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[1].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[1].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL2 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 165);
          } else {
            g2.drawString("EVAL2 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 165);
          }
        }
      }
      g2.setFont(new Font("", Font.BOLD, 7));
      // Term result lines are bold; evaluation lines return to italic.
      if (periodeInt > 7 && cla.dicoTrim[0].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoTrim[0].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoTrim[0].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("Trim1: moy:" + (("0" + m + "000").substring(0, 5)) + "   rang:" + r, 252, posHT - 155);
          } else {
            g2.drawString("Trim1: moy:" + (("" + m + "000").substring(0, 5)) + "   rang:" + r, 252, posHT - 155);
          }

        }
      }
      g2.setFont(new Font("", Font.ITALIC, 7));
      if (periodeInt > 7 && cla.dicoSeq[2].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[2].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[2].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL3 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 135);
          } else {
            g2.drawString("EVAL3 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 135);
          }
        }
      }
      if (periodeInt > 7 && cla.dicoSeq[3].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[3].get(elev.getMatricule() + "/M");

        if (m >= 0) {
          String r = (String) cla.dicoSeq[3].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL4 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 125);
          } else {
            g2.drawString("EVAL4 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 125);
          }
        }
      }

      g2.setFont(new Font("", Font.BOLD, 7));
      if (periodeInt > 8 && cla.dicoTrim[1].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoTrim[1].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoTrim[1].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("Trim2: moy:" + (("0" + m + "000").substring(0, 5)) + "   rang:" + r, 252, posHT - 115);
          } else {
            g2.drawString("Trim2: moy:" + (("" + m + "000").substring(0, 5)) + "   rang:" + r, 252, posHT - 115);
          }
        }
      }

      g2.setFont(new Font("", Font.ITALIC, 7));
      if (periodeInt > 8 && cla.dicoSeq[4].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[4].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[4].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL5 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 95);
          } else {
            g2.drawString("EVAL5 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 95);
          }
        }
      }
      if (periodeInt > 8 && cla.dicoSeq[5].containsKey(elev.getMatricule() + "/M")) {
        float m = (Float) cla.dicoSeq[5].get(elev.getMatricule() + "/M");
        if (m >= 0) {
          String r = (String) cla.dicoSeq[5].get(elev.getMatricule() + "/R");
          if (m < 10) {
            g2.drawString("EVAL6 :  moy: " + (("0" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 85);
          } else {
            g2.drawString("EVAL6 :  moy: " + (("" + m + "000").substring(0, 5)) + "   rang: " + r, 252, posHT - 85);
          }
        }
      }
      posHT -= 5;
    }

    if (annBull) {
      // Annual history: one line per term, 30 pixels apart, showing "not classified" when the term
      // average is negative.
      posHT = posHT + 10;

      g2.setFont(new Font("", Font.ITALIC, 7));
      // These term reads have no containsKey test, so all three term dictionaries must hold the
      // student's average.
      float m = (Float) cla.dicoTrim[0].get(elev.getMatricule() + "/M");
      if (m < 0) {
        if (mml.langueInt == 1) {
          g2.drawString("FIRST TERM    : Not classified", 251, posHT - 170);
        } else {
          g2.drawString("TRIMESTRE n°1    : Non classé" + eMUET, 251, posHT - 170);
        }
      } else {
        if (mml.langueInt == 1) {
          g2.drawString("FIRST TERM    Aver :", 251, posHT - 170);
          g2.drawString("Rank :", 310, posHT - 160);
        } else {
          g2.drawString("TRIMESTRE n°1    Moy  :", 251, posHT - 170);
          g2.drawString("Rang :", 310, posHT - 160);
        }
        String r = (String) cla.dicoTrim[0].get(elev.getMatricule() + "/R");
        g2.setFont(new Font("", Font.BOLD, 9));
        // Term average in 9-point bold, rank on the line below it.
        if (m < 10) {
          g2.drawString((("0" + m + "000").substring(0, 5)), 333, posHT - 170);
        } else {
          g2.drawString((("" + m + "000").substring(0, 5)), 333, posHT - 170);
        }
        g2.setFont(new Font("", Font.ITALIC, 7));
        g2.drawString(r, 335, posHT - 160);
      }

      g2.setFont(new Font("", Font.ITALIC, 7));
      m = (Float) cla.dicoTrim[1].get(elev.getMatricule() + "/M");
      if (m < 0) {
        if (mml.langueInt == 1) {
          g2.drawString("SECOND TERM    : Not classified", 251, posHT - 140);
        } else {
          g2.drawString("TRIMESTRE n°2    : Non classé" + eMUET, 251, posHT - 140);
        }
      } else {
        if (mml.langueInt == 1) {
          g2.drawString("SECOND TERM    Aver  :", 251, posHT - 140);
          g2.drawString("Rank :", 310, posHT - 130);
        } else {
          g2.drawString("TRIMESTRE n°2    Moy  :", 251, posHT - 140);
          g2.drawString("Rang :", 310, posHT - 130);
        }
        String r = (String) cla.dicoTrim[1].get(elev.getMatricule() + "/R");
        g2.setFont(new Font("", Font.BOLD, 9));
        if (m < 10) {
          g2.drawString((("0" + m + "000").substring(0, 5)), 333, posHT - 140);
        } else {
          g2.drawString((("" + m + "000").substring(0, 5)), 333, posHT - 140);
        }
        g2.setFont(new Font("", Font.ITALIC, 7));
        g2.drawString(r, 335, posHT - 130);
      }

      g2.setFont(new Font("", Font.ITALIC, 7));
      m = (Float) cla.dicoTrim[2].get(elev.getMatricule() + "/M");
      if (m < 0) {
        if (mml.langueInt == 1) {
          g2.drawString("THIRD TERM    : Not classified", 251, posHT - 110);
        } else {
          g2.drawString("TRIMESTRE n°3    : Non classé" + eMUET, 251, posHT - 110);
        }
      } else {
        if (mml.langueInt == 1) {
          g2.drawString("THIRD TERM    Aver  :", 251, posHT - 110);
          g2.drawString("Rank :", 310, posHT - 100);
        } else {
          g2.drawString("TRIMESTRE n°3    Moy  :", 251, posHT - 110);
          g2.drawString("Rang :", 310, posHT - 100);
        }
        String r = (String) cla.dicoTrim[2].get(elev.getMatricule() + "/R");
        g2.setFont(new Font("", Font.BOLD, 9));

        if (m < 10) {
          g2.drawString((("0" + m + "000").substring(0, 5)), 333, posHT - 110);
        } else {
          g2.drawString((("" + m + "000").substring(0, 5)), 333, posHT - 110);
        }
        g2.setFont(new Font("", Font.ITALIC, 7));
        g2.drawString(r, 335, posHT - 100);
      }
      // Undoes the 10-pixel shift used for the annual history.
      posHT -= 10;

      g2.setFont(new Font("", Font.ITALIC, 8));

    }
    g2.setFont(new Font("", Font.ITALIC, 8));

    // A 3-pixel shift for the distinction panel and the results panel, undone further down.
    posHT = posHT + 3;

    // Distinction and work checkboxes in the work panel, ticked later from renvoieTravail.
    g2.drawString(mml.tableauDHonneur() + " : ", 467, posHT - 170);
    g2.drawRect(540, posHT - 176, 7, 7);

    g2.drawString(mml.encouragements() + " : ", 467, posHT - 158);
    g2.drawRect(540, posHT - 164, 7, 7);

    g2.drawString(mml.felicitation() + " : ", 467, posHT - 146);
    g2.drawRect(540, posHT - 152, 7, 7);

    g2.drawString(mml.avertTravail() + " : ", 467, posHT - 128);
    g2.drawRect(540, posHT - 134, 7, 7);

    g2.drawString(mml.blameTravail() + " : ", 467, posHT - 116);
    g2.drawRect(540, posHT - 122, 7, 7);
    g2.setFont(new Font("", Font.BOLD, 8));

    // evolution entre le 1er et le 2eme trimestre
    if (periodeInt == 8) {
      // Only second-term cards compare the term 2 average with term 1, and only when neither is
      // negative.
      float mT1 = (Float) cla.dicoTrim[0].get(elev.getMatricule() + "/M"),
              mT2 = (Float) cla.dicoTrim[1].get(elev.getMatricule() + "/M");

      if (mT1 >= 0 && mT2 >= 0) {
        float diff = mT2 - mT1;
        String ss = "", ssPoint = "", chm_fleche = "";

        // A drop prints the regression text and arrow, with diff -1.25 shown as "- 1.25"; a rise
        // of 2.5 shows "+ 2.50"; equal averages show "+ 0.0".
        if (diff < 0) {
          chm_fleche = ConfigImages.img_fleche_regression;
          ss = mml.travail_en_regression();
          ssPoint = "( " + (("- " + (-1 * diff) + "0000").substring(0, 6)) + " )";
        }
        if (diff == 0) {
          ss = mml.travail_constant();
          ssPoint = "( + 0.0 )";
        }
        if (diff > 0) {
          chm_fleche = ConfigImages.img_fleche_progression;
          ss = mml.travail_en_progression();
          ssPoint = "( " + (("+ " + diff + "0000").substring(0, 6)) + " )";
        }

        g2.drawString(ss, 467, posHT - 116 + 23);
        g2.drawString("          " + ssPoint + "", 467, posHT - 116 + 33);
        ImageIcon img_fleche = new ImageIcon(chm_fleche);
        // The arrow image is 10 by 10, to the right of the points line.
        g2.drawImage(img_fleche.getImage(), 535, posHT - 116 + 33 - 8,
                10, 10, null);
      }
    }

    g2.setFont(new Font("", Font.ITALIC, 8));
    // Weak-subject lines with blanks left for handwriting.
    g2.drawString(mml.unEffortSImposeEn() + " _ _ _ _ _ _ _ _ _ _ _ _ ", 52, posHT - 185 + 130 + 16);
    g2.drawString(" _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ ", 52, posHT - 185 + 130 + 27);
    g2.drawString(" _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ ", 52, posHT - 185 + 130 + 38);

    g2.setFont(new Font("", Font.BOLD, 8));
    // matFaible and the subject count give three text pieces, placed after the label and on the
    // two following lines; the returned array must hold at least three entries.
    String tabMatFaib[] = FonctionsDImpression.renvoieUnEffortSimpozEnTout(matFaible, cla.nbreDeMatieres);

    g2.drawString(tabMatFaib[0], 133, posHT - 185 + 130 + 16 - 1);
    g2.drawString(tabMatFaib[1], 52, posHT - 185 + 130 + 27 - 1);
    g2.drawString(tabMatFaib[2], 52, posHT - 185 + 130 + 38 - 1);

    g2.setFont(new Font("", Font.ITALIC, 8));

    posHT -= 3;

    // Annual results show the year average as a fraction over 3 with the term sum label; other
    // cards list total points, total coefficients, average and rank.
    if (annBull) {
      g2.drawString(mml.totalPoints() + " :", 52, posHT - 160);

      if (mml.langueInt == 1) {
        g2.drawString("ANNUAL", 54, posHT - 123 - 5 - 10);
        g2.drawString("AVERAGE :", 52, (posHT - 123) + 8 - 5 - 10);
        g2.drawString(mml.rANG() + " :", 52, posHT - 90);
        g2.setFont(new Font("", Font.ITALIC, 6));
        g2.drawString("Term1+Term2+Term3", 52, (posHT - 115) + 8 - 5 - 10);
      } else {
        g2.drawString("MOYENNE", 54, posHT - 123 - 5 - 10);
        g2.drawString("ANNUELLE :", 52, (posHT - 123) + 8 - 5 - 10);
        g2.drawString(mml.rANG() + " :", 52, posHT - 90);
        g2.setFont(new Font("", Font.ITALIC, 6));
        g2.drawString("Trim1+Trim2+Trim3", 52, (posHT - 115) + 8 - 5 - 10);
      }
      g2.drawString("________________", 52, posHT - 107 - 5 - 10);
      g2.drawString("3", 77, (posHT - 100) - 5 - 10);
    } else {
      g2.drawString(mml.totalPoints() + " :", 52, posHT - 160);
      g2.drawString("Total Coeffs :", 52, posHT - 140);
      g2.drawString("Moyenne :", 52, posHT - 110);
      g2.drawString(mml.rANG() + " :", 52, posHT - 90);
    }
    // Student's average for the period; it stays -1 when no period flag is set.
    float moy = -1;

    if (seqBull) {
      moy = (Float) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/M");
    }
    if (trimBull) {
      moy = (Float) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/M");
    }
    if (annBull) {
      moy = (Float) cla.dicoAnn.get(elev.getMatricule() + "/M");
    }

    g2.setFont(new Font("", Font.BOLD, 8));
    // renvoieTravail returns flags: indexes 1 to 5 tick honour roll, encouragement,
    // congratulations, work warning and work reprimand, each X 6 pixels below its box top; index 0
    // draws the refusal image.
    boolean trv[] = FonctionsDImpression.renvoieTravail(moy, tabCond[6],
            borne_avert_conduite, borne_blame_trav, borne_avert_trav,
            borne_tab_honn,
            borne_encouragement, borne_felicitation);

    if (trv[1]) {
      g2.drawString("X", 541, posHT - 167);
    }
    if (trv[2]) {
      g2.drawString("X", 541, posHT - 155);
    }
    if (trv[3]) {
      g2.drawString("X", 541, posHT - 143);
    }

    if (trv[4]) {
      g2.drawString("X", 541, posHT - 125);
    }
    if (trv[5]) {
      g2.drawString("X", 541, posHT - 113);
    }
    // The refusal image is a 10 by 58 strip at the right edge of the first band; a
    // NullPointerException while drawing shows an alert and the rest of the card still prints.
    if (trv[0]) {
      ImageIcon imgRefuse = new ImageIcon(mml.imgRefuse());
      try {
        g2.drawImage(imgRefuse.getImage(), 549, posHT - 194, 10, 58, null);
      } catch (NullPointerException ex) {
        AlerteDialogue.alerte("Problème d'imgRefuse !  Signalez urgent à l'équipe Scolux");
      }

    }
    g2.setFont(new Font("", Font.ITALIC, 8));
    // Page point total over all groups: 5 characters below 100 and 6 from 100, so 245.5 prints
    // 245.50.
    if (somTotGlob < 100) {
      g2.drawString(("" + somTotGlob + "00000").substring(0, 5), 115, posHT - 160);
    } else {
      g2.drawString(("" + somTotGlob + "00000").substring(0, 6), 115, posHT - 160);
    }

    // Total coefficients are left out on annual cards, whose layout has no such label.
    if (!annBull) {
      g2.drawString("" + somCoefGlob, 115, posHT - 140);
    }

    // AFFICHAGE DU RANG
    g2.setFont(new Font("", Font.ITALIC, 10));

    // Rank of the period as stored text; it must not be null, since trim is called on it.
    String rg = "";

    if (seqBull) {
      rg = (String) cla.dicoSeq[periodeInt - 1].get(elev.getMatricule() + "/R");
    }
    if (trimBull) {
      rg = (String) cla.dicoTrim[periodeInt - 7].get(elev.getMatricule() + "/R");
    }
    if (annBull) {
      rg = (String) cla.dicoAnn.get(elev.getMatricule() + "/R");
    }
    // An empty rank prints "Not classified" or its French form, in a smaller font.
    if (rg.trim().equals("")) {

      if (mml.langueInt == 1) {
        rg = "Not classified";
      } else {
        rg = "Non classé" + eMUET;
      }

      g2.setFont(new Font("", Font.ITALIC, 7));
    }

    // Rank over class size, for example "5 / 42".
    g2.drawString(rg + " / " + (cla.nbGar + cla.nbFil), 85, posHT - 90);

    // A negative average is not printed; the annual average goes in the fraction at 12 points, the
    // others beside their label at 11 points.
    if (annBull) {
      g2.setFont(new Font("", Font.BOLD, 12));
      if (moy >= 0) {
        if (moy < 10) {
          g2.drawString(("0" + moy + "000").substring(0, 5), 105, posHT - 117 - 5 - 10);
        } else {
          g2.drawString(("" + moy + "000").substring(0, 5), 105, posHT - 117 - 5 - 10);
        }
      }
    } else {
      g2.setFont(new Font("", Font.BOLD, 11));
      if (moy >= 0) {
        if (moy < 10) {
          g2.drawString(("0" + moy + "000").substring(0, 5), 105, posHT - 110);
        } else {
          g2.drawString(("" + moy + "000").substring(0, 5), 105, posHT - 110);
        }
      }
    }

    g2.setFont(new Font("", Font.BOLD, 11));
    // Overall appreciation from the average, written in the work appreciation box.
    if (appreciationAuto) {
      g2.drawString(" " + FonctionsDImpression.appreciation_classique(mml, moy),
              145, posHT - 185 + 130 + 2);
    }

  }

  /**
   * Centres text horizontally in rect with the given font's metrics, sets that font on g2 and
   * draws at baseline y; rect.y and height are not used. Example: x 180, width 255 and a text 100
   * wide give x = 180 + 155 / 2 = 257 with integer division. Text wider than rect starts left of
   * rect.x.
   */
  private void drawString_center(Rectangle rect, Font font, Graphics2D g2,
          String texte, int y) {
    FontMetrics metrics = g2.getFontMetrics(font);
    // Centrer le texte horizontalement
    int x = rect.x + (rect.width - metrics.stringWidth(texte)) / 2;
    g2.setFont(font);
    g2.drawString(texte, x, y);
  }

  /**
   * Word-wraps text to the width of rect and centres each line, drawing lines pas pixels apart
   * from baseline y. Each line keeps a trailing space, which counts in its centring width.
   */
  private void drawString_center_evolue(int pas, Rectangle rect, Font font, Graphics2D g2,
          String texte, int y) {
    FontMetrics metrics = g2.getFontMetrics(font);
    texte = texte.trim();
    List<String> liste_txt = new ArrayList<String>();

    // Words are split on spaces only, so runs of spaces do not make empty words.
    StringTokenizer stk = new StringTokenizer(texte, " ");
    g2.setFont(font);

    String txt = "";

    // découpe le texte en lignes qui tiennent dans la largeur du cadre
    while (stk.hasMoreTokens()) {
      // A word joins the current line while that line plus the word is narrower than rect.width;
      // otherwise the line is stored and a new one starts with the word. If the very first word is
      // already too wide, an empty line is stored before it and the text starts one step lower.
      String s = stk.nextToken();
      if (metrics.stringWidth(txt + s) < rect.width) {
        txt = txt + s + " ";
      } else {
        liste_txt.add(txt);
        txt = s + " ";
      }
    }

    // The last partial line is always added, so an empty text still draws one blank line.
    liste_txt.add(txt);

    int h = 0;
    for (String s : liste_txt) {
      // Same centring rule as drawString_center, applied line by line.
      int x = rect.x + (rect.width - metrics.stringWidth(s)) / 2;
      g2.drawString(s, x, y + h);
      h += pas;
    }

  }

}
