/*
 * Builds the notes centre screen as an AWT panel: a title, two entry buttons, and a table of each
 * class's note entry mode read from the competence service. The two entry buttons pass their
 * clicks on to menu items of the parent MainMenuPanel, so those items' enabled state serves as the
 * permission check. The administrator-only Modifier button opens a dialog with one pair of
 * mutually exclusive checkboxes per class code. On save, it copies the choices into parallel
 * arrays and hands them to the service on a worker thread while Bloqueur_ajax runs, then clicks
 * the parent's mode menu item.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonCheckbox;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

public class NotesElevesParClassePanel extends Panel{	
	
    /**
     * Both services are created per panel; serv_comp is used on the event thread to build the
     * table and dialog and also from the save worker thread.
     */
    ServiceClasse serviceClasse=new ServiceClasseImpl(); 
    Services_competences serv_comp=new Services_competences();
    
    private MainMenuPanel parent;
    Panel contenu;
    
    /**
     * tab_code_cla and tab_chx_is_APC are parallel arrays indexed by the same position and rebuilt
     * on every Modifier click; the worker thread reads these fields when it runs, not values
     * captured at click time.
     */
    String[] tab_code_cla;
    MonCheckbox[] tab_chx_is_APC;
    /**
     * Filled only when the user saves; entry i is true when class tab_code_cla[i] is set to entry
     * by competence.
     */
    boolean[] tab_bol;
    
    
    public NotesElevesParClassePanel(MainMenuPanel parentFrame) { 
        
    	//Creation des boutons 
    	final MonBouton bt_saisie_manuelle=new MonBouton(
    			new ImageIcon(ConfigImages.saisie_manuelle_1), 
    			new ImageIcon(ConfigImages.saisie_manuelle_2));
				
    	final MonBouton bt_saisie_excel=new MonBouton(
    			new ImageIcon(ConfigImages.saisie_excel_1), 
    			new ImageIcon(ConfigImages.saisie_excel_2));

    	//Font Gras des boutons
    	bt_saisie_manuelle.setFont(new Font("", Font.BOLD, 22));
    	bt_saisie_excel.setFont(new Font("", Font.BOLD, 22));
    	//Initialize Classe parents 
    	
        setLayout(new BorderLayout()); 
        // The listeners below read parent at click time, so it must be set here before any click
        // can happen.
        parent = parentFrame;
        
        //Centre de notes
        Panel haut=new Panel();
    	haut.setLayout(new FlowLayout(FlowLayout.CENTER));
    	JLabel lbl;
    	haut.add(lbl=new JLabel(Messages.centreNotes));
    	lbl.setFont(new Font("", Font.BOLD, 30));
    	lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
    	// "First" and "Center" are the BorderLayout string constraints for the top and middle
    	// regions.
    	add("First",haut);
    	
    	
        //Creation des contenu Panel
    	contenu=new Panel();     
    	contenu.setLayout(new BorderLayout());
    	
    	Panel p111=new Panel();     
    	p111.setLayout(new FlowLayout(FlowLayout.CENTER));
    	Panel pp=new Panel();
    	pp.setLayout(new BoxLayout(pp, BoxLayout.X_AXIS));
    	pp.add(new JLabel(" "));
    	
    	Panel p_bt1=new Panel();
    	//Centrer les deux boutons
    	
    	p_bt1.add(bt_saisie_manuelle);
    	pp.add(p_bt1);
    	
    	//Espace entre les 2 boutons
    	pp.add(new JLabel("                  "));
    	Panel p_bt2=new Panel();
    	bt_saisie_excel.setBorder(MesBordures.raisedbevel);
    	bt_saisie_manuelle.setBorder(MesBordures.raisedbevel);
    	
    	//Dimension La taille des boutons
    	bt_saisie_excel.setPreferredSize(new Dimension(154, 65));
    	bt_saisie_manuelle.setPreferredSize(new Dimension(146, 65));
    
    	p_bt2.add(bt_saisie_excel);
    	pp.add(p_bt2);
    	
    	pp.add(new JLabel(" "));
    	
    	Panel ppaa=new Panel();     
    	ppaa.setLayout(new BoxLayout(ppaa, BoxLayout.Y_AXIS));
    	ppaa.add(pp);
    	ppaa.add(new JLabel(" "));
    	ppaa.add(new JSeparator(JSeparator.HORIZONTAL));
    	p111.add(ppaa);
    	
    	contenu.add("Center", p111);
    	
    	//Table pour le mode de saisie
        MaJTable table = new MaJTable(new MaTableModel(serv_comp.get_mode_saisie_JTable()));
        table.setFont(new Font("", Font.PLAIN, 14));
        table.centerLesColonnes();
        // All columns are centred first, then only column 1 (the wide 200 px column) is switched
        // back to left alignment.
        table.alignerLesColonnes(new int[] { 1 }, SwingConstants.LEFT);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        JScrollPane jsc=new JScrollPane(table);
        jsc.setPreferredSize(new Dimension(450, 220));
    
        //Largeur de chaque colonne
        table.getColumnModel().getColumn(0).setMinWidth(100);
    	table.getColumnModel().getColumn(1).setMinWidth(200);
    	table.getColumnModel().getColumn(2).setMinWidth(120);
    	// A minimum of 120 and a maximum of 121 keep column 2 at an almost fixed width while the
    	// other columns take any extra space.
    	table.getColumnModel().getColumn(2).setMaxWidth(121);
    	
    	Panel pan=new Panel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));
        pan.add(new JSeparator(SwingConstants.HORIZONTAL));
        pan.add(new JLabel(" "));
        Panel pii=new Panel();
        pii.setLayout(new BoxLayout(pii, BoxLayout.X_AXIS));
        JLabel l1=new JLabel("MODE DE SAISIE DES NOTES "); 
        JLabel l2=new JLabel("(Par mati\u00e8re / Par comp\u00e9tence)"); 
        l1.setFont(new Font("",Font.BOLD,16));
        l2.setFont(new Font("",Font.ITALIC,12));
        MonBouton bt_modifier=new MonBouton("Modifier"); 
        bt_modifier.setForeground(ConfigSCOLUX.couleurTitreRs);
        //Seul l'administrateur peut modifier le mode de saisie
        bt_modifier.setEnabled(UserInfo.getRole().equals(RoleType.administrateur));
        pii.add(l1);
        pii.add(new JLabel("  "));
        pii.add(l2);
        pii.add(new JLabel("  "));
        pii.add(bt_modifier);
        pan.add(pii);
        Panel ppo=new Panel();
        ppo.add(jsc);
        pan.add(ppo);
        pan.setBackground(Color.white);

    	Panel ppaan=new Panel();       	
    	ppaan.add(pan);
    	contenu.add("South", ppaan);
    	add("Center", contenu);
        
    	
    	//Handles
    	//Ajouter les fonctionn aux 3 boutons
    	
    	bt_saisie_manuelle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
            	// Access is decided by the parent's menu item: if it is enabled, doClick runs that
            	// item's own listeners, and otherwise an error dialog is shown.
            	if (parent.entree_notes_manuel.isEnabled()) {
            		parent.entree_notes_manuel.doClick();
            	}
            	else {
            		AlerteDialogue.erreur(Messages.pasDeDroits);
            	}
            }
        });
    	
    	bt_saisie_excel.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent ae) {
    			if (parent.entree_notes_excel.isEnabled()) {
            		parent.entree_notes_excel.doClick();
            	}
            	else {
            		AlerteDialogue.erreur(Messages.pasDeDroits);
            	}
    		}
    	});
    	 
    	//Modification du mode de saisie par classe
    	bt_modifier.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				 JScrollPane jscs;
				 Panel pano=new Panel();
				 pano.setLayout(new BorderLayout());
				 // The class list is fetched again on each click, so the dialog lists the current
				 // classes.
				 List<String> list_code_cla=serviceClasse.listeDesCodesClasses();
				 int sz=list_code_cla.size();
				 tab_chx_is_APC= new MonCheckbox[sz];
				 tab_code_cla=new String[sz];
				 DefaultFormBuilder build_1=new DefaultFormBuilder(
						 new FormLayout("right:max(100dlu;p), 1dlu, left:350dlu:", "")); 
				 int pp=0;
				 for(String code_cla : list_code_cla) {
					 // The service is queried once per class; for example, a class in competence
					 // mode starts with "Par compétence" selected and "Par matière" cleared.
					 boolean bol_is_APC=serv_comp.is_classe_mode_saisie_APC(code_cla);
					 Panel ppp5=new Panel();
					 MonCheckbox chx1=new MonCheckbox("Par mati\u00e8re",!bol_is_APC);
					 MonCheckbox chx2=new MonCheckbox("Par comp\u00e9tence",bol_is_APC);
					 tab_code_cla[pp]=code_cla;
					 // Only the competence checkbox is kept, because within its CheckboxGroup its
					 // state alone gives the mode: true means competence and false means subject.
					 tab_chx_is_APC[pp]=chx2;
					 pp++;
					 // A CheckboxGroup per class makes its two boxes act as radio buttons, so
					 // exactly one stays selected.
					 CheckboxGroup cg=new CheckboxGroup();
					 chx1.setCheckboxGroup(cg);
					 chx2.setCheckboxGroup(cg);
					 ppp5.add(chx1);
					 ppp5.add(new JLabel("  "));
					 ppp5.add(chx2);
					 JLabel la=new JLabel(code_cla);
					 la.setFont(new Font("",Font.BOLD,13));
					 // Each append fills the next row of the three-column form: the label goes
					 // right-aligned in the first column, and the checkbox panel goes in the 350
					 // dlu third column.
					 build_1.append(la,ppp5);
					    ppp5.setBackground(new Color(245,255,245));

				}
				
				 
				 build_1.setBackground(new Color(230,255,230));
		         build_1.setBorder(MesBordures.loweredbevel);
		         jscs=new JScrollPane(build_1.getPanel());

		         
		         jscs.setPreferredSize(new Dimension(700, 400));
                 JLabel lab_cla=new JLabel("MODE DE SAISIE DES NOTES (Par mati\u00e8re / par comp\u00e9tence)");
                 lab_cla.setFont(new Font("", Font.BOLD, 18));
                 lab_cla.setForeground(ConfigSCOLUX.couleurTitreRs);
				
                 pano.add("First",lab_cla);
                 pano.add("Center",jscs);
				 pano.setBackground(Color.white);
				
				 //Options
		            String[] options=new String[]{"<html><h3>Enregistrer","<html><h4>Annuler"};
				
				// Message type -1 is JOptionPane.PLAIN_MESSAGE, so no icon is shown. The result is
				// the index of the chosen option, so "Enregistrer" returns 0, which equals
				// YES_OPTION. "Annuler" returns 1 and closing the window returns -1, and neither
				// of these saves anything.
				int option=JOptionPane.showOptionDialog(null, pano, "MODE DE SAISIE DES NOTES",
						JOptionPane.YES_NO_CANCEL_OPTION,
						-1, null, options, options[0]);
				if(option==JOptionPane.YES_OPTION){
					int i;
					// Checkbox states are copied in the same order as tab_code_cla, so the service
					// receives matching pairs of class code and mode.
					tab_bol=new boolean[sz];
					for(i=0;i<sz;i++)
						tab_bol[i]=tab_chx_is_APC[i].getState();
					
					 // The flag is set before the blocker starts and is cleared by the worker once
					 // the save and the refresh have ended, even if they fail.
					 Bloqueur_ajax.BLOQUE_AJAX=true;
					 new Bloqueur_ajax(MainFrame.fenetre,true,
   				   true,200,200).start();

						 
							// The save runs off the event thread so the interface can keep
							// painting the blocker while the service works.
							new Thread(){
								public void run(){
							try {
							serv_comp.set_les_modes_saisie_des_classes(tab_code_cla,tab_bol);
	
							//Handles Mode de saisie des notes 
							   parent.mode_de_saisie_des_notes_1.doClick();
	
							} finally {
							   Bloqueur_ajax.BLOQUE_AJAX=false;
							}
								}
							}.start();
							
				}				
			}
		});
    }
}
