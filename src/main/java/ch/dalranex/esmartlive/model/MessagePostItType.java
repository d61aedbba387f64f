/*
 * Post-it message kinds, each pairing a numeric code with an icon resource id.
 */
package ch.dalranex.esmartlive.model;

import app.res2.ResourceIdsB;

public enum MessagePostItType {
    Welcome(1, ResourceIdsB.iconPostItWelcome),
    Goodnight(2, ResourceIdsB.iconPostItGoodnight),
    Enjoy(3, ResourceIdsB.iconPostItEnjoy),
    Sorry(4, ResourceIdsB.iconPostItSorry),
    Goout(5, ResourceIdsB.iconPostItGoOut),
    Missyou(6, ResourceIdsB.iconPostItMissYou),
    Seeyou(7, ResourceIdsB.iconPostItSeeYou),
    Birthday(8, ResourceIdsB.iconPostItBirthday),
    NewMessage(9, ResourceIdsB.iconPostItNewMessage),
    Unknown(99, ResourceIdsB.iconPostItUnknown);

    /**
     * Codes are distinct, so the lookup below finds at most one match.
     */
    private final int code;
    private final int iconResource;

    MessagePostItType(int code, int iconResource) {
        this.code = code;
        this.iconResource = iconResource;
    }

    public int getCode() {
        return code;
    }

    public int getIconResource() {
        return iconResource;
    }

    /**
     * Scans all values in order. Any code not listed, e.g. 42, maps to Unknown, as does 99 itself,
     * so the result is never null.
     */
    public static MessagePostItType getTypeByCodeValue(int code) {
        for (MessagePostItType item : MessagePostItType.values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return Unknown;
    }
}
