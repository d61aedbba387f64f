/*
 * Provides the fixed set of post-it message templates, sends a chosen one over the application's
 * XMPP connection helper, and exposes XMPP errors as LiveData from the injected data source.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import app.protocol.MessageType2;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.MessagePostIt;
import ch.dalranex.esmartlive.model.MessagePostItType;
import ch.dalranex.esmartlive.model.xmpp.XmppErrorDataSource;

import java.util.ArrayList;
import java.util.List;

public class PostItRepository {
    private XmppErrorDataSource errorSource;

    public PostItRepository(XmppErrorDataSource errorDataSource) {
        errorSource = errorDataSource;
    }

    /**
     * Nine templates in fixed order, each with empty text; a new list is built on every call, so
     * callers may modify it.
     */
    public List getPostItMessages() {
        ArrayList arrayList = new ArrayList();

        arrayList.add(new MessagePostIt(MessagePostItType.Welcome, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.Goodnight, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.Enjoy, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.Sorry, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.Goout, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.Missyou, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.Seeyou, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.Birthday, ""));
        arrayList.add(new MessagePostIt(MessagePostItType.NewMessage, ""));
        return arrayList;
    }

    public LiveData getErrors() {
        return errorSource.getErrorsFromXmpp();
    }

    public void sendPostIt(MessagePostIt message) {
        if (message != null) {
            // A null message is ignored; otherwise the type's code and the message text are sent
            // as a messagePostIt tablet operation.
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(app.protocol.MessageType.tabletOperation, MessageType2.messagePostIt, message.getType().getCode(), message.getMessage());
        }
    }
}
