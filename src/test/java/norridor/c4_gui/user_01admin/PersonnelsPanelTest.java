/*
 * Runs the staff screens' jobs through ServicePersonnel on a fresh base for each test: adding,
 * editing, filtering and deleting staff, importing a checked .xls list, and setting, masking and
 * removing a teacher's password. The table lists carry a heading row at index 0, so data rows
 * start at 1 and each size is one more than the number of staff.
 */
package norridor.c4_gui.user_01admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_util.CodagePasswd;
import norridor.c0_util.MaDate;
import norridor.c1_entities.Personnel;
import norridor.c3_LYCEE.Lycee;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServicePersonnelImpl;

/** The staff screens' jobs (codes 11, 12, 15 and 119), through the services as the screens call them. */
class PersonnelsPanelTest {
    private final ServicePersonnel serv = new ServicePersonnelImpl();

    @BeforeEach
    void base() throws Exception {
        BaseDeTest.baseAvecTables();
    }

    /** NouveauPersonnelPanel's call; the telephone and whatsapp take the address text, as the form does. */
    private boolean ajouter(String mle, String nom, String prenom, String sexe, Object date) {
        // The birth date is passed as an Object, and a MaDate, a bare year and null are all used
        // below.
        return serv.ajouterPersonnel(mle, nom, prenom, sexe, date, "Yaoundé", "699", "Maths", "PLEG", "Enseignant",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "699", "699", "", "", "");
    }

    @Test
    void ajouteModifieFiltreEtSupprimeLePersonnel() {
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            assertTrue(ajouter("P1", "ESSOMBA", "Jean", "M", new MaDate(1980, 3, 12)));
            assertTrue(ajouter("P2", "NGO", "Marie", "F", 1975));
            // A blank matricule is refused.
            assertFalse(ajouter("  ", "SANS", "Matricule", "M", null));
            // "Modifier" reloads the row by its matricule (column 1) and saves the form under it.
            Personnel p = serv.findPersonnel((String) serv.listeDesPersonnelsForJTable(null, null, null).get(2)[1]);
            // The matricule is passed twice, as old and new, so the row keeps its key while the
            // name and grade change.
            assertTrue(serv.modifierPersonnel(p.getMatricule(), p.getMatricule(), "NGO BIYONG", p.getPrenom(), p.getSexe(), p.getAn(),
                    p.getLieuNais(), p.getAdresse(), p.getSpecialite(), "PCEG", p.getFonction(),
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        }
        // Filtering on "mari" with sex F leaves only NGO BIYONG Marie under the heading row.
        List<Object[]> femmes = serv.listeDesPersonnelsForJTable("", "mari", "F");
        assertEquals(2, femmes.size());
        assertEquals(" NGO BIYONG Marie", femmes.get(1)[2]);
        // A birth year given alone shows as "vers 1975".
        assertEquals("vers 1975", femmes.get(1)[4]);
        assertEquals("PCEG", femmes.get(1)[8]);
        assertEquals("P1", serv.listeDesPersonnelsForJTable("", "", "M").get(1)[1]);
        assertTrue(serv.supprimerPersonnel("P1"));
        // The heading and P2 remain.
        assertEquals(2, serv.listeDesPersonnelsForJTable(null, null, null).size());
    }

    @Test
    void importeUneListeVerifieeDAbord() throws Exception {
        String[] titre = {"Mle", "Nom", "Prénom", "Sexe", "Date", "Lieu", "Adresse", "Spécialité", "Grade", "Fonction"};
        // P2's date 0/0/1985 and P3's empty date and grade still pass the check.
        String liste = BaseDeTest.xls("personnels3", titre,
                new String[]{"P1", "ATANGANA", "Paul", "M", "12/03/1980", "Yaoundé", "", "Maths", "PLEG", "Enseignant"},
                new String[]{"P2", "NGO", "Marie", "F", "0/0/1985", "Douala", "", "Lettres", "PCEG", "Enseignante"},
                new String[]{"P3", "BELLO", "Ali", "M", "", "Garoua", "", "", "", "Intendant"});
        // Code 119 imports only on "0"; an other answer is the fault shown, and nothing is added.
        assertEquals("0", Lycee.verifieFichierListe(liste, 2, true));
        Lycee.ajoute_personnels_AvecMatricule(liste);
        // The heading plus the three imported rows.
        assertEquals(4, serv.listeDesPersonnelsForJTable(null, null, null).size());
        // A second check of the same list now finds P1 already in the base at cell A2.
        assertEquals("Cellule A2 Mle déjà existant!", Lycee.verifieFichierListe(liste, 2, true));
        // A file name that is not one of the .xls lists built here gives "1".
        assertEquals("1", Lycee.verifieFichierListe("personnels.ods", 2, true));
    }

    @Test
    void metMontreEtRetireUnMotDePasse() {
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            assertTrue(ajouter("P1", "ESSOMBA", "Jean", "M", null));
        }
        assertTrue(serv.setPasswdEnseignant("P1", "craie2026"));
        // With true, column 5 masks the stored password as ****.
        assertEquals("****", serv.listeDesMotsDePasse(true).get(1)[5]);
        // The stored value is encoded, and CodagePasswd.decoder gives back the typed text.
        assertEquals("craie2026", CodagePasswd.decoder(serv.getPasswdEnseignant("P1")));
        assertTrue(serv.retirePasswdEnseignant("P1"));
        // After removal no password is stored, and the column shows empty.
        assertNull(serv.getPasswdEnseignant("P1"));
        assertEquals("", serv.listeDesMotsDePasse(true).get(1)[5]);
    }
}
