/*
 * Builds the report-card printing dialog and launches printing from what the user picks there: a
 * class, which pupils (all, one, or a range), a period (sequence, term or annual), the sort order,
 * print options, an optional signature image, and the place and date. Each group of choices is an
 * AWT checkbox group, and its listeners enable the matching Choice lists and fill the pupil lists
 * from ServiceEleve for the selected class. Both print triggers call lancer_editer, which turns
 * the widget state into pupil indexes and a period code, saves the town and date, asks for
 * confirmation, then creates PrintBulletin_OLD or PrintBulletin_NEW. The signature listeners and
 * changerSignature share chmSignature, which is handed to the printers.
 */
package norridor.c4_gui.guiLYCEE;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTextField;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.ImagePanel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonJXHyperlink;

import norridor.c0_TypesEnumeres.Sous_Systeme;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Langue;
import norridor.c0_util.MaDate;
import norridor.c0_util.messages.MML_for_BullDialog;
import norridor.c0_util.messages.MML_for_Bulletin;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Eleve;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c3_servicesBULLETINS.ClasseForBulletin;
import norridor.c3_servicesBULLETINS.PrintBulletin_NEW;
import norridor.c3_servicesBULLETINS.PrintBulletin_OLD;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;

@SuppressWarnings("serial")
public class DialogueDImpressionBulletin extends JDialog {

	private JXTextField ville_txt = new JXTextField("Le nom de la ville SVP");
	private JXDatePicker date_txt = new JXDatePicker();
	/**
	 * Points to the most recently built dialog; the constructor hides the previous one before
	 * replacing it, so two of these dialogs are not left showing side by side.
	 */
	static DialogueDImpressionBulletin diagImpr = null;
	MML_for_BullDialog mml;
	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();
	List<Classe> listeClasses;
	List<Eleve> listeEleves;

	/**
	 * Being static, this field is rebound to the new label each time a dialog is built; inside
	 * this class its text is never set after creation.
	 */
	public static Label labelEvolution;

	private Label labImpBull1, labImpBull2, labImpBull3;
	private Checkbox chxImpBullSeq, chxImpBullTrim, chxImpBullAnn, chx_livret;
	private Checkbox chxImpBullEntete, chxImpBullCompetences, chxImpBullAppr, chxImpBullPhoto;
	private Checkbox chxImpBullAll, chxImpBullElev, chxImpBullSerie;
	private Choice chImpBullElev, chImpBullDebut, chImpBullClas, chImpBullFin, chImpBullSeq, chImpBullTrim;
	private ImagePanel signatureImg;
	private Checkbox chxSignatureOUI, chxSignatureNON;
	private MonJXHyperlink changerSignature;
	/**
	 * Null means no automatic signature. changerSignature sets it to a directory-plus-file path,
	 * the signature listeners clear it when the user declines or switches off, and lancer_editer
	 * passes it to the printers as it stands.
	 */
	private String chmSignature = null;
	private MonBouton bout_edit, boutFermer;
	private MonJXHyperlink bout_obsolete;
	MainMenuPanel fauxParent;

	private Checkbox chx_alpha, chx_merite, chx_modele_classik, chx_modele_APC;

	private Color coul_fond = new Color(235, 255, 235);
	private Color coul = Color.black;
	private Color coul2 = ConfigSCOLUX.couleurTitreRs;
	private Color coul_evol = Color.red;
	MonBouton bt_forcing;
	/**
	 * Toggled by bt_forcing. While it is true the two model checkboxes are enabled, and
	 * lancer_editer only lets an enabled checkbox override the class's own mode.
	 */
	boolean is_forced = false;
	EtablissementDAOImpl ets_dao = new EtablissementDAOImpl();
	/**
	 * Read once from the establishment DAO when the dialog is built; lancer_editer writes it back
	 * only when the trimmed text in ville_txt differs from it.
	 */
	String ville = ets_dao.get_ville();

	public DialogueDImpressionBulletin(MainMenuPanel parentFrame, String langue) {
		super(MainFrame.fenetre);

		if (diagImpr != null)
			diagImpr.setVisible(false);

		fauxParent = parentFrame;
		diagImpr = this;
		mml = new MML_for_BullDialog(langue);

		bout_edit = new MonBouton(mml.editer_en_PDF());
		bout_edit.setBackground(new Color(0, 50, 0));
		bout_edit.setForeground(Color.white);
		bout_edit.setFont(new Font("", Font.BOLD, 15));
		bout_obsolete = new MonJXHyperlink("<html><u>" + mml.forme_obsolete(), coul, coul, new Font("", Font.ITALIC, 10));
		boutFermer = new MonBouton(mml.fermer());

		ville_txt.setText(ville);

		// Prefills the date used for the previous print run, which lancer_editer stores in
		// EtsParam.date_for_bull, including null when the picker was left empty.
		if (EtsParam.date_for_bull != null)
			date_txt.setDate(EtsParam.date_for_bull.getMaDate());

		JLabel lel1 = new JLabel(mml.fait_a());
		JLabel lel2 = new JLabel(mml.le());
		lel1.setForeground(coul);
		lel2.setForeground(coul);
		lel1.setFont(new Font("", Font.BOLD, 12));
		lel2.setFont(new Font("", Font.BOLD, 12));
		ville_txt.setFont(new Font("", Font.BOLD, 12));
		date_txt.setFont(new Font("", Font.BOLD, 12));
		DefaultFormBuilder builder0 = new DefaultFormBuilder(
				new FormLayout("right:max(27dlu;p), 5dlu, 70dlu:", ""));
		builder0.append(" ", new JLabel(" "));
		builder0.append(lel1, ville_txt);
		builder0.append(" ", new JLabel(" "));
		builder0.append(lel2, date_txt);
		builder0.setBorder(MesBordures.loweredbevel);
		Container pp = builder0.getPanel();
		pp.setBounds(660, 70, 190, 115);
		pp.setBackground(new Color(255, 255, 255));
		add(pp);

		JSeparator jjs1 = new JSeparator(JSeparator.HORIZONTAL);
		jjs1.setBounds(660, 185, 190, 2);
		add(jjs1);

		chx_modele_classik = new Checkbox("Modèle Classique", false);
		chx_modele_classik.setForeground(coul2);
		chx_modele_classik.setFont(new Font("", Font.BOLD, 13));
		chx_modele_APC = new Checkbox("Modèle APC", false);
		chx_modele_APC.setForeground(coul2);
		chx_modele_APC.setFont(new Font("", Font.BOLD, 13));
		// Both model boxes start unchecked and disabled, so by default the model comes from the
		// class's entry mode looked up in lancer_editer.
		chx_modele_APC.setEnabled(false);
		chx_modele_classik.setEnabled(false);
		JTextArea jta = new JTextArea(mml.le_modele_du_bulletin_est_choisi_etc());
		jta.setBackground(null);
		jta.setLineWrap(true);
		jta.setWrapStyleWord(true);
		jta.setFont(new Font("", Font.BOLD, 12));
		jta.setForeground(ConfigSCOLUX.couleurTitreRs);
		bt_forcing = new MonBouton(mml.forcer_un_modele());
		bt_forcing.setFont(new Font("", Font.BOLD, 11));
		bt_forcing.setForeground(ConfigSCOLUX.couleurTitreRs);
		bt_forcing.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// A second click undoes forcing: the boxes are disabled again, and lancer_editer
				// ignores them even if one is still checked.
				if (is_forced) {
					AlerteDialogue.alerte(mml.sage_decision() + ".");
					is_forced = false;
					chx_modele_APC.setEnabled(false);
					chx_modele_classik.setEnabled(false);
					bt_forcing.setText(mml.forcer_un_modele());
				}
				else {
					// Forcing needs an explicit yes; if the user declines, is_forced stays false
					// and the boxes stay disabled.
					if (AlerteDialogue.confirmer("<html><h2>" + mml.operation_delicate() + " ! </h2><br>"
							+ "<h4><b>" + mml.si_le_modele_choisi_ne_correspond_pas() + " !</b></h4><br>"
							+ "<br>" + mml.il_est_preferable_d_aller_centre_de_notes() + "<br><br>"
							+ "<h3><i>" + mml.voulez_vous_vraiment_forcer() + "</i></h3>"
							)) {
						is_forced = true;
						chx_modele_APC.setEnabled(true);
						chx_modele_classik.setEnabled(true);
						bt_forcing.setText("Ne pas forcer");
					}
				}
			}
		});
		DefaultFormBuilder builder0144 = new DefaultFormBuilder(
				new FormLayout("right:max(1dlu;p), 1dlu, 120dlu:", ""));
		builder0144.append(" ", new JLabel(new ImageIcon(ConfigImages.new_nouveau)));
		builder0144.append(" ", jta);
		Panel pl = new Panel();
		pl.add(bt_forcing);
		builder0144.append(" ", pl);
		builder0144.append(" ", new JLabel(" "));
		builder0144.append("", chx_modele_classik);
		builder0144.append("", chx_modele_APC);
		builder0144.setBorder(MesBordures.loweredbevel);
		Container pp144 = builder0144.getPanel();
		pp144.setBounds(660, 260, 190, 210);
		pp144.setBackground(new Color(255, 245, 200));
		add(pp144);
		JSeparator jjs2 = new JSeparator(JSeparator.HORIZONTAL);
		jjs2.setBounds(660, 470, 190, 2);
		add(jjs2);
		// Grouping makes the two models exclusive; both start unchecked, so the group has no
		// selection until the user picks one after forcing.
		CheckboxGroup cbxg44 = new CheckboxGroup();
		chx_modele_classik.setCheckboxGroup(cbxg44);
		chx_modele_APC.setCheckboxGroup(cbxg44);

		// Places the dialog relative to the main window. For example, a main window at (200, 100)
		// gives x = 300 and y = 200, so the 860 by 513 dialog opens at (270, 200).
		int x = MainFrame.fenetre.getX() + 100;
		int y = MainFrame.fenetre.getY() + 100;
		setBounds(x - 30, y, 860, 513);
		setUndecorated(false);
		setResizable(false);
		getContentPane().setBackground(coul_fond);
		JSeparator sep1 = new JSeparator(JSeparator.VERTICAL);
		sep1.setBounds(645, 0, 5, 480);
		add(sep1);
		JSeparator sep2 = new JSeparator(JSeparator.VERTICAL);
		sep2.setBounds(400, 150, 5, 245);
		add(sep2);
		JLabel llliii = new JLabel(new ImageIcon(ConfigImages.chm_bull_scl));
		llliii.setBounds(0, -5, 115, 140);
		add(llliii);
		JLabel lab_sec = new JLabel("<html><h2><u>" + mml.sECTION_DES_BULLETINS());
		lab_sec.setBounds(240, 5, 250, 30);
		lab_sec.setForeground(coul);
		add(lab_sec);
		JLabel lab_msg = new JLabel("<html><b><i>" + mml.les_bulletins_seront_imprim());
		lab_msg.setBounds(350, 70, 280, 15);
		lab_msg.setForeground(coul2);
		add(lab_msg);
		JLabel lab_msg2 = new JLabel("<html><b><i>" + mml.et_seront_classes_par());
		lab_msg2.setBounds(350, 95, 135, 15);
		lab_msg2.setForeground(coul2);
		add(lab_msg2);
		// Alphabetical order is the default, and lancer_editer switches back to it whenever a
		// single pupil or a series is printed.
		chx_alpha = new Checkbox(mml.ordre_aphabetique(), true);
		chx_alpha.setForeground(coul2);
		chx_alpha.setFont(new Font("", Font.BOLD, 13));
		chx_merite = new Checkbox(mml.ordre_merite(), false);
		chx_merite.setForeground(coul2);
		chx_merite.setFont(new Font("", Font.BOLD, 13));
		CheckboxGroup cbxg = new CheckboxGroup();
		chx_alpha.setCheckboxGroup(cbxg);
		chx_merite.setCheckboxGroup(cbxg);
		chx_alpha.setBounds(490, 95, 200, 15);
		chx_merite.setBounds(490, 115, 200, 15);
		add(chx_alpha);
		add(chx_merite);
		setTitle(mml.sECTION_DES_BULLETINS());
		JLabel lab_img_lang = new JLabel(new ImageIcon(mml.chm_img_langue()));
		lab_img_lang.setBounds(580, 0, 65, 65);
		add(lab_img_lang);
		labImpBull1 = new Label();
		labImpBull1.setBounds(330, 155, 50, 15);
		labImpBull1.setForeground(coul);
		labImpBull1.setFont(new Font("", Font.BOLD, 15));
		add(labImpBull1);
		// This label starts with the marker because the term checkbox is the one checked at start;
		// the period listeners move "<<<" to the label beside the chosen period.
		labImpBull2 = new Label("<<<");
		labImpBull2.setBounds(330, 192, 50, 15);
		labImpBull2.setForeground(coul);
		labImpBull2.setFont(new Font("", Font.BOLD, 15));
		add(labImpBull2);
		labImpBull3 = new Label();
		labImpBull3.setForeground(coul);
		labImpBull3.setFont(new Font("", Font.BOLD, 15));
		chxImpBullSeq = new Checkbox(mml.sequentiel() + " :");
		chxImpBullSeq.setForeground(coul);
		chxImpBullSeq.setFont(new Font("", Font.BOLD, 16));
		chxImpBullTrim = new Checkbox(mml.trimestriel() + " :", true);
		chxImpBullTrim.setForeground(coul);
		chxImpBullTrim.setFont(new Font("", Font.BOLD, 21));
		chxImpBullAnn = new Checkbox(mml.bilanAnnel() + " :");
		chxImpBullAnn.setForeground(coul);
		chxImpBullAnn.setFont(new Font("", Font.BOLD, 24));
		chx_livret = new Checkbox("Comme livret");
		chx_livret.setForeground(ConfigSCOLUX.couleurTitreRs);
		chx_livret.setFont(new Font("", Font.BOLD, 14));
		CheckboxGroup chg = new CheckboxGroup();
		chxImpBullSeq.setCheckboxGroup(chg);
		chxImpBullTrim.setCheckboxGroup(chg);
		chxImpBullAnn.setCheckboxGroup(chg);
		// The six entries become period codes 1 to 6 in lancer_editer (index + 1). The list starts
		// disabled because the dialog opens in term mode.
		chImpBullSeq = new Choice();
		chImpBullSeq.add("Séquence N°1");
		chImpBullSeq.add("Séquence N°2");
		chImpBullSeq.add("Séquence N°3");
		chImpBullSeq.add("Séquence N°4");
		chImpBullSeq.add("Séquence N°5");
		chImpBullSeq.add("Séquence N°6");
		chImpBullSeq.setEnabled(false);
		// Term indexes 0 to 2 become period codes 7 to 9 in lancer_editer.
		chImpBullTrim = new Choice();
		chImpBullTrim.add("1er trimestre");
		chImpBullTrim.add("2e trimestre");
		chImpBullTrim.add("3e trimestre");
		labelEvolution = new Label();
		labelEvolution.setForeground(coul_evol);
		labelEvolution.setFont(new Font("", Font.BOLD, 13));
		labelEvolution.setBounds(10, 280, 370, 20);
		add(labelEvolution);

		// The booklet option is enabled only by the annual listener; the sequence and term
		// listeners disable it again.
		chx_livret.setEnabled(false);
		DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 12dlu, 58dlu:", ""));
		builder1.append(chxImpBullSeq, chImpBullSeq);
		builder1.append(chxImpBullTrim, chImpBullTrim);
		builder1.append(chxImpBullAnn, labImpBull3);
		builder1.getPanel().setBounds(10, 150, 310, 105);
		builder1.getPanel().setBackground(null);
		add(builder1.getPanel());
		chx_livret.setBounds(30, 260, 200, 15);
		add(chx_livret);
		boutFermer.setBounds(40, 440, 100, 25);
		add(boutFermer);
		bout_obsolete.setBounds(180, 452, 110, 17);
		add(bout_obsolete);
		bout_edit.setBounds(340, 440, 130, 35);
		add(bout_edit);

		signatureImg = new ImagePanel(ConfigImages.chmSignature_NONE);
		signatureImg.setBounds(530, 370, 97, 64);
		add(signatureImg);

		JLabel labSign = new JLabel(mml.signatureAuto() + " ?");
		labSign.setFont(new Font("", Font.BOLD, 14));
		labSign.setForeground(coul2);
		labSign.setBounds(250, 405, 175, 20);
		add(labSign);
		// The signature starts off, which matches the NONE image and the null chmSignature.
		chxSignatureNON = new Checkbox(mml.non(), true);
		chxSignatureOUI = new Checkbox(mml.oui(), false);
		chxSignatureNON.setFont(new Font("", Font.BOLD, 14));
		chxSignatureNON.setForeground(coul2);
		chxSignatureOUI.setFont(new Font("", Font.BOLD, 14));
		chxSignatureOUI.setForeground(coul2);

		CheckboxGroup chgSign = new CheckboxGroup();
		chxSignatureNON.setCheckboxGroup(chgSign);
		chxSignatureOUI.setCheckboxGroup(chgSign);
		chxSignatureOUI.setBounds(425, 405, 50, 20);
		chxSignatureNON.setBounds(480, 405, 50, 20);

		add(chxSignatureOUI);
		add(chxSignatureNON);
		changerSignature = new MonJXHyperlink("<html><u>" + mml.changerDeSignature(), coul, coul, new Font("", Font.ITALIC, 10));
		changerSignature.setBounds(525, 452, 120, 17);
		add(changerSignature);
		chxImpBullPhoto = new Checkbox(mml.imprimerAvecPhotoElv(), true);
		chxImpBullPhoto.setBounds(50, 315, 300, 20);
		chxImpBullPhoto.setForeground(coul);
		chxImpBullPhoto.setFont(new Font("", Font.ITALIC, 15));
		add(chxImpBullPhoto);

		chxImpBullAppr = new Checkbox(mml.appreciationAutoSurBull(), true);
		chxImpBullAppr.setBounds(50, 340, 360, 20);
		chxImpBullAppr.setForeground(coul);
		chxImpBullAppr.setFont(new Font("", Font.ITALIC, 15));
		add(chxImpBullAppr);
		chxImpBullEntete = new Checkbox(mml.utiliserLEnteteDeScolux(), true);
		chxImpBullEntete.setBounds(50, 365, 360, 20);
		chxImpBullEntete.setForeground(coul);
		chxImpBullEntete.setFont(new Font("", Font.ITALIC, 15));
		add(chxImpBullEntete);
		chxImpBullCompetences = new Checkbox(mml.insererLesCompetences(), false);
		chxImpBullCompetences.setBounds(50, 390, 200, 20);
		chxImpBullCompetences.setForeground(coul);
		chxImpBullCompetences.setFont(new Font("", Font.ITALIC, 15));
		add(chxImpBullCompetences);
		chxImpBullCompetences.setEnabled(false);
		chxImpBullAll = new Checkbox(mml.tousLesEleves(), true);
		chxImpBullAll.setBounds(410, 200, 150, 20);
		chxImpBullAll.setForeground(coul);
		chxImpBullAll.setFont(new Font("", Font.ITALIC, 13));
		add(chxImpBullAll);
		chxImpBullElev = new Checkbox(mml.unEleve(), true);
		chxImpBullElev.setBounds(410, 235, 80, 20);
		chxImpBullElev.setForeground(coul);
		chxImpBullElev.setFont(new Font("", Font.ITALIC, 13));
		add(chxImpBullElev);
		chxImpBullSerie = new Checkbox(mml.enSerie(), true);
		chxImpBullSerie.setBounds(410, 270, 85, 20);
		chxImpBullSerie.setForeground(coul);
		chxImpBullSerie.setFont(new Font("", Font.ITALIC, 13));
		add(chxImpBullSerie);
		// All three boxes are created checked. Adding them to the group in this order keeps
		// chxImpBullAll selected, because AWT unchecks a checked box that joins a group that
		// already has a selection. The dialog therefore opens in all-pupils mode, with the pupil
		// lists disabled.
		CheckboxGroup chg0 = new CheckboxGroup();
		chxImpBullAll.setCheckboxGroup(chg0);
		chxImpBullElev.setCheckboxGroup(chg0);
		chxImpBullSerie.setCheckboxGroup(chg0);
		JLabel lab0 = new JLabel(mml.classe() + " :");
		lab0.setBounds(405, 170, 55, 20);
		lab0.setForeground(coul);
		lab0.setFont(new Font("", Font.BOLD, 13));
		add(lab0);
		chImpBullClas = new Choice();
		// sous_syst stays null for any language other than the English and French constants, and
		// is passed to the service as it is.
		String sous_syst = null;
		if (mml.langue.equalsIgnoreCase(Langue.LANGUE_EN))
			sous_syst = Sous_Systeme.anglophone.toString();
		if (mml.langue.equalsIgnoreCase(Langue.LANGUE_FR))
			sous_syst = Sous_Systeme.francophone.toString();

		// The items in chImpBullClas are added in the same order as listeClasses. The listeners
		// and lancer_editer depend on this, because they use getSelectedIndex as an index into
		// this list.
		listeClasses = serviceClasse.listeDesClasses_du_sous_syst_Entities(sous_syst);
		for (int i = 0; i < listeClasses.size(); i++) {
			Classe cl = listeClasses.get(i);
			chImpBullClas.add(cl.getNom());
		}
		chImpBullClas.setBounds(470, 170, 165, 25);
		add(chImpBullClas);
		chImpBullElev = new Choice();
		chImpBullElev.setBounds(495, 235, 140, 15);
		chImpBullElev.setEnabled(false);
		add(chImpBullElev);
		chImpBullDebut = new Choice();
		chImpBullDebut.setBounds(495, 290, 140, 15);
		chImpBullDebut.setEnabled(false);
		add(chImpBullDebut);
		chImpBullFin = new Choice();
		chImpBullFin.setBounds(495, 320, 140, 15);
		chImpBullFin.setEnabled(false);
		add(chImpBullFin);
		JLabel lab01 = new JLabel(mml.de() + " :");
		lab01.setBounds(440, 290, 40, 20);
		lab01.setForeground(coul);
		lab01.setFont(new Font("", Font.ITALIC, 11));
		add(lab01);
		JLabel lab01s = new JLabel(mml.aAa() + " :");
		lab01s.setBounds(455, 320, 30, 20);
		lab01s.setForeground(coul);
		lab01s.setFont(new Font("", Font.ITALIC, 11));
		add(lab01s);
		JLabel lab01s1 = new JLabel(mml.aAa() + " :");
		lab01s1.setBounds(455, 320, 30, 20);
		lab01s1.setForeground(coul_fond);
		lab01s1.setFont(new Font("", Font.ITALIC, 11));
		add(lab01s1);
		// Changing the class empties the three pupil lists and refills the ones in use for the
		// "one pupil" or "series" mode.
		chImpBullClas.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chImpBullDebut.removeAll();
				chImpBullFin.removeAll();
				chImpBullElev.removeAll();
				if (chxImpBullElev.getState() || chxImpBullSerie.getState()) {
					Classe cl = listeClasses.get(chImpBullClas.getSelectedIndex());
					List<Eleve> listElv = serviceEleve.listeDesElevesEntities_d_une_classe(cl.getCode());
					for (int i = 0; i < listElv.size(); i++) {
						Eleve el = listElv.get(i);
						// For each pupil the name goes either into the single-pupil list or into
						// both range lists, so list positions follow the order returned by the
						// service.
						if (chxImpBullElev.getState())
							chImpBullElev.add(el.getNom() + " " + el.getPrenom());
						else {
							chImpBullDebut.add(el.getNom() + " " + el.getPrenom());
							chImpBullFin.add(el.getNom() + " " + el.getPrenom());
						}
					}
				}
			}
		});
		// Only disables the pupil lists and leaves their contents; in this mode lancer_editer
		// reads none of them.
		chxImpBullAll.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chxImpBullAll.getState()) {
					chImpBullElev.setEnabled(false);
					chImpBullDebut.setEnabled(false);
					chImpBullFin.setEnabled(false);
				}
			}
		});
		chxImpBullElev.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chxImpBullElev.getState()) {
					System.out.println("j'y suis...");
					chImpBullElev.setEnabled(true);
					chImpBullDebut.setEnabled(false);
					chImpBullFin.setEnabled(false);
					// Emptied before refilling, so selecting this mode again does not add the same
					// names twice.
					chImpBullElev.removeAll();
					Classe cl = listeClasses.get(chImpBullClas.getSelectedIndex());
					listeEleves = serviceEleve.listeDesElevesEntities_d_une_classe(cl.getCode());
					for (int i = 0; i < listeEleves.size(); i++) {
						Eleve el = listeEleves.get(i);
						chImpBullElev.add(el.getNom() + " " + el.getPrenom());
					}
				}
			}
		});
		// The start and end lists receive the same names in the same order, so two selected
		// indexes mark a range within one ordering.
		chxImpBullSerie.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chxImpBullSerie.getState()) {
					chImpBullElev.setEnabled(false);
					chImpBullDebut.setEnabled(true);
					chImpBullFin.setEnabled(true);
					chImpBullDebut.removeAll();
					chImpBullFin.removeAll();
					Classe cl = listeClasses.get(chImpBullClas.getSelectedIndex());
					List<Eleve> listElv = serviceEleve.listeDesElevesEntities_d_une_classe(cl.getCode());
					for (int i = 0; i < listElv.size(); i++) {
						Eleve el = listElv.get(i);
						chImpBullDebut.add(el.getNom() + " " + el.getPrenom());
						chImpBullFin.add(el.getNom() + " " + el.getPrenom());
					}
				}
			}
		});
		// Each period listener reacts only when its own box becomes checked. It enables that
		// period's list, disables the other list, and moves the "<<<" marker beside it.
		chxImpBullSeq.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chxImpBullSeq.getState()) {
					chImpBullSeq.setEnabled(true);
					chImpBullTrim.setEnabled(false);
					labImpBull1.setText("<<<");
					labImpBull2.setText("");
					labImpBull3.setText("");
					chx_livret.setEnabled(false);
				}
			}
		});
		chxImpBullTrim.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chxImpBullTrim.getState()) {
					chImpBullSeq.setEnabled(false);
					chImpBullTrim.setEnabled(true);
					labImpBull2.setText("<<<");
					labImpBull1.setText("");
					labImpBull3.setText("");
					chx_livret.setEnabled(false);
				}
			}
		});
		chxImpBullAnn.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chxImpBullAnn.getState()) {
					chImpBullSeq.setEnabled(false);
					chImpBullTrim.setEnabled(false);
					labImpBull3.setText("<<<");
					labImpBull2.setText("");
					labImpBull1.setText("");
					chx_livret.setEnabled(true);
				}
			}
		});
		chx_modele_classik.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chx_modele_classik.getState();
			}
		});
		chx_modele_APC.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chx_modele_APC.getState();
			}
		});
		boutFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Both print triggers share one routine; the flag only chooses between the old and the new
		// printer class.
		bout_obsolete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean is_old_bulletin = true;
				lancer_editer(is_old_bulletin);
			}
		});
		bout_edit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean is_old_bulletin = false;
				lancer_editer(is_old_bulletin);
			}
		});
		// If the user declines, OUI is checked again. Programmatic setState fires no ItemEvent, so
		// the OUI listener does not ask again, and the path and image stay as they were.
		chxSignatureNON.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (chxSignatureNON.getState()) {
					if (AlerteDialogue.confirmer(mml.voulezVousDesactiverSignAuto())) {
						signatureImg.setImage(ConfigImages.chmSignature_NONE);
						chmSignature = null;
						AlerteDialogue.alerte(mml.vousAvezDesactiveSignAuto());
					} else
						chxSignatureOUI.setState(true);

				}
			}
		});
		// If the user confirms, a file is chosen at once. If the user declines, the group goes
		// back to NON and the path is cleared.
		chxSignatureOUI.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (chxSignatureOUI.getState()) {
					if (AlerteDialogue.confirmer(mml.voulezVousActiverSignAuto())) {
						changerSignature();
					} else {
						chxSignatureNON.setState(true);
						chmSignature = null;
					}
				}
			}
		});
		// A new signature can be picked only while OUI is checked; otherwise the link shows an
		// error and clears the path.
		changerSignature.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (chxSignatureOUI.getState()) {
					changerSignature();
				} else {
					AlerteDialogue.erreur(mml.veuillezDAbordActiverSignAuto());
					chmSignature = null;
				}
			}
		});
	}

	/**
	 * Shows an AWT FileDialog, which blocks until it closes. The chosen directory and file are
	 * joined with "/". If the dialog is cancelled, getFile returns null, so the path is reset to
	 * null, an error is shown, and the image keeps its previous picture.
	 */
	private void changerSignature() {
		java.awt.FileDialog fileDialog = new java.awt.FileDialog(MainFrame.fenetre, "Choix d'une signature");
		fileDialog.setVisible(true);
		String nomFichierLogo = fileDialog.getFile();
		chmSignature = fileDialog.getDirectory() + "/" + nomFichierLogo;
		if (nomFichierLogo != null)
			signatureImg.setImage(chmSignature);
		else {
			chmSignature = null;
			AlerteDialogue.erreur("Erreur de fichier !");
		}
	}

	/**
	 * Returns without printing when no class is selected (index -1), for example when the service
	 * returned no class.
	 */
	private void lancer_editer(boolean is_old_bulletin) {
		int yy = chImpBullClas.getSelectedIndex();
		if (yy < 0) return;
		Classe cla = listeClasses.get(yy);
		String codeCla = cla.getCode();
		// The pupil list of the ClasseForBulletin object sets the last index in all-pupils mode.
		ClasseForBulletin claBull = new ClasseForBulletin(codeCla);
		boolean appreciationAuto = chxImpBullAppr.getState();
		boolean showPhoto = chxImpBullPhoto.getState();
		boolean showEntete = chxImpBullEntete.getState();
		boolean competences = chxImpBullCompetences.getState();
		int debut = 0;
		int fin = 0;
		// For a class of 40 pupils this gives debut 0 and fin 39. For a class with no pupils fin
		// becomes -1.
		if (chxImpBullAll.getState())
			fin = claBull.listeEleves.size() - 1;
		// In single mode the one selected position is used as both start and end.
		if (chxImpBullElev.getState()) {
			debut = chImpBullElev.getSelectedIndex();
			fin = debut;
			chx_merite.setState(false); // pas de classement si un seul élève.
			chx_alpha.setState(true);
		}
		if (chxImpBullSerie.getState()) {
			debut = chImpBullDebut.getSelectedIndex();
			fin = chImpBullFin.getSelectedIndex();
			chx_merite.setState(false); // pas de classement si série d'élèves.
			chx_alpha.setState(true);
		}

		// Read only after the single and series branches have reset it, so ranking by merit
		// applies only in all-pupils mode.
		boolean ordre_merite = chx_merite.getState();
		// période : 1 à 6 pour les séquences, 7 à 9 pour les trimestres, 0 pour le bilan annuel
		int periode = 0;
		// Worked codes: "Séquence N°4" is index 3, so period 4; "2e trimestre" is index 1, so
		// period 8.
		if (chxImpBullSeq.getState())
			periode = chImpBullSeq.getSelectedIndex() + 1;
		if (chxImpBullTrim.getState())
			periode = chImpBullTrim.getSelectedIndex() + 7;
		if (chxImpBullAnn.getState())
			periode = 0;
		MaDate date;
		// An empty picker gives a null date here. The confirmation then shows blanks in place of
		// the date, and EtsParam.date_for_bull is cleared.
		try {
			date = new MaDate(date_txt.getDate().getTime());
		} catch (NullPointerException ex) {
			date = null;
		}

		// Writes the town through the DAO only when the trimmed text changed, and updates the
		// field so that the next comparison uses the new value.
		String vil = ville_txt.getText().trim();
		if (!vil.equals(ville)) {
			ville = vil;
			ets_dao.set_ville(vil);
		}

		EtsParam.date_for_bull = date;

		// These underscores only fill the confirmation text when the town or date is missing; the
		// printers receive ville and date themselves.
		String vill = "_ _ _ _ _ _ _ _";
		String dat = "_ _ _ _ _ _ _ _";
		if (!ville.trim().equals(""))
			vill = ville;
		if (date != null)
			dat = date.toString();

		String ordre_st = mml.ordre_aphabetique();
		if (ordre_merite)
			ordre_st = mml.ordre_merite();
		// Starts from the class's stored entry mode. A model box overrides it only while forcing
		// has enabled the boxes and that box is checked.
		boolean is_APC = new Services_competences().is_classe_mode_saisie_APC(codeCla);
		if (chx_modele_APC.isEnabled() && chx_modele_APC.getState())
			is_APC = true;
		if (chx_modele_classik.isEnabled() && chx_modele_classik.getState())
			is_APC = false;
		String modele = "MODELE CLASSIQUE";
		if (is_APC)
			modele = "MODELE APC";
		// The town is padded with 15 spaces and then cut to 14 characters, so short names never
		// make substring fail, and longer names are shortened only in this message.
		if (AlerteDialogue.confirmer("<html>En dessous des bulletins, on lira :" + "<br><br>" +
				"<h2><i>" + mml.fait_a() + " " + (vill.toUpperCase() + "               ").substring(0, 14) + " " + mml.le() + " " + dat + "</i></h2><br><br>"
				+ "<h2>( " + ordre_st + " )   ---    (" + modele + ")</h2><br><br>"
				+ "<h1>Continuer ?")) {
			// The old printer gets no model flag and is launched with start(). The new printer
			// receives is_APC first and is only constructed here. If the user declines, nothing is
			// printed and an error is shown.
			MML_for_Bulletin mml_bul = new MML_for_Bulletin(mml.langue);
			boolean is_livret = chx_livret.getState();
			if (is_old_bulletin) {
				new PrintBulletin_OLD(is_livret, mml_bul, ville, date, periode, codeCla, debut, fin, appreciationAuto, showPhoto, showEntete, competences, chmSignature, ordre_merite).start();
			} else
				new PrintBulletin_NEW(is_APC, is_livret, mml_bul, ville, date, periode, codeCla, debut, fin, appreciationAuto, showPhoto, showEntete, competences, chmSignature, ordre_merite);
		} else
			AlerteDialogue.erreur("Opération annulée !");
	}
}
