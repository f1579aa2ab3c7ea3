/*
 * Sets up TLS sockets through the platform APIs that Android 10 added. configureTls turns on
 * session tickets where the platform supports the socket, and it advertises ALPN names built from
 * the HTTP protocol list. getSelectedProtocol reads back the protocol the handshake chose. All
 * helper arguments to the superclass are passed as null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@SuppressLint("NewApi")
public class Android10TlsPlatform extends AndroidTlsPlatform {
    public Android10TlsPlatform(Class<?> sslClass) {
        super(sslClass, null, null, null, null, null);
    }

    @Override
    @SuppressLint("NewApi")
    @IgnoreJRERequirement
    public void configureTls(SSLSocket socket, String hostname, List<HttpProtocol> protocols) throws IOException {
        try {
            // The session-ticket call is made only for sockets the platform API reports as
            // supported, and other sockets are skipped.
            if (SSLSockets.isSupportedSocket(socket)) {
                SSLSockets.setUseSessionTickets(socket, true);
            }
            SSLParameters sslParameters = socket.getSSLParameters();
            List<String> names = PlatformSupport.alpnProtocolNames(protocols);
            sslParameters.setApplicationProtocols(names.toArray(new String[0]));
            // getSSLParameters returns a copy, so it must be set back on the socket or the ALPN
            // list has no effect.
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from these platform calls reaches callers through the
            // declared IOException.
            throw new IOException("Android internal error", e);
        }
    }

    @Override
    @Nullable
    @IgnoreJRERequirement
    public String getSelectedProtocol(SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // An empty string means no protocol was negotiated, so it is returned as null just like a
        // null value.
        if (applicationProtocol == null || applicationProtocol.length() == 0) {
            return null;
        }
        return applicationProtocol;
    }

}
