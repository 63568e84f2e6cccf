/*
 * Builds two table models of one class's results for a period from a single pass over its
 * students. Each student becomes a row holding the average, cut by BigDecimal, and the rank text
 * from StatistiquesGenerales. The rows first make the alphabetical model, then are sorted in place
 * and make the merit model. modele copies every row, so neither the sort nor the numbering reaches
 * the model built earlier.
 */
package norridor.c1_entities.Stats;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import outilsewane.gui.MaTableModel;

import norridor.c1_entities.Eleve;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.impl.ServiceEleveImpl;

/**
 * The students of one class with their average and rank for a period, in alphabetical order and
 * in merit order (unranked students last). Columns: 0 N°, 1 matricule, 2 name, 3 sex, 4 average
 * (cut to two decimals, not rounded, so it stays on the same side of every bound), 5 rank.
 */
public class StatistiquesPeriodiquesClasse {

    ServiceEleve serviceEleve = new ServiceEleveImpl();

    public MaTableModel tableModelResultALPHABET;
    public MaTableModel tableModelResultMERITE;

    public StatistiquesPeriodiquesClasse(String codeClasse, int periodeInt) {
        // Runs once, before any getResultatEleve call for the same period.
        StatistiquesGenerales.initialiseStat(periodeInt);
        List<Object[]> lignes = new ArrayList<>();
        for (Eleve elv : serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse)) {
            String[] res = StatistiquesGenerales.getResultatEleve(periodeInt, elv.getMatricule());
            // An empty average stays empty; otherwise "12.349" becomes "12.34", and toPlainString
            // keeps the text out of exponent form.
            String moy = res[0].equals("") ? "" : new BigDecimal(res[0]).setScale(2, RoundingMode.DOWN).toPlainString();
            lignes.add(new Object[]{"", elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), elv.getSexe(), moy, res[1]});
        }
        tableModelResultALPHABET = modele(lignes);
        // The sort is stable, so equal averages keep the alphabetical order.
        lignes.sort(Comparator.comparingDouble(l -> l[4].equals("") ? 1 : -Double.parseDouble((String) l[4])));
        tableModelResultMERITE = modele(lignes);
    }

    private static MaTableModel modele(List<Object[]> lignes) {
        List<Object[]> liste = new ArrayList<>();
        liste.add(new Object[]{"N°", "Mle", "Noms et prénoms", "Sexe", "Moy", "Rang"});
        int n = 1;
        for (Object[] lig : lignes) {
            // The clone gets its own N°, so the shared rows keep "" in column 0 for the other
            // model.
            Object[] l = lig.clone();
            l[0] = "" + n++;
            liste.add(l);
        }
        return new MaTableModel(liste);
    }
}
