/*
 * Gives callers a Picasso image loader. On the first call it builds an OkHttpClient with a
 * Tls12SocketFactory and keeps it in a static field, then returns the shared Picasso.get()
 * instance.
 */
package app.util;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public abstract class PicassoFactory {
    /**
     * Set once by getPicasso and never reset. The null check is not synchronised, so two threads
     * calling at once may each build a client.
     */
    private static OkHttpClient client;

    public static Picasso getPicasso(Context context) {
        if (client == null)
            client = createClient();

        // The shared instance holds only the application context, so no activity is held.
        return Picasso.get();
    }

    /**
     * If Tls12SocketFactory construction throws either checked exception, the stack trace is
     * printed and the client is returned with its default socket factory.
     */
    private static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        try {
            client.setSslSocketFactory(new Tls12SocketFactory());
        }
        catch (KeyManagementException e) {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return client;
    }
}
