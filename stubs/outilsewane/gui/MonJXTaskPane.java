/*
 * Stand-in for the maker's helper library outilsewane: a SwingX task pane of the main menu
 * (title, animated, collapsed, special), optionally with its title colour.
 */
package outilsewane.gui;

import java.awt.Color;
import org.jdesktop.swingx.JXTaskPane;

public class MonJXTaskPane extends JXTaskPane {

    public MonJXTaskPane(String titre, boolean anime, boolean replie, boolean special) {
        super(titre);
        setAnimated(anime);
        setCollapsed(replie);
        setSpecial(special);
    }

    public MonJXTaskPane(String titre, boolean anime, boolean replie, boolean special, Color couleur) {
        this(titre, anime, replie, special);
        setForeground(couleur);
    }
}
