package ch.dalranex.sipservice;

/**
 * The SIP account to register: registrar host and port, transport, credentials and realm. Its id
 * URI names it in every command to the SIP service.
 */
public class SipAccountData {

    private String host;
    private int port = 5060;
    private boolean tcpTransport;
    private String username;
    private String password;
    private String realm;
    private String authenticationType;

    public SipAccountData setHost(String host) {
        this.host = host;
        return this;
    }

    public SipAccountData setPort(int port) {
        this.port = port;
        return this;
    }

    public SipAccountData setTcpTransport(boolean tcpTransport) {
        this.tcpTransport = tcpTransport;
        return this;
    }

    public SipAccountData setUsername(String username) {
        this.username = username;
        return this;
    }

    public SipAccountData setPassword(String password) {
        this.password = password;
        return this;
    }

    public SipAccountData setRealm(String realm) {
        this.realm = realm;
        return this;
    }

    public SipAccountData setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
        return this;
    }

    /** "sip:user@host:port", the name of this account. */
    public String getIdUri() {
        return "sip:" + username + "@" + host + ":" + port;
    }
}
