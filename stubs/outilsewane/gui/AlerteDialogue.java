/*
 * Stand-in for the maker's helper library outilsewane (not served by any registry):
 * the message, confirmation and input dialogs, over JOptionPane.
 */
package outilsewane.gui;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class AlerteDialogue {

    /** Callers write HTML (<br>, <h1>...) without always opening it with <html>. */
    static String html(String texte) {
        if (texte == null) return "";
        return (texte.contains("<") && !texte.trim().toLowerCase().startsWith("<html>")) ? "<html>" + texte : texte;
    }

    public static void alerte(String message) {
        JOptionPane.showMessageDialog(null, html(message), "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void erreur(String message) {
        JOptionPane.showMessageDialog(null, html(message), "Erreur", JOptionPane.ERROR_MESSAGE);
    }

    public static boolean confirmer(String message) {
        return confirmer("Confirmation", message);
    }

    public static boolean confirmer(String titre, String message) {
        return confirmer(titre, message, null);
    }

    public static boolean confirmer(String titre, String message, Icon icone) {
        return JOptionPane.showConfirmDialog(null, html(message), titre, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, icone) == JOptionPane.YES_OPTION;
    }

    /** Returns the text typed, or null on cancel. */
    public static String showInputDialog(String message) {
        return JOptionPane.showInputDialog(null, html(message));
    }

    /** Returns the password typed, or null on cancel. */
    public static String showInputPasswdDialog(String titre, String message) {
        JPasswordField champ = new JPasswordField(15);
        Object[] contenu = {html(message), champ};
        JOptionPane pane = new JOptionPane(contenu, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        javax.swing.JDialog d = pane.createDialog(null, titre);
        d.addWindowFocusListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowGainedFocus(java.awt.event.WindowEvent e) {
                champ.requestFocusInWindow();
            }
        });
        champ.addActionListener(e -> { pane.setValue(JOptionPane.OK_OPTION); d.dispose(); });
        d.setVisible(true);
        Object v = pane.getValue();
        d.dispose();
        if (v instanceof Integer && (Integer) v == JOptionPane.OK_OPTION) return new String(champ.getPassword());
        return null;
    }
}
