/*
 * Plain stand-in for the advertising panel on the right of the screens (not part of this code
 * base): it shows nothing, leaving the width to the screen in the centre.
 */
package norridor.c4_gui.userCommon;

import java.awt.Panel;

/**
 * It adds no components, so it only takes the small preferred size its default FlowLayout gives an
 * empty panel.
 */
public class PubPanel extends Panel {
}
