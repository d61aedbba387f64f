/*
 * Inflates an SvgDrawable from a resource with caching turned off, shows it in the given
 * ImageView, then looks up groups or paths in that same drawable by id.
 */
package app.ui.attrs;

import android.content.Context;
import android.widget.ImageView;

public class SvgDrawableLoader
{
    private  SvgDrawable drawable;

    public SvgDrawableLoader(Context context, int resId, ImageView imageView)
    {
        drawable = SvgDrawable.create(context.getResources(), resId, null);
        drawable.setAllowCaching(false);
        imageView.setImageDrawable(drawable);
    }

    public SvgDrawable.SvgGroup findGroup(String id)
    {
        // A null target passes through; a target of the other kind makes the cast throw
        // ClassCastException.
        return (SvgDrawable.SvgGroup) drawable.findTarget(id);
    }

    public SvgDrawable.SvgPath findPath(String id)
    {
        return (SvgDrawable.SvgPath) drawable.findTarget(id);
    }
}
