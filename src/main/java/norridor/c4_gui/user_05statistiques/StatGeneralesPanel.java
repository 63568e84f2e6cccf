/*
 * Builds an AWT panel that shows general statistics per class for one period chosen in a tree. The
 * user selects a tree row and presses the go button. The handler maps that row to a period number,
 * computes the per-class results through StatistiquesGenerales and builds a second model from
 * MaJTableEditionCouverture for each class code. It merges the two models and shows the result in
 * a table. The table, its title label and the displayed period string are static, so every
 * instance of this panel shares them. The Excel export reads the period string and the table's
 * current model, so it reflects whichever period was last displayed.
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
import java.util.ArrayList;
import java.util.List;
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
import norridor.c4_gui.MesOutilsGUI.MaJTableEditionCouverture;
import norridor.c4_gui.MesOutilsGUI.MaJTableResultats;

public class StatGeneralesPanel extends Panel {

    ServiceEleve serviceEleve = new ServiceEleveImpl();
    /**
     * serviceClasse supplies the list of class codes, and that list fixes the row order of the
     * model built by retourneCoverModel.
     */
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();
 private MonBouton consulterBtn, actualiseBtn, zoomBtn,afficherBtn;
    private MainMenuPanel parent;
private Panel basSaisie1;
public MonBouton btImprExcell=new MonBouton(new ImageIcon(ConfigImages.chmImgImprExcell_font_bleu_1),
                                new ImageIcon(ConfigImages.chmImgImprExcell_font_bleu_2));
 Checkbox chxAff;
 /**
  * titre and periodeVal are static and outlive any one panel. periodeVal stays empty until a
  * period has been displayed, and the Excel export passes it on as it is.
  */
 public static JLabel titre=null;
 public static String periodeVal="";
 Panel panelChoixMat;
DefaultFormBuilder builder;
/**
 * Holds the last period computed as (row+1)%10, so tree rows 0 to 8 give periods 1 to 9 and row 9
 * gives 0.
 */
int periodeInt;

 /**
  * Created once, inside retPanel, only when still null, so later panels reuse the same table and
  * its header styling.
  */
 public static MaJTableResultats tableStat;
 
/**
 * The period tree is built during field initialisation, before the constructor body runs. Its
 * selected row index is the only input used to pick a period.
 */
JTree jtree=StatTreeForAll.renvoiePeriodesJTree();
Panel contenu;
  public StatGeneralesPanel(MainMenuPanel     parentFrame) {
        // Initialiser le panel principal
        setLayout(new BorderLayout());
         parent=parentFrame;
        //haut
        Panel haut = new Panel();
        haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel lbl;
        haut.add(lbl=new JLabel(Messages.statsGenerales));
        lbl.setFont(ConfigSCOLUX.fontTitresPanelStats_i18);
        lbl.setForeground(ConfigSCOLUX.couleur_des_titres);
        add(BorderLayout.PAGE_START, haut);
        
         contenu = new Panel();
        contenu.setLayout(new BorderLayout());

        basSaisie1 = new Panel();
        basSaisie1.setLayout(new FlowLayout());
        // The action buttons must exist before retPanel runs, because retPanel adds actualiseBtn
        // and zoomBtn to its button row and attaches listeners to them.
        consulterBtn = new MonBouton("Consulter les notes");
        actualiseBtn = new MonBouton(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/actualiser1.PNG"),
                                new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/actualiser2.PNG"));
        zoomBtn = new MonBouton(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/zoom1.PNG"),
                                new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/zoom2.PNG"));

        consulterBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                 // Reuses the main menu's existing consult action by clicking its button
                 // programmatically, so both paths run the same handler.
                 parent.consultNotes.doClick();
            }
        });
        
        
        basSaisie1.add(consulterBtn);

        contenu.add(BorderLayout.PAGE_END,basSaisie1);

        contenu.add(BorderLayout.WEST, retPanel());
        add(BorderLayout.CENTER, contenu);
    }

  
    /**
     * Lays out three form columns side by side: the period tree with an image, the go button, and
     * the results block with its title, table and buttons. It also wires all four listeners and
     * returns the assembled panel.
     */
    private Panel retPanel()
     { 
         //le panel
    panelChoixMat =new Panel();panelChoixMat.setLayout(new BoxLayout(panelChoixMat,BoxLayout.X_AXIS));
    panelChoixMat.setBackground(null);
    //premier panel   des périodes
    JLabel lb00Per=new JLabel("<html>--Périodes--");
    lb00Per.setFont(new Font("", Font.BOLD, 13));
    JScrollPane jsc3 = new JScrollPane(jtree);
    jsc3.setPreferredSize(new Dimension(100, 190));
    DefaultFormBuilder builder1=new DefaultFormBuilder(new FormLayout(
        "left:max(10dlu;p), 1dlu, 50dlu:", ""));

    builder1.append("",lb00Per);
    builder1.append("",jsc3);
    builder1.append("",new JLabel("<html><br><br><br>"));
    builder1.append("",new JLabel(new ImageIcon(ConfigImages.chmImgStats)));
    
    //deuxieme panel
    DefaultFormBuilder builder3=new DefaultFormBuilder(new FormLayout(
        "left:max(10dlu;p), 1dlu, 30dlu:", ""));
    builder3.append("",new JLabel("<html><br><br><br><br><br><br>"));
    builder3.append("",afficherBtn=new MonBouton(new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/go1.PNG"),
                                new ImageIcon(Gestion_EMPLACEMENT_REP_FICH.rep_des_images+"/go2.PNG")));
    //troisieme panel
    if(tableStat==null){
     tableStat=new MaJTableResultats();
     tableStat.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
     tableStat.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
    } 
    
   // The title label is reused in the same way, but its font and foreground are set again on each
   // call.
   if(titre==null)  titre=new JLabel("<html><u>Période :");
   chxAff=new Checkbox("Ordre ordinaire", true);
   
   Checkbox chx=new Checkbox("Ordre de mérite", false);
   CheckboxGroup chxGrp=new CheckboxGroup();
   chxAff.setCheckboxGroup(chxGrp);
   chx.setCheckboxGroup(chxGrp);
   titre.setFont(new Font("", Font.BOLD, 16));
   // Both ordering choices share one CheckboxGroup, so only one can be checked, starting on "Ordre
   // ordinaire". Both are disabled, so the user cannot change them.
   chxAff.setEnabled(false);chx.setEnabled(false);
   Panel pani = new Panel();pani.setLayout(new BoxLayout(pani,BoxLayout.X_AXIS));

   pani.add(titre);
   pani.add(chxAff);
   pani.add(chx);
   
   Panel panio = new Panel();panio.setLayout(new BoxLayout(panio,BoxLayout.X_AXIS));
   
   panio.add(actualiseBtn);
   panio.add(new JLabel("                                               "));
   panio.add(btImprExcell);
   panio.add(new JLabel("                                               "));
   panio.add(zoomBtn);
  
    
    // tableStat.panel is shared. Adding it to this builder takes it away from any container it sat
    // in before, because an AWT component has only one parent.
    tableStat.panel.setPreferredSize(new Dimension(360, 200));
     
    DefaultFormBuilder builder4=new DefaultFormBuilder(new FormLayout(
        "left:max(10dlu;p), 1dlu, 440dlu:", ""));
    
    builder4.append("",pani);
    builder4.append("",tableStat.panel);
    builder4.append("",panio);
    
   //finir l'ajout des 3 panels au principal;

  titre.setForeground (Color.white);
  builder1.setBackground(null);builder3.setBackground(null);builder4.setBackground(null);
   panelChoixMat.add(builder1.getPanel()); panelChoixMat.add(builder3.getPanel());  panelChoixMat.add(builder4.getPanel());

   //Les événements
    afficherBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
              // getMinSelectionRow returns -1 when no row is selected, which is why a negative
              // value stops here with an error dialog.
              int yPer=jtree.getMinSelectionRow();
              if(yPer<0)
              {AlerteDialogue.erreur("Aucune période n'est sélectionnée !");return;}
              // For example, the third row (index 2) gives period 3, and the tenth row (index 9)
              // gives period 0.
              periodeInt=(yPer+1)%10;
            BloqueurStat.bloque();                
              StatistiquesGenerales.initialiseResultParClasse(periodeInt);
              MaTableModel    modelStats =StatistiquesGenerales.getResultParClasse(periodeInt); 
              new MaJTableEditionCouverture();
              MaTableModel modelCover = retourneCoverModel(periodeInt);
              // When the merged model is null, the table, the title and periodeVal all keep their
              // previous content.
              MaTableModel model = MaTableModel.fusionner(modelStats, modelCover, 19,6);
              BloqueurStat.debloque();
            if(model!=null){
            tableStat.setModel(model);
            tableStat.initialisation();
            // The title and periodeVal come from the same period string, so the exported label
            // matches the displayed table.
            titre.setText("<html><u>Période : "+MesDiversesFonctions.retournePeriodeString(periodeInt));
            periodeVal=MesDiversesFonctions.retournePeriodeString(periodeInt);
            }
            }
        });
        //actualiser
        actualiseBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
              // Uses the same row-to-period mapping as the go button, but only recomputes the
              // stored results. The table is not reloaded here, so pressing go again shows the new
              // values.
              int yPer=jtree.getMinSelectionRow();
              if(yPer<0){AlerteDialogue.erreur("Aucune période n'est sélectionnée !");return;}
                BloqueurStat.bloque();                
                StatistiquesGenerales.actualiseResultParClasse((yPer+1)%10);
                BloqueurStat.debloque();
            }
        });
         
        //imprimer
        zoomBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Shows an informational alert, then sends the table to the print system. A
                // PrinterException is only logged at SEVERE level.
                AlerteDialogue.alerte("<html>Zoom not yet implemented<br>You can use pdfCreator !");
                try {
                    tableStat.print();
                } catch (PrinterException ex) {
                    Logger.getLogger(StatGeneralesPanel.class.getName()).
                             log(Level.SEVERE, null, ex);
                    
                }
            }
        });
        btImprExcell.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Exports only after the user confirms. It sends whatever model the table
                // currently holds, together with periodeVal, which is empty if no period has been
                // displayed.
                if(AlerteDialogue.confirmer("Ouvrir avec Excell ?"))
                {
                    StatsResultats.showStatsGeneralesToExcel(
                        periodeVal,
                        tableStat.getModel());}}
                });
      return panelChoixMat;
    }
    
    /**
     * Builds a model whose first row holds six column labels, followed by one row per class code.
     * Each class row holds columns 1 to 6 of the row for the requested period.
     */
    private MaTableModel retourneCoverModel(int perInt)
    { List<Object[]> liste = new ArrayList<Object[]>();
      liste.add(new Object[]{"HP","HF","TH","LP","LF","TL"});
      MaJTableEditionCouverture tableCover=new MaJTableEditionCouverture();
      List<String> listeCla= serviceClasse.listeDesCodesClasses();
      for(String cla:listeCla)
      { tableCover.chargerLesChampsPrClasse(cla);
        // Turns the period back into a table row, the inverse of (row+1)%10. Period 3 reads row 2,
        // and period 0 reads row 9.
        String[] tab=new String[6]; int i=perInt-1; if(perInt==0)i=9;
        liste.add(new Object[]{ tableCover.getValueAt(i,1),
                                     tableCover.getValueAt(i,2),
                                   tableCover.getValueAt(i,3),       
                                  tableCover.getValueAt(i,4),
                                  tableCover.getValueAt(i,5),
                                   tableCover.getValueAt(i,6)
                                  });
      }
      // The label row is the model's first row, placed ahead of the per-class rows before the
      // model is merged with the statistics model.
      return new MaTableModel(liste);
    }

}
