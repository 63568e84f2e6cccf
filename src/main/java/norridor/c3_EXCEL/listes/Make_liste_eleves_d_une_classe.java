/*
 * Builds an Excel list of the pupils in one class by copying a template workbook with JXL and
 * filling its first sheet from ServiceEleve. The constructor writes an eight-column header row,
 * then one numbered row per pupil, counting boys, girls and repeating pupils as it goes. A title
 * naming the class and those counts go to FonctionsExcel.fabriquerEntetePiedMargesDoc. The copy is
 * then written, closed and passed to MesFonctionsIO.ouvrirFichier, and file and format errors are
 * only printed.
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
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;

public class Make_liste_eleves_d_une_classe {
	
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();

	/**
	 * codeClasse selects the pupils, and it also appears in both the output file name and the
	 * title.
	 */
	public Make_liste_eleves_d_une_classe(String codeClasse) {
		
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel+"/listesEleves.xls";
		// Because the class code is part of the name, lists for different classes go to separate
		// files; a second run for the same class replaces the earlier file.
		String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeEleves_" + codeClasse + ".xls";
		
		Workbook workb;
		WritableWorkbook copy;

		try {

			workb = Workbook.getWorkbook(new File(fichIN));

			// All cells go into this writable copy; the template at fichIN is only read.
			copy = Workbook.createWorkbook(new File(fichOut), workb);
			WritableSheet sh = copy.getSheet(0);
			
			int taille = 9;
			
			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);

			MonCellFormatExcel formatSimpleLEFT = FonctionsCellFormatExcel.format_LEFT_No(taille);
			MonCellFormatExcel formatMatricule = FonctionsCellFormatExcel.format_CENTER_It(taille-1);
			MonCellFormatExcel formatDate = FonctionsCellFormatExcel.format_CENTER_No(taille-1);
			MonCellFormatExcel formatItalicCENTER = FonctionsCellFormatExcel.format_CENTER_It(taille);
			
			
			
			// The header uses zero-based row 9 and columns B to I; pupil rows start on the next
			// row.
			int pos = 9;
			//Colonne de Numero...
			sh.addCell( new Label(1, pos, "N°", formatTitreNum) );
			//Colonne Matricule
			sh.addCell( new Label(2, pos, "MLE", formatTitre) );
			//NOM
			sh.addCell( new Label(3, pos, "NOMS ET PRENOMS", formatTitre) );
			//Sexe
			sh.addCell( new Label(4, pos, "Sexe", formatTitre) );
			//Naissance
			sh.addCell( new Label(5, pos, "Date nais.", formatTitre) );
			sh.addCell( new Label(6, pos, "Lieu nais.", formatTitre) );
			sh.addCell( new Label(7, pos, "RED", formatTitre) );
			sh.addCell( new Label(8, pos, "Adresse", formatTitre) );
			
			pos++;
						
				
			List<Eleve> listeEleves = serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse);
			int nbreFil=0, nbreGar=0, nbreRed=0, nbreTotal=0;
			int compt=1;
			for (Eleve elv : listeEleves) {
					
					String mtr = elv.getMatricule();
					String nm = elv.getNom(),		pr = elv.getPrenom();
					String sx = elv.getSexe();	String adr = elv.getAdresse();
					// A null birth date throws NullPointerException on toString(), which is caught
					// and leaves dt empty; the birth place is used as it comes.
					String dt = ""; try {  dt = elv.getDateNais().toString(); } catch (NullPointerException ex) {}	String li = elv.getLieuNais();
					// A repeating pupil gets "RED" in column H and adds one to nbreRed; everyone
					// else gets an empty cell.
					String red="";		if(elv.isRedoub()) {red = "RED"; nbreRed++;}	 
					
					// Any pupil isAMale does not report as male is counted as a girl.
					if(serviceEleve.isAMale(elv))
						nbreGar++;
					else
						nbreFil++;
					
					sh.addCell(new Label(1, pos, compt+"", formatNum));					//Les numeros
				
					sh.addCell(new Label(2, pos, mtr, formatMatricule));				//Colonne Matricule
				
					sh.addCell(new Label(3, pos, nm+"  "+pr, formatSimpleLEFT));		//NOM
				
					sh.addCell(new Label(4, pos, sx, formatItalicCENTER));				//Sexe
					sh.addCell(new Label(5, pos, dt, formatDate));						//Date de naissance
					sh.addCell(new Label(6, pos, li, formatDate));						//Lieu de naissance
					sh.addCell(new Label(7, pos, red, formatItalicCENTER));				//Redoublant 
					sh.addCell(new Label(8, pos, adr, formatItalicCENTER));				//Adresse
				
					
					// nbreTotal takes compt before it is incremented, so after the loop it equals
					// the number of pupils, and it stays 0 for an empty class.
					pos++;	nbreTotal = compt; compt++;
				}
						
			String libelle = "Liste des élèves de "+codeClasse;
			
			String infoG = "";
			String infoD1 = "Garçons : "+nbreGar+",  Filles : "+nbreFil;
			// Example: three pupils with one repeating gives "Rédoublants : 1 sur 3".
			String infoD2 = "Rédoublants : "+nbreRed +" sur "+nbreTotal;
			// The right-hand footer info starts at column index 5, the birth date column.
			int debutColDroite = 5;
			
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
			
			
			// write() must run before close() so the filled sheet reaches fichOut.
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
