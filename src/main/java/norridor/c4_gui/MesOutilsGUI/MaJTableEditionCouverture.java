/*
 * Builds the coverage summary of one class. The constructor shows the ten rows with every cell
 * empty. chargerLesChampsPrClasse adds up each column HP1..LF6 over all of the class's rows in
 * Couvertures and records which columns held a number. chargerLesLignes then folds those
 * per-sequence totals into sequence, trimester and year rows and replaces the model.
 */
package norridor.c4_gui.MesOutilsGUI;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.MesDiversesFonctions;

/**
 * The programme coverage of a class (table Couvertures, one row per subject with the hours HP/HF
 * and lessons LP/LF planned and done in each sequence 1..6), summed over its subjects. Rows 0..9:
 * SEQ1..SEQ6, TRIM1..TRIM3, ANN; columns 0 the period, then HP, HF, TH (HF/HP in %), LP, LF, TL
 * (LF/LP in %). A cell with nothing entered stays empty.
 */
public class MaJTableEditionCouverture extends MaJTable {

    public MaJTableEditionCouverture() {
        super(0, false);
        chargerLesLignes(new float[6][4], new boolean[6][4]);
    }

    public void chargerLesChampsPrClasse(String codeClasse) {
        // [sequence][HP, HF, LP, LF]
        float[][] som = new float[6][4];
        // saisi[s][f] becomes true once any row had a number there, so a real total of 0 shows as
        // 0 rather than as an empty cell.
        boolean[][] saisi = new boolean[6][4];
        String[] fam = {"HP", "HF", "LP", "LF"};
        try {
            PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from Couvertures where codeClasse = ?");
            pst.setString(1, codeClasse);
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                for (int s = 0; s < 6; s++) {
                    for (int f = 0; f < 4; f++) {
                        try {
                            // The column name is the family plus the sequence number: s = 1, f = 3
                            // reads LF2. A null or non-numeric cell is skipped and leaves saisi
                            // unchanged.
                            som[s][f] += Float.parseFloat(rs.getString(fam[f] + (s + 1)).trim());
                            saisi[s][f] = true;
                        } catch (NumberFormatException | NullPointerException exc) {
                        }
                    }
                }
            }
            rs.close();
            pst.close();
        } catch (SQLException ex) {
        }
        // The table is rebuilt from whatever was read; if nothing was read, every cell is empty.
        chargerLesLignes(som, saisi);
    }

    private void chargerLesLignes(float[][] som, boolean[][] saisi) {
        List<Object[]> liste = new ArrayList<>();
        liste.add(new Object[]{"Période", "HP", "HF", "TH", "LP", "LF", "TL"});
        for (int r = 0; r < 10; r++) {
            // per runs 1..9 for the first nine rows and 0 for the last one, which is the year.
            int per = (r + 1) % 10;
            // sequences covered by the row: one sequence, the two of a trimester, or all six
            int deb = per == 0 ? 0 : (per <= 6 ? per - 1 : 2 * (per - 7));
            int fin = per == 0 ? 6 : (per <= 6 ? per : deb + 2);
            float[] tot = new float[4];
            boolean[] ok = new boolean[4];
            // A total counts as entered when any sequence in its range had a value.
            for (int s = deb; s < fin; s++) {
                for (int f = 0; f < 4; f++) {
                    tot[f] += som[s][f];
                    ok[f] = ok[f] || saisi[s][f];
                }
            }
            liste.add(new Object[]{MesDiversesFonctions.retournePeriodeString(per),
                val(tot[0], ok[0]), val(tot[1], ok[1]), taux(tot[1], tot[0], ok[1] && ok[0]),
                val(tot[2], ok[2]), val(tot[3], ok[3]), taux(tot[3], tot[2], ok[3] && ok[2])});
        }
        setModel(new MaTableModel(liste));
    }

    /**
     * Whole totals print without decimals: 12.0 gives "12", while 12.5 stays "12.5".
     */
    private static String val(float v, boolean ok) {
        if (!ok) {
            return "";
        }
        return v == (int) v ? "" + (int) v : "" + v;
    }

    private static String taux(float fait, float prevu, boolean ok) {
        // The rate is empty when either total was never entered or the planned total is 0. For
        // example, fait 9 and prevu 12 give "75%".
        if (!ok || prevu == 0) {
            return "";
        }
        return Math.round(fait * 100 / prevu) + "%";
    }
}
