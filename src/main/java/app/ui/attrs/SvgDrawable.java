/*
 * Reads an XML vector resource into a tree of groups and paths under an unnamed root, accepting
 * both Android vector names and plain SVG ones (svg, g, d, id, fill). Drawing scales the viewport
 * to the bounds and, unless caching is off, renders into a bitmap that is reused until the size
 * changes or changed() drops it. Callers get a named group or path from findTarget and set its
 * rotation progress, colour or fill; each setter, like setAlpha and setColorFilter, goes through
 * changed() to drop the cache and invalidate.
 */
package app.ui.attrs;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A vector image read from an XML drawable (vector groups and paths), whose named groups and paths
 * can be changed while it is shown: a group turns by a share of its largest angle, a path changes
 * colour or is filled only up to a share of its height, from the bottom.
 */
public class SvgDrawable extends Drawable {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * The root keeps zero pivot and rotation and never gets an owner; find only matches its
     * descendants, so findTarget never returns it.
     */
    private final SvgGroup root = new SvgGroup(null, 0, 0);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth;
    private float viewportHeight;
    /**
     * -1 means no intrinsic size, which stays the case when the vector tag gives no readable width
     * or height.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    private boolean allowCaching = true;
    private Bitmap cache;
    private int alpha = 255;

    public static SvgDrawable create(Resources res, int resId, Resources.Theme theme) {
        SvgDrawable drawable = new SvgDrawable();
        try (XmlResourceParser parser = res.getXml(resId)) {
            // A stack of open groups; the last entry receives each new group or path.
            List<SvgGroup> open = new ArrayList<>();
            open.add(drawable.root);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Popping on the group's end tag before the start-tag check keeps later siblings
                // out of that group; the size > 1 test means a stray end tag can never pop the
                // root.
                if (event == XmlPullParser.END_TAG && isGroup(parser.getName()) && open.size() > 1) {
                    open.remove(open.size() - 1);
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                SvgGroup parent = open.get(open.size() - 1);
                if ("vector".equals(tag) || "svg".equals(tag)) {
                    // A missing viewport reads as 0, which later turns off scaling in drawImage.
                    drawable.viewportWidth = floatAttr(parser, "viewportWidth", 0);
                    drawable.viewportHeight = floatAttr(parser, "viewportHeight", 0);
                    drawable.intrinsicWidth = dimension(res, parser, "width");
                    drawable.intrinsicHeight = dimension(res, parser, "height");
                } else if (isGroup(tag)) {
                    // Pivot and rotation are read only from the Android namespace, so a plain SVG
                    // g gets a name from id but zero pivot and rotation.
                    SvgGroup group = new SvgGroup(name(parser), floatAttr(parser, "pivotX", 0), floatAttr(parser, "pivotY", 0));
                    group.baseRotation = floatAttr(parser, "rotation", 0);
                    // The setters call owner.changed(), so every parsed group and path needs its
                    // owner.
                    group.owner = drawable;
                    parent.children.add(group);
                    open.add(group);
                } else if ("path".equals(tag)) {
                    String data = attr(parser, "pathData", "d");
                    // A path with neither pathData nor d is skipped.
                    if (data == null) {
                        continue;
                    }
                    SvgPath path = new SvgPath(name(parser), PathParser.createPathFromPathData(data), color(res, theme, parser));
                    path.owner = drawable;
                    parent.children.add(path);
                }
            }
        } catch (Exception e) {
            // Any parse error, including a bad colour string from Color.parseColor, surfaces as
            // NotFoundException naming the resource id.
            throw new Resources.NotFoundException("Cannot read the vector image " + resId + ": " + e);
        }
        return drawable;
    }

    public void setAllowCaching(boolean allowCaching) {
        this.allowCaching = allowCaching;
        // Dropping the cache keeps a stale bitmap from being shown once caching is turned back on.
        cache = null;
    }

    /** The group or path of that name, or null. */
    public Object findTarget(String id) {
        return root.find(id);
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        if (!allowCaching) {
            drawImage(canvas, bounds.left, bounds.top);
            return;
        }
        // The bitmap follows the bounds' size, not their position: moving bounds from (0,0,48,48)
        // to (10,10,58,58) reuses it, while resizing to 64x64 renders a new one.
        if (cache == null || cache.getWidth() != bounds.width() || cache.getHeight() != bounds.height()) {
            cache = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            drawImage(new Canvas(cache), 0, 0);
        }
        // Alpha and colour filter are already baked into the bitmap through paint, so the bitmap
        // is drawn with no paint of its own.
        canvas.drawBitmap(cache, bounds.left, bounds.top, null);
    }

    private void drawImage(Canvas canvas, int left, int top) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(left, top);
        if (viewportWidth > 0 && viewportHeight > 0) {
            // For example, bounds 96 wide over a viewport 24 wide scale by 4, so path coordinates
            // stay in viewport units.
            canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        }
        root.draw(canvas, paint, alpha);
        canvas.restoreToCount(save);
    }

    private void changed() {
        // Every visual change goes through here, so the next draw rebuilds the bitmap.
        cache = null;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        changed();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        changed();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static boolean isGroup(String tag) {
        return "group".equals(tag) || "g".equals(tag);
    }

    private static String attr(XmlResourceParser parser, String androidName, String plainName) {
        String value = parser.getAttributeValue(ANDROID_NS, androidName);
        return value != null ? value : parser.getAttributeValue(null, plainName);
    }

    private static String name(XmlResourceParser parser) {
        return attr(parser, "name", "id");
    }

    private static float floatAttr(XmlResourceParser parser, String name, float fallback) {
        String value = parser.getAttributeValue(ANDROID_NS, name);
        if (value == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return parser.getAttributeFloatValue(ANDROID_NS, name, fallback);
        }
    }

    /** A size such as "24.0dip" or "48px" in pixels; -1 when absent or unreadable. */
    private static int dimension(Resources res, XmlResourceParser parser, String name) {
        String value = parser.getAttributeValue(ANDROID_NS, name);
        if (value == null) {
            return -1;
        }
        // Strips a trailing lowercase unit: "24.0dip" becomes 24.0 and is multiplied by density,
        // giving 48 at density 2; "48px" or any other unit is taken as raw pixels.
        String number = value.replaceAll("[a-z]+$", "");
        try {
            float size = Float.parseFloat(number);
            boolean dp = value.endsWith("dp") || value.endsWith("dip");
            return Math.round(dp ? size * res.getDisplayMetrics().density : size);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int color(Resources res, Resources.Theme theme, XmlResourceParser parser) {
        // A fillColor that references a resource is resolved against the theme; otherwise a
        // literal starting with # is parsed, and anything else, including an absent fill, gives
        // black.
        int ref = parser.getAttributeResourceValue(ANDROID_NS, "fillColor", 0);
        if (ref != 0) {
            return res.getColor(ref, theme);
        }
        String value = attr(parser, "fillColor", "fill");
        if (value == null || !value.startsWith("#")) {
            return Color.BLACK;
        }
        return Color.parseColor(value);
    }

    /** A named group: turns about its pivot by progress times its largest angle. */
    public static class SvgGroup {
        private final String name;
        private final float pivotX;
        private final float pivotY;
        private final List<Object> children = new ArrayList<>();
        private float baseRotation;
        private float maxRotation;
        private float progress;
        private SvgDrawable owner;

        SvgGroup(String name, float pivotX, float pivotY) {
            this.name = name;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        public void setMaxRotation(float maxRotation) {
            this.maxRotation = maxRotation;
            owner.changed();
        }

        public void setProgress(float progress) {
            this.progress = progress;
            owner.changed();
        }

        Object find(String id) {
            for (Object child : children) {
                // The search runs depth first in document order, so with duplicate names the first
                // match wins, and a group's own name is checked before its contents.
                if (child instanceof SvgPath && id.equals(((SvgPath) child).name)) {
                    return child;
                }
                if (child instanceof SvgGroup) {
                    SvgGroup group = (SvgGroup) child;
                    Object found = id.equals(group.name) ? group : group.find(id);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        void draw(Canvas canvas, Paint paint, int alpha) {
            int save = canvas.save();
            // The angle is base plus progress times max: base 0, max 270 and progress 0.5 turn by
            // 135 degrees about the pivot; the save and restore keep the turn to this subtree.
            canvas.rotate(baseRotation + progress * maxRotation, pivotX, pivotY);
            for (Object child : children) {
                if (child instanceof SvgGroup) {
                    ((SvgGroup) child).draw(canvas, paint, alpha);
                } else {
                    ((SvgPath) child).draw(canvas, paint, alpha);
                }
            }
            canvas.restoreToCount(save);
        }
    }

    /** A named path: its fill colour, and the share of its height that is filled, from the bottom. */
    public static class SvgPath {
        private final String name;
        private final Path path;
        private int color;
        /**
         * 1 draws the whole path; 0 or less draws nothing.
         */
        private float fill = 1f;
        private SvgDrawable owner;

        SvgPath(String name, Path path, int color) {
            this.name = name;
            this.path = path;
            this.color = color;
        }

        public void setColor(int color) {
            this.color = color;
            owner.changed();
        }

        public void setFill(float fill) {
            this.fill = fill;
            owner.changed();
        }

        void draw(Canvas canvas, Paint paint, int alpha) {
            if (fill <= 0f) {
                return;
            }
            paint.setColor(color);
            // setColor also sets the paint's alpha, so the combined alpha must come after it:
            // colour alpha 128 with drawable alpha 128 gives 64.
            paint.setAlpha(Color.alpha(color) * alpha / 255);
            paint.setStyle(Paint.Style.FILL);
            int save = canvas.save();
            if (fill < 1f) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                // Keeps only the lower share of the path's bounds: top 4, bottom 20 and fill 0.25
                // clip to 16 through 20.
                canvas.clipRect(bounds.left, bounds.bottom - bounds.height() * fill, bounds.right, bounds.bottom);
            }
            canvas.drawPath(path, paint);
            canvas.restoreToCount(save);
        }
    }
}
