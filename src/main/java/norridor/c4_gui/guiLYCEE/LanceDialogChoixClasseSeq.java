/*
 * Two menu actions built on the same chooser. One asks for a class and builds its weekly roll-call
 * spreadsheet. The other asks for a class and then an active sequence, and shows the discipline
 * entered in a modal table. choisir() returns null both when there is nothing to choose and when
 * the user cancels, so each action stops at the first null.
 */
package norridor.c4_gui.guiLYCEE;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;

import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c3_EXCEL.listes.Make_liste_d_appel_hebdo_excel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c4_gui.MainFrame;

/**
 * Asks for a class (and for the consultation, an active sequence), then runs what was asked.
 */
public class LanceDialogChoixClasseSeq {

	ServiceClasse serviceClasse = new ServiceClasseImpl();
	ServiceEleve serviceEleve = new ServiceEleveImpl();

	/** The weekly roll call of the class chosen. */
	public void edition_listes_d_appel() {
		String codeClasse = choisir("Liste d'appel hebdomadaire de la classe :", serviceClasse.listeDesCodesClasses(), "Aucune classe n'est enregistrée !");
		if (codeClasse != null) {
			// Constructing the object does the whole job; the instance is not kept.
			new Make_liste_d_appel_hebdo_excel(codeClasse);
		}
	}

	/** The discipline entered for a class and an active sequence, shown in a table. */
	public void consultationDisicpline() {
		String codeClasse = choisir("Classe :", serviceClasse.listeDesCodesClasses(), "Aucune classe n'est enregistrée !");
		if (codeClasse == null) return;
		// A '1' at position i of the flags marks sequence i+1 as active, as on the entry screen.
		List<String> listeSeqActives = new ArrayList<String>();
		// The padding keeps charAt in range when the flags are shorter than six characters: "11"
		// becomes "11000000", giving sequences 1 and 2.
		String seqActives = EtsParam.sequencesActives + "000000";
		for (int i = 0; i < 6; i++) {
			if (seqActives.charAt(i) == '1') listeSeqActives.add("" + (i + 1));
		}
		String seq = choisir("Séquence :", listeSeqActives, "Aucune séquence n'est active !<br>Veuillez contacter l'Administrateur...");
		if (seq == null) return;

		MaJTable table = new MaJTable(new MaTableModel(serviceEleve.listeDesDisciplines(seq, codeClasse)));
		table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
		table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
		// Column 0 and columns 3 to 9 are centred; columns 1 and 2 keep their default alignment.
		table.alignerLesColonnes(new int[]{0, 3, 4, 5, 6, 7, 8, 9}, SwingConstants.CENTER);
		JScrollPane jsc = new JScrollPane(table);
		jsc.setPreferredSize(new Dimension(750, 400));
		// The dialog is modal, so this method returns only after the window is closed.
		JDialog diag = new JDialog(MainFrame.fenetre, "Discipline : Séquence N° " + seq + " / " + codeClasse, true);
		diag.add(jsc);
		diag.pack();
		diag.setLocationRelativeTo(MainFrame.fenetre);
		diag.setVisible(true);
	}

	/** One of the values given, or null when cancelled or when there is none (vide is then shown). */
	private String choisir(String message, List<String> valeurs, String vide) {
		if (valeurs.isEmpty()) {
			AlerteDialogue.erreur(vide);
			return null;
		}
		// Given an array of choices, JOptionPane shows a drop-down list with the first value
		// preselected, and returns null on cancel.
		Object choix = JOptionPane.showInputDialog(MainFrame.fenetre, message, "Scolux", JOptionPane.QUESTION_MESSAGE,
				null, valeurs.toArray(), valeurs.get(0));
		return choix == null ? null : choix.toString();
	}
}
