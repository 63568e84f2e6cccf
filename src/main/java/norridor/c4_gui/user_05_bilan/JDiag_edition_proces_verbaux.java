/*
 * Dialog that writes the minutes of a class council to an .xls file and opens it. The user picks a
 * class and a period, and editer_proces_verbal turns the period into a code, reads the class
 * figures from ClasseForBulletin and the council rows from the service. It writes one sheet row
 * per council row, counts each decision, adds a sorted summary of the counts, then sets the page
 * header, footer and landscape layout. The file is opened only after it was written and closed
 * without an exception.
 */
package norridor.c4_gui.user_05_bilan;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;
import java.awt.Panel;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import jxl.Workbook;
import jxl.format.PageOrientation;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonChoice;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c3_EXCEL.FonctionsCellFormatExcel;
import norridor.c3_EXCEL.FonctionsExcel;
import norridor.c3_EXCEL.MonCellFormatExcel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_servicesBULLETINS.ClasseForBulletin;
import norridor.c4_gui.MainFrame;

/**
 * The minutes of a class council, for a class and a period chosen here, written to an .xls and
 * opened: the class figures, the council table of each student (without the quick-entry column)
 * and the count of each decision.
 */
public class JDiag_edition_proces_verbaux extends JDialog {

    /**
     * Static field, never assigned in this class.
     */
    public static JDiag_edition_proces_verbaux diag = null;

    public JDiag_edition_proces_verbaux() {
        super(MainFrame.fenetre, "édition des procès-verbaux".toUpperCase());
        MonChoice ch_classe = new MonChoice(new ServiceClasseImpl().listeDesCodesClasses());
        // Same periods as the council screen: TRIM1..TRIM3 -> 7..9, the year -> 0.
        MonChoice ch_periode = new MonChoice(Arrays.asList("TRIM1", "TRIM2", "TRIM3", "ANN"));
        ch_classe.setFont(new Font("", Font.BOLD, 16));
        ch_periode.setFont(new Font("", Font.BOLD, 16));
        MonBouton bt_editer = new MonBouton("Ouvrir le PV dans Excel", new ImageIcon(ConfigImages.img_excel));
        MonBouton bt_fermer = new MonBouton("Fermer", new ImageIcon(ConfigImages.img_supprimer_petit));

        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:max(10dlu;p), 4dlu, 120dlu:", ""));
        builder.setDefaultDialogBorder();
        builder.append("<html><b>Classe :", ch_classe);
        builder.append("<html><b>Période :", ch_periode);
        Panel pp = new Panel();
        pp.add(bt_editer);
        pp.add(bt_fermer);
        builder.append("", pp);

        bt_editer.addActionListener(e -> {
            if (ch_classe.getSelectedItem() != null) {
                // Choice index i becomes (i + 7) % 10: TRIM1 (0) gives 7, TRIM3 (2) gives 9, ANN
                // (3) gives 10 % 10 = 0.
                editer_proces_verbal(ch_classe.getSelectedItem(), (ch_periode.getSelectedIndex() + 7) % 10);
            }
        });
        bt_fermer.addActionListener(e -> setVisible(false));

        add(builder.getPanel());
        pack();
        setLocationRelativeTo(MainFrame.fenetre);
    }

    /** Writes PV_conseil_<period>_<class>.xls in rep_temp_XLS, then opens it. */
    static void editer_proces_verbal(String codeClasse, int periodeInt) {
        // Reverses the mapping: 0 gives "ANN", and 7 to 9 give TRIM1 to TRIM3 by subtracting 6.
        String per = periodeInt == 0 ? "ANN" : "TRIM" + (periodeInt - 6);
        // The file name holds the period and the class, so each pair has its own file, written
        // again on every run.
        String fichOut = Gestion_EMPLACEMENT_REP_FICH.rep_temp_XLS + "/PV_conseil_" + per + "_" + codeClasse + ".xls";
        ServiceClasse serviceClasse = new ServiceClasseImpl();
        ClasseForBulletin claForBull = new ClasseForBulletin(codeClasse);
        // The TR, MG, MP and MD values of this map feed the header and footer lines below.
        Hashtable dico = claForBull.getDico(periodeInt);
        // Row 0 holds the titles; the last two columns are SR and Décision.
        List<Object[]> liste = (List<Object[]>) serviceClasse.listeDesElevesPourConseilDeClasse(periodeInt, codeClasse)[1];
        try {
            WritableWorkbook copy = Workbook.createWorkbook(new File(fichOut));
            WritableSheet sh = copy.createSheet("PV " + per, 0);

            // One font size, 9, for every cell format.
            int taille = 9;
            MonCellFormatExcel formatTitre = FonctionsCellFormatExcel.format_CENTER_Gr(taille);
            MonCellFormatExcel formatCentre = FonctionsCellFormatExcel.format_CENTER_No(taille);
            MonCellFormatExcel formatGauche = FonctionsCellFormatExcel.format_LEFT_No(taille);
            MonCellFormatExcel formatDecision = FonctionsCellFormatExcel.format_LEFT_Gr(taille);

            // The column count comes from the title row, which all rows are assumed to match.
            int nbCol = liste.get(0).length;
            // The first table row goes to sheet row 9.
            int pos = 9;
            Map<String, Integer> compte = new TreeMap<>();
            for (int i = 0; i < liste.size(); i++) {
                Object[] ligne = liste.get(i);
                // Columns 0 to nbCol - 3 go to sheet columns 1 to nbCol - 2; SR (nbCol - 2) is
                // left out.
                for (int c = 0; c < nbCol - 2; c++) {
                    // Row 0 uses the bold title format; in the other rows, data column 2 is
                    // left-aligned and the rest is centred.
                    sh.addCell(new Label(1 + c, pos, "" + ligne[c], i == 0 ? formatTitre : c == 2 ? formatGauche : formatCentre));
                }
                String decision = "" + ligne[nbCol - 1];
                // The decision goes right after the copied columns: with nbCol = 8, data columns 0
                // to 5 fill sheet columns 1 to 6, SR is skipped and the decision lands in column
                // 7.
                sh.addCell(new Label(nbCol - 1, pos, decision, i == 0 ? formatTitre : formatDecision));
                // The title row is not a decision, so it is not counted.
                if (i > 0) {
                    // Trimming keeps "X" and "X " as one entry, and blank decisions are grouped
                    // under "(sans décision)".
                    compte.merge(decision.trim().isEmpty() ? "(sans décision)" : decision.trim(), 1, Integer::sum);
                }
                pos++;
            }

            // One empty row separates the table from the summary.
            pos++;
            sh.addCell(new Label(3, pos++, "Décisions du conseil", formatTitre));
            // TreeMap gives the decisions in alphabetical order.
            for (Map.Entry<String, Integer> e : compte.entrySet()) {
                sh.addCell(new Label(3, pos, e.getKey(), formatGauche));
                sh.addCell(new Label(4, pos, "" + e.getValue(), formatCentre));
                pos++;
            }

            for (int c = 1; c < nbCol; c++) {
                // Sheet column 3 (data column 2, the left-aligned one) is 30 wide, the decision
                // column 28, column 2 is 12, and the others 8.
                sh.setColumnView(c, c == 3 ? 30 : c == nbCol - 1 ? 28 : c == 2 ? 12 : 8);
            }
            FonctionsExcel.fabriquerEntetePiedMargesDoc(sh, "Procès-verbal du conseil de classe : " + per + " : " + codeClasse,
                    serviceClasse.renvoieNomClasse(codeClasse) + "   Effectif : " + claForBull.listeEleves.size()
                    + " (garçons : " + claForBull.nbGar + ", filles : " + claForBull.nbFil + ")",
                    "Taux de réussite : " + MesDiversesFonctions.noteSur4("" + dico.get("TR")) + "%   Moyenne générale : "
                    + MesDiversesFonctions.noteSur4("" + dico.get("MG")),
                    "Moyenne du premier : " + MesDiversesFonctions.noteSur4("" + dico.get("MP")) + "   Moyenne du dernier : "
                    + MesDiversesFonctions.noteSur4("" + dico.get("MD")), nbCol - 5);
            // The page is set to landscape.
            sh.getSettings().setOrientation(PageOrientation.LANDSCAPE);
            // The workbook is written and then closed; an exception in either step stops the
            // method before the file is opened.
            copy.write();
            copy.close();
        }
        catch (WriteException excd)   { System.out.println("erreur d'ecriture"); AlerteDialogue.erreur("erreur d'ecriture : " + fichOut); return; }
        catch (IOException exc)       { System.out.println("pb de fichier"); AlerteDialogue.erreur("pb de fichier : " + fichOut); return; }

        // Reached only when no exception occurred, since both catch blocks return.
        MesFonctionsIO.ouvrirFichier(fichOut);
    }
}
