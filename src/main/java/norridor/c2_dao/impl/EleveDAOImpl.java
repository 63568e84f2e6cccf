/*
 * Reads and writes student records in the listeDesEleves table, plus per-period grades, discipline
 * counts and class-council decisions, through the shared static connection MaConnexion.conn. Every
 * method prepares its own statement, binds values, runs it and closes the statement (and result
 * set) before returning on the normal path; nothing is kept between calls. Birth dates are stored
 * in an encoded form: a date with an unknown day or month is written as January 1 of the year
 * shifted by MaDate.AJOUT_NE_VERS, and charge_valeurs undoes that shift when rows are read back.
 * Period-based methods pick a table name from the period number and then do delete-then-insert, so
 * each student keeps at most one row per key.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c0_util.MaDate;
import norridor.c0_util.MesDiversesFonctions;
import norridor.c1_entities.DisciplineEleve;
import norridor.c1_entities.Eleve;
import norridor.c2_dao.EleveDAO;

/**
 * Each query method builds Eleve objects through charge_valeurs, so any column added to
 * listeDesEleves must be mapped there to reach callers.
 */
public class EleveDAOImpl implements EleveDAO {
    
    /**
     * Inserts one student row; the nine placeholders follow the column list in the SQL string, so
     * reordering either side shifts every value.
     */
    @Override
    public void ajouterEleve(Eleve eleve) throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into listeDesEleves(matricule, nom, prenom, sexe, dateNaiss, lieuNaiss, adresse, codeClasse, redoublant) values (?,?,?,?,?,?,?,?,?)");
        
        st.setString(1, eleve.getMatricule());
        st.setString(2, eleve.getNom());
        st.setString(3, eleve.getPrenom());
        st.setString(4, eleve.getSexe());
        
        int jr = eleve.getJr();
        int ms = eleve.getMs();
        int an = eleve.getAn();
        // A negative day, month or year means no birth date is known, and the column is stored as
        // SQL NULL.
        if (jr < 0 || ms < 0 || an < 0) {
            st.setDate(5, null);
        } else {
            MaDate dat;
            // A zero day or month marks a year-only ("né vers") date. For example, year 2005 with
            // day 0 is stored as January 1 of 2005 + AJOUT_NE_VERS, which charge_valeurs later
            // recognises because the year exceeds AJOUT_NE_VERS.
            if (jr == 0 || ms == 0){
                //on est ici si la date de naissance est incomplète
                dat = new MaDate(an + MaDate.AJOUT_NE_VERS, 1, 1);
            }else{
                dat = new MaDate(an, ms, jr);
            }
            st.setDate(5, dat.getMaDate());
        }
        
        st.setString(6, eleve.getLieuNais());
        st.setString(7, eleve.getAdresse());
        st.setString(8, eleve.getClasse_code());
        st.setBoolean(9, eleve.isRedoub());
        

        st.executeUpdate();

        st.close();

    }

    /**
     * Rewrites every column of the row found by ancMatricule, including the matricule itself, so a
     * student can be renamed and edited in one statement. Birth dates use the same encoding as
     * ajouterEleve.
     */
    @Override
    public void modifierEleve(String ancMatricule, Eleve eleve) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("update listeDesEleves set matricule = ?, nom = ?, prenom = ?, sexe = ?, dateNaiss = ?, lieuNaiss = ?, adresse = ?, codeClasse = ?, redoublant = ? where matricule = ?");

        pst.setString(1, eleve.getMatricule());
        pst.setString(2, eleve.getNom());
        pst.setString(3, eleve.getPrenom());
        pst.setString(4, eleve.getSexe());
        int jr = eleve.getJr();
        int ms = eleve.getMs();
        int an = eleve.getAn();
        if (jr < 0 || ms < 0 || an < 0) {
            pst.setDate(5, null);
        } else {
            MaDate dat;
            if (jr == 0 || ms == 0){
                //on est ici si la date de naissance est incomplète
                dat = new MaDate(an + MaDate.AJOUT_NE_VERS, 1, 1);
            }else{
                dat = new MaDate(an, ms, jr);
            }
            pst.setDate(5, dat.getMaDate());
        }
        pst.setString(6, eleve.getLieuNais());
        pst.setString(7, eleve.getAdresse());
        pst.setString(8, eleve.getClasse_code());
        pst.setBoolean(9, eleve.isRedoub());
        // The tenth placeholder is the old key; if no row has it, executeUpdate changes nothing
        // and no error is raised.
        pst.setString(10, ancMatricule);

        pst.executeUpdate();

        pst.close();

    }

    @Override
    public void modifierClasseEleve(String matricule, String codeNvelleClasse) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("update listeDesEleves set codeClasse = ? where matricule = ?");

        pst.setString(1, codeNvelleClasse);
        pst.setString(2, matricule);

        pst.executeUpdate();

        pst.close();

    }

    @Override
    public void modifierStatutEleve(String matricule, boolean redoublant) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("update listeDesEleves set redoublant = ? where matricule = ?");

        pst.setBoolean(1, redoublant);
        pst.setString(2, matricule);

        pst.executeUpdate();

        pst.close();

    }

    /**
     * Changes only the key column; rows in the notes, discipline and council tables that use the
     * old matricule are not touched here.
     */
    @Override
    public void modifier_matricule_eleve(String matricule_OLD, String matri_NEW) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("update listeDesEleves set matricule = ? where matricule = ?");

        pst.setString(1, matri_NEW);
        pst.setString(2, matricule_OLD);

        pst.executeUpdate();

        pst.close();
    }

    /**
     * The new contact is written into the adresse column, replacing the stored address.
     */
    @Override
    public void modifierContactEleve(String matricule, String contact) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("update listeDesEleves set adresse = ? where matricule = ?");

        pst.setString(1, contact);
        pst.setString(2, matricule);

        pst.executeUpdate();

        pst.close();

    }

    /**
     * Stores the photo path string given; charge_valeurs reads it back into Eleve.setPhoto.
     */
    @Override
    public void modifierPhotoEleve(String matricule, String cheminPhoto) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("update listeDesEleves set photo = ? where matricule = ?");

        pst.setString(1, cheminPhoto);
        pst.setString(2, matricule);

        pst.executeUpdate();

        pst.close();

    }

    /**
     * Removes the student row only; grade, discipline and council rows keyed by the same matricule
     * stay in their own tables.
     */
    @Override
    public void supprimerEleve(String matricule) throws SQLException {
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from listeDesEleves where matricule = ?");

        pst.setString(1, matricule);

        pst.executeUpdate();

        pst.close();

    }

    /**
     * Returns null when no row matches; if several rows share the matricule, only the first one
     * returned by the database is loaded.
     */
    @Override
    public Eleve findEleve(String matricule) throws SQLException {
        Eleve mat = new Eleve();
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesEleves where matricule = ?");

        pst.setString(1, matricule);
        ResultSet rs = pst.executeQuery();

        if (rs.next()) {
            charge_valeurs(mat, rs);
        } else {
            rs.close();
            pst.close();
            return null;
        }

        rs.close();
        pst.close();
        return mat;
    }

    /**
     * Loads all students sorted by nom, then prenom.
     */
    @Override
    public List<Eleve> listeDesEleves() throws SQLException {
        List<Eleve> liste = new ArrayList<>();
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesEleves ORDER BY nom,prenom");

        ResultSet rs = pst.executeQuery();

        while (rs.next()) {

            Eleve mat = new Eleve();
            charge_valeurs(mat, rs);

            liste.add(mat);
        }

        rs.close();
        pst.close();
        return liste;
    }

    /**
     * Returns keys only, in whatever order the database produces, since the query has no ORDER BY.
     */
    @Override
    public List<String> listeMatriculesDesEleves() throws SQLException {
        List<String> liste = new ArrayList<>();
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select matricule from listeDesEleves");

        ResultSet rs = pst.executeQuery();

        while (rs.next()) {
            liste.add(rs.getString("matricule"));
        }

        rs.close();
        pst.close();
        return liste;
    }

    /**
     * Sorted on codeClasse alone, so the order of students within one class is left to the
     * database.
     */
    @Override
    public List<Eleve> listeDesElevesOrderByClasse() throws SQLException {
        List<Eleve> liste = new ArrayList<>();
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesEleves ORDER BY codeClasse");

        ResultSet rs = pst.executeQuery();

        while (rs.next()) {

            Eleve mat = new Eleve();
            charge_valeurs(mat, rs);

            liste.add(mat);
        }

        rs.close();
        pst.close();
        return liste;
    }

    /**
     * Selects full rows but keeps only the matricule, giving a class roster ordered by nom and
     * prenom.
     */
    @Override
    public List<String> listeDesMatriculesEleves(String codeClasse) throws SQLException {
        List<String> liste = new ArrayList<>();
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesEleves where codeClasse = ? ORDER BY nom,prenom");
        pst.setString(1, codeClasse);
        ResultSet rs = pst.executeQuery();

        while (rs.next()) {
            liste.add(rs.getString("matricule"));
        }

        rs.close();
        pst.close();
        return liste;
    }

    @Override
    public List<Eleve> listeDesEleves(String codeClasse) throws SQLException {
        List<Eleve> liste = new ArrayList<>();
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from listeDesEleves where codeClasse = ? ORDER BY nom,prenom");
        pst.setString(1, codeClasse);
        ResultSet rs = pst.executeQuery();

        while (rs.next()) {

            Eleve mat = new Eleve();
            charge_valeurs(mat, rs);

            liste.add(mat);
        }

        rs.close();
        pst.close();
        return liste;
    }

    /**
     * Builds a WHERE clause from whichever criteria are given; "where true" lets every criterion
     * start with " and" whether or not another came before it. Null or blank criteria are skipped,
     * so all null arguments return every student.
     */
    @Override
    public List<Eleve> filtrerAvec(String matricule, String nomPrenom, String sexe, Date dateD, Date dateF, String redoub) throws SQLException {
        StringBuilder query = new StringBuilder("select * from listeDesEleves where true ");
        //valeurs des paramètres '?' de la requête, dans l'ordre
        List<Object> params = new ArrayList<>();
        // The emptiness test trims, but the pattern uses the value as given, so surrounding spaces
        // stay part of the LIKE search.
        if (matricule != null && !"".equals(matricule.trim())) {
            query.append(" and matricule like ?");
            params.add("%" + matricule + "%");
        }
        if (nomPrenom != null && !"".equals(nomPrenom.trim())) {
            // One keyword fills two placeholders, so two copies go into params to keep their
            // positions aligned with the question marks.
            query.append(" and (nom like ?"); //condition sensée sélectionnée les élèves p_dont le nom OU le prénom contient le mot clé
            query.append(" or prenom like ?)");
            params.add("%" + nomPrenom + "%");
            params.add("%" + nomPrenom + "%");
        }
        if (sexe != null && !"".equals(sexe)) {
            query.append(" and sexe = ?");
            params.add(sexe);
        }
        // The redoublant value is written into the SQL text, not bound: "RED" in any letter case
        // gives true, and any other non-empty text gives false.
        if (redoub != null && !"".equals(redoub)) {
            query.append(" and redoublant = ");
            query.append(redoub.equalsIgnoreCase("RED"));
            query.append("");
        }

        // Both date bounds are inclusive; each java.util.Date is converted through MaDate into the
        // SQL date type before binding.
        if (dateD != null) {
            query.append(" and dateNaiss >= ?");
            params.add(new MaDate(dateD.getTime()).getMaDate());
        }
        if (dateF != null) {
            query.append(" and dateNaiss <= ?");
            params.add(new MaDate(dateF.getTime()).getMaDate());
        }

        query.append(" ORDER BY nom,prenom");
        List<Eleve> liste = new ArrayList<>();

        System.out.println(">>>>>>>>elv>>" + query);
        PreparedStatement pst = MaConnexion.conn.prepareStatement(query.toString());
        // Placeholders are numbered from 1 while params is indexed from 0, so entry i binds to
        // position i + 1.
        for (int i = 0; i < params.size(); i++) {
            pst.setObject(i + 1, params.get(i));
        }

        ResultSet rs = pst.executeQuery();

        while (rs.next()) {

            Eleve mat = new Eleve();
            charge_valeurs(mat, rs);

            liste.add(mat);
        }

        rs.close();
        pst.close();
        return liste;
    }

    /**
     * Searches one keyword as a substring of matricule, codeClasse, nom or prenom; a null or blank
     * keyword returns all students ordered by name.
     */
    @Override
    public List<Eleve> filtrer_eleve(String mot_cle) throws SQLException {
        StringBuilder query = new StringBuilder("select * from listeDesEleves where true ");
        boolean avecMotCle = mot_cle != null && !"".equals(mot_cle.trim());
        if (avecMotCle) {
            query.append(" and (matricule like ?");

            query.append(" or codeClasse like ?");

            query.append(" or nom like ?");

            query.append(" or prenom like ?)");
        }

        query.append(" ORDER BY nom,prenom");
        List<Eleve> liste = new ArrayList<>();

        System.out.println(">>>>>>>>elv>>" + query);
        PreparedStatement pst = MaConnexion.conn.prepareStatement(query.toString());
        // The four placeholders exist only when avecMotCle is true, so binding is skipped
        // otherwise to avoid setting indexes that are absent from the query.
        if (avecMotCle) {
            //même mot clé pour les quatre colonnes
            for (int i = 1; i <= 4; i++) {
                pst.setString(i, "%" + mot_cle + "%");
            }
        }
        ResultSet rs = pst.executeQuery();

        while (rs.next()) {

            Eleve mat = new Eleve();
            charge_valeurs(mat, rs);

            liste.add(mat);
        }

        rs.close();
        pst.close();
        return liste;
    }

    /**
     * Period strings 1 to 6 select notesDesElevesSEQ plus the string as given, 7 to 9 select
     * notesDesElevesTRIM1 to TRIM3 (8 gives TRIM2), and any other number selects
     * notesDesElevesANN. A non-numeric period makes parseInt throw NumberFormatException before
     * any SQL runs.
     */
    @Override
    public void attribuerUneNote(String periode, String matriculeEleve, String codeMatiere, String note) throws SQLException {
        String table = "notesDesElevesANN";
        int perInt = Integer.parseInt(periode);
        if (perInt >= 1 && perInt <= 6) {
            table = "notesDesElevesSEQ" + periode;
        } else if (perInt >= 7 && perInt <= 9) {
            table = "notesDesElevesTRIM" + (perInt - 6);
        }

        // Deleting any existing grade for this student and subject before inserting keeps a single
        // row per pair, so calling the method again replaces the grade instead of adding another.
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from " + table + " where matriculeEleve = ? AND codeMatiere = ?");
        pst.setString(1, matriculeEleve);
        pst.setString(2, codeMatiere);
        pst.executeUpdate();
        pst.close();

        PreparedStatement st0 = MaConnexion.conn.prepareStatement("insert into " + table + "(codeMatiere, matriculeEleve, laNote) values (?,?,?)");
        st0.setString(1, codeMatiere);
        st0.setString(2, matriculeEleve);
        st0.setString(3, note);
        st0.executeUpdate();
        st0.close();
    }

    /**
     * Replaces one subject's grades for many students in two statements: one delete covering every
     * listed matricule, then one multi-row insert.
     */
    @Override
    public void attribuerUneNote_en_groupe(String periode, String codeMatiere, List<String[]> listeMatriNotes) throws SQLException { //chaque element de listeMatriNotes contient d'abord le matricule puis la note attribuée à l'élève.
        String table = "notesDesElevesANN";
        int perInt = Integer.parseInt(periode);
        if (perInt >= 1 && perInt <= 6) {
            table = "notesDesElevesSEQ" + periode;
        } else if (perInt >= 7 && perInt <= 9) {
            table = "notesDesElevesTRIM" + (perInt - 6);
        }

        // The seed condition gives the OR chain a first term, so each matricule can be appended as
        // " OR matriculeEleve=?" with no special case for the first one.
        String conditionMatri = " matriculeEleve = ' '";
        for (String tab[] : listeMatriNotes) {
            conditionMatri += " OR  matriculeEleve=?";
        }
        String reqqq = "delete from " + table + " where codeMatiere = ? AND (" + conditionMatri + ")";
        System.out.println(">>>>WWWWWWWWWWWW>>>>>>>>>>>>>>" + reqqq);
        PreparedStatement pst = MaConnexion.conn.prepareStatement(reqqq);
        // Position 1 is the subject code, so matricules start at index 2. With two students, the
        // delete binds three values and the insert string becomes "(?,?,?),(?,?,?)" with six.
        pst.setString(1, codeMatiere);
        int idx = 2;
        for (String tab[] : listeMatriNotes) {
            pst.setString(idx++, tab[0]);
        }
        pst.executeUpdate();
        pst.close();

        String valeurs = "";
        int sz = listeMatriNotes.size();
        for (String tab[] : listeMatriNotes) {
            valeurs += "(?,?,?)";
            // The comma goes after every group except the last, because sz reaches zero only on
            // the final element.
            if (--sz > 0) {
                valeurs += ",";
            }
        }

        PreparedStatement st0 = MaConnexion.conn.prepareStatement("insert into " + table + "(codeMatiere, matriculeEleve, laNote) values " + valeurs);
        idx = 1;
        // Each group binds subject, matricule and note in the same order as the insert column
        // list, moving idx forward by three per student.
        for (String tab[] : listeMatriNotes) {
            st0.setString(idx++, codeMatiere);
            st0.setString(idx++, tab[0]);
            st0.setString(idx++, tab[1]);
        }
        st0.executeUpdate();
        st0.close();
    }

    /**
     * Uses the same period-to-table mapping as attribuerUneNote and returns the stored laNote
     * string unchanged.
     */
    @Override
    public String retournerUneNote(String periode, String matriculeEleve, String codeMatiere) throws SQLException {
        String table = "notesDesElevesANN";
        int perInt = Integer.parseInt(periode);
        if (perInt >= 1 && perInt <= 6) {
            table = "notesDesElevesSEQ" + periode;
        } else if (perInt >= 7 && perInt <= 9) {
            table = "notesDesElevesTRIM" + (perInt - 6);
        }
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from " + table + " where matriculeEleve = ? AND codeMatiere = ?");
        pst.setString(1, matriculeEleve);
        pst.setString(2, codeMatiere);
        ResultSet rs = pst.executeQuery();
        if (rs.next()) {
            String res = rs.getString("laNote");
            rs.close();
            pst.close();
            return res;
        }
        rs.close();
        pst.close();

        // A missing grade row is reported as a SQLException with no message, not as null, so
        // callers must catch it.
        throw (new SQLException()); //normalement, on ne doit pas se retrouver ici, parce que la table des notes doit etre pleine
    }

    /**
     * Period mapping follows the grade methods but uses the disciplinesDesEleves tables. The
     * delete runs first in every case, so passing a discipline that MesDiversesFonctions.estVide
     * treats as empty clears the student's record for that period without writing a new one.
     */
    @Override
    public void attribuerUneDiscipline(String periode, String matriculeEleve, DisciplineEleve disciplineEleve) throws SQLException {
        String table = "disciplinesDesElevesANN";
        int perInt = Integer.parseInt(periode);
        if (perInt >= 1 && perInt <= 6) {
            table = "disciplinesDesElevesSEQ" + periode;
        } else if (perInt >= 7 && perInt <= 9) {
            table = "disciplinesDesElevesTRIM" + (perInt - 6);
        }

        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from " + table + " where matriculeEleve = ?");
        pst.setString(1, matriculeEleve);
        pst.executeUpdate();
        pst.close();

        if (!MesDiversesFonctions.estVide(disciplineEleve)) {
            // AB, AJ, CO and EX receive, in order, the raw absence hours, justified absence hours,
            // detention hours and exclusion days, all bound as strings.
            PreparedStatement st0 = MaConnexion.conn.prepareStatement("insert into " + table + "(matriculeEleve, AB, AJ, CO, EX) values (?,?,?,?,?)");
            st0.setString(1, matriculeEleve);
            st0.setString(2, disciplineEleve.getNbreHrAbsBrute());
            st0.setString(3, disciplineEleve.getNbreHrAbsJust());
            st0.setString(4, disciplineEleve.getNbreHrConsigne());
            st0.setString(5, disciplineEleve.getNbreJrExc());

            st0.executeUpdate();
            st0.close();
        }
    }

    /**
     * Rebuilds a DisciplineEleve from the four columns, trimmed, in the same order the constructor
     * receives them in attribuerUneDiscipline's insert. A missing row ends in a SQLException with
     * no message.
     */
    @Override
    public DisciplineEleve retournerUneDiscipline(String periode, String matriculeEleve) throws SQLException {
        String table = "disciplinesDesElevesANN";
        int perInt = Integer.parseInt(periode);
        if (perInt >= 1 && perInt <= 6) {
            table = "disciplinesDesElevesSEQ" + periode;
        } else if (perInt >= 7 && perInt <= 9) {
            table = "disciplinesDesElevesTRIM" + (perInt - 6);
        }
        PreparedStatement pst = MaConnexion.conn.prepareStatement("select * from " + table + " where matriculeEleve = ?");
        pst.setString(1, matriculeEleve);
        ResultSet rs = pst.executeQuery();
        if (rs.next()) {
            String ab = rs.getString("AB").trim();
            String aj = rs.getString("AJ").trim();
            String co = rs.getString("CO").trim();
            String ex = rs.getString("EX").trim();
            DisciplineEleve discE = new DisciplineEleve(ab, aj, co, ex);
            rs.close();
            pst.close();
            return discE;
        }
        rs.close();
        pst.close();

        throw (new SQLException());
    }

    /**
     * Only periods 7 to 9 map to ConseilDeClasseTRIM1 to TRIM3. Every other value, including
     * sequences 1 to 6, reads ConseilDeClasseANN, and the period is already an int here, so no
     * parsing happens.
     */
    @Override
    public String getDecisionConseil(int perInt, String matriculeEleve) throws SQLException {
        String table = "ConseilDeClasseANN";
        if (perInt >= 7 && perInt <= 9) {
            table = "ConseilDeClasseTRIM" + (perInt - 6);
        }
        String req = "select * from " + table + " where matriculeEleve = ?";
        PreparedStatement pst = MaConnexion.conn.prepareStatement(req);
        pst.setString(1, matriculeEleve);
        ResultSet rs = pst.executeQuery();
        if (rs.next()) {
            String decision = rs.getString("decision");
            rs.close();
            pst.close();
            return decision;
        }
        rs.close();
        pst.close();

        throw (new SQLException());
    }

    /**
     * Delete-then-insert keeps one decision row per student in the chosen table, and later calls
     * overwrite earlier ones.
     */
    @Override
    public void setDecisionConseil(int perInt, String matriculeEleve, String decision) throws SQLException {
        String table = "ConseilDeClasseANN";
        if (perInt >= 7 && perInt <= 9) {
            table = "ConseilDeClasseTRIM" + (perInt - 6);
        }

        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from " + table + " where matriculeEleve = ?");
        pst.setString(1, matriculeEleve);
        pst.executeUpdate();
        pst.close();

        PreparedStatement st0 = MaConnexion.conn.prepareStatement("insert into " + table + "(matriculeEleve, decision) values (?,?)");
        st0.setString(1, matriculeEleve);
        st0.setString(2, decision);

        st0.executeUpdate();
        st0.close();
    }

    /**
     * Copies one result-set row into an Eleve, reversing the birth-date encoding of ajouterEleve
     * and modifierEleve; it reads the current row only and never moves the cursor.
     */
    public void charge_valeurs(Eleve mat, ResultSet rs) throws SQLException {
        mat.setMatricule(rs.getString("matricule"));

        mat.setNom(rs.getString("nom"));

        mat.setPrenom(rs.getString("prenom"));

        mat.setSexe(rs.getString("sexe"));

        MaDate dateNais = new MaDate(rs.getDate("dateNaiss"));
        // The helper returns day, month and year in slots 0, 1 and 2 of the array.
        int tab_dat[] = MaDate.get_jr_ms_an_NULL_ne_vers_ou_non(dateNais);
        int jr = tab_dat[0], ms = tab_dat[1], an = tab_dat[2];
        // A year above AJOUT_NE_VERS can only come from the year-only encoding. Subtracting the
        // offset recovers the real year, and zeroing day and month restores the "unknown" markers
        // that the write methods expect.
        if (an > MaDate.AJOUT_NE_VERS) {
            //on est ici si seule l'année de naissance est connue (né vers)
            an -= MaDate.AJOUT_NE_VERS;
            ms = 0;
            jr = 0;
        }
        mat.setAn(an);
        mat.setMs(ms);
        mat.setJr(jr);

        mat.setLieuNais(rs.getString("lieuNaiss"));

        mat.setAdresse(rs.getString("adresse"));

        String cl = rs.getString("codeClasse");
        // A student with no class code is given ConfigSCOLUX.corbeille, so callers always see a
        // non-null class code.
        if (cl == null) {
            cl = ConfigSCOLUX.corbeille;
        }
        mat.setClasse_code(cl);

        mat.setRedoub(rs.getBoolean("redoublant"));

        mat.setPhoto(rs.getString("photo"));
    }
}
