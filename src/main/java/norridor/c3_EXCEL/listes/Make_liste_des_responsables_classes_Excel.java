/*
 * Builds an Excel list of the teaching and discipline supervisors of each class by copying a
 * template workbook with JXL and filling its first sheet. The constructor writes a header row,
 * then one numbered row per String[] returned by
 * ServiceUtilisateurImpl.liste_des_responsables_de_classes. The footer is set through
 * FonctionsExcel.fabriquerEntetePiedMargesDoc with a title only. The copy is then written, closed
 * and passed to MesFonctionsIO.ouvrirFichier, and file and format errors are only printed.
 */
package norridor.c3_EXCEL.listes;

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
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;

public class Make_liste_des_responsables_classes_Excel {

	ServiceClasse serviceClasse = new ServiceClasseImpl();

	public Make_liste_des_responsables_classes_Excel() {

		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/listes_respo_classes.xls";
		// The output has the same file name as the template but goes to the temporary folder, so
		// the template itself is never overwritten.
		String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listes_respo_classes.xls";

		Workbook workb;
		WritableWorkbook copy;

		try {

			workb = Workbook.getWorkbook(new File(fichIN));

			copy = Workbook.createWorkbook(new File(fichOut), workb);
			WritableSheet sh = copy.getSheet(0);

			int taille = 9;

			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);

			MonCellFormatExcel formatCode = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel format_resp = FonctionsCellFormatExcel.format_CENTER_It(taille);

			MonCellFormatExcel formatobs = FonctionsCellFormatExcel.format_LEFT_It(taille - 1);

			// The header uses zero-based row 9 and columns B to F; class rows start on the next
			// row.
			int pos = 9;
			// Colonne de Numero...
			sh.addCell(new Label(1, pos, "N°", formatTitreNum));
			// Code de la classe
			sh.addCell(new Label(2, pos, "CODE DE LA CLASSE", formatTitre));
			// Responsable pedagogique
			sh.addCell(new Label(3, pos, "Respo. pédagogique", formatTitre));
			// Responsable disciplinaire
			sh.addCell(new Label(4, pos, "Respo. de discipline", formatTitre));
			// Observations
			sh.addCell(new Label(5, pos, "Observations", formatTitre));

			pos++;

			// The service is called with an empty string, and each returned array is one class
			// row.
			List<String[]> list_r = new ServiceUtilisateurImpl().liste_des_responsables_de_classes("");
			int compt = 1;
			for (String[] obj : list_r) {				

				sh.addCell(new Label(1, pos, compt + "", formatNum));

				// Only indexes 0, 2, 3 and 4 are written, so index 1 never appears in the sheet.
				// Each array needs at least five elements; a shorter one throws
				// ArrayIndexOutOfBoundsException, which none of the catch blocks handle.
				String cod = obj[0], 
				r_p = obj[2], 
				r_d = obj[3], 
				obs = obj[4];
				

				sh.addCell(new Label(2, pos, cod, formatCode));
				sh.addCell(new Label(3, pos, r_p, format_resp));
				sh.addCell(new Label(4, pos, r_d, format_resp));
				sh.addCell(new Label(5, pos, obs, formatobs));

				pos++;
				compt++;

			}

			String libelle = "Liste des Responsables des classes";

			String infoG = "";
			// Both right-hand info strings are empty, so this footer carries only the title.
			String infoD1 = "";
			String infoD2 = "";
			// The right-hand footer block starts at column index 5, the observations column.
			int debutColDroite = 5;

			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);

			// write() has to come before close() for the rows to be saved.
			copy.write();
			copy.close();
			MesFonctionsIO.ouvrirFichier(fichOut);

		} catch (WriteException excd) {
			System.out.println("erreur d'ecriture");
		} catch (IOException exc) {
			System.out.println("pb de fichier");
		} catch (BiffException exc) {
			System.out.println("pb de fichier bifallo");
		}
	}

}
