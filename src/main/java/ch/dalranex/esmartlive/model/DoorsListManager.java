/*
 * Keeps the door list received as a JSON array and sends open-door commands over XMPP unless demo
 * mode is active.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.protocol.MessageType;
import app.protocol.MessageType2;

import com.google.gson.Gson;

import org.json.JSONArray;

@Singleton
public class DoorsListManager {


    private ArrayList<DoorInfo> mDoors = new ArrayList<DoorInfo>(0);

    @Inject
    public DoorsListManager() {

    }

    /**
     * In demo mode the call does nothing; otherwise it sends the door type, the opendoor subtype
     * and the id to cmdRequest.
     */
    public void openDoor(int doorID) {
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.door, MessageType2.opendoor, doorID);
        }
    }

    /**
     * Empties the current list object, so a list returned earlier by getDoors becomes empty as
     * well.
     */
    public void reset() {
        mDoors.clear();
    }

    /**
     * Gson maps the array's JSON text to DoorInfo objects. The new list replaces the old
     * reference, so lists handed out earlier keep the old doors.
     */
    public void updateFromJson(JSONArray mainMessage) {
        Gson jsonParser = new Gson();
        Type listType = new TypeToken<List<DoorInfo>>() {}.getType();
        mDoors = jsonParser.fromJson(mainMessage.toString(), listType);
    }

    public ArrayList<DoorInfo> getDoors() {
        return mDoors;
    }
}
