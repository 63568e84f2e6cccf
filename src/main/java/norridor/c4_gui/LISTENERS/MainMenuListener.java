/*
 * Each main-menu link gets its own listener, which holds the menu panel and an integer code.
 * actionPerformed switches on that code and either replaces the panel's content through
 * setContenu, opens a dialog, or runs a short chain of input dialogs that write through the
 * services. Every chain stops silently as soon as a dialog returns null, which is how JOptionPane
 * reports a cancel. Changes to school settings are followed by EtsParam.chargerInfos so that the
 * cached parameters match what was just saved.
 */
package norridor.c4_gui.LISTENERS;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c3_EXCEL.listes.Make_liste_adresses_eleves_Excel;
import norridor.c3_EXCEL.listes.Make_liste_all_eleves_Excel;
import norridor.c3_EXCEL.listes.Make_liste_all_eleves_par_classe_Excel;
import norridor.c3_EXCEL.listes.Make_liste_des_classes_Excel;
import norridor.c3_EXCEL.listes.Make_liste_des_matieres_Excel;
import norridor.c3_EXCEL.listes.Make_liste_des_personnels_Excel;
import norridor.c3_EXCEL.listes.Make_liste_des_responsables_classes_Excel;
import norridor.c3_EXCEL.listes.Make_liste_eleves_d_une_classe;
import norridor.c3_LYCEE.Lycee;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Langue;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEtablissement;
import norridor.c3_services.ServiceUtilisateur;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEtablissementImpl;
import norridor.c3_services.impl.ServiceUtilisateurImpl;
import norridor.c4_gui.MainFrame;
import norridor.c4_gui.MainMenuPanel;
import norridor.c4_gui.THREAD.BloqueurCalculNotes;
import norridor.c4_gui.guiLYCEE.DialogueDImpressionBulletin;
import norridor.c4_gui.guiLYCEE.LanceDialogChoixClasseSeq;
import norridor.c4_gui.userCommon.PubPanel;
import norridor.c4_gui.userCommon.PubPanel_pour_start_page;
import norridor.c4_gui.userCommon.StartPanel;
import norridor.c4_gui.user_01admin.AttributionClasseEnseignantPanel;
import norridor.c4_gui.user_01admin.AttributionClasseMatierePanel;
import norridor.c4_gui.user_01admin.AttributionProfesseursPrincipauxPanel;
import norridor.c4_gui.user_01admin.Doc_administratifs_eleves_Panel;
import norridor.c4_gui.user_01admin.Doc_administratifs_personnels_Panel;
import norridor.c4_gui.user_01admin.NouveauPersonnelPanel;
import norridor.c4_gui.user_01admin.PasswordEnseignantPanel;
import norridor.c4_gui.user_01admin.PersonnelsPanel;
import norridor.c4_gui.user_01admin.PhotosElevesPanel;
import norridor.c4_gui.user_02parametrage.ProprietesEtsPanel;
import norridor.c4_gui.user_03maintenance.SaveDataMaintenancePanel;
import norridor.c4_gui.user_04notes_et_disciplines.Competences_attribution_panel_second;
import norridor.c4_gui.user_04notes_et_disciplines.ConseilDeClassePanel;
import norridor.c4_gui.user_04notes_et_disciplines.DisciplineElevesPanel;
import norridor.c4_gui.user_04notes_et_disciplines.JDiag_releves_notes_excel;
import norridor.c4_gui.user_04notes_et_disciplines.NotesElevesParClassePanel;
import norridor.c4_gui.user_04notes_et_disciplines.NotesElevesParClasse_excel_Panel;
import norridor.c4_gui.user_04notes_et_disciplines.NotesElevesParClasse_manuel_Panel;
import norridor.c4_gui.user_05_bilan.JDiag_edition_proces_verbaux;
import norridor.c4_gui.user_05statistiques.StatGeneralesPanel;
import norridor.c4_gui.user_05statistiques.StatResultatsParCyclePanel;
import norridor.c4_gui.user_05statistiques.StatResultatsParNiveauPanel;
import norridor.c4_gui.user_05statistiques.StatTableauxHonneurClassePanel;
import norridor.c6_NET.Network;
import norridor.c6_NET.gui.FenetresReseau;

/**
 * Opens what a link of the main menu names by its action code. Codes with no branch belong to
 * screens that are not part of this program (see the README).
 */
public class MainMenuListener implements ActionListener {
    private final MainMenuPanel panel;
    /**
     * The menu action code. Several codes can share one branch, and an unlisted code does nothing.
     */
    private final int code;

    public MainMenuListener(MainMenuPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    /** The third argument marks the administrator's sensitive links; it adds no check of its own. */
    public MainMenuListener(MainMenuPanel panel, int code, boolean sensible) {
        this(panel, code);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new service is created on every click, and only the settings branches use it.
        ServiceEtablissement servEts = new ServiceEtablissementImpl();
        switch (code) {
            case 0:
                panel.setContenu(null, new StartPanel(), new PubPanel_pour_start_page());
                break;
            case 2:
                nouvelUtilisateur();
                break;
            case 8:
                ajouterElevesParListe();
                break;
            case 11:
                panel.setContenu(null, new PersonnelsPanel(panel), new PubPanel());
                break;
            case 12:
                panel.setContenu(null, new NouveauPersonnelPanel(panel, null), new PubPanel());
                break;
            // Codes that share a branch open the same screen: 13 and 20 both open
            // AttributionProfesseursPrincipauxPanel.
            case 13:
            case 20:
                panel.setContenu(null, new AttributionProfesseursPrincipauxPanel(panel), new PubPanel());
                break;
            case 14:
            case 18:
                panel.setContenu(null, new AttributionClasseEnseignantPanel(panel), new PubPanel());
                break;
            case 15:
                panel.setContenu(null, new PasswordEnseignantPanel(panel), new PubPanel());
                break;
            case 17:
                nouvelleClasse();
                break;
            case 19:
            case 23:
                panel.setContenu(null, new AttributionClasseMatierePanel(panel), new PubPanel());
                break;
            case 24:
                panel.setContenu(null, new ProprietesEtsPanel(panel), new PubPanel());
                break;
            case 25:
                // The prompt is prefilled with the stored year. Surrounding spaces are trimmed
                // before parsing, and a cancel leaves an as null so nothing changes.
                String an = saisir("Année scolaire (année de la rentrée) :", "" + servEts.getAnneeScolaire());
                try {
                    if (an != null) {
                        // After saving, chargerInfos reloads the cached parameters and the header
                        // is redrawn in its logged-in state, so the new year shows at once. Text
                        // that is not a whole number raises NumberFormatException before anything
                        // is saved.
                        servEts.setAnneeScolaire(Integer.parseInt(an.trim()));
                        EtsParam.chargerInfos();
                        MainFrame.fenetre.getHeaderPanel().setEnabledHeader(true);
                    }
                } catch (NumberFormatException ex) {
                    AlerteDialogue.erreur("Année invalide !");
                }
                break;
            case 26:
                // The trimester prompt is skipped when the sequence prompt is cancelled. Nothing
                // is saved until both answers exist, so one cancel keeps both settings.
                String seq = saisir("Séquences actives (1 = active, de la 1re à la 6e) :", servEts.getSequencesActives());
                String trim = seq == null ? null : saisir("Trimestres actifs (1 = actif, du 1er au 3e) :", servEts.get_trimestres_actifs());
                if (trim != null) {
                    // Both strings are checked before either is saved: "110000" and "100" pass,
                    // while "11000" or "1a0" fails and changes nothing. seq cannot be null here
                    // because trim is null whenever seq is.
                    if (!seq.trim().matches("[01]{6}") || !trim.trim().matches("[01]{3}")) {
                        AlerteDialogue.erreur("Six chiffres 0 ou 1 pour les séquences, trois pour les trimestres !");
                        break;
                    }
                    servEts.setSequencesActives(seq.trim());
                    servEts.set_trimestres_actifs(trim.trim());
                    EtsParam.chargerInfos();
                }
                break;
            case 27:
                fixerLesBornes(servEts);
                break;
            case 28:
                panel.setContenu(null, new NotesElevesParClassePanel(panel), new PubPanel());
                break;
            case 30:
                BloqueurCalculNotes.lancer();
                break;
            case 32:
                new JDiag_releves_notes_excel().setVisible(true);
                break;
            case 33:
                panel.setContenu(null, new DisciplineElevesPanel(panel), new PubPanel());
                break;
            case 34:
                new LanceDialogChoixClasseSeq().consultationDisicpline();
                break;
            case 35:
                // The bulletin dialog opens with the stored bulletin language.
                new DialogueDImpressionBulletin(panel, servEts.getEtsLangueBulletin()).setVisible(true);
                break;
            case 36:
                // Only one minutes dialog is kept in the static diag: any previous one is hidden
                // before it is replaced by a new instance.
                if (JDiag_edition_proces_verbaux.diag != null) {
                    JDiag_edition_proces_verbaux.diag.setVisible(false);
                }
                JDiag_edition_proces_verbaux.diag = new JDiag_edition_proces_verbaux();
                JDiag_edition_proces_verbaux.diag.setVisible(true);
                break;
            case 39:
                listesExcel();
                break;
            case 40:
                panel.setContenu(null, new PhotosElevesPanel(panel), new PubPanel());
                break;
            case 41:
                panel.setContenu(null, new ConseilDeClassePanel(panel), new PubPanel());
                break;
            case 44:
                panel.setContenu(null, new StatResultatsParCyclePanel(panel), new PubPanel());
                break;
            case 45:
                panel.setContenu(null, new StatResultatsParNiveauPanel(panel), new PubPanel());
                break;
            case 64:
                new Make_liste_adresses_eleves_Excel();
                break;
            case 65:
                panel.setContenu(null, new StatGeneralesPanel(panel), new PubPanel());
                break;
            // Codes 78 to 82 and 120 all open StatTableauxHonneurClassePanel.
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 120:
                panel.setContenu(null, new StatTableauxHonneurClassePanel(panel), new PubPanel());
                break;
            case 66:
            case 70:
            case 118:
                panel.setContenu(null, new SaveDataMaintenancePanel(), new PubPanel());
                break;
            case 68:
                // The two language constants are offered with the stored one preselected. A cancel
                // returns null and keeps the current language.
                Object lg = JOptionPane.showInputDialog(MainFrame.fenetre, "Langue du bulletin :", "Bulletins",
                        JOptionPane.QUESTION_MESSAGE, null, new String[]{Langue.LANGUE_FR, Langue.LANGUE_EN}, servEts.getEtsLangueBulletin());
                if (lg != null) {
                    servEts.setEtsLangueBulletin(lg.toString());
                }
                break;
            case 97:
                // Only a program acting as server queries the database for hosts; any other
                // instance shows the client window.
                if (Network.IS_SCL_SERVER) {
                    FenetresReseau.afficherInfosServeur(InfoReseauListener.tousLesPostes(), InfoReseauListener.postesConnectes());
                } else {
                    FenetresReseau.afficherInfosClient();
                }
                break;
            case 98:
                new LanceDialogChoixClasseSeq().edition_listes_d_appel();
                break;
            case 106:
                nommerResponsables();
                break;
            case 121:
                // The choices are Integer objects, so the cast below is valid whatever the user
                // picks.
                Object trimestre = choisir("Trimestre :", new Integer[]{1, 2, 3});
                if (trimestre != null) {
                    panel.setContenu(null, new Competences_attribution_panel_second(panel, (Integer) trimestre), new PubPanel());
                }
                break;
            case 125:
                panel.setContenu(null, new NotesElevesParClasse_manuel_Panel(panel), new PubPanel());
                break;
            case 126:
                panel.setContenu(null, new NotesElevesParClasse_excel_Panel(panel), new PubPanel());
                break;
            case 112:
            case 113:
            case 114:
                panel.setContenu(null, new Doc_administratifs_personnels_Panel(panel), new PubPanel());
                break;
            case 115:
            case 116:
            case 117:
                panel.setContenu(null, new Doc_administratifs_eleves_Panel(panel), new PubPanel());
                break;
            case 119:
                ajouterPersonnelsParListe();
                break;
            default:
                break;
        }
    }

    /** An input prefilled with the current value; null on cancel. */
    private static String saisir(String message, String valeur) {
        return JOptionPane.showInputDialog(MainFrame.fenetre, message, valeur);
    }

    private static Object choisir(String message, Object[] choix) {
        // The first choice is preselected, and an empty array means no preselection. The result is
        // one of choix, or null on cancel.
        return JOptionPane.showInputDialog(MainFrame.fenetre, message, "Scolux", JOptionPane.QUESTION_MESSAGE, null, choix, choix.length > 0 ? choix[0] : null);
    }

    private void nouvelUtilisateur() {
        // Each step returns on cancel, so nothing is saved unless the login, both passwords and
        // the role are all given.
        String login = AlerteDialogue.showInputDialog("Login du nouvel utilisateur :");
        if (login == null) return;
        String p1 = AlerteDialogue.showInputPasswdDialog("Nouvel utilisateur", "Mot de passe :");
        if (p1 == null) return;
        String p2 = AlerteDialogue.showInputPasswdDialog("Nouvel utilisateur", "Confirmer le mot de passe :");
        if (p2 == null) return;
        Object role = choisir("Rôle :", RoleType.values());
        if (role == null) return;
        // Both typed passwords go to enregistrerUtilisateur. Only a true result shows the
        // confirmation, with the login trimmed and lower-cased, so " Admin " appears as "admin".
        if (new ServiceUtilisateurImpl().enregistrerUtilisateur(login, p1, p2, (RoleType) role, "")) {
            AlerteDialogue.alerte("Utilisateur " + login.trim().toLowerCase() + " enregistré.");
        }
    }

    private void fixerLesBornes(ServiceEtablissement s) {
        // libelles and valeurs are parallel arrays: entry i labels value i, and their order
        // matches the parameters of setEtsBornes.
        String[] libelles = {"Avertissement conduite (heures)", "Avertissement travail (moyenne)", "Blâme conduite (heures)",
            "Blâme travail (moyenne)", "Tableau d'honneur (moyenne)", "Encouragements (moyenne)", "Félicitations (moyenne)"};
        String[] valeurs = {"" + s.getEtsBornesAvertDisc(), "" + s.getEtsBornesAvertTravail(), "" + s.getEtsBornesBlameDisc(),
            "" + s.getEtsBornesBlameTravail(), "" + s.getEtsBornes_tab_d_honneur(), "" + s.getEtsBornes_encouragement(),
            "" + s.getEtsBornes_felicitation()};
        // Each prompt is prefilled with the current bound. One cancel abandons all seven,
        // including values already typed.
        for (int i = 0; i < 7; i++) {
            valeurs[i] = saisir(libelles[i] + " :", valeurs[i]);
            if (valeurs[i] == null) return;
            // A comma becomes a dot so that "9,5" parses as 9.5.
            valeurs[i] = valeurs[i].trim().replace(',', '.');
        }
        try {
            // Indexes 0 and 2 are hours and must be whole numbers: "12.5" there throws before
            // setEtsBornes runs, so none of the seven bounds is saved.
            s.setEtsBornes(Integer.parseInt(valeurs[0]), Float.parseFloat(valeurs[1]), Integer.parseInt(valeurs[2]),
                    Float.parseFloat(valeurs[3]), Float.parseFloat(valeurs[4]), Float.parseFloat(valeurs[5]), Float.parseFloat(valeurs[6]));
            EtsParam.chargerInfos();
        } catch (NumberFormatException ex) {
            AlerteDialogue.erreur("Valeur invalide : les heures sont entières, les moyennes des nombres !");
        }
    }

    private void nommerResponsables() {
        ServiceClasse servCla = new ServiceClasseImpl();
        ServiceUtilisateur servUser = new ServiceUtilisateurImpl();
        Object cla = choisir("Classe :", servCla.listeDesCodesClasses().toArray());
        if (cla == null) return;
        List<String> logins = new ArrayList<>();
        // An empty login is offered first, so it is the one choisir preselects in both lists.
        logins.add("");
        logins.addAll(servUser.liste_des_logins_responsable());
        Object peda = choisir("Responsable pédagogique de " + cla + " :", logins.toArray());
        if (peda == null) return;
        Object disc = choisir("Responsable de la discipline de " + cla + " :", logins.toArray());
        if (disc == null) return;
        if (servUser.attribuer_responsable(cla.toString(), peda.toString(), disc.toString(), "")) {
            AlerteDialogue.alerte("Responsables de " + cla + " enregistrés.");
        }
    }

    /** The .xls chosen with a file dialog, or null. */
    private static String choisirFichierXls(String titre) {
        FileDialog fd = new FileDialog(MainFrame.fenetre, titre, FileDialog.LOAD);
        fd.setVisible(true);
        return (fd.getFile() == null || fd.getDirectory() == null) ? null : fd.getDirectory() + fd.getFile();
    }

    /** Shows the answer of Lycee.verifieFichierListe when it is not "0"; true when it is. */
    private static boolean listeCorrecte(String rep) {
        // "0" means the list passed and "1" means the file is not .xls. Any other answer is shown
        // as the error text itself.
        if (!rep.equals("0")) {
            AlerteDialogue.erreur(rep.equals("1") ? "Le fichier doit être un classeur .xls !" : rep);
        }
        return rep.equals("0");
    }

    /** Students from an .xls list: for one class (columns A to H), or for all (class in column I). */
    private void ajouterElevesParListe() {
        List<String> classes = new ArrayList<>();
        // Entry 0 is a label, not a class code; comparing the choice with classes.get(0) detects
        // it.
        classes.add("Toutes les classes (colonne I)");
        classes.addAll(new ServiceClasseImpl().listeDesCodesClasses());
        Object cla = choisir("Classe des élèves de la liste :", classes.toArray());
        if (cla == null) return;
        boolean all = cla.equals(classes.get(0));
        String f = choisirFichierXls("Liste des élèves (.xls)");
        // all is passed as the third argument of the check, so a list for every class is checked
        // with its class column and a single-class list without it.
        if (f == null || !listeCorrecte(Lycee.verifieFichierListe(f, 1, all))) return;
        if (all) {
            Lycee.ajouteElevesAvecMatricule_all_classe(f);
        } else {
            Lycee.ajouteElevesAvecMatricule(f, cla.toString());
        }
        // Lycee.nbListeAj is read right after the import, so the count reflects that import.
        AlerteDialogue.alerte(Lycee.nbListeAj + " élève(s) ajouté(s).");
    }

    /** The staff of an .xls (columns A to J), checked first; the first fault found is shown. */
    private void ajouterPersonnelsParListe() {
        String f = choisirFichierXls("Liste du personnel (.xls)");
        if (f == null || !listeCorrecte(Lycee.verifieFichierListe(f, 2, true))) return;
        Lycee.ajoute_personnels_AvecMatricule(f);
        AlerteDialogue.alerte(Lycee.nbListeAj + " personnel(s) ajouté(s).");
    }

    private void nouvelleClasse() {
        ServiceClasse servCla = new ServiceClasseImpl();
        String code = AlerteDialogue.showInputDialog("Code de la nouvelle classe :");
        if (code == null) return;
        String nom = AlerteDialogue.showInputDialog("Nom de la classe " + code + " :");
        if (nom == null) return;
        // The cast below requires listeDesNiveaux to hold Integer values; a different type would
        // throw ClassCastException after every choice was made.
        Object corresp = choisir("Classe correspondante :", servCla.listeDesClassesCorresp().toArray());
        if (corresp == null) return;
        Object niveau = choisir("Niveau :", servCla.listeDesNiveaux().toArray());
        if (niveau == null) return;
        Object ssys = choisir("Sous-système :", servCla.liste_sous_systemes().toArray());
        if (ssys == null) return;
        // Only a true result from ajouterClasse shows the confirmation; a false one shows nothing
        // here.
        if (servCla.ajouterClasse(code, nom, corresp.toString(), (Integer) niveau, ssys.toString())) {
            AlerteDialogue.alerte("Classe enregistrée.");
        }
    }

    /** A choice among the Excel lists, then the list (a class is asked for where one is needed). */
    private void listesExcel() {
        String[] listes = {"Tous les élèves", "Élèves par classe", "Élèves d'une classe", "Adresses des élèves", "Classes",
            "Matières", "Personnel", "Responsables des classes", "Liste d'appel hebdomadaire d'une classe"};
        Object liste = choisir("Liste sous Excel :", listes);
        if (liste == null) return;
        // The choice is mapped back to its index in listes, so the case numbers follow the array
        // order. Index 8, the last entry, falls to default.
        switch (Arrays.asList(listes).indexOf(liste)) {
            case 0: new Make_liste_all_eleves_Excel(); break;
            case 1: new Make_liste_all_eleves_par_classe_Excel(); break;
            case 2:
                Object cla = choisir("Classe :", new ServiceClasseImpl().listeDesCodesClasses().toArray());
                if (cla != null) new Make_liste_eleves_d_une_classe(cla.toString());
                break;
            case 3: new Make_liste_adresses_eleves_Excel(); break;
            case 4: new Make_liste_des_classes_Excel(); break;
            case 5: new Make_liste_des_matieres_Excel(); break;
            case 6: new Make_liste_des_personnels_Excel(); break;
            case 7: new Make_liste_des_responsables_classes_Excel(); break;
            default: new LanceDialogChoixClasseSeq().edition_listes_d_appel(); break;
        }
    }
}
