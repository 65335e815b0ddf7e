/* Stand-in for the phone's network stack: the host's Robolectric shadow of android.net.Network, registered for
   every run (start command and tests) in src/test/resources/robolectric.properties. */
package standin;

import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * A connection made on a Network (the Wi-Fi one) is opened plainly: Robolectric has no network stack to bind it
 * to, and Android's own path calls InetAddress.getAllByNameOnNet, which only Android has.
 */
@Implements(Network.class)
public class NetworkShadow extends ShadowNetwork {
    @Implementation
    protected URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
