/*
 * Reads a scene operation result, a status code and a scene number, from the JSON keys "code" and
 * "scene_num", and writes the same keys back in toJson so the data round-trips.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneResponse {

     private int code;
     private int sceneNum;

     public int getCode() {
          return code;
     }

     public int getSceneNum() {
          return sceneNum;
     }

     public JSONObject toJson() throws JSONException {
          JSONObject result = new JSONObject();
          result.put("code", code);
          result.put("scene_num", sceneNum);
          return result;
     }

     @Override
     public String toString() {
          try {
               return toJson().toString();
          } catch (JSONException e) {
               return "Error converting to json";
          }
     }

     /**
      * The private constructor and the package-level static setters let build fill a fresh
      * instance, while the class has no public setters.
      */
     private SceneResponse() { }



     // BUILDER

     public final static class Builder {
          private int code;
          private int sceneNum;

          public SceneResponse build() {
               // Each call returns a new object, so repeated builds share no state.
               SceneResponse resp = new SceneResponse();
               SceneResponse.setCode(resp, code);
               SceneResponse.setSceneNum(resp, sceneNum);
               return resp;
          }

          public Builder(JSONObject jsonMsg) {
               if (jsonMsg == null) {
                    throw new CommIllegalArgumentException("jsonMsg", "Builder", Builder.class.getName());
               }

               // Missing or non-numeric values fall back to 0, so a reply lacking scene_num
               // reports scene 0 rather than failing.
               this.code = jsonMsg.optInt("code", 0);
               this.sceneNum = jsonMsg.optInt("scene_num", 0);
          }

     }

     static void setCode(SceneResponse t, int code) {
          t.code = code;
     }

     static void setSceneNum(SceneResponse t, int sceneNum) {
          t.sceneNum = sceneNum;
     }
}
