/*
 * Stand-in for the maker's helper library outilsewane: a JTable whose editable columns are
 * given by ranges, with column alignment and colouring helpers.
 */
package outilsewane.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class MaJTable extends JTable {
    /** Editable columns: [debut1, fin1) and [debut2, end); none when debut1 < 0. */
    private int debut1 = -1, fin1 = -1, debut2 = Integer.MAX_VALUE;
    private boolean toutEditable;

    /** hauteurLigne above 0 sets the row height; editable makes every cell editable. */
    public MaJTable(int hauteurLigne, boolean editable) {
        if (hauteurLigne > 0) setRowHeight(hauteurLigne);
        toutEditable = editable;
        getTableHeader().setReorderingAllowed(false);
    }

    public MaJTable(MaTableModel model) {
        super(model);
        getTableHeader().setReorderingAllowed(false);
    }

    public MaJTable(MaTableModel model, int debut, int fin, Font police) {
        this(model);
        debut1 = debut;
        fin1 = fin;
        setFont(police);
        setRowHeight(police.getSize() + 8);
        setSurrendersFocusOnKeystroke(true);
    }

    public MaJTable(MaTableModel model, int debut, int fin, int debutSuite, Font police) {
        this(model, debut, fin, police);
        debut2 = debutSuite;
    }

    @Override
    public boolean isCellEditable(int lig, int col) {
        int c = convertColumnIndexToModel(col);
        return toutEditable || (c >= debut1 && c < fin1) || c >= debut2;
    }

    public void centerLesColonnes() {
        alignerLesColonnes(null, SwingConstants.CENTER);
    }

    /** Aligns the columns given (all of them when null) with a SwingConstants value. */
    public void alignerLesColonnes(int[] colonnes, int alignement) {
        DefaultTableCellRenderer r = new DefaultTableCellRenderer();
        r.setHorizontalAlignment(alignement);
        if (colonnes == null) {
            for (int i = 0; i < getColumnCount(); i++) getColumnModel().getColumn(i).setCellRenderer(r);
        } else {
            for (int c : colonnes) if (c < getColumnCount()) getColumnModel().getColumn(c).setCellRenderer(r);
        }
    }

    /** Draws the columns given in the colours given, with an alignment. */
    public void miseEnForme(int[] colonnes, Color texte, Color fond, int alignement) {
        DefaultTableCellRenderer r = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean foc, int l, int c) {
                Component comp = super.getTableCellRendererComponent(t, v, sel, foc, l, c);
                if (!sel) {
                    comp.setForeground(texte);
                    comp.setBackground(fond);
                }
                return comp;
            }
        };
        r.setHorizontalAlignment(alignement);
        for (int c : colonnes) if (c < getColumnCount()) getColumnModel().getColumn(c).setCellRenderer(r);
    }
}
