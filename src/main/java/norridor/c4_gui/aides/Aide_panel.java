/*
 * Shows read-only HTML in a scroll pane whose preferred size the caller fixes, together with the
 * text.
 */
package norridor.c4_gui.aides;

import java.awt.Dimension;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * A help box: the HTML text given, in a scrollable area of the size given.
 */
public class Aide_panel extends JScrollPane {

    public Aide_panel(String texteHtml, int largeur, int hauteur) {
        JEditorPane texte = new JEditorPane("text/html", texteHtml);
        texte.setEditable(false);
        setViewportView(texte);
        setPreferredSize(new Dimension(largeur, hauteur));
    }
}
