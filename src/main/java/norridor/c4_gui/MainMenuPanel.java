/*
 * Builds the application's left-hand navigation menu from collapsible task panes holding
 * hyperlinks, plus a content area to its right that other code fills. The constructor reads the
 * current user's role once into boolean flags and creates every pane and link, passing each link
 * either a role test or a constant. It gives each link its own MainMenuListener carrying an
 * integer code, then nests the links into sub-panes and the sub-panes into nine top-level panes.
 * It finally places the scrollable menu beside an empty bordered container. setContenu swaps what
 * that container shows, and setVisibleAllEwe empties or refills the menu; both rely on fields only
 * the constructor sets.
 */
package norridor.c4_gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXTaskPaneContainer;

import outilsewane.gui.MonJXHyperlink;
import outilsewane.gui.MonJXTaskPane;

import norridor.c0_TypesEnumeres.RoleType;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.UserInfo;
import norridor.c4_gui.LISTENERS.MainMenuListener;

/**
 * An AWT Panel laid out with BorderLayout: the scrolled menu sits on the leading side and the
 * content container fills the centre. All components are created once in the constructor; the two
 * public methods only rearrange what it built, so no pane or link is ever recreated after
 * construction.
 */
public class MainMenuPanel extends Panel{
// <editor-fold defaultstate="collapsed" desc="DECLS">
    public JXTaskPaneContainer menu;
    /**
     * The first nine names are the top-level panes added straight to menu; the other sixteen are
     * sub-panes nested inside adminPane, notesDiscPane or statPane and never added to menu
     * themselves.
     */
    private MonJXTaskPane
    adminPane, parametersPane, maintenancePane, notesDiscPane, financesPane, statPane, smsPane, e2t_Pane, otherPane,
            utilisateurs, web_school ,operations, eleves, personnels, classes, matieres,
            competences_pane, notesPane, disciplinePane, bullEtStatsGen, etatsDesEffectifs,
            etatsResultats, classementResultats, obs_generales, tauxCouverture;
    /**
     * Links are public, so any code holding this panel, including each MainMenuListener
     * constructed with this, can reach them. Names ending in 1 and 2 are pairs with the same label
     * shown in two different panes: a Swing component can have only one parent container, so each
     * placement needs its own object.
     */
    public MonJXHyperlink listeUser, nouvelUser, nommer_responsables, gestion_autorizations, a_propos_web_school,
            pont_webschool, connexion_webschool, listeOperations, effacerToutesOperations, listeEleves, listeParClasse, nouvelEleve,
            ajouterEleveParListe, basculerEleve, gestion_matricules, photosEleves, adressesEleves, gestionRedoublant, infos_supp_eleves,
            etats_des_effectifs, 
            edition_quitus_paiement, edition_carte_identite, gestionCorbeille, certificat_scolarite, billet_absence_1;
    /**
     * Staff links; attribClasseEns1 and profPrincip1 have twins among the class links below so the
     * same actions appear under both sub-panes.
     */
    public MonJXHyperlink listePersonnels,nouveauPersonnel, ajouter_perso_par_liste, profPrincip1, attribClasseEns1, passwdEns,
            fiche_pers, permission_abs, presence_eff;
    /**
     * Class links; attribClasseMatiere1 pairs with attribClasseMatiere2 in the subject links, and
     * attribClasseEns2 and profPrincip2 pair with the staff links.
     */
    public MonJXHyperlink listeClasses,nouvelleClasse, attribClasseEns2, attribClasseMatiere1, profPrincip2, departement_pedagogique;
    /**
     * The six aide links are help entries; each is the first thing added to its top-level pane,
     * and unlike the others their availability is set with setEnabled after construction.
     */
    public MonJXHyperlink listeMatieres,nouvelleMatiere, attribClasseMatiere2, listesExcel, sauvegardeDATA1, aideAdmin, aideParam, aideMaintenance,
            aideNotesDisc, aideStats, aideFinances;

    /**
     * Competence links, placed in competences_pane; mode_de_saisie_des_notes_1 shares listener
     * code 28 with the note-entry links.
     */
    public MonJXHyperlink mode_de_saisie_des_notes_1, saisieCompetences, attribuer_competences, voir_competences;
    /**
     * Note links for notesPane; mode_de_saisie_des_notes_2 is the second copy of the entry-mode
     * link so it can also sit in this pane.
     */
    public MonJXHyperlink mode_de_saisie_des_notes_2, saisieNotes, entree_notes_manuel, entree_notes_excel, saisieNotesParEleve, calculNotes, consultNotes, releveNotes;
    /**
     * Discipline and class-council links; billet_absence_2 is the disciplinePane copy of
     * billet_absence_1 and has its own listener code.
     */
    public MonJXHyperlink saisieDisc, consultDisc, billet_absence_2, liste_d_appel, bloque_debloque_saisie,conseilClasse;
    
    /**
     * Settings and maintenance links, every one of them built with the admin flag alone;
     * sauvegardeDATA2 is the maintenance-pane copy of sauvegardeDATA1.
     */
    public MonJXHyperlink info_ets, choixAnneeScol, activSeq, fixBorn, langBull, passageAnneeSvte, passwdOPEN,
            sauvegardeDATA2, recuperationDATA, maintenanceEtAstuces, mise_en_reseau;
    public MonJXHyperlink inscrireEleve, entree, sortie, modalites, bulletin, editer_tab_honneur, proces_verbaux,livrets_scolaires, taux_reus_etendu_matieres;
    public MonJXHyperlink statsGen, resGlobaux, resParCycle, resParNiveau, resParClasse, resDETAILS, resDansUneClasse, resDansUneMatiere, resMAT_PAR_CLA,
            tabEffParNivo, tabDesAges;
    public MonJXHyperlink classementDesClasses, classementDesMatieres, meilleursDesMeilleurs, derniersDesDerniers,
            classementElevesParCycle, classementElevesParNiveau, classementElevesParClasse;
    public MonJXHyperlink obs_par_classe, obs_globales, tabHonneur, encouragements, felicitations, avertTrav, blameTravail;
    public MonJXHyperlink couvertureProgramme, couvertureHoraire;
    public MonJXHyperlink profil, startPage;
    public MonJXHyperlink smsItem;
    public MonJXHyperlink e2t_contraintes_gen, e2t_contraintes_ensg, e2t_plage_favo_classe, e2t_contraintes_cla_mat, e2t_migrabilite_mat, e2t_generation;
    /**
     * Content area on the right; only setContenu changes its children after the constructor has
     * created it.
     */
    private JPanel container;
//</editor-fold>
    public boolean admin=false, respPeda=false;
    private boolean employe=false, professeur=false, respDisc=false, respFin=false;

    /**
     * Every component is created, wired and placed here, in the order build, register listeners,
     * nest, then lay out. Listeners need the link objects to exist, and nesting needs both
     * sub-panes and links to exist.
     */
    public MainMenuPanel() {
        // The BorderLayout must be set before the add calls at the end, because they pass
        // BorderLayout region constraints.
        this.setLayout(new BorderLayout());
        // UserInfo.getRole() is read once per flag; the flags are then fixed for this panel's
        // lifetime. For a user whose role is professeur, only professeur becomes true, so every
        // link tested with admin || employe gets false while links built with a constant true
        // still get true.
        this.admin = (UserInfo.getRole()==RoleType.administrateur);
        this.employe = (UserInfo.getRole()==RoleType.employe);
        this.professeur = (UserInfo.getRole()==RoleType.professeur);
        this.respPeda = (UserInfo.getRole()==RoleType.respPedagogie);
        this.respDisc = (UserInfo.getRole()==RoleType.respDiscipline);
        this.respFin = (UserInfo.getRole()==RoleType.respFinances);
// <editor-fold defaultstate="collapsed" desc="INIT">
        adminPane = new MonJXTaskPane(EtsParam.mml.administration(), true, false, true);
        parametersPane = new MonJXTaskPane(EtsParam.mml.parametrages(), true, false, true);
        maintenancePane = new MonJXTaskPane(EtsParam.mml.maintenance(), true, false, true);
        notesDiscPane = new MonJXTaskPane(EtsParam.mml.notes_slash_disciplines(), true, false, true);
        financesPane = new MonJXTaskPane("Finances", true, false, true);
        statPane = new MonJXTaskPane(EtsParam.mml.statistic_bilan(), true, false, true);
        smsPane = new MonJXTaskPane("Gestion des SMS", true, false, true);
        e2t_Pane = new MonJXTaskPane("Emplois de temps", true, false, true);
        otherPane = new MonJXTaskPane("Autres", true, false, true);

        // Sub-pane titles come from EtsParam.mml, like most labels here; those written as literal
        // French strings do not go through it.
        utilisateurs = new MonJXTaskPane(EtsParam.mml.utilisateurs(), true, true, false);
        // Five sub-panes, web_school, eleves, personnels, classes and matieres, receive the extra
        // RGB colour (100, 0, 100); the rest use the constructor without a colour.
        web_school = new MonJXTaskPane("SCOLUX WEB", true, true, false, new Color(100, 0, 100));
        operations = new MonJXTaskPane(EtsParam.mml.operation(), true, true, false);
        eleves = new MonJXTaskPane(EtsParam.mml.menu_eleves(), true, true, false,
                new Color(100, 0, 100));
        personnels = new MonJXTaskPane(EtsParam.mml.menu_du_personnel(), true, true, false,
                new Color(100, 0, 100));
        classes = new MonJXTaskPane(EtsParam.mml.gestion_classe(), true, true, false,
                new Color(100, 0, 100));
        matieres = new MonJXTaskPane(EtsParam.mml.gestion_matiere(), true, true, false,
                new Color(100, 0, 100));

        competences_pane = new MonJXTaskPane(EtsParam.mml.competences_evaluees(), true, false, false);
        notesPane = new MonJXTaskPane(EtsParam.mml.centre_de_notes(), true, true, false);
        disciplinePane = new MonJXTaskPane(EtsParam.mml.centre_de_discipline(), true, true, false);

        bullEtStatsGen = new MonJXTaskPane(EtsParam.mml.bulletins_livret_pv(), true, false, false);
        // Text beginning with <html> is rendered by Swing as HTML, so this title and the other
        // <html><b> and <u> labels come out bold or underlined.
        etatsDesEffectifs = new MonJXTaskPane("<html><b>"
                + EtsParam.mml.etat_des_effectifs(), true, true, false);
        etatsResultats = new MonJXTaskPane(EtsParam.mml.etats_des_resultats(), true, true, false);
        classementResultats = new MonJXTaskPane(EtsParam.mml.classement_des_resultats(), true, true, false);
        obs_generales = new MonJXTaskPane(EtsParam.mml.sanctions_posi_nega(), true, true, false);
        tauxCouverture = new MonJXTaskPane(EtsParam.mml.taux_de_couverture(), true, true, false);

        // The second argument is the role test for this link: listeUser gets true for
        // administrateur or employe, nouvelUser only for administrateur. For a user with role
        // respFinances both receive false.
        listeUser = new MonJXHyperlink(EtsParam.mml.liste_user(), admin || employe);
        nouvelUser = new MonJXHyperlink(EtsParam.mml.nouvel_user(), admin);
        // The four-argument form passes ConfigSCOLUX.couleurTitreRs twice before the boolean;
        // these three user-pane links receive a constant true rather than a role test.
        nommer_responsables = new MonJXHyperlink(EtsParam.mml.responsables_des_classes(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        gestion_autorizations = new MonJXHyperlink(EtsParam.mml.gestion_des_autorisations(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        a_propos_web_school = new MonJXHyperlink(EtsParam.mml.a_propos_de()+" Scolux Web", ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        pont_webschool = new MonJXHyperlink(EtsParam.mml.pont_scl_WEBSCHOOL(), admin || employe);
        connexion_webschool = new MonJXHyperlink(EtsParam.mml.se_connecter(), admin  || employe);

        listeOperations = new MonJXHyperlink(EtsParam.mml.historique_des_operations(), admin || employe);
        effacerToutesOperations = new MonJXHyperlink(EtsParam.mml.effacer_historique(), admin);

        // Student lists, photos and addresses are passed true for every role, while creating,
        // bulk-adding, switching and repeating students require admin or employe.
        listeEleves = new MonJXHyperlink(EtsParam.mml.listes_des_eleves(), true);
        listeParClasse = new MonJXHyperlink(EtsParam.mml.listes_par_classe(), true);
        nouvelEleve = new MonJXHyperlink(EtsParam.mml.nouvel_eleve(), admin || employe);
        ajouterEleveParListe = new MonJXHyperlink(EtsParam.mml.ajout_par_liste(), admin || employe);
        basculerEleve = new MonJXHyperlink(EtsParam.mml.basculement(), admin || employe);
        // gestion_matricules uses the coloured form but keeps the admin || employe test, unlike
        // the coloured links above it, which pass true.
        gestion_matricules = new MonJXHyperlink(EtsParam.mml.gestion_des_matricules(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, admin || employe);
        photosEleves = new MonJXHyperlink(EtsParam.mml.photographie_eleve(), true);
        adressesEleves = new MonJXHyperlink(EtsParam.mml.liste_des_adresse(), true);
        gestionRedoublant = new MonJXHyperlink(EtsParam.mml.gestion_des_redoublants(), admin || employe);
        infos_supp_eleves = new MonJXHyperlink(EtsParam.mml.informations_supplémentaires(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        etats_des_effectifs = new MonJXHyperlink(EtsParam.mml.etat_des_effectifs(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        // Payment receipts and identity cards pass admin alone, so even employe receives false
        // here although it gets true for most student links.
        edition_quitus_paiement = new MonJXHyperlink(EtsParam.mml.quitus_de_paiement(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs,admin);
        edition_carte_identite = new MonJXHyperlink(EtsParam.mml.cartes_scolaires(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs,admin);
        gestionCorbeille = new MonJXHyperlink(EtsParam.mml.gestion_corbeille(), admin);
        // Certificates and absence slips accept four roles; only professeur and respFinances, or
        // an unknown role, produce false.
        certificat_scolarite = new MonJXHyperlink(EtsParam.mml.certificat_de_scolarité(), admin || respDisc || respPeda || employe);
        billet_absence_1 = new MonJXHyperlink(EtsParam.mml.billets_dabsence(), admin || respDisc || respPeda || employe);

        // Staff list is passed true for everyone; staff creation, main-teacher assignment and
        // password links need admin or employe.
        listePersonnels = new MonJXHyperlink(EtsParam.mml.liste_du_personnel(), true);
        nouveauPersonnel = new MonJXHyperlink(EtsParam.mml.nouveau_pers(), admin || employe);
        ajouter_perso_par_liste = new MonJXHyperlink(EtsParam.mml.ajout_par_list_pers(), admin || employe);
        profPrincip1 = new MonJXHyperlink(EtsParam.mml.prof_princ(), admin || employe);
        // Teacher-to-class assignment uses admin || respDisc || respPeda, the same test as its
        // twin attribClasseEns2 below, so both copies agree.
        attribClasseEns1 = new MonJXHyperlink(EtsParam.mml.attribution_cla_ens(), admin || respDisc || respPeda);
        passwdEns = new MonJXHyperlink(EtsParam.mml.gestion_des_mots_de_passe(), admin || employe);
        fiche_pers = new MonJXHyperlink(EtsParam.mml.fiches_personnelles(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, admin || employe);
        permission_abs = new MonJXHyperlink(EtsParam.mml.permissions_abs(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, admin || employe);
        presence_eff = new MonJXHyperlink(EtsParam.mml.presences_eff(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, admin || employe);

        // Class and subject creation pass admin alone; the list links pass true.
        listeClasses = new MonJXHyperlink(EtsParam.mml.list_classes(), true);
        nouvelleClasse = new MonJXHyperlink(EtsParam.mml.nouvelle_classe(), admin);
        attribClasseEns2 = new MonJXHyperlink(EtsParam.mml.attribution_cla_ens(), admin || respDisc || respPeda);
        attribClasseMatiere1 = new MonJXHyperlink(EtsParam.mml.attribution_cla_mat(), admin || respDisc || respPeda);
        profPrincip2 = new MonJXHyperlink(EtsParam.mml.prof_princ(), admin || employe);
        // departement_pedagogique is placed first in the matieres pane, ahead of the subject list.
        departement_pedagogique = new MonJXHyperlink(EtsParam.mml.depart_pedagogiques(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);

        listeMatieres = new MonJXHyperlink(EtsParam.mml.liste_matieres(), true);
        nouvelleMatiere = new MonJXHyperlink(EtsParam.mml.nouvelle_matiere(), admin);
        attribClasseMatiere2 = new MonJXHyperlink(EtsParam.mml.attribution_cla_mat(), admin || respDisc || respPeda);
        // listesExcel is open to all roles while sauvegardeDATA1 is admin only; both are added
        // directly to adminPane rather than to a sub-pane.
        listesExcel = new MonJXHyperlink("<html><b><u>" + EtsParam.mml.listes_sous_excel(), true);
        sauvegardeDATA1 = new MonJXHyperlink("<html><b><u>" + EtsParam.mml.sauvegarde_permanente(), admin);
        // Help links use the form taking a Font in place of a boolean, each italic at size 12,
        // which is why their availability is set separately below.
        aideAdmin = new MonJXHyperlink("<html><b><u>? " + EtsParam.mml.apropos_de_ladministration(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, new Font("", Font.ITALIC, 12));
        aideParam = new MonJXHyperlink("<html><b><u>? " + EtsParam.mml.apropos_du_parametrage(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, new Font("", Font.ITALIC, 12));
        aideMaintenance = new MonJXHyperlink("<html><b><u>? " + EtsParam.mml.apropos_de_la_maintenance(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, new Font("", Font.ITALIC, 12));
        aideNotesDisc = new MonJXHyperlink("<html><b><u>? " + EtsParam.mml.apropos_de_notes_et_disciplines(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, new Font("", Font.ITALIC, 12));
        aideStats = new MonJXHyperlink("<html><b><u>? " + EtsParam.mml.apropos_des_stats(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, new Font("", Font.ITALIC, 12));
        aideFinances = new MonJXHyperlink("<html><b><u>? " + EtsParam.mml.apropos_des_finances(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, new Font("", Font.ITALIC, 12));
        // aideAdmin gets true for admin or employe, aideNotesDisc and aideStats get true for
        // everyone, and the other three only for admin.
        aideAdmin.setEnabled(admin || employe);
        aideParam.setEnabled(admin);
        aideMaintenance.setEnabled(admin);
        aideNotesDisc.setEnabled(true);
        aideStats.setEnabled(true);
        aideFinances.setEnabled(admin);


        // Every settings link passes admin alone; for any non-admin role all eleven here receive
        // false.
        info_ets = new MonJXHyperlink(EtsParam.mml.informations_de_letablissement(), admin);
        choixAnneeScol = new MonJXHyperlink(EtsParam.mml.choix_annee_scol(), admin);
        activSeq = new MonJXHyperlink(EtsParam.mml.activer_periodes(), admin);
        fixBorn = new MonJXHyperlink(EtsParam.mml.fixer_intervalles(), admin);
        langBull = new MonJXHyperlink(EtsParam.mml.langue_bulletin(), admin);
        passageAnneeSvte = new MonJXHyperlink(EtsParam.mml.creer_annee_suivante(), admin);
        passwdOPEN = new MonJXHyperlink(EtsParam.mml.mot_de_passe_douverture(), admin);
        sauvegardeDATA2 = new MonJXHyperlink(EtsParam.mml.sauvegarde_permanente(),admin);
        recuperationDATA = new MonJXHyperlink(EtsParam.mml.recuperation_donnees(), admin);
        maintenanceEtAstuces = new MonJXHyperlink(EtsParam.mml.maintenance_astuce(), admin);
        mise_en_reseau = new MonJXHyperlink(EtsParam.mml.mise_en_reseau(), admin);


        // This copy goes into competences_pane; mode_de_saisie_des_notes_2 below goes into
        // notesPane, and both later register code 28.
        mode_de_saisie_des_notes_1 = new MonJXHyperlink(EtsParam.mml.mode_de_saisie(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        saisieCompetences = new MonJXHyperlink(EtsParam.mml.entree_des_competences(), true);
        attribuer_competences= new MonJXHyperlink(EtsParam.mml.attribuer_competences(), ConfigSCOLUX.couleurTitreRs,
                                                                                          ConfigSCOLUX.couleurTitreRs, true);
        voir_competences= new MonJXHyperlink(EtsParam.mml.voir_les_competences(), ConfigSCOLUX.couleurTitreRs,
                                                                                    ConfigSCOLUX.couleurTitreRs, true);


        // Second copy of the entry-mode link, needed because the first already belongs to
        // competences_pane.
        mode_de_saisie_des_notes_2 = new MonJXHyperlink(EtsParam.mml.mode_de_saisie(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        saisieNotes = new MonJXHyperlink(EtsParam.mml.entree_notes(), true);
        // entree_notes_manuel and entree_notes_excel use literal labels and receive their own
        // listener codes, 125 and 126.
        entree_notes_manuel = new MonJXHyperlink("Entrée manuelle des notes" , true);
        entree_notes_excel = new MonJXHyperlink("Importer les notes", true );
        
        saisieNotesParEleve = new MonJXHyperlink(EtsParam.mml.saisie_par_eleve(), true);
        liste_d_appel = new MonJXHyperlink(EtsParam.mml.editer_liste_dappel(), true);
        // Same role test as billet_absence_1, so the slip link carries the same condition in both
        // the student pane and the discipline pane.
        billet_absence_2 = new MonJXHyperlink(EtsParam.mml.billets_dabsence(), admin || respDisc || respPeda || employe);
        bloque_debloque_saisie = new MonJXHyperlink("<html><b><u>"+EtsParam.mml.bloquer_debloquer_saisie(),
                                                    ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        conseilClasse = new MonJXHyperlink("<html><b><u>"+EtsParam.mml.CONSEILS_DE_CLASSE(), true);
        editer_tab_honneur = new MonJXHyperlink(EtsParam.mml.tableau_dhonneur(), true);
        // Automatic calculation is passed admin || respPeda, narrower than note entry and
        // consultation, which pass true.
        calculNotes = new MonJXHyperlink(EtsParam.mml.calcul_automatic(), admin || respPeda);
        consultNotes = new MonJXHyperlink(EtsParam.mml.consultation_et_suivi(), true);
        // Transcripts accept four roles; professeur and respFinances get false.
        releveNotes = new MonJXHyperlink(EtsParam.mml.releves_notes(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, admin || employe || respDisc || respPeda);
        // Discipline entry excludes employe, although employe gets true for the slip links just
        // above.
        saisieDisc = new MonJXHyperlink(EtsParam.mml.saisie_de_discipline(), admin || respDisc || respPeda);
        consultDisc = new MonJXHyperlink(EtsParam.mml.consultation_de_discipline(), true);
        
        // toUpperCase() without a locale uses the default locale of the JVM to upper-case the
        // translated label.
        bulletin = new MonJXHyperlink(EtsParam.mml.espace_bulletin().toUpperCase(), admin || employe || respPeda || respDisc);
        

        // Minutes, school booklets and pass-rate synthesis are coloured links passed true, and
        // they sit in bullEtStatsGen under bulletin.
        proces_verbaux = new MonJXHyperlink(EtsParam.mml.proces_verbaux(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        livrets_scolaires = new MonJXHyperlink(EtsParam.mml.livrets_scolaires(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        taux_reus_etendu_matieres = new MonJXHyperlink(EtsParam.mml.synthese_taux_reussite(), ConfigSCOLUX.couleurTitreRs, ConfigSCOLUX.couleurTitreRs, true);
        
        // General statistics and the two headcount tables pass true; tabEffParNivo and tabDesAges
        // go into etatsDesEffectifs, statsGen into bullEtStatsGen.
        statsGen = new MonJXHyperlink(EtsParam.mml.statistic_gen(), true);
        tabEffParNivo = new MonJXHyperlink(EtsParam.mml.tableau_des_eff(), true);
        tabDesAges = new MonJXHyperlink(EtsParam.mml.tableau_des_ages(), true);


        // Result and ranking links use literal French labels and pass true, so every role gets
        // true for the whole statistics area except the bulletin link.
        resGlobaux = new MonJXHyperlink("Résultats globaux", true);
        resParCycle = new MonJXHyperlink("Résultats par cycle", true);
        resParNiveau = new MonJXHyperlink("Résultats par niveau", true);
        resParClasse = new MonJXHyperlink("Résultats par classe", true);
        resDETAILS = new MonJXHyperlink("<html><b>Résultats détaillés", true);
        resDansUneClasse = new MonJXHyperlink("Résultats dans une classe", true);
        resDansUneMatiere = new MonJXHyperlink("Résultats dans une matière", true);
        resMAT_PAR_CLA = new MonJXHyperlink("<html><b>Rés. matières par classe", true);

        classementDesClasses = new MonJXHyperlink("Classement des classes", true);
        classementDesMatieres = new MonJXHyperlink("Classement des matières", true);
        meilleursDesMeilleurs = new MonJXHyperlink("Meilleurs des meilleurs", true);
        derniersDesDerniers = new MonJXHyperlink("Derniers des dernier", true);
        classementElevesParCycle = new MonJXHyperlink("Classement par cycle", true);
        classementElevesParNiveau = new MonJXHyperlink("Classement par niveau", true);
        classementElevesParClasse = new MonJXHyperlink("Classement par classe", true);

        // tabHonneur here and editer_tab_honneur above share the same translated label but are
        // separate links with codes 78 and 120 in different sub-panes.
        tabHonneur = new MonJXHyperlink(EtsParam.mml.tableau_dhonneur(), true);
        encouragements = new MonJXHyperlink("Encouragements", true);
        felicitations = new MonJXHyperlink("Félicitations", true);
        avertTrav = new MonJXHyperlink("Avertissements Travail", true);
        blameTravail = new MonJXHyperlink("Blâmes travail", true);
        obs_par_classe = new MonJXHyperlink("<html><b>Sanctions par classe", true);
        obs_globales = new MonJXHyperlink("<html><b>Sanctions globales", true);

        couvertureProgramme = new MonJXHyperlink("Couverture du programme", true);
        couvertureHoraire = new MonJXHyperlink("Couverture horaire", true);

        // Finance links pass admin || respFin, the only place respFin is tested; for an employe
        // all four receive false.
        inscrireEleve = new MonJXHyperlink("Incription", admin || respFin);
        entree = new MonJXHyperlink("Entrées", admin || respFin);
        sortie = new MonJXHyperlink("Sorties", admin || respFin);
        modalites = new MonJXHyperlink("Modalités", admin || respFin);

        // Profile and start page pass true for every role and end up in otherPane.
        profil = new MonJXHyperlink("Mon profil", true);
        startPage = new MonJXHyperlink("Start page", true);
        // SMS and timetable links all pass admin alone.
        smsItem = new MonJXHyperlink("SMS Manage", admin);
        e2t_contraintes_gen = new MonJXHyperlink("Contraintes générales", admin);
        e2t_contraintes_ensg = new MonJXHyperlink("Contraintes des enseignants", admin);
        e2t_plage_favo_classe = new MonJXHyperlink("Plage favorable des classes", admin);
        e2t_contraintes_cla_mat= new MonJXHyperlink("Contraintes classe-matière", admin);
        e2t_migrabilite_mat = new MonJXHyperlink("Migrabilité des matières", admin);
        e2t_generation = new MonJXHyperlink("Génération E2T", admin);
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="LISTENERS">
        startPage.addActionListener(new MainMenuListener(this, 0));
        listeUser.addActionListener(new MainMenuListener(this, 1));
        nouvelUser.addActionListener(new MainMenuListener(this, 2));
        listeOperations.addActionListener(new MainMenuListener(this, 3));
        effacerToutesOperations.addActionListener(new MainMenuListener(this, 4));
        listeEleves.addActionListener(new MainMenuListener(this, 5));
        listeParClasse.addActionListener(new MainMenuListener(this, 6));
        nouvelEleve.addActionListener(new MainMenuListener(this, 7));
        ajouterEleveParListe.addActionListener(new MainMenuListener(this, 8));
        basculerEleve.addActionListener(new MainMenuListener(this, 9));
        gestionCorbeille.addActionListener(new MainMenuListener(this, 10));
        listePersonnels.addActionListener(new MainMenuListener(this, 11));
        nouveauPersonnel.addActionListener(new MainMenuListener(this, 12));
        profPrincip1.addActionListener(new MainMenuListener(this, 13));
        attribClasseEns1.addActionListener(new MainMenuListener(this, 14));
        passwdEns.addActionListener(new MainMenuListener(this, 15));
        listeClasses.addActionListener(new MainMenuListener(this, 16));
        nouvelleClasse.addActionListener(new MainMenuListener(this, 17));
        attribClasseEns2.addActionListener(new MainMenuListener(this, 18));
        attribClasseMatiere1.addActionListener(new MainMenuListener(this, 19));
        profPrincip2.addActionListener(new MainMenuListener(this, 20));
        listeMatieres.addActionListener(new MainMenuListener(this, 21));
        nouvelleMatiere.addActionListener(new MainMenuListener(this, 22));
        attribClasseMatiere2.addActionListener(new MainMenuListener(this, 23));
        // The three-argument form with true is used for nine links: info_ets, choixAnneeScol,
        // passageAnneeSvte, sauvegardeDATA1, passwdOPEN, sauvegardeDATA2, maintenanceEtAstuces,
        // mise_en_reseau and recuperationDATA, each of which was built with the admin flag alone.
        info_ets.addActionListener(new MainMenuListener(this, 24, true));
        choixAnneeScol.addActionListener(new MainMenuListener(this, 25, true));
        activSeq.addActionListener(new MainMenuListener(this, 26));
        fixBorn.addActionListener(new MainMenuListener(this, 27));
        // Code 28 is registered three times: here and for both mode_de_saisie_des_notes links
        // further down.
        saisieNotes.addActionListener(new MainMenuListener(this, 28));
        saisieNotesParEleve.addActionListener(new MainMenuListener(this, 29));
        calculNotes.addActionListener(new MainMenuListener(this, 30));
        consultNotes.addActionListener(new MainMenuListener(this, 31));
        releveNotes.addActionListener(new MainMenuListener(this, 32));
        saisieDisc.addActionListener(new MainMenuListener(this, 33));
        consultDisc.addActionListener(new MainMenuListener(this, 34));
        bulletin.addActionListener(new MainMenuListener(this, 35));
        proces_verbaux.addActionListener(new MainMenuListener(this, 36));
        listesExcel.addActionListener(new MainMenuListener(this, 39));
        photosEleves.addActionListener(new MainMenuListener(this, 40));
        conseilClasse.addActionListener(new MainMenuListener(this, 41));
        passageAnneeSvte.addActionListener(new MainMenuListener(this, 42, true));
        resGlobaux.addActionListener(new MainMenuListener(this, 43));
        resParCycle.addActionListener(new MainMenuListener(this, 44));
        resParNiveau.addActionListener(new MainMenuListener(this, 45));
        resParClasse.addActionListener(new MainMenuListener(this, 46));
        resDansUneClasse.addActionListener(new MainMenuListener(this, 47));
        classementDesClasses.addActionListener(new MainMenuListener(this, 48));
        classementDesMatieres.addActionListener(new MainMenuListener(this, 49));
        meilleursDesMeilleurs.addActionListener(new MainMenuListener(this, 50));
        derniersDesDerniers.addActionListener(new MainMenuListener(this, 51));
        classementElevesParCycle.addActionListener(new MainMenuListener(this, 52));
        classementElevesParNiveau.addActionListener(new MainMenuListener(this, 53));
        classementElevesParClasse.addActionListener(new MainMenuListener(this, 54));
        couvertureProgramme.addActionListener(new MainMenuListener(this, 55));
        couvertureHoraire.addActionListener(new MainMenuListener(this, 56));
        inscrireEleve.addActionListener(new MainMenuListener(this, 57));
        entree.addActionListener(new MainMenuListener(this, 58));
        sortie.addActionListener(new MainMenuListener(this, 59));
        modalites.addActionListener(new MainMenuListener(this, 60));
        profil.addActionListener(new MainMenuListener(this, 61));
        resDansUneMatiere.addActionListener(new MainMenuListener(this, 63));
        adressesEleves.addActionListener(new MainMenuListener(this, 64));
        statsGen.addActionListener(new MainMenuListener(this, 65));
        // The two backup copies carry different codes, 66 here and 70 for sauvegardeDATA2, even
        // though their labels come from the same translation.
        sauvegardeDATA1.addActionListener(new MainMenuListener(this, 66, true));
        gestionRedoublant.addActionListener(new MainMenuListener(this, 67));
        langBull.addActionListener(new MainMenuListener(this, 68));
        passwdOPEN.addActionListener(new MainMenuListener(this, 69, true));
        sauvegardeDATA2.addActionListener(new MainMenuListener(this, 70, true));
        maintenanceEtAstuces.addActionListener(new MainMenuListener(this, 71, true));
        // Help links use consecutive codes 72 to 77 in the same order as their panes:
        // administration, settings, maintenance, notes, statistics, finances.
        aideAdmin.addActionListener(new MainMenuListener(this, 72));
        aideParam.addActionListener(new MainMenuListener(this, 73));
        aideMaintenance.addActionListener(new MainMenuListener(this, 74));
        aideNotesDisc.addActionListener(new MainMenuListener(this, 75));
        aideStats.addActionListener(new MainMenuListener(this, 76));
        aideFinances.addActionListener(new MainMenuListener(this, 77));
        tabHonneur.addActionListener(new MainMenuListener(this, 78));
        encouragements.addActionListener(new MainMenuListener(this, 79));
        felicitations.addActionListener(new MainMenuListener(this, 80));
        avertTrav.addActionListener(new MainMenuListener(this, 81));
        blameTravail.addActionListener(new MainMenuListener(this, 82));
        resDETAILS.addActionListener(new MainMenuListener(this, 83));
        resMAT_PAR_CLA.addActionListener(new MainMenuListener(this, 84));
        smsItem.addActionListener(new MainMenuListener(this, 85));
        tabEffParNivo.addActionListener(new MainMenuListener(this, 86));
        tabDesAges.addActionListener(new MainMenuListener(this, 87));
        obs_par_classe.addActionListener(new MainMenuListener(this, 88));
        obs_globales.addActionListener(new MainMenuListener(this, 89));
        e2t_contraintes_ensg.addActionListener(new MainMenuListener(this, 90));
        e2t_plage_favo_classe.addActionListener(new MainMenuListener(this, 91));
        e2t_contraintes_cla_mat.addActionListener(new MainMenuListener(this, 92));
        e2t_migrabilite_mat.addActionListener(new MainMenuListener(this, 93));
        e2t_generation.addActionListener(new MainMenuListener(this, 94));
        e2t_contraintes_gen.addActionListener(new MainMenuListener(this, 95));
        mise_en_reseau.addActionListener(new MainMenuListener(this, 97, true));
        liste_d_appel.addActionListener(new MainMenuListener(this, 98));
        livrets_scolaires.addActionListener(new MainMenuListener(this, 99));
        etats_des_effectifs.addActionListener(new MainMenuListener(this, 100));
        taux_reus_etendu_matieres.addActionListener(new MainMenuListener(this, 101));
        edition_quitus_paiement.addActionListener(new MainMenuListener(this, 102));
        bloque_debloque_saisie.addActionListener(new MainMenuListener(this, 103));
        edition_carte_identite.addActionListener(new MainMenuListener(this, 104));
        infos_supp_eleves.addActionListener(new MainMenuListener(this, 105));
        nommer_responsables.addActionListener(new MainMenuListener(this, 106));
        departement_pedagogique.addActionListener(new MainMenuListener(this, 107));
        gestion_autorizations.addActionListener(new MainMenuListener(this, 108));
        a_propos_web_school.addActionListener(new MainMenuListener(this, 109));
        pont_webschool.addActionListener(new MainMenuListener(this, 110));
        connexion_webschool.addActionListener(new MainMenuListener(this, 111));
        permission_abs.addActionListener(new MainMenuListener(this, 112));
        presence_eff.addActionListener(new MainMenuListener(this, 113));
        fiche_pers.addActionListener(new MainMenuListener(this, 114));
        certificat_scolarite.addActionListener(new MainMenuListener(this, 115));
        billet_absence_1.addActionListener(new MainMenuListener(this, 116));
        // The two absence-slip copies get different codes, 116 for the student-pane copy and 117
        // for the discipline-pane copy.
        billet_absence_2.addActionListener(new MainMenuListener(this, 117));
        recuperationDATA.addActionListener(new MainMenuListener(this, 118, true));
        ajouter_perso_par_liste.addActionListener(new MainMenuListener(this, 119));
        editer_tab_honneur.addActionListener(new MainMenuListener(this, 120));
        // attribuer_competences and saisieCompetences both register code 121, so the two links
        // trigger the same code.
        attribuer_competences.addActionListener(new MainMenuListener(this, 121));
        saisieCompetences.addActionListener(new MainMenuListener(this, 121));
        voir_competences.addActionListener(new MainMenuListener(this, 122));
        // Both entry-mode copies reuse 28, the code of saisieNotes, so all three links pass the
        // listener the same code.
        mode_de_saisie_des_notes_1.addActionListener(new MainMenuListener(this, 28));
        mode_de_saisie_des_notes_2.addActionListener(new MainMenuListener(this, 28));
        gestion_matricules.addActionListener(new MainMenuListener(this, 124));
        entree_notes_manuel.addActionListener(new MainMenuListener(this, 125));
        entree_notes_excel.addActionListener(new MainMenuListener(this, 126));
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="ADD_SUB">
        utilisateurs.add(listeUser);
        utilisateurs.add(nouvelUser);
        utilisateurs.add(nommer_responsables);
        utilisateurs.add(gestion_autorizations);

        web_school.add(a_propos_web_school);
        web_school.add(pont_webschool);
        web_school.add(connexion_webschool);

        operations.add(listeOperations);
        operations.add(effacerToutesOperations);

        eleves.add(listeEleves);
        eleves.add(listeParClasse);
        eleves.add(nouvelEleve);
        eleves.add(ajouterEleveParListe);
        eleves.add(basculerEleve);
        eleves.add(gestion_matricules);
        eleves.add(photosEleves);
        eleves.add(adressesEleves);
        eleves.add(gestionRedoublant);
        eleves.add(infos_supp_eleves);
        // Horizontal separators split the student pane into three groups: records, printed
        // documents, then headcount and recycle bin.
        eleves.add(new JSeparator(JSeparator.HORIZONTAL));
        eleves.add(edition_quitus_paiement);
        eleves.add(edition_carte_identite);
        eleves.add(certificat_scolarite);
        eleves.add(billet_absence_1);
        eleves.add(new JSeparator(JSeparator.HORIZONTAL));
        eleves.add(etats_des_effectifs);
        eleves.add(gestionCorbeille);

        personnels.add(listePersonnels);
        personnels.add(nouveauPersonnel);
        personnels.add(ajouter_perso_par_liste);
        personnels.add(attribClasseEns1);
        personnels.add(profPrincip1);
        personnels.add(passwdEns);
        // The separator sets the personal records, absence permissions and attendance links apart
        // from staff management.
        personnels.add(new JSeparator(JSeparator.HORIZONTAL));
        personnels.add(fiche_pers);
        personnels.add(permission_abs);
        personnels.add(presence_eff);        

        classes.add(listeClasses);
        classes.add(nouvelleClasse);
        classes.add(attribClasseMatiere1);
        classes.add(attribClasseEns2);
        classes.add(profPrincip2);
        

        matieres.add(departement_pedagogique);
        matieres.add(listeMatieres);
        matieres.add(nouvelleMatiere);
        matieres.add(attribClasseMatiere2);

        // adminPane mixes direct links with seven nested sub-panes; the help link is added first,
        // and the Excel lists and backup links last, below the sub-panes.
        adminPane.add(aideAdmin);
        adminPane.add(utilisateurs);
        adminPane.add(web_school);
        adminPane.add(operations);
        adminPane.add(eleves);
        adminPane.add(personnels);
        adminPane.add(classes);
        adminPane.add(matieres);
        adminPane.add(listesExcel);
        adminPane.add(sauvegardeDATA1);


        parametersPane.add(aideParam);
        parametersPane.add(info_ets);
        parametersPane.add(activSeq);
        parametersPane.add(fixBorn);
        parametersPane.add(langBull);
        parametersPane.add(choixAnneeScol);
        parametersPane.add(passageAnneeSvte);
        // Only parametersPane and maintenancePane are given setCollapsed(true) here; no other pane
        // calls it.
        parametersPane.setCollapsed(true);

        maintenancePane.add(aideMaintenance);
        maintenancePane.add(passwdOPEN);
        maintenancePane.add(sauvegardeDATA2);
        maintenancePane.add(recuperationDATA);
        maintenancePane.add(maintenanceEtAstuces);
        maintenancePane.add(mise_en_reseau);
        maintenancePane.setCollapsed(true);

        // Both copies of the entry-mode link open their pane: this one for competences, the second
        // for notes.
        competences_pane.add(mode_de_saisie_des_notes_1);
        competences_pane.add(saisieCompetences);
        competences_pane.add(attribuer_competences);
        competences_pane.add(voir_competences);
        
        notesPane.add(mode_de_saisie_des_notes_2);
        notesPane.add(saisieNotes);
        notesPane.add(saisieNotesParEleve);
        notesPane.add(consultNotes);
        notesPane.add(calculNotes);
        notesPane.add(releveNotes);

        // Discipline entries come before the separator and attendance documents after it.
        disciplinePane.add(saisieDisc);
        disciplinePane.add(consultDisc);
        
        disciplinePane.add(new JSeparator(JSeparator.HORIZONTAL));
        
        disciplinePane.add(liste_d_appel);
        disciplinePane.add(billet_absence_2);


        // notesDiscPane holds the help link, three sub-panes, a separator, then two direct links
        // for locking entry and class councils.
        notesDiscPane.add(aideNotesDisc);
        notesDiscPane.add(competences_pane);
        notesDiscPane.add(notesPane);
        notesDiscPane.add(disciplinePane);
        
        notesDiscPane.add(new JSeparator(JSeparator.HORIZONTAL));
        
        notesDiscPane.add(bloque_debloque_saisie);
        notesDiscPane.add(conseilClasse);

        financesPane.add(aideFinances);
        financesPane.add(inscrireEleve);
        financesPane.add(entree);
        financesPane.add(sortie);
        financesPane.add(modalites);

        // bulletin, the only statistics link with a role test, sits first in this sub-pane.
        bullEtStatsGen.add(bulletin);
        bullEtStatsGen.add(editer_tab_honneur);
        bullEtStatsGen.add(proces_verbaux);
        bullEtStatsGen.add(livrets_scolaires);
        bullEtStatsGen.add(taux_reus_etendu_matieres);
        bullEtStatsGen.add(statsGen);
        
        etatsDesEffectifs.add(tabEffParNivo);
        etatsDesEffectifs.add(tabDesAges);

        etatsResultats.add(resGlobaux);
        etatsResultats.add(resParCycle);
        etatsResultats.add(resParNiveau);
        etatsResultats.add(resParClasse);
        etatsResultats.add(resDETAILS);
        etatsResultats.add(resDansUneClasse);
        etatsResultats.add(resDansUneMatiere);
        etatsResultats.add(resMAT_PAR_CLA);

        classementResultats.add(classementDesClasses);
        classementResultats.add(classementDesMatieres);
        classementResultats.add(meilleursDesMeilleurs);
        classementResultats.add(derniersDesDerniers);
        classementResultats.add(classementElevesParCycle);
        classementResultats.add(classementElevesParNiveau);
        classementResultats.add(classementElevesParClasse);


        obs_generales.add(tabHonneur);
        obs_generales.add(encouragements);
        obs_generales.add(felicitations);
        obs_generales.add(avertTrav);
        obs_generales.add(blameTravail);
        obs_generales.add(obs_par_classe);
        obs_generales.add(obs_globales);


        tauxCouverture.add(couvertureProgramme);
        tauxCouverture.add(couvertureHoraire);

        // statPane holds the help link followed by six sub-panes and no direct action links.
        statPane.add(aideStats);
        statPane.add(bullEtStatsGen);
        statPane.add(etatsDesEffectifs);
        statPane.add(etatsResultats);
        statPane.add(classementResultats);
        statPane.add(obs_generales);
        statPane.add(tauxCouverture);
        
        smsPane.add(smsItem);

        e2t_Pane.add(e2t_contraintes_gen);
        e2t_Pane.add(e2t_contraintes_ensg);
        e2t_Pane.add(e2t_plage_favo_classe);
        e2t_Pane.add(e2t_contraintes_cla_mat);
        e2t_Pane.add(e2t_migrabilite_mat);
        e2t_Pane.add(e2t_generation);
        
        otherPane.add(profil);
        otherPane.add(startPage);

        // Creation of menu here is the first time the nine top-level panes are added;
        // setVisibleAllEwe repeats the same nine adds in the same order, so both produce an
        // identical menu.
        menu = new JXTaskPaneContainer();
        menu.add(adminPane);
        menu.add(parametersPane);
        menu.add(maintenancePane);
        menu.add(notesDiscPane);
        menu.add(statPane);
        menu.add(financesPane);
        menu.add(smsPane);
        menu.add(e2t_Pane);
        menu.add(otherPane);
        // The menu is wrapped in a scroll pane so that it can still be reached when its expanded
        // panes are taller than the window.
        JScrollPane jsp = new JScrollPane();
        
        jsp.setViewportView(menu);
        
        // BEFORE_LINE_BEGINS is the same region as LINE_START, which is the left side under
        // left-to-right orientation.
        add(jsp, BorderLayout.BEFORE_LINE_BEGINS);
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="LAY">
        container = new JPanel();
        container.setLayout(new BorderLayout());
        // EmptyBorder insets are top 2, left 20, bottom 20, right 20 pixels, leaving a narrow top
        // gap and wider margins on the other sides.
        container.setBorder(new EmptyBorder(2, 20, 20, 20));
        container.setBackground(ConfigSCOLUX.couleurFond);

        // The centre region takes all the space the menu leaves, so whatever setContenu installs
        // grows with the window.
        add(container, BorderLayout.CENTER);
// </editor-fold>
    }

    /**
     * Replaces the whole content area with up to three panels in the west, centre and east
     * regions. Any argument may be null; with setContenu(null, p, null) only p is shown and the
     * side regions stay empty.
     */
    public void setContenu(Panel panGauche, Panel panCentre, Panel panDroit) {
        // Clearing first ensures panels from an earlier call do not remain in regions that this
        // call leaves null.
        container.removeAll();

        // Each null check skips its region, and because removeAll already ran, a skipped region
        // shows nothing.
        if (panGauche != null) {
            container.add(BorderLayout.WEST, panGauche);
        }
        if (panCentre != null) {
            container.add(BorderLayout.CENTER, panCentre);
        }
        if (panDroit != null) {
            container.add(BorderLayout.EAST, panDroit);
        }
        // validate makes the layout manager place the newly added panels; without it the changed
        // children would not be laid out.
        container.validate();
    }

    /**
     * Hides or restores the whole menu by emptying menu or re-adding the nine top-level panes. The
     * panes and their links are the same objects built in the constructor, so enabled states and
     * listeners survive a hide and show.
     */
    public void setVisibleAllEwe(boolean bol) {
        if (bol) {
            // If a pane is already in menu, AWT removes it before adding it again, so calling with
            // true twice still leaves exactly nine panes, moved to the end in this order rather
            // than duplicated.
            menu.add(adminPane);
            menu.add(parametersPane);
            menu.add(maintenancePane);
            menu.add(notesDiscPane);
            menu.add(statPane);
            menu.add(financesPane);
            menu.add(smsPane);
            menu.add(e2t_Pane);
            menu.add(otherPane);
            // Setting resizable to false and then true leaves the frame resizable; the frame is
            // then made visible after the menu is refilled.
            MainFrame.fenetre.setResizable(false);
            MainFrame.fenetre.setResizable(true);
            MainFrame.fenetre.setVisible(true);
        } else {
            // The false branch only empties menu; it does not touch the frame.
            menu.removeAll();
        }
    }

}
