/*
 * Turns a password into a hex string with a repeating key and back again, so the stored text is
 * always four times the password's length.
 */
package norridor.c0_util;

/**
 * The reversible coding of stored passwords: each character is shifted by the matching
 * character of a key and written as four hexadecimal digits. decoder(coder(p)) gives p back.
 */
public class CodagePasswd {
    private static final String CLE = "norridor";

    public static String coder(String passwd) {
        if (passwd == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < passwd.length(); i++) {
            // The key repeats along the password. The sum is cut to 16 bits, so a character near
            // 0xFFFF plus a key character wraps round to a small value, and decoder undoes this by
            // subtracting under the same mask.
            int c = (passwd.charAt(i) + CLE.charAt(i % CLE.length())) & 0xFFFF;
            sb.append(String.format("%04x", c));
        }
        return sb.toString();
    }

    /** The clear password, or null when the text is not a coded password. */
    public static String decoder(String code) {
        if (code == null || code.length() % 4 != 0) return null;
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < code.length() / 4; i++) {
                int c = Integer.parseInt(code.substring(4 * i, 4 * i + 4), 16);
                sb.append((char) ((c - CLE.charAt(i % CLE.length())) & 0xFFFF));
            }
        } catch (NumberFormatException ex) {
            return null;
        }
        return sb.toString();
    }
}
