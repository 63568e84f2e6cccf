/*
 * Sets the widths and formatting of the class council table at construction, and fills in the
 * decision when a quick-entry code is typed in SR. setTextField must be called before any code 1
 * to 5 is entered, since setValueAt reads tabSR.
 */
package norridor.c4_gui.MesOutilsGUI;

import java.awt.Color;
import java.awt.Font;

import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonTextField;

/**
 * The class council table, over the rows of ServiceClasse.listeDesElevesPourConseilDeClasse,
 * whose last two columns are SR (quick entry) and Décision. Only the columns [debut, fin) are
 * editable. Typing 1 to 5 in SR puts the text of the matching quick-entry field in the decision.
 */
public class MaJTableDuConseilClasse extends MaJTable {

    /** Colour of the SR column, also used by the screen for the quick-entry labels. */
    public Color couleur_SR = new Color(0, 0, 170);
    /** Width of the table with its columns at their preferred widths. */
    public int dim;

    /**
     * Index of the SR column, taken from limitCol; the decision is always written to colSR + 1.
     */
    private final int colSR;
    private MonTextField[] tabSR;

    public MaJTableDuConseilClasse(int periode, int limitCol, MaTableModel model, int debut, int fin, Font police) {
        super(model, debut, fin, police);
        colSR = limitCol;
        int nb = getColumnCount();
        // Widths are 35 for column 0 and SR, 85 for column 1, 220 for column 2, 200 for the
        // decision and 60 for any other column. With 5 columns and colSR = 3, dim =
        // 35+85+220+35+200 = 575.
        for (int c = 0; c < nb; c++) {
            int larg = 60;
            if (c == 0 || c == colSR) larg = 35;
            if (c == 1) larg = 85;
            if (c == 2) larg = 220;
            if (c == colSR + 1) larg = 200;
            getColumnModel().getColumn(c).setPreferredWidth(larg);
            dim += larg;
        }
        centerLesColonnes();
        alignerLesColonnes(new int[]{2, colSR + 1}, 2);
        miseEnForme(new int[]{colSR}, couleur_SR, Color.yellow, 0);
    }

    /** The quick-entry fields SR 1 to 5, in that order. */
    public void setTextField(MonTextField sr1, MonTextField sr2, MonTextField sr3, MonTextField sr4, MonTextField sr5) {
        tabSR = new MonTextField[]{sr1, sr2, sr3, sr4, sr5};
    }

    @Override
    public void setValueAt(Object valeur, int lig, int col) {
        // The typed value is stored first. Typing " 3 " then copies sr3's current text into the
        // decision of that row, while any other value leaves the decision as it was.
        super.setValueAt(valeur, lig, col);
        String v = valeur == null ? "" : valeur.toString().trim();
        if (col == colSR && v.matches("[1-5]")) {
            super.setValueAt(tabSR[Integer.parseInt(v) - 1].getText(), lig, colSR + 1);
        }
    }
}
