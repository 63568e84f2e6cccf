/*
 * Wraps MatiereDAO for subject lookups, turning each SQLException into null, an empty list or an
 * empty label, so callers never receive one. It also decides which text a report card prints for a
 * subject, the abbreviation when there is one. It gathers into one alert the subjects whose
 * printed name would be a full name longer than LONGUEUR_MAX_NOM_MATIERE.
 */
package norridor.c3_services.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import outilsewane.gui.AlerteDialogue;

import norridor.c1_entities.Matiere;
import norridor.c2_dao.MatiereDAO;
import norridor.c2_dao.impl.MatiereDAOImpl;
import norridor.c3_services.ServiceMatiere;

public class ServiceMatiereImpl implements ServiceMatiere {

    /**
     * Longest subject name printed whole on the report cards. The narrowest subject column is
     * that of the APC trimester card in BulletinEleve_NEW (7..100, 93 points, upper case in a
     * 7-point font), and BulletinEleve_OLD gives 42..129 with competences: about 20 characters.
     */
    public static final int LONGUEUR_MAX_NOM_MATIERE = 20;

    /**
     * One DAO per service instance, shared by every method.
     */
    MatiereDAO matiereDAO = new MatiereDAOImpl();

    @Override
    public Matiere findMatiere(String code) {
        try {
            return matiereDAO.findMatiere(code);
        } catch (SQLException ex) {
            return null;
        }
    }

    @Override
    public List<Matiere> listeDesMatieresEntities() {
        try {
            return matiereDAO.listeDesMatieres();
        } catch (SQLException ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<Matiere> listeDesMatieresEntities_du_departement(String codeDep) {
        try {
            // A null codeDep gives the subjects that belong to no department.
            return matiereDAO.listeDesMatieres_du_departement(codeDep);
        } catch (SQLException ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public String renvoieNomMatiereOuAbreviation(String code) {
        // An unknown code or a lookup failure gives "".
        Matiere mat = findMatiere(code);
        if (mat == null) {
            return "";
        }
        // The abbreviation wins when it is set and not blank.
        String abr = mat.getAbreviation();
        if (abr != null && !abr.trim().equals("")) {
            return abr;
        }
        // Example: an abbreviation made only of spaces with the name "Mathématiques" gives the
        // name; an abbreviation "MATH" gives "MATH" whatever the name.
        return mat.getNom() == null ? "" : mat.getNom();
    }

    @Override
    public void alerte_matieres_longues() {
        StringBuilder st = new StringBuilder();
        int nb = 0;
        // The same abbreviation test as in renvoieNomMatiereOuAbreviation picks the subjects whose
        // full name is printed, and only those are measured, after trimming. A 24-character name
        // with no abbreviation is listed; one of exactly 20 is not.
        for (Matiere mat : listeDesMatieresEntities()) {
            String abr = mat.getAbreviation();
            boolean sansAbreviation = abr == null || abr.trim().equals("");
            if (sansAbreviation && mat.getNom() != null && mat.getNom().trim().length() > LONGUEUR_MAX_NOM_MATIERE) {
                // Each subject goes on its own HTML line under the count.
                st.append("<br>").append(mat.getCode()).append(" : ").append(mat.getNom());
                nb++;
            }
        }
        // No alert when every subject fits.
        if (nb > 0) {
            AlerteDialogue.alerte("<html>Nombre : " + nb + " Matière(s) au nom trop long pour les bulletins (plus de "
                    + LONGUEUR_MAX_NOM_MATIERE + " caractères) et sans abréviation :"
                    + st
                    + "<br><i>Donnez-leur une abréviation pour les bulletins.");
        }
    }
}
