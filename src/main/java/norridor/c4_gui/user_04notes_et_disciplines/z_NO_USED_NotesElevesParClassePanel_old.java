/*
 * Builds an AWT panel where marks are entered for one class, one subject and one active sequence,
 * with two layouts swapped inside a shared BorderLayout container. In selection mode the user
 * picks a sequence, a class and a subject, sees a history table of past mark-entry operations, and
 * starts entry either as the assigned teacher (after a password check) or, for administrator and
 * pedagogy roles, as an exceptional entry. Entry can start from an empty grid or from an .xls
 * workbook that must pass a format check and a class/subject/sequence match check. Editing mode
 * replaces the selection widgets with a marks table, a statistics label refreshed on Enter and
 * arrow keys, and save or close buttons. Closing restores the selection widgets. The chosen class,
 * subject and sequence live in shared fields that the list listeners and button handlers read and
 * write.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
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
import outilsewane.gui.MonCheckbox;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c1_entities.Personnel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.MesOutilsGUI.MaTableModelNote;
import norridor.c4_gui.userCommon.PubPanel;
import norridor.c4_gui.user_01admin.AttributionClasseEnseignantPanel;
import norridor.c4_gui.user_01admin.AttributionClasseMatierePanel;

/**
 * The panel alternates between two states: selection mode (panelChoixMat in West, basSaisie1 in
 * Last) and editing mode (panelClaMatEns in West, panel_saisie in Center, basSaisie2 in Last).
 * ouvrirEditionNotes and fermerEditionNotes move between them.
 */
public class z_NO_USED_NotesElevesParClassePanel_old extends Panel {

    /**
     * Each panel instance creates its own service implementations; every database lookup below
     * goes through these four objects.
     */
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();
    private MonBouton consulterBtn, releveBtn, adminBtn, attrMatiereBtn, attrEnseignantBtn;
    /**
     * These buttons belong to basSaisie2, so they are visible only while editing mode is shown.
     */
    private MonBouton enregistrerBtn, enregistrerFermerBtn, enregistrerDans2MatieresBtn, annulerBtn;
    private JLabel labClaMat;
    public MaJTable table;
    public MaTableModelNote tableModel;
    private MainMenuPanel parent;
    private JScrollPane jscSaisie;
    /**
     * basSaisie1 holds the selection-mode buttons, basSaisie2 the editing-mode buttons, and
     * panelClaMatEns the class/subject heading shown in West during editing.
     */
    private Panel basSaisie1, basSaisie2, panelClaMatEns;
    private JLabel labStatistik;
    /**
     * BorderLayout container whose West, Center and Last regions are replaced when switching
     * between selection and editing modes.
     */
    Panel contenu;

    /**
     * CONSTRUCTEUR
     *
     * @param parentFrame
     */
    public z_NO_USED_NotesElevesParClassePanel_old(MainMenuPanel parentFrame) {
        // School parameters must be loaded before retPanel runs, because retPanel reads
        // EtsParam.sequencesActives to build the sequence list.
        EtsParam.chargerInfos();
        this.setLayout(new BorderLayout());
        this.parent = parentFrame;
        Panel haut = new Panel();
        haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel lbl;
        haut.add(lbl = new JLabel(Messages.centreNotes));
        lbl.setFont(new Font("", Font.BOLD, 22));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        // "First" is the BorderLayout PAGE_START constraint, so the title bar stays at the top in
        // both modes.
        this.add("First", haut);

        contenu = new Panel();
        contenu.setLayout(new BorderLayout());

        basSaisie1 = new Panel();
        basSaisie2 = new Panel();
        panelClaMatEns = new Panel();
        basSaisie1.setLayout(new FlowLayout());
        basSaisie2.setLayout(new FlowLayout());
        panelClaMatEns.setLayout(new BoxLayout(panelClaMatEns, BoxLayout.Y_AXIS));
        consulterBtn = new MonBouton("Consulter les notes");
        releveBtn = new MonBouton("Relevés de notes");
        adminBtn = new MonBouton("Saisie exceptionnelle");
        attrEnseignantBtn = new MonBouton("Attribuer un enseignant");
        attrMatiereBtn = new MonBouton("Attribuer une matière");

        adminBtn.setForeground(ConfigSCOLUX.couleurTitreR);
        enregistrerBtn = new MonBouton("Enregistrer la saisie", new ImageIcon(ConfigImages.img_enregistrer));
        enregistrerFermerBtn = new MonBouton("Enregistrer et fermer", new ImageIcon(ConfigImages.img_enregistrer));
        enregistrerDans2MatieresBtn = new MonBouton("Enregistrer dans deux matières et fermer", new ImageIcon(ConfigImages.img_enregistrer));
        annulerBtn = new MonBouton("Fermer la page de saisie", new ImageIcon(ConfigImages.img_supprimer_petit));
        labClaMat = new JLabel();
        labClaMat.setForeground(Color.white);
        labStatistik = new JLabel();
        labStatistik.setForeground(Color.white);


        // The shortcut buttons are enabled exactly when the parent menu's matching items are, so
        // they grant no access the menu does not.
        attrEnseignantBtn.setEnabled(parent.attribClasseEns1.isEnabled());
        attrMatiereBtn.setEnabled(parent.attribClasseMatiere1.isEnabled());
        attrEnseignantBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                parent.setContenu(null, new AttributionClasseEnseignantPanel(parent), new PubPanel());
            }
        });
        attrMatiereBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                parent.setContenu(null, new AttributionClasseMatierePanel(parent), new PubPanel());
            }
        });
        releveBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Rights are checked at click time through the parent's menu item rather than by
                // disabling the button.
                if (parent.releveNotes.isEnabled()) {
                    parent.setContenu(null, new RelevesNotesPanel(parent), new PubPanel());
                } else {
                    AlerteDialogue.erreur(Messages.pasDeDroits);
                }
            }
        });
        consulterBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Consulting marks reuses the parent menu action by simulating a click on its
                // item.
                parent.consultNotes.doClick();
            }
        });
        basSaisie1.add(consulterBtn);
        basSaisie1.add(releveBtn);
        basSaisie1.add(adminBtn);
        basSaisie1.add(attrMatiereBtn);
        basSaisie1.add(attrEnseignantBtn);
        panelClaMatEns.add(labClaMat);
        basSaisie2.add(enregistrerBtn);
        basSaisie2.add(enregistrerFermerBtn);
        basSaisie2.add(enregistrerDans2MatieresBtn);
        basSaisie2.add(annulerBtn);
        enregistrerDans2MatieresBtn.setForeground(ConfigSCOLUX.couleurTitreRs);
        // The panel starts in selection mode: the selection buttons at the bottom and the
        // sequence/class/subject chooser on the left.
        contenu.add("Last", basSaisie1);
        contenu.add("West", retPanel());
        add("Center", contenu);
    }
    /**
     * These field initializers run before the constructor body, so saisirBtn and bt_import_xls
     * already exist when retPanel adds them and attaches listeners.
     */
    MonBouton saisirBtn = new MonBouton(new ImageIcon(ConfigImages.chmImgBtSaisir1), new ImageIcon(ConfigImages.chmImgBtSaisir2));
    MonBouton bt_import_xls = new MonBouton("Importer un fichier .XLS", new ImageIcon(ConfigImages.img_excel));
    MaJTable tableOperation;
    public MonBouton actualHistBtn;
    z_NO_USED_NotesElevesParClassePanel_old panelThis;

    private Panel retPanel() {
        // Builds the selection-mode panel and attaches every listener, including those of the
        // editing buttons created in the constructor, which is why it is called only after they
        // exist.
        panelThis = this;
        panelChoixMat = new Panel();
        panelChoixMat.setLayout(new BoxLayout(panelChoixMat, BoxLayout.X_AXIS));
        panelChoixMat.setBackground(null);
        actualHistBtn = new MonBouton("Actualiser l'historique");
        actualHistBtn.setForeground(Color.red);
        JLabel lb00e = new JLabel("Classes");
        lb00e.setForeground(Color.white);
        lb00e.setFont(new Font("", Font.BOLD, 13));
        JLabel lb00ee = new JLabel("Matières");
        lb00ee.setForeground(Color.white);
        lb00ee.setFont(new Font("", Font.BOLD, 13));
        JLabel lb00eee = new JLabel("<html>Séquence(s)<br>---active(s)---");
        lb00eee.setFont(new Font("", Font.BOLD, 14));
        JLabel lb00eeee = new JLabel("<html><h3><i>Veuillez sélectionner<br>la séquence, la classe<br>et la matière...");
        lb00eeee.setForeground(Color.white);
        // Each class code is cast to String, so the service list must contain only strings or the
        // cast fails.
        listeClasses = serviceClasse.listeDesCodesClasses();
        Vector vecCl1 = new Vector();
        int tt = listeClasses.size();
        for (int i = 0; i < tt; i++) {
            String cc = (String) listeClasses.get(i);
            vecCl1.addElement(cc);
        }
        listeSeqActives = new ArrayList();
        Vector vecSeq = new Vector();
        // Padding with six zeros keeps charAt(i) within range for i up to 5 even when the stored
        // flag string is shorter or empty.
        String seqActives = EtsParam.sequencesActives + "000000";
        // Each '1' at position i marks sequence i+1 as active. For example, a flag string of
        // "010100" gives listeSeqActives = ["2", "4"] and two labels in the sequence list.
        for (int i = 0; i < 6; i++) {
            if (seqActives.charAt(i) == '1') {
                String ss = "" + (i + 1);
                listeSeqActives.add(ss);
                vecSeq.addElement(MesDiversesFonctions.retStringWTire("SEQ" + ss, "--"));
            }
        }
        // jlSeq is filled in the same order as listeSeqActives, so a selected index in jlSeq is
        // used directly as an index into listeSeqActives.
        jlCla = new JList(vecCl1);
        jlMat = new JList();
        jlSeq = new JList(vecSeq);
        JScrollPane jsc1 = new JScrollPane(jlCla);
        JScrollPane jsc2 = new JScrollPane(jlMat);
        JScrollPane jsc3 = new JScrollPane(jlSeq);
        jlCla.setBackground(Color.black);
        jlCla.setForeground(Color.white);
        jlMat.setBackground(Color.black);
        jlMat.setForeground(new Color(200, 200, 200));
        jlCla.setFont(new Font("", Font.BOLD, 15));
        jlMat.setFont(new Font("", Font.BOLD, 15));
        jlSeq.setFont(new Font("", Font.BOLD, 21));
        jsc2.setPreferredSize(new Dimension(150, 220));
        jsc3.setPreferredSize(new Dimension(150, 200));
        jsc1.setPreferredSize(new Dimension(150, 220));
        //Sequence
        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 55dlu:", ""));
        builder1.append("", lb00eee);
        builder1.append(lb00eeee, jsc3);
        builder1.append(new JLabel(new ImageIcon(ConfigImages.chmImgEditionNotes)), new JLabel(""));
        DefaultFormBuilder builder2 = new DefaultFormBuilder(new FormLayout("left:max(1dlu;p), 1dlu, 85dlu:", ""));
        builder2.append("", lb00e);
        builder2.append("", jsc1);
        DefaultFormBuilder builder3 = new DefaultFormBuilder(new FormLayout("left:max(1dlu;p), 1dlu, 85dlu:", ""));
        builder3.append("", lb00ee);
        builder3.append("", jsc2);
        // tableOperation has to be created before actualiseHistorique runs on the next lines,
        // because that method sets its model and column widths.
        tableOperation = new MaJTable(0, false);
        tableOperation.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        tableOperation.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        JScrollPane jspOp = new JScrollPane(tableOperation);
        actualiseHistorique();
        jspOp.setPreferredSize(new Dimension(250, 250));
        DefaultFormBuilder builder4 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 200dlu:", ""));
        JLabel labb;
        builder4.append("", labb = new JLabel("<html><u><b>HISTORIQUE DES SAISIES DE NOTES"));
        builder4.append("", jspOp);
        Panel poo12 = new Panel();
        poo12.add(actualHistBtn);
        builder4.append("", poo12);
        labb.setForeground(Color.white);
        builder1.setBackground(null);
        builder2.setBackground(null);
        builder3.setBackground(null);
        builder4.setBackground(null);
        builder2.setBorder(MesBordures.raisedbevel);
        builder3.setBorder(MesBordures.raisedbevel);
        Panel pann = new Panel();
        Panel pann0 = new Panel();
        pann0.setLayout(new BoxLayout(pann0, BoxLayout.X_AXIS));
        pann.setLayout(new BoxLayout(pann, BoxLayout.Y_AXIS));
        pann0.add(builder2.getPanel());
        pann0.add(new JLabel("    "));
        pann0.add(builder3.getPanel());
        pann.add(pann0);
        Panel poo = new Panel();
        poo.add(saisirBtn);
        pann.add(poo);
        pann.add(new JLabel("    "));
        Panel poo1 = new Panel();
        poo1.add(bt_import_xls);
        pann.add(poo1);
        pann.add(new JLabel("    "));
        panelChoixMat.add(builder1.getPanel());
        panelChoixMat.add(new JLabel("    "));
        panelChoixMat.add(pann);
        panelChoixMat.add(new JLabel("    "));
        panelChoixMat.add(builder4.getPanel());
        actualHistBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                actualiseHistorique();
            }
        });
        // Selecting a class replaces the whole subject list with the subjects attributed to that
        // class, so any earlier subject selection is lost.
        jlCla.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent ee) {
                int y = jlCla.getSelectedIndex();
                // getSelectedIndex returns -1 when the selection is cleared; the subject list is
                // then left unchanged.
                if (y > -1) {
                    codeClasse = (String) jlCla.getSelectedValue();
                    List<MatiereAttribuee> listMA = serviceClasse.listeDesMatieresAttribuees(codeClasse);
                    Vector vecCl2 = new Vector();
                    int tx = listMA.size();
                    for (int i = 0; i < tx; i++) {
                        String cc = listMA.get(i).getCodeMatiere();
                        vecCl2.addElement(cc);
                    }
                    jlMat.setListData(vecCl2);
                }
            }
        });
        saisirBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // codeClasse holds the class last picked in jlCla, so the blocked check applies to
                // that class. An entry started from an unblocked class goes on to lancerSaisir,
                // which re-reads the selections.
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                } else {
                    lancerSaisir();
                }
            }
        });
        enregistrerBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                }
            }
        });
        enregistrerFermerBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                }
            }
        });
        enregistrerDans2MatieresBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Looks up the teacher assigned to the current class and subject. If nobody is
                // found, listeMat stays empty and the size check below rejects the operation.
                Personnel per = servicePersonnel.findPersonnel(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
                List<String> listeMat = new ArrayList();
                if (per != null) {
                    listeMat = servicePersonnel.getMesMatieresAttribuees(per.getMatricule(), codeClasse);
                }
                // The second subject must come from the same teacher in the same class, so fewer
                // than two attributed subjects leaves nothing to choose.
                if (listeMat.size() < 2) {
                    AlerteDialogue.erreur("Vous ne pouvez pas effectuer cette opération car enseignez uniquement " + codeMatiere + " dans cette classe !");
                } else {
                    String lesMt = "";
                    for (int i = 0; i < listeMat.size(); i++) {
                        // Subjects are listed with 1-based numbers. For example, [MATH, PHYS]
                        // renders as "1 --- MATH" and "2 --- PHYS" on separate HTML lines.
                        lesMt += "" + (i + 1) + " --- " + listeMat.get(i) + "<br>";
                    }
                    String msg = AlerteDialogue.showInputDialog("<html>Vous enseignez les matières suivantes : <br>"
                            + "Vous enseignez les matières suivantes: <br><i>" + lesMt + "</i>"
                            + "Veuillez entrer le nombre correspondant à la 2ème matière à enregistrer...");
                    try {
                        // A cancelled dialog gives a null msg, so trim() throws a
                        // NullPointerException and non-numeric input throws NumberFormatException;
                        // the catch below reports both as an incorrect number.
                        int ind = Integer.parseInt(msg.trim());
                        // A number above the list size is sent to the same catch block by
                        // deliberately raising a NullPointerException.
                        if (ind > listeMat.size()) {
                            String rien = null;
                            rien.trim();//pour une Nullpointer
                        }
                        // The entered number is 1-based, so entering 2 with [MATH, PHYS] selects
                        // PHYS at index 1.
                        String mat2 = listeMat.get(ind - 1).toString();
                        // The second subject has to differ from the one being edited.
                        if (mat2.equals(codeMatiere)) {
                            AlerteDialogue.erreur("Vous ne pouvez plus choisir " + codeMatiere + " ! Opération annulée !");
                        } else {
                            if (AlerteDialogue.confirmer("Les notes de " + codeMatiere + " seront également enregistrées dans " + mat2)) {
                            } else {
                                AlerteDialogue.erreur("Opération annulée par l'utilisateur !");
                            }
                        }

                    } catch (NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException exc) {
                        AlerteDialogue.erreur("Nombre incorrect ! Opération annulée !");
                        return;
                    }


                }
            }
        });
        annulerBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Leaving editing mode needs confirmation; declining keeps the current table open.
                if (AlerteDialogue.confirmer("Voulez-vous vraiment annuler cette saisie ?")) {
                    fermerEditionNotes();
                }
            }
        });
        // Exceptional entry and XLS import are enabled only for the administrator and
        // pedagogy-manager roles; this is decided once, when the panel is built.
        adminBtn.setEnabled(UserInfo.getRole().equals(RoleType.administrateur) || UserInfo.getRole().equals(RoleType.respPedagogie));
        bt_import_xls.setEnabled(UserInfo.getRole().equals(RoleType.administrateur) || UserInfo.getRole().equals(RoleType.respPedagogie));
        adminBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Exceptional entry still honours the class-level block on mark entry before
                // opening the editor.
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                } else {
                    entrer_notes_par_administrateur(false);
                }
            }
        });
        bt_import_xls.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                } else {
                    // Passing true routes the exceptional entry through the XLS file chooser and
                    // checks instead of an empty grid.
                    entrer_notes_par_administrateur(true);
                }
            }
        });
        return panelChoixMat;
    }
    /**
     * Shared selection state: codeClasse, codeMatiere and sequence are written by the list
     * listener, lancerSaisir and entrer_notes_par_administrateur, and read by the button handlers
     * and the statistics label.
     */
    List listeClasses, listeMatieres, listeSeqActives;
    JList jlCla, jlMat, jlSeq;
    Panel panelChoixMat, panel_saisie;
    String sequence, codeMatiere, codeClasse;
    int periodeInt;

    /**
     * Switches to editing mode for the given sequence, class and subject, loading rows from
     * chm_excel when it is non-null or for manual entry when it is null. perSt is the HTML line
     * shown above the table.
     */
    private void ouvrirEditionNotes(String chm_excel,
            String seq, String codeCla, String codeMat, String perSt) {
        labClaMat.setText("<html><h1><u>Notes N° " + seq + "</u><br>"
                + codeCla + "<br>"
                + codeMat + "<br><br></h1>");
        // The selection-mode components are removed first so the editing components can take their
        // BorderLayout regions.
        contenu.remove(panelChoixMat);
        contenu.remove(basSaisie1);
        parent.setVisibleAllEwe(false);

        int num_sheet = 0;
        // Column 3 is passed as the mark column, which matches the column retourneListeNotes reads
        // back as the mark.
        List<Integer> list_col_note = new ArrayList();
        list_col_note.add(3);
        tableModel = new MaTableModelNote(serviceEleve.listeDesNotesPourSaisie(chm_excel, num_sheet, seq, "rienExpres", codeMat, 5),
                list_col_note);
        table = new MaJTable(tableModel, 3, 4, new Font("", Font.BOLD, 16));
        // The model keeps a reference back to its table, so the table is created with this model
        // before the link is set.
        tableModel.setMaJTable(table);
        jscSaisie = new JScrollPane(table);
        table.centerLesColonnes();
        table.alignerLesColonnes(new int[]{2}, 2);
        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);
        jscSaisie.setPreferredSize(new Dimension(400, 400));
        panel_saisie = new Panel();
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:max(1dlu;p), 1dlu, 400dlu:", ""));
        Panel po = new Panel();
        JLabel ll1 = new JLabel("<html><h3><i>" + perSt);
        ll1.setForeground(Color.white);
        po.add(ll1);
        builder.append("", po);
        builder.append("", jscSaisie);
        builder.append("", labStatistik);
        builder.append("", new JLabel(" "));
        builder.setBackground(null);
        panel_saisie.add(builder.getPanel());
        // Adding to Last, West and Center replaces whatever selection-mode components were still
        // in those regions.
        contenu.add("Last", basSaisie2);
        contenu.add("West", panelClaMatEns);
        contenu.add("Center", panel_saisie);
        builder.setBorder(MesBordures.raisedbevel);
        MainFrame.fenetre.getHeaderPanel().visible_certains_element(false);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        // Keyboard shortcuts on the marks table are handled in keyPressed using raw key codes;
        // keyTyped and keyReleased do nothing.
        table.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                int cd = ke.getKeyCode();
                // Key codes 17 and 83 are VK_CONTROL and VK_S. Ctrl+S is detected when S is
                // pressed right after Ctrl, and the stored code is then reset to -1 so another S
                // alone does not fire it again.
                if (codeKeyPressed == 17 && cd == 83) {
                    //Touches Ctrl+s => enregistrer les notes
                    enregistrerBtn.doClick();
                    codeKeyPressed = -1;
                } else {
                    codeKeyPressed = cd;
                }
                // 27 is VK_ESCAPE. Escape triggers the close button, which still asks for
                // confirmation.
                if (codeKeyPressed == 27) {
                    //Touche ESCAPE => pour annuler
                    annulerBtn.doClick();
                }
                System.out.println("typeKey " + cd);
                // Codes 10 and 37 to 40 are VK_ENTER and the four arrow keys, the usual ways of
                // leaving a cell, so the statistics are recomputed after each of them.
                if (cd == 10 || cd == 37
                        || cd == 38 || cd == 39 || cd == 40) {
                    chargerLabelStatistik();
                }
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });

    }
    /**
     * Static, so the last pressed key code is shared by every instance of this panel and every
     * table it opens.
     */
    static int codeKeyPressed = -1;

    /**
     * Reverses ouvrirEditionNotes: removes the editing components, puts the selection panel and
     * its buttons back in the same regions, and shows the parent's and header's hidden elements
     * again.
     */
    public void fermerEditionNotes() {
        labClaMat.setText("");
        contenu.remove(panel_saisie);
        contenu.remove(basSaisie2);
        contenu.remove(panelClaMatEns);
        parent.setVisibleAllEwe(true);
        contenu.add("West", panelChoixMat);
        contenu.add("Last", basSaisie1);
        MainFrame.fenetre.getHeaderPanel().visible_certains_element(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
    }

    /**
     * Teacher-entry path. The checks run in this order: class selected, at least one active
     * sequence, sequence selected (unless only one is active), subject selected. Then the assigned
     * teacher's password is checked before the editor opens.
     */
    private void lancerSaisir() {
        int ySeq = jlSeq.getSelectedIndex();
        int y = jlCla.getSelectedIndex();
        int yy = jlMat.getSelectedIndex();
        if (y < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune classe !");
            return;
        }
        if (listeSeqActives.isEmpty()) {
            AlerteDialogue.erreur("Aucune séquence n'est active !<br>Veuillez contacter l'Administrateur...");
            return;
        }
        // With a single active sequence, no selection is needed; with two or more, the user has to
        // pick one.
        if (ySeq < 0 && listeSeqActives.size() > 1) {
            AlerteDialogue.erreur("Veuillez d'abord sélectionner une séquence !");
            return;
        }
        if (yy < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune matière !");
            return;
        }
        if (yy > -1) {
            codeClasse = (String) jlCla.getSelectedValue();
            codeMatiere = ((String) jlMat.getSelectedValue());
            int indSeq = jlSeq.getSelectedIndex();
            // With exactly one active sequence and none selected, index 0 is used. For example,
            // listeSeqActives = ["3"] sets sequence to "3".
            if (indSeq < 0 && listeSeqActives.size() == 1) {
                indSeq = 0;
            }
            sequence = (String) listeSeqActives.get(indSeq);
            Personnel per = servicePersonnel.findPersonnel(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
            String perSt = "M. ";
            // Without an assigned teacher there is no password to check, so the user is pointed to
            // exceptional entry and nothing opens.
            if (per == null) {
                AlerteDialogue.alerte("<html>Aucun enseignant n'est attribué à cette matière !<br>"
                        + "Vous pourrez éditer en tant que Super Admistrateur...<br>"
                        + "Cliquer sur Saisie exceptionnelle ci-dessous.");
            } else {
                if (!servicePersonnel.isAMale(per)) {
                    perSt = "Mme ";
                }
                perSt += per.getNom() + " " + per.getPrenom() + " / " + per.getSpecialite() + " / " + per.getGrade();
                String passwd = AlerteDialogue.showInputPasswdDialog("Saisie des notes sur Scolux 3.1.2", "<h3>"
                        + "<u>Séquence N° " + sequence + "</u><br>"
                        + "<u>Classe</u> : " + codeClasse + "<br>"
                        + "<u>Matière</u> : " + codeMatiere + "<br>"
                        + "<u><b>Enseignant</u> : " + perSt + "<br>"
                        + "<i>Veuillez entrer votre mot de passe");
                // A null password means the dialog was dismissed without confirming; the method
                // returns without opening the editor.
                if (passwd == null) {
                    //alors on n'a pas validé
                    return;
                } else {

                    if (!servicePersonnel.isMyPasswd(per.getMatricule(), passwd)) {
                        AlerteDialogue.erreur("Mot de passe incorrect !");
                    } else {

                        MonCheckbox chx_xlx = new MonCheckbox("Importer un XLS");

                        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("center:max(100dlu;p), 5dlu, 70dlu:", ""));

                        builder1.append(chx_xlx, new JLabel("<html><i>(Rélevé Numérique)"));
                        builder1.setBackground(null);

                        String[] options = {"<html><b>Ouvrir"};
                        // The dialog offers a single option, so choosing it returns index 0.
                        // Closing the dialog returns CLOSED_OPTION (-1), which opens nothing.
                        int option = JOptionPane.showOptionDialog(null, builder1.getPanel(),
                                "Edition / Importation", JOptionPane.YES_NO_OPTION,
                                JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

                        // YES_OPTION equals 0, the index of the only option, "Ouvrir".
                        if (option == JOptionPane.YES_OPTION) {
                            // A ticked checkbox routes through the XLS chooser and its checks;
                            // otherwise an empty grid opens, headed with the teacher's name and
                            // details.
                            if (chx_xlx.getState()) {
                                lancer_edition_import_xls(sequence, codeClasse, codeMatiere);
                            } else {
                                ouvrirEditionNotes(null, sequence, codeClasse, codeMatiere, perSt);
                            }
                        }
                    }
                }
            }
        }
    }

    private void actualiseHistorique() {
        // Replaces the whole history model on each call, so column widths have to be set again
        // every time.
        tableOperation.setModel(new MaTableModel(serviceOperation.listeDesOperationsDeSaisieDeNotes()));
        tableOperation.centerLesColonnes();
        // Column 0 is held between 110 and 111 pixels, which in practice fixes its width; columns
        // 1 and 2 only get minimum widths.
        tableOperation.getColumnModel().getColumn(0).setMinWidth(110);
        tableOperation.getColumnModel().getColumn(0).setMaxWidth(111);
        tableOperation.getColumnModel().getColumn(1).setMinWidth(150);
        tableOperation.getColumnModel().getColumn(2).setMinWidth(90);
    }

    /**
     * Collects one {matricule, mark} pair per table row, taking the matricule from column 1 and
     * the mark from column 3. Cell editing is moved to row 0, column 2 before the values are read.
     */
    private List<Object[]> retourneListeNotes() {
        table.editCellAt(0, 2);
        int sz = tableModel.getRowCount();
        List<Object[]> liste = new ArrayList();
        for (int i = 0; i < sz; i++) {
            String mle = (String) tableModel.getValueAt(i, 1);
            String note = (String) tableModel.getValueAt(i, 3);
            // Empty mark cells come back as "" rather than null, so the statistics code always
            // receives strings.
            if (note == null) {
                note = "";
            }
            liste.add(new Object[]{mle, note});
        }
        return liste;
    }

    /**
     * Recomputes the statistics from the current table contents and writes them into the label
     * under the table. It is called on Enter and arrow keys.
     */
    public void chargerLabelStatistik() {
        List<Object[]> listeNotes = retourneListeNotes();
        // Positions 0 to 3 of the result are shown as pass rate, overall mean, best mean and worst
        // mean, each formatted by noteSur4.
        Object[] tabStat = MesDiversesFonctions.calculStats(listeNotes, 1, false);
        String tR = MesDiversesFonctions.noteSur4("" + tabStat[0]);
        String mG = MesDiversesFonctions.noteSur4("" + tabStat[1]);
        String mP = MesDiversesFonctions.noteSur4("" + tabStat[2]);
        String mD = MesDiversesFonctions.noteSur4("" + tabStat[3]);
        labStatistik.setText("<html><b>SAISIE NOTES " + jlSeq.getSelectedValue() + "-" + codeClasse + "-" + codeMatiere + "-"
                + "- <u>|__Taux réus. : " + tR + "%__|__"
                + "Moy. gén. : " + mG + "__|<br>"
                + "Moyenne du premier : " + mP + "__|__"
                + "Moyenne du dernier : " + mD + "__</u>");
    }

    /**
     * Exceptional-entry path for privileged roles. There is no password prompt, and the editor
     * header shows the logged-in username instead of a teacher.
     */
    private void entrer_notes_par_administrateur(boolean is_excel_type) {
        int ySeq = jlSeq.getSelectedIndex();
        int y = jlCla.getSelectedIndex();
        int yy = jlMat.getSelectedIndex();
        // Unlike lancerSaisir, a sequence must be selected explicitly here even when only one is
        // active.
        if (ySeq < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune séquence !");
            return;
        }
        if (y < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune classe !");
            return;
        }
        if (yy < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune matière !");
            return;
        }
        codeClasse = (String) jlCla.getSelectedValue();
        codeMatiere = ((String) jlMat.getSelectedValue());
        int indSeq = jlSeq.getSelectedIndex();
        sequence = (String) listeSeqActives.get(indSeq);
        if (is_excel_type) {
            lancer_edition_import_xls(sequence, codeClasse, codeMatiere);
        } else {
            ouvrirEditionNotes(null, sequence, codeClasse, codeMatiere,
                    "<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString());
        }
    }

    /**
     * Validates the first sheet of the workbook. Column C (index 2) holds matricules and column F
     * (index 5) holds marks, starting at zero-based row 10, which is spreadsheet row 11. The scan
     * stops at the first empty matricule.
     */
    private boolean bon_fichier_de_notes(String chm_dest) {
        //On regarde si c'est le bon format
        if (!chm_dest.substring(chm_dest.length() - 4, chm_dest.length()).equalsIgnoreCase(".xls")) {
            AlerteDialogue.erreur("Mauvais format de fichier !");
            return false;
        }
        int pos = 10;
        boolean trouve = false;
        try {
            Workbook workbook = Workbook.getWorkbook(new File(chm_dest));
            Sheet sheet = workbook.getSheet(0);
            String matri = sheet.getCell(2, pos).getContents().trim();
            String note = sheet.getCell(5, pos).getContents().trim();
            while (!matri.equals("")) {
                //ON VERIFIE SI LES MARKS SONT BONS DANS TT LES CAS...
                note = note.trim().replace(',', '.');
                note = note.trim().replace(';', '.');
                // Blank marks are allowed and skipped; only non-blank marks must parse and lie
                // between 0 and 20 inclusive.
                if (!note.equals("")) {
                    float ntF = -1;
                    try {
                        ntF = Float.parseFloat(note);
                    } catch (NumberFormatException ex) {
                        // pos is zero-based, so the error names cell F(pos+1). A bad mark at pos
                        // 10 is reported as F11.
                        AlerteDialogue.erreur("La note ( " + note + " ) dans la cellule F" + (pos + 1) + " est erronée !");
                        return false;
                    }
                    // For example, 20 passes and 20.5 fails this range check.
                    if (ntF < 0 || ntF > 20) {
                        AlerteDialogue.erreur("La note ( " + note + " ) dans la cellule F" + (pos + 1) + " n'est pas comprise entre 0 et 20 !");
                        return false;
                    }
                }
                pos++;
                // Reading past the last row of the sheet throws ArrayIndexOutOfBoundsException,
                // which here means every row has been checked and the file is accepted.
                try {
                    matri = sheet.getCell(2, pos).getContents().trim();
                    note = sheet.getCell(5, pos).getContents().trim();
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    return true;
                }
            }
            return true;
        } catch (IOException exc) {
            AlerteDialogue.erreur("Problème de fichier !");
            return false;
        } catch (BiffException exc) {
            AlerteDialogue.erreur("Problème de fichier !");
            return false;
        } catch (IndexOutOfBoundsException exc) {
            AlerteDialogue.erreur("Problème de fichier !");
            return false;
        }
    }

    /**
     * Checks that the workbook was produced for this exact sequence, class and subject. It
     * compares cell E4 (column 4, row 3, zero-based) of the first sheet with the concatenated
     * expected key, ignoring case.
     */
    private boolean bon_fichier_correspondant(String chemin_excel, String sequence, String codeClasse, String codeMatiere) {
        // For example, sequence "2", class "6A" and subject "MATH" give the expected key
        // "26AMATH".
        String secret = "" + sequence + codeClasse + codeMatiere;
        try {
            Workbook workbook = Workbook.getWorkbook(new File(chemin_excel));
            Sheet sheet = workbook.getSheet(0);
            String secret0 = sheet.getCell(4, 3).getContents().trim();
            return (secret0.equalsIgnoreCase(secret));
        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        // Any read failure is logged or printed and counts as a mismatch.
        return false;
    }

    private void message_saisie_notes_bloquee() {
        AlerteDialogue.erreur("<html><b>La saisie des notes est bloquée pour cette classe."
                + "<br><i>BV consulter l'Administrateur !");
    }

    /**
     * Asks for a workbook with a native file dialog, then runs the format check and the
     * correspondence check. It returns the path only when both pass and null otherwise, including
     * when the dialog is cancelled.
     */
    private String charge_et_verifie_si_bon_fichier_xls(String sq, String cd_cl, String cd_mt) {
        FileDialog fileDialog = new FileDialog(MainFrame.fenetre,
                "Choisir le fichier .xls", FileDialog.LOAD);
        fileDialog.setVisible(true);
        String chRep = fileDialog.getDirectory();
        String chFich = fileDialog.getFile();
        // getFile returns null when the dialog is cancelled; no message is shown in that case.
        if (chFich != null) {
            // The path is built by joining the directory and the file name with a "/" separator.
            String chm_dest = chRep + "/" + chFich;
            if (bon_fichier_de_notes(chm_dest)) {
                String chm_xls = chm_dest;
                if (!bon_fichier_correspondant(chm_xls, sq, cd_cl, cd_mt)) {
                    AlerteDialogue.erreur("Ce fichier n'est pas cohérent !");
                    return null;
                } else {
                    return chm_xls;
                }
            } else {
                AlerteDialogue.erreur("Veuillez corriger votre fichier SVP !");
                return null;
            }
        }
        return null;
    }

    /**
     * The editor opens only when a validated path comes back; any failure has already been
     * reported by the checks.
     */
    private void lancer_edition_import_xls(String sq, String cd_cl, String cd_mt) {
        String chemin_excel = charge_et_verifie_si_bon_fichier_xls(sq, cd_cl, cd_mt);
        if (chemin_excel != null) {
            ouvrirEditionNotes(chemin_excel, sq, cd_cl, cd_mt,
                    "<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString());
        }
    }
}
