/*
 * Prints report cards the way the print dialog's buttons do and reads the output back. classes
 * runs once: it builds a francophone class 6A and an anglophone class F1 with the same five
 * students and marks, plus one discipline entry, council decisions and computed results for
 * trimester 1 (period 7) and the year (period 0). pdf drives PrintBulletin_NEW with dialogs and
 * file opening mocked, then extracts each page's text with iText. The last test sends
 * PrintBulletin_OLD to a PostScript stream through a mocked PrinterJob and decodes the hex strings
 * of each page. The expected strings are rendered text, so any layout change means updating them.
 */
package norridor.c3_servicesBULLETINS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.Label;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.StreamPrintServiceFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;
import outilsewane.io.MesFonctionsIO;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_util.EtsParam;
import norridor.c0_util.Gestion_EMPLACEMENT_REP_FICH;
import norridor.c0_util.Langue;
import norridor.c0_util.MaDate;
import norridor.c0_util.messages.MML_for_Bulletin;
import norridor.c1_entities.Classe;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Matiere;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c2_dao.impl.MatiereDAOImpl;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceDeCalculImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c4_gui.guiLYCEE.DialogueDImpressionBulletin;

/**
 * The report cards of class 6A (five students, MATH coef 4 and FRA coef 2, the same marks in
 * every sequence) and of the anglophone class F1, as the dialog's two buttons print them.
 */
class BulletinsTest {

    /**
     * Names are in alphabetical order. Student i has the matricule class + i, so CAMARA in 6A is
     * "6A2", and only BELLA (i = 1) is F.
     */
    static final String[] NOMS = {"ABENA", "BELLA", "CAMARA", "DIKA", "EWANE"};
    // MATH and FRA marks of the odd and even sequences: TRIM1 13/11, 9/15, 15/10, 7/9, 18/15
    static final String[][] NOTES = {{"12", "14", "10", "12"}, {"8", "10", "16", "14"}, {"15", "15", "9", "11"},
        {"6", "8", "8", "10"}, {"17", "19", "14", "16"}};

    @BeforeAll
    static void classes() throws Exception {
        BaseDeTest.baseAvecTables();
        Gestion_EMPLACEMENT_REP_FICH.creerLesRepertoires();
        EtsParam.chargerInfos();
        new MatiereDAOImpl().ajouterMatiere(new Matiere("MATH", "Mathématiques", "", 1, "", null));
        new MatiereDAOImpl().ajouterMatiere(new Matiere("FRA", "Français", "", 2, "", null));
        new ClasseDAOImpl().ajouterClasse(new Classe("6A", "Sixième A", "", 1, "francophone"));
        new ClasseDAOImpl().ajouterClasse(new Classe("F1", "Form One", "", 1, "anglophone"));
        ServiceClasseImpl sc = new ServiceClasseImpl();
        ServiceEleveImpl se = new ServiceEleveImpl();
        ServiceDeCalculImpl calc = new ServiceDeCalculImpl();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            for (String cla : new String[]{"6A", "F1"}) {
                sc.attribuerClasseMatiere(cla, "MATH", "4", "1");
                sc.attribuerClasseMatiere(cla, "FRA", "2", "2");
                for (int i = 0; i < 5; i++) {
                    new EleveDAOImpl().ajouterEleve(new Eleve(cla + i, NOMS[i], "Paul", i == 1 ? "F" : "M", 1, 9, 2012, "Kribi", "", cla, false));
                }
                for (int s = 1; s <= 6; s++) {
                    for (int m = 0; m < 2; m++) {
                        List<Object[]> l = new ArrayList<>();
                        // The index is 2m + (s+1)%2. For MATH (m = 0), odd sequences take column 0
                        // and even ones column 1; for FRA (m = 1), columns 2 and 3. So every
                        // trimester gets the same pair of marks.
                        for (int i = 0; i < 5; i++) l.add(new Object[]{cla + i, NOTES[i][2 * m + (s + 1) % 2]});
                        se.enregistreNotesDUneClasse("" + s, m == 0 ? "MATH" : "FRA", l);
                    }
                }
            }
            // One discipline entry, for ABENA (6A0) in sequence 1, which his trimester-1 card
            // shows.
            se.enregistreDisciplines("1", List.<Object[]>of(new Object[]{"6A0", new DisciplineEleve("12", "2", "3", "")}));
            // These period-7 decisions for ABENA and DIKA (6A3) move with their pages when the
            // order is by merit.
            se.setDecisionConseil(7, List.of(new String[]{"6A0", "PEUT MIEUX FAIRE"}, new String[]{"6A3", "DOIT TRAVAILLER"}));
            // the trimester-3 decision, saved as the year's as the council screen does
            se.setDecisionConseil(0, List.<String[]>of(new String[]{"6A4", "ADMIS"}));
            for (String cla : new String[]{"6A", "F1"}) {
                // Trimester 1 and then the year for both classes; the tests print only these two
                // periods.
                for (int p : new int[]{7, 0}) {
                    calc.calculeNotesDUneClasse(false, "" + p, cla);
                    calc.actualiseCalcul2Note(cla, p, 0F, true, false);
                }
            }
        }
    }

    /** The dialog's PDF button; returns the text of each page. */
    static String[] pdf(boolean is_APC, String langue, int periode, String cla, int debut, int fin, boolean merite) throws Exception {
        // Mocking AlerteDialogue without stubs turns every alert into a recorded no-op, so
        // verifyNoInteractions fails the test if printing raised one.
        try (MockedStatic<AlerteDialogue> d = mockStatic(AlerteDialogue.class);
                MockedStatic<MesFonctionsIO> io = mockStatic(MesFonctionsIO.class)) {
            // The constructor does the whole job. debut and fin are inclusive student indexes, so
            // 0 to 4 gives five pages, and merite sorts the pages by rank instead of by name.
            new PrintBulletin_NEW(is_APC, false, new MML_for_Bulletin(langue), "Kribi", new MaDate(0), periode, cla,
                    debut, fin, true, true, true, false, null, merite);
            d.verifyNoInteractions();
            ArgumentCaptor<String> fich = ArgumentCaptor.forClass(String.class);
            // The PDF path comes from the ouvrirFichier call, which the mock records instead of
            // opening the file.
            io.verify(() -> MesFonctionsIO.ouvrirFichier(fich.capture()));
            PdfReader r = new PdfReader(fich.getValue());
            String[] pages = new String[r.getNumberOfPages()];
            // iText numbers pages from 1.
            for (int p = 0; p < pages.length; p++) pages[p] = PdfTextExtractor.getTextFromPage(r, p + 1);
            r.close();
            return pages;
        }
    }

    /**
     * The trimester-1 averages give this order: EWANE 17, CAMARA 13.33, ABENA 12.33, BELLA 11,
     * DIKA 7.67.
     */
    static final String[] MERITE = {"EWANE", "CAMARA", "ABENA", "BELLA", "DIKA"};

    @Test
    void trimestre1DeLaClasseParOrdreAlphabetiqueEtDeMerite() throws Exception {
        String[] p = pdf(false, Langue.LANGUE_FR, 7, "6A", 0, 4, false);
        assertEquals(5, p.length);
        for (int i = 0; i < 5; i++) assertTrue(p[i].contains(NOMS[i] + "  Paul"), NOMS[i]);
        // ABENA: marks, coefficients, averages and ranks, the discipline of SEQ1 and the decision
        for (String st : new String[]{"BULLETIN DU 1er TRIMESTRE", "Moy/20 Coef Total Rang", "12.00 14.00 13.00 4.0 52.00 3e",
            "10.00 12.00 11.00 2.0 22.00 3e", "Moyenne : 12.33", "RANG : 3 eme / 5", "Abs. brutes : _ _ _12",
            "Abs. non justif. : _ _ _10", "Avert. conduite : X", "Consignes : _ _ _(en hrs)3", "PEUT MIEUX FAIRE"}) {
            // ABENA's MATH 13 is third after 18 and 15, and his FRA 11 is third after 15 and 15;
            // (52 + 22) / 6 = 12.33 ranks him third of five.
            assertTrue(p[0].contains(st), st);
        }
        assertTrue(p[3].contains("DOIT TRAVAILLER"));
        p = pdf(false, Langue.LANGUE_FR, 7, "6A", 0, 4, true);
        for (int i = 0; i < 5; i++) assertTrue(p[i].contains(MERITE[i] + "  Paul"), MERITE[i]);
        // By merit, EWANE comes first, ABENA moves to page 2 and DIKA to page 4, each with their
        // own decision.
        assertTrue(p[0].contains("RANG : 1 er / 5") && p[2].contains("PEUT MIEUX FAIRE") && p[4].contains("DOIT TRAVAILLER"));
    }

    @Test
    void enAnglaisPourUneClasseAnglophone() throws Exception {
        String[] p = pdf(false, Langue.LANGUE_EN, 7, "F1", 0, 4, false);
        assertEquals(5, p.length);
        for (String st : new String[]{"FIRST TERM REPORT CARD", "Form One", "SUBJECTS Mark1 Mark2 Avg/20 Coef Total Rank",
            "17.00 19.00 18.00 4.0 72.00 1e", "The Principal"}) {
            assertTrue(p[4].contains(st), st);
        }
    }

    @Test
    void unSeulEleve() throws Exception {
        // Indexes 2 to 2 select only CAMARA, whose MATH 15 is second behind EWANE's 18.
        String[] p = pdf(false, Langue.LANGUE_FR, 7, "6A", 2, 2, false);
        assertEquals(1, p.length);
        assertTrue(p[0].contains("CAMARA  Paul") && p[0].contains("15.00 15.00 15.00 4.0 60.00 2e"));
    }

    @Test
    void bulletinAnnuelApresLesTroisTrimestres() throws Exception {
        String[] p = pdf(false, Langue.LANGUE_FR, 0, "6A", 0, 4, false);
        assertEquals(5, p.length);
        for (String st : new String[]{"BULLETIN ANNUEL", "MATIÈRES TRIM1 TRIM2 TRIM3 Moy/20 Coef Total Rang",
            "18.00 18.00 18.00 18.00 4.0 72.00 1e", "RANG : 1 er / 5", "ADMIS"}) {
            assertTrue(p[4].contains(st), st);
        }
        // The decision of EWANE is printed; the others get the blank form.
        assertTrue(!p[4].contains("ADMIS EN") && p[0].contains("ADMIS EN"));
    }

    /** A subject without competence keeps its row: the marks on the line of its name. */
    @Test
    void modeleAPCSansCompetences() throws Exception {
        String[] p = pdf(true, Langue.LANGUE_FR, 7, "6A", 0, 0, false);
        // ABENA's MATH 13 and FRA 11 with their coefficients, totals, a letter and the rank.
        assertTrue(p[0].contains("MATHÉMATIQUES 13.00 4.0 52.00 B 3e") && p[0].contains("FRANÇAIS 11.00 2.0 22.00 C 3e"));
    }

    @Test
    void sequenceRefuseeEnPDF() {
        try (MockedStatic<AlerteDialogue> d = mockStatic(AlerteDialogue.class);
                MockedStatic<MesFonctionsIO> io = mockStatic(MesFonctionsIO.class)) {
            // With period 2 and a null date, an error is shown and no file is opened.
            new PrintBulletin_NEW(false, false, new MML_for_Bulletin(Langue.LANGUE_FR), "Kribi", null, 2, "6A", 0, 4, true, true, true, false, null, false);
            d.verify(() -> AlerteDialogue.erreur(anyString()));
            io.verifyNoInteractions();
        }
    }

    /** "forme obsolète": the print dialog accepted, the job goes to a PostScript stream. */
    @Test
    void formeObsoleteVersUneImprimantePostScript() throws Exception {
        // The old printing writes its progress into this label, which the last assertion reads.
        DialogueDImpressionBulletin.labelEvolution = new Label();
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        PrinterJob reel = PrinterJob.getPrinterJob();
        // A real job bound to the first PostScript stream service found, writing into ps.
        reel.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(null, "application/postscript")[0].getPrintService(ps));
        // The mock answers yes to the print dialog and forwards setPrintable and print to the real
        // job. So the code's own getPrinterJob call ends up printing to the stream.
        PrinterJob job = mock(PrinterJob.class);
        when(job.printDialog()).thenReturn(true);
        doAnswer(inv -> { reel.setPrintable(inv.getArgument(0)); return null; }).when(job).setPrintable(any());
        doAnswer(inv -> { reel.print(); return null; }).when(job).print();
        try (MockedStatic<PrinterJob> pj = mockStatic(PrinterJob.class); MockedStatic<AlerteDialogue> d = mockStatic(AlerteDialogue.class)) {
            pj.when(PrinterJob::getPrinterJob).thenReturn(job);
            new PrintBulletin_OLD(false, new MML_for_Bulletin(Langue.LANGUE_FR), "Kribi", new MaDate(0), 7, "6A", 0, 4, true, true, true, false, null, true).run();
            d.verifyNoInteractions();
        }
        // The texts of each page, from the hex strings the PostScript shows
        String[] pages = ps.toString(StandardCharsets.ISO_8859_1).split("%%Page:");
        // The text before the first "%%Page:" plus one piece per page gives 6 pieces for five
        // students.
        assertEquals(6, pages.length);
        for (int i = 0; i < 5; i++) {
            StringBuilder txt = new StringBuilder();
            // Page text appears as hex strings between < and >; each one is decoded as ISO-8859-1
            // and joined to the others with "|".
            Matcher m = Pattern.compile("<([0-9a-f]+)>").matcher(pages[i + 1]);
            while (m.find()) txt.append(new String(HexFormat.of().parseHex(m.group(1)), StandardCharsets.ISO_8859_1)).append('|');
            assertTrue(txt.toString().contains(MERITE[i] + "  Paul"), MERITE[i]);
            // The first page, by merit, shows EWANE's MATH 17 and 19, the average 18, the total 72
            // and the rank.
            if (i == 0) assertTrue(txt.toString().contains("|17.00|19.00|18.00|72.00|1e|"), txt.toString());
        }
        // A page drawn once only: the next page still goes to the next student
        BulletinEleve_OLD bul = new BulletinEleve_OLD(false, new MML_for_Bulletin(Langue.LANGUE_FR), "Kribi", new MaDate(0), 7,
                new ClasseForBulletin("6A"), 0, 4, true, true, true, false, null, true);
        // Page indexes 0 and then 1 are each drawn once; afterwards the label shows the second of
        // five students.
        BufferedImage page = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);
        bul.print(page.createGraphics(), new PageFormat(), 0);
        bul.print(page.createGraphics(), new PageFormat(), 1);
        assertTrue(DialogueDImpressionBulletin.labelEvolution.getText().startsWith("évolution : 2 / 5"));
    }
}
