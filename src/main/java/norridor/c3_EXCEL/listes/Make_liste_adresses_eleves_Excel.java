/*
 * Builds an Excel address list of students, class by class. It copies the listesAdressesEleves.xls
 * template into the temp folder and fills the copy's first sheet with one block for each class
 * code that ServiceClasse returns. Each block holds a class title row, a column header row, one
 * row per student that ServiceEleve returns for that class, and a blank separator row, all placed
 * by one running row counter. FonctionsExcel then adds the page header, footer and margins with
 * the class count, and the copy is written, closed and opened. Read, write and template-format
 * errors are only printed to the console.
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

public class Make_liste_adresses_eleves_Excel {
	
	/**
	 * Each instance creates its own service objects, which the constructor uses straight away to
	 * read classes and students.
	 */
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	
	
	/**
	 * Liste des classes et des élèves avec leur adresses par classes
	 */
	public Make_liste_adresses_eleves_Excel() {
		// The template is only read; all output goes to a separate file in the temp folder, so the
		// template stays unchanged.
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/listesAdressesEleves.xls";
		String fichOut= Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeAdressesParClasse.xls";
		
		try {
			
			Workbook workb = Workbook.getWorkbook(new File(fichIN));
			// In jxl, createWorkbook with a source workbook gives a writable copy of the template,
			// so its layout and the cells above row 9 are kept.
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
			MonCellFormatExcel formatDate = FonctionsCellFormatExcel.format_LEFT_No(taille - 1);
			MonCellFormatExcel formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);

			MonCellFormatExcel formatItaGraLeft = FonctionsCellFormatExcel.format_LEFT_Gr_It(taille);
		
			// jxl rows and columns are zero-based, so index 9 is the tenth row of the sheet. For a
			// class with 2 students starting here, the title goes on row 9, the header on 10, the
			// students on 11 and 12, and the blank row is 13, so the next class starts at 14.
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
				sh.addCell(new Label (5, pos, "Date et lieu de naissance", formatTitre));
				sh.addCell(new Label (6, pos, "Adresse", formatTitre));
				pos++;
				
				List<Eleve> listeEleves = this.serviceEleve.listeDesElevesEntities_d_une_classe(codeCla); 
				// The row number restarts at 1 in every class block.
				int compt = 1;
				for (Eleve elv : listeEleves) {
					String mtr = elv.getMatricule();
					String nm = elv.getNom();
					String pr = elv.getPrenom();
					String sx = elv.getSexe();
					String dt="";
					// A student with no birth date throws here and keeps the empty string, so the
					// date part of the cell is left blank.
					try {
						dt = elv.getDateNais().toString();
					} catch (NullPointerException ex) {}
					String li = elv.getLieuNais();
					String adr = elv.getAdresse();
			
					
					sh.addCell(new Label (1, pos, ""+compt, formatNum));
					sh.addCell(new Label (2, pos, mtr, formatMatricule));
					// Surname and first name share one cell, separated by two spaces.
					sh.addCell(new Label (3, pos, nm+"  "+pr, formatSimpleLEFT));
					sh.addCell(new Label (4, pos, sx, formatItalicCENTER));
					// The " à " joiner is dropped when the birth place is blank, so the cell shows
					// the date alone.
					String at = " à ";
					if (li.trim().equals("")) {
						at = "";
					}
					sh.addCell(new Label (5, pos, dt+at+li, formatDate));
					sh.addCell(new Label (6, pos, adr, formatItaGraLeft));
				
					pos++;
					compt++;
				}
				
				// This extra increment leaves one empty row between two class blocks.
				pos++;
				nbreClasse++;
			}	
			
			
			String libelle = "Liste des adresses des élèves par classe";
			String infoG = "";
			String infoD1 = "Nombre de classes : "+nbreClasse;
			String infoD2 = "";
			int debutColDroite = 5;
			// Called after the rows are filled so that the class count is known; column 5 is where
			// the right-hand header text starts.
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
			
			// write must come before close, or the copied workbook is not saved to disk.
			copy.write();
			copy.close();
			MesFonctionsIO.ouvrirFichier(fichOut);
		} 
		catch (WriteException excd)   { System.out.println("erreur d'ecriture");  }
	    catch (IOException exc)       { System.out.println("pb de fichier");       } 
	    catch (BiffException exc)     { System.out.println("pb de fichier bifallo");}
	}

	
}
