/*
 * Shows a non-modal wait window for as long as the static BLOQUE_AJAX stays true, optionally with
 * the progress text TEXT_EVOLUTION. run() builds the window, polls the flag every 200 ms and
 * pushes the label text to the event thread. It disposes the window once the flag is false or the
 * thread is interrupted.
 */
package norridor.c4_gui.THREAD;

import java.awt.BorderLayout;
import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * A small "please wait" window shown while BLOQUE_AJAX is true, with the progress text
 * TEXT_EVOLUTION that the long operations write. It is not modal, so the dialogs the operation
 * opens meanwhile still take input. The caller sets BLOQUE_AJAX before start() and clears it at
 * the end.
 */
public class Bloqueur_ajax extends Thread {
    public static boolean BLOQUE_AJAX;
    public static String TEXT_EVOLUTION = "";

    private final Frame owner;
    private final boolean sansBordure, avecEvolution;
    private final int largeur, hauteur;

    public Bloqueur_ajax(Frame owner, boolean sansBordure, boolean avecEvolution) {
        // The window is 200 by 100 pixels unless a size is given.
        this(owner, sansBordure, avecEvolution, 200, 100);
    }

    public Bloqueur_ajax(Frame owner, boolean sansBordure, boolean avecEvolution, int largeur, int hauteur) {
        this.owner = owner;
        this.sansBordure = sansBordure;
        this.avecEvolution = avecEvolution;
        this.largeur = largeur;
        this.hauteur = hauteur;
    }

    @Override
    public void run() {
        // Cleared at each start so the text of an earlier operation is not shown.
        TEXT_EVOLUTION = "";
        JDialog fen = new JDialog(owner, "Veuillez patienter...", false);
        JLabel lab = new JLabel("Veuillez patienter...", SwingConstants.CENTER);
        SwingUtilities.invokeLater(() -> {
            fen.setUndecorated(sansBordure);
            fen.getContentPane().add(lab, BorderLayout.CENTER);
            fen.setSize(largeur, hauteur);
            fen.setLocationRelativeTo(owner);
            // The window never takes the keyboard focus, so typing stays in the operation's own
            // dialogs.
            fen.setFocusableWindowState(false);
            fen.setVisible(true);
        });
        // If the flag is already false when run() starts, the window is shown and then disposed
        // straight away, since both tasks are queued in that order.
        while (BLOQUE_AJAX) {
            // The text is built into a local so the lambda captures what was read on this pass.
            String txt = avecEvolution ? "<html><center>Veuillez patienter...<br>" + TEXT_EVOLUTION : "Veuillez patienter...";
            SwingUtilities.invokeLater(() -> lab.setText(txt));
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                break;
            }
        }
        SwingUtilities.invokeLater(fen::dispose);
    }
}
