package norridor.c4_gui.userCommon;

import java.awt.Panel;
import javax.swing.JLabel;

import norridor.c0_util.EtsParam;

/**
 * The right-hand side of the screens: the program's motto.
 */
public class PubPanel extends Panel {

    public PubPanel() {
        add(new JLabel(EtsParam.mml.pub_first_page()));
    }
}
