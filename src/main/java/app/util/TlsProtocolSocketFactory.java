/*
 * Creates TLS sockets from the platform's default SSLContext. On each socket it returns, it trims
 * the enabled protocols to those whose names contain "TLS" and adds TLSv1.1 and TLSv1.2 if they
 * are absent. Every createSocket overload delegates to the wrapped factory and then runs
 * enableTlsProtocols, so sockets from all entry points get the same adjustment.
 */
package app.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Keeps the enabled TLS protocols and makes sure Tls 1.1 + 1.2 are enabled too
 */
public class TlsProtocolSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    public TlsProtocolSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // With null arguments, init uses the default key managers, trust managers and random
        // source.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTlsProtocols(delegate.createSocket());
    }

    /**
     * Non-SSL sockets are returned as they are.
     */
    private Socket enableTlsProtocols(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            List<String> newProtocols = new ArrayList<>();
            // The match is case-insensitive, so SSL-only entries such as SSLv3 are dropped while
            // newer TLS versions stay enabled.
            for (String protocol : ((SSLSocket) socket).getEnabledProtocols()) {
                if (protocol.toUpperCase().contains("TLS")) {
                    newProtocols.add(protocol);
                }
            }
            // The contains checks compare exact, case-sensitive names. The two versions are
            // appended after the kept entries and the original order is preserved, e.g. [SSLv3,
            // TLSv1, TLSv1.2] becomes [TLSv1, TLSv1.2, TLSv1.1].
            if (!newProtocols.contains("TLSv1.1")) {
                newProtocols.add("TLSv1.1");
            }
            if (!newProtocols.contains("TLSv1.2")) {
                newProtocols.add("TLSv1.2");
            }
            ((SSLSocket) socket).setEnabledProtocols(newProtocols.toArray(new String[newProtocols.size()]));
        }
        // The socket is returned with its reduced list. setEnabledProtocols throws
        // IllegalArgumentException if the platform does not support an added name.
        return socket;
    }
}
