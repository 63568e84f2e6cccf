/*
 * A header bar refreshed by setEnabledHeader. It is called with false at construction and on
 * log-out, and with true by other code after login or a change of school year. Log-out closes the
 * session through ServiceUtilisateurImpl and swaps the shared contentPanel's content for a new
 * LoginPanel that is given this header. Quit closes any open session, then stops the program
 * through OnOff.
 */
package norridor.c4_gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MonBouton;

import norridor.c0_ON_OFF.OnOff;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.UserInfo;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c4_gui.SECURITY.LoginPanel;

/**
 * The top of the window: the school and its year, the user logged in, log-out and quit. It is
 * disabled until a user logs in.
 */
public class HeaderPanel extends JPanel {
    /**
     * The window's content area, shared with LoginPanel; log-out replaces everything in it.
     */
    private final Panel contentPanel;
    private final JLabel labEcole = new JLabel();
    private final JLabel labUser = new JLabel();
    private final MonBouton btDeconnexion = new MonBouton(EtsParam.mml.disconnection());
    /**
     * Button texts are read from EtsParam.mml once, when the panel is built, and are not refreshed
     * if the language changes later.
     */
    private final MonBouton btQuitter = new MonBouton(EtsParam.mml.langueInt == 1 ? "Quit" : "Quitter");
    private final JPanel panBoutons = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    public HeaderPanel(Panel contentPanel) {
        this.contentPanel = contentPanel;
        setLayout(new BorderLayout());
        setBackground(ConfigSCOLUX.couleur_des_titres);
        labEcole.setForeground(Color.white);
        labEcole.setFont(new Font("", Font.BOLD, 16));
        labUser.setForeground(Color.white);
        panBoutons.setOpaque(false);
        panBoutons.add(labUser);
        panBoutons.add(btDeconnexion);
        panBoutons.add(btQuitter);
        add(labEcole, BorderLayout.WEST);
        add(panBoutons, BorderLayout.EAST);
        btDeconnexion.addActionListener(e -> deconnecter());
        btQuitter.addActionListener(e -> quitter());
        // The panel starts logged out, so log-out stays disabled until setEnabledHeader(true) is
        // called.
        setEnabledHeader(false);
    }

    /** Shows the school, its year and the user; log-out is offered only to a user logged in. */
    public void setEnabledHeader(boolean actif) {
        // The label is rebuilt on every call so that a school year reloaded into EtsParam shows at
        // once: annee N is shown as N/N+1.
        labEcole.setText("  " + EtsParam.nomEts + "   —   " + EtsParam.mml.annee_scolaire() + " " + EtsParam.annee + "/" + (EtsParam.annee + 1));
        labUser.setText(actif ? EtsParam.mml.welcome() + " " + UserInfo.getUsername() + "   " : "");
        btDeconnexion.setEnabled(actif);
    }

    /** Hides the buttons while a full-page entry screen is open. */
    public void visible_certains_element(boolean visible) {
        panBoutons.setVisible(visible);
    }

    private void deconnecter() {
        if (!AlerteDialogue.confirmer(EtsParam.mml.disconnection(), EtsParam.mml.fermer_votre_session())) {
            return;
        }
        new ServiceUtilisateurImpl().deconnexion();
        // removeAll comes before add; otherwise the login page would sit beside the old screen.
        // validate and repaint make the swap visible.
        contentPanel.removeAll();
        contentPanel.add(new LoginPanel(this, contentPanel), BorderLayout.CENTER);
        contentPanel.validate();
        contentPanel.repaint();
        setEnabledHeader(false);
    }

    /** Asks, closes the session of the user logged in, then stops. */
    void quitter() {
        if (AlerteDialogue.confirmer(EtsParam.mml.voulez_vous_arreter_le_programme())) {
            // A null username means nobody is logged in, so there is no session to close.
            if (UserInfo.getUsername() != null) {
                new ServiceUtilisateurImpl().deconnexion();
            }
            OnOff.arreterProgrammeSansAvertissement();
        }
    }
}
