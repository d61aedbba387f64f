/*
 * Supplies XmppConnHelper, which needs no dependencies. The factory itself is one shared object
 * held in InstanceHolder, while each get() still constructs a new helper.
 */
package ch.dalranex.esmartlive.model.xmpp;

import dagger.internal.Factory;

public final class XmppConnHelper_Factory implements Factory {
    @Override
    public XmppConnHelper get() {
        return newInstance();
    }

    public static XmppConnHelper_Factory create() {
        return InstanceHolder.instance();
    }

    public static XmppConnHelper newInstance() {
        return new XmppConnHelper();
    }

    /**
     * INSTANCE is created when instance() is first called, and the JVM's class initialization
     * makes that creation happen only once across threads.
     */
    private static final class InstanceHolder {
        private static final XmppConnHelper_Factory INSTANCE = new XmppConnHelper_Factory();

        static XmppConnHelper_Factory instance() {
            return INSTANCE;
        }
    }
}
