/*
 * Repeatedly asks for an opening password until a correct one is entered or the user confirms
 * stopping the program. A password is accepted if it equals the maintenance service's opening
 * password or the key from ScoluxCustomersChecker.
 */
package norridor.c4_gui.SECURITY;

import outilsewane.gui.AlerteDialogue;

import norridor.c0_ON_OFF.OnOff;
import norridor.c3_services.ServiceDeMaintenance;
import norridor.c3_services.impl.ServiceDeMaintenanceImpl;
import norridor.c5_customers.ScoluxCustomersChecker;

public class PasswordOuvertureScolux {
    static ServiceDeMaintenance servMaint = new ServiceDeMaintenanceImpl();
    public static void deranger(){
        while(true){
        String pw=  AlerteDialogue.showInputPasswdDialog("Scolux 3.1.2",
                              "<html><h1>Mot de passe d'ouverture :");
            // null comes from a cancelled dialog. Declining to stop loops back to the prompt.
            if(pw==null){
                if(AlerteDialogue.confirmer("Arrêter le programme ?")){OnOff.arreterProgrammeSansAvertissement();break;}continue;
            }//endif
            if(!isGoodPasswdOPEN(pw)){AlerteDialogue.erreur("ECHEC !!! Veuillez contacter l'Adminstrateur SVP !");continue;}
            AlerteDialogue.alerte("<html><h1>HELLO ! YOU CAN PASS NOW...<br> .");
            break;
        }//end while
    }//end fonct
    
    public static boolean isGoodPasswdOPEN(String passwd){
        // passwd must not be null, since equals is called on it. Matching either stored value is
        // enough.
        return (passwd.equals(servMaint.getPasswdOPEN()) || 
                passwd.equals(ScoluxCustomersChecker.getClef()));
            
    }//fin fonction isGoodPasswdOPEN
}//end class
