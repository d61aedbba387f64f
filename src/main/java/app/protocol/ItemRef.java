/*
 * Builds a small JSON reference made of an id, a number and a version, where zero means "not set".
 * The Builder's setters reject values that would collide with that marker.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRef {

    private int id = 0;
    private int num = 0;
    private int version = 0;


    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // id and num are written only when positive, because 0 is their unset value. For example,
        // setId(7) with version 2 gives {"id":7,"version":2}. version is always written, even when
        // it is 0.
        if (id > 0) {
            json.put("id", id);
        }
        if (num > 0) {
            json.put("num", num);
        }
        json.put("version", version);
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "Error converting to json";
        }
    }

    private ItemRef(Builder builder) {
        id = builder.id;
        num = builder.num;
        version = builder.version;
    }

    public static class Builder {
        private int id = 0;
        private int num = 0;
        private int version = 0;


        public ItemRef build() {
            return new ItemRef(this);
        }

        public Builder() {

        }

        /**
         * Rejecting 0 and negatives keeps 0 free as the "omit from JSON" marker used by toJson.
         */
        public Builder setId(int id) {
            if (id <= 0) {
                throw new CommIllegalArgumentException("id", "setId", getClass().getName());
            }
            this.id = id;
            return this;
        }

        public Builder setNum(int num) {
            if (num <= 0) {
                throw new CommIllegalArgumentException("num", "setNum", getClass().getName());
            }
            this.num = num;
            return this;
        }

        /**
         * Unlike id and num, version 0 is valid, since toJson writes it regardless.
         */
        public Builder setVersion(int version) {
            if (version < 0) {
                throw new CommIllegalArgumentException("version", "setVersion", getClass().getName());
            }
            this.version = version;
            return this;
        }

    }

}
