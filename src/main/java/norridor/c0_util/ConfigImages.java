/*
 * Builds the paths of the images as relative paths resolved against the working folder. Every path
 * is fixed when the class loads, and every file name ends in upper-case .PNG, which must match the
 * files exactly on case-sensitive file systems. The fields are not final, so a caller may point
 * one at another file at run time.
 */
package norridor.c0_util;

/**
 * Paths of the images the screens and documents draw, all in Gestion_EMPLACEMENT_REP_FICH.rep_des_images.
 */
public class ConfigImages {
    /**
     * The folder plus a slash, read once at class load. Changing rep_des_images later does not
     * move any path built here.
     */
    private static final String R = Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/";
    public static String chmConseilClasseIto = R + "chmConseilClasseIto.PNG";
    public static String chmImgBtSaisir1 = R + "chmImgBtSaisir1.PNG";
    public static String chmImgBtSaisir2 = R + "chmImgBtSaisir2.PNG";
    public static String chmImgCadenas = R + "chmImgCadenas.PNG";
    public static String chmImgCompetences_blanc = R + "chmImgCompetences_blanc.PNG";
    public static String chmImgEcole = R + "chmImgEcole.PNG";
    public static String chmImgEditionDiscipline = R + "chmImgEditionDiscipline.PNG";
    public static String chmImgEditionNotes = R + "chmImgEditionNotes.PNG";
    public static String chmImgEnseignant = R + "chmImgEnseignant.PNG";
    public static String chmImgImprExcell_font_bleu_1 = R + "chmImgImprExcell_font_bleu_1.PNG";
    public static String chmImgImprExcell_font_bleu_2 = R + "chmImgImprExcell_font_bleu_2.PNG";
    public static String chmImgReleves_standard_num = R + "chmImgReleves_standard_num.PNG";
    public static String chmImgReseau = R + "chmImgReseau.PNG";
    public static String chmImgStats = R + "chmImgStats.PNG";
    public static String chmImg_nv_discipline = R + "chmImg_nv_discipline.PNG";
    public static String chmSignature_NONE = R + "chmSignature_NONE.PNG";
    public static String chm_EN = R + "chm_EN.PNG";
    public static String chm_FR = R + "chm_FR.PNG";
    public static String chm_bull_scl = R + "chm_bull_scl.PNG";
    public static String fleche_gauche = R + "fleche_gauche.PNG";
    public static String fond_billet_absence = R + "fond_billet_absence.PNG";
    public static String fond_billet_absence_reduit_70 = R + "fond_billet_absence_reduit_70.PNG";
    public static String fond_certificat_scolarite = R + "fond_certificat_scolarite.PNG";
    public static String fond_certificat_scolarite_reduit_70 = R + "fond_certificat_scolarite_reduit_70.PNG";
    public static String fond_fiche_personnelle_reduit_70 = R + "fond_fiche_personnelle_reduit_70.PNG";
    public static String fond_permission_absence = R + "fond_permission_absence.PNG";
    public static String fond_permission_absence_reduit_70 = R + "fond_permission_absence_reduit_70.PNG";
    public static String fond_presence_effective = R + "fond_presence_effective.PNG";
    public static String fond_presence_effective_reduit_70 = R + "fond_presence_effective_reduit_70.PNG";
    public static String img_aide_xls_photo = R + "img_aide_xls_photo.PNG";
    public static String img_ajouter = R + "img_ajouter.PNG";
    public static String img_cocher_vert = R + "img_cocher_vert.PNG";
    public static String img_cocher_vert_NON = R + "img_cocher_vert_NON.PNG";
    public static String img_enregistrer = R + "img_enregistrer.PNG";
    public static String img_excel = R + "img_excel.PNG";
    public static String img_fleche_progression = R + "img_fleche_progression.PNG";
    public static String img_fleche_regression = R + "img_fleche_regression.PNG";
    public static String img_modifier = R + "img_modifier.PNG";
    public static String img_pdf_petit = R + "img_pdf_petit.PNG";
    public static String img_refuse_EN = R + "img_refuse_EN.PNG";
    public static String img_refuse_FR = R + "img_refuse_FR.PNG";
    public static String img_resp_modele = R + "img_resp_modele.PNG";
    public static String img_supprimer_petit = R + "img_supprimer_petit.PNG";
    public static String new_nouveau = R + "new_nouveau.PNG";
    public static String saisie_excel = R + "saisie_excel.PNG";
    public static String saisie_excel_1 = R + "saisie_excel_1.PNG";
    public static String saisie_excel_2 = R + "saisie_excel_2.PNG";
    public static String saisie_manuelle = R + "saisie_manuelle.PNG";
    public static String saisie_manuelle_1 = R + "saisie_manuelle_1.PNG";
    public static String saisie_manuelle_2 = R + "saisie_manuelle_2.PNG";
    public static String tab_hon_1_model_grand = R + "tab_hon_1_model_grand.PNG";
    public static String tab_hon_1_model_petit = R + "tab_hon_1_model_petit.PNG";
    public static String tab_hon_1_model_petit_val = R + "tab_hon_1_model_petit_val.PNG";
    public static String tab_hon_2_model_grand = R + "tab_hon_2_model_grand.PNG";
    public static String tab_hon_2_model_petit = R + "tab_hon_2_model_petit.PNG";
    public static String tab_hon_2_model_petit_val = R + "tab_hon_2_model_petit_val.PNG";
    public static String tab_hon_3_model_grand = R + "tab_hon_3_model_grand.PNG";
    public static String tab_hon_3_model_petit = R + "tab_hon_3_model_petit.PNG";
    public static String tab_hon_3_model_petit_val = R + "tab_hon_3_model_petit_val.PNG";
}
