/*
 * Produces two Excel lists by copying a template from the Excel folder to the temporary XLS folder
 * and writing rows from ServiceClasse and ServiceEleve into its first sheet. It then adds the
 * shared heading and print setup through FonctionsExcel and opens the written file. Each method
 * keeps the same order: read the template, create the writable copy, fill cells from row 9 down,
 * call fabriquerEntetePiedMargesDoc, write, close, open. The heading fills rows 0 to 8, so data
 * starting at row 9 never overlaps it. Read or write failures are only printed on the console, and
 * the file is then not opened.
 */
package norridor.c3_EXCEL;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import outilsewane.io.MesFonctionsIO;

import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c3_EXCEL.listes.Make_liste_des_personnels_Excel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;

/**
 * Builds and opens the Excel files asked for from the staff and discipline screens.
 */
public class Affiche_Launcher {

	/**
	 * Both services are created with each launcher instance and shared by all its methods.
	 */
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();

	public void afficheLesPersonnelsExcel() {
		// The created object is not kept; only its constructor is run.
		new Make_liste_des_personnels_Excel();
	}

	/**
	 * One block per class: its subjects and their teachers, as listeDeMesMatieresAvecEnseignants
	 * gives them (column 0, the subject code, is not printed).
	 */
	public void afficheLesEnseignantsParClasseExcel() {
		// The template is only read; every run writes a fresh copy at fichOut, replacing the
		// previous list of the same name.
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/listesEnseignantsParClasse.xls";
		String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeEnseignantsParClasse.xls";
		try {
			Workbook workb = Workbook.getWorkbook(new File(fichIN));
			WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut), workb);
			WritableSheet sh = copy.getSheet(0);

			int taille = 9;
			// The class title line is one point larger than the rest, 10 against 9.
			MonCellFormatExcel formatClasse = FonctionsCellFormatExcel.format_LEFT_Gr(taille + 1);
			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
			MonCellFormatExcel formatEns = FonctionsCellFormatExcel.format_LEFT_It(taille);

			// A class takes a title row, a header row, one row per subject and a blank row.
			int pos = 9;
			int nbreClasse = 0;
			for (String codeCla : serviceClasse.listeDesCodesClasses()) {
				sh.addCell(new Label(2, pos, "Classe : " + codeCla + "  " + serviceClasse.renvoieNomClasse(codeCla), formatClasse));
				pos++;
				List<Object[]> liste = serviceClasse.listeDeMesMatieresAvecEnseignants(codeCla);
				// Row 0 of the list is its header.
				for (int i = 0; i < liste.size(); i++) {
					Object[] obj = liste.get(i);
					// The list's header row gets the bold centred format in all three columns,
					// while subject rows get a different format per column.
					sh.addCell(new Label(1, pos, "" + obj[1], i == 0 ? formatTitre : formatNum));
					sh.addCell(new Label(2, pos, "" + obj[2], i == 0 ? formatTitre : formatSimpleLEFT));
					sh.addCell(new Label(3, pos, "" + obj[3], i == 0 ? formatTitre : formatEns));
					pos++;
				}
				// The blank row between classes. A class whose list holds a header and 3 subjects
				// takes title row 9 and rows 10 to 13, so the next title lands on row 15.
				pos++;
				nbreClasse++;
			}

			// Called after the loop so nbreClasse is final; the right-hand info goes to column 3,
			// the teacher column.
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, "Liste des enseignants par classe", "",
					"Nombre de classes : " + nbreClasse, "", 3);
			// The file is complete on disk only after write and close, which is why it is opened
			// only afterwards.
			copy.write();
			copy.close();
			MesFonctionsIO.ouvrirFichier(fichOut);
		}
		catch (WriteException excd)   { System.out.println("erreur d'ecriture");  }
		catch (IOException exc)       { System.out.println("pb de fichier");       }
		catch (BiffException exc)     { System.out.println("pb de fichier bifallo");}
	}

	/**
	 * The discipline of a class for a sequence, as entered, in the layout Lycee.charger_disciplines
	 * reads back: sheet 0, titles on row 9, from row 10 C = matricule, D = name, E = AB, F = AJ,
	 * G = CO, H = EX.
	 */
	public void affiche_releve_numerique_SEQ_discipline_Excel(int seq, String codeClasse) {
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/relevesDiscipline.xls";
		// The name carries the sequence and class, so sequence 2 of class X gives
		// releveDiscipline_2_X.xls, and lists for different classes do not overwrite each other.
		String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/releveDiscipline_" + seq + "_" + codeClasse + ".xls";
		try {
			Workbook workb = Workbook.getWorkbook(new File(fichIN));
			WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut), workb);
			WritableSheet sh = copy.getSheet(0);

			int taille = 9;
			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatMatricule = FonctionsCellFormatExcel.format_CENTER_No(taille - 2);
			MonCellFormatExcel formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
			MonCellFormatExcel formatDisc = FonctionsCellFormatExcel.format_CENTER_It(taille);

			int pos = 9;
			// Seven titles over columns 1 to 7, matching the seven cells written for each student
			// below.
			String[] titres = {"N°", "MLE", "NOMS ET PRENOMS", "AB", "AJ", "CO", "EX"};
			for (int c = 0; c < titres.length; c++) {
				sh.addCell(new Label(1 + c, pos, titres[c], formatTitre));
			}
			pos++;

			// Rows of listeDesDisciplines: {N°, mle, nom, AB, AJ, AN, AV, BL, CO, EX}, header first.
			List<Object[]> liste = serviceEleve.listeDesDisciplines("" + seq, codeClasse);
			// Starts at 1 to skip the list's own header, since the titles are already on row 9.
			// Thirty students give a list of 31 rows, written on rows 10 to 39.
			for (int i = 1; i < liste.size(); i++) {
				Object[] obj = liste.get(i);
				sh.addCell(new Label(1, pos, "" + obj[0], formatNum));
				sh.addCell(new Label(2, pos, "" + obj[1], formatMatricule));
				sh.addCell(new Label(3, pos, "" + obj[2], formatSimpleLEFT));
				sh.addCell(new Label(4, pos, "" + obj[3], formatDisc));
				sh.addCell(new Label(5, pos, "" + obj[4], formatDisc));
				// Indices 5 to 7 (AN, AV, BL) are not printed; CO and EX come from indices 8 and 9
				// into columns 6 and 7.
				sh.addCell(new Label(6, pos, "" + obj[8], formatDisc));
				sh.addCell(new Label(7, pos, "" + obj[9], formatDisc));
				pos++;
			}

			// The right-hand info starts at column 5, under the AJ title, and spells out the
			// column abbreviations.
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, "Relevé de discipline : SEQ" + seq + " : " + codeClasse,
					serviceClasse.renvoieNomClasse(codeClasse),
					"AB : absences brutes, AJ : absences justifiées (en hr)",
					"CO : consignes (en hr), EX : exclusions (en jr)", 5);
			copy.write();
			copy.close();
			MesFonctionsIO.ouvrirFichier(fichOut);
		}
		catch (WriteException excd)   { System.out.println("erreur d'ecriture");  }
		catch (IOException exc)       { System.out.println("pb de fichier");       }
		catch (BiffException exc)     { System.out.println("pb de fichier bifallo");}
	}
}
