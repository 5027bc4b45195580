/*
 * Wraps an SSLSocketFactory so that each SSL socket it creates has its enabled TLS protocols set
 * to a fixed list. Each createSocket overload forwards to the wrapped factory and passes the
 * result through wrapSocket. For SSL sockets, wrapSocket builds a DelegatingSslSocket around the
 * socket and sets the protocols; other sockets come back untouched. DelegatingSslSocket forwards
 * each method it overrides to the underlying SSLSocket, so streams, session, timeouts and open
 * state live in that socket. Cipher suite queries on the factory go straight to the wrapped
 * factory.
 */
package app.tls;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsProtocolSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;
    /**
     * The protocol names are passed as-is to setEnabledProtocols on each socket, and the array is
     * shared, not copied. A null array or an unsupported name makes that call throw
     * IllegalArgumentException, which escapes createSocket.
     */
    public final String[] protocols;

    public TlsProtocolSocketFactory(SSLSocketFactory delegate,
                                    String[] tlsVersions) {
        this.delegate = delegate;
        this.protocols = tlsVersions;
    }

    /**
     * The restriction is set through the wrapper, whose setEnabledProtocols forwards to the
     * original socket, so it applies to the socket that performs the handshake.
     */
    public Socket wrapSocket(Socket s) {
        if (s instanceof SSLSocket) {
            DelegatingSslSocket socket =
                    new DelegatingSslSocket((SSLSocket) s);
            socket.setEnabledProtocols(protocols);
            return socket;
        }
        return s;
    }

    /**
     * Layers TLS over an existing connected socket; autoClose tells the wrapped factory whether
     * closing the TLS socket also closes s.
     */
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return wrapSocket(delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * Cipher suites are reported unchanged; only protocols are narrowed by this factory.
     */
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * This and the remaining overloads open a connection to a host or address and port, optionally
     * binding a local address and port, and each result is wrapped the same way.
     */
    public Socket createSocket(String arg0, int arg1) throws IOException {
        return wrapSocket(delegate.createSocket(arg0, arg1));
    }

    public Socket createSocket(String arg0, int arg1, InetAddress arg2, int arg3) throws IOException {
        return wrapSocket(delegate.createSocket(arg0, arg1, arg2, arg3));
    }

    public Socket createSocket(InetAddress arg0, int arg1) throws IOException {
        return wrapSocket(delegate.createSocket(arg0, arg1));
    }

    public Socket createSocket(InetAddress arg0, int arg1, InetAddress arg2, int arg3) throws IOException {
        return wrapSocket(delegate.createSocket(arg0, arg1, arg2, arg3));
    }

    /**
     * This is an inner class, so each instance also holds its enclosing factory. It extends
     * SSLSocket only to be usable where one is expected, and all of its behaviour comes from
     * forwarding. Any SSLSocket or Socket method not overridden here runs on the wrapper's own
     * unconnected base state rather than on delegate, so a method must be overridden here to reach
     * the real socket.
     */
    public final class DelegatingSslSocket extends SSLSocket {
        public final SSLSocket delegate;

        /**
         * Closing the wrapper closes this socket, because close is forwarded.
         */
        public DelegatingSslSocket(SSLSocket delegate) {
            this.delegate = delegate;
        }

        /**
         * Listeners are registered on the delegate, so handshake events report the delegate as
         * their source, not this wrapper.
         */
        public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
            delegate.addHandshakeCompletedListener(listener);
        }

        public void bind(SocketAddress localAddr) throws IOException {
            delegate.bind(localAddr);
        }

        /**
         * Closing is forwarded, so the wrapper and delegate share one open or closed state, which
         * isClosed reads back.
         */
        public synchronized void close() throws IOException {
            delegate.close();
        }

        public void connect(SocketAddress remoteAddr) throws IOException {
            delegate.connect(remoteAddr);
        }

        /**
         * A timeout of 0 means the connect call waits without limit.
         */
        public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
            delegate.connect(remoteAddr, timeout);
        }

        public boolean equals(Object o) {
            return delegate.equals(o);
        }

        /**
         * Returns the delegate's channel, which is null unless that socket was created from a
         * channel.
         */
        public SocketChannel getChannel() {
            return delegate.getChannel();
        }

        public boolean getEnableSessionCreation() {
            return delegate.getEnableSessionCreation();
        }

        public String[] getEnabledCipherSuites() {
            return delegate.getEnabledCipherSuites();
        }

        /**
         * Reads back the list that wrapSocket set on the delegate, or any later replacement.
         */
        public String[] getEnabledProtocols() {
            return delegate.getEnabledProtocols();
        }

        public InetAddress getInetAddress() {
            return delegate.getInetAddress();
        }

        /**
         * Streams come from the delegate, so data passes through its TLS layer; the first read or
         * write starts the handshake if none has run yet.
         */
        public InputStream getInputStream() throws IOException {
            return delegate.getInputStream();
        }

        public boolean getKeepAlive() throws SocketException {
            return delegate.getKeepAlive();
        }

        public InetAddress getLocalAddress() {
            return delegate.getLocalAddress();
        }

        public int getLocalPort() {
            return delegate.getLocalPort();
        }

        public SocketAddress getLocalSocketAddress() {
            return delegate.getLocalSocketAddress();
        }

        public boolean getNeedClientAuth() {
            return delegate.getNeedClientAuth();
        }

        public boolean getOOBInline() throws SocketException {
            return delegate.getOOBInline();
        }

        public OutputStream getOutputStream() throws IOException {
            return delegate.getOutputStream();
        }

        public int getPort() {
            return delegate.getPort();
        }

        /**
         * Marked synchronized like the matching java.net.Socket methods; the lock is the wrapper
         * object, so it does not serialise calls made directly on the delegate.
         */
        public synchronized int getReceiveBufferSize() throws SocketException {
            return delegate.getReceiveBufferSize();
        }

        public SocketAddress getRemoteSocketAddress() {
            return delegate.getRemoteSocketAddress();
        }

        public boolean getReuseAddress() throws SocketException {
            return delegate.getReuseAddress();
        }

        public synchronized int getSendBufferSize() throws SocketException {
            return delegate.getSendBufferSize();
        }

        /**
         * On an SSLSocket this starts a handshake if needed and returns an invalid session if the
         * handshake fails.
         */
        public SSLSession getSession() {
            return delegate.getSession();
        }

        public int getSoLinger() throws SocketException {
            return delegate.getSoLinger();
        }

        public synchronized int getSoTimeout() throws SocketException {
            return delegate.getSoTimeout();
        }

        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        public String[] getSupportedProtocols() {
            return delegate.getSupportedProtocols();
        }

        public boolean getTcpNoDelay() throws SocketException {
            return delegate.getTcpNoDelay();
        }

        public int getTrafficClass() throws SocketException {
            return delegate.getTrafficClass();
        }

        public boolean getUseClientMode() {
            return delegate.getUseClientMode();
        }

        public boolean getWantClientAuth() {
            return delegate.getWantClientAuth();
        }

        public boolean isBound() {
            return delegate.isBound();
        }

        public boolean isClosed() {
            return delegate.isClosed();
        }

        public boolean isConnected() {
            return delegate.isConnected();
        }

        public boolean isInputShutdown() {
            return delegate.isInputShutdown();
        }

        public boolean isOutputShutdown() {
            return delegate.isOutputShutdown();
        }

        public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
            delegate.removeHandshakeCompletedListener(listener);
        }

        /**
         * Sends one byte of urgent data taken from the low eight bits of value.
         */
        public void sendUrgentData(int value) throws IOException {
            delegate.sendUrgentData(value);
        }

        public void setEnableSessionCreation(boolean flag) {
            delegate.setEnableSessionCreation(flag);
        }

        public void setEnabledCipherSuites(String[] suites) {
            delegate.setEnabledCipherSuites(suites);
        }

        /**
         * wrapSocket calls this once with the factory's list; a later call replaces that list on
         * the delegate.
         */
        public void setEnabledProtocols(String[] protocols) {
            delegate.setEnabledProtocols(protocols);
        }

        public void setKeepAlive(boolean keepAlive) throws SocketException {
            delegate.setKeepAlive(keepAlive);
        }

        public void setNeedClientAuth(boolean need) {
            delegate.setNeedClientAuth(need);
        }

        public void setOOBInline(boolean oobinline) throws SocketException {
            delegate.setOOBInline(oobinline);
        }

        /**
         * Socket only honours these preferences before it connects; afterwards the forwarded call
         * has no effect.
         */
        public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
            delegate.setPerformancePreferences(connectionTime, latency, bandwidth);
        }

        public synchronized void setReceiveBufferSize(int size) throws SocketException {
            delegate.setReceiveBufferSize(size);
        }

        public void setReuseAddress(boolean reuse) throws SocketException {
            delegate.setReuseAddress(reuse);
        }

        public synchronized void setSendBufferSize(int size) throws SocketException {
            delegate.setSendBufferSize(size);
        }

        /**
         * The linger timeout is in seconds and applies only when on is true.
         */
        public void setSoLinger(boolean on, int timeout) throws SocketException {
            delegate.setSoLinger(on, timeout);
        }

        /**
         * The timeout is in milliseconds for blocking reads on the delegate's input stream, and 0
         * means wait indefinitely.
         */
        public synchronized void setSoTimeout(int timeout) throws SocketException {
            delegate.setSoTimeout(timeout);
        }

        public void setTcpNoDelay(boolean on) throws SocketException {
            delegate.setTcpNoDelay(on);
        }

        public void setTrafficClass(int value) throws SocketException {
            delegate.setTrafficClass(value);
        }

        /**
         * Client or server mode has to be chosen before the handshake begins, because an SSLSocket
         * rejects a change after that.
         */
        public void setUseClientMode(boolean mode) {
            delegate.setUseClientMode(mode);
        }

        public void setWantClientAuth(boolean want) {
            delegate.setWantClientAuth(want);
        }

        public void shutdownInput() throws IOException {
            delegate.shutdownInput();
        }

        public void shutdownOutput() throws IOException {
            delegate.shutdownOutput();
        }

        /**
         * Runs the handshake explicitly on the delegate, using the protocols that wrapSocket
         * enabled.
         */
        public void startHandshake() throws IOException {
            delegate.startHandshake();
        }

        /**
         * Logs and debug output show the underlying socket, because the text comes from the
         * delegate.
         */
        public String toString() {
            return delegate.toString();
        }
    }
}
