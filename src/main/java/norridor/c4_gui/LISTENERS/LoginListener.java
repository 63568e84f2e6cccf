/*
 * Forwards the button's action to the LoginPanel given at construction, whose soumettre performs
 * the login. The listener keeps no state of its own.
 */
package norridor.c4_gui.LISTENERS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import norridor.c4_gui.SECURITY.LoginPanel;

/**
 * The login button: submits the login page.
 */
public class LoginListener implements ActionListener {
    private final LoginPanel loginPanel;

    public LoginListener(LoginPanel loginPanel) {
        this.loginPanel = loginPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        loginPanel.soumettre();
    }
}
