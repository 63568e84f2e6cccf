/*
 * Prints each administrative document (school certificate, absence slip, staff leave permission
 * and attendance certificate) for a list of two people and reads the resulting PDF back as text.
 * The helper mocks the dialog and file-opening statics, runs the print, gets the written file's
 * path from the captured open call and extracts every page with iText. Each test checks that there
 * is one page per person, that the first person's fields appear in upper case on page 1, and that
 * page 2 carries only the second person's data. The static setup must run first because the
 * documents take the logo, school name and year from EtsParam.
 */
package norridor.c3_servicesDoc_administratifs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mockStatic;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Eleve_etendu;
import norridor.c1_entities.Personnel;

class Doc_administratifsTest {

    @BeforeAll
    static void etablissement() {
        // Runs once before all tests; the year 2024 set here is expected back on the certificate
        // as "2024 / 2025".
        Gestion_EMPLACEMENT_REP_FICH.creerLesRepertoires();
        EtsParam.cheminLogo = Gestion_EMPLACEMENT_REP_FICH.rep_des_images + "/logoDefaut.PNG";
        EtsParam.nomEts = "Lycée de Nkol";
        EtsParam.annee = 2024;
    }

    /** Runs imprimer with the dialogs and the opening mocked; returns the text of each page. */
    private static String[] imprimer(Runnable imprimer) throws Exception {
        // Both statics are mocked for the whole print, so dialogs only record their calls and the
        // open call records the path instead of launching a viewer.
        try (MockedStatic<AlerteDialogue> d = mockStatic(AlerteDialogue.class);
                MockedStatic<MesFonctionsIO> io = mockStatic(MesFonctionsIO.class)) {
            imprimer.run();
            // Any dialog at all, such as an error raised while drawing, fails the test here.
            d.verifyNoInteractions(); // logo and background were drawn
            ArgumentCaptor<String> fich = ArgumentCaptor.forClass(String.class);
            // The default verification demands exactly one open call, and its argument is the path
            // of the PDF just written.
            io.verify(() -> MesFonctionsIO.ouvrirFichier(fich.capture()));
            PdfReader r = new PdfReader(fich.getValue());
            String[] pages = new String[r.getNumberOfPages()];
            for (int p = 0; p < pages.length; p++) {
                // iText numbers pages from 1, so array slot p holds page p + 1.
                pages[p] = PdfTextExtractor.getTextFromPage(r, p + 1);
            }
            r.close();
            return pages;
        }
    }

    private static Eleve_etendu eleve(String mle, String nom, int jr, String cla) {
        // The student is born on day jr of May 2010 with the first name Paul, so "Abena" with jr 1
        // prints as "ABENA PAUL" and "01/05/2010"; the parents' names are built from nom so that
        // each page can be told apart.
        Eleve_etendu e = new Eleve_etendu(new Eleve(mle, nom, "Paul", "M", jr, 5, 2010, "Ebolowa", "Nkolbisson", cla, false));
        e.nom_pere = "Pere " + nom;
        e.nom_mere = "Mere " + nom;
        return e;
    }

    private static Personnel personnel(String mle, String nom, String sexe, String grade) {
        // Every staff member is born on 3 April 1980 in Kribi; the fixed values Censeur, Edea and
        // A-77 are what the attendance test looks for.
        return new Personnel(mle, nom, "Anne", sexe, 3, 4, 1980, "Kribi", "BP 2", "Maths", grade, "Enseignant",
                "", "PLEG", "", "01/09/2005", "02/09/2005", "Censeur", "Edea", "12", "", "", "", "", "", "", "", "", "", "A-77");
    }

    @Test
    void certificatDeScolariteUnePageParEleve() throws Exception {
        List<Eleve_etendu> l = List.of(eleve("E1", "Abena", 1, "6A"), eleve("E2", "Bilo", 2, "TC"));
        String[] p = imprimer(() -> new Certificat_scolarite(l, "Yaoundé", "N°12/CS").imprimer());
        assertEquals(2, p.length);
        for (String s : new String[]{"N°12/CS", "ABENA PAUL", "01/05/2010", "EBOLOWA", "PERE ABENA", "MERE ABENA", "E1", "6A", "2024 / 2025", "YAOUNDÉ"}) {
            assertTrue(p[0].contains(s), s);
        }
        // The second page must not carry the first student's name.
        assertTrue(p[1].contains("BILO PAUL") && p[1].contains("02/05/2010") && p[1].contains("TC") && !p[1].contains("ABENA"));
    }

    @Test
    void billetDAbsenceAvecDatesEtMotif() throws Exception {
        List<Eleve_etendu> l = List.of(eleve("E1", "Abena", 1, "6A"), eleve("E2", "Bilo", 2, "TC"));
        l.get(0).date_debut = "03/02/2025";
        l.get(0).date_fin = "05/02/2025";
        l.get(0).motifs = "Maladie";
        l.get(1).motifs = "Deuil";
        String[] p = imprimer(() -> new Billet_absence(l, "Yaoundé", "N°7/BA").imprimer());
        assertEquals(2, p.length);
        for (String s : new String[]{"ABENA PAUL", "01/05/2010", "6A", "03/02/2025", "05/02/2025", "MALADIE", "YAOUNDÉ"}) {
            assertTrue(p[0].contains(s), s);
        }
        assertTrue(p[1].contains("BILO PAUL") && p[1].contains("DEUIL") && !p[1].contains("MALADIE"));
    }

    @Test
    void permissionDAbsenceAvecCiviliteGradeEtDates() throws Exception {
        Personnel a = personnel("P1", "Essomba", "M", "PLEG"), b = personnel("P2", "Ngo", "F", "PCEG");
        a.lieu_permission = "Douala";
        a.date_interruption_1 = "10/03/2025";
        a.date_interruption_2 = "14/03/2025";
        a.motif = "Mariage";
        a.date_de_reprise = "17/03/2025";
        String[] p = imprimer(() -> new Permission_absence(List.of(a, b), "Yaoundé", "N°3/PA").imprimer());
        assertEquals(2, p.length);
        for (String s : new String[]{"M. ESSOMBA ANNE", "PLEG", "P1", "03/04/1980", "KRIBI", "DOUALA", "10/03/2025", "14/03/2025", "MARIAGE", "17/03/2025"}) {
            assertTrue(p[0].contains(s), s);
        }
        // Only a's motif is set, so b's page must not show it.
        assertTrue(p[1].contains("MME. NGO ANNE") && p[1].contains("PCEG") && !p[1].contains("MARIAGE"));
    }

    @Test
    void presenceEffectiveAvecCarriere() throws Exception {
        Personnel a = personnel("P1", "Essomba", "M", "PLEG"), b = personnel("P2", "Ngo", "F", "PCEG");
        a.date_interruption_1 = "RAS";
        a.date_interruption_2 = "RAS";
        b.date_interruption_1 = "RAS";
        b.date_interruption_2 = "RAS";
        String[] p = imprimer(() -> new Presence_effective(List.of(a, b), "Yaoundé", "N°4/PE").imprimer());
        assertEquals(2, p.length);
        for (String s : new String[]{"M. ESSOMBA ANNE", "PLEG", "03/04/1980", "CENSEUR", "EDEA", "A-77", "02/09/2005", "MATHS", "01/09/2005", "RAS"}) {
            assertTrue(p[0].contains(s), s);
        }
        assertTrue(p[1].contains("MME. NGO ANNE") && p[1].contains("P2") && !p[1].contains("P1"));
    }
}
