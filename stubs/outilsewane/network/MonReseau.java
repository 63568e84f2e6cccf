/*
 * Stand-in for the maker's helper library outilsewane: this machine's address and host name.
 */
package outilsewane.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class MonReseau {

    public static String getAddressIP() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException ex) {
            return "127.0.0.1";
        }
    }

    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            return "localhost";
        }
    }
}
