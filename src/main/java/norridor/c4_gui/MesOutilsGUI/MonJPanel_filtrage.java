/*
 * Paints the panel background as a vertical gradient, from the table header colour at the top to
 * the title colour at the bottom, sized from the current height at each paint.
 */
package norridor.c4_gui.MesOutilsGUI;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import norridor.c0_util.ConfigSCOLUX;

/**
 * The filter bar above the lists: a JPanel shaded from the table header colour down to the title
 * colour, so both the dark labels and the white links on it stay readable.
 */
public class MonJPanel_filtrage extends JPanel {

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(new GradientPaint(0, 0, ConfigSCOLUX.couleur_entete_table1, 0, getHeight(), ConfigSCOLUX.couleur_des_titres));
        // The whole area is filled here, so the gradient replaces the plain background; JPanel
        // paints the child components afterwards, on top of it.
        g2.fillRect(0, 0, getWidth(), getHeight());
    }
}
