/*
 * Models a credential as one of two value types, a text hash or a numeric PIN, under a common
 * abstract parent. Each variant compares, hashes and prints by its single field, so two instances
 * holding the same value can stand in for each other as map keys or set members.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthCredential {

    /**
     * Private, so only the nested variants can extend this class and no other credential kinds can
     * be created outside it.
     */
    private AuthCredential() {

    }

    public final static class Hash extends AuthCredential {

        private final String hash;


        public Hash(String hash) {
            super();
            // Rejects a null hash up front, which lets equals and hashCode below use the field
            // without null checks.
            Intrinsics.checkNotNullParameter(hash, "hash");
            this.hash = hash;
        }


        public final String getHash() {
            return hash;
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Hash)) {
                return false;
            }
            Hash other_ = (Hash)other;
            if (!Intrinsics.areEqual((Object)hash, (Object)other_.hash)) {
                return false;
            }
            return true;
        }


        public int hashCode() {
            return hash.hashCode();
        }


        @Override
        public String toString() {
            return (new StringBuilder("Hash(hash=")).append(hash).append(")").toString();
        }

    }


    public final static class PinCode extends AuthCredential {
        private final int pin;


        public PinCode(int pin) {
            super();
            this.pin = pin;
        }


        public final int getPin() {
            return pin;
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PinCode)) {
                return false;
            }
            PinCode other_ = (PinCode)other;
            if (pin != other_.pin) {
                return false;
            }
            return true;
        }


        public int hashCode() {
            // The PIN itself is the hash code, e.g. pin 1234 hashes to 1234, which agrees with
            // equals comparing only pin.
            return pin;
        }


        @Override
        public String toString() {
            return (new StringBuilder("PinCode(pin=")).append(pin).append(")").toString();
        }

    }

}
