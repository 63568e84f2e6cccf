/*
 * Wraps a read-only table in its own scroll pane at construction. AUTO_RESIZE_OFF keeps the
 * columns at their set widths, so a wide table scrolls sideways instead of squeezing into the
 * frame.
 */
package norridor.c4_gui.MesOutilsGUI;

import javax.swing.JScrollPane;

import outilsewane.gui.MaJTable;

/**
 * The read-only result table of the statistics screens, wider than its frame: it scrolls in
 * panel, the component the screens lay out.
 */
public class MaJTableResultats extends MaJTable {

    public JScrollPane panel;

    public MaJTableResultats() {
        super(0, false);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        panel = new JScrollPane(this);
    }

    /** To call after each setModel: centred cells, the first column (class, level, cycle) wider. */
    public void initialisation() {
        // A new model rebuilds the columns and drops the earlier widths, so this method must
        // follow each setModel.
        centerLesColonnes();
        for (int c = 0; c < getColumnCount(); c++) {
            getColumnModel().getColumn(c).setPreferredWidth(c == 0 ? 90 : 55);
        }
    }
}
