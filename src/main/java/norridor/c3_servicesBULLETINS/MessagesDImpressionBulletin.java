/*
 * Returns fixed bulletin texts chosen by mml.langueInt. Only the value 1 yields the English text;
 * 0 or any other value yields the French text, so an unknown language code falls back to French.
 */
package norridor.c3_servicesBULLETINS;

import norridor.c0_util.messages.MML_for_Bulletin;

/**
 * Fixed texts of the bulletins, in the language of their MML_for_Bulletin.
 */
public class MessagesDImpressionBulletin {

    /**
     * The line printed at the foot of every bulletin, after the student's text.
     */
    public static String textePiedBulletin(MML_for_Bulletin mml) {
        if (mml.langueInt == 1) {
            return "Only one copy of this report card is issued. No duplicate.";
        }
        return "Un seul exemplaire de ce bulletin est délivré. Aucun duplicata.";
    }

    /**
     * Caption of the head of school's signature.
     */
    public static String renvoieTexteChefEtsPrBull(MML_for_Bulletin mml) {
        if (mml.langueInt == 1) {
            return "The Principal";
        }
        return "Le Chef d'établissement";
    }
}
