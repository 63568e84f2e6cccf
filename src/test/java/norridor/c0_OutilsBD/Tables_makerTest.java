/*
 * Builds every table on an empty base and checks the list that creationDesTables returns against
 * the first field of each REQUETE_CREATION_TABTABLES entry, in the same order. It then checks that
 * list against the database catalog. A second call returns an empty list, so tables already
 * present are not created again.
 */
package norridor.c0_OutilsBD;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class Tables_makerTest {

    @Test
    void creeToutesLesTablesUneSeuleFois() throws SQLException {
        BaseDeTest.baseVide();
        List<String> attendues = new ArrayList<>();
        for (String[] t : Tables_maker.REQUETE_CREATION_TABTABLES) attendues.add(t[0]);

        assertEquals(attendues, Tables_maker.creationDesTables());

        List<String> presentes = new ArrayList<>();
        try (ResultSet rs = MaConnexion.conn.getMetaData().getTables(GestionBD.bd_courante, null, "%", null)) {
            while (rs.next()) presentes.add(rs.getString("TABLE_NAME"));
        }
        assertTrue(presentes.containsAll(attendues), "tables absentes : " + presentes);
        // The count fixes the table list at 77 entries; adding or removing a table definition
        // means changing this number.
        assertEquals(77, attendues.size());

        assertTrue(Tables_maker.creationDesTables().isEmpty());
    }
}
