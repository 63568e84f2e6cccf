/*
 * Static helpers that parse grade, percentage and count values held as strings, then average, sum,
 * rank, validate and format them. Many helpers treat null, blank or unparsable input as an absent
 * value instead of throwing, and signal "no result" with an empty string. Several build on one
 * another: calculePourcentageSur4 chains calculePourcentage into noteSur4, calculeSomme sums each
 * field through calculeSommeIntPositifs, and classementListeFloat reorders rows using
 * classementSimple. The three ranking methods share one repeated maximum search that overwrites
 * the caller's float array with -5f, so callers who still need the values must pass a copy.
 */
package norridor.c0_util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import norridor.c1_entities.DisciplineEleve;

public class MesDiversesFonctions {

	/**
	 * Wraps ss with char_bord on both sides; string concatenation turns a null argument into the
	 * text "null".
	 */
	public static String retStringWTire(String ss, String char_bord) {
		return("" + char_bord + ss + char_bord);
	}
	
	/**
	 * Returns true when none of the four counts parses to a positive integer; blank, unparsable,
	 * zero and negative counts all count as empty.
	 */
	public static boolean estVide(DisciplineEleve discElv) {
		try {
			if (Integer.parseInt(discElv.getNbreHrAbsBrute()) > 0)
				return false;
		} catch (NumberFormatException exc) {}		
		try {
			if (Integer.parseInt(discElv.getNbreHrAbsJust()) > 0)
				return false;
		} catch (NumberFormatException exc) {}		
		try {
			if (Integer.parseInt(discElv.getNbreHrConsigne()) > 0)
				return false;
		} catch (NumberFormatException exc) {}		
		try {
			if (Integer.parseInt(discElv.getNbreJrExc()) > 0)
				return false;
		} catch (NumberFormatException exc) {}		
		return(true);
	} // estVide

	/**
	 * Averages only the arguments that parse to a non-negative float, so -1 marks a skipped value;
	 * for example "12", null, "15" gives (12+15)/2 = "13.5", and "" when none qualify.
	 */
	public static String calculeMoyenneFloat(String st1, String st2, String st3) {
		if (st1 == null)
			st1 = "";
		if (st2 == null)
			st2 = "";
		if (st3 == null)
			st3 = "";

		String res = "";
		float fl1 = -1f;
		float fl2 = -1f;
		float fl3 = -1f;
		try {
			fl1 = Float.parseFloat(st1);
		} catch (NumberFormatException exc) {}
		try {
			fl2 = Float.parseFloat(st2);
		} catch (NumberFormatException exc) {}
		try {
			fl3 = Float.parseFloat(st3);
		} catch (NumberFormatException exc) {}
		float som = 0f;
		int nb = 0;
		if (fl1 >= 0f) {
			som += fl1;
			nb++;
		}
		if (fl2 >= 0f) {
			som += fl2;
			nb++;
		}
		if (fl3 >= 0f) {
			som += fl3;
			nb++;
		}
		if (nb != 0)
			res = "" + ( (float) som / nb); 
		return(res);
	} // calculeMoyenneFloat

	/**
	 * Same rule as calculeMoyenneFloat over a list of any length: unparsable or negative entries
	 * are skipped and "" is returned when none remain.
	 */
	public static String calculeMoyenneFloat_positifs(List<String> liste_notes) {
		float som_fl = 0f;
		int nbre = 0;
		for(String not: liste_notes) {
			float fl = -1f;
			try {
				fl = Float.parseFloat(not);
			} catch (NumberFormatException exc) {}
			if (fl >= 0f) {
				som_fl += fl;
				nbre++;
			}
		}
		if (nbre > 0)
			return(""+((float) som_fl / nbre));	
		return("");
	} // calculeMoyenneFloat_positifs

	
	/**
	 * Uses integer division, so the average is truncated: "10", "11", "" gives 21/2 = "10".
	 */
	public static String calculeMoyenneInt(String st1, String st2, String st3) {
		if (st1 == null)
			st1 = "";
		if (st2 == null)
			st2 = "";
		if (st3 == null)
			st3 = "";

		String res = "";
		int fl1 = -1;
		int fl2 = -1;
		int fl3 = -1;
		try {
			fl1 = Integer.parseInt(st1);
		} catch (NumberFormatException exc) {}
		try {
			fl2 = Integer.parseInt(st2);
		} catch (NumberFormatException exc) {}
		try {
			fl3 = Integer.parseInt(st3);
		} catch (NumberFormatException exc) {}
		int som = 0;
		int nb = 0;
		if (fl1 >= 0) {
			som += fl1;
			nb++;
		}
		if (fl2 >= 0) {
			som += fl2;
			nb++;
		}
		if (fl3 >= 0) {
			som += fl3;
			nb++;
		}
		if (nb != 0)
			res = "" + (som / nb); 
		return(res);
	} // calculeMoyenneInt

	/**
	 * Unlike the averages, this returns "0" rather than "" when no argument parses to a
	 * non-negative integer.
	 */
	public static String calculeSommeIntPositifs(String st1, String st2, String st3) {
		if (st1 == null)
			st1 = "";
		if (st2 == null)
			st2 = "";
		if (st3 == null)
			st3 = "";

		int fl1 = -1;
		int fl2 = -1;
		int fl3 = -1;
		try {
			fl1 = Integer.parseInt(st1);
		} catch (NumberFormatException exc) {}
		try {
			fl2 = Integer.parseInt(st2);
		} catch (NumberFormatException exc) {}
		try {
			fl3 = Integer.parseInt(st3);
		} catch (NumberFormatException exc) {}
		int som = 0;
		if (fl1 >= 0) 
			som += fl1;
		if (fl2 >= 0) 
			som += fl2;
		if (fl3 >= 0)
			som += fl3;
		return(""+som); 
	} // calculeSommeIntPositifs

	/**
	 * For example "3" and "4" gives 75.0 from calculePourcentage, which noteSur4 formats as
	 * "75.00"; an empty percentage stays "".
	 */
	public static String calculePourcentageSur4(String nbre, String total) {
		return(noteSur4(calculePourcentage(nbre, total)));
	} // calculePourcentageSur4

	public static String calculePourcentage(String nbre, String total) {	
		if (nbre == null)
			nbre = "";
		if (total == null)
			total = "";
		int nbreInt = -1;
		int totalInt = -1;
		try {
			nbreInt = Integer.parseInt(nbre);
		} catch (NumberFormatException exc) {}
		try {
			totalInt = Integer.parseInt(total);
		} catch (NumberFormatException exc) {}
		// A zero or unparsable total and a negative count both give "", which also avoids dividing
		// by zero.
		if ((totalInt > 0) && (nbreInt >= 0))
			return("" + (nbreInt * 100f / totalInt));
		else
			return("");
	} // calculePourcentage
	
	/**
	 * A null record contributes blanks, which calculeSommeIntPositifs treats as zero, so the
	 * result always holds four numeric strings.
	 */
	public static DisciplineEleve calculeSomme(
			DisciplineEleve disc1, 
			DisciplineEleve disc2, 
			DisciplineEleve disc3) {

		String ab1 = "";
		String ab2 = "";
		String ab3 = "";
		String aj1 = "";
		String aj2 = "";
		String aj3 = "";
		String co1 = "";
		String co2 = "";
		String co3 = "";
		String ex1 = "";
		String ex2 = "";
		String ex3 = "";
		if (disc1 != null) {
			ab1 = disc1.getNbreHrAbsBrute();
			aj1 = disc1.getNbreHrAbsJust();
			co1 = disc1.getNbreHrConsigne();
			ex1 = disc1.getNbreJrExc();
		}
		if (disc2 != null) {
			ab2 = disc2.getNbreHrAbsBrute();
			aj2 = disc2.getNbreHrAbsJust();
			co2 = disc2.getNbreHrConsigne();
			ex2 = disc2.getNbreJrExc();
		}
		if (disc3 != null) {
			ab3 = disc3.getNbreHrAbsBrute();
			aj3 = disc3.getNbreHrAbsJust();
			co3 = disc3.getNbreHrConsigne();
			ex3 = disc3.getNbreJrExc();
		}
		String ab = MesDiversesFonctions.calculeSommeIntPositifs(ab1, ab2, ab3);
		String aj = MesDiversesFonctions.calculeSommeIntPositifs(aj1, aj2, aj3);
		String co = MesDiversesFonctions.calculeSommeIntPositifs(co1, co2, co3);
		String ex = MesDiversesFonctions.calculeSommeIntPositifs(ex1, ex2, ex3);
		return(new DisciplineEleve(ab, aj, co, ex));
	}// calculeSomme 

	/**
	 * Each pass picks the largest remaining value, scanning with a strict comparison so the lowest
	 * index wins among equal values, then marks it -5f so later passes skip it. A value equal to
	 * the previous one takes the previous rank with an "ex." suffix. Trace for {12, 15, 12}: index
	 * 1 gets "1 er", index 0 gets "2 eme", and index 2 gets "2 e ex.".
	 */
	public static String[] classementEtendu (float[] tabNot) {
		String[] tabOrd = new String[tabNot.length];
		int r = 1;
	    float nt = 0f;
	    float ntA = -1f;
	    int pp = 0;
	    int rA = -1;
	    for(int i = 0; i < tabNot.length; i++) {
	        nt = tabNot[i]; 
	        pp = i; 
		    for(int j = 0; j < tabNot.length; j++) {
		        if (nt < tabNot[j]) { 
		            nt = tabNot[j]; 
		            pp = j; 
		        } // if 
		    } // for j
		    // place le resultat
		    tabNot[pp] = -5f;
			tabOrd[pp] = "" + r + " eme";
			if (r == 1)
				tabOrd[pp] = "" + r + " er";
			// rA is still -1 only when the first value picked equals the starting ntA of -1, and
			// that slot is then left blank.
			if (nt == ntA ) {
				if (rA != -1)
	        		tabOrd[pp] = "" + rA + " e ex.";
	        	else
	        		tabOrd[pp] = "";
				if (rA == 1)
	        		tabOrd[pp] = "" + rA + " er ex.";
				} else {
	        	ntA = nt;
	        	rA = r;
	        }
	        r++;
	    } // i
	    return(tabOrd);
	} // classementEtendu

	/**
	 * Same selection and tie handling as classementEtendu with shorter labels: {12, 15, 12} gives
	 * "2e", "1e", "2e ex".
	 */
	public static String[] classement (float[] tabNot) {
		String[] tabOrd = new String[tabNot.length];
		int r = 1;
	    float nt = 0f;
	    float ntA = -1f;
	    int pp = 0;
	    int rA = -1;
	    for(int i = 0; i < tabNot.length; i++) {
	        nt = tabNot[i]; 
	        pp = i; 
		    for(int j = 0; j < tabNot.length; j++) {
		        if (nt < tabNot[j]) { 
		            nt = tabNot[j]; 
		            pp = j; 
		        } // if 
		    } // for j
		    // place le resultat
		    tabNot[pp] = -5f;
			tabOrd[pp] = "" + r + "e";
			if (nt == ntA ) {
	        	if (rA != -1)
	        		tabOrd[pp] = "" + rA + "e ex";
	        	else
	        		tabOrd[pp] = "";
			} else {
	        	ntA = nt;
	        	rA = r;
	        }
	        r++;
	    } // i
	    return(tabOrd);
	} // classement
	
	/**
	 * Returns indices, not labels: tabOrd[i] is the position of the i-th largest value, so {12,
	 * 15, 8} gives {1, 0, 2}.
	 */
	public static int[] classementSimple (float[] tabNot) {
		int[] tabOrd = new int[tabNot.length];
	    for(int i = 0; i < tabNot.length; i++) {
	        float nt = tabNot[i]; 
	        int pp = i; 
		    for(int j = 0; j < tabNot.length; j++) {
		        if (nt < tabNot[j]) { 
		            nt = tabNot[j]; 
		            pp = j; 
		        } // if 
		    } // for j
		    // place le resultat
		    tabNot[pp] = -5f;
		    tabOrd[i] = pp;
	    } // i
	    return(tabOrd);
	} // classementSimple
	
	/**
	 * Values 1 to 6 map to the SEQ labels and 7 to 9 to the TRIM labels; any multiple of 10,
	 * including 0, gives "ANN", and everything else gives "".
	 */
	public static String retournePeriodeString (int periodeInt) {
		if (periodeInt == 1)
			return("SEQ1");
		else if (periodeInt == 2)
			return("SEQ2");		
		else if (periodeInt == 3)
			return("SEQ3");	
		else if (periodeInt == 4)
			return("SEQ4");		
		else if (periodeInt == 5)
			return("SEQ5");	
		else if (periodeInt == 6)
			return("SEQ6");
		else if (periodeInt == 7)
			return("TRIM1");		
		else if (periodeInt == 8)
			return("TRIM2");	
		else if (periodeInt == 9)
			return("TRIM3");
		else if ((periodeInt % 10) == 0)
			return("ANN");		
		else
			return("");
	} // retournePeriodeString 

	/**
	 * Pads with a leading zero below 10 and trailing zeros, then cuts to five characters: 7.5
	 * gives "07.500000", which becomes "07.50", and 12.25 gives "12.25". A null argument throws,
	 * because trim is called before the parse.
	 */
	public static String noteSur4(String note) { // note est un String qui contient un nombre flottant
		float notF = -1;
		try {
			notF = Float.parseFloat(note.trim());
		} catch (NumberFormatException exc) {}
		if (notF >= 0) {
			if (notF < 10)
				return(("0" + notF + "00000").substring(0, 5));
			else if (notF >= 10)
				return(("" + notF + "00000").substring(0, 5));
		}
		return("");
	} // noteSur4

	/**
	 * For example "85" gives "85 %"; negative or non-integer input gives "".
	 */
	public static String put_pourcentage_integer(String note) { // entier en %
		int notF = -1;
		try {
			notF = Integer.parseInt(note.trim());
		} catch (NumberFormatException exc) {}
		if (notF >= 0) {
			return("" + notF + " %");
		}
		return("");
	} // put_pourcentage_integer

	/**
	 * Adds the suffix to the untrimmed text when it is not blank; "" stays "".
	 */
	public static String noteSur20(String note) { // note est un String qui contient un nombre flottant
		if (!note.trim().equals(""))
			return("" +  note + " / 20");
		return("");
	} // noteSur20

	/**
	 * For example "7.5" gives "07.50 / 20", and unparsable input gives "".
	 */
	public static String noteSur4Sur20(String note) { // note est un String qui contient un nombre flottant
		return (noteSur20(noteSur4(note)));
	} // noteSur4Sur20

	/**
	 * Blank input counts as valid; otherwise the value must parse as a float between 0 and 20
	 * inclusive.
	 */
	public static boolean bonneNote(String note) {
		if (note.trim().equals(""))
			return(true);	
		float notF = -1;
		try {
			notF = Float.parseFloat(note.trim());
		} catch (NumberFormatException exc) {return(false);}
		if (notF < 0)
			return(false);
		else if (notF > 20)
			return(false);
		return(true);
	} // bonneNote

	/**
	 * Strips every "%" first, so "85 %" gives "85". Blank input gives "", while a non-integer or a
	 * value outside 0 to 100 gives "-1".
	 */
	public static String bon_pourcentage_integer(String pourcent) {
		if (pourcent == null)
			pourcent = "";
		System.out.println("aaaaa="+pourcent);
		pourcent = pourcent.replace("%", "");
		if (pourcent.trim().equals(""))
			return("");
		System.out.println("aaaaax="+pourcent);
		int notF = -1;
		try {
			notF = Integer.parseInt(pourcent.trim());
		} catch (NumberFormatException exc) {return("-1");}
		if (notF < 0)
			return("-1");
		else if (notF > 100)
			return("-1");
		System.out.println("aaaaas="+pourcent);
		return(pourcent.trim());
	} // bon_pourcentage_integer

	
	/**
	 * Blank input counts as valid; otherwise the value must be a non-negative integer.
	 */
	public static boolean entierValide(String nbre) {
		if (nbre.trim().equals(""))
			return(true);
		int notF = -1;
		try {
			notF = Integer.parseInt(nbre.trim());
		} catch (NumberFormatException exc) {return(false);}
		if (notF < 0)
			return(false);
		return(true);
	} // entierValide

	/**
	 * Same test as entierValide: blank input or a non-negative integer passes.
	 */
	public static boolean bonneDiscipline(String disc) {
		if (disc.trim().equals(""))
			return(true);
		int discF = -1;
		try {
			discF = Integer.parseInt(disc.trim());
		} catch (NumberFormatException exc) {return(false);}
		if (discF < 0)
			return(false);
		return(true);
	} // bonneDiscipline
	
	/**
	 * Both parses share one try block, so an unparsable AN leaves the defaults -1 and 1000 and
	 * returns false. An unparsable EtsParam.avertDisc keeps the threshold at 1000.
	 */
	public static boolean avertDiscipline(String AN) {
		int an = -1;
		int av = 1000;
		try {
			an = Integer.parseInt(AN);
			av = Integer.parseInt(EtsParam.avertDisc);
		} catch (NumberFormatException exc) {}
		if (an >= av)
			return(true);
		return(false);
	} // avertDiscipline

	/**
	 * Same rule as avertDiscipline, with EtsParam.blameDisc as the threshold.
	 */
	public static boolean blameDiscipline(String AN) {
		int an = -1;
		int bl = 1000;
		try {
			an = Integer.parseInt(AN);
			bl = Integer.parseInt(EtsParam.blameDisc);
		} catch (NumberFormatException exc) {}
		if (an >= bl)
			return(true);
		return(false);
	} // blameDiscipline

	/**
	 * Unparsable values count as 0. For example "5" and "2" gives "3", "2" and "5" gives "0", ""
	 * and "3" gives "0", and two blanks give "".
	 */
	public static String nbreHrAbsNonJust(String abS, String ajS) {
		int ab = 0;
		int aj = 0;
		int an = 0;
		try {
			ab = Integer.parseInt(abS);
		} catch (NumberFormatException exc) {}
		try {
			aj = Integer.parseInt(ajS);
		} catch (NumberFormatException exc) {}		
		if (ab < aj)
			return("0");
		if (ab > 0)
			return("" + (ab - aj));
		else if (aj > 0)
			return("0");
		else
			return("");
	} // nbreHrAbsNonJust

	/**
	 * Keeps the number before the first space of a rank label, such as "2 eme" or "2 e ex.",
	 * giving "2e". A label with a single token or none gives "".
	 */
	public static String reduitRang(String rg) {
		StringTokenizer st = new StringTokenizer(rg, " ");
		if (st.countTokens() > 1) {
			String nb = st.nextToken(); 
			return (nb + "e");
		}
		else
			return ("");
	} // reduitRang
	
	/**
	 * Rows whose cell at pos does not parse as a float get -1, so they come after every
	 * non-negative value. The output list reuses the input rows, ordered from highest to lowest,
	 * and the input list is left unchanged.
	 */
	public static List<Object[]> classementListeFloat(List<Object[]> listeIN, int pos) {
		int sz = listeIN.size();
		float[] tab = new float[sz];
		for (int i = 0; i < sz; i++) {
			try {
				tab[i] = Float.parseFloat((String) listeIN.get(i)[pos]);
			} catch (NumberFormatException exc) {
				tab[i] = -1;
			}
		}
		int[] tabOrd = MesDiversesFonctions.classementSimple(tab); // On ne recupere que l'ordre
		List<Object[]> listeOUT = new ArrayList<Object[]>();
		for (int i = 0; i < sz; i++) {
			listeOUT.add(listeIN.get(tabOrd[i]));
		}
		return(listeOUT);
	} // classementListeFloat
	
	/**
	 * Every entry that parses counts toward the total, negatives included, and 10 or more counts
	 * as a pass: "12", "8", "abs" gives 100*1/2 = "50.0".
	 */
	public static String calculeTauxReussite(List<String> listeNot) {
		int nbMoy = 0;
		int nbTotal = 0;
		for (String not: listeNot) {
			try {
				float notF = Float.parseFloat(not);
				nbTotal++;
				if (notF >= 10)
					nbMoy++;
			} catch (NumberFormatException ex) {}
		}
		if (nbTotal > 0)
			return("" + (float) ((float) 100 * (float) nbMoy / (float) nbTotal)); 
		else
			return(""); 
	} // calculeTauxReussite
	
	/**
	 * Unlike calculeMoyenneFloat_positifs, this average includes negative values that parse.
	 */
	public static String calculeMoyenneGenerale(List<String> listeNot) {
		int nbTotal = 0;
		float somNot = 0;
		for (String not: listeNot) {
			try {
				float notF = Float.parseFloat(not);
				nbTotal++;
				somNot += notF;
			} catch (NumberFormatException ex) {}
		}
		if (nbTotal > 0)
			return("" + (float) ((float) somNot / (float) nbTotal)); 
		else
			return(""); 
	} // calculeMoyenneGenerale
	
	/**
	 * Returns the pass rate, mean, maximum and minimum as strings, all "" when no cell in colVal
	 * parses to a non-negative float. When a header row is present, it is removed from the list
	 * during the scan and put back at index 0 afterwards, so the list must allow changes.
	 */
	public static Object[] calculStats(List<Object[]> liste, int colVal, boolean listeContientEntete) {
		String tR = "";
		String mG = ""; 
		String mP = ""; 
		String mD = ""; 
		float max = -1f;
		float min = 100; 
		float som = 0f;
		float moy = -1;
		float tReu = -1;
		int nbre = 0;
		int nbP = 0;
		Object[] entete = null;
		if (listeContientEntete) { 
			entete = liste.get(0);
			liste.remove(0);
		}
		for (Object[] e: liste) {
			String not = e[colVal].toString(); 
			float notF = 0;
			try {
				notF = Float.parseFloat(not);
			} catch (NumberFormatException ex) {
				notF = -1f;
			}
			if (notF >= 0) {
				nbre++;
				som += notF;
				if (max < notF) 
					max = notF;
				if (min > notF) 
					min = notF;
				if (notF >= 10) 
					nbP++;
			}
		} // for
		if (entete != null)
			liste.add(0, entete);
		if (nbre > 0) {
			moy = (float) ((float) som / (float) nbre);
			tReu = (float) (nbP * 100f / (float) nbre);
		}
		if (nbre > 0) {
			tR = ""+tReu; 
			mG = ""+moy; 
			mP = ""+max; 
			mD = ""+min; 
		}
		return(new Object[]{tR, mG, mP, mD});
		
	} // calculStats

	/**
	 * Keeps every entry of liste1, then of liste2, duplicates included.
	 */
	public static List<String> fusionner_liste_string(List<String> liste1, List<String> liste2) {
		List<String> ret = new ArrayList<String>();
		for(String ss : liste1)
			ret.add(ss);
		for(String ss : liste2)
			ret.add(ss);
		return(ret);
	} // fusionner_liste_string 

	/**
	 * Uses contains, so duplicates within a single list are dropped as well as those across the
	 * two; the first occurrence keeps its place.
	 */
	public static List<String> fusionner_liste_string_sans_doublon(List<String> liste1, List<String> liste2) {
		List<String> ret = new ArrayList<String>();
		
		for(String ss : liste1) {
			if (!ret.contains(ss))
				ret.add(ss);
		}
		for(String ss : liste2) {
			if (!ret.contains(ss))
				ret.add(ss);
		}
		return(ret);
	} // fusionner_liste_string_sans_doublon 

} // class MesDiversesFonctions
