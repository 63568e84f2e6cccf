/*
 * Names the program's folders as paths relative to the working folder. creerLesRepertoires makes
 * the writable ones, parents included, and skips those that already exist.
 */
package norridor.c0_util;

import java.io.File;

/**
 * The program's folders, relative to the folder it starts in. The images and Excel templates
 * ship with the program; the others are written at run time and created when missing.
 */
public class Gestion_EMPLACEMENT_REP_FICH {
    public static String rep_des_images = "ressources/images";
    public static String rep_excel = "ressources/excel";
    public static String chm_fich_competences_bank_pdf = "ressources/banque_competences.pdf";

    public static String rep_temp_ALL = "donnees/temp";
    public static String rep_temp_PDF = rep_temp_ALL + "/pdf";
    public static String rep_temp_XLS = rep_temp_ALL + "/xls";
    public static String emplacementLogo = "donnees/logos";
    public static String emplacementPhotos = "donnees/photos";
    public static String rep_sauvegardes = "donnees/sauvegardes";

    public static void creerLesRepertoires() {
        // mkdirs returns false instead of throwing when a folder exists or can't be made, so a
        // failure only shows up when a file is later written there.
        for (String rep : new String[]{rep_temp_ALL, rep_temp_PDF, rep_temp_XLS, emplacementLogo, emplacementPhotos, rep_sauvegardes}) {
            new File(rep).mkdirs();
        }
    }
}
