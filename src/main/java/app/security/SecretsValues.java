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

    /**
     * The date salt: the pattern that today's UTC date is formatted with for the device key.
     */
    public final String getDatePattern() {
        return dateSalt;
    }

    public final String getSalt() {
        return staticSalt;
    }
}
