/*
 * Shows a wait window and the busy cursor over the main frame with bloque, and removes both with
 * debloque. The window is held in a static field shared by the two calls, so each bloque must be
 * followed by a debloque before the next bloque.
 */
package norridor.c3_EXCEL.stats;

import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import outilsewane.gui.MesBordures;

import norridor.c4_gui.MainFrame;

/**
 * A small "please wait" window around a computation that runs on the event thread itself: the
 * window is painted at once, since the event thread cannot repaint it until debloque. Not modal.
 */
public class BloqueurStat {

    private static JWindow fen;

    public static void bloque() {
        JLabel lab = new JLabel("Calcul des statistiques en cours, veuillez patienter...", SwingConstants.CENTER);
        lab.setBorder(MesBordures.raisedbevel);
        fen = new JWindow(MainFrame.fenetre);
        fen.getContentPane().add(lab);
        fen.setSize(360, 60);
        fen.setLocationRelativeTo(MainFrame.fenetre);
        fen.setVisible(true);
        // Without this immediate paint, the label would stay blank while the event thread is busy
        // with the computation.
        lab.paintImmediately(0, 0, lab.getWidth(), lab.getHeight());
        // The frame may be absent; the window is still shown, only the cursor change is skipped.
        if (MainFrame.fenetre != null) {
            MainFrame.fenetre.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public static void debloque() {
        // The null check lets debloque run without a prior bloque or twice in a row.
        if (fen != null) {
            fen.dispose();
            fen = null;
        }
        if (MainFrame.fenetre != null) {
            MainFrame.fenetre.setCursor(Cursor.getDefaultCursor());
        }
    }
}
