/*
 * Builds the period tree shared by the statistics screens, one leaf per period in a fixed order.
 */
package norridor.c4_gui.user_05statistiques;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import norridor.c0_util.MesDiversesFonctions;

/**
 * The period tree of the statistics screens.
 */
public class StatTreeForAll {

    /**
     * A new flat tree, root hidden, whose rows 0 to 9 are SEQ1..SEQ6, TRIM1..TRIM3, ANN: the
     * screens turn the selected row r into the period (r + 1) % 10.
     */
    public static JTree renvoiePeriodesJTree() {
        DefaultMutableTreeNode racine = new DefaultMutableTreeNode("Périodes");
        // Row r holds period (r + 1) % 10: r = 0 is period 1, r = 9 is period 0, which ends the
        // list.
        for (int r = 0; r < 10; r++) {
            racine.add(new DefaultMutableTreeNode(MesDiversesFonctions.retournePeriodeString((r + 1) % 10)));
        }
        JTree jtree = new JTree(racine);
        jtree.setRootVisible(false);
        jtree.setShowsRootHandles(false);
        // Only one row can be selected at a time, so a screen always reads a single period.
        jtree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        return jtree;
    }
}
