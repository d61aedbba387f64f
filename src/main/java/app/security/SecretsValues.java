package app.security;

/**
 * The pairing secrets read for this app's package: the key algorithm, the static salt and the
 * date salt.
 */
public final class SecretsValues {
    private final String algorithm;
    private final String staticSalt;
    private final String dateSalt;

    public SecretsValues(String algorithm, String staticSalt, String dateSalt) {
        this.algorithm = algorithm;
        this.staticSalt = staticSalt;
        this.dateSalt = dateSalt;
    }

    public final String getAlgorithm() {
        return algorithm;
    }

    public final String getSalt() {
        return staticSalt;
    }

    public final String getDatePattern() {
        return dateSalt;
    }
}
