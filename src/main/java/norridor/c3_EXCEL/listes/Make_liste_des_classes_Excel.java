/*
 * Builds an Excel list of every class by copying a template workbook with JXL and filling its
 * first sheet from the class service. All the work happens in the constructor. It reads the
 * template and writes a header row, then one numbered row per class, counting classes per cycle by
 * level. It passes a title and those two counts to FonctionsExcel.fabriquerEntetePiedMargesDoc,
 * then writes and closes the copy and passes its path to MesFonctionsIO.ouvrirFichier. File and
 * format errors are caught and only printed, so the constructor returns normally even when nothing
 * was written.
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
import norridor.c1_entities.Classe;
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.impl.ServiceClasseImpl;

public class Make_liste_des_classes_Excel {

	ServiceClasse serviceClasse = new ServiceClasseImpl();

	public Make_liste_des_classes_Excel() {

		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/listesClasses.xls";
		String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeDesClasses.xls";

		Workbook workb;
		WritableWorkbook copy;

		try {

			workb = Workbook.getWorkbook(new File(fichIN));

			// The template is only read; every cell below goes into this writable copy at fichOut,
			// so the template stays the same for the next run.
			copy = Workbook.createWorkbook(new File(fichOut), workb);
			WritableSheet sh = copy.getSheet(0);

			int taille = 9;

			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);

			MonCellFormatExcel formatNom = FonctionsCellFormatExcel.format_LEFT_It(taille);
			MonCellFormatExcel formatCode = FonctionsCellFormatExcel.format_CENTER_No(taille);

			// JXL rows and columns start at zero, so row 9 is the tenth sheet row and column 1 is
			// column B; the header row is written here and class rows start on the next row.
			int pos = 9;
			// Colonne de Numero...
			sh.addCell(new Label(1, pos, "N°", formatTitreNum));
			// Nom de la classe
			sh.addCell(new Label(2, pos, "NOM DE LA CLASSE", formatTitre));
			// Code de la classe
			sh.addCell(new Label(3, pos, "CODE DE LA CLASSE", formatTitre));
			// Sous-systeme
			sh.addCell(new Label(4, pos, "SOUS-SYSTEME", formatTitre));

			pos++;

			List<Classe> listeClasses = serviceClasse.listeDesClassesEntities();
			int nbreCycle1 = 0;
			int nbreCycle2 = 0;
			int compt = 1;
			for (Classe cla : listeClasses) {

				String nomCla = cla.getNom();
				String codeCla = cla.getCode();
				String ssys = cla.getSous_systeme();
				// Example for the cycle count below: classes at levels 2, 4 and 6 give 2 in the
				// first cycle and 1 in the second, because level 4 still counts as first cycle.
				int niv = cla.getNiveau();
				// Niveaux 1 a 4 : premier cycle, au-dela : second cycle
				if (niv <= 4)
					nbreCycle1++;
				else
					nbreCycle2++;

				// compt is the running number shown in column B, starting at 1, and is kept apart
				// from the sheet row index pos, which starts at 10 here.
				sh.addCell(new Label(1, pos, compt + "", formatNum));
				// Nom de la classe
				sh.addCell(new Label(2, pos, nomCla, formatNom));
				// Code de la classe
				sh.addCell(new Label(3, pos, codeCla, formatCode));
				// Sous-systeme
				sh.addCell(new Label(4, pos, ssys, formatTitreNum));

				pos++;
				compt++;

			}

			String libelle = "Liste des classes";

			String infoG = "";
			String infoD1 = "Nombre classes 1er cycle: " + nbreCycle1;
			String infoD2 = "Nombre classes 2nd cycle: " + nbreCycle2;
			int debutColDroite = 4;

			// debutColDroite 4 is the column index handed over for the right-hand info, the same
			// index as the sub-system column.
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);

			// write() puts the added cells into fichOut and has to run before close().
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
