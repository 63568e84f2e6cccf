/*
 * Turns a Swing TableModel into an Excel sheet. The three public methods only build a file name
 * and a title, and ecrire does the writing. ecrire creates a new workbook with no template, writes
 * the column titles and values, sizes the columns, adds the FonctionsExcel heading and opens the
 * file once it is written. A write failure is shown in an alert, and the file is then not opened.
 */
package norridor.c3_EXCEL.stats;

import java.io.File;
import java.io.IOException;

import javax.swing.table.TableModel;

import jxl.Workbook;
import jxl.format.PageOrientation;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;

/**
 * The Excel copies of the statistics tables: the heading block of FonctionsExcel, the column
 * titles on row 9 from column B, the rows below; the file goes to the temporary XLS folder and is
 * then opened.
 */
public class StatsResultats {

    public static void showStatsGeneralesToExcel(String periode, TableModel model) {
        // The file name depends only on the period, so a new export for the same period replaces
        // the previous file.
        ecrire("statsGenerales_" + periode, "Statistiques générales - " + periode, "", "", "", model);
    }

    /** type 2: per level, 3: per cycle. */
    public static void showResultsToExcel(String periode, TableModel model, int type) {
        // Any type other than 3 gives the level wording.
        String par = type == 3 ? "cycle" : "niveau";
        ecrire("resultats_par_" + par + "_" + periode, "Résultats par " + par + " - " + periode, "", "", "", model);
    }

    public static void showCongratulationsClasseToExcel(String periode, String codeClasse, String infoG, String infoD1,
            String infoD2, TableModel model) {
        ecrire("distinctions_" + codeClasse + "_" + periode, "Distinctions travail - " + codeClasse + " - " + periode,
                infoG, infoD1, infoD2, model);
    }

    private static void ecrire(String nom, String libelle, String infoG, String infoD1, String infoD2, TableModel model) {
        String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/" + nom + ".xls";
        try {
            // No template here, unlike Affiche_Launcher: the sheet starts empty and all its
            // formatting comes from this method.
            WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut));
            WritableSheet sh = copy.createSheet("stats", 0);
            MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(9);
            MonCellFormatExcel formatVal = FonctionsCellFormatExcel.format_CENTER_No(9);
            int nbCol = model.getColumnCount();
            for (int c = 0; c < nbCol; c++) {
                String titre = model.getColumnName(c);
                // Each column is as wide as its longest text, title or value, plus 2 characters. A
                // 7-letter title Moyenne over values of at most 5 characters gives a width of 9.
                int larg = titre.length();
                sh.addCell(new Label(c + 1, 9, titre, formatTitre));
                for (int l = 0; l < model.getRowCount(); l++) {
                    Object v = model.getValueAt(l, c);
                    // A null value is written as an empty label, so missing data does not stop the
                    // export.
                    String val = v == null ? "" : v.toString();
                    larg = Math.max(larg, val.length());
                    // Values run from row 10 down, right under the titles of row 9, in columns
                    // shifted by one so that column A stays empty.
                    sh.addCell(new Label(c + 1, 10 + l, val, formatVal));
                }
                sh.setColumnView(c + 1, larg + 2);
            }
            // More than 10 columns switch the page to landscape; otherwise the default orientation
            // is kept.
            if (nbCol > 10) {
                sh.getSettings().setOrientation(PageOrientation.LANDSCAPE);
            }
            // The right-hand heading column follows the table width: 8 columns give column 5,
            // while 4 columns give max(2, 1) = 2.
            FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, Math.max(2, nbCol - 3));
            copy.write();
            copy.close();
        } catch (WriteException | IOException exc) {
            System.out.println("erreur d'ecriture " + fichOut);
            AlerteDialogue.erreur("Erreur d'écriture du fichier " + fichOut);
            return;
        }
        // Reached only after a successful write, since the catch returns.
        MesFonctionsIO.ouvrirFichier(fichOut);
    }
}
