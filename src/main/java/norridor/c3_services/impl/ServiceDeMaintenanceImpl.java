/*
 * Gives the opening password with one keyed query, and falls back to the configured default
 * whenever no usable value is read.
 */
package norridor.c3_services.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_util.ConfigSCOLUX;
import norridor.c3_services.ServiceDeMaintenance;

/**
 * The opening password: the EtablissementInfos value under CLE_PASSWD_OPEN, the installation
 * password ConfigSCOLUX.DEFAULT_PASSWD_OPEN while none is stored.
 */
public class ServiceDeMaintenanceImpl implements ServiceDeMaintenance {
    public static final String CLE_PASSWD_OPEN = "passwd_ouverture";

    @Override
    public String getPasswdOPEN() {
        try {
            PreparedStatement st = MaConnexion.conn.prepareStatement("select valeurInfos from EtablissementInfos where cleInfos = ?");
            st.setString(1, CLE_PASSWD_OPEN);
            ResultSet rs = st.executeQuery();
            // Only the first matching row is read.
            String pw = rs.next() ? rs.getString(1) : null;
            rs.close();
            st.close();
            // An empty value counts as unset, as does a query failure, which is only printed; both
            // fall through to the default.
            if (pw != null && !pw.equals("")) return pw;
        } catch (SQLException ex) {
            System.out.println(ex);
        }
        return ConfigSCOLUX.DEFAULT_PASSWD_OPEN;
    }
}
