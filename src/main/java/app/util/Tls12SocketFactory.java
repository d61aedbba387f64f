/*
 * Creates TLS sockets from the platform's default SSLContext and, on every socket it returns,
 * replaces the enabled protocol list with TLSv1.1 and TLSv1.2. Each createSocket overload
 * delegates to the wrapped factory and then passes the result through enableTls12.
 */
package app.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Force Tls 1.1 + 1.2 Protocols
 */
public class Tls12SocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // init with three nulls makes JSSE use its default key managers, trust managers and random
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
        return enableTls12(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket() throws IOException {
        // The unconnected socket also gets its protocols restricted here, before any handshake.
        return enableTls12(delegate.createSocket());
    }

    /**
     * The list is replaced, not extended, so every other protocol is switched off, including any
     * newer one the platform enabled. Non-SSL sockets are returned unchanged. setEnabledProtocols
     * throws IllegalArgumentException if the platform does not support one of the names.
     */
    private Socket enableTls12(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
