/*
 * Describes a user for a JSON message: a jid, an optional name and an optional credential. toJson
 * writes the credential as "code" for a PinCode or as "hash" for a Hash, then writes jid and name.
 * setJid rejects null or empty values, while the other setters accept anything, including null.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdentity {
	private String jid;
	private AuthCredential proof;
	private String name;

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// A credential of any other AuthCredential subtype, or no credential, adds neither key.
		if (null != proof) {
			if (proof instanceof AuthCredential.PinCode) {
				jsonObject.put("code", ((AuthCredential.PinCode) proof).getPin());
			} else if (proof instanceof AuthCredential.Hash) {
				jsonObject.put("hash", ((AuthCredential.Hash) proof).getHash());
			}
		}
		// If jid (never set) or name is null, org.json's put removes the key, so it is absent from
		// the output.
		jsonObject.put("jid", jid);
		jsonObject.put("name", name);

		return jsonObject;
	}

	@Override
	public String toString() {
		String result;
		try {
			result = toJson().toString();
		} catch (JSONException e) {
			result = "Error converting to json";
		}
		return result;
	}

	private UserIdentity(final Builder builder) {
		this.proof = builder.proof;
		this.jid = builder.jid;
		this.name = builder.name;
	}

	public static class Builder {

		private String jid;
		private AuthCredential proof;
		private String name;

		public UserIdentity build() {
			return new UserIdentity(this);
		}

		public Builder setJid(String jid) {
			// The empty string is refused here just like null.
			if (null == jid || jid.equals("")) {
				throw new CommIllegalArgumentException("jid", "setJid",
						UserIdentity.class.getName());
			}
			this.jid = jid;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setProof(AuthCredential proof) {
			this.proof = proof;
			return this;
		}
	}
}
