/*
 * Supplies the application's screen text in English or French, one method per label, covering the
 * login screen, menus, confirmation prompts, section titles and help texts. Every method reads the
 * langueInt value inherited from MessagesMultiLangues: exactly 1 selects the English string, and
 * any other value, including 0 or an unexpected code, selects French. The constructor hands the
 * language code to the superclass and also keeps it in the public langue field, and nothing in
 * this class changes langueInt afterwards. The _INV methods answer in the opposite language, and
 * the aide methods fetch longer help texts from Messages_aide rather than holding them inline.
 */
package norridor.c0_util.messages;

import norridor.c0_util.ConfigImages;

/**
 * Subclass of MessagesMultiLangues that adds the labels for the main software screens. Nothing is
 * cached: each call re-tests langueInt and returns a string literal, an image constant or a
 * Messages_aide value.
 */
public class MML_for_SOFT extends MessagesMultiLangues {

	/**
	 * Holds the constructor argument exactly as given. The label methods never read it and branch
	 * on langueInt instead, so assigning a new value here does not change the language of any
	 * returned text.
	 */
	public String langue;

	public MML_for_SOFT(String langue) {
		// Java requires the superclass call to come first in a constructor; only after it does
		// this class copy the argument into its own field.
		super(langue);
		this.langue = langue;
	}

	/**
	 * Picks the image constant for the active language: chm_EN when langueInt is 1, and chm_FR for
	 * every other value.
	 */
	public String img_langue() {
		if (langueInt == 1) {
			return ConfigImages.chm_EN;
		} else {
			return ConfigImages.chm_FR;
		}
	}

	// langue inversée
	public String img_langue_INV() {
		// Mirror of img_langue. With langueInt 1 it returns the French image and otherwise the
		// English one, so it always pictures the language that is not active.
		if (langueInt == 1) {
			return ConfigImages.chm_FR;
		} else {
			return ConfigImages.chm_EN;
		}
	}

	public String langue() {
		if (langueInt == 1) {
			return "Language:";
		} else {
			return "Langue";
		}
	}

	/**
	 * The _INV labels are written in the inactive language. An English session (langueInt 1) gets
	 * the French sentence and a French session gets the English one, so the offer to switch reads
	 * in the language it switches to.
	 */
	public String changer_la_langue_INV() {
		if (langueInt == 1) {
			return "Changer la langue";
		} else {
			return "Change the language";
		}
	}

	public String Choisir_la_langue_INV() {
		if (langueInt == 1) {
			return "Passer au fran\u00e7ais ?";
		} else {
			return "Switch to english?";
		}
	}

	/**
	 * Both branches return the same word, so the result is identical whatever langueInt holds.
	 */
	public String login() {
		if (langueInt == 1) {
			return "Login";
		} else {
			return "Login";
		}
	}

	public String passwd() {
		if (langueInt == 1) {
			return "Password";
		} else {
			return "Mot de passe";
		}
	}

	public String welcome() {
		if (langueInt == 1) {
			return "Welcome";
		} else {
			return "Bienvenue";
		}
	}

	/**
	 * The texts that begin with <html> carry markup such as <br>, <i>, <b> and <h3>. They must go
	 * to a component that renders HTML; a plain text component would show the tags literally.
	 */
	public String pub_first_page() {
		if (langueInt == 1) {
			return "<html><i><b>Let's eat Cameroonian bananas,<br>"
					+ "let's also consume Cameroonian software...";
		} else {
			return "<html><i><b>Consommons les bananes camerounaises,<br>"
					+ "consommons \u00e9galement les logiciels camerounais...";
		}
	}

	/**
	 * The <br/> splits the prompt over two lines when it is rendered as HTML; both language
	 * variants break at the same point.
	 */
	public String login_texte() {
		if (langueInt == 1) {
			return "<html>Enter login and password <br/> to acces application services.";
		} else {
			return "<html>Entrer login et mot de passe <br/> pour profiter des services de l'application.";
		}
	}

	public String pensee_first_page() {
		if (langueInt == 1) {
			return "<html><h3><i><b>It's not the well that's too deep, "
					+ "but your rope that's too short...";
		} else {
			return "<html><h3><i><b>Ce n'est pas le puits qui est trop profond, "
					+ "mais c'est ta corde qui est trop courte...";
		}
	}

	public String annee_scolaire() {
		if (langueInt == 1) {
			return "Academic year";
		} else {
			return "Ann\u00e9e scolaire";
		}
	}

	public String dernieres_modifications() {
		if (langueInt == 1) {
			return "Latest updates";
		} else {
			return "Derni\u00e8res modifications";
		}
	}

	public String aide() {
		if (langueInt == 1) {
			return "Help";
		} else {
			return "Aide";
		}
	}

	public String a_propos() {
		if (langueInt == 1) {
			return "About";
		} else {
			return ("\u00e0".toUpperCase() + " propos");
		}
	}

	public String voulez_vous_arreter_le_programme() {
		if (langueInt == 1) {
			return "Do you want to stop the system?";
		} else {
			// A question used to confirm stopping the program; the French variant puts a space
			// before the question mark, following French typography.
			return "Voulez-vous arr\u00eater le logiciel ?";
		}
	}

	public String fermer_votre_session() {
		if (langueInt == 1) {
			return "Close your session?";
		} else {
			return "Fermer votre session ?";
		}
	}

	public String disconnection() {
		if (langueInt == 1) {
			return "Logout";
		} else {
			return "Deconnexion";
		}
	}

	public String cliquer_sur_deconnexion_pour_fermer() {
		if (langueInt == 1) {
			return "Click on logout, top right, to close your session...";
		} else {
			return "Cliquer sur d\u00e9connexion, en haut \u00e0 droite, pour fermer votre session...";
		}
	}

	/**
	 * Both branches return the same word, so the label does not depend on langueInt.
	 */
	public String administration() {
		if (langueInt == 1) {
			return "Administration";
		} else {
			return "Administration";
		}
	}

	public String utilisateurs() {
		if (langueInt == 1) {
			return "Users";
		} else {
			return "Utilisateurs";
		}
	}

	public String liste_user() {
		if (langueInt == 1) {
			return "Users list";
		} else {
			return "Liste des utilisateurs";
		}
	}

	public String nouvel_user() {
		if (langueInt == 1) {
			return "New user";
		} else {
			return "Nouvel utilisateur";
		}
	}

	public String responsables_des_classes() {
		if (langueInt == 1) {
			return "Class leaders";
		} else {
			return "Responsables des classes";
		}
	}

	public String gestion_des_autorisations() {
		if (langueInt == 1) {
			return "Permissions Management";
		} else {
			return "Gestion des autorisations";
		}
	}

	/**
	 * Same À construction as a_propos, with " propos de" appended. The result ends with "de" and
	 * is meant to be followed by further text; the English branch returns plain "About".
	 */
	public String a_propos_de() {
		if (langueInt == 1) {
			return "About";
		} else {
			return ("\u00e0".toUpperCase() + " propos de");
		}
	}

	public String se_connecter() {
		if (langueInt == 1) {
			return "Log in";
		} else {
			return "Se connecter";
		}
	}

	// OPERATIONS
	public String operation() {
		if (langueInt == 1) {
			return "Operation";
		} else {
			return "Op\u00e9ration";
		}
	}

	public String historique_des_operations() {
		if (langueInt == 1) {
			return "Operations list";
		} else {
			return "Historique des op\u00e9rations";
		}
	}

	public String effacer_historique() {
		if (langueInt == 1) {
			return "Erase all";
		} else {
			return "Effacer l'historique";
		}
	}

	// ELEVES
	public String menu_eleves() {
		if (langueInt == 1) {
			return "Students menu";
		} else {
			return "Menu des \u00e9l\u00e8ves";
		}
	}

	public String listes_des_eleves() {
		if (langueInt == 1) {
			return "All students list";
		} else {
			return "Liste de tous les \u00e9l\u00e8ves";
		}
	}

	public String listes_par_classe() {
		if (langueInt == 1) {
			return "Lists by class";
		} else {
			return "Listes par classe";
		}
	}

	public String nouvel_eleve() {
		if (langueInt == 1) {
			return "New student";
		} else {
			return "Nouvel \u00e9l\u00e8ve";
		}
	}

	public String ajout_par_liste() {
		if (langueInt == 1) {
			return "Add by list";
		} else {
			return "Ajout par liste";
		}
	}

	public String basculement() {
		if (langueInt == 1) {
			return "Move the students";
		} else {
			return "Basculement";
		}
	}

	public String gestion_des_matricules() {
		if (langueInt == 1) {
			return "Registration numbers manage";
		} else {
			return "Gestion des matricules";
		}
	}

	public String photographie_eleve() {
		if (langueInt == 1) {
			return "Students picture";
		} else {
			return "Photos des \u00e9l\u00e8ves";
		}
	}

	public String liste_des_adresse() {
		if (langueInt == 1) {
			return "List of addresses";
		} else {
			return "Liste des adresses";
		}
	}

	public String gestion_des_redoublants() {
		if (langueInt == 1) {
			return "Repeaters section";
		} else {
			return "Gestion des redoublants";
		}
	}

	/**
	 * The method name itself contains é, so the build's source encoding must read the file
	 * correctly. Otherwise the identifier compiled here may not match the one callers are compiled
	 * against.
	 */
	public String informations_supplémentaires() {
		if (langueInt == 1) {
			return "Additional information";
		} else {
			return "Informations suppl\u00e9mentaires";
		}
	}

	public String quitus_de_paiement() {
		if (langueInt == 1) {
			return "payment permission";
		} else {
			return "Quitus de paiement";
		}
	}

	public String cartes_scolaires() {
		if (langueInt == 1) {
			return "School ID cards";
		} else {
			return "Cartes d'identit\u00e9 scolaires";
		}
	}

	/**
	 * Like informations_supplémentaires, this identifier holds an é, and the same source-encoding
	 * rule applies to callers.
	 */
	public String certificat_de_scolarité() {
		if (langueInt == 1) {
			return "School certificate";
		} else {
			return "Certificat de scolarit\u00e9";
		}
	}

	public String etat_des_effectifs() {
		if (langueInt == 1) {
			return "Population status";
		} else {
			return "Etats des effectifs";
		}
	}

	public String gestion_corbeille() {
		if (langueInt == 1) {
			return "Trash management";
		} else {
			return "Gestion de la corbeille";
		}
	}

	// PERSONNEL
	public String menu_du_personnel() {
		// Staff-section labels; each pair is chosen only by the langueInt test, with no other
		// state involved.
		if (langueInt == 1) {
			return "Staff menu";
		} else {
			return "Menu du personnel";
		}
	}

	public String liste_du_personnel() {
		if (langueInt == 1) {
			return "Staff list";
		} else {
			return "Liste du personnel";
		}
	}

	/**
	 * The returned text names a bridge to a web service in both languages; only the word order and
	 * the word "Pont" differ between the branches.
	 */
	public String pont_scl_WEBSCHOOL() {
		if (langueInt == 1) {
			return "Scolux-Web bridge";
		} else {
			return "Pont Scolux-Web";
		}
	}

	public String nouveau_pers() {
		if (langueInt == 1) {
			return "New staff";
		} else {
			return "Nouveau personnel";
		}
	}

	public String ajout_par_list_pers() {
		if (langueInt == 1) {
			return "Add staff by list";
		} else {
			return "Ajout par liste des personnels";
		}
	}

	public String attribution_cla_ens() {
		if (langueInt == 1) {
			return "Class-Teacher relationship";
		} else {
			return "Attribution Classe-Enseignant";
		}
	}

	public String attribution_cla_mat() {
		if (langueInt == 1) {
			return "Class-Subject relationship";
		} else {
			return "Attribution Classe-Mati\u00e8re";
		}
	}

	public String prof_princ() {
		if (langueInt == 1) {
			return "Head teachers";
		} else {
			return "Professeur principal";
		}
	}

	public String gestion_des_mots_de_passe() {
		if (langueInt == 1) {
			return "Password manage";
		} else {
			return "Gestion des mots de passe";
		}
	}

	public String fiches_personnelles() {
		if (langueInt == 1) {
			return "Personal sheet";
		} else {
			return "Fiches personnelles";
		}
	}

	public String permissions_abs() {
		if (langueInt == 1) {
			return "Leave of absence";
		} else {
			return "Permissions d'absence";
		}
	}

	public String presences_eff() {
		if (langueInt == 1) {
			return "Effective presence";
		} else {
			return "Pr\u00e9sences effectives";
		}
	}

	// PARAMETRAGES

	public String gestion_classe() {
		// Settings-section labels for classes and subjects.
		if (langueInt == 1) {
			return "Class management";
		} else {
			return "Gestion des classes";
		}
	}

	public String gestion_matiere() {
		if (langueInt == 1) {
			return "Subject management";
		} else {
			return "Gestion des mati\u00e8res";
		}
	}

	public String list_classes() {
		if (langueInt == 1) {
			return "List of classes";
		} else {
			return "Liste des classes";
		}
	}

	public String nouvelle_classe() {
		if (langueInt == 1) {
			return "New class";
		} else {
			return "Nouvelle classe";
		}
	}

	public String liste_matieres() {
		if (langueInt == 1) {
			return "List of subjects";
		} else {
			return "Liste des mati\u00e8res";
		}
	}

	public String nouvelle_matiere() {
		if (langueInt == 1) {
			return "New subject";
		} else {
			return "Nouvelle mati\u00e8re";
		}
	}

	/**
	 * The French text is abbreviated with periods ("Départ. pédagogiques") while the English one
	 * is written out, so the two variants differ in length.
	 */
	public String depart_pedagogiques() {
		if (langueInt == 1) {
			return "Pedagogic departments";
		} else {
			return "D\u00e9part. p\u00e9dagogiques";
		}
	}

	public String listes_sous_excel() {
		if (langueInt == 1) {
			return "Lists in Excel";
		} else {
			return "Listes sous Excel";
		}
	}

	// MAINTENANCE
	public String sauvegarde_permanente() {
		// Maintenance-section labels start here; the English text is much shorter than the French
		// "Sauvegarde permanente".
		if (langueInt == 1) {
			return "Backup";
		} else {
			return "Sauvegarde permanente";
		}
	}

	public String parametrages() {
		if (langueInt == 1) {
			return "Settings";
		} else {
			return "Param\u00e9trages";
		}
	}

	/**
	 * Both branches return the same word, so the result is fixed.
	 */
	public String maintenance() {
		if (langueInt == 1) {
			return "Maintenance";
		} else {
			return "Maintenance";
		}
	}

	public String informations_de_letablissement() {
		if (langueInt == 1) {
			return "School Informations";
		} else {
			return "Informations de l'\u00e9tablissement";
		}
	}

	public String activer_periodes() {
		if (langueInt == 1) {
			return "Enable/Disable periods";
		} else {
			return "Activer /D\u00e9sactiver les p\u00e9riodes";
		}
	}

	public String fixer_intervalles() {
		if (langueInt == 1) {
			return "Set the intervals";
		} else {
			return "Fixer les intervalles";
		}
	}

	public String langue_bulletin() {
		if (langueInt == 1) {
			return "Report cards language";
		} else {
			return "Langue du bulletin";
		}
	}

	public String choix_annee_scol() {
		if (langueInt == 1) {
			return "Choosing a school year";
		} else {
			return "Choix d'une ann\u00e9e scolaire";
		}
	}

	public String creer_annee_suivante() {
		if (langueInt == 1) {
			return "Create next year";
		} else {
			return "Cr\u00e9er l'ann\u00e9e suivante";
		}
	}

	public String recuperation_donnees() {
		if (langueInt == 1) {
			return "Data recovery";
		} else {
			return "R\u00e9cup\u00e9ration des donn\u00e9es";
		}
	}

	public String maintenance_astuce() {
		if (langueInt == 1) {
			return "Maintenance and tips";
		} else {
			return "Maintenance et astuces";
		}
	}

	public String mise_en_reseau() {
		if (langueInt == 1) {
			return "Networking";
		} else {
			return "Mise en r\u00e9seau";
		}
	}

	// NOTES ET DISC
	public String notes_slash_disciplines() {
		// The slash in both variants separates the two combined sections in a single label.
		if (langueInt == 1) {
			return "Marks/Behavior";
		} else {
			return "Notes/Discipline";
		}
	}

	// COMPETENCES
	public String competences_evaluees() {
		if (langueInt == 1) {
			return "Skills evaluated";
		} else {
			return "Comp\u00e9tences \u00e9valu\u00e9es";
		}
	}

	public String mode_de_saisie() {
		if (langueInt == 1) {
			return "Mark input mode";
		} else {
			return "Mode de saisie des notes";
		}
	}

	public String entree_des_competences() {
		if (langueInt == 1) {
			return "Skills input";
		} else {
			return "Saisie des comp\u00e9tences";
		}
	}

	public String attribuer_competences() {
		if (langueInt == 1) {
			return "Assign skills";
		} else {
			return "Attribuer des comp\u00e9tences";
		}
	}

	public String voir_les_competences() {
		if (langueInt == 1) {
			return "View skills";
		} else {
			return "Voir les comp\u00e9tences";
		}
	}

	// RELEVES DE NOTES
	public String centre_de_notes() {
		// Labels for entering, importing and consulting marks.
		if (langueInt == 1) {
			return "Mark center";
		} else {
			return "Centre de notes";
		}
	}

	public String entree_notes() {
		if (langueInt == 1) {
			return "Mark entry";
		} else {
			return "Entr\u00e9e des notes";
		}
	}

	public String saisie_manuelle_des_notes() {
		if (langueInt == 1) {
			return "Manual entry of notes";
		} else {
			return "Saisie manuelle des notes";
		}
	}

	public String importer_les_notes_excel() {
		if (langueInt == 1) {
			return "Import marks from Excel";
		} else {
			return "Importer les notes Excel";
		}
	}

	public String consultation_notes() {
		if (langueInt == 1) {
			return "Consulting notes";
		} else {
			return "Consultation des notes";
		}
	}

	public String suivi_de_saisie() {
		if (langueInt == 1) {
			return "Follow-up the entry of marks";
		} else {
			return "Suivi de la saisie";
		}
	}

	public String saisie_par_eleve() {
		if (langueInt == 1) {
			return "Enter mark per student";
		} else {
			return "Saisie de notes par \u00e9l\u00e8ves";
		}
	}

	public String consultation_et_suivi() {
		if (langueInt == 1) {
			return "Consultation and follow-up";
		} else {
			return "Consultation et suivi";
		}
	}

	public String calcul_automatic() {
		if (langueInt == 1) {
			return "Automatic calculation";
		} else {
			return "Calcul automatique";
		}
	}

	public String releves_notes() {
		if (langueInt == 1) {
			return "Transcripts";
		} else {
			return "Relev\u00e9s de notes";
		}
	}

	public String releves_numerique() {
		if (langueInt == 1) {
			return "Digital transcripts";
		} else {
			return "Relev\u00e9s num\u00e9riques";
		}
	}

	// DISCIPLINE
	public String centre_de_discipline() {
		// Discipline-section labels; each method holds one English and one French literal.
		if (langueInt == 1) {
			return "Behavior center";
		} else {
			return "Centre de discipline";
		}
	}

	public String saisie_de_discipline() {
		if (langueInt == 1) {
			return "Entering disciplines";
		} else {
			return "Saisie de disciplines";
		}
	}

	public String consultation_de_discipline() {
		if (langueInt == 1) {
			return "Show behavior";
		} else {
			return "Consultation discipline";
		}
	}

	public String editer_liste_dappel() {
		if (langueInt == 1) {
			return "Edit the weekly call list";
		} else {
			return "Editer liste d'appel hebdo";
		}
	}

	public String billets_dabsence() {
		if (langueInt == 1) {
			return "Absence tickets";
		} else {
			return "Billets d'absence";
		}
	}

	public String bloquer_debloquer_saisie() {
		if (langueInt == 1) {
			return "Block/Unblock input";
		} else {
			return "Bloquer/D\u00e9bloquer la saisie";
		}
	}

	// CONSEILS DE CLASSE
	public String CONSEILS_DE_CLASSE() {
		// The upper-case text is written directly in both branches; nothing is converted at run
		// time, unlike ACCES_RAPIDE.
		if (langueInt == 1) {
			return "CLASS COUNCIL";
		} else {
			return "CONSEILS DE CLASSE";
		}
	}

	// STATISTIQUES
	public String statistic_bilan() {
		if (langueInt == 1) {
			return "Statistics / Bilan";
		} else {
			return "Statistiques / Bilan";
		}
	}

	// SPACE BULLETIN
	public String bulletins_livret_pv() {
		if (langueInt == 1) {
			// The abbreviation "PV" is kept as written in both languages; only the surrounding
			// words change.
			return "Report cards,booklet,PV...";
		} else {
			return "Bulletins,livrets,PV...";
		}
	}

	public String espace_bulletin() {
		if (langueInt == 1) {
			return "Report cards";
		} else {
			return "Espace bulletin";
		}
	}

	public String tableau_dhonneur() {
		if (langueInt == 1) {
			return "Honor Roll";
		} else {
			return "Tableau d'honneur";
		}
	}

	public String livrets_scolaires() {
		if (langueInt == 1) {
			return "School booklets";
		} else {
			return "Livrets scolaires";
		}
	}

	public String proces_verbaux() {
		if (langueInt == 1) {
			return "Class PV";
		} else {
			return "Proc\u00e8s verbaux";
		}
	}

	public String synthese_taux_reussite() {
		if (langueInt == 1) {
			return "Success rates summary";
		} else {
			return "Synth\u00e8se Taux R\u00e9us.";
		}
	}

	/**
	 * General statistics label; the French variant is abbreviated with "gén." to shorten it.
	 */
	public String statistic_gen() {
		if (langueInt == 1) {
			return "General statistics";
		} else {
			return "Statiqtiques g\u00e9n.";
		}
	}

	public String tableau_des_eff() {
		if (langueInt == 1) {
			return "Population table";
		} else {
			return "Tableau des effectifs";
		}
	}

	public String tableau_des_ages() {
		if (langueInt == 1) {
			return "Age table";
		} else {
			return "Tableau des \u00e2ges";
		}
	}
	
	public String etats_des_resultats() {
		if (langueInt == 1) {
			return "Results";
		} else {
			return "Etats des r\u00e9sultats";
		}
	}
	
	public String classement_des_resultats() {
		if (langueInt == 1) {
			return "Classement des r\u00e9sultats";
		} else {
			return "Classement des r\u00e9sultats";
		}
	}
	
	public String sanctions_posi_nega() {
		if (langueInt == 1) {
			return "Positive/negative sanctions";
		} else {
			return "Sanctions posi., n\u00e9ga.";
		}
	}

	
	public String taux_de_couverture() {
		if (langueInt == 1) {
			return "Coverage rate";
		} else {
			return "Taux de couverture";
		}
	}

	// FINANCES
	public String finances() {
		// Both branches return the same word, so the label does not depend on langueInt.
		if (langueInt == 1) {
			return "Finances";
		} else {
			return "Finances";
		}
	}

	
	
	// A PROPOS BIG THEME
	public String apropos_de_ladministration() {
		// The À propos labels for the big themes reuse the toUpperCase construction of a_propos
		// and append the section name. For example, the French result here is "À propos de
		// l'Administration".
		if (langueInt == 1) {
			return "About Administration";
		} else {
			return ("\u00e0".toUpperCase() + " propos de l'Administration");
		}
	}

	public String apropos_du_parametrage() {
		if (langueInt == 1) {
			return "About Settings";
		} else {
			return ("\u00e0".toUpperCase() + " propos du Param\u00e9trages");
		}
	}

	public String apropos_de_la_maintenance() {
		if (langueInt == 1) {
			return "About Maintenance";
		} else {
			return ("\u00e0".toUpperCase() + " propos de la Maintenance");
		}
	}

	public String apropos_de_notes_et_disciplines() {
		if (langueInt == 1) {
			return "About Marks/Behavior";
		} else {
			return ("\u00e0".toUpperCase() + " propos Notes/Disciplines");
		}
	}

	public String apropos_des_stats() {
		if (langueInt == 1) {
			return "About Statistics";
		} else {
			return ("\u00e0".toUpperCase() + " propos des statistiques");
		}
	}
	
	public String apropos_des_finances() {
		if (langueInt == 1) {
			return "About Finances";
		} else {
			return ("\u00e0".toUpperCase() + " propos des Finances");
		}
	}
	
	/**
	 * Label for the opening password; the French variant uses an apostrophe inside a double-quoted
	 * literal, which needs no escaping in Java.
	 */
	public String mot_de_passe_douverture() {
		if (langueInt == 1) {
			return "Opening password";
		} else {
			return "Mot de passe d'ouverture";
		}
	}

	public String ACCES_RAPIDE() {
		if (langueInt == 1) {
			return "QUICK ACCESS";
		} else {
			return "ACC\u00e8S RAPIDE".toUpperCase();
		}
	}

	/**
	 * Whole-school student list label, which differs from liste_des_eleves_par_classe below only
	 * by the class filter named in its text.
	 */
	public String liste_des_eleves_de_lets() {
		if (langueInt == 1) {
			return "School students list";
		} else {
			return "Liste des \u00e9l\u00e8ves de l'\u00e9tablissement";
		}
	}

	
	public String liste_des_eleves_par_classe() {
		if (langueInt == 1) {
			return "Students list by class";
		} else {
			return "Liste des \u00e9l\u00e8ves par classe";
		}
	}
	
	
	
	/**
	 * Marks-section title; it shares its subject with the marks entry labels above but is a
	 * separate method, so each label is edited on its own.
	 */
	public String gestion_des_notes() {
		if (langueInt == 1) {
			return "Marks section";
		} else {
			return "Gestion des notes";
		}
	}
	
	
	//AIDES
	public String aide_first() {
		// Help texts are not written inline. This returns the static aide_first_en or
		// aide_first_fr member of Messages_aide, using the same choice as every label: langueInt 1
		// gives English and anything else gives French.
		if (langueInt == 1) {
			return Messages_aide.aide_first_en;
		} else {
			return Messages_aide.aide_first_fr;
		}
	}
	

	//AIDES
	public String aide_start_panel() {
		// Same lookup as aide_first, for the start panel's help text; the value returned is
		// whatever Messages_aide holds for that language when the call is made.
		if (langueInt == 1) {
			return Messages_aide.aide_start_panel_en;
		} else {
			return Messages_aide.aide_start_panel_fr;
		}
	}
	
}
