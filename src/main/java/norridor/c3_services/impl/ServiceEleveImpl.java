/*
 * Implements the student service: it turns form input, Excel sheets and database rows into student
 * records, marks, discipline entries, council decisions and photo files, and turns stored students
 * back into Object[] rows for tables. Writes go through EleveDAO, and most DAO failures are caught
 * and reported as false, an empty string, an empty list or a default value instead of being
 * thrown. A student saved with the ConfigSCOLUX.corbeille class code is stored with a null class,
 * and listings show a missing class under the corbeille label. Saving a sequence or trimester mark
 * or discipline entry cascades into the trimester and annual periods. Batch methods publish
 * progress text into static fields of Bloqueur or Bloqueur_ajax while they loop.
 */
package norridor.c3_services.impl;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.MaDate;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c0_util.messages.Messages;
import norridor.c1_entities.Competence;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c2_dao.ClasseDAO;
import norridor.c2_dao.EleveDAO;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceErreursSaisie;
import norridor.c3_services.ServiceMatiere;
import norridor.c3_services.ServiceOperation;
import norridor.c4_gui.THREAD.Bloqueur;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

/**
 * Each instance builds its own DAO and service collaborators in field initializers, and several
 * methods also create a fresh ServiceClasseImpl or ServiceMatiereImpl on each call.
 */
public class ServiceEleveImpl implements ServiceEleve {

    /**
     * Consulted before any confirmation dialog or write in ajouterEleve and modifierEleve; a true
     * result aborts the save.
     */
    ServiceErreursSaisie serviceErreursSaisie = new ServiceErreursSaisieImpl();
    EleveDAO eleveDAO = new EleveDAOImpl();

    ClasseDAO classeDAO = new ClasseDAOImpl();
    /**
     * Receives a journal entry after each successful add, modification and permanent deletion;
     * when the DAO write throws, the exception skips the journal call.
     */
    ServiceOperation serviceOperation = new ServiceOperationImpl();

    /**
     * Only the values M and m count as male; any other sex code, including an empty one, gives
     * false.
     */
    @Override
    public boolean isAMale(Eleve elv) {
        return elv.getSexe().equalsIgnoreCase("M");
    }

    /**
     * Normalises input before validating: the matricule is upper-cased and trimmed, and inner
     * spaces become underscores, so " ab 12 " becomes "AB_12"; the surname is upper-cased and
     * trimmed, while the first name is kept as typed. The order is validation, then the user's
     * confirmation, then the insert, then the journal entry, so an invalid or refused form leaves
     * the database untouched.
     */
    @Override
    public boolean ajouterEleve(String matricule, String nom, String prenom, String sexe, Object dateNais, String lieuNais, String adresse, String classe_code, boolean redoub) {
        matricule = matricule.toUpperCase().trim();
        nom = nom.toUpperCase().trim();
        matricule = matricule.replace(" ", "_");
        // Choosing the corbeille pseudo-class stores the student with no class, which is how the
        // trash is represented in the listings below.
        if (classe_code.equals(ConfigSCOLUX.corbeille)) {
            classe_code = null;
        }
        boolean erreur = serviceErreursSaisie.erreurEnregistrerEleveOuPersonnel(matricule, nom, prenom);
        if (erreur) {
            return false;
        }
        try {
            if (!AlerteDialogue.confirmer("Confirmer l'ajout de l'élève ?")) {
                return false;
            }
            // The birth date object is split into day, month and year at indices 0, 1 and 2,
            // because the Eleve constructor takes them as separate integers.
            int tab_dat[] = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
            int jr = tab_dat[0];
            int ms = tab_dat[1];
            int an = tab_dat[2];
            eleveDAO.ajouterEleve(new Eleve(matricule, nom, prenom, sexe, jr, ms, an, lieuNais, adresse, classe_code, redoub));
            serviceOperation.nouvelleOperation(OperationType.ajoutEleve, "Ajout de l'élève " + matricule);
            return true;
        } catch (SQLException ex) {
            AlerteDialogue.alerte("<html>Impossible d'enregistrer l'élève<br>"
                    + "<i>Vérifier si duplication de matricule !");
            return false;
        }
    }

    /**
     * Follows the same normalisation, validation and confirmation steps as ajouterEleve.
     * ancMatricule selects the stored row, so the matricule itself can change in the same save. A
     * database failure returns false without any dialog.
     */
    @Override
    public boolean modifierEleve(String ancMatricule, String nvMatricule, String nom, String prenom, String sexe, Object dateNais, String lieuNais, String adresse, String classe_code, boolean redoub) {
        nvMatricule = nvMatricule.toUpperCase().trim();
        nom = nom.toUpperCase().trim();
        nvMatricule = nvMatricule.replace(" ", "_");
        if (classe_code.equals(ConfigSCOLUX.corbeille)) {
            classe_code = null;
        }
        boolean erreur = serviceErreursSaisie.erreurEnregistrerEleveOuPersonnel(nvMatricule, nom, prenom);
        if (erreur) {
            return false;
        }
        try {
            if (!AlerteDialogue.confirmer("Confirmer la modification de l'élève ?")) {
                return false;
            }
            int tab_dat[] = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
            int jr = tab_dat[0];
            int ms = tab_dat[1];
            int an = tab_dat[2];
            eleveDAO.modifierEleve(ancMatricule, new Eleve(nvMatricule, nom, prenom, sexe, jr, ms, an, lieuNais, adresse, classe_code, redoub));
            serviceOperation.nouvelleOperation(OperationType.modificationEleve, "Modification de l'élève " + nvMatricule);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    @Override
    public boolean modifierClasseEleve(String matricule, String codeNvelleClasse) {
        // The corbeille code is matched case-insensitively here, and both it and null end up as a
        // null class, which is how the trash is stored; this path writes no journal entry.
        if (codeNvelleClasse != null && codeNvelleClasse.equalsIgnoreCase(ConfigSCOLUX.corbeille)) {
            codeNvelleClasse = null;
        }
        try {
            eleveDAO.modifierClasseEleve(matricule, codeNvelleClasse);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Thin wrapper: the DAO exception is swallowed and only the boolean outcome reaches the
     * caller.
     */
    @Override
    public boolean modifierStatutEleve(String matricule, boolean redoublant) {
        try {
            eleveDAO.modifierStatutEleve(matricule, redoublant);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    @Override
    public boolean modifierContactEleve(String matricule, String contact) {
        try {
            eleveDAO.modifierContactEleve(matricule, contact);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Walks the two lists in parallel by position, so listeStatuts must hold at least as many
     * entries as listeMatricules. The returned pair is {non-repeaters, repeaters}, counted from
     * the requested statuses and not from successful writes; for the statuses true, false, true it
     * returns {1, 2} even if one write failed.
     */
    @Override
    public int[] modifierListeStatuts(List<String> listeMatricules, List<Boolean> listeStatuts) {

        int nbRed = 0;
        int nbNon = 0;
        boolean red;
        int i = 0;
        for (String mt : listeMatricules) {
            red = listeStatuts.get(i);
            modifierStatutEleve(mt, red);
            i++;
            if (red) {
                nbRed++;
            } else {
                nbNon++;
            }
        }
        return new int[]{nbNon, nbRed};
    }

    /**
     * Renames students pairwise by index: entry i of the old list becomes entry i of the new list,
     * upper-cased and trimmed. The result holds the 1-based positions that were not applied,
     * either because the new matricule is blank or because the DAO threw; with old A, B, C and new
     * X, blank, Z, the result contains 2 plus any failing rows.
     */
    @Override
    public List<Integer> modifier_liste_matricules(List<String> listeMatricules_OLD, List<String> listeMatricules_NEW) {

        List<Integer> list_ret = new ArrayList();

        String matri_OLD, matri_NEW;
        int sz = listeMatricules_OLD.size();
        for (int i = 0; i < sz; i++) {
            matri_OLD = listeMatricules_OLD.get(i);
            matri_NEW = listeMatricules_NEW.get(i).toUpperCase().trim();
            // The check runs on the trimmed value, so an entry made only of spaces counts as
            // blank.
            if (matri_NEW.trim().equals("")) {
                list_ret.add(i + 1);
            } else {
                try {
                    eleveDAO.modifier_matricule_eleve(matri_OLD, matri_NEW);
                } catch (SQLException ex) {
                    list_ret.add(i + 1);
                }
            }
        }

        return list_ret;
    }

    /**
     * Returns how many students actually changed class, so a partial failure shows up as a count
     * below the list size; passing the corbeille code or null sends them all to the trash.
     */
    @Override
    public int basculerEleves(List<String> listeCodesEleves, String codeClasse) {
        int nbreElevesBascul = 0;
        int sz = listeCodesEleves.size();
        for (int i = 0; i < sz; i++) {
            if (modifierClasseEleve(listeCodesEleves.get(i), codeClasse)) {
                nbreElevesBascul++;
            }

        }
        return nbreElevesBascul;
    }

    /**
     * Uses the non-short-circuit &= so every student is still attempted after a failure, and the
     * result is false if any deletion failed. The progress text reads 1 / n after the first
     * student and n / n at the end.
     */
    @Override
    public boolean supprimer_definitivement_eleves(List<Eleve> list) {
        boolean bol = true;
        int pp = 1;
        int sz = list.size();
        for (Eleve elv : list) {
            bol &= supprimerEleveDefinitif(elv.getMatricule());
            Bloqueur_ajax.TEXT_EVOLUTION = pp + " / " + sz;
            pp++;
        }

        return bol;
    }

    /**
     * Removes the row through the DAO, unlike supprimerElevePrCorbeille, which only clears the
     * class; the journal entry is written only after the delete succeeded.
     */
    private boolean supprimerEleveDefinitif(String matricule) {
        try {
            eleveDAO.supprimerEleve(matricule);
            serviceOperation.nouvelleOperation(OperationType.suppressionEleve, "Suppression de l'élève  " + matricule);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Trashing keeps the record and only sets its class to null, so the student then appears in
     * the corbeille listings.
     */
    @Override
    public boolean supprimerElevePrCorbeille(String matricule) {
        return modifierClasseEleve(matricule, null);
    }

    /**
     * A database error is turned into a null result.
     */
    @Override
    public Eleve findEleve(String matricule) {

        try {
            return eleveDAO.findEleve(matricule);
        } catch (SQLException ex) {
            return null;
        }
    }

    /**
     * Builds "NOM Prénom"; a null entity, caught as the NullPointerException it causes, and a
     * query failure both give an empty string.
     */
    @Override
    public String findEleveDetails(String matricule) {
        try {
            Eleve elv = eleveDAO.findEleve(matricule);
            return elv.getNom() + " " + elv.getPrenom();
        } catch (SQLException ex) {

        } catch (NullPointerException ex) {

        }
        return "";
    }

    /**
     * A failed query gives an empty list, so callers see no students rather than an error.
     */
    @Override
    public List<Eleve> listeDesElevesEntities() {
        try {
            return eleveDAO.listeDesEleves();
        } catch (SQLException ex) {
            return new ArrayList();
        }
    }

    /**
     * Keeps only students whose class code is among the known classes: all classes when
     * sous_systeme is null or blank, otherwise those of that sub-system. Membership uses
     * List.contains, so the cost grows with the number of students times the number of classes.
     */
    @Override
    public List<Eleve> listeDesElevesEntities_sans_corbeille(String sous_systeme) {
        List<Eleve> listeRet = new ArrayList();
        List<Eleve> listeEleves = listeDesElevesEntities();
        List<String> listCodeCla;
        if (sous_systeme == null || sous_systeme.trim().equals("")) {
            listCodeCla = new ServiceClasseImpl().listeDesCodesClasses();
        } else {
            listCodeCla = new ServiceClasseImpl().listeDesCodesClasses_du_sous_syst_Entities(sous_systeme);
        }
        for (Eleve elv : listeEleves) {
            String code_cl = elv.getClasse_code();
            if (listCodeCla.contains(code_cl)) {
                listeRet.add(elv);
            }
        }

        return listeRet;

    }

    /**
     * A student belongs to the trash when its class code matches none of the existing class codes,
     * which covers the null class set by the corbeille handling as well as any code absent from
     * the class list.
     */
    @Override
    public List<Eleve> listeDesElevesEntities_dans_la_corbeille() {
        List<Eleve> listeRet = new ArrayList();
        List<Eleve> listeEleves = listeDesElevesEntities();
        List<String> listCodeCla = new ServiceClasseImpl().listeDesCodesClasses();
        for (Eleve elv : listeEleves) {
            String code_cl = elv.getClasse_code();
            if (!listCodeCla.contains(code_cl)) {
                listeRet.add(elv);
            }
        }

        return listeRet;

    }

    /**
     * Derived from the trash entity list, so it uses the same definition of the trash.
     */
    @Override
    public List<String> listeDesElevesMatricule_dans_la_corbeille() {
        List<String> listeRet = new ArrayList();
        List<Eleve> listeEleves = listeDesElevesEntities_dans_la_corbeille();
        for (Eleve elv : listeEleves) {
            listeRet.add(elv.getMatricule());
        }

        return listeRet;

    }

    /**
     * Failures are logged and turned into an empty list.
     */
    @Override
    public List<String> listeMatriculesDesEleves() {
        try {
            return eleveDAO.listeMatriculesDesEleves();
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList();
        }
    }

    /**
     * The corbeille code, compared case-sensitively here, is routed to the computed trash list,
     * because trashed students are stored with a null class rather than under that code; any other
     * code goes to the DAO.
     */
    @Override
    public List<Eleve> listeDesElevesEntities_d_une_classe(String codeClasse) {
        if (codeClasse.equals(ConfigSCOLUX.corbeille)) {
            return listeDesElevesEntities_dans_la_corbeille();
        }
        try {
            return eleveDAO.listeDesEleves(codeClasse);
        } catch (SQLException ex) {
            return new ArrayList();
        }

    }

    /**
     * Keyword search in the DAO; failures give an empty list.
     */
    @Override
    public List<Eleve> listeDesElevesEntities_filtre(String mot_cle) {
        try {
            return eleveDAO.filtrer_eleve(mot_cle);
        } catch (SQLException ex) {
            return new ArrayList();
        }
    }

    /**
     * Uses the same corbeille routing as listeDesElevesEntities_d_une_classe, returning matricules
     * only.
     */
    @Override
    public List<String> listeDesMatriculesEleves(String codeClasse) {
        if (codeClasse.equals(ConfigSCOLUX.corbeille)) {
            return listeDesElevesMatricule_dans_la_corbeille();
        }
        try {
            return eleveDAO.listeDesMatriculesEleves(codeClasse);
        } catch (SQLException ex) {
            return new ArrayList();
        }

    }

    /**
     * Rows are numbered by their position in the filtered list before students without a class are
     * skipped, so numbering can have gaps: if the second match has no class, the rows read 1, 3.
     * The header is inserted at index 0 after the loop, so the table model sees it first.
     */
    @Override
    public List<Object[]> listeDesElvs_mle_nom_date_cla_ForJTable(String mot_cle) {

        List<Object[]> liste = new ArrayList();

        Object titre[] = {"N°", "Matricule", "Elèves", "Classe"};

        List<Eleve> lisE = listeDesElevesEntities_filtre(mot_cle);
        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Eleve mat = lisE.get(i);
            String cl = mat.getClasse_code();
            if (cl != null && !cl.trim().equals("")) {
                liste.add(new Object[]{i + 1 + "", mat.getMatricule(), " " + mat.getNom() + " " + mat.getPrenom() + " (" + mat.getDateNais() + ")", cl});
            }
        }
        liste.add(0, titre);

        return liste;
    }

    /**
     * Covers the whole school, trash included, with a header row.
     */
    @Override
    public List<Object[]> listeDesEleves() {

        List<Eleve> lisE = listeDesElevesEntities();
        return listeDesEleves(lisE);
    }

    /**
     * An empty sous_systeme selects every existing class, so only trashed students are left out.
     */
    @Override
    public List<Object[]> listeDesEleves_sans_corbeille() {

        List<Eleve> lisE = listeDesElevesEntities_sans_corbeille("");
        return listeDesEleves(lisE);
    }

    private List<Object[]> listeDesEleves(List<Eleve> lisE) {

        List<Object[]> liste = new ArrayList();

        Object titre[] = {"N°", "Matricule", "Noms et prénoms", "Sexe", "Date de nais.",
            "Lieu", "Classe", "Red", "Adresse"};
        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Eleve mat = lisE.get(i);
            String red = "";
            if (mat.isRedoub()) {
                red = "RED";
            }
            String cl = mat.getClasse_code();
            if (cl == null || cl.trim().equals("")) {
                cl = ConfigSCOLUX.corbeille;
            }
            liste.add(new Object[]{(i + 1) + "", mat.getMatricule(), " " + mat.getNom() + " " + mat.getPrenom(), mat.getSexe(),
                mat.getDateNais(), mat.getLieuNais(), cl, red, mat.getAdresse()});
        }

        liste.add(0, titre);

        return liste;
    }

    /**
     * Six columns without class or status, for one class or, with the corbeille code, for the
     * trash.
     */
    @Override
    public List<Object[]> listeDesEleves_mle_nom_sexe_date_lieu(String codeClasse) {

        List<Object[]> liste = new ArrayList();

        Object titre[] = {"N°", "Matricule", "Noms et prénoms", "Sexe", "Date nais.", "Lieu nais."};

        List<Eleve> lisE = listeDesElevesEntities_d_une_classe(codeClasse);
        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Eleve mat = lisE.get(i);

            liste.add(new Object[]{(i + 1) + "", mat.getMatricule(), mat.getNom() + " " + mat.getPrenom(), mat.getSexe(),
                mat.getDateNais(), mat.getLieuNais()});
        }

        liste.add(0, titre);

        return liste;
    }

    /**
     * Relies on the DAO's ordering by class; the row shape matches listeDesEleves. On a database
     * error the list comes back empty, without the header row.
     */
    @Override
    public List<Object[]> listeDesElevesOrderByClasse() {

        List<Object[]> liste = new ArrayList();

        Object titre[] = {"N°", "Matricule", "Noms et prénoms", "Sexe", "Date de nais.",
            "Lieu", "Classe", "Red", "Adresse"};

        try {
            List<Eleve> lisE = eleveDAO.listeDesElevesOrderByClasse();

            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve mat = lisE.get(i);
                String red = "";
                if (mat.isRedoub()) {
                    red = "RED";
                }
                String cl = mat.getClasse_code();
                if (cl == null || cl.trim().equals("")) {
                    cl = ConfigSCOLUX.corbeille;
                }
                liste.add(new Object[]{(i + 1) + "", mat.getMatricule(), " " + mat.getNom() + " " + mat.getPrenom(), mat.getSexe(),
                    mat.getDateNais(), mat.getLieuNais(), cl, red, mat.getAdresse()});
            }

            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return liste;
    }

    /**
     * Produces the same rows as the shared formatter but without a header row, unlike the
     * no-argument listeDesEleves.
     */
    @Override
    public List<Object[]> listeDesEleves(String codeClasse) {

        List<Object[]> liste = new ArrayList();

        List<Eleve> lisE = listeDesElevesEntities_d_une_classe(codeClasse);
        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Eleve mat = lisE.get(i);
            String red = "";
            if (mat.isRedoub()) {
                red = "RED";
            }
            String cl = mat.getClasse_code();
            if (cl == null || cl.trim().equals("")) {
                cl = ConfigSCOLUX.corbeille;
            }
            liste.add(new Object[]{(i + 1) + "", mat.getMatricule(), " " + mat.getNom() + " " + mat.getPrenom(), mat.getSexe(),
                mat.getDateNais(), mat.getLieuNais(), cl, red, mat.getAdresse()});
        }

        return liste;
    }

    /**
     * The header-less variants feed liste_sans_entete, which numbers rows from 1.
     */
    @Override
    public List<Object[]> liste_sous_systeme_sans_entete(String sous_systeme) {

        List<Eleve> lisE = listeDesElevesEntities_sans_corbeille(sous_systeme);
        return liste_sans_entete(lisE);
    }

    @Override
    public List<Object[]> liste_sans_corbeille_sans_entete() {

        List<Eleve> lisE = listeDesElevesEntities_sans_corbeille("");
        return liste_sans_entete(lisE);
    }

    @Override
    public List<Object[]> liste_corbeille_sans_entete() {
        List<Eleve> lisE = listeDesElevesEntities_dans_la_corbeille();
        return liste_sans_entete(lisE);
    }

    /**
     * The search criteria are handed unchanged to the DAO, and the matches come back as
     * header-less 9-column rows; a failure returns an empty list.
     */
    @Override
    public List<Object[]> filtrerAvec(String matricule, String nomPrenom, String sexe, Date dateD, Date dateF, String redoub) {

        List<Object[]> liste = new ArrayList();
        try {
            List<Eleve> lisE = eleveDAO.filtrerAvec(matricule, nomPrenom, sexe, dateD, dateF, redoub);
            return liste_sans_entete(lisE);
        } catch (SQLException ex) {
            return liste;
        }
    }

    /**
     * The row shape is that of listeDesEleves(List) minus the header, so column indexes are the
     * same for callers of either form.
     */
    private List<Object[]> liste_sans_entete(List<Eleve> lisE) {

        List<Object[]> liste = new ArrayList();

        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Eleve mat = lisE.get(i);
            String red = "";
            if (mat.isRedoub()) {
                red = "RED";
            }
            String cl = mat.getClasse_code();
            if (cl == null || cl.trim().equals("")) {
                cl = ConfigSCOLUX.corbeille;
            }
            liste.add(new Object[]{(i + 1) + "", mat.getMatricule(), " " + mat.getNom() + " " + mat.getPrenom(), mat.getSexe(),
                mat.getDateNais(), mat.getLieuNais(), cl, red, mat.getAdresse()});
        }
        return liste;
    }

    /**
     * Builds one row per student of the class, with the stored mark for seq and codeMatiere at
     * index 4 after noteSur4; if the class list cannot be read, the result is empty.
     */
    private List<Object[]> listeDesNotesSansEntete(String seq, String codeClasse, String codeMatiere) {

        List<Object[]> liste = new ArrayList();

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                String note = retournerUneNote_de_la_BD(seq, elv.getMatricule(), codeMatiere);
                String note20 = MesDiversesFonctions.noteSur4(note);
                liste.add(new Object[]{(i + 1) + "", elv.getMatricule(),
                    " " + elv.getNom() + " " + elv.getPrenom(), elv.getSexe(), note20});

            }
        } catch (SQLException ex) {
        }

        return liste;
    }

    /**
     * Alphabetical view: the DAO order is kept and the header is prepended.
     */
    @Override
    public List<Object[]> listeDesNotesElevesPrStatsALPHA(String sequence, String codeClasse, String codeMatiere) {

        List<Object[]> liste = listeDesNotesSansEntete(sequence, codeClasse, codeMatiere);

        Object titre[] = {"N°", "Matricule", "Noms et Prénoms", "Sexe", "Note/20"};

        liste.add(0, titre);

        return liste;
    }

    /**
     * Merit view: classementListeFloat reorders the rows using column 4, the mark, and each row is
     * then renumbered 1, 2, 3 in its new order, so N° reflects the ranked position rather than the
     * original one.
     */
    @Override
    public List<Object[]> listeDesNotesElevesPrStatsMERITE(String sequence, String codeClasse, String codeMatiere) {

        List<Object[]> liste = listeDesNotesSansEntete(sequence, codeClasse, codeMatiere);
        liste = MesDiversesFonctions.classementListeFloat(liste, 4);

        List<Object[]> listeMERITEfinal = new ArrayList();

        Object titre[] = new String[]{"N°", "Matricule", "Noms et Prénoms", "Sexe", "Note/20"};
        listeMERITEfinal.add(0, titre);

        int nn = 1;

        int rgEX = -1;
        for (Object[] obj : liste) {

            listeMERITEfinal.add(new Object[]{(nn++) + "", obj[1], obj[2], obj[3], obj[4]});
        }

        return listeMERITEfinal;
    }

    /**
     * Loads one subject's marks for a class, either from the database when chemin_excel is null,
     * or from an Excel sheet whose data starts at row 10. The progress text is 0-based, showing
     * 0/n for the first student. The header is prepended last, and a database error returns an
     * empty list.
     */
    @Override
    public List<Object[]> listeDesNotesPourSaisie(String chemin_excel, int num_sheet, String seq, String codeClasse, String codeMatiere, int col_note) {

        List<Object[]> liste = new ArrayList();

        Object titre[] = {"N°", "Mle", "Noms et Prénoms", "Note/20"};

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);

            int sz = lisE.size();
            String note, note20;
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                if (chemin_excel == null) {
                    note = retournerUneNote_de_la_BD(seq, elv.getMatricule(), codeMatiere);
                } else {
                    note = retournerUneNote_du_fichier_excel(chemin_excel, num_sheet, elv, 10, col_note);
                    // Separators are normalised here and again inside the reader, so a sheet value
                    // of 12,5 reaches noteSur4 as 12.5.
                    note = note.replace(',', '.');
                    note = note.replace(';', '.');
                }

                note20 = MesDiversesFonctions.noteSur4(note);
                liste.add(new Object[]{(i + 1) + "", elv.getMatricule(),
                    " " + elv.getNom() + " " + elv.getPrenom(), note20});
                Bloqueur_ajax.TEXT_EVOLUTION = i + "/" + sz;
            }

            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return liste;
    }
    /**
     * Supplies the competence list and the per-competence marks for the APC entry grid.
     */
    Services_competences serv_comp = new Services_competences();
    /**
     * Shared mutable static table, rewritten by each listeDesNotesPourSaisie_APC call; its order
     * matches the C1, C2 columns of the grid built by the latest call only.
     */
    public static Competence[] TAB_COMPETENCES_COURANT_POUR_SAISIE;

    /**
     * Builds an entry grid with three identity columns followed by one column per competence of
     * the trimester, class and subject. With two competences the width is 5, and the titles after
     * the name read "C1  /20" and "C2  /20".
     */
    @Override
    public List<Object[]> listeDesNotesPourSaisie_APC(String chemin_excel, int num_sheet, int trim_APC, String codeClasse, String codeMatiere) {

        List<Competence> list_comp = serv_comp.get_les_competences(trim_APC, codeClasse, codeMatiere);
        int nb_comp = list_comp.size();
        int j = 0;
        // Filled before the rows are built, so the static table and the column headers list the
        // competences in the same order.
        TAB_COMPETENCES_COURANT_POUR_SAISIE = new Competence[nb_comp];
        for (Competence comp : list_comp) {
            TAB_COMPETENCES_COURANT_POUR_SAISIE[j] = comp;
            j++;
        }

        List<Object[]> liste = new ArrayList();

        int taille = 3 + list_comp.size();
        Object titre[] = new Object[taille];
        titre[0] = "N°";
        titre[1] = "Mle";
        titre[2] = "Noms et Prénoms";
        int pp = 1;
        for (int i = 3; i < taille; i++) {
            titre[i] = "C" + (pp++) + "  /20";
        }

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);

            int sz = lisE.size();
            String note;

            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                Object[] tab_note = new Object[taille];
                tab_note[0] = (i + 1) + "";
                tab_note[1] = elv.getMatricule();
                tab_note[2] = elv.getNom() + " " + elv.getPrenom();

                int iii = 3;
                // Database mode fetches each competence's mark by its numero; file mode reads
                // nb_comp consecutive columns starting at column 5 of the student's row.
                if (chemin_excel == null) {
                    for (Competence comp : list_comp) {
                        note = serv_comp.get_la_note(trim_APC, elv.getMatricule(), codeMatiere, comp.numero);
                        String note20 = MesDiversesFonctions.noteSur4(note);
                        tab_note[iii] = note20;
                        iii++;
                    }
                } else {
                    int col_debut = 5;
                    String[] tab = retourner_tab_notes_du_fichier_excel(chemin_excel, num_sheet, elv, 10, col_debut, nb_comp);
                    for (int k = 0; k < nb_comp; k++) {
                        // élève absent du fichier : notes laissées vides
                        tab_note[iii] = tab != null ? tab[k] : "";
                        iii++;
                    }
                }
                liste.add(tab_note);
                // Progress is published after each student, 0-based as in listeDesNotesPourSaisie.
                Bloqueur_ajax.TEXT_EVOLUTION = i + "/" + sz;
            }

            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return liste;
    }

    /**
     * Builds one row per subject assigned to the class, holding the subject code, its display name
     * and the student's mark for the sequence after noteSur4.
     */
    @Override
    public List<Object[]> listeDesNotesParElevePourSaisie(String sequence, String codeClasse, String matriculeEleve) {
        List<Object[]> liste = new ArrayList();
        Object titre[] = {"Code", "Matières", "Notes/20"};

        ServiceClasse servCl = new ServiceClasseImpl();
        ServiceMatiere serMt = new ServiceMatiereImpl();

        List<MatiereAttribuee> listAttr = servCl.listeDesMatieresAttribuees(codeClasse);
        int sz = listAttr.size();
        String codeMt, nomMt, note, note20;
        for (int i = 0; i < sz; i++) {
            MatiereAttribuee matAttr = listAttr.get(i);
            codeMt = matAttr.getCodeMatiere();
            nomMt = serMt.renvoieNomMatiereOuAbreviation(codeMt);
            note = retournerUneNote_de_la_BD(sequence, matriculeEleve, codeMt);
            note20 = MesDiversesFonctions.noteSur4(note);
            liste.add(new Object[]{codeMt, nomMt, note20});
        }

        liste.add(0, titre);

        return liste;
    }

    /**
     * Writes one mark for exactly the given period, with no trimester or annual recalculation;
     * errors are logged and returned as false.
     */
    @Override
    public boolean attribuerUneNoteSansCalcul(String periode, String matriculeEleve, String codeMatiere, String note) {
        try {
            eleveDAO.attribuerUneNote(periode, matriculeEleve, codeMatiere, note);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Writes several matricule/mark pairs in one DAO call, so success or failure covers the whole
     * batch as the DAO reports it.
     */
    @Override
    public boolean attribuerUneNoteSansCalcul_en_groupe(String periode, String codeMatiere, List<String[]> listeMatriNotes) {
        try {
            eleveDAO.attribuerUneNote_en_groupe(periode, codeMatiere, listeMatriNotes);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Saves a mark and cascades the averages upward. Periods 1 to 6 are sequences paired two per
     * trimester, 7 to 9 are trimesters, and 0 holds the annual value; any other number is saved
     * with no cascade. periode must parse as an integer.
     */
    @Override
    public boolean attribuerUneNotePlusCalcul(String periode, String matriculeEleve, String codeMatiere, String note) {
        int perInt, trim, perAlter;
        String notAlt;
        try {
            perInt = Integer.parseInt(periode);

            eleveDAO.attribuerUneNote("" + perInt, matriculeEleve, codeMatiere, note);
            if (perInt >= 1 && perInt <= 6) {
                // séquence : recalcul du trimestre (7 à 9) avec l'autre séquence du même trimestre
                trim = (perInt - 1) / 2 + 7;
                // perAlter is the other sequence of the same pair, 1 with 2, 3 with 4 and 5 with
                // 6: for sequence 3, trim is (3-1)/2+7 = 8 and perAlter is -3+3+4·1 = 4. The
                // recursive call stores the trimester average, and that call then recomputes the
                // annual value.
                perAlter = (-perInt) + 3 + 4 * ((perInt - 1) / 2);
                notAlt = retournerUneNote_de_la_BD(perAlter + "", matriculeEleve, codeMatiere);
                attribuerUneNotePlusCalcul(trim + "", matriculeEleve, codeMatiere, MesDiversesFonctions.calculeMoyenneFloat(note, notAlt, ""));
            } else if (perInt >= 7 && perInt <= 9) {
                // trimestre : recalcul de la moyenne annuelle (période 0)
                trim = perInt - 7;
                int trimAlter1, trimAlter2;
                // The other two trimesters come from rotating 0..2: for period 8, trim is 1,
                // giving periods 9 and 7. The annual mark is written without further recursion.
                trimAlter1 = (trim + 1) % 3;
                trimAlter2 = (trim + 2) % 3;
                String notAlt1 = retournerUneNote_de_la_BD((trimAlter1 + 7) + "", matriculeEleve, codeMatiere);
                String notAlt2 = retournerUneNote_de_la_BD((trimAlter2 + 7) + "", matriculeEleve, codeMatiere);
                attribuerUneNoteSansCalcul("0", matriculeEleve, codeMatiere, MesDiversesFonctions.calculeMoyenneFloat(note, notAlt1, notAlt2));
            }
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * The image is copied into the local photo tree before the path is stored, so the database
     * points at the copy; if MesFonctionsIO.existeFichier rejects the source, an empty path is
     * stored.
     */
    @Override
    public boolean attribuerUnePhoto(String matriculeEleve, String cheminPhoto) {

        try {
            String pathImage = ramenePhotoEnLocal(matriculeEleve, cheminPhoto);
            eleveDAO.modifierPhotoEleve(matriculeEleve, pathImage);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * A failed query gives an empty string.
     */
    @Override
    public String retournerUneNote_de_la_BD(String periode, String matriculeEleve, String codeMatiere) {
        try {
            return eleveDAO.retournerUneNote(periode, matriculeEleve, codeMatiere);
        } catch (SQLException ex) {
            return "";
        }
    }

    /**
     * Scans the sheet from row pos_depart down column 2, the matricule column, until a blank
     * matricule or the end of the sheet, comparing trimmed matricules case-insensitively. The
     * workbook is opened again for every student. A match returns the normalised mark; otherwise,
     * including when the file cannot be read, an error dialog names the student and an empty
     * string is returned.
     */
    private String retournerUneNote_du_fichier_excel(String chemin_fich, int num_sheet, Eleve eleve, int pos_depart, int col_note) {

        int pos = pos_depart;
        Workbook workbook;
        Sheet sheet;
        boolean trouve = false;//évite l'alerte d'erreur si la note de l'élève est trouvée
        String note;
        try {
            workbook = Workbook.getWorkbook(new File(chemin_fich));
            sheet = workbook.getSheet(num_sheet);
            String matri = sheet.getCell(2, pos).getContents().trim();
            note = sheet.getCell(col_note, pos).getContents().trim();
            // The mark cell of the same row is read alongside each matricule, so it is ready as
            // soon as the match is found.
            while (!matri.equals("")) {

                if (matri.trim().equalsIgnoreCase(eleve.getMatricule().trim())) {
                    trouve = true;
                    note = note.trim().replace(',', '.');
                    note = note.trim().replace(';', '.');
                    return note;
                }
                pos++;
                // Reading past the last row throws, which ends the scan the same way a blank
                // matricule does.
                try {
                    matri = sheet.getCell(2, pos).getContents().trim();
                    note = sheet.getCell(col_note, pos).getContents().trim();
                } catch (java.lang.ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
            }
        } catch (java.io.IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        if (!trouve) {
            AlerteDialogue.erreur("Lélève " + eleve.getNom()
                    + " " + eleve.getPrenom() + " (" + eleve.getMatricule()
                    + ") n'a pas de note dans ce fichier !");
        }
        return "";
    }

    /**
     * Runs the same scan as the single-mark reader, but on a match it reads nb cells starting at
     * col_debut and formats each with noteSur4; with col_debut 5 and nb 3 it reads columns 5, 6
     * and 7. A student who is not found gets null after the dialog.
     */
    private String[] retourner_tab_notes_du_fichier_excel(String chemin_fich, int num_sheet, Eleve eleve, int pos_depart, int col_debut, int nb) {

        int pos = pos_depart;
        Workbook workbook;
        Sheet sheet;
        boolean trouve = false;
        String note;
        try {
            workbook = Workbook.getWorkbook(new File(chemin_fich));
            sheet = workbook.getSheet(num_sheet);
            String matri = sheet.getCell(2, pos).getContents().trim();
            while (!matri.equals("")) {

                if (matri.trim().equalsIgnoreCase(eleve.getMatricule().trim())) {
                    trouve = true;
                    String tab[] = new String[nb];
                    for (int i = 0; i < nb; i++) {
                        note = sheet.getCell(col_debut + i, pos).getContents().trim();
                        note = note.trim().replace(',', '.');
                        note = note.trim().replace(';', '.');
                        String note20 = MesDiversesFonctions.noteSur4(note);
                        tab[i] = note20;
                    }
                    return tab;
                }
                pos++;
                try {
                    matri = sheet.getCell(2, pos).getContents().trim();
                } catch (java.lang.ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
            }
        } catch (java.io.IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        if (!trouve) {
            AlerteDialogue.erreur("Lélève " + eleve.getNom()
                    + " " + eleve.getPrenom() + " (" + eleve.getMatricule()
                    + ") n'a pas de note dans ce fichier !");
        }
        return null;
    }

    /**
     * Rows carry the matricule at index 0 and the mark at index 1. The && short-circuits, so after
     * the first failed save the remaining marks are not written, while the progress text still
     * advances; no trimester or annual recalculation happens here.
     */
    @Override
    public boolean enregistreNotesDUneClasse(String seq, String codeMatiere, List<Object[]> listeNotes) {
        boolean bol = true;
        int sz = listeNotes.size();
        Object[] tbOb;
        String matriElv;
        String note;
        for (int i = 0; i < sz; i++) {
            tbOb = listeNotes.get(i);
            matriElv = (String) tbOb[0];
            note = (String) tbOb[1];
            bol = bol && attribuerUneNoteSansCalcul(seq, matriElv, codeMatiere, note);
            Bloqueur.txtEvolution = (i + 1) + " / " + sz;
        }
        return bol;
    }

    /**
     * Follows the same short-circuit pattern as enregistreNotesDUneClasse, with each row holding a
     * matricule and a source photo path.
     */
    @Override
    public boolean enregistrePhotos(List<Object[]> listePhotos) {
        boolean bol = true;
        int sz = listePhotos.size();
        Object[] tbOb;
        String matriElv;
        String photo;
        for (int i = 0; i < sz; i++) {
            tbOb = listePhotos.get(i);
            matriElv = (String) tbOb[0];
            photo = (String) tbOb[1];
            bol = bol && attribuerUnePhoto(matriElv, photo);
            Bloqueur.txtEvolution = (i + 1) + " / " + sz;
        }
        return bol;
    }

    /**
     * Uses the cascading save, so each subject's sequence mark also refreshes that subject's
     * trimester and annual values; rows hold the subject code then the mark, and writing stops
     * after the first failure.
     */
    @Override
    public boolean enregistreNotesDUnEleve(String seq, String matriculeEleve, List<Object[]> listeMatieresNotes) {

        boolean bol = true;
        int sz = listeMatieresNotes.size();
        String codeMt;
        Object tbOb[];
        String note;
        for (int i = 0; i < sz; i++) {
            tbOb = listeMatieresNotes.get(i);
            codeMt = (String) tbOb[0];
            note = (String) tbOb[1];
            bol = bol && attribuerUneNotePlusCalcul(seq, matriculeEleve, codeMt, note);
        }
        return bol;
    }

    /**
     * Builds the discipline grid for one period: AB and AJ come from the stored record and AN is
     * derived from them. The AV and BL cells get the check mark when the helper predicates on AN
     * return true, while CO and EX are copied as stored. A failed lookup yields the default
     * discipline record instead of skipping the row.
     */
    @Override
    public List<Object[]> listeDesDisciplines(String seq, String codeClasse) {

        List<Object[]> liste = new ArrayList();

        Object titre[] = {"N°", "Mle", "Nom et prénom", "AB", "AJ", "AN", "AV", "BL", "CO", "EX"};

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);

            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                DisciplineEleve disc = retournerUneDiscipline(seq, elv.getMatricule());

                String mle = elv.getMatricule();
                String nomPrenom = elv.getNom() + " " + elv.getPrenom();
                String ab = disc.getNbreHrAbsBrute();
                String aj = disc.getNbreHrAbsJust();
                String an = MesDiversesFonctions.nbreHrAbsNonJust(ab, aj);
                String av = "";
                String bl = "";

                if (MesDiversesFonctions.avertDiscipline(an)) {
                    av = Messages.cocheDiscX;
                }
                if (MesDiversesFonctions.blameDiscipline(an)) {
                    bl = Messages.cocheDiscX;
                }

                String co = disc.getNbreHrConsigne();
                String ex = disc.getNbreJrExc();

                liste.add(new Object[]{(i + 1) + "", mle, nomPrenom,
                    ab, aj, an, av, bl, co, ex});
            }

            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return liste;
    }

    /**
     * Mirrors attribuerUneNotePlusCalcul with sums instead of averages: a sequence entry is
     * combined with its paired sequence for the trimester, and a trimester with the other two for
     * period 0. Period 0 is written through this same method, and the cascade stops there because
     * 0 falls in neither range.
     */
    @Override
    public boolean attribuerUneDiscipline(String periode, String matriculeEleve, DisciplineEleve disciplineEleve) {

        int perInt, trim, perAlter;
        DisciplineEleve discAlter;
        try {
            perInt = Integer.parseInt(periode);

            eleveDAO.attribuerUneDiscipline("" + perInt, matriculeEleve, disciplineEleve);
            if (perInt >= 1 && perInt <= 6) {
                // séquence : cumul du trimestre (7 à 9) avec l'autre séquence du même trimestre
                trim = (perInt - 1) / 2 + 7;
                // Uses the same pairing as for marks: for sequence 6, trim is (6-1)/2+7 = 9 and
                // perAlter is -6+3+4·2 = 5. The trimester total is built with null as the third
                // record, because only two sequences feed it.
                perAlter = (-perInt) + 3 + 4 * ((perInt - 1) / 2);
                discAlter = retournerUneDiscipline(perAlter + "", matriculeEleve);
                attribuerUneDiscipline(trim + "", matriculeEleve,
                        MesDiversesFonctions.calculeSomme(disciplineEleve, discAlter, null));

            } else if (perInt >= 7 && perInt <= 9) {
                // trimestre : cumul annuel (période 0)
                trim = perInt - 7;
                int trimAlter1, trimAlter2;
                // For period 7, trim 0 rotates to 1 and 2, that is, periods 8 and 9.
                trimAlter1 = (trim + 1) % 3;
                trimAlter2 = (trim + 2) % 3;
                DisciplineEleve discAlt1 = retournerUneDiscipline((trimAlter1 + 7) + "", matriculeEleve);
                DisciplineEleve discAlt2 = retournerUneDiscipline((trimAlter2 + 7) + "", matriculeEleve);
                attribuerUneDiscipline("0", matriculeEleve,
                        MesDiversesFonctions.calculeSomme(disciplineEleve, discAlt1, discAlt2));
            }

            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * A failed query yields EtsParam.DISCIPLINE_DEFAULT, so listing and summing code receives a
     * record instead of null.
     */
    @Override
    public DisciplineEleve retournerUneDiscipline(String periode, String matriculeEleve) {
        try {
            return eleveDAO.retournerUneDiscipline(periode, matriculeEleve);
        } catch (SQLException ex) {
            return EtsParam.DISCIPLINE_DEFAULT;
        }
    }

    /**
     * Each row holds a matricule and a DisciplineEleve; the cascading save is used, and the &&
     * stops further saves after the first failure.
     */
    @Override
    public boolean enregistreDisciplines(String seq, List<Object[]> listeDisciplines) {
        boolean bol = true;
        int sz = listeDisciplines.size();
        Object[] tbOb;
        String matriElv;
        DisciplineEleve disc;
        for (int i = 0; i < sz; i++) {
            tbOb = listeDisciplines.get(i);
            matriElv = (String) tbOb[0];
            disc = (DisciplineEleve) tbOb[1];
            bol = bol && attribuerUneDiscipline(seq, matriElv, disc);
            Bloqueur.txtEvolution = (i + 1) + " / " + sz;
        }
        return bol;
    }

    /**
     * A failed query gives an empty string.
     */
    @Override
    public String getDecisionConseil(int periode, String matriculeEleve) {
        try {
            return eleveDAO.getDecisionConseil(periode, matriculeEleve);
        } catch (SQLException ex) {
            return "";
        }
    }

    /**
     * The whole loop sits in one try, so a database error stops at the failing row, keeps the
     * decisions already written and returns false; progress reads 1 / n after the first row.
     */
    @Override
    public boolean setDecisionConseil(int periode, List<String[]> listeMlesDecisions) {
        try {
            int sz = listeMlesDecisions.size();
            int pp = 1;
            String mle;
            String decision;
            for (String tabS[] : listeMlesDecisions) {
                mle = tabS[0];
                decision = tabS[1];
                eleveDAO.setDecisionConseil(periode, mle, decision);
                Bloqueur.txtEvolution = pp + " / " + sz;
                pp++;
            }
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ServiceEleveImpl.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Copies a photo into emplacementPhotos/photos<annee>_<annee+1>/<class code>/ and names it
     * after the student's surname, first name and matricule with a .jpg suffix, whatever the
     * source format. The copy is skipped when the source and target paths match ignoring case.
     * Returns the new path, or an empty string when the source file does not exist.
     */
    private String ramenePhotoEnLocal(String matriculeEleve, String chmPhoto) {
        String chmNV = "";
        String chmAnn, chmClass;
        if (MesFonctionsIO.existeFichier(chmPhoto)) {
            // Directories are created top-down, so each level exists before its child is made.
            if (!new File(Gestion_EMPLACEMENT_REP_FICH.emplacementPhotos).exists()) {
                MesFonctionsIO.creationRepertoire(Gestion_EMPLACEMENT_REP_FICH.emplacementPhotos);
            }
            chmAnn = Gestion_EMPLACEMENT_REP_FICH.emplacementPhotos
                    + "/photos" + EtsParam.annee + "_" + (EtsParam.annee + 1);
            if (!new File(chmAnn).exists()) {
                MesFonctionsIO.creationRepertoire(chmAnn);
            }
            Eleve elev = findEleve(matriculeEleve);
            // A student without a class gets a folder named null, from Java string concatenation.
            chmClass = chmAnn + "/" + elev.getClasse_code();
            if (!new File(chmClass).exists()) {
                MesFonctionsIO.creationRepertoire(chmClass);
            }

            chmNV = chmClass + "/" + elev.getNom() + " " + elev.getPrenom() + " " + elev.getMatricule() + ".jpg";
            if (!chmPhoto.equalsIgnoreCase(chmNV)) {
                MesFonctionsIO.copieFichier(chmPhoto, chmNV);
            }
        }
        return chmNV;
    }

}
