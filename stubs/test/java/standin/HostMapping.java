// Stand-in for the network: a JVM-level mapping of the fixed https hosts that the code names
// (MobileProtect's telemetry server) to a stand-in server on this machine. Other https hosts
// cannot be reached here.
package standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;

public final class HostMapping {
    private static final String PREFIX = "standin.host.";

    private HostMapping() {}

    /** Sends https requests for {@code host} to {@code baseUrl} (http://127.0.0.1:port) instead. */
    public static synchronized void map(String host, String baseUrl) {
        if (System.getProperty(PREFIX + "installed") == null) {
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new Handler() : null);
            System.setProperty(PREFIX + "installed", "true");
        }
        System.setProperty(PREFIX + host, baseUrl);
    }

    private static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            // read at each request, so it holds for every test sandbox's class loader
            String target = System.getProperty(PREFIX + url.getHost());
            if (target == null) throw new UnknownHostException(url.getHost());
            // Mapped https goes out as plain http, with no TLS handshake.
            return new URL(target + url.getFile()).openConnection();
        }
    }
}
