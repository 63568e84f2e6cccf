/*
 * Builds Excel mark sheets by copying an .xls template with JExcelAPI, filling header and footer
 * through FonctionsExcel, and listing a class's students with marks fetched from the services.
 * Each constructor picks a template and output path, sets the right-hand header column, then calls
 * one of four builders, so all work happens during construction and the caller reads the written
 * file's path from chmFich afterwards. The single-class builder fills one sheet. The three
 * per-staff builders use sheet 0 as a cover page listing each class/subject pair and clone sheet 1
 * once per pair. The builders share the fields codeClasse, codeMatiere, libelle and the info
 * strings, which the per-staff loops overwrite for every pair before building that sheet's header.
 */
package norridor.c3_EXCEL.listes;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.Colour;
import jxl.format.Orientation;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c1_entities.Competence;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Personnel;
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceMatiere;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_services.impl.Services_competences;

/**
 * Columns and rows given to jxl Label are zero-based, so Label(1, 9, ...) lands in column B, row
 * 10; every sheet here puts its column titles on row index 9 and the students from index 10 down.
 */
public class Make_releves_de_notes_Excel {

    /**
     * The builders call these services for subject names, the teacher assigned to a class/subject,
     * class names, student lists and stored marks.
     */
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel serv_per = new ServicePersonnelImpl();
    ServiceMatiere serviceMatiere = new ServiceMatiereImpl();
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    Services_competences serv_comp = new Services_competences();
    /**
     * Path of the produced file, set at the end of each builder; it stays empty when the per-staff
     * constructor gets a seq outside 1 to 9, because no builder runs, and becomes null when the
     * staff member has no class/subject pair.
     */
    public String chmFich = "";
    /**
     * Current class and subject: fixed by the single-class constructors, reassigned for every pair
     * inside the per-staff loops.
     */
    String codeClasse, codeMatiere;
    Personnel per;
    /**
     * Sequence code: 1 to 6 for a single sequence, 7 to 9 for a term, where seq - 6 gives the term
     * number.
     */
    int seq = -1;
    String fichIN, fichOut;
    /**
     * Header texts handed to fabriquerEntetePiedMargesDoc: libelle as title, infoG the subject
     * name, infoD1 the teacher details, infoD2 the class name in the per-staff builders and empty
     * otherwise.
     */
    String libelle, infoG, infoD1, infoD2;
    int debutColDroite;
    /**
     * When true, contruire writes six blank mark columns instead of one filled column for seq.
     */
    boolean standard = false;

    /*
     * un relevé de notes d'une classe
     */
    public Make_releves_de_notes_Excel(int seq, String codeClasse, String codeMatiere) {
        // Filled sheet for one stored sequence: contruire reads the mark of sequence seq for each
        // student of the class.
        standard = false;
        this.seq = seq;
        this.codeClasse = codeClasse;
        this.codeMatiere = codeMatiere;
        fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/relevesNumeriques.xls";
        // The name joins seq and class with no separator, e.g. seq 2, class 6A, subject MATH gives
        // releveNum_26A_MATH.xls.
        fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/releveNum_" + seq + codeClasse + "_" + codeMatiere + ".xls";
        libelle = "Relévé Numérique : NOTE" + seq + " : " + codeClasse + " : " + codeMatiere;
        infoG = serviceMatiere.renvoieNomMatiereOuAbreviation(codeMatiere);
        // The teacher line comes from whoever the class service reports as teaching this subject
        // in this class.
        infoD1 = serv_per.findPersonnelWithDetails(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
        infoD2 = "";
        debutColDroite = 5;  //je laisse un boulevard de colonnes à droite
        // Every field contruire reads must be set above this call; it stores the result path in
        // chmFich.
        contruire();
    }

    /*
     * tous les relevés de notes d'un personnel donné
     */
    public Make_releves_de_notes_Excel(boolean is_APC, int seq, Personnel per) {
        // per must be non-null, since its matricule is read right away to name the output file and
        // the sheets.
        this.seq = seq;
        this.per = per;
        fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/releveNum_" + seq + "_" + per.getMatricule() + ".xls";
        // The two ranges don't overlap, so at most one builder runs; for any other seq nothing is
        // written and chmFich keeps its empty initial value.
        if (seq >= 1 && seq <= 6) {
            fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/relevesNumeriques_nvo.xls";
            debutColDroite = 5;  //je laisse un boulevard de colonnes à droite
            contruire_CLASSIK_SEQ();
        }
        if (seq >= 7 && seq <= 9) {
            // is_APC only matters for term values; sequences 1 to 6 ignore it.
            if (!is_APC) {
                fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/relevesNumeriques_nvo_TRIM.xls";
                debutColDroite = 6;  //je laisse un boulevard de colonnes à droite
                contruire_CLASSIK_TRIM();
            } else {
                fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/relevesNumeriques_APC_TRIM.xls";
                // The APC output gets its own name with an _APC_ part, so it doesn't share a path
                // with the classic term file for the same staff member and term.
                fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/releveNum_APC_" + seq + "_" + per.getMatricule() + ".xls";
                //je laisse un boulevard de colonnes à droite
                debutColDroite = 5;
                contruire_APC_TRIM();
            }
        }
    }

    /**
     * relevé de notes vierge d'une classe, avec six colonnes de notes
     */
    public Make_releves_de_notes_Excel(String codeClasse, String codeMatiere) {
        // standard switches contruire to six empty Note 1 to Note 6 columns; seq keeps its default
        // -1, so the code cell starts with -1, e.g. -16AMATH.
        standard = true;
        this.codeClasse = codeClasse;
        this.codeMatiere = codeMatiere;
        fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/relevesNotes.xls";
        fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/releveNotes_" + codeClasse + "_" + codeMatiere + ".xls";
        libelle = "Relévé de notes de " + codeClasse;
        infoG = serviceMatiere.renvoieNomMatiereOuAbreviation(codeMatiere);
        infoD1 = serv_per.findPersonnelWithDetails(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
        infoD2 = "";
        debutColDroite = 7;  //je laisse un boulevard de colonnes à droite

        contruire();
    }

    /**
     * Writes one sheet: copies the template at fichIN to fichOut, fills the header, a code cell,
     * the column titles and one row per student of codeClasse, then writes and closes the copy.
     */
    private void contruire() {
        WritableSheet sh;
        try {
            // The template is only read; every change goes to the writable copy created at fichOut
            // in the next step.
            Workbook workb = Workbook.getWorkbook(new File(fichIN));
            WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut), workb);
            sh = copy.getSheet(0);
            // Header and footer are built on sheet 0 before any cell is added, from the fields the
            // constructor set.
            FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
            MonCellFormatExcel formatTitre, formatTitreNum, formatNum, formatSimpleLEFT,
                    formatMatricule, formatItalicCENTER, formatGrasCENTER;
            int taille = 9;
            formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
            formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
            formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
            formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
            formatMatricule = FonctionsCellFormatExcel.format_CENTER_No(taille - 2);
            formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
            formatGrasCENTER = FonctionsCellFormatExcel.format_CENTER_Gr(taille - 1);

            // Code cell at column E, row index 3, in format_secret: the concatenation of seq,
            // class and subject, e.g. 2, 6A and MATH give 26AMATH.
            String secret = "" + seq + codeClasse + codeMatiere;
            //secret
            sh.addCell(new Label(4, 3, secret, FonctionsCellFormatExcel.format_secret()));

            int pos = 9;
            sh.addCell(new Label(1, pos, "N°", formatTitreNum));
            sh.addCell(new Label(2, pos, "MLE", formatTitre));
            sh.addCell(new Label(3, pos, "NOMS ET PRENOMS", formatTitre));
            sh.addCell(new Label(4, pos, "SEXE", formatTitre));
            //--------
            if (!standard) {
                // Either one column of marks for seq, or in standard mode six titled columns F to
                // K.
                sh.addCell(new Label(5, pos, "Note " + seq, formatTitre));
            } else {
                for (int i = 0; i < 6; i++) {
                    sh.addCell(new Label(5 + i, pos, "Note " + (i + 1), formatTitre));
                }
            }
            pos += 1;
            // Rows follow the order returned by the student service; compt numbers them from 1
            // whatever the matricule.
            List<Eleve> listeEleves = serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse);
            int compt = 1;
            for (Eleve elv : listeEleves) {
                String mtr = elv.getMatricule();
                String nm = elv.getNom();
                String pr = elv.getPrenom();
                // Sex defaults to F and becomes M only when isAMale says so.
                String sx = "F";
                if (serviceEleve.isAMale(elv)) {
                    sx = "M";
                }
                //------
                sh.addCell(new Label(1, pos, "" + compt, formatNum));
                sh.addCell(new Label(2, pos, mtr, formatMatricule));
                // Surname and first name share one cell, joined by two spaces.
                sh.addCell(new Label(3, pos, nm + "  " + pr, formatSimpleLEFT));
                sh.addCell(new Label(4, pos, sx, formatGrasCENTER));
                //-----

                if (!standard) {
                    // Marks are looked up per student for sequence seq, passed through noteSur4
                    // and written as text with a decimal comma: if noteSur4 returns 12.5 the cell
                    // holds 12,5.
                    String note = serviceEleve.retournerUneNote_de_la_BD("" + seq, elv.getMatricule(), codeMatiere);
                    String note20 = MesDiversesFonctions.noteSur4(note);
                    note20 = note20.replace('.', ',');
                    sh.addCell(new Label(5, pos, note20, formatItalicCENTER));
                } else {
                    for (int i = 0; i < 6; i++) {
                        // Standard mode writes empty but formatted cells in the six mark columns
                        // for each student.
                        sh.addCell(new Label(5 + i, pos, "", formatItalicCENTER));
                    }
                }
                //----
                pos += 1;
                compt++;
            }
            // The sheet content is only saved by write; close then ends the output workbook.
            copy.write();
            copy.close();
        } // fin essai
        catch (WriteException excd) {
            System.out.println("erreur d'ecriture");
        } catch (java.io.IOException exc) {
            System.out.println("pb de fichier");
        } catch (BiffException exc) {
            System.out.println("pb de fichier bifallo");
        }
        chmFich = fichOut;
    }

    /**
     * cette fonction produit les relevés de notes séquentiels d'un personnel
     */
    private void contruire_CLASSIK_SEQ() {
        // Expected template layout: sheet 0 is a cover page and sheet 1 a model cloned once per
        // class/subject pair of the staff member, with pair k written on sheet k.
        try {
            Workbook workb = Workbook.getWorkbook(new File(fichIN));
            WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut), workb);

            //xxxxxxxxxxx debut xxxxxxxxxxxxxxxxxxx
            int pp_sheet = 0;
            // Cover page: general title, the staff member's details in red 14-point at row index
            // 10, and their seq and matricule in code cells at row index 3.
            WritableSheet sh_FIRST = copy.getSheet(pp_sheet);
            WritableSheet sh;
            FonctionsExcel.fabriquerEntetePiedMargesDoc(sh_FIRST, "Relévés de notes".toUpperCase(), "", "", "", debutColDroite);
            MonCellFormatExcel f11 = FonctionsCellFormatExcel.format_CENTER_Gr_It(12);
            MonCellFormatExcel f00 = new MonCellFormatExcel(Border.NONE, Colour.RED, true, true,
                    Alignment.CENTRE, VerticalAlignment.CENTRE, true, Orientation.HORIZONTAL, 14);
            //nom et titre du personnel
            sh_FIRST.addCell(new Label(1, 10, serv_per.findPersonnelWithDetails(per.getMatricule()), f00));
            //secret
            String secretSEQ = "" + seq, secretMATRI = per.getMatricule();
            sh_FIRST.addCell(new Label(1, 3, secretSEQ, FonctionsCellFormatExcel.format_secret()));
            sh_FIRST.addCell(new Label(2, 3, secretMATRI, FonctionsCellFormatExcel.format_secret()));
            //les couples classes matieres du personnel
            List<String[]> list_tab_cla_mat = serv_per.getMesClassesMatieresAttribuees(per.getMatricule(), false);
            // With no pair the method returns from inside the try, so chmFich is left null and the
            // copy is never written or closed.
            if (list_tab_cla_mat.isEmpty()) {
                chmFich = null;
                return;
            }

            //------- je recopie cette feuille dans les autres et je la renomme deja-------
            int sz = list_tab_cla_mat.size();
            // Sheet 1 already serves the first pair, so copies start at 2: with 3 pairs sheet 1 is
            // cloned into P2 at index 2 and P3 at index 3, giving sheets 1 to 3.
            for (int i = 2; i <= sz; i++) {
                copy.copySheet(1, "P" + i, i);
            }

            // je commence à classer les diferentes classes
            pp_sheet = 1;
            // pp_sheet walks the pairs in list order, starting at 1 because sheet 0 is the cover
            // page.
            for (String[] cla_mat : list_tab_cla_mat) {
                try {
                    // If getSheet throws IndexOutOfBoundsException the loop stops and later pairs
                    // get no sheet.
                    sh = copy.getSheet(pp_sheet);
                } catch (IndexOutOfBoundsException ee) {
                    break;
                }
                //--en cas de classes ayant plus d'une matiere
                codeClasse = cla_mat[0];
                codeMatiere = cla_mat[1];
                //--en cas de classes ayant plus d'une matiere
                sh_FIRST.addCell(new Label(1, 22 + pp_sheet, codeClasse, f11));
                sh_FIRST.addCell(new Label(2, 22 + pp_sheet, codeMatiere, f11));
                sh_FIRST.addCell(new Label(3, 22 + pp_sheet, "p" + pp_sheet, f11));
                //cherche les données dans la base
                libelle = "Relévé Numérique : NOTE" + seq + " : " + codeClasse + " : " + codeMatiere;
                infoG = serviceMatiere.renvoieNomMatiereOuAbreviation(codeMatiere);
                infoD1 = serv_per.findPersonnelWithDetails(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
                infoD2 = serviceClasse.renvoieNomClasse(codeClasse);
                FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
                MonCellFormatExcel formatTitre, formatTitreNum, formatNum, formatSimpleLEFT,
                        formatMatricule, formatItalicCENTER, formatGrasCENTER;
                int taille = 9;
                formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
                formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
                formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
                formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
                formatMatricule = FonctionsCellFormatExcel.format_CENTER_No(taille - 2);
                formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
                formatGrasCENTER = FonctionsCellFormatExcel.format_CENTER_Gr(taille - 1);

                // Code cells at row index 3: seq, class and subject in columns B to D, then their
                // concatenation in column E.
                String secret = "" + seq + codeClasse + codeMatiere;
                //secret
                sh.addCell(new Label(1, 3, "" + seq, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(2, 3, "" + codeClasse, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(3, 3, "" + codeMatiere, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(4, 3, "" + secret, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(2, 3, "" + codeClasse, FonctionsCellFormatExcel.format_secret()));
                //secret

                //------
                int pos = 9;
                sh.addCell(new Label(1, pos, "N°", formatTitreNum));
                sh.addCell(new Label(2, pos, "MLE", formatTitre));
                sh.addCell(new Label(3, pos, "NOMS ET PRENOMS", formatTitre));
                sh.addCell(new Label(4, pos, "SEXE", formatTitre));
                sh.addCell(new Label(5, pos, "Note " + seq, formatTitre));
                pos += 1;
                //--------------------

                List<Eleve> listeEleves = serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse);
                int compt = 1;
                for (Eleve elv : listeEleves) {
                    String mtr = elv.getMatricule();
                    String nm = elv.getNom();
                    String pr = elv.getPrenom();
                    String sx = "F";
                    if (serviceEleve.isAMale(elv)) {
                        sx = "M";
                    }
                    //------
                    sh.addCell(new Label(1, pos, "" + compt, formatNum));
                    sh.addCell(new Label(2, pos, mtr, formatMatricule));
                    sh.addCell(new Label(3, pos, nm + "  " + pr, formatSimpleLEFT));
                    sh.addCell(new Label(4, pos, sx, formatGrasCENTER));
                    //-----

                    String note = serviceEleve.retournerUneNote_de_la_BD("" + seq, elv.getMatricule(), codeMatiere);
                    String note20 = MesDiversesFonctions.noteSur4(note);
                    note20 = note20.replace('.', ',');
                    sh.addCell(new Label(5, pos, note20, formatItalicCENTER));
                    //----
                    pos += 1;
                    compt++;
                }
                // Advancing after each filled sheet keeps the cover-page row and the sheet index
                // in step with the pair.
                pp_sheet++;
            }
            // A single write at the end saves the cover page and every pair sheet together.
            copy.write();
            copy.close();
        } // fin essai
        catch (WriteException excd) {
            System.out.println("erreur d'ecriture");
        } catch (java.io.IOException exc) {
            System.out.println("pb de fichier");
        } catch (BiffException exc) {
            System.out.println("pb de fichier bifallo");
        }
        chmFich = fichOut;
    }

    /**
     * cette fonction produit les relevés de notes trimestriels d'un personnel
     */
    private void contruire_CLASSIK_TRIM() {
        // Maps the term code to its two sequences: seq 7 keeps 1 and 2, 8 gives 3 and 4, 9 gives 5
        // and 6.
        int seq1 = 1, seq2 = 2;
        if (seq == 8) {
            seq1 = 3;
            seq2 = 4;
        }
        if (seq == 9) {
            seq1 = 5;
            seq2 = 6;
        }
        try {
            Workbook workb = Workbook.getWorkbook(new File(fichIN));
            WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut), workb);
            WritableSheet sh;
            //xxxxxxxxxxx debut xxxxxxxxxxxxxxxxxxx
            int pp_sheet = 0;
            WritableSheet sh_FIRST = copy.getSheet(pp_sheet);
            FonctionsExcel.fabriquerEntetePiedMargesDoc(sh_FIRST, "Relévés de notes".toUpperCase(), "", "", "", debutColDroite);
            MonCellFormatExcel f11 = FonctionsCellFormatExcel.format_CENTER_Gr_It(12);
            FonctionsCellFormatExcel.format_CENTER_It(10);
            MonCellFormatExcel f00 = new MonCellFormatExcel(Border.NONE, Colour.RED, true, true,
                    Alignment.CENTRE, VerticalAlignment.CENTRE, true, Orientation.HORIZONTAL, 14);
            //nom et titre du personnel
            sh_FIRST.addCell(new Label(1, 10, serv_per.findPersonnelWithDetails(per.getMatricule()), f00));
            //secret
            String secretSEQ = "" + seq, secretMATRI = per.getMatricule();
            sh_FIRST.addCell(new Label(1, 3, secretSEQ, FonctionsCellFormatExcel.format_secret()));
            sh_FIRST.addCell(new Label(2, 3, secretMATRI, FonctionsCellFormatExcel.format_secret()));
            //les couples classes matieres du personnel
            List<String[]> list_tab_cla_mat = serv_per.getMesClassesMatieresAttribuees(per.getMatricule(), false);
            // Same early return as the sequence builder: chmFich ends null and nothing is written.
            if (list_tab_cla_mat.isEmpty()) {
                chmFich = null;
                return;
            }
            //------- je recopie cette feuille dans les autres et je la renomme deja-------
            int sz = list_tab_cla_mat.size();
            // Same cloning of sheet 1 as in contruire_CLASSIK_SEQ, one sheet per pair.
            for (int i = 2; i <= sz; i++) {
                copy.copySheet(1, "P" + i, i);
            }
            // je commence à classer les diferentes classes
            pp_sheet = 1;
            for (String[] cla_mat : list_tab_cla_mat) {
                //--cas des classes ayant plus d'une matiere
                codeClasse = cla_mat[0];
                codeMatiere = cla_mat[1];
                try {
                    sh = copy.getSheet(pp_sheet);
                } catch (IndexOutOfBoundsException ee) {
                    break;
                }
                //--en cas de classes ayant plus d'une matiere
                sh_FIRST.addCell(new Label(1, 22 + pp_sheet, codeClasse, f11));
                sh_FIRST.addCell(new Label(2, 22 + pp_sheet, codeMatiere, f11));
                sh_FIRST.addCell(new Label(3, 22 + pp_sheet, "p" + pp_sheet, f11));
                //cherche les données dans la base
                libelle = ("Relévé Numérique : TRIM" + (seq - 6) + " ("+"Seq"+seq1+" et Seq"+seq2+") : " + codeClasse + " : " + codeMatiere);
                infoG = serviceMatiere.renvoieNomMatiereOuAbreviation(codeMatiere);
                infoD1 = serv_per.findPersonnelWithDetails(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
                infoD2 = serviceClasse.renvoieNomClasse(codeClasse);
                FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
                //------
                MonCellFormatExcel formatTitre, formatTitreNum, formatNum, formatSimpleLEFT,
                        formatMatricule, formatItalicCENTER, formatGrasCENTER;
                int taille = 9;
                formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
                formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
                formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
                formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
                formatMatricule = FonctionsCellFormatExcel.format_CENTER_No(taille - 2);
                formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
                formatGrasCENTER = FonctionsCellFormatExcel.format_CENTER_Gr(taille - 1);
                String secret = "" + seq + codeClasse + codeMatiere;
                //secret
                sh.addCell(new Label(1, 3, "" + seq, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(2, 3, "" + codeClasse, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(3, 3, "" + codeMatiere, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(4, 3, "" + secret, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(2, 3, "" + codeClasse, FonctionsCellFormatExcel.format_secret()));
                //secret

                //------
                int pos = 9;
                sh.addCell(new Label(1, pos, "N°", formatTitreNum));
                sh.addCell(new Label(2, pos, "MLE", formatTitre));
                sh.addCell(new Label(3, pos, "NOMS ET PRENOMS", formatTitre));
                sh.addCell(new Label(4, pos, "SEXE", formatTitre));
                // Two mark columns, F and G, one per sequence of the term.
                sh.addCell(new Label(5, pos, "Note " + seq1, formatTitre));
                sh.addCell(new Label(6, pos, "Note " + seq2, formatTitre));

                //--------------------
                pos += 1;
                //--------------------

                List<Eleve> listeEleves = serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse);
                int compt = 1;
                for (Eleve elv : listeEleves) {
                    String mtr = elv.getMatricule();
                    String nm = elv.getNom();
                    String pr = elv.getPrenom();
                    String sx = "F";
                    if (serviceEleve.isAMale(elv)) {
                        sx = "M";
                    }
                    //------
                    sh.addCell(new Label(1, pos, "" + compt, formatNum));
                    sh.addCell(new Label(2, pos, mtr, formatMatricule));
                    sh.addCell(new Label(3, pos, nm + "  " + pr, formatSimpleLEFT));
                    sh.addCell(new Label(4, pos, sx, formatGrasCENTER));
                    //-----

                    String note = serviceEleve.retournerUneNote_de_la_BD("" + seq1, elv.getMatricule(), codeMatiere);
                    String note1_20 = MesDiversesFonctions.noteSur4(note);
                    note1_20 = note1_20.replace('.', ',');
                    sh.addCell(new Label(5, pos, note1_20, formatItalicCENTER));
                    note = serviceEleve.retournerUneNote_de_la_BD("" + seq2, elv.getMatricule(), codeMatiere);
                    String note2_20 = MesDiversesFonctions.noteSur4(note);
                    note2_20 = note2_20.replace('.', ',');
                    sh.addCell(new Label(6, pos, note2_20, formatItalicCENTER));
                    //----
                    pos += 1;
                    compt++;
                }
                pp_sheet++;
            }
            copy.write();
            copy.close();
        } // fin essai
        catch (WriteException excd) {
            System.out.println("erreur d'ecriture");
        } catch (java.io.IOException exc) {
            System.out.println("pb de fichier");
        } catch (BiffException exc) {
            System.out.println("pb de fichier bifallo");
        }
        // Reached after a caught exception too, but not after the empty-list return.
        chmFich = fichOut;
    }

    /**
     * Text placed in the first competence column title when a class/subject has no competence for
     * the term.
     */
    public static String IMPOSSIBLE_SAISIE = "IMPOSSIBLE DE SAISIR CAR AUCUNE COMPETENCE SAISIE";

    /**
     * cette fonction produit les relevés de notes APC d'un personnel
     */
    private void contruire_APC_TRIM() {
        // Term number 1 to 3 from seq 7 to 9; it selects both the competences and the stored
        // marks.
        int trim = seq - 6;
        try {
            Workbook workb = Workbook.getWorkbook(new File(fichIN));
            WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut), workb);

            //xxxxxxxxxxx debut xxxxxxxxxxxxxxxxxxx
            int pp_sheet = 0;
            WritableSheet sh;
            WritableSheet sh_FIRST = copy.getSheet(pp_sheet);
            FonctionsExcel.fabriquerEntetePiedMargesDoc(sh_FIRST, "Relévés de notes".toUpperCase(), "", "", "", debutColDroite);
            MonCellFormatExcel f11 = FonctionsCellFormatExcel.format_CENTER_Gr_It(12), f11_2 = FonctionsCellFormatExcel.format_CENTER_It(10);
            MonCellFormatExcel f00 = new MonCellFormatExcel(Border.NONE, Colour.RED, true, true,
                    Alignment.CENTRE, VerticalAlignment.CENTRE, true, Orientation.HORIZONTAL, 14);
            //nom et titre du personnel
            sh_FIRST.addCell(new Label(1, 10, serv_per.findPersonnelWithDetails(per.getMatricule()), f00));
            //secret
            String secretSEQ = "" + seq, secretMATRI = per.getMatricule();
            sh_FIRST.addCell(new Label(1, 3, secretSEQ, FonctionsCellFormatExcel.format_secret()));
            sh_FIRST.addCell(new Label(2, 3, secretMATRI, FonctionsCellFormatExcel.format_secret()));
            //les couples classes matieres du personnel
            List<String[]> list_tab_cla_mat = serv_per.getMesClassesMatieresAttribuees(per.getMatricule(), true);
            if (list_tab_cla_mat.isEmpty()) {
                chmFich = null;
                return;
            }
            //------- je recopie cette feuille dans les autres et je la renomme deja-------
            int sz = list_tab_cla_mat.size();
            for (int i = 2; i <= sz; i++) {
                copy.copySheet(1, "P" + i, i);
            }
            // je commence à classer les diferentes classes
            pp_sheet = 1;
            for (String[] cla_mat : list_tab_cla_mat) {
                //--cas des classes ayant plus d'une matiere
                codeClasse = cla_mat[0];
                codeMatiere = cla_mat[1];
                try {
                    sh = copy.getSheet(pp_sheet);
                } catch (IndexOutOfBoundsException ee) {
                    break;
                }
                //--en cas de classes ayant plus d'une matiere
                sh_FIRST.addCell(new Label(1, 22 + pp_sheet, codeClasse, f11_2));
                sh_FIRST.addCell(new Label(2, 22 + pp_sheet, codeMatiere, f11));
                sh_FIRST.addCell(new Label(3, 22 + pp_sheet, "p" + pp_sheet, f11));
                //cherche les données dans la base
                libelle = ("Relévé Numérique par compétence : TRIM" + trim + " : " + codeClasse + " : " + codeMatiere);
                infoG = serviceMatiere.renvoieNomMatiereOuAbreviation(codeMatiere);
                infoD1 = serv_per.findPersonnelWithDetails(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
                infoD2 = serviceClasse.renvoieNomClasse(codeClasse);
                FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
                //------
                MonCellFormatExcel formatTitre, formatTitreNum, formatNum, formatSimpleLEFT,
                        formatMatricule, formatItalicCENTER, formatGrasCENTER;
                int taille = 9;
                formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
                formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
                formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
                formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
                formatMatricule = FonctionsCellFormatExcel.format_CENTER_No(taille - 2);
                formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
                formatGrasCENTER = FonctionsCellFormatExcel.format_CENTER_Gr(taille - 1);
                String secret = "" + seq + codeClasse + codeMatiere;
                //secret
                sh.addCell(new Label(1, 3, "" + seq, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(2, 3, "" + codeClasse, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(3, 3, "" + codeMatiere, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(4, 3, "" + secret, FonctionsCellFormatExcel.format_secret()));
                sh.addCell(new Label(2, 3, "" + codeClasse, FonctionsCellFormatExcel.format_secret()));
                //secret
                //----les compétences du trimestre----
                List<Competence> list_comp = serv_comp.get_les_competences(trim, codeClasse, codeMatiere);
                int nb_comp = list_comp.size();
                // The array stays null when there are no competences; the loops below then run
                // zero times, so it is never read.
                Competence[] tab_comp = null;
                if (nb_comp > 0) {
                    tab_comp = new Competence[nb_comp];
                }
                for (int i = 0; i < nb_comp; i++) {
                    tab_comp[i] = list_comp.get(i);
                }

                //------
                int pos = 9;
                sh.addCell(new Label(1, pos, "N°", formatTitreNum));
                sh.addCell(new Label(2, pos, "MLE", formatTitre));
                sh.addCell(new Label(3, pos, "NOMS ET PRENOMS", formatTitre));
                sh.addCell(new Label(4, pos, "SEXE", formatTitre));
                // With no competence the warning text is written without a format in column F, and
                // the student rows get no mark cells.
                if (nb_comp == 0) {
                    sh.addCell(new Label(5, pos, IMPOSSIBLE_SAISIE));
                } else {
                    // Columns from F get Comp 1 to Comp n in list order; with 3 competences they
                    // are F, G and H.
                    for (int i = 0; i < nb_comp; i++) {
                        sh.addCell(new Label(5 + i, pos, "Comp " + (i + 1), formatTitre));
                    }
                }
                //--------------------
                pos += 1;
                //--------------------
                List<Eleve> listeEleves = serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse);
                int compt = 1;
                for (Eleve elv : listeEleves) {
                    String mtr = elv.getMatricule();
                    String nm = elv.getNom();
                    String pr = elv.getPrenom();
                    String sx = "F";
                    if (serviceEleve.isAMale(elv)) {
                        sx = "M";
                    }
                    //------
                    sh.addCell(new Label(1, pos, "" + compt, formatNum));
                    sh.addCell(new Label(2, pos, mtr, formatMatricule));
                    sh.addCell(new Label(3, pos, nm + "  " + pr, formatSimpleLEFT));
                    sh.addCell(new Label(4, pos, sx, formatGrasCENTER));
                    //----note
                    for (int i = 0; i < nb_comp; i++) {
                        // Each mark is looked up by term, student, subject and the competence's
                        // numero field, so column F + i matches competence i of the list.
                        String note = serv_comp.get_la_note(trim, mtr, codeMatiere, tab_comp[i].numero);
                        String note1_20 = MesDiversesFonctions.noteSur4(note);
                        note1_20 = note1_20.replace('.', ',');
                        sh.addCell(new Label(5 + i, pos, note1_20, formatItalicCENTER));
                    }
                    //----
                    pos += 1;
                    compt++;
                }
                pp_sheet++;
            }
            copy.write();
            copy.close();
        } catch (WriteException excd) {
            System.out.println("erreur d'ecriture");
        } catch (java.io.IOException exc) {
            System.out.println("pb de fichier");
        } catch (BiffException exc) {
            System.out.println("pb de fichier bifallo");
        }
        // As in the other builders, set after caught errors too, but not after the empty-list
        // return.
        chmFich = fichOut;
    }

}
