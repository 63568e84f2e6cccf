/*
 * Shows the subjects of a chosen class with their teachers, and sets or clears the teacher of the
 * selected subject. The constructor loads the staff once into chEnseignant and the parallel list
 * matricules, then builds the layout and listeners. charge_table() replaces the table model
 * whenever the class changes or an action succeeds. matiereSelectionnee() reads the hidden subject
 * code from the current model, so both buttons act on the selected row.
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
import norridor.c1_entities.Personnel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MonJPanel_filtrage;

/**
 * The teacher of each subject of a class (codes 14 and 18, and PersonnelsPanel's "Attribuer des
 * classes"). The subjects are those the class was given in AttributionClasseMatierePanel; the
 * blank teacher removes the subject's teacher.
 */
public class AttributionClasseEnseignantPanel extends Panel {
    private final ServiceClasse serviceClasse = new ServiceClasseImpl();
    /**
     * Both lists are filled once, in the constructor; staff added later appear only in a new
     * instance of the panel.
     */
    private final MonChoice chClasse, chEnseignant;
    /** The matricules, in the order of chEnseignant's items ("" first). */
    private final List<String> matricules = new ArrayList<>();
    private final MaJTable table = new MaJTable(25, false);
    /**
     * Replaced on every charge_table(), so it always matches the table being shown.
     */
    private MaTableModel tableModel;

    public AttributionClasseEnseignantPanel(MainMenuPanel parent) {
        setLayout(new BorderLayout());
        chClasse = new MonChoice(serviceClasse.listeDesCodesClasses());
        List<String> noms = new ArrayList<>();
        // The blank entry at index 0 of both lists keeps their indexes aligned with chEnseignant's
        // items.
        noms.add("");
        matricules.add("");
        for (Personnel p : new ServicePersonnelImpl().listeDesPersonnelsEntities()) {
            // Each item reads "name first-name (matricule)", and the matricule for the same index
            // goes into matricules.
            noms.add(p.getNom() + " " + p.getPrenom() + " (" + p.getMatricule() + ")");
            matricules.add(p.getMatricule());
        }
        chEnseignant = new MonChoice(noms);
        MonBouton attribuerBtn = new MonBouton("Attribuer", new ImageIcon(ConfigImages.img_ajouter));
        MonBouton retirerBtn = new MonBouton("Retirer l'enseignant", new ImageIcon(ConfigImages.img_supprimer_petit));

        Panel haut = new Panel(new FlowLayout(FlowLayout.LEFT));
        haut.add(new JLabel(new ImageIcon(ConfigImages.chmImgEnseignant)));
        JLabel lbl = new JLabel("Enseignants des classes");
        lbl.setFont(new Font("", Font.BOLD, 22));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        haut.add(lbl);
        add("First", haut);

        MonJPanel_filtrage filtrePanel = new MonJPanel_filtrage();
        filtrePanel.setLayout(new FlowLayout());
        filtrePanel.add(new JLabel("Classe"));
        filtrePanel.add(chClasse);
        Panel bas = new Panel(new FlowLayout());
        bas.add(new JLabel("Enseignant de la matière choisie"));
        bas.add(chEnseignant);
        bas.add(attribuerBtn);
        bas.add(retirerBtn);
        Panel contenu = new Panel(new BorderLayout());
        contenu.add("First", filtrePanel);
        contenu.add("Center", new JScrollPane(table));
        contenu.add("Last", bas);
        add("Center", contenu);

        // Changing the class reloads the table; the teacher choice is left as it was.
        chClasse.addItemListener(e -> charge_table());
        attribuerBtn.addActionListener(e -> {
            String mat = matiereSelectionnee();
            if (mat != null) {
                // The index of the selected teacher picks the matricule, so choosing the blank
                // entry sends "". The table is reloaded only when the service reports success.
                if (serviceClasse.attribuerClasseEnseignant(chClasse.getSelectedItem(), mat, matricules.get(chEnseignant.getSelectedIndex()))) charge_table();
                else AlerteDialogue.erreur("Impossible d'attribuer l'enseignant !");
            }
        });
        retirerBtn.addActionListener(e -> {
            String mat = matiereSelectionnee();
            // Confirmation is asked only once a subject is selected; cancelling it changes
            // nothing.
            if (mat != null && AlerteDialogue.confirmer("Retirer l'enseignant de " + mat + " en " + chClasse.getSelectedItem() + " ?")) {
                if (serviceClasse.supprimerAttrClasseEnseignant(chClasse.getSelectedItem(), mat)) charge_table();
                else AlerteDialogue.erreur("Impossible de retirer l'enseignant !");
            }
        });
        // Fills the table once for the class selected when the panel opens.
        charge_table();
    }

    /** The subject code of the selected row (model column 0), or null after an alert. */
    private String matiereSelectionnee() {
        // A negative row means nothing is selected. Otherwise the row number is read in the model,
        // where column 0 is still present.
        int sel = table.getSelectedRow();
        if (sel < 0) {
            AlerteDialogue.alerte("Aucune matière n'est selectionnée");
            return null;
        }
        return (String) tableModel.getValueAt(sel, 0);
    }

    private void charge_table() {
        // The assignment keeps tableModel pointing at the model now in use, which
        // matiereSelectionnee() reads.
        table.setModel(tableModel = new MaTableModel(serviceClasse.listeDeMesMatieresAvecEnseignants(chClasse.getSelectedItem())));
        table.centerLesColonnes();
        // The subject code stays in model column 0 for the selection but is not shown.
        table.removeColumn(table.getColumnModel().getColumn(0));
        table.alignerLesColonnes(new int[]{1, 2}, SwingConstants.LEFT);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        // This is the first column still visible, narrowed to 40 pixels.
        table.getColumnModel().getColumn(0).setMaxWidth(40);
    }
}
