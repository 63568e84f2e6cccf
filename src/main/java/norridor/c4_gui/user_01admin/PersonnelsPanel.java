/*
 * Lists staff members in a filterable table and routes the user to the screens for creating,
 * editing, deleting, class assignment, head teachers and passwords. charge_table is the single
 * place that loads data. The constructor calls it once with nulls, and each Filtrer click calls it
 * again with the three filter values, each time replacing the model and reapplying the column
 * layout. Editing and deletion act on the selected row and read column 1 as the key. Most
 * navigation actions first check whether a matching control on the parent is enabled and show the
 * no-rights error otherwise. The two Excel links hand the work to Affiche_Launcher after a
 * confirmation.
 */
package norridor.c4_gui.user_01admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonChoice;
import outilsewane.gui.MonJXHyperlink;
import outilsewane.gui.MonTextField;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Personnel;
import norridor.c3_EXCEL.Affiche_Launcher;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MonJPanel_filtrage;
import norridor.c4_gui.userCommon.PubPanel;

public class PersonnelsPanel extends Panel{


	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	
	private MonBouton nouveauBtn,modifierBtn,supprimerBtn,attrClaEnsBtn,profPrincBtn,passwdBtn,filtreBtn;
	private MonTextField matriculeText, nomText;
	private MonChoice chSexe;
	private MaJTable table;
	/**
	 * Created at field initialisation with two icons, unlike the other buttons, which are built in
	 * the constructor.
	 */
	private MonBouton btImprExcelAll = new MonBouton(new ImageIcon(ConfigImages.chmImgImprExcell_font_bleu_1),new ImageIcon(ConfigImages.chmImgImprExcell_font_bleu_2));
	private MonJXHyperlink imprimerExcel2;
	/**
	 * Replaced on every charge_table call; the listeners read this field at click time, so a
	 * selected row index refers to the rows of the latest filter.
	 */
	private MaTableModel tableModel;
	private MainMenuPanel parent;
	
	public PersonnelsPanel(MainMenuPanel parentFrame)
	{
		setLayout(new BorderLayout());
		
		parent = parentFrame;
		
		Panel haut = new Panel();
		haut.setLayout(new BoxLayout(haut, BoxLayout.X_AXIS));
		haut.add(new JLabel(new ImageIcon(ConfigImages.chmImgEnseignant)));
		haut.add(new JLabel("                "));
		JLabel lbl;
		haut.add(lbl = new JLabel(Messages.listePersonnels));
		lbl.setFont(new Font("",Font.BOLD,22));
		lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
		add("First" ,haut);
		
		Panel contenu = new Panel();
		contenu.setLayout(new BorderLayout());
		Panel bas = new Panel();
		bas.setLayout(new FlowLayout());
		
		imprimerExcel2 	= new MonJXHyperlink("<html><u>Imprimer par classe",Color.white,Color.white,new Font("",Font.BOLD,13));
		nouveauBtn 		= new MonBouton("Nouveau",new ImageIcon(ConfigImages.img_ajouter));
		supprimerBtn	= new MonBouton("Supprimer",new ImageIcon(ConfigImages.img_supprimer_petit));
		modifierBtn 	= new MonBouton("Modifier",new ImageIcon(ConfigImages.img_modifier));
		attrClaEnsBtn	= new MonBouton("Attribuer des classes");
		profPrincBtn	= new MonBouton("Professeurs principaux");
		passwdBtn		= new MonBouton("Gestion des mots de passe");
		filtreBtn 		= new MonBouton("Filtrer");
		filtreBtn.setBackground(ConfigSCOLUX.couleur_entete_table1);
				
		attrClaEnsBtn.setForeground(ConfigSCOLUX.couleurTitreR);
		profPrincBtn.setForeground(ConfigSCOLUX.couleurTitreR);
		passwdBtn.setForeground(ConfigSCOLUX.couleurPasswdEns);

		filtreBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// The filter fields are assigned further down in the constructor, which works
				// because this code runs on click, after construction has finished.
				String 		matricule = matriculeText.getText(),
							nom 		= nomText.getText(),
							sexe		= chSexe.getSelectedItem();
				charge_table(matricule, nom, sexe);
			}
		});

		

		
		nouveauBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				// Rights are checked through the enabled state of the parent's nouveauPersonnel
				// control; the same control also gates Modifier and Supprimer.
				if(parent.nouveauPersonnel.isEnabled())
				{
					parent.setContenu(null, new NouveauPersonnelPanel(parent, null),null);
				}
				else AlerteDialogue.erreur(Messages.pasDeDroits);
				
			}
		});
		modifierBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				int selected = table.getSelectedRow();
					if(selected >= 0)
					{
						if(parent.nouveauPersonnel.isEnabled())
						{
							String matricule = (String)tableModel.getValueAt(selected, 1);
							// The editor receives the full Personnel looked up by the column 1
							// value, whereas Nouveau passes null to the same panel constructor.
							Personnel personnel = new ServicePersonnelImpl().findPersonnel(matricule);
							parent.setContenu(null, new NouveauPersonnelPanel(parent,personnel),null);
						}
						else AlerteDialogue.erreur(Messages.pasDeDroits);
					}
					else AlerteDialogue.alerte("Aucun personnel n'est selectionné");
			}
		});
		supprimerBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				int selected = table.getSelectedRow();
				if(selected >= 0)
					{
						if(parent.nouveauPersonnel.isEnabled())
						{
							if(AlerteDialogue.confirmer("Voulez-vous vraiment supprimer ?"))
							{
								// Deletion is keyed on column 1. On success the list is refreshed
								// by clicking the parent's listePersonnels control rather than by
								// reloading the model here; on failure the table is left as it
								// was.
								boolean reussi = servicePersonnel.supprimerPersonnel((String)tableModel.getValueAt(selected, 1));
								if(reussi) parent.listePersonnels.doClick();
								else AlerteDialogue.alerte("Impossible de supprimer le personnel !");
							}
						}
						else AlerteDialogue.erreur(Messages.pasDeDroits);
					}
					else AlerteDialogue.alerte("Aucun personnel n'est selectionné");
			}
		});
		attrClaEnsBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				if(parent.attribClasseEns1.isEnabled())
				{
					parent.setContenu(null, new AttributionClasseEnseignantPanel(parent),new PubPanel());
				}
				else AlerteDialogue.erreur(Messages.pasDeDroits);
			}
		});
		
		profPrincBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				if(parent.profPrincip1.isEnabled())
				{
					parent.setContenu(null, new AttributionProfesseursPrincipauxPanel(parent),new PubPanel());
				}
				else AlerteDialogue.erreur(Messages.pasDeDroits);
			}
		});
		
		passwdBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				if(parent.passwdEns.isEnabled())
				{
					// Rather than building the password panel here, this clicks the parent's
					// passwdEns control, so that control's own listener does the work.
					parent.passwdEns.doClick();
				}
				else AlerteDialogue.erreur(Messages.pasDeDroits);
			}
		});
		
		btImprExcelAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				if(AlerteDialogue.confirmer("Ouvrir cette liste dans Excel ?"))
				{
					// A new launcher is created per click, and no table data or filter values are
					// passed to it, so the export does not depend on the current filter or
					// selection.
					new Affiche_Launcher().afficheLesPersonnelsExcel();
				}
			}
		});
		
		imprimerExcel2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
					if(AlerteDialogue.confirmer("Ouvrir la liste par classe dans Excel ?"))
					{
						new Affiche_Launcher().afficheLesEnseignantsParClasseExcel();
					}
				}
		});

		bas.add(nouveauBtn);
		bas.add(modifierBtn);
		bas.add(supprimerBtn);
		bas.add(attrClaEnsBtn);
		bas.add(profPrincBtn);
		bas.add(passwdBtn);
		
		MonJPanel_filtrage filtrePanel = new MonJPanel_filtrage();
		filtrePanel.setLayout(new FlowLayout());
		filtrePanel.add(new JLabel("Matricule"));
		filtrePanel.add(matriculeText = new MonTextField(filtreBtn));
		matriculeText.setPreferredSize(new Dimension(70,25));
		filtrePanel.add(new JLabel("Nom (ou prénom)"));
		filtrePanel.add(nomText = new MonTextField(filtreBtn));
		nomText.setPreferredSize(new Dimension(100,25));
		filtrePanel.add(new JLabel("Sexe"));
		filtrePanel.add(chSexe = new MonChoice(filtreBtn));
		chSexe.setPreferredSize(new Dimension(40,25));
		// The empty item is added first, so it is the initial selection, and a filter click before
		// any choice sends an empty sex value rather than M or F.
		chSexe.add("");
		chSexe.add("M");
		chSexe.add("F");
		filtrePanel.add(filtreBtn);
		filtrePanel.add(btImprExcelAll);
		filtrePanel.add(imprimerExcel2);
		
		contenu.add("Last", bas);
		contenu.add("First", filtrePanel);
		// The table must exist before charge_table runs, because charge_table calls setModel on
		// it; swapping these two lines would throw a NullPointerException.
		table = new MaJTable(0,false);
		charge_table(null,null,null);
		Panel pp = new Panel();
		pp.setLayout(new BoxLayout(pp, BoxLayout.Y_AXIS));
		pp.add(new JLabel("         "));
		pp.add(new JScrollPane(table));
		contenu.add("Center", pp);
		
		add("Center", contenu);	
	}	
	
	/**
	 * Fetches rows from listeDesPersonnelsForJTable with the given filters and installs them as a
	 * fresh model. A JTable with automatic column creation rebuilds its columns on setModel, so
	 * alignment, header style and widths are reapplied on every call; otherwise a filter click
	 * would lose them.
	 */
	private void charge_table(String matricule, String nom, String sexe)
	{
		tableModel = new MaTableModel(servicePersonnel.listeDesPersonnelsForJTable(matricule, nom, sexe));
		table.setModel(tableModel);
		table.centerLesColonnes();
		table.alignerLesColonnes(new int[]{2,5}, SwingConstants.LEFT);
		table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
		table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
		// Columns 0 and 3 are held between 40 and 41 pixels. Indexing up to column 9 requires the
		// service to return at least ten columns, or getColumn throws.
		table.getColumnModel().getColumn(0).setMinWidth(40);
		table.getColumnModel().getColumn(0).setMaxWidth(41);
		table.getColumnModel().getColumn(1).setMinWidth(70);
		table.getColumnModel().getColumn(2).setMinWidth(250);
		table.getColumnModel().getColumn(3).setMinWidth(40);
		table.getColumnModel().getColumn(3).setMaxWidth(41);
		table.getColumnModel().getColumn(4).setMinWidth(90);
		table.getColumnModel().getColumn(5).setMinWidth(125);
		table.getColumnModel().getColumn(6).setMinWidth(125);
		table.getColumnModel().getColumn(7).setMinWidth(125);
		table.getColumnModel().getColumn(8).setMinWidth(125);
		table.getColumnModel().getColumn(9).setMinWidth(125);
	}
}
