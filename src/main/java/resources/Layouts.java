package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Layouts {
    public static int fragment_news_article = 2131558901;
    public static int fragment_notification_details = 2131558902;
    public static int fragment_objectives_people = 2131558903;
    public static int fragment_objectives_type = 2131558904;
    public static int item_objectives_person = 2131558905;
}
