/*
 * Manages school classes for the user interface and for report listings. Create, edit and delete
 * first normalize and validate the input, then ask for confirmation where a dialog is shown, write
 * through ClasseDAO and log the change through ServiceOperation. The listing methods return tables
 * as lists of Object[] rows, and most put a header row at index 0 after the data rows are built.
 * The rewards and sanctions methods combine establishment thresholds from EtablissementDAO, each
 * student's discipline data from ClasseForBulletin and the parallel average and rank lists for a
 * period. Most methods catch SQLException and return false, null, an empty list or a default value
 * instead of throwing.
 */
package norridor.c3_services.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c0_TypesEnumeres.Sous_Systeme;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Matiere;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c1_entities.Personnel;
import norridor.c2_dao.ClasseDAO;
import norridor.c2_dao.EleveDAO;
import norridor.c2_dao.EtablissementDAO;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c2_dao.impl.EtablissementDAOImpl;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceErreursSaisie;
import norridor.c3_services.ServiceMatiere;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_servicesBULLETINS.ClasseForBulletin;
import norridor.c3_servicesBULLETINS.FonctionsDImpression;

/**
 * Each instance builds its own DAOs and collaborating services in field initializers. No state is
 * shared between instances except the static constants and separators declared here.
 */
public class ServiceClasseImpl implements ServiceClasse {

    /**
     * Text put in the blocking columns of listeDesClasses_avec_BLOCAGE when a flag is set. An
     * unblocked class gets an empty cell.
     */
    private String BLOQUE = "Bloqué";
            
    /**
     * Level that renvoieNiveauClasse returns when the class cannot be found. It is 0, which lies
     * outside the 1 to 7 range that listeDesNiveaux offers.
     */
    static int DEFAULT_NIVEAU_CLASSE = 0;

    /**
     * Validator used before any insert, update or subject assignment. A true result means the
     * input is rejected.
     */
    ServiceErreursSaisie serviceErreursSaisie = new ServiceErreursSaisieImpl();
    ClasseDAO classeDAO = new ClasseDAOImpl();
    EleveDAO eleveDAO = new EleveDAOImpl();
    EtablissementDAO etsDAO = new EtablissementDAOImpl();

    ServiceEleve serviceEleve =  new ServiceEleveImpl();
    ServicePersonnel servicePersonnel =  new ServicePersonnelImpl();
    ServiceMatiere serviceMatiere =  new ServiceMatiereImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();

    /**
     * Normalizes the code by upper-casing it, trimming it and replacing inner spaces with
     * underscores. For example " 6e a " becomes "6E A" and then "6E_A". It returns false when
     * validation fails, when the user declines, or when the insert fails; only the insert failure
     * shows an alert.
     */
    @Override
    public boolean ajouterClasse(String code, String nom, String classCorresp, int niveau, String sous_systeme) {
        // The name is only trimmed, not upper-cased. A null name or code throws here, before any
        // validation runs.
        nom = nom.trim();
        code = code.toUpperCase().trim();
        code = code.replace(" ", "_");
        if (serviceErreursSaisie.erreurEnregistrerClasse(code, nom)) {
            return false;
        }
        try {
            // The confirmation comes after validation, so the user is only asked about input that
            // passed the checks. Declining leaves the database untouched.
            if (!AlerteDialogue.confirmer("Confirmer l'ajout de la classe ?")) {
                return false;
            }
            classeDAO.ajouterClasse(new Classe(code, nom, classCorresp, niveau, sous_systeme));

            // The operation is logged only after the DAO call returns. A failed insert jumps to
            // the catch block and leaves no log entry.
            serviceOperation.nouvelleOperation(OperationType.ajoutClasse, "Ajout de la classe " + code);

            return true;
        } catch (SQLException ex) {
            AlerteDialogue.alerte("<html>Impossible d'enregistrer la classe<br><i>Vérifier si pas encore là");
            return false;
        }
    }

    /**
     * Normalizes only the new code, in the same way as ajouterClasse. The old code is passed to
     * the DAO unchanged as the key of the row to update. An SQL failure returns false without any
     * alert.
     */
    @Override
    public boolean modifierClasse(String ancCode, String nvCode, String nom, String classCorresp, int niveau, String sous_systeme) {
        nom = nom.trim();
        nvCode = nvCode.toUpperCase().trim();
        nvCode = nvCode.replace(" ", "_");
        if (serviceErreursSaisie.erreurEnregistrerClasse(nvCode, nom)) {
            return false;
        }
        try {
            if (!AlerteDialogue.confirmer("Confirmer la modification de la classe ?")) {
                return false;
            }
            classeDAO.modifierClasse(ancCode, new Classe(nvCode, nom, classCorresp, niveau, sous_systeme));

            serviceOperation.nouvelleOperation(OperationType.modificationClasse, "Modification de la classe " + nvCode);

            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Deletes the class with no confirmation and then moves its students to a null destination
     * class through basculer. The count returned by basculer is ignored. If the delete throws, no
     * students are moved and nothing is logged.
     */
    @Override
    public boolean supprimerClasse(String code) {
        try {
            classeDAO.supprimerClasse(code);
            this.basculer(code, null);

            serviceOperation.nouvelleOperation(OperationType.suppressionClasse, "Suppression de la classe  " + code);

            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Returns null when the DAO throws. Every lookup also prints the searched code to standard
     * output.
     */
    @Override
    public Classe findClasse(String code) {
        try {
            System.out.println("je recherche "+code);
            return classeDAO.findClasse(code);
        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A class that cannot be found makes findClasse return null. The NullPointerException from
     * getNom is then caught, and the method returns an empty string instead.
     */
    @Override
    public String renvoieNomClasse(String code) {
        try {
            Classe cla = findClasse(code);
            return cla.getNom();
        } catch (NullPointerException exc) {
            return "";
        }
    }

    /**
     * Uses the same null-catching pattern as renvoieNomClasse, returning DEFAULT_NIVEAU_CLASSE (0)
     * when the class is missing.
     */
    @Override
    public int renvoieNiveauClasse(String code) {
        try {
            Classe cla = findClasse(code);
            return cla.getNiveau();
        } catch (NullPointerException exc) {
            return DEFAULT_NIVEAU_CLASSE;
        }
    }

    /**
     * Builds one row per filtered class: a 1-based number as text, a short sub-system label, the
     * code, the name, the level and the group-name string. When the DAO throws, the list is
     * returned empty and without its header row.
     */
    @Override
    public List<Object[]> listeDesClasses_filtre(String nomClasse, String niveau, String sous_systeme) {
        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "S.Syst", "Code", "Nom", "Niveau", "Groupes dans le bulletin"};

        try {
            List<Classe> lisE = classeDAO.listeDesClasses_filtre(nomClasse, niveau, sous_systeme);
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Classe cla = lisE.get(i);
                String ssys = "";
                // Only the exact toString values of the two Sous_Systeme constants are mapped, to
                // "ANGLO" and "FRANCO". A null or any other value leaves the cell empty.
                if (cla.getSous_systeme() != null) {
                    if (cla.getSous_systeme().equals(Sous_Systeme.anglophone.toString())) { //  anglophone
                        ssys = "ANGLO";
                    }
                    if (cla.getSous_systeme().equals(Sous_Systeme.francophone.toString())) { //  francophone
                        ssys = "FRANCO";
                    }
                }
                // This text always has a value, because getEtsClasse_noms_groupes falls back to
                // the default names of the three groups.
                String nom_03_groupes = getEtsClasse_noms_groupes(cla.getCode());
                
                liste.add(new Object[]{"" + (i + 1), ssys, cla.getCode(), cla.getNom(), cla.getNiveau(), nom_03_groupes});
            }
            // The header is inserted after the loop, so the row numbers above count from the first
            // data row. The header ends up at index 0.
            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return liste;
    }

    /**
     * Passes null for all three filters. A DAO failure is logged at SEVERE level, and the method
     * returns an empty list rather than null.
     */
    @Override
    public List<Classe> listeDesClassesEntities() {
        try {
            return classeDAO.listeDesClasses_filtre(null, null, null);
        } catch (SQLException ex) {
            Logger.getLogger(ServiceClasseImpl.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList<Classe>();
        }
    }

    /**
     * Compares sub-systems ignoring case, so "ANGLOPHONE" matches anglophone. Classes with a null
     * sub-system are skipped, and a null argument matches no class.
     */
    @Override
    public List<Classe> listeDesClasses_du_sous_syst_Entities(String sous_syst) {
        List<Classe> list_ret = new ArrayList<Classe>();
        List<Classe> listE = listeDesClassesEntities();
        for (Classe cl : listE) {
            if (cl.getSous_systeme() != null && cl.getSous_systeme().equalsIgnoreCase(sous_syst)) {
                list_ret.add(cl);
            }
        }
        return list_ret;
    }

    /**
     * Returns the codes in the same order as listeDesClassesEntities, or an empty list when that
     * list is empty.
     */
    @Override
    public List<String> listeDesCodesClasses() {
        List<String> liste = new ArrayList<String>();
        List<Classe> lisE = listeDesClassesEntities();
        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Classe cla = lisE.get(i);
            liste.add(cla.getCode());
        }
        return liste;
    }

    /**
     * Returns the codes of the classes kept by listeDesClasses_du_sous_syst_Entities, in the same
     * order.
     */
    @Override
    public List<String> listeDesCodesClasses_du_sous_syst_Entities(String sous_syst) {
        List<String> liste = new ArrayList<String>();
        List<Classe> lisE = listeDesClasses_du_sous_syst_Entities(sous_syst);
        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Classe cla = lisE.get(i);
            liste.add(cla.getCode());
        }
        return liste;
    }

    /**
     * Returns the fixed levels 1 to 7. The loop adds i + 1 for i from 0 to 6.
     */
    @Override
    public List<Integer> listeDesNiveaux() {
        int NBRE_NIV = 7; //  de 1 à 7

        List<Integer> liste = new ArrayList<Integer>();

        for (int i = 0; i < NBRE_NIV; i++) {
            liste.add(i + 1);
        }

        return liste;
    }

    /**
     * Returns a fixed list of 35 correspondence labels, ending with "AUTRE". Nothing here reads
     * the database.
     */
    @Override
    public List<String> listeDesClassesCorresp() {
        List<String> liste = new ArrayList<String>();
        liste.add("SIXIEME");
        liste.add("CINQUIEME");
        liste.add("QUATRIEME_ALL");
        liste.add("QUATRIEME_ARA");
        liste.add("QUATRIEME_CHI");
        liste.add("QUATRIEME_ITA");
        liste.add("QUATRIEME_ESP");
        liste.add("TROISIEME_ALL");
        liste.add("TROISIEME_ARA");
        liste.add("TROISIEME_CHI");
        liste.add("TROISIEME_ITA");
        liste.add("TROISIEME_ESP");
        liste.add("SECONDE_A4_ALL");
        liste.add("SECONDE_A4_ARA");
        liste.add("SECONDE_A4_CHI");
        liste.add("SECONDE_A4_ITA");
        liste.add("SECONDE_A4_ESP");
        liste.add("SECONDE_C");
        liste.add("PREMIERE_A4_ALL");
        liste.add("PREMIERE_A4_ARA");
        liste.add("PREMIERE_A4_CHI");
        liste.add("PREMIERE_A4_ITA");
        liste.add("PREMIERE_A4_ESP");
        liste.add("PREMIERE_C");
        liste.add("PREMIERE_D");
        liste.add("PREMIERE_TI");
        liste.add("TERMINALE_A4_ALL");
        liste.add("TERMINALE_A4_ARA");
        liste.add("TERMINALE_A4_CHI");
        liste.add("TERMINALE_A4_ITA");
        liste.add("TERMINALE_A4_ESP");
        liste.add("TERMINALE_C");
        liste.add("TERMINALE_D");
        liste.add("TERMINALE_TI");
        liste.add("AUTRE");
        return liste;
    }

    /**
     * Returns the two sub-system values in the order francophone, then anglophone. These are the
     * same toString strings that listeDesClasses_filtre compares against.
     */
    @Override
    public List<String> liste_sous_systemes() {
        List<String> liste = new ArrayList<String>();
        liste.add(Sous_Systeme.francophone.toString());
        liste.add(Sous_Systeme.anglophone.toString());
        return liste;
    }

    /**
     * Each row holds the number, the matricule, the name and first name joined by a space, and the
     * sex. A DAO failure returns an empty list without the header.
     */
    @Override
    public List<Object[]> listeDesElevesPourSaisieNotes(String codeClasse) {
        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Matricule", "Nom et prénom", "Sexe"};

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                String red = "";
                if (elv.isRedoub()) {
                    red = "RED";
                }
                liste.add(new Object[]{"" + (i + 1), elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), elv.getSexe()});
            }
            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return liste;
    }

    /**
     * The last column holds the repeating-year boolean itself rather than text. The header is
     * added outside the try block, so it is present even when the student query fails.
     */
    @Override
    public List<Object[]> listeDesElevesPourEditionStatuts(String codeClasse) {
        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Matricule", "Nom et prénom", "Redoublant ?"};

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                liste.add(new Object[]{"" + (i + 1), elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), elv.isRedoub()});
            }
        } catch (SQLException ex) {
        }
        liste.add(0, titre);

        return liste;
    }

    /**
     * Both the old and the new matricule columns start with the current matricule. On a fresh
     * table the two columns are therefore equal until the new one is changed.
     */
    @Override
    public List<Object[]> listeDesElevesPourEdition_matricules(String codeClasse) {
        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Ancien Matricule", "Nom et prénom", "Nouveau Matricule"};

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                liste.add(new Object[]{"" + (i + 1), elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), elv.getMatricule()});
            }
        } catch (SQLException ex) {
        }
        liste.add(0, titre);

        return liste;
    }

    /**
     * A null photo path is turned into an empty string so that the photo column never holds null.
     * As in the other lists, the header is added only on success.
     */
    @Override
    public List<Object[]> listeDesElevesPourPhotos(String codeClasse) {
        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Matricule", "Nom et prénom", "Photo"};

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                String red = "";
                if (elv.isRedoub()) {
                    red = "RED";
                }
                String chPhoto = elv.getPhoto();
                if (chPhoto == null) {
                    chPhoto = "";
                }
                liste.add(new Object[]{"" + (i + 1), elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), chPhoto});
            }
            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return liste;
    }

    /**
     * Period 7 selects the first-term layout and 8 the second-term layout. Every other value, 9
     * and 0 included, falls through to the annual layout.
     */
    @Override
    public Object[] listeDesElevesPourConseilDeClasse(int periodeInt, String codeClasse) {
        if (periodeInt == 7) { //  premier trimestre
            return listeDesElevesPourConseilDeClasseTRIM1(codeClasse);
        } else if (periodeInt == 8) { //  deuxième trimestre
            return listeDesElevesPourConseilDeClasseTRIM2(codeClasse);
        } else {
            return listeDesElevesPourConseilDeClasseANN(codeClasse);
        }
    }

    /**
     * Reads period tables from ClasseForBulletin: sequences 1 and 2 and term 7. Each average is
     * stored under the key "matricule/M". The result is {photos, rows}; photo i belongs to row i +
     * 1, because the rows carry the header at index 0.
     */
    private Object[] listeDesElevesPourConseilDeClasseTRIM1(String codeClasse) {
        ClasseForBulletin claForBull = new ClasseForBulletin(codeClasse);
        Hashtable dicoS1 = claForBull.getDico(1);
        Hashtable dicoS2 = claForBull.getDico(2);
        Hashtable dicoT1 = claForBull.getDico(7);

        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Matricule", "Nom et prénom", "Sx", "Année", "Séq1", "Séq2", "Trim1", "Abs.", "Statut", "SR", "Décision"};

        List<String> list_photos = new ArrayList<String>();

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            // Decisions are picked by position, so this list must hold at least one entry per
            // student in the same order as the student query. A shorter list throws outside the
            // SQLException catch.
            List<String> listeDecicionsConseil = claForBull.listeDecicionsConseilTRIM1;
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                String red = "";
                if (elv.isRedoub()) {
                    red = "RED";
                }

                list_photos.add(elv.getPhoto());

                String sx = elv.getSexe();
                String annee = elv.getDateNais();

                // A student with no entry gets a null Float, which the concatenation turns into
                // the text "null" before noteSur4 formats it.
                String moyS1 = MesDiversesFonctions.noteSur4("" + (Float) dicoS1.get(elv.getMatricule() + "/M"));
                String moyS2 = MesDiversesFonctions.noteSur4("" + (Float) dicoS2.get(elv.getMatricule() + "/M"));
                String moyT1 = MesDiversesFonctions.noteSur4("" + (Float) dicoT1.get(elv.getMatricule() + "/M"));
                String anT1 = claForBull.renvoieAbsNonJustString(elv.getMatricule(), 7);

                String decision = listeDecicionsConseil.get(i);

                // The "Statut" cell is "RED" for a student repeating the year, and "SR" is always
                // empty.
                liste.add(new Object[]{"" + (i + 1), elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), sx, annee, moyS1, moyS2, moyT1, anT1, red, "", decision});
            }
            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return new Object[]{list_photos, liste};
    }

    /**
     * Second-term layout. It uses sequences 3 and 4 and terms 7 and 8, and shows absences for both
     * terms. Its decisions come from listeDecicionsConseilTRIM2, matched by position like in the
     * first term.
     */
    private Object[] listeDesElevesPourConseilDeClasseTRIM2(String codeClasse) {
        ClasseForBulletin claForBull = new ClasseForBulletin(codeClasse);
        Hashtable dicoS3 = claForBull.getDico(3);
        Hashtable dicoS4 = claForBull.getDico(4);

        Hashtable dicoT1 = claForBull.getDico(7);
        Hashtable dicoT2 = claForBull.getDico(8);

        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Matricule", "Nom et prénom", "Sx",
            "Année", "Trim1", "Séq3", "Séq4", "Trim2", "Abs.T1", "Abs.T2", "Statut", "SR", "Décision"};

        List<String> list_photos = new ArrayList<String>();

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            List<String> listeDecicionsConseil = claForBull.listeDecicionsConseilTRIM2;
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                String red = "";
                if (elv.isRedoub()) {
                    red = "RED";
                }

                list_photos.add(elv.getPhoto());

                String sx = elv.getSexe();
                String annee = elv.getDateNais();

                // The first-term average is repeated here as the first mark column, before the two
                // sequences of the second term.
                String moyT1 = MesDiversesFonctions.noteSur4("" + (Float) dicoT1.get(elv.getMatricule() + "/M"));
                String moyT2 = MesDiversesFonctions.noteSur4("" + (Float) dicoT2.get(elv.getMatricule() + "/M"));

                String moyS3 = MesDiversesFonctions.noteSur4("" + (Float) dicoS3.get(elv.getMatricule() + "/M"));
                String moyS4 = MesDiversesFonctions.noteSur4("" + (Float) dicoS4.get(elv.getMatricule() + "/M"));

                
                String anT1 = claForBull.renvoieAbsNonJustString(elv.getMatricule(), 7);
                
                String anT2 = claForBull.renvoieAbsNonJustString(elv.getMatricule(), 8);
                String decision = listeDecicionsConseil.get(i);

                liste.add(new Object[]{"" + (i + 1), elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), sx, annee, 
                    moyT1, moyS3, moyS4, moyT2, anT1, anT2, red, "", decision});
            }
            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return new Object[]{list_photos, liste};
    }

    /**
     * Annual layout. It uses terms 7, 8 and 9 plus period 0 for the year, both for the averages
     * and for the unexcused absences. Photos and rows follow the same index offset as the term
     * layouts.
     */
    private Object[] listeDesElevesPourConseilDeClasseANN(String codeClasse) {
        ClasseForBulletin claForBull = new ClasseForBulletin(codeClasse);
        Hashtable dicoT1 = claForBull.getDico(7);
        Hashtable dicoT2 = claForBull.getDico(8);
        Hashtable dicoT3 = claForBull.getDico(9);
        Hashtable dicoAnn = claForBull.getDico(0);

        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Matricule", "Nom et prénom", "Sx", "Année",
            "Trim1", "Trim2", "Trim3", "ANN", "Abs.T1", "Abs.T2", "Abs.T3", "Abs.ANN", "Statut", "SR", "Décision"};

        List<String> list_photos = new ArrayList<String>();

        try {
            List<Eleve> lisE = eleveDAO.listeDesEleves(codeClasse);
            List<String> listeDecicionsConseil = claForBull.listeDecicionsConseilANN;
            int sz = lisE.size();
            for (int i = 0; i < sz; i++) {
                Eleve elv = lisE.get(i);
                String red = "";
                if (elv.isRedoub()) {
                    red = "RED";
                }

                list_photos.add(elv.getPhoto());

                String sx = elv.getSexe();
                String annee = elv.getDateNais();

                String moyT1 = MesDiversesFonctions.noteSur4("" + (Float) dicoT1.get(elv.getMatricule() + "/M"));
                String moyT2 = MesDiversesFonctions.noteSur4("" + (Float) dicoT2.get(elv.getMatricule() + "/M"));
                String moyT3 = MesDiversesFonctions.noteSur4("" + (Float) dicoT3.get(elv.getMatricule() + "/M"));

                // Period 0 holds the annual average, read with the same "matricule/M" key as the
                // term tables.
                String moyAnn = MesDiversesFonctions.noteSur4("" + (Float) dicoAnn.get(elv.getMatricule() + "/M"));

                String anT1 = claForBull.renvoieAbsNonJustString(elv.getMatricule(), 7);
                String anT2 = claForBull.renvoieAbsNonJustString(elv.getMatricule(), 8);
                String anT3 = claForBull.renvoieAbsNonJustString(elv.getMatricule(), 9);
                String anAnn = claForBull.renvoieAbsNonJustString(elv.getMatricule(), 0);

                String decision = listeDecicionsConseil.get(i);

                liste.add(new Object[]{"" + (i + 1), elv.getMatricule(), elv.getNom() + " " + elv.getPrenom(), sx, annee, moyT1, moyT2, moyT3, moyAnn,
                    anT1, anT2, anT3, anAnn, red, "", decision});
            }
            liste.add(0, titre);
        } catch (SQLException ex) {
        }

        return new Object[]{list_photos, liste};
    }

    /**
     * Accepts a comma as decimal separator, so "2,5" becomes "2.5" before validation. The parse
     * calls below rely on the validator having rejected non-numeric text.
     */
    @Override
    public boolean attribuerClasseMatiere(String codeClasse, String codeMatiere, String coeff_S, String groupe_S) {
        coeff_S = coeff_S.replace(',', '.');
        coeff_S = coeff_S.trim();
        groupe_S = groupe_S.trim();
        
        if (serviceErreursSaisie.erreurAttribuerClaMat(coeff_S, groupe_S)) {
            return false;
        }

        float coeff = Float.parseFloat(coeff_S);
        int groupe = Integer.parseInt(groupe_S);

        try {
            // Removing and then adding makes this an upsert: assigning an existing subject again
            // replaces its coefficient and group. If the add fails after the remove, the earlier
            // assignment is gone and the method returns false.
            classeDAO.retirerAttrClasseMatiere(codeClasse, codeMatiere);
            classeDAO.ajouterAttrClasseMatiere(codeClasse, codeMatiere, coeff, groupe);
            return true;
        } catch (SQLException ex1) {
            return false;
        }
    }

    /**
     * Returns false only when the DAO throws.
     */
    @Override
    public boolean supprimerAttrClasseMatiere(String codeClasse, String codeMatiere) {
        try {
            classeDAO.retirerAttrClasseMatiere(codeClasse, codeMatiere);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Returns an empty list on SQL failure, so callers can iterate without a null check.
     */
    @Override
    public List<MatiereAttribuee> listeDesMatieresAttribuees(String codeClasse) {
        try {
            return classeDAO.listeDesMatieresAttribuees(codeClasse);
        } catch (SQLException ex) {
            return new ArrayList<MatiereAttribuee>();
        }
    }

    /**
     * Null entries from the DAO list are skipped, so the result may be shorter than
     * listeDesMatieresAttribuees.
     */
    @Override
    public List<String> listeDesMatieresAttribueesCode(String codeClasse) {
        List<String> listeMatCode = new ArrayList<String>();
        List<MatiereAttribuee> listeMatAttri = listeDesMatieresAttribuees(codeClasse);
        for (MatiereAttribuee mA : listeMatAttri) {
            if (mA != null) {
                listeMatCode.add(mA.getCodeMatiere());
            }
        }
        return listeMatCode;
    }

    /**
     * Produces a label row for each of the groups 1, 2 and 3, followed by that group's subjects as
     * rows of code, coefficient and group. Subjects with any other group number appear nowhere.
     * When the DAO fails, only the three label rows are returned.
     */
    @Override
    public List<Object[]> listeDeMesMatieresAvecCoeffEtGrpe(String codeClasse) {
        List<Object[]> liste = new ArrayList<Object[]>();

        List<MatiereAttribuee> listAttr = new ArrayList<MatiereAttribuee>();
        try {
            listAttr = classeDAO.listeDesMatieresAttribuees(codeClasse);
        } catch (SQLException ex) {
        }

        // Label rows fill the other two columns with empty strings, so every row has three cells.
        liste.add(new Object[]{"Premier groupe","",""});
        int sz = listAttr.size();
        for (int i = 0; i < sz; i++) {
            MatiereAttribuee matAttr = listAttr.get(i);
            if(matAttr.getGroupe()==1)
            liste.add(new Object[]{matAttr.getCodeMatiere(), matAttr.getCoefficient(), matAttr.getGroupe()});
        }

        liste.add(new Object[]{"Deuxième groupe","",""});
        for (int i = 0; i < sz; i++) {
            MatiereAttribuee matAttr = listAttr.get(i);
            if(matAttr.getGroupe()==2)
            liste.add(new Object[]{matAttr.getCodeMatiere(), matAttr.getCoefficient(), matAttr.getGroupe()});
        }

        liste.add(new Object[]{"Troisième groupe","",""});
        for (int i = 0; i < sz; i++) {
            MatiereAttribuee matAttr = listAttr.get(i);
            if(matAttr.getGroupe()==3)
            liste.add(new Object[]{matAttr.getCodeMatiere(), matAttr.getCoefficient(), matAttr.getGroupe()});
        }

        return liste;
    }

    /**
     * The header's first column is the subject code. Subjects unknown to ServiceMatiere are
     * skipped, and the running number p counts only the rows actually added.
     */
    @Override
    public List<Object[]> listeDeMesMatieresAvecEnseignants(String codeClasse) {
        List<Object[]> liste = new ArrayList<Object[]>();

        List<MatiereAttribuee> listAttr = new ArrayList<MatiereAttribuee>();
        try {
            listAttr = classeDAO.listeDesMatieresAttribuees(codeClasse);
        } catch (SQLException ex) {
        }

        liste.add(new Object[]{"code", "N°", "Disciplines enseignées dans la classe", "Enseignants"});
        int p = 1;
        for (MatiereAttribuee matAttr : listAttr) {
            String code_mat = matAttr.getCodeMatiere();
            Matiere mat = serviceMatiere.findMatiere(code_mat);
            if (mat != null) {
                // The teacher matricule is null when the lookup throws. That null is passed on to
                // findPersonnelWithDetails as is.
                String mle = getCeluiQuiEnseigne(codeClasse, code_mat);
                String per = servicePersonnel.findPersonnelWithDetails(mle);
                liste.add(new Object[]{mat.getCode(), "" + p, mat.getCode() + " / " + mat.getNom(), per});
                p++;
            }
        }

        return liste;
    }

    /**
     * For each subject of the class, counts how many students already have a non-blank mark for
     * sequence seq. Each row also shows the teacher's details, contact and grade. The cost is one
     * mark query per student for each subject.
     */
    @Override
    public List<Object[]> listeSuivi_saisie_Mat_Enseig(int seq, String codeClasse) {
        List<Object[]> liste = new ArrayList<Object[]>();

        List<MatiereAttribuee> listAttr = new ArrayList<MatiereAttribuee>();
        try {
            listAttr = classeDAO.listeDesMatieresAttribuees(codeClasse);
        } catch (SQLException ex) {
        }

        liste.add(new Object[]{"code", "N°", "Discipline", "Enseignant", "Etat de saisie", "Contact", "Grade", "Observations"});

        // The class size used as the denominator comes from this matricule list, not from the
        // assigned subjects.
        List<String> list_matri_elv = serviceEleve.listeDesMatriculesEleves(codeClasse);
        int sz = list_matri_elv.size();

        int p = 1;
        for (MatiereAttribuee matAttr : listAttr) {
            String code_mat = matAttr.getCodeMatiere();
            Matiere mat = new ServiceMatiereImpl().findMatiere(code_mat);
            if (mat != null) {
                String mle = getCeluiQuiEnseigne(codeClasse, code_mat);
                String perSt = servicePersonnel.findPersonnelWithDetails(mle);
                String tel = "";
                String grade = "";
                Personnel per = servicePersonnel.findPersonnel(mle);
                if (per != null) {
                    // The Contact column is filled from the personnel's getAdresse value, and the
                    // Grade column from getGrade. Both stay empty when no personnel record is
                    // found.
                    tel = per.getAdresse();
                    grade = per.getGrade();
                }
                int nbre = 0;
                for (String matri : list_matri_elv) {

                    // The mark is looked up with the sequence number turned into text. The trim
                    // call expects a non-null result.
                    String note = serviceEleve.retournerUneNote_de_la_BD("" + seq, matri, code_mat);
                    if (!note.trim().equals("")) {
                        nbre++;
                    }
                }

                //  On calcule l'état d'avancement... Pourcentage de notes enregistrées
                String etat = "Classe vide";
                // An empty class shows "Classe vide" instead of dividing by zero.
                if (sz > 0) {
                    // Integer division happens before Math.round, so the percentage is truncated.
                    // For example 7 marks out of 30 gives 700 / 30 = 23, shown as "23%    -
                    // 7/30".
                    int pourc = Math.round((nbre * 100) / sz);
                    etat = "" + pourc + "%    -   " + nbre + "/" + sz;
                }
                // The observation column is always "/".
                String obs = "/";

                liste.add(new Object[]{mat.getCode(), "" + p, mat.getCode() + " / " + mat.getNom(), perSt, etat, tel, grade, obs});
                p++;

            }
        }

        return liste;
    }

    /**
     * Returns 0 both for a class with no subjects and for a DAO failure.
     */
    @Override
    public int getNombreDeMatieres(String codeCla) {
        try {
            List<MatiereAttribuee> listAttr = classeDAO.listeDesMatieresAttribuees(codeCla);
            return listAttr.size();
        } catch (SQLException ex) {
            return 0;
        }
    }

    /**
     * Copies the subject setup of codeClaArr onto codeClaDep. The source list is read before the
     * target is emptied, so passing the same code twice re-applies its own subjects.
     */
    @Override
    public boolean calquerModele(String codeClaDep, String codeClaArr) {
        List<MatiereAttribuee> listAttr = new ArrayList<MatiereAttribuee>();
        try {
            listAttr = classeDAO.listeDesMatieresAttribuees(codeClaArr); //  Modèle à calquer
            classeDAO.viderLesMatieres(codeClaDep);
            int sz = listAttr.size();
            for (int i = 0; i < sz; i++) {
                // Each copy goes back through attribuerClasseMatiere, so the values are turned
                // into text and validated again; a coefficient of 2.0 becomes "2.0". A false
                // result from one copy is ignored, and the method still returns true.
                MatiereAttribuee ma = listAttr.get(i);
                attribuerClasseMatiere(codeClaDep, ma.getCodeMatiere(), "" + ma.getCoefficient(), "" + ma.getGroupe());
            }

            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * A blank matricule removes the teacher of that subject instead of assigning one. A null
     * matricule throws at the trim call.
     */
    @Override
    public boolean attribuerClasseEnseignant(String codeClasse, String codeMatiere, String matriculeEnseignant) {
        if (matriculeEnseignant.trim().equals("")) {
            try {
                classeDAO.retirerAttrClasseEnseignant(codeClasse, codeMatiere);
                return true;
            } catch (SQLException ex) {
                return false;
            }
        }
        try {
            classeDAO.attribuerClasseEnseignant(codeClasse, codeMatiere, matriculeEnseignant);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Returns false only when the DAO throws.
     */
    @Override
    public boolean supprimerAttrClasseEnseignant(String codeClasse, String codeMatiere) {
        try {
            classeDAO.retirerAttrClasseEnseignant(codeClasse, codeMatiere);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Returns null on SQL failure. Listing methods pass that value straight to the personnel
     * lookups.
     */
    @Override
    public String getCeluiQuiEnseigne(String codeClasse, String codeMatiere) {
        try {
            return classeDAO.getCeluiQuiEnseigne(codeClasse, codeMatiere);
        } catch (SQLException ex) {
            return null;
        }
    }

    /**
     * Returns an empty list on SQL failure.
     */
    @Override
    public List<String> getLesEnseignantsDeLaClasse(String codeClasse) {
        try {
            return classeDAO.getLesEnseignantsDeLaClasse(codeClasse);
        } catch (SQLException ex) {
            return new ArrayList<String>();
        }
    }

    /**
     * Follows the same blank-means-remove rule as attribuerClasseEnseignant, applied to the
     * principal teacher.
     */
    @Override
    public boolean attribuerProfPrinc(String codeClasse, String matriculeEnseignant) {
        if (matriculeEnseignant.trim().equals("")) {
            try {
                classeDAO.retirerProfPrinc(codeClasse);
                return true;
            } catch (SQLException ex) {
                return false;
            }
        }
        try {
            classeDAO.attribuerProfPrinc(codeClasse, matriculeEnseignant);
            return true;
        } catch (SQLException ex1) {
            return false;
        }
    }

    /**
     * Returns false only when the DAO throws.
     */
    @Override
    public boolean retirerProfPrinc(String codeClasse) {
        try {
            classeDAO.retirerProfPrinc(codeClasse);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Returns null on SQL failure.
     */
    @Override
    public String getProfPrinc(String codeClasse) {
        try {
            return classeDAO.getProfPrinc(codeClasse);
        } catch (SQLException ex) {
            return null;
        }
    }

    /**
     * Moves every student of the departure class to the arrival class through ServiceEleve.
     * supprimerClasse calls it with a null arrival class.
     */
    @Override
    public int basculer(String codeClasseDepart, String codeClasseArrive) {
        List<String> listMatElv = serviceEleve.listeDesMatriculesEleves(codeClasseDepart);
        return serviceEleve.basculerEleves(listMatElv, codeClasseArrive);
    }

    /**
     * Adds up all coefficients as a float. A class with no subjects, or whose query fails, gives
     * 0.
     */
    @Override
    public float getSommeCoeffMat(String codeClasse) {
        float som = 0;
        List<MatiereAttribuee> list = listeDesMatieresAttribuees(codeClasse);
        int sz = list.size();
        for (int i = 0; i < sz; i++) {
            MatiereAttribuee matAttr = list.get(i);
            som += matAttr.getCoefficient();
        }

        return som;
    }

    /**
     * Returns three parallel lists of matricules, averages and ranks, all as text and aligned by
     * index. The result depends only on the period. The fallback keeps the same three-list shape,
     * so callers that cast indices 0 to 2 do not break.
     */
    @Override
    public Object[] retourneListeParalleleResultatsMatriMoyRg(int periodeInt) {
        try {
            return classeDAO.retourneListeParalleleResultatsMatriMoyRg(periodeInt);
        } catch (SQLException ex) {
            return new Object[]{new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};
        }
    }

    /**
     * Matches the subject code exactly against the assigned codes.
     */
    @Override
    public boolean isMatiereEnseigneeDansClasse(String codeClasse, String codeMatiere) {
        return listeDesMatieresAttribueesCode(codeClasse).contains(codeMatiere);
    }

    /**
     * Mark written into a rewards or sanctions cell when it applies. The summary counts cells
     * equal to it, so changing it here changes both.
     */
    public static String COCHER = "X";
    /**
     * Sex labels used in the rows. The class-wide summary counts every row not equal to MASCULIN
     * as a girl.
     */
    public static String MASCULIN = "M";
    public static String FEMININ = "F";

    /**
     * Inserts the 14-column header over the per-student rows.
     */
    @Override
    public List<Object[]> retourne_les_sanc_posi_nega(String codeClasse, int periodeInt) {
        List<Object[]> liste = retourne_les_sanc_posi_nega_sans_entete(codeClasse, periodeInt);
        liste.add(0, new Object[]{"N°", "Mle", "Noms et prénoms", "Sexe",
            "TH", "Enc", "Fél", "Ref", "AT", "BT", "AC", "BC", "Co(hrs)", "Ex(jrs)"});
        return liste;
    }

    /**
     * Builds one row per student of the class. Each row holds the number, matricule, name, sex,
     * six work marks (TH, Enc, Fél, Ref, AT, BT), two conduct marks (AC, BC), hours and days.
     * Every threshold starts from a default and is replaced one at a time by the establishment
     * setting; a read failure keeps that single default.
     */
    private List<Object[]> retourne_les_sanc_posi_nega_sans_entete(String codeClasse, int periodeInt) {
        List<Object[]> liste = new ArrayList<Object[]>();

        Object[] tabObj = retourneListeParalleleResultatsMatriMoyRg(periodeInt);
        List<String> listeMatri = (List<String>) tabObj[0];
        List<String> listeMoyennes = (List<String>) tabObj[1];
        try {
            // The NullPointerException catch covers everything from here on. Such an error stops
            // the loop and returns the rows built so far.
            ClasseForBulletin claForBull = new ClasseForBulletin(codeClasse);
            List<Eleve> listElv = serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse);

            int borne_avert_conduite = 10;
            int borne_blame_conduite = 20;

            float borne_blame_trav = 6.5F;
            float borne_avert_trav = 7.5F;
            float borne_tab_honn = 12.0F;
            float borne_encouragement = 14.0F;
            float borne_felicitation = 16.0F;

            try {
                borne_avert_conduite = etsDAO.getEtsBornesAvertDisc();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_blame_conduite = etsDAO.getEtsBornesBlameDisc();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_blame_trav = etsDAO.getEtsBornesBlameTravail();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_avert_trav = etsDAO.getEtsBornesAvertTravail();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_tab_honn = etsDAO.getEtsBornesTab_d_honneur();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_encouragement = etsDAO.getEtsBornesEncouragement();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_felicitation = etsDAO.getEtsBornesFelicitation();
            } catch (SQLException | NumberFormatException ex) {
            }

            int p = 1;
            for (Eleve elve : listElv) {
                String mle = elve.getMatricule();
                String nomPre = elve.getNom() + " " + elve.getPrenom();
                String sex = MASCULIN; // M

                if (!serviceEleve.isAMale(elve)) {
                    sex = FEMININ; //  F
                }

                // CONDUITE 
                String avC = "";
                String blC = "";
                String co = "";
                String ex = "";

                // In the discipline array, index 4 goes to the hours column, index 5 to the days
                // column and index 6 to both the conduct and work rules.
                String[] tabCond = claForBull.renvoieDisciplineString(mle, periodeInt);

                co = tabCond[4];
                ex = tabCond[5];
                // A conduct result of 1 marks only AC. A result of 2 marks both AC and BC.
                if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite, borne_blame_conduite) == 1) {
                    avC = COCHER;
                }
                if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite, borne_blame_conduite) == 2) {
                    avC = COCHER;
                    blC = COCHER;
                }

                //TRAVAIL
                // On récupère la moyenne

                String tHo = "";
                String enc = "";
                String fel = "";
                String ref = "";
                String avTr = "";
                String blTr = "";

                float moy = -1;

                // Uses the first position of the matricule in the parallel list. A missing or
                // unparsable average leaves moy at -1, and all six work cells stay empty.
                if (listeMatri.contains(mle)) {
                    String moySt = listeMoyennes.get(listeMatri.indexOf(mle));
                    try {
                        moy = Float.parseFloat(moySt);
                    } catch (NumberFormatException exc) {
                    }
                }
                if (moy >= 0) {
                    // The six flags are read in this order: 0 Ref, 1 TH, 2 Enc, 3 Fél, 4 AT (work
                    // warning) and 5 BT (work blame).
                    boolean[] trv = FonctionsDImpression.renvoieTravail(moy, tabCond[6], borne_avert_conduite, borne_blame_trav, borne_avert_trav, borne_tab_honn, borne_encouragement, borne_felicitation);
                    if (trv[3]) {
                        fel = COCHER;
                    }
                    if (trv[2]) {
                        enc = COCHER;
                    }
                    if (trv[1]) {
                        tHo = COCHER;
                    }
                    if (trv[4]) {
                        avTr = COCHER;
                    }
                    if (trv[5]) {
                        blTr = COCHER;
                    }
                    if (trv[0]) {
                        ref = COCHER;
                    }
                }

                liste.add(new Object[]{"" + p, mle, nomPre, sex, tHo, enc, fel, ref, avTr, blTr, avC, blC, co, ex});
                p++;
            }

        } catch (NullPointerException exc) {

        }

        return liste;
    }

    /**
     * Inserts the 11-column header over the honour-roll rows.
     */
    @Override
    public List<Object[]> retourne_les_tHo_pour_PDF(String codeClasse, int periodeInt) {
        List<Object[]> liste = retourne_les_tHo_pour_PDF_sans_entete(codeClasse, periodeInt);
        liste.add(0, new Object[]{"N°", "Mle", "Noms et prénoms", "Sx", "Date", "Lieu", "Moy", "Rang", "TH", "Enc", "Fél"});
        return liste;
    }

    /**
     * Applies the same thresholds and rules as the sanctions list, but keeps only the students
     * whose TH cell is marked. The number p counts only the kept rows. The conduct values are
     * computed but not placed in these rows.
     */
    private List<Object[]> retourne_les_tHo_pour_PDF_sans_entete(String codeClasse, int periodeInt) {
        List<Object[]> liste = new ArrayList<Object[]>();

        Object[] tabObj = retourneListeParalleleResultatsMatriMoyRg(periodeInt);
        List<String> listeMatri = (List<String>) tabObj[0];
        List<String> listeMoyennes = (List<String>) tabObj[1];
        List<String> listeRangs = (List<String>) tabObj[2];
        try {
            ClasseForBulletin claForBull = new ClasseForBulletin(codeClasse);
            List<Eleve> listElv = serviceEleve.listeDesElevesEntities_d_une_classe(codeClasse);

            int borne_avert_conduite = 10;
            int borne_blame_conduite = 20;

            float borne_blame_trav = 6.5F;
            float borne_avert_trav = 7.5F;
            float borne_tab_honn = 12.0F;
            float borne_encouragement = 14.0F;
            float borne_felicitation = 16.0F;

            try {
                borne_avert_conduite = etsDAO.getEtsBornesAvertDisc();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_blame_conduite = etsDAO.getEtsBornesBlameDisc();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_blame_trav = etsDAO.getEtsBornesBlameTravail();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_avert_trav = etsDAO.getEtsBornesAvertTravail();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_tab_honn = etsDAO.getEtsBornesTab_d_honneur();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_encouragement = etsDAO.getEtsBornesEncouragement();
            } catch (SQLException | NumberFormatException ex) {
            }
            try {
                borne_felicitation = etsDAO.getEtsBornesFelicitation();
            } catch (SQLException | NumberFormatException ex) {
            }

            int p = 1;
            for (Eleve elve : listElv) {
                String mle = elve.getMatricule();
                String nom = elve.getNom();
                String pre = elve.getPrenom();
                String dat = elve.getDateNais();
                String lieu = elve.getLieuNais();
                String sex = MASCULIN; // M

                if (!serviceEleve.isAMale(elve)) {
                    sex = FEMININ; //  F
                }

                // CONDUITE 
                String avC = "";
                String blC = "";
                String co = "";
                String ex = "";

                String[] tabCond = claForBull.renvoieDisciplineString(mle, periodeInt);

                co = tabCond[4];
                ex = tabCond[5];
                if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite, borne_blame_conduite) == 1) {
                    avC = COCHER;
                }
                if (FonctionsDImpression.renvoieConduite(tabCond[6], borne_avert_conduite, borne_blame_conduite) == 2) {
                    avC = COCHER;
                    blC = COCHER;
                }

                //TRAVAIL
                // On récupère la moyenne

                String tHo = "";
                String enc = "";
                String fel = "";
                String ref = "";
                String avTr = "";
                String blTr = "";

                float moy = -1;
                String rang = "";

                if (listeMatri.contains(mle)) {
                    int ind = listeMatri.indexOf(mle);
                    String moySt = listeMoyennes.get(ind);
                    try {
                        moy = Float.parseFloat(moySt);

                        // The rank is read only after the average parses. A student whose average
                        // does not parse keeps an empty rank and cannot reach the honour roll.
                        rang = listeRangs.get(ind);
                    } catch (NumberFormatException exc) {
                    }
                }
                if (moy >= 0) {
                    boolean[] trv = FonctionsDImpression.renvoieTravail(moy, tabCond[6], borne_avert_conduite, borne_blame_trav, borne_avert_trav, borne_tab_honn, borne_encouragement, borne_felicitation);
                    if (trv[3]) {
                        fel = COCHER;
                    }
                    if (trv[2]) {
                        enc = COCHER;
                    }
                    if (trv[1]) {
                        tHo = COCHER;
                    }
                    if (trv[4]) {
                        avTr = COCHER;
                    }
                    if (trv[5]) {
                        blTr = COCHER;
                    }
                    if (trv[0]) {
                        ref = COCHER;
                    }
                }
                if (tHo.equalsIgnoreCase(COCHER)) {
                    liste.add(new Object[]{"" + p, mle, nom + " " + pre, sex, dat, lieu, arrange_moyenne_pour_TH_PDF(moy), rang, tHo, enc, fel});
                    p++;
                }
            }

        } catch (NullPointerException exc) {

        }

        return liste;
    }

    /**
     * Pads the average with zeros and cuts it to five characters. For example 12.5 becomes
     * "12.50000" and then "12.50", while 9.25 gets a leading zero: "09.250000" becomes "09.25".
     */
    private String arrange_moyenne_pour_TH_PDF(float moy) {
        String mgS = (("" + moy + "0000").substring(0, 5));
        if (moy < 10) {
            mgS = (("0" + moy + "0000").substring(0, 5));
        }
        return mgS.substring(0, 5);
    }

    /**
     * Produces a single header row: "Classe" followed by 11 pairs of boys (G) and girls (F)
     * columns, 22 count cells in all.
     */
    private List<Object[]> retourne_entete_des_sanc_posi_nega() {
        List<Object[]> liste = new ArrayList<Object[]>();
        liste.add(new Object[]{"Classe", "G", "F", "G", "F", "G", "F", "G", "F", "G", "F",
            "G", "F", "G", "F", "G", "F", "G", "F", "G", "F", "G", "F"});
        return liste;
    }

    /**
     * Builds one summary row per class: the code followed by 22 counters. The counters come in
     * pairs in this order: students, TH, Enc, Fél, Ref, AT, BT, AC, BC, 3 or 4 days excluded, 5 or
     * more days excluded. Each class rebuilds the full sanctions list, re-reading the thresholds
     * and the period's parallel lists.
     */
    @Override
    public List<Object[]> retourne_les_sanc_posi_nega(int periodeInt) {
        List<Object[]> liste = retourne_entete_des_sanc_posi_nega();
        List<String> listeCla = listeDesCodesClasses();
        for (String cla : listeCla) {
            List<Object[]> ret = retourne_les_sanc_posi_nega_sans_entete(cla, periodeInt);
            int[] tabInc = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            for (Object[] tab : ret) {
                String sx = (String) tab[3];
                String ex = (String) tab[13];

                if (sx.equals(MASCULIN)) {
                    tabInc[0]++; // G:Garçons
                    if (is_exclu_3jrs(ex)) {
                        tabInc[18]++; // G:Garçons exclus 03 ou 04 jrs
                    }
                    if (is_exclu_5jrs(ex)) {
                        tabInc[20]++; // G:Garçons exclus 05 jrs ou plus
                    }
                } else {
                    tabInc[1]++; // F:Filles
                    if (is_exclu_3jrs(ex)) {
                        tabInc[19]++; // F:Filles exclues 03 ou 04 jrs
                    }
                    if (is_exclu_5jrs(ex)) {
                        tabInc[21]++; // F:Filles exclues 05 jrs ou plus
                    }
                }

                // Columns 4 to 11 map to counter (i - 3) * 2 for boys and the next index for
                // girls. For example a girl with TH marked (column 4) adds one to counter 3, and a
                // boy with BC marked (column 11) adds one to counter 16.
                for (int i = 4; i <= 11; i++) {
                    if (((String) tab[i]).equals(COCHER)) {
                        if (sx.equals(MASCULIN)) { // GARCON
                            tabInc[(i - 3) * 2]++;
                        } else {
                            tabInc[(i - 3) * 2 + 1]++;
                        }
                    }
                }
            }
            liste.add(new Object[]{cla, tabInc[0], tabInc[1], tabInc[2], tabInc[3], tabInc[4], tabInc[5], tabInc[6], tabInc[7],
                tabInc[8], tabInc[9], tabInc[10], tabInc[11], tabInc[12], tabInc[13], tabInc[14], tabInc[15], tabInc[16], tabInc[17],
                tabInc[18], tabInc[19], tabInc[20], tabInc[21]});
        }
        return liste;
    }

    /**
     * Text that is not a number, including an empty cell, counts as -1 and never matches. Only
     * exactly 3 or 4 days counts.
     */
    private boolean is_exclu_3jrs(String ex) {
        int exI = -1;
        try {
            exI = Integer.parseInt(ex);
        } catch (NumberFormatException exc) {
        }

        return exI == 3 || exI == 4;
    }

    /**
     * Any number of days from 5 up counts, so these students never also fall in the 3 or 4 day
     * count.
     */
    private boolean is_exclu_5jrs(String ex) {
        int exI = -1;
        try {
            exI = Integer.parseInt(ex);
        } catch (NumberFormatException exc) {
        }

        return exI >= 5;
    }

    @Override
    public boolean set_competences(int trim, String codeCla, String codeMat, String competences) {
        return false;
    }

    @Override
    public String get_competences(int trim, String codeCla, String codeMat) {
        return "";
    }

    /**
     * Character that separates the three group names in the stored string.
     */
    static char SEPARATOR_NOMS_GRPE = '/';

    /**
     * Any '/' inside a name is replaced by '_' so it cannot split the stored value, and the names
     * are upper-cased. For example "sciences/tech" becomes "SCIENCES_TECH". The three names are
     * joined with three spaces on each side of the separator, and SQL failures are ignored.
     */
    @Override
    public void setEtsClasse_noms_groupes(String code_classe, String nom1, String nom2, String nom3) {
        try {
            nom1 = nom1.replace(SEPARATOR_NOMS_GRPE, '_').toUpperCase();
            nom2 = nom2.replace(SEPARATOR_NOMS_GRPE, '_').toUpperCase();
            nom3 = nom3.replace(SEPARATOR_NOMS_GRPE, '_').toUpperCase();
            
            etsDAO.setEtsClasse_noms_groupes(code_classe, nom1 + "   " + SEPARATOR_NOMS_GRPE + "   " + nom2 + "   " + SEPARATOR_NOMS_GRPE + "   " + nom3);
        } catch (SQLException ex) {
        }
    }

    /**
     * Returns the stored text when it is not blank. Otherwise it returns the three default totals
     * in the same spaced format.
     */
    @Override
    public String getEtsClasse_noms_groupes(String code_classe) {
        try {
            String ret = etsDAO.getEtsClasse_noms_groupes(code_classe);
            if (!ret.trim().equals("")) {
                return ret;
            }
        } catch (SQLException ex) {
        }

        return "TOTAL PREMIER GROUPE   " + SEPARATOR_NOMS_GRPE + "   " + "TOTAL DEUXIEME GROUPE" + "   " + SEPARATOR_NOMS_GRPE + "   " + "TOTAL TROISIEME GROUPE";

    }

    /**
     * Splits the group names on '/'. The tokens keep their surrounding spaces, for example "   B
     * ". Missing tokens keep the default names, and StringTokenizer skips empty tokens between
     * adjacent separators.
     */
    @Override
    public String[] getEtsClasse_noms_groupes_tab(String code_classe) {
        String nom1 = "TOTAL PREMIER GROUPE";
        String nom2 = "TOTAL DEUXIEME GROUPE";
        String nom3 = "TOTAL TROISIEME GROUPE";

        String noms = getEtsClasse_noms_groupes(code_classe);
        StringTokenizer stk = new StringTokenizer(noms, SEPARATOR_NOMS_GRPE + "");
        if (stk.hasMoreTokens()) {
            nom1 = stk.nextToken();
        }
        if (stk.hasMoreTokens()) {
            nom2 = stk.nextToken();
        }
        if (stk.hasMoreTokens()) {
            nom3 = stk.nextToken();
        }

        return new String[]{nom1, nom2, nom3};
    }

    /**
     * The blocking state is a string of flags: position 0 is mark entry, position 1 is discipline
     * entry, and '1' means blocked. A failed read counts as "00", and a string too short for this
     * position counts as unblocked.
     */
    @Override
    public boolean is_bloque_saisie_notes(String codeCla) {
        String bl;
        try {
            bl = classeDAO.get_bloque_saisie(codeCla);
        } catch (SQLException ex) {
            bl = "00";
        }
        
        try {
            return bl.charAt(0)=='1';
        } catch (StringIndexOutOfBoundsException ex) {
        }
        
        return false;
    }

    /**
     * Reads position 1 of the same flag string, with the same fallbacks as is_bloque_saisie_notes.
     */
    @Override
    public boolean is_bloque_saisie_discipline(String codeCla) {
        String bl;
        try {
            bl = classeDAO.get_bloque_saisie(codeCla);
        } catch (SQLException ex) {
            bl = "00";
        }
        
        try {
            return bl.charAt(1)=='1';
        } catch (StringIndexOutOfBoundsException ex) {
        }
        
        return false;
    }

    /**
     * Writes both flags in one call. An SQL failure is ignored, so the caller cannot tell whether
     * the write happened.
     */
    private void set_bloque_saisie(String codeCla, boolean bloque_note, boolean bloque_discipline) {
        try {
            classeDAO.set_bloque_saisie(codeCla, bloque_note, bloque_discipline);
        } catch (SQLException ex) {
        }
    }

    /**
     * Reads both current flags and writes them back with only the note flag inverted, so the
     * discipline flag is preserved. This takes two reads and one write.
     */
    @Override
    public void alterne_bloque_saisie_note(String codeCla) {
        set_bloque_saisie(codeCla, !is_bloque_saisie_notes(codeCla), is_bloque_saisie_discipline(codeCla));
    }

    /**
     * Inverts only the discipline flag and writes the current note flag back unchanged.
     */
    @Override
    public void alterne_bloque_saisie_discipline(String codeCla) {
        set_bloque_saisie(codeCla, is_bloque_saisie_notes(codeCla), !is_bloque_saisie_discipline(codeCla));
    }

    /**
     * Sets the note flag and re-reads the discipline flag so it is kept.
     */
    @Override
    public void set_bloque_saisie_note(String codeCla, boolean bloque) {
        set_bloque_saisie(codeCla, bloque, is_bloque_saisie_discipline(codeCla));
    }

    /**
     * Sets the discipline flag and re-reads the note flag so it is kept.
     */
    @Override
    public void set_bloque_saisie_discipline(String codeCla, boolean bloque) {
        set_bloque_saisie(codeCla, is_bloque_saisie_notes(codeCla), bloque);
    }
    
    /**
     * Lists every class with its two blocking states shown as BLOQUE or an empty cell. The
     * observation column is always "RAS". Each class needs two reads of its flag string, and the
     * header is added even when the class list is empty.
     */
    @Override
    public List<Object[]> listeDesClasses_avec_BLOCAGE() {
        List<Object[]> liste = new ArrayList<Object[]>();
        Object[] titre = {"N°", "Code", "Nom", "Niveau", "Saisie des Notes", "Saisie des Disciplines", "Obs."};

        List<Classe> lisE = listeDesClassesEntities();
        int sz = lisE.size();
        for (int i = 0; i < sz; i++) {
            Classe cla = lisE.get(i);
            String bl_note = "";
            String bl_disc = "";
            
            if(is_bloque_saisie_notes(cla.getCode()))bl_note=BLOQUE;
            if(is_bloque_saisie_discipline(cla.getCode()))bl_disc=BLOQUE;
            
            liste.add(new Object[]{"" + (i + 1), cla.getCode(), cla.getNom(), cla.getNiveau(), bl_note, bl_disc, "RAS"});
        }
        liste.add(0, titre);

        return liste;
    }
}
