/*
 * Adds staff through ServicePersonnelImpl with different birth-date forms, sets a teacher's
 * password, and checks how that password is stored and verified.
 */
package norridor.c3_services.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_util.CodagePasswd;
import norridor.c0_util.MaDate;

class ServicePersonnelImplTest {

    @BeforeEach
    void base() throws Exception {
        BaseDeTest.baseAvecTables();
    }

    /**
     * Only the matricule, last name and birth date vary. The date is an Object because both a
     * MaDate and a bare year are accepted.
     */
    private static boolean ajouter(ServicePersonnelImpl serv, String mle, String nom, Object date) {
        return serv.ajouterPersonnel(mle, nom, "Jean", "M", date, "Yaoundé", "BP 1", "Maths", "PLEG", "Enseignant",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    @Test
    void ajouteLePersonnelEtVerifieSonMotDePasse() {
        ServicePersonnelImpl serv = new ServicePersonnelImpl();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // "p 1" is stored as "P_1", so every later call uses that code.
            assertTrue(ajouter(serv, "p 1", "ESSOMBA", new MaDate(1980, 3, 12)));
            // A bare year is shown later as "vers 1975".
            assertTrue(ajouter(serv, "P2", "OWONA", 1975));
            // An empty matricule with a null date is refused.
            assertFalse(ajouter(serv, "", "SANS", null));
            assertTrue(serv.setPasswdEnseignant("P_1", "craie"));
        }
        assertEquals(2, serv.listeDesPersonnelsEntities().size());
        assertEquals("12/03/1980", serv.findPersonnel("P_1").getDateNais());
        assertEquals("vers 1975", serv.findPersonnel("P2").getDateNais());
        assertTrue(serv.isMyPasswd("P_1", "craie"));
        // Once a password is set, the matricule itself is not accepted as the password.
        assertFalse(serv.isMyPasswd("P_1", "P_1"));
        // The password is stored encoded, and CodagePasswd.decoder gives back the plain text.
        assertEquals("craie", CodagePasswd.decoder(serv.getPasswdEnseignant("P_1")));
    }
}
