/*
 * Computes and stores a class's marks, in two passes. The first pass builds each subject's
 * trimester and annual marks, and the second builds each period's averages, ranks and class
 * statistics. calculeNotesDUneClasse walks the class's subjects and dispatches on the period
 * number: 1..6 need nothing, 7..9 build trimester marks from two sequences or from competences
 * (APC), and 0 rebuilds the three trimesters and then the annual mark. actualiseCalcul2Note
 * reloads every period's marks for the class into the Classe's Hashtables through remplirNotes,
 * then works on the map of the requested period. It computes per-subject max, min, mean and ranks,
 * then per-student weighted averages, group averages and ranks, then class statistics, and writes
 * them through CalculDAO and the delete-then-insert helpers below. Both passes poll the static
 * BloqueurCalculNotes.INTERRUPTED flag and feed the shared progress fields, and the direct SQL
 * goes through the shared MaConnexion.conn.
 */
package norridor.c3_services.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Competence;
import norridor.c1_entities.MatiereAttribuee;
import norridor.c2_dao.CalculDAO;
import norridor.c2_dao.impl.CalculDAOImpl;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceDeCalcul;
import norridor.c3_services.ServiceEleve;
import norridor.c4_gui.THREAD.Bloqueur;
import norridor.c4_gui.THREAD.BloqueurCalculNotes;

/**
 * Holds no computation state of its own beyond the four collaborators below; progress and
 * interruption live in static fields of BloqueurCalculNotes and Bloqueur, so every instance
 * reports to the same progress display.
 */
public class ServiceDeCalculImpl implements ServiceDeCalcul {

    /**
     * Used by actualiseCalcul2Note to persist each subject's max, min and mean and the per-subject
     * ranks for a period.
     */
    CalculDAO calculDAO = new CalculDAOImpl();
    /**
     * Supplies the subject lists of a class (as codes or as MatiereAttribuee objects) and looks
     * classes up by code.
     */
    ServiceClasse serviceClasse = new ServiceClasseImpl();
    /**
     * Supplies the student matricules of a class, reads single stored marks and writes a subject's
     * marks for a whole class in one batch.
     */
    ServiceEleve serviceEleve = new ServiceEleveImpl();
    /**
     * Source of the competences of a subject and of each student's competence marks, used only for
     * APC trimesters.
     */
    Services_competences serv_comp = new Services_competences();

    /**
     * CALCULE DE LA MOYENNE DE CHAQUE MATIERE POUR CHAQUE ELEVE. Pour un
     * trimestre, la note trimestrielle est calculee a partir des deux
     * sequences (ou des competences en APC); pour l'annee, les trois notes
     * trimestrielles sont recalculees puis la moyenne annuelle.
     *
     * @param is_APC : False ou True
     * @param periode : numero de la periode: 1..6 (sequences), 7..9 (trimestres), 0 (annee)
     * @param classe: un code de classe
     *
     * @return : renvoie True si l'enregistrement est bien fait ou False sinon
     */
    @Override
    public boolean calculeNotesDUneClasse(boolean is_APC, String periode, String classe) {
        // Subject codes of the class; an empty list means no work is done and true is returned.
        List<String> listeMat = serviceClasse.listeDesMatieresAttribueesCode(classe);
        boolean bol = true;
        int sz = listeMat.size();
        int p = 1;
        for (String mat : listeMat) {
            // Checked once per subject, so an interruption takes effect before the next subject;
            // subjects already handled keep what was written for them.
            if (BloqueurCalculNotes.INTERRUPTED) {
                return false;
            }
            // Progress text is position/total, e.g. the third of eight subjects shows 3/8.
            BloqueurCalculNotes.evolutionCalNoteMat(mat, "" + p + "/" + sz);

            // Because && short-circuits, once one subject returns false the remaining subjects are
            // only counted in the progress text and no longer computed, and the method returns
            // false.
            bol = bol && calculeNotesDUneClasseMatiere(is_APC, periode, classe, mat);
            p++;
        }
        return bol;
    }

    /**
     * CALCULE DE LA MOYENNE DE LA MATIERE POUR CHAQUE ELEVE
     *
     * @param is_APC : False ou True
     * @param periode : numero de la periode: 1..6 (rien a calculer), 7..9 (trimestres), 0 (annee)
     * @param classe: un code de classe
     * @return : renvoie True si l'enregistrement est bien fait ou False sinon
     */
    private boolean calculeNotesDUneClasseMatiere(boolean is_APC, String periode, String classe, String matiere) {
        // periode must be numeric; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException out to the caller of calculeNotesDUneClasse.
        int perInt = Integer.parseInt(periode);
        // Sequence marks are entered rather than derived, so there is nothing to compute and
        // success is reported.
        if (perInt >= 1 && perInt <= 6) {
            return true;
        }
        if (perInt >= 7 && perInt <= 9) {
            return calculNotesMatieresTrimestrielles(is_APC, perInt, classe, matiere);
        }
        if (perInt == 0) {
            return calculNotesMatieresAnnuelles(is_APC, classe, matiere);
        }
        // Any other number, e.g. 10 or -1, is reported as a failure.
        return false;
    }

    /**
     * Both branches write their results under the trimester number itself (7, 8 or 9), so later
     * reads do not depend on which way the mark was built.
     */
    private boolean calculNotesMatieresTrimestrielles(boolean is_APC, int trimInt, String classe, String matiere) {
        if (is_APC) {
            return calculNotesMatieresTrimestrielles_APC(trimInt, classe, matiere);
        }
        return calculNotesMatieresTrimestrielles_CLASSIK(trimInt, classe, matiere);

    }

    private boolean calculNotesMatieresTrimestrielles_CLASSIK(int trimInt, String classe, String matiere) {
        // Trimester t covers sequences 2(t-7)+1 and 2(t-7)+2: 7 gives 1 and 2, 8 gives 3 and 4, 9
        // gives 5 and 6.
        String seqA = "" + (2 * (trimInt - 7) + 1);
        String seqB = "" + (2 * (trimInt - 7) + 2);
        List<String> listMatri = serviceEleve.listeDesMatriculesEleves(classe);
        List<String[]> listeMatriNotes = new ArrayList<>();
        boolean bol = true;
        // Marks are collected in memory and written once after the loop, so an interruption inside
        // the loop writes nothing for this subject.
        for (String matri : listMatri) {
            if (BloqueurCalculNotes.INTERRUPTED) {
                return false;
            }
            String not1 = serviceEleve.retournerUneNote_de_la_BD(seqA, matri, matiere);
            String not2 = serviceEleve.retournerUneNote_de_la_BD(seqB, matri, matiere);
            // The two stored mark strings are passed as they are, and the averaging, including how
            // blanks are treated, is left to MesDiversesFonctions.calculeMoyenneFloat.
            String moy = MesDiversesFonctions.calculeMoyenneFloat(not1, not2, "");
            listeMatriNotes.add(new String[]{matri, moy});
        }
        // A class without students skips the write and still reports success.
        if (listeMatriNotes.size() > 0) {
            // Writes every {matricule, mark} pair for this subject in one call, under the
            // trimester number as a string, e.g. "7".
            bol = bol && serviceEleve.attribuerUneNoteSansCalcul_en_groupe("" + trimInt, matiere, listeMatriNotes);
        }
        return bol;
    }

    private boolean calculNotesMatieresTrimestrielles_APC(int trimInt, String classe, String matiere) {
        // Competences are looked up by trimester index, so period 8 becomes trimester 2.
        int trim_APC = trimInt - 6;//1,2,3
        // The competence list is fetched once per subject and reused for every student, so each
        // student's marks follow the same competence order.
        List<Competence> list_comp = serv_comp.get_les_competences(trim_APC, classe, matiere);

        List<String> listMatri = serviceEleve.listeDesMatriculesEleves(classe);
        List<String[]> listeMatriNotes = new ArrayList<>();
        boolean bol = true;
        for (String matri : listMatri) {
            if (BloqueurCalculNotes.INTERRUPTED) {
                return false;
            }
            List<String> liste_notes = new ArrayList<>();
            // One mark per competence, keyed by the competence's numero, whatever its value.
            for (Competence comp : list_comp) {
                String not = serv_comp.get_la_note(trim_APC, matri, matiere, comp.numero);
                liste_notes.add(not);
            }

            // The student's trimester mark is what calculeMoyenneFloat_positifs returns over all
            // collected competence marks.
            String moy = MesDiversesFonctions.calculeMoyenneFloat_positifs(liste_notes);

            listeMatriNotes.add(new String[]{matri, moy});
            System.out.println("wwwwwww==" + matiere + "____" + matri + "____" + moy);
        }
        if (listeMatriNotes.size() > 0) {
            System.out.println(">>>>+++>>>>" + trimInt + "____" + trim_APC);
            // Same batch write as in the two-sequence case, under the trimester number.
            bol = bol && serviceEleve.attribuerUneNoteSansCalcul_en_groupe("" + trimInt, matiere, listeMatriNotes);
        }
        return bol;
    }

    /**
     * Annual marks are derived from the stored trimester marks, so those three are rebuilt first,
     * in the order 7, 8, 9.
     */
    private boolean calculNotesMatieresAnnuelles(boolean is_APC, String classe, String matiere) {
        List<String[]> listeMatriNotes = new ArrayList<>();
        boolean bol = true;
        //========Calcul des notes trimestrielles======
        bol = bol && calculNotesMatieresTrimestrielles(is_APC, 7, classe, matiere);
        // If trimester 7 already failed, && skips the rebuilding of 8 and 9 here, yet the annual
        // marks below are still computed from whatever trimester marks are stored.
        bol = bol && calculNotesMatieresTrimestrielles(is_APC, 8, classe, matiere);
        bol = bol && calculNotesMatieresTrimestrielles(is_APC, 9, classe, matiere);

        //========Calcul des notes annuelles=============
        List<String> listMatri = serviceEleve.listeDesMatriculesEleves(classe);
        // The trimester marks are read back from the database just written, not kept from the
        // calls above.
        for (String matri : listMatri) {
            if (BloqueurCalculNotes.INTERRUPTED) {
                return false;
            }
            String not1 = serviceEleve.retournerUneNote_de_la_BD("7", matri, matiere);
            String not2 = serviceEleve.retournerUneNote_de_la_BD("8", matri, matiere);
            String not3 = serviceEleve.retournerUneNote_de_la_BD("9", matri, matiere);
            // The annual subject mark is whatever calculeMoyenneFloat returns for the three
            // trimester marks.
            String moy = MesDiversesFonctions.calculeMoyenneFloat(not1, not2, not3);
            listeMatriNotes.add(new String[]{matri, moy});
        }
        if (listeMatriNotes.size() > 0) {
            // Stored under period "0", the annual period.
            bol = bol && serviceEleve.attribuerUneNoteSansCalcul_en_groupe("0", matiere, listeMatriNotes);
        }
        return bol;
    }

    /**
     *
     * @param codeClasse
     * @param seq: 0(pour annuelle),1,...,9
     * @param seuil: un eleve est pris en compte si le total des coefficients
     * de ses matieres evaluees atteint le seuil. Les moyennes et les rangs lui
     * seront alors attribues.
     * @param calculSerie si vrai, les resultats des sequences (si seq vaut
     * 7, 8 ou 9) ou des trimestres (si seq==0) sont d'abord recalcules
     * @param classer_abs_trim3
     */
    @Override
    public void actualiseCalcul2Note(String codeClasse, int seq, float seuil, boolean calculSerie, boolean classer_abs_trim3) {
        // Also checked at the start of every recursive call, so an interruption stops the chain at
        // the next period.
        if (BloqueurCalculNotes.INTERRUPTED) {
            return;
        }
        try {
            System.out.println("&&&&&&&&&&&&&&&&&&&&&&&>>>>>>>actualiseCalcul2Noteseq= " + seq);
            // With calculSerie the component periods are processed first through recursive calls
            // that keep calculSerie set: 0 triggers 7, 8 and 9, and each of those triggers its two
            // sequences. An annual run thus handles all ten periods, sequences before their
            // trimester and trimesters before the year, which matters because the annual branch
            // reads the stored trimester averages.
            if (calculSerie) {

                if (seq == 7) {

                    actualiseCalcul2Note(codeClasse, 1, seuil, calculSerie, classer_abs_trim3);
                    actualiseCalcul2Note(codeClasse, 2, seuil, calculSerie, classer_abs_trim3);
                }
                if (seq == 8) {

                    actualiseCalcul2Note(codeClasse, 3, seuil, calculSerie, classer_abs_trim3);
                    actualiseCalcul2Note(codeClasse, 4, seuil, calculSerie, classer_abs_trim3);
                }

                if (seq == 9) {

                    actualiseCalcul2Note(codeClasse, 5, seuil, calculSerie, classer_abs_trim3);
                    actualiseCalcul2Note(codeClasse, 6, seuil, calculSerie, classer_abs_trim3);
                }

                if (seq == 0) {
                    actualiseCalcul2Note(codeClasse, 7, seuil, calculSerie, classer_abs_trim3);
                    actualiseCalcul2Note(codeClasse, 8, seuil, calculSerie, classer_abs_trim3);
                    actualiseCalcul2Note(codeClasse, 9, seuil, calculSerie, classer_abs_trim3);
                }
            }
            // An unknown class code ends the call with nothing written.
            Classe cla = serviceClasse.findClasse(codeClasse);
            if (cla == null) {
                return;
            }
            // All ten period maps are replaced by empty ones before loading, so entries from an
            // earlier run on this Classe object cannot survive into this one.
            cla.dicoSeq[0] = new Hashtable<>();
            cla.dicoSeq[1] = new Hashtable<>();
            cla.dicoSeq[2] = new Hashtable<>();
            cla.dicoSeq[3] = new Hashtable<>();
            cla.dicoSeq[4] = new Hashtable<>();
            cla.dicoSeq[5] = new Hashtable<>();

            cla.dicoTrim[0] = new Hashtable<>();
            cla.dicoTrim[1] = new Hashtable<>();
            cla.dicoTrim[2] = new Hashtable<>();

            cla.dicoAnn = new Hashtable<>();

            // Every period's marks for the class are loaded into its own map, keyed
            // "matricule/subject"; only the map chosen for seq is used further down.
            remplirNotes(cla, 1, "SEQ1");
            remplirNotes(cla, 2, "SEQ2");
            remplirNotes(cla, 3, "SEQ3");
            remplirNotes(cla, 4, "SEQ4");
            remplirNotes(cla, 5, "SEQ5");
            remplirNotes(cla, 6, "SEQ6");

            remplirNotes(cla, 7, "TRIM1");
            remplirNotes(cla, 8, "TRIM2");
            remplirNotes(cla, 9, "TRIM3");

            remplirNotes(cla, 0, "ANN");

            // Raw Hashtable whose values are Float for marks and averages and String for ranks,
            // hence the casts below; seq must be 0..9 and picks the same map remplirNotes filled
            // for that period.
            Hashtable dico = null;

            if (seq == 1) {
                dico = cla.dicoSeq[0];
            }
            if (seq == 2) {
                dico = cla.dicoSeq[1];//SEQ2
            }
            if (seq == 3) {
                dico = cla.dicoSeq[2];//SEQ3
            }
            if (seq == 4) {
                dico = cla.dicoSeq[3];//SEQ4
            }
            if (seq == 5) {
                dico = cla.dicoSeq[4];//SEQ5
            }
            if (seq == 6) {
                dico = cla.dicoSeq[5];//SEQ6
            }
            if (seq == 7) {
                dico = cla.dicoTrim[0];//TRIM1
            }
            if (seq == 8) {
                dico = cla.dicoTrim[1];//TRIM2
            }
            if (seq == 9) {
                dico = cla.dicoTrim[2];//TRIM3
            }

            if (seq == 0) {
                dico = cla.dicoAnn;//ANN
            }

            // Period name used for the progress display and as the table prefix or period key in
            // every write; seq 0 keeps the default ANN.
            String periode = "ANN";
            if (seq == 1) {
                periode = "SEQ1";
            }
            if (seq == 2) {
                periode = "SEQ2";
            }
            if (seq == 3) {
                periode = "SEQ3";
            }
            if (seq == 4) {
                periode = "SEQ4";
            }
            if (seq == 5) {
                periode = "SEQ5";
            }
            if (seq == 6) {
                periode = "SEQ6";
            }
            if (seq == 7) {
                periode = "TRIM1";
            }
            if (seq == 8) {
                periode = "TRIM2";
            }
            if (seq == 9) {
                periode = "TRIM3";
            }
            BloqueurCalculNotes.evolution2(periode);
            // Raw lists of MatiereAttribuee objects (code, coefficient, group) and of matricule
            // strings; index j of every per-student array below matches position j in
            // listeMlesEleves.
            List listeMatAttr = serviceClasse.listeDesMatieresAttribuees(codeClasse);//contient les matiereAttribuees

            List listeMlesEleves = serviceEleve.listeDesMatriculesEleves(codeClasse);
            int nbMat = listeMatAttr.size();
            int nbElv = listeMlesEleves.size();
            float min;
            float max;
            int nComp = 0;
            float totN = 0;
            /**
             * Pour les moyennes de chaque matiere de chaque elev
             */
            for (int i = 0; i < nbMat; i++) {
                if (BloqueurCalculNotes.INTERRUPTED) {
                    return;
                }
                // Sentinels reset for each subject; they stay unchanged only when no student has a
                // mark for it, which is what the tests below check before storing MAX, MIN and the
                // mean.
                max = -1F;
                min = 100F;
                nComp = 0;
                totN = 0;
                // Students without a mark get -1 so the ranking can tell them apart; e.g. marks
                // 12, none and 8 give {12, -1, 8}, min 8, max 12, nComp 2 and a mean of 10.
                float[] tabNot = new float[nbElv];

                String mat = ((MatiereAttribuee) listeMatAttr.get(i)).getCodeMatiere();
                for (int j = 0; j < nbElv; j++) {
                    String matri = (String) listeMlesEleves.get(j);
                    if (dico.containsKey(matri + "/" + mat)) {
                        float fl = (Float) dico.get(matri + "/" + mat);
                        tabNot[j] = fl;
                        if (fl < min) {
                            min = fl;
                        }
                        if (fl > max) {
                            max = fl;
                        }
                        nComp++;
                        totN += fl;
                    } else {
                        tabNot[j] = -1;
                    }
                }
                if (max != -1F) {
                    dico.put("MAX/" + mat, max);//maximum de cette matière du seq en cours
                }
                if (min != 100F) {
                    dico.put("MIN/" + mat, min);//minimum de cette matière du seq en cours
                }

                if (nComp != 0) {
                    dico.put("M/" + mat, (totN / nComp));//MOYENNE des notes de cette matière du seq en cours
                }

                // Subject statistics are persisted only when at least one student has a mark.
                if (nComp != 0 && min != 100F && max != -1F) {
                    calculDAO.enregistreMaxMinGen(periode, codeClasse, mat, min, max, (totN / nComp));
                }

                //*****Classement de chaque matière dans le seq en cours
                String[] tabOrd = MesDiversesFonctions.classement(tabNot);
                // tabOrd holds one rank per student, aligned with listeMlesEleves; the rank is
                // kept in the map under "matricule/subject/R" only for students with a mark, and
                // the others get an empty rank in the saved list.
                List<String[]> listeRangMat = new ArrayList<>();
                for (int k = 0; k < tabOrd.length; k++) {
                    if (BloqueurCalculNotes.INTERRUPTED) {
                        return;
                    }
                    String matri = (String) listeMlesEleves.get(k);
                    if (dico.containsKey(matri + "/" + mat)) {
                        dico.put(matri + "/" + mat + "/R", tabOrd[k]);
                        listeRangMat.add(new String[]{matri, tabOrd[k]});
                    } else {
                        listeRangMat.add(new String[]{matri, ""});
                    }
                }

                // True whenever the class has students, so the DAO receives one row per student,
                // with an empty rank for those without a mark.
                if (listeRangMat.size() > 0) {
                    calculDAO.enregistreRangMatiere(periode, codeClasse, mat, listeRangMat);
                }

                // Per-subject half of this period's progress share: with nbEtapes 4 and 10
                // subjects, each subject adds 50/4/10 = 1.25 points, and the student loop below
                // adds the other half, so a complete call advances 100/nbEtapes.
                BloqueurCalculNotes.pourcentage += (float) (50F / BloqueurCalculNotes.nbEtapes) / nbMat;
                Bloqueur.txtEvolution = "" + new Float(BloqueurCalculNotes.pourcentage).intValue() + "%";
            }

            //////////////////////////////////////////////////////////////////////Fin du calcul des moyennes par matiere

            /**
             * LES NOTES GENERALES DES ELEVES ET LA RENTABILITE DE LA CLASSE
             * =======================LE TAUX DE
             * REUSSITE=====================
             */
            int nbValid = 0;
            // These class statistics cover only students whose average is retained: nbValid counts
            // them and nbAdmis those at 10 or above, while moyMin and moyMax start at the
            // sentinels 100 and -1.
            int nbAdmis = 0;
            float moyCla = 0;
            float moyMin = 100;
            float moyMax = -1;
            float tot = 0;
            float tot1 = 0;
            float tot2 = 0;
            float tot3 = 0;
            float cof = 0;
            float cof1 = 0;
            float cof2 = 0;
            float cof3 = 0;

            for (int i = 0; i < nbElv; i++) {
                // Weighted totals and coefficient sums are reset for each student; tot and cof
                // cover all subjects, the numbered pairs only subjects of groups 1, 2 and 3.
                tot = 0;
                tot1 = 0;
                tot2 = 0;
                tot3 = 0;
                cof = 0;
                cof1 = 0;
                cof2 = 0;
                cof3 = 0;

                String matri = (String) listeMlesEleves.get(i);
                for (int j = 0; j < nbMat; j++) {
                    MatiereAttribuee matAttr = (MatiereAttribuee) listeMatAttr.get(j);
                    // A subject whose group is not 1, 2 or 3 still counts in the overall average
                    // but in no group average.
                    int gp = matAttr.getGroupe();
                    float cc = matAttr.getCoefficient();
                    // An unmarked subject adds neither to the total nor to the coefficients, so it
                    // does not lower the average. Example: 14 with coefficient 4 in group 1 and 10
                    // with coefficient 2 in group 2 give 76/6 = 12.67 overall, G1 14, G2 10 and G3
                    // -1.
                    if (dico.containsKey(matri + "/" + matAttr.getCodeMatiere())) {
                        float note = (Float) dico.get(matri + "/" + matAttr.getCodeMatiere());
                        if (gp == 1) {
                            tot1 += note * cc;
                            cof1 += cc;
                        }
                        if (gp == 2) {
                            tot2 += note * cc;
                            cof2 += cc;
                        }
                        if (gp == 3) {
                            tot3 += note * cc;
                            cof3 += cc;
                        }
                        tot += note * cc;
                        cof += cc;
                    }
                }

                /**
                 * CALCUL DES MOYENNES POUR CHAQUE ELEVE POUR UNE SEQUENCE OU
                 * UN TRIMESTRE
                 */
                if (seq != 0) {
                    // The average is kept only when the coefficients of marked subjects reach
                    // seuil, and cof != 0 also rejects a student with no marks when seuil is 0 or
                    // less; a rejected student gets -1, which later blanks both average and rank.
                    if (((cof >= seuil) && (cof != 0))) {
                        dico.put(matri + "/M", tot / cof);

                        nbValid++;
                        if (((tot / cof) >= 10)) {
                            nbAdmis++;
                        }

                        moyCla += (tot / cof);
                        if (moyMax < (tot / cof)) {
                            moyMax = (tot / cof);
                        }
                        if (moyMin > (tot / cof)) {
                            moyMin = (tot / cof);
                        }
                    } else {
                        dico.put(matri + "/M", -1F);
                    }
                } /**
                 * CALCUL DES MOYENNES ANNUELLES
                 */ else {
                    // The annual general average is built from the stored trimester averages,
                    // written by earlier runs or by the recursive calls above, not from the annual
                    // subject marks in dico, and seuil does not apply here.
                    String m1 = renvoieUneMoyenne("TRIM1", matri);

                    String m2 = renvoieUneMoyenne("TRIM2", matri);
                    String m3 = renvoieUneMoyenne("TRIM3", matri);
                    // nnbre counts the trimesters whose average parses; a missing one adds 0 to
                    // the sum and is left out of the divisor, e.g. 12, blank and 14 give 26/2 =
                    // 13.
                    int nnbre = 0;
                    float mm1 = 0F;
                    float mm2 = 0F;
                    float mm3 = 0F;
                    boolean demissionn = false;
                    try {
                        mm1 = Float.parseFloat(m1);
                        nnbre++;
                    } catch (NumberFormatException exc) {
                    }

                    try {
                        mm2 = Float.parseFloat(m2);
                        nnbre++;
                    } catch (NumberFormatException exc) {
                    }

                    try {
                        mm3 = Float.parseFloat(m3);
                        nnbre++;
                    } catch (NumberFormatException exc) {
                        // A missing third-trimester average flags the student as having left,
                        // which excludes them from the annual results.
                        demissionn = true;
                    }

                    // classer_abs_trim3 cancels that flag, so such students are averaged and
                    // ranked on the trimesters they have.
                    if (classer_abs_trim3) {
                        demissionn = false;
                    }

                    // Students with no parseable trimester average, or still flagged, get -1 like
                    // those below the threshold in other periods.
                    if ((nnbre != 0 && !demissionn)) {
                        float mAn = (mm1 + mm2 + mm3) / nnbre;

                        dico.put(matri + "/M", mAn);

                        nbValid++;
                        if ((mAn >= 10)) {
                            nbAdmis++;
                        }

                        moyCla += (mAn);
                        if (moyMax < (mAn)) {
                            moyMax = (mAn);
                        }
                        if (moyMin > (mAn)) {
                            moyMin = (mAn);
                        }
                    } else {
                        dico.put(matri + "/M", -1F);
                    }
                }

                /**
                 * calcul des moyennes par groupe
                 */
                if (cof1 != 0) {
                    // Group averages ignore seuil and are computed in every period, the annual one
                    // included, from the marks in dico; a group without any marked subject gets
                    // -1.
                    dico.put(matri + "/G1/M", tot1 / cof1);
                } else {
                    dico.put(matri + "/G1/M", -1F);
                }
                if (cof2 != 0) {
                    dico.put(matri + "/G2/M", tot2 / cof2);
                } else {
                    dico.put(matri + "/G2/M", -1F);
                }
                if (cof3 != 0) {
                    dico.put(matri + "/G3/M", tot3 / cof3);
                } else {
                    dico.put(matri + "/G3/M", -1F);
                }

                System.gc();
            }

            // With no retained student the divisor becomes 1, so the pass rate and class average
            // come out as 0 rather than NaN, while MP and MD keep their sentinels -1 and 100.
            if (nbValid == 0) {
                nbValid = 1;
            }
            float nn = 0F + nbAdmis;
            // Pass rate in percent over retained students, e.g. 18 admitted out of 24 gives 75.0.
            float tR = (nn * 100) / nbValid;//le Taux de reussite
            moyCla = moyCla / nbValid;
            dico.put("TR", tR);
            dico.put("MG", moyCla);//la moyenne Generale
            dico.put("MP", moyMax);//la Moyenne du Premier, maximum
            dico.put("MD", moyMin);//la moyenne du dernier, minimum

            /**
             * Pour les rangs generaux des eleves ===================CALCUL
             * des RANGS:CLASSEMENT ==============================================
             */
            float[] tabMoy = new float[nbElv];
            float[] tabMoy1 = new float[nbElv];
            float[] tabMoy2 = new float[nbElv];
            float[] tabMoy3 = new float[nbElv];
            // Each branch of the loop above put /M and the three /Gn/M entries for every student,
            // so these Float casts never meet a missing key.
            for (int i = 0; i < nbElv; i++) {
                String matri = (String) listeMlesEleves.get(i);
                tabMoy[i] = (Float) dico.get(matri + "/M");
                tabMoy1[i] = (Float) dico.get(matri + "/G1/M");
                tabMoy2[i] = (Float) dico.get(matri + "/G2/M");
                tabMoy3[i] = (Float) dico.get(matri + "/G3/M");
            }
            // Each array is ranked on its own and the result is aligned by index with
            // listeMlesEleves; whatever rank a -1 entry receives is blanked in the save loop.
            String[] tabOrd = MesDiversesFonctions.classementEtendu(tabMoy);
            String[] tabOrd1 = MesDiversesFonctions.classementEtendu(tabMoy1);
            String[] tabOrd2 = MesDiversesFonctions.classementEtendu(tabMoy2);
            String[] tabOrd3 = MesDiversesFonctions.classementEtendu(tabMoy3);
            for (int k = 0; k < tabOrd.length; k++) {
                String matri = (String) listeMlesEleves.get(k);
                dico.put(matri + "/R", tabOrd[k]);
                dico.put(matri + "/G1/R", tabOrd1[k]);
                dico.put(matri + "/G2/R", tabOrd2[k]);
                dico.put(matri + "/G3/R", tabOrd3[k]);
            }

            //*********Enregistrement des moyennes et rangs des eleves
            for (int i = 0; i < nbElv; i++) {
                String matri = (String) listeMlesEleves.get(i);
                String moy = "";
                String rg = "";
                String moyG1 = "";
                String moyG2 = "";
                String moyG3 = "";
                String rgG1 = "";
                String rgG2 = "";
                String rgG3 = "";
                // The average and group entries are always present here for the reason above; the
                // empty defaults only matter for keys that are absent.
                if (dico.containsKey(matri + "/M")) {
                    moy = "" + dico.get(matri + "/M");
                }
                if (dico.containsKey(matri + "/G1/M")) {
                    moyG1 = "" + dico.get(matri + "/G1/M");
                }
                if (dico.containsKey(matri + "/G2/M")) {
                    moyG2 = "" + dico.get(matri + "/G2/M");
                }
                if (dico.containsKey(matri + "/G3/M")) {
                    moyG3 = "" + dico.get(matri + "/G3/M");
                }
                if (dico.containsKey(matri + "/R")) {
                    rg = "" + dico.get(matri + "/R");
                }
                if (dico.containsKey(matri + "/G1/R")) {
                    rgG1 = "" + dico.get(matri + "/G1/R");
                }
                if (dico.containsKey(matri + "/G2/R")) {
                    rgG2 = "" + dico.get(matri + "/G2/R");
                }
                if (dico.containsKey(matri + "/G3/R")) {
                    rgG3 = "" + dico.get(matri + "/G3/R");
                }

                try {
                    // A negative value is the -1 marker for a student without a retained average,
                    // so both average and rank are saved blank; an empty string makes parseFloat
                    // throw and leaves the pair as it is.
                    if (Float.parseFloat(moy) < 0) {
                        moy = "";
                        rg = "";
                    }//pour les absents a tous les examens
                } catch (NumberFormatException ee) {
                }

                try {
                    if (Float.parseFloat(moyG1) < 0) {
                        moyG1 = "";
                        rgG1 = "";
                    }//pour les absents a tous les examens
                } catch (NumberFormatException ee) {
                }
                try {
                    if (Float.parseFloat(moyG2) < 0) {
                        moyG2 = "";
                        rgG2 = "";
                    }//pour les absents a tous les examens
                } catch (NumberFormatException ee) {
                }
                try {
                    if (Float.parseFloat(moyG3) < 0) {
                        moyG3 = "";
                        rgG3 = "";
                    }//pour les absents a tous les examens
                } catch (NumberFormatException ee) {
                }

                // One delete followed by one insert per student, in the period's own table.
                enregistreMoyenneRangEleve(periode, matri, moy, rg, moyG1, moyG2, moyG3, rgG1, rgG2, rgG3);

                // Per-student half of the progress share, e.g. 50/4/25 = 0.5 points per student
                // with nbEtapes 4 and 25 students.
                BloqueurCalculNotes.pourcentage += (float) (50F / BloqueurCalculNotes.nbEtapes) / nbElv;
                Bloqueur.txtEvolution = "" + new Float(BloqueurCalculNotes.pourcentage).intValue() + "%";
            }

            //*********Enregistrement des resultats de la classe
            String tr = "";
            String mg = "";
            String mp = "";
            String md = "";

            // All four keys were put just above, so these strings are always filled.
            if (dico.containsKey("TR")) {
                tr = "" + dico.get("TR");
            }
            if (dico.containsKey("MG")) {
                mg = "" + dico.get("MG");
            }
            if (dico.containsKey("MP")) {
                mp = "" + dico.get("MP");
            }
            if (dico.containsKey("MD")) {
                md = "" + dico.get("MD");
            }
            // The class row is written only after every student row of the period.
            enregistreCalculNoteClasse(periode, codeClasse, mg, mp, md, tr);
            System.gc();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * DB is the period name and becomes the table suffix, e.g. "SEQ1" reads notesDesElevesSEQ1;
     * seq picks the map with the same mapping actualiseCalcul2Note uses, so the two must stay
     * paired.
     */
    public void remplirNotes(Classe cla, int seq, String DB) {
        String table = "notesDesEleves" + DB;

        Hashtable dico = null;
        if (seq == 1) {
            dico = cla.dicoSeq[0];
        }
        if (seq == 2) {
            dico = cla.dicoSeq[1];//SEQ2
        }
        if (seq == 3) {
            dico = cla.dicoSeq[2];//SEQ3
        }
        if (seq == 4) {
            dico = cla.dicoSeq[3];//SEQ4
        }
        if (seq == 5) {
            dico = cla.dicoSeq[4];//SEQ5
        }
        if (seq == 6) {
            dico = cla.dicoSeq[5];//SEQ6
        }
        if (seq == 7) {
            dico = cla.dicoTrim[0];//TRIM1
        }
        if (seq == 8) {
            dico = cla.dicoTrim[1];//TRIM2
        }
        if (seq == 9) {
            dico = cla.dicoTrim[2];//TRIM3
        }
        if (seq == 0) {
            dico = cla.dicoAnn;//ANN
        }

        ResultSet resultats = null;
        // The join on listeDesEleves keeps only marks of students whose codeClasse is this class;
        // the class code is bound as a parameter, while the table name is built from DB.
        String requete
                = "SELECT " + table + ".codeMatiere, " + table + ".matriculeEleve, " + table + ".laNote FROM "
                + table + ",listeDesEleves " + "WHERE listeDesEleves.matricule=" + table + ".matriculeEleve AND "
                + "listeDesEleves.codeClasse=?";

        try {
            PreparedStatement stmt = MaConnexion.conn.prepareStatement(requete);
            stmt.setString(1, cla.getCode());
            resultats = stmt.executeQuery();
            boolean encore = resultats.next();
            while (encore) {
                String mat = resultats.getString(1);
                String matri = resultats.getString(2);
                String note = resultats.getString(3);
                // Blank and unparseable marks are skipped, so a missing key in the map means no
                // usable mark; both parts of the key are trimmed, and a later row with the same
                // key replaces the earlier value.
                if (!(note == null || note.trim().equals(""))) {
                    try {
                        float not = Float.parseFloat(note);
                        matri = matri.trim();
                        mat = mat.trim();
                        dico.put(matri + "/" + mat, not);
                    } catch (NumberFormatException exce) {
                    }
                }
                encore = resultats.next();
            }
            resultats.close();
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("problème SQL 278");
        }

    }

    /**
     * Reads a student's average from seq + "_moyennesRangsDesEleves", where seq is a period name
     * such as TRIM1. If several rows match, the last one wins; with none, "" is returned.
     */
    public static String renvoieUneMoyenne(String seq, String matriElev) {
        String note = "";
        ResultSet resultats = null;
        String requete = "SELECT moyenne FROM " + seq + "_moyennesRangsDesEleves " + " WHERE  matriculeEleve=?";
        PreparedStatement stmt = null;

        try {
            stmt = MaConnexion.conn.prepareStatement(requete);
            stmt.setString(1, matriElev);
            resultats = stmt.executeQuery();
        } catch (SQLException ee) {
            System.out.println("Anomalie lors de l'execution de la requete");
        }

        try {
            // The column count is read and discarded; only the first column of each row is used.
            ResultSetMetaData rsmd = resultats.getMetaData();
            rsmd.getColumnCount();
            boolean encore = resultats.next();
            while (encore) {
                note = resultats.getString(1);
                encore = resultats.next();
            }
            resultats.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
        // The stored -1 marker becomes "" and text that is not a number is returned unchanged; in
        // both cases the annual computation's parseFloat fails and that trimester is not counted.
        try {
            if (Float.parseFloat(note) != -1) {
                return note;
            }
            return "";
        } catch (NumberFormatException exc) {
            return note;
        }
    }

    // Remplace dans la BD la moyenne et les rangs (general et par groupe)
    // d'un eleve pour la periode donnee
    public void enregistreMoyenneRangEleve(String periode, String matriElev, String moyenne, String rang, String moyG1, String moyG2, String moyG3, String rangG1, String rangG2, String rangG3) {
        System.out.println(matriElev + "00000125896");
        try {
            // The student's old row for the period is removed first, so repeated runs replace
            // rather than add; a failed delete is only printed and the insert still runs.
            PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from " + periode + "_moyennesRangsDesEleves where matriculeEleve = ?");
            pst.setString(1, matriElev);
            pst.executeUpdate();
            pst.close();
        } catch (SQLException ee) {
            System.out.println("erreur delete 0125896");
        }

        // Averages and ranks are bound as strings, blanks included, so absent students are stored
        // with empty values.
        String requete = "INSERT INTO " + periode
                + "_moyennesRangsDesEleves(matriculeEleve,moyenne, rang, moyG1,moyG2,moyG3,rangG1,rangG2,rangG3) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try {
            PreparedStatement stmt = MaConnexion.conn.prepareStatement(requete);
            stmt.setString(1, matriElev);
            stmt.setString(2, moyenne);
            stmt.setString(3, rang);
            stmt.setString(4, moyG1);
            stmt.setString(5, moyG2);
            stmt.setString(6, moyG3);
            stmt.setString(7, rangG1);
            stmt.setString(8, rangG2);
            stmt.setString(9, rangG3);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException ee) {
            System.out.println("erreur de AJOUT MOYENNE 0125874");
        }

    }

    /**
     * Replaces the class results for the period: the table has no key on (periode, codeClasse), so
     * the old row is deleted first, like enregistreMoyenneRangEleve does.
     */
    public void enregistreCalculNoteClasse(String periode, String codeClasse, String moyGen, String moyPre, String moyDer, String tauxR) {
        try {
            // Same delete-then-insert pattern, keyed on period and class, so each run replaces the
            // class row for that period.
            PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from calculNotesDesClasses where periode = ? AND codeClasse = ?");
            pst.setString(1, periode);
            pst.setString(2, codeClasse);
            pst.executeUpdate();
            pst.close();
        } catch (SQLException ee) {
            System.out.println("erreur delete calculNotesDesClasses");
        }
        String requete = "INSERT INTO calculNotesDesClasses"
                + "(periode,codeClasse,moyenne,moyennePremier,moyenneDernier,tauxReussite) "
                + "VALUES (?, ?, ?, ?, ?, ?)";

        try {
            PreparedStatement stmt = MaConnexion.conn.prepareStatement(requete);
            stmt.setString(1, periode);
            stmt.setString(2, codeClasse);
            stmt.setString(3, moyGen);
            stmt.setString(4, moyPre);
            stmt.setString(5, moyDer);
            stmt.setString(6, tauxR);
            stmt.executeUpdate();
        } catch (SQLException e) {
            // If the insert fails, the same values are written by an UPDATE on the same period and
            // class instead, and a failure there is only printed.
            System.out.println("erreur d'insertion mais essaie de update");
            String req = "UPDATE calculNotesDesClasses  SET moyenne=?, moyennePremier=?, moyenneDernier=?, tauxReussite=? "
                    + " WHERE periode=? AND codeClasse=?";
            try {
                PreparedStatement stmt = MaConnexion.conn.prepareStatement(req);
                stmt.setString(1, moyGen);
                stmt.setString(2, moyPre);
                stmt.setString(3, moyDer);
                stmt.setString(4, tauxR);
                stmt.setString(5, periode);
                stmt.setString(6, codeClasse);
                stmt.executeUpdate();
            } catch (SQLException ee) {
                System.out.println("erreur de mej");
            }
        }
    }

}
