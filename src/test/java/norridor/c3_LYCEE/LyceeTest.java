/*
 * Imports classes, subjects, subject coefficients, staff and students through the Lycee
 * spreadsheet loaders, then checks through the services what was stored. The first test builds
 * each workbook with BaseDeTest.xls from a title row and data rows; the second uses workbooks from
 * the exemples folder. Staff and student lists are passed to verifieFichierListe, which returns
 * "0" when a list is accepted and otherwise a message naming the first bad cell. A student whose
 * class code was never stored is refused, as 5B shows, so classes are loaded first.
 */
package norridor.c3_LYCEE;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c1_entities.Eleve;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceMatiereImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;

class LyceeTest {

    @Test
    void chargeLesListesEtRefuseUneClasseInconnue() throws Exception {
        BaseDeTest.baseAvecTables();
        String[] titreEleves = {"Matricule", "Nom", "Prénom", "Sexe", "Date", "Lieu", "Adresse", "R/N", "Classe"};
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // Two classes in two sub-systems; listeDesCodesClasses later returns them as 6A and
            // F1.
            Lycee.ajouter_les_classes(BaseDeTest.xls("classes", new String[]{"Code", "Nom", "Corresp.", "Niveau", "S.Syst"},
                    new String[]{"6A", "Sixième A", "", "1", "francophone"},
                    new String[]{"F1", "Form One", "", "1", "anglophone"}));
            Lycee.ajouter_les_matieres(BaseDeTest.xls("matieres", new String[]{"Code", "Nom", "Type", "Priorité"},
                    new String[]{"MATH", "Mathématiques", "", "1"},
                    new String[]{"FRA", "Français", "", "2"}));
            // Only MATH with coefficient 4 goes to 6A, which is why getSommeCoeffMat("6A") returns
            // 4.
            Lycee.attribuer_matieres(BaseDeTest.xls("matieres_6A", new String[]{"Matière", "Coef", "Groupe"},
                    new String[]{"MATH", "4", ""}), "6A");
            String perso = BaseDeTest.xls("personnels", new String[]{"Mle", "Nom", "Prénom", "Sexe", "Date", "Lieu", "Adresse", "Spécialité", "Grade", "Fonction"},
                    new String[]{"P1", "ATANGANA", "Paul", "M", "12/03/1980", "Yaoundé", "", "Maths", "PLEG", "Enseignant"},
                    new String[]{"P2", "NGO", "Marie", "F", "0/0/1985", "Douala", "", "Lettres", "PCEG", "Enseignante"});
            assertEquals("0", Lycee.verifieFichierListe(perso, 2, true));
            Lycee.ajoute_personnels_AvecMatricule(perso);
            String eleves = BaseDeTest.xls("eleves", titreEleves,
                    new String[]{"E1", "ABENA", "Luc", "M", "01/09/2012", "Yaoundé", "", "N", "6A"},
                    new String[]{"E2", "BELLA", "Anne", "F", "", "Kribi", "", "R", "F1"});
            assertEquals("0", Lycee.verifieFichierListe(eleves, 1, true));
            Lycee.ajouteElevesAvecMatricule_all_classe(eleves);
            // I3 is column I (Classe) of the third sheet row, which is the second student after
            // the title. That student's class 5B was never loaded, while the 6A row above it
            // passes.
            assertEquals("Cellule I3 Classe inconnue ! ", Lycee.verifieFichierListe(BaseDeTest.xls("eleves_mauvais", titreEleves,
                    new String[]{"E3", "CAMARA", "Ali", "M", "", "", "", "", "6A"},
                    new String[]{"E4", "DIKA", "Eve", "F", "", "", "", "", "5B"}), 1, true));
        }
        assertEquals(List.of("6A", "F1"), new ServiceClasseImpl().listeDesCodesClasses());
        assertEquals(2, new ServiceMatiereImpl().listeDesMatieresEntities().size());
        assertEquals(4f, new ServiceClasseImpl().getSommeCoeffMat("6A"));
        assertEquals("NGO", new ServicePersonnelImpl().findPersonnel("P2").getNom());
        assertEquals(1985, new ServicePersonnelImpl().findPersonnel("P2").getAn());
        List<Eleve> e6A = new ServiceEleveImpl().listeDesElevesEntities_d_une_classe("6A");
        assertEquals(1, e6A.size());
        // The date comes back in the dd/MM/yyyy form used in the file.
        assertEquals("01/09/2012", e6A.get(0).getDateNais());
        assertEquals(true, new ServiceEleveImpl().findEleve("E2").isRedoub());
    }

    @Test
    void ajouteLaListeDUneClasseEtRefuseLExempleAClasseInconnue() throws Exception {
        BaseDeTest.baseAvecTables();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            Lycee.ajouter_les_classes("exemples/classes.xls");
            assertEquals("0", Lycee.verifieFichierListe("exemples/eleves_6A.xls", 1, false));
            Lycee.ajouteElevesAvecMatricule("exemples/eleves_6A.xls", "6A");
            assertEquals("Cellule I3 Classe inconnue ! ", Lycee.verifieFichierListe("exemples/eleves_classe_inconnue.xls", 1, true));
        }
        List<Eleve> e6A = new ServiceEleveImpl().listeDesElevesEntities_d_une_classe("6A");
        // The students of the example 6A file are expected in the order E006, E007.
        assertEquals(List.of("E006", "E007"), e6A.stream().map(Eleve::getMatricule).toList());
    }
}
