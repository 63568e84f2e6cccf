/*
 * Form that edits the establishment's details and logo. Twelve text fields are filled from
 * EtsParam and the stored Etablissement, and the logo button only records a chosen file.
 * Enregistrer requires a name, saves fields 0 to 5 and the logo through the service, and writes
 * fields 6 onward under the keys EtsParam.CLES_ENTETE. It then calls chargerParamEts, so EtsParam
 * and the login page show the saved values.
 */
package norridor.c4_gui.user_02parametrage;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.FileDialog;
import java.awt.Panel;

import javax.swing.JLabel;

import outilsewane.gui.AlerteDialogue;
import outilsewane.gui.MonBouton;
import outilsewane.gui.MonTextField;

import norridor.c0_util.ConfigImages;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c1_entities.Etablissement;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_services.ServiceEtablissement;
import norridor.c3_services.impl.ServiceEtablissementImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.SECURITY.LoginPanel;

/**
 * The establishment's properties (code 24): names, delegation, contacts and logo, and the texts
 * of the documents' headers.
 */
public class ProprietesEtsPanel extends Panel {
    private final ServiceEtablissement serv = new ServiceEtablissementImpl();
    private final MonBouton boutEnregistrer = new MonBouton("Enregistrer", new javax.swing.ImageIcon(ConfigImages.img_enregistrer));
    /**
     * Same order as libelles and valeurs: indexes 0 to 5 go to setEtsProprietes, and indexes 6
     * onward are the header texts.
     */
    private final MonTextField[] champs = new MonTextField[12];
    /**
     * Empty until a logo is known; both values are always passed to setEtsProprietes, even when no
     * logo was ever chosen.
     */
    private String cheminLogoAbs = "", nomFichierLogo = "";

    public ProprietesEtsPanel(MainMenuPanel parent) {
        String[] libelles = {"Nom de l'établissement", "Nom en anglais", "Délégation", "Téléphone", "Boîte postale", "Email",
            "Région", "Region (English)", "Département", "Division (English)", "Arrondissement", "Immatriculation"};
        Etablissement ets = serv.getEtsProprietes();
        // Only the delegation comes from the entity, as "" when none is stored; every other value
        // comes from EtsParam.
        String[] valeurs = {EtsParam.nomEts, EtsParam.nomAngEts, ets == null ? "" : ets.getDelegation(), EtsParam.telephone,
            EtsParam.boitePostale, EtsParam.email, EtsParam.region_FR, EtsParam.region_EN, EtsParam.departement_FR,
            EtsParam.departement_EN, EtsParam.arrondissement, EtsParam.immatriculation};
        // For a stored logo, the entity gives the file name shown and EtsParam gives the full path
        // to save again.
        if (ets != null && ets.getCheminLogo() != null) {
            nomFichierLogo = ets.getCheminLogo();
            cheminLogoAbs = EtsParam.cheminLogo;
        }
        // Three columns: a right-aligned label at least 60dlu wide, an 8dlu gap, and a 200dlu
        // field.
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:max(60dlu;p), 8dlu, 200dlu", ""));
        JLabel titre = new JLabel("<html><h2>Informations de l'établissement");
        titre.setForeground(ConfigSCOLUX.couleurTitreRs);
        builder.append("", titre);
        for (int i = 0; i < champs.length; i++) {
            // The field is created and stored in champs within the same call that adds it to the
            // form.
            builder.append(libelles[i] + " :", champs[i] = new MonTextField(boutEnregistrer));
            champs[i].setText(valeurs[i]);
        }
        JLabel labLogo = new JLabel(nomFichierLogo);
        MonBouton boutLogo = new MonBouton("Choisir le logo...");
        builder.append("Logo :", labLogo);
        builder.append("", boutLogo);
        builder.append("", boutEnregistrer);
        add(builder.getPanel());

        boutLogo.addActionListener(e -> {
            FileDialog fd = new FileDialog(MainFrame.fenetre, "Logo de l'établissement", FileDialog.LOAD);
            fd.setVisible(true);
            // Cancelling leaves getFile null, so the logo chosen earlier is kept.
            if (fd.getFile() != null) {
                cheminLogoAbs = fd.getDirectory() + fd.getFile();
                nomFichierLogo = fd.getFile();
                labLogo.setText(nomFichierLogo);
            }
        });
        boutEnregistrer.addActionListener(e -> enregistrer());
    }

    private void enregistrer() {
        // Only the name is required; a name of blanks counts as empty, and nothing is saved.
        if (champs[0].getText().trim().equals("")) {
            AlerteDialogue.erreur("Le nom de l'établissement est vide !");
            return;
        }
        serv.setEtsProprietes(champs[0].getText().trim(), champs[1].getText().trim(), champs[2].getText().trim(),
                champs[3].getText().trim(), champs[4].getText().trim(), champs[5].getText().trim(), cheminLogoAbs, nomFichierLogo);
        EtablissementDAOImpl dao = new EtablissementDAOImpl();
        // Field 6 + i goes under key i, so CLES_ENTETE can hold at most six keys for the twelve
        // fields.
        for (int i = 0; i < EtsParam.CLES_ENTETE.length; i++) {
            dao.set_info(EtsParam.CLES_ENTETE[i], champs[6 + i].getText().trim());
        }
        // Reloading after the writes makes the static EtsParam values and the login page match
        // what was just saved.
        chargerParamEts();
        // The main window's header is enabled once the details have been saved.
        MainFrame.fenetre.getHeaderPanel().setEnabledHeader(true);
        AlerteDialogue.alerte("Informations enregistrées.");
    }

    /** Reloads the parameters and shows the logo and address on the login page. */
    public static void chargerParamEts() {
        EtsParam.chargerInfos();
        // Only when the login page's logo label exists; labAdresseEts is used under the same
        // check.
        if (LoginPanel.labLogoEts != null) {
            LoginPanel.labLogoEts.setImage(EtsParam.cheminLogo);
            LoginPanel.labAdresseEts.setText("<html><b>" + EtsParam.nomEts + "</b><br>" + EtsParam.nomAngEts
                    + "<br>BP " + EtsParam.boitePostale + "  Tél. " + EtsParam.telephone + "<br>" + EtsParam.email);
        }
    }
}
