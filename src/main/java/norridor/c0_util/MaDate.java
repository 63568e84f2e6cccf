/*
 * Wraps a java.util.Date built from year, month and day, from milliseconds or from a Date. It
 * converts the date for JDBC, for display as dd/MM/yyyy, and into day, month and year parts.
 */
package norridor.c0_util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A calendar date (month 1 to 12). It may wrap no date at all, as read from a NULL column.
 */
public class MaDate {
    /**
     * Added to the year of a birth date known only by its year ("né vers"), stored as 1 January
     * of the shifted year.
     */
    public static final int AJOUT_NE_VERS = 5000;

    private final Date date;

    public MaDate(int an, int ms, int jr) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time of day, so the date is midnight local time rather than the
        // moment of construction.
        c.clear();
        // Calendar months start at 0, hence ms - 1; for example, (2025, 3, 15) sets month 2, which
        // is March.
        c.set(an, ms - 1, jr);
        date = c.getTime();
    }

    public MaDate(long millis) {
        date = new Date(millis);
    }

    public MaDate(Date d) {
        date = d;
    }

    public java.sql.Date getMaDate() {
        return date == null ? null : new java.sql.Date(date.getTime());
    }

    @Override
    public String toString() {
        return date == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    /**
     * {jr, ms, an} of a MaDate; {0, 0, year} of an Integer year; {-1, -1, -1} for null or a
     * MaDate with no date.
     */
    public static int[] get_jr_ms_an_NULL_ne_vers_ou_non(Object d) {
        if (d instanceof Integer) return new int[]{0, 0, (Integer) d};
        if (!(d instanceof MaDate) || ((MaDate) d).date == null) return new int[]{-1, -1, -1};
        Calendar c = Calendar.getInstance();
        c.setTime(((MaDate) d).date);
        // MONTH + 1 undoes the zero-based month, so a date of 15 March 2025 gives {15, 3, 2025}.
        return new int[]{c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)};
    }
}
