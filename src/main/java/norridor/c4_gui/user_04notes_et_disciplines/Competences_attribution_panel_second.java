/*
 * Builds a screen for assigning the competences assessed in one trimester to a class and subject,
 * for classes whose marks are entered by competence. Picking a class in the left list loads its
 * assigned subjects into the second list. Assignment goes through attribuer, which asks for the
 * subject teacher's password, or through the administrator button, which skips that check. Both
 * end in ouvrir_diag_attr, whose ten slots are held in tab_area and tab_num until Valider saves
 * them. The display button lists every subject's competences for the selected class in a read-only
 * dialog opened from a background thread.
 */
package norridor.c4_gui.user_04notes_et_disciplines;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MesBordures;
import outilsewane.gui.MonBouton;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.UserInfo;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Competence;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c1_entities.Personnel;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

/**
 * AWT panel whose fields codeClasse and codeMatiere are overwritten by each selection or button
 * action and then read by the dialog methods, so they always reflect the most recent action.
 */
public class Competences_attribution_panel_second extends Panel {

    /**
     * Each panel instance creates its own service objects; every data read and write on this
     * screen goes through these three.
     */
    Services_competences serv_comp = new Services_competences();
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    ServicePersonnel servicePersonnel = new ServicePersonnelImpl();
    /**
     * Administrator-only path that opens the assignment dialog without asking for the teacher's
     * password.
     */
    private MonBouton adminBtn = new MonBouton("Attribuer exceptionnellement");
    private MonBouton bt_mode_saisie = new MonBouton("Modifier les modes de saisie des notes");
    MonBouton bt_retour = new MonBouton("Retour", new ImageIcon(ConfigImages.fleche_gauche));
    /**
     * The trimester is fixed for the panel's lifetime and is used in the title, the password
     * prompt and both dialogs.
     */
    Panel contenu; int trimestre;
    private MainMenuPanel parent;
    /**
     * Builds the whole screen at once; the left chooser, with all its listeners, is created during
     * this call.
     */
    public Competences_attribution_panel_second(MainMenuPanel parentFrame, int trim) {
        // Both values are set before anything else because the listeners and dialogs created below
        // read them later.
        parent = parentFrame; trimestre = trim;
        EtsParam.chargerInfos();
        this.setLayout(new BorderLayout());
        Panel haut = new Panel(); haut.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel lbl;
        haut.add(lbl = new JLabel(Messages.attrib_competences + " du trimestre N°"+trimestre));
        lbl.setFont(new Font("", Font.BOLD, 22));
        this.add(BorderLayout.PAGE_START, haut);
        contenu = new Panel();
        contenu.setLayout(new BorderLayout());
        this.setBackground(Color.white);
        contenu.add(BorderLayout.PAGE_START, new JSeparator(JSeparator.HORIZONTAL));
        // retPanel_gauche uses bt_attrib, jlCla and other fields declared further down; this works
        // because field initializers run before the constructor body.
        contenu.add(BorderLayout.WEST, retPanel_gauche());
        Panel ppi = new Panel();
        // Notice shown in the centre area; the subject-list filtering itself is done by the
        // service that supplies the class codes.
        JLabel ll = new JLabel("<html><h2>Cette fonctionnalité concerne seules les classes <br>au mode de saisie de notes "
                + "par compétence".toUpperCase() + "<br><br>"+" ");
        ppi.add(ll); ll.setForeground(ConfigSCOLUX.couleurTitreRs);
        contenu.add(BorderLayout.CENTER, ppi);
        contenu.add(BorderLayout.PAGE_END, new JSeparator(JSeparator.HORIZONTAL));
        this.add(BorderLayout.CENTER, contenu);
        Panel bas = new Panel();
        adminBtn.setForeground(ConfigSCOLUX.couleurTitreR);
        bas.add(adminBtn); bas.add(bt_mode_saisie);
        this.add(BorderLayout.PAGE_END, bas);
        // The return button sits in the left chooser, but its action is wired here; it simulates a
        // click on the parent menu's attribuer_competences button.
        bt_retour.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                parent.attribuer_competences.doClick();
            }
        });
    }
    MonBouton bt_attrib = new MonBouton("Attribuer/Modifier les compétences");
    MonBouton bt_afficher = new MonBouton("Afficher les compétences");
    JLabel lab_t = new JLabel("Sélectionner Classe / Matière");
    /**
     * Raw lists: listeClasses is read as String class codes, and the subject list is read as
     * MatiereAttribuee objects in the selection listener.
     */
    List listeClasses, listeMatieres;
    JList jlCla, jlMat;

    /**
     * Builds the left chooser: return button, class and subject lists, action buttons and an
     * image, stacked vertically, and attaches every listener used on this screen.
     */
    private Panel retPanel_gauche() {
        Panel panel_choix = new Panel();
        panel_choix.setLayout(new BoxLayout(panel_choix, BoxLayout.Y_AXIS));
        bt_attrib.setForeground(ConfigSCOLUX.couleurTitreRs);
        Panel pan12 = new Panel(); pan12.setLayout(new BoxLayout(pan12, BoxLayout.X_AXIS));
        pan12.add(lab_t); lab_t.setForeground(ConfigSCOLUX.couleurTitreRs);
        lab_t.setFont(new Font("", Font.ITALIC, 15));
        JLabel lb00e = new JLabel("Classes");
        lb00e.setFont(new Font("", Font.BOLD, 13));
        JLabel lb00ee = new JLabel("Matières");
        lb00ee.setFont(new Font("", Font.BOLD, 13));
        // Each element is cast to String when copied into the Vector, so a non-String entry would
        // throw ClassCastException here.
        listeClasses = serv_comp.listeDesCodesClasses_saisie_competence();
        String cc;
        Vector vecCl1 = new Vector();
        int tt = listeClasses.size();
        for (int i = 0; i < tt; i++) {
            cc = (String) listeClasses.get(i);
            vecCl1.addElement(cc);
        }
        // An empty class list gives an empty JList, and every action then stops at the
        // no-class-selected message.
        jlCla = new JList(vecCl1);
        jlMat = new JList();
        JScrollPane jsc1 = new JScrollPane(jlCla);
        JScrollPane jsc2 = new JScrollPane(jlMat);
        jlCla.setBackground(Color.black);
        jlCla.setForeground(Color.white);
        jlMat.setBackground(Color.black);
        jlMat.setForeground(new Color(200, 200, 200));
        jlCla.setFont(new Font("", Font.BOLD, 15));
        jlMat.setFont(new Font("", Font.BOLD, 15));
        jsc2.setPreferredSize(new Dimension(150, 220));
        jsc1.setPreferredSize(new Dimension(150, 220));
        // Three columns: a label column at least 10dlu wide, a 1dlu gap and a 90dlu component
        // column; append("", x) leaves the label empty and puts x in the last column.
        DefaultFormBuilder builder2 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 90dlu:", ""));
        builder2.append("", lb00e);
        builder2.append("", jsc1);
        DefaultFormBuilder builder3 = new DefaultFormBuilder(new FormLayout("left:max(10dlu;p), 1dlu, 90dlu:", ""));
        builder3.append("", lb00ee);
        builder3.append("", jsc2);
        builder2.setBackground(null);
        builder3.setBackground(null);
        Panel pan123 = new Panel(); pan123.setLayout(new BoxLayout(pan123, BoxLayout.X_AXIS));
        Panel ppp1 = new Panel(), ppp2 = new Panel();
        ppp1.add(builder2.getPanel());
        ppp2.add(builder3.getPanel());
        pan123.add(ppp1); pan123.add(ppp2); pan123.add(new JLabel("  "));
        
        Panel poo = new Panel(); poo.setLayout(new BoxLayout(poo, BoxLayout.X_AXIS)); poo.add(bt_attrib);

        Panel pooss = new Panel(); pooss.setLayout(new BoxLayout(pooss, BoxLayout.X_AXIS));
        pooss.add(bt_afficher);
        Panel poos = new Panel(); poos.add(new JLabel(new ImageIcon(ConfigImages.chmImgCompetences_blanc)));
        Panel p_r = new Panel();
        p_r.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_r.add(bt_retour);
        panel_choix.add(p_r);
        panel_choix.add(pan12);
        panel_choix.add(pan123);
        panel_choix.add(poo);
        panel_choix.add(pooss);
        panel_choix.add(poos);

        jlCla.addListSelectionListener(new ListSelectionListener() {

            // Reloads the subject list from the service on every selection event for the class
            // list.
            public void valueChanged(ListSelectionEvent ee) {
                int y;
                y = jlCla.getSelectedIndex();
                List listMA;
                String cc;
                Vector vecCl2;
                int tx;
                // An index of -1 means no class is selected; the subject list is then left
                // unchanged.
                if (y > -1) {
                    // The field is updated here so that later reads of codeClasse, for example in
                    // retPanel_competence, match the chosen class.
                    codeClasse = (String) jlCla.getSelectedValue();
                    listMA = serviceClasse.listeDesMatieresAttribuees(codeClasse);
                    vecCl2 = new Vector();
                    tx = listMA.size();
                    for (int i = 0; i < tx; i++) {
                        cc = ((MatiereAttribuee) listMA.get(i)).getCodeMatiere();
                        vecCl2.addElement(cc);
                    }
                    // Replacing the list data also clears any previous subject selection, so a
                    // subject must be picked again after each class change.
                    jlMat.setListData(vecCl2);
                }
            }
        });
        bt_attrib.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                attribuer();
            }
        });
        bt_afficher.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                lancer_afficher();
            }
        });
        adminBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                // Only the administrator role passes; any other role gets an error and nothing
                // opens.
                if (!UserInfo.getRole().equals(RoleType.administrateur)) {
                    AlerteDialogue.erreur("Vous devez être un Administrateur !");
                    return;
                }
                int y, yy;
                y = jlCla.getSelectedIndex();
                yy = jlMat.getSelectedIndex();
                if (y < 0) {
                    AlerteDialogue.erreur("Vous n'avez sélectionné aucune classe !");
                    return;
                }
                if (yy < 0) {
                    AlerteDialogue.erreur("Vous n'avez sélectionné aucune matière !");
                    return;
                }
                codeClasse = (String) jlCla.getSelectedValue();
                codeMatiere = (String) jlMat.getSelectedValue();
                // Unlike attribuer, no teacher lookup or password prompt happens before the dialog
                // opens.
                ouvrir_diag_attr(trimestre, codeClasse, codeMatiere);

            }
        });
        bt_mode_saisie.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Delegates to the parent menu's mode_de_saisie_des_notes_1 button by simulating a
                // click.
                parent.mode_de_saisie_des_notes_1.doClick();
            }
        });
        Panel pan_ret = new Panel();
        pan_ret.setLayout(new FlowLayout(FlowLayout.LEADING));
        pan_ret.add(panel_choix);
        return pan_ret;
    }
    String codeMatiere, codeClasse;

    /**
     * Normal assignment path: both a class and a subject must be selected, the subject must have a
     * teacher, and that teacher's password must be entered correctly before the dialog opens.
     */
    private void attribuer() {
        int y, yy;
        y = jlCla.getSelectedIndex();
        yy = jlMat.getSelectedIndex();
        if (y < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune classe !");
            return;
        }
        if (yy < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune matière !");
            return;
        }
        codeClasse = (String) jlCla.getSelectedValue();
        codeMatiere = (String) jlMat.getSelectedValue();
        // The teacher is found in two steps: the class service returns who teaches this subject in
        // this class, then the personnel service loads that person.
        Personnel per = servicePersonnel.findPersonnel(serviceClasse.getCeluiQuiEnseigne(codeClasse, codeMatiere));
        String perSt = "M. ";
        // With no teacher there is no password to check, so the user is sent to the
        // exceptional-entry button, which is adminBtn.
        if (per == null) {
            AlerteDialogue.alerte("<html>Aucun enseignant n'est attribué à cette matière !<br>Vous pourrez éditer en tant que Super Admistrateur..."
                    +"<br>Cliquer sur Saisie exceptionnelle ci-dessous.");
            return;
        } else {
            if (!servicePersonnel.isAMale(per)) {
                perSt = "Mme ";
            }
            // The prefix is "M. " unless isAMale returns false; it is followed by last name, first
            // name, speciality and grade, separated by " / ".
            perSt += per.getNom() + " " + per.getPrenom() + " / " + per.getSpecialite() + " / " + per.getGrade();
        }
        String passwd = AlerteDialogue.showInputPasswdDialog("Saisie des compétences sur Scolux 3.1.2",
                "<h3><u>Trimestre N° " + this.trimestre + "</u><br>" + "<u>Classe</u> : " + this.codeClasse + "<br>" + "<u>Matière</u> : " + codeMatiere
                + "<br>" + "<u><b>Enseignant</u> : " + perSt + "<br>" + "<i>Veuillez entrer votre mot de passe");
        // A null result from the password dialog ends the method with no message.
        if (passwd == null) {
            return;
        }
        // The password is checked against the teacher's matricule, so the teacher's own password
        // must be typed, whoever is logged in.
        if (!servicePersonnel.isMyPasswd(per.getMatricule(), passwd)) {
            AlerteDialogue.erreur("Mot de passe incorrect !");
        } else {
            ouvrir_diag_attr(trimestre, codeClasse, codeMatiere);
        }
    }

    /**
     * Requires only a class selection; the subject list is ignored because every subject of the
     * class is shown.
     */
    private void lancer_afficher() {
        int y = jlCla.getSelectedIndex();
        if (y < 0) {
            AlerteDialogue.erreur("Vous n'avez sélectionné aucune classe !");
            return;
        }
        codeClasse = (String) jlCla.getSelectedValue();
        // The flag is raised before the Bloqueur_ajax is started with the main frame, and it is
        // cleared only by the worker thread below.
        Bloqueur_ajax.BLOQUE_AJAX = true;
        new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 200).start();
        new Thread() {

            @Override
            public void run() {
                // The panel is built first, then the modal option dialog blocks this thread until
                // it is closed, so the flag stays true for the whole time the dialog is open.
                afficher_les_competences(Competences_attribution_panel_second.this.trimestre, codeClasse);
                Bloqueur_ajax.BLOQUE_AJAX = false;
            }
        }.start();
    }

    private void afficher_les_competences(int trim, String codeCla) {
        String[] options = {"<html><h3>Fermer"};
        // Single-option dialog: the return value is discarded because Fermer and closing the
        // window both just dismiss it.
        JOptionPane.showOptionDialog(null, retPanel_competence(trim, codeCla), "Compétences évaluées".toUpperCase(),
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
    }

    private Panel retPanel_competence(int trim, String code_cla) {
        /**
         * panel d'affichage des competences pour une classe d'un trimestre
         * donné
         *
         */
        Panel pan = new Panel();
        // The class-and-trimester heading goes at the top; the scrolling form of subjects and
        // competences goes in the centre.
        pan.setLayout(new BorderLayout());
        /**
         * on charge les matieres attribuees
         */
        List<MatiereAttribuee> list_mat_attr = serviceClasse.listeDesMatieresAttribuees(codeClasse);

        // Narrow right-aligned column for the item number, a 1dlu gap, then a 400dlu column for
        // the competence text.
        DefaultFormBuilder build_1 = new DefaultFormBuilder(new FormLayout("right:max(15dlu;p), 1dlu, left:400dlu:", ""));

        for (MatiereAttribuee mat_attr : list_mat_attr) {
            String code_mat = mat_attr.getCodeMatiere();
            float coef = mat_attr.getCoefficient();
            // The float coefficient is printed with its decimal part, so a coefficient of 2 yields
            // a separator such as " MATH - (coef: 2.0)".
            build_1.appendSeparator(" " + code_mat + " - (coef: " + coef + ")");
            List<Competence> list_comp = serv_comp.get_les_competences(trim, code_cla, code_mat);
            // Numbering restarts at 1 for each subject, so two subjects with three competences
            // each both show items 1 to 3.
            int pp = 1;
            for (Competence comp : list_comp) {
                JTextArea text_area = new JTextArea(comp.libelle);
                text_area.setBackground(new Color(245, 255, 245));
                text_area.setEditable(false);
                JScrollPane jsc = new JScrollPane(text_area);
                // Each text area is held to a 30-pixel high scroll pane; longer text wraps by word
                // and is scrolled rather than enlarging the row.
                jsc.setPreferredSize(new Dimension(600, 30));
                /**
                 * On positionne le text area comme les praties de word !
                 */
                text_area.setLineWrap(true);
                text_area.setWrapStyleWord(true);
                Panel pi = new Panel();
                pi.add(jsc);
                build_1.append(pp + "- ", pi);
                pp++;

            }
        }
        build_1.setBackground(new Color(230, 255, 230));

        build_1.setBorder(MesBordures.loweredbevel);

        JScrollPane jscs = new JScrollPane(build_1.getPanel());
        jscs.setPreferredSize(new Dimension(700, 400));
        JLabel lab_cla = new JLabel("Trim N°" + trim + "   -   Compétences évaluées en classe de " + code_cla);
        lab_cla.setFont(new Font("", Font.BOLD, 14));
        lab_cla.setForeground(ConfigSCOLUX.couleurTitreRs);
        pan.add(BorderLayout.PAGE_START, lab_cla);
        pan.add(BorderLayout.CENTER, jscs);
        return pan;
    }

    /**
     * A single container reused by every assignment dialog; its content is replaced each time the
     * dialog opens.
     */
    Panel pan_attr = new Panel();
    /**
     * Copies of the dialog's arguments, read back when Valider saves the list.
     */
    private int trim_attr;
    private String code_cla_attr;
    private String code_mat_attr;

    /**
     * Opens the modal editing dialog for one trimester, class and subject, and saves all ten slots
     * when Valider is chosen.
     */
    private void ouvrir_diag_attr(int trim, String code_cla, String code_mat) {
        Panel pan = new Panel();
        pan.setLayout(new BorderLayout());
        String titre = "Trim N°" + trim + "   -   Compétences évaluées en classe de " + code_cla + " pour la matière : " + code_mat;
        JLabel lab_cla = new JLabel("Trim N°" + trim + "   -   Compétences évaluées en classe de " + code_cla + " pour la matière : " + code_mat);
        lab_cla.setFont(new Font("", Font.BOLD, 14));
        lab_cla.setForeground(ConfigSCOLUX.couleurTitreVert);
        Panel pan_exp = new Panel(); pan_exp.setLayout(new BoxLayout(pan_exp, BoxLayout.X_AXIS));
        MonBouton bt_comp_bank = new MonBouton("S'inspirer de la banque des compétences");
        JLabel lab_exp = new JLabel("NB : Les cases laissées vides ne seront pas prises en compte...");
        lab_exp.setFont(new Font("", Font.BOLD, 13));
        lab_exp.setForeground(ConfigSCOLUX.couleurTitreRs);
        pan_exp.add(lab_exp);
        Panel piii = new Panel();
        piii.setLayout(new FlowLayout(FlowLayout.RIGHT));
        piii.add(bt_comp_bank);
        pan_exp.add(piii);
        bt_comp_bank.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Opens the competence-bank PDF at the configured path; it only gives the user
                // reference text and fills nothing in.
                MesFonctionsIO.ouvrirFichier(Gestion_EMPLACEMENT_REP_FICH.chm_fich_competences_bank_pdf);
            }
        });
        this.trim_attr = trim; this.code_cla_attr = code_cla; this.code_mat_attr = code_mat;
        // Without removeAll, the forms from earlier dialogs would stay in pan_attr beside the new
        // one.
        pan_attr.removeAll();
        // This call also refills tab_area and tab_num, which the Valider step below reads, so it
        // must run before the dialog is shown.
        pan_attr.add(ret_panel_attr(trim_attr, code_cla_attr, code_mat_attr));
        pan.add(BorderLayout.PAGE_START, lab_cla); pan.add(BorderLayout.CENTER, pan_exp);
        pan.add(BorderLayout.SOUTH, pan_attr);
        /**
         * Lancer le dialogue
         */
        String[] options = {"<html><h3>Valider", "<html><h4>Annuler l'opération"};
        int option = JOptionPane.showOptionDialog(null, pan, titre,
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        // The result is an index into options: 0 is Valider, 1 is cancel, and -1 means the window
        // was closed; only 0 saves.
        if (option == 0) { // clic sur Valider
            /**
             * On recupere les contenus des Text Areas !
             */
            List<Competence> list_comp = new ArrayList<Competence>();
            // All MAX_COMPETENCE slots are sent, including blank ones and those numbered -1; what
            // happens to them is decided by attribuer_les_competences.
            for (int i = 0; i < MAX_COMPETENCE; i++) {
                // Text is trimmed, then line breaks become spaces, so "  Lire\necrire  " is saved
                // as "Lire ecrire".
                list_comp.add(new Competence(tab_num[i], tab_area[i].getText().trim().replace("\n", " ")));
            }
            // Saves using the copies stored when the dialog opened, then clicks bt_afficher so the
            // updated competences of the selected class are shown.
            serv_comp.attribuer_les_competences(this.trim_attr, this.code_cla_attr, this.code_mat_attr, list_comp);
            // afficher
            bt_afficher.doClick();
        }
    }
    /**
     * Fixes the number of editable slots; the two arrays below are sized from it when the object
     * is created.
     */
    int MAX_COMPETENCE = 10;
    /**
     * Text areas of the open dialog, indexed by slot, refilled by each ret_panel_attr call.
     */
    JTextArea tab_area[] = new JTextArea[MAX_COMPETENCE];
    /**
     * Competence number for each slot: the stored number, or -1 for a slot with no stored
     * competence.
     */
    int tab_num[] = new int[MAX_COMPETENCE];

    /**
     * Builds ten labelled, editable, word-wrapped text areas, pre-filled from the stored
     * competences and recorded in tab_area and tab_num.
     */
    private Panel ret_panel_attr(int trim, String code_cla, String code_mat) {
        DefaultFormBuilder build_1 = new DefaultFormBuilder(new FormLayout("right:max(15dlu;p), 1dlu, left:400dlu:", ""));
        List<Competence> list_comp = serv_comp.get_les_competences(trim, code_cla, code_mat);
        int pp = 1;
        Competence comp;
        int sz = list_comp.size();
        // With three stored competences, slots 0 to 2 get their numbers and text, and slots 3 to 9
        // get -1; any stored competence past the tenth is not shown.
        for (int i = 0; i < MAX_COMPETENCE; i++) {            
            if (i < sz) {
                comp = list_comp.get(i);
                tab_num[i] = comp.numero;
            } else {
                // case vide : pas encore de numéro de compétence
                comp = new Competence();
                // The -1 number marks a slot that had no stored competence when the dialog opened.
                tab_num[i] = -1;
            }
            JTextArea text_area = new JTextArea(comp.libelle);
            text_area.setForeground(Color.red);
            JScrollPane jsc = new JScrollPane(text_area);
            jsc.setPreferredSize(new Dimension(600, 30));
            /**
             * On positionne le text area comme les praties de word !
             */
            text_area.setLineWrap(true);
            text_area.setWrapStyleWord(true);
            // Keeping each area here lets the Valider step read what the user typed, slot by slot.
            tab_area[i] = text_area;
            Panel pi = new Panel();
            pi.add(jsc);
            // Labels run from "Compétence N°1 : " to "Compétence N°10 : ", regardless of the
            // stored competence numbers.
            build_1.append("Compétence N°" + pp + " : ", pi);
            pp++;
        }
        build_1.setBackground(new Color(230, 255, 230));

        build_1.setBorder(MesBordures.loweredbevel);
        
        JScrollPane jscs = new JScrollPane(build_1.getPanel());
        jscs.setPreferredSize(new Dimension(720, 400));
        Panel pan = new Panel(); pan.add(jscs);
        return pan;
    }
}
