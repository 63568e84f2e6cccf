/*
 * Records one journal entry per action under the current user, and lists past mark-entry,
 * discipline-entry and class-council entries.
 */
package norridor.c3_services;

import java.util.List;
import norridor.c0_TypesEnumeres.OperationType;

/**
 * The log of operations (table Operations), with the user logged in.
 */
public interface ServiceOperation {
    void nouvelleOperation(OperationType type, String description);
    List<Object[]> listeDesOperationsDeSaisieDeNotes();
    List<Object[]> listeDesOperationsDeSaisieDeDiscipline();
    List<Object[]> listeDesOperationsDeConseilsDeClasse();
}
