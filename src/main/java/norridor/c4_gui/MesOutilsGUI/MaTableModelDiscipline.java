/*
 * Validates each edit of the discipline table and keeps the derived columns in step. A refused
 * value shows an error and leaves the cell unchanged; when setMaJTable was called, the cell is
 * also selected again. An accepted value is stored trimmed. Column 5 (AN) is then recomputed from
 * columns 3 and 4 (AB, AJ), and columns 6 and 7 get the check mark or nothing, depending on AN.
 */
package norridor.c4_gui.MesOutilsGUI;

import java.util.List;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;

import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.messages.Messages;

/**
 * The model of the discipline entry table, over the rows of ServiceEleve.listeDesDisciplines:
 * {N°, Mle, Nom, AB, AJ, AN, AV, BL, CO, EX}. An entered value must be a whole number (or
 * nothing); AN, AV and BL of the row are then derived again from AB and AJ.
 */
public class MaTableModelDiscipline extends MaTableModel {

    private MaJTable table;

    public MaTableModelDiscipline(List<Object[]> liste) {
        super(liste);
    }

    /** The table showing this model, where a refused cell is selected again. */
    public void setMaJTable(MaJTable table) {
        this.table = table;
    }

    @Override
    public void setValueAt(Object valeur, int lig, int col) {
        String val = valeur == null ? "" : valeur.toString().trim();
        if (!MesDiversesFonctions.bonneDiscipline(val)) {
            AlerteDialogue.erreur("Mauvaise valeur ( " + val + " ) : un nombre entier positif est attendu !");
            if (table != null) table.changeSelection(lig, col, false, false);
            return;
        }
        // The derived cells are written through super.setValueAt, so they skip the check above and
        // do not re-enter this method.
        super.setValueAt(val, lig, col);
        // Same derivation as listeDesDisciplines: unjustified hours, then the warning and blame marks.
        String an = MesDiversesFonctions.nbreHrAbsNonJust((String) getValueAt(lig, 3), (String) getValueAt(lig, 4));
        super.setValueAt(an, lig, 5);
        super.setValueAt(MesDiversesFonctions.avertDiscipline(an) ? Messages.cocheDiscX : "", lig, 6);
        super.setValueAt(MesDiversesFonctions.blameDiscipline(an) ? Messages.cocheDiscX : "", lig, 7);
    }
}
