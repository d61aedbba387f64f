/*
 * Singleton security module: it first reads an algorithm and two salt values from a Secrets object
 * keyed by the app's package, then builds a SecretKeyFactory for that algorithm, so the second
 * provider depends on the first one's output.
 */
package app.di;

import android.content.Context;

import app.security.SecretsValues;

import ch.dalranex.esmartlive.security.Secrets;

import javax.crypto.SecretKeyFactory;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityModule {
    public static final SecurityModule INSTANCE = new SecurityModule();

    private SecurityModule(){}

    public final SecretsValues provideSecretsValues(Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        String applicationId = context.getPackageName();
        // The lookup key is the package name plus a fixed suffix, e.g. package com.example.app
        // gives com.example.app.security.
        String packageId = applicationId + ".security";
        Secrets secrets = new Secrets();

        return new SecretsValues(
                secrets.getPairingSecretAlgorithm(packageId),
                secrets.getPairingStaticSalt(packageId),
                secrets.getPairingDateSalt(packageId));
    }

    public final SecretKeyFactory provideSecretKeyFactory(SecretsValues secretsValues){
        try {
            Intrinsics.checkNotNullParameter(secretsValues, "secretsValues");
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(secretsValues.getAlgorithm());
            Intrinsics.checkNotNullExpressionValue(secretKeyFactory, "getInstance(...)");
            return secretKeyFactory;
        } catch (Throwable throwable) {
            // Any failure, including the checked NoSuchAlgorithmException from an unknown
            // algorithm, is rethrown unchanged; the outer throw is never reached and only
            // satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
