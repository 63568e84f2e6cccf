/*
 * Implements the staff service over PersonnelDAO: it normalises and checks the input, asks for
 * confirmation, builds a Personnel and hands it to the DAO. It journals additions and password
 * changes through ServiceOperation. SQLExceptions never reach the caller: writes give false, a
 * lookup gives null and lists come back empty. Passwords are compared in their coded form through
 * CodagePasswd, and every table starts with a title row and numbers its rows from 1.
 */
package norridor.c3_services.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_TypesEnumeres.OperationType;
import norridor.c0_util.CodagePasswd;
import norridor.c0_util.MaDate;
import norridor.c1_entities.Personnel;
import norridor.c2_dao.PersonnelDAO;
import norridor.c2_dao.impl.PersonnelDAOImpl;
import norridor.c3_services.ServiceErreursSaisie;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;

public class ServicePersonnelImpl implements ServicePersonnel {

    /**
     * Each instance builds its own checker, DAO and journal service.
     */
    ServiceErreursSaisie serviceErreursSaisie = new ServiceErreursSaisieImpl();
    PersonnelDAO personnelDAO = new PersonnelDAOImpl();
    ServiceOperation serviceOperation = new ServiceOperationImpl();

    @Override
    public boolean ajouterPersonnel(String matricule, String nom, String prenom, String sexe, Object dateNais,
            String lieuNais, String adresse, String specialite, String grade, String fonction,
            String nom_jeune_fille, String diplome_prof, String diplome_univ, String date_entree_adm,
            String date_pspa, String fonction_precedente, String lieu_precedent, String SM,
            String nationalite, String region_o, String dep_o, String arr_o, String ethnie,
            String telephone, String whatsapp, String email, String langue, String arrete) {
        // Same normalisation as ServiceEleveImpl.ajouterEleve: " ab 12 " becomes "AB_12".
        matricule = matricule.toUpperCase().trim();
        // Trimming before the check makes a name made only of spaces count as empty. Replacing
        // inner spaces lets a matricule typed with spaces pass the character check.
        nom = nom.toUpperCase().trim();
        matricule = matricule.replace(" ", "_");
        // The checker has already shown the reason, so only false is returned.
        if (serviceErreursSaisie.erreurEnregistrerEleveOuPersonnel(matricule, nom, prenom)) {
            return false;
        }
        try {
            // Cancelling returns false like a refused entry, so callers cannot tell the two apart.
            if (!AlerteDialogue.confirmer("Confirmer l'ajout du personnel ?")) {
                return false;
            }
            // MaDate, Integer year ("né vers") or null, turned into {jr, ms, an}.
            int tab_dat[] = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
            // Only this insert's SQLException reaches the outer catch and its duplicate-matricule
            // alert. The password and journal steps run only after the insert succeeds.
            personnelDAO.ajouterPersonnel(new Personnel(matricule, nom, prenom, sexe, tab_dat[0], tab_dat[1], tab_dat[2],
                    lieuNais, adresse, specialite, grade, fonction, nom_jeune_fille, diplome_prof, diplome_univ,
                    date_entree_adm, date_pspa, fonction_precedente, lieu_precedent, SM, nationalite, region_o,
                    dep_o, arr_o, ethnie, telephone, whatsapp, email, langue, arrete));
            // Initial password, announced by NouveauPersonnelPanel: the matricule itself. The
            // administrator changes it in PasswordEnseignantPanel. A failure here does not undo
            // the insert; the staff member is then simply left without a password.
            try {
                personnelDAO.setPasswdEnseignant(matricule, matricule);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // The journal entry is written even when the password step failed.
            serviceOperation.nouvelleOperation(OperationType.ajoutPersonnel, "Ajout du personnel " + matricule);
            return true;
        } catch (SQLException ex) {
            AlerteDialogue.alerte("<html>Impossible d'enregistrer le personnel<br>"
                    + "<i>Vérifier si duplication de matricule !");
            return false;
        }
    }

    @Override
    public boolean modifierPersonnel(String ancMatricule, String matricule, String nom, String prenom, String sexe,
            Object dateNais, String lieuNais, String adresse, String specialite, String grade, String fonction,
            String nom_jeune_fille, String diplome_prof, String diplome_univ, String date_entree_adm,
            String date_pspa, String fonction_precedente, String lieu_precedent, String SM,
            String nationalite, String region_o, String dep_o, String arr_o, String ethnie,
            String telephone, String whatsapp, String email, String langue, String arrete) {
        // Only the new matricule is normalised; ancMatricule locates the row as stored.
        matricule = matricule.toUpperCase().trim();
        // The same normalisation and check as in ajouterPersonnel, so a modification cannot store
        // a matricule or name that an addition would refuse.
        nom = nom.toUpperCase().trim();
        matricule = matricule.replace(" ", "_");
        if (serviceErreursSaisie.erreurEnregistrerEleveOuPersonnel(matricule, nom, prenom)) {
            return false;
        }
        try {
            if (!AlerteDialogue.confirmer("Confirmer la modification du personnel ?")) {
                return false;
            }
            // Same date conversion as for an addition.
            int tab_dat[] = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
            // An SQLException here, such as a new matricule already used by another row, gives the
            // same kind of alert and false.
            personnelDAO.modifierPersonnel(ancMatricule, new Personnel(matricule, nom, prenom, sexe, tab_dat[0], tab_dat[1], tab_dat[2],
                    lieuNais, adresse, specialite, grade, fonction, nom_jeune_fille, diplome_prof, diplome_univ,
                    date_entree_adm, date_pspa, fonction_precedente, lieu_precedent, SM, nationalite, region_o,
                    dep_o, arr_o, ethnie, telephone, whatsapp, email, langue, arrete));
            // OperationType has no kind for a staff modification, so nothing is logged here.
            return true;
        } catch (SQLException ex) {
            AlerteDialogue.alerte("<html>Impossible de modifier le personnel<br>"
                    + "<i>Vérifier si duplication de matricule !");
            return false;
        }
    }

    @Override
    public boolean supprimerPersonnel(String matricule) {
        // Unlike add and modify, nothing is checked, confirmed or journaled here, and any
        // SQLException simply gives false.
        try {
            // Passwords and class attributions are deleted with the row (ON DELETE CASCADE).
            personnelDAO.supprimerPersonnel(matricule);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    @Override
    public Personnel findPersonnel(String matricule) {
        try {
            // A null or unknown matricule finds no row and gives null.
            return personnelDAO.findPersonnel(matricule);
        } catch (SQLException ex) {
            return null;
        }
    }

    @Override
    public String findPersonnelWithDetails(String matricule) {
        // "M. NOM Prénom" or "Mme NOM Prénom", printed as the teacher on report cards and mark
        // sheets; "" for a null or unknown matricule (a subject with no teacher).
        Personnel per = matricule == null ? null : findPersonnel(matricule);
        // Any sexe other than M or m, including a null one, gets "Mme ".
        if (per == null) {
            return "";
        }
        // The name is printed as stored, which is upper case when it was saved through this class.
        return (isAMale(per) ? "M. " : "Mme ") + per.getNom() + " " + per.getPrenom();
    }

    @Override
    public boolean isAMale(Personnel personnel) {
        // "m" counts too; a null sexe is not male.
        return "M".equalsIgnoreCase(personnel.getSexe());
    }

    @Override
    public List<Personnel> listeDesPersonnelsEntities() {
        try {
            // The unfiltered list is the filtering query with every filter null.
            return personnelDAO.filtrerAvec(null, null, null);
        } catch (SQLException ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<String> listeDesPersonnelsMatricules() {
        // Built from the entity list, so a failed query also gives no matricules.
        List<String> liste = new ArrayList<>();
        for (Personnel per : listeDesPersonnelsEntities()) {
            liste.add(per.getMatricule());
        }
        return liste;
    }

    @Override
    public List<Object[]> listeDesPersonnelsForJTable(String matricule, String nom, String sexe) {
        // Column 1 is read back as the matricule by PersonnelsPanel, column 2 holds the name.
        List<Object[]> liste = new ArrayList<>();
        liste.add(new Object[]{"N°", "Matricule", "Nom et prénom", "Sexe", "Date de naissance", "Lieu de naissance",
            "Adresse/Téléphone", "Spécialité", "Grade", "Fonction"});
        // N° counts the rows kept after filtering, as text, from 1.
        int i = 1;
        for (Personnel per : filtrer(matricule, nom, sexe)) {
            // The name cell begins with a space, unlike the one in
            // listeDesPers_mle_nom_etc_ForJTable. The Adresse/Téléphone cell holds the adresse
            // field.
            liste.add(new Object[]{i + "", per.getMatricule(), " " + per.getNom() + " " + per.getPrenom(), per.getSexe(),
                per.getDateNais(), per.getLieuNais(), per.getAdresse(), per.getSpecialite(), per.getGrade(), per.getFonction()});
            i++;
        }
        return liste;
    }

    @Override
    public List<Object[]> listeDesPers_mle_nom_etc_ForJTable(String matricule, String nom, String sexe) {
        // Column 1 is the matricule and column 2 the name, as Doc_administratifs_personnels_Panel reads them.
        List<Object[]> liste = new ArrayList<>();
        liste.add(new Object[]{"N°", "Matricule", "Nom et prénom", "Sexe", "Grade", "Fonction"});
        int i = 1;
        for (Personnel per : filtrer(matricule, nom, sexe)) {
            liste.add(new Object[]{i + "", per.getMatricule(), per.getNom() + " " + per.getPrenom(), per.getSexe(),
                per.getGrade(), per.getFonction()});
            i++;
        }
        return liste;
    }

    /** The filtered staff list; null or "" means no filter. Empty when the query fails. */
    private List<Personnel> filtrer(String matricule, String nom, String sexe) {
        try {
            return personnelDAO.filtrerAvec(matricule, nom, sexe);
        } catch (SQLException ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean setPasswdEnseignant(String matricule, String passwd) {
        try {
            // The DAO stores the password coded.
            personnelDAO.setPasswdEnseignant(matricule, passwd);
            // The journal entry is written only after a successful change; a failure returns false
            // with nothing journaled.
            serviceOperation.nouvelleOperation(OperationType.modificationPasswdEnsg, "Modification du mot de passe de " + matricule);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    @Override
    public boolean retirePasswdEnseignant(String matricule) {
        try {
            personnelDAO.retirePasswdEnseignant(matricule);
            // Removal is journaled under the same operation type as a change, and the description
            // tells the two apart.
            serviceOperation.nouvelleOperation(OperationType.modificationPasswdEnsg, "Retrait du mot de passe de " + matricule);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    @Override
    public String getPasswdEnseignant(String matricule) {
        try {
            // The coded value, or null when there is none; CodagePasswd.decoder gives it in clear.
            return personnelDAO.getPasswdEnseignant(matricule);
        } catch (SQLException ex) {
            // A read failure also gives null, which isMyPasswd and listeDesMotsDePasse treat like
            // no password.
            return null;
        }
    }

    @Override
    public boolean isMyPasswd(String matricule, String passwd) {
        // The typed password is coded and compared with the stored value. A staff member with no
        // password never matches.
        String stocke = getPasswdEnseignant(matricule);
        // Coding the typed value avoids decoding the stored one; a read failure gives null and so
        // a refusal.
        return stocke != null && stocke.equals(CodagePasswd.coder(passwd));
    }

    @Override
    public List<Object[]> listeDesMotsDePasse(boolean masque) {
        // Column 1 is the matricule, columns 2 and 3 the name and first name, as
        // PasswordEnseignantPanel reads them. The password shows "****" when masked, in clear
        // otherwise, and "" when there is none.
        List<Object[]> liste = new ArrayList<>();
        liste.add(new Object[]{"N°", "Matricule", "Nom", "Prénom", "Spécialité", "Mot de passe"});
        int i = 1;
        // One password query per staff member, after the list query.
        for (Personnel per : listeDesPersonnelsEntities()) {
            String pw = getPasswdEnseignant(per.getMatricule());
            String affiche = "";
            if (pw != null) {
                // Example: with masque true every stored password shows as "****" whatever its
                // length; with masque false the decoded text is shown.
                affiche = masque ? "****" : CodagePasswd.decoder(pw);
            }
            liste.add(new Object[]{i + "", per.getMatricule(), per.getNom(), per.getPrenom(), per.getSpecialite(), affiche});
            i++;
        }
        return liste;
    }

    @Override
    public List<String[]> getMesClassesMatieresAttribuees(String matricule, boolean is_APC) {
        try {
            // {codeClasse, codeMatiere} pairs ordered by class then subject.
            return personnelDAO.getMesClassesMatieresAttribuees(matricule, is_APC);
        } catch (SQLException ex) {
            // A failure gives an empty list, the same as a teacher with no attribution.
            return new ArrayList<>();
        }
    }

    @Override
    public List<String> getMesMatieresAttribuees(String matricule, String codeClasse) {
        try {
            // The subjects of one teacher in one class; a failure gives an empty list, as for no
            // subject.
            return personnelDAO.getMesMatieresAttribuees(matricule, codeClasse);
        } catch (SQLException ex) {
            return new ArrayList<>();
        }
    }
}
