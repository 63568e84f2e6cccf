/*
 * Decides once, when the class loads, whether the database host in the settings is this machine.
 */
package norridor.c6_NET;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

import norridor.c0_OutilsBD.MaConnexion;

/**
 * This machine's place on the network: IS_SCL_SERVER is true when it holds the database, that is
 * when the database host of the settings is this machine.
 */
public class Network {
    /**
     * Computed once when the class is loaded; later changes to db.host do not update it.
     */
    public static boolean IS_SCL_SERVER = estCetteMachine(MaConnexion.parametre("db.host"));

    static boolean estCetteMachine(String hote) {
        try {
            InetAddress adr = InetAddress.getByName(hote);
            // True for a loopback address, the wildcard address, or an address that belongs to one
            // of this machine's network interfaces.
            return adr.isLoopbackAddress() || adr.isAnyLocalAddress() || NetworkInterface.getByInetAddress(adr) != null;
        } catch (UnknownHostException | SocketException ex) {
            return false;
        }
    }
}
