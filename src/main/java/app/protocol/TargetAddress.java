/*
 * Classifies a message destination string. "master" and "remotes" are special targets, and any
 * other non-empty string is taken as an ID address.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public class TargetAddress {
    private String address;
    private TargetType type;

    public TargetAddress(String address) {
        if((null==address)||address.equals("") ) {
            throw new CommIllegalArgumentException(
                    "to",
                    "constructor",
                    getClass().getName());
        }
        this.address=address;
        // Matching is exact and case-sensitive, so "Master" and "12" both become ID.
        if(address.equals("master")) {
            type=TargetType.MASTER;
        }
        else if(address.equals("remotes")) {
            type=TargetType.REMOTES;
        }
        else {
            type=TargetType.ID;
        }
    }

    public String getAddress() {
        return address;
    }

    public TargetType getType() {
        return type;
    }

    public enum TargetType {
        MASTER,
        REMOTES,
        ID
    };
}
