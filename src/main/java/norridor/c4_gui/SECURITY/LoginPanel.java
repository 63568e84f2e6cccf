/*
 * Builds the login screen as an AWT panel, with a login and password form and a Login button in
 * the centre. The left side holds the logo, the address, a school image and a generated QR code.
 * The right side holds a language switch, a message and a help panel. The Login button is wired to
 * a LoginListener that is given this panel. soumettre asks Authentificateur for a user and then
 * either opens a session in the shared contentPanel or clears the password. When the standby state
 * is on, a successful login opens no session and runs the standby dialog instead.
 */
package norridor.c4_gui.SECURITY;

import com.itextpdf.text.pdf.BarcodeQRCode;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.ImagePanel;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonFont;
import outilsewane.gui.MonPasswordField;
import outilsewane.gui.MonTextField;

import norridor.c0_ON_OFF.OnOff;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_OutilsBD.MesFonts;
import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.UserInfo;
import norridor.c1_entities.Utilisateur;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.WEBSCHOOL.Etat_de_veille;
import norridor.c3_services.WEBSCHOOL.Etat_de_veille_JFrame_JPanel;
import norridor.c3_services.WEBSCHOOL.Import_WEB_to_LOCAL_JDialog;
import norridor.c3_services.WEBSCHOOL.MySql_importer_IN;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c3_services.impl.Services_competences;
import norridor.c4_gui.Acces_rapide_JDiag;
import norridor.c4_gui.HeaderPanel;
import norridor.c4_gui.LISTENERS.DeveloperListener;
import norridor.c4_gui.LISTENERS.LoginListener;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.THREAD.Bloqueur_ajax;
import norridor.c4_gui.aides.Aide_panel;
import norridor.c4_gui.userCommon.PubPanel_pour_start_page;
import norridor.c4_gui.userCommon.StartPanel;
import norridor.c4_gui.user_02parametrage.ProprietesEtsPanel;

public class LoginPanel extends Panel {

    /**
     * These four are static and are replaced by each two-argument construction, so they hold the
     * widgets of the panel built last. The no-argument constructor leaves them as they were.
     */
    public static JLabel labAdresseEts;
    public static ImagePanel labLogoEts;
    public static ImagePanel ecoleIMG;
    public static JLabel code_QR_IMG;
    /**
     * Used by success to record the connection for the authenticated user before the main menu is
     * shown.
     */
    ServiceUtilisateur serviceUtilisateur = new ServiceUtilisateurImpl();
    private MonTextField loginText;
    private MonPasswordField passwdText;
    private MonBouton btnLogin;
    HeaderPanel headerPanel;
    Panel contentPanel;
    /**
     * Created at field initialisation, so it also exists in an instance made with the empty
     * constructor. Only the two-argument constructor places it and adds its listener.
     */
    MonBouton bt_langue = new MonBouton(EtsParam.mml.changer_la_langue_INV());

    /**
     * Builds no widgets. bloque_etat_veille_static uses such an instance only to reach
     * bloque_etat_veille, which needs neither panel.
     */
    public LoginPanel() {
    }

    /**
     * headerPanel and contentPanel are kept for ouvertureSession, which replaces contentPanel's
     * children and enables the header after a successful login.
     */
    public LoginPanel(HeaderPanel headerPanel, Panel contentPanel) {
        this.headerPanel = headerPanel;
        this.contentPanel = contentPanel;
        Panel pan1 = new Panel();
        Panel pan2 = new Panel();
        Panel pan3 = new Panel();
        Panel pan4 = new Panel();
        Panel pan5 = new Panel();
        Panel pan6 = new Panel();

        pan1.setLayout(new BoxLayout(pan1, BoxLayout.X_AXIS));
        pan2.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pan3.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pan4.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pan5.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pan6.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        JLabel lbl = new JLabel(EtsParam.mml.login_texte());
        lbl.setFont(new Font("Times New Roman", Font.ITALIC, 18));

        // Three columns: right-aligned labels at least 40dlu wide, a 12dlu gap, then 180dlu for
        // the fields. Rows are created one by one as append is called.
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout(
                "right:max(40dlu;p), 12dlu, 180dlu:",
                ""));//row0

        builder.append(" ", new JLabel());
        builder.append("", lbl);//row1
        builder.append(" ", new JLabel());//row2
        // The button must exist before the two fields, because both field constructors receive it.
        btnLogin = new MonBouton("Login");
        btnLogin.setBackground(ConfigSCOLUX.couleur_entete_table1);
        builder.append("<html><b>" + EtsParam.mml.login() + ":" + "", loginText = new MonTextField(btnLogin));//row3
        builder.append("<html><b>" + EtsParam.mml.passwd() + ":" + "", passwdText = new MonPasswordField(btnLogin));//row4
        builder.append(" ", new JLabel());//row5

        pan2.add(btnLogin);
        btnLogin.setPreferredSize(new Dimension(70, 30));

        builder.append("", pan2);//row6

        builder.append(" ", new JLabel());//row7
        builder.getPanel().setBackground(null);

        Panel pan11 = new Panel();
        Panel pan12 = new Panel();
        Panel pan13 = new Panel();

        pan11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pan12.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pan13.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        labLogoEts = new ImagePanel();
        labAdresseEts = new JLabel();
        labAdresseEts.setForeground(Color.white);
        labLogoEts.setPreferredSize(new Dimension(125, 125));
        pan11.add(labLogoEts);
        pan11.add(labAdresseEts);

        pan12.add(builder.getPanel());

        JLabel labPub = new JLabel(EtsParam.mml.pub_first_page());
        labPub.setForeground(new Color(190, 190, 255));

        Panel pa111 = new Panel();
        pa111.setLayout(new BoxLayout(pa111, BoxLayout.Y_AXIS));
        
         Panel pan_pub = new Panel();
        pan_pub.add(labPub);
        
        Panel pan_lang = new Panel();
        Panel pan_lg = new Panel();
        pan_lg.setLayout(new BoxLayout(pan_lg, BoxLayout.X_AXIS));
        JLabel lb_lg = new JLabel(EtsParam.mml.langue());
        lb_lg.setFont(MesFonts.gras_13);
        lb_lg.setForeground(Color.white);
        pan_lg.add(lb_lg);
        ImagePanel im_lg = new ImagePanel(EtsParam.mml.img_langue());
        im_lg.setPreferredSize(new Dimension(40, 20));
        pan_lg.add(im_lg);
        pan_lg.add(new JLabel("              "));
        //-----Bouton de changement de langue------
        bt_langue.setBackground(ConfigSCOLUX.couleur_entete_table1);
        bt_langue.setFont(MonFont.g9);
        pan_lg.add(bt_langue);
        pan_lang.add(pan_lg);
        pa111.add(pan_lang);
        
       

        pa111.add(pan_pub);
        pa111.add(new Aide_panel(EtsParam.mml.aide_first(), 330, 320));
        pan13.add(pa111);

        Panel panEcoleCont = new Panel();
        Panel panEcole = new Panel();

        panEcoleCont.setLayout(new BoxLayout(panEcoleCont, BoxLayout.Y_AXIS));

        ecoleIMG = new ImagePanel();
        ecoleIMG.setPreferredSize(new Dimension(250, 140));
        ecoleIMG.setImage(ConfigImages.chmImgEcole);
        panEcole.add(ecoleIMG);

        panEcole.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        panEcoleCont.add(pan11);
        panEcoleCont.add(panEcole);

        BarcodeQRCode barcodeQRCode;
        // Encodes a 150 by 150 QR code whose text includes the establishment name and the school
        // year span. For example, annee 2024 gives 2024/2025.
        barcodeQRCode = new BarcodeQRCode("Scolux version 3.1.2 pour " + EtsParam.nomEts + " Année : " + EtsParam.annee + "/" + (EtsParam.annee + 1) + " Auteur:Marc Durand Entreprise:Acme Logiciels Contacts:(000)555000111/555000222/555000333", 150, 150, null);

        // Draws the code in dark red on the configured background colour and wraps it in an
        // ImageIcon for the label below.
        Image im = barcodeQRCode.createAwtImage(new Color(100, 0, 0), ConfigSCOLUX.couleurFond);

        Panel pppo = new Panel();
        code_QR_IMG = new JLabel(new ImageIcon(im));
        pppo.add(code_QR_IMG);
        pppo.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panEcoleCont.add(pppo);

        pan1.add(panEcoleCont);
        pan1.add(pan12);
        pan1.add(pan13);
        pan1.add(new JLabel("   "));

        pan3.add(new JLabel(""));

        JLabel labDateModif = new JLabel("<html><b>" + EtsParam.mml.dernieres_modifications() + " :" + "Novembre 2026");
        JLabel lab_version = new JLabel("<html><b>Version : 3.1.2");
        labDateModif.setFont(new Font("", Font.ITALIC, 13));
        labDateModif.setForeground(new Color(255, 204, 41));

        lab_version.setFont(new Font("", Font.ITALIC, 13));
        lab_version.setForeground(new Color(255, 204, 41));
        
         DefaultFormBuilder builder44 = new DefaultFormBuilder(new FormLayout(
                "center:max(40dlu;p), 1dlu, 1dlu:",
                ""));//row0
        
        // In standby state, the standby panel is placed first, above the date and version rows.
        if(Etat_de_veille.is_etat_veille())builder44.append(Etat_de_veille_JFrame_JPanel.retourne_JPanel());
        builder44.append(labDateModif, new JLabel());//row1
        builder44.append(lab_version, new JLabel());//row2

        pan4.add(builder44.getPanel());
        builder44.setBackground(null);

        JLabel labPensee = new JLabel(EtsParam.mml.pensee_first_page());
        labPensee.setForeground(new Color(100, 100, 100));
        pan5.add(labPensee);

        MonBouton btnDev = new MonBouton("Soft developer");
        btnDev.setBackground(null);
        btnDev.setFont(new Font("", Font.ITALIC, 9));
        pan6.add(btnDev);

        setPreferredSize(new Dimension(500, 300));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(pan1);
        add(pan3);
        add(pan5);
        // These appends go to the login form builder, which was already added to pan12. As a
        // result, pan4 with the date and version appears under the Login button inside the form
        // rather than as a row of this panel.
        builder.append(" ", new JLabel());
        builder.append("", pan4);
        add(pan6);

        btnLogin.addActionListener(new LoginListener(this));
        btnDev.addActionListener(new DeveloperListener());
        ProprietesEtsPanel.chargerParamEts();//recuperation des proprietes...
        
        //changement de langue puis redemarrage
        bt_langue.addActionListener(new ActionListener(){
            // The question is shown in the other language. After confirmation, the language is
            // changed and the program restarted, because every label here reads its text from
            // EtsParam.mml only once, at construction.
            public void actionPerformed(ActionEvent e) {
                if (AlerteDialogue.confirmer(EtsParam.mml.changer_la_langue_INV(), EtsParam.mml.Choisir_la_langue_INV(),new ImageIcon( EtsParam.mml.img_langue_INV()))) { 
                    EtsParam.changer_langue();
                    OnOff.redemarrer_programme();
                }
            }
            });
    }

    /**
     * Authentificateur returns null on failure. In that case only the password is cleared and the
     * login text is kept for a new try. A NullPointerException raised during authentication or in
     * success is printed and reported as a connection problem instead of propagating.
     */
    public void soumettre() {
        try {
            Utilisateur user = new Authentificateur(this).authentification();
            if (user != null) {
                success(user);
            }//endif
            else {//------------------------echec d'authentification---------------------------------------
                passwdText.setText("");
            }//---------------------------fin echhec d'authentification------------------------------------
        }//end try
        catch (NullPointerException ex) {
            ex.printStackTrace();
            MaConnexion.messageProblèmeConnexion_2();
        }//end catchnull
    }

    /**
     * Runs only for a non-null user. It first checks the standby state, then connects, opens the
     * session, and finally runs the checks that may show alerts over the new menu.
     */
    private void success(Utilisateur user) {
        
        //------------En etat de veille : pas d'ouverture de session------------
         if(Etat_de_veille.is_etat_veille()){
            bloque_etat_veille(user);
            passwdText.setText("");
            return;
        }
         
        // connexion is called before ouvertureSession, so the user is recorded as connected before
        // the main menu and quick-access dialog are built.
        serviceUtilisateur.connexion(user);
        ouvertureSession();
        
        //Alerte matieres longues----
        new ServiceMatiereImpl().alerte_matieres_longues();
        
        //Alerte classes sans MODE_SAISIE de competences----
        Services_competences serv_comp = new Services_competences();
        List<String> list_cl = serv_comp.liste_codes_classes_sans_mode_saisie();
        // One alert covers all classes lacking an input mode, then each one is set to the classic
        // mode by passing false. For example, three such codes give the message "Nombre : 3" and
        // three calls.
        if(!list_cl.isEmpty()){
            AlerteDialogue.alerte("<html>Nombre : " + list_cl.size() + " Classe(s) sans MODE DE SAISIE. "
                    + "<br>Par défaut le mode CLASSIQUE leur seront attribué...."
                    + "<br>"
                    + "Vous pourrez aller modifier plus tard dans le MODE DE SAISIE.");
            for(String mt:list_cl){
                serv_comp.set_mode_saisie_is_APC(mt, false);
            }
        }
        
    }

    /**
     * Removing all children before adding the MainMenuPanel in CENTER leaves only the menu in
     * contentPanel. validate then lays out the new children, which would otherwise not appear
     * until the next layout pass. The header is enabled and the quick-access dialog is shown last.
     */
    private void ouvertureSession() {
        contentPanel.removeAll();
        MainMenuPanel mnp = new MainMenuPanel();
        contentPanel.add(BorderLayout.CENTER, mnp);
        mnp.setContenu(null, new StartPanel(), new PubPanel_pour_start_page());
        contentPanel.validate();
        headerPanel.setEnabledHeader(true);
        new Acces_rapide_JDiag(mnp).affiche();
    }

    public MonTextField getLoginText() {
        return loginText;
    }

    public void setLoginText(MonTextField loginText) {
        this.loginText = loginText;
    }

    public MonPasswordField getPasswdText() {
        return passwdText;
    }

    public void setPasswdText(MonPasswordField passwdText) {
        this.passwdText = passwdText;
    }
    
   /**
    * Runs the standby flow outside the login form. It builds an empty panel and a Utilisateur from
    * UserInfo's current username and role, passing null for the other two arguments.
    */
   public static void bloque_etat_veille_static(){
       new LoginPanel().bloque_etat_veille(new Utilisateur(UserInfo.getUsername(), null, UserInfo.getRole(), null));
   }
    
    /**
     * Standby result 1 opens the import dialog, which receives true only when the role equals
     * administrateur. Import result 1 loads then switches. Result 2 switches without loading,
     * after one more confirmation. Any other result of either dialog ends the method with no
     * change.
     */
    private void bloque_etat_veille(Utilisateur u){
        Etat_de_veille_JFrame_JPanel f = new Etat_de_veille_JFrame_JPanel();
        f.setVisible(true);
        int choix = f.getResultat();
        if(choix == 1){//importer les données du serveur
            Import_WEB_to_LOCAL_JDialog nnff = new Import_WEB_to_LOCAL_JDialog(u.getRole().equals(RoleType.administrateur));
            nnff.setVisible(true);
            int choix_nnff = nnff.getResultat();
            if(choix_nnff == 1){//--CHARGER ET BASCULER
                charger_et_basculer();
            }
            if(choix_nnff == 2){//--BASCULER SANS CHARGEMENT    
                if(AlerteDialogue.confirmer("Voulez-vous vraiment basculer sans chargement ?<br><br>Nous rappelons que c'est une opération délicate !<br><br><h2><font color='#aa0000'>J'ai compris le risque et je basculer quand-même ?</h2>")){
                    //basculer et fermer
                    Etat_de_veille.etat_veille_set_OFF();
                    AlerteDialogue.alerte("Mode changé. Bien vouloir relancer l'application...");
                    OnOff.arreterProgrammeSansAvertissement();
                }
            }
        }
    }
    
    
    /**
     * Asks for confirmation before overwriting local data, then raises BLOQUE_AJAX before starting
     * the blocker on the main frame. The import itself runs on a separate thread.
     */
    private void charger_et_basculer(){
        if(!AlerteDialogue.confirmer("<html><h3>Ecraser les données locales par celles venues de Scolux Web.</h3><br><h3><font color='#aa0000'>Opération irréversible !</font></h3><br><br><h2>Continuer ?</h2>")){
            return;
        }
       
        AlerteDialogue.alerte("Commencer");
        
        Bloqueur_ajax.BLOQUE_AJAX = true;
        new Bloqueur_ajax(MainFrame.fenetre, true, true, 200, 150).start();
        new Thread(){
            @Override
            public void run() {
                // On success, standby is switched off and the stop call is made before the flag
                // reset is reached.
                boolean bol = MySql_importer_IN.importer();
                if(bol){
                    AlerteDialogue.alerte(""
                        + "Importation terminée avec succès !\n\n"
                        + "L'application est de nouveau opérationnelle.\n\n"
                        + "<html>Le système va <b>quitter le MODE VEILLE</b> et se fermer pour laisser la place à la version LOCALE.</html>");
                    Etat_de_veille.etat_veille_set_OFF();
                    OnOff.arreterProgrammeSansAvertissement();
                }
                // Reached when the import returns false, and also after a successful import if the
                // stop call returns. On failure, no message is shown here and standby stays on.
                Bloqueur_ajax.BLOQUE_AJAX = false;
            }
        }.start();
    }
    
   
}//end class
