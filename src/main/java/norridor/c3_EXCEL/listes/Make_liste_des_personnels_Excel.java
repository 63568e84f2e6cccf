/*
 * Builds an Excel list of all staff by copying a template workbook with JXL and filling its first
 * sheet from ServicePersonnel. The constructor writes a six-column header row, then one numbered
 * row per staff member. Each row shows the name, sex, birth date and place, grade and speciality,
 * and the loop counts men and women as it goes. Those counts go to
 * FonctionsExcel.fabriquerEntetePiedMargesDoc, then the copy is written, closed and passed to
 * MesFonctionsIO.ouvrirFichier. File and format errors are only printed.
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
import norridor.c1_entities.Personnel;
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;

public class Make_liste_des_personnels_Excel {
	
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();

	public Make_liste_des_personnels_Excel() {
		
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel+"/listeDuPersonnel.xls";
		String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeToutPersonnel.xls";
		
		Workbook workb;
		WritableWorkbook copy;

		try {

			workb = Workbook.getWorkbook(new File(fichIN));

			// Cells are added to this writable copy of the template, and only the copy is saved,
			// to fichOut.
			copy = Workbook.createWorkbook(new File(fichOut), workb);
			WritableSheet sh = copy.getSheet(0);
			
			int taille = 9;
			
			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);

			MonCellFormatExcel formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
			FonctionsCellFormatExcel.format_CENTER_It(taille-1);
			MonCellFormatExcel formatDate = FonctionsCellFormatExcel.format_LEFT_No(taille-1);
			MonCellFormatExcel formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
			
			
			
			// The header sits on zero-based row 9 in columns B to G; staff rows start on the next
			// row.
			int pos = 9;
			//Colonne de Numero...
			sh.addCell( new Label(1, pos, "N°", formatTitreNum) );
			//Noms et prenoms
			sh.addCell( new Label(2, pos, "NOMS ET PRENOMS", formatTitre) );
			//Sexe
			sh.addCell( new Label(3, pos, "Sexe", formatTitre) );
			//Date et lieu de naissance
			sh.addCell( new Label(4, pos, "Date et lieu de naissance", formatTitre) );
			//le grade...
			sh.addCell( new Label(5, pos, "Grade", formatTitre) );
			sh.addCell( new Label(6, pos, "Spécialité", formatTitre) );
			
			
			pos++;
						
				
			List<Personnel> listePersonnels = servicePersonnel.listeDesPersonnelsEntities();
			// nbreFil and nbreGar feed the footer; compt is the number shown in column B and
			// starts at 1.
			int nbreFil=0, nbreGar=0;
			int compt=1;
			for (Personnel per : listePersonnels) {
					
					String nm = per.getNom();		String pr = per.getPrenom();
					String sx = per.getSexe();		String grade = per.getGrade();		String spe = per.getSpecialite();
					String dt = ""; 
					// A missing birth date makes getDateNais() return null, and the resulting
					// NullPointerException is caught so dt stays an empty string.
					try {  dt = per.getDateNais().toString(); } catch (NullPointerException ex) {}
					// A null birth place becomes an empty string so the concatenation and trim()
					// below get a non-null value.
					String li = per.getLieuNais() == null ? "" : per.getLieuNais();
					
					// Anyone that isAMale does not report as male is counted as female, including
					// staff with no sex recorded.
					if(servicePersonnel.isAMale(per))
						nbreGar++;
					else
						nbreFil++;
					
					sh.addCell(new Label(1, pos, compt+"", formatNum));					//Les numeros					
					// Surname and first name are joined with two spaces into a single cell.
					sh.addCell(new Label(2, pos, nm+"  "+pr, formatSimpleLEFT));		//Noms et prenoms					
					sh.addCell(new Label(3, pos, sx, formatItalicCENTER));				//Sexe					
					String at = " à ";
					// The " à " link is dropped when the place is blank. With place X the cell
					// reads date, then " à X"; with no place it reads just the date, or stays
					// empty if the date is missing too.
					if(li.trim().equals("")) at="";
					sh.addCell(new Label(4, pos, dt+at+li, formatDate));				//Date et lieu de naissance					
					sh.addCell(new Label(5, pos, grade, formatItalicCENTER));			//grade					
					sh.addCell(new Label(6, pos, spe, formatItalicCENTER));				//Spécialité
				
					
					pos++;	compt++;	
				}
						
			String libelle = "Liste générale du personnel";
			
			String infoG = "";
			String infoD1 = "Personnel masculin : "+nbreGar;
			String infoD2 = "Personnel féminin : "+nbreFil;
			// The right-hand footer info starts at column index 4, the birth date and place
			// column.
			int debutColDroite = 4;
			
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
			
			
			// write() must come before close() so the rows reach fichOut.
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
