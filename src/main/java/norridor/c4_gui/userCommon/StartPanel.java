/*
 * Stacks the welcome line vertically above a 500 by 300 help box.
 */
package norridor.c4_gui.userCommon;

import java.awt.Font;
import java.awt.Panel;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import norridor.c0_util.EtsParam;
import norridor.c0_util.UserInfo;
import norridor.c4_gui.aides.Aide_panel;

/**
 * The start page after login: a welcome and the help of the main menu.
 */
public class StartPanel extends Panel {

    public StartPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JLabel bienvenue = new JLabel(EtsParam.mml.welcome() + " " + UserInfo.getUsername() + " !");
        // An empty family name leaves the platform's default font; only bold and size 22 are set.
        bienvenue.setFont(new Font("", Font.BOLD, 22));
        add(bienvenue);
        add(new Aide_panel(EtsParam.mml.aide_start_panel(), 500, 300));
    }
}
