/*
 * Supplies the fixed wording of the printed report cards in English or French. Every method tests
 * the inherited langueInt and returns one of two literals, so langueInt 1 gives English and any
 * other value gives French. Apart from imgRefuse, which picks one of two ConfigImages constants,
 * nothing is looked up elsewhere. A caller builds one instance per language and asks it for each
 * label as it draws a card. Accented letters are written as Unicode escapes, so the texts come out
 * the same whatever encoding the source file is read with.
 */
package norridor.c0_util.messages;

import norridor.c0_util.ConfigImages;

/**
 * Texts of the bulletins (report cards) in French or English. A name written with its first
 * letter in lower case and the rest in capitals (bULLaNNUEL, rANG) returns a text in capitals.
 */
public class MML_for_Bulletin extends MessagesMultiLangues {

	/**
	 * The raw language string as passed in. The methods never read it and choose with langueInt
	 * alone, so changing this field after construction does not change the language of any text.
	 */
	public String langue;

	public MML_for_Bulletin(String langue) {
		// MessagesMultiLangues has no no-argument constructor, so this call is required; it
		// derives langueInt, which every method below reads.
		super(langue);
		this.langue = langue;
	}

	/**
	 * Title of the bulletin of trimester n (1, 2 or 3).
	 */
	public String bULLtRIM(int n) {
		// English names each term in words, while the French branch builds the number into the
		// title.
		if (langueInt == 1) {
			if (n == 1) {
				return "FIRST TERM REPORT CARD";
			}
			if (n == 2) {
				return "SECOND TERM REPORT CARD";
			}
			if (n == 3) {
				return "THIRD TERM REPORT CARD";
			}
			// Any n outside 1 to 3, such as 0 or 4, gets this title without a number.
			return "TERM REPORT CARD";
		} else {
			if (n == 1) {
				return "BULLETIN DU 1er TRIMESTRE";
			}
			// Example: n = 3 gives "BULLETIN DU 3e TRIMESTRE". The case n = 1 is handled above
			// because French writes "1er" rather than "1e".
			if (n == 2 || n == 3) {
				return "BULLETIN DU " + n + "e TRIMESTRE";
			}
			// Any n outside 1 to 3 gets the French title without a number.
			return "BULLETIN TRIMESTRIEL";
		}
	}

	/**
	 * Vertical stamp (10 x 58) drawn beside the work marks when the honour roll is refused.
	 */
	public String imgRefuse() {
		// Only the choice between the two constants depends on the language; their content is set
		// in ConfigImages.
		if (langueInt == 1) {
			return ConfigImages.img_refuse_EN;
		} else {
			return ConfigImages.img_refuse_FR;
		}
	}

	/**
	 * A short term label: English gives the full word, French an abbreviation.
	 */
	public String TRIM() {
		if (langueInt == 1) {
			return "TERM";
		} else {
			return "TRIM";
		}
	}

	public String aA() {
		if (langueInt == 1) {
			return "at";
		} else {
			return "\u00e0";
		}
	}

	public String absBrute() {
		if (langueInt == 1) {
			return "Total abs.";
		} else {
			return "Abs. brutes";
		}
	}

	public String absJustif() {
		if (langueInt == 1) {
			return "Justified abs.";
		} else {
			return "Abs. justifi\u00e9es";
		}
	}

	/**
	 * The short form of the text that absNonJustif gives in full.
	 */
	public String absNJ() {
		if (langueInt == 1) {
			return "Abs. U.";
		} else {
			return "Abs. NJ";
		}
	}

	public String absNonJustif() {
		if (langueInt == 1) {
			return "Unjustified abs.";
		} else {
			return "Abs. non justif.";
		}
	}

	public String adresseDesParents() {
		if (langueInt == 1) {
			return "Parents' address";
		} else {
			return "Adresse des parents";
		}
	}

	public String anneeScolaire() {
		if (langueInt == 1) {
			return "School year";
		} else {
			return "Ann\u00e9e scolaire";
		}
	}

	/**
	 * This gives the first line of a two-line header; apprec_visa_de_l_enseig_for_bull_2 gives the
	 * second.
	 */
	public String apprec_visa_de_l_enseig_for_bull_1() {
		if (langueInt == 1) {
			return "Remarks and";
		} else {
			return "Appr\u00e9ciations et";
		}
	}

	public String apprec_visa_de_l_enseig_for_bull_2() {
		if (langueInt == 1) {
			return "teacher's signature";
		} else {
			return "visa de l'enseignant";
		}
	}

	public String appreciationDuTravail() {
		if (langueInt == 1) {
			return "Work appreciation";
		} else {
			return "Appr\u00e9ciation du travail";
		}
	}

	/**
	 * Returns exactly the same texts as apprec_visa_de_l_enseig_for_bull_1, and the _2 method
	 * below matches its _2 counterpart, so either pair yields the same header.
	 */
	public String appreciations_visa_de_l_enseignat_for_bull_1() {
		if (langueInt == 1) {
			return "Remarks and";
		} else {
			return "Appr\u00e9ciations et";
		}
	}

	public String appreciations_visa_de_l_enseignat_for_bull_2() {
		if (langueInt == 1) {
			return "teacher's signature";
		} else {
			return "visa de l'enseignant";
		}
	}

	public String aucun() {
		if (langueInt == 1) {
			return "none";
		} else {
			return "aucun";
		}
	}

	/**
	 * The short form of the warning label; avertTravail and avertissementConduite give the two
	 * specific kinds.
	 */
	public String avert() {
		if (langueInt == 1) {
			return "Warn.";
		} else {
			return "Avert.";
		}
	}

	public String avertTravail() {
		if (langueInt == 1) {
			return "Work warning";
		} else {
			return "Avert. travail";
		}
	}

	public String avertissementConduite() {
		if (langueInt == 1) {
			return "Conduct warning";
		} else {
			return "Avert. conduite";
		}
	}

	public String bULLaNNUEL() {
		if (langueInt == 1) {
			return "ANNUAL REPORT CARD";
		} else {
			return "BULLETIN ANNUEL";
		}
	}

	public String bULLsEQ() {
		if (langueInt == 1) {
			return "REPORT CARD - SEQUENCE";
		} else {
			return "BULLETIN DE LA S\u00c9QUENCE";
		}
	}

	public String blameConduite() {
		if (langueInt == 1) {
			return "Conduct blame";
		} else {
			return "Bl\u00e2me conduite";
		}
	}

	public String blameTravail() {
		if (langueInt == 1) {
			return "Work blame";
		} else {
			return "Bl\u00e2me travail";
		}
	}

	public String blames() {
		if (langueInt == 1) {
			return "Blame";
		} else {
			return "Bl\u00e2me";
		}
	}

	public String bp() {
		if (langueInt == 1) {
			return "P.O. Box";
		} else {
			return "BP";
		}
	}

	public String cONDUITEaNNUELLE() {
		if (langueInt == 1) {
			return "ANNUAL CONDUCT";
		} else {
			return "CONDUITE ANNUELLE";
		}
	}

	public String classe() {
		if (langueInt == 1) {
			return "class";
		} else {
			return "classe";
		}
	}

	public String codeClasse() {
		if (langueInt == 1) {
			return "Class code";
		} else {
			return "Code classe";
		}
	}

	public String competences() {
		if (langueInt == 1) {
			return "Competences";
		} else {
			return "Comp\u00e9tences";
		}
	}

	public String competences_evaluees() {
		if (langueInt == 1) {
			return "Competences assessed";
		} else {
			return "Comp\u00e9tences \u00e9valu\u00e9es";
		}
	}

	/**
	 * The short form of the text that consignes gives in full, as exclus is for exclusions.
	 */
	public String consign() {
		if (langueInt == 1) {
			return "Detent.";
		} else {
			return "Consig.";
		}
	}

	public String consignes() {
		if (langueInt == 1) {
			return "Detention";
		} else {
			return "Consignes";
		}
	}

	public String cote() {
		if (langueInt == 1) {
			return "Grade";
		} else {
			return "Cote";
		}
	}

	public String dateEtLieu() {
		if (langueInt == 1) {
			return "Date and place";
		} else {
			return "Date et lieu";
		}
	}

	public String dateEtLieuDeNaiss() {
		if (langueInt == 1) {
			return "Date & place of birth";
		} else {
			return "Date et lieu de naiss.";
		}
	}

	public String deNaiss() {
		if (langueInt == 1) {
			return "of birth";
		} else {
			return "de naissance";
		}
	}

	public String de_lEleve() {
		if (langueInt == 1) {
			return "of the student";
		} else {
			return "de l'\u00e9l\u00e8ve";
		}
	}

	public String decisionConseilClasse() {
		if (langueInt == 1) {
			return "Class council decision";
		} else {
			return "D\u00e9cision du conseil de classe";
		}
	}

	public String effectif() {
		if (langueInt == 1) {
			return "Enrolment";
		} else {
			return "Effectif";
		}
	}

	public String encouragements() {
		if (langueInt == 1) {
			return "Encouragement";
		} else {
			return "Encouragements";
		}
	}

	public String exclus() {
		if (langueInt == 1) {
			return "Susp.";
		} else {
			return "Exclus.";
		}
	}

	public String exclusions() {
		if (langueInt == 1) {
			return "Suspension";
		} else {
			return "Exclusions";
		}
	}

	public String fEMININ() {
		if (langueInt == 1) {
			return "FEMALE";
		} else {
			return "F\u00c9MININ";
		}
	}

	/**
	 * The underscores leave a blank for the place to be written by hand. The text ends on "on" or
	 * "le", so whatever the caller appends after it reads as the date.
	 */
	public String fait_a___le___() {
		if (langueInt == 1) {
			return "Done at _____________________ on";
		} else {
			return "Fait \u00e0 _______________________ le";
		}
	}

	public String felicitation() {
		if (langueInt == 1) {
			return "Congratulations";
		} else {
			return "F\u00e9licitations";
		}
	}

	/**
	 * "G" comes from filleF in English but from garconG in French, so the printed letter alone
	 * does not tell the sex unless the language is known.
	 */
	public String filleF() {
		if (langueInt == 1) {
			return "G";
		} else {
			return "F";
		}
	}

	public String garconG() {
		if (langueInt == 1) {
			return "B";
		} else {
			return "G";
		}
	}

	public String genre() {
		if (langueInt == 1) {
			return "Sex";
		} else {
			return "Sexe";
		}
	}

	public String identifiant_unique() {
		if (langueInt == 1) {
			return "Unique identifier";
		} else {
			return "Identifiant unique";
		}
	}

	public String livret_scol_aNNUEL() {
		if (langueInt == 1) {
			return "ANNUAL SCHOOL RECORD BOOK";
		} else {
			return "LIVRET SCOLAIRE ANNUEL";
		}
	}

	public String mASCULIN() {
		if (langueInt == 1) {
			return "MALE";
		} else {
			return "MASCULIN";
		}
	}

	public String matieres() {
		if (langueInt == 1) {
			return "Subjects";
		} else {
			return "Mati\u00e8res";
		}
	}

	public String matricule() {
		if (langueInt == 1) {
			return "Reg. number";
		} else {
			return "Matricule";
		}
	}

	public String moy() {
		if (langueInt == 1) {
			return "Avg";
		} else {
			return "Moy";
		}
	}

	/**
	 * Both languages name the lowest average of the class; the English text says "lowest", the
	 * French one "of the last". moyDuPremier below is its counterpart.
	 */
	public String moyDuDernier() {
		if (langueInt == 1) {
			return "Lowest average";
		} else {
			return "Moy. du dernier";
		}
	}

	public String moyDuPremier() {
		if (langueInt == 1) {
			return "Highest average";
		} else {
			return "Moy. du premier";
		}
	}

	/**
	 * The lower line of a two-line header. moy_classe_HAUT, below, gives the upper line, so
	 * together they read "Avg / class" or "Moy. / classe".
	 */
	public String moy_classe_BAS() {
		if (langueInt == 1) {
			return "class";
		} else {
			return "classe";
		}
	}

	public String moy_classe_HAUT() {
		if (langueInt == 1) {
			return "Avg";
		} else {
			return "Moy.";
		}
	}

	public String moyenneDeLaClasse() {
		if (langueInt == 1) {
			return "Class average";
		} else {
			return "Moy. de la classe";
		}
	}

	public String nomClasse() {
		if (langueInt == 1) {
			return "Class name";
		} else {
			return "Nom classe";
		}
	}

	public String nomEtPrenom() {
		if (langueInt == 1) {
			return "Full name";
		} else {
			return "Nom et pr\u00e9nom(s)";
		}
	}

	public String noms_et_contacts_des_parents_1() {
		if (langueInt == 1) {
			return "Names and contacts";
		} else {
			return "Noms et contacts";
		}
	}

	public String noms_et_contacts_des_parents_2() {
		if (langueInt == 1) {
			return "of parents";
		} else {
			return "des parents";
		}
	}

	public String non() {
		if (langueInt == 1) {
			return "No";
		} else {
			return "Non";
		}
	}

	public String note() {
		if (langueInt == 1) {
			return "Mark";
		} else {
			return "Note";
		}
	}

	public String oui() {
		if (langueInt == 1) {
			return "Yes";
		} else {
			return "Oui";
		}
	}

	public String photoDeLElve() {
		if (langueInt == 1) {
			return "Student's photo";
		} else {
			return "Photo de l'\u00e9l\u00e8ve";
		}
	}

	public String profPrinc() {
		if (langueInt == 1) {
			return "Class master";
		} else {
			return "Professeur principal";
		}
	}

	public String profilDeLaClasse() {
		if (langueInt == 1) {
			return "Class profile";
		} else {
			return "Profil de la classe";
		}
	}

	/**
	 * Returns the same word in capitals as rang gives in normal case; the caller picks one to suit
	 * its header style.
	 */
	public String rANG() {
		if (langueInt == 1) {
			return "RANK";
		} else {
			return "RANG";
		}
	}

	public String rang() {
		if (langueInt == 1) {
			return "Rank";
		} else {
			return "Rang";
		}
	}

	public String rappels() {
		if (langueInt == 1) {
			return "Reminders";
		} else {
			return "Rappels";
		}
	}

	public String redoublant() {
		if (langueInt == 1) {
			return "Repeater";
		} else {
			return "Redoublant";
		}
	}

	public String remarques() {
		if (langueInt == 1) {
			return "Remarks";
		} else {
			return "Remarques";
		}
	}

	public String resultatsDeLEleve() {
		if (langueInt == 1) {
			return "Student's results";
		} else {
			return "R\u00e9sultats de l'\u00e9l\u00e8ve";
		}
	}

	public String tRAVAIL() {
		if (langueInt == 1) {
			return "WORK";
		} else {
			return "TRAVAIL";
		}
	}

	public String tableauDHonneur() {
		if (langueInt == 1) {
			return "Honour roll";
		} else {
			return "Tableau d'honneur";
		}
	}

	public String tauxDeReussite() {
		if (langueInt == 1) {
			return "Pass rate";
		} else {
			return "% de r\u00e9ussite";
		}
	}

	public String tel() {
		if (langueInt == 1) {
			return "Tel";
		} else {
			return "T\u00e9l";
		}
	}

	public String totalPoints() {
		if (langueInt == 1) {
			return "Total marks";
		} else {
			return "Total points";
		}
	}

	public String travail_constant() {
		if (langueInt == 1) {
			return "Steady work";
		} else {
			return "Travail constant";
		}
	}

	public String travail_en_progression() {
		if (langueInt == 1) {
			return "Improving work";
		} else {
			return "Travail en progression";
		}
	}

	public String travail_en_regression() {
		if (langueInt == 1) {
			return "Declining work";
		} else {
			return "Travail en r\u00e9gression";
		}
	}

	/**
	 * The text ends on a preposition and is completed by whatever the caller appends after it.
	 */
	public String unEffortSImposeEn() {
		if (langueInt == 1) {
			return "More effort needed in";
		} else {
			return "Un effort s'impose en";
		}
	}

	public String visaDuParent() {
		if (langueInt == 1) {
			return "Parent's signature";
		} else {
			return "Visa du parent";
		}
	}

	/**
	 * Both branches return the same text, so the language has no effect here. This opens the eight
	 * appreciation words that run down to tresFaible; nothing in this class maps an average to a
	 * word.
	 */
	public String excellent() {
		if (langueInt == 1) {
			return "Excellent";
		} else {
			return "Excellent";
		}
	}

	public String tresBien() {
		if (langueInt == 1) {
			return "Very good";
		} else {
			return "Tr\u00e8s bien";
		}
	}

	public String bien() {
		if (langueInt == 1) {
			return "Good";
		} else {
			return "Bien";
		}
	}

	public String assezBien() {
		if (langueInt == 1) {
			return "Fairly good";
		} else {
			return "Assez bien";
		}
	}

	public String passable() {
		if (langueInt == 1) {
			return "Average";
		} else {
			return "Passable";
		}
	}

	public String insuffisant() {
		if (langueInt == 1) {
			return "Insufficient";
		} else {
			return "Insuffisant";
		}
	}

	public String faible() {
		if (langueInt == 1) {
			return "Weak";
		} else {
			return "Faible";
		}
	}

	public String tresFaible() {
		if (langueInt == 1) {
			return "Very weak";
		} else {
			return "Tr\u00e8s faible";
		}
	}

	/**
	 * Opens the four competence levels expert, acquis, enCoursDAcquisition and nonAcquis; like
	 * excellent, this word is the same in both languages.
	 */
	public String expert() {
		if (langueInt == 1) {
			return "Expert";
		} else {
			return "Expert";
		}
	}

	public String acquis() {
		if (langueInt == 1) {
			return "Acquired";
		} else {
			return "Acquis";
		}
	}

	/**
	 * The French text is the shortened "En cours".
	 */
	public String enCoursDAcquisition() {
		if (langueInt == 1) {
			return "In progress";
		} else {
			return "En cours";
		}
	}

	public String nonAcquis() {
		if (langueInt == 1) {
			return "Not acquired";
		} else {
			return "Non acquis";
		}
	}
}
