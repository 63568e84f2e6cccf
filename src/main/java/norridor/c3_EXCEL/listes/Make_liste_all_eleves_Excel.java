/*
 * Builds one flat Excel list of all the students that ServiceEleve returns when
 * listeDesElevesEntities_sans_corbeille is called with an empty argument. It works on a copy of
 * the listesEleves.xls template. A single header row is written, then one row per student with
 * number, matricule, name, sex, birth date and place, repeater mark, address and class code.
 * Counters tally boys, girls and repeaters as the rows go by. The tallies are written into the
 * page header through FonctionsExcel before the workbook is written, closed and opened; file and
 * write errors are only printed.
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
import norridor.c1_entities.Eleve;
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;

public class Make_liste_all_eleves_Excel {
		
	/**
	 * Each instance creates its own service objects, and the constructor uses them right away.
	 */
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	
	
	public Make_liste_all_eleves_Excel()   {
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/listesEleves.xls";
		String fichOut= Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeElevesAll.xls";

		try {
			Workbook workb = Workbook.getWorkbook(new File(fichIN));
			// The writable copy keeps the template's layout, and only the copy in the temp folder
			// is changed.
			WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut),workb);
			WritableSheet sh = copy.getSheet(0);
			
			// Base font size: header and most body cells use 9, while matricule and date cells use
			// 8.
			int taille = 9;
			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			
			MonCellFormatExcel formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);

			MonCellFormatExcel formatMatricule = FonctionsCellFormatExcel.format_CENTER_It(taille - 1);
			MonCellFormatExcel formatDate = FonctionsCellFormatExcel.format_CENTER_No(taille - 1);
			MonCellFormatExcel formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
		
			// Zero-based row 9 holds the single header row; student rows follow from row 10.
			int pos = 9;
			sh.addCell(new Label (1, pos, "N°", formatTitreNum));
			sh.addCell(new Label (2, pos, "MLE", formatTitre));
			sh.addCell(new Label (3, pos, "NOMS ET PRENOMS", formatTitre));
			sh.addCell(new Label (4, pos, "Sexe", formatTitre));
			sh.addCell(new Label (5, pos, "Date nais.", formatTitre));
			sh.addCell(new Label (6, pos, "Lieu nais.", formatTitre));
			sh.addCell(new Label (7, pos, "RED", formatTitre));
			sh.addCell(new Label (8, pos, "Adresse", formatTitre));
			sh.addCell(new Label (9, pos, "Classe", formatTitre));
			pos++;
			
			// The same filled date format is reused for both the birth date and birth place
			// columns.
			List<Eleve> listeEleves = this.serviceEleve.listeDesElevesEntities_sans_corbeille(""); 
			int nbreFil = 0;
			int nbreGar = 0;
			int nbreRed = 0;
			int nbreTotal = 0;
			int compt = 1;
			for (Eleve elv : listeEleves) {
				String code_cl = elv.getClasse_code();
				String mtr = elv.getMatricule();
				String nm = elv.getNom();
				String pr = elv.getPrenom();
				String sx = elv.getSexe();
				String adr = elv.getAdresse();
				String dt="";
				// A missing birth date throws here and leaves the date cell empty instead of
				// stopping the export.
				try {
					dt = elv.getDateNais().toString();
				} catch (NullPointerException ex) {}
				String li = elv.getLieuNais();
				String red = "";
				// Repeaters get the text RED in column 7 and are counted for the footer tally.
				if(elv.isRedoub()) {
					red = "RED";
					nbreRed ++;
				}
				// Sex is judged by the service, and every student not reported as male is counted
				// as a girl; with 3 boys and 2 others the header reads "Garçons : 3,  Filles : 2".
				if(this.serviceEleve.isAMale(elv)) {
					nbreGar ++;
				}
				else {
					nbreFil ++;
				}
				
				sh.addCell(new Label (1, pos, ""+compt, formatNum));
				sh.addCell(new Label (2, pos, mtr, formatMatricule));
				sh.addCell(new Label (3, pos, nm+"  "+pr, formatSimpleLEFT));
				sh.addCell(new Label (4, pos, sx, formatItalicCENTER));
				sh.addCell(new Label (5, pos, dt, formatDate));
				sh.addCell(new Label (6, pos, li, formatDate));
				sh.addCell(new Label (7, pos, red, formatItalicCENTER));
				sh.addCell(new Label (8, pos, adr, formatItalicCENTER));
				sh.addCell(new Label (9, pos, code_cl, formatItalicCENTER));
				pos++;
				// After each row nbreTotal equals the number of rows written so far, so it ends as
				// the student count, or 0 for an empty list.
				nbreTotal = compt;
				compt++;
			}
			
			String libelle = "Liste générale des élèves";
			String infoG = "";
			String infoD1 = "Garçons : "+nbreGar+",  Filles : "+nbreFil;
			// With 4 repeaters among 30 students this reads "Rédoublants : 4 sur 30".
			String infoD2 = "Rédoublants : "+nbreRed+" sur "+nbreTotal;
			int debutColDroite = 5;
			// Called after the loop so that the counts are final; column 5 is where the right-hand
			// header text starts.
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG,infoD1,infoD2, debutColDroite);
			
			// The copy must be written before it is closed, or nothing is saved.
			copy.write();
			copy.close();
			MesFonctionsIO.ouvrirFichier(fichOut);
		} 
		catch (WriteException excd)   { System.out.println("erreur d'ecriture");  }
	    catch (IOException exc)       { System.out.println("pb de fichier");       } 
	    catch (BiffException exc)     { System.out.println("pb de fichier bifallo");}
	}
		
}
