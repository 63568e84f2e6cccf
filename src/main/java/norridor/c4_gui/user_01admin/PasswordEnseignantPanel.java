/*
 * Shows a table of staff password entries and lets the user set, remove or reveal the password for
 * the selected row. The table model is filled once in the constructor from
 * servicePersonnel.listeDesMotsDePasse(true). Each action reads the selected row's column 1 value
 * and passes it to the service. After a successful change or removal, the panel does not update
 * its model in place. It asks the parent to show a fresh instance, whose constructor queries the
 * service again.
 */
package norridor.c4_gui.user_01admin;

import java.awt.BorderLayout;
import java.awt.Color;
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

import norridor.c0_util.CodagePasswd;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.messages.Messages;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.userCommon.PubPanel;

public class PasswordEnseignantPanel extends Panel{

	/**
	 * Each instance builds its own service object, so every panel rebuilt after an action also
	 * gets a new one.
	 */
	ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
	
	private MonBouton modifierBtn,annulerBtn,visualiserBtn;
	private MaJTable table;
	private MaTableModel tableModel;
	private MainMenuPanel parent;
	
	public PasswordEnseignantPanel(MainMenuPanel parentFrame)
	{
		setLayout(new BorderLayout());
		
		parent = parentFrame;
		
		Panel haut = new Panel();
		haut.setLayout(new BoxLayout(haut, BoxLayout.X_AXIS));
		haut.add(new JLabel(new ImageIcon(ConfigImages.chmImgCadenas)));
		haut.add(new JLabel("                "));
		JLabel lbl;
		haut.add(lbl = new JLabel(Messages.passwd));
		lbl.setFont(new Font("",Font.BOLD,22));
		lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
		// "First" is the BorderLayout page-start position, so the icon and title row sits above
		// the table and buttons.
		add("First" ,haut);
		
		Panel contenu = new Panel();
		contenu.setLayout(new BorderLayout());
		Panel bas = new Panel();
		bas.setLayout(new FlowLayout());
		
		modifierBtn	 	= new MonBouton("Modifier un mot de passe");
		annulerBtn 		= new MonBouton("Retirer un mot de passe");
		visualiserBtn	= new MonBouton("Visualiser un mot de passe");
				
		modifierBtn.setForeground(ConfigSCOLUX.couleurPasswdEns);
		annulerBtn.setForeground(ConfigSCOLUX.couleurPasswdEns);

		
		modifierBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// getSelectedRow returns -1 when no row is selected, which sends the click to the
				// error branch at the end.
				int selected = table.getSelectedRow();
				if(selected >= 0)
					{
						String matricule = (String)tableModel.getValueAt(selected, 1);// colonne 1 : matricule
						String nom = (String)tableModel.getValueAt(selected, 2)+" "+(String)tableModel.getValueAt(selected, 3);
						String passwd1 = "";
						String passwd2 = "";
						
						// A null return from either prompt ends the handler with no service call
						// and no message.
						passwd1 = AlerteDialogue.showInputPasswdDialog("","Entrer un mot de passe...");
						if(passwd1 == null) return;
						passwd2 = AlerteDialogue.showInputPasswdDialog("","Entrer à nouveau le nouveau de passe...");
						if(passwd2 == null) return;
						
						// Only identical entries reach setPasswdEnseignant; for example, typing
						// abc and then abd shows the mismatch error and nothing is saved.
						if(passwd1.equals(passwd2))
						{
							if(servicePersonnel.setPasswdEnseignant(matricule, passwd1))
							{
							AlerteDialogue.alerte("Mot de passe modifié.");
							// Replacing the panel with a new instance is what refreshes the table,
							// since the model is loaded only once, in the constructor.
							parent.setContenu(null, new PasswordEnseignantPanel(parent), new PubPanel());
							}
							else AlerteDialogue.erreur("Impossible de modifier le mot de passe !");
						}
						else
						{
							AlerteDialogue.erreur("Les mots de passe doivent être identiques !");
						}	
					}
					else AlerteDialogue.erreur("Aucun personnel n'est selectionné");

			}
		});
		
		annulerBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				int selected = table.getSelectedRow();
				if(selected >= 0)
					{
						if(AlerteDialogue.confirmer("Voulez-vous vraiment annuler ce mot de passe ?"))
						{
							String matri = (String)tableModel.getValueAt(selected, 1);
							// Removal runs only after the confirmation returns true; declining
							// leaves the handler with no message.
							boolean reussi = servicePersonnel.retirePasswdEnseignant(matri); 
							if(reussi) 
								{
								AlerteDialogue.alerte("Ce mot de passe a été retiré !");
								parent.setContenu(null, new PasswordEnseignantPanel(parent), new PubPanel());
								}
							else AlerteDialogue.erreur("Impossible de retirer le mot de passe !");
						}
					}
					else AlerteDialogue.erreur("Aucun personnel n'est selectionné");
			}	
		});
		
		visualiserBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				int selected = table.getSelectedRow();
				if(selected >= 0)
					{
						if(AlerteDialogue.confirmer("Voulez-vous voir le mot de passe masqué ?"))
						{
							String matri = (String)tableModel.getValueAt(selected, 1);
							String passwd = servicePersonnel.getPasswdEnseignant(matri);
							// The value returned by getPasswdEnseignant goes through
							// CodagePasswd.decoder before display, and the leading <html> makes
							// the label render the underline tag.
							AlerteDialogue.alerte("<html><u>Mot de passe</u> : "+CodagePasswd.decoder(passwd));
						}
					}
					else AlerteDialogue.erreur("Aucun personnel n'est selectionné");
			}	
		});
		
		
		
		
		bas.add(modifierBtn);
		bas.add(annulerBtn);
		bas.add(visualiserBtn);
		contenu.add("Last",bas);

		// The model must exist before setModel and before the column settings below, which index
		// columns 0 to 5 and so need the service result to have at least six columns.
		tableModel = new MaTableModel(servicePersonnel.listeDesMotsDePasse(true));
		// This overrides the colour set on the title earlier, so the title ends up white.
		lbl.setForeground(Color.white);
		table = new MaJTable(0,false);
		table.setModel(tableModel);
		table.setRowHeight(30);
		table.setFont(new Font("",Font.PLAIN,14));
		table.centerLesColonnes();
		table.alignerLesColonnes(new int[]{2}, SwingConstants.LEFT);
		table.getTableHeader().setBackground(ConfigSCOLUX.couleurPasswdEns);
		table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
		// Column 0 is held between 40 and 41 pixels so it stays narrow, while the other columns
		// only get minimum widths.
		table.getColumnModel().getColumn(0).setMinWidth(40);
		table.getColumnModel().getColumn(0).setMaxWidth(41);
		table.getColumnModel().getColumn(1).setMinWidth(100);
		table.getColumnModel().getColumn(2).setMinWidth(250);
		table.getColumnModel().getColumn(3).setMinWidth(200);
		table.getColumnModel().getColumn(4).setMinWidth(200);
		table.getColumnModel().getColumn(5).setMinWidth(280);
		contenu.add("Center", new JScrollPane(table));
		add("Center", contenu);	
	}
}
