/*
 * Builds an Excel list of students grouped by class on a copy of the listesEleves.xls template.
 * For each class code that ServiceClasse returns, it writes a title row, an eight-column header
 * row, one row per student that ServiceEleve returns for that class, and a blank separator row.
 * All of these rows are placed by one running row counter shared across classes. The header,
 * footer and margins then get the class count through FonctionsExcel, and the workbook is written
 * and closed. Errors are printed and rethrown as RuntimeException, so the file is opened only
 * after a successful write.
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

public class Make_liste_all_eleves_par_classe_Excel {
	
	
	/**
	 * Each instance creates its own service objects, and the constructor uses them at once.
	 */
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	
	
	public Make_liste_all_eleves_par_classe_Excel() {
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/listesEleves.xls";
		String fichOut= Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeElevesParClasse.xls";
		
		try {
			
			Workbook workb = Workbook.getWorkbook(new File(fichIN));
			// jxl copies the template into a new writable workbook at the temp path, so the
			// template itself is never changed.
			WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut),workb);
			WritableSheet sh = copy.getSheet(0);
			
			// Base font size: class titles use 10, header and body cells 9, and matricule and date
			// cells 8.
			int taille = 9;
			MonCellFormatExcel formatClasse = FonctionsCellFormatExcel.format_CENTER_Gr(taille+1);
			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille );
			MonCellFormatExcel formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille );
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille  );
			
			MonCellFormatExcel formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille  );

			MonCellFormatExcel formatMatricule = FonctionsCellFormatExcel.format_CENTER_It(taille - 1);
			MonCellFormatExcel formatDate = FonctionsCellFormatExcel.format_CENTER_No(taille - 1);
			MonCellFormatExcel formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
		
			// Zero-based row 9 is the tenth row of the sheet. A class with 3 students uses rows 9
			// to 14: title, header, three student rows and one blank row, so the next class starts
			// at 15.
			int pos = 9;
			int nbreClasse = 0;
			List<String> listeCodesCla = this.serviceClasse.listeDesCodesClasses();
			for (String codeCla : listeCodesCla) {
				sh.addCell(new Label (3, pos, "Classe :"+codeCla, formatClasse));
				pos++;
				
				sh.addCell(new Label (1, pos, "N°", formatTitreNum));
				sh.addCell(new Label (2, pos, "MLE", formatTitre));
				sh.addCell(new Label (3, pos, "NOMS ET PRENOMS", formatTitre));
				sh.addCell(new Label (4, pos, "Sexe", formatTitre));
				sh.addCell(new Label (5, pos, "Date nais.", formatTitre));
				sh.addCell(new Label (6, pos, "Lieu nais.", formatTitre));
				sh.addCell(new Label (7, pos, "RED", formatTitre));
				sh.addCell(new Label (8, pos, "Adresse", formatTitre));
				pos++;
				
				List<Eleve> listeEleves = this.serviceEleve.listeDesElevesEntities_d_une_classe(codeCla); 
				// Numbering restarts at 1 in each class block.
				int compt = 1;
				for (Eleve elv : listeEleves) {
					String mtr = elv.getMatricule();
					String nm = elv.getNom();
					String pr = elv.getPrenom();
					String sx = elv.getSexe();
					String adr = elv.getAdresse();
					String dt="";
					// A missing birth date throws here and is caught, so the date cell stays
					// empty.
					try {
						dt = elv.getDateNais().toString();
					} catch (NullPointerException ex) {}
					String li = elv.getLieuNais();
					String red = "";
					// Only repeaters get a mark in column 7; for other students the cell is
					// written empty.
					if(elv.isRedoub()) {red = "RED";}
					
					sh.addCell(new Label (1, pos, ""+compt, formatNum));
					sh.addCell(new Label (2, pos, mtr, formatMatricule));
					sh.addCell(new Label (3, pos, nm+"  "+pr, formatSimpleLEFT));
					sh.addCell(new Label (4, pos, sx, formatItalicCENTER));
					sh.addCell(new Label (5, pos, dt, formatDate));
					sh.addCell(new Label (6, pos, li, formatDate));
					sh.addCell(new Label (7, pos, red, formatItalicCENTER));
					sh.addCell(new Label (8, pos, adr, formatItalicCENTER));
				
					pos++;
					compt++;
				}
				
				// This extra increment leaves one blank row before the next class title.
				pos++;
				nbreClasse++;
			}	
			
			String libelle = "Liste des élèves par classe";
			String infoG = "";
			String infoD1 = "Nombre de classes : "+nbreClasse;
			String infoD2 = "";
			int debutColDroite = 5;
			// Called after every class block is written so that the class count is complete;
			// column 5 is where the right-hand header text starts.
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
			
			// The copy must be written before it is closed, or nothing reaches the output file.
			copy.write();
			copy.close();
		} 
		catch (WriteException excd)   { System.out.println("erreur d'ecriture"); throw new RuntimeException("erreur d'ecriture", excd); }
	    catch (IOException exc)       { System.out.println("pb de fichier"); throw new RuntimeException("pb de fichier", exc); } 
	    catch (BiffException exc)     { System.out.println("pb de fichier bifallo"); throw new RuntimeException("pb de fichier bifallo", exc); }
		
		
		// Outside the try block, this line runs only when the try finished, because every catch
		// rethrows.
		MesFonctionsIO.ouvrirFichier(fichOut);
	}

	
}
