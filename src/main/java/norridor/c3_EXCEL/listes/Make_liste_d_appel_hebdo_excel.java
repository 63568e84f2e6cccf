/*
 * Builds the weekly roll-call sheet for one class. It copies the liste_d_appel.xls template to a
 * temp file named after the class code and fills in the page header first, with the class code and
 * name. It then writes one row per student with number, matricule and name, followed by empty
 * formatted cells to be filled in by hand. Three closing rows for absence hours, subject and
 * teacher signature come after the student rows. The workbook is written, closed and opened;
 * errors are only printed, and the final console message prints in every case.
 */
package norridor.c3_EXCEL.listes;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.format.Colour;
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
import norridor.c3_services.ServiceMatiere;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;

public class Make_liste_d_appel_hebdo_excel {
	
	/**
	 * Each instance creates its own service objects, used by the constructor for the class name
	 * and the student list.
	 */
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	ServiceMatiere serviceMatiere = new ServiceMatiereImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();
	
	
	public Make_liste_d_appel_hebdo_excel(String codeClasse)  {
		
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel + "/liste_d_appel.xls";
		// The class code goes into the output name, so each class gets its own file and running
		// the same class again reuses its path.
		String fichOut= Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/liste_d_appel_"+codeClasse+".xls";
		
		try {
			Workbook workb = Workbook.getWorkbook(new File(fichIN));
			WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut),workb);
			WritableSheet sh = copy.getSheet(0);
			
			
			
			// The header title is a space, the class code, an underscore and the class name from
			// ServiceClasse.
			String libelle = " "+codeClasse+"_"+this.serviceClasse.renvoieNomClasse(codeClasse);
			String infoG = ""; 
			String infoD1 = "";
			String infoD2 = ""; 
			// Column 41 is where the right-hand header text starts on this wide sheet.
			int debutColDroite = 41;
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
			
			int taille = 9;
			// The label font for the three closing rows is two points above the base size 9, while
			// matricule cells use 7.
			MonCellFormatExcel formatSign = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille + 2);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille );
			MonCellFormatExcel formatNom = FonctionsCellFormatExcel.format_LEFT_No  (taille  );
			MonCellFormatExcel formatMatricule = FonctionsCellFormatExcel.format_CENTER_No(taille - 2);
			MonCellFormatExcel formatOther = FonctionsCellFormatExcel.format_CENTER_No(taille - 1);
			MonCellFormatExcel formatFont = FonctionsCellFormatExcel.format_font_simple(taille, Colour.GRAY_25);
			
			// Student rows start at zero-based row 10, the eleventh row of the sheet.
			int pos = 10;
			/**les lignes pour les eleves*/
			List<Eleve> listeEleves = this.serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse); 
			int num = 1;
			for (Eleve elv : listeEleves) {
				String mleElv = elv.getMatricule();
				String nm = elv.getNom();
				String pr = elv.getPrenom();
				
				sh.addCell(new Label (1, pos, ""+num, formatNum));
				sh.addCell(new Label (2, pos, mleElv, formatMatricule));
				sh.addCell(new Label (3, pos, nm+"  "+pr, formatNom));
							
				// Columns 4 to 48 form five blocks of nine empty cells. The ninth cell of each
				// block, where i%9 is 8, uses the gray font format; for example, i = 8 gives
				// column 12 and i = 44 gives column 48.
				for (int i = 0; i < 45; i++) {
					if(i%9 == 8) {sh.addCell(new Label (4+i, pos, "", formatFont));}
					else {sh.addCell(new Label (4+i, pos, "", formatOther));}
				}
				// Columns 49 and 50 get the plain format and column 51 the gray one; only student
				// rows get these three cells.
				sh.addCell(new Label (49, pos, "", formatOther));
				sh.addCell(new Label (50, pos, "", formatOther));
				sh.addCell(new Label (51, pos, "", formatFont));
				pos++;
				num++;
			}
			
			/**les lignes de fin : absences, matière, signature*/
			sh.addCell(new Label (1, pos, "", formatNum));
			sh.addCell(new Label (2, pos, "", formatMatricule));
			// The closing rows span only columns 1 to 48 and repeat the same nine-cell block
			// pattern; the label cell uses the larger size-11 format.
			sh.addCell(new Label (3, pos, "Nbre d'Heures d'absence                                          .", formatSign));
			for (int i = 0; i < 45; i++) {
				if(i%9 == 8) {sh.addCell(new Label (4+i, pos, "", formatFont));}
				else {sh.addCell(new Label (4+i, pos, "", formatOther));}
			}
			
			// The subject and signature rows follow directly below the absence row, so the sheet
			// ends three rows after the last student.
			pos ++;
			sh.addCell(new Label (1, pos, "", formatNum));
			sh.addCell(new Label (2, pos, "", formatMatricule));
			sh.addCell(new Label (3, pos, "Mati\u00e8re                                                                                                 .", formatSign));
			for (int i = 0; i < 45; i++) {
				if(i%9 == 8) {sh.addCell(new Label (4+i, pos, "", formatFont));}
				else {sh.addCell(new Label (4+i, pos, "", formatOther));}
			}
			
			pos++;
			sh.addCell(new Label (1, pos, "", formatNum));
			sh.addCell(new Label (2, pos, "", formatMatricule));
			sh.addCell(new Label (3, pos, "Signature de l'enseignant                                                                            .", formatSign));
			for (int i = 0; i < 45; i++) {
				if(i%9 == 8) {sh.addCell(new Label (4+i, pos, "", formatFont));}
				else {sh.addCell(new Label (4+i, pos, "", formatOther));}
			}
					
			// The copy must be written before it is closed, or the output file is not saved.
			copy.write();
			copy.close();
			MesFonctionsIO.ouvrirFichier(fichOut);
		} 
		catch (WriteException excd)   { System.out.println("erreur d'ecriture");  }
	    catch (IOException exc)       { System.out.println("pb de fichier");       } 
	    catch (BiffException exc)     { System.out.println("pb de fichier bifallo");}
		
		// Outside the try block, so this message prints whether or not an error was caught.
		System.out.println("afficheExcelListeDesEnsgParCla_FIN");
	}
	
	
}
