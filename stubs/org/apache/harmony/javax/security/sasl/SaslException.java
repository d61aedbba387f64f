// Stand-in for org.apache.harmony.javax.security.sasl.SaslException of smack-android 4.0.x (not
// served): the SASL failure of Android's Smack build, an IOException like javax.security.sasl's.
package org.apache.harmony.javax.security.sasl;

import java.io.IOException;

public class SaslException extends IOException {

    public SaslException(String detail) {
        super(detail);
    }

}
