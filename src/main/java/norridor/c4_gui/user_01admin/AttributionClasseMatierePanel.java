/*
 * Swing panel that gives subjects to a class, with a coefficient and a group for each. Picking a
 * class in chClasse runs charge_table, which fetches that class's subject rows, rebuilds the table
 * model and refreshes the coefficient total. Selecting a subject row copies its values into the
 * input fields. The Attribuer, Retirer, copy-from-class and Excel actions each call the service
 * and then charge_table, so the table and the total always show the stored state. tableModel is
 * replaced on every reload, and the helper methods always read the current model.
 */
package norridor.c4_gui.user_01admin;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonChoice;
import outilsewane.gui.MonTextField;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c1_entities.Matiere;
import norridor.c3_LYCEE.Lycee;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MonJPanel_filtrage;

/**
 * The subjects of a class with their coefficient and group (codes 19 and 23). Giving a subject
 * again replaces its coefficient and group. A class can also take the subjects of another class,
 * or read them from an .xls (column A subject code, B coefficient, C group, from the second row).
 */
public class AttributionClasseMatierePanel extends Panel {
    /**
     * One service instance shared by the constructor, every listener and charge_table.
     */
    private final ServiceClasse serviceClasse = new ServiceClasseImpl();
    private final MonBouton attribuerBtn = new MonBouton("Attribuer", new ImageIcon(ConfigImages.img_ajouter));
    /**
     * Both input fields are built with attribuerBtn, the same button that saves the assignment.
     */
    private final MonTextField coefText = new MonTextField(attribuerBtn), grpeText = new MonTextField(attribuerBtn);
    /**
     * chClasse and chModele get the same class list, so the copy source can equal the target;
     * calquerBtn's handler refuses that case.
     */
    private final MonChoice chClasse, chModele, chMatiere;
    private final MaJTable table = new MaJTable(25, false);
    /**
     * Null until the first charge_table call at the end of the constructor, then replaced on every
     * reload.
     */
    private MaTableModel tableModel;
    /**
     * Shows the sum of the coefficients of the chosen class, or 0 when no class is chosen.
     */
    private final JLabel sommeLabel = new JLabel();

    public AttributionClasseMatierePanel(MainMenuPanel parent) {
        setLayout(new BorderLayout());
        List<String> classes = serviceClasse.listeDesCodesClasses();
        List<String> matieres = new ArrayList<>();
        // Only the subject codes are kept; they are the items of chMatiere.
        for (Matiere m : new ServiceMatiereImpl().listeDesMatieresEntities()) {
            matieres.add(m.getCode());
        }
        chClasse = new MonChoice(classes);
        chModele = new MonChoice(classes);
        chMatiere = new MonChoice(matieres);
        MonBouton retirerBtn = new MonBouton("Retirer", new ImageIcon(ConfigImages.img_supprimer_petit));
        MonBouton calquerBtn = new MonBouton("Prendre les matières de");
        MonBouton xlsBtn = new MonBouton("Charger une liste Excel", new ImageIcon(ConfigImages.img_excel));

        Panel haut = new Panel(new FlowLayout(FlowLayout.LEFT));
        haut.add(new JLabel(new ImageIcon(ConfigImages.chmImgEnseignant)));
        JLabel lbl = new JLabel("Matières des classes");
        lbl.setFont(new Font("", Font.BOLD, 22));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        haut.add(lbl);
        add("First", haut);

        MonJPanel_filtrage filtrePanel = new MonJPanel_filtrage();
        filtrePanel.setLayout(new FlowLayout());
        filtrePanel.add(new JLabel("Classe"));
        filtrePanel.add(chClasse);
        filtrePanel.add(new JLabel("     "));
        filtrePanel.add(sommeLabel);

        Panel bas = new Panel();
        bas.setLayout(new BoxLayout(bas, BoxLayout.Y_AXIS));
        Panel ligne1 = new Panel(new FlowLayout());
        ligne1.add(new JLabel("Matière"));
        ligne1.add(chMatiere);
        ligne1.add(new JLabel("Coefficient"));
        ligne1.add(coefText);
        coefText.setColumns(4);
        ligne1.add(new JLabel("Groupe"));
        ligne1.add(grpeText);
        grpeText.setColumns(2);
        // The group field starts at "1" and keeps whatever was typed or loaded last.
        grpeText.setText("1");
        ligne1.add(attribuerBtn);
        ligne1.add(retirerBtn);
        Panel ligne2 = new Panel(new FlowLayout());
        ligne2.add(calquerBtn);
        ligne2.add(chModele);
        ligne2.add(new JLabel("     "));
        ligne2.add(xlsBtn);
        bas.add(ligne1);
        bas.add(ligne2);

        Panel contenu = new Panel(new BorderLayout());
        contenu.add("First", filtrePanel);
        contenu.add("Center", new JScrollPane(table));
        contenu.add("Last", bas);
        add("Center", contenu);

        // Any change of class reloads the table and the coefficient sum.
        chClasse.addItemListener(e -> charge_table());
        // A subject's row puts its values back in the fields, ready to be changed.
        table.getSelectionModel().addListSelectionListener(e -> {
            String mat = matiereSelectionnee();
            if (mat != null) {
                chMatiere.select(mat);
                // Columns 1 and 2 of the model hold the coefficient and the group; prefixing ""
                // turns any cell value into text.
                coefText.setText("" + tableModel.getValueAt(table.getSelectedRow(), 1));
                grpeText.setText("" + tableModel.getValueAt(table.getSelectedRow(), 2));
            }
        });
        attribuerBtn.addActionListener(e -> {
            // The fields are passed as raw text; the table is reloaded only when the service
            // returns true, and nothing is shown on false.
            if (classe() != null && chMatiere.getSelectedItem() != null
                    && serviceClasse.attribuerClasseMatiere(classe(), chMatiere.getSelectedItem(), coefText.getText(), grpeText.getText())) {
                charge_table();
            }
        });
        retirerBtn.addActionListener(e -> {
            String mat = matiereSelectionnee();
            if (mat == null) {
                AlerteDialogue.alerte("Aucune matière n'est selectionnée");
            } else if (AlerteDialogue.confirmer("Retirer la matière " + mat + " de la classe " + classe() + " ?")) {
                // The table is reloaded only when the removal succeeded, so a failure leaves the
                // old rows on screen.
                if (serviceClasse.supprimerAttrClasseMatiere(classe(), mat)) charge_table();
                else AlerteDialogue.erreur("Impossible de retirer la matière !");
            }
        });
        calquerBtn.addActionListener(e -> {
            // Copying a class onto itself is skipped before the confirmation dialog is shown.
            if (classe() != null && !classe().equals(chModele.getSelectedItem())
                    && AlerteDialogue.confirmer("Remplacer les matières de " + classe() + " par celles de " + chModele.getSelectedItem() + " ?")) {
                // The service's result is not checked; the table is reloaded either way to show
                // what is now stored.
                serviceClasse.calquerModele(classe(), chModele.getSelectedItem());
                charge_table();
            }
        });
        xlsBtn.addActionListener(e -> {
            // With no class chosen, the file dialog is not opened.
            if (classe() == null) return;
            FileDialog fd = new FileDialog(MainFrame.fenetre, "Matières de la classe " + classe() + " (.xls)", FileDialog.LOAD);
            fd.setVisible(true);
            // FileDialog returns null for both parts when the user cancels.
            if (fd.getFile() == null || fd.getDirectory() == null) return;
            // Lycee.attribuer_matieres reads the file and stores the subjects for the chosen
            // class; the table is then reloaded to show them.
            Lycee.attribuer_matieres(fd.getDirectory() + fd.getFile(), classe());
            charge_table();
        });
        charge_table();
    }

    /** The class chosen, or null when there is none. */
    private String classe() {
        return chClasse.getSelectedItem();
    }

    /** The code of the subject on the selected row; null for no row or a group's title row. */
    private String matiereSelectionnee() {
        // No selection gives -1, which is rejected together with group title rows.
        int sel = table.getSelectedRow();
        // A row whose coefficient cell is the empty string is a group's title row, not a subject.
        if (sel < 0 || "".equals(tableModel.getValueAt(sel, 1))) return null;
        return (String) tableModel.getValueAt(sel, 0);
    }

    private void charge_table() {
        // The service's list starts with the first group's title row, so the column titles go first.
        List<Object[]> liste = serviceClasse.listeDeMesMatieresAvecCoeffEtGrpe(classe());
        liste.add(0, new Object[]{"Matière", "Coefficient", "Groupe"});
        // Assigning the field in the same statement makes matiereSelectionnee and the selection
        // listener read the new model.
        table.setModel(tableModel = new MaTableModel(liste));
        table.centerLesColonnes();
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        // With no class chosen, the service is not asked for a sum and 0 is shown.
        sommeLabel.setText("Somme des coefficients : " + (classe() == null ? 0 : serviceClasse.getSommeCoeffMat(classe())));
    }
}
