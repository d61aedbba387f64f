/*
 * Provides three string values computed by the native "secrets" library, which is loaded when the
 * class is first initialised. The Companion object has no members.
 */
package ch.dalranex.esmartlive.security;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class Secrets {
	@NotNull
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
		// Throws UnsatisfiedLinkError during class initialisation if the native library cannot be
		// loaded.
		System.loadLibrary("secrets");
	}

	public final native String getPairingStaticSalt(String code);
	public final native String getPairingDateSalt(String code);
	public final native String getPairingSecretAlgorithm(String side);
}
