/*
 * Stores the SQL save type as text under the type_sauvegarde_sql key of the establishment info.
 */
package norridor.c0_OutilsBD;

import norridor.c2_dao.impl.EtablissementDAOImpl;

/**
 * The type of the last SQL save (1 "Path Include", 2 "No Include"), kept in EtablissementInfos.
 */
public class Save_type_info {

    public static void set_type_info(int type) {
        new EtablissementDAOImpl().set_info("type_sauvegarde_sql", "" + type);
    }
}
