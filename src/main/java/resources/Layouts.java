package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Layouts {
    public static int fragment_news_article = 2131558896;
    public static int fragment_notification_details = 2131558897;
    public static int fragment_objectives_people = 2131558898;
    public static int fragment_objectives_type = 2131558899;
    public static int item_objectives_person = 2131558900;
}
