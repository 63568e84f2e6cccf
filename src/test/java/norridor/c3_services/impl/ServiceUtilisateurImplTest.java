/*
 * Registers users in three roles and checks login: names are normalised, passwords must match, a
 * registration is refused when the two password fields differ, and the no-admin flag changes once
 * an admin exists.
 */
package norridor.c3_services.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c0_TypesEnumeres.RoleType;

class ServiceUtilisateurImplTest {

    @BeforeEach
    void base() throws Exception {
        BaseDeTest.baseAvecTables();
    }

    @Test
    void enregistreLesUtilisateursEtReconnaitLeurMotDePasse() {
        ServiceUtilisateurImpl serv = new ServiceUtilisateurImpl();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            assertTrue(serv.has_no_user_admin());
            // "Admin " is later found as "admin", so the name is trimmed and lower-cased when
            // saved.
            assertTrue(serv.enregistrerUtilisateur("Admin ", "secret", "secret", RoleType.administrateur, ""));
            assertTrue(serv.enregistrerUtilisateur("prof", "craie", "craie", RoleType.professeur, ""));
            // Password and confirmation differ, so the call returns false and no user "autre"
            // exists, as findUtilisateur returning null shows.
            assertFalse(serv.enregistrerUtilisateur("autre", "a", "b", RoleType.employe, ""));
        }
        assertTrue(serv.isMyPasswd("admin", "secret"));
        // Another user's password does not match this user.
        assertFalse(serv.isMyPasswd("admin", "craie"));
        assertTrue(serv.isMyPasswd("prof", "craie"));
        assertFalse(serv.has_no_user_admin());
        assertNull(serv.findUtilisateur("autre"));
    }
}
