/*
 * Shows a filterable table of students and builds administrative documents for the selected ones:
 * school certificates, absence slips, or a jump to the ID-card screen. The constructor fills the
 * table through charge_table(null), and the filter button reloads it from the keyword field. Each
 * document button checks the user's role, then calls lancer_doc_eleve with 1 (certificate) or 2
 * (slip). That method reads the selected matricules, asks for the note reference and city, and
 * saves them through ets_dao. It then hands off to make_certificats_scol or make_billets_abs,
 * which show one editable preview per student and print the whole batch at the end. tableModel is
 * replaced on every reload and is read by the selection and mouse handlers, and liste_cla_resp is
 * loaded once at construction.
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

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.ImagePanel;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonJXTextField;
import outilsewane.gui.MonTextField;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Eleve_etendu;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceEleve_etendu;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c3_servicesDoc_administratifs.Billet_absence;
import norridor.c3_servicesDoc_administratifs.Certificat_scolarite;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MonJPanel_filtrage;

/**
 * The services and DAO below are created per panel instance and reused by every handler, so each
 * button action works against the same objects.
 */
public class Doc_administratifs_eleves_Panel extends Panel {

    //----------------éléments du panneau principal----------------
    ServiceUtilisateur servUser = new ServiceUtilisateurImpl();
    /**
     * Reads and writes the establishment's city and note number, which prefill the dialog in
     * lancer_doc_eleve and are saved back from it.
     */
    EtablissementDAOImpl ets_dao = new EtablissementDAOImpl();
    ServiceEleve serv_elv = new ServiceEleveImpl();

    //------ Les différents boutons -----------------------
    private MonBouton bt_certificats_scol = new MonBouton("Certificat de scolarité");
    private MonBouton bt_billets_abs = new MonBouton("Billet d'absence");
    private MonBouton bt_cartes_scol = new MonBouton("Cartes d'identité scolaires");
    private MonBouton filtreBtn = new MonBouton("Filtrer");
    /**
     * Shows the name from the last pressed table row, in bold white; it starts as a single space
     * so the label keeps a height before any selection.
     */
    JLabel lab_elv = new JLabel(" ");
    private MonJXTextField tf_mot_cle;
    private MaJTable table;
    /**
     * Reassigned by every call to charge_table; get_list_matri_selected and the mouse handler read
     * rows from this field using the table's selected row numbers, so it must stay the model the
     * table is showing.
     */
    private MaTableModel tableModel;
    private MainMenuPanel parent;
    /**
     * Class codes assigned to the logged-in user as discipline lead, fetched once in the
     * constructor; lancer_doc_eleve checks absence-slip requests by non-administrators against it,
     * so later assignment changes are not seen until the panel is rebuilt.
     */
    List<String> liste_cla_resp;
    //=====================================================

    //--------Constructeur-----------------------------------------------
    public Doc_administratifs_eleves_Panel(MainMenuPanel parentFrame) {
        this.setLayout(new BorderLayout());
        parent = parentFrame;
        Panel haut = new Panel();
        haut.setLayout(new BoxLayout(haut, BoxLayout.X_AXIS));
        haut.add(new JLabel("                "));
        JLabel lbl;
        haut.add(lbl = new JLabel("DOCUMENTS DES élèves".toUpperCase()));
        lbl.setFont(new Font("", Font.BOLD, 25));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        // "First" is the BorderLayout.PAGE_START constraint, so the title bar sits at the top;
        // "Last" below is PAGE_END.
        this.add("First", haut);

        //-------------------------
        Panel contenu = new Panel();
        contenu.setLayout(new BorderLayout());

        Panel bas = new Panel();
        bas.setLayout(new FlowLayout());

        // Loaded before any listener is attached, so the class check for absence slips always has
        // this list to work with.
        liste_cla_resp = servUser.get_classes_attribuees_au_resp_disc(UserInfo.getUsername());
        //-----------Bt pour le filtre-------------------
        filtreBtn.setBackground(ConfigSCOLUX.couleur_entete_table1);
        filtreBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                String mot_cle = tf_mot_cle.getText();
                // The keyword is passed exactly as typed, untrimmed, and the model is rebuilt from
                // the service's result.
                charge_table(mot_cle);
            }
        });

        //-----------Bt pour les certificats de scolarité-------------------
        bt_certificats_scol.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Certificates are limited to the administrateur and employe roles; every other
                // role gets the no-rights error and nothing else happens.
                if (UserInfo.getRole().equals(RoleType.administrateur) || UserInfo.getRole().equals(RoleType.employe)) {
                    lancer_doc_eleve(1);
                } else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                }
            }
        });
        //-----------Bt pour le Billets d'absences-------------------
        bt_billets_abs.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {

                // Absence slips are open to administrators and to both kinds of lead;
                // non-administrators are then checked class by class inside lancer_doc_eleve.
                if (UserInfo.getRole().equals(RoleType.administrateur)
                        || UserInfo.getRole().equals(RoleType.respDiscipline)
                        || UserInfo.getRole().equals(RoleType.respPedagogie)) {

                    lancer_doc_eleve(2);
                } else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                }
            }
        });
        //-------------------------------------------------------------------------------
        //-----------Bt pour les cartes scolaire-------------------
        
        bt_cartes_scol.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Access here depends on whether the main menu's ID-card entry is enabled, not on
                // the role; doClick fires that entry's own listeners, as if the user had selected
                // it.
                if (parent.edition_carte_identite.isEnabled()) {
                    if (AlerteDialogue.confirmer("Vous serez orienté vers l'interface de génération des Cartes d'identité scolaires...")) {
                        parent.edition_carte_identite.doClick();
                    }
                } else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                }

            }
        });

        //------------------------------------------------------------------------------
        bas.add(new JLabel("Documents administratifs pour élèves"));
        MonJPanel_filtrage filtrePanel = new MonJPanel_filtrage();
        //---------------------------------
        filtrePanel.setLayout(new FlowLayout());
        filtrePanel.add(new JLabel("Entrer un mot clé de recherche : "));
        filtrePanel.add(tf_mot_cle = new MonJXTextField("Matricule ou Nom ou Classe", filtreBtn));
        tf_mot_cle.setPreferredSize(new Dimension(200, 25));
        //------------------------------------
        filtrePanel.add(new JLabel("    "));
        filtrePanel.add(filtreBtn);
        // Filter bar at the top of the content area, caption at the bottom.
        contenu.add("Last", bas);
        contenu.add("First", filtrePanel);

        // The table must exist before charge_table runs, because that method sets its model and
        // column widths.
        table = new MaJTable(0, false);
        table.setRowHeight(30);
        table.setFont(new Font("", Font.PLAIN, 12));
        //--- charge la table des données---------
        charge_table(null);

        Panel pp = new Panel();
        pp.setLayout(new BoxLayout(pp, BoxLayout.Y_AXIS));
        pp.add(new JLabel("         "));
        JScrollPane jsp = new JScrollPane();
        jsp.setPreferredSize(new Dimension(420, 250));
        jsp.setViewportView(table);
        pp.add(jsp);
        //------------Panel des buttons------------------------------
        DefaultFormBuilder build0 = new DefaultFormBuilder(new FormLayout("right:max(2dlu;p), 2dlu, 200dlu:", ""));
        build0.append("", new JLabel(" "));
        build0.append("", bt_certificats_scol);
        build0.append("", new JLabel(" "));

        build0.append("", bt_billets_abs);
        build0.append("", new JLabel(" "));

        build0.append("", bt_cartes_scol);
        build0.append("", new JLabel(" "));

        build0.setBackground(null);
        build0.setBorder(MesBordures.raisedbevel);
        //--------------------------------------------
        Panel pp2 = new Panel();
        pp2.setLayout(new BoxLayout(pp2, BoxLayout.Y_AXIS));
        pp2.add(new JLabel("  "));
        pp2.add(new JLabel("  "));
        pp2.add(new JLabel("  "));

        Panel pio = new Panel();
        pio.add(this.lab_elv);
        lab_elv.setFont(new Font("", Font.BOLD, 15));
        lab_elv.setForeground(Color.white);
        pp2.add(pio);
        pp2.add(new JLabel("  "));
        pp2.add(build0.getPanel());
        pp2.add(new JLabel("  "));
        pp2.add(new JLabel("  "));

        Panel pp00 = new Panel();
        pp00.setLayout(new BoxLayout(pp00, BoxLayout.X_AXIS));
        pp00.add(pp);
        pp00.add(new JLabel("    "));
        pp00.add(new JSeparator(JSeparator.VERTICAL));
        pp00.add(new JLabel("    "));
        pp00.add(pp2);
        //------------------------------------------------------------------------------------
        contenu.add("Center", pp00);
        this.add("Center", contenu);
        //---------
        table.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // getSelectedRow returns -1 when nothing is selected, hence the guard.
                int selected = table.getSelectedRow();
                if (selected >= 0) {
                    String nom_pre = (String) tableModel.getValueAt(selected, 2);
                    // Column 2 holds the name; padding with spaces and then cutting to 25
                    // characters keeps the label a fixed width, so a short name is padded out and
                    // a long one keeps only its first 25 characters.
                    lab_elv.setText((nom_pre + "                          ").substring(0, 25));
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
    //-----------------------------------------------------------

    private void charge_table(String mot_cle) {
        // Builds a fresh model from the service rows for the keyword; every setting after setModel
        // is reapplied on each reload, so header colours, alignment and widths follow each new
        // model.
        tableModel = new MaTableModel(serv_elv.listeDesElvs_mle_nom_date_cla_ForJTable(mot_cle));
        table.setModel(tableModel);
        table.centerLesColonnes();
        // After every column is centred, columns 2 and 3 get their own alignment setting.
        table.alignerLesColonnes(new int[]{2, 3}, 2);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        //-------------------------------------
        table.getColumnModel().getColumn(0).setMinWidth(40);
        table.getColumnModel().getColumn(0).setMaxWidth(41);
        //-------------------------------------
        table.getColumnModel().getColumn(1).setMinWidth(70);
        table.getColumnModel().getColumn(1).setMaxWidth(71);
        //-------------------------------------
        table.getColumnModel().getColumn(2).setMinWidth(230);
        table.getColumnModel().getColumn(2).setMaxWidth(231);
        //-------------------------------------
        table.getColumnModel().getColumn(3).setMinWidth(70);
        table.getColumnModel().getColumn(3).setMaxWidth(71);
    }
    //=============================================================

    //---------renvoie la liste des matricules selectionnés---------------
    private List<String> get_list_matri_selected() {
        // Returns the matricule (column 1) of each selected row, in selection order; the list is
        // empty when nothing is selected.
        List<String> list_ret = new ArrayList<String>();
        int[] tab_select = table.getSelectedRows();
        int sz = tab_select.length;
        for (int i = 0; i < sz; i++) {
            // The selected row number is used directly as the model row index.
            String matri = (String) tableModel.getValueAt(tab_select[i], 1);
            list_ret.add(matri);
        }

        return list_ret;
    }
    //=============================================================

    private void lancer_doc_eleve(int type) {
        // An empty selection skips every dialog and ends at the "no student selected" alert below.
        List<String> l_slt = get_list_matri_selected();
        if (l_slt.size() > 0) {
            // Current stored values prefill the two fields so the user only edits what changed.
            String ville = ets_dao.get_ville();
            String numero = ets_dao.get_numero();
            MonTextField tf_numero = new MonTextField(numero);
            MonTextField tf_lieu = new MonTextField(ville);

            DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("right:max(150dlu;p), 5dlu, 150dlu:", ""));
            builder1.append("Trace de la note : ", tf_numero);
            builder1.append("", new JLabel(""));
            builder1.append("Lieu (ville) : ", tf_lieu);
            builder1.append("", new JLabel(""));

            builder1.setBackground(null);
            builder1.setBorder(MesBordures.raisedbevel);
            //-------------------------------------------------------------
            String[] options = new String[2];
            options[0] = "<html><h3>Valider";
            options[1] = "<html><h4>Annuler l'opération";
            // With a custom options array the dialog shows just those two buttons and returns the
            // chosen index (0 for Valider, 1 for cancel), or -1 if the window is closed.
            int option = JOptionPane.showOptionDialog(null, builder1.getPanel(), "Informations ",
                    /*                0*/ JOptionPane.YES_NO_CANCEL_OPTION,
                    /*                1*/ JOptionPane.PLAIN_MESSAGE,
                    /*                2*/ null,
                    /*                3*/ options,
                    /*                4*/ options[0]);
            // Any result other than 0, including closing the window, cancels before anything is
            // saved.
            if (option != 0) {
                AlerteDialogue.alerte("Opération annulée !");
                return;
            }
            //--------------------------------
            numero = tf_numero.getText().trim();
            ville = tf_lieu.getText().trim();
            // Saved before the per-student previews, so the new reference and city persist even if
            // the user cancels a later preview.
            ets_dao.set_numero(numero);
            ets_dao.set_ville(ville);

            //--------------------------------------------------------------
            if (type == 1) {
                make_certificats_scol(l_slt, ville, numero);
            }

            if (type == 2) {

                // For slips the students are loaded here so their classes can be checked before
                // anything is shown; certificates load theirs inside make_certificats_scol.
                List<Eleve> list_elv = new ArrayList<Eleve>();
                for (String matri : l_slt) {

                    Eleve elv = serv_elv.findEleve(matri);
                    list_elv.add(elv);
                    String cd = elv.getClasse_code();
                    // A non-administrator must be responsible for the class of every selected
                    // student; the first class outside liste_cla_resp aborts the whole batch, so
                    // none of the students get a slip.
                    if (    !UserInfo.getRole().equals(RoleType.administrateur)
                         && !liste_cla_resp.contains(cd)) 
                    {
                        AlerteDialogue.erreur("<html>Vous n'êtes pas Responsable de discipline de la classe : <b>" + cd + "</b> !");
                        AlerteDialogue.alerte("Opération annulée !");
                        return; 
                    }
                }
                make_billets_abs(list_elv, ville, numero);
            }

        } else {
            AlerteDialogue.alerte("Aucun élève n'est selectionné");
        }
    }

    //---------------------------------------------------------------------------------------
    private void make_certificats_scol(List<String> l_slt, String ville, String numero) {
        // Looks up each matricule in selection order, so the previews and the printed documents
        // follow the table selection.
        List<Eleve> list_elv = new ArrayList<Eleve>();
        for (String matri : l_slt) {
            Eleve elv = serv_elv.findEleve(matri);
            list_elv.add(elv);
        }
        // Turns the students into extended records that also carry the parents' names used in the
        // preview.
        List<Eleve_etendu> list_elv_etendu = ServiceEleve_etendu.retourne_liste_elv_etendu(list_elv);

        // One modal preview per student; cancelling any of them returns at once, so nothing
        // prints, not even the students already validated.
        for (Eleve_etendu elv_etendu : list_elv_etendu) {

            Panel paan = new Panel();
            // No layout manager: every component is placed by setBounds in pixel positions that
            // line up with the background image, and moving a field means changing its
            // coordinates.
            paan.setLayout(null);

            MonTextField tf_numero = new MonTextField(numero);
            MonTextField tf_ville = new MonTextField(ville);

            MonTextField tf_nom = new MonTextField(elv_etendu.eleve.getNom() + " " + elv_etendu.eleve.getPrenom());
            MonTextField tf_date_naiss = new MonTextField(elv_etendu.eleve.getDateNais());
            MonTextField tf_lieu_naiss = new MonTextField(elv_etendu.eleve.getLieuNais());
            MonTextField tf_pere = new MonTextField(elv_etendu.nom_pere);

            MonTextField tf_mere = new MonTextField(elv_etendu.nom_mere);
            MonTextField tf_adresse = new MonTextField(elv_etendu.eleve.getAdresse());
            MonTextField tf_matricule = new MonTextField(elv_etendu.eleve.getMatricule());
            MonTextField tf_classe = new MonTextField(elv_etendu.eleve.getClasse_code());
            //--------------------------------------------------------------
            MonTextField tf_annee_scol = new MonTextField("" + EtsParam.annee + " / " + (EtsParam.annee + 1));

            //--------------------------------------------------------------
            tf_nom.setEditable(false);
            tf_date_naiss.setEditable(false);
            tf_annee_scol.setEditable(false);
            tf_numero.setEditable(false);
            tf_ville.setEditable(false);

            // The background image is added last, so it sits behind the fields: the container
            // paints its lightweight children from the last added to the first.
            ImagePanel im_p = new ImagePanel(ConfigImages.fond_certificat_scolarite_reduit_70);

            // Image and panel share the same 550 by 780 size; the preferred size gives the dialog
            // its dimensions, since a null layout computes none.
            int ht = 780, lg = 550;
            paan.setPreferredSize(new Dimension(lg, ht));
            im_p.setBounds(0, 0, lg, ht);

            JLabel lab_nom = new JLabel("<html><i>" + EtsParam.nomEts + "<br>" + EtsParam.nomAngEts);

            //-----------------------------------------------------------------
            tf_numero.setBounds(230, 197, 300, 20);
            lab_nom.setBounds(180, 230, 300, 30);

            tf_nom.setBounds(130, 267, 400, 20);
            tf_date_naiss.setBounds(100, 305, 80, 20);
            tf_lieu_naiss.setBounds(245, 305, 285, 20);

            tf_pere.setBounds(85, 345, 185, 20);
            tf_mere.setBounds(330, 345, 200, 20);
            tf_adresse.setBounds(70, 380, 460, 20);

            tf_matricule.setBounds(215, 418, 80, 20);
            tf_classe.setBounds(420, 418, 110, 20);

            tf_annee_scol.setBounds(200, 460, 100, 20);
            tf_ville.setBounds(315, 565, 125, 20);

            // Warns that edits only affect the printed document and are not stored.
            JLabel ll = new JLabel("<html><b>Les champs en rouge sont modifiables !</><br><br>Mais ces modifications n'ont aucune incidence dans la BD ! ");

            ll.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_matricule.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_lieu_naiss.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_pere.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_mere.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_adresse.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_classe.setForeground(ConfigSCOLUX.couleurTitreRs);

            ll.setFont(new Font("", Font.ITALIC, 14));
            ll.setBounds(50, 30, 500, 70);

            paan.add(ll);
            paan.add(lab_nom);
            paan.add(tf_numero);
            paan.add(tf_nom);
            paan.add(tf_date_naiss);
            paan.add(tf_lieu_naiss);
            paan.add(tf_pere);
            paan.add(tf_mere);
            paan.add(tf_adresse);
            paan.add(tf_matricule);
            paan.add(tf_classe);
            paan.add(tf_annee_scol);

            paan.add(tf_ville);
            paan.add(im_p);
            //----------------------------------------------------------
            String[] options_22 = new String[2];
            options_22[0] = "<html><h3>Valider et suivant";
            options_22[1] = "<html><h4>Annuler l'opération";
            int option_22 = JOptionPane.showOptionDialog(null, paan, "Vérification des Informations",
                    /*                              0*/ JOptionPane.YES_NO_CANCEL_OPTION,
                    /*                              1*/ JOptionPane.PLAIN_MESSAGE,
                    /*                              2*/ null,
                    /*                              3*/ options_22,
                    /*                              4*/ options_22[0]);
            // Only "Valider et suivant" (index 0) copies the edited fields into the in-memory
            // record that is printed; read-only fields keep their database values.
            if (option_22 == 0) {

                elv_etendu.eleve.setMatricule(tf_matricule.getText().trim());
                elv_etendu.eleve.setLieuNais(tf_lieu_naiss.getText().trim());
                elv_etendu.nom_pere = tf_pere.getText().trim();
                elv_etendu.nom_mere = tf_mere.getText().trim();
                elv_etendu.eleve.setAdresse(tf_adresse.getText().trim());
                elv_etendu.eleve.setClasse_code(tf_classe.getText().trim());
            } else {
                AlerteDialogue.alerte("Opération annulée !");
                return;
            }

        }//------------ Fin de l'interface ......

        //--- enfin on lance l'impression-----------------
        AlerteDialogue.alerte("Générer / Certificat de scolarité,  Nbre:" + list_elv_etendu.size());
        // Printing happens once, after every preview has been validated.
        new Certificat_scolarite(list_elv_etendu, ville, numero).imprimer();

    }

    //--------------------------------------------------------------------
    private void make_billets_abs(List<Eleve> list_elv, String ville, String numero) {
        // Same conversion as for certificates, but starting from students already loaded and
        // class-checked by lancer_doc_eleve.
        List<Eleve_etendu> list_elv_etendu = ServiceEleve_etendu.retourne_liste_elv_etendu(list_elv);

        for (Eleve_etendu elv_etendu : list_elv_etendu) {

            Panel paan = new Panel();
            paan.setLayout(null);

            MonTextField tf_numero = new MonTextField(numero);
            MonTextField tf_ville = new MonTextField(ville);

            MonTextField tf_nom = new MonTextField(elv_etendu.eleve.getNom() + " " + elv_etendu.eleve.getPrenom());
            MonTextField tf_date_naiss = new MonTextField(elv_etendu.eleve.getDateNais());
            MonTextField tf_lieu_naiss = new MonTextField(elv_etendu.eleve.getLieuNais());
            MonTextField tf_pere = new MonTextField(elv_etendu.nom_pere);

            MonTextField tf_mere = new MonTextField(elv_etendu.nom_mere);
            MonTextField tf_adresse = new MonTextField(elv_etendu.eleve.getAdresse());
            MonTextField tf_matricule = new MonTextField(elv_etendu.eleve.getMatricule());
            MonTextField tf_classe = new MonTextField(elv_etendu.eleve.getClasse_code());
            //--------------------------------------------------------------
            MonJXTextField tf_date_debut = new MonJXTextField("Date de début");
            MonJXTextField tf_date_fin = new MonJXTextField("Date de fin");
            MonJXTextField tf_motif = new MonJXTextField("Motifs de l'absence");

            //--------------------------------------------------------------
            tf_nom.setEditable(false);
            tf_date_naiss.setEditable(false);

            tf_numero.setEditable(false);
            tf_ville.setEditable(false);

            // Uses the absence-slip background, with the same 550 by 780 size and overlay as the
            // certificate.
            ImagePanel im_p = new ImagePanel(ConfigImages.fond_billet_absence_reduit_70);

            int ht = 780, lg = 550;
            paan.setPreferredSize(new Dimension(lg, ht));
            im_p.setBounds(0, 0, lg, ht);

            JLabel lab_nom = new JLabel("<html><i>" + EtsParam.nomEts + "<br>" + EtsParam.nomAngEts);

            //-----------------------------------------------------------------
            tf_numero.setBounds(230, 197, 300, 20);
            lab_nom.setBounds(180, 230, 300, 30);

            tf_nom.setBounds(130, 267, 400, 20);
            tf_date_naiss.setBounds(100, 305, 80, 20);
            tf_lieu_naiss.setBounds(245, 305, 285, 20);

            tf_pere.setBounds(85, 345, 185, 20);
            tf_mere.setBounds(330, 345, 200, 20);
            tf_adresse.setBounds(70, 380, 460, 20);

            // The matricule sits 20 pixels further left than on the certificate, and the city sits
            // lower because of the extra date and reason rows.
            tf_matricule.setBounds(195, 418, 80, 20);
            tf_classe.setBounds(420, 418, 110, 20);

            tf_date_debut.setBounds(230, 478, 100, 20);
            tf_date_fin.setBounds(400, 478, 100, 20);
            tf_motif.setBounds(70, 517, 460, 20);

            tf_ville.setBounds(315, 635, 125, 20);

            JLabel ll = new JLabel("<html><b>Les champs en rouge sont modifiables !</><br><br>Mais ces modifications n'ont aucune incidence dans la BD ! ");

            ll.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_matricule.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_lieu_naiss.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_pere.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_mere.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_adresse.setForeground(ConfigSCOLUX.couleurTitreRs);
            tf_classe.setForeground(ConfigSCOLUX.couleurTitreRs);

            ll.setFont(new Font("", Font.ITALIC, 14));
            ll.setBounds(50, 30, 500, 70);

            paan.add(ll);
            paan.add(lab_nom);
            paan.add(tf_numero);
            paan.add(tf_nom);
            paan.add(tf_date_naiss);
            paan.add(tf_lieu_naiss);
            paan.add(tf_pere);
            paan.add(tf_mere);
            paan.add(tf_adresse);
            paan.add(tf_matricule);
            paan.add(tf_classe);
            paan.add(tf_date_debut);
            paan.add(tf_date_fin);
            paan.add(tf_motif);

            paan.add(tf_ville);
            // Added last so the image is painted behind every field.
            paan.add(im_p);
            //----------------------------------------------------------
            String[] options_22 = new String[2];
            options_22[0] = "<html><h3>Valider et suivant";
            options_22[1] = "<html><h4>Annuler l'opération";
            int option_22 = JOptionPane.showOptionDialog(null, paan, "Vérification des Informations",
                    /*                              0*/ JOptionPane.YES_NO_CANCEL_OPTION,
                    /*                              1*/ JOptionPane.PLAIN_MESSAGE,
                    /*                              2*/ null,
                    /*                              3*/ options_22,
                    /*                              4*/ options_22[0]);
            // On validation the record gets both the edited identity fields and the absence data;
            // a date or reason left blank is stored as an empty string.
            if (option_22 == 0) {
                //----------------------------------------------
                elv_etendu.eleve.setMatricule(tf_matricule.getText().trim());
                elv_etendu.eleve.setLieuNais(tf_lieu_naiss.getText().trim());
                elv_etendu.nom_pere = tf_pere.getText().trim();
                elv_etendu.nom_mere = tf_mere.getText().trim();
                elv_etendu.eleve.setAdresse(tf_adresse.getText().trim());
                elv_etendu.eleve.setClasse_code(tf_classe.getText().trim());

                elv_etendu.date_debut = tf_date_debut.getText().trim();
                elv_etendu.date_fin = tf_date_fin.getText().trim();
                elv_etendu.motifs = tf_motif.getText().trim();

                //----------------------------------------------
            } else {
                AlerteDialogue.alerte("Opération annulée !");
                // Cancelling one preview abandons the whole batch, so no slip is printed.
                return;
            }

        }//------------ Fin de l'interface ......

        //--- enfin on lance l'impression-----------------
        AlerteDialogue.alerte("Générer / Billes d'Absence,  Nbre:" + list_elv_etendu.size());
        // One print call covers all the validated students, using the reference and city saved
        // earlier.
        new Billet_absence(list_elv_etendu, ville, numero).imprimer();

    }

    //--------------------------------------------------------------------

}
//-----------------------------------------
