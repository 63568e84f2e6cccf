/*
 * Keeps the operation journal in the Operations table: nouvelleOperation inserts one row stamped
 * with the current time and UserInfo's user name. The three list methods share listeDesOperations,
 * which filters by type and formats the rows for display. Both paths use the type's toString(), so
 * the text written is the text later looked up.
 */
package norridor.c3_services.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import norridor.c0_OutilsBD.MaConnexion;
import norridor.c0_TypesEnumeres.OperationType;
import norridor.c0_util.UserInfo;
import norridor.c3_services.ServiceOperation;

/**
 * Writes one Operations row per operation, with the user logged in, and lists the entries of
 * marks, discipline and council decisions.
 */
public class ServiceOperationImpl implements ServiceOperation {

    @Override
    public void nouvelleOperation(OperationType type, String description) {
        // One Date feeds both the timestamp and the time text, so the two never disagree.
        Date maintenant = new Date();
        try {
            PreparedStatement st = MaConnexion.conn.prepareStatement("insert into Operations(typeOperation, dateOperation, timeOperation, username, description) values (?,?,?,?,?)");
            st.setString(1, type.toString());
            st.setTimestamp(2, new Timestamp(maintenant.getTime()));
            // HH is the 24-hour clock: a quarter past two in the afternoon is stored as 14:15:00.
            st.setString(3, new SimpleDateFormat("HH:mm:ss").format(maintenant));
            st.setString(4, UserInfo.getUsername());
            st.setString(5, description);
            st.executeUpdate();
            st.close();
        } catch (SQLException ex) {
            // A failed insert is only logged, so the action being recorded carries on unaffected.
            Logger.getLogger(ServiceOperationImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public List<Object[]> listeDesOperationsDeSaisieDeNotes() {
        return listeDesOperations(OperationType.saisieNotes);
    }

    @Override
    public List<Object[]> listeDesOperationsDeSaisieDeDiscipline() {
        return listeDesOperations(OperationType.saisieDiscipline);
    }

    @Override
    public List<Object[]> listeDesOperationsDeConseilsDeClasse() {
        return listeDesOperations(OperationType.conseilDeClasse);
    }

    /**
     * Title row, then {date and time, description, user} of each operation of the type, the
     * latest first.
     */
    private List<Object[]> listeDesOperations(OperationType type) {
        List<Object[]> liste = new ArrayList<>();
        // The title row is present even when the query fails or finds nothing, so the list is
        // never empty.
        liste.add(new Object[]{"Date", "Opération", "Utilisateur"});
        try {
            // numero descending gives the latest-first order; the date columns play no part in
            // sorting.
            PreparedStatement st = MaConnexion.conn.prepareStatement("select * from Operations where typeOperation = ? order by numero desc");
            st.setString(1, type.toString());
            ResultSet rs = st.executeQuery();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            while (rs.next()) {
                Timestamp d = rs.getTimestamp("dateOperation");
                // The cell is the dd/MM/yyyy date, a space, then the stored time text; a null
                // timestamp leaves just the space and the time.
                String date = (d == null ? "" : format.format(d)) + " " + rs.getString("timeOperation");
                liste.add(new Object[]{date, rs.getString("description"), rs.getString("username")});
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(ServiceOperationImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return liste;
    }
}
