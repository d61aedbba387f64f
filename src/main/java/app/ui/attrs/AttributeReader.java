/*
 * Reads a typed value from a TypedArray only when the XML tag being parsed actually declares the
 * attribute in the Android namespace; otherwise it returns the caller's default. Each reader takes
 * the name for the parser check and the index id for the TypedArray lookup, so both must refer to
 * the same attribute.
 */
package app.ui.attrs;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

public abstract class AttributeReader
{
    public static boolean readBoolean(TypedArray styledAttrs, XmlPullParser parser, String name, int id, boolean defaultValue)
    {
        // A TypedArray can resolve a value from a style or theme even when the tag omits the
        // attribute, so the parser check limits results to attributes written on this tag.
        if (!hasAttribute(parser, name))
        {
            return defaultValue;
        }

        return styledAttrs.getBoolean(id, defaultValue);
    }

    public static int readColor(TypedArray styledAttrs, XmlPullParser parser, String name, int id, int defaultValue)
    {
        if (!hasAttribute(parser, name))
        {
            return defaultValue;
        }

        return styledAttrs.getColor(id, defaultValue);
    }

    public static float readFloat(TypedArray styledAttrs, XmlPullParser parser, String name, int id, float defaultValue)
    {
        if (!hasAttribute(parser, name))
        {
            return defaultValue;
        }

        return styledAttrs.getFloat(id, defaultValue);
    }

    public static int readInt(TypedArray styledAttrs, XmlPullParser parser, String name, int id, int defaultValue)
    {
        if (!hasAttribute(parser, name))
        {
            return defaultValue;
        }

        return styledAttrs.getInt(id, defaultValue);
    }

    public static boolean hasAttribute(XmlPullParser parser, String name)
    {
        // An attribute with the same name under another namespace, such as an app prefix, reads as
        // absent here.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }
}
