/*
 * Imports spreadsheet (.xls) lists into the school database, reading the first sheet with the jxl
 * library from the second row down. Each reader walks rows from index 1 until the key cell in
 * column A (or the name cell for lists without matricule) is empty, or until reading the next row
 * throws ArrayIndexOutOfBoundsException. The verification methods return "0" on success, or a
 * message naming the first bad cell, and on success they store the number of rows read in the
 * shared field nbListeAj. The import methods insert one entity per row through the DAO fields.
 * They skip any row whose insert throws SQLException, and they record one operation with the count
 * only when at least one insert succeeded. Two loaders instead copy spreadsheet values into an
 * in-memory list of Object arrays matched by matricule.
 */
package norridor.c3_LYCEE;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_TypesEnumeres.OperationType;
import norridor.c0_util.MaDate;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c1_entities.Classe;
import norridor.c1_entities.Eleve;
import norridor.c1_entities.Matiere;
import norridor.c1_entities.Personnel;
import norridor.c2_dao.ClasseDAO;
import norridor.c2_dao.EleveDAO;
import norridor.c2_dao.MatiereDAO;
import norridor.c2_dao.PersonnelDAO;
import norridor.c2_dao.impl.ClasseDAOImpl;
import norridor.c2_dao.impl.EleveDAOImpl;
import norridor.c2_dao.impl.MatiereDAOImpl;
import norridor.c2_dao.impl.PersonnelDAOImpl;
import norridor.c3_services.ServiceClasse;
import norridor.c3_services.ServiceEleve;
import norridor.c3_services.ServiceOperation;
import norridor.c3_services.ServicePersonnel;
import norridor.c3_services.impl.ServiceClasseImpl;
import norridor.c3_services.impl.ServiceEleveImpl;
import norridor.c3_services.impl.ServiceErreursSaisieImpl;
import norridor.c3_services.impl.ServiceOperationImpl;
import norridor.c3_services.impl.ServicePersonnelImpl;
import norridor.c4_gui.THREAD.Bloqueur_ajax;

/**
 * Holds only static members, so every caller shares the same service, DAO and counter instances.
 */
public class Lycee {

	/**
	 * Takes the connection held in MaConnexion.conn at the time this class is initialised; later
	 * changes to that field are not seen here.
	 */
	public static Connection connector = MaConnexion.conn;

    /**
     * Services used to read existing matricules and class codes, and to log each import as an
     * operation.
     */
    static ServiceEleve serviceEleve = new ServiceEleveImpl();
    static ServicePersonnel serv_per = new ServicePersonnelImpl();
    static ServiceClasse serv_cla = new ServiceClasseImpl();
    static ServiceOperation serviceOperation = new ServiceOperationImpl();

    /**
     * DAOs that perform the actual inserts and updates; each call can throw SQLException, which
     * the import loops catch per row.
     */
    static EleveDAO eleveDAO = new EleveDAOImpl();
    static PersonnelDAO personnelDAO = new PersonnelDAOImpl();
    static ClasseDAO classeDAO = new ClasseDAOImpl();
    static MatiereDAO matiereDAO = new MatiereDAOImpl();

    /**
     * Used by the verification methods; a non-empty return from contientSpecial_Caractere is
     * treated as the offending character text.
     */
    static ServiceErreursSaisieImpl err_sai = new ServiceErreursSaisieImpl();


    

    //  IMPORATATION
    public static String verifieFichierListe(String fich, int type, boolean is_for_all) {
        // A name shorter than five characters cannot hold anything before ".xls", so it is
        // rejected with the code "1"; "a.xls" (five characters) gets through.
        if (fich.length() < 5) {
            return "1";
        } else if (!fich.substring(fich.length() - 4, fich.length()).equalsIgnoreCase(".xls")) {
            return "1";
        } else if (type == 1) {
            return verificationAvecMatricule_eleve(fich, is_for_all);
        } else if (type == 2) {
            return verificationAvecMatricule_perso(fich);
        } else {
            // Any other type gets an empty string, which is neither the success code "0" nor the
            // file-name code "1".
            return "";
        }
    }

    /**
     * Row count of the last list that passed verification; it is written only when a verification
     * method reaches its "0" return, so a failed check leaves the previous value.
     */
    public static int nbListeAj = 0;

    /**
     * Validates a student sheet with columns A to H (matricule, name, first name, sex, birth date,
     * birthplace, address, repeat flag) plus column I (class code) when is_for_all is true. It
     * stops at the first failing rule and returns a message such as "Cellule D5 Juste M/F", or "0"
     * once every row passes.
     */
    private static String verificationAvecMatricule_eleve(String fich, boolean is_for_all) {
        // Starts with the matricules already stored; each accepted row adds its own, so a
        // matricule repeated later in the same file is reported as already existing on its second
        // row.
        List<String> listeMles = serviceEleve.listeMatriculesDesEleves();
        List<String> list_cla = serv_cla.listeDesCodesClasses();
        // Row index 0 holds the column headers, so reading begins at index 1.
        int pos = 1;

        try {
            // IOException and BiffException from opening the file are turned into the distinct
            // messages at the end of the method.
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);
            Cell b4 = sheet.getCell(4, pos);
            Cell b5 = sheet.getCell(5, pos);
            Cell b6 = sheet.getCell(6, pos);
            Cell b7 = sheet.getCell(7, pos);
            String cla = "";
            if (is_for_all) {
                Cell b8 = sheet.getCell(8, pos);
                cla = b8.getContents().trim();
            }
            String matri = b0.getContents();
            String nom = b1.getContents();
            String pre = b2.getContents();
            String sexe = b3.getContents();
            String date = b4.getContents();
            String lieu = b5.getContents();
            String adr = b6.getContents();
            String red = b7.getContents();

            matri = matri.trim();
            nom = nom.trim();
            pre = pre.trim();
            sexe = sexe.trim();
            date = date.trim();
            lieu = lieu.trim();
            adr = adr.trim();
            red = red.trim();

            // The loop runs while the trimmed matricule is non-empty, so a row with a blank column
            // A ends the list even if rows below it are filled.
            while (!(matri.equals(""))) {
                // Converts the zero-based row index into the row number shown in the spreadsheet:
                // pos 1 gives "A2", pos 4 gives "A5".
                int xx = pos + 1;
                System.out.println("zppppppppppppppp " + matri);
                // The duplicate test is run on the upper-cased value, so "ab12" and "AB12" count
                // as the same matricule.
                matri = matri.toUpperCase();
                if (listeMles.contains(matri)) {
                    return "Cellule A" + xx + " Mle déjà existant!";
                } else {
                    listeMles.add(matri);
                }
                // bonMatricule fetches the stored student matricules again and fails when the
                // value is among them.
                if (!(bonMatricule(matri))) {
                    return "Cellule A" + xx + " Mauvais matricule!";
                }
                // The character text returned by the input-error service is appended to the
                // message so the user sees what to remove.
                String err = err_sai.contientSpecial_Caractere(matri);
                if (!err.equalsIgnoreCase("")) {
                    return "Cellule A" + xx + " Retirer le caractère spécial " + err;
                }
                if (nom.equals("")) {
                    return "Cellule B" + xx + " Pas de nom !";
                }
                // Sex must be exactly "F" or "M" in either case; an empty cell fails here.
                if (!sexe.equalsIgnoreCase("F") && !(sexe.equalsIgnoreCase("m"))) {
                    return "Cellule D" + xx + " Juste M/F";
                }
                // The repeat flag accepts "R", "N" or an empty cell, case ignored.
                if (!red.equalsIgnoreCase("R") && !red.equalsIgnoreCase("") && !red.equalsIgnoreCase("N")) {
                    return "Cellule H" + xx + " Juste R ";
                }
                // An empty birth date is allowed; otherwise it must split on "/" into exactly
                // three integer parts, so "12/05/2008" passes, "12-05-2008" is one token and
                // fails, and "12/mai/2008" fails on the parse. Ranges of day and month are not
                // checked.
                if (!date.trim().equals("")) {
                    StringTokenizer st = new StringTokenizer(date, "/");
                    if (st.countTokens() != 3) {
                        return "Cellule E" + xx + " Date erronee";
                    } else {
                        try {
                            String jr = st.nextToken();
                            String ms = st.nextToken();
                            String an = st.nextToken();
                            System.out.println(">>>>>>>>" + jr + "_" + ms + "_" + an + "____");
                            Integer.parseInt(jr);
                            Integer.parseInt(ms);
                            Integer.parseInt(an);
                        } catch (NumberFormatException exc) {
                            return "Cellule E" + xx + " Date erronee";
                        }
                    }
                }
                if (is_for_all && !(list_cla.contains(cla))) {
                    return "Cellule I" + xx + " Classe inconnue ! ";
                }
                // Advancing before reading means that when the loop stops on an empty matricule,
                // pos points at that empty row, so pos - 1 is the number of data rows.
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                    b4 = sheet.getCell(4, pos);
                    b5 = sheet.getCell(5, pos);
                    b6 = sheet.getCell(6, pos);
                    b7 = sheet.getCell(7, pos);
                    matri = b0.getContents();
                    nom = b1.getContents();
                    pre = b2.getContents();
                    sexe = b3.getContents();
                    date = b4.getContents();
                    lieu = b5.getContents();
                    adr = b6.getContents();
                    red = b7.getContents();
                    if (is_for_all) {
                        Cell b8 = sheet.getCell(8, pos);
                        cla = b8.getContents().trim();
                    }
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }

                matri = matri.trim();
                nom = nom.trim();
                pre = pre.trim();
                sexe = sexe.trim();
                date = date.trim();
                lieu = lieu.trim();
                adr = adr.trim();
                red = red.trim();
                System.out.println("zppppppppppppppp3 " + matri);
            }//fin while

        } catch (IOException exc) {
            return "probleme de fichier_11";
        } catch (BiffException exc) {
            return "probleme de fichier_22";
        } catch (ArrayIndexOutOfBoundsException exc) {
            return "probleme de fichier, vérifier la colonne Classe !";
        }
        // Example: data on rows 2 to 4 (pos 1 to 3), row 5 empty, so the loop ends with pos 4 and
        // nbListeAj becomes 3.
        nbListeAj = pos - 1;
        return "0";
    }



    /**
     * Validates a staff sheet with columns A to J: the same identity columns as for students, then
     * speciality, grade and function. The rules are those of the student check without the repeat
     * flag and class code, and the matricules come from the staff service.
     */
    private static String verificationAvecMatricule_perso(String fich) {
        List<String> listeMles = serv_per.listeDesPersonnelsMatricules();
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);
            Cell b4 = sheet.getCell(4, pos);
            Cell b5 = sheet.getCell(5, pos);
            Cell b6 = sheet.getCell(6, pos);
            
            Cell b7 = sheet.getCell(7, pos);
            Cell b8 = sheet.getCell(8, pos);
            Cell b9 = sheet.getCell(9, pos);

            String matri = b0.getContents();
            String nom = b1.getContents();
            String pre = b2.getContents();
            String sexe = b3.getContents();
            String date = b4.getContents();
            String lieu = b5.getContents();
            String adr = b6.getContents();
            
            // Speciality, grade and function are read and trimmed, but no rule below tests them.
            String spe = b7.getContents();
            String gra = b8.getContents();
            String fonc = b9.getContents();

            matri = matri.trim();
            nom = nom.trim();
            pre = pre.trim();
            sexe = sexe.trim();
            date = date.trim();
            lieu = lieu.trim();
            adr = adr.trim();
            
            spe = spe.trim();
            gra = gra.trim();
            fonc = fonc.trim();

            // As in the student check, an empty column A ends the list.
            while (!(matri.equals(""))) {
                int xx = pos + 1;
                matri = matri.toUpperCase();
                if (listeMles.contains(matri)) {
                    return "Cellule A" + xx + " Mle déjà existant!";
                } else {
                    listeMles.add(matri);
                }
                // bonMatricule_perso compares against the stored staff matricules fetched again
                // from the staff service.
                if (!(bonMatricule_perso(matri))) {
                    return "Cellule A" + xx + " Mauvais matricule!";
                }
                String err = err_sai.contientSpecial_Caractere(matri);
                if (!err.equalsIgnoreCase("")) {
                    return "Cellule A" + xx + " Retirer le caractère spécial " + err;
                }
                if (nom.equals("")) {
                    return "Cellule B" + xx + " Pas de nom !";
                }
                if (!sexe.equalsIgnoreCase("F") && !(sexe.equalsIgnoreCase("m"))) {
                    return "Cellule D" + xx + " Juste M/F";
                }
                // Same date rule as for students: empty, or exactly three integer parts separated
                // by "/".
                if (!date.trim().equals("")) {
                    StringTokenizer st = new StringTokenizer(date, "/");
                    if (st.countTokens() != 3) {
                        return "Cellule E" + xx + " Date erronee";
                    } else {
                        try {
                            String jr = st.nextToken();
                            String ms = st.nextToken();
                            String an = st.nextToken();
                            Integer.parseInt(jr);
                            Integer.parseInt(ms);
                            Integer.parseInt(an);
                        } catch (NumberFormatException exc) {
                            return "Cellule E" + xx + " Date erronee";
                        }
                    }
                }
                // pos is advanced before the next row is read so that pos - 1 counts the rows
                // checked.
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                    b4 = sheet.getCell(4, pos);
                    b5 = sheet.getCell(5, pos);
                    b6 = sheet.getCell(6, pos);
                    b7 = sheet.getCell(7, pos);
                    matri = b0.getContents();
                    nom = b1.getContents();
                    pre = b2.getContents();
                    sexe = b3.getContents();
                    date = b4.getContents();
                    lieu = b5.getContents();
                    adr = b6.getContents();
                    
                    spe = b7.getContents();
                    gra = b8.getContents();
                    fonc = b9.getContents();
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }

                matri = matri.trim();
                nom = nom.trim();
                pre = pre.trim();
                sexe = sexe.trim();
                date = date.trim();
                lieu = lieu.trim();
                adr = adr.trim();
                
                spe = spe.trim();
                gra = gra.trim();
                fonc = fonc.trim();
            }//fin while

        } catch (IOException exc) {
            return "probleme de fichier33";
        } catch (BiffException exc) {
            return "probleme de fichier22";
        } catch (ArrayIndexOutOfBoundsException exc) {
            return "probleme de fichier11";
        }

        // Stores the number of staff rows read, counted the same way as for students.
        nbListeAj = pos - 1;
        return "0";
    }

    /**
     * Checks a student sheet without matricules: columns A to G hold name, first name, sex, birth
     * date, birthplace, address and repeat flag. It is public and called directly rather than
     * through verifieFichierListe, and it performs no duplicate or class check.
     */
    public static String verificationSansMatricule(String fich) {
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);
            Cell b4 = sheet.getCell(4, pos);
            Cell b5 = sheet.getCell(5, pos);
            Cell b6 = sheet.getCell(6, pos);
            String nom = b0.getContents();
            String pre = b1.getContents();
            String sexe = b2.getContents();
            String date = b3.getContents();
            String lieu = b4.getContents();
            String adr = b5.getContents();
            String red = b6.getContents();

            nom = nom.trim();
            pre = pre.trim();
            sexe = sexe.trim();
            date = date.trim();
            lieu = lieu.trim();
            adr = adr.trim();
            red = red.trim();

            // Here the name in column A drives the loop, so the first row with an empty name ends
            // the list.
            while (!(nom.equals(""))) {
                int xx = pos + 1;

                // Column letters are shifted one left compared with the matricule layout: sex is
                // in C, birth date in D, repeat flag in G.
                if (!sexe.equalsIgnoreCase("F") && !(sexe.equalsIgnoreCase("m"))) {
                    return "Cellule C" + xx + " Juste M/F";
                }
                // Accepts "R", "N" or empty, case ignored.
                if (!red.equalsIgnoreCase("R") && !red.equalsIgnoreCase("") && !red.equalsIgnoreCase("N")) {
                    return "Cellule G" + xx + " Juste R ";
                }
                // Same three-part date rule, with errors reported in column D.
                if (!date.trim().equals("")) {
                    StringTokenizer st = new StringTokenizer(date, "/");
                    if (st.countTokens() != 3) {
                        return "Cellule D" + xx + " Date erronee";
                    } else {
                        try {
                            String jr = st.nextToken();
                            String ms = st.nextToken();
                            String an = st.nextToken();
                            Integer.parseInt(jr);
                            Integer.parseInt(ms);
                            Integer.parseInt(an);
                        } catch (NumberFormatException exc) {
                            return "Cellule D" + xx + " Date erronee";
                        }
                    }
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                    b4 = sheet.getCell(4, pos);
                    b5 = sheet.getCell(5, pos);
                    b6 = sheet.getCell(6, pos);
                    nom = b0.getContents();
                    pre = b1.getContents();
                    sexe = b2.getContents();
                    date = b3.getContents();
                    lieu = b4.getContents();
                    adr = b5.getContents();
                    red = b6.getContents();
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }

                nom = nom.trim();
                pre = pre.trim();
                sexe = sexe.trim();
                date = date.trim();
                lieu = lieu.trim();
                adr = adr.trim();
                red = red.trim();
            }//fin while

        } catch (IOException exc) {
            return "probleme de fichier1";
        } catch (BiffException exc) {
            return "probleme de fichier2";
        } catch (ArrayIndexOutOfBoundsException exc) {
            return "probleme de fichier3";
        }

        // Counted as in the other checks, e.g. five named rows then an empty one give 5.
        nbListeAj = pos - 1;
        return "0";
    }

    /**
     * Returns false when the upper-cased, trimmed matricule is already stored for a student, true
     * otherwise. It queries the service on every call, so checking a long list re-reads the stored
     * matricules once per row.
     */
    public static boolean bonMatricule(String matri) {
        matri = matri.toUpperCase().trim();
        List<String> listeMles = serviceEleve.listeMatriculesDesEleves();
        if (listeMles.contains(matri)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Staff counterpart of bonMatricule: false when the normalised matricule is already a stored
     * staff matricule.
     */
    public static boolean bonMatricule_perso(String matri) {
        matri = matri.toUpperCase().trim();
        List<String> listeMles = serv_per.listeDesPersonnelsMatricules();
        if (listeMles.contains(matri)) {
            return false;
        } else {
            return true;
        }
    }

    //pour le cas de classe étant inclus dans le fichier de la liste
    public static boolean ajouteElevesAvecMatricule_all_classe(String fich) {
        int nbreElevesAjoutes = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);
            Cell b4 = sheet.getCell(4, pos);
            Cell b5 = sheet.getCell(5, pos);
            Cell b6 = sheet.getCell(6, pos);
            Cell b7 = sheet.getCell(7, pos);
            Cell b8 = sheet.getCell(8, pos);

            String matri = b0.getContents();
            String nom = b1.getContents();
            String pre = b2.getContents();
            String sexe = b3.getContents();
            String date = b4.getContents();
            String lieu = b5.getContents();
            String adr = b6.getContents();
            String red = b7.getContents();
            String cla = b8.getContents();

            matri = matri.trim();
            nom = nom.trim();
            pre = pre.trim();
            sexe = sexe.trim();
            date = date.trim();
            lieu = lieu.trim();
            adr = adr.trim();
            red = red.trim();
            cla = cla.trim();

            while (!matri.equals("")) {
                // Only "F" (either case) yields a female record; "M", "x" or an empty cell all
                // give "M".
                int sx = 0;
                if (sexe.equalsIgnoreCase("F")) {
                    sx = 1;
                }
                String sex = "M";
                if (sx == 1) {
                    sex = "F";
                }
                // Anything but "R" (either case), including "N" and empty, stores the student as
                // not repeating.
                boolean redoub = false;
                if (red.equalsIgnoreCase("R")) {
                    redoub = true;
                }
                // -1 marks a date part that was missing or not parsed.
                int jrI = -1;
                int msI = -1;
                int anI = -1;
                // Parts are parsed in order and a parse error stops the rest: "15/xx/2005" leaves
                // jrI 15, msI -1 and anI -1.
                try {
                    if (!(date.trim().equals(""))) {
                        StringTokenizer st = new StringTokenizer(date, "/");
                        if (st.hasMoreTokens()) {
                            jrI = Integer.parseInt(st.nextToken());
                        }
                        if (st.hasMoreTokens()) {
                            msI = Integer.parseInt(st.nextToken());
                        }
                        if (st.hasMoreTokens()) {
                            anI = Integer.parseInt(st.nextToken());
                        }
                    }
                } catch (NumberFormatException exc) {
                }

                // The birth date becomes one of three shapes that
                // MaDate.get_jr_ms_an_NULL_ne_vers_ou_non turns back into day, month and year
                // integers.
                Object dateNais = null;
                // A day and month of 0 with a positive year ("0/0/2005") is passed as the bare
                // Integer year 2005.
                if (jrI == 0 && msI == 0 && anI > 0) {
                    dateNais = anI;
                } else if (jrI > 0 && msI > 0 && anI > 0) {
                    dateNais = new MaDate(anI, msI, jrI);
                } else {
                    dateNais = (MaDate) null;
                }
                // The returned array is read as day at index 0, month at 1 and year at 2,
                // overwriting the parsed values.
                int[] tab_dat = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
                jrI = tab_dat[0];
                msI = tab_dat[1];
                anI = tab_dat[2];

                try {
                    // The matricule and surname are upper-cased before storage, matching the
                    // upper-cased comparison done during verification.
                    matri = matri.toUpperCase().trim();
                    nom = nom.toUpperCase().trim();
                    // Inner spaces become underscores, so "ab 12" is stored as "AB_12".
                    matri = matri.replace(" ", "_");
                    eleveDAO.ajouterEleve(new Eleve(matri, nom, pre, sex, jrI, msI, anI, lieu, adr, cla, redoub));
                    nbreElevesAjoutes++;
                } catch (SQLException ex) {
                    System.out.println("pb SQL_______=" + matri);
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                    b4 = sheet.getCell(4, pos);
                    b5 = sheet.getCell(5, pos);
                    b6 = sheet.getCell(6, pos);
                    b7 = sheet.getCell(7, pos);
                    b8 = sheet.getCell(8, pos);

                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }

                matri = b0.getContents();
                nom = b1.getContents();
                pre = b2.getContents();
                sexe = b3.getContents();
                date = b4.getContents();
                lieu = b5.getContents();
                adr = b6.getContents();
                red = b7.getContents();
                cla = b8.getContents();

                matri = matri.trim();
                nom = nom.trim();
                pre = pre.trim();
                sexe = sexe.trim();
                date = date.trim();
                lieu = lieu.trim();
                adr = adr.trim();
                red = red.trim();
                cla = cla.trim();
            }

        } catch (IOException exc) {
            // File errors are printed and the method still goes on to log any students inserted
            // before the failure and to return true.
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        // One operation entry records the whole list, e.g. "Ajout d'une liste, NBRE=12"; nothing
        // is logged when no insert succeeded.
        if (nbreElevesAjoutes > 0) {
            serviceOperation.nouvelleOperation(OperationType.ajoutEleve, "Ajout d'une liste, NBRE=" + nbreElevesAjoutes);
        }
        return true;
    }

    /**
     * Same import as the per-row-class version, but every student gets the class code passed in
     * and the sheet needs only columns A to H.
     */
    public static boolean ajouteElevesAvecMatricule(String fich, String codeCla) {
        // A null class returns false before the file is opened; this is the only false result.
        if (codeCla == null) {
            return false;
        }

        int nbreElevesAjoutes = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);
            Cell b4 = sheet.getCell(4, pos);
            Cell b5 = sheet.getCell(5, pos);
            Cell b6 = sheet.getCell(6, pos);
            Cell b7 = sheet.getCell(7, pos);

            String matri = b0.getContents();
            String nom = b1.getContents();
            String pre = b2.getContents();
            String sexe = b3.getContents();
            String date = b4.getContents();
            String lieu = b5.getContents();
            String adr = b6.getContents();
            String red = b7.getContents();

            matri = matri.trim();
            nom = nom.trim();
            pre = pre.trim();
            sexe = sexe.trim();
            date = date.trim();
            lieu = lieu.trim();
            adr = adr.trim();
            red = red.trim();

            while (!matri.equals("")) {
                int sx = 0;
                if (sexe.equalsIgnoreCase("F")) {
                    sx = 1;
                }
                String sex = "M";
                if (sx == 1) {
                    sex = "F";
                }
                boolean redoub = false;
                if (red.equalsIgnoreCase("R")) {
                    redoub = true;
                }
                int jrI = -1;
                int msI = -1;
                int anI = -1;
                try {
                    if (!(date.trim().equals(""))) {
                        StringTokenizer st = new StringTokenizer(date, "/");
                        if (st.hasMoreTokens()) {
                            jrI = Integer.parseInt(st.nextToken());
                        }
                        if (st.hasMoreTokens()) {
                            msI = Integer.parseInt(st.nextToken());
                        }
                        if (st.hasMoreTokens()) {
                            anI = Integer.parseInt(st.nextToken());
                        }
                    }
                } catch (NumberFormatException exc) {
                }

                Object dateNais = null;
                if (jrI == 0 && msI == 0 && anI > 0) {
                    dateNais = anI;
                } else if (jrI > 0 && msI > 0 && anI > 0) {
                    dateNais = new MaDate(anI, msI, jrI);
                } else {
                    dateNais = (MaDate) null;
                }
                int[] tab_dat = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
                jrI = tab_dat[0];
                msI = tab_dat[1];
                anI = tab_dat[2];

                try {
                    matri = matri.toUpperCase().trim();
                    nom = nom.toUpperCase().trim();
                    matri = matri.replace(" ", "_");
                    // Every row is stored with the same codeCla, whatever its content.
                    eleveDAO.ajouterEleve(new Eleve(matri, nom, pre, sex, jrI, msI, anI, lieu, adr, codeCla, redoub));
                    nbreElevesAjoutes++;
                } catch (SQLException ex) {
                    System.out.println("pb SQL_______=" + matri);
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                    b4 = sheet.getCell(4, pos);
                    b5 = sheet.getCell(5, pos);
                    b6 = sheet.getCell(6, pos);
                    b7 = sheet.getCell(7, pos);

                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }

                matri = b0.getContents();
                nom = b1.getContents();
                pre = b2.getContents();
                sexe = b3.getContents();
                date = b4.getContents();
                lieu = b5.getContents();
                adr = b6.getContents();
                red = b7.getContents();

                matri = matri.trim();
                nom = nom.trim();
                pre = pre.trim();
                sexe = sexe.trim();
                date = date.trim();
                lieu = lieu.trim();
                adr = adr.trim();
                red = red.trim();
            }

        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        // Logged with the same operation type and message as the per-row-class import.
        if (nbreElevesAjoutes > 0) {
            serviceOperation.nouvelleOperation(OperationType.ajoutEleve, "Ajout d'une liste, NBRE=" + nbreElevesAjoutes);
        }
        return true;
    }

    /**
     * Inserts staff members from columns A to J with the same sex, date, matricule and surname
     * normalisation as the student imports. Rows whose insert throws SQLException are printed and
     * left out of the count.
     */
    public static boolean ajoute_personnels_AvecMatricule(String fich) {
        int nbreAjouts = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);
            Cell b4 = sheet.getCell(4, pos);
            Cell b5 = sheet.getCell(5, pos);
            Cell b6 = sheet.getCell(6, pos);
            Cell b7 = sheet.getCell(7, pos);
            Cell b8 = sheet.getCell(8, pos);
            Cell b9 = sheet.getCell(9, pos);

            String matri = b0.getContents();
            String nom = b1.getContents();
            String pre = b2.getContents();
            String sexe = b3.getContents();
            String date = b4.getContents();
            String lieu = b5.getContents();
            String adr = b6.getContents();
            String spe = b7.getContents();
            String gra = b8.getContents();
            String fonc = b9.getContents();

            matri = matri.trim();
            nom = nom.trim();
            pre = pre.trim();
            sexe = sexe.trim();
            date = date.trim();
            lieu = lieu.trim();
            adr = adr.trim();
            spe = spe.trim();
            gra = gra.trim();
            fonc = fonc.trim();

            while (!matri.equals("")) {
                int sx = 0;
                if (sexe.equalsIgnoreCase("F")) {
                    sx = 1;
                }
                String sex = "M";
                if (sx == 1) {
                    sex = "F";
                }
                int jrI = -1;
                int msI = -1;
                int anI = -1;
                try {
                    if (!(date.trim().equals(""))) {
                        StringTokenizer st = new StringTokenizer(date, "/");
                        if (st.hasMoreTokens()) {
                            jrI = Integer.parseInt(st.nextToken());
                        }
                        if (st.hasMoreTokens()) {
                            msI = Integer.parseInt(st.nextToken());
                        }
                        if (st.hasMoreTokens()) {
                            anI = Integer.parseInt(st.nextToken());
                        }
                    }
                } catch (NumberFormatException exc) {
                }

                Object dateNais = null;
                if (jrI == 0 && msI == 0 && anI > 0) {
                    dateNais = anI;
                } else if (jrI > 0 && msI > 0 && anI > 0) {
                    dateNais = new MaDate(anI, msI, jrI);
                } else {
                    dateNais = (MaDate) null;
                }
                int[] tab_dat = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
                jrI = tab_dat[0];
                msI = tab_dat[1];
                anI = tab_dat[2];

                try {
                    matri = matri.toUpperCase().trim();
                    nom = nom.toUpperCase().trim();
                    matri = matri.replace(" ", "_");
                    // After function, the remaining constructor arguments are filled with empty
                    // strings.
                    personnelDAO.ajouterPersonnel(new Personnel(matri, nom, pre, sex, jrI, msI, anI, lieu, adr, spe, gra, fonc, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                    nbreAjouts++;
                } catch (SQLException ex) {
                    System.out.println("pb SQL_______=" + matri);
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                    b4 = sheet.getCell(4, pos);
                    b5 = sheet.getCell(5, pos);
                    b6 = sheet.getCell(6, pos);
                    b7 = sheet.getCell(7, pos);
                    b8 = sheet.getCell(8, pos);
                    b9 = sheet.getCell(9, pos);

                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }

                matri = b0.getContents();
                nom = b1.getContents();
                pre = b2.getContents();
                sexe = b3.getContents();
                date = b4.getContents();
                lieu = b5.getContents();
                adr = b6.getContents();
                spe = b7.getContents();
                gra = b8.getContents();
                fonc = b9.getContents();

                matri = matri.trim();
                nom = nom.trim();
                pre = pre.trim();
                sexe = sexe.trim();
                date = date.trim();
                lieu = lieu.trim();
                adr = adr.trim();
                spe = spe.trim();
                gra = gra.trim();
                fonc = fonc.trim();
            }

        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        // Logged as a staff addition, only when at least one insert succeeded.
        if (nbreAjouts > 0) {
            serviceOperation.nouvelleOperation(OperationType.ajoutPersonnel, "Ajout d'une liste, NBRE=" + nbreAjouts);
        }
        return true;
    }

    /**
     * Copies photo paths into liste_obj: each array holds a matricule at index 1 and receives the
     * path from column C at index 3. It reads matricules from column A and paths from column C,
     * starting at the second row. The arrays are changed in place and the same list is returned.
     */
    public static List<Object[]> charger_photos(List<Object[]> liste_obj, String fich) {
        // list_mle has the same order as liste_obj, so an index found in it addresses the matching
        // array.
        List<String> list_mle = new ArrayList<>();
        for (Object[] obj : liste_obj) {
            list_mle.add((String) obj[1]);
        }

        int pos = 1;
        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);

            // Column B is not read; only the matricule (A) and the photo path (C) matter here.
            Cell b0 = sheet.getCell(0, pos);
            Cell b2 = sheet.getCell(2, pos);

            String matri = b0.getContents();
            String chm_photo = b2.getContents();

            matri = matri.trim();
            chm_photo = chm_photo.trim();

            while (!matri.equals("")) {
                // The match is exact after trimming, with no upper-casing, so "ab12" in the sheet
                // does not match "AB12" in the list.
                if (list_mle.contains(matri)) {
                    int ind = list_mle.indexOf(matri);
                    // indexOf returns the first position, so when two arrays share a matricule
                    // only the first gets the path; sheet rows with unknown matricules are
                    // ignored.
                    liste_obj.get(ind)[3] = chm_photo;
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b2 = sheet.getCell(2, pos);
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
                matri = b0.getContents();
                chm_photo = b2.getContents();
                matri = matri.trim();
                chm_photo = chm_photo.trim();
            }//fin while

        } catch (IOException | BiffException | IndexOutOfBoundsException exc) {
            AlerteDialogue.erreur("ECHEC ! ");
            exc.printStackTrace();
        }
        // Returns the same list object that was passed in.
        return liste_obj;
    }

    /**
     * Loads discipline figures into liste_obj from a sheet whose data starts at index 10
     * (spreadsheet row 11). The matricule is in column C and columns E to H hold absences,
     * justified absences, detentions and exclusions. Any value rejected by
     * MesDiversesFonctions.bonneDiscipline stops the load with a dialog and a null result.
     */
    public static List<Object[]> charger_disciplines(List<Object[]> liste_obj, String fich) {
        List<String> list_mle = new ArrayList<>();
        for (Object[] obj : liste_obj) {
            list_mle.add((String) obj[1]);
        }

        // Starting at index 10 skips the first ten rows of the sheet; the messages report pos + 1,
        // so the first data row is shown as row 11.
        int pos = 10;
        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);

            // Column D (index 3) is never read.
            Cell b0 = sheet.getCell(2, pos);
            Cell b2 = sheet.getCell(4, pos);
            Cell b3 = sheet.getCell(5, pos);
            Cell b4 = sheet.getCell(6, pos);
            Cell b5 = sheet.getCell(7, pos);

            String matri = b0.getContents();
            String ab = b2.getContents();
            String aj = b3.getContents();
            String co = b4.getContents();
            String ex = b5.getContents();

            matri = matri.trim();
            ab = ab.trim();
            aj = aj.trim();
            co = co.trim();
            ex = ex.trim();

            while (!matri.equals("")) {
                // The four values are checked before the matricule is looked up, so a bad value
                // stops the load even on a row whose student is not in the list.
                if (!MesDiversesFonctions.bonneDiscipline(ab)) {
                    AlerteDialogue.erreur("Mauvaise valeur !   Absences brutes ( " + ab + " ) à la ligne N° " + (pos + 1));
                    // Returning null discards the result, but arrays already updated from earlier
                    // rows keep their new values.
                    return null;
                }
                if (!MesDiversesFonctions.bonneDiscipline(aj)) {
                    AlerteDialogue.erreur("Mauvaise valeur !   Absences justifiées ( " + aj + " ) à la ligne N° " + (pos + 1));
                    return null;
                }
                if (!MesDiversesFonctions.bonneDiscipline(co)) {
                    AlerteDialogue.erreur("Mauvaise valeur !   CONSIGNES ( " + co + " ) à la ligne N° " + (pos + 1));
                    return null;
                }
                if (!MesDiversesFonctions.bonneDiscipline(ex)) {
                    AlerteDialogue.erreur("Mauvaise valeur !   EXCLUSIONS ( " + ex + " ) à la ligne N °" + (pos + 1));
                    return null;
                }
                // Same exact, first-match lookup by matricule as in charger_photos.
                if (list_mle.contains(matri)) {
                    int ind = list_mle.indexOf(matri);
                    // The four values go to array indexes 3, 4, 8 and 9, as the text read from the
                    // cells.
                    liste_obj.get(ind)[3] = ab;
                    liste_obj.get(ind)[4] = aj;
                    liste_obj.get(ind)[8] = co;
                    liste_obj.get(ind)[9] = ex;
                }
                pos++;
                try {
                    b0 = sheet.getCell(2, pos);
                    b2 = sheet.getCell(4, pos);
                    b3 = sheet.getCell(5, pos);
                    b4 = sheet.getCell(6, pos);
                    b5 = sheet.getCell(7, pos);
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
                matri = b0.getContents();
                ab = b2.getContents();
                aj = b3.getContents();
                co = b4.getContents();
                ex = b5.getContents();

                matri = matri.trim();
                ab = ab.trim();
                aj = aj.trim();
                co = co.trim();
                ex = ex.trim();
            }//fin while

        } catch (IOException | BiffException | IndexOutOfBoundsException exc) {
            AlerteDialogue.erreur("ECHEC ! ");
            exc.printStackTrace();
        }
        return liste_obj;
    }

    /**
     * Inserts classes from columns A to E (code, name, corresponding class, level, sub-system),
     * stopping at the first empty code. A failed insert is printed and skipped, and the count of
     * stored classes is logged once.
     */
    public static void ajouter_les_classes(String fich) {
        int nbreClassesAjoutees = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);
            Cell b4 = sheet.getCell(4, pos);

            String code = b0.getContents();
            String nom = b1.getContents();
            String classCorresp = b2.getContents();
            String nivo = b3.getContents();
            // The sub-system value from column E is used as read, without trimming.
            String ssys = b4.getContents();

            code = code.trim();
            nom = nom.trim();
            classCorresp = classCorresp.trim();
            nivo = nivo.trim();

            while (!code.equals("")) {
                // The level defaults to 1 when column D is not an integer: "2" gives 2, while ""
                // or "2e" give 1.
                int niv = 1;
                try {
                    niv = Integer.parseInt(nivo);
                } catch (NumberFormatException exc) {
                }
                try {
                    // Duplicate or invalid classes surface here as SQLException and do not stop
                    // the remaining rows.
                    classeDAO.ajouterClasse(new Classe(code, nom, classCorresp, niv, ssys));
                    nbreClassesAjoutees++;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                    b4 = sheet.getCell(4, pos);
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
                code = b0.getContents();
                nom = b1.getContents();
                classCorresp = b2.getContents();
                nivo = b3.getContents();
                ssys = b4.getContents();

                code = code.trim();
                nom = nom.trim();
                classCorresp = classCorresp.trim();
                nivo = nivo.trim();
            }

        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        if (nbreClassesAjoutees > 0) {
            serviceOperation.nouvelleOperation(OperationType.ajoutClasse, "Ajout d'une liste, NBRE=" + nbreClassesAjoutees);
        }
    }

    /**
     * Inserts subjects from columns A to D (code, name, type, priority) until the first empty
     * code. Each successful insert is counted and the total is logged once.
     */
    public static void ajouter_les_matieres(String fich) {
        int nbreMatieresAjoutees = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);
            Cell b3 = sheet.getCell(3, pos);

            String code = b0.getContents();
            String nom = b1.getContents();
            String type = b2.getContents();
            String priorite = b3.getContents();

            code = code.trim();
            nom = nom.trim();
            type = type.trim();
            priorite = priorite.trim();

            while (!code.equals("")) {
                // A priority that is not an integer, empty included, falls back to 1.
                int prio = 1;
                try {
                    prio = Integer.parseInt(priorite);
                } catch (NumberFormatException exc) {
                }
                try {
                    // The fifth and sixth constructor arguments are given an empty string and null
                    // for every subject imported this way.
                    matiereDAO.ajouterMatiere(new Matiere(code, nom, type, prio, "", null));
                    nbreMatieresAjoutees++;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                    b3 = sheet.getCell(3, pos);
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
                code = b0.getContents();
                nom = b1.getContents();
                type = b2.getContents();
                priorite = b3.getContents();

                code = code.trim();
                nom = nom.trim();
                type = type.trim();
                priorite = priorite.trim();
            }

        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        if (nbreMatieresAjoutees > 0) {
            serviceOperation.nouvelleOperation(OperationType.ajoutMatiere, "Ajout d'une liste, NBRE=" + nbreMatieresAjoutees);
        }
    }

    /**
     * Sets passwords from a two-column sheet: matricule in A, password in B. Each row calls
     * setPasswdEnseignant; a row is counted whenever that call does not throw, whether or not the
     * matricule matched anyone.
     */
    public static void attribuer_passwd(String fich) {
        int nbre = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);

            String matri = b0.getContents();
            String pwd = b1.getContents();

            matri = matri.trim();
            pwd = pwd.trim();

            while (!matri.equals("")) {
                try {
                    // The password is passed as read from the cell after trimming, and an empty
                    // cell is passed as an empty string.
                    personnelDAO.setPasswdEnseignant(matri, pwd);
                    nbre++;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
                matri = b0.getContents();
                pwd = b1.getContents();

                matri = matri.trim();
                pwd = pwd.trim();
            }

        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        if (nbre > 0) {
            serviceOperation.nouvelleOperation(OperationType.modificationPasswdEnsg, "Par liste, NBRE=" + nbre);
        }
    }

    /**
     * Updates student photo paths from a sheet with matricule in A and path in B. The loop
     * publishes a progress text while it runs and logs the number of successful updates at the
     * end.
     */
    public static void attribuer_photos_eleves(String fich) {
        // The total in the progress text is the number of stored students, not the number of rows
        // in the file.
        int sz = serviceEleve.listeDesElevesEntities().size();

        int nbre = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);

            String matri = b0.getContents();
            String chmPhoto = b1.getContents();
            matri = matri.trim();
            chmPhoto = chmPhoto.trim();

            while (!matri.equals("")) {
                // Progress shows the current data row against that total: the third data row with
                // 250 stored students gives "3/250".
                Bloqueur_ajax.TEXT_EVOLUTION = pos + "/" + sz;
                try {
                    // Each row is counted once the update call returns without SQLException, even
                    // if no student has that matricule.
                    eleveDAO.modifierPhotoEleve(matri, chmPhoto);
                    nbre++;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
                matri = b0.getContents();
                chmPhoto = b1.getContents();

                matri = matri.trim();
                chmPhoto = chmPhoto.trim();
            }

        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        if (nbre > 0) {
            serviceOperation.nouvelleOperation(OperationType.enregistrePhotos, "Par liste, NBRE=" + nbre);
        }
    }

    /**
     * Attaches subjects to the class code_classe from a sheet holding subject code (A),
     * coefficient (B) and group (C). It reads until the first empty code, and one operation entry
     * records how many rows were stored.
     */
    public static void attribuer_matieres(String fich, String code_classe) {
        int nbre = 0;
        int pos = 1;

        try {
            Workbook workbook = Workbook.getWorkbook(new File(fich));
            Sheet sheet = workbook.getSheet(0);
            Cell b0 = sheet.getCell(0, pos);
            Cell b1 = sheet.getCell(1, pos);
            Cell b2 = sheet.getCell(2, pos);

            String code = b0.getContents();
            String coef = b1.getContents();
            String grpe = b2.getContents();

            code = code.trim();
            coef = coef.trim();
            grpe = grpe.trim();

            while (!code.equals("")) {
                int grp = 1;
                float cof = 1f;
                // Groupe and coef are parsed separately, and each keeps 1 when its text is not a
                // number. Groupe "x" with coef "2.5" therefore gives grp 1 and cof 2.5.
                // Float.parseFloat needs a dot, so "2,5" also leaves 1.
                try {
                    grp = Integer.parseInt(grpe);
                } catch (NumberFormatException exc) {
                }
                try {
                    cof = Float.parseFloat(coef);
                } catch (NumberFormatException exc) {
                }
                try {
                    // A rejected row (SQLException) is printed and skipped; the count covers only
                    // the rows stored.
                    classeDAO.ajouterAttrClasseMatiere(code_classe, code, cof, grp);
                    nbre++;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                pos++;
                try {
                    b0 = sheet.getCell(0, pos);
                    b1 = sheet.getCell(1, pos);
                    b2 = sheet.getCell(2, pos);
                } catch (ArrayIndexOutOfBoundsException eexx) {
                    break;
                }
                code = b0.getContents();
                coef = b1.getContents();
                grpe = b2.getContents();

                code = code.trim();
                coef = coef.trim();
                grpe = grpe.trim();
            }

        } catch (IOException exc) {
            System.out.println("pb de fichier ds charge note");
        } catch (BiffException exc) {
            System.out.println("erreur de bif dans charge note");
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
        if (nbre > 0) {
            // Logged as a class-subject attribution with the number of rows stored, only when that
            // number is above zero.
            serviceOperation.nouvelleOperation(OperationType.attributionClassMat, "Par liste, NBRE=" + nbre);
        }
    }
}
