/*
 * Runs the class-council screen: the user picks a class and a period, and can review a history of
 * past councils. Picking a class clicks the open button, which checks rights and the selections,
 * then asks for the user's password before building a modal dialog. The dialog holds the student
 * decision table, class statistics and a photo preview. Saving from the dialog button, the
 * dialog's first option or Ctrl then S reads one (matricule, decision) pair per row and hands them
 * to a BloqueurEnregistreConseilDeClasse thread. The fields codeClasse, periodeInt, limitColonne,
 * tableModel, laJTable and list_chm_photos are set when the dialog opens, so saving only works
 * after a council has been opened.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.ImagePanel;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonTextField;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c3_servicesBULLETINS.ClasseForBulletin;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MaJTableDuConseilClasse;
import norridor.c4_gui.THREAD.BloqueurEnregistreConseilDeClasse;
import norridor.c4_gui.user_05_bilan.JDiag_edition_proces_verbaux;

/**
 * AWT panel placed in the main menu; it keeps the parent so rights can be checked through the
 * enabled state of the parent's menu items.
 */
public class ConseilDeClassePanel extends Panel {
    /**
     * Service objects created per panel; class, user and operation services are called directly
     * below, while serviceEleve is only held.
     */
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServiceUtilisateur serviceUtilisateur = new ServiceUtilisateurImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();   
    
    
    /**
     * afficherPVBtn opens the minutes dialog; enregistrerBtn saves the decisions and sits in
     * basSaisie2, which is only shown inside the council dialog.
     */
    private MonBouton afficherPVBtn, enregistrerBtn;
    private JLabel labCla;
    private MaJTableDuConseilClasse laJTable;
    private MaTableModel tableModel;
    private MainMenuPanel parent;
    private JScrollPane jscSaisie;
    private Panel basSaisie1, basSaisie2;

    /**
     * Photo preview, reset to the default image each time a council opens and replaced when a
     * table row is pressed.
     */
    ImagePanel labPhoto = new ImagePanel(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/photoDefault.PNG");
    Panel contenu;
    /**
     * Photo paths returned by the service, indexed like the table rows, so row i's photo is
     * list_chm_photos.get(i).
     */
    List<String> list_chm_photos;
    List listeClasses;
    JList jlChoixClasse;
    JList jlChoixPeriode;
    Panel panelChoixMat;
    /**
     * Period code from lancerConseil: 7, 8 or 9 for the three terms and 0 for the annual council.
     */
    int periodeInt; 
    /**
     * Count of mark columns for the chosen period; the decision column read on save sits at index
     * limitColonne + 1.
     */
    int limitColonne;
    String codeClasse;
    MonBouton saisieBt;
    MaJTable tableOperation;
    public MonBouton actualHistBtn;
    /**
     * Reference to this panel, handed to the saving thread.
     */
    ConseilDeClassePanel panelThis;
    /**
     * Quick-entry fields, prefilled with the period's four suggested decisions plus one blank
     * field, and handed to the decision table.
     */
    MonTextField tfSR1, tfSR2, tfSR3, tfSR4, tfSR5;

    /**
     * Content of the council dialog, rebuilt on every open.
     */
    Panel pan_conseil;

    /**
     * Builds a title bar at the top, the minutes button at the bottom and the selection and
     * history panel on the west side.
     */
    public ConseilDeClassePanel(MainMenuPanel parentFrame) {
        setLayout(new BorderLayout());
        this.parent = parentFrame;

        setBackground(Color.white);

        Panel haut = new Panel();
        haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel lbl;
        haut.add(lbl = new JLabel(Messages.conseilDeClasse));
        lbl.setFont(new Font("", Font.BOLD, 22));
        lbl.setForeground(ConfigSCOLUX.couleurFond);
        // "First" and "Last" are the BorderLayout line-start and line-end constraint names, so the
        // title sits above and the buttons below.
        add("First", haut);

        contenu = new Panel();
        contenu.setLayout(new BorderLayout());

        // basSaisie1 stays on this panel, while basSaisie2 (photo, image and save button) is
        // filled now but only attached to the dialog in ouvrirConseilDeClasse.
        basSaisie1 = new Panel();
        basSaisie2 = new Panel();
        basSaisie1.setLayout(new FlowLayout());
        basSaisie2.setLayout(new FlowLayout());
        afficherPVBtn = new MonBouton("Ouvrir les PV dans Excel", new ImageIcon(ConfigImages.img_excel));
        afficherPVBtn.setForeground(ConfigSCOLUX.couleurTitreR);
        enregistrerBtn = new MonBouton("Enregistrer les décisions");

        labCla = new JLabel();
        labCla.setForeground(Color.black);
        // Access to the minutes depends on whether the parent's minutes menu item is enabled; an
        // earlier dialog is hidden before a new one replaces the static reference.
        afficherPVBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (parent.proces_verbaux.isEnabled()) {
                    if (JDiag_edition_proces_verbaux.diag != null) {
                        JDiag_edition_proces_verbaux.diag.setVisible(false);
                    }
                    JDiag_edition_proces_verbaux.diag = new JDiag_edition_proces_verbaux();

                    JDiag_edition_proces_verbaux.diag.setVisible(true);
                } else AlerteDialogue.erreur(Messages.pasDeDroitsAdmin);
            }
        });
        basSaisie1.add(afficherPVBtn);
        labPhoto.setPreferredSize(new Dimension(125, 125));
        basSaisie2.add(labPhoto);
        Panel pp;
        basSaisie2.add(pp=new Panel());
        pp.add(new JLabel(new ImageIcon(ConfigImages.chmConseilClasseIto)));
        basSaisie2.add(enregistrerBtn);
        contenu.add("Last", basSaisie1);

        contenu.add("West", retPanel());
        add("Center", contenu);
    }

    /**
     * Builds the west panel of period list, class list with open button, and history table, then
     * wires the open, refresh, selection and save actions.
     */
    private Panel retPanel() {
        panelThis = this;
        panelChoixMat = new Panel();
        panelChoixMat.setLayout(new BoxLayout(panelChoixMat, BoxLayout.Y_AXIS));
        actualHistBtn = new MonBouton("Actualiser l'historique");
         actualHistBtn.setForeground(Color.red);

        JLabel lb00e = new JLabel("Classes");
        lb00e.setForeground(Color.white);
        lb00e.setFont(new Font("", Font.BOLD, 13));
        JLabel lb00eee = new JLabel("<html><br><br>Périodes");
        lb00eee.setFont(new Font("", Font.BOLD, 14));
        JLabel lb00eeee = new JLabel("<html><h3><i>Veuillez sélectionner    <br>la période et la classe...");
        
        // Class codes come from the service and are copied into a Vector because that is what the
        // JList constructor takes.
        listeClasses = serviceClasse.listeDesCodesClasses();
        Vector vecCl1 = new Vector();
        int tt = listeClasses.size();
        for (int i = 0; i < tt; i++) {
            String cc = (String) listeClasses.get(i);
            vecCl1.addElement(cc);
        }

        Vector vecSeq = new Vector();

        // The order of these four entries matters: lancerConseil maps the selected index through
        // (index + 7) % 10, so TRIM1 to TRIM3 give 7, 8, 9 and the annual entry gives 0.
        vecSeq.addElement(MesDiversesFonctions.retStringWTire("TRIM1", "--"));
        vecSeq.addElement(MesDiversesFonctions.retStringWTire("TRIM2", "--"));
        vecSeq.addElement(MesDiversesFonctions.retStringWTire("TRIM3", "--"));
        vecSeq.addElement(MesDiversesFonctions.retStringWTire("-ANN-", "--"));

        jlChoixClasse = new JList(vecCl1);
        jlChoixPeriode = new JList(vecSeq);

        JScrollPane jsc1 = new JScrollPane(jlChoixClasse);
        JScrollPane jsc3 = new JScrollPane(jlChoixPeriode);
        jlChoixClasse.setBackground(Color.black);
        jlChoixClasse.setForeground(Color.white);
        jlChoixClasse.setFont(new Font("", Font.BOLD, 15));
        jlChoixPeriode.setFont(new Font("", Font.BOLD, 21));

        jsc3.setPreferredSize(new Dimension(150, 170));
        jsc1.setPreferredSize(new Dimension(150, 250));
        // Each FormLayout has a label column, a gap and a component column; the empty-string
        // appends leave the label column blank.
        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 12dlu, 55dlu:", ""));

        builder1.append("", lb00eee);
        builder1.append(lb00eeee, jsc3);
        DefaultFormBuilder builder2 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 12dlu, 90dlu:", ""));
        builder2.append("", lb00e);
        builder2.append("", jsc1);
        
        Panel pp;
        (pp=new Panel()).add(saisieBt = new MonBouton("Ouvrir"));
        saisieBt.setFont(new Font("", Font.BOLD, 14));
        builder2.append("", pp);

        tableOperation = new MaJTable(0, false);
        tableOperation.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        tableOperation.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        
        JScrollPane jspOp = new JScrollPane(tableOperation);
        // The history is loaded once here, after tableOperation exists, and again only through
        // actualHistBtn.
        actualiseHistorique();
        jspOp.setPreferredSize(new Dimension(250, 250));
        DefaultFormBuilder builder4 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 200dlu:", ""));
        JLabel labb;
        builder4.append("", labb = new JLabel("<html><u><b>HISTORIQUE DES CONSEILS DE CLASSE"));
        builder4.append("", jspOp);
        Panel poi;
        (poi=new Panel()).add(actualHistBtn);
        builder4.append("",poi);
        

        labb.setForeground(Color.white);
        builder1.setBackground(null);
        builder2.setBackground(null);
        builder4.setBackground(null);
        Panel panel1 = new Panel();
        Panel panel2 = new Panel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        panel1.add(builder1.getPanel());
        panel1.add(builder2.getPanel());
        panel1.add(builder4.getPanel());
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        panel2.add(new JLabel(new ImageIcon(ConfigImages.chmConseilClasseIto)));

        panelChoixMat.add(panel1);
        panelChoixMat.add(panel2);


        // Opening a council needs the parent's new-user menu item to be enabled, which serves as
        // the administrator rights check.
        saisieBt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (parent.nouvelUser.isEnabled()) lancerConseil();
                else AlerteDialogue.erreur(Messages.pasDeDroitsAdmin);
            }
        });
        actualHistBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                actualiseHistorique();
            }
        });

        // Selecting a class directly clicks the open button, so the period must be chosen first;
        // intermediate adjusting events are skipped so one selection gives one click, and choosing
        // the same class again fires nothing.
        jlChoixClasse.addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent ee) {
                        if (ee.getValueIsAdjusting()) return;
                        saisieBt.doClick();
                    }
                }

        );

        enregistrerBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                enregistrer();
            }
        });

        return panelChoixMat;
    }

    /**
     * Reads every model row in order: column 1 holds the matricule and column limitColonne + 1 the
     * decision, e.g. for the first term limitColonne is 10, so decisions come from column 11.
     */
    private List<String[]> retourneListeDecision() {
        List<String[]> liste = new ArrayList<String[]>();
        int sz = tableModel.getRowCount();
        for (int i = 0; i < sz; i++) {
            String mle = (String) tableModel.getValueAt(i, 1);
            String decision = (String) tableModel.getValueAt(i, limitColonne + 1);
            liste.add(new String[]{mle, decision});
        }
        return liste;
    }

    /**
     * Resets the photo, computes the class statistics for the period, builds the decision table
     * and quick-entry bar, and blocks on a modal option dialog; only the first option saves.
     */
    private void ouvrirConseilDeClasse() {
        labPhoto.setImage(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/photoDefault.PNG");
        Panel pano = new Panel();
        pano.setLayout(new BorderLayout());
        ClasseForBulletin claForBull = new ClasseForBulletin(codeClasse);
        // -1 marks a statistic as missing; any value still negative afterwards is shown as an
        // empty string.
        float mg = -1, tr = -1, mp = -1, md = -1;
        try {
            // Term codes 7 to 9 index dicoTrim 0 to 2, e.g. periodeInt 8 reads dicoTrim[1].
            if (periodeInt >= 7 && periodeInt <= 9) {
                mg = (Float) claForBull.dicoTrim[periodeInt - 7].get("MG");
                tr = (Float) claForBull.dicoTrim[periodeInt - 7].get("TR");
                mp = (Float) claForBull.dicoTrim[periodeInt - 7].get("MP");
                md = (Float) claForBull.dicoTrim[periodeInt - 7].get("MD");
            }
            // Only the annual code 0 passes this test, so the annual dictionary is used.
            if (periodeInt % 10 == 0) {
                mg = (Float) claForBull.dicoAnn.get("MG");
                tr = (Float) claForBull.dicoAnn.get("TR");
                mp = (Float) claForBull.dicoAnn.get("MP");
                md = (Float) claForBull.dicoAnn.get("MD");
            }
        } catch (NullPointerException exc) {
            ;
        }
        String tR = "";
        String mG = "";
        String mP = "";
        String mD = "";
        if (mg >= 0) {
            mG = "" + mg;
        }
        if (tr >= 0) {
            tR = "" + tr;
        }
        if (mp >= 0) {
            mP = "" + mp;
        }
        if (md >= 0) {
            mD = "" + md;
        }
        tR=MesDiversesFonctions.noteSur4(tR);
        mG=MesDiversesFonctions.noteSur4(mG);
        mP=MesDiversesFonctions.noteSur4(mP);
        mD=MesDiversesFonctions.noteSur4(mD);
        // Summary line in the dialog: period, class, success rate, general average and the
        // averages of the best and worst student.
        labCla.setText("<html><b>CONSEIL DE CLASSE " + jlChoixPeriode.getSelectedValue() + "--" + codeClasse + "--"+ "----- <u>"
                +"|__Taux de réussite : "+tR + "%__|__"+
                "Moyenne générale : "+ mG + "__|__"+
                "Moyenne du premier : "+ mP + "__|__"+
                "Moyenne du dernier : "+ mD + "__|"+
                "</u>");
      

        // Each period sets its column count and four suggested decisions: first term 10 columns,
        // second term 12, third term and annual 14.
        limitColonne = 14;
        String txt1 = "";
        String txt2 = "";
        String txt3 = "";
        String txt4 = "";

        if (periodeInt == 7) {
            limitColonne = 10;
            txt1 = "GARDER CE RYTHME";
            txt2 = "PEUT FAIRE MIEUX";
            txt3 = "REDOUBLER D'EFFORTS";
            txt4 = "MAUVAIS DEPART";
        }
        if (periodeInt == 8) {
            limitColonne = 12;
            txt1 = "GARDER CE RYTHME";
            txt2 = "TRAVAIL EN BAISSE";
            txt3 = "REDOUBLER D'EFFORTS";
            txt4 = "RISQUE D'EXCLUSION";
        }

        if (periodeInt == 9 || periodeInt == 0) {
            limitColonne = 14;
            txt1 = "ADMIS";
            txt2 = "REDOUBLE";
            txt3 = "EXCLU";
            txt4 = "REDOUBLE EXCEPTIONNELLEMENT";
        }

        // The service returns two parallel lists: photo paths in slot 0 and the table rows in slot
        // 1.
        Object[] tabObj = serviceClasse.listeDesElevesPourConseilDeClasse(periodeInt, codeClasse);
        list_chm_photos = (List<String>) tabObj[0];
        List<Object[]> ll_to = (List<Object[]>) tabObj[1];
        
        
        tableModel = new MaTableModel(ll_to);
        // The table is given the period, limitColonne and limitColonne + 2 as column bounds, so
        // the model's width must match the period's column count.
        laJTable= new MaJTableDuConseilClasse(periodeInt,limitColonne, tableModel,limitColonne,limitColonne+2,new Font("",Font.BOLD, 12));
        
        jscSaisie = new JScrollPane(laJTable);

        // Saisie rapide
        Panel pn;
        (pn=new Panel()).setLayout(new BoxLayout(pn,BoxLayout.X_AXIS));
        JLabel lb0;
        pn.add(lb0=new JLabel("   SR=SAISIE RAPIDE :        "));
        pn.add(  new JLabel("      "));
        JLabel lb1;
        pn.add(lb1=new JLabel("1-"));
        pn.add(tfSR1=new MonTextField(txt1));
        pn.add(  new JLabel("      "));
        JLabel lb2;        
        pn.add(lb2=new JLabel("2-"));
        pn.add(tfSR2=new MonTextField(txt2));
        pn.add(  new JLabel("      "));
        JLabel lb3;
        pn.add(lb3=new JLabel("3-"));
        pn.add(tfSR3=new MonTextField(txt3));
        pn.add(  new JLabel("      "));
        
        JLabel lb4;
        pn.add(lb4=new JLabel("4-"));
        pn.add(tfSR4=new MonTextField(txt4));
        pn.add(  new JLabel("      "));
        
        JLabel lb5;
        pn.add(lb5=new JLabel("5-"));
        pn.add(tfSR5=new MonTextField(""));
        
        // The table receives all five quick-entry fields, so text typed into them is what it uses
        // for quick entry.
        laJTable.setTextField(tfSR1, tfSR2, tfSR3, tfSR4, tfSR5);
        
        
        lb0.setForeground(laJTable.couleur_SR);
        lb1.setForeground(laJTable.couleur_SR);
        lb2.setForeground(laJTable.couleur_SR);
        lb3.setForeground(laJTable.couleur_SR);
        lb4.setForeground(laJTable.couleur_SR);
        lb5.setForeground(laJTable.couleur_SR);
        lb0.setFont(new Font("",Font.BOLD, 12));
        lb1.setFont(new Font("",Font.BOLD, 12));
        lb2.setFont(new Font("",Font.BOLD, 12));
        lb3.setFont(new Font("",Font.BOLD, 12));
        lb4.setFont(new Font("",Font.BOLD, 12));
        lb5.setFont(new Font("",Font.BOLD, 12));
        
        tfSR1.setForeground(Color.red);
        tfSR2.setForeground(Color.red);
        tfSR3.setForeground(Color.red);
        tfSR4.setForeground(Color.red);
        tfSR5.setForeground(Color.red);

        // Scroll pane width follows the table's own dim value so the columns fit.
        jscSaisie.setPreferredSize(new Dimension(laJTable.dim, 300));
   
        labCla.setForeground(ConfigSCOLUX.couleurTitreRs);
     
        pan_conseil = new Panel();
        pan_conseil.setLayout(new BoxLayout(pan_conseil,BoxLayout.Y_AXIS));
        pan_conseil.add(pn);
        pan_conseil.add(new JLabel(" "));
        Panel py;
        (py=new Panel()).add(jscSaisie);
        pan_conseil.add(py);
        Panel py1;
        (py1=new Panel()).add( labCla);
        pan_conseil.add(py1);

        jscSaisie.setBorder(MesBordures.set_line_border(Color.black));

        // basSaisie2 is added to each new dialog panel; an AWT component has one parent, so it
        // moves from the previous dialog.
        pano.add("Last", basSaisie2);
        pano.add("Center", pan_conseil);
        laJTable.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent ke) {
                int cd=ke.getKeyCode();
                System.out.println("typeKey "+ cd);
            }

            // Ctrl (17) suivi de S (83) : enregistre les décisions
            public void keyPressed(KeyEvent ke) {
                // codeKeyPressed keeps the previous key; S right after Ctrl clicks save, and the
                // reset to -1 stops a held S from saving again, while any other key in between
                // cancels the shortcut.
                int cd=ke.getKeyCode();
                if(codeKeyPressed==17 && cd==83){ 
                    enregistrerBtn.doClick();
                    codeKeyPressed=-1;
                }else{
                    codeKeyPressed=cd;
                }
            }

            public void keyReleased(KeyEvent ke) {
                
            }
        });
        laJTable.addMouseListener(
                new MouseListener() {

                    public void mouseClicked(MouseEvent me) {

                    }

                    // The pressed row's index picks the matching photo path; a null path shows an
                    // empty image instead.
                    public void mousePressed(MouseEvent me) {
                        int lig = laJTable.getSelectedRow();
                        String ch = list_chm_photos.get(lig);
                        if (ch != null) {
                            labPhoto.setImage(ch);
                        } else {
                            labPhoto.setImage("");
                        }
                    }

                    public void mouseReleased(MouseEvent me) {
                    }

                    public void mouseEntered(MouseEvent me) {
                    }

                    public void mouseExited(MouseEvent me) {
                    }
                }
        );
        pano.setBackground (Color.white);
        // Index 0 is "save and close"; Annuler returns 1 and closing the window returns -1, so
        // neither saves.
        String[] options = {"<html><h3>Enregistrer et Fermer", "<html><h4>Annuler"};
        int option = JOptionPane.showOptionDialog(null, pano, "CONSEIL DE CLASSE " + jlChoixPeriode.getSelectedValue() + "--" + codeClasse,
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (option == 0) {
            enregistrer();
        }
    }
    /**
     * Static, so the Ctrl tracking is shared across every instance of this panel.
     */
    static int codeKeyPressed=-1;
    /**
     * Checks that a period and a class are selected, records them, then asks for the current
     * user's password; the council opens only if the service accepts it.
     */
    private void lancerConseil() {
        int ySeq = jlChoixPeriode.getSelectedIndex();
        int yCla = jlChoixClasse.getSelectedIndex();
        if (ySeq < 0) { AlerteDialogue.erreur("Veuillez d'abord sélectionner une période !");
            return;
        }
        if (yCla < 0) { AlerteDialogue.erreur("Aucune classe n'est sélectionnée !");
            return;
        }

        this.codeClasse = (String) jlChoixClasse.getSelectedValue();
        // TRIM1..TRIM3 -> 7..9, annuel -> 0
        this.periodeInt = (jlChoixPeriode.getSelectedIndex() + 7) % 10;
        String periode = (String) jlChoixPeriode.getSelectedValue();
        String passwd = AlerteDialogue.showInputPasswdDialog("Conseil de classe sur Scolux 3.1.2",
                "<h3><u>Période : " + periode + "</u><br>"
                + "<u>Classe</u> : " + codeClasse + "<br>"
                + "<u><b>Utilisateur</u> : " + UserInfo.getUsername() + "<br>"
                + "<i>Veuillez entrer votre mot de passe...");
        // A null answer ends silently with no error message.
        if (passwd==null) return;
        if (!serviceUtilisateur.isMyPasswd(UserInfo.getUsername(), passwd)) {
             AlerteDialogue.erreur("Mot de passe incorrect !");
        } else {
            ouvrirConseilDeClasse();
        }
    }

    /**
     * Replaces the history model with a fresh operation list; column widths are set after setModel
     * because the new model rebuilds the columns, so it must have at least three.
     */
    private void actualiseHistorique() {
        tableOperation.setModel(new MaTableModel(serviceOperation.listeDesOperationsDeConseilsDeClasse()));
        tableOperation.centerLesColonnes();
        tableOperation.getColumnModel().getColumn(0).setMinWidth(110);
        tableOperation.getColumnModel().getColumn(0).setMaxWidth(111);
        tableOperation.getColumnModel().getColumn(1).setMinWidth(150);
        tableOperation.getColumnModel().getColumn(2).setMinWidth(90);

    }

    /**
     * editCellAt first stops any edit in progress, so a decision still being typed reaches the
     * model before the rows are read; then the saving runs on its own thread with that list.
     */
    private void enregistrer() {
        laJTable.editCellAt(0, 2);
        new BloqueurEnregistreConseilDeClasse(codeClasse, periodeInt, retourneListeDecision(),panelThis).start();
    }
}
