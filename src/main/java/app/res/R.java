package app.res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml (styleables
 * come from the generated R).
 */
public final class R {
    public static final class layout {
        public static int fragment_web_page_display = 2131558722;
    }

    public static final class string {
        public static int web_page_title = 2131886603;
    }
}
