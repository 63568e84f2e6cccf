/*
 * Lets a user bring a teacher's marks into the program from an .xls workbook, for a chosen
 * sequence or trimester and for either a single-mark or a per-competence layout. The user picks an
 * active period and a teacher in the left lists and presses one of four import buttons. The chosen
 * file is checked: its header cells must match the period and teacher, sheet N must match the
 * teacher's Nth class/subject assignment, and every mark must lie between 0 and 20. A background
 * thread then walks the assignments one by one, swapping in an editable table for each and
 * sleeping until the shared static flag BOUCLE_NVO is cleared. The save button hands the table's
 * marks to a saver thread, and the cancel button clears both static flags to stop the walk.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages_aide;
import norridor.c1_entities.Competence;
import norridor.c1_entities.Personnel;
import norridor.c3_EXCEL.listes.Make_releves_de_notes_Excel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MaTableModelNote;
import norridor.c4_gui.THREAD.BloqueurEnregistreNotes_excel;
import norridor.c4_gui.THREAD.BloqueurEnregistreNotes_excel_APC;
import norridor.c4_gui.THREAD.Bloqueur_ajax;
import norridor.c4_gui.aides.Aide_panel;

/**
 * AWT panel with two views in the same "contenu" container: a choice view (period list, teacher
 * list, history, import buttons) and an editing view (one class/subject table with save and cancel
 * buttons), swapped by ouvrirEditionNotes_nvo and fermerEditionNotes.
 */
public class NotesElevesParClasse_excel_Panel extends Panel {

    ///////////////////////// SERVICES ////////////////////////////////////////
    Services_competences serv_comp = new Services_competences();
    /**
     * Service objects are created per panel instance and used from both the event thread and the
     * import thread.
     */
    ServiceUtilisateur servUser = new ServiceUtilisateurImpl();
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel serv_per = new ServicePersonnelImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();
    //////////////////////////////////////////////////////////////////////////
    MonBouton bt_import_xls_except = new MonBouton("<html>Importer exceptionnellement<br>les notes .XLS par mati\u00e8re", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_import_xls_prof = new MonBouton("<html>Importer<br>les notes .XLS<br>par mati\u00e8re", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_import_xls_except_APC = new MonBouton("<html>Importer exceptionnellement<br>les notes .XLS par comp\u00e9tence", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_import_xls_prof_APC = new MonBouton("<html>Importer<br>les notes .XLS<br>par comp\u00e9tence", new ImageIcon(ConfigImages.img_excel));
    MonBouton bt_retour = new MonBouton("Retour", new ImageIcon(ConfigImages.fleche_gauche));

    ////////////////// ELEMENTS DE L'INTERFACE //////////////////////
    private MonBouton enregistrerContinuerBtn, annulerOperationBtn;
    /**
     * Shows the period, class and subject currently being edited; cleared by fermerEditionNotes.
     */
    private JLabel labClaMat;
    public MaJTable table;
    public MaTableModelNote tableModel;
    private MainMenuPanel parent;
    private JScrollPane jscSaisie;
    private Panel basSaisie1, basSaisie2, panelClaMatEns;
    Panel contenu;
    List<Personnel> listePer;
    JList jlPer, jlSeq;
    Panel panelChoixMat, panel_saisie;
    /**
     * periode holds the code "1" to "9" (sequences 1 to 6, trimesters 7 to 9); matricule,
     * codeClasse and codeMatiere are written by the import thread and read by the save button
     * handler.
     */
    String periode, matricule, codeMatiere, codeClasse;
    int periodeInt;
    /**
     * Sequence actually loaded into the table; for a non-competence trimester import it is the
     * first or second sequence of that trimester, not the trimester code.
     */
    String sequence_SAVE;

    /**
     * Builds the title bar and the choice view; the editing-view containers are created here but
     * only added to "contenu" when a class/subject is opened.
     */
    public NotesElevesParClasse_excel_Panel(MainMenuPanel parentFrame) {
        EtsParam.chargerInfos();
        setLayout(new BorderLayout());
        parent = parentFrame;

        ////// Titre
        Panel haut = new Panel();
        haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        haut.add(bt_retour);
        // The back button simulates a click on the parent's mark-entry button; it is disabled
        // while a table is open.
        bt_retour.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                parent.saisieNotes.doClick();
            }
        });
        haut.add(new JLabel("  "));
        JLabel lbl;
        haut.add(lbl = new JLabel("Importer les notes \u00e0 partir des fichiers Excel"));
        lbl.setFont(new Font("", Font.BOLD, 24));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        haut.add(new JLabel(" "));
        haut.add(new JLabel(new ImageIcon(ConfigImages.saisie_excel)));
        haut.add(new JLabel("   "));
        add("First", haut);

        ////// Contenu
        contenu = new Panel();
        // "contenu" keeps its choice-view children in West and Last, which the editing view
        // replaces and fermerEditionNotes puts back.
        contenu.setLayout(new BorderLayout());

        basSaisie1 = new Panel();
        basSaisie2 = new Panel();
        panelClaMatEns = new Panel();
        basSaisie1.setLayout(new FlowLayout(FlowLayout.LEFT));
        basSaisie2.setLayout(new FlowLayout());
        panelClaMatEns.setLayout(new BoxLayout(panelClaMatEns, BoxLayout.Y_AXIS));

        // These two buttons live in basSaisie2, which is only visible in the editing view.
        enregistrerContinuerBtn = new MonBouton("Enregistrer et continuer >>", new ImageIcon(ConfigImages.img_enregistrer));
        annulerOperationBtn = new MonBouton("Annuler l'op\u00e9ration", new ImageIcon(ConfigImages.img_supprimer_petit));
        labClaMat = new JLabel();
        labClaMat.setForeground(Color.white);

        // The two "exceptional" import buttons sit in the bottom strip of the choice view; the
        // per-teacher buttons are added in retPanel.
        bt_import_xls_except_APC.setBackground(NotesElevesParClasse_manuel_Panel.coul_APC);
        bt_import_xls_except.setBackground(NotesElevesParClasse_manuel_Panel.coul_CLASSIK);
        Panel po4o = new Panel();
        po4o.add(new JLabel("            "));
        po4o.add(bt_import_xls_except);
        basSaisie1.add(po4o);
        Panel po4oa = new Panel();
        po4oa.add(bt_import_xls_except_APC);
        basSaisie1.add(po4oa);

        panelClaMatEns.add(labClaMat);
        basSaisie2.add(enregistrerContinuerBtn);
        basSaisie2.add(annulerOperationBtn);

        // Only the choice view is attached at construction time.
        contenu.add("Last", basSaisie1);
        contenu.add("West", retPanel());
        add("Center", contenu);

    }
    //////////////////////////////
    JLabel lab_nom = new JLabel();
    /**
     * History table of mark-entry operations; its model is rebuilt on each refresh.
     */
    MaJTable tableOperation;
    public MonBouton actualHistBtn;
    /**
     * Reference to this panel, passed to the saver threads so they can act on it.
     */
    NotesElevesParClasse_excel_Panel panelThis;
    /**
     * Display strings of the period list; importer_notes_xls_nvo compares the selected entry
     * against them to get the period code, so a change here must keep both sides equal.
     */
    static String SEQ1 = "-SEQ 1-", SEQ2 = "-SEQ 2-", SEQ3 = "-SEQ 3-", SEQ4 = "-SEQ 4-", SEQ5 = "-SEQ 5-", SEQ6 = "-SEQ 6-";
    static String TRIM1 = "-Trim 1-", TRIM2 = "-Trim 2-", TRIM3 = "-Trim 3-";
    /**
     * Competences of the class/subject currently open in competence mode; its length sets how many
     * mark columns the table has and how many marks are saved per row.
     */
    Competence[] tab_competences;

    ////////////////////////////////////////////
    private Panel retPanel() {

        // Builds the whole choice view and wires every listener; called once from the constructor,
        // so the listeners below are registered only once.
        panelThis = this;
        panelChoixMat = new Panel();
        panelChoixMat.setLayout(new BoxLayout(panelChoixMat, BoxLayout.X_AXIS));
        panelChoixMat.setBackground(null);

        actualHistBtn = new MonBouton("Actualiser l'historique");
        actualHistBtn.setForeground(Color.red);

        JLabel lb00e = new JLabel("--- E N S E I G N A N T S ---");
        lb00e.setForeground(Color.white);
        lb00e.setFont(new Font("", Font.BOLD, 14));
        JLabel lb00eee = new JLabel("<html>P\u00e9riode(s)<br>---active(s)---");
        lb00eee.setFont(new Font("", Font.BOLD, 14));
        JLabel lb00eeee = new JLabel("  ");
        lb00eeee.setForeground(Color.white);
        ////liste des personnels
        listePer = serv_per.listeDesPersonnelsEntities();
        // Each teacher is shown as "matricule / surname first name"; the matricule is later
        // recovered by splitting the selected text on "/".
        Vector vecPer = new Vector();
        for (Personnel per : listePer) {
            String cc = per.getMatricule() + " / " + per.getNom() + " " + per.getPrenom();
            vecPer.addElement(cc);
        }//////////////////////

        Vector vecSeq = new Vector();
        // Padding with six zeros lets the six charAt checks run even when the stored flag string
        // is shorter; for example "101" becomes "101000000" and only SEQ1 and SEQ3 are listed.
        String seqActives = EtsParam.sequencesActives + "000000";
        if (seqActives.charAt(0) == '1') {
            vecSeq.addElement(SEQ1);
        }
        if (seqActives.charAt(1) == '1') {
            vecSeq.addElement(SEQ2);
        }
        if (seqActives.charAt(2) == '1') {
            vecSeq.addElement(SEQ3);
        }
        if (seqActives.charAt(3) == '1') {
            vecSeq.addElement(SEQ4);
        }
        if (seqActives.charAt(4) == '1') {
            vecSeq.addElement(SEQ5);
        }
        if (seqActives.charAt(5) == '1') {
            vecSeq.addElement(SEQ6);
        }

        // Separator entry between sequences and trimesters; it matches no period string, so
        // choosing it yields code "0" and the import is refused.
        vecSeq.addElement("-----------");

        // Same padding rule as for sequences, with three trimester flags.
        String tri_actifs = EtsParam.trimestresActifs + "000";
        if (tri_actifs.charAt(0) == '1') {
            vecSeq.addElement(TRIM1);
        }
        if (tri_actifs.charAt(1) == '1') {
            vecSeq.addElement(TRIM2);
        }
        if (tri_actifs.charAt(2) == '1') {
            vecSeq.addElement(TRIM3);
        }

        jlPer = new JList<>(vecPer);
        jlSeq = new JList<>(vecSeq);
        JScrollPane jsc1 = new JScrollPane(jlPer);
        JScrollPane jsc3 = new JScrollPane(jlSeq);
        jlPer.setBackground(Color.black);
        jlPer.setForeground(Color.white);
        jlPer.setFont(new Font("", Font.BOLD, 15));
        jlSeq.setFont(new Font("", Font.BOLD, 21));
        jsc3.setPreferredSize(new Dimension(150, 320));
        jsc1.setPreferredSize(new Dimension(300, 270));

        // Three JGoodies form columns: label, gap and content; every append call here passes an
        // empty label.
        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 55dlu:", ""));
        builder1.append("", lb00eee);
        builder1.append(lb00eeee, jsc3);
        builder1.append("", new JLabel(new ImageIcon(ConfigImages.chmImgEditionNotes)));

        DefaultFormBuilder builder2 = new DefaultFormBuilder(new FormLayout("left:max(1dlu;p), 1dlu, 200dlu:", ""));

        Panel ppp00e = new Panel();
        ppp00e.add(lb00e);

        builder2.append("", ppp00e);
        builder2.append("", jsc1);

        ///////////// Historique
        tableOperation = new MaJTable(0, false);
        // The history table is created before its first refresh because actualiseHistorique sets
        // its model and column widths.
        tableOperation.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        tableOperation.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        JScrollPane jspOp = new JScrollPane(tableOperation);
        // Fills the history once at build time; afterwards only the refresh button reloads it.
        actualiseHistorique();
        jspOp.setPreferredSize(new Dimension(250, 250));
        DefaultFormBuilder builder4 = new DefaultFormBuilder(new FormLayout("left:max(5dlu;p), 1dlu, 175dlu:", ""));
        JLabel labb = new JLabel("<html><b>-- HISTORIQUE --");
        Panel ppp = new Panel();
        ppp.add(labb);
        builder4.append("", ppp);
        builder4.append("", jspOp);
        Panel poo12 = new Panel();
        poo12.add(actualHistBtn);
        builder4.append("", poo12);
        //////////////////////////////////////
        labb.setForeground(Color.white);
        labb.setFont(new Font("", Font.BOLD, 16));

        // Per-teacher import buttons; unlike the exceptional ones, these ask for the selected
        // teacher's password.
        bt_import_xls_prof_APC.setBackground(NotesElevesParClasse_manuel_Panel.coul_APC);
        bt_import_xls_prof.setBackground(NotesElevesParClasse_manuel_Panel.coul_CLASSIK);
        Panel ppi = new Panel();
        ppi.setLayout(new BoxLayout(ppi, BoxLayout.X_AXIS));
        ppi.add(bt_import_xls_prof);
        ppi.add(new JLabel("  "));
        ppi.add(bt_import_xls_prof_APC);
        Panel poo1 = new Panel();
        poo1.add(ppi);
        builder2.append("", new JLabel(""));
        builder2.append("", poo1);
        builder2.append("", new JSeparator());
        //*************************************
        builder2.append("", new JLabel(""));
        lab_nom.setFont(new Font("", Font.BOLD, 16));
        lab_nom.setForeground(ConfigSCOLUX.couleurTitreRs);
        builder2.append("", lab_nom);
        builder2.append("", new JLabel(""));
        builder2.append("", new JLabel(""));

        ////// background
        builder1.setBackground(null);
        builder2.setBackground(null);
        builder4.setBackground(null);
        builder2.setBorder(MesBordures.raisedbevel);
        //////////******************

        Panel pann = new Panel();
        Panel pann0 = new Panel();
        pann.setLayout(new BoxLayout(pann, BoxLayout.Y_AXIS));
        pann0.add(builder2.getPanel());
        pann.add(pann0);
        pann.add(new JLabel("   "));

        panelChoixMat.add(builder1.getPanel());
        panelChoixMat.add(new JLabel("   "));
        panelChoixMat.add(pann);
        panelChoixMat.add(new JLabel("   "));
        panelChoixMat.add(builder4.getPanel());

       panelChoixMat.add(new JLabel("   "));
        panelChoixMat.add(new Aide_panel(Messages_aide.aide_saisie_excel, 320, 400));
        
        // Selecting a teacher only updates the detail label and the matricule field; the import
        // methods parse the selection again on their own.
        jlPer.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent ee) {
                int y = jlPer.getSelectedIndex();
                if (y >= 0) {
                    String ttt = (String) jlPer.getSelectedValue();
                    // The text before the first "/" is the matricule, trimmed of the surrounding
                    // spaces.
                    StringTokenizer stk = new StringTokenizer(ttt, "/");
                    matricule = stk.nextToken().trim();
                    lab_nom.setText(serv_per.findPersonnelWithDetails(matricule));
                }

            }
        });

        /////////
        actualHistBtn.addActionListener(new ActionListener() {

            // Reloads the operation history from the service on demand.
            public void actionPerformed(ActionEvent ae) {
                actualiseHistorique();
            }
        });
        /////////
        enregistrerContinuerBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Moving the editor to the first row's name cell makes JTable stop any edit in
                // progress, so a mark still being typed is committed before the marks are read.
                table.editCellAt(0, 2);
                
                // Competence mode saves per trimester (code minus 6, so 8 becomes 2) with one mark
                // per competence; classic mode saves the single mark column under sequence_SAVE.
                if (is_APC) {
                    new BloqueurEnregistreNotes_excel_APC(codeClasse, periodeInt - 6, codeMatiere, tab_competences, NotesElevesParClasse_manuel_Panel.retourneListeNotes_APC(tableModel, tab_competences.length), panelThis).start();
                } else {
                    new BloqueurEnregistreNotes_excel(codeClasse, sequence_SAVE, codeMatiere, null, retourneListeNotes(), panelThis).start();
                }

            }
        });

        annulerOperationBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Cancel only stops the remaining class/subject steps; earlier saves are kept.
                if (AlerteDialogue.confirmer("<html>Ceci annule juste la suite de l'op\u00e9ration !<br>Les chargements d\u00e9j\u00e0 effectu\u00e9s ne seront plus modifi\u00e9s !<br><b>Continuer ? ")) {
                    // Closing the table and clearing BOUCLE_NVO ends the import thread's wait;
                    // clearing OPERATION_NVO makes it return at its next check instead of opening
                    // the next assignment.
                    fermerEditionNotes();
                    BOUCLE_NVO = false;
                    OPERATION_NVO = false;
                }
            }
        });

        bt_import_xls_except.setForeground(ConfigSCOLUX.couleurTitreRs);
        // The exceptional subject import is enabled only for the administrator, pedagogy-head and
        // discipline-head roles.
        bt_import_xls_except.setEnabled(UserInfo.getRole().equals(RoleType.administrateur)||
                UserInfo.getRole().equals(RoleType.respPedagogie)||
                UserInfo.getRole().equals(RoleType.respDiscipline));

        // Each import button sets the competence flag first, since the import chain and the later
        // save read is_APC; type 2 means an exceptional import without the teacher's password.
        bt_import_xls_except.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                is_APC = false;
                importer_notes_xls_nvo(2);
            }
        });

        bt_import_xls_prof.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                is_APC = false;
                importer_notes_xls_nvo(1);
            }
        });

        bt_import_xls_except_APC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                is_APC = true;
                importer_notes_xls_nvo(2);
            }
        });

        bt_import_xls_prof_APC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                is_APC = true;
                importer_notes_xls_nvo(1);
            }
        });

        return panelChoixMat;
    }

    ///////////////
    private void ouvrirEditionNotes_nvo(String chm_excel, int num_sheet, String seq, String codeCla, String codeMat, String perSt, int col_note) {
        // Opens one class/subject for editing: records the sequence for saving, swaps the choice
        // view out for a table loaded from sheet num_sheet, and resizes its columns.
        sequence_SAVE = seq;
        labClaMat.setText("<html><h1><u>Notes N\u00b0 " + seq + "</u><br>" + codeCla + "<br>" + codeMat + "<br><br></h1>");
        // In competence mode the title shows the trimester number, e.g. code 9 gives "Trim N° 3".
        if (is_APC) {
            labClaMat.setText("<html><h1><u>Trim N\u00b0 " + (periodeInt - 6) + "</u><br>" + codeCla + "<br>" + codeMat + "<br><br></h1>");
        }
        // Removing the choice panel and the bottom strip frees the West and Last slots that the
        // editing view fills further down.
        contenu.remove(panelChoixMat);
        bt_retour.setEnabled(false);
        contenu.remove(basSaisie1);
        // Parent elements are hidden so the user cannot leave while an import step is waiting for
        // a save or a cancel.
        parent.setVisibleAllEwe(false);

        // The static BLOQUE_AJAX flag is set before the blocking dialog starts and cleared once
        // the notes are loaded.
        if (is_APC) {
            Bloqueur_ajax.BLOQUE_AJAX = true;
            new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 100).start();
            // Competence marks are read from the chosen sheet for trimester periodeInt - 6; the
            // col_note argument plays no part in this branch.
            List<Object[]> list_notes = serviceEleve.listeDesNotesPourSaisie_APC(chm_excel, num_sheet, (periodeInt - 6), codeCla, codeMat);
            Bloqueur_ajax.BLOQUE_AJAX = false;

            List<Integer> list_col_note = new ArrayList<Integer>();

            // Read right after the load call; its length decides the editable columns: marks start
            // at column 3, so four competences give columns 3, 4, 5 and 6.
            tab_competences = ServiceEleveImpl.TAB_COMPETENCES_COURANT_POUR_SAISIE;
            for (int i = 0; i < tab_competences.length; i++) {
                list_col_note.add(3 + i);
                System.out.println(">>>>>>>>>>>____>>>>>>" + i);
            }

            // The model receives the loaded rows and the indexes of its editable mark columns.
            tableModel = new MaTableModelNote(list_notes, list_col_note);
        } else {
            List<Integer> list_col_note = new ArrayList<Integer>();
            // Classic mode has one editable mark column, index 3, filled from sheet column
            // col_note (5 for the first sequence, 6 for the second of a trimester).
            list_col_note.add(3);
            Bloqueur_ajax.BLOQUE_AJAX = true;
            new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 100).start();
            tableModel = new MaTableModelNote(serviceEleve.listeDesNotesPourSaisie(chm_excel, num_sheet, seq, codeCla, codeMat, col_note), list_col_note);
            Bloqueur_ajax.BLOQUE_AJAX = false;
        }

        // Column count drives both the table construction and the width loop below; columns 0 to 2
        // are the fixed identity columns.
        int taille = tableModel.getColumnCount();

        // The model and the table reference each other, so setMaJTable must follow the table's
        // creation.
        table = new MaJTable(tableModel, 3, taille, new Font("", Font.BOLD, 16));
        tableModel.setMaJTable(table);
        jscSaisie = new JScrollPane(table);
        table.centerLesColonnes();
        // Column 2 is left-aligned while all others are centred, and it gets the widest minimum
        // width further down.
        table.alignerLesColonnes(new int[]{2}, JLabel.LEFT);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        jscSaisie.setPreferredSize(new Dimension(400, 270));

        //////////////////////
        panel_saisie = new Panel();
        // Right-aligned form holding the user line, the scrolling table and a spacer.
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:max(1dlu;p), 1dlu, 400dlu:", ""));
        Panel po = new Panel();
        JLabel ll1 = new JLabel("<html><h3><i>" + perSt);
        ll1.setForeground(Color.white);
        po.add(ll1);
        builder.append("", po);
        builder.append("", jscSaisie);
        builder.append("", new JLabel(" "));
        ////// background
        builder.setBackground(null);
        panel_saisie.add(builder.getPanel());

        /////////////
        contenu.add("Last", basSaisie2);
        contenu.add("West", panelClaMatEns);
        contenu.add("Center", panel_saisie);

        // /////////
        builder.setBorder(MesBordures.raisedbevel);
        // Header elements are hidden during editing and shown again by fermerEditionNotes.
        MainFrame.fenetre.getHeaderPanel().visible_certains_element(false);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);

        // Column 0 is held near 35 pixels and column 1 near 80; column 2 has only a minimum of
        // 250.
        table.setFont(new Font("", Font.PLAIN, 14));
        table.setRowHeight(25);
        table.getColumnModel().getColumn(0).setMinWidth(35);
        table.getColumnModel().getColumn(0).setMaxWidth(36);

        table.getColumnModel().getColumn(1).setMinWidth(80);
        table.getColumnModel().getColumn(1).setMaxWidth(81);

        table.getColumnModel().getColumn(2).setMinWidth(250);

        // Every mark column from index 3 up to the last one is held near 70 pixels, whatever the
        // competence count.
        for (int i = 3; i < taille; i++) {
            table.getColumnModel().getColumn(i).setMinWidth(70);
            table.getColumnModel().getColumn(i).setMaxWidth(71);

        }

        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);


    }
    static int codeKeyPressed = -1;

    /**
     * Undoes ouvrirEditionNotes_nvo: removes the editing components, restores the choice panel and
     * bottom strip, and re-enables the back button and the header elements. It does not touch
     * BOUCLE_NVO or OPERATION_NVO.
     */
    public void fermerEditionNotes() {
        labClaMat.setText("");
        ////////////
        contenu.remove(panel_saisie);
        contenu.remove(basSaisie2);
        contenu.remove(panelClaMatEns);
        // Parent elements hidden while editing are shown again here.
        parent.setVisibleAllEwe(true);
        // The choice panel and bottom strip go back into the slots the editing view used.
        contenu.add("West", panelChoixMat);
        contenu.add("Last", basSaisie1);

        bt_retour.setEnabled(true);
        MainFrame.fenetre.getHeaderPanel().visible_certains_element(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);

    }

    /**
     * Replaces the history model with a fresh operation list and reapplies widths; the width calls
     * assume the list's model has at least three columns.
     */
    private void actualiseHistorique() {
        // A new model is set on each call, so the centring and widths below must be applied again
        // each time.
        tableOperation.setModel(new MaTableModel(serviceOperation.listeDesOperationsDeSaisieDeNotes()));
        tableOperation.centerLesColonnes();
        tableOperation.getColumnModel().getColumn(0).setMinWidth(110);
        tableOperation.getColumnModel().getColumn(0).setMaxWidth(111);

        tableOperation.getColumnModel().getColumn(1).setMinWidth(150);

        tableOperation.getColumnModel().getColumn(2).setMinWidth(90);
    }

    /**
     * Builds the classic-mode save list: one {matricule, mark} pair per table row, taken from
     * columns 1 and 3.
     */
    private List<Object[]> retourneListeNotes() {
        // Commits any cell still being edited before the values are read.
        table.editCellAt(0, 2);
        int sz = tableModel.getRowCount();
        List<Object[]> liste = new ArrayList<Object[]>();
        for (int i = 0; i < sz; i++) {
            String mle = (String) tableModel.getValueAt(i, 1);

            // Marks are read as strings; an untouched cell may give null, which is sent as an
            // empty string so every row still produces a pair.
            String note = (String) tableModel.getValueAt(i, 3);
            if (note == null) {
                note = "";
            }

            liste.add(new Object[]{mle, note});
        }

        return liste;
    }

    /**
     * Validates the period and teacher choices, maps the period to a code, checks the password for
     * type 1, then starts the file import; type 2 skips the password.
     */
    private void importer_notes_xls_nvo(int type) {
        // Nothing selected gives index -1 and stops here before any mapping.
        int ySeq = jlSeq.getSelectedIndex();
        if (ySeq < 0) {
            AlerteDialogue.erreur("Veillez s\u00e9lectionner une p\u00e9riode !");
            return;
        }
        // "0" marks an entry that matched no period string, such as the separator line.
        String ZERO = "0";
        periode = ZERO;
        // Sequences map to "1" through "6"; trimesters continue the numbering: TRIM1 gives "7",
        // TRIM2 "8", TRIM3 "9".
        if (jlSeq.getSelectedValue().toString().equals(SEQ1)) {
            periode = "1";
        }
        if (jlSeq.getSelectedValue().toString().equals(SEQ2)) {
            periode = "2";
        }
        if (jlSeq.getSelectedValue().toString().equals(SEQ3)) {
            periode = "3";
        }
        if (jlSeq.getSelectedValue().toString().equals(SEQ4)) {
            periode = "4";
        }

        if (jlSeq.getSelectedValue().toString().equals(SEQ5)) {
            periode = "5";
        }

        if (jlSeq.getSelectedValue().toString().equals(SEQ6)) {
            periode = "6";
        }

        if (jlSeq.getSelectedValue().toString().equals(TRIM1)) {
            periode = "7";
        }

        if (jlSeq.getSelectedValue().toString().equals(TRIM2)) {
            periode = "8";
        }

        if (jlSeq.getSelectedValue().toString().equals(TRIM3)) {
            periode = "9";
        }

        // Reached when the separator entry is selected.
        if (periode.equals(ZERO)) {
            AlerteDialogue.erreur("Veuillez s\u00e9lectionner une p\u00e9riode !");
            return;
        }

        periodeInt = Integer.parseInt(periode);
        // Competence imports accept only trimesters: codes below 7 are refused.
        if (is_APC && periodeInt < 7) {
            AlerteDialogue.erreur("BV choisir un trimestre...<br><i>La saisie par comp\u00e9tence se fait uniquement par trimestre !");
            return;
        }

        int y = jlPer.getSelectedIndex();
        if (y < 0) {
            AlerteDialogue.erreur("Vous n'avez s\u00e9lectionn\u00e9 aucun enseignant !");
            return;
        }
        // Re-parses the teacher entry: the first "/" token is the matricule, the second the name
        // shown in the password prompt.
        String ttt = (String) jlPer.getSelectedValue();
        StringTokenizer stk = new StringTokenizer(ttt, "/");
        matricule = stk.nextToken().trim();
        String nom = stk.nextToken().trim();

        // Type 1 needs the selected teacher's own password before anything is loaded.
        if (type == 1) {
            //////////////////////
            String passwd = AlerteDialogue.showInputPasswdDialog("Importation des notes sur Scolux 3.1.2", "<h3><u> " + jlSeq.getSelectedValue() + "</u><br><br>" + "<i>" + nom + "<i><br>" + "<b>Veuillez entrer votre mot de passe<b>");
            // A null password means the dialog was dismissed, so the import stops quietly.
            if (passwd == null) {
                return;
            }
            ///////////////////////
            if (!serv_per.isMyPasswd(matricule, passwd)) {
                // A wrong password ends the import with an error.
                AlerteDialogue.erreur("Mot de passe incorrect !");
                return;
            }
            /////////////
            lancer_edition_import_xls_nvo(periode, matricule, false);
        }


        // Exceptional imports call the same chain with type_exc true, which later adds the
        // per-class responsibility check.
        if (type == 2) {
            lancer_edition_import_xls_nvo(periode, matricule, true);
        }

    }

    /////////////////////
    private boolean bon_fichier_de_notes_nvo(String chm_dest, boolean is_trim) {
        // Checks the extension, then reads every sheet from index 1 on; it stops at the first mark
        // that is not a number or lies outside 0 to 20, shows its sheet and cell, and returns
        // false. Blank marks are accepted.
        if (!chm_dest.substring(chm_dest.length() - 4, chm_dest.length()).equalsIgnoreCase(".xls")) // NOI18N
        {
            AlerteDialogue.erreur("Mauvais format de fichier !");
            return false;
        }

        // IO and BIFF read failures are reported as file problems and reject the file.
        try {
            Workbook workbook = null;
            workbook = Workbook.getWorkbook(new File(chm_dest));
            int nb_sh = workbook.getNumberOfSheets();

            // Sheet 0 holds the header cells checked elsewhere; mark sheets start at index 1,
            // matching the class/subject order.
            for (int i = 1; i < nb_sh; i++) {
                Sheet sheet = null;
                
                sheet = workbook.getSheet(i);

                String matri = "", note = "", note2 = "";
                // Student rows start at row index 10, which the messages show as row 11 (pos + 1).
                int pos = 10;

                //////////// nombre de competences : titres sur la ligne au-dessus des notes
                int nb_comp = 0;
                // Competence count is taken from the title row just above the first student,
                // starting at column index 5 and moving right until a blank cell or the
                // IMPOSSIBLE_SAISIE marker.
                if (is_APC) {
                    // With pos at 10, the titles are read from row index 9.
                    int pos_titre = pos-1;
                    String cc = sheet.getCell(5, pos_titre).getContents().trim();

                    try {
                        while (cc != null && !cc.trim().equals("") && !cc.equals(Make_releves_de_notes_Excel.IMPOSSIBLE_SAISIE)) {
                            System.out.println("------>>" + cc);
                            nb_comp++;
                            cc = sheet.getCell(5 + nb_comp, pos_titre).getContents().trim();
                        }
                    } catch (IndexOutOfBoundsException exc) {
                        System.out.println("Probl\u00e8me de fichier 33 !" + "   BV LE SIGNALER A L'EQUIPE DE SCOLUX");
                    }
                    System.out.println("**********---------------------------------*-->"+nb_comp+"<br>");
                }
                 ///////////////
                String[] tab_notes_APC = null;
                // The array exists only when at least one competence title was found; with zero
                // competences the per-competence loops never run.
                if (nb_comp > 0) {
                    tab_notes_APC = new String[nb_comp];
                }
                /////////////
                try {
                    // Column index 2 holds the student's matricule; in classic mode column 5 (F)
                    // holds the mark and, for trimesters, column 6 (G) the second one.
                    matri = sheet.getCell(2, pos).getContents().trim();
                    if (!is_APC) {
                        note = sheet.getCell(5, pos).getContents().trim();
                        if (is_trim) {
                            note2 = sheet.getCell(6, pos).getContents().trim();
                        }
                    } else {
                        for (int k = 0; k < nb_comp; k++) {
                            tab_notes_APC[k] = sheet.getCell(5 + k, pos).getContents().trim();
                        }
                    }

                } catch (ArrayIndexOutOfBoundsException eexx) {
                }

                // A blank matricule ends the sheet, so rows after the first empty one are not
                // checked.
                while (!matri.equals("")) {
                    System.out.println("" + is_APC + ">>>>>>>>>123>>>>>>" + " sheet=" + i + "   mle=" + matri + "    pos=" + pos + "    nb_comp=" + nb_comp);
                    if (!is_APC) {
                        // Comma and semicolon both become a decimal point, so "12,5" and "12;5"
                        // are read as 12.5.
                        note = note.trim().replace(',', '.');
                        note = note.trim().replace(';', '.');
                        if (!note.equals("")) {
                            float ntF = -1;
                            try {
                                ntF = Float.parseFloat(note);
                            } catch (NumberFormatException ex) {
                                // F plus pos + 1 gives the spreadsheet address of the bad cell,
                                // e.g. pos 12 gives F13.
                                AlerteDialogue.erreur("La note ( " + note + " ) dans la feuille p" + i + " cellule F" + (pos + 1) + " est erron\u00e9e !");
                                return false;
                            }
                            // Bounds are inclusive: 0 and 20 pass, 20.5 or -1 fail.
                            if (ntF < 0 || ntF > 20) {
                                AlerteDialogue.erreur("La note ( " + note + " ) dans  la feuille p" + i + " cellule F" + (pos + 1) + " n'est pas comprise entre 0 et 20 !");
                                return false;
                            }
                        }

                        // The second mark of a trimester is checked by the same rules and reported
                        // as column G.
                        if (is_trim) {
                            note2 = note2.trim().replace(',', '.');
                            note2 = note2.trim().replace(';', '.');
                            if (!note2.equals("")) {
                                float ntF = -1;
                                try {
                                    ntF = Float.parseFloat(note2);
                                } catch (NumberFormatException ex) {
                                    AlerteDialogue.erreur("La note ( " + note2 + " ) dans la feuille p" + i + " cellule G" + (pos + 1) + " est erron\u00e9e !");
                                    return false;
                                }
                                if (ntF < 0 || ntF > 20) {
                                    AlerteDialogue.erreur("La note ( " + note2 + " ) dans  la feuille p" + i + " cellule G" + (pos + 1) + " n'est pas comprise entre 0 et 20 !");
                                    return false;
                                }
                            }

                        }

                    } else {
                        System.out.println(">>>>>>>>>123>>>>>>" + " sheet=" + i + "   mle=" + matri + "    pos=" + pos + "    nb_comp=" + nb_comp);

                        // Each competence mark is checked by the same 0 to 20 rule; errors give
                        // only the sheet and row, since the column depends on k.
                        for (int k = 0; k < nb_comp; k++) {
                            String note_APC = tab_notes_APC[k];
                            System.out.println(">>>>>>>" + " sheet=" + i + "   mle=" + matri + "    pos=" + pos + "   note=" + note_APC + "    k=" + k);

                            note_APC = note_APC.trim().replace(',', '.');
                            note_APC = note_APC.trim().replace(';', '.');
                            if (!note_APC.equals("")) {
                                float ntF = -1;
                                try {
                                    ntF = Float.parseFloat(note_APC);
                                } catch (NumberFormatException ex) {
                                    AlerteDialogue.erreur("La note ( " + note_APC + " ) dans la feuille p" + i + ", Ligne " + (pos + 1) + " est erron\u00e9e !");
                                    return false;
                                }
                                if (ntF < 0 || ntF > 20) {
                                    AlerteDialogue.erreur("La note ( " + note_APC + " ) dans  la feuille p" + i + ", Ligne " + (pos + 1) + " n'est pas comprise entre 0 et 20 !");
                                    return false;
                                }
                            }
                        }
                    }

                    // Advance to the next row and read it the same way as the first one.
                    pos++;
                    try {
                        matri = sheet.getCell(2, pos).getContents().trim();
                        if (!is_APC) {
                            note = sheet.getCell(5, pos).getContents().trim();
                            if (is_trim) {
                                note2 = sheet.getCell(6, pos).getContents().trim();
                            }
                        } else {
                            for (int k = 0; k < nb_comp; k++) {
                                tab_notes_APC[k] = sheet.getCell(5 + k, pos).getContents().trim();
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException eexx) {
                        // An index error while reading the next row ends this sheet's loop instead
                        // of the whole check.
                        break;
                    }
                }


            }
        } catch (IOException exc) {
            AlerteDialogue.erreur("Probl\u00e8me de fichier 1!");
            return false;
        } catch (BiffException exc) {
            AlerteDialogue.erreur("Probl\u00e8me de fichier 2!");
            return false;
        } catch (IndexOutOfBoundsException exc) {
            AlerteDialogue.erreur("Probl\u00e8me de fichier 3 !" + "   BV LE SIGNALER A L'EQUIPE DE SCOLUX");
            return true;
        }
        ////////////
        return true;
    }

    /////////////////////
    private boolean bon_fichier_correspondant_nvo(String chemin_excel, String sequence, String matricule) {
        // Checks sheet 0's header: cell B4 (column 1, row 3) must equal the period code and C4
        // (column 2, row 3) the teacher's matricule, both compared without case. Any read failure
        // gives false.
        System.out.println(">>>>sssssecrrr1111>");
        try {
            Workbook workbook = null;
            workbook = Workbook.getWorkbook(new File(chemin_excel));
            Sheet sheet = workbook.getSheet(0);
            String secretSEQ = sheet.getCell(1, 3).getContents().trim();
            String secretMATRI = sheet.getCell(2, 3).getContents().trim();
            System.out.println(">>>>>" + secretSEQ + "______" + sequence + "<<<<<<" + ">>>>>" + secretMATRI + "______" + matricule + "<<<<<<");
            // For a trimester 2 import by matricule "M12", B4 must hold "8" and C4 "M12".
            return (secretSEQ.equalsIgnoreCase(sequence) && secretMATRI.equalsIgnoreCase(matricule));
        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();

        }


        return false;
    }

    ///////
    private boolean bon_fichier_correspondant_nvo(String chemin_excel, int num_sheet, String sequence, String codeClasse, String codeMatiere) {
        // Each mark sheet carries in cell E4 (column 4, row 3) the period, class and subject codes
        // joined with no separator; e.g. period "7", class "6A" and subject "MATH" must read
        // "76AMATH".
        String secret = "" + sequence + codeClasse + codeMatiere;
        System.out.println(">>>>sssssecrrr2222>");
        try {
            Workbook workbook = null;
            workbook = Workbook.getWorkbook(new File(chemin_excel));
            Sheet sheet = workbook.getSheet(num_sheet);
            String secret0 = sheet.getCell(4, 3).getContents().trim();
            System.out.println(">>>>>" + secret + "______" + secret0 + "<<<<<<");
            // The comparison ignores case; any read failure gives false.
            return (secret0.equalsIgnoreCase(secret));
        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note125");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note126");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }


        return false;
    }

    //////////////////////
    private String charge_et_verifie_si_bon_fichier_xls_nvo(String sq, String matricule) {
        // Opens a file dialog and runs the three checks in order (header, sheet-to-assignment
        // match, mark values); returns the path only when all pass, otherwise null after showing a
        // message.
        boolean is_trim = false;
        // Codes 7, 8 and 9 are trimesters, whose sheets carry two mark columns in classic mode.
        if (sq.trim().equalsIgnoreCase("7") || sq.trim().equalsIgnoreCase("8") || sq.trim().equalsIgnoreCase("9")) {
            is_trim = true;
        }

        // A modal load dialog; getFile returns null when the user cancels, which ends the import.
        FileDialog fileDialog = new FileDialog(MainFrame.fenetre, "Choisir le fichier .xls", FileDialog.LOAD);
        fileDialog.setVisible(true);
        String chRep = fileDialog.getDirectory();
        String chFich = fileDialog.getFile();
        // The returned path is directory + "/" + file name.
        if (chFich == null) {
            return null;
        }
        ///////////////////////////////////////////////////////
        String chm_xls = chRep + "/" + chFich;

        // Checks the sheet-0 header against the period code and the matricule field.
        if (!bon_fichier_correspondant_nvo(chm_xls, sq, matricule)) {
            AlerteDialogue.erreur("Ce fichier n'est pas coh\u00e9rent !<br><br>Bien vouloir v\u00e9rifier la p\u00e9riode et l'enseignant !");
            return null;
        }
        /////////////// chaque feuille doit correspondre a une classe/matiere attribuee

        List<String[]> list_tab_cla_mat = serv_per.getMesClassesMatieresAttribuees(matricule, is_APC);
        // Sheet numbers start at 1 and follow the service's assignment list, so the Nth assignment
        // must be sheet N; a reordered sheet or the wrong mode breaks the match.
        int p_sh = 1;
        for (String[] cla_mat : list_tab_cla_mat) {
            String cd_cl = cla_mat[0];
            String cd_mt = cla_mat[1];
            
            // Any mismatched sheet rejects the whole file before marks are checked.
            if (!bon_fichier_correspondant_nvo(chm_xls, p_sh, sq, cd_cl, cd_mt)) {
                AlerteDialogue.erreur("La position de la feuille P" + p_sh + " pourrait avoir \u00e9t\u00e9 modifi\u00e9e !<br><br>"
                        +"Ou alors rassurez-vous que vous avez bien choisi le mode d'importation (PAR MATIERE ou PAR COMPETENCE)<br><br>" 
                        + "Veuillez corriger l'erreur et recommencer \u00e0 nouveau, SVP !");
                return null;
            }
            p_sh++;
        }
        

        // Mark values are checked last, over all sheets at once.
        if (!bon_fichier_de_notes_nvo(chm_xls, is_trim)) {
            AlerteDialogue.erreur("Veuillez corriger votre fichier SVP !");
            return null;
        }



        //////////////////tout marche bien
        return chm_xls;

    }
    ////////////////////////////////////////

    private void lancer_edition_import_xls_nvo(String sq, String matri, boolean type_exc) {
        // Stored in a field because the import thread, not this method, applies the
        // exceptional-role check.
        type_exceptionel = type_exc;
        // A null path means the dialog was cancelled or a check failed; nothing else happens in
        // that case.
        String chemin_excel = charge_et_verifie_si_bon_fichier_xls_nvo(sq, matricule);
        if (chemin_excel != null) {
            chemin_excel_nvo = chemin_excel;
            periode = sq;
            matricule = matri;
            // The per-assignment walk runs off the event thread because it blocks in sleep loops
            // until each step is saved or cancelled.
            new Thread() {
                @Override
                public void run() {
                    // The assignment list is fetched again in the same call form used for the
                    // check, so sheet p_sh still lines up with the Nth entry.
                    List<String[]> list_tab_cla_mat = serv_per.getMesClassesMatieresAttribuees(matricule, is_APC);
                    int p_sh = 1;
                    int sz = list_tab_cla_mat.size();

                    String nom_pre = serv_per.findPersonnelWithDetails(matricule);
                    String mat_ent = "";
                    // Builds the numbered class/subject list shown in the confirmation dialog.
                    int ppp = 1;
                    for (String[] cla_mat : list_tab_cla_mat) {
                        mat_ent += ("" + (ppp) + "-     { " + cla_mat[0] + " / " + cla_mat[1] + " }<br>");
                        ppp++;
                    }

                    String titre = "IMPORTATION DES NOTES PAR MATIERE", titre2 = "Chargement des notes par mati\u00e8re";
                    if (is_APC) {
                        titre = "IMPORTATION DES NOTES PAR COMPETENCE";
                        titre2 = "Chargement des notes par comp\u00e9tence";
                    }

                    // Summary label: competence imports show only the trimester, classic trimester
                    // imports also name the two marks, e.g. code 8 gives "Note3 et Note4".
                    String ssq = "<b>Note " + periodeInt + "</b>";
                    if (is_APC) {
                        if (periodeInt == 7) {
                            ssq = "<b>Trimestre N\u00b01</b>";
                        }
                        if (periodeInt == 8) {
                            ssq = "<b>Trimestre N\u00b02</b>";
                        }
                        if (periodeInt == 9) {
                            ssq = "<b>Trimestre N\u00b03</b>";
                        }
                    }else {
                        if (periodeInt == 7) {
                            ssq = "<b>Trimestre N\u00b01</b> - (Note1 et Note2)";
                        }
                        if (periodeInt == 8) {
                            ssq = "<b>Trimestre N\u00b02</b> - (Note3 et Note4)";
                        }
                        if (periodeInt == 9) {
                            ssq = "<b>Trimestre N\u00b03</b> - (Note5 et Note6)";
                        }
                    }

                    // Declining the confirmation ends the thread without loading anything.
                    if (AlerteDialogue.confirmer(titre, "<html><h3>" + ssq + "<br><br>Enseignant : <b>" + nom_pre + "</b><br><br>"
                            + "Nombre de chargements : <b>" + sz + "</b><br><br></h3>" + "<h4><i></b>" + mat_ent + "</i></h4><br><h2><b>Lancer le chargement ?")) {
                        // Set true before the loop; the cancel button sets it false to stop the
                        // walk at the next check.
                        OPERATION_NVO = true;
                        for (String[] cla_mat : list_tab_cla_mat) {
                            
                            // Checked at the start of each assignment so a cancel during the
                            // previous step stops the walk.
                            if (!OPERATION_NVO) {
                                return;
                            }
                            // Written to the fields read by the save button handler while this
                            // step's table is open.
                            codeClasse = cla_mat[0];
                            codeMatiere = cla_mat[1];
                            //////////////////
                            JLabel lb0 = new JLabel("<html><h3> " + ssq);
                            JLabel lb1 = new JLabel("<html><h3>Chargement " + p_sh + "/" + sz);
                            JLabel lb2 = new JLabel("<html><h3>Classe : <b>" + codeClasse);
                            JLabel lb3 = new JLabel("<html><h3>Mati\u00e8re : <b>" + codeMatiere);
                            JLabel lb4 = new JLabel("<html><i><b>Cliquer sur <u>Sauter</u> si vous ne d\u00e9sirez pas charger cette activit\u00e9 !");
                            lb1.setForeground(ConfigSCOLUX.couleurTitreRs);
                            lb2.setForeground(ConfigSCOLUX.couleurTitreVert);
                            lb4.setForeground(ConfigSCOLUX.couleurTitreRs);
                            DefaultFormBuilder builder12 = new DefaultFormBuilder(new FormLayout("left:max(1dlu;p), 1dlu, 200dlu:", ""));
                            builder12.append("", lb0);
                            builder12.append("", lb1);
                            builder12.append("", lb2);
                            builder12.append("", lb3);
                            builder12.append("", lb4);
                            builder12.setBackground(Color.white);
                            builder12.setBorder(MesBordures.loweredbevel);                            
                            // Option 0 loads this assignment; "Sauter", or closing the dialog,
                            // skips it.
                            String[] options0 = {"<html><h4>Charger", "<html><h5>Sauter (skip) >>"};
                            int option0 = JOptionPane.showOptionDialog(null, builder12.getPanel(), titre2, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options0, options0[0]);
                            // Every skipped or refused assignment still advances p_sh so later
                            // assignments keep their matching sheet number.
                            if (option0 != 0) {
                                p_sh++;
                                continue;
                            }
                            // A class locked for mark entry is skipped with a message and the walk
                            // continues.
                            if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                                AlerteDialogue.erreur("<html><b>La saisie des notes est bloqu\u00e9e pour cette classe ! ! </b><br><br><h2>Chargement \u00e9chou\u00e9e pour   " + codeClasse + "</h2><br>"
                                        + "<br>" + "<h4><i>Continuer...</i></h4> ");
                                p_sh++;
                                continue;
                            }
                            // In exceptional mode, a non-administrator must be pedagogical head of
                            // this class; otherwise the step is skipped.
                            if (type_exceptionel && !UserInfo.getRole().equals(RoleType.administrateur) && !servUser.is_responsable_peda(UserInfo.getUsername(),codeClasse)) {
                                AlerteDialogue.erreur("<html><b>Vous n'\u00eates pas responsable p\u00e9dagogique de cette classe ! ! </b><br><br><h2>Chargement \u00e9chou\u00e9e pour   " + codeClasse + "</h2><br>"
                                        + "<br>" + "<h4><i>Continuer...</i></h4> ");
                                p_sh++;
                                continue;
                            }
                            // A period code that is not an integer shows an error and leaves the
                            // loop to move on.
                            try {
                                ////////////////////////////////////////////////
                                int seq_int = Integer.parseInt(periode);
                                // Competence branch: one table per sheet for the whole trimester,
                                // followed by a wait.
                                if (is_APC) {
                                    // col_note has no effect on competence loading.
                                    int col_note = 5;
                                    ouvrirEditionNotes_nvo(chemin_excel_nvo, p_sh, periode, codeClasse, codeMatiere, "<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString(), col_note);
                                    p_sh++;
                                    // Waits in one-second sleeps until BOUCLE_NVO is cleared; in
                                    // this class only the cancel button clears it, and the save
                                    // path must clear it for the walk to go on.
                                    BOUCLE_NVO = true;
                                    while (BOUCLE_NVO) {
                                        System.out.println("Je suis toujours l\u00e0..." + p_sh + "_________" + new Random().nextInt(1000));
                                        try {
                                            this.sleep(1000);
                                        } catch (InterruptedException exc) {
                                        }
                                    }
                                    // p_sh was already advanced before the wait, so the next
                                    // assignment reads the next sheet.
                                    continue;
                                    
                                } else if (seq_int >= 1 && seq_int <= 6) {
                                    // Sequence branch: a single pass reading mark column 5, e.g.
                                    // code 3 loads sequence 3 from F.
                                    int col_note = 5;
                                    ouvrirEditionNotes_nvo(chemin_excel_nvo, p_sh, periode, codeClasse, codeMatiere, "<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString(), col_note);
                                    p_sh++;
                                    BOUCLE_NVO = true;
                                    while (BOUCLE_NVO) {
                                        try {
                                            this.sleep(1000);
                                        } catch (InterruptedException exc) {
                                        }
                                    }
                                    continue;

                                } else {
                                    // Trimester branch: trim = code - 6, and its two sequences are
                                    // 2×trim-1 and 2×trim; for code 9, trim 3 gives sequences 5
                                    // and 6.
                                    int trim = seq_int - 6;
                                    // Defaults cover trimester 1 (sequences 1 and 2).
                                    int seq1 = 1, seq2 = 2;
                                    if (trim == 2) {
                                        seq1 = 3;
                                        seq2 = 4;
                                    }
                                    if (trim == 3) {
                                        seq1 = 5;
                                        seq2 = 6;
                                    }
                                    ///
                                    int col_note = 5;
                                    // First pass opens the sheet for the first sequence from
                                    // column 5; p_sh is not advanced because the second pass reads
                                    // the same sheet.
                                    ouvrirEditionNotes_nvo(chemin_excel_nvo, p_sh, "" + seq1, codeClasse, codeMatiere, "<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString(), col_note);
                                    BOUCLE_NVO = true;
                                    while (BOUCLE_NVO) {
                                        try {
                                            this.sleep(1000);
                                        } catch (InterruptedException exc) {
                                        }
                                    }
                                    // Cancelled during the first pass: no second pass.
                                    if (!OPERATION_NVO) {
                                        return;
                                    }
                                    // Second pass reads the same sheet's column 6 (G) for the
                                    // second sequence, then moves to the next sheet.
                                    col_note = 6;
                                    ouvrirEditionNotes_nvo(chemin_excel_nvo, p_sh, "" + seq2, codeClasse, codeMatiere, "<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString(), col_note);
                                    p_sh++;
                                    BOUCLE_NVO = true;
                                    while (BOUCLE_NVO) {
                                        try {
                                            this.sleep(1000);
                                        } catch (InterruptedException exc) {
                                        }
                                    }
                                }
                                ////////////////////////////////////////////////
                            } catch (NumberFormatException exc) {
                                // A period that cannot be parsed only shows an error; the loop
                                // then tries the next assignment.
                                AlerteDialogue.erreur("ERREUR DE PERIODE !!!");
                            }
                        }
                        // Ends the thread once all assignments have been handled.
                        return;
                    }
                } // ***************************************************
            }.start();

            //////////////////////
        }
    }
    /**
     * Static, so these flags are shared by every instance of this panel and by any code that sets
     * them from outside.
     */
    public static boolean BOUCLE_NVO = false,  OPERATION_NVO = false;
    /**
     * File path kept for the import thread after the checks have passed.
     */
    String chemin_excel_nvo;
    /**
     * is_APC is set by each import button and read by the checks, the loading, the title text and
     * the save handler; type_exceptionel is set on each import launch.
     */
    boolean type_exceptionel = true, is_APC = false;
}
