/*
 * Swing/AWT screen where a discipline officer picks a class and an active sequence, enters each
 * pupil's absences, consignes and exclusions, and saves them. The constructor builds a title, a
 * bottom button bar and the selection area from retPanel. saisirBtn runs lancerEditionDiscipline,
 * which checks the selection, the role, the class block and the password. It then calls
 * ouvrirEditionDiscipline, which swaps the selection area for an entry table, and
 * fermerEditionDiscipline swaps it back. The fields codeClasse and sequence, set at that point,
 * are later read by the save buttons and the Excel loader.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonBouton;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.DisciplineEleve;
import norridor.c3_EXCEL.Affiche_Launcher;
import norridor.c3_LYCEE.Lycee;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MaTableModelDiscipline;
import norridor.c4_gui.THREAD.BloqueurEnregistreDiscipline;
import norridor.c4_gui.guiLYCEE.LanceDialogChoixClasseSeq;

public class DisciplineElevesPanel extends Panel {

	/**
	 * servUser and serviceUtilisateur are two separate instances of the same implementation: the
	 * first loads the classes assigned to the user, the second checks the password.
	 */
	ServiceUtilisateur servUser = new ServiceUtilisateurImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceUtilisateur serviceUtilisateur = new ServiceUtilisateurImpl();
	ServiceOperation serviceOperation = new ServiceOperationImpl();

	private MonBouton consulterBtn;
	private MonBouton bt_liste_d_appel; 
	private MonBouton enregistrerBtn;
	private MonBouton enregistrerFermerBtn;
	private MonBouton annulerBtn;
	/**
	 * Both export buttons carry the same label: bt_releve_num_XLS sits in entry mode and only
	 * clicks bt_releve_num_XLS_2, so the export logic lives in a single listener.
	 */
	MonBouton bt_releve_num_XLS = new MonBouton("Editer Rélevé numérique", new ImageIcon(ConfigImages.img_excel)); 
	MonBouton  bt_releve_num_XLS_2 = new MonBouton("Editer Rélevé numérique", new ImageIcon(ConfigImages.img_excel)); 


	private JLabel labStat;
	private JLabel labCla;

	private MaJTable laJTable;
	private MaTableModelDiscipline tableModel;

	private MainMenuPanel parent;

	private JScrollPane jscSaisie;
	private Panel basSaisie1;
	private Panel basSaisie2;

	private Panel panelStat;
	private Panel panelDisc;

	private JLabel labStatistik;
	Panel contenu;

	/**
	 * Loaded once in the constructor for the logged-in username; lancerEditionDiscipline refuses
	 * any non-administrator whose list lacks the selected class, and later changes to assignments
	 * are not seen by an already built panel.
	 */
	List<String> liste_cla_resp = new ArrayList<String>();

	JLabel lab_non = new JLabel ("");
	List listeClasses;
	/**
	 * Holds bare sequence numbers "1" to "6" as strings, index-aligned with the labels shown in
	 * jlChoixSeq, so a list index picks the matching number.
	 */
	List listeSeqActives;

	JList jlChoixClasse;
	JList jlChoixSeq;

	Panel panelChoixMat;

	DefaultFormBuilder builder;

	/**
	 * Set only after a selection passes validation (entry opened or export run) and then read by
	 * the save listeners and the file dialog title, so they reflect the last validated choice, not
	 * the current list selection.
	 */
	String sequence;
	String codeClasse;

	public DisciplineElevesPanel(MainMenuPanel parentFrame) {
		// Runs before retPanel, which is called further down and reads EtsParam.sequencesActives.
		EtsParam.chargerInfos();
		setLayout(new BorderLayout());

		this.parent = parentFrame;
		Panel haut = new Panel();
		haut.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel lbl;
		haut.add(lbl = new JLabel(Messages.centreDiscipline));
		lbl.setFont(new Font("", Font.BOLD, 22));
		lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);

		this.add(BorderLayout.PAGE_START, haut);

		/*
		 * VALEURS EN CENTRE
		 */

		contenu = new Panel();

		contenu.setLayout(new BorderLayout());

		basSaisie1 = new Panel();
		basSaisie2 = new Panel();
		panelStat = new Panel();
		panelDisc = new Panel();

		basSaisie1.setLayout(new FlowLayout());
		basSaisie2.setLayout(new FlowLayout());

		panelStat.setLayout(new BoxLayout(panelStat, BoxLayout.Y_AXIS));
		panelDisc.setLayout(new BoxLayout(panelDisc, BoxLayout.Y_AXIS));

		consulterBtn = new MonBouton("Consulter les états de discipline");
		bt_liste_d_appel = new MonBouton("Editer les liste d'appel hebdo.");
		liste_cla_resp = servUser.get_classes_attribuees_au_resp_disc(UserInfo.getUsername());

		enregistrerBtn = new MonBouton("Enregistrer la saisie", new ImageIcon(ConfigImages.img_enregistrer));
		enregistrerFermerBtn = new MonBouton("Enregistrer et fermer", new ImageIcon(ConfigImages.img_enregistrer));
		annulerBtn = new MonBouton("Fermer la page de saisie", new ImageIcon(ConfigImages.img_supprimer_petit));

		labStat = new JLabel("");
		labCla = new JLabel();

		labStatistik = new JLabel();
		labStatistik.setForeground(Color.white);

		labStat.setForeground(ConfigSCOLUX.couleurTitreRs);
		labCla.setForeground(Color.white);

		// The rights check reuses the enabled state of the parent menu's consultDisc item; a
		// disabled item means an error dialog instead of the consultation dialog.
		consulterBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (DisciplineElevesPanel.this.parent.consultDisc.isEnabled()) {
					new LanceDialogChoixClasseSeq().consultationDisicpline();
				} else {
					AlerteDialogue.erreur(Messages.pasDeDroits);
				}

			}
		});
		
		
		bt_liste_d_appel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (DisciplineElevesPanel.this.parent.liste_d_appel.isEnabled()) {
					new LanceDialogChoixClasseSeq().edition_listes_d_appel();
				} else {
					AlerteDialogue.erreur(Messages.pasDeDroits);
				}

			}
		});
		

		basSaisie1.add(consulterBtn);
		basSaisie1.add(bt_liste_d_appel);
		panelStat.add(labStat);
		panelDisc.add(labCla);

		basSaisie2.add(enregistrerBtn);
		basSaisie2.add(enregistrerFermerBtn);
		basSaisie2.add(annulerBtn);

		// Initial selection mode: ouvrirEditionDiscipline removes exactly basSaisie1 and the panel
		// returned here, and fermerEditionDiscipline puts both back.
		contenu.add(BorderLayout.PAGE_END, basSaisie1);
		contenu.add(BorderLayout.WEST, retPanel());

		this.add("Center", contenu);

	}

	/**
	 * Although written below the constructor, this field initializer runs before the constructor
	 * body, so saisirBtn already exists when retPanel adds it.
	 */
	MonBouton saisirBtn = new MonBouton(new ImageIcon(ConfigImages.chmImgBtSaisir1), new ImageIcon(ConfigImages.chmImgBtSaisir2));

	MaJTable tableOperation;
	public MonBouton actualHistBtn;

	/**
	 * Keeps a reference to the panel for the anonymous listeners, where "this" would be the
	 * listener; the save threads receive it.
	 */
	DisciplineElevesPanel panelThis;

	private Panel retPanel()

	{
		panelThis = this;
		panelChoixMat = new Panel(); 
		panelChoixMat.setLayout(new BoxLayout(panelChoixMat, BoxLayout.X_AXIS));

		panelChoixMat.setBackground(null);
		actualHistBtn = new MonBouton("Actualiser l'historique");
		actualHistBtn.setForeground(Color.red);

		JLabel lb00e = new JLabel("Classes");
		lb00e.setForeground(Color.white);
		lb00e.setFont(new Font("", Font.BOLD, 13));


		JLabel lb00eee = new JLabel("<html>Séquence(s)<br>---active(s)---" );
		lb00eee.setFont(new Font("", Font.BOLD, 14));

		listeClasses = serviceClasse.listeDesCodesClasses();

		// Copies the class codes into a Vector for the JList constructor; the cast requires every
		// element of listeClasses to be a String.
		Vector vecCl1 = new Vector();
		int tt = listeClasses.size();
		for (int i=0 ; i<tt ;i++) {
			String cc = (String)listeClasses.get(i);
			vecCl1.addElement(cc);
		}

		// LISTE DES SEQUENCES ACTIVES
		listeSeqActives = new ArrayList();
		Vector vecSeq = new Vector();

		// Padding with six zeros guarantees charAt(0..5) exists even for a short value; e.g. "101"
		// becomes "101000000", so i=0 adds "1" and i=2 adds "3", giving two active sequences, and
		// characters past the sixth are ignored.
		String seqActives = EtsParam.sequencesActives + "000000";
		for (int i=0;i<6;i++) {
			if (seqActives.charAt(i)=='1') {
				String ss = ("" + (i + 1));
				listeSeqActives.add(ss );
				vecSeq.addElement(MesDiversesFonctions.retStringWTire("SEQ" + ss, "--"));
			}
		}

		jlChoixClasse = new JList(vecCl1);
		jlChoixSeq = new JList(vecSeq);

		JScrollPane jsc1 = new JScrollPane(jlChoixClasse);
		JScrollPane jsc3 = new JScrollPane(jlChoixSeq);

		jlChoixClasse.setBackground(Color.black);
		jlChoixClasse.setForeground(Color.white);
		jlChoixClasse.setFont(new Font("", Font.BOLD, 15));

		jlChoixSeq.setFont(new Font("", Font.BOLD, 21));

		jsc3.setPreferredSize(new Dimension(150, 200));
		jsc1.setPreferredSize(new Dimension(150, 250));

		DefaultFormBuilder builder1 = new DefaultFormBuilder(
				new FormLayout(
						"left:max(10dlu;p), 12dlu, 55dlu:",
						""
				)
		);

		builder1.append("", lb00eee);
		builder1.append(new JLabel(new ImageIcon(ConfigImages.chmImg_nv_discipline)), jsc3);
		builder1.append(new JLabel(new ImageIcon(ConfigImages.chmImgEditionDiscipline)), new JLabel(""));


		DefaultFormBuilder builder2 = new DefaultFormBuilder(
				new FormLayout(
						"left:max(10dlu;p), 12dlu, 85dlu:",
						""
				)
		);

		builder2.append("", lb00e);
		builder2.append("", jsc1);

		Panel ppo = new Panel();
		ppo.add(saisirBtn);

		builder2.append("", ppo);


		/*
		 * TABLE OPERATION
		 */

		tableOperation = new MaJTable(0, false);
		tableOperation.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
		tableOperation.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);

		JScrollPane jspOp = new JScrollPane(tableOperation);
		// Requires tableOperation to exist; actualiseHistorique sets widths on columns 0 to 2, so
		// the operations model must have at least three columns.
		actualiseHistorique();
		jspOp.setPreferredSize(new Dimension(250, 250));
		DefaultFormBuilder builder4 = new DefaultFormBuilder(
				new FormLayout(
						"left:max(10dlu;p), 1dlu, 200dlu:",
						""
				)
		);

		JLabel labb;
		builder4.append("", labb= new JLabel("<html><u><b>HISTORIQUE DES SAISIES DE DISCIPLINE"));

		builder4.append("", jspOp);
		builder4.append("", actualHistBtn);
		builder4.append("", new JLabel(" "));
		Panel ppoiu2 = new Panel(); 
		ppoiu2.add(bt_releve_num_XLS_2);
		
		bt_releve_num_XLS_2.setForeground(ConfigSCOLUX.couleurTitreRs);
		

		builder4.append("", ppoiu2);
		labb.setForeground(Color.white);
		builder4.append("", new JLabel(""));
		builder4.append("", lab_non);
		builder4.append("", new JLabel(""));
		lab_non.setForeground(new Color(100, 0 , 0));
		lab_non.setFont(new Font("", Font.BOLD, 17));

		builder1.setBackground(null);

		builder2.setBackground(null);
		builder4.setBackground(null);
		panelChoixMat.add(builder1.getPanel());
		panelChoixMat.add(builder2.getPanel());

		panelChoixMat.add(builder4.getPanel());

		/*
		 * ACTIONLISTNER
		 */


		bt_releve_num_XLS_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Validation order: a missing sequence only blocks when more than one sequence is
				// active. With none active, the first test passes because size is 0, and the empty
				// check below stops it after the class check.
				int ySeq = jlChoixSeq.getSelectedIndex();
				int yCla = jlChoixClasse.getSelectedIndex();

				if (ySeq < 0 && listeSeqActives.size() > 1) {
					AlerteDialogue.erreur("Veuillez d'abord sélectionner une séquence !");
					return;
				}

				if (yCla < 0 ) {
					AlerteDialogue.erreur("Aucune classe n'est sélectionnée !");
					return;
				}

				if (listeSeqActives.isEmpty()) {
					AlerteDialogue.erreur("Aucune séquence n'est active !<br>Veuillez contacter l'Administrateur...");
					return;
				}

				codeClasse = (String)(jlChoixClasse.getSelectedValue());

				int indSeq = jlChoixSeq.getSelectedIndex();
				// With exactly one active sequence and no selection, the index defaults to 0; e.g.
				// listeSeqActives = ["2"] gives sequence "2".
				if (indSeq < 0 && listeSeqActives.size() == 1) { indSeq = 0; }

				sequence = (String) listeSeqActives.get(indSeq);
				
				// parseInt cannot fail here because every entry of listeSeqActives is a single
				// digit built in retPanel.
				new Affiche_Launcher().affiche_releve_numerique_SEQ_discipline_Excel(Integer.parseInt(sequence), codeClasse);

			}
		});


		bt_releve_num_XLS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// doClick runs the other button's listener, so the export reads the JList
				// selections again rather than the sequence and class opened for entry.
				bt_releve_num_XLS_2 .doClick(); 
			}
		});

		saisirBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				lancerEditionDiscipline();
			}
		});

		actualHistBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				actualiseHistorique();
			}
		});

		jlChoixClasse.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent ee) {
			}

		});

		enregistrerBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				// The block is re-checked on every save because it may have been set after entry
				// was opened.
				if (serviceClasse.is_bloque_saisie_discipline(codeClasse)) {
					message_saisie_disciplines_bloquee();
					return;
				}
				// false means save and stay; retourneListeDiscipline runs on the event thread
				// before start, so the thread receives a list built from the table as it is now.
				new BloqueurEnregistreDiscipline(false, codeClasse, 
						sequence, retourneListeDiscipline(), panelThis)  .start();

			}
		});

		enregistrerFermerBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				if (serviceClasse.is_bloque_saisie_discipline(codeClasse)) {
					message_saisie_disciplines_bloquee();
					return;
				}

				// true is the save-and-close variant; otherwise it is identical to the plain save
				// listener.
				new BloqueurEnregistreDiscipline(true, codeClasse, sequence, retourneListeDiscipline(),
						panelThis)  .start();
			}
		});



		annulerBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				// Closing drops unsaved edits, since ouvrirEditionDiscipline builds a new table
				// and model each time.
				if (AlerteDialogue.confirmer("Voulez-vous vraiment annuler cette saisie ?")) {
					fermerEditionDiscipline();
				}
			}
		});

		return panelChoixMat;

	}

	/**
	 * Expects codeClasse to be set already, because chargerLabelStatistik reads it along with the
	 * current sequence selection.
	 */
	private void ouvrirEditionDiscipline(String seq,String codeCla) {

		this.chargerLabelStatistik();
		labCla.setText("<html><h2><u>Séquence N° " + seq + "</u><br>" + codeCla + "<br><br></h2>" + "<b><u>Utilisateur" + "</u> : " + (UserInfo.getUsername()));
		contenu.remove(panelChoixMat);
		contenu.remove(basSaisie1);

		parent.setVisibleAllEwe(false);

		// The loaded rows are also kept in liste_disc, which the Excel loader passes to
		// Lycee.charger_disciplines as the base list.
		tableModel = new MaTableModelDiscipline(liste_disc = serviceEleve.listeDesDisciplines(seq,codeCla));

		laJTable = new MaJTable(tableModel, 3, 5, 8, new Font("", Font.BOLD, 14));
		laJTable.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
		laJTable.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
		tableModel.setMaJTable(laJTable);
		jscSaisie = new JScrollPane(laJTable);
		// Must follow the table creation; resize_size sizes columns 0 to 9, so
		// MaTableModelDiscipline must expose ten columns.
		this.resize_size();

		jscSaisie.setPreferredSize(new Dimension(400, 270));

		builder = new DefaultFormBuilder(
				new FormLayout(
						"right:max(10dlu;p), 1dlu, 400dlu:",
						""
				)
		);

		builder.append("<html><b>AB : Absences brutes (en hr)<br>AJ : Absences justifiées(en hr)<br>AN : Absence non justifiées(en hr)<br>AV : Avertissements<br>"
				+ "BL : Blâmes<br>CO : Consignes (en hr)<br>EX : Exclusions (en jr)<br><br></b><i><u>NB</u> : Les avertissements et les blâmes seront<br>déterminés automatiquement.", jscSaisie);
		builder.append("", labStatistik);

		Panel ppoiu = new Panel(); 

		MonBouton bt_charger_XLS = new MonBouton("Charger à partir d'un fichier Excel", new ImageIcon(ConfigImages.img_excel));
		ppoiu.add(bt_charger_XLS);
		builder.append("", ppoiu);
		Panel ppoiu2 = new Panel(); 
		ppoiu2.add(bt_releve_num_XLS);
		bt_releve_num_XLS.setForeground(ConfigSCOLUX.couleurTitreRs);
		builder.append("", ppoiu2);


		builder.setBackground(null);

		contenu.add(BorderLayout.PAGE_END, basSaisie2);
		contenu.add(BorderLayout.WEST, panelDisc);
		contenu.add(BorderLayout.CENTER, builder.getPanel());
		contenu.add(BorderLayout.EAST, panelStat);

		MainFrame.fenetre.getHeaderPanel().visible_certains_element(false);

		MainFrame.fenetre.setResizable(false);
		MainFrame.fenetre.setResizable(true);


		MainFrame.fenetre.setVisible(true);
		MainFrame.fenetre.setResizable(false);
		MainFrame.fenetre.setResizable(true);

		laJTable.addKeyListener(new KeyListener()

		{
			// Java reports VK_UNDEFINED (0) as the key code of KEY_TYPED events, so this only
			// prints 0; shortcuts are handled in keyPressed.
			public void keyTyped(KeyEvent ke) {
				int cd = ke.getKeyCode();

				System.out.println("typeKey " + cd);

			}

			// Two-step shortcut via the static codeKeyPressed: pressing Ctrl stores 17, then S
			// (83) with 17 stored clicks save and resets to -1. Any other key overwrites the
			// stored code, and Esc (27) clicks annulerBtn, which asks for confirmation.
			public void keyPressed(KeyEvent ke) {
				int cd = ke.getKeyCode();
				if (codeKeyPressed == 17 && cd == 83) {		// CTRL + S
					enregistrerBtn.doClick();
					codeKeyPressed = -1;

				} else {
					codeKeyPressed = cd;
				}

				if (codeKeyPressed == 27) {				// ESC
					annulerBtn.doClick();

				}

			}

			public void keyReleased(KeyEvent ke) {

			}
		}
				);

		bt_charger_XLS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				AlerteDialogue.alerte("Après chargement, cliquer en bas pour enregistrer !");
				// FileDialog is modal, so getFile and getDirectory are read after the user closes
				// it; both are null on cancel.
				FileDialog fg = new FileDialog(MainFrame.fenetre,"Classe : " + codeClasse + "    /   Période : " + sequence);
				fg.setVisible(true);
				String st1 = fg.getFile();
				String st2 = fg.getDirectory();

				if (st1 == null || st2 == null)
					return;

				String chemin_fich = st2 + st1;

				List<Object[]> listo = Lycee.charger_disciplines(liste_disc,
						chemin_fich);
				// A null result leaves the current table and model untouched.
				if (listo == null) return;




				// The field is reassigned too, so retourneListeDiscipline reads the loaded rows.
				// The calculation pass and column formatting are applied again to the new model.
				laJTable.setModel(tableModel = new MaTableModelDiscipline(listo));
				actualiser_calcul();
				resize_size();

			}
		});

	}

	/**
	 * Rows from the last opened class and sequence, reused as input by the Excel loader.
	 */
	List<Object[]> liste_disc = new ArrayList<Object[]>();

	/**
	 * Static, so the last pressed key is shared by every instance of this panel.
	 */
	static int codeKeyPressed = -1;

	/**
	 * Must only follow ouvrirEditionDiscipline: it removes builder.getPanel(), and builder stays
	 * null until an entry has been opened.
	 */
	public void fermerEditionDiscipline() {

		labCla.setText("");

		contenu.remove(builder.getPanel());
		contenu.remove(basSaisie2);
		contenu.remove(panelStat);
		contenu.remove(panelDisc);
		parent.setVisibleAllEwe(true);

		contenu.add(BorderLayout.WEST, panelChoixMat);
		contenu.add(BorderLayout.PAGE_END, basSaisie1);

		MainFrame.fenetre.getHeaderPanel().visible_certains_element(true);

		MainFrame.fenetre.setResizable(false);
		MainFrame.fenetre.setResizable(true);

		MainFrame.fenetre.setResizable(false);
		MainFrame.fenetre.setResizable(true);

	}


	/**
	 * Checks run in order: selection, responsibility for non-administrators, class block,
	 * password. Any failure shows a message and returns before codeClasse's entry screen is
	 * opened.
	 */
	private void lancerEditionDiscipline() {


		int ySeq = jlChoixSeq.getSelectedIndex();
		int yCla = jlChoixClasse.getSelectedIndex();

		if (ySeq < 0 && listeSeqActives.size() > 1) {
			AlerteDialogue.erreur("Veuillez d'abord sélectionner une séquence !");
			return;
		}

		if (yCla < 0 ) {
			AlerteDialogue.erreur("Aucune classe n'est sélectionnée !");
			return;
		}

		if (listeSeqActives.isEmpty()) {
			AlerteDialogue.erreur("Aucune séquence n'est active !<br>Veuillez contacter l'Administrateur...");
			return;
		}

		codeClasse = (String)(jlChoixClasse.getSelectedValue());

		saisirBtn.setEnabled(true);
		lab_non .setText("");
		// Rôle 
		if (! UserInfo.getRole().equals(RoleType.administrateur) && ! liste_cla_resp.contains(codeClasse)) { 
			lab_non.setText("<html>Vous n'êtes pas Responsable<br>de discipline de cette classe !");
			AlerteDialogue.erreur("<html>Vous n'êtes pas Responsable<br>de discipline de cette classe !");
			return;
		}
		if (serviceClasse.is_bloque_saisie_discipline(codeClasse)) {
			message_saisie_disciplines_bloquee();  return;
		}

		int indSeq = jlChoixSeq.getSelectedIndex();
		if (indSeq < 0 && listeSeqActives.size() == 1) { indSeq = 0; }

		sequence = (String) listeSeqActives.get(indSeq);

		{
			final String passwd = AlerteDialogue.showInputPasswdDialog("Discipline sur Scolux 3.1.2", 

					"<h3><u>Séquence N° " + sequence + "</u><br>" + "<u>Classe</u> : " + codeClasse	+ "<br>" + 
							"<u><b>Utilisateur" + "</u> : " + (UserInfo.getUsername()) + "<br>" +

							"<i>Veuillez entrer votre mot de passe...");
			// A null return means the dialog was cancelled, so nothing is opened and no error is
			// shown.
			if (passwd == null) return; // L'utilisateur a cliqué sur "Annuler"


			// TEST DE PASSWD
			if (!(serviceUtilisateur.isMyPasswd(UserInfo.getUsername(),
					passwd))) {
				AlerteDialogue.erreur("Mot de passe incorrect !");
				return;
			}

		}

		// OUVERTURE DE LA SAISIE DE DISCIPLINE 

		if (! UserInfo.getRole().equals(RoleType.administrateur)) {}

		ouvrirEditionDiscipline(sequence, codeClasse);

	}


	/**
	 * Rebuilds the history table from the service on each call and reapplies widths on columns 0
	 * to 2, which a new model resets.
	 */
	private void actualiseHistorique() {
		tableOperation.setModel(new MaTableModel(
				serviceOperation
				.listeDesOperationsDeSaisieDeDiscipline()));
		tableOperation.centerLesColonnes();

		tableOperation.getColumnModel().getColumn(0).setMinWidth(110);
		tableOperation.getColumnModel().getColumn(0).setMaxWidth(111);

		tableOperation.getColumnModel().getColumn(1).setMinWidth(150);

		tableOperation.getColumnModel().getColumn(2).setMinWidth(90);
	}

	private List<Object[]> retourneListeDiscipline() {
		// JTable.editCellAt first stops any cell being edited, which commits a value still being
		// typed before the rows are read.
		laJTable.editCellAt(0, 2);

		int sz = tableModel.getRowCount();
		List<Object[]> liste = new ArrayList<Object[]>();

		for (int i = 0; i < sz; i++) {

			// Reads the pupil key from column 1 and AB, AJ, CO and EX from columns 3, 4, 8 and 9;
			// columns 5 to 7 are not read. Every cell read must hold a String, or the cast fails.
			String mle = (String) tableModel.getValueAt(i, 1);
			String ab = (String) tableModel.getValueAt(i, 3);
			String aj = (String) tableModel.getValueAt(i, 4);
			String co = (String) tableModel.getValueAt(i, 8);
			String ex = (String) tableModel.getValueAt(i, 9);
			liste.add(new Object[] {mle, new DisciplineEleve(ab, aj , co, ex)});
		}

		return liste;
	}

	/**
	 * Builds the header from the displayed sequence label and codeClasse; tAbs and mAbs stay
	 * empty, so the percentage and average show no value.
	 */
	public void chargerLabelStatistik() {

		String tAbs = "";


		String mAbs = "";




		labStatistik.setText("<html><b>SAISIE DISCIPLINE "
				+ jlChoixSeq.getSelectedValue()
				+ "--" + codeClasse  + "--"
				+ "--- <u>"
				+ "|Pourcentage Abs. : "
				+ tAbs
				+ "% | "

				+ "Moy. Abs. : "
				+ mAbs

				+ " |<br>");
	}

	private void message_saisie_disciplines_bloquee() {
		AlerteDialogue.erreur("<html><b>La saisie des disciplines est bloquée pour cette classe.<br><i>BV consulter l'Administrateur !");
	}

	/**
	 * Column 0 is fixed at 35 to 36 pixels and columns 3 to 9 at 30 to 31, which keeps the seven
	 * counter columns narrow beside the 220-pixel column 2.
	 */
	private void resize_size() {
		laJTable.setRowHeight(25);
		laJTable.alignerLesColonnes(new int[] { 0 }, 0);
		laJTable.alignerLesColonnes(new int[] { 1 }, 0);

		// Each miseEnForme call applies a foreground and background color pair to one column, with
		// column 4 drawn in dark red on green.
		laJTable.miseEnForme(new int[] { 4 }, new Color(210,0,0), Color.green,0);
		laJTable.miseEnForme(new int[] { 5 }, Color.black, Color.green,0);
		laJTable.miseEnForme(new int[] { 6 }, Color.black, Color.green,0);
		laJTable.miseEnForme(new int[] { 7 }, Color.black, Color.yellow,0);
		laJTable.miseEnForme(new int[] { 8 }, Color.black, Color.yellow,0);


		laJTable.setFont(new Font("", Font.PLAIN, 14));
		laJTable.getColumnModel().getColumn(0).setMinWidth(35);
		laJTable.getColumnModel().getColumn(0).setMaxWidth(36);

		laJTable.getColumnModel().getColumn(1).setMinWidth(85);

		laJTable.getColumnModel().getColumn(2).setMinWidth(220);

		laJTable.getColumnModel().getColumn(3).setMinWidth(30);
		laJTable.getColumnModel().getColumn(3).setMaxWidth(31);

		laJTable.getColumnModel().getColumn(4).setMinWidth(30);
		laJTable.getColumnModel().getColumn(4).setMaxWidth(31);

		laJTable.getColumnModel().getColumn(5).setMinWidth(30);
		laJTable.getColumnModel().getColumn(5).setMaxWidth(31);

		laJTable.getColumnModel().getColumn(6).setMinWidth(30);
		laJTable.getColumnModel().getColumn(6).setMaxWidth(31);
		laJTable.getColumnModel().getColumn(7).setMinWidth(30);
		laJTable.getColumnModel().getColumn(7).setMaxWidth(31);
		laJTable.getColumnModel().getColumn(8).setMinWidth(30);
		laJTable.getColumnModel().getColumn(8).setMaxWidth(31);
		laJTable.getColumnModel().getColumn(9).setMinWidth(30);
		laJTable.getColumnModel().getColumn(9).setMaxWidth(31);

	}

	/**
	 * Writes each row's column 3 value back to itself, so every row loaded from Excel passes once
	 * through the model's setValueAt.
	 */
	private void actualiser_calcul() {

		int sz = tableModel.getRowCount();
		for (int i = 0; i < sz; i++) {

			String ab = (String)tableModel.getValueAt(i, 3);
			tableModel.setValueAt(ab, i, 3);

		}

	}

}
