/*
 * Runs the averages-and-ranks calculation for one period over a set of classes and shows its
 * progress in a small window. lancer() gathers the choices on the event thread and starts an
 * instance. run() then calls the calculation service class by class, while a Swing timer created
 * in afficher() reads classeEnCours and the inherited txtEvolution, which the service updates
 * through evolution2 and evolutionCalNoteMat. INTERRUPTED, nbEtapes and pourcentage are static,
 * shared with the service and reset at the start of each run, so two runs at once would overwrite
 * each other's progress.
 */
package norridor.c4_gui.THREAD;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import outilsewane.gui.AlerteDialogue;

import norridor.c3_services.ServiceDeCalcul;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceDeCalculImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.MainFrame;

/**
 * The automatic calculation of averages and ranks for one period over the classes chosen, with
 * its progress window. The progress is written by ServiceDeCalculImpl: INTERRUPTED stops it (the
 * window's "Interrompre" button sets it), nbEtapes is the number of calculation passes (at least
 * 1), pourcentage the share done.
 */
public class BloqueurCalculNotes extends Bloqueur {
    public static boolean INTERRUPTED;
    public static int nbEtapes = 1;
    public static float pourcentage;

    /** The period being computed. */
    public static void evolution2(String periode) {
        // Only stored here; the timer in afficher() shows it under the class name on its next 200
        // ms tick.
        txtEvolution = periode;
    }

    /** The subject being computed and where it stands among them ("p/n"). */
    public static void evolutionCalNoteMat(String mat, String position) {
        // This writes the same shared text as evolution2, so the window shows whichever of the two
        // was called last.
        txtEvolution = mat + " " + position;
    }

    /** Period codes as ServiceDeCalculImpl takes them: 1..6 the sequences, 7..9 the trimesters, 0 the year. */
    private static final String[] PERIODES = {"SEQ1", "SEQ2", "SEQ3", "SEQ4", "SEQ5", "SEQ6", "TRIM1", "TRIM2", "TRIM3", "ANN"};

    private final int periode;
    private final List<String> classes;
    private final float seuil;
    private final boolean calculSerie, classerAbsTrim3;
    /**
     * Written by the calculation thread and read by the Swing timer, hence volatile. It starts
     * empty, so the window shows "Classe " alone until the first class begins.
     */
    private volatile String classeEnCours = "";
    /**
     * Both are created on the event thread by afficher() and used again only from run()'s closing
     * invokeLater. That task is queued after afficher()'s, so both fields are set by the time it
     * runs.
     */
    private JDialog fenetre;
    private Timer minuterie;

    public BloqueurCalculNotes(int periode, List<String> classes, float seuil, boolean calculSerie, boolean classerAbsTrim3) {
        this.periode = periode;
        this.classes = classes;
        this.seuil = seuil;
        this.calculSerie = calculSerie;
        this.classerAbsTrim3 = classerAbsTrim3;
    }

    /**
     * Asks for the period, the classes, the threshold (total of the coefficients of the subjects
     * a student must have been marked in) and the options of actualiseCalcul2Note, then starts
     * the calculation.
     */
    public static void lancer() {
        // The chosen index is turned into the service's period code below, so the order of
        // PERIODES must not change.
        JComboBox<String> chPeriode = new JComboBox<>(PERIODES);
        // A JList allows several selected items by default, which the Ctrl/Maj hint in the dialog
        // relies on.
        JList<Object> jlCla = new JList<>(new ServiceClasseImpl().listeDesCodesClasses().toArray());
        JScrollPane jsc = new JScrollPane(jlCla);
        JTextField tfSeuil = new JTextField("0", 5);
        JCheckBox chSerie = new JCheckBox("Recalculer d'abord les périodes incluses (séquences, trimestres)", true);
        JCheckBox chAbs = new JCheckBox("Annuel : classer les élèves sans moyenne au 3e trimestre");
        Object[] contenu = {"Période :", chPeriode, "Classes (Ctrl/Maj pour en choisir plusieurs) :", jsc,
            "Seuil (total des coefficients des matières évaluées) :", tfSeuil, chSerie, chAbs};
        if (JOptionPane.showConfirmDialog(MainFrame.fenetre, contenu, "Calcul des moyennes et des rangs",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        List<String> choix = new ArrayList<>();
        for (Object cla : jlCla.getSelectedValuesList()) {
            choix.add(cla.toString());
        }
        if (choix.isEmpty()) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune classe !");
            return;
        }
        float seuil;
        try {
            // A comma is accepted as the decimal mark, so "12,5" gives 12.5. An empty or
            // non-numeric text shows an error and starts nothing.
            seuil = Float.parseFloat(tfSeuil.getText().trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            AlerteDialogue.erreur("Seuil incorrect !");
            return;
        }
        int i = chPeriode.getSelectedIndex();
        // Indexes 0..8 give codes 1..9 and index 9 (ANN) gives 0; for example TRIM2, at index 7,
        // becomes 8.
        new BloqueurCalculNotes(i == 9 ? 0 : i + 1, choix, seuil, chSerie.isSelected(), chAbs.isSelected()).start();
    }

    /** Number of actualiseCalcul2Note passes for one class: with calculSerie, ANN also runs the 3 trimesters and 6 sequences, a trimester its 2 sequences. */
    static int nbPasses(int periode, boolean calculSerie) {
        // So ANN counts 1 + 3 + 6 = 10 passes and a trimester counts 1 + 2 = 3.
        if (!calculSerie || (periode >= 1 && periode <= 6)) {
            return 1;
        }
        return periode == 0 ? 10 : 3;
    }

    @Override
    public void run() {
        // The statics keep their values between runs, so an earlier interruption or percentage is
        // cleared before the window opens.
        INTERRUPTED = false;
        pourcentage = 0;
        // For example, 4 classes at ANN with calculSerie give 4 × 10 = 40 steps. The max keeps the
        // minimum of 1 when the class list is empty.
        nbEtapes = Math.max(1, classes.size() * nbPasses(periode, calculSerie));
        afficher();
        ServiceDeCalcul calcul = new ServiceDeCalculImpl();
        Services_competences serv_comp = new Services_competences();
        for (String cla : classes) {
            // This loop tests the flag only before starting a class; the classes not yet reached
            // are simply skipped.
            if (INTERRUPTED) {
                break;
            }
            classeEnCours = cla;
            // The subject marks of the period first (TRIM from the sequences or the competences,
            // ANN from the trimesters), then the averages and ranks read from them.
            calcul.calculeNotesDUneClasse(serv_comp.is_classe_mode_saisie_APC(cla), "" + periode, cla);
            calcul.actualiseCalcul2Note(cla, periode, seuil, calculSerie, classerAbsTrim3);
        }
        // The window is closed on the event thread whether the loop finished or was interrupted.
        SwingUtilities.invokeLater(() -> {
            if (minuterie != null) minuterie.stop();
            if (fenetre != null) fenetre.dispose();
        });
        // This reverses the mapping in lancer(): 0 gives "ANN" and 8 gives "TRIM2".
        String per = PERIODES[periode == 0 ? 9 : periode - 1];
        if (INTERRUPTED) {
            AlerteDialogue.alerte("Calcul " + per + " interrompu !<br>Les classes déjà calculées le restent.");
        } else {
            AlerteDialogue.alerte("Calcul " + per + " terminé pour " + classes.size() + " classe(s).");
        }
    }

    /** The progress window: the class, the progress text the service writes, and a button that sets INTERRUPTED. */
    private void afficher() {
        SwingUtilities.invokeLater(() -> {
            // The dialog is not modal, so the main window stays usable while the calculation runs.
            fenetre = new JDialog(MainFrame.fenetre, "Calcul des moyennes et des rangs", false);
            JLabel lab = new JLabel("", SwingConstants.CENTER);
            JButton bt = new JButton("Interrompre");
            // The button only sets the flag; run() closes the window itself once its loop stops.
            bt.addActionListener(e -> INTERRUPTED = true);
            fenetre.getContentPane().add(lab, BorderLayout.CENTER);
            fenetre.getContentPane().add(bt, BorderLayout.SOUTH);
            // Closing the window from its title bar is ignored; it goes away only when run() ends.
            fenetre.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            fenetre.setSize(320, 130);
            fenetre.setLocationRelativeTo(MainFrame.fenetre);
            // Every 200 ms the label is rebuilt from classeEnCours and txtEvolution, so the text
            // the service writes appears without any call from the worker.
            minuterie = new Timer(200, e -> lab.setText("<html><center>Classe " + classeEnCours + "<br>" + txtEvolution));
            minuterie.start();
            fenetre.setVisible(true);
        });
    }
}
