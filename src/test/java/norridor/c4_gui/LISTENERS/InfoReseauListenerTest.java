/*
 * Runs the network-info action on an empty base and checks that the window is shown with two
 * lists: the server's connected hosts, which must include this test's own localhost connection,
 * and a second list that is exactly localhost.
 */
package norridor.c4_gui.LISTENERS;

import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.mockStatic;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import norridor.c0_OutilsBD.BaseDeTest;
import norridor.c6_NET.gui.FenetresReseau;

class InfoReseauListenerTest {

    /** This test's own connection, from this machine, is among both lists the window is given. */
    @Test
    void actualiserDonneLesPostesDuServeur() throws Exception {
        BaseDeTest.baseVide();
        try (MockedStatic<FenetresReseau> f = mockStatic(FenetresReseau.class)) {
            // It is called with a null event, so the listener's work cannot depend on the event.
            new InfoReseauListener().actionPerformed(null);
            f.verify(() -> FenetresReseau.afficherInfosServeur(argThat((List<String> l) -> l.contains("localhost")),
                    argThat((List<String> l) -> l.equals(List.of("localhost")))));
        }
    }
}
