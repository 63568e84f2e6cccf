/*
 * Builds and shows a small network information dialog over the main window. The client variant
 * shows the local IP address and host name, plus a mail link that only raises a "not implemented"
 * alert. The server variant adds two numbered lists, one of all stations and one of connected
 * stations, and an "Actualiser" link handled by InfoReseauListener. Both variants first call
 * initialiserDiag, which hides any earlier dialog and replaces the shared static diag with a new
 * one centred on MainFrame.fenetre. That frame must therefore exist before either method is
 * called.
 */
package norridor.c6_NET.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MonJXHyperlink;
import outilsewane.network.MonReseau;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c4_gui.LISTENERS.InfoReseauListener;
import norridor.c4_gui.MainFrame;

public class FenetresReseau {

	/**
	 * Shared by both display methods; each call overwrites it, so only the most recently opened
	 * dialog stays referenced here.
	 */
	public static JDialog diag;




	// ============================================
	public static void afficherInfosClient(){
		// Must run first because every later line adds to or shows the new diag.
		initialiserDiag(350, 185);


		String adrIP = MonReseau.getAddressIP();
		String nom = MonReseau.getHostName();



		diag.getContentPane().setLayout(new BoxLayout(diag.getContentPane(),BoxLayout.Y_AXIS));

		// Panel 1
		Panel pan1 = new Panel();
		pan1.setLayout(new BoxLayout(pan1,BoxLayout.X_AXIS));
		pan1.add(new JLabel(new ImageIcon(ConfigImages.chmImgReseau)));
		pan1.add(new JLabel("                "));
		pan1.add(new JLabel("<html><b>Vous êtes sur un poste CLIENT."));

		// Panel 2
		Panel pan2 = new Panel();
		pan2.setLayout(new BoxLayout(pan2,BoxLayout.X_AXIS));
		pan2.add(new JLabel("                "));
		// Under BoxLayout the "Center" string does not affect placement; the label simply follows
		// the spacer label in insertion order.
		pan2.add("Center",new JLabel(
				"<html><br>"+
				"<u>Adresse IP</u> : <b>" + adrIP + "</b>" + "<br>"
				+ "<u>Nom de l'ordinateur</u> : <b>" + nom + "<br><br><br>"
				));

		// Panel 3
		Panel pan3 = new Panel();
		pan3.setLayout(new BoxLayout(pan3,BoxLayout.X_AXIS));
		pan3.add(new JLabel("                    "));
		pan3.add(new JLabel("                    "));
		pan3.add(new JLabel("                    "));
		MonJXHyperlink btMessagerie = new MonJXHyperlink("<html><u>Ouvrir votre messagerie", Color.black, Color.black, new Font("",Font.ITALIC,13));
		pan3.add(btMessagerie);


	

		diag.add(pan1);
		diag.add(pan2);
		diag.add(pan3);

		// The link's listener is attached after the dialog is shown; the only effect of clicking
		// it is an alert.
		diag.setVisible(true);

		btMessagerie.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){

				AlerteDialogue.alerte("<html>Not Yet Implemented !<br>Rendez-vous à la prochaine version...");

			}});

	}


	// ============================================
	public static void afficherInfosServeur(List<String> listAllPostes, List<String> listPostesConnected){

		// The height is 100 pixels taller than the client dialog to fit the title row and the two
		// scrolling lists.
		initialiserDiag(350, 285);



		String adrIP = MonReseau.getAddressIP();
		String nom = MonReseau.getHostName();



		diag.getContentPane().setLayout(new BoxLayout(diag.getContentPane(),BoxLayout.Y_AXIS));

		// Panel 1
		Panel pan1 = new Panel();
		pan1.setLayout(new BoxLayout(pan1,BoxLayout.X_AXIS));
		pan1.add(new JLabel(new ImageIcon(ConfigImages.chmImgReseau)));
		pan1.add(new JLabel("                "));
		pan1.add(new JLabel("<html><b>Vous êtes sur le SERVEUR"));

		// Panel 2
		Panel pan2 = new Panel();
		pan2.setLayout(new BoxLayout(pan2,BoxLayout.X_AXIS));
		pan2.add(new JLabel("                "));
		pan2.add("Center",new JLabel(
				"<html><u>Adresse IP</u> : <b>" + adrIP + "</b><br>"
				+ "<u>Nom de l'ordinateur</u> : <b>" + nom + "<br><br><br>"
				));


		// Panel 3
		Panel panTitre = new Panel();
		panTitre.setLayout(new BoxLayout(panTitre,BoxLayout.X_AXIS));

		JLabel lab1= new JLabel("Tous les postes");
		JLabel lab2= new JLabel("Postes connectés");

		lab1.setFont(new Font("",Font.BOLD,13));
		lab2.setFont(new Font("",Font.BOLD,13));
		
		panTitre.add(lab1);
		panTitre.add(new JLabel("                           "));
		panTitre.add(lab2);
		panTitre.add(new JLabel("           "));

		// Panel 4
		Panel panInfos = new Panel();
		panInfos.setLayout(new BoxLayout(panInfos,BoxLayout.X_AXIS));

		Vector vecAll=new Vector();
		Vector vecCourant=new Vector();

		// Each entry is prefixed with a 1-based position, so ["PC1","PC2"] becomes "1-  PC1", "2-
		// PC2".
		int p = 1;
		for (String st : listAllPostes){
			vecAll.add("" + p + "-  " + st);
			p++;
		}
		// Resetting the counter makes the connected list number its entries independently of the
		// full list.
		p=1;
		for (String st : listPostesConnected){
			vecCourant.add("" + p + "-  " + st);
			p++;
		}



		JList jl_All = new JList(vecAll);
		JList jl_Courant = new JList(vecCourant);

		lab1.setForeground(ConfigSCOLUX.couleurTitreR);
		jl_All.setForeground(ConfigSCOLUX.couleurTitreR);

		lab2.setForeground(ConfigSCOLUX.couleurFond);
		jl_Courant.setForeground(ConfigSCOLUX.couleurFond);


		JScrollPane jsp1 = new JScrollPane(jl_All);
		JScrollPane jsp2 = new JScrollPane(jl_Courant);
		// Both panes get the same small preferred size, so the lists are laid out side by side and
		// scroll once their entries exceed the available height.
		jsp1.setPreferredSize(new Dimension(50, 70));
		jsp2.setPreferredSize(new Dimension(50, 70));


		panInfos.add(jsp1);
		panInfos.add(new JLabel("         "));
		panInfos.add(jsp2);



		// Panel 5
		Panel pan3 = new Panel();
		pan3.setLayout(new BoxLayout(pan3,BoxLayout.X_AXIS));

		MonJXHyperlink btActualiser = new MonJXHyperlink("<html><br><u>Actualiser", Color.black, Color.black, new Font("",Font.BOLD,14));
		MonJXHyperlink btMessagerie = new MonJXHyperlink("<html><br><u>Ouvrir votre messagerie", Color.black, Color.black, new Font("",Font.ITALIC,13));
		pan3.add(btActualiser);
		pan3.add(new JLabel("                    "));
		pan3.add(new JLabel("                    "));
		pan3.add(btMessagerie);


		
		diag.add(pan1);
		diag.add(pan2);
		diag.add(panTitre);
		diag.add(panInfos);
		diag.add(pan3);

		diag.setVisible(true);

		btMessagerie.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae){

				AlerteDialogue.alerte("<html>Not Yet Implemented !<br>Rendez-vous à la prochaine version...");

			}});
		// Refreshing is handed to InfoReseauListener; this class does not rebuild the lists
		// itself.
		btActualiser.addActionListener(new InfoReseauListener());
	}






	//////////////
	// BASICS
	//////////////
	private static void initialiserDiag(int largeur, int hauteur) {
		// The previous dialog is only hidden before the reference is replaced, so at most one of
		// these dialogs is visible at a time.
		if (diag != null)
			diag.setVisible(false);
		diag = new JDialog(MainFrame.fenetre);
		diag.setTitle("NETWORK NEWS");
		diag.getContentPane().setBackground(Color.white);



		int xx = MainFrame.fenetre.getX();
		int yy = MainFrame.fenetre.getY();
		int lg = MainFrame.fenetre.getWidth();
		int ht = MainFrame.fenetre.getHeight();
		int maL = largeur;
		int maH = hauteur;
		// Centres the dialog on the frame and shifts it 15 pixels down. For example, with the
		// frame at (100, 50) and a size of 800×600, a 350×185 dialog lands at x = 100 + 225 = 325
		// and y = 15 + 50 + 207 = 272 (integer division drops the .5). A dialog larger than the
		// frame gets a negative offset and extends past the frame's left and top edges.
		diag.setBounds(xx+(lg-maL)/2, 15+yy+(ht-maH)/2, maL, maH);

	}

}
