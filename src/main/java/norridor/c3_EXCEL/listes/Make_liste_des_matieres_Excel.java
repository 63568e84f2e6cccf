/*
 * Builds an Excel list of subjects grouped by department by copying a template workbook with JXL
 * and filling its first sheet. The constructor loops over the departments from
 * ServiceDepartement_impl and asks ServiceMatiere for each department's subjects. Each department
 * gets a name line, a title row, numbered subject rows and a blank separator row. Subjects fetched
 * with a null department code are then added as a final block, but only when there are any. The
 * department and subject totals go to FonctionsExcel.fabriquerEntetePiedMargesDoc, then the copy
 * is written, closed and passed to MesFonctionsIO.ouvrirFichier.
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
import norridor.c1_entities.Departement;
import norridor.c1_entities.Matiere;
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;
import norridor.c3_services.ServiceMatiere;
import norridor.c3_services.impl.ServiceDepartement_impl;
import norridor.c3_services.impl.ServiceMatiereImpl;

public class Make_liste_des_matieres_Excel {
	
	ServiceMatiere serviceMatiere = new ServiceMatiereImpl();

	public Make_liste_des_matieres_Excel() {
		
		String fichIN = Gestion_EMPLACEMENT_REP_FICH.rep_excel+"/listesMatieres.xls";
		String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/listeDesMatieres.xls";
		
		Workbook workb;
		WritableWorkbook copy;

		try {

			workb = Workbook.getWorkbook(new File(fichIN));

			// Only this writable copy is changed; the template file at fichIN is only read.
			copy = Workbook.createWorkbook(new File(fichOut), workb);
			WritableSheet sh = copy.getSheet(0);
			
			int taille = 9;
			
			MonCellFormatExcel format_mat = FonctionsCellFormatExcel.format_LEFT_Gr(taille);
			MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
			MonCellFormatExcel formatTitreNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);
			MonCellFormatExcel formatNum = FonctionsCellFormatExcel.format_CENTER_Gr_It(taille);

			MonCellFormatExcel formatNom = FonctionsCellFormatExcel.format_CENTER_It(taille);
			MonCellFormatExcel formatCode = FonctionsCellFormatExcel.format_CENTER_No(taille);
			// The department heading format is two points larger than the other formats (11
			// instead of 9), so each block's name stands out.
			MonCellFormatExcel format_dep = FonctionsCellFormatExcel.format_LEFT_Gr(taille+2);
			
			
			// pos is the zero-based sheet row. compt_dep counts department blocks and compt_mat
			// counts subject rows across all blocks; both totals feed the footer.
			int pos = 9;
			int compt_mat=0;
			int compt_dep=0;
			List<Departement> list_dep = new ServiceDepartement_impl().liste_departements_entities();
			for (Departement dep : list_dep) {
				
				// The department name goes in column C (index 2), above its own title row.
				sh.addCell(new Label(2, pos, "Département : "+dep.getNom_dep(), format_dep));
				compt_dep++;
				
				pos ++;
				
				//Pour les TITRES...
				sh.addCell( new Label(1, pos, "N°", formatTitreNum) );
				sh.addCell( new Label(2, pos, "NOM DE LA MATIERE", format_mat) );
				sh.addCell( new Label(3, pos, "CODE DE LA MATIERE", formatTitre) );

				// Row trace: a department whose name is on row 9 has its titles on row 10 and,
				// with two subjects, uses rows 11 and 12; the blank row then puts the next
				// department on row 14.
				pos++;
				
				List<Matiere> listeMatieres = serviceMatiere.listeDesMatieresEntities_du_departement(dep.getCode_dep());
				// ppp restarts at 1 for each department, so the numbers in column B restart per
				// block, while compt_mat keeps the overall total.
				int ppp=1;
				for (Matiere mat : listeMatieres) {
					String nomMat = mat.getNom(); 		String codeMat = mat.getCode(); 
					
					sh.addCell(new Label(1, pos, ppp+"", formatNum));					//Les numeros
					sh.addCell(new Label(2, pos, nomMat, formatNom));					//Nom de la matiere
					sh.addCell(new Label(3, pos, codeMat, formatCode));					//Code de la matiere
					
					compt_mat++;
					pos++;	
					ppp++;
				}
				// This extra increment leaves one empty row between department blocks.
				pos++;
			}
			
			
			//MATIERES SANS DEPARTEMENT
			
			List<Matiere> liste_mat_sans_dep = serviceMatiere.listeDesMatieresEntities_du_departement(null);
			// A null code fetches the subjects not linked to a department. Their block is skipped
			// when the list is empty and is not counted in compt_dep, though its subjects are
			// added to compt_mat.
			if(liste_mat_sans_dep.size()>0) {
				sh.addCell(new Label(2, pos, "Matières sans département ", format_dep));

				pos ++;
				
				
				//Pour les TITRES...
				sh.addCell( new Label(1, pos, "N°", formatTitreNum) );
				sh.addCell( new Label(2, pos, "NOM DE LA MATIERE", format_mat) );
				sh.addCell( new Label(3, pos, "CODE DE LA MATIERE", formatTitre) );

				pos++;
				int ppp=1;
				for (Matiere mat : liste_mat_sans_dep) {
					String nomMat = mat.getNom(); 		String codeMat = mat.getCode(); 
					
					sh.addCell(new Label(1, pos, ppp+"", formatNum));					//Les numeros
					sh.addCell(new Label(2, pos, nomMat, formatNom));					//Nom de la matiere
					sh.addCell(new Label(3, pos, codeMat, formatCode));					//Code de la matiere
					
					compt_mat++;
					pos++;
					ppp++;
				}
				
			}// FIN MATIERES SANS DEPARTEMENT
			
			
			
			
			String libelle = "Liste des matières";
			String infoG = "";
			String infoD1 = "Nbre Départements : " + compt_dep;
			String infoD2 = "Nbre Matières : " + compt_mat;
			// The right-hand footer info starts at column index 3, the last column used by the
			// subject rows.
			int debutColDroite = 3;
			
			FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, libelle, infoG, infoD1, infoD2, debutColDroite);
			
			
			// write() has to run before close() so that the filled cells reach fichOut.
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
