/*
 * Builds the staff-side panel for importing pupils' marks from an Excel workbook: a left-hand
 * selection area lists the active sequences and the staff members, shows a history of mark-entry
 * operations and offers the .XLS import button. An import checks the chosen file's extension,
 * every mark on sheets 1 onward, the sequence and staff number on sheet 0, and one sheet per
 * assigned class/subject pair. A background thread then opens the editing view once per pair and
 * polls the static flag BOUCLE_NVO between sheets. The static flag OPERATION_NVO stops the
 * sequence before the next sheet is opened. ouvrirEditionNotes_nvo and fermerEditionNotes swap the
 * same shared sub-panels in and out of the content panel.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Personnel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MaTableModelNote;
import norridor.c4_gui.userCommon.PubPanel;
import norridor.c4_gui.user_01admin.AttributionClasseEnseignantPanel;
import norridor.c4_gui.user_01admin.AttributionClasseMatierePanel;

@SuppressWarnings("serial")
public class z_NO_USED_NotesElevesParClassePanel_nvo extends Panel {

	/**
	 * Each panel builds its own service instances; every database or file lookup below goes
	 * through these four.
	 */
	ServiceEleve serviceEleve = new ServiceEleveImpl();
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	ServiceOperation serviceOperation = new ServiceOperationImpl();
	
	/**
	 * The first two buttons appear in the selection view (basSaisie1); the last two belong to the
	 * editing view (basSaisie2).
	 */
	private MonBouton attrMatiereBtn,
	                attrEnseignantBtn,
	                enregistrerContinuerBtn,
	                annulerOperationBtn;

	                private JLabel labClaMat;
	public  MaJTable              table;
	public  MaTableModelNote      tableModel;
	              private MainMenuPanel         parent;

	private JScrollPane jscSaisie;
	private Panel       basSaisie1,
	           basSaisie2, 				
	           panelClaMatEns;
	private JLabel labStatistik;
	
	// ---------------------------------
	Panel contenu;
	List<Personnel> listePer;
	List listeSeqActives;
	JList jlPer, jlSeq;
	
	Panel panelChoixMat;
	Panel panel_saisie;
	
	/**
	 * Selection state shared by the list listener, the import chain, the worker thread and
	 * chargerLabelStatistik; sequence holds the sequence number as text, such as "3".
	 */
	String  	 sequence;
	String  	 matricule;
	String        codeMatiere;
	String       codeClasse;

	int periodeInt;

	// --------------------------------------------
	public z_NO_USED_NotesElevesParClassePanel_nvo (MainMenuPanel parentFrame) {

		// Loads the establishment parameters first, because retPanel, called further down in this
		// constructor, reads EtsParam.sequencesActives.
		EtsParam.chargerInfos();

		/////////////////////////////////////////
		setLayout (new BorderLayout());
		parent = parentFrame;

		Panel haut = new Panel();
		haut.setLayout (new FlowLayout (FlowLayout.LEFT));
		JLabel lbl, lbl_nvo;
		haut.add (lbl = new JLabel (Messages.centreNotes));
		haut.add (lbl_nvo = new JLabel (" NOUVEAU !!!"));
		

		lbl.setFont (new Font ("",Font.BOLD,22));
		lbl_nvo.setFont (new Font ("",Font.BOLD,22));
		lbl.setForeground (ConfigSCOLUX.couleur_entete_table1);
		lbl_nvo.setForeground (ConfigSCOLUX.couleurTitreR);
		// "First" and "Last" are the string values of BorderLayout.PAGE_START and PAGE_END, so
		// this puts the title at the top.
		add ("First", haut);

		// le contenu
		contenu = new Panel();
		contenu.setLayout (new BorderLayout());

		basSaisie1 = new Panel();
		basSaisie2 = new Panel();
		panelClaMatEns = new Panel();
		basSaisie1.setLayout (new FlowLayout());
		basSaisie2.setLayout (new FlowLayout());
		panelClaMatEns.setLayout (new BoxLayout(panelClaMatEns, BoxLayout.Y_AXIS));
		// attrs
		attrEnseignantBtn = new MonBouton ("Attribuer un enseignant");
		attrMatiereBtn = new MonBouton ("Attribuer une matière");
		enregistrerContinuerBtn = new MonBouton ("Enregistrer et continuer >>", new ImageIcon (ConfigImages.img_enregistrer));
		annulerOperationBtn = new MonBouton ("Annuler l'opération", new ImageIcon (ConfigImages.img_supprimer_petit));
		
		labClaMat = new JLabel();
		labClaMat.setForeground(Color.white);

		labStatistik= new JLabel();
		labStatistik.setForeground(Color.white);
				
		// listeners
		attrEnseignantBtn.setEnabled (parent.attribClasseEns1.isEnabled());
		attrMatiereBtn.setEnabled (parent.attribClasseMatiere1.isEnabled());

		attrEnseignantBtn.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
				// Replaces the parent's content with the attribution screen; this panel is not
				// kept.
				parent.setContenu (null, new AttributionClasseEnseignantPanel (parent), new PubPanel());
			}
		});
		
		attrMatiereBtn.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
				parent.setContenu (null, new AttributionClasseMatierePanel (parent), new PubPanel());
			}
		});
		
		basSaisie1.add (attrMatiereBtn);
		basSaisie1.add (attrEnseignantBtn);
		panelClaMatEns.add (labClaMat);
		basSaisie2.add (enregistrerContinuerBtn);
		basSaisie2.add (annulerOperationBtn);


		// Initial layout is the selection view: choices on the West side, attribution buttons at
		// the bottom; ouvrirEditionNotes_nvo removes these and fermerEditionNotes puts them back.
		contenu.add ("Last", basSaisie1);
		contenu.add ("West", retPanel());

		add ("Center", contenu);
	}

    			/**
    			 * Field initialisers run before the constructor body, so this button and lab_nom
    			 * already exist when the constructor calls retPanel.
    			 */
    			MonBouton bt_import_xls = new MonBouton ("Importer un fichier .XLS", new ImageIcon (ConfigImages.img_excel));
				JLabel lab_nom = new JLabel();
	MaJTable tableOperation;
	public MonBouton actualHistBtn;
	
	
	/**
	 * Reference to this panel, set at the start of retPanel.
	 */
	z_NO_USED_NotesElevesParClassePanel_nvo panelThis;
	
	// --------------------------------------
	private Panel retPanel(){

		panelThis = this;

		panelChoixMat = new Panel();
		panelChoixMat.setLayout (new  BoxLayout (panelChoixMat, BoxLayout.X_AXIS));
		panelChoixMat.setBackground (null);				
		
		// bouton actualHistBtn
		actualHistBtn = new MonBouton ("Actualiser l'historique");
		actualHistBtn.setForeground (Color.red);
		//.....................
		JLabel lb00e = new JLabel ("--- E N S E I G N A N T S ---");
		lb00e.setForeground (Color.white);
		lb00e.setFont (new Font ("", Font.BOLD, 13));
		JLabel lb00eee = new JLabel ("<html>Séquence(s)<br>---active(s)---");
		lb00eee.setFont (new Font ("", Font.BOLD, 14));

		JLabel lb00eeee = new JLabel ("<html><h3><i>Veuillez sélectionner<br>la séquence et <br>l'enseignant...");
		lb00eeee.setForeground (Color.white);

		// Each list entry is "matricule / nom prenom", and the row order follows listePer; the
		// listeners recover the staff number by splitting on "/".
		listePer = servicePersonnel.listeDesPersonnelsEntities();
		Vector vecPer = new Vector();
		for (Personnel per : listePer) {
			String cc = per.getMatricule()+" / "+per.getNom()+" "+per.getPrenom();
			vecPer.addElement (cc);
		}
		
		// seq
		listeSeqActives = new ArrayList();
		Vector vecSeq = new Vector();
		// complété par des zéros pour garantir au moins 6 indicateurs
		String seqActives = EtsParam.sequencesActives+"000000";
		
		// Only the first six flags are read, and the padding avoids an index error on a short
		// string. For example, "101" becomes "101000000", which gives SEQ1 and SEQ3, and
		// listeSeqActives holds "1" and "3" in the same order as jlSeq rows, so a jlSeq index maps
		// straight to a sequence number.
		for (int i=0; i<6; i++) 
			if (seqActives.charAt(i) == '1')  {
				String ss = ""+(i+1);
				listeSeqActives.add (ss);
				vecSeq.addElement (MesDiversesFonctions.retStringWTire ("SEQ"+ss, "--"));
			}

		jlPer = new JList (vecPer);
		jlSeq = new JList (vecSeq); 
		JScrollPane   jsc1 = new JScrollPane (jlPer);
		JScrollPane  jsc3 = new JScrollPane (jlSeq);
		jlPer.setBackground (Color.black);
		jlPer.setForeground (Color.white);
		jlPer.setFont (new Font ("", Font.BOLD, 15));
		jlSeq.setFont (new Font ("", Font.BOLD, 21));
		jsc3.setPreferredSize (new Dimension (150, 200));
		jsc1.setPreferredSize (new Dimension (300, 320));

		// Three-column form: label column, 1dlu gap, component column; append with two arguments
		// fills one row.
		DefaultFormBuilder builder1 = new DefaultFormBuilder (
		      new FormLayout ("left:max(10dlu;p), 1dlu, 55dlu:", "")
		);
				builder1.append ("", lb00eee);
		builder1.append (lb00eeee,  jsc3);

		builder1.append (new JLabel (new ImageIcon (ConfigImages.chmImgEditionNotes)), new JLabel (""));


		DefaultFormBuilder builder2 = new DefaultFormBuilder (
		      new FormLayout ("left:max(1dlu;p), 1dlu, 200dlu:", "")
		);
		Panel ppp00e = new Panel();
		ppp00e.add (lb00e);
		builder2.append ("", ppp00e);
		builder2.append ("", jsc1);
		// historique
		tableOperation = new MaJTable (0, false);
		tableOperation.getTableHeader().setBackground (ConfigSCOLUX.couleur_entete_table1);
		tableOperation.getTableHeader().setFont (ConfigSCOLUX.font_entete_table1);
		JScrollPane jspOp = new JScrollPane (tableOperation);
		actualiseHistorique();
		jspOp.setPreferredSize (new Dimension (250, 250));		
		// historique des saisies des notes
		DefaultFormBuilder builder4 = new DefaultFormBuilder (
		      new FormLayout ("left:max(10dlu;p), 1dlu, 200dlu:", "")
		);
				JLabel labb;
		builder4.append ("", labb = new JLabel    ("<html><u><b>HISTORIQUE DES SAISIES DE NOTES"));
		builder4.append ("", jspOp);
		Panel poo12 = new Panel();
		poo12.add (actualHistBtn);
		builder4.append ("", poo12);
		labb.setForeground (Color.white);
		
		
					
		// importer une saisie de notes par l'administrateur ...................
		Panel poo1 = new Panel();
		 poo1.add (bt_import_xls);

		builder2.append ("", new JLabel (""));
		builder2.append ("", poo1);
		builder2.append ("", new JSeparator());
		builder2.append ("", new JLabel (""));
		builder2.append ("", new JLabel (""));		

		
		// lab_nom
		lab_nom.setFont (new Font ("", Font.BOLD, 20));
		lab_nom.setForeground (Color.white);
		builder2.append ("", lab_nom);
		builder2.append ("", new JLabel (""));
		builder2.append ("", new JLabel (""));		

		builder1.setBackground (null);
		builder2.setBackground (null);
		builder4.setBackground (null);
		
		builder2.setBorder (MesBordures.raisedbevel);
		
		Panel pann = new Panel();
			Panel pann0 = new Panel();
		pann0.setLayout (new  BoxLayout (pann0, BoxLayout.X_AXIS));
		pann.setLayout (new  BoxLayout (pann, BoxLayout.Y_AXIS));
			pann0.add (builder2.getPanel());
		pann.add (pann0);		
		pann.add (new JLabel ("   "));
		
		panelChoixMat.add (builder1.getPanel());
		panelChoixMat.add (new JLabel ("    "));
		panelChoixMat.add (pann);
		panelChoixMat.add (new JLabel ("    "));
		panelChoixMat.add (builder4.getPanel());
				
		// Selecting a staff member fills matricule; for an entry "A12 / X Y" the first token
		// trimmed gives "A12", and lab_nom then shows that person's details.
		jlPer.addListSelectionListener (new ListSelectionListener() {
			public void valueChanged (ListSelectionEvent ee) {
				int y = jlPer.getSelectedIndex();
				if (y >= 0) {
					String ttt = (String)jlPer.getSelectedValue();
					StringTokenizer stk = new StringTokenizer (ttt, "/");
					matricule = stk.nextToken().trim();
					lab_nom.setText (servicePersonnel.findPersonnelWithDetails (matricule));
				}
			}
		});
		
		actualHistBtn.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
				actualiseHistorique();	
			}				
		});
		
		enregistrerContinuerBtn.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
			}
		});
		

		// The import is enabled only for the administrator and pedagogy-manager roles; the role is
		// read once, when the panel is built.
		bt_import_xls.setEnabled (UserInfo.getRole().equals (RoleType.administrateur) ||
				                      UserInfo.getRole().equals (RoleType.respPedagogie));

		// bouton xls ..........................
		bt_import_xls.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent ae) {
					entrer_notes_par_administrateur_xls_nvo ();
			}	
		});
			
		
		
		return panelChoixMat;
	}
	

// -----------------------------------------------------------------
private void ouvrirEditionNotes_nvo (String chm_excel, int num_sheet, String seq, String codeCla, String codeMat, String perSt) {
    	
		// Shows sequence, class and subject in the West panel while the sheet is being edited.
		labClaMat.setText ("<html><h1><u>Notes N° "+seq+"</u><br>"+codeCla+"<br>"+codeMat+"<br><br></h1>");
		
		// Removes the selection view so the editing view can take the same West and Last slots.
		contenu.remove (panelChoixMat);
		contenu.remove (basSaisie1);
		
		parent.setVisibleAllEwe (false);
		
		// la table
		List<Integer> list_col_note = new ArrayList();
		list_col_note.add (3);
		
		// Rows come from the given sheet of the chosen workbook, for this sequence and subject.
		tableModel = new MaTableModelNote (serviceEleve.listeDesNotesPourSaisie (chm_excel, num_sheet, seq,"rienExpres",codeMat,5), list_col_note);
		table = new MaJTable (tableModel, 3, 4, new Font ("", Font.BOLD, 16));
		tableModel.setMaJTable (table);
		jscSaisie = new JScrollPane (table);
		table.centerLesColonnes();
		table.alignerLesColonnes (new int[]{2}, JLabel.LEFT);
		table.getTableHeader().setBackground (ConfigSCOLUX.couleur_entete_table1);
		table.getTableHeader().setFont (ConfigSCOLUX.font_entete_table1);
		
		jscSaisie.setPreferredSize (new Dimension (400, 270));
		
		panel_saisie = new Panel();
		
		DefaultFormBuilder builder = new DefaultFormBuilder (
		   			new FormLayout
		   			("right:max(1dlu;p), 1dlu, 400dlu:","")
		);
		// table
		Panel po = new Panel();
		JLabel ll1 = new JLabel ("<html><h3><i>"+perSt);
		ll1.setForeground (Color.white);
		po.add (ll1);
		builder.append ("", po);
		builder.append ("", jscSaisie);
		builder.append ("", labStatistik);
		builder.append ("", new JLabel (" "));

		builder.setBackground (null);
		
		
		panel_saisie.add (builder.getPanel());

		
		// Editing view: save/cancel buttons at the bottom, class/subject label on the West, mark
		// table in the centre.
		contenu.add ("Last", basSaisie2);
		contenu.add ("West", panelClaMatEns);
		contenu.add ("Center", panel_saisie);
		
		builder.setBorder (MesBordures.raisedbevel);

		// The setResizable toggles are followed by setVisible on the main frame; the sequence ends
		// with the frame resizable.
		MainFrame.fenetre.getHeaderPanel().visible_certains_element (false);
		MainFrame.fenetre.setResizable (false);
		MainFrame.fenetre.setResizable (true);
		MainFrame.fenetre.setVisible (true);
		MainFrame.fenetre.setResizable (false);
		MainFrame.fenetre.setResizable (true);
	}
	

	// =====================================
	static int codeKeyPressed = -1;
	/**
	 * Reverses ouvrirEditionNotes_nvo: removes the editing view, restores the selection view and
	 * the parent's and header's hidden elements. It assumes the editing view was opened before,
	 * since panel_saisie is created only there.
	 */
	public void fermerEditionNotes( ) {
		labClaMat.setText ("");
		contenu.remove (panel_saisie);
		contenu.remove (basSaisie2);
		contenu.remove (panelClaMatEns);
		parent.setVisibleAllEwe (true);
		contenu.add ("West", panelChoixMat);		
		contenu.add ("Last", basSaisie1);
		MainFrame.fenetre.getHeaderPanel().visible_certains_element (true);
		MainFrame.fenetre.setResizable (false);
		MainFrame.fenetre.setResizable (true);
		MainFrame.fenetre.setResizable (false);
		MainFrame.fenetre.setResizable (true);
	}

	
	// ---------------------------------------
	private void actualiseHistorique() {
		// Rebuilds the model from the stored operations, then resets column widths, because a new
		// model brings new columns; column 0 is held between 110 and 111 pixels wide.
		tableOperation.setModel (new MaTableModel (serviceOperation.listeDesOperationsDeSaisieDeNotes()));
		tableOperation.centerLesColonnes();
		tableOperation.getColumnModel().getColumn (0).setMinWidth (110);
		tableOperation.getColumnModel().getColumn (0).setMaxWidth (111);
		tableOperation.getColumnModel().getColumn (1).setMinWidth (150);
		tableOperation.getColumnModel().getColumn (2).setMinWidth (90);
		}
	
	
	private List<Object[]> retourneListeNotes() {

		// With JTable's editing rules, starting an edit on row 0, column 2 first stops any editor
		// in progress, so a mark still being typed reaches the model before the loop reads it.
		table.editCellAt (0, 2);
		
		int sz = tableModel.getRowCount();
		List<Object[]> liste = new ArrayList();
		for (int i=0; i<sz; i++) {
			String mle = (String)tableModel.getValueAt (i, 1);
			String note = (String)tableModel.getValueAt (i, 3);
			// A blank mark cell becomes "" so the statistics receive no null entries; the list
			// pairs column 1 (matricule) with column 3 (mark).
			if (note == null) note = ""; 
			liste.add (new Object[]{mle, note});
		}		
		
		return liste;
	}
	
// -----------------------------------------
	public void chargerLabelStatistik () {
		List<Object[]> listeNotes = retourneListeNotes();
		// Array slots 0 to 3 hold the pass rate, the overall mean, the mean of the top pupil and
		// the mean of the bottom pupil, in that order, as the label text below reads them.
		Object[] tabStat = MesDiversesFonctions.calculStats (listeNotes, 1, false);
		String tR = MesDiversesFonctions.noteSur4(""+tabStat[0]);;
		String mG = MesDiversesFonctions.noteSur4(""+tabStat[1]);;
		String mP = MesDiversesFonctions.noteSur4(""+tabStat[2]);;
		String mD = MesDiversesFonctions.noteSur4(""+tabStat[3]);;
		labStatistik.setText (
			"<html><b>SAISIE NOTES "+jlSeq.getSelectedValue()+"-"+codeClasse+"-"+codeMatiere+"-"+"- <u>|__Taux réus. : "+tR+"%__|__"+
		     "Moy. gén. : "+mG+"__|<br>"+
 		     "Moyenne du premier : "+mP+"__|__"+
				 "Moyenne du dernier : "+mD+
				 "__</u>"
		);
	}
	
// ------------------------------------------------
	private void entrer_notes_par_administrateur_xls_nvo () {

		// obtient les éléments
		int ySeq = jlSeq.getSelectedIndex();
		int y = jlPer.getSelectedIndex();
		// The sequence check comes first, so with nothing selected only the sequence error is
		// shown.
		if (ySeq < 0) {
			AlerteDialogue.erreur ("Vous n'avez sélectionné aucune séquence !");
			return;
		} 
		if (y < 0) {
			AlerteDialogue.erreur ("Vous n'avez sélectionné aucun enseignant !");
			return;
		} 
		// Same split as the list listener: the first "/"-separated token, trimmed, is the staff
		// number.
		String ttt = (String)jlPer.getSelectedValue();
		StringTokenizer stk = new StringTokenizer (ttt, "/");
		matricule = stk.nextToken().trim();
		// Index into listeSeqActives, which lines up with jlSeq rows, so for active sequences 1
		// and 3, row 1 gives "3".
		int indSeq = jlSeq.getSelectedIndex();
		sequence = (String)listeSeqActives.get (indSeq);
		lancer_edition_import_xls_nvo (sequence, matricule);				
		
	}
	
	
	private boolean bon_fichier_de_notes_nvo (String chm_dest) {
		// The last four characters must be ".xls" in any case, so "notes.XLS" passes and
		// "notes.xlsx" is refused.
		if (!chm_dest.substring (chm_dest.length()-4, chm_dest.length()).equalsIgnoreCase (".xls")) {
			AlerteDialogue.erreur ("Mauvais format de fichier !");	
			return false;
		}
		
		try{ 
	    // lecture du fichier
	    Workbook workbook = null;
	    // Reading goes through jxl, which opens the BIFF .xls format; a file it cannot parse
	    // raises BiffException and is reported as "Problème de fichier 2".
	    workbook = Workbook.getWorkbook (new File (chm_dest));

	    // vérifie chaque feuille de notes (la feuille 0 est l'en-tête)
	    int nb_sh = workbook.getNumberOfSheets();
	    for (int i=1; i<nb_sh; i++) {
		    Sheet sheet = workbook.getSheet (i);
		    
		    // Marks start at zero-based row 10 (Excel row 11), with the staff or pupil number in
		    // column C (index 2) and the mark in column F (index 5); a sheet too small to have row
		    // 11 leaves both empty and is skipped.
		    int pos = 10;
		    String matri = "";
		    String note = "";
		    try {
				    matri = sheet.getCell (2, pos).getContents().trim();
				    note =  sheet.getCell (5, pos).getContents().trim();
		    }catch (ArrayIndexOutOfBoundsException eexx) {
		    }
		    
		    
				// Reads down the sheet until the first row whose column C is empty.
				while (!matri.equals ("")) {
					
					// Accepts a comma or semicolon as the decimal sign, so "12,5" and "12;5" both
					// become "12.5"; a blank mark is allowed and skips the checks.
					note = note.trim().replace (',','.');
					note = note.trim().replace (';','.');
					
					if (!note.equals ("")) {
					float ntF = -1;
						try {
						 ntF = Float.parseFloat (note);
					} catch (NumberFormatException ex) {
						// The message converts the zero-based row back to Excel numbering, so pos
						// 10 is reported as cell F11 on sheet p1.
						AlerteDialogue.erreur ("La note ( "+note+" ) dans la feuille p"+i+" cellule F"+(pos+1)+" est erronée !");	
						return false;
					}
						// Marks are on a 0 to 20 scale with both ends allowed; 20.5 or -1 stops
						// the whole check.
						if (ntF < 0 || ntF > 20) {
							AlerteDialogue.erreur ("La note ( "+note+" ) dans  la feuille p"+i+" cellule F"+(pos+1)+" n'est pas comprise entre 0 et 20 !");	
							return false;
						}
					}
				  pos++;
				  
				  try {
				  	// Reading past the last row of the sheet throws, which ends the row loop for
				  	// this sheet instead of the whole check.
				  	matri = sheet.getCell (2, pos).getContents().trim();
				    note = sheet.getCell (5, pos).getContents().trim();
				  } catch (ArrayIndexOutOfBoundsException eexx) {
				  	break;
				  }
				}
				System.out.println("_________oioooooooooooo__________"+i);
	    }
		}
		catch (IOException exc) {
			AlerteDialogue.erreur ("Problème de fichier 1!");
			return false;
		}
		catch (BiffException exc) {
			AlerteDialogue.erreur ("Problème de fichier 2!");	
			return false;
		} 
		catch (IndexOutOfBoundsException exc) {
			AlerteDialogue.erreur ("Problème de fichier 3 !   BV LE SIGNALER A L'EQUIPE DE SCOLUX");	
		}

		return true;
	}
	
	private boolean bon_fichier_correspondant_nvo (String chemin_excel, String sequence, String matricule) {
			
			try{ 
		    // lecture du fichier
		    Workbook workbook = null;
		    workbook = Workbook.getWorkbook (new File (chemin_excel));
		
		    // on y recupere la premiere feuille
		    Sheet sheet = workbook.getSheet (0);

		    // Sheet 0 is the header: zero-based cell (1,3), that is B4, holds the sequence, and C4
		    // holds the staff number; both are compared case-insensitively with the current
		    // choice.
		    String secretSEQ = sheet.getCell (1, 3).getContents().trim();
		    String secretMATRI = sheet.getCell (2, 3).getContents().trim();
		    return (secretSEQ.equalsIgnoreCase (sequence)  &&  secretMATRI.equalsIgnoreCase (matricule));
			}
			catch (IOException exc) {
				System.out.println("pb de fichier ds charge note");
			}
			catch (BiffException exc) {
				System.out.println("erreur de bif dans charge note");
			}
			catch (IndexOutOfBoundsException exc) {
				exc.printStackTrace();
			}
			return false;
		}	

	private boolean bon_fichier_correspondant_nvo (String chemin_excel, int num_sheet,String sequence, String codeClasse, String codeMatiere) {
				
		// Expected tag is the plain concatenation; sequence "2", class "6A" and subject "MATH"
		// give "26AMATH".
		String secret = ""+sequence+codeClasse+codeMatiere;

		try{ 
	    // lecture du fichier
	    Workbook workbook = null;
	    workbook = Workbook.getWorkbook (new File (chemin_excel));
	
	    Sheet sheet = workbook.getSheet (num_sheet);
	
	    // The tag sits in cell E4 (zero-based 4,3) of the given sheet.
	    String secret0 = sheet.getCell (4, 3).getContents().trim();
	    return (secret0.equalsIgnoreCase (secret));
		}
		catch (IOException exc) {
			System.out.println("pb de fichier ds charge note125");
		}
		catch (BiffException exc) {
			System.out.println("erreur de bif dans charge note126");
		}
		catch (IndexOutOfBoundsException exc) {
			exc.printStackTrace();
		}
		return false;
	}	
	
	
	/**
	 * Returns the chosen file's path only when every check passes, and null when the dialog is
	 * cancelled or any check fails, after showing the error.
	 */
	private String charge_et_verifie_si_bon_fichier_xls_nvo (String sq, String matricule) {
		
		// chercher un fichier.....................................
	 	FileDialog fileDialog = new FileDialog (MainFrame.fenetre, "Choisir le fichier .xls", FileDialog.LOAD);
	  // The dialog is modal, so getFile is read only after the user closes it; getFile returns
	  // null on cancel.
	  fileDialog.setVisible (true);
	  String chRep = fileDialog.getDirectory();
	  String chFich = fileDialog.getFile();
	  if (chFich != null) {
	  	// Path built as directory plus "/" plus file name.
	  	String chm_dest = chRep+"/"+chFich;
	  	// vérifie si c'est le bon 
	  	if (bon_fichier_de_notes_nvo (chm_dest)) {

		  	String chm_xls = chm_dest;
		  	
		  	// vérifie si cohérent
		  	if (!bon_fichier_correspondant_nvo (chm_xls, sq, matricule)) {
		  		AlerteDialogue.erreur ("Ce fichier n'est pas cohérent !");	
		  		AlerteDialogue.erreur ("Vérifiez la période et l'enseignant !");	
		  		return null;	
		  	}
		  	
		  	
		  	// ......... récup les classes-matières attribuées.................
		  	List<String[]> list_tab_cla_mat = new ServicePersonnelImpl().getMesClassesMatieresAttribuees (matricule);
		  	
	
		  	
		     // Sheets are matched to the assigned class/subject pairs in list order: the first
		     // pair must be on sheet 1, the second on sheet 2, and so on, so a reordered workbook
		     // fails here.
		     int p_sh = 1; // parametre feuille
		  	for (String[] cla_mat : list_tab_cla_mat) {
		  		String cd_cl = cla_mat[0];
		  		String cd_mt = cla_mat[1];

		  		// Stops at the first sheet whose E4 tag does not match its expected pair.
		  		if (!bon_fichier_correspondant_nvo (chm_xls,p_sh,sq, cd_cl, cd_mt)) {
		  			AlerteDialogue.erreur ("La position de la feuille P"+p_sh+" pourrait avoir été modifiée !");	
		  			AlerteDialogue.erreur ("Veuillez corriger SVP !");	
		  			return null;	
		  		}
		  		p_sh++;
		  	}
		  	
		  	
	    	return chm_xls;
	  	}
	  	else {
	  		AlerteDialogue.erreur ("Veuillez corriger votre fichier SVP !");
	  		return null;
	  	}
	  }
	  else return null;
	}

	

// ---------------------------------------------------------------------------------------------- / importer/ modifier par admin ....																														
	private  void
	lancer_edition_import_xls_nvo (String sq, String matri) {
		// Validation uses the matricule field, which entrer_notes_par_administrateur_xls_nvo set
		// just before this call.
		String chemin_excel = charge_et_verifie_si_bon_fichier_xls_nvo (sq, matricule);
		if (chemin_excel != null) {
			chemin_excel_nvo = chemin_excel;
			sequence = sq;
			matricule = matri;
			
			// The confirmation and the per-sheet loop run on a separate thread, so its one-second
			// waits between sheets do not freeze the user interface.
			new Thread() {
				public void run() {
					
					// ......... récup les classes-matières attribuées.................
				  	List<String[]> list_tab_cla_mat = new ServicePersonnelImpl().getMesClassesMatieresAttribuees (matricule);
					// The pair list is fetched again in the same order as during validation, so
					// p_sh lines up with the sheets checked earlier.
					int p_sh = 1; // parametre feuille
					int sz = list_tab_cla_mat.size();
					
					
					// .......... construire le message..........................
					// récup le nom
					String nom_pre = servicePersonnel.findPersonnelWithDetails (matricule);
					String mat_ent = "";
					int ppp = 1;
					// Builds the HTML list for the confirmation, such as "1- { 6A / MATH }<br>"
					// per pair.
					for (String[] cla_mat : list_tab_cla_mat) {
						mat_ent += ""+ppp+"-     { "+cla_mat[0]+" / "+cla_mat[1]+" }<br>";
						ppp++;
					}
					
					// Declining the confirmation ends the thread without opening any sheet.
					if (AlerteDialogue.confirmer
							("<html>Enseignant : <b>"+nom_pre+"</b><br><br>"
							+"Nombre de chargements : <b>"+sz+"</b><br><br>"
							+"<i></b>"+mat_ent+"</i><br>"
							+"<h2><b>Lancer le chargement ?")
					) {
						// Raised before the loop; clearing it from elsewhere stops the import
						// before the next sheet is opened.
						OPERATION_NVO = true;
						for (String[] cla_mat : list_tab_cla_mat) {
							if (!OPERATION_NVO) return;
							codeClasse = cla_mat[0];
							codeMatiere = cla_mat[1];
							AlerteDialogue.alerte ("Chargement "+p_sh+"/"+sz+" : "+codeClasse+" _ "+codeMatiere);
							// Opens the editing view for sheet p_sh with the current pair and the
							// connected user's name as its caption.
							ouvrirEditionNotes_nvo (chemin_excel_nvo, p_sh, sequence, codeClasse, codeMatiere,
									"<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString());
							p_sh++;
							

							// attend que l'édition de la feuille courante soit terminée
							BOUCLE_NVO = true;
							// Polls once per second; the loop moves on to the next pair only after
							// BOUCLE_NVO is set back to false, and an interrupt only shortens one
							// wait.
							while (BOUCLE_NVO) {
								try { sleep (1000); }
								catch (InterruptedException exc) { }
							}
						}
					}	
				}
			}.start();
			
		}
	}
	
	/**
	 * Static flags shared with the worker thread: BOUCLE_NVO holds it on the current sheet,
	 * OPERATION_NVO allows the next one to open. Being static, they are shared by every instance
	 * of this panel.
	 */
	public static boolean BOUCLE_NVO = false;
	public static boolean OPERATION_NVO = false;
	
	/**
	 * Validated workbook path, saved so the worker thread can read it.
	 */
	String chemin_excel_nvo;
}
