/*
 * Stand-in for the maker's helper library outilsewane: a panel drawing an image file scaled to
 * its size; a missing or empty path draws nothing.
 */
package outilsewane.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel {
    private Image image;

    public ImagePanel() {
        setOpaque(false);
    }

    public ImagePanel(String chemin) {
        this();
        setImage(chemin);
    }

    public void setImage(String chemin) {
        image = (chemin != null && new File(chemin).isFile()) ? new ImageIcon(chemin).getImage() : null;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
