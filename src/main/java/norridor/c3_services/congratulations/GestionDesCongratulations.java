/*
 * Filters a table of students down to those whose work distinction is among the chosen ones,
 * adding the distinction as a last column. For each row it reads the average and the matricule,
 * and takes element 6 of ClasseForBulletin's discipline strings for the period. It passes these
 * with the school's bounds to FonctionsDImpression.renvoieTravail, and distinction turns the
 * returned flags into one label.
 */
package norridor.c3_services.congratulations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import outilsewane.gui.MaTableModel;

import norridor.c3_services.ServiceEtablissement;
import norridor.c3_services.impl.ServiceEtablissementImpl;
import norridor.c3_servicesBULLETINS.ClasseForBulletin;
import norridor.c3_servicesBULLETINS.FonctionsDImpression;

/**
 * The work distinctions of a class for a period, as the report cards give them
 * (FonctionsDImpression.renvoieTravail with the school's bounds and the unjustified absences).
 */
public class GestionDesCongratulations {

    /**
     * The rows of model (row 0 = titles) whose distinction is among listChoix (all when it is
     * empty), numbered again from 1, with a last column "Distinction". Each student has exactly one
     * distinction: TH, TH+ENC, TH+ENC+FEL, REFUSE (honour roll refused for conduct), AV_TR, BL_TR
     * or AUTRES (shown empty), the average being read in colMoy and the matricule in colMle.
     */
    public static MaTableModel renvoieTableCongratulationsAvecEntete(String codeClasse, int periodeInt, MaTableModel model,
            int colMle, int colMoy, List<String> listChoix) {
        // The bounds and the class are loaded once, before the loop, and reused for every student.
        ServiceEtablissement serviceEts = new ServiceEtablissementImpl();
        int borneAvertDisc = serviceEts.getEtsBornesAvertDisc();
        float borneBlameTrav = serviceEts.getEtsBornesBlameTravail();
        float borneAvertTrav = serviceEts.getEtsBornesAvertTravail();
        float borneTH = serviceEts.getEtsBornes_tab_d_honneur();
        float borneEnc = serviceEts.getEtsBornes_encouragement();
        float borneFel = serviceEts.getEtsBornes_felicitation();
        ClasseForBulletin cla = new ClasseForBulletin(codeClasse);

        List<Object[]> liste = new ArrayList<>();
        // model.liste holds the title row at index 0, so data row i of the model is
        // model.liste.get(i + 1). The header copy is one cell longer, to hold the new column.
        Object[] entete = Arrays.copyOf(model.liste.get(0), model.getColumnCount() + 1);
        entete[entete.length - 1] = "Distinction";
        liste.add(entete);
        int n = 1;
        for (int i = 0; i < model.getRowCount(); i++) {
            // An empty, missing or unreadable average leaves moy at -1, and the student is still
            // classified.
            float moy = -1;
            try {
                moy = Float.parseFloat(model.getValueAt(i, colMoy).toString());
            } catch (NumberFormatException | NullPointerException exc) {
            }
            String AN = cla.renvoieDisciplineString((String) model.getValueAt(i, colMle), periodeInt)[6];
            String dist = distinction(FonctionsDImpression.renvoieTravail(moy, AN, borneAvertDisc, borneBlameTrav,
                    borneAvertTrav, borneTH, borneEnc, borneFel));
            // An empty listChoix keeps every row. N° is renumbered over the kept rows only: with
            // listChoix {TH} and five students of whom the second and fourth get TH, those two are
            // numbered 1 and 2.
            if (listChoix.isEmpty() || listChoix.contains(dist)) {
                Object[] lig = Arrays.copyOf(model.liste.get(i + 1), entete.length);
                lig[0] = "" + n++;
                lig[entete.length - 1] = dist.equals("AUTRES") ? "" : dist;
                liste.add(lig);
            }
        }
        return new MaTableModel(liste);
    }

    /**
     * Flags are tested in order of precedence: refusal first, then the highest honour first, then
     * blame before warning. Example: flags 1, 2 and 4 all true give TH+ENC, since the honour flags
     * are tested before the work warning.
     */
    private static String distinction(boolean[] trv) {
        if (trv[0]) {
            return "REFUSE";
        }
        if (trv[3]) {
            return "TH+ENC+FEL";
        }
        if (trv[2]) {
            return "TH+ENC";
        }
        if (trv[1]) {
            return "TH";
        }
        if (trv[5]) {
            return "BL_TR";
        }
        if (trv[4]) {
            return "AV_TR";
        }
        return "AUTRES";
    }
}
