/*
 * A Thread that holds every print setting, so the caller's start() returns at once. Its run method
 * loads the class data and sets a BulletinEleve_OLD as the Printable of a PrinterJob. It then
 * opens the platform print dialog and prints only if the user confirms. A PrinterException is
 * shown in an error dialog and is not propagated.
 */
package norridor.c3_servicesBULLETINS;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_util.MaDate;
import norridor.c0_util.messages.MML_for_Bulletin;

/**
 * The bulletins of the obsolete form: BulletinEleve_OLD sent to the printer the user chooses in
 * the print dialog, a page per student.
 */
public class PrintBulletin_OLD extends Thread {

    /**
     * The constructor copies these settings so that run can read them on the new thread.
     */
    private final boolean is_livret, appreciationAuto, showPhoto, showEntete, competences, ordre_merite;
    private final MML_for_Bulletin mml;
    private final String ville, codeCla, chmSignature;
    private final MaDate date;
    private final int periode, debut, fin;

    public PrintBulletin_OLD(boolean is_livret, MML_for_Bulletin mml, String ville, MaDate date, int periode,
            String codeCla, int debut, int fin, boolean appreciationAuto, boolean showPhoto, boolean showEntete,
            boolean competences, String chmSignature, boolean ordre_merite) {
        this.is_livret = is_livret;
        this.mml = mml;
        this.ville = ville;
        this.date = date;
        this.periode = periode;
        this.codeCla = codeCla;
        this.debut = debut;
        this.fin = fin;
        this.appreciationAuto = appreciationAuto;
        this.showPhoto = showPhoto;
        this.showEntete = showEntete;
        this.competences = competences;
        this.chmSignature = chmSignature;
        this.ordre_merite = ordre_merite;
    }

    @Override
    public void run() {
        // The class is loaded in run, so on the new thread rather than on the caller's.
        ClasseForBulletin cla = new ClasseForBulletin(codeCla);
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new BulletinEleve_OLD(is_livret, mml, ville, date, periode, cla, debut, fin,
                appreciationAuto, showPhoto, showEntete, competences, chmSignature, ordre_merite));
        // printDialog returns false when the user cancels; nothing is then printed and no message
        // is shown.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException ex) {
                AlerteDialogue.erreur("Erreur d'impression : " + ex.getMessage());
            }
        }
    }
}
