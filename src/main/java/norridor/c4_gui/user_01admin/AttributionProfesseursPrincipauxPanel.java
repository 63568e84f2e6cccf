/*
 * Swing panel listing every class with its principal teacher and letting the user name or remove
 * that teacher. Selecting a class row fills chEnseignant with that class's teachers and fills
 * matricules in the same order. The name button uses the chosen item's index to pick the matching
 * matricule. Both buttons reload the table through charge_table after a successful change.
 */
package norridor.c4_gui.user_01admin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonChoice;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c1_entities.Classe;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainMenuPanel;

/**
 * The principal teacher of each class (codes 13 and 20, and PersonnelsPanel's "Professeurs
 * principaux"). He is chosen among the teachers the class was given in
 * AttributionClasseEnseignantPanel.
 */
public class AttributionProfesseursPrincipauxPanel extends Panel {
    /**
     * Gives the classes, each class's teachers, and reads or sets the principal teacher.
     */
    private final ServiceClasse serviceClasse = new ServiceClasseImpl();
    /**
     * Turns a matricule into the text shown for a person, both in the table and in chEnseignant.
     */
    private final ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    /**
     * Starts empty and is refilled each time a class row is selected.
     */
    private final MonChoice chEnseignant = new MonChoice(new ArrayList<String>());
    /** The matricules, in the order of chEnseignant's items. */
    private final List<String> matricules = new ArrayList<>();
    private final MaJTable table = new MaJTable(25, false);
    private MaTableModel tableModel;

    public AttributionProfesseursPrincipauxPanel(MainMenuPanel parent) {
        setLayout(new BorderLayout());
        MonBouton attribuerBtn = new MonBouton("Nommer professeur principal", new ImageIcon(ConfigImages.img_ajouter));
        MonBouton retirerBtn = new MonBouton("Retirer", new ImageIcon(ConfigImages.img_supprimer_petit));

        Panel haut = new Panel(new FlowLayout(FlowLayout.LEFT));
        haut.add(new JLabel(new ImageIcon(ConfigImages.chmImgEnseignant)));
        JLabel lbl = new JLabel("Professeurs principaux");
        lbl.setFont(new Font("", Font.BOLD, 22));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        haut.add(lbl);
        add("First", haut);

        Panel bas = new Panel(new FlowLayout());
        bas.add(new JLabel("Enseignant de la classe choisie"));
        bas.add(chEnseignant);
        bas.add(attribuerBtn);
        bas.add(retirerBtn);
        Panel contenu = new Panel(new BorderLayout());
        contenu.add("Center", new JScrollPane(table));
        contenu.add("Last", bas);
        add("Center", contenu);

        // A class's row offers its teachers.
        table.getSelectionModel().addListSelectionListener(e -> {
            // The choice and the matricule list are cleared together so that an item's index
            // always matches its matricule.
            chEnseignant.removeAll();
            matricules.clear();
            // With no row selected, both lists stay empty.
            if (table.getSelectedRow() < 0) return;
            for (String mle : serviceClasse.getLesEnseignantsDeLaClasse(classeSelectionnee())) {
                // Each item shows the person's details followed by the matricule in parentheses.
                chEnseignant.add(servicePersonnel.findPersonnelWithDetails(mle) + " (" + mle + ")");
                matricules.add(mle);
            }
        });
        attribuerBtn.addActionListener(e -> {
            if (table.getSelectedRow() < 0) {
                AlerteDialogue.alerte("Aucune classe n'est selectionnée");
            } else if (matricules.isEmpty()) {
                AlerteDialogue.alerte("Cette classe n'a pas encore d'enseignant : attribuez-lui d'abord ses enseignants.");
            } else if (serviceClasse.attribuerProfPrinc(classeSelectionnee(), matricules.get(chEnseignant.getSelectedIndex()))) {
                charge_table();
            } else {
                AlerteDialogue.erreur("Impossible de nommer le professeur principal !");
            }
        });
        retirerBtn.addActionListener(e -> {
            if (table.getSelectedRow() < 0) {
                AlerteDialogue.alerte("Aucune classe n'est selectionnée");
            } else if (AlerteDialogue.confirmer("Retirer le professeur principal de " + classeSelectionnee() + " ?")) {
                if (serviceClasse.retirerProfPrinc(classeSelectionnee())) charge_table();
                else AlerteDialogue.erreur("Impossible de retirer le professeur principal !");
            }
        });
        charge_table();
    }

    /**
     * Column 1 holds the class code; callers check first that a row is selected, since -1 is not a
     * valid row.
     */
    private String classeSelectionnee() {
        return (String) tableModel.getValueAt(table.getSelectedRow(), 1);
    }

    private void charge_table() {
        List<Object[]> liste = new ArrayList<>();
        // The first row holds the column titles.
        liste.add(new Object[]{"N°", "Classe", "Nom de la classe", "Professeur principal"});
        // Row numbers start at 1 and follow the order of listeDesClassesEntities.
        int i = 1;
        for (Classe c : serviceClasse.listeDesClassesEntities()) {
            // The principal teacher is looked up once per class, and findPersonnelWithDetails
            // turns the matricule into the text shown.
            liste.add(new Object[]{"" + i++, c.getCode(), c.getNom(), servicePersonnel.findPersonnelWithDetails(serviceClasse.getProfPrinc(c.getCode()))});
        }
        table.setModel(tableModel = new MaTableModel(liste));
        table.centerLesColonnes();
        // The name and teacher columns are left-aligned; all other columns stay centred.
        table.alignerLesColonnes(new int[]{2, 3}, SwingConstants.LEFT);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        // The row-number column is capped at 40 pixels.
        table.getColumnModel().getColumn(0).setMaxWidth(40);
    }
}
