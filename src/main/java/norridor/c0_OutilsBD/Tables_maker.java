/*
 * Creates the application's database tables. Constants hold the table names, and the static array
 * REQUETE_CREATION_TABTABLES pairs each name with a CREATE TABLE statement for it.
 * creationDesTables walks that array in order and passes each pair to creerUneTable, which runs
 * the statement on the shared connection MaConnexion.conn and hands the name back only when it
 * succeeds. The statements are built once, when the class is initialized, from
 * GestionBD.bd_courante and from the make_ helpers, which return the column and key part shared by
 * the tables of each family. Every table that a foreign key points to appears earlier in the array
 * than the tables that point to it.
 */
package norridor.c0_OutilsBD;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and no instance state exists, so the class is used through its name. The
 * public name constants can be used by other classes to address these tables; the private ones
 * only feed the statements built below.
 */
public class Tables_maker 
{
    /**
     * Used as it stands in every statement that names this table. Its login column is the primary
     * key, so each login appears at most once, and make_table_attr_resp_classe points two foreign
     * keys at it.
     */
    public final static String tableUtilisateurs="tu459";

    /**
     * numero is AUTO_INCREMENT, so an insert can leave it out and MySQL assigns the next value.
     * The date is a DATETIME column, while timeOperation and the other fields are plain text.
     */
    public final static String tableOperations="Operations";
    /**
     * Key/value table keyed on cleInfos, so a second value for an existing key has to be written
     * as an update; a plain insert of the same key is rejected as a duplicate.
     */
    public final static String tableEts_infos="EtablissementInfos";
    /**
     * Primary key is nomDeLEts, so the table holds at most one row per name. The contact and
     * logo-path columns are unconstrained text.
     */
    public final static String tableEts_pptes="EtablissementProprietes";

    /**
     * Referenced with ON DELETE CASCADE by the note, discipline, rank, average, council,
     * extra-info and APC note tables. Deleting a matricule here therefore removes that student's
     * rows in all of them, and changing a matricule updates them all.
     */
    public final static String tableEleves="listeDesEleves";
    /**
     * Referenced by the department, password, main-teacher, class-subject-teacher and E2T
     * teacher-constraint tables. Deleting a staff row deletes the rows that point to it in all of
     * them except departement, where matricule_chef is only set to NULL.
     */
    public final static String tablePersonnels="listeDesPersonnels";
    /**
     * Almost every table with a codeClasse cascades deletes from here. The exceptions are
     * listeDesEleves and notesMinMaxGenParMat, whose codeClasse becomes NULL instead. So deleting
     * a class keeps its students but drops, for example, its coefficients, timetables and
     * rankings.
     */
    public final static String tableClasses="listeDesClasses";
    /**
     * Matieres itself points to departement with ON DELETE SET NULL. The tables that point here
     * cascade deletes, except notesMinMaxGenParMat, which sets codeMatiere to NULL.
     */
    public final static String tableMatieres="listeDesMatieres";
    /**
     * coefficient and groupe are NUMERIC with no precision, which MySQL treats as DECIMAL(10,0): a
     * coefficient of 1.5 is stored as 2. The key is only the auto number, so the table itself
     * accepts two rows for the same class and subject.
     */
    public final static String tableAttrClaMatCoefGrpe="attributionClaMatCoeffGrpe";
    /**
     * Each row ties a class, a subject and a staff matricule. Deleting any of the three deletes
     * the row.
     */
    private final static String tableAttrClaMatEnsg="attributionClaMatEnsg";
    /**
     * Keyed only by the auto number, so the database does not limit a class to one row here. Rows
     * go away when either the class or the teacher is deleted.
     */
    private final static String tableAttrProfPrinc="attributionProfPrinc";

    /**
     * Holds per-period class figures (average, first, last, success rate) as text, and the rows
     * are removed with their class.
     */
    private final static String tableCalculNotesDesClasses="calculNotesDesClasses";
    /**
     * The four council tables TRIM1, TRIM2, TRIM3 and ANN all take their body from
     * make_table_conseil, so any change there reaches all four.
     */
    private final static String tableConseilTRIM1="ConseilDeClasseTRIM1";
    private final static String tableConseilTRIM2="ConseilDeClasseTRIM2";
    private final static String tableConseilTRIM3="ConseilDeClasseTRIM3";
    private final static String tableConseilANN  ="ConseilDeClasseANN";
    /**
     * Its primary key is the pair (annee, niveau), so there is one stored matricule per year and
     * level. A second insert for the same pair fails as a duplicate.
     */
    public final static String tableDerniersMatricules="derniersMatricules";
    
    /**
     * Password rows are keyed by the auto number and are deleted along with the staff matricule
     * they point to. The database does not keep one row per matricule.
     */
    public final static String tableDesMotsDePasse="listeDesMotsDePasse";
    
    /**
     * periode is free text in a single table, and each row belongs to one class and subject. The
     * min, max and average values are text, so SQL comparisons on them are lexical: '9' sorts
     * after '10'.
     */
    private final static String tableNotesMinMaxGenParMat="notesMinMaxGenParMat";

    /**
     * Ten discipline tables: SEQ1 to SEQ6, TRIM1 to TRIM3 and ANN. All of them share
     * make_table_discipline's layout.
     */
    private final static String tableDisciplineSEQ1="disciplinesDesElevesSEQ1";
    private final static String tableDisciplineSEQ2="disciplinesDesElevesSEQ2";
    private final static String tableDisciplineSEQ3="disciplinesDesElevesSEQ3";
    private final static String tableDisciplineSEQ4="disciplinesDesElevesSEQ4";
    private final static String tableDisciplineSEQ5="disciplinesDesElevesSEQ5";
    private final static String tableDisciplineSEQ6="disciplinesDesElevesSEQ6";
    private final static String tableDisciplineTRIM1="disciplinesDesElevesTRIM1";
    private final static String tableDisciplineTRIM2="disciplinesDesElevesTRIM2";
    private final static String tableDisciplineTRIM3="disciplinesDesElevesTRIM3";
    private final static String tableDisciplineANN= "disciplinesDesElevesANN";

    /**
     * Ten note tables using the same SEQ, TRIM and ANN split. Every one is built from
     * make_table_note, so their columns stay identical.
     */
    private final static String tableNotesSEQ1="notesDesElevesSEQ1";
    private final static String tableNotesSEQ2="notesDesElevesSEQ2";
    private final static String tableNotesSEQ3="notesDesElevesSEQ3";
    private final static String tableNotesSEQ4="notesDesElevesSEQ4";
    private final static String tableNotesSEQ5="notesDesElevesSEQ5";
    private final static String tableNotesSEQ6="notesDesElevesSEQ6";
    private final static String tableNotesTRIM1="notesDesElevesTRIM1";
    private final static String tableNotesTRIM2="notesDesElevesTRIM2";
    private final static String tableNotesTRIM3="notesDesElevesTRIM3";
    private final static String tableNotesANN="notesDesElevesANN";

    /**
     * Ten average-and-rank tables, each built from make_table_moyenne_rang_eleve. The period is
     * carried in the table-name prefix rather than in a column.
     */
    private final static String table_moyennesRangsDesElevesSEQ1="SEQ1_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesSEQ2="SEQ2_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesSEQ3="SEQ3_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesSEQ4="SEQ4_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesSEQ5="SEQ5_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesSEQ6="SEQ6_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesTRIM1="TRIM1_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesTRIM2="TRIM2_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesTRIM3="TRIM3_moyennesRangsDesEleves";
    private final static String table_moyennesRangsDesElevesANN="ANN_moyennesRangsDesEleves";

    /**
     * Ten per-subject rank tables from make_table_rang_eleve_par_matiere. Like the averages, the
     * period is the name prefix.
     */
    private final static String table_rangDesElevesParMatiereSEQ1="SEQ1_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereSEQ2="SEQ2_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereSEQ3="SEQ3_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereSEQ4="SEQ4_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereSEQ5="SEQ5_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereSEQ6="SEQ6_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereTRIM1="TRIM1_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereTRIM2="TRIM2_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereTRIM3="TRIM3_rangDesElevesParMatiere";
    private final static String table_rangDesElevesParMatiereANN="ANN_rangDesElevesParMatiere";
    
    /**
     * Per class and subject, holds the 24 short columns defined in make_table_couverture.
     */
    public final static String table_couverture="Couvertures";
    /**
     * These E2T names and plages_et_recreations come from make_ helpers. All but
     * plages_et_recreations are keyed by an auto number and point to classes, subjects or staff.
     */
    public final static String table_E2T_contraintes_ensg="E2T_contraintes_ensg";
    public final static String table_E2T_plage_favo_classe="E2T_plages_favo_classe";
    public final static String table_E2T_contraintes_cla_mat="E2T_contraintes_cla_mat";
    public final static String table_E2T_migrabilite_mat="E2T_migrabilite_mat";
    public final static String table_E2T_emploi_de_temps_par_classe="E2T_emploi_de_temps_par_classe";
    public final static String table_E2T_plages_et_recreations="E2T_plages_et_recreations";
    /**
     * Holds a competences TEXT value per trimestre, class and subject; the structure comes from
     * make_table_competences.
     */
    public final static String table_competences="competences";
    /**
     * One row of NUMERIC block values per class, built by make_table_bloque_saisie.
     */
    public final static String table_bloque_saisie="bloque_saisie_notes_discipline";
    /**
     * Extra text fields for a student, linked to listeDesEleves through its matricule column.
     */
    public final static String table_info_sup_eleves="infos_supp_eleves";
    /**
     * Links a class to two logins in the login table, with the rules set in
     * make_table_attr_resp_classe.
     */
    public final static String table_attr_resp_classe="attribution_responsable_classe";
    
    /**
     * Keyed on code_dep; matricule_chef points to a staff row and becomes NULL when that row is
     * deleted. listeDesMatieres points here, so this table must exist before it.
     */
    public final static String table_departement_pedagogique="departement";
    /**
     * Parent of both APC attribution and APC note tables. Deleting a competence row deletes every
     * attribution and note that uses its numero_auto.
     */
    public final static String table_competences_APC="competences_APC";
    public final static String table_attr_cla_mat_competences_APC="attr_cla_mat_competences_APC";
    /**
     * The three APC note tables share make_table_notes_competences_APC. Their entries sit right
     * after competences_APC in the array because they reference it.
     */
    public final static String table_notes_competences_APC_TRIM1="notes_competences_APC_TRIM1";
    public final static String table_notes_competences_APC_TRIM2="notes_competences_APC_TRIM2";
    public final static String table_notes_competences_APC_TRIM3="notes_competences_APC_TRIM3";
    /**
     * Holds one mode text per row for a class; see make_table_mode_is_APC.
     */
    public final static String table_mode_is_APC="mode_is_APC";
    
    /**
     * Returns the names of the tables created by this call, in array order; it is never null. On
     * an empty database every entry succeeds and all names come back. Because the statements use
     * plain CREATE TABLE, a table that already exists makes its statement fail and leaves its name
     * out, so a rerun on a complete database returns an empty list.
     */
    public static List<String> creationDesTables()
    {
        // Only successes are added, so the list size equals the number of tables created now.
        List<String> listRet=new ArrayList<>();
        int i, nbTb=REQUETE_CREATION_TABTABLES.length;
        // Runs in array order, which puts referenced tables first. A failure does not stop the
        // loop. A later table whose foreign key targets a table that failed can then fail too.
        for(i=0;i<nbTb;i++)
        {
            // Column 0 of each row is the name reported back; column 1 is the full statement.
            String nomTab=REQUETE_CREATION_TABTABLES[i][0];
            String req=REQUETE_CREATION_TABTABLES[i][1];
            String res=creerUneTable(nomTab, req);
            // null is creerUneTable's only failure signal.
            if(res!=null)
                listRet.add(res);
        }
        return listRet;
    }
    
    /**
     * Runs one statement and returns nomTable if it completes, or null after printing the
     * SQLException. Only SQLException is caught, so any other exception, such as one from an unset
     * connection, propagates out through creationDesTables.
     */
    private static String creerUneTable(String nomTable, String requete)
    {
        try
        {
            // The statement has no placeholders because the whole DDL is already in requete.
            // MaConnexion.conn must be open before this runs.
            PreparedStatement pst =MaConnexion.conn.prepareStatement(requete);
            // For DDL the update count is 0 and is ignored; success means only that no exception
            // was thrown.
            pst.executeUpdate();
            pst.close();
            // The statement is closed before the name is returned.
            return nomTable;
        }
        catch (SQLException ex)
        {
            // The error goes to standard output only; the caller sees nothing but the missing name
            // in the list.
            System.out.println(ex.toString());
        }
        // Reached only from the catch block.
        return null;
    }
    
    /**
     * Package-visible two-column table of {name, statement}, built once when the class is
     * initialized, so the value of GestionBD.bd_courante at that moment is baked into every
     * statement. Every name constant above has exactly one row. Each statement qualifies the table
     * with that database name, so it targets bd_courante whatever the connection's default schema
     * is. Order matters: each referenced table (personnel before departement, departement before
     * matieres, classes before eleves, competences_APC before its users) is listed before its
     * dependents.
     */
    static String [][] REQUETE_CREATION_TABTABLES=
    {
        {
           tableEts_infos,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableEts_infos+"` "
           +"(`cleInfos` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`valeurInfos` VARCHAR(255), "
           +"PRIMARY KEY(`cleInfos`));"
        },
        {
           tableEts_pptes,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableEts_pptes+"` "
           +"(`nomDeLEts` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`nomDeLEtsAnglais` VARCHAR(255), "
           +"`delegation` VARCHAR(255), "
           +"`telephone` VARCHAR(255), "
           +"`boitePostale` VARCHAR(255), "
           +"`email` VARCHAR(255), "
           +"`cheminLogo` VARCHAR(255), "
           +"PRIMARY KEY(`nomDeLEts`));"
        },
        {
           tableUtilisateurs,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableUtilisateurs+"` "
           +"(`login` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`passwd` VARCHAR(255), "
           +"`role` VARCHAR(255), "
           +"`autorisation` VARCHAR(255), "
           +"PRIMARY KEY(`login`));"
        },
        {
           tableOperations,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableOperations+"` "
           +"(`numero` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
           +"`typeOperation` VARCHAR(255), "
           +"`dateOperation` DATETIME, "
           +"`timeOperation` VARCHAR(255), "
           +"`username` VARCHAR(255), "
           +"`description` VARCHAR(255), "
           +"PRIMARY KEY(`numero`));"
        },
        {
           tablePersonnels,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tablePersonnels+"` "
           +"(`matricule` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`nom` VARCHAR(255), "
           +"`prenom` VARCHAR(255), "
           +"`sexe` VARCHAR(255), "
           +"`dateNaiss` DATETIME, "
           +"`lieuNaiss` VARCHAR(255), "
           +"`adresse` VARCHAR(255), "
           +"`specialite` VARCHAR(255), "
           +"`grade` VARCHAR(255), "
           +"`fonction` VARCHAR(255), "
           +"`photo` VARCHAR(255), "

           +"`nom_jeune_fille` VARCHAR(255), "
           +"`diplome_prof` VARCHAR(255), "
           +"`diplome_univ` VARCHAR(255), "
           +"`date_entree_adm` VARCHAR(255), "
           +"`date_pspa` VARCHAR(255), "
           +"`fonction_precedente` VARCHAR(255), "
           +"`lieu_precedent` VARCHAR(255), "
           +"`SM` VARCHAR(255), "
           +"`nationalite` VARCHAR(255), "
           +"`region_o` VARCHAR(255), "
           +"`dep_o` VARCHAR(255), "
           +"`arr_o` VARCHAR(255), "
           +"`ethnie` VARCHAR(255), "
           +"`telephone` VARCHAR(255), "
           +"`whatsapp` VARCHAR(255), "
           +"`email` VARCHAR(255), "
           +"`langue` VARCHAR(255), "
           +"`arrete` VARCHAR(255), "              
           
           +"PRIMARY KEY(`matricule`));"
              
        },
        {
           table_departement_pedagogique,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_departement_pedagogique+"` "
           +"(`code_dep` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`nom_dep` VARCHAR(255), "
           +"`description` VARCHAR(255), "
           +"`sous_systeme` VARCHAR(255), "
           +"`matricule_chef` VARCHAR(255), "
           +"PRIMARY KEY(`code_dep`),"
           +"FOREIGN KEY(`matricule_chef`) REFERENCES "+tablePersonnels+"(`matricule`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE SET NULL "
           +");"
        },
        {
           tableMatieres,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableMatieres+"` "
           +"(`code` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`nom` VARCHAR(255), "
           +"`type` VARCHAR(255), "
           +"`priorite` NUMERIC, "
           +"`abreviation` VARCHAR(255), "
           +"`codeDep` VARCHAR(255), "
           +"PRIMARY KEY(`code`),"
           +"FOREIGN KEY(`codeDep`) REFERENCES "+table_departement_pedagogique+"(`code_dep`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE SET NULL "
           +");"
        },
        {
           tableClasses,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableClasses+"` "
           +"(`code` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`nom` VARCHAR(255), "
           +"`classCorresp` VARCHAR(255), "
           +"`niveau` NUMERIC, "
           +"`sous_systeme` VARCHAR(255), "
           +"PRIMARY KEY(`code`));"
        },
        {
           tableEleves,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableEleves+"` "
           +"(`matricule` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`nom` VARCHAR(255), "
           +"`prenom` VARCHAR(255), "
           +"`sexe` VARCHAR(255), "
           +"`dateNaiss` DATETIME, "
           +"`lieuNaiss` VARCHAR(255), "
           +"`adresse` VARCHAR(255), "
           +"`codeClasse` VARCHAR(255), "
           +"`redoublant` BOOLEAN, "
           +"`inscrit` BOOLEAN, "
           +"`photo` VARCHAR(255), "
           +"PRIMARY KEY(`matricule`),"
           +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE SET NULL "
           +");"
        },
        {
           table_competences_APC,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_competences_APC+"` "
           +make_table_competences_APC()+""
        },
        {
           table_mode_is_APC,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_mode_is_APC+"` "
           +make_table_mode_is_APC()+""
        },
        {
           table_notes_competences_APC_TRIM3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_notes_competences_APC_TRIM3+"` "
           +make_table_notes_competences_APC()+""
        },            
        {
           table_notes_competences_APC_TRIM2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_notes_competences_APC_TRIM2+"` "
           +make_table_notes_competences_APC()+""
        },
        {
           table_notes_competences_APC_TRIM1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_notes_competences_APC_TRIM1+"` "
           +make_table_notes_competences_APC()+""
        },
        {
           table_attr_cla_mat_competences_APC,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_attr_cla_mat_competences_APC+"` "
           +make_table_attr_cla_mat_competences_APC()+""
        },
        {
           table_attr_resp_classe,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_attr_resp_classe+"` "
           +make_table_attr_resp_classe()
        },
        {
           table_info_sup_eleves,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_info_sup_eleves+"` "
           +make_table_info_sup_eleves()
        },
        {
           table_bloque_saisie,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_bloque_saisie+"` "
           +make_table_bloque_saisie()
        },
        {
           table_competences,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_competences+"` "
           +make_table_competences()
        },
        {
           table_E2T_plages_et_recreations,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_E2T_plages_et_recreations+"` "
           +make_table_E2T_plages_et_recreations()
        },
        {
           table_E2T_emploi_de_temps_par_classe,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_E2T_emploi_de_temps_par_classe+"` "
           +make_table_E2T_emploi_de_temps_par_classe()
        },
        {
           table_E2T_migrabilite_mat,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_E2T_migrabilite_mat+"` "
           +make_table_E2T_migrabilite_mat()
        },
        {
           table_E2T_contraintes_cla_mat,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_E2T_contraintes_cla_mat+"` "
           +make_table_E2T_contraintes_cla_mat()
        },
        {
           table_E2T_plage_favo_classe,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_E2T_plage_favo_classe+"` "
           +make_table_E2T_plage_favo_classe()
        },
        {
           table_E2T_contraintes_ensg,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_E2T_contraintes_ensg+"` "
           +make_table_E2T_contraintes_ensg()
        },
        {
           table_couverture,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_couverture+"` "
           +make_table_couverture()
        },
        
        {
           table_rangDesElevesParMatiereSEQ1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereSEQ1+"` "
           +make_table_rang_eleve_par_matiere()
        },
        {
           table_rangDesElevesParMatiereSEQ2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereSEQ2+"` "
           +make_table_rang_eleve_par_matiere()
        },
        {
           table_rangDesElevesParMatiereSEQ3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereSEQ3+"` "
           +make_table_rang_eleve_par_matiere()
        },
        {
           table_rangDesElevesParMatiereSEQ4,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereSEQ4+"` "
           +make_table_rang_eleve_par_matiere()
        },
        {
           table_rangDesElevesParMatiereSEQ5,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereSEQ5+"` "
           +make_table_rang_eleve_par_matiere()
        },
        {
           table_rangDesElevesParMatiereSEQ6,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereSEQ6+"` "
           +make_table_rang_eleve_par_matiere() 
        },
        {
           table_rangDesElevesParMatiereTRIM1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereTRIM1+"` "
           +make_table_rang_eleve_par_matiere()  
        },
        {
           table_rangDesElevesParMatiereTRIM2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereTRIM2+"` "
           +make_table_rang_eleve_par_matiere()
        },
        {
           table_rangDesElevesParMatiereTRIM3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereTRIM3+"` "
           +make_table_rang_eleve_par_matiere()
        },
        {
           table_rangDesElevesParMatiereANN,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_rangDesElevesParMatiereANN+"` "
           +make_table_rang_eleve_par_matiere()
        },

        {
           table_moyennesRangsDesElevesSEQ1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesSEQ1+"` "
           +make_table_moyenne_rang_eleve()
        },
        {
           table_moyennesRangsDesElevesSEQ2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesSEQ2+"` "
           +make_table_moyenne_rang_eleve()  
        },
        {
           table_moyennesRangsDesElevesSEQ3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesSEQ3+"` "
           +make_table_moyenne_rang_eleve()
        },
        {
           table_moyennesRangsDesElevesSEQ4,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesSEQ4+"` "
           +make_table_moyenne_rang_eleve()  
        },
        {
           table_moyennesRangsDesElevesSEQ5,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesSEQ5+"` "
           +make_table_moyenne_rang_eleve()  
        },
        {
           table_moyennesRangsDesElevesSEQ6,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesSEQ6+"` "
           +make_table_moyenne_rang_eleve()  
        },
        {
           table_moyennesRangsDesElevesTRIM1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesTRIM1+"` "
           +make_table_moyenne_rang_eleve()  
        },
        {
           table_moyennesRangsDesElevesTRIM2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesTRIM2+"` "
           +make_table_moyenne_rang_eleve()  
        },
        {
           table_moyennesRangsDesElevesTRIM3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesTRIM3+"` "
           +make_table_moyenne_rang_eleve()  
        },
        {
           table_moyennesRangsDesElevesANN,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+table_moyennesRangsDesElevesANN+"` "
           +make_table_moyenne_rang_eleve()  
        },

        {
           tableNotesSEQ1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesSEQ1+"` "
           +make_table_note()
        },
        {
           tableNotesSEQ2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesSEQ2+"` "
           +make_table_note()  
        },
        {
           tableNotesSEQ3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesSEQ3+"` "
           +make_table_note()  
        },
        {
           tableNotesSEQ4,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesSEQ4+"` "
           +make_table_note()  
        },
        {
           tableNotesSEQ5,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesSEQ5+"` "
           +make_table_note()  
        },
        {
           tableNotesSEQ6,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesSEQ6+"` "
           +make_table_note()
        },
        {
           tableNotesTRIM1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesTRIM1+"` "
           +make_table_note()
        },
        {
           tableNotesTRIM2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesTRIM2+"` "
           +make_table_note()
        },
        {
           tableNotesTRIM3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesTRIM3+"` "
           +make_table_note()  
        },
        {
           tableNotesANN,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesANN+"` "
           +make_table_note()
        },

        {
           tableDisciplineSEQ1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineSEQ1+"` "
           +make_table_discipline()
        },
        {
           tableDisciplineSEQ2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineSEQ2+"` "
           +make_table_discipline()  
        },
        {
           tableDisciplineSEQ3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineSEQ3+"` "
           +make_table_discipline()
        },
        {
           tableDisciplineSEQ4,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineSEQ4+"` "
           +make_table_discipline()
        },
        {
           tableDisciplineSEQ5,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineSEQ5+"` "
           +make_table_discipline()
        },
        {
           tableDisciplineSEQ6,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineSEQ6+"` "
           +make_table_discipline()
        },
        {
           tableDisciplineTRIM1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineTRIM1+"` "
           +make_table_discipline()
        },
        {
           tableDisciplineTRIM2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineTRIM2+"` "
           +make_table_discipline() 
        },
        {
           tableDisciplineTRIM3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineTRIM3+"` "
           +make_table_discipline() 
        },
        {
           tableDisciplineANN,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDisciplineANN+"` "
           +make_table_discipline() 
        },
        
        {
           tableNotesMinMaxGenParMat,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableNotesMinMaxGenParMat+"` "
           +"(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
           +"`periode` VARCHAR(255),  "
           +"`codeClasse` VARCHAR(255), "
           +"`codeMatiere` VARCHAR(255), "
           +"`noteMin` VARCHAR(255), "
           +"`noteMax` VARCHAR(255), "
           +"`moyenne` VARCHAR(255), "
           +"PRIMARY KEY(`numero_auto`),"
           +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE SET NULL, " 
           +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE SET NULL "
           +");"
        },
        {
           tableDesMotsDePasse,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDesMotsDePasse+"` "
           +"(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
           +"`matricule` VARCHAR(255),  "
           +"`passwd` VARCHAR(255), "
           +"PRIMARY KEY(`numero_auto`),"
           +"FOREIGN KEY(`matricule`) REFERENCES "+tablePersonnels+"(`matricule`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE "
           +");"
        },
        
        {
           tableConseilANN,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableConseilANN+"` "
           +make_table_conseil()
        },
        {
           tableConseilTRIM3,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableConseilTRIM3+"` "
           +make_table_conseil()
        },            
        {
           tableConseilTRIM2,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableConseilTRIM2+"` "
           +make_table_conseil()
        },
        {
           tableConseilTRIM1,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableConseilTRIM1+"` "
           +make_table_conseil()
        },
        
        {
           tableDerniersMatricules,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableDerniersMatricules+"` "
           +"(`annee` VARCHAR(255) NOT NULL DEFAULT '',  "
           +"`niveau` VARCHAR(255), "
           +"`matricule` VARCHAR(255), "
           +"PRIMARY KEY(`annee`,`niveau`));"
        },
        {
           tableCalculNotesDesClasses,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableCalculNotesDesClasses+"` "
           +"(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
           +"`periode` VARCHAR(255), "
           +"`codeClasse` VARCHAR(255), "
           +"`moyenne` VARCHAR(255), "
           +"`moyennePremier` VARCHAR(255), "
           +"`moyenneDernier` VARCHAR(255), "
           +"`tauxReussite` VARCHAR(255), "
           +"PRIMARY KEY(`numero_auto`),"
           +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE "
           +");"
        },
        {
           tableAttrProfPrinc,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableAttrProfPrinc+"` "
           +"(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
           +"`codeClasse` VARCHAR(255), "
           +"`matriculeEnseignant` VARCHAR(255), "
           +"PRIMARY KEY(`numero_auto`),"
           +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE, " 
           +"FOREIGN KEY(`matriculeEnseignant`) REFERENCES "+tablePersonnels+"(`matricule`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE "
           +");"
        },
        {
           tableAttrClaMatEnsg,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableAttrClaMatEnsg+"` "
           +"(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
           +"`codeClasse` VARCHAR(255), "
           +"`codeMatiere` VARCHAR(255), "
           +"`matriculeEnseignant` VARCHAR(255), "
           +"PRIMARY KEY(`numero_auto`),"
           +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE, "
           +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE, " 
           +"FOREIGN KEY(`matriculeEnseignant`) REFERENCES "+tablePersonnels+"(`matricule`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE "
           +");"
        },
        {
           tableAttrClaMatCoefGrpe,
           "CREATE TABLE `"+GestionBD.bd_courante+"`.`"+tableAttrClaMatCoefGrpe+"` "
           +"(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
           +"`codeClasse` VARCHAR(255), "
           +"`codeMatiere` VARCHAR(255), "
           +"`coefficient` NUMERIC, "
           +"`groupe` NUMERIC, "
           +"PRIMARY KEY(`numero_auto`),"
           +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE, "
           +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
           +"ON UPDATE CASCADE "
           +"ON DELETE CASCADE "
           +");"
            
        }
        
        
    };
            
    /**
     * Body for the four council tables: one decision text per row, tied to a student matricule.
     * The rows are deleted with the student and follow any matricule change.
     */
    private static String make_table_conseil()
    {
        // Only the auto number is the key, so the database accepts several decisions for the same
        // student in one table.
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`matriculeEleve` VARCHAR(255),  "
        +"`decision` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`matriculeEleve`) REFERENCES "+tableEleves+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Body for the ten discipline tables: per student row, four text columns named AB, AJ, CO and
     * EX. Everything is VARCHAR, so numeric handling is left to the code that reads them.
     */
    private static String make_table_discipline()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`matriculeEleve` VARCHAR(255), "
        +"`AB` VARCHAR(255), "
        +"`AJ` VARCHAR(255), "
        +"`CO` VARCHAR(255), "
        +"`EX` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`matriculeEleve`) REFERENCES "+tableEleves+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Body for the ten note tables: one laNote text per subject and student. A row is deleted when
     * either its subject or its student is deleted.
     */
    private static String make_table_note()
    {
        // The (codeMatiere, matriculeEleve) pair is not unique in the schema, so the database does
        // not stop a second note for the same pair.
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeMatiere` VARCHAR(255), "
        +"`matriculeEleve` VARCHAR(255), "
        +"`laNote` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, " 
        +"FOREIGN KEY(`matriculeEleve`) REFERENCES "+tableEleves+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
            
    /**
     * Body for the ten average-and-rank tables: an overall moyenne and rang plus moyG1 to moyG3
     * and rangG1 to rangG3, all stored as text. The rows are keyed to the student only.
     */
    private static String make_table_moyenne_rang_eleve()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`matriculeEleve` VARCHAR(255), "
        +"`moyenne` VARCHAR(255), "
        +"`rang` VARCHAR(255), "
        +"`moyG1` VARCHAR(255), "
        +"`moyG2` VARCHAR(255), "
        +"`moyG3` VARCHAR(255), "
        +"`rangG1` VARCHAR(255), "
        +"`rangG2` VARCHAR(255), "
        +"`rangG3` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`matriculeEleve`) REFERENCES "+tableEleves+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
        
    /**
     * Body for the ten per-subject rank tables. It has three foreign keys, to class, subject and
     * student, each cascading, so the entry must come after all three referenced tables.
     */
    private static String make_table_rang_eleve_par_matiere()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`codeMatiere` VARCHAR(255), "
        +"`matriculeEleve` VARCHAR(255), "
        +"`rang` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, "
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, " 
        +"FOREIGN KEY(`matriculeEleve`) REFERENCES "+tableEleves+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    /**
     * Per class and subject, 24 VARCHAR(10) columns in four groups of six: HP1 to HP6, HF1 to HF6,
     * LP1 to LP6 and LF1 to LF6. Each value must fit in 10 characters.
     */
    private static String make_table_couverture()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`codeMatiere` VARCHAR(255), "

        +"`HP1` VARCHAR(10), "
        +"`HP2` VARCHAR(10), "
        +"`HP3` VARCHAR(10), "
        +"`HP4` VARCHAR(10), "
        +"`HP5` VARCHAR(10), "
        +"`HP6` VARCHAR(10), "

        +"`HF1` VARCHAR(10), "
        +"`HF2` VARCHAR(10), "
        +"`HF3` VARCHAR(10), "
        +"`HF4` VARCHAR(10), "
        +"`HF5` VARCHAR(10), "
        +"`HF6` VARCHAR(10), "

        +"`LP1` VARCHAR(10), "
        +"`LP2` VARCHAR(10), "
        +"`LP3` VARCHAR(10), "
        +"`LP4` VARCHAR(10), "
        +"`LP5` VARCHAR(10), "
        +"`LP6` VARCHAR(10), "

        +"`LF1` VARCHAR(10), "
        +"`LF2` VARCHAR(10), "
        +"`LF3` VARCHAR(10), "
        +"`LF4` VARCHAR(10), "
        +"`LF5` VARCHAR(10), "
        +"`LF6` VARCHAR(10), "

        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, "
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Per staff matricule: hr_hebdo and plage_favo as text. The row is deleted with the staff
     * member.
     */
    private static String make_table_E2T_contraintes_ensg()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`matriculeEnseignant` VARCHAR(255), "
        +"`hr_hebdo` VARCHAR(255), "
        +"`plage_favo` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`matriculeEnseignant`) REFERENCES "+tablePersonnels+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Per class: plage_favo as text. The row is deleted with the class.
     */
    private static String make_table_E2T_plage_favo_classe()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`plage_favo` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Per class and subject: hr_hebdo, plage_favo and hr_max_succ, all as text. The row is removed
     * if either the class or the subject is deleted.
     */
    private static String make_table_E2T_contraintes_cla_mat()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`codeMatiere` VARCHAR(255), "
        +"`hr_hebdo` VARCHAR(255), "
        +"`plage_favo` VARCHAR(255), "
        +"`hr_max_succ` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, " 
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
        
    /**
     * Per subject: a migrabilite text value. The row is deleted along with the subject.
     */
    private static String make_table_E2T_migrabilite_mat()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeMatiere` VARCHAR(255), "
        +"`migrabilite` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Stores the e2t value of a class as TEXT, which allows up to 65,535 bytes instead of the
     * 255-character limit of the VARCHAR columns.
     */
    private static String make_table_E2T_emploi_de_temps_par_classe()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`e2t` TEXT, "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * The only make_ helper without an auto-number key: rows are keyed by the text cle, with TEXT
     * contents, so there is one contenu per key.
     */
    private static String make_table_E2T_plages_et_recreations()
    {
        return "(`cle` VARCHAR(255) NOT NULL DEFAULT '',  "
        +"`contenu` TEXT, "
        +"PRIMARY KEY(`cle`));";
    }

    /**
     * Per trimestre, class and subject: a competences TEXT value. It cascades from both class and
     * subject.
     */
    private static String make_table_competences()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`trimestre` VARCHAR(255), "
        +"`codeClasse` VARCHAR(255), "
        +"`codeMatiere` VARCHAR(255), "
        +"`competences` TEXT, "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, "
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * bloque_note and bloque_discipline are NUMERIC without precision, which MySQL stores as whole
     * numbers: 0.6 would become 1.
     */
    private static String make_table_bloque_saisie()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`bloque_note` NUMERIC, "
        +"`bloque_discipline` NUMERIC, "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * The foreign key column here is named matricule, not matriculeEleve as in the other student
     * tables, and it still points to listeDesEleves.
     */
    private static String make_table_info_sup_eleves()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`matricule` VARCHAR(255), "
        +"`nom_pere` VARCHAR(255), "
        +"`nom_mere` VARCHAR(255), "
        +"`nationalite` VARCHAR(255), "
        +"`ethnie` VARCHAR(255), "
        +"`ville_residence` VARCHAR(255), "
        +"`quartier_residence` VARCHAR(255), "
        +"`autres1` VARCHAR(255), "
        +"`autres2` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`matricule`) REFERENCES "+tableEleves+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * resp_pedagogie and resp_discipline both point to login in the login table. Deleting a login
     * deletes every row where it appears in either column, not just clears that column.
     */
    private static String make_table_attr_resp_classe()
    {
        // The login table is the third entry in the array, well before this one, so both
        // references resolve when this statement runs.
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`resp_pedagogie` VARCHAR(255), "
        +"`resp_discipline` VARCHAR(255), "
        +"`obs` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, " 
        +"FOREIGN KEY(`resp_pedagogie`) REFERENCES "+tableUtilisateurs+"(`login`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE , " 
        +"FOREIGN KEY(`resp_discipline`) REFERENCES "+tableUtilisateurs+"(`login`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Only a numero_auto and a libelle TEXT, with no foreign keys. The two APC tables below point
     * to its numero_auto.
     */
    private static String make_table_competences_APC()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`libelle` TEXT, "
        +"PRIMARY KEY(`numero_auto`)"
        +");";
    }

    /**
     * Ties a competence number to a trimestre, class and subject. numero_competence is INTEGER
     * UNSIGNED to match the referenced numero_auto, since MySQL needs matching integer types for a
     * foreign key.
     */
    private static String make_table_attr_cla_mat_competences_APC()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`trimestre` VARCHAR(255), "
        +"`codeClasse` VARCHAR(255), "
        +"`codeMatiere` VARCHAR(255), "
        +"`numero_competence` INTEGER UNSIGNED, "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, "
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, "
        +"FOREIGN KEY(`numero_competence`) REFERENCES "+table_competences_APC+"(`numero_auto`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Body for the three APC note tables: a laNote text per student, subject and competence.
     * Deleting any of the three referenced rows deletes the note.
     */
    private static String make_table_notes_competences_APC() 
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`matriculeEleve` VARCHAR(255), "
        +"`codeMatiere` VARCHAR(255), "
        +"`numero_competence` INTEGER UNSIGNED, "
        +"`laNote` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeMatiere`) REFERENCES "+tableMatieres+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, " 
        +"FOREIGN KEY(`matriculeEleve`) REFERENCES "+tableEleves+"(`matricule`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE, "
        +"FOREIGN KEY(`numero_competence`) REFERENCES "+table_competences_APC+"(`numero_auto`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
    
    /**
     * Per class: a mode text value, deleted along with the class. Nothing in the schema limits a
     * class to one row.
     */
    private static String make_table_mode_is_APC()
    {
        return "(`numero_auto` INTEGER UNSIGNED NOT NULL AUTO_INCREMENT,  "
        +"`codeClasse` VARCHAR(255), "
        +"`mode` VARCHAR(255), "
        +"PRIMARY KEY(`numero_auto`),"
        +"FOREIGN KEY(`codeClasse`) REFERENCES "+tableClasses+"(`code`)"
        +"ON UPDATE CASCADE "
        +"ON DELETE CASCADE "
        +");";
    }
}
