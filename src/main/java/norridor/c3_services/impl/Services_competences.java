/*
 * Manages competence-based grading per class: each class's entry mode, competence definitions
 * attached to a trimester, class and subject, and per-student marks for each competence. Calls to
 * Competences_dao are wrapped so that SQL failures become -1, false, "" or empty lists. The batch
 * methods write progress text such as "3 / 30" into static fields of Bloqueur and Bloqueur_ajax so
 * the GUI can show it. A class counts as competence mode only when its stored mode equals
 * MODE_APC.
 */
package norridor.c3_services.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norridor.c1_entities.Classe;
import norridor.c1_entities.Competence;
import norridor.c2_dao.impl.Competences_dao;
import norridor.c4_gui.THREAD.Bloqueur;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

public class Services_competences {

    public static String MODE_APC = "APC";
    public static String MODE_CLASSIQUE = "CLASSIQUE";

    Competences_dao dao = new Competences_dao();

    public List<String> liste_codes_classes_sans_mode_saisie() {
        List<String> list_ret = new ArrayList<>();
        // Returns the class codes that have no stored mode. If the mode query fails, its empty
        // result makes every class appear here.
        List<String> list_cla = new ServiceClasseImpl().listeDesCodesClasses();
        List<String> list_ret_MS = liste_codes_classes_avec_mode_saisie();
        for (String cd : list_cla) {
            if (!list_ret_MS.contains(cd)) {
                list_ret.add(cd);
            }
        }
        return list_ret;
    }

    public List<String> liste_codes_classes_avec_mode_saisie() {
        try {
            return dao.liste_codes_classes_avec_mode_saisie();
        } catch (SQLException ex) {
            return new ArrayList<>();
        }
    }

    public int ajouter_competence(String libelle) {
        try {
            dao.ajouter_competence(libelle);
            // The new competence's number is taken as the highest auto number after the insert,
            // which assumes no other insert happens in between. -1 signals failure.
            return dao.retourne_max_num_auto();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    public void modifier_competence(int num_auto, String libelle) {
        try {
            dao.modifier_competence(num_auto, libelle);
        } catch (SQLException ex) {
        }
    }

    public void supprimer_competence(int num_auto) {
        try {
            dao.supprimer_competence(num_auto);
        } catch (SQLException ex) {
        }
    }

    public List<Competence> get_les_competences(int trim, String codeCla, String codeMat) {
        try {
            return dao.get_les_competences("" + trim, codeCla, codeMat);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void attribuer_les_competences(int trim, String codeCla, String codeMat, List<Competence> les_competences) {
        // d'abord on modifie les compétences selon leur numéro (ils seront ajoutés en base ou non)
        List<Integer> les_numeros_competences = new ArrayList<>();
        for (Competence comp : les_competences) {
            // Blank labels are skipped entirely. A number of 0 or less marks a new competence to
            // insert, and any other number updates the existing one.
            if (!comp.libelle.trim().equals("")) {
                if (comp.numero <= 0) {
                    int num = ajouter_competence(comp.libelle);
                    if (num != -1) {
                        les_numeros_competences.add(num);
                    }
                } else {
                    modifier_competence(comp.numero, comp.libelle);
                    les_numeros_competences.add(comp.numero);
                }
            }
        }
        // on attribue les compétences à la classe
        try {
            // The numbers are passed in the same order as les_competences, skipping blanks and failed inserts.
            dao.set_les_competences("" + trim, codeCla, codeMat, les_numeros_competences);
        } catch (SQLException ex) {
            // If the attachment fails, the competences created or updated above stay in the
            // database.
            ex.printStackTrace();
        }
    }

    public String get_la_note(int trimestre, String matricule, String codeMat, int numero_competence) {
        try {
            return dao.get_la_note("" + trimestre, matricule, codeMat, numero_competence);
        } catch (SQLException ex) {
        }
        // A read failure returns "", which looks the same as an empty mark.
        return "";
    }

    public boolean set_la_note(int trimestre, String matricule, String codeMat, int numero_competence, String note) {
        try {
            dao.set_la_note("" + trimestre, matricule, codeMat, numero_competence, note);
            return true;
        } catch (SQLException ex) {
        }
        return false;
    }

    public boolean enregistreNotesDUneClasse_APC(int trimestre, String codeMatiere, Competence[] tab_comp, List<String[]> listeMlesNotes) {
        boolean bol = true;
        int sz = tab_comp.length;
        int nb_elv = listeMlesNotes.size();
        int pp = 1;
        for (String[] tab_notes : listeMlesNotes) {
            // Each row holds the matricule at index 0, then one mark per competence, so
            // tab_notes[i + 1] belongs to tab_comp[i]. Each row needs tab_comp.length + 1 entries.
            String matri = tab_notes[0];
            for (int i = 0; i < sz; i++) {
                Competence comp = tab_comp[i];
                String note = tab_notes[i + 1];
                // Because && short-circuits, once a save returns false the later set_la_note calls
                // are not made, although the progress counter keeps advancing.
                bol = bol && set_la_note(trimestre, matri, codeMatiere, comp.numero, note);
            }
            // Progress is counted in students, for example "1 / 30" up to "30 / 30".
            Bloqueur.txtEvolution = "" + pp + " / " + nb_elv;
            pp++;
        }
        return bol;
    }

    public List<Object[]> get_mode_saisie_JTable() {
        List<Object[]> list_ret = new ArrayList<>();
        list_ret.add(new Object[]{"Code", "Classe", "Mode de saisie"});
        List<Classe> l_c = new ServiceClasseImpl().listeDesClassesEntities();
        for (Classe cl : l_c) {
            String st = "Par matière";
            // Makes one mode query per class.
            if (is_classe_mode_saisie_APC(cl.getCode())) {
                st = "Par compétence";
            }
            list_ret.add(new Object[]{cl.getCode(), cl.getNom(), st});
        }
        return list_ret;
    }

    public boolean is_classe_mode_saisie_APC(String code_cla) {
        try {
            String mode = dao.get_mode_saisie_is_APC(code_cla);
            // The comparison trims and ignores case, so " apc " matches. Any other stored value,
            // or a SQLException, means classic entry by subject.
            return mode.trim().equalsIgnoreCase(MODE_APC);
        } catch (SQLException ex) {
        }
        return false;
    }

    public void set_mode_saisie_is_APC(String code_cla, boolean is_APC) {
        try {
            if (is_APC) {
                dao.set_mode_saisie_is_APC(code_cla, MODE_APC);
            } else {
                dao.set_mode_saisie_is_APC(code_cla, MODE_CLASSIQUE);
            }
        } catch (SQLException ex) {
        }
    }

    /**
     * The two arrays are parallel: tab_bol[i] sets the mode for tab_code_cla[i], so tab_bol must
     * be at least as long. Progress is counted in classes.
     */
    public void set_les_modes_saisie_des_classes(String[] tab_code_cla, boolean[] tab_bol) {
        int sz = tab_code_cla.length;
        for (int i = 0; i < sz; i++) {
            set_mode_saisie_is_APC(tab_code_cla[i], tab_bol[i]);
            Bloqueur_ajax.TEXT_EVOLUTION = "" + (i + 1) + " / " + sz;
        }
    }

    public List<String> listeDesCodesClasses_saisie_competence() {
        List<String> list_ret = new ArrayList<>();
        List<String> l_cla = new ServiceClasseImpl().listeDesCodesClasses();
        for (String cd : l_cla) {
            if (is_classe_mode_saisie_APC(cd)) {
                list_ret.add(cd);
            }
        }
        return list_ret;
    }
}
