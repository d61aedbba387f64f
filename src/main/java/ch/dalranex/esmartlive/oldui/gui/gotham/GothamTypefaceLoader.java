/*
 * Creates Gotham typefaces from app assets on the first request for each style. It keeps them in a
 * static cache shared by every caller in the process, so later requests for the same style reuse
 * one object. getStyledTypeface checks the cache, calls createTypeface on a miss and stores the
 * result. Failures are logged and return null without caching anything.
 */
package ch.dalranex.esmartlive.oldui.gui.gotham;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

/**
 * Loads a typeface object from Assets, making sure that each typeface is only loaded
 * once per application
 */
public abstract class GothamTypefaceLoader {

    /**
     * Raw Hashtable keyed by GothamStyle with Typeface values; nothing in this class ever removes
     * an entry.
     */
    private static final Hashtable typefaceCache = new Hashtable();

    public enum GothamStyle {
        Normal,
        Bold,
        Italic,
        BoldItalic,
        NormalSans,
        NormalSerif,
        NormalMonospace
    }

    /**
     * Get a cached or create a new Typeface object
     */
    public static Typeface getStyledTypeface(Context context, GothamStyle style) {
        // The whole check-then-create step runs under this lock, so two threads cannot both create
        // the same style.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(style)) {
                Typeface tf = null;
                try {
                    tf = createTypeface(context, style);
                    typefaceCache.put(style, tf);
                } catch (Exception ex) {
                    Log.e("GothamTypeface", "Could not get typeface '" + style.name()
                            + "' because " + ex.getMessage());

                    // Nothing was stored, so the next call for this style tries the load again.
                    return null;
                }
            }

            return (Typeface) typefaceCache.get(style);
        }
    }

    /**
     * Maps each style to an asset path. NormalSans, NormalSerif, NormalMonospace and Normal read
     * the same file, yet each style is cached under its own key, so that file can be loaded up to
     * four times.
     */
    private static Typeface createTypeface(Context context, GothamStyle style) {
        switch (style) {
            case Bold:
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/gotham01.ttf");
            case Italic:
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/gotham_bi.ttf");
            case BoldItalic:
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/gotham02.ttf");
            case NormalSans:
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/gotham_b.ttf");
            case NormalSerif:
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/gotham_b.ttf");
            case NormalMonospace:
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/gotham_b.ttf");
            default:
                return Typeface.createFromAsset(context.getAssets(),
                        "fonts/gotham_b.ttf");
        }
    }
}
