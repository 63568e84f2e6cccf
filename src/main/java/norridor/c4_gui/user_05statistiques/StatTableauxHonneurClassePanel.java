/*
 * Builds an AWT panel where a user picks a class and a period, shows that class's honour-roll and
 * work-sanction results in a shared table, exports that table to Excel, and generates honour-roll
 * PDFs in one of three layout models. The constructor calls retPanel, which builds the selection
 * widgets and attaches every button, item and mouse listener. controleEtFixeValeurs copies the
 * current list and tree selection into the static codeClasse and periodeInt, and the display,
 * Excel and refresh actions read those statics afterwards. The PDF action goes through a role
 * check and two option dialogs, then editer_TH_PDF hands list_tab_obj, the chosen model, the place
 * and the language to Tableaux_d_Honneur on a worker thread. The checkboxes, the title label and
 * the result table are static, so every instance shares them.
 */
package norridor.c4_gui.user_05statistiques;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonTextField;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_TypesEnumeres.Sous_Systeme;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.Langue;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Stats.StatistiquesGenerales;
import norridor.c1_entities.Stats.StatistiquesPeriodiquesClasse;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_EXCEL.stats.BloqueurStat;
import norridor.c3_EXCEL.stats.StatsResultats;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.congratulations.GestionDesCongratulations;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_servicesDoc_administratifs.Tableaux_d_Honneur;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

public class StatTableauxHonneurClassePanel extends Panel{
   
    /**
     * Services and the DAO are created for each panel. ets_dao supplies the town and the
     * honour-roll model that prefill the PDF dialogs, and it receives both back when the user
     * confirms.
     */
    EtablissementDAOImpl ets_dao = new EtablissementDAOImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();
    
    /**
     * Recomputes the general statistics for the last period fixed by controleEtFixeValeurs,
     * without redrawing the table.
     */
    private MonBouton bt_actual = new MonBouton("Actualiser");
    private MainMenuPanel parent ;
    private Panel basSaisie1;
    private MonBouton bt_ImprXLS = new MonBouton("Ouvrir dans Excel", new ImageIcon(ConfigImages.img_excel));
	private MonBouton bt_edit_PDF = new MonBouton("Editer les tableaux d'honneur en PDF", new ImageIcon(ConfigImages.img_pdf_petit));
    /**
     * Created only once, by the first retPanel call (guarded by chxAffALPHA == null), and shared
     * by every instance. Only the two order boxes have a listener; affichageData simply reads the
     * seven category boxes when it runs.
     */
    private static Checkbox chxAffALPHA, chxAffMERITE,
			chxTabH, chxTabHPlusEncou, chxTabPEncouPFelici,
			chxAvertTravail, chxBlameTravail, chxLesRefuses, chxLesAutres;
    private static JLabel titre = null;
    /**
     * Written only by controleEtFixeValeurs. A null class or a period of -1 means nothing has been
     * chosen yet, and controleInitialisationParam rejects that state.
     */
    private static String codeClasse = null;
    private static int periodeInt = -1;
    /**
     * Student rows for the PDF, with the header row removed. The PDF button fills this list, and
     * editer_TH_PDF passes it to Tableaux_d_Honneur.
     */
    List<Object[]> list_tab_obj = new ArrayList<>();
    /**
     * The town stays empty until the PDF dialog reads it from ets_dao. The language starts as
     * French and is overwritten from the class's subsystem; a class matching neither subsystem
     * keeps whatever value was set last.
     */
    String ville = "";
    String langue = Langue.LANGUE_FR;
    List listeClasses;
    JList jlCla;
    Panel panelChoix;
    DefaultFormBuilder builder;
    /**
     * Built by the first retPanel call and reused afterwards. affichageData swaps its model each
     * time results are shown.
     */
    public static MaJTable tableStat;
    /**
     * Field initializers run before the constructor body, so the tree already exists when retPanel
     * wraps it. Its selected row index becomes the period number in controleEtFixeValeurs.
     */
    JTree jtreePeriodes = StatTreeForAll.renvoiePeriodesJTree();
    MonBouton afficherBtn;
    Panel contenu;
    /**
     *  Constructor
     */
    public StatTableauxHonneurClassePanel(MainMenuPanel parentFrame) {
      
		// The top strip holds a title image, and the centre holds the selection panel on the west
		// with the PDF button underneath.
		setLayout(new BorderLayout());
        parent = parentFrame;
        
        Panel haut = new Panel();
        haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel lbl;
        haut.add(lbl = new JLabel(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/congratulationsTravail.PNG")));
        lbl.setFont(ConfigSCOLUX.fontTitresPanelStats_i18);
        lbl.setForeground( ConfigSCOLUX.couleur_des_titres);

		add(BorderLayout.PAGE_START, haut);
        
        contenu = new Panel();
        contenu.setLayout(new BorderLayout());
        
        basSaisie1 = new Panel();
        basSaisie1.setLayout(new FlowLayout());
        basSaisie1.add(bt_edit_PDF);
        contenu.add(BorderLayout.PAGE_END, basSaisie1);
        // retPanel attaches the listener of bt_edit_PDF, which was added to basSaisie1 just above.
        contenu.add(BorderLayout.WEST, retPanel());
          add(BorderLayout.CENTER, contenu);
    }
    /**
     * Although these fields are declared after the constructor, Java runs every field initializer
     * before the constructor body, so retPanel can use these icons and labels. The large icons are
     * the previews shown when a model is clicked.
     */
    ImageIcon ic_g_1 = new ImageIcon(ConfigImages.tab_hon_1_model_grand);
    ImageIcon ic_g_2 = new ImageIcon(ConfigImages.tab_hon_2_model_grand);
    ImageIcon ic_g_3 = new ImageIcon(ConfigImages.tab_hon_3_model_grand);
    
    ImageIcon ic_1 = new ImageIcon(ConfigImages.tab_hon_1_model_petit);
    ImageIcon ic_2 = new ImageIcon(ConfigImages.tab_hon_2_model_petit);
    ImageIcon ic_3 = new ImageIcon(ConfigImages.tab_hon_3_model_petit);
    
    /**
     * The _val variants mark the selected model. Each branch in retPanel and each click handler
     * gives exactly one label its _val icon.
     */
    ImageIcon ic_1_val = new ImageIcon(ConfigImages.tab_hon_1_model_petit_val);
    ImageIcon ic_2_val = new ImageIcon(ConfigImages.tab_hon_2_model_petit_val);
    ImageIcon ic_3_val = new ImageIcon(ConfigImages.tab_hon_3_model_petit_val);
   
    
    /**
     * The same three labels appear in every PDF dialog, so the marked model carries over from one
     * dialog to the next.
     */
    JLabel lab_type_1 = new JLabel(ic_1);
    JLabel lab_type_2 = new JLabel(ic_2);
    JLabel lab_type_3 = new JLabel(ic_3);
    
    /**
     * Stays empty until retPanel loads the stored value. The PDF validation refuses to continue
     * while it is empty.
     */
    String type_tab_hon = "";
     private Panel retPanel() {
        // equals is called on the returned value, so it must not be null. A stored value that
        // matches none of the three models leaves all three labels on their plain icons.
        type_tab_hon = ets_dao.get_type_tab_hon();
        if(type_tab_hon.equals(Tableaux_d_Honneur.MODEL1)){
            lab_type_1.setIcon(ic_1_val);
            lab_type_2.setIcon(ic_2);
            lab_type_3.setIcon(ic_3);
        }
        if(type_tab_hon.equals(Tableaux_d_Honneur.MODEL2)){
            lab_type_1.setIcon(ic_1);
            lab_type_2.setIcon(ic_2_val);
            lab_type_3.setIcon(ic_3);
        }
        if(type_tab_hon.equals(Tableaux_d_Honneur.MODEL3)){
            lab_type_1.setIcon(ic_1);
            lab_type_2.setIcon(ic_2);
            lab_type_3.setIcon(ic_3_val);
        }
       // The lowered bevel is the resting look; the mouse listeners raise it while the pointer is
       // over a label.
       lab_type_1.setBorder(MesBordures.loweredbevel);
       lab_type_2.setBorder(MesBordures.loweredbevel);
       lab_type_3.setBorder(MesBordures.loweredbevel);
       // A click shows a preview dialog. Only option index 0 (Valider le modèle) selects the
       // model. Annuler returns 1 and closing the dialog returns -1, and both leave the selection
       // unchanged. The choice is kept only in memory until the final PDF confirmation stores it
       // with set_type_tab_hon.
       lab_type_1.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Panel pal1 = new Panel();
                pal1.add(new JLabel(ic_g_1));
                String[] options0 = { "<html><h3>Valider le modèle", "<html><h4>Annuler" };
                int option0 = JOptionPane.showOptionDialog(null,
                        pal1,
                        "Choix de modèle ", JOptionPane.YES_NO_OPTION,
                        JOptionPane.PLAIN_MESSAGE, null, options0, options0[0]);
                if (option0 == 0){
                    type_tab_hon = Tableaux_d_Honneur.MODEL1;
                    lab_type_1.setIcon(ic_1_val);
                    lab_type_2.setIcon(ic_2);
                    lab_type_3.setIcon(ic_3);
                }
            }
            @Override
            public void mousePressed(MouseEvent e) {
            }
            @Override
            public void mouseReleased(MouseEvent e) {
            }
            @Override
            public void mouseEntered(MouseEvent e) {
                lab_type_1.setBorder(MesBordures.raisedbevel);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                lab_type_1.setBorder(MesBordures.loweredbevel);
            }
        });
        // Same pattern as model 1, selecting MODEL2 and marking only the second label.
        lab_type_2.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Panel pal1 = new Panel();
                pal1.add(new JLabel(ic_g_2));
                String[] options0 = { "<html><h3>Valider le modèle", "<html><h4>Annuler" };
                int option0 = JOptionPane.showOptionDialog(null,
                        pal1,
                        "Choix de modèle ", JOptionPane.YES_NO_OPTION,
                        JOptionPane.PLAIN_MESSAGE, null, options0, options0[0]);
                if (option0 == 0){
                    type_tab_hon = Tableaux_d_Honneur.MODEL2;
                    lab_type_1.setIcon(ic_1);
                    lab_type_2.setIcon(ic_2_val);
                    lab_type_3.setIcon(ic_3);
                }
            }
            @Override
            public void mousePressed(MouseEvent e) {

            }
            @Override
            public void mouseReleased(MouseEvent e) {

            }
            @Override
            public void mouseEntered(MouseEvent e) {
                 lab_type_2.setBorder(MesBordures.raisedbevel);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                 lab_type_2.setBorder(MesBordures.loweredbevel);
            }
        });
        // Same pattern, selecting MODEL3 and marking only the third label.
        lab_type_3.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Panel pal1 = new Panel();
                pal1.add(new JLabel(ic_g_3));
                String[] options0 = { "<html><h3>Valider le modèle", "<html><h4>Annuler" };
                int option0 = JOptionPane.showOptionDialog(null,
                        pal1,
                        "Choix de modèle", JOptionPane.YES_NO_OPTION,
                        JOptionPane.PLAIN_MESSAGE, null, options0, options0[0]);
                if (option0 == 0){
                    type_tab_hon = Tableaux_d_Honneur.MODEL3;
                    lab_type_1.setIcon(ic_1);
                    lab_type_2.setIcon(ic_2);
                    lab_type_3.setIcon(ic_3_val);
                }
            }
            @Override
            public void mousePressed(MouseEvent e) { 
            }
            @Override
            public void mouseReleased(MouseEvent e) { 
            }
            @Override
            public void mouseEntered(MouseEvent e) {
                lab_type_3.setBorder(MesBordures.raisedbevel);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                lab_type_3.setBorder(MesBordures.loweredbevel);
            }
        });
       //--------------------------------------------------------------
        panelChoix = new Panel();
        panelChoix.setLayout(new BoxLayout(panelChoix,BoxLayout.X_AXIS));
        panelChoix.setBackground(null);
        
        JLabel lb00Cla = new JLabel("Classes");
        lb00Cla.setForeground(Color.white);
        lb00Cla.setFont(new Font("",Font.BOLD,13));
        
        JLabel lb00Per = new JLabel("<html>--Périodes--");
        lb00Per.setFont(new Font("",Font.BOLD,13));
       
        // Each element is cast to String. The selected string becomes codeClasse in
        // controleEtFixeValeurs.
        listeClasses = serviceClasse.listeDesCodesClasses();
        Vector vecCl1 = new Vector();
        int tt = listeClasses.size();
        for (int i = 0; i < tt; i++) {
            String cc = (String)listeClasses.get(i);
                vecCl1.addElement(cc);
        }
        jlCla = new JList(vecCl1);
        JScrollPane jsc1 = new JScrollPane(jlCla);
        JScrollPane jsc3 = new JScrollPane(jtreePeriodes);
        
        jlCla.setBackground(Color.black);
        jlCla.setForeground(Color.white);
        jlCla.setFont(new Font("",Font.BOLD,15));
        jsc3.setPreferredSize(new Dimension(100,190));
        jsc1.setPreferredSize(new Dimension(150,190));
       
        // Three narrow forms, one each for the period tree, the class list and the go button.
        // builder4 below holds the table.
        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 50dlu:", ""));
        builder1.append("", lb00Per);
        builder1.append("", jsc3);
       
       DefaultFormBuilder builder2 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 55dlu:", ""));
             builder2.append("", lb00Cla);
             builder2.append("", jsc1);
       
        DefaultFormBuilder builder3 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 30dlu:", ""));
             // A label made only of HTML line breaks acts as a vertical spacer, so the go button
             // sits lower than the lists' headers.
             builder3.append("", new JLabel("<html><br><br><br><br><br><br>"));
             // afficherBtn is assigned here, inside the append call, so its listener further down
             // in this method finds it already set.
             builder3.append("", afficherBtn = new MonBouton(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/go1.PNG"), new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/go2.PNG")));
          //-------------------------------------------------------------------------------------------
          
        StatistiquesPeriodiquesClasse statCla = new StatistiquesPeriodiquesClasse("xxx",1);
        // Only the first instance builds the shared table. statCla is used only to give that table
        // its first model. Later instances reuse the table with whatever model it holds at the
        // time.
        if(tableStat == null){
            tableStat = new MaJTable(0, false);
            tableStat.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
            tableStat.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
            tableStat.setModel(statCla.tableModelResultALPHABET);
        }
         JScrollPane jspOp = new JScrollPane(tableStat);
         if(titre==null){
           titre = new JLabel("<html><u>Classe - Période");
         }
         
        // The CheckboxGroup makes alphabetical and merit order mutually exclusive. The seven
        // category boxes have no group, so any combination of them can be checked.
        if(chxAffALPHA == null){
            chxAffALPHA = new Checkbox("Ordre alphabétique", true);
            chxAffMERITE= new Checkbox("Ordre de mérite", false);
            CheckboxGroup  chxGrp = new CheckboxGroup();
            /**Etape 2 : affectation du groupe aux cases a cocher**/
            chxAffALPHA.setCheckboxGroup(chxGrp);
            chxAffMERITE.setCheckboxGroup(chxGrp);
            chxTabH = new Checkbox("Tableaux d'honneur (TH)", false);
            chxTabHPlusEncou = new Checkbox("TH + Encouragements (TH+ENC)", false);
            
            chxTabPEncouPFelici = new Checkbox("TH+ENC + Félicitations (TH+ENC+FEL)", false);
            
            chxAvertTravail= new Checkbox("Avertissements Travail (AV_TR)", false);
            chxBlameTravail = new Checkbox("Blâmes Travail (BL_TR)", false);
            
            chxLesRefuses = new Checkbox("Les réfusés (pour mauvaise conduite)", false);
            chxLesAutres = new Checkbox("Les autres", false);
            
            chxTabH.setForeground(Color.white);
            chxTabHPlusEncou.setForeground(Color.white);
            chxTabPEncouPFelici.setForeground(Color.white);
            chxAvertTravail.setForeground(Color.white);
            chxBlameTravail.setForeground(Color.white);
            chxLesRefuses.setForeground(Color.white);
            chxLesAutres.setForeground(Color.white);
            
            chxTabH.setFont(new Font("",Font.BOLD,14));;
            chxTabHPlusEncou.setFont(new Font("",Font.BOLD,14));;
            chxTabPEncouPFelici.setFont(new Font("",Font.BOLD,14));;
            chxAvertTravail.setFont(new Font("",Font.BOLD,14));;
            chxBlameTravail.setFont(new Font("",Font.BOLD,14));;
            chxLesRefuses.setFont(new Font("",Font.BOLD,14));;
            chxLesAutres.setFont(new Font("",Font.BOLD,14));;
            
           // The listener calls affichageData on the instance that ran this block. Switching the
           // order therefore runs the whole display again, including its confirmation dialog, or
           // shows an error if no class and period have been fixed yet.
           ItemListener il = new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    affichageData();
                }
            };
           
            chxAffALPHA.addItemListener(il);
            chxAffMERITE.addItemListener(il);
        }
         // The title gets its font on every construction, even though the label is created only
         // once.
         titre.setFont(new Font("",Font.BOLD,16));
         Panel pani = new Panel();
         pani.setLayout(new BoxLayout(pani,BoxLayout.X_AXIS));
         pani.add(titre);
         pani.add(chxAffALPHA);
         pani.add(chxAffMERITE);
         
         // The table sits under the order selectors, followed by a row with the refresh and Excel
         // buttons.
         jspOp.setPreferredSize(new Dimension(360,200));
         DefaultFormBuilder builder4 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 290dlu:", ""));
                   builder4.append("", pani);
                   builder4.append("", jspOp);
                   bt_actual.setForeground(ConfigSCOLUX.couleurTitreRs);
         Panel poi44 = new Panel();
               poi44.setLayout(new BoxLayout(poi44,BoxLayout.X_AXIS));
         Panel poi_xls = new Panel();
         Panel poi_actual = new Panel();
                  poi_xls.add(bt_ImprXLS);
                  poi_actual.add(bt_actual);
         poi44.add(poi_actual);
         poi44.add(poi_xls);
                   builder4.append("", poi44);
         
         titre.setForeground(Color.white);
         builder1.setBackground(null);
         builder2.setBackground(null);
         builder3.setBackground(null);
         builder4.setBackground(null);
         
           Panel pani22 = new Panel();
                 pani22.setLayout(new BoxLayout(pani22,BoxLayout.X_AXIS));
            Panel pani33 = new Panel();
                 pani33.setLayout(new BoxLayout(pani33,BoxLayout.Y_AXIS));
           // The four forms are placed side by side: periods, classes, go button, then table. The
           // category checkboxes form a second row below them.
           pani22.add(builder1.getPanel());
            pani22.add(builder2.getPanel());
             pani22.add(builder3.getPanel());
              pani22.add(builder4.getPanel());
            pani33.add(pani22);
            //----------------------------------------------
            Panel pani331 = new Panel();
                 pani331.setLayout(new BoxLayout(pani331,BoxLayout.X_AXIS));
                 Panel pani331_1 = new Panel();
                       pani331_1.setLayout(new BoxLayout(pani331_1,BoxLayout.Y_AXIS));
                Panel pani331_2 = new Panel();
                       pani331_2.setLayout(new BoxLayout(pani331_2,BoxLayout.Y_AXIS));
                       
                        // Left column: the three honour levels and the refused students. Right
                        // column: warnings, reprimands and the others.
                        pani331_1.add(chxTabH);
                        pani331_1.add(chxTabHPlusEncou);
                        pani331_1.add(chxTabPEncouPFelici);
                        pani331_1.add(chxLesRefuses);
                        
                        pani331_2.add(chxAvertTravail);
                        pani331_2.add(chxBlameTravail);
                        pani331_2.add(chxLesAutres);
                 pani331.add(pani331_1);
            pani331.add(pani331_2);       
            pani33.add(pani331);
            //----------------------------------------------
            
            panelChoix.add(pani33);
           
         // The column widths set here expect tableStat's current model to have at least six
         // columns.
         organiserJTable();
      //-------------------AFFICHAGE A PARTIR D'UNE CLASSE ET D'une PERIODE ---------------------------------  
            afficherBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    // The selection is checked and saved first, and only then are the results
                    // displayed.
                    if (controleEtFixeValeurs()) {
                        affichageData();
                    }
                }
            });
            
     //------------------ EDITION DES TH EN PDF --------------------------------------------
     bt_edit_PDF.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
            // The selection is validated and saved before the role check, so codeClasse and
            // periodeInt change even when the user then gets a rights error.
            if (controleEtFixeValeurs()) {
                // Only these four roles may generate PDFs; any other role gets
                // Messages.pasDeDroits.
                if(UserInfo.getRole().equals(RoleType.administrateur) || UserInfo.getRole().equals(RoleType.employe) || 
                                        UserInfo.getRole().equals(RoleType.respDiscipline)|| UserInfo.getRole().equals(RoleType.respPedagogie)){
                    //Récupéré la liste des congrat.
                    MaTableModel model = new MaTableModel(serviceClasse.retourne_les_tHo_pour_PDF(codeClasse, periodeInt));
                    // This table is used only for the preview in the dialog; the PDF is built from
                    // list_tab_obj.
                    MaJTable table = new MaJTable(0, false);
                    table.setModel(model);
                    // list_tab_obj is a copy of model.liste, so the removal on the next line
                    // leaves the table its header row. After it, size() counts students only,
                    // which is what the "Nombre" label and the isEmpty check rely on.
                    list_tab_obj = new ArrayList<Object[]>(model.liste);
                    // The returned list must contain at least the header row, otherwise remove(0)
                    // throws IndexOutOfBoundsException.
                    list_tab_obj.remove(0);//enlever l'entête
                
                    table.setRowHeight(25);
                    table.centerLesColonnes();
                    table.alignerLesColonnes(new int[]{2}, SwingConstants.LEFT);
                    table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
                    table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
                    // Both calls remove view index 4. After the first removal, the next column
                    // moves into index 4, so model columns 4 and 5 are hidden from the view but
                    // stay in the model. Widths are then set on view columns 0 to 8, so the model
                    // needs at least eleven columns.
                    table.removeColumn(table.getColumnModel().getColumn(4));
                    table.removeColumn(table.getColumnModel().getColumn(4));
                    table.getColumnModel().getColumn(0).setMinWidth(20);
                    table.getColumnModel().getColumn(0).setMaxWidth(21);
                    table.getColumnModel().getColumn(1).setMinWidth(40);
                    table.getColumnModel().getColumn(1).setMaxWidth(51);
                    table.getColumnModel().getColumn(2).setMinWidth(150);
                    table.getColumnModel().getColumn(2).setMaxWidth(180);
                    table.getColumnModel().getColumn(3).setMinWidth(20);
                    table.getColumnModel().getColumn(3).setMaxWidth(21);
                    table.getColumnModel().getColumn(4).setMinWidth(50);
                    table.getColumnModel().getColumn(4).setMaxWidth(51);
                    table.getColumnModel().getColumn(5).setMinWidth(50);
                    table.getColumnModel().getColumn(5).setMaxWidth(51);
                    table.getColumnModel().getColumn(6).setMinWidth(40);
                    table.getColumnModel().getColumn(6).setMaxWidth(41);
                    table.getColumnModel().getColumn(7).setMinWidth(40);
                    table.getColumnModel().getColumn(7).setMaxWidth(41);
                    table.getColumnModel().getColumn(8).setMinWidth(40);
                    table.getColumnModel().getColumn(8).setMaxWidth(41);
                    Panel pp = new Panel();
                    pp.setLayout(new BoxLayout(pp, BoxLayout.Y_AXIS));
                    pp.add(new JLabel("         "));
                    pp.add(new JScrollPane(table));
                    DefaultFormBuilder builder10 = new DefaultFormBuilder(new FormLayout("right:max(5dlu;p), 5dlu, 350dlu:",""));  
                          builder10.append("", pp);
                          // Since the header row was removed, this number is the count of students
                          // listed.
                          JLabel lb_nbre = new JLabel("Nombre :"+list_tab_obj.size());
                          lb_nbre.setForeground(ConfigSCOLUX.couleurTitreRs);
                          lb_nbre.setFont(new Font("",Font.BOLD,15));
                          Panel pan_nbre = new Panel();
                          pan_nbre.add(lb_nbre);
                          builder10.append("", pan_nbre);
                          builder10.setBackground(null);
                          builder10.setBorder(MesBordures.raisedbevel);
                    //..................TYPE........................
                     JPanel pan_type = new JPanel();
                            pan_type.setLayout(new BoxLayout(pan_type, BoxLayout.Y_AXIS));
                            JLabel lab555 = new JLabel("Choisir un modèle");
                            lab555.setFont(new Font("",Font.BOLD,15));
                            lab555.setForeground(ConfigSCOLUX.couleurTitreRs);
                            pan_type.add(lab555);
                      pan_type.add(new JLabel(" "));
                      pan_type.add(lab_type_1);
                      pan_type.add(new JLabel(" "));
                      pan_type.add(lab_type_2);
                      pan_type.add(new JLabel(" "));
                      pan_type.add(lab_type_3);
                      pan_type.add(new JLabel(" "));
                    Panel pann = new Panel();
                          pann.setLayout(new BoxLayout(pann,BoxLayout.X_AXIS));
                          pann.add(builder10.getPanel());
                          JScrollPane js00 = new JScrollPane(pan_type);
                          js00.setPreferredSize(new Dimension(250,500));
                          pann.add(new JLabel("    "));
                          pann.add(js00);
                    String[] options0 = { "<html><h3>Valider", "<html><h4>Annuler l'opération" };
                    // Index 0 is Valider. Annuler returns 1 and closing returns -1, and both fall
                    // through to the "Opération annulée" alert.
                    int option0 = JOptionPane.showOptionDialog(null,
                         pann,
                         "Génération des tableaux d'honneur ", JOptionPane.YES_NO_OPTION,
                         JOptionPane.PLAIN_MESSAGE, null, options0, options0[0]);
                    if (option0 == 0) {
                        // The checks run in order: a model must be chosen, then at least one
                        // student must be listed.
                        if (type_tab_hon.equals("")){
                            AlerteDialogue.erreur("BV choisir un modèle SVP !");
                        }else if (list_tab_obj.isEmpty()){
                            AlerteDialogue.erreur("Aucun élève n'est admis au tableau d'honneur !");
                        }else{
                            // The town field is prefilled with the stored town, which the user can
                            // change.
                            ville = ets_dao.get_ville();
                            Classe cla = serviceClasse.findClasse(codeClasse);
                            // The subsystem is compared without regard to case. When neither
                            // comparison matches, langue keeps its earlier value.
                            if(cla.getSous_systeme().equalsIgnoreCase(Sous_Systeme.francophone.toString())){langue = Langue.LANGUE_FR;}
                            if(cla.getSous_systeme().equalsIgnoreCase(Sous_Systeme.anglophone.toString())){langue = Langue.LANGUE_EN;}

                            MonTextField tf_lieu = new MonTextField(ville);
                            DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("right:max(150dlu;p), 5dlu, 150dlu:", ""));
                                    builder1.append("Fait à : ", tf_lieu);
                                    builder1.append("", new JLabel(""));
                                    builder1.append("", new JLabel(""));
                                    // The flag row reflects the language that will be used. If
                                    // langue is neither constant, no language row is shown.
                                    if(langue.equals(Langue.LANGUE_FR)){builder1.append("Langue d'édition : FRANCAIS", new JLabel(new ImageIcon(ConfigImages.chm_FR)));} 
                                    if(langue.equals(Langue.LANGUE_EN)){builder1.append("Langue d'édition : ANGLAIS", new JLabel(new ImageIcon(ConfigImages.chm_EN)));}
                                    builder1.append("", new JLabel(""));
                                    

                      builder1.setBackground(null);
                      builder1.setBorder(MesBordures.raisedbevel);
                      String[] options = { "<html><h3>Valider", "<html><h4>Annuler l'opération" };
                      // Second confirmation. Nothing is stored unless the user picks Valider here.
                      int option = JOptionPane.showOptionDialog(null,
                              builder1.getPanel(),
                              "Informations ", JOptionPane.YES_NO_OPTION,
                              JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
                      if (option == 0) {
                        // The trimmed town and the model are stored only at this point, so model
                        // clicks in a cancelled dialog are never saved.
                        ville = tf_lieu.getText().trim();
                        ets_dao.set_ville(ville);
                        ets_dao.set_type_tab_hon(type_tab_hon);
                        // Runs with the current field values: langue, codeClasse, periodeInt,
                        // list_tab_obj, ville and type_tab_hon.
                        editer_TH_PDF();
                      }else AlerteDialogue.alerte("Opération annulée !");
                            
                 }
                }else AlerteDialogue.alerte("Opération annulée !");
                }else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                    // Stops the handler right after the rights error.
                    return ;
                }
            }
    }});
     //-----------------EVENEMENT----------------------------------------------------
          bt_actual.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The statistics are recomputed between bloque and debloque. periodeInt is used as
                // it stands and stays -1 until a period has been fixed; unlike the other actions,
                // this one does not check it first.
                BloqueurStat.bloque();
                StatistiquesGenerales.actualiseStat(periodeInt);
                BloqueurStat.debloque();
            }
        });
        //--------------------------------------
        bt_ImprXLS.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    //teste d'initialisation
                    if (!controleInitialisationParam()) {
                        AlerteDialogue.erreur("Paramètres non initialisés !");
                        return;
                    }
                    if (AlerteDialogue.confirmer("Ouvrir avec Excell ?")) {
                        // The name is padded with a run of trailing spaces, so substring(0, 30)
                        // stays in range for short names and cuts longer names to 30 characters.
                        String ensgPrinc = servicePersonnel.findPersonnelWithDetails(serviceClasse.getProfPrinc(codeClasse)) + "                                                 ";
                        String infoG = "Prof. principal : " + ensgPrinc.substring(0, 30);
                        String infoD1 = "";
                        String infoD2 ="";
                        // Exports tableStat's current model, whatever the last display, or the
                        // initial model, left in it.
                        StatsResultats.showCongratulationsClasseToExcel(MesDiversesFonctions.retournePeriodeString(periodeInt), codeClasse, infoG, infoD1, infoD2, tableStat.getModel());
                    }

                }
            });
//---------------------------------------------------------------
        return panelChoix;
    }

    /**
     * Column 2 has a minimum width but no maximum, so it absorbs any extra width. It is
     * left-aligned, and the other columns are centred.
     */
    private void organiserJTable() {
        tableStat.getColumnModel().getColumn(0).setMinWidth(25);
        tableStat.getColumnModel().getColumn(0).setMaxWidth(30);
        tableStat.getColumnModel().getColumn(1).setMinWidth(60);
        tableStat.getColumnModel().getColumn(1).setMaxWidth(61);
        tableStat.getColumnModel().getColumn(2).setMinWidth(150);
        tableStat.getColumnModel().getColumn(3).setMinWidth(40);
        tableStat.getColumnModel().getColumn(3).setMaxWidth(41);
        tableStat.getColumnModel().getColumn(4).setMinWidth(60);
        tableStat.getColumnModel().getColumn(4).setMaxWidth(61);
        tableStat.getColumnModel().getColumn(5).setMinWidth(80);
        tableStat.getColumnModel().getColumn(5).setMaxWidth(81);

        tableStat.centerLesColonnes();
        tableStat.alignerLesColonnes(new int[]{2}, SwingConstants.LEFT);
      }
    
    /**
     * Recomputes the statistics for the saved period, builds the category filter from the
     * checkboxes, asks for confirmation, then replaces tableStat's model in the chosen order.
     */
    void affichageData() {
        if (!controleInitialisationParam()) {
            AlerteDialogue.erreur("Paramètres non initialisés ! Veuillez actualiser SVP.");
            return;
        }
            // Both the statistics and the per-class object are computed while the block is active,
            // before any dialog opens.
            BloqueurStat.bloque();
            StatistiquesGenerales.initialiseStat(periodeInt);
            StatistiquesPeriodiquesClasse statCla = new StatistiquesPeriodiquesClasse(codeClasse, periodeInt);
           BloqueurStat.debloque();

            // Each checked box adds one code, in the order of these tests.
            List<String> listChoix = new ArrayList<String>();

            if (chxTabH.getState()) {
                listChoix.add("TH");
            }
            if (chxTabHPlusEncou.getState()) {
                listChoix.add("TH+ENC");
            }
            if (chxTabPEncouPFelici.getState()) {
                listChoix.add("TH+ENC+FEL");
            }
            if (chxAvertTravail.getState()) {
                listChoix.add("AV_TR");
            }
            if (chxBlameTravail.getState()) {
                listChoix.add("BL_TR");
            }
            if (chxLesRefuses.getState()) {
                listChoix.add("REFUSE");
            }
            if (chxLesAutres.getState()) {
                listChoix.add("AUTRES");
            }
            // For example, with TH and AV_TR checked, the text is "TH<br>AV_TR<br>". With nothing
            // checked, it reads "TOUT" while an empty listChoix is passed on unchanged.
            String sssr = "";
            for (String sss : listChoix) {
                sssr += (sss + "<br>");
            }
            if (sssr.equals("")) {
                sssr = "TOUT";
            }
            // Cancelling here leaves the table as it was, even though the statistics have already
            // been recomputed.
            if (!AlerteDialogue.confirmer("<html>Vous désirez <br>" + sssr)) {
                return;
            }
            //..............
            if (chxAffALPHA.getState()) {
                // Only the source model differs between the two branches: tableModelResultALPHABET
                // or tableModelResultMERITE. codeClasse, periodeInt, 1, 4 and listChoix are passed
                // the same way in both.
                tableStat.setModel(GestionDesCongratulations.renvoieTableCongratulationsAvecEntete(codeClasse, periodeInt, statCla.tableModelResultALPHABET, 1, 4, listChoix));
            }else{
                tableStat.setModel(GestionDesCongratulations.renvoieTableCongratulationsAvecEntete(codeClasse, periodeInt, statCla.tableModelResultMERITE, 1, 4, listChoix));
            }
           // Widths are applied again after each model change.
           organiserJTable();
        }
    
    /**
     * Both the class and the period must be set. Because they are static, a selection fixed by
     * another instance also passes this test.
     */
    boolean controleInitialisationParam(){
        if (periodeInt >= 0
                && codeClasse != null){
            return true;
        }
        return false;
    }
    boolean controleEtFixeValeurs() {
        // Returns -1 when no row is selected; with several rows selected, the smallest index is
        // used.
        int yPer = jtreePeriodes.getMinSelectionRow();
        if (yPer < 0) {
            AlerteDialogue.erreur("Aucune période n'est sélectionnée !");
            return false;
        }
        if (jlCla.getSelectedIndex() < 0) {
            AlerteDialogue.erreur("Aucune classe n'est sélectionnée !");
            return false;
        }
        codeClasse = jlCla.getSelectedValue().toString();
        // Maps the row to a period number: row 0 gives 1, row 2 gives 3, and row 9 gives (9 + 1) %
        // 10 = 0, which still passes the >= 0 test.
        periodeInt = (yPer + 1) % 10;
        return true;
    }
   //========================= EDITIONS TABLEAUX D'HONNEUR ====================
  private void editer_TH_PDF() {
       // The flag is set before the blocking dialog starts. It is cleared only by the worker
       // thread once imprimer returns or throws, so the block lasts as long as the PDF generation.
       Bloqueur_ajax.BLOQUE_AJAX = true;
       // The blocking window runs on its own thread while the PDF is built on the worker thread
       // below.
       new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 200).start();
        // The worker reads the panel's fields when run executes, not when this method is called.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Whether imprimer returns or throws, the finally block lowers the flag, which
                    // ends the blocking window.
                    new Tableaux_d_Honneur(langue,codeClasse, periodeInt, list_tab_obj, ville, type_tab_hon).imprimer();
                } finally {
                    Bloqueur_ajax.BLOQUE_AJAX = false;
                }
            }
        }.start();
    }
    
}
