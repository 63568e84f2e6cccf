/*
 * A form for creating or editing one staff record. The constructor builds two JGoodies forms side
 * by side: identity fields and the save button on the left, extra personal and professional fields
 * on the right. The same save listener calls ajouterPersonnel when no Personnel was given and
 * modifierPersonnel when one was. In the edit case prepareChampDeModification first fills the
 * fields from that record. After a successful save the listener fires a button on the parent
 * MainMenuPanel through doClick, so the parent's own handler takes over.
 */
package norridor.c4_gui.user_01admin;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.jdesktop.swingx.JXDatePicker;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonCheckbox;
import outilsewane.gui.MonJSpinner;
import outilsewane.gui.MonTextField;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.MaDate;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Personnel;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainMenuPanel;

public class NouveauPersonnelPanel extends Panel{
	/**
	 * Each panel makes its own service instance, and the save listener uses it for both adding and
	 * modifying.
	 */
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	private MonTextField matriText;
	private MonTextField nomText;
	private MonTextField prenomText;
	private JXDatePicker dateText;
	/**
	 * Holds the approximate birth year used instead of the date picker when chxNeVers is checked.
	 */
	private MonJSpinner spin_ne_vers = new MonJSpinner(2000, 1900, 2999, 1);
	private MonCheckbox chxNeVers;
	private MonTextField lieuText;
	private MonTextField adresseText;
	private MonBouton boutEnregistrer;
	private MonCheckbox chxMasc;
	private MonCheckbox chxFem;
	private MonTextField specialiteText;
	private MonTextField gradeText;
	private MonTextField fonctionText;
	private JLabel titreLabel;
	/**
	 * Null means creation mode; non-null means edit mode, and its matricule picks the record to
	 * update even if the user changes the matricule field.
	 */
	Personnel personnel;
	private MainMenuPanel parent;
	private MonTextField tf_nom_jeune_fille;

	private MonTextField tf_diplome_prof;
	private MonTextField tf_diplome_univ;
	private MonTextField tf_date_entree_adm;
	private MonTextField tf_date_pspa;
	private MonTextField tf_fonction_precedente;
	private MonTextField tf_lieu_precedent;
	private MonTextField tf_SM;
	private MonTextField tf_nationalite;
	private MonTextField tf_region_o;
	private MonTextField tf_dep_o;
	private MonTextField tf_arr_o;
	private MonTextField tf_ethnie;
	private MonTextField tf_email;
	private MonTextField tf_langue;
	private MonTextField tf_arrete;

	
	/**
	 * Builds both forms and attaches the listeners; a non-null perso switches the panel to edit
	 * mode once everything exists.
	 */
	public NouveauPersonnelPanel( MainMenuPanel parentFrame,  Personnel perso) {
		parent = parentFrame;
		personnel = perso;
		setLayout(new BorderLayout(10,10));
		Panel haut = new Panel(new FlowLayout(FlowLayout.LEFT));
		haut.add(titreLabel = new JLabel(Messages.ajoutPersonnel));
		titreLabel.setFont(new Font("", Font.BOLD, 22));
		titreLabel.setForeground(Color.white);
		add("First", haut);
		// Columns are a right-aligned label column at least 40dlu wide or its preferred width, a
		// 12dlu gap and a 100dlu field column; the row spec is empty because DefaultFormBuilder
		// adds a row on each append.
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:max(40dlu;p), 12dlu, 100dlu:", ""));
		// The button must exist before the fields because each text field and sex checkbox is
		// constructed with it.
		boutEnregistrer = new MonBouton("Enregistrer", new ImageIcon(ConfigImages.img_enregistrer));
		builder.append(" ", new JLabel(""));
		builder.append("<html><b>Matricule :", matriText = new MonTextField(boutEnregistrer));
		builder.append("<html><b>Nom(s) :", nomText = new MonTextField(boutEnregistrer));
		builder.append("<html><b>Prénom(s) :", prenomText = new MonTextField(boutEnregistrer));
		Panel panSexe = new Panel();
		chxMasc = new MonCheckbox("Masculin",true,boutEnregistrer);
		chxFem = new MonCheckbox("Féminin",false,boutEnregistrer);
		// Sharing one CheckboxGroup makes the two AWT checkboxes mutually exclusive, so
		// chxMasc.getState() alone gives the sex when saving.
		CheckboxGroup chg = new CheckboxGroup();
	    chxMasc.setCheckboxGroup(chg);
	    chxFem.setCheckboxGroup(chg);
		panSexe.add(chxMasc);
		panSexe.add(chxFem);
		builder.append("<html><b>Sexe :", panSexe);
		builder.append("<html><b>Date de naissance :<br><i>jj/mm/aaaa", dateText = new JXDatePicker());
		// Unlike the other inputs, this checkbox is built without the save button.
		builder.append(chxNeVers = new MonCheckbox("Né vers : ",false), spin_ne_vers);
		// Starts disabled to match the unchecked chxNeVers; the listener below keeps exactly one
		// of picker and spinner enabled.
		spin_ne_vers.setEnabled(false);
		chxNeVers.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent ie) {
				if(chxNeVers.getState()) {
					spin_ne_vers.setEnabled(true);
					dateText.setEnabled(false);
				}
				else {
					dateText.setEnabled(true);
					spin_ne_vers.setEnabled(false);
				}
				
			}
		});
		builder.append("<html><b>Lieu de naiss :", lieuText = new MonTextField(boutEnregistrer));
		builder.append("<html><b>Adresse /Téléphone :", adresseText = new MonTextField(boutEnregistrer));
		builder.append("<html><b>Email :", tf_email = new MonTextField(boutEnregistrer));
		builder.append("<html><b>Spécialité :", specialiteText = new MonTextField(boutEnregistrer));
		builder.append("<html><b>Grade :", gradeText = new MonTextField(boutEnregistrer));
		builder.append("<html><b>Fonction :", fonctionText = new MonTextField(boutEnregistrer));
		// Three blank rows push the save button down below the fields.
		builder.append("", new JLabel(" "));
		builder.append("", new JLabel(" "));
		builder.append("", new JLabel(" "));
		
		Panel pi = new Panel();
		pi.add(boutEnregistrer);
		builder.append("", pi);
		builder.setBackground(ConfigSCOLUX.couleurFond);
		
		
		DefaultFormBuilder builder22 = new DefaultFormBuilder(new FormLayout("right:max(40dlu;p), 12dlu, 100dlu:", ""));
		builder22.appendSeparator("Informations supplémentaires personnelles");
		builder22.append("Nom de jeune filles :",tf_nom_jeune_fille = new MonTextField(boutEnregistrer));
		builder22.append("Situation Matrinoniale :",tf_SM = new MonTextField(boutEnregistrer));
		builder22.append("Nationalité :",tf_nationalite = new MonTextField(boutEnregistrer));
		builder22.append("Région d'origine :",tf_region_o = new MonTextField(boutEnregistrer));
		builder22.append("Département d'origine :",tf_dep_o = new MonTextField(boutEnregistrer));
		builder22.append("Arrondissement d'origine :",tf_arr_o = new MonTextField(boutEnregistrer));
		builder22.append("Ethnie : ",tf_ethnie = new MonTextField(boutEnregistrer));
		builder22.append("", new JLabel(" "));
		builder22.appendSeparator("Informations supplémentaires professionnelles");
		builder22.append("Langue :",tf_langue = new MonTextField(boutEnregistrer));
		builder22.append("Diplôme professionnel :",tf_diplome_prof = new MonTextField(boutEnregistrer));
		builder22.append("Diplôme universitaire :",tf_diplome_univ = new MonTextField(boutEnregistrer));
		builder22.append("Date Entrée Administration",tf_date_entree_adm = new MonTextField(boutEnregistrer));
		builder22.append("Date Prise Service Poste Actuel",tf_date_pspa = new MonTextField(boutEnregistrer));
		builder22.append("Poste précédent",tf_fonction_precedente = new MonTextField(boutEnregistrer));
		builder22.append("Lieu Précédent",tf_lieu_precedent = new MonTextField(boutEnregistrer));
		builder22.append("Arrêté d'Affectation/Mutation/nomination",tf_arrete = new MonTextField(boutEnregistrer));
		// A null background lets the panel take its parent's background, unlike the left form,
		// which uses the configured colour.
		builder22.setBackground(null);
		
		
		matriText.setForeground(ConfigSCOLUX.couleurTitre);
		dateText.setFont(new Font("", Font.BOLD, 14));
		specialiteText.setBackground(ConfigSCOLUX.couleurTextField);
		gradeText.setBackground(ConfigSCOLUX.couleurTextField);
		fonctionText.setBackground(ConfigSCOLUX.couleurTextField);
		builder.getPanel().setBorder(MesBordures.loweredbevel);
		builder22.getPanel().setBorder(MesBordures.loweredbevel);
		
		// A horizontal box places the two forms side by side, with blank labels as spacers.
		Panel ppoo = new Panel();
		ppoo.setLayout(new BoxLayout(ppoo, BoxLayout.X_AXIS));
		ppoo.add(builder.getPanel());		
		ppoo.add(new JLabel("     "));
		ppoo.add(builder22.getPanel());
		ppoo.add(new JLabel("     "));
		add("Center", ppoo);
		// Reads every field trimmed, chooses add or modify from the personnel field, and navigates
		// only when the service reports success.
		boutEnregistrer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				String matricule =matriText.getText().trim(); 
				String nom =nomText.getText().trim() ;
				String prenom = prenomText.getText().trim();
				// Holds a MaDate for a full date, an Integer year in "né vers" mode, or null.
				Object dateNais;
				// With no date chosen, getDate() returns null and getTime() throws a
				// NullPointerException; the catch turns that into a null birth date rather than
				// aborting the save.
				try {
			     	if(!chxNeVers.getState()) dateNais = new MaDate(dateText.getDate().getTime());
			     	else dateNais = (Integer)spin_ne_vers.getValue();
				}catch(NullPointerException ex) {
					dateNais = null;
				}
				String lieu = lieuText.getText().trim(); 
				String adresse =adresseText.getText().trim() ;
				String specialite = specialiteText.getText().trim();
				String grade =gradeText.getText().trim() ;
				String fonction =fonctionText.getText().trim() ;
				boolean sexe = chxMasc.getState();
				
				String nom_jeune_fille =tf_nom_jeune_fille.getText().trim() ;
				
				String diplome_prof = tf_diplome_prof.getText().trim();
				String diplome_univ =tf_diplome_univ.getText().trim() ;
				String date_entree_adm = tf_date_entree_adm.getText().trim();
				String date_pspa = tf_date_pspa.getText().trim();
				String fonction_precedente =tf_fonction_precedente.getText().trim() ;
				String lieu_precedent = tf_lieu_precedent.getText().trim();
				String SM= tf_SM.getText().trim();
				String nationalite =tf_nationalite.getText().trim() ;
				String region_o = tf_region_o.getText().trim();
				String dep_o =tf_dep_o.getText().trim() ;
				String arr_o =tf_arr_o.getText().trim() ;
				String ethnie = tf_ethnie.getText().trim();
				String telephone = adresseText.getText().trim();
				String whatsapp = adresseText.getText().trim();
				String email = tf_email.getText().trim();
				String langue = tf_langue.getText().trim();
				String arrete =tf_arrete.getText().trim() ;
				// Masculin checked gives "M", otherwise "F".
				String sx = "F";
				if(sexe) sx = "M";


				if(personnel==null) {

					// Creation path; argument order must match the service signature, with sex as
					// "M"/"F" and the birth date as described above.
					boolean reussi = servicePersonnel.ajouterPersonnel( matricule, nom, prenom, sx,dateNais,
							lieu, adresse, specialite, grade, fonction, nom_jeune_fille,
							diplome_prof, diplome_univ, date_entree_adm, date_pspa,
							fonction_precedente, lieu_precedent, SM,
							nationalite, region_o, dep_o, arr_o, ethnie, telephone, whatsapp, email, langue, arrete);
					if(reussi) {
						AlerteDialogue.alerte("Scolux va attribuer un mot de passe au personnel créé... ");
						// Simulates a click on the parent's nouveauPersonnel button so its action
						// handler runs after a successful creation.
						if(reussi)parent.nouveauPersonnel.doClick();
					}
				}
				else {
					// The original matricule goes first so the stored record is found even when
					// the matricule field was edited; listePersonnels is then clicked on success.
					boolean reussi = servicePersonnel.modifierPersonnel(personnel.getMatricule(), matricule, nom, prenom, sx,dateNais,
							lieu, adresse, specialite, grade, fonction, nom_jeune_fille, diplome_prof, diplome_univ, date_entree_adm, date_pspa, fonction_precedente, lieu_precedent,
							SM, nationalite, region_o, dep_o, arr_o, ethnie, telephone, whatsapp, email, langue, arrete);
					if(reussi)parent.listePersonnels.doClick();
				}
			}

		});
		// Prefilling happens last so every field it writes to already exists.
		if(personnel!=null)prepareChampDeModification();
	}

	/**
	 * Copies the record into the form and relabels the button and title for editing; it relies on
	 * personnel being non-null.
	 */
	private void prepareChampDeModification() {
		boutEnregistrer.setText("Modifier");
		titreLabel.setText(Messages.modifier);
		matriText.setText(personnel.getMatricule());
		nomText.setText(personnel.getNom());
		prenomText.setText(personnel.getPrenom());
		lieuText.setText(personnel.getLieuNais());
		adresseText.setText(personnel.getAdresse());
		specialiteText.setText(personnel.getSpecialite());
		gradeText.setText(personnel.getGrade());
		fonctionText.setText(personnel.getFonction());

		String sx = personnel.getSexe();
		// Any value other than "M" (case-insensitive) shows Féminin; a null sex would throw here.
		if(sx.equalsIgnoreCase("M")){
			chxMasc.setState(true);chxFem.setState(false);
		}else {
			chxMasc.setState(false);chxFem.setState(true);
		}
		
		// The birth date is stored as separate year, month and day parts, with zeros marking
		// unknown month or day.
		int an =personnel.getAn();
		int ms =personnel.getMs();
		int jr =personnel.getJr();
		
		// A full date is known only when month and day are set; otherwise only the year ("né vers")
		if(ms!=0 && jr!=0) {
			// For an AWT Checkbox, setState does not fire the item listener, so the picker and
			// spinner states are set here by hand.
			chxNeVers.setState(false);
			spin_ne_vers.setEnabled(false);
			dateText.setEnabled(true);
			// Inside this branch month and day are non-zero, so a negative value clears the
			// picker; for example an=1985, ms=3, jr=12 fills the picker through
			// MaDate.getMaDate().
			if(ms >= 0 && jr >= 0 ) dateText.setDate(new MaDate(an,ms,jr).getMaDate());
			else dateText.setDate(null);
		}
		else {
			chxNeVers.setState(true);
			spin_ne_vers.setEnabled(true);
			dateText.setEnabled(false);
			// For example an=1970 with ms=0 checks "Né vers", enables the spinner and shows 1970.
			spin_ne_vers.setValue(an);
		}
		// The extra fields are read straight from public fields of Personnel rather than through
		// getters.
		tf_nom_jeune_fille.setText(personnel.nom_jeune_fille);
		tf_diplome_prof.setText(personnel.diplome_prof);
		tf_diplome_univ.setText(personnel.diplome_univ);
		tf_date_entree_adm.setText(personnel.date_entree_adm);
		tf_date_pspa.setText(personnel.date_pspa);
		tf_fonction_precedente.setText(personnel.fonction_precedente);
		tf_lieu_precedent.setText(personnel.lieu_precedent);
		tf_SM.setText(personnel.SM);
		tf_nationalite.setText(personnel.nationalite);
		tf_region_o.setText(personnel.region_o);
		tf_dep_o.setText(personnel.dep_o);
		tf_arr_o.setText(personnel.arr_o);
		tf_ethnie.setText(personnel.ethnie);
		tf_email.setText(personnel.email);
		tf_langue.setText(personnel.langue);
		tf_arrete.setText(personnel.arrete);
	}
}
