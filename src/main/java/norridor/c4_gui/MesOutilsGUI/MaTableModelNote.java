/*
 * Checks and normalises each mark typed into the grid. Only the column indices listed in
 * colonnesNotes are editable, and that holds on every row, the title row included.
 */
package norridor.c4_gui.MesOutilsGUI;

import java.util.List;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;

import norridor.c0_util.MesDiversesFonctions;

/**
 * The model of the mark-entry grids: row 0 of the list holds the titles, and the columns given
 * take marks. A mark typed there is kept only if it is empty or lies in 0..20; it is stored as
 * noteSur4 writes it ("12,5" gives "12.50"), like the marks the grid was loaded with.
 */
public class MaTableModelNote extends MaTableModel {
    private final List<Integer> colonnesNotes;
    private MaJTable table;

    public MaTableModelNote(List<Object[]> liste, List<Integer> colonnesNotes) {
        super(liste);
        this.colonnesNotes = colonnesNotes;
    }

    /** The table showing this model; a refused mark's cell is selected again in it. */
    public void setMaJTable(MaJTable table) {
        this.table = table;
    }

    @Override
    public boolean isCellEditable(int lig, int col) {
        return colonnesNotes.contains(col);
    }

    @Override
    public void setValueAt(Object valeur, int lig, int col) {
        // Commas and semicolons become points, so "12,5" and "12;5" both parse as 12.5.
        String note = valeur == null ? "" : valeur.toString().trim().replace(',', '.').replace(';', '.');
        if (!note.equals("")) {
            // Starting at -1 makes an unparsable entry fail the range test just like a negative
            // one. "abc", "21" and "NaN" are refused, while "0" and "20" pass.
            float ntF = -1;
            try {
                ntF = Float.parseFloat(note);
            } catch (NumberFormatException ex) {
            }
            if (!(ntF >= 0 && ntF <= 20)) {
                AlerteDialogue.erreur("La note ( " + valeur + " ) n'est pas comprise entre 0 et 20 !");
                if (table != null) {
                    table.changeSelection(lig, col, false, false);
                }
                return;
            }
            note = MesDiversesFonctions.noteSur4(note);
        }
        // An empty entry is stored as empty, which clears the mark.
        super.setValueAt(note, lig, col);
    }
}
