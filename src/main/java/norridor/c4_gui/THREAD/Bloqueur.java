/*
 * Gives a subclass thread a non-modal progress dialog. bloquer builds and shows the dialog on the
 * event thread, and a Swing timer rewrites its label every 200 ms from the shared static
 * txtEvolution, which the running work updates. debloquer stops the timer and disposes of the
 * dialog. Both go through invokeLater in call order, so a debloquer called right after bloquer
 * still runs once the window exists.
 */
package norridor.c4_gui.THREAD;

import java.awt.BorderLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import norridor.c4_gui.MainFrame;

/**
 * Base of the threads that work while a progress window is shown. txtEvolution is the progress
 * text ("i / n" or "x%") that the services write as they go; the window shows it until
 * debloquer().
 */
public class Bloqueur extends Thread {
    public static String txtEvolution = "";
    private JDialog fenetre;
    private Timer minuterie;

    /** Shows the progress window, with the title given above the progress text. */
    protected void bloquer(String titre) {
        // Cleared before the window appears, so progress text left by an earlier run is not shown.
        txtEvolution = "";
        SwingUtilities.invokeLater(() -> {
            fenetre = new JDialog(MainFrame.fenetre, titre, false);
            JLabel lab = new JLabel(titre, SwingConstants.CENTER);
            fenetre.getContentPane().add(lab, BorderLayout.CENTER);
            fenetre.setSize(300, 100);
            fenetre.setLocationRelativeTo(MainFrame.fenetre);
            // The dialog cannot take focus, so keyboard input stays with the main window.
            fenetre.setFocusableWindowState(false);
            minuterie = new Timer(200, e -> lab.setText("<html><center>" + titre + "<br>" + txtEvolution));
            minuterie.start();
            fenetre.setVisible(true);
        });
    }

    /** Closes the progress window. */
    protected void debloquer() {
        SwingUtilities.invokeLater(() -> {
            // The null checks cover a debloquer called without an earlier bloquer.
            if (minuterie != null) minuterie.stop();
            if (fenetre != null) fenetre.dispose();
        });
    }
}
