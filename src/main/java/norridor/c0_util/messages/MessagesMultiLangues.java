/*
 * Converts a language name into langueInt once, at construction. The comparison ignores case, and
 * null or any other name gives 0, French.
 */
package norridor.c0_util.messages;

import norridor.c0_util.Langue;

/**
 * Base of the texts in two languages: langueInt is 1 for English and 0 for French.
 */
public class MessagesMultiLangues {
    public int langueInt;

    public MessagesMultiLangues(String langue) {
        langueInt = Langue.LANGUE_EN.equalsIgnoreCase(langue) ? 1 : 0;
    }
}
