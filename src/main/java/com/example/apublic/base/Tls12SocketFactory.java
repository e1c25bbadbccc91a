package com.example.apublic.base;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 描述:  打开 TLSv1.2 的 SSLSocketFactory (旧系统默认不开 TLSv1.2)
 */
public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * Shared by every socket this factory creates; each one is limited to exactly this one
     * protocol.
     */
    private static final String[] TLS_V12 = {"TLSv1.2"};

    private final SSLSocketFactory delegate;

    /**
     * Null km, tm or random make SSLContext.init use the platform defaults. A missing TLSv1.2
     * provider or a failed init becomes IllegalStateException, so a constructed factory always has
     * a delegate.
     */
    public Tls12SocketFactory(KeyManager[] km, TrustManager[] tm, SecureRandom random) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(km, tm, random);
            delegate = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new IllegalStateException(e);
        }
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
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return patch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Every createSocket overload ends here. A context created for TLSv1.2 can still leave it
     * disabled on older systems, so it is switched on per socket. Non-SSL sockets come back
     * unchanged.
     */
    private Socket patch(Socket s) {
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(TLS_V12);
        }
        return s;
    }
}
