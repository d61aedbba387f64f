/*
 * Wraps the non-empty sender name of an envelope and derives a role from it.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public class Sender {

    public enum Role {MASTER, ID};

    private String sender = null;
    private Sender.Role role = null;


    public Sender(String sender) {
        if (sender == null || sender.equals("")) {
            throw new CommIllegalArgumentException("sender", "constructor", getClass().getName());
        }
        this.sender = sender;
        // Only the exact text "master" gives MASTER. Any other name, including "Master", gets role
        // ID.
        if (sender.equals("master")) {
            role = Role.MASTER;
        }
        else {
            role = Role.ID;
        }
    }

    public String getSender() {
        return sender;
    }

}
