/*
 * Lets a user browse the photo path stored for each pupil row of a class and, when running as the
 * server with an administrator or employee role, edit those paths and submit them. The constructor
 * builds a title bar and a content panel whose West area first holds the browsing view from
 * retPanel: a class list, a table filled by serviceClasse.listeDesElevesPourPhotos and a photo
 * preview. The modify button swaps that view for an editing view built by ouvrirChoixPhotos, where
 * pressing a row a second time opens a file dialog and a chosen file can refill the whole table
 * through Lycee.charger_photos. Saving hands column 1 and column 3 of every edited row to
 * BloqueurEnregistrePhotos, and fermerEntreePhotos puts the browsing view back.
 */
package norridor.c4_gui.user_01admin;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.ImagePanel;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonTextField;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c3_LYCEE.Lycee;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.THREAD.BloqueurEnregistrePhotos;
import norridor.c6_NET.Network;

public class PhotosElevesPanel extends Panel
{
    ServiceEleve serviceEleve = (ServiceEleve) new ServiceEleveImpl();
    ServiceClasse serviceClasse = (ServiceClasse) new ServiceClasseImpl();
    ServicePersonnel servicePersonnel = (ServicePersonnel) new ServicePersonnelImpl();
    ServiceOperation serviceOperation = (ServiceOperation) new ServiceOperationImpl();

    private MonBouton enregistrerBtn;
    private MonBouton annulerBtn;
    private JLabel labClaMat;
    private MaJTable table;
    private MaTableModel tableModel;
    /**
     * Rows of the class being edited, kept so the file import can pass them to
     * Lycee.charger_photos as the base for the new rows.
     */
    List<Object[]> listeDesElevesPourPhotos;
    /**
     * setVisibleAllEwe is called on it with false when editing opens and with true when it closes.
     */
    private MainMenuPanel parent;
    private JScrollPane jscSaisie;
    /**
     * These three panels are only placed in contenu while the editing view is open, and
     * fermerEntreePhotos removes them again.
     */
    private Panel basSaisie2, panelStat, panelClaMatEns;
    Panel contenu;
    List listeClasses;
    JList jlAttrEnsMat1;
    Panel panelChoixMat;
    /**
     * Form holding the editing table and its preview; it is rebuilt on each opening, and
     * fermerEntreePhotos removes the panel of the latest one.
     */
    DefaultFormBuilder builder;
    String codeClasse;
    MonBouton modifierBtn;
    MaJTable tablePhotosConsult;
    /**
     * Set in retPanel so the anonymous listeners can pass this panel to BloqueurEnregistrePhotos,
     * since inside them "this" is the listener.
     */
    PhotosElevesPanel panelThis;
    /**
     * labPhoto1 previews the browsing table's selected row and labPhoto2 previews the editing
     * table's row.
     */
    ImagePanel labPhoto1, labPhoto2;
    /**
     * tf_chm_photo11 shows the last path segment of the browsed row; tf_chm_photo22 shows the path
     * or file name of the edited row.
     */
    MonTextField tf_chm_photo11, tf_chm_photo22;

    public PhotosElevesPanel(MainMenuPanel parentFrame)
    {

        this.setLayout(new BorderLayout());
        parent = parentFrame;
        Panel haut = new Panel();
        haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel lbl;
        haut.add(lbl = new JLabel(Messages.centrePhotos));
        lbl.setFont(new Font("", Font.BOLD, 22));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        // "First" is the top area of the BorderLayout, so the title stays above whichever view
        // contenu currently shows.
        this.add("First", haut);

        contenu = new Panel();
        contenu.setLayout(new BorderLayout());
        basSaisie2 = new Panel();
        panelStat = new Panel();
        panelClaMatEns = new Panel();

        basSaisie2.setLayout(new FlowLayout());
        panelStat.setLayout(new BoxLayout(panelStat, BoxLayout.Y_AXIS));
        panelClaMatEns.setLayout(new BoxLayout(panelClaMatEns, BoxLayout.Y_AXIS));

        // These two buttons sit in basSaisie2, which is only shown during editing, but their
        // listeners are attached in retPanel.
        enregistrerBtn = new MonBouton("Enregistrer les modifications effectuées", new ImageIcon(ConfigImages.img_enregistrer));
        annulerBtn = new MonBouton("Quitter sans enregistrer", new ImageIcon(ConfigImages.img_supprimer_petit));
        labClaMat = new JLabel();
        labClaMat.setForeground(Color.white);
        // labClaMat is filled with the class and user text by ouvrirChoixPhotos and emptied by
        // fermerEntreePhotos.
        panelClaMatEns.add(labClaMat);
        basSaisie2.add(enregistrerBtn);
        basSaisie2.add(annulerBtn);
        // The browsing view occupies West; ouvrirChoixPhotos removes it and fermerEntreePhotos
        // adds it back in the same area.
        contenu.add("West", retPanel());
        this.add("Center", contenu);
    }

    /**
     * With ligneSelect, records the last pressed row of the editing table; ligneSelect starts at
     * -1 so the first press never counts as a repeat.
     */
    private boolean doubleClik = false;
    private int ligneSelect = -1;
    /**
     * Full path of the file chosen for a bulk import, built as directory plus file name.
     */
    String chemin_fich = "";

    private Panel retPanel()
    {
        panelThis = this;
        panelChoixMat = new Panel();
        panelChoixMat.setLayout(new BoxLayout(panelChoixMat, BoxLayout.X_AXIS));
        panelChoixMat.setBackground(null);
        JLabel lb00eeee = new JLabel("<html><h3><i>Sélectionner");

        lb00eeee.setForeground(Color.white);

        // LISTE
        listeClasses = serviceClasse.listeDesCodesClasses();
        // Copies the codes into a Vector for the JList constructor; every entry is cast to String,
        // so a non-String element throws ClassCastException.
        Vector vecCl1 = new Vector();
        int tt = listeClasses.size();
        for (int i = 0; i < tt; i++)
        {
            String cc = (String) listeClasses.get(i);
            vecCl1.addElement(cc);
        }
        // ajout classe corbeille
        vecCl1.addElement(ConfigSCOLUX.corbeille);
        // The corbeille entry is the last item of the list and can be browsed and edited like any
        // class code.
        jlAttrEnsMat1 = new JList(vecCl1);
        JScrollPane jsc1 = new JScrollPane(jlAttrEnsMat1);

        jlAttrEnsMat1.setBackground(Color.black);
        jlAttrEnsMat1.setForeground(Color.white);
        jlAttrEnsMat1.setFont(new Font("", Font.BOLD, 15));

        jsc1.setPreferredSize(new Dimension(100, 250));

        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 55dlu:", ""));
        builder1.append("", lb00eeee);
        builder1.append("", jsc1);
        tablePhotosConsult = new MaJTable((0), false);

        JScrollPane jspOp = new JScrollPane(tablePhotosConsult);
        jspOp.setPreferredSize(new Dimension(350, 250));

        DefaultFormBuilder builder4 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 280dlu:", ""));
        JLabel labb;
        builder4.append("", labb = new JLabel("<html><u><b>PHOTOS DES ELEVES DE LA CLASSE SELECTIONNEE"));
        builder4.append("", jspOp);
        Panel po = new Panel();
        po.add(modifierBtn = new MonBouton("Effectuer des modifications", new ImageIcon(ConfigImages.img_modifier)));
        builder4.append("", po);
        labb.setForeground(Color.white);
        modifierBtn.setForeground(Color.red);
        DefaultFormBuilder builder2 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 12dlu, 100dlu:", ""));
        // The preview starts on the default image in the images folder, and
        // chargeLesPhotosConsultation resets it to the same file.
        builder2.append("", labPhoto1 = new ImagePanel(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/photoDefault.PNG"));
        builder2.append("", tf_chm_photo11 = new MonTextField());
        builder2.append("", new JLabel("<html><i><u>Chemin du fichier"));
        builder2.append("", new JLabel());

        labPhoto1.setPreferredSize(new Dimension(200, 200));
        // A null background lets these panels take the background of their container.
        builder1.setBackground(null);
        builder4.setBackground(null);
        builder2.setBackground(null);

        panelChoixMat.add(builder1.getPanel());
        panelChoixMat.add(builder4.getPanel());
        panelChoixMat.add(builder2.getPanel());

        //changement dans table photos
        tablePhotosConsult.addMouseListener(new MouseListener()
        {
            public void mouseClicked(MouseEvent me)
            {

            }

            public void mousePressed(MouseEvent me)
            {
                // Column 3 of a row holds the photo path; the whole path goes to the preview while
                // the text field gets only the file part.
                int lig = tablePhotosConsult.getSelectedRow();
                String chmPht = (String) tablePhotosConsult.getModel().getValueAt(lig, 3);
                labPhoto1.setImage(chmPht);
                // n'affiche que le dernier segment du chemin
                StringTokenizer stk = new StringTokenizer(chmPht, "/");
                tf_chm_photo11.setText("");
                // Each token overwrites the field, so only the last remains: for
                // "/img/eleves/a.png" the tokens are img, eleves and a.png, leaving "a.png"; an
                // empty path gives no token and the field stays blank.
                while (stk.hasMoreTokens())
                {
                    String seg = stk.nextToken();
                    tf_chm_photo11.setText(seg);
                }
            }

            public void mouseReleased(MouseEvent me)
            {
            }

            public void mouseEntered(MouseEvent me)
            {
            }

            public void mouseExited(MouseEvent me)
            {
            }

        });
        //changement dans listeClasses
        jlAttrEnsMat1.addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {

            public void valueChanged(ListSelectionEvent ee)
            {
                int y = jlAttrEnsMat1.getSelectedIndex();
                // Clearing the selection gives index -1 and leaves the table as it was.
                if (y > -1)
                {
                    codeClasse = (String) jlAttrEnsMat1.getSelectedValue();
                    // The chosen code is also stored in codeClasse, which the save and import
                    // actions use later.
                    chargeLesPhotosConsultation(codeClasse);
                }
            }
        });
        modifierBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ae)
            {
                // avertissement si connexion locale
                if (Network.IS_SCL_SERVER)
                {
                    // Editing only opens when Network.IS_SCL_SERVER is true; otherwise only the
                    // error dialog below appears.
                    lancerSelectionPhotos();
                }
                else
                {
                    AlerteDialogue.erreur("Il est conseillé d'effectuer les opérations qui impliquent le chargement des fichiers directement sur le Serveur ! ");
                }
            }
        });


        enregistrerBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ae)
            {
                // enregistrement photos
                int sz = tableModel.getRowCount();
                // 1000 is only the starting capacity; the list grows with the row count.
                List<Object[]> liste = new ArrayList<Object[]>(1000);
                for (int i = 0; i < sz; i++)
                {
                    // Reads tableModel, the editing model, which may have been replaced by a file
                    // import, so the saved pairs match what the table currently shows.
                    String mle = (String) tableModel.getValueAt(i, 1);
                    String photo = (String) tableModel.getValueAt(i, 3);
                    liste.add(new Object[]
                                {
                                    mle, photo
                                });
                }

                // Each pair is column 1 and column 3 of one row, sent with the class code and this
                // panel to BloqueurEnregistrePhotos, which is started with start().
                new BloqueurEnregistrePhotos(codeClasse, liste, panelThis).start();

            }
        });
        annulerBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ae)
            {
                // Closing without saving drops every cell edit, since the rows are only sent by
                // the save button.
                if (AlerteDialogue.confirmer("Voulez-vous vraiment quitter sans enregistrer ?"))
                {
                    fermerEntreePhotos();
                }
            }
        });

        return panelChoixMat;
    }

    private void ouvrirChoixPhotos(String codeCla)
    {
        // The label takes the codeCla argument, while the rows below are loaded for the field
        // codeClasse; lancerSelectionPhotos sets that field to the same value just before calling.
        labClaMat.setText("<html><h1><u>Classe</u> : " + codeCla + "<br><br><br></h1><h3><b>"
                + "<u>Utilisateur</u> : " + UserInfo.getUsername() + "<br><br>"
                + "<i>Double-cliquer pour<i><br>"
                + "choisir une photo...");
        // The browsing view must leave the West area before panelClaMatEns is put there, as a
        // BorderLayout area holds one component.
        contenu.remove(panelChoixMat);

        parent.setVisibleAllEwe(false);
        // chargement des photos de cette classe

        tableModel = new MaTableModel(listeDesElevesPourPhotos = serviceClasse.listeDesElevesPourPhotos(codeClasse));
        // A new table is built on each opening, over tableModel loaded just above, so edits from a
        // previous session are not carried over.
        table = new MaJTable((0), false);

        table.setModel(tableModel);
        table.centerLesColonnes();
        table.alignerLesColonnes(new int[]
                    {
                        2, 3
                    }, SwingConstants.LEFT);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        // Column 0 is held between 40 and 41 pixels wide; the other columns only get a minimum
        // width.
        table.getColumnModel().getColumn(0).setMinWidth(40);
        table.getColumnModel().getColumn(0).setMaxWidth(41);
        table.getColumnModel().getColumn(1).setMinWidth(70);
        table.getColumnModel().getColumn(2).setMinWidth(250);
        table.getColumnModel().getColumn(3).setMinWidth(150);

        jscSaisie = new JScrollPane(table);
        // bouton pour retirer une photo
        MonBouton supprBtn = new MonBouton("Retirer la photo");
        MonBouton charger_XLS = new MonBouton("Charger avec un fichier Excel", new ImageIcon(ConfigImages.img_excel));
        charger_XLS.setToolTipText("Indiquer un fichier contenant les chemins des fichiers images");
        // pour image
        builder = new DefaultFormBuilder(new FormLayout("right:max(10dlu;p), 12dlu, 150dlu:", ""));
        // The table and its preview share one form row, table on the left and image on the right.
        builder.append(jscSaisie, labPhoto2 = new ImagePanel(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/photoDefault.PNG"));

        labPhoto2.setPreferredSize(new Dimension(200, 200));

        jscSaisie.setPreferredSize(new Dimension(500, 300));
        Panel pppo = new Panel();
        pppo.setLayout(new BoxLayout(pppo, BoxLayout.X_AXIS));
        pppo.add(charger_XLS);
        pppo.add(new JLabel("             "));
        pppo.add(supprBtn);
        // The field next to the buttons shows the chosen path in green so it can be copied, as the
        // help labels below explain.
        builder.append(pppo, tf_chm_photo22 = new MonTextField());
        tf_chm_photo22.setForeground(new Color(0, 100, 0));
        builder.append(new JLabel(" "), new JLabel());
        // image modèle
        builder.append(new JLabel(new ImageIcon(ConfigImages.img_resp_modele)), new JLabel());
        JLabel ll33 = new JLabel("Attribuer une photo, puis copier le texte en vert (à gauche).");
        builder.append(ll33, new JLabel());
        JLabel ll44 = new JLabel("Cela vous permettra d'avoir facilement le chemin d'accès au dossier des images.");
        builder.append(ll44, new JLabel());
        ll33.setForeground(Color.white);
        ll44.setForeground(Color.white);
        ll33.setFont(new Font("", Font.PLAIN, 14));
        ll44.setFont(new Font("", Font.PLAIN, 14));
        builder.append(new JLabel(new ImageIcon(ConfigImages.img_aide_xls_photo)), new JLabel());
        builder.append("", new JLabel());
        charger_XLS.setForeground(Color.red);
        builder.setBackground(null);
        // Editing layout: buttons at the bottom, class label in West, table form in Center and
        // panelStat in East.
        contenu.add("Last", basSaisie2);
        contenu.add("West", panelClaMatEns);
        contenu.add("Center", builder.getPanel());
        contenu.add("East", panelStat);
        // Part of the header is hidden while editing, and fermerEntreePhotos shows it again.
        MainFrame.fenetre.getHeaderPanel().visible_certains_element(false);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        
        //changement dans table photos
        table.addMouseListener(new MouseListener()
        {

            public void mouseClicked(MouseEvent me)
            {

            }

            public void mousePressed(MouseEvent me)
            {
                int lig = table.getSelectedRow();
                // chm starts as the stored path and is replaced by the bare file name only when a
                // file is picked below.
                String chm = (String) table.getModel().getValueAt(lig, 3);
                // un second clic sur la même ligne ouvre le choix de fichier
                if (lig == ligneSelect)
                {
                    // ligneSelect is only updated when the row changes, so every further press on
                    // the same row also opens the dialog.
                    doubleClik = true;
                }
                else
                {
                    ligneSelect = lig;
                    doubleClik = false;
                }
                if (doubleClik)
                {
                    // The dialog is modal, so getDirectory and getFile are read after the user
                    // closes it.
                    FileDialog fileDialog = new FileDialog(MainFrame.fenetre);
                    
                    fileDialog.setVisible(true);
                    String chRep = (String) fileDialog.getDirectory();
                    String chFich = (String) fileDialog.getFile();
                    // A cancelled dialog returns a null file name and leaves the cell unchanged.
                    if (chFich != null)
                    {
                        chm = chFich;
                        String chmPhoto = chRep + "/" + chFich;
                        // The cell gets directory and file joined with "/": directory "/img" and
                        // file "a.png" give "/img/a.png".
                        table.getModel().setValueAt(chmPhoto, lig, 3);
                    }
                }

                // The preview always reads the cell back, so it shows the new path after a pick
                // and the stored one otherwise.
                labPhoto2.setImage((String) table.getModel().getValueAt(lig, 3));
                tf_chm_photo22.setText(chm);

            }

            public void mouseReleased(MouseEvent me)
            {
            }

            public void mouseEntered(MouseEvent me)
            {
            }

            public void mouseExited(MouseEvent me)
            {
            }

        });
        supprBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ae)
            {
                // pour suppr photo
                int lig = table.getSelectedRow();
                // With no selected row the button does nothing.
                if (lig < 0)
                    return;
                if (AlerteDialogue.confirmer("Voulez-vous supprimer cette photo ?"))
                {
                    // The path becomes an empty string, not null, so the save button sends "" for
                    // that row.
                    table.getModel().setValueAt("", lig, 3);
                    labPhoto2.setImage((String) table.getModel().getValueAt(lig, 3));
                    tf_chm_photo22.setText("");
                }

            }
        });

        // -- pour masse
        charger_XLS.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ae)
            {
                FileDialog fg = new FileDialog(MainFrame.fenetre, "Classe : " + codeClasse);
                fg.setVisible(true);
                String st1 = (String) fg.getFile();
                String st2 = (String) fg.getDirectory();
                // Both parts are null when the dialog is cancelled, and nothing changes then.
                if ((st1 != null) && (st2 != null))
                {
                    // Unlike the per-row pick, no "/" is inserted between directory and file name
                    // here.
                    chemin_fich = st2 + st1;
                    // mise a jour table
                    List<Object[]> listo = Lycee.charger_photos(listeDesElevesPourPhotos, chemin_fich);
                    // tableModel is replaced too, so the save button reads the imported rows
                    // rather than the ones loaded on opening.
                    table.setModel(tableModel = new MaTableModel(listo));
                    table.centerLesColonnes();
                    table.alignerLesColonnes(new int[]
                                {
                                    2, 3
                                }, SwingConstants.LEFT);
                    table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
                    table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
                    // The widths are set again because JTable rebuilds its columns from a new
                    // model by default, dropping earlier settings.
                    table.getColumnModel().getColumn(0).setMinWidth(40);
                    table.getColumnModel().getColumn(0).setMaxWidth(41);
                    table.getColumnModel().getColumn(1).setMinWidth(70);
                    table.getColumnModel().getColumn(2).setMinWidth(250);
                    table.getColumnModel().getColumn(3).setMinWidth(150);

                }

            }
        });

    }

    /**
     * Undoes ouvrirChoixPhotos: removes the editing panels, restores the header and parent, and
     * puts the browsing view back in West.
     */
    public void fermerEntreePhotos()
    {
        labClaMat.setText("");
        // builder holds the form of the latest opening, which is the one currently in contenu.
        contenu.remove(builder.getPanel());
        contenu.remove(basSaisie2);
        contenu.remove(panelStat);
        contenu.remove(panelClaMatEns);
        parent.setVisibleAllEwe(true);
        contenu.add("West", panelChoixMat);
        MainFrame.fenetre.getHeaderPanel().visible_certains_element(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
    }

    private void lancerSelectionPhotos()
    {
        // A class must be selected in the browsing list; the error dialog returns early otherwise.
        int y = jlAttrEnsMat1.getSelectedIndex();
        if (y < 0)
        {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune classe !");
            return;
        }
        codeClasse = (String) jlAttrEnsMat1.getSelectedValue();
        // Only the administrateur and employe roles may open the editing view.
        if ((UserInfo.getRole() == RoleType.administrateur) || (UserInfo.getRole() == RoleType.employe))
        {
            ouvrirChoixPhotos(codeClasse);
        }
        else
        {
            AlerteDialogue.erreur("Vous n'avez de droits pour cette opération !");
        }
    }

    public void chargeLesPhotosConsultation(String codeClasse)
    {
        // Loads a fresh model for the given code on each selection, so the table never keeps rows
        // from the previous class.
        tablePhotosConsult.setModel(new MaTableModel(serviceClasse.listeDesElevesPourPhotos(codeClasse)));
        tablePhotosConsult.centerLesColonnes();
        tablePhotosConsult.alignerLesColonnes(new int[]
                    {
                        2, 3
                    }, SwingConstants.LEFT);

        tablePhotosConsult.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        tablePhotosConsult.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        // Same column widths as the editing table, applied again after the new model replaces the
        // columns.
        tablePhotosConsult.getColumnModel().getColumn(0).setMinWidth(40);
        tablePhotosConsult.getColumnModel().getColumn(0).setMaxWidth(41);
        tablePhotosConsult.getColumnModel().getColumn(1).setMinWidth(70);
        tablePhotosConsult.getColumnModel().getColumn(2).setMinWidth(250);
        tablePhotosConsult.getColumnModel().getColumn(3).setMinWidth(150);

        // The preview and path field are reset so no photo from the previous class stays shown
        // until a row is pressed.
        labPhoto1.setImage(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/photoDefault.PNG");
        tf_chm_photo11.setText("");
    
    }
}
