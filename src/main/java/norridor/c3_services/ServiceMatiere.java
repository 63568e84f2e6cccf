/*
 * Subject lookups and lists, overall or by department, the label printed for a subject, and a
 * warning about names too long to print.
 */
package norridor.c3_services;

import java.util.List;
import norridor.c1_entities.Matiere;

/**
 * Subjects.
 */
public interface ServiceMatiere {
    Matiere findMatiere(String code);
    List<Matiere> listeDesMatieresEntities();
    List<Matiere> listeDesMatieresEntities_du_departement(String codeDep);
    String renvoieNomMatiereOuAbreviation(String code);
    void alerte_matieres_longues();
}
