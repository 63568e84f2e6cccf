/*
 * Gives each label of the report-card dialog in English when the inherited langueInt is 1 and in
 * French for any other value. Every method repeats that same test on a fixed pair of literals and
 * builds nothing, so adding a text means adding one more method of the same shape. A new instance
 * is needed to change language, because langueInt is read as it stands.
 */
package norridor.c0_util.messages;

import norridor.c0_util.ConfigImages;

/**
 * Texts of the report-card dialog (DialogueDImpressionBulletin) in French or English.
 */
public class MML_for_BullDialog extends MessagesMultiLangues {

	/**
	 * Keeps the code exactly as passed; the texts themselves choose by langueInt, not by this
	 * field.
	 */
	public String langue;

	public MML_for_BullDialog(String langue) {
		super(langue);
		this.langue = langue;
	}

	/**
	 * Flag of the language of the report cards.
	 */
	public String chm_img_langue() {
		// The English flag for langueInt 1 and the French one otherwise, both as paths from
		// ConfigImages.
		if (langueInt == 1) {
			return ConfigImages.chm_EN;
		} else {
			return ConfigImages.chm_FR;
		}
	}

	public String sECTION_DES_BULLETINS() {
		if (langueInt == 1) {
			return "REPORT CARDS SECTION";
		} else {
			return "SECTION DES BULLETINS";
		}
	}

	public String editer_en_PDF() {
		if (langueInt == 1) {
			return "Print to PDF";
		} else {
			return "Editer en PDF";
		}
	}

	/**
	 * The accented letters in the French texts need the source to be compiled in its own encoding,
	 * or they come out garbled.
	 */
	public String forme_obsolete() {
		if (langueInt == 1) {
			return "obsolete form";
		} else {
			return "forme obsolète";
		}
	}

	public String fermer() {
		if (langueInt == 1) {
			return "Close";
		} else {
			return "Fermer";
		}
	}

	public String fait_a() {
		if (langueInt == 1) {
			return "Done at";
		} else {
			return "Fait à";
		}
	}

	public String le() {
		if (langueInt == 1) {
			return "on";
		} else {
			return "le";
		}
	}

	public String le_modele_du_bulletin_est_choisi_etc() {
		if (langueInt == 1) {
			return "The model of the report card (classic or APC) follows the way the marks of the class are entered.";
		} else {
			return "Le modèle du bulletin (classique ou APC) est choisi selon le mode de saisie des notes de la classe.";
		}
	}

	public String forcer_un_modele() {
		if (langueInt == 1) {
			return "Force a model";
		} else {
			return "Forcer un modèle";
		}
	}

	public String sage_decision() {
		if (langueInt == 1) {
			return "Wise decision";
		} else {
			return "Sage décision";
		}
	}

	public String operation_delicate() {
		if (langueInt == 1) {
			return "Delicate operation";
		} else {
			return "Opération délicate";
		}
	}

	public String si_le_modele_choisi_ne_correspond_pas() {
		if (langueInt == 1) {
			// Unlike the sentence after it, this one ends without a full stop in both languages.
			return "If the model chosen does not match the way the marks of the class are entered, the report cards will be wrong";
		} else {
			return "Si le modèle choisi ne correspond pas au mode de saisie des notes de la classe, les bulletins seront faux";
		}
	}

	public String il_est_preferable_d_aller_centre_de_notes() {
		if (langueInt == 1) {
			return "It is better to change the entry mode of the class in the marks centre.";
		} else {
			return "Il est préférable d'aller changer le mode de saisie de la classe au centre de notes.";
		}
	}

	public String voulez_vous_vraiment_forcer() {
		if (langueInt == 1) {
			return "Do you really want to force a model?";
		} else {
			return "Voulez-vous vraiment forcer un modèle ?";
		}
	}

	public String les_bulletins_seront_imprim() {
		if (langueInt == 1) {
			return "The report cards will be printed";
		} else {
			return "Les bulletins seront imprimés";
		}
	}

	public String et_seront_classes_par() {
		if (langueInt == 1) {
			return "and sorted by";
		} else {
			return "et seront classés par";
		}
	}

	public String ordre_aphabetique() {
		if (langueInt == 1) {
			return "Alphabetical order";
		} else {
			return "Ordre alphabétique";
		}
	}

	public String ordre_merite() {
		if (langueInt == 1) {
			return "Order of merit";
		} else {
			return "Ordre de mérite";
		}
	}

	public String sequentiel() {
		if (langueInt == 1) {
			return "Sequential";
		} else {
			return "Séquentiel";
		}
	}

	public String trimestriel() {
		if (langueInt == 1) {
			return "Termly";
		} else {
			return "Trimestriel";
		}
	}

	public String bilanAnnel() {
		if (langueInt == 1) {
			return "Annual";
		} else {
			return "Bilan annuel";
		}
	}

	public String signatureAuto() {
		if (langueInt == 1) {
			return "Automatic signature";
		} else {
			return "Signature automatique";
		}
	}

	/**
	 * Like every method here, only langueInt 1 gives English, so a value of 0 or 2 alike gives the
	 * French word.
	 */
	public String non() {
		if (langueInt == 1) {
			return "No";
		} else {
			return "Non";
		}
	}

	public String oui() {
		if (langueInt == 1) {
			return "Yes";
		} else {
			return "Oui";
		}
	}

	public String changerDeSignature() {
		if (langueInt == 1) {
			// Starts with a lower-case letter in both languages, unlike the labels around it.
			return "change the signature";
		} else {
			return "changer de signature";
		}
	}

	public String imprimerAvecPhotoElv() {
		if (langueInt == 1) {
			return "Print with the student's photo";
		} else {
			return "Imprimer avec la photo de l'élève";
		}
	}

	public String appreciationAutoSurBull() {
		if (langueInt == 1) {
			return "Automatic appreciation on the report cards";
		} else {
			return "Appréciation automatique sur les bulletins";
		}
	}

	public String utiliserLEnteteDeScolux() {
		if (langueInt == 1) {
			return "Use the Scolux header";
		} else {
			return "Utiliser l'en-tête de Scolux";
		}
	}

	public String insererLesCompetences() {
		if (langueInt == 1) {
			return "Insert the competences";
		} else {
			return "Insérer les compétences";
		}
	}

	public String tousLesEleves() {
		if (langueInt == 1) {
			return "All the students";
		} else {
			return "Tous les élèves";
		}
	}

	public String unEleve() {
		if (langueInt == 1) {
			return "One student";
		} else {
			return "Un élève";
		}
	}

	public String enSerie() {
		if (langueInt == 1) {
			return "A series";
		} else {
			return "En série";
		}
	}

	public String classe() {
		if (langueInt == 1) {
			return "Class";
		} else {
			return "Classe";
		}
	}

	public String de() {
		if (langueInt == 1) {
			return "From";
		} else {
			return "De";
		}
	}

	/**
	 * The French text is the single accented capital À, which depends on the source encoding being
	 * read correctly.
	 */
	public String aAa() {
		if (langueInt == 1) {
			return "To";
		} else {
			return "À";
		}
	}

	public String voulezVousDesactiverSignAuto() {
		if (langueInt == 1) {
			return "Do you want to turn the automatic signature off?";
		} else {
			return "Voulez-vous désactiver la signature automatique ?";
		}
	}

	public String vousAvezDesactiveSignAuto() {
		if (langueInt == 1) {
			return "You have turned the automatic signature off.";
		} else {
			return "Vous avez désactivé la signature automatique.";
		}
	}

	public String voulezVousActiverSignAuto() {
		if (langueInt == 1) {
			return "Do you want to turn the automatic signature on?";
		} else {
			return "Voulez-vous activer la signature automatique ?";
		}
	}

	public String veuillezDAbordActiverSignAuto() {
		if (langueInt == 1) {
			return "Please turn the automatic signature on first!";
		} else {
			return "Veuillez d'abord activer la signature automatique !";
		}
	}
}
