/*
 * Keeps the establishment's settings in two tables, both reached through the shared
 * MaConnexion.conn. The identity and contact fields go into a one-row table, written by
 * setEtsProprietes and read by getEtsProprietes. Every other setting is a text value under a fixed
 * key, written by ecrire and read by lire. Typed setters turn numbers into text with "" + value,
 * and their getters parse it back. Getters that go through lireExistant throw when the key was
 * never written. get_langue_soft and the get_info family give null or "" instead.
 */
package norridor.c2_dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c1_entities.Etablissement;
import norridor.c2_dao.EtablissementDAO;

/**
 * The establishment's properties are the single EtablissementProprietes row; every other setting
 * is an EtablissementInfos row under its own key.
 */
public class EtablissementDAOImpl implements EtablissementDAO {

    /** The value stored under cle, or null when there is none. */
    String lire(String cle) throws SQLException {
        // Only the first matching row is read. Writes made through ecrire leave at most one row
        // per key.
        PreparedStatement st = MaConnexion.conn.prepareStatement("select valeurInfos from EtablissementInfos where cleInfos = ?");
        st.setString(1, cle);
        ResultSet rs = st.executeQuery();
        // A key stored with a NULL value also yields null, so lire cannot tell it apart from a
        // missing key. lireExistant treats both cases as absent.
        String val = rs.next() ? rs.getString(1) : null;
        rs.close();
        st.close();
        return val;
    }

    /** The value stored under cle; SQLException when there is none. */
    private String lireExistant(String cle) throws SQLException {
        String val = lire(cle);
        if (val == null) {
            // The message names the key, for example "Aucune valeur pour annee_scolaire", which
            // identifies which setting was never saved.
            throw new SQLException("Aucune valeur pour " + cle);
        }
        return val;
    }

    /** Replaces the value stored under cle. */
    void ecrire(String cle, String valeur) throws SQLException {
        // Delete followed by insert works as an upsert. It behaves the same whether the key is new
        // or already present, and it clears any duplicate rows under the key.
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from EtablissementInfos where cleInfos = ?");
        pst.setString(1, cle);
        pst.executeUpdate();
        pst.close();
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into EtablissementInfos(cleInfos, valeurInfos) values (?,?)");
        st.setString(1, cle);
        st.setString(2, valeur);
        st.executeUpdate();
        st.close();
    }

    @Override
    public void setEtsProprietes(Etablissement ets) throws SQLException {
        // Every row is removed first, so the table holds only the row inserted next.
        // getEtsProprietes can then rely on reading just the first row.
        PreparedStatement pst = MaConnexion.conn.prepareStatement("delete from EtablissementProprietes");
        pst.executeUpdate();
        pst.close();
        // The placeholder positions 1 to 7 follow this column list. They must stay aligned with
        // the binds below and with the constructor order in getEtsProprietes.
        PreparedStatement st = MaConnexion.conn.prepareStatement("insert into EtablissementProprietes(nomDeLEts, nomDeLEtsAnglais, delegation, telephone, boitePostale, email, cheminLogo) values (?,?,?,?,?,?,?)");
        st.setString(1, ets.getNomEts());
        st.setString(2, ets.getNomAngEts());
        st.setString(3, ets.getDelegation());
        st.setString(4, ets.getTelephone());
        st.setString(5, ets.getBoitePostale());
        st.setString(6, ets.getEmail());
        st.setString(7, ets.getCheminLogo());
        st.executeUpdate();
        st.close();
    }

    /** The stored properties, or null when none were saved. */
    @Override
    public Etablissement getEtsProprietes() throws SQLException {
        PreparedStatement st = MaConnexion.conn.prepareStatement("select * from EtablissementProprietes");
        ResultSet rs = st.executeQuery();
        Etablissement ets = null;
        // When nothing was ever saved, rs.next() is false and null is returned. Only the first row
        // is ever used.
        if (rs.next()) {
            ets = new Etablissement(rs.getString("nomDeLEts"), rs.getString("nomDeLEtsAnglais"), rs.getString("delegation"),
                    rs.getString("telephone"), rs.getString("boitePostale"), rs.getString("email"), rs.getString("cheminLogo"));
        }
        rs.close();
        st.close();
        return ets;
    }

    /**
     * An int is stored as decimal text, for example 7 becomes "7". The getter reads it back with
     * Integer.parseInt, so text written by other means that is not a number makes it throw
     * NumberFormatException.
     */
    @Override
    public void setEtsAnneeScolaire(int annee) throws SQLException { ecrire("annee_scolaire", "" + annee); }
    @Override
    public int getEtsAnneeScolaire() throws SQLException { return Integer.parseInt(lireExistant("annee_scolaire")); }
    @Override
    public void setEtsSequencesActives(String sequences) throws SQLException { ecrire("sequences_actives", sequences); }
    @Override
    public String getEtsSequencesActives() throws SQLException { return lireExistant("sequences_actives"); }
    @Override
    public void setEts_trimestres_actifs(String trimestres) throws SQLException { ecrire("trimestres_actifs", trimestres); }
    @Override
    public String getEts_trimestres_actifs() throws SQLException { return lireExistant("trimestres_actifs"); }
    @Override
    public void setEtsBornesAvertDisc(int borne) throws SQLException { ecrire("borne_avert_disc", "" + borne); }
    @Override
    public int getEtsBornesAvertDisc() throws SQLException { return Integer.parseInt(lireExistant("borne_avert_disc")); }
    @Override
    public void setEtsBornesBlameDisc(int borne) throws SQLException { ecrire("borne_blame_disc", "" + borne); }
    @Override
    public int getEtsBornesBlameDisc() throws SQLException { return Integer.parseInt(lireExistant("borne_blame_disc")); }
    /**
     * A float is stored through "" + borne, for example 10.5f becomes "10.5" and 12f becomes
     * "12.0". Float.parseFloat reads both back to the same value.
     */
    @Override
    public void setEtsBornesAvertTravail(float borne) throws SQLException { ecrire("borne_avert_travail", "" + borne); }
    @Override
    public float getEtsBornesAvertTravail() throws SQLException { return Float.parseFloat(lireExistant("borne_avert_travail")); }
    @Override
    public void setEtsBornesBlameTravail(float borne) throws SQLException { ecrire("borne_blame_travail", "" + borne); }
    @Override
    public float getEtsBornesBlameTravail() throws SQLException { return Float.parseFloat(lireExistant("borne_blame_travail")); }
    @Override
    public void setEtsBornesTab_d_honneur(float borne) throws SQLException { ecrire("borne_tab_honneur", "" + borne); }
    @Override
    public float getEtsBornesTab_d_honneur() throws SQLException { return Float.parseFloat(lireExistant("borne_tab_honneur")); }
    @Override
    public void setEtsBornesEncouragement(float borne) throws SQLException { ecrire("borne_encouragement", "" + borne); }
    @Override
    public float getEtsBornesEncouragement() throws SQLException { return Float.parseFloat(lireExistant("borne_encouragement")); }
    @Override
    public void setEtsBornesFelicitation(float borne) throws SQLException { ecrire("borne_felicitation", "" + borne); }
    @Override
    public float getEtsBornesFelicitation() throws SQLException { return Float.parseFloat(lireExistant("borne_felicitation")); }
    @Override
    public void setEtsLangueBulletin(String langue) throws SQLException { ecrire("langue_bulletin", langue); }
    @Override
    public String getEtsLangueBulletin() throws SQLException { return lireExistant("langue_bulletin"); }
    /**
     * Unlike the other getters, get_langue_soft uses lire rather than lireExistant. It returns
     * null when the language was never set instead of throwing.
     */
    @Override
    public void set_langue_soft(String langue) throws SQLException { ecrire("langue_soft", langue); }
    @Override
    public String get_langue_soft() throws SQLException { return lire("langue_soft"); }
    /**
     * Each class gets its own key: codeClasse "6A" is stored under "noms_groupes_6A". The getter
     * builds the same key, and it throws when that class has no names saved.
     */
    @Override
    public void setEtsClasse_noms_groupes(String codeClasse, String noms) throws SQLException { ecrire("noms_groupes_" + codeClasse, noms); }
    @Override
    public String getEtsClasse_noms_groupes(String codeClasse) throws SQLException { return lireExistant("noms_groupes_" + codeClasse); }

    /** A text setting: "" when none is stored or it can't be read. */
    public String get_info(String cle) {
        // Callers never see an SQLException from here. A failure is printed to standard output and
        // turned into "", just like a missing key.
        try {
            String val = lire(cle);
            return val == null ? "" : val;
        } catch (SQLException ex) {
            System.out.println(ex);
            return "";
        }
    }

    public void set_info(String cle, String valeur) {
        try {
            // A failure is only printed, and nothing reaches the caller. Callers cannot tell
            // whether the value was saved.
            ecrire(cle, valeur);
        } catch (SQLException ex) {
            System.out.println(ex);
        }
    }

    /** The town printed on the documents. */
    public String get_ville() { return get_info("ville"); }
    /**
     * Stored as a plain key-value row under "ville", and read back through get_info, which gives
     * "" when it is unset.
     */
    public void set_ville(String ville) { set_info("ville", ville); }
    /** The reference number printed on the administrative documents. */
    public String get_numero() { return get_info("numero"); }
    public void set_numero(String numero) { set_info("numero", numero); }
    /** The honour-roll model chosen last. */
    public String get_type_tab_hon() { return get_info("type_tab_hon"); }
    public void set_type_tab_hon(String type) { set_info("type_tab_hon", type); }
}
