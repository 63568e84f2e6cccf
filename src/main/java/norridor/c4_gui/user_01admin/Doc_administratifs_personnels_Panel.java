/*
 * Shows a staff list that the user can filter and select from, and builds administrative documents
 * (absence permission, effective presence) for the selected staff. The constructor lays out a
 * title, a filter bar whose button reloads the table through charge_table, the scrolling table and
 * a column of document buttons. Each document button first checks that the matching entry on the
 * parent MainMenuPanel is enabled, then calls lancer_doc_admin with a type code. lancer_doc_admin
 * reads the selected matricules, asks for the note reference and city, and hands them to one make_
 * method per type. Each make_ method shows an editable form per person over a background image,
 * copies the confirmed edits into the Personnel and passes the list to a document class. The
 * tableModel field is replaced on every reload, and the selection reader and mouse listener both
 * read rows from it.
 */
package norridor.c4_gui.user_01admin;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXTextField;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.ImagePanel;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonChoice;
import outilsewane.gui.MonTextField;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Personnel;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_servicesDoc_administratifs.Permission_absence;
import norridor.c3_servicesDoc_administratifs.Presence_effective;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MonJPanel_filtrage;

/**
 * AWT Panel holding its widgets, the current table model and two data-access objects; it takes its
 * permissions from the parent menu panel given to the constructor.
 */
public class Doc_administratifs_personnels_Panel extends Panel {

    // *************************** debut - attributs************************** 
    EtablissementDAOImpl ets_dao = new EtablissementDAOImpl();
    /**
     * Fills the table and looks up each selected Personnel by matricule; ets_dao, declared just
     * above, supplies and receives the city and note number shown in the lancer_doc_admin dialog.
     */
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    /**
     * The fiche button only opens a picture dialog; the permission and presence buttons go through
     * lancer_doc_admin with codes 2 and 3.
     */
    private MonBouton bt_fiches_personnelles = new MonBouton("Fiche personnelle");
    private MonBouton bt_permissions_abs = new MonBouton("Permission d'absence");
    private MonBouton bt_pres_eff = new MonBouton("Présence effective");
    private MonBouton filtreBtn = new MonBouton("Filtrer");
    /**
     * Shows the name from the last pressed table row, always cut or padded to 25 characters; it
     * starts as a single space so the label keeps its height before any click.
     */
    JLabel lab_per = new JLabel(" ");
    private MonTextField matriculeText;
    private MonTextField nomText;
    private MonChoice chSexe;
    //affiche la liste des personnels
    private MaJTable table;
    /**
     * Rebuilt on every charge_table call; get_list_matri_selected and the table mouse listener
     * read cells from this field, so it must stay the model currently set on table.
     */
    private MaTableModel tableModel;
    /**
     * Menu panel whose fiche_pers, permission_abs and presence_eff entries act as rights: a
     * document button does its work only when the matching entry is enabled.
     */
    private MainMenuPanel parent;
    // **************************** fin -  attributs *************************


    // ******************** debut - methodes ******************
    public Doc_administratifs_personnels_Panel(MainMenuPanel parentFrame) {
        setLayout(new BorderLayout());
        parent = parentFrame;

        //titre
        Panel haut = new Panel();
        haut.setLayout(new BoxLayout(haut, BoxLayout.X_AXIS));
        haut.add(new JLabel("                "));
        JLabel lbl;
        haut.add(lbl = new JLabel("DOCUMENTS ADMINISTRATIFS POUR PERSONNELS"));
        lbl.setFont(new Font("", Font.BOLD, 25));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);

        // "First" is the BorderLayout name for the top edge (PAGE_START), so the title sits above
        // the filter bar and table.
        add("First", haut);

        Panel contenu = new Panel();
        contenu.setLayout(new BorderLayout());
        Panel bas = new Panel();
        bas.setLayout(new FlowLayout());

        // recherche
        filtreBtn.setBackground(ConfigSCOLUX.couleur_entete_table1);
        // Reads the three filter widgets at click time, not at construction, and reloads the
        // table; choosing the empty first sexe item sends "" as the sex criterion.
        filtreBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                String matricule = matriculeText.getText();
                String nom = nomText.getText();
                String sexe = chSexe.getSelectedItem();
                charge_table(matricule, nom, sexe);
            }
        });

        bt_fiches_personnelles.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {

                // Rights come from the enabled state of the parent menu entry; when allowed, the
                // dialog shows only the reduced background image, sized 550 by 780 pixels in a
                // null-layout panel so the image bounds are used as given.
                if (parent.fiche_pers.isEnabled()) {
                    Panel paan = new Panel();
                    paan.setLayout(null);

                    ImagePanel im_p = new ImagePanel(ConfigImages.fond_fiche_personnelle_reduit_70);
                    int ht = 780;
                    int lg = 550;
                    paan.setPreferredSize(new Dimension(lg, ht));
                    im_p.setBounds(0, 0, lg, ht);


                    paan.add(im_p);

                    String[] options_00 = {"<html><h3>OK"};
                    // One OK option only; the returned index is not used.
                    JOptionPane.showOptionDialog(null, paan, "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                            null, options_00, options_00[0]);
                } else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                }

            }
        });
        bt_permissions_abs.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Code 2 makes lancer_doc_admin route to make_permissions_absence once a selection
                // and the reference dialog are confirmed.
                if (parent.permission_abs.isEnabled()) {
                    lancer_doc_admin(2);
                } else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                }
            }
        });

        bt_pres_eff.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Code 3 makes lancer_doc_admin route to make_presences_effectives.
                if (parent.presence_eff.isEnabled()) {
                    lancer_doc_admin(3);
                } else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                }

            }
        });
        bas.add(new JLabel("Documents administratifs pour personnels"));

        MonJPanel_filtrage filtrePanel = new MonJPanel_filtrage();
        filtrePanel.setLayout(new FlowLayout());
        //matricule
        filtrePanel.add(new JLabel("Matricule"));
        // Each filter widget is built with filtreBtn passed in; the fixed preferred sizes keep the
        // FlowLayout row compact.
        filtrePanel.add(matriculeText = new MonTextField(filtreBtn));
        matriculeText.setPreferredSize(new Dimension(70, 25));
        //nom
        filtrePanel.add(new JLabel("Nom (ou prénom)"));
        filtrePanel.add(nomText = new MonTextField(filtreBtn));
        nomText.setPreferredSize(new Dimension(100, 25));
        //sexe
        filtrePanel.add(new JLabel("Sexe"));
        filtrePanel.add(chSexe = new MonChoice(filtreBtn));
        chSexe.setPreferredSize(new Dimension(40, 25));
        // The empty first item lets a search run without a sex criterion; otherwise "M" or "F" is
        // passed as it stands.
        chSexe.add("");
        chSexe.add("M");
        chSexe.add("F");

        //filtreBtn
        filtrePanel.add(filtreBtn);


        // The caption goes to the bottom edge and the filter bar to the top edge of contenu; the
        // table and buttons are added to its center further down.
        contenu.add("Last", bas);
        contenu.add("First", filtrePanel);

        //table doc
        table = new MaJTable(0, false);
        table.setRowHeight(30);
        table.setFont(new Font("", Font.PLAIN, 12));
        // The first load passes null for all three criteria; the service decides what null
        // matches.
        charge_table(null, null, null);


        Panel pp = new Panel();
        pp.setLayout(new BoxLayout(pp, BoxLayout.Y_AXIS));
        pp.add(new JLabel("         "));
        JScrollPane jsp = new JScrollPane();
        jsp.setPreferredSize(new Dimension(420, 250));
        jsp.setViewportView(table);
        pp.add(jsp);

        // Three columns: a right-aligned label column at least 2dlu wide, a 2dlu gap, and a 200dlu
        // component column. The row spec is empty because DefaultFormBuilder adds rows as
        // components are appended, so spacer labels and the three buttons alternate down the
        // column.
        DefaultFormBuilder build0 = new DefaultFormBuilder(new FormLayout("right:max(2dlu;p), 2dlu, 200dlu:", ""));
        build0.append("", new JLabel(" "));
        build0.append("", bt_permissions_abs);
        build0.append("", new JLabel(" "));
        build0.append("", bt_pres_eff);
        build0.append("", new JLabel(" "));
        build0.append("", bt_fiches_personnelles);
        build0.append("", new JLabel(" "));
        build0.setBackground(null);
        build0.setBorder(MesBordures.raisedbevel);


        Panel pp2 = new Panel();
        pp2.setLayout(new BoxLayout(pp2, BoxLayout.Y_AXIS));
        pp2.add(new JLabel("  "));
        pp2.add(new JLabel("  "));
        pp2.add(new JLabel("  "));
        Panel pio = new Panel();
        // lab_per gets its own panel inside the vertical box so it stays centered above the
        // buttons, in bold white at 15 points.
        pio.add(lab_per);
        lab_per.setFont(new Font("", Font.BOLD, 15));
        lab_per.setForeground(Color.white);
        pp2.add(pio);
        pp2.add(new JLabel("  "));
        pp2.add(build0.getPanel());
        pp2.add(new JLabel("  "));
        pp2.add(new JLabel("  "));


        Panel pp00 = new Panel();
        pp00.setLayout(new BoxLayout(pp00, BoxLayout.X_AXIS));
        pp00.add(pp);
        pp00.add(new JLabel("    "));
        pp00.add(new JSeparator(SwingConstants.VERTICAL));
        pp00.add(new JLabel("    "));
        pp00.add(pp2);


        contenu.add("Center", pp00);

        add("Center", contenu);




        // Only mousePressed acts; the other four MouseListener methods are required by the
        // interface and left empty.
        table.addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {


                // getSelectedRow returns -1 when no row is selected, and the check skips the label
                // update in that case.
                int selected = table.getSelectedRow();
                if (selected >= 0) {
                    // Column 2 holds the name. Padding with 26 spaces before cutting at 25 keeps
                    // substring in range for short names: "DUPONT Jean" (11 characters) becomes 37
                    // characters and is cut to the name plus 14 spaces, while a 30-character name
                    // loses its last 5. A null cell prints as "null".
                    String nom_pre = (String) tableModel.getValueAt(selected, 2);
                    lab_per.setText((nom_pre + "                          ").substring(0, 25));
                }

            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

    }

    /**
     * Builds a new model from the service rows that match the three criteria and sets it on the
     * table. The alignment, header style and widths are applied again after each setModel so that
     * they hold for the new model's columns.
     */
    private void charge_table(String matricule, String nom, String sexe) {
        tableModel = new MaTableModel(servicePersonnel.listeDesPers_mle_nom_etc_ForJTable(matricule, nom, sexe));
        table.setModel(tableModel);
        table.centerLesColonnes();
        // Centers every column first, then sets the name column (index 2) back to left alignment.
        table.alignerLesColonnes(new int[]{2}, SwingConstants.LEFT);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);

        // Minimum and maximum differ by one pixel, which pins each column at about one width: 40
        // for column 0, 70 for the matricule in column 1 and 300 for the name in column 2. The
        // model needs at least three columns, or getColumn throws.
        table.getColumnModel().getColumn(0).setMinWidth(40);
        table.getColumnModel().getColumn(0).setMaxWidth(41);

        table.getColumnModel().getColumn(1).setMinWidth(70);
        table.getColumnModel().getColumn(1).setMaxWidth(71);

        table.getColumnModel().getColumn(2).setMinWidth(300);
        table.getColumnModel().getColumn(2).setMaxWidth(301);
    }

    /**
     * Collects the column 1 matricule of each selected row, in the ascending row order that
     * getSelectedRows returns. The list is empty when nothing is selected, and lancer_doc_admin
     * then stops with an alert.
     */
    private List<String> get_list_matri_selected() {
        List<String> list_ret = new ArrayList<String>();
        int[] tab_select = table.getSelectedRows();
        int sz = tab_select.length;
        for (int i = 0; i < sz; i++) {
            String matri = (String) tableModel.getValueAt(tab_select[i], 1);
            list_ret.add(matri);
        }


        return list_ret;
    }

    /**
     * Shared entry for the document buttons. It needs a non-empty selection, asks for the note
     * reference and city in one dialog, and passes the trimmed values with the matricule list to
     * the builder chosen by type.
     */
    private void lancer_doc_admin(int type) {
        List<String> l_slt = get_list_matri_selected();
        if (l_slt.size() > 0) {
            // The dialog fields start with the city and number the DAO currently returns, so the
            // user only retypes what changed.
            String ville = ets_dao.get_ville();
            String numero = ets_dao.get_numero();
            MonTextField tf_numero = new MonTextField(numero);
            MonTextField tf_lieu = new MonTextField(ville);

            DefaultFormBuilder builder1 = new DefaultFormBuilder(
                    new FormLayout("right:max(150dlu;p), 5dlu, 150dlu:", ""));
            builder1.append("Trace de la note : ", tf_numero);
            builder1.append("", new JLabel(""));
            builder1.append("Lieu (ville) : ", tf_lieu);
            builder1.append("", new JLabel(""));

            builder1.setBackground(null);
            builder1.setBorder(MesBordures.raisedbevel);
            String[] options = {"<html><h3>Valider", "<html><h4>Annuler l'opération"};

            // showOptionDialog returns the index of the chosen option, or -1 if the dialog is
            // closed. Only 0 (Valider) goes on; 1 (Annuler) and -1 both end with the cancel alert.
            int option = JOptionPane.showOptionDialog(null, builder1.getPanel(), "Informations ",
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
            if (option != 0) {
                AlerteDialogue.alerte("Opération annulée !");
                return;
            }
            /*--- recup infos--------------*/
            numero = tf_numero.getText().trim();
            ville = tf_lieu.getText().trim();
            // The trimmed entries go back to the DAO before any document is built, so they are
            // handed over even if the user later cancels in a per-person form.
            ets_dao.set_numero(numero);
            ets_dao.set_ville(ville);

            // Codes 1, 2 and 3 pick the fiche, permission and presence builders; any other code
            // does nothing after the dialog.
            if (type == 1) {
                make_fiches_personnelles(l_slt, ville, numero);
            }
            if (type == 2) {
                make_permissions_absence(l_slt, ville, numero);
            }
            if (type == 3) {
                make_presences_effectives(l_slt, ville, numero);
            }
        } else {
            // Reached when get_list_matri_selected is empty, before any dialog is shown.
            AlerteDialogue.alerte("Aucun personnel n'est selectionné");
        }
    }

    /**
     * Walks the selected matricules one modal dialog at a time. Each Personnel is loaded, shown in
     * a form for checking, updated from the confirmed fields and added to list_perso. The method
     * ends by reporting how many were confirmed.
     */
    private void make_fiches_personnelles(List<String> l_slt, String ville, String numero) {
        List<Personnel> list_perso = new ArrayList<Personnel>();
        for (String matri : l_slt) {
            Personnel per = servicePersonnel.findPersonnel(matri);
            // The title prefix is "Mme." unless isAMale returns true, in which case it is "M."; it
            // goes in front of the surname and first name in the read-only name field.
            String sx = "Mme.";
            if (servicePersonnel.isAMale(per)) {
                sx = "M.";
            }
            Panel paan = new Panel();
            // A null layout means each child is placed only by its setBounds call, in pixels
            // relative to the 550 by 780 background.
            paan.setLayout(null);

            MonTextField tf_numero = new MonTextField(numero);
            MonTextField tf_ville = new MonTextField(ville);

            MonTextField tf_nom = new MonTextField(sx + " " + per.getNom() + " " + per.getPrenom());
            MonTextField tf_grade = new MonTextField(per.getGrade());
            MonTextField tf_matricule = new MonTextField(per.getMatricule());
            MonTextField tf_date_naiss = new MonTextField(per.getDateNais());
            MonTextField tf_lieu_naiss = new MonTextField(per.getLieuNais());
            MonTextField tf_SM = new MonTextField(per.SM);
            MonTextField tf_poste_anterieur = new MonTextField(per.fonction_precedente);
            MonTextField tf_lieu_anterieur = new MonTextField(per.lieu_precedent);
            MonTextField tf_arrete = new MonTextField(per.arrete);
            MonTextField tf_date_prise_service = new MonTextField(per.date_pspa);
            MonTextField tf_qualite = new MonTextField(per.fonction);
            MonTextField tf_diplome = new MonTextField(per.diplome_prof);
            MonTextField tf_spe = new MonTextField(per.getSpecialite());
            // Both interruption fields start as "RAS" rather than a stored value; whatever they
            // hold on confirmation is copied into date_interruption_1 and date_interruption_2.
            MonTextField tf_interruption_1 = new MonTextField("RAS");
            MonTextField tf_interruption_2 = new MonTextField("RAS");
            MonTextField tf_date_1ere_prise_service = new MonTextField(per.date_entree_adm);


            /*--- non modifiabls --------------*/
            tf_nom.setEditable(false);
            tf_date_naiss.setEditable(false);
            tf_numero.setEditable(false);
            tf_ville.setEditable(false);
            /*--- imgage --------------*/


            ImagePanel im_p = new ImagePanel(ConfigImages.fond_presence_effective_reduit_70);
            int ht = 780;
            int lg = 550;
            paan.setPreferredSize(new Dimension(lg, ht));
            im_p.setBounds(0, 0, lg, ht);
            // Shows the establishment's two names from EtsParam on two lines, split by the HTML
            // line break.
            JLabel lab_nom = new JLabel("<html><i>" + EtsParam.nomEts + "<br>" + EtsParam.nomAngEts);
            tf_numero.setBounds(230, 195, 300, 20);
            lab_nom.setBounds(180, 230, 300, 30);
            tf_nom.setBounds(130, 265, 400, 20);

            tf_grade.setBounds(100, 305, 100, 20);
            tf_matricule.setBounds(280, 305, 100, 20);
            tf_date_naiss.setBounds(100, 345, 80, 20);
            tf_lieu_naiss.setBounds(250, 345, 280, 20);

            tf_SM.setBounds(135, 379, 38, 20);
            tf_poste_anterieur.setBounds(250, 379, 100, 20);
            tf_lieu_anterieur.setBounds(385, 379, 145, 20);

            tf_arrete.setBounds(250, 420, 280, 20);
            tf_date_prise_service.setBounds(250, 455, 80, 20);

            tf_qualite.setBounds(100, 490, 430, 20);
            tf_diplome.setBounds(80, 520, 130, 20);
            tf_spe.setBounds(290, 520, 240, 20);

            tf_interruption_1.setBounds(180, 560, 80, 20);
            tf_interruption_2.setBounds(380, 560, 80, 20);
            tf_date_1ere_prise_service.setBounds(320, 600, 80, 20);

            tf_ville.setBounds(310, 690, 120, 20);

            // The notice tells the user that edits do not reach the database; this method makes no
            // save call and only changes the Personnel objects in memory.
            JLabel ll = new JLabel("<html><b>Les champs en rouge sont modifiables !</><br><br>"
                    + "Mais ces modifications n'ont aucune incidence dans la BD ! ");
            ll.setForeground(ConfigSCOLUX.couleurTitreRs);

            /*--- pour faire rouge--------------*/

            tf_grade.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_matricule.setForeground(ConfigSCOLUX.couleurTitreRs);

            tf_lieu_naiss.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_SM.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_poste_anterieur.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_lieu_anterieur.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_arrete.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_date_prise_service.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_qualite.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_diplome.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_spe.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_interruption_1.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_interruption_2.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_date_1ere_prise_service.setForeground(ConfigSCOLUX.couleurTitreRs);
            ll.setFont(new Font("", Font.ITALIC, 14));
            ll.setBounds(50, 30, 500, 70);
            paan.add(ll);

            /*--- ajout--------------*/
            paan.add(lab_nom);
            paan.add(tf_numero);

            paan.add(tf_nom);
            paan.add(tf_matricule);
            paan.add(tf_grade);
            paan.add(tf_date_naiss);
            paan.add(tf_lieu_naiss);

            paan.add(tf_SM);
            paan.add(tf_poste_anterieur);
            paan.add(tf_lieu_anterieur);
            paan.add(tf_arrete);
            paan.add(tf_date_prise_service);
            paan.add(tf_qualite);
            paan.add(tf_diplome);
            paan.add(tf_spe);
            paan.add(tf_interruption_1);
            paan.add(tf_interruption_2);
            paan.add(tf_date_1ere_prise_service);

            paan.add(tf_ville);
            // The background image is added last, so it sits lowest in the container's z-order and
            // the labels and fields added before it paint on top.
            paan.add(im_p);
            /*--- optiom --------------*/
            String[] options_22 = {"<html><h3>Valider et suivant", "<html><h4>Annuler l'opération"};
            // Returns 0 for "Valider et suivant", 1 for cancel and -1 when the dialog is closed;
            // any value but 0 ends the whole batch.
            int option_22 = JOptionPane.showOptionDialog(null, paan, "Vérification des Informations",
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, options_22, options_22[0]);
            if (option_22 == 0) {
                /*--- infos recup. --------------*/
                per.setGrade(tf_grade.getText().trim());
                per.setMatricule(tf_matricule.getText().trim());                
                per.setLieuNais(tf_lieu_naiss.getText().trim());
                per.SM = (tf_SM.getText().trim());
                per.fonction_precedente = (tf_poste_anterieur.getText().trim());
                per.lieu_precedent = (tf_lieu_anterieur.getText().trim());
                per.arrete = (tf_arrete.getText().trim());
                per.date_pspa = (tf_date_prise_service.getText().trim());
                per.fonction = (tf_qualite.getText().trim());
                per.diplome_prof = (tf_diplome.getText().trim());
                per.specialite = (tf_spe.getText().trim());
                per.date_interruption_1 = (tf_interruption_1.getText().trim());
                per.date_interruption_2 = (tf_interruption_2.getText().trim());
                per.date_entree_adm = (tf_date_1ere_prise_service.getText().trim());

                list_perso.add(per);
            } else {
                // Returning here drops the people already confirmed earlier in the loop: with
                // three selected, cancelling on the second leaves nothing generated.
                AlerteDialogue.alerte("Opération annulée !");
                return;
            }

        }

        // Reports the number of confirmed people.
        AlerteDialogue.alerte("Générer / Fiche Personnelle,  Nbre:" + list_perso.size());
    }

    /**
     * Same per-person check as the fiche builder, using the absence-permission form. Permission
     * dates, place and reason are typed in, and when everyone is confirmed the full list goes to
     * Permission_absence.
     */
    private void make_permissions_absence(List<String> l_slt, String ville, String numero) {
        List<Personnel> list_perso = new ArrayList<Personnel>();
        for (String matri : l_slt) {
            Personnel per = servicePersonnel.findPersonnel(matri);
            String sx = "Mme.";
            if (servicePersonnel.isAMale(per)) {
                sx = "M.";
            }
            Panel paan = new Panel();
            paan.setLayout(null);

            MonTextField tf_numero = new MonTextField(numero);
            MonTextField tf_ville = new MonTextField(ville);
            MonTextField tf_nom = new MonTextField(sx + " " + per.getNom() + " " + per.getPrenom());
            MonTextField tf_grade = new MonTextField(per.getGrade());
            MonTextField tf_matricule = new MonTextField(per.getMatricule());
            MonTextField tf_date_naiss = new MonTextField(per.getDateNais());
            MonTextField tf_lieu_naiss = new MonTextField(per.getLieuNais());
            MonTextField tf_date_prise_service = new MonTextField(per.date_pspa);
            MonTextField tf_qualite = new MonTextField(per.fonction);
            // The string given to JXTextField is prompt text, shown only while the field is empty,
            // so these five fields start blank and hold only what the user types.
            JXTextField tf_debut = new JXTextField("Début");
            JXTextField tf_fin = new JXTextField("Fin");
            JXTextField tf_motif = new JXTextField("Motif de la permission");
            JXTextField tf_lieu_permission = new JXTextField("Lieu(x) du séjour");
            JXTextField tf_date_de_reprise = new JXTextField("Date de reprise");


            /*--- non modifiabls --------------*/
            tf_nom.setEditable(false);
            tf_date_naiss.setEditable(false);
            tf_numero.setEditable(false);
            tf_ville.setEditable(false);
            /*--- imgage --------------*/


            ImagePanel im_p = new ImagePanel(ConfigImages.fond_permission_absence_reduit_70);
            int ht = 780;
            int lg = 550;
            paan.setPreferredSize(new Dimension(lg, ht));
            im_p.setBounds(0, 0, lg, ht);
            JLabel lab_nom = new JLabel("<html><i>" + EtsParam.nomEts + "<br>" + EtsParam.nomAngEts);
            tf_numero.setBounds(230, 195, 300, 20);
            lab_nom.setBounds(180, 230, 300, 30);
            tf_nom.setBounds(130, 265, 400, 20);

            tf_grade.setBounds(100, 305, 100, 20);
            tf_matricule.setBounds(280, 305, 100, 20);
            tf_date_naiss.setBounds(100, 345, 80, 20);
            tf_lieu_naiss.setBounds(250, 345, 280, 20);

            tf_date_prise_service.setBounds(150, 385, 80, 20);

            tf_qualite.setBounds(105, 421, 425, 20);
            tf_lieu_permission.setBounds(105, 460, 420, 20);

            tf_debut.setBounds(100, 492, 80, 20);
            tf_fin.setBounds(380, 492, 80, 20);
            tf_motif.setBounds(105, 522, 425, 20);

            tf_date_de_reprise.setBounds(320, 562, 80, 20);
            // The city field sits at y 664 on this form and at y 690 on the fiche and presence
            // forms.
            tf_ville.setBounds(313, 664, 120, 20);







            JLabel ll = new JLabel("<html><b>Les champs en rouge sont modifiables !</><br><br>"
                    + "Mais ces modifications n'ont aucune incidence dans la BD ! ");
            ll.setForeground(ConfigSCOLUX.couleurTitreRs);

            /*--- pour faire rouge--------------*/

            tf_grade.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_matricule.setForeground(ConfigSCOLUX.couleurTitreRs);

            tf_lieu_naiss.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_date_prise_service.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_qualite.setForeground(ConfigSCOLUX.couleurTitreRs);

            tf_debut.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_fin.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_motif.setForeground(ConfigSCOLUX.couleurTitreRs);

            tf_date_de_reprise.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_lieu_permission.setForeground(ConfigSCOLUX.couleurTitreRs);
            ll.setFont(new Font("", Font.ITALIC, 14));
            ll.setBounds(50, 30, 500, 70);
            paan.add(ll);

            /*--- ajout--------------*/
            paan.add(lab_nom);
            paan.add(tf_numero);
            paan.add(tf_nom);
            paan.add(tf_matricule);
            paan.add(tf_grade);
            paan.add(tf_date_naiss);
            paan.add(tf_lieu_naiss);
            paan.add(tf_date_prise_service);
            paan.add(tf_qualite);
            paan.add(tf_debut);
            paan.add(tf_fin);
            paan.add(tf_motif);
            paan.add(tf_date_de_reprise);
            paan.add(tf_lieu_permission);
            paan.add(tf_ville);
            paan.add(im_p);
            /*--- optiom --------------*/
            String[] options_22 = {"<html><h3>Valider et suivant", "<html><h4>Annuler l'opération"};
            int option_22 = JOptionPane.showOptionDialog(null, paan, "Vérification des Informations",
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, options_22, options_22[0]);
            // Only 0 (the first option) counts as confirmation; cancelling or closing the dialog
            // ends the batch with nothing printed.
            if (option_22 == 0) {
                /*--- infos recup. --------------*/
                per.setGrade(tf_grade.getText().trim());
                per.setMatricule(tf_matricule.getText().trim());
                per.setLieuNais(tf_lieu_naiss.getText().trim());
                per.date_pspa = (tf_date_prise_service.getText().trim());
                per.fonction = (tf_qualite.getText().trim());
                // The permission's start and end dates are stored in date_interruption_1 and
                // date_interruption_2; the reprise date, place and reason each have their own
                // Personnel field.
                per.date_interruption_1 = (tf_debut.getText().trim());
                per.date_interruption_2 = (tf_fin.getText().trim());
                per.date_de_reprise = (tf_date_de_reprise.getText().trim());
                per.lieu_permission = (tf_lieu_permission.getText().trim());
                per.motif = (tf_motif.getText().trim());

                list_perso.add(per);
            } else {
                AlerteDialogue.alerte("Opération annulée !");
                return;
            }

        }

        AlerteDialogue.alerte("Générer / Permission d'absence,  Nbre:" + list_perso.size());
        // Reached only when every selected person was confirmed; the list, city and note number go
        // to Permission_absence, whose imprimer produces the document.
        new Permission_absence(list_perso, ville, numero).imprimer();
    }

    /**
     * Same fields, positions, read-only rules and confirmation rules as the fiche builder, on the
     * effective-presence background. The confirmed list is then passed to Presence_effective.
     */
    private void make_presences_effectives(List<String> l_slt, String ville, String numero) {
        List<Personnel> list_perso = new ArrayList<Personnel>();
        for (String matri : l_slt) {
            // The matricule comes from column 1 of a table row, so the lookup relies on the
            // service returning the same staff member the row showed.
            Personnel per = servicePersonnel.findPersonnel(matri);
            String sx = "Mme.";
            if (servicePersonnel.isAMale(per)) {
                sx = "M.";
            }
            Panel paan = new Panel();
            paan.setLayout(null);

            MonTextField tf_numero = new MonTextField(numero);
            MonTextField tf_ville = new MonTextField(ville);

            MonTextField tf_nom = new MonTextField(sx + " " + per.getNom() + " " + per.getPrenom());
            MonTextField tf_grade = new MonTextField(per.getGrade());
            MonTextField tf_matricule = new MonTextField(per.getMatricule());
            MonTextField tf_date_naiss = new MonTextField(per.getDateNais());
            MonTextField tf_lieu_naiss = new MonTextField(per.getLieuNais());
            MonTextField tf_SM = new MonTextField(per.SM);
            MonTextField tf_poste_anterieur = new MonTextField(per.fonction_precedente);
            MonTextField tf_lieu_anterieur = new MonTextField(per.lieu_precedent);
            MonTextField tf_arrete = new MonTextField(per.arrete);
            MonTextField tf_date_prise_service = new MonTextField(per.date_pspa);
            MonTextField tf_qualite = new MonTextField(per.fonction);
            MonTextField tf_diplome = new MonTextField(per.diplome_prof);
            MonTextField tf_spe = new MonTextField(per.getSpecialite());
            MonTextField tf_interruption_1 = new MonTextField("RAS");
            MonTextField tf_interruption_2 = new MonTextField("RAS");
            MonTextField tf_date_1ere_prise_service = new MonTextField(per.date_entree_adm);


            /*--- non modifiabls --------------*/
            tf_nom.setEditable(false);
            tf_date_naiss.setEditable(false);
            tf_numero.setEditable(false);
            tf_ville.setEditable(false);
            /*--- imgage --------------*/


            ImagePanel im_p = new ImagePanel(ConfigImages.fond_presence_effective_reduit_70);
            int ht = 780;
            int lg = 550;
            paan.setPreferredSize(new Dimension(lg, ht));
            im_p.setBounds(0, 0, lg, ht);
            JLabel lab_nom = new JLabel("<html><i>" + EtsParam.nomEts + "<br>" + EtsParam.nomAngEts);
            tf_numero.setBounds(230, 195, 300, 20);
            lab_nom.setBounds(180, 230, 300, 30);
            tf_nom.setBounds(130, 265, 400, 20);

            tf_grade.setBounds(100, 305, 100, 20);
            tf_matricule.setBounds(280, 305, 100, 20);
            tf_date_naiss.setBounds(100, 345, 80, 20);
            tf_lieu_naiss.setBounds(250, 345, 280, 20);

            tf_SM.setBounds(135, 379, 38, 20);
            tf_poste_anterieur.setBounds(250, 379, 100, 20);
            tf_lieu_anterieur.setBounds(385, 379, 145, 20);

            tf_arrete.setBounds(250, 420, 280, 20);
            tf_date_prise_service.setBounds(250, 455, 80, 20);

            tf_qualite.setBounds(100, 490, 430, 20);
            tf_diplome.setBounds(80, 520, 130, 20);
            tf_spe.setBounds(290, 520, 240, 20);

            tf_interruption_1.setBounds(180, 560, 80, 20);
            tf_interruption_2.setBounds(380, 560, 80, 20);
            tf_date_1ere_prise_service.setBounds(320, 600, 80, 20);

            tf_ville.setBounds(310, 690, 120, 20);

            JLabel ll = new JLabel("<html><b>Les champs en rouge sont modifiables !</><br><br>"
                    + "Mais ces modifications n'ont aucune incidence dans la BD ! ");
            ll.setForeground(ConfigSCOLUX.couleurTitreRs);

            /*--- pour faire rouge--------------*/

            tf_grade.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_matricule.setForeground(ConfigSCOLUX.couleurTitreRs);

            tf_lieu_naiss.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_SM.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_poste_anterieur.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_lieu_anterieur.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_arrete.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_date_prise_service.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_qualite.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_diplome.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_spe.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_interruption_1.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_interruption_2.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_date_1ere_prise_service.setForeground(ConfigSCOLUX.couleurTitreRs);
            ll.setFont(new Font("", Font.ITALIC, 14));
            ll.setBounds(50, 30, 500, 70);
            paan.add(ll);

            /*--- ajout--------------*/
            paan.add(lab_nom);
            paan.add(tf_numero);

            paan.add(tf_nom);
            paan.add(tf_matricule);
            paan.add(tf_grade);
            paan.add(tf_date_naiss);
            paan.add(tf_lieu_naiss);

            paan.add(tf_SM);
            paan.add(tf_poste_anterieur);
            paan.add(tf_lieu_anterieur);
            paan.add(tf_arrete);
            paan.add(tf_date_prise_service);
            paan.add(tf_qualite);
            paan.add(tf_diplome);
            paan.add(tf_spe);
            paan.add(tf_interruption_1);
            paan.add(tf_interruption_2);
            paan.add(tf_date_1ere_prise_service);

            paan.add(tf_ville);
            paan.add(im_p);
            /*--- optiom --------------*/
            String[] options_22 = {"<html><h3>Valider et suivant", "<html><h4>Annuler l'opération"};
            int option_22 = JOptionPane.showOptionDialog(null, paan, "Vérification des Informations",
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, options_22, options_22[0]);
            // Only 0 counts as confirmation; the copy below updates the in-memory Personnel that
            // will be printed, not the stored record.
            if (option_22 == 0) {
                /*--- infos recup. --------------*/
                per.setGrade(tf_grade.getText().trim());
                per.setMatricule(tf_matricule.getText().trim());
                per.setLieuNais(tf_lieu_naiss.getText().trim());
                per.SM = (tf_SM.getText().trim());
                per.fonction_precedente = (tf_poste_anterieur.getText().trim());
                per.lieu_precedent = (tf_lieu_anterieur.getText().trim());
                per.arrete = (tf_arrete.getText().trim());
                per.date_pspa = (tf_date_prise_service.getText().trim());
                per.fonction = (tf_qualite.getText().trim());
                per.diplome_prof = (tf_diplome.getText().trim());
                per.specialite = (tf_spe.getText().trim());
                // The interruption values are copied even when left at "RAS", so the document
                // receives that text as it stands.
                per.date_interruption_1 = (tf_interruption_1.getText().trim());
                per.date_interruption_2 = (tf_interruption_2.getText().trim());
                per.date_entree_adm = (tf_date_1ere_prise_service.getText().trim());

                list_perso.add(per);
            } else {
                // Cancelling here discards everyone confirmed so far, and no Presence_effective is
                // created.
                AlerteDialogue.alerte("Opération annulée !");
                return;
            }

        }

        AlerteDialogue.alerte("Générer / Présence effective,  Nbre:" + list_perso.size());
        // Reached only when every selected person was confirmed; the list, city and note number go
        // to Presence_effective, whose imprimer produces the document.
        new Presence_effective(list_perso, ville, numero).imprimer();
    }
    // ************************* fin - methodes ***********************
}
