/*
 * Builds the JSON request for creating a scene from a name and a picture. Both must be set through
 * the Builder's setters, which reject null, and build throws IllegalStateException if either was
 * never set. toJson nests the two values in a scene object stored under a MessageKey key, next to
 * a fixed "type" entry.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateScene {

	private final String name;
	private final String picture;

	/**
	 * Output shape: {"type": ..., <scene key>: {<name key>: name, <picture key>: picture}}. All
	 * keys come from the enums' toString.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("type", MessageType2.createScene.toString());
		JSONObject scene = new JSONObject();
		scene.put(MessageKey.sceneName.toString(), name);
		scene.put(MessageKey.scenePicture.toString(), picture);
		jsonObject.put(MessageKey.scene.toString(), scene);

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

	private CreateScene(final Builder builder) {
		this.name = builder.name;
		this.picture = builder.picture;
	}

	public static class Builder {

		private String name;
		private String picture;

		public CreateScene build() {
			// The setters already refuse null, so this check only catches a setter that was never
			// called.
			if (null == name || null == picture) {
				throw new IllegalStateException("Builder is not complete");
			}
			return new CreateScene(this);
		}

		public Builder setName(String name) {
			if (null == name) {
				throw new CommIllegalArgumentException("name", "setName",
						getClass().getName());
			}
			this.name = name;
			return this;
		}

		public Builder setPicture(String picture) {
			if (null == picture) {
				throw new CommIllegalArgumentException("picture", "setPicture",
						getClass().getName());
			}
			this.picture = picture;
			return this;
		}
	}
}
