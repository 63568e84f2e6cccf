/*
 * Provides a screen for entering marks by hand for one class, one subject and one period, in
 * either the classic per-sequence mode or the competence-based (APC) per-term mode. The
 * constructor builds a chooser (retPanel) of classes, subjects, active periods and an operations
 * history, and picking a class sets the mode and fills the subject list. A launch button sets
 * is_APC and is_exceptionnel, then lancerSaisir checks the selection and the user's right (teacher
 * password or pedagogical responsibility) and calls ouvrirEditionNotes or ouvrirEditionNotes_APC,
 * which swap the chooser for an editable table. The save buttons read the table back into lists
 * and start a background saving thread with codeClasse, codeMatiere and the period, and
 * fermerEditionNotes puts the chooser back.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MaJTable;
import outilsewane.gui.MaTableModel;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages_aide;
import norridor.c1_entities.Competence;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c1_entities.Personnel;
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
import norridor.c4_gui.THREAD.BloqueurEnregistreNotes_manuel;
import norridor.c4_gui.THREAD.BloqueurEnregistreNotes_manuel_APC;
import norridor.c4_gui.aides.Aide_panel;

/**
 * codeClasse, codeMatiere, sequence, trimestre_APC and tab_competences are written by the
 * selection and launch steps and read later by the save listeners, so a save always uses the
 * values of the last opened entry.
 */
public class NotesElevesParClasse_manuel_Panel extends Panel {

    ServiceUtilisateur servUser = new ServiceUtilisateurImpl();
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();

    /**
     * Each mode has a teacher button, password-checked in lancerSaisir, and an exceptional button
     * limited by role; the class selection listener enables one button of each pair according to
     * the class mode.
     */
    MonBouton bt_saisie_prof = new MonBouton("Saisie classique");
    MonBouton bt_saisie_except = new MonBouton("Saisie classique Exceptionnelle");
    MonBouton bt_saisie_prof_APC = new MonBouton("Saisie par compétence");
    MonBouton bt_saisie_except_APC = new MonBouton("Saisie par compétence Exeptionnelle");
    MonBouton bt_retour = new MonBouton("Retour", new ImageIcon(ConfigImages.fleche_gauche));
    JLabel lab_non = new JLabel();
    /**
     * Shows whether the selected class is in classic or APC mode, coloured with coul_CLASSIK or
     * coul_APC, the same tints used for that mode's buttons and period list.
     */
    Label lab_mode_saisie = new Label();

    private MonBouton enregistrerBtn;
    private MonBouton enregistrerFermerBtn;
    private MonBouton enregistrerDans2MatieresBtn;
    private MonBouton annulerBtn;
    private JLabel labClaMat;
    public MaJTable table;
    public MaTableModelNote tableModel;
    private MainMenuPanel parent;
    private JScrollPane jscSaisie;
    private Panel basSaisie1, basSaisie2, panelClaMatEns;
    Panel contenu;

    /**
     * Set by the four launch buttons just before lancerSaisir, then read again by the save
     * listeners to choose the classic or the APC saver.
     */
    boolean is_APC = false;
    boolean is_exceptionnel = false;

    /**
     * Computed once, when the panel is built, from the current user's role: only administrateur,
     * respPedagogie and respDiscipline may use exceptional entry. lab_non and lancerSaisir add a
     * per-class check on top of this.
     */
    boolean role = UserInfo.getRole().equals(RoleType.administrateur) || UserInfo.getRole().equals(RoleType.respPedagogie)
            || UserInfo.getRole().equals(RoleType.respDiscipline);
    /**
     * Pale green marks APC controls and pale pink marks classic ones, both in the buttons and in
     * the period lists.
     */
    static Color coul_APC = new Color(220, 255, 220);
    static Color coul_CLASSIK = new Color(255, 225, 225);

    public NotesElevesParClasse_manuel_Panel(MainMenuPanel parentFrame) {
        bt_saisie_except.setEnabled(role);
        bt_saisie_except_APC.setEnabled(role);

        // Runs before retPanel, which reads EtsParam.sequencesActives and
        // EtsParam.trimestresActifs to build the period lists.
        EtsParam.chargerInfos();
        setLayout(new BorderLayout());
        this.parent = parentFrame;

        Panel haut = new Panel();
        haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        // All four launch buttons leave the constructor disabled, whatever the role; only the
        // class selection listener turns them on.
        bt_saisie_prof.setEnabled(false);
        bt_saisie_prof_APC.setEnabled(false);

        bt_saisie_except.setEnabled(false);
        bt_saisie_except_APC.setEnabled(false);

        bt_saisie_except.setBackground(coul_CLASSIK);
        bt_saisie_prof.setBackground(coul_CLASSIK);

        bt_saisie_except_APC.setBackground(coul_APC);
        bt_saisie_prof_APC.setBackground(coul_APC);

        bt_saisie_except_APC.setForeground(ConfigSCOLUX.couleurTitreRs);
        bt_saisie_prof_APC.setForeground(ConfigSCOLUX.couleurTitreRs);

        haut.add(bt_retour);
        // Going back clicks the parent menu's saisieNotes button instead of removing this panel
        // here; the button is disabled while a table is open.
        bt_retour.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                parent.saisieNotes.doClick();
            }
        });
        haut.add(new JLabel("     "));
        JLabel lbl;
        haut.add(lbl = new JLabel("Saisie manuelle des notes"));
        lbl.setFont(new Font("", Font.BOLD, 26));
        lbl.setForeground(ConfigSCOLUX.couleur_entete_table1);
        haut.add(new JLabel("  "));
        haut.add(new JLabel(new ImageIcon(ConfigImages.saisie_manuelle)));
        haut.add(new JLabel("   "));

        // "First" is BorderLayout.PAGE_START, so the title bar sits above contenu.
        add("First", haut);

        // In chooser mode contenu holds panelChoixMat at WEST and basSaisie1 (exceptional buttons
        // and lab_non) at AFTER_LAST_LINE; opening the editor swaps these for panelClaMatEns,
        // basSaisie2 and panel_saisie.
        contenu = new Panel();
        contenu.setLayout(new BorderLayout());

        basSaisie1 = new Panel();
        basSaisie2 = new Panel();
        panelClaMatEns = new Panel();

        basSaisie1.setLayout(new FlowLayout(FlowLayout.LEFT));
        basSaisie2.setLayout(new FlowLayout());
        panelClaMatEns.setLayout(new BoxLayout(panelClaMatEns, BoxLayout.Y_AXIS));

        // These buttons go into basSaisie2, which is on screen only while an entry table is open.
        enregistrerBtn = new MonBouton("Enregistrer la saisie", new ImageIcon(ConfigImages.img_enregistrer));
        enregistrerFermerBtn = new MonBouton("Enregistrer et fermer", new ImageIcon(ConfigImages.img_enregistrer));
        enregistrerDans2MatieresBtn = new MonBouton("Enregistrer dans deux matières et fermer", new ImageIcon(ConfigImages.img_enregistrer));
        annulerBtn = new MonBouton("Fermer la page de saisie", new ImageIcon(ConfigImages.img_supprimer_petit));

        labClaMat = new JLabel();
        labClaMat.setForeground(Color.white);

        Panel po4o = new Panel();
        po4o.add(new JLabel("            "));
        po4o.add(bt_saisie_except);
        po4o.add(bt_saisie_except_APC);
        basSaisie1.add(po4o);

        lab_non.setForeground(ConfigSCOLUX.couleurTitreRs);
        lab_non.setFont(new Font("", Font.BOLD, 40));

        basSaisie1.add(lab_non);

        panelClaMatEns.add(labClaMat);

        basSaisie2.add(enregistrerBtn);
        basSaisie2.add(enregistrerFermerBtn);
        basSaisie2.add(enregistrerDans2MatieresBtn);
        basSaisie2.add(annulerBtn);

        enregistrerDans2MatieresBtn.setForeground(ConfigSCOLUX.couleurTitreRs);

        contenu.add(BorderLayout.AFTER_LAST_LINE, basSaisie1);
        contenu.add(BorderLayout.WEST, retPanel());

        add(BorderLayout.CENTER, contenu);
    }

    /**
     * Created in retPanel; each click reloads the history table through actualiseHistorique.
     */
    public MonBouton actualHistBtn;

    /**
     * Builds the left-hand chooser and wires every listener, and sets panelThis, the reference
     * handed to each save thread. Field initializers declared further down, such as serv_comp and
     * trimestre_APC, have already run before the constructor body calls this.
     */
    private Panel retPanel() {
        panelThis = this;
        panelChoixMat = new Panel();
        panelChoixMat.setLayout(new BoxLayout(panelChoixMat, BoxLayout.X_AXIS));
        panelChoixMat.setBackground(null);

        actualHistBtn = new MonBouton("Actualiser l'historique");
        actualHistBtn.setForeground(Color.red);

        JLabel lb00e = new JLabel("Classes");
        lb00e.setForeground(Color.white);
        lb00e.setFont(new Font("", Font.BOLD, 14));
        JLabel lb00ee = new JLabel("Matières");
        lb00ee.setForeground(Color.white);
        lb00ee.setFont(new Font("", Font.BOLD, 14));
        JLabel lb00eee = new JLabel("<html>Période(s)<br>---active(s)---");
        lb00eee.setFont(new Font("", Font.BOLD, 12));
        JLabel lb00eeee = new JLabel("   ");
        lb00eeee.setForeground(Color.white);

        // Each class code is cast to String and becomes a row of jlCla in the same order.
        listeClasses = serviceClasse.listeDesCodesClasses();
        Vector vecCl1 = new Vector();

        int tt = listeClasses.size();
        for (int i = 0; i < tt; i++) {
            String cc = (String) listeClasses.get(i);
            vecCl1.addElement(cc);
        }//fin for

        listeSeqActives = new ArrayList();
        Vector vecSeq = new Vector();
        // The six '0' padding keeps charAt(i) for i below 6 inside the string even if the setting
        // is shorter; a '1' at position i activates sequence i+1. Example: "101" becomes
        // "101000000", giving listeSeqActives ["1","3"] and two SEQ rows in jlSeq.
        String seqActives = EtsParam.sequencesActives + "000000";
        for (int i = 0; i < 6; i++) {
            if (seqActives.charAt(i) == '1') {
                String ss = "" + (i + 1);
                // listeSeqActives and jlSeq's data grow in the same iteration, so row n of jlSeq
                // always maps to listeSeqActives.get(n); lancerSaisir relies on this.
                listeSeqActives.add(ss);
                vecSeq.addElement(MesDiversesFonctions.retStringWTire("SEQ" + ss, "--"));
            }//fin if
        }//fin for

        liste_trim_actifs = new ArrayList();
        Vector vec_trim = new Vector();
        // Same scheme for the three terms: "000" padding, a '1' at position i activates term i+1,
        // stored as a string in liste_trim_actifs at the same index as its row in jl_trim_APC.
        String tr = EtsParam.trimestresActifs + "000";
        for (int i = 0; i < 3; i++) {
            if (tr.charAt(i) == '1') {
                String ss = "" + (i + 1);
                liste_trim_actifs.add(ss);
                vec_trim.addElement(MesDiversesFonctions.retStringWTire("TRIM" + ss, "-"));
            }//fin if
        }//fin for

        // jlMat starts empty; the class selection listener fills it.
        jlCla = new JList(vecCl1);
        jlMat = new JList();
        jlSeq = new JList(vecSeq);
        jlSeq.setBackground(NotesElevesParClasse_manuel_Panel.coul_CLASSIK);

        jl_trim_APC = new JList(vec_trim);
        jl_trim_APC.setBackground(NotesElevesParClasse_manuel_Panel.coul_APC);
        jl_trim_APC.setForeground(ConfigSCOLUX.couleurTitreRs);
        jl_trim_APC.setFont(new Font("", Font.BOLD, 19));
        JScrollPane jsc_trim_APC = new JScrollPane(jl_trim_APC);
        jsc_trim_APC.setPreferredSize(new Dimension(150, 95));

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

        DefaultFormBuilder builder1 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 55dlu:", ""));
        builder1.append("", lb00eee);
        builder1.append(lb00eeee, jsc3);
        builder1.append("", jsc_trim_APC);
        builder1.append("", new JLabel(new ImageIcon(ConfigImages.chmImgEditionNotes)));

        DefaultFormBuilder builder2 = new DefaultFormBuilder(new FormLayout("left:max(1dlu;p), 1dlu, 85dlu:", ""));
        builder2.append("", lb00e);
        builder2.append("", jsc1);
        builder2.append("", new JLabel(" "));

        DefaultFormBuilder builder3 = new DefaultFormBuilder(new FormLayout("left:max(1dlu;p), 1dlu, 85dlu:", ""));
        builder3.append("", lb00ee);
        builder3.append("", jsc2);
        builder3.append("", new JLabel(" "));

        // The history table is filled before it is placed in the layout; actualHistBtn refreshes
        // it on demand.
        tableOperation = new MaJTable(0, false);
        tableOperation.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        tableOperation.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);

        JScrollPane jspOp = new JScrollPane(tableOperation);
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

        labb.setForeground(Color.white);
        labb.setFont(new Font("", Font.BOLD, 16));
        builder4.append("", new JLabel(" "));
        Panel poo12x = new Panel();
        lab_mode_saisie.setFont(new Font("", Font.BOLD, 18));
        lab_mode_saisie.setBackground(Color.black);
        poo12x.add(lab_mode_saisie);
        builder4.append("", poo12x);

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
        pann0.add(new JLabel("  "));
        pann0.add(builder3.getPanel());
        Panel piu = new Panel();
        piu.add(pann0);
        pann.add(piu);
        Panel poo = new Panel();
        poo.add(bt_saisie_prof);
        poo.add(bt_saisie_prof_APC);
        pann.add(new JLabel("    "));
        pann.add(new JLabel("    "));

        pann.add(poo);
        pann.add(new JLabel("    "));

        panelChoixMat.add(builder1.getPanel());
        panelChoixMat.add(new JLabel("    "));
        Panel pion11 = new Panel();
        pion11.add(pann);
        panelChoixMat.add(pion11);
        panelChoixMat.add(new JLabel("  "));
        panelChoixMat.add(builder4.getPanel());
        panelChoixMat.add(new JLabel("  "));
        panelChoixMat.add(new Aide_panel(Messages_aide.aide_saisie_manuelle, 320, 400));

        actualHistBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                actualiseHistorique();
            }
        });

        // On a class choice, serv_comp says whether the class uses APC mode; only that mode's
        // buttons and period list are enabled, the subjects are reloaded and lab_non is updated.
        // Index -1 (selection cleared) does nothing. Example: an APC class enables
        // bt_saisie_prof_APC and jl_trim_APC, disables bt_saisie_prof and jlSeq, and enables the
        // exceptional APC button only when role is true.
        jlCla.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent ee) {
                int y = jlCla.getSelectedIndex();
                if (y > -1) {
                    codeClasse = (String) jlCla.getSelectedValue();

                    boolean is_mode_APC = serv_comp.is_classe_mode_saisie_APC(codeClasse);

                    if (is_mode_APC) {
                        lab_mode_saisie.setText("MODE DE SAISIE APC");
                        lab_mode_saisie.setForeground(NotesElevesParClasse_manuel_Panel.coul_APC);
                    } else { // CLASSISK
                        lab_mode_saisie.setText("MODE DE SAISIE CLASSIQUE");
                        lab_mode_saisie.setForeground(NotesElevesParClasse_manuel_Panel.coul_CLASSIK);
                    }

                    bt_saisie_prof.setEnabled(!is_mode_APC);
                    bt_saisie_prof_APC.setEnabled(is_mode_APC);

                    bt_saisie_except.setEnabled(!is_mode_APC && role);
                    bt_saisie_except_APC.setEnabled(is_mode_APC && role);

                    jlSeq.setEnabled(!is_mode_APC);
                    jl_trim_APC.setEnabled(is_mode_APC);

                    // Subject codes keep the order in which the service returns the attributed
                    // subjects; the row later picked in jlMat becomes codeMatiere.
                    List<MatiereAttribuee> listMA = serviceClasse.listeDesMatieresAttribuees(codeClasse);
                    Vector vecCl = new Vector();
                    int tx = listMA.size();
                    for (int i = 0; i < tx; i++) {
                        String cc = listMA.get(i).getCodeMatiere();
                        vecCl.addElement(cc);
                    }//fin for
                    jlMat.setListData(vecCl);

                    // The "XX" marker is cleared on each choice and set again only for a
                    // respDiscipline or respPedagogie user who is not pedagogical lead of this
                    // class; administrators never get it. It is display only, and lancerSaisir
                    // repeats the check when exceptional entry is launched.
                    NotesElevesParClasse_manuel_Panel.this.lab_non.setText("");

                    if (UserInfo.getRole().equals(RoleType.administrateur)) {
                        //ok
                    } else if (UserInfo.getRole().equals(RoleType.respDiscipline) || UserInfo.getRole().equals(RoleType.respPedagogie)) {
                        boolean yest = servUser.is_responsable_peda(UserInfo.getUsername(), codeClasse);
                        if (!yest) {
                            lab_non.setText("XX");
                        }
                    }//fin else
                }
            }
        });

        // Every save first refuses when entry is blocked for codeClasse.
        enregistrerBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                    return;
                }

                // JTable.editCellAt first stops any active cell editor, so a mark still being
                // typed is written to the model before the rows are read.
                table.editCellAt(0, 2);
                // is_APC, set at launch, picks the saver. APC sends the term, the competences and
                // one string per competence per student. Classic sends the sequence and one
                // [matricule, mark] pair per student, with null in the second-subject argument.
                if (is_APC) {
                    new BloqueurEnregistreNotes_manuel_APC(false, NotesElevesParClasse_manuel_Panel.this.codeClasse, trimestre_APC, NotesElevesParClasse_manuel_Panel.this.codeMatiere,
                            tab_competences, NotesElevesParClasse_manuel_Panel.retourneListeNotes_APC(tableModel, tab_competences.length), panelThis).start();
                } else {
                    new BloqueurEnregistreNotes_manuel(false, NotesElevesParClasse_manuel_Panel.this.codeClasse, sequence, NotesElevesParClasse_manuel_Panel.this.codeMatiere, null, retourneListeNotes(),
                            panelThis).start();
                }//fin new BloqueurEnregistreNotes
            }
        });

        // Identical to enregistrerBtn except that the first argument given to the saving thread is
        // true.
        enregistrerFermerBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                    return;
                }

                table.editCellAt(0, 2);
                if (is_APC) {
                    new BloqueurEnregistreNotes_manuel_APC(true, NotesElevesParClasse_manuel_Panel.this.codeClasse, trimestre_APC, NotesElevesParClasse_manuel_Panel.this.codeMatiere,
                            tab_competences, NotesElevesParClasse_manuel_Panel.retourneListeNotes_APC(tableModel, tab_competences.length), panelThis).start();
                } else {
                    new BloqueurEnregistreNotes_manuel(true, NotesElevesParClasse_manuel_Panel.this.codeClasse, sequence, NotesElevesParClasse_manuel_Panel.this.codeMatiere, null, retourneListeNotes(),
                            panelThis).start();
                }
            }
        });

        // Saves the classic marks both into codeMatiere and into a second subject that the same
        // teacher has in this class. The teacher comes from getCeluiQuiEnseigne; with no teacher
        // listeMat stays empty, and the size check below refuses, as it does when the teacher has
        // only one subject here.
        enregistrerDans2MatieresBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                    return;
                }

                Personnel per = servicePersonnel.findPersonnel(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));

                List<String> listeMat = new ArrayList();
                if (per != null) {
                    listeMat = servicePersonnel.getMesMatieresAttribuees(per.getMatricule(), codeClasse);
                }//fin if

                if (listeMat.size() < 2) {
                    AlerteDialogue.erreur("Vous ne pouvez pas effectuer cette opération car enseignez uniquement " + codeMatiere + " dans cette classe !");
                    return;
                }//fin if
                table.editCellAt(0, 2);
                // Builds a numbered HTML list starting at 1. Example: listeMat ["MATH","PHYS"]
                // gives "1 --- MATH<br>2 --- PHYS<br>", and typing 2 picks PHYS.
                String lesMt = "";
                for (int i = 0; i < listeMat.size(); i++) {
                    lesMt += "" + (i + 1) + " --- " + listeMat.get(i) + "<br>";
                }//fin for

                String msg = AlerteDialogue.showInputDialog("<html>Vous enseignez les matières suivantes : <br>"
                        + "Vous enseignez les matières suivantes: <br><i>" + lesMt + "</i>" + "Veuillez entrer le nombre correspondant à la 2ème matière à enregistrer...");
                // Every bad reply ends in the catch with one message: non-numeric text throws
                // NumberFormatException, a null reply throws NullPointerException at trim, and an
                // out-of-range number is sent there by the deliberate NullPointerException. With
                // two subjects, 0 and 3 are rejected, while 1 and 2 pass.
                try {
                    int ind = Integer.parseInt(msg.trim());
                    if (ind < 1 || ind > listeMat.size()) {
                        String rien = null;
                        rien.trim();// <- pour déclencher une NPE.
                    }//fin if

                    String mat2 = listeMat.get(ind - 1).toString();
                    // Choosing the subject already being edited is refused, so mat2 always differs
                    // from codeMatiere.
                    if (mat2.equals(codeMatiere)) {
                        AlerteDialogue.erreur("Vous ne pouvez plus choisir " + codeMatiere + " ! Opération annulée !");
                        return;
                    }
                    if (AlerteDialogue.confirmer("Les notes de " + codeMatiere + " seront également enregistrées dans " + mat2)) {
                        // This path always uses the classic saver with the first argument true and
                        // mat2 as the second subject; ouvrirEditionNotes_APC disables this button,
                        // so it is used only after a classic opening.
                        new BloqueurEnregistreNotes_manuel(true, NotesElevesParClasse_manuel_Panel.this.codeClasse, sequence, NotesElevesParClasse_manuel_Panel.this.codeMatiere, mat2, retourneListeNotes(),
                                panelThis).start();
                    } else {
                        AlerteDialogue.erreur("Opération annulée par l'utilisateur !");
                    }
                } catch (NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException exc) {
                    AlerteDialogue.erreur("Nombre incorrect ! Opération annulée !");
                    return;
                }
            }
        });

        // Cancelling asks for confirmation and then only restores the chooser; nothing is saved.
        annulerBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (AlerteDialogue.confirmer("Voulez-vous vraiment annuler cette saisie ?")) {
                    fermerEditionNotes();
                }
            }
        });

        // The four launch buttons follow one pattern: refuse if entry is blocked for codeClasse
        // (the class last chosen in jlCla), set the two mode flags, then call lancerSaisir. Here
        // it is classic exceptional entry.
        bt_saisie_except.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                    return;
                }

                is_APC = false;
                is_exceptionnel = true;
                lancerSaisir();
            }
        });

        bt_saisie_except_APC.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                    return;
                }

                is_APC = true;
                is_exceptionnel = true;
                lancerSaisir();
            }
        });

        bt_saisie_prof.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                    return;
                }

                is_APC = false;
                is_exceptionnel = false;
                lancerSaisir();
            }
        });

        bt_saisie_prof_APC.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (serviceClasse.is_bloque_saisie_notes(codeClasse)) {
                    message_saisie_notes_bloquee();
                    return;
                }

                is_APC = true;
                is_exceptionnel = false;
                lancerSaisir();
            }
        });

        return panelChoixMat;
    }

    /**
     * Opens classic editing. It swaps the layout, hides the parent's elements, loads the rows for
     * the sequence, class and subject, builds the table and shows the teacher or user label above
     * it. col_note is passed to the service unchanged.
     */
    private void ouvrirEditionNotes(String seq, String codeCla, String codeMat, String user_ensg, int col_note) {
        enregistrerDans2MatieresBtn.setEnabled(true);
        // Example: seq "2", class "6A" and subject "MATH" give an underlined "Notes N° 2" heading,
        // then the class and the subject on separate lines.
        labClaMat.setText("<html><h1><u>Notes N° " + seq + "</u><br>" + codeCla + "<br>" + codeMat + "<br><br></h1>");
        contenu.remove(panelChoixMat);
        contenu.remove(basSaisie1);
        bt_retour.setEnabled(false);
        parent.setVisibleAllEwe(false);

        int num_sheet = 0;
        List<Integer> list_col_note = new ArrayList();
        // Column 3 is the only note column in classic mode, and retourneListeNotes reads the mark
        // from that same column, so the two must change together.
        list_col_note.add(3);
        tableModel = new MaTableModelNote(serviceEleve.listeDesNotesPourSaisie(null, num_sheet, seq, codeCla, codeMat, col_note),
                list_col_note);

        // table and tableModel are replaced at each opening; the save listeners and
        // retourneListeNotes use whichever was built last.
        table = new MaJTable(tableModel, 3, 4, new Font("", Font.BOLD, 16));
        tableModel.setMaJTable(table);
        jscSaisie = new JScrollPane(table);
        table.centerLesColonnes();
        table.alignerLesColonnes(new int[]{2}, 2);

        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);

        jscSaisie.setPreferredSize(new Dimension(400, 270));

        panel_saisie = new Panel();
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:max(1dlu;p), 1dlu, 400dlu:", ""));
        Panel po = new Panel();
        JLabel ll1 = new JLabel("<html><h3><i>" + user_ensg);
        ll1.setForeground(Color.white);
        po.add(ll1);
        builder.append("", po);
        builder.append("", jscSaisie);
        builder.append("", new JLabel(" "));

        builder.setBackground(null);

        panel_saisie.add(builder.getPanel());

        contenu.add(BorderLayout.AFTER_LAST_LINE, basSaisie2);
        contenu.add(BorderLayout.WEST, panelClaMatEns);
        contenu.add(BorderLayout.CENTER, panel_saisie);

        builder.setBorder(MesBordures.raisedbevel);

        MainFrame.fenetre.getHeaderPanel().visible_certains_element(false);

        // No validate or repaint call follows the panel swap; the frame is re-shown through these
        // resizable and visible toggles, repeated after the column sizing below.
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);

        // keyPressed stores the last key code in the static codeKeyPressed. S (83) right after
        // Ctrl (17) clicks save and resets to -1, and Escape (27) clicks cancel, which still asks
        // for confirmation. Releases are ignored, so Ctrl then S saves, while Ctrl, A, S does not.
        table.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                int cd = ke.getKeyCode();
                if (codeKeyPressed == 17 && cd == 83) { // CTRL et S
                    enregistrerBtn.doClick();
                    codeKeyPressed = -1;
                } else {
                    codeKeyPressed = cd;
                }//fin else
                if (codeKeyPressed == 27) { // ESCAP
                    annulerBtn.doClick();
                }//fin if
                System.out.println("typeKey " + cd);
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });

        table.setFont(new Font("", Font.PLAIN, 14));
        table.setRowHeight(25);
        // Columns 0 and 1 are pinned to about 35 and 80 pixels, column 2 gets at least 250 and the
        // note column 3 at least 100.
        table.getColumnModel().getColumn(0).setMinWidth(35);
        table.getColumnModel().getColumn(0).setMaxWidth(36);
        table.getColumnModel().getColumn(1).setMinWidth(80);
        table.getColumnModel().getColumn(1).setMaxWidth(81);
        table.getColumnModel().getColumn(2).setMinWidth(250);
        table.getColumnModel().getColumn(3).setMinWidth(100);

        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);

    }//fin ouvrirEditionNotes

    /**
     * trimestre_APC stays -1 until lancerSaisir parses the selected term. tab_competences is
     * filled by ouvrirEditionNotes_APC and read by both save listeners for the competence count.
     */
    int trimestre_APC = -1;
    Services_competences serv_comp = new Services_competences();
    Competence[] tab_competences;

    /**
     * APC variant of the opening: one note column per competence starting at column 3, a side
     * panel describing the competences, and the two-subject save disabled.
     */
    private void ouvrirEditionNotes_APC(String codeCla, String codeMat, String user_ensg) {
        enregistrerDans2MatieresBtn.setEnabled(false);
        labClaMat.setText("<html><h1><u>Trim N° " + trimestre_APC + "</u><br>" + codeCla + "<br>" + codeMat + "<br><br></h1>");
        contenu.remove(panelChoixMat);
        contenu.remove(basSaisie1);
        bt_retour.setEnabled(false);
        parent.setVisibleAllEwe(false);

        int num_sheet = 0;
        List<Integer> list_col_note = new ArrayList();
        List<Object[]> list_notes = serviceEleve.listeDesNotesPourSaisie_APC(null, num_sheet, trimestre_APC, codeCla, codeMat);
        // The competence array is taken from a static field of ServiceEleveImpl right after the
        // rows are loaded, and it fixes the note columns. Example: 2 competences give
        // list_col_note [3, 4], saved later as [matricule, C1 mark, C2 mark] per student.
        tab_competences = ServiceEleveImpl.TAB_COMPETENCES_COURANT_POUR_SAISIE;
        for (int i = 0; i < tab_competences.length; i++) {
            list_col_note.add(3 + i);
        }//fin for

        tableModel = new MaTableModelNote(list_notes, list_col_note);

        // The column count comes from the model, so taille covers columns 0 to 2 plus the
        // competence columns; it also bounds the width loop below.
        int taille = tableModel.getColumnCount();
        table = new MaJTable(tableModel, 3, taille, new Font("", Font.BOLD, 16));
        tableModel.setMaJTable(table);
        jscSaisie = new JScrollPane(table);
        table.centerLesColonnes();
        table.alignerLesColonnes(new int[]{2}, 2);

        table.getTableHeader().setBackground(ConfigSCOLUX.couleur_entete_table1);
        table.getTableHeader().setFont(ConfigSCOLUX.font_entete_table1);

        // Lists each competence as C1, C2 and so on in array order, so label Ck matches note
        // column 2+k; with an empty array the text says there are none.
        String text = "DESCRIPTION DES COMPETENCES";
        for (int i = 0; i < tab_competences.length; i++) {
            Competence comp = (Competence) tab_competences[i];
            text += "\n\n " + "C" + (i + 1) + " : " + comp.libelle;
        }//fin for
        if (tab_competences.length == 0) {
            text += "\n\n AUCUNE COMPETENCE !";
        }//fin if

        JTextArea jta = new JTextArea(text);
        JScrollPane jsc = new JScrollPane(jta);
        jta.setWrapStyleWord(true);
        jta.setLineWrap(true);
        jta.setBackground(Color.white);
        jta.setForeground(ConfigSCOLUX.couleurTitreVert);
        jta.setFont(new Font("", Font.PLAIN, 12));
        jsc.setPreferredSize(new Dimension(200, 270));
        jta.setEditable(false);

        jscSaisie.setPreferredSize(new Dimension(500, 270));

        panel_saisie = new Panel();
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:max(1dlu;p), 1dlu, 500dlu:", ""));
        Panel po = new Panel();
        JLabel ll1 = new JLabel("<html><h3><i>" + user_ensg);
        ll1.setForeground(Color.white);
        po.add(ll1);
        builder.append("", po);
        builder.append(jsc, jscSaisie);
        builder.append("", new JLabel(" "));

        builder.setBackground(null);

        panel_saisie.add(builder.getPanel());

        contenu.add(BorderLayout.AFTER_LAST_LINE, basSaisie2);
        contenu.add(BorderLayout.WEST, panelClaMatEns);
        contenu.add(BorderLayout.CENTER, panel_saisie);

        builder.setBorder(MesBordures.raisedbevel);

        MainFrame.fenetre.getHeaderPanel().visible_certains_element(false);

        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);

        table.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                int cd = ke.getKeyCode();
                if (codeKeyPressed == 17 && cd == 83) { // CTRL et S
                    enregistrerBtn.doClick();
                    codeKeyPressed = -1;
                } else {
                    codeKeyPressed = cd;
                }//fin else
                if (codeKeyPressed == 27) { // ESCAP
                    annulerBtn.doClick();
                }//fin if
                System.out.println("typeKey " + cd);
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });

        table.setFont(new Font("", Font.PLAIN, 14));
        table.setRowHeight(25);

        table.getColumnModel().getColumn(0).setMinWidth(35);
        table.getColumnModel().getColumn(0).setMaxWidth(36);
        table.getColumnModel().getColumn(1).setMinWidth(80);
        table.getColumnModel().getColumn(1).setMaxWidth(81);
        table.getColumnModel().getColumn(2).setMinWidth(250);

        // Every competence column, from 3 to taille-1, is fixed at about 70 pixels.
        for (int i = 3; i < taille; i++) {
            table.getColumnModel().getColumn(i).setMinWidth(70);
            table.getColumnModel().getColumn(i).setMaxWidth(71);
        }//fin for

        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setVisible(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);

    }//fin ouvrirEditionNotes_APC

    /**
     * Static, so the last key is shared by every table and every instance of this panel; -1 means
     * no pending Ctrl.
     */
    static int codeKeyPressed = -1;

    /**
     * Undoes the editor opening: it removes panel_saisie, basSaisie2 and panelClaMatEns, puts back
     * panelChoixMat and basSaisie1, and re-enables Retour and the parent and header elements.
     * table, tableModel, the entry fields and the list selections are left as they are.
     */
    public void fermerEditionNotes() {
        labClaMat.setText("");
        contenu.remove(panel_saisie);
        contenu.remove(basSaisie2);
        contenu.remove(panelClaMatEns);
        parent.setVisibleAllEwe(true);
        contenu.add(BorderLayout.WEST, panelChoixMat);
        contenu.add(BorderLayout.AFTER_LAST_LINE, basSaisie1);
        bt_retour.setEnabled(true);
        MainFrame.fenetre.getHeaderPanel().visible_certains_element(true);

        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
        MainFrame.fenetre.setResizable(false);
        MainFrame.fenetre.setResizable(true);
    }

    JList jlCla;
    JList jlMat;
    JList jlSeq;
    JList jl_trim_APC;
    Panel panelChoixMat;
    Panel panel_saisie;
    /**
     * Keys of the current entry: codeClasse is written by both the class listener and
     * lancerSaisir, while codeMatiere and sequence are written only by lancerSaisir.
     */
    String sequence, codeMatiere, codeClasse;
    int periodeInt;
    List listeClasses;
    List listeMatieres;
    List listeSeqActives;
    List liste_trim_actifs;
    MaJTable tableOperation;

    NotesElevesParClasse_manuel_Panel panelThis;

    /**
     * Checks run in order: an active period exists and one is selected for the mode, a subject is
     * selected, then identity. Exceptional entry needs administrateur or pedagogical lead of the
     * class and labels the table with the username. Normal entry needs an assigned teacher whose
     * password matches. Any failure shows a message and returns without opening the editor.
     */
    private void lancerSaisir() {
        if (is_APC) {
            if (liste_trim_actifs.isEmpty()) {
                AlerteDialogue.erreur("Aucun trimestre n'est actif !<br>Veuillez contacter l'Administrateur...");
                return;
            }
            if (jl_trim_APC.getSelectedIndex() < 0) {
                AlerteDialogue.erreur("Veuillez sélectionner un trimestre !");
                return;
            }//fin if
        } else {
            if (listeSeqActives.isEmpty()) {
                AlerteDialogue.erreur("Aucune séquence n'est active !<br>Veuillez contacter l'Administrateur...");
                return;
            }
            if (jlSeq.getSelectedIndex() < 0) {
                AlerteDialogue.erreur("Vous n'avez sélectionné aucune séquence !");
                return;
            }//fin if
        }//fin else

        // The subject is checked after the period, so when both are missing only the period
        // message appears.
        int yy = jlMat.getSelectedIndex();
        if (yy < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune matière !");
            return;
        }//fin if

        int xx = jlCla.getSelectedIndex();
        if (yy > -1 && yy > -1) { //ok
            // Class and subject are re-read from the lists, so the saved keys match the current
            // selections.
            codeClasse = (String) jlCla.getSelectedValue();
            codeMatiere = (String) jlMat.getSelectedValue();

            if (!is_APC) {
                // jlSeq rows map by index to listeSeqActives: with ["1","3"], picking the second
                // row gives sequence "3".
                int indSeq = jlSeq.getSelectedIndex();
                if (indSeq < 0 && listeSeqActives.size() == 1) {
                    indSeq = 0;
                }
                sequence = (String) listeSeqActives.get(indSeq);
            } else { // APC
                int ind_trim = jl_trim_APC.getSelectedIndex();
                if (ind_trim < 0 && liste_trim_actifs.size() == 1) {
                    ind_trim = 0;
                }
                String trim = (String) liste_trim_actifs.get(ind_trim);
                // The term is kept as an int: row 0 of ["2","3"] gives trimestre_APC 2.
                trimestre_APC = Integer.parseInt(trim);
            }//fin else

            String user_name = "UNKNOWN ! ERROR !";

            // Exceptional entry skips the teacher password; a non-administrator must be
            // pedagogical lead of codeClasse, checked here because the lab_non marker only warns.
            if (is_exceptionnel) {
                if (!UserInfo.getRole().equals(RoleType.administrateur)) {
                    if (!servUser.is_responsable_peda(UserInfo.getUsername(), codeClasse)) {
                        AlerteDialogue.erreur("<html>Vous n'êtes pas responsable Pédagogique de la " + codeClasse + " ! "
                                + "<br>Veuillez contacter l'Administrateur SVP.");
                        return;
                    }//fin if
                }//fin if
                user_name = "<html><u>Utilisateur :</u> " + UserInfo.getUsername().toString();
            } else { // SAISIE NORMALE
                Personnel per = servicePersonnel.findPersonnel(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
                if (per == null) {
                    AlerteDialogue.alerte("<html>Aucun enseignant n'est attribué à cette matière !<br>Vous pourrez éditer en tant que Super Admistrateur...<br>Cliquer sur Saisie exceptionnelle ci-dessous.");
                    return;
                }//fin if
                // The title is "M. " or "Mme " according to isAMale, followed by names, speciality
                // and grade; this label appears in the password prompt and above the table.
                String user_ensg = "M. ";
                if (!servicePersonnel.isAMale(per)) {
                    user_ensg = "Mme ";
                }//fin if
                user_ensg += per.getNom() + " " + per.getPrenom() + " / " + per.getSpecialite() + " / " + per.getGrade();
                String passwd = AlerteDialogue.showInputPasswdDialog("Saisie des notes sur Scolux 3.1.2", "<h3><u>Séquence N° " + sequence + "</u><br>"
                        + "<u>Classe</u> : " + codeClasse + "<br>"
                        + "<u>Matière</u> : " + codeMatiere + "<br>"
                        + "<u><b>Enseignant</u> : " + user_ensg + "<br>"
                        + "<i>Veuillez entrer votre mot de passe");
                // A null password ends the launch without any error message.
                if (passwd == null) {
                    return;
                }//fin if
                // The password is checked against the assigned teacher's matricule, not the
                // logged-in user's.
                if (!servicePersonnel.isMyPasswd(per.getMatricule(), passwd)) {
                    AlerteDialogue.erreur("Mot de passe incorrect !");
                    return;
                }//fin if
                user_name = user_ensg;
                // OK : saisie par l'enseignant lui-même
            }//fin else

            if (is_APC) {
                ouvrirEditionNotes_APC(codeClasse, codeMatiere, user_name);
            } else { // MODE CLASSIQUE
                ouvrirEditionNotes(sequence, codeClasse, codeMatiere, user_name, 5);
            }
        }//fin if
    }

    /**
     * Replaces the whole model with a fresh list of entry operations; widths are set afterwards
     * because JTable rebuilds its columns from a new model by default.
     */
    private void actualiseHistorique() {
        tableOperation.setModel(new MaTableModel(serviceOperation.listeDesOperationsDeSaisieDeNotes()));
        tableOperation.centerLesColonnes();
        tableOperation.getColumnModel().getColumn(0).setMinWidth(110);
        tableOperation.getColumnModel().getColumn(0).setMaxWidth(111);
        tableOperation.getColumnModel().getColumn(1).setMinWidth(150);
        tableOperation.getColumnModel().getColumn(2).setMinWidth(90);
    }

    /**
     * Returns one [matricule, mark] per row, with the matricule from column 1 and the mark from
     * column 3; a null mark becomes "". Example: a row with "M01" and no mark gives ["M01", ""].
     */
    private List<Object[]> retourneListeNotes() {
        int sz = tableModel.getRowCount();
        List<Object[]> liste = new ArrayList();
        for (int i = 0; i < sz; i++) {
            String mle = (String) tableModel.getValueAt(i, 1);
            String note = (String) tableModel.getValueAt(i, 3);
            if (note == null) {
                note = "";
            }//fin if

            liste.add(new Object[]{mle, note});
        }//fin for

        return liste;
    }

    /**
     * Static, so it depends only on the given model and nb, the competence count. Each array has
     * length nb+1: index 0 holds the matricule and index 1+k the mark from column 3+k, with null
     * as "". Example, nb=2: [mle, col3, col4].
     */
    public static List<String[]> retourneListeNotes_APC(MaTableModelNote tb_ml, int nb) {
        int sz = tb_ml.getRowCount();
        List<String[]> liste = new ArrayList();

        int nb_comp = nb;

        for (int i = 0; i < sz; i++) {
            String[] tab = new String[nb_comp + 1];
            String mle = (String) tb_ml.getValueAt(i, 1);
            tab[0] = mle;
            for (int k = 0; k < nb_comp; k++) {
                String note = (String) tb_ml.getValueAt(i, 3 + k);
                if (note == null) {
                    note = "";
                }//fin if
                tab[1 + k] = note;
            }//fin for

            liste.add(tab);
        }//fin for

        return liste;
    }

    /**
     * The message shown by every launch and save path when is_bloque_saisie_notes is true for the
     * class.
     */
    private void message_saisie_notes_bloquee() {
        AlerteDialogue.erreur("<html><b>La saisie des notes est bloquée pour cette classe."
                + "<br><i>BV consulter l'Administrateur !");
    }
}
