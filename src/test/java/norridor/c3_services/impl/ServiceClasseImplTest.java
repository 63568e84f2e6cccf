/*
 * Adds classes through ServiceClasseImpl and checks that a code is normalised and a blank name is
 * refused.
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
import norridor.c0_TypesEnumeres.Sous_Systeme;

class ServiceClasseImplTest {

    @BeforeEach
    void base() throws Exception {
        BaseDeTest.baseAvecTables();
    }

    @Test
    void ajouteLesClassesEtRefuseUnNomVide() {
        ServiceClasseImpl serv = new ServiceClasseImpl();
        try (MockedStatic<AlerteDialogue> d = BaseDeTest.dialoguesOui()) {
            // " 6e a " is stored as "6E_A": trimmed, upper-cased, with the inner space replaced by
            // "_", as the lookups below show.
            assertTrue(serv.ajouterClasse(" 6e a ", "Sixième A", "", 1, Sous_Systeme.francophone.toString()));
            assertTrue(serv.ajouterClasse("F1", "Form One", "", 1, Sous_Systeme.anglophone.toString()));
            // A name made only of spaces makes ajouterClasse return false, and 5E is then missing
            // from the list of codes.
            assertFalse(serv.ajouterClasse("5E", "  ", "", 2, Sous_Systeme.francophone.toString()));
        }
        assertEquals("Sixième A", serv.findClasse("6E_A").getNom());
        assertEquals(java.util.List.of("6E_A", "F1"), serv.listeDesCodesClasses());
    }
}
