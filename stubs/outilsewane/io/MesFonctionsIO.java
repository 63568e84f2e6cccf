/*
 * Stand-in for the maker's helper library outilsewane: file helpers (copy, exists, create a
 * folder, open a file or folder with the desktop).
 */
package outilsewane.io;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MesFonctionsIO {

    /** Copies source over destination; false when it fails. */
    public static boolean copieFichier(String source, String destination) {
        try {
            File dest = new File(destination);
            if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
            Files.copy(new File(source).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException ex) {
            System.out.println(ex);
            return false;
        }
    }

    public static boolean existeFichier(String chemin) {
        return chemin != null && new File(chemin).exists();
    }

    public static boolean creationRepertoire(String chemin) {
        File f = new File(chemin);
        return f.isDirectory() || f.mkdirs();
    }

    /** Opens the file with the desktop's application for it. */
    public static void ouvrirFichier(String chemin) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(new File(chemin));
            } else {
                new ProcessBuilder("xdg-open", chemin).start();
            }
        } catch (IOException | RuntimeException ex) {
            System.out.println("ouvrirFichier " + chemin + " : " + ex);
        }
    }

    public static void ouvrir_repertoire(String chemin) {
        ouvrirFichier(chemin);
    }
}
