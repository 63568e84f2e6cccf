/*
 * An immutable record of a student's discipline counts for one period. The four values are kept as
 * the strings given and never parsed, so an empty or non-numeric entry reaches the caller
 * unchanged, and any arithmetic must parse them first.
 */
package norridor.c1_entities;

/**
 * A student's discipline for a period: hours of absence, justified hours, detention hours and
 * days of exclusion (columns AB, AJ, CO, EX).
 */
public class DisciplineEleve {
    private String nbreHrAbsBrute, nbreHrAbsJust, nbreHrConsigne, nbreJrExc;

    public DisciplineEleve(String ab, String aj, String co, String ex) {
        nbreHrAbsBrute = ab;
        nbreHrAbsJust = aj;
        nbreHrConsigne = co;
        nbreJrExc = ex;
    }

    public String getNbreHrAbsBrute() { return nbreHrAbsBrute; }
    public String getNbreHrAbsJust() { return nbreHrAbsJust; }
    public String getNbreHrConsigne() { return nbreHrConsigne; }
    public String getNbreJrExc() { return nbreJrExc; }
}
