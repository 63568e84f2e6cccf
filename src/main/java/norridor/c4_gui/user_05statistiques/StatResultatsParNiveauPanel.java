/*
 * Builds the per-level results statistics screen, with a period tree and a go button on the left
 * and a results table, title and action buttons on the right. The constructor lays out the title
 * bar and a footer with a button that hands off to the main menu, and retPanel adds the rest and
 * connects the buttons. The go action turns the selected tree row into a period number, runs the
 * per-level computation inside BloqueurStat.bloque and debloque, then puts the resulting model
 * into the table and records the period label. The table, title and period label are static, so
 * they are shared by every instance of this class and the Excel export uses the label stored last.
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
import java.awt.print.PrinterException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonBouton;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Stats.StatistiquesGenerales;
import norridor.c3_EXCEL.stats.BloqueurStat;
import norridor.c3_EXCEL.stats.StatsResultats;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MaJTableResultats;

/**
 * Panel des résultats par niveau
 */
public class StatResultatsParNiveauPanel extends Panel{
    
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();
    //---
    private MonBouton consulterBtn, actualiseBtn, zoomBtn, afficherBtn;
    private MainMenuPanel parent;
    private Panel basSaisie1;
    //---
    public MonBouton btImprExcell = new MonBouton(new ImageIcon(ConfigImages.chmImgImprExcell_font_bleu_1), new ImageIcon(ConfigImages.chmImgImprExcell_font_bleu_2));
    
    /**
     * First box of an exclusive pair; it is recreated each time retPanel runs and stays disabled.
     */
    Checkbox chxAff ;
    /**
     * Shared across instances: only the first retPanel call creates it, and later calls restyle
     * the same label.
     */
    public static JLabel titre = null;
    /**
     * Empty until a display succeeds; otherwise the label of the period currently in the table,
     * read by the Excel export.
     */
    public static String periodeVal = "";
    Panel panelChoixMat;    
    DefaultFormBuilder builder;
    /**
     * Set by the go action from the tree row, so row 1 maps to period 2.
     */
    int periodeInt;
    /**
     * Created once, on the first retPanel call, with 21-pixel rows; later instances reuse it
     * without restyling.
     */
    public static MaJTableResultats tableStat;
    /**
     * Each instance gets its own tree; only its minimum selected row index is read.
     */
    JTree jtree = StatTreeForAll.renvoiePeriodesJTree(); 
    Panel contenu ;
    
/**
 * Constructeur
 * @param parentFrame 
 */
public StatResultatsParNiveauPanel(MainMenuPanel parentFrame){        
    // The panel uses BorderLayout, and children are added with its string names "First", "Last",
    // "West" and "Center".
    setLayout(new BorderLayout());
    parent=parentFrame;
    Panel haut = new Panel();
      haut.setLayout(new FlowLayout(FlowLayout.LEFT));  
      JLabel lbl;
      haut.add(lbl = new JLabel(Messages.resParNiveau));
      lbl.setFont(ConfigSCOLUX.fontTitresPanelStats_i18);
      lbl.setForeground(ConfigSCOLUX.couleur_des_titres);
 // The title bar goes in the "First" (top) slot.
 add("First",haut);  
    //---
    contenu = new Panel();    contenu.setLayout(new BorderLayout());

    basSaisie1  = new Panel(); basSaisie1.setLayout(new FlowLayout());
    consulterBtn = new MonBouton("Consulter les notes");
    actualiseBtn = new MonBouton(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/actualiser1.PNG"),new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/actualiser2.PNG") );
    zoomBtn = new MonBouton(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/zoom1.PNG"),new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/zoom2.PNG") );
    // -------------
    consulterBtn.addActionListener(new java.awt.event.ActionListener(){
        public void actionPerformed(java.awt.event.ActionEvent ae){
            // Triggers the main menu's consultNotes button as if it had been clicked, so parent
            // must already be set.
            parent.consultNotes.doClick();
        }
    });
    basSaisie1.add(consulterBtn);  
    //---
    contenu.add("Last",basSaisie1);
    // Needs actualiseBtn and zoomBtn to exist already, since retPanel both places them and adds
    // their listeners.
    contenu.add("West", retPanel());
    //---
add("Center",contenu);  
  
}
/**
 * Builds tree, go button and table columns, connects all four button actions, and returns the
 * assembled container.
 */
private Panel retPanel(){
            //------
        panelChoixMat = new Panel();
        panelChoixMat.setLayout(new BoxLayout(panelChoixMat, BoxLayout.X_AXIS));
        panelChoixMat.setBackground(null);
        JLabel lb00Per = new JLabel( "<html>--Périodes--");lb00Per.setFont(new Font("",Font.BOLD,13));
        JScrollPane jsc3 = new JScrollPane(jtree);jsc3.setPreferredSize(new Dimension(100, 190));
        // A 50dlu column holds the tree's scroll pane; each append with an empty label adds one
        // row.
        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 50dlu:", ""));
            builder1.append("", lb00Per);  builder1.append("", jsc3);
            builder1.append("", new JLabel("<html><br><br><br>") );
            builder1.append("", new JLabel(new ImageIcon(ConfigImages.chmImgStats)));            
            //------------ 
            DefaultFormBuilder builder3 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 30dlu:", ""));
            // Spacer lines that push the go button down beside the tree.
            builder3.append("", new JLabel("<html><br><br><br><br><br><br>") );
             builder3.append("", afficherBtn = new MonBouton(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/go1.PNG"),new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/go2.PNG") ));
            //------
            if(tableStat == null){
                tableStat = new MaJTableResultats();
                tableStat.setRowHeight(21);
                tableStat.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1); tableStat.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
            }
            //---
            if(titre== null)  titre = new JLabel("<html><u>Période :");
            chxAff = new Checkbox("Ordre ordinaire",true);
            Checkbox chx = new Checkbox("Ordre de mérite",false);
            // Grouping the two boxes makes only one selectable at a time.
            CheckboxGroup chxGrp = new CheckboxGroup(); chxAff.setCheckboxGroup(chxGrp); chx.setCheckboxGroup(chxGrp);            
            titre.setFont(new Font("",Font.BOLD,16)); chxAff.setEnabled(false);chx.setEnabled(false);
            Panel pani = new Panel(); pani.setLayout( new BoxLayout(pani,BoxLayout.X_AXIS) );
            pani.add(titre);         pani.add(chxAff);         pani.add(chx);
            Panel panio = new Panel();panio.setLayout( new BoxLayout(panio,BoxLayout.X_AXIS) );
            panio.add( actualiseBtn);
            panio.add( new JLabel("                                               ") );
            panio.add( btImprExcell);
            panio.add( new JLabel("                                               ") );
            panio.add( zoomBtn);
            //---
            tableStat.panel.setPreferredSize(new Dimension(360, 200));
            // Wide 440dlu column holding, top to bottom, the title row, the table panel and the
            // action buttons.
            DefaultFormBuilder builder4 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 440dlu:", ""));
            builder4.append("", pani);
            // Because the table is static and a component has one parent, a second instance that
            // adds this panel takes it from the first.
            builder4.append("",  tableStat.panel);
            builder4.append("", panio);
            //--- Couleurs
            titre.setForeground(Color.white);
            // With a null background, each builder panel takes on the background of the container
            // it is added to.
            builder1.setBackground(null);  builder3.setBackground(null);  builder4.setBackground(null);
            //---    
            panelChoixMat.add(builder1.getPanel());   panelChoixMat.add(builder3.getPanel());   panelChoixMat.add(builder4.getPanel());
        //<<<<<<<<<<<<<<<<<<<<<<--------------
        afficherBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                // -1 means nothing is selected in the tree, and the action stops after the error
                // dialog.
                int yPer = jtree.getMinSelectionRow();
                if(yPer < 0){AlerteDialogue.erreur("Aucune période n'est sélectionnée !");return;}  // à cause du jtree:    0 => trimestre 1;
                // The row is incremented first, then reduced modulo 10: row 0 gives 1, and row 9
                // gives 0.
                periodeInt = ++yPer % 10;
                // Both the per-level computation and the model fetch happen while the blocker is
                // engaged.
                BloqueurStat.bloque();   // --bloqueur ---
                StatistiquesGenerales.initialiseResultParNiveau(periodeInt);   // --- le méga traitement ---
                // Fetches the model for the same period that was just initialised.
                MaTableModel model = StatistiquesGenerales.getResultParNiveau( periodeInt );
                BloqueurStat.debloque();// --- déblocage ---
                //---
                if( model != null){
                    tableStat.setModel(model);
                    // Re-runs the table's setup so it matches the model just installed.
                    tableStat.initialisation(); // --- actualiser
                    titre.setText("<html><u>Période : "+MesDiversesFonctions.retournePeriodeString(periodeInt));
                    // Saved for the Excel export so it names the period that is displayed.
                    periodeVal = MesDiversesFonctions.retournePeriodeString(periodeInt);
                }
            }
        });
        //---
        actualiseBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                int  yPer = jtree.getMinSelectionRow();
                if(yPer < 0){AlerteDialogue.erreur("Aucune période n'est sélectionnée !");return;}
                BloqueurStat.bloque();   // --bloqueur ---
                    // Recomputes the per-level results for the chosen period without reloading the
                    // table or changing the title.
                    StatistiquesGenerales.actualiseResultParNiveau( ++yPer % 10); // à cause du jtree:    0 => trimestre 1
                BloqueurStat.debloque();
            }
        });
        //---
        zoomBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                // JTable.print shows the print dialog after this message; printer errors are
                // logged rather than shown to the user.
                AlerteDialogue.alerte("<html>Zoom not yet implemented<br>You can use pdfCreator !");
                try {
                    tableStat.print();
                } catch (PrinterException ex) {
                    Logger.getLogger(StatResultatsParNiveauPanel.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        //---
        btImprExcell.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){            
           if(AlerteDialogue.confirmer("Ouvrir avec Excell ?")){
               // Sends the table's current model and the stored period label to the export, with 2
               // as the third argument; the per-cycle panel passes 3.
               StatsResultats.showResultsToExcel(periodeVal, tableStat.getModel(), 2);
           }
            }
        });
        
       //------
        return panelChoixMat;
}
}
