/*
 * Holds the two language codes and the defaults for the program and for the report cards, both
 * French.
 */
package norridor.c0_util;

/**
 * The two languages, compared without regard to case with MessagesMultiLangues.langue.
 */
public class Langue {
    public static final String LANGUE_FR = "FR";
    public static final String LANGUE_EN = "EN";
    public static final String LANGUE_BULL_DEFAULT = LANGUE_FR;
    public static final String LANGUE_SOFT_DEFAULT = LANGUE_FR;
}
