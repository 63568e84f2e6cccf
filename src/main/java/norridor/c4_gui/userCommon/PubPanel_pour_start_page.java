/*
 * Builds one label with the school name, the school year written as annee/annee+1, and the
 * start-page text from mml.
 */
package norridor.c4_gui.userCommon;

import java.awt.Panel;
import javax.swing.JLabel;

import norridor.c0_util.EtsParam;

/**
 * The right-hand side of the start page: the school, its year and the motto.
 */
public class PubPanel_pour_start_page extends Panel {

    public PubPanel_pour_start_page() {
        // The leading "<html>" of that text is removed because this label's text already begins
        // with one.
        add(new JLabel("<html><b>" + EtsParam.nomEts + "</b><br>" + EtsParam.mml.annee_scolaire() + " : "
                + EtsParam.annee + "/" + (EtsParam.annee + 1) + "<br><br>" + EtsParam.mml.pub_first_page().replace("<html>", "")));
    }
}
