/*
 * Starts the program and builds its main window. main runs in a fixed order: folders, database
 * connection (exit with status 1 on failure), table creation, the opening password check, then a
 * loop that demands an administrator account until one exists or the user stops. Only then are two
 * tasks queued on the Swing event thread. ouvrir builds the window and stores it in fenetre.
 * proposerInitialisation is queued after it and can start the data loading, with a blocker dialog
 * whose parent is that window. Closing the window always goes through the header's quitter.
 */
package norridor.c4_gui;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_ON_OFF.OnOff;
import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_OutilsBD.Tables_maker;
import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.messages.MML_for_SOFT;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceEtablissementImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c3_servicesTREADS.Init_data;
import norridor.c4_gui.THREAD.Bloqueur_ajax;
import norridor.c4_gui.SECURITY.LoginPanel;
import norridor.c4_gui.SECURITY.PasswordOuvertureScolux;

/**
 * The program's window and its start: folders, connection and tables, opening password, the
 * administrator's account on a new database, the offer to load the initial data into an empty
 * one, then the login page under the header.
 */
public class MainFrame extends JFrame {
    /**
     * The single window, set by ouvrir and null until then; Bloqueur uses it as the parent of its
     * progress dialog.
     */
    public static MainFrame fenetre;
    private final HeaderPanel headerPanel;

    public MainFrame() {
        super("Scolux 3.1.2");
        Panel contentPanel = new Panel(new BorderLayout());
        contentPanel.setBackground(ConfigSCOLUX.couleurFond);
        // The header is given the same content panel that the login page is placed in just below.
        headerPanel = new HeaderPanel(contentPanel);
        getContentPane().add(headerPanel, BorderLayout.NORTH);
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(new LoginPanel(headerPanel, contentPanel), BorderLayout.CENTER);
        // With DO_NOTHING_ON_CLOSE, the listener below decides what happens, so every close of the
        // window goes through headerPanel.quitter().
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                headerPanel.quitter();
            }
        });
        // 1200x800 is the size the window returns to when un-maximised, and
        // setLocationRelativeTo(null) centres that size on the screen.
        setSize(1200, 800);
        setLocationRelativeTo(null);
        // The entry screens are laid out for the whole screen.
        setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    public HeaderPanel getHeaderPanel() {
        return headerPanel;
    }

    public static void main(String[] args) {
        Gestion_EMPLACEMENT_REP_FICH.creerLesRepertoires();
        try {
            // Nothing further can run without a connection, so a failure shows the connection
            // message and ends the process.
            MaConnexion.connecter();
        } catch (SQLException ex) {
            System.out.println(ex);
            MaConnexion.messageProblèmeConnexion();
            System.exit(1);
        }
        // The tables must exist before the administrator check below queries the users.
        Tables_maker.creationDesTables();
        PasswordOuvertureScolux.deranger();
        ServiceUtilisateur servUser = new ServiceUtilisateurImpl();
        // The condition is evaluated on each pass. When an administrator already exists,
        // creerAdministrateur is never called. A cancelled or refused attempt asks whether to
        // stop, and answering no loops back to a new attempt.
        while (servUser.has_no_user_admin() && !creerAdministrateur(servUser)) {
            if (AlerteDialogue.confirmer("Arrêter le programme ?")) {
                OnOff.arreterProgrammeSansAvertissement();
            }
        }
        // invokeLater runs its tasks in order on the event thread, so fenetre is set before
        // proposerInitialisation passes it to Bloqueur_ajax.
        SwingUtilities.invokeLater(MainFrame::ouvrir);
        SwingUtilities.invokeLater(MainFrame::proposerInitialisation);
    }

    /**
     * When the database has no student, staff member, class nor subject (the checks of
     * SaveDataMaintenancePanel's initialisation), offers to load the initial data from .xls lists.
     */
    private static void proposerInitialisation() {
        // The && chain stops at the first non-empty list, so the confirmation appears only when
        // all four lists are empty and the user has not yet answered.
        if (new ServiceEleveImpl().listeDesElevesEntities().isEmpty()
                && new ServicePersonnelImpl().listeDesPersonnelsEntities().isEmpty()
                && new ServiceClasseImpl().listeDesClassesEntities().isEmpty()
                && new ServiceMatiereImpl().listeDesMatieresEntities().isEmpty()
                && AlerteDialogue.confirmer("<h2>La base de données est vide.</h2>Initialiser les données avec des listes .xls "
                        + "(classes, matières, personnels, élèves, mots de passe, photos) ?")) {
            Bloqueur_ajax.BLOQUE_AJAX = true;
            new Bloqueur_ajax(fenetre, false, false).start();
            new Init_data().start();
        }
    }

    /** Asks for the administrator's login and password; false when cancelled or refused. */
    private static boolean creerAdministrateur(ServiceUtilisateur servUser) {
        String login = JOptionPane.showInputDialog(null, "Aucun administrateur. Login du nouvel administrateur :",
                "Compte administrateur", JOptionPane.QUESTION_MESSAGE);
        // Cancelling any of the three dialogs returns false, which makes main ask whether to stop
        // the program.
        if (login == null) return false;
        String p1 = AlerteDialogue.showInputPasswdDialog("Compte administrateur", "Mot de passe :");
        if (p1 == null) return false;
        String p2 = AlerteDialogue.showInputPasswdDialog("Compte administrateur", "Confirmer le mot de passe :");
        if (p2 == null) return false;
        // Both typed passwords are handed to enregistrerUtilisateur, and its boolean alone decides
        // whether the account counts as created.
        return servUser.enregistrerUtilisateur(login, p1, p2, RoleType.administrateur, "");
    }

    /** The texts in the saved language, the establishment's parameters, then the window. */
    public static void ouvrir() {
        // The language is loaded before any screen is built, because those screens read
        // EtsParam.mml (Authentificateur picks its error text from mml.langueInt).
        EtsParam.mml = new MML_for_SOFT(new ServiceEtablissementImpl().get_langue_soft());
        EtsParam.chargerInfos();
        fenetre = new MainFrame();
        fenetre.setVisible(true);
    }
}
