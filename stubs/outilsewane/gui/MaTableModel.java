/*
 * Stand-in for the maker's helper library outilsewane: a table model over a list of rows whose
 * row 0 holds the column titles.
 */
package outilsewane.gui;

import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

public class MaTableModel extends AbstractTableModel {
    /** Row 0: the titles; the rows shown follow. The caller's list itself, not a copy. */
    public List<Object[]> liste;

    public MaTableModel(List<Object[]> liste) {
        this.liste = (liste == null || liste.isEmpty()) ? new ArrayList<Object[]>() : liste;
        if (this.liste.isEmpty()) this.liste.add(new Object[0]);
    }

    @Override
    public int getRowCount() {
        return liste.size() - 1;
    }

    @Override
    public int getColumnCount() {
        return liste.get(0).length;
    }

    @Override
    public String getColumnName(int col) {
        Object t = liste.get(0)[col];
        return t == null ? "" : t.toString();
    }

    @Override
    public Object getValueAt(int lig, int col) {
        Object[] r = liste.get(lig + 1);
        return col < r.length ? r[col] : null;
    }

    @Override
    public void setValueAt(Object valeur, int lig, int col) {
        liste.get(lig + 1)[col] = valeur;
        fireTableCellUpdated(lig, col);
    }

    /**
     * The first nbA columns of a beside the first nbB columns of b, row by row (titles included);
     * null when the two do not have the same number of rows or too few columns.
     */
    public static MaTableModel fusionner(MaTableModel a, MaTableModel b, int nbA, int nbB) {
        try {
            if (a.liste.size() != b.liste.size()) return null;
            List<Object[]> res = new ArrayList<Object[]>();
            for (int i = 0; i < a.liste.size(); i++) {
                Object[] r = new Object[nbA + nbB];
                System.arraycopy(a.liste.get(i), 0, r, 0, nbA);
                System.arraycopy(b.liste.get(i), 0, r, nbA, nbB);
                res.add(r);
            }
            return new MaTableModel(res);
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
