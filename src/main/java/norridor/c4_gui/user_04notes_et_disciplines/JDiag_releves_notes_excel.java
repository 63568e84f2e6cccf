/*
 * Dialog that exports grade sheets as Excel files into a folder the user picks. Three of its
 * buttons run exports: standard sheets for the subjects selected in one class's table, standard
 * sheets for every class, and per-teacher numeric sheets for one chosen period. Each export asks
 * Make_releves_de_notes_Excel for a generated file, then copies it into a subfolder of the chosen
 * directory under a name built from the class and subject, or from the period and the teacher. The
 * copying runs on background threads that read fields the click handler has just set (list_mat,
 * code_cla, rep_dest, periode, is_APC), so those fields must be filled before the thread starts.
 * During the per-teacher export a second thread polls bloque and message_evolution every 500 ms to
 * show progress and to lock the dialog.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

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
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonCheckbox;
import outilsewane.gui.MonChoice;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.messages.Messages_aide;
import norridor.c1_entities.Personnel;
import norridor.c3_EXCEL.listes.Make_releves_de_notes_Excel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.THREAD.Bloqueur_ajax;
import norridor.c4_gui.aides.Aide_panel;

/**
 * Built once with its class picker, subject table and buttons; les_listeners wires the buttons to
 * the export routines below, and the table starts empty because it is loaded with the class code
 * "".
 */
public class JDiag_releves_notes_excel extends JDialog {

    static JDiag_releves_notes_excel diag = null;
    /**
     * Service instances used inside the worker threads: servCl for the all-classes export and
     * servPer for the per-teacher export.
     */
    ServiceClasse servCl = new ServiceClasseImpl();
    ServicePersonnel servPer = new ServicePersonnelImpl();
    /**
     * Class picker; its first item is the empty string added in the constructor, so nothing is
     * selected at start.
     */
    MonChoice ch_classe;
    static Font plain_14 = new Font("", (Font.PLAIN), 14);
    static Font italic_14 = new Font("", (Font.BOLD), 14);
    static Font gras_16 = new Font("", Font.BOLD, 16);
    static Font gras_14 = new Font("", Font.BOLD, 14);
    static Font gras_12 = new Font("", Font.BOLD, 12);
    /**
     * Twelve period boxes, all joined to one CheckboxGroup in the constructor, so at most one is
     * checked at a time; return_periode_selected turns the checked one into a period code.
     */
    MonCheckbox chx_note1 = new MonCheckbox("Note 1");
    MonCheckbox chx_note2 = new MonCheckbox("Note 2");
    MonCheckbox chx_note3 = new MonCheckbox("Note 3");
    MonCheckbox chx_note4 = new MonCheckbox("Note 4");
    MonCheckbox chx_note5 = new MonCheckbox("Note 5");
    MonCheckbox chx_note6 = new MonCheckbox("Note 6");
    MonCheckbox chx_trim1 = new MonCheckbox("TRIM 1");
    MonCheckbox chx_trim2 = new MonCheckbox("TRIM 2");
    MonCheckbox chx_trim3 = new MonCheckbox("TRIM 3");
    /**
     * Same captions as chx_trim1..3 but shown on the competence tab; they map to codes 17 to 19
     * instead of 7 to 9.
     */
    MonCheckbox chx_trim1_APC = new MonCheckbox("TRIM 1");
    MonCheckbox chx_trim2_APC = new MonCheckbox("TRIM 2");
    MonCheckbox chx_trim3_APC = new MonCheckbox("TRIM 3");
    MonCheckbox chx_select_all = new MonCheckbox("Select all the subjects");
    MonBouton bt_releve_standard_specifik = new MonBouton("Editer", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_releve_standard_all = new MonBouton("<html>Editer Relevés standard <br>pour toutes les classes", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_cascade_tous_les_enseignants_nvo = new MonBouton("<html>Relevés numériques <br>pour tous les enseignants", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_cascade_un_seul_enseignant_nvo = new MonBouton("Cascade un seul enseignant", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_fermer = new MonBouton("Fermer", new ImageIcon(ConfigImages.img_supprimer_petit));
    /**
     * Progress text: the per-teacher worker writes message_evolution, and the animation thread
     * copies it into lab_evolution.
     */
    JLabel lab_evolution = new JLabel("");
    String message_evolution = "";
    /**
     * The table is the view and tableModel the data; charge_table replaces tableModel on every
     * class change, so selected rows always refer to the model of the class shown.
     */
    MaJTable table = new MaJTable(0, false);
    MaTableModel tableModel;

    public JDiag_releves_notes_excel() {

        super(MainFrame.fenetre, "édition des relevés".toUpperCase());

        // The empty entry is inserted at index 0 so that selecting it reloads the table with the
        // class code "".
        List<String> li = new ServiceClasseImpl().listeDesCodesClasses(); // classes
        li.add(0, "");
        ch_classe = new MonChoice(li);
        ch_classe.setFont(gras_16);

        // One shared group for both tabs of the period picker, so checking a competence box
        // unchecks any subject box and the reverse.
        CheckboxGroup cbg = new CheckboxGroup();
        chx_note1.setCheckboxGroup(cbg);
        chx_note2.setCheckboxGroup(cbg);
        chx_note3.setCheckboxGroup(cbg);
        chx_note4.setCheckboxGroup(cbg);
        chx_note5.setCheckboxGroup(cbg);
        chx_note6.setCheckboxGroup(cbg);
        chx_trim1.setCheckboxGroup(cbg);
        chx_trim2.setCheckboxGroup(cbg);
        chx_trim3.setCheckboxGroup(cbg);
        chx_trim1_APC.setCheckboxGroup(cbg);
        chx_trim2_APC.setCheckboxGroup(cbg);
        chx_trim3_APC.setCheckboxGroup(cbg);

        chx_note1.setFont(gras_16);
        chx_note2.setFont(gras_16);
        chx_note3.setFont(gras_16);
        chx_note4.setFont(gras_16);
        chx_note5.setFont(gras_16);
        chx_note6.setFont(gras_16);
        chx_trim1.setFont(gras_16);
        chx_trim2.setFont(gras_16);
        chx_trim3.setFont(gras_16);
        chx_trim1_APC.setFont(gras_16);
        chx_trim2_APC.setFont(gras_16);
        chx_trim3_APC.setFont(gras_16);

        chx_trim1.setForeground(ConfigSCOLUX.couleurTitreRs);
        chx_trim2.setForeground(ConfigSCOLUX.couleurTitreRs);
        chx_trim3.setForeground(ConfigSCOLUX.couleurTitreRs);

        chx_trim1_APC.setForeground(ConfigSCOLUX.couleurTitreVert);
        chx_trim2_APC.setForeground(ConfigSCOLUX.couleurTitreVert);
        chx_trim3_APC.setForeground(ConfigSCOLUX.couleurTitreVert);

        // Left column (class, table, export button) on a white background; pan_generik holds the
        // right column with the global export buttons.
        Panel pan_specifik = new Panel();
        pan_specifik.setBackground(Color.white);

        Panel pan_generik = new Panel();

        pan_specifik.setLayout(new BoxLayout(pan_specifik, BoxLayout.Y_AXIS));

        // liste classe et matieres
        DefaultFormBuilder builder0 = new DefaultFormBuilder(new FormLayout("left:max(1dlu;p), 1dlu, 280dlu:", ""));

        builder0.appendSeparator("<html><h3>Relevés standard spécifiques");

        Panel pl = new Panel();
        pl.add(new JLabel("<html><b>Classe :"));
        pl.add(ch_classe);
        // Each row is appended with an empty label, so the component goes in the 280dlu column.
        builder0.append("", pl);

        builder0.append("", chx_select_all);

        JScrollPane jsp = new JScrollPane(table);
        jsp.setPreferredSize(new Dimension(400, 200));

        builder0.append("", jsp);

        Panel pan1 = new Panel();
        pan1.add(bt_releve_standard_specifik);
        builder0.append("", pan1);

        pan_specifik.add(builder0.getPanel());

        // generik
        bt_cascade_tous_les_enseignants_nvo.setForeground(ConfigSCOLUX.couleurTitreRs);
        bt_releve_standard_all.setFont(new Font("", Font.BOLD, 13));
        bt_cascade_tous_les_enseignants_nvo.setFont(new Font("", Font.BOLD, 15));
        bt_cascade_un_seul_enseignant_nvo.setForeground(ConfigSCOLUX.couleurTitreRs);
        bt_cascade_un_seul_enseignant_nvo.setFont(new Font("", Font.BOLD, 12));
        lab_evolution.setForeground(ConfigSCOLUX.couleurTitreRs);

        // Right column layout: blank JLabel rows act as vertical spacers between the three button
        // panels.
        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("center:max(0dlu;p), 0dlu, 170dlu:", ""));
        builder1.append("", new JLabel(" "));
        builder1.append("", new JLabel(" "));

        Panel ppp1 = new Panel();
        ppp1.add(bt_releve_standard_all);
        builder1.append("", ppp1);

        builder1.append("", new JLabel(" "));

        Panel ppp2 = new Panel();
        ppp2.add(bt_cascade_tous_les_enseignants_nvo);
        builder1.append("", ppp2);

        Panel ppp3 = new Panel();
        ppp3.add(bt_cascade_un_seul_enseignant_nvo);
        builder1.append("", ppp3);

        builder1.append("", new JLabel(" "));

        builder0.setBorder(MesBordures.raisedbevel);
        builder1.setBorder(MesBordures.raisedbevel);

        chx_select_all.setForeground(ConfigSCOLUX.couleurTitreRs);
        chx_select_all.setFont(gras_12);
        pan_generik.add(builder1.getPanel());

        // listeners
        les_listeners();

        // charge table
        charge_table("");

        //-----------------------------------------------
        Panel poi = new Panel();
        // Horizontal strip: left margin, main column pan_sg, gap, help panel, right margin.
        poi.setLayout(new BoxLayout(poi, BoxLayout.X_AXIS));

        Panel pan_sg = new Panel();
        pan_sg.setLayout(new BoxLayout(pan_sg, BoxLayout.Y_AXIS));

        Panel pp = new Panel();
        pp.setLayout(new FlowLayout(FlowLayout.CENTER));
        pp.add(new JLabel(new ImageIcon(ConfigImages.chmImgReleves_standard_num)));

        pan_sg.add(pp);
        pan_sg.add(new JSeparator(JSeparator.HORIZONTAL));
        pan_sg.add(new JLabel("   "));

        Panel pan_sg_1 = new Panel();
        pan_sg_1.setLayout(new BoxLayout(pan_sg_1, BoxLayout.X_AXIS));

        pan_sg_1.add(pan_specifik);
        pan_sg_1.add(new JLabel("  "));
        pan_sg_1.add(pan_generik);
        pan_sg_1.add(new JLabel("  "));

        pan_sg.add(pan_sg_1);
        pan_sg.add(new JLabel(" "));

        Panel ppp4 = new Panel();
        ppp4.add(lab_evolution);
        pan_sg.add(ppp4);
        pan_sg.add(new JSeparator(JSeparator.HORIZONTAL));
        pan_sg.add(new JLabel(" "));

        Panel pan_bt = new Panel();
        pan_bt.add(bt_fermer);

        pan_sg.add(pan_bt);

        poi.add(new JLabel("  "));
        poi.add(pan_sg);
        poi.add(new JLabel("  "));
        // Help text panel sized 320 by 300, beside the main column.
        poi.add(new Aide_panel(Messages_aide.aide_releves, 320, 300));
        poi.add(new JLabel(" "));

        getContentPane().add(poi);

        //------------------------------------------------------
        setLocation(MainFrame.fenetre.getX() + 255, MainFrame.fenetre.getY() + 100);

        // Sizes the dialog to the preferred sizes of its parts, including the 400 by 200 table
        // scroll pane.
        pack();
    }

    /**
     * retourne, pour chaque ligne sélectionnée, le couple [code matiere, enseignant]
     */
    private List<String[]> return_selected_matieres_and_enseignants() {

        List<String[]> liste_mat = new ArrayList<>();
        int[] tabSelected = table.getSelectedRows();

        int sz = tabSelected.length;

        for (int i = 0; i < sz; i++) {
            String code = (String) tableModel.getValueAt(tabSelected[i], 0);
            String perSt = (String) tableModel.getValueAt(tabSelected[i], 3);
            liste_mat.add(new String[]{code, perSt});
        }

        return liste_mat;
    }

    /**
     * Maps the checked box to a period code: Note 1..6 give 1..6, TRIM 1..3 give 7..9, the
     * competence TRIM 1..3 give 17..19, and no box gives 0. Later tests overwrite earlier ones,
     * but the shared CheckboxGroup leaves at most one box checked. The caller treats codes above
     * 10 as competence periods and subtracts 10, so competence TRIM 2 gives 18 and then 8.
     */
    private int return_periode_selected() {
        int seq = 0;
        if (chx_note1.getState()) {
            seq = 1;
        }
        if (chx_note2.getState()) {
            seq = 2;
        }
        if (chx_note3.getState()) {
            seq = 3;
        }

        if (chx_note4.getState()) {
            seq = 4;
        }
        if (chx_note5.getState()) {
            seq = 5;
        }
        if (chx_note6.getState()) {
            seq = 6;
        }

        if (chx_trim1.getState()) {
            seq = 7;
        }
        if (chx_trim2.getState()) {
            seq = 8;
        }
        if (chx_trim3.getState()) {
            seq = 9;
        }

        // APC
        if (chx_trim1_APC.getState()) {
            seq = 17;
        }
        if (chx_trim2_APC.getState()) {
            seq = 18;
        }
        if (chx_trim3_APC.getState()) {
            seq = 19;
        }

        return seq;
    }

    /**
     * charge la table
     */
    private void charge_table(String code_classe) {
        // Replaces the model with the subject and teacher rows of the given class, then reapplies
        // the row height, fonts and header colors each time.
        table.setModel(tableModel = new MaTableModel(new ServiceClasseImpl().listeDeMesMatieresAvecEnseignants(code_classe)));
        table.setRowHeight(25);
        table.setFont(new Font("", Font.PLAIN, 12));
        table.centerLesColonnes();
        // The column is removed from the view's column model only, so the model keeps it;
        // afterwards view column 0 is model column 1.
        table.removeColumn(table.getColumnModel().getColumn(0)); // on masque la 1ere colonne
        table.alignerLesColonnes(new int[]{1, 2}, JLabel.LEFT);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);

        // These indices are view columns after the removal: the first visible column is held to 20
        // or 21 pixels, and the next two get at least 200 pixels.
        table.getColumnModel().getColumn(0).setMinWidth(20);
        table.getColumnModel().getColumn(0).setMaxWidth(21);

        table.getColumnModel().getColumn(1).setMinWidth(200);
        table.getColumnModel().getColumn(2).setMinWidth(200);
    }

    /**
     * retourne le chemin de destination des fichiers à créer
     */
    private String get_rep_dest() {
        JFileChooser jfc = new JFileChooser();
        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int ret = jfc.showSaveDialog(null);
        if (ret == JFileChooser.APPROVE_OPTION) {
            return jfc.getSelectedFile().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * créer le releve de notes associe au couple code_classe-code_matiere
     *
     * @param chm_dest
     * @param code_cla
     * @param code_mat
     */
    private void create_releve(String chm_dest, String code_cla, String code_mat) {
        // Standard form: passes the REL_STANDARD marker so the shared overload picks the standard
        // generator and file name.
        create_releve(chm_dest, REL_STANDARD, code_cla, code_mat);
    }

    /**
     * Marker value -1, distinct from every period code (1 to 9 and 17 to 19) that
     * return_periode_selected can produce.
     */
    private static int REL_STANDARD = -1;

    private void create_releve(String chm_dest, int seq, String code_cla, String code_mat) {
        String nomFichier;
        String chfi;

        // Example: class 6A with subject MATH gives REL_STANDARD_6A_MATH.xls, and period 3 would
        // give REL_NUM_NOTE3_6A_MATH.xls. The all-classes export passes "" as the subject, which
        // gives REL_STANDARD_6A_.xls.
        if (seq == REL_STANDARD) {
            nomFichier = "REL_STANDARD_" + code_cla + "_" + code_mat + ".xls";
            chfi = new Make_releves_de_notes_Excel(code_cla, code_mat).chmFich;
        } else {
            nomFichier = "REL_NUM_NOTE" + seq + "_" + code_cla + "_" + code_mat + ".xls";
            chfi = new Make_releves_de_notes_Excel(seq, code_cla, code_mat).chmFich;
        }

        File fi = new File(chfi);

        String chm_fich = fi.getAbsolutePath();
        // The generated file is copied, not moved, into chm_dest under the chosen name; chm_dest
        // must already exist, which is why the callers create it first.
        MesFonctionsIO.copieFichier(chm_fich, chm_dest + "/" + nomFichier);
    }

    /**
     * créer le releve de notes associe a un enseignant
     *
     * @param chm_dest
     * @param seq
     * @param per
     */
    private boolean create_releve_nvo(String chm_dest, int seq, Personnel per) {
        // Teacher part of the name is cut to 15 characters, for example ABCDEFGH_IJKLMNOP (17
        // characters) becomes ABCDEFGH_IJKLMN.
        String nom = per.getNom() + "_" + per.getPrenom();
        int mx = 15;
        if (nom.length() > mx) {
            nom = nom.substring(0, mx);
        }
        // Names start with a space. Codes 1..6 keep REL_NOTE<seq>, and codes 7..9 become TRIM
        // 1..3. Competence periods arrive here as 7..9 too, because 10 was already subtracted, so
        // is_APC selects the REL_APC_TRIM prefix; for example 18 becomes 8, giving "
        // REL_APC_TRIM2_<name>_<matricule>.xls".
        String nomFichier = " REL_NOTE" + seq + "_" + nom + "_" + per.getMatricule() + ".xls";
        if (seq >= 7 && seq <= 9) {
            if (!is_APC) {
                nomFichier = " REL_TRIM" + (seq - 6) + "_" + nom + "_" + per.getMatricule() + ".xls";
            } else {
                nomFichier = " REL_APC_TRIM" + (seq - 6) + "_" + nom + "_" + per.getMatricule() + ".xls";
            }
        }

        // Passes the is_APC field, so the picker must set it before the export thread runs. A null
        // chmFich means no file was produced for this teacher; the method then copies nothing and
        // returns false.
        String chfi = new Make_releves_de_notes_Excel(is_APC, seq, per).chmFich;

        // si existe : on copie
        if (chfi != null) {
            File fi = new File(chfi);

            String chm_fich = fi.getAbsolutePath();
            MesFonctionsIO.copieFichier(chm_fich, chm_dest + "/" + nomFichier);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Set by the click handlers and read later by the worker threads when they run; the threads do
     * not copy them first.
     */
    List<String[]> list_mat = new ArrayList<>();
    String code_cla;
    String rep_dest;
    int periode;

    private void les_listeners() {

        // Each class change rebuilds the table, and choosing the empty first entry loads it with
        // "".
        ch_classe.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent ie) {
                // This local variable hides the code_cla field; the field is set only when the
                // standard export button is clicked.
                String code_cla = ch_classe.getSelectedItem();
                charge_table(code_cla);
            }
        });

        bt_fermer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Hides the dialog without disposing it, so its components and the picker's
                // checked box remain for the next time it is shown.
                setVisible(false);
            }
        });

        bt_releve_standard_specifik.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Only the subject code (element 0) of each pair is used by the thread below.
                list_mat = return_selected_matieres_and_enseignants();

                // teste
                if (list_mat.isEmpty()) {
                    AlerteDialogue.erreur("Aucune discipline enseignée n'est sélectionnée !");
                    return;
                }

                // code classe
                code_cla = ch_classe.getSelectedItem();

                // fichier de destination
                rep_dest = get_rep_dest();
                // Cancelling the chooser stops here, before any folder is created or any thread is
                // started.
                if (rep_dest == null) {
                    return;
                }
                // For example, class 6A and the chosen folder D gives D/RELEVES_STANDARS_6A.
                rep_dest += "/RELEVES_STANDARS_" + code_cla;

                // on crée le répertoire
                MesFonctionsIO.creationRepertoire(rep_dest);

                // J'informe
                Bloqueur_ajax.BLOQUE_AJAX = true;
                // Raises the static Bloqueur_ajax flag before starting it; the worker thread
                // lowers BLOQUE_AJAX when done and sets TEXT_EVOLUTION after each file.
                new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 200).start();

                // Le thread
                new Thread() {

                    @Override
                    public void run() {

                        // Progress is "k / n" after each file, for example "1 / 3", "2 / 3", "3 /
                        // 3" for three selected subjects.
                        int sz = list_mat.size();
                        int pp = 1;
                        for (String tab[] : list_mat) {
                            String code_mat = tab[0];
                            create_releve(rep_dest, code_cla, code_mat);

                            String str = pp + " / " + sz;
                            Bloqueur_ajax.TEXT_EVOLUTION = "" + str;
                            pp++;
                        }

                        // j'efface la zone d'informtation
                        Bloqueur_ajax.BLOQUE_AJAX = false;

                        String ss = "";
                        // Plural suffix only when more than one sheet was made; with one sheet the
                        // text stays singular.
                        if (sz > 1) {
                            ss = "s";
                        }
                        AlerteDialogue.alerte("" + sz + " rélévé" + ss + " édité" + ss + "...<br>"
                                + "Ouvrir l'emplacement : <i>" + "<br></b>" + rep_dest);

                        MesFonctionsIO.ouvrir_repertoire(rep_dest);
                    }
                }.start();
            }
        });

        // Exports one standard sheet per class with an empty subject code, into
        // D/RELEVES_STANDARS_ALL under the chosen folder D.
        bt_releve_standard_all.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {

                // fichier de destination
                rep_dest = get_rep_dest();
                if (rep_dest == null) {
                    return;
                }
                rep_dest += "/RELEVES_STANDARS_ALL";

                // on crée le répertoire
                MesFonctionsIO.creationRepertoire(rep_dest);

                // J'informe
                Bloqueur_ajax.BLOQUE_AJAX = true;
                new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 200).start();

                // Le thread
                new Thread() {

                    @Override
                    public void run() {

                        // The class list is fetched inside the thread, so the count shown at the
                        // end is the number of classes the service returned at that moment.
                        List<String> list_cl = servCl.listeDesCodesClasses();
                        int pp = 1;
                        int sz = list_cl.size();
                        for (String cd : list_cl) {
                            create_releve(rep_dest, cd, "");

                            String str = pp + " / " + sz;
                            Bloqueur_ajax.TEXT_EVOLUTION = "" + str;
                            pp++;
                        }

                        // j'efface la zone d'informtation
                        Bloqueur_ajax.BLOQUE_AJAX = false;

                        String ss = "";
                        if (sz > 1) {
                            ss = "s";
                        }
                        AlerteDialogue.alerte("" + sz + " rélévé" + ss + " édité" + ss + "...<br>"
                                + "Ouvrir l'emplacement : <i>" + "<br></b>" + rep_dest);

                        MesFonctionsIO.ouvrir_repertoire(rep_dest);
                    }
                }.start();
            }
        });

        // Opens the period picker; all further work (choosing the folder, threads) starts from
        // there.
        bt_cascade_tous_les_enseignants_nvo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {

                // lecture des paramètres souhaités
                lancer_relever_numerique_cascade_enseignant_nvo();

            }
        });
        bt_cascade_un_seul_enseignant_nvo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                AlerteDialogue.alerte("<html>BV générer pour tous !</i>");
            }
        });

        chx_select_all.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent ie) {
                // Checking selects every row; unchecking leaves the current selection as it is.
                if (chx_select_all.getState()) {
                    table.selectAll();
                }
            }
        });
    }

    /**
     * Builds the period picker on each call but reuses the same checkbox fields, so the box
     * checked last time is still checked when the picker reopens.
     */
    private void lancer_relever_numerique_cascade_enseignant_nvo() {

        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("right:max(70dlu;p), 5dlu, 120dlu:", ""));

        builder1.append(chx_note1, new JLabel("<html><i>(1ère évaluation)"));
        builder1.append(chx_note2, new JLabel("<html><i>(2ème évaluation)"));
        builder1.append(chx_note3, new JLabel("<html><i>(3ème évaluation)"));
        builder1.append(chx_note4, new JLabel("<html><i>(4ème évaluation)"));
        builder1.append(chx_note5, new JLabel("<html><i>(5ème évaluation)"));
        builder1.append(chx_note6, new JLabel("<html><i>(6ème évaluation)"));
        JLabel lt1 = new JLabel("<html><i>(Note 1 et Note2)");
        JLabel lt2 = new JLabel("<html><i>(Note 3 et Note4)");
        JLabel lt3 = new JLabel("<html><i>(Note 5 et Note6)");
        lt1.setForeground(ConfigSCOLUX.couleurTitreRs);
        lt2.setForeground(ConfigSCOLUX.couleurTitreRs);
        lt3.setForeground(ConfigSCOLUX.couleurTitreRs);

        builder1.append(chx_trim1, lt1);
        builder1.append(chx_trim2, lt2);
        builder1.append(chx_trim3, lt3);

        DefaultFormBuilder builder12 = new DefaultFormBuilder(new FormLayout("right:max(70dlu;p), 5dlu, 200dlu:", ""));

        JLabel lt11 = new JLabel("<html><i>(Notes par compétence)");
        JLabel lt21 = new JLabel("<html><i>(Notes par compétence)");
        JLabel lt31 = new JLabel("<html><i>(Notes par compétence)");
        lt11.setForeground(ConfigSCOLUX.couleurTitreVert);
        lt21.setForeground(ConfigSCOLUX.couleurTitreVert);
        lt31.setForeground(ConfigSCOLUX.couleurTitreVert);

        // Blank first row, so the competence boxes sit below the tab header like the subject
        // boxes.
        builder12.append("", new JLabel(" "));
        builder12.append(chx_trim1_APC, lt11);
        builder12.append(chx_trim2_APC, lt21);
        builder12.append(chx_trim3_APC, lt31);

        // The selected tab decides the mode: index 0 is by subject and index 1 is by competence
        // (APC).
        JTabbedPane jtp = new JTabbedPane();
        jtp.add("<html><h3>- Par matière -", builder1.getPanel());
        jtp.add("<html><h3>- Par compétence -", builder12.getPanel());

        Panel pano = new Panel();
        pano.setLayout(new BoxLayout(pano, BoxLayout.X_AXIS));
        pano.add(jtp);
        pano.add(new JLabel("    "));
        pano.add(new JLabel("  "));
        pano.add(new Aide_panel(Messages_aide.aide_releves_numériques, 400, 300));

        String[] options = {"<html><h3>Valider la période", "<html><h4>Annuler"};
        // Returns 0 for the validate option, 1 for cancel and -1 when the window is closed; only 0
        // goes on.
        int option = JOptionPane.showOptionDialog(null,
                pano,
                "Indiquer la période",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options, options[0]);

        if (option == 0) {
            periode = return_periode_selected();
            // Code 0 means no box is checked in either tab.
            if (periode == 0) {
                AlerteDialogue.erreur("Veuillez sélectionner une période SVP !");
                return;
            }

            // The shared group lets a box stay checked on the other tab, so the code must match
            // the visible tab. For example, competence TRIM 1 (17) left checked while the subject
            // tab is shown fails the first test, and Note 2 (2) on the competence tab fails the
            // second.
            int ind = jtp.getSelectedIndex();
            if (ind == 0) {
                if (periode > 10) {
                    AlerteDialogue.erreur("Veuillez sélectionner une période SVP !");
                    return;
                }
            }
            if (ind == 1) {
                if (periode < 10) {
                    AlerteDialogue.erreur("Veuillez sélectionner une période SVP !");
                    return;
                }
            }

            if (ind == 0) {
                is_APC = false;
            }
            // Brings competence codes 17..19 back to 7..9; is_APC then tells them apart from
            // subject trimesters in file and folder names.
            if (ind == 1) {
                is_APC = true;
                periode -= 10;
            }

            // fichier de destination
            rep_dest = get_rep_dest();
            // The export starts only when a folder was chosen.
            if (rep_dest != null) {
                make_releve_numerique();
            }
        }
    }
    /**
     * Set only by the picker before each export; read by make_releve_numerique and
     * create_releve_nvo.
     */
    boolean is_APC = false;

    private void make_releve_numerique() {

        // gestion du temps
        bloque = true;
        // bloque was set to true just above, before either thread starts, so the animation loop
        // cannot see false before the worker has begun. The worker clears it when all teachers are
        // processed.
        new Thread() {

            @Override
            public void run() {

                // je créé le sous répertoire
                String rep0 = rep_dest + "/REL_NUM_PAR_MATIERE_NOTES_" + periode;
                if (periode >= 7 && periode <= 9) {
                    if (!is_APC) {
                        rep0 = rep_dest + "/REL_NUM_PAR_MATIERE_TRIM_" + (periode - 6);
                    } else {
                        rep0 = rep_dest + "/REL_NUM_PAR_COMPETENCE_TRIM_" + (periode - 6);
                    }
                }

                // The empty list is replaced at once by the service result.
                List<Personnel> list_per = new ArrayList<>();
                list_per = servPer.listeDesPersonnelsEntities();

                // on crée le répertoire
                MesFonctionsIO.creationRepertoire(rep0);

                // Every staff member is tried; nb_p counts only those for whom a file was
                // produced, so it can be lower than sz.
                int sz = list_per.size();
                int p = 1;
                int nb_p = 0;
                for (Personnel per : list_per) {
                    // The progress text includes the string form of the detailed staff record
                    // fetched for each person.
                    message_evolution = "Evolution : " + p + " / " + sz
                            + " (Enseignant : " + servPer.findPersonnelWithDetails(per.getMatricule()) + ")";
                    p++;
                    if (create_releve_nvo(rep0, periode, per)) {
                        nb_p++;
                    }
                }

                // on débloque
                bloque = false;
                // Runs after bloque is cleared, so the animation thread restores the buttons while
                // this alert reports nb_p files.
                String ss = "";
                if (nb_p > 1) {
                    ss = "s";
                }
                AlerteDialogue.alerte("" + nb_p + " rélévé" + ss + " édité" + ss + "...<br>"
                        + "Ouvrir l'emplacement : <i>" + "<br></b>" + rep0);

                MesFonctionsIO.ouvrir_repertoire(rep0);

            }
        }.start();



        // animation
        new Thread() {
            // Hides all five buttons and disables the dialog, then refreshes the label from
            // message_evolution every 500 ms until the worker clears bloque. After that it clears
            // the label, enables the dialog and shows the buttons again.
            @Override
            public void run() {

                bt_releve_standard_all.setVisible(false);
                bt_releve_standard_specifik.setVisible(false);
                bt_cascade_tous_les_enseignants_nvo.setVisible(false);
                bt_cascade_un_seul_enseignant_nvo.setVisible(false);
                bt_fermer.setVisible(false);
                setEnabled(false);

                int p = 0;
                while (bloque) {
                    p++;
                    lab_evolution.setText("<html><h3><i>Veuillez patienter... </h1><br><h4><i>" + message_evolution);
                    try {
                        // Thread.sleep is static, so this call pauses the current animation thread
                        // for 500 ms.
                        this.sleep(500);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }

                lab_evolution.setText("");
                setEnabled(true);

                bt_releve_standard_specifik.setVisible(true);
                bt_releve_standard_all.setVisible(true);
                bt_cascade_un_seul_enseignant_nvo.setVisible(true);
                bt_cascade_tous_les_enseignants_nvo.setVisible(true);
                bt_fermer.setVisible(true);

            }
        }.start();
    }
    /**
     * True while the per-teacher export runs; it is the loop condition of the animation thread.
     */
    boolean bloque = false;
}
