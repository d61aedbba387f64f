/*
 * Keeps received push alerts as one JSON object in the app-private file push_alerts.json, keyed by
 * alert id as a string, in insertion order and capped at 30 entries. saveAlert and removeAlert run
 * AsyncTasks that read the whole file, change the map and write it back. On success they broadcast
 * PUSH_ALERTS_CHANGED inside this app's package. refreshAlerts reads the file on a new thread and
 * posts loading, then either success with the newest alert first or error, to the LiveData from
 * getAlerts. FILE_LOCK serialises each single file read or write.
 */
package ch.dalranex.esmartlive.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.Resource;

import app.util.CrashReporter;
import app.util.PushAlertFormatter;

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores the received push alerts, keeping the last 30 of them.
 */
public class PushAlertsStorage {
    private static String TAG = PushAlertsStorage.class.getSimpleName();
    private final static String FILE_NAME = "push_alerts.json";
    /**
     * Static, so it is shared by every instance and task using the same file.
     */
    private final static Object FILE_LOCK = new Object();

    private final Context context;
    /**
     * Holds Resource values: loading, then either success with a list of alerts or error.
     */
    private MutableLiveData alertsLiveData;

    public PushAlertsStorage(Context context) {
        this.context = context;
        alertsLiveData = new MutableLiveData();
    }

    /**
     * Static, with weak references, so a pending task holds neither the storage nor the context;
     * if either has been collected, the task records an exception and saves nothing.
     */
    private static class SavePushAlertTask extends AsyncTask<String, Integer, Integer> {
        WeakReference<PushAlertsStorage> storageRef;
        WeakReference<Context> contextRef;

        LinkedHashMap<String, JsonElement> alertMap;


        SavePushAlertTask(PushAlertsStorage storage, Context context) {
            super();

            this.storageRef = new WeakReference<>(storage);
            this.contextRef = new WeakReference<>(context);

            final int MAX_ENTRIES = 30;
            // The 30 passed to the constructor is only the initial capacity; the cap comes from
            // removeEldestEntry, which drops the oldest insertion once a put makes the size 31.
            // Re-putting an existing id replaces the value but keeps its old position.
            alertMap = new LinkedHashMap<String, JsonElement>(MAX_ENTRIES) {
                @Override
                protected boolean removeEldestEntry(Map.Entry eldest) {
                    return size() > MAX_ENTRIES;
                }
            };
        }

        @Override
        protected Integer doInBackground(String... alertJson) {
            // serializeNulls keeps JSON null fields when the map is written back.
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            // The anonymous TypeToken subclass keeps the generic map type so Gson builds a
            // LinkedHashMap of JsonElement.
            Type gsonType = new TypeToken<LinkedHashMap<String, JsonElement>>() {
            }.getType();

            // Parse push alert
            JsonObject jsonObject = PushAlertFormatter.parseJsonObject(alertJson[0]);
            // Alerts that cannot be parsed, or whose id is 0, are dropped; returning null also
            // suppresses the change broadcast.
            if (jsonObject == null || PushAlertFormatter.getAlertId(jsonObject) == 0) {
                return null;
            }

            PushAlertsStorage storage = storageRef.get();
            Context context = contextRef.get();

            if (storage == null || context == null) {
                CrashReporter.recordException(new NullPointerException("storage || context is null"));
                return null;
            }

            if (storage.fileExists(context, FILE_NAME)) {
                // readFile returns null when it fails, Gson then gives a null map, and the save is
                // abandoned instead of overwriting the file.
                LinkedHashMap<String, JsonElement> mapFromJson = gson.fromJson(storage.readFile(context, FILE_NAME), gsonType);
                if (mapFromJson == null) {
                    return null;
                }

                // Copies the stored entries in file order, so the cap also trims a file that holds
                // more than 30 to its latest 30.
                for (Map.Entry<String, JsonElement> entry : mapFromJson.entrySet()) {
                    alertMap.put(entry.getKey(), entry.getValue());
                }
            }

            // Example: with 30 stored alerts and a new id, this put makes 31, and the oldest id is
            // evicted, leaving 30.
            alertMap.put(String.valueOf(PushAlertFormatter.getAlertId(jsonObject)), jsonObject);

            String newJsonString = gson.toJson(alertMap, gsonType);
            if (storage.writeFile(context, FILE_NAME, newJsonString)) {
                // onPostExecute only checks that the result is non-null; the size itself is not
                // used.
                return alertMap.size();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer size) {
            PushAlertsStorage storage = storageRef.get();
            if (storage != null && size != null) {
                storage.sendChangedBroadcast();
            }
        }
    }

    private static class RemovePushAlertTask extends AsyncTask<IPushAlert, Integer, Boolean> {
        WeakReference<PushAlertsStorage> storageRef;
        WeakReference<Context> contextRef;


        RemovePushAlertTask(PushAlertsStorage storage, Context context) {
            super();

            this.storageRef = new WeakReference<>(storage);
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected Boolean doInBackground(IPushAlert... alerts) {
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            Type gsonType = new TypeToken<LinkedHashMap<String, JsonElement>>() {
            }.getType();

            PushAlertsStorage storage = storageRef.get();
            Context context = contextRef.get();

            if (storage == null || context == null) {
                CrashReporter.recordException(new NullPointerException("storage || context is null"));
                return false;
            }

            if (storage.fileExists(context, FILE_NAME)) {
                LinkedHashMap<String, JsonElement> mapFromJson = gson.fromJson(storage.readFile(context, FILE_NAME), gsonType);
                if (mapFromJson == null) {
                    return false;
                }

                // Removes by the alert id as a string; if the id is not stored, the method returns
                // false and the file is not rewritten.
                JsonElement jsonData = mapFromJson.remove(String.valueOf(alerts[0].getAlertId()));
                if (jsonData == null) {
                    return false;
                }

                String newJsonString = gson.toJson(mapFromJson, gsonType);
                return storage.writeFile(context, FILE_NAME, newJsonString);
            }

            // With no file, nothing can be removed, so the result is false and no broadcast
            // follows.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Log.d(TAG, "RemovePushAlertTask onPostExecute: push alert removed: " + result);
            PushAlertsStorage storage = storageRef.get();
            if (storage != null && result) {
                storage.sendChangedBroadcast();
            }
        }
    }

    private boolean writeFile(Context context, String fileName, String content) {
        try {
            synchronized (FILE_LOCK) {
                // MODE_PRIVATE replaces the existing contents; null content leaves an empty file.
                FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                if (content != null) {
                    outputStream.write(content.getBytes());
                }
                outputStream.close();
            }

            // Returns true only when opening, writing and closing all succeeded; failures are
            // logged and reported, and false is returned.
            return true;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "createFile: ", e);
            CrashReporter.recordException(e);
            return false;
        } catch (IOException e) {
            Log.e(TAG, "createFile: ", e);
            CrashReporter.recordException(e);
            return false;
        }
    }

    private String readFile(Context context, String fileName) {
        synchronized (FILE_LOCK) {
            try (FileInputStream inputStream = context.openFileInput(fileName)) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line breaks, so the lines are joined without them; JSON accepts
                // this because line breaks are only whitespace there.
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }

                return builder.toString();
            } catch (FileNotFoundException e) {
                Log.e(TAG, "readFile: ", e);
                CrashReporter.recordException(e);
            } catch (IOException e) {
                Log.e(TAG, "readFile: ", e);
                CrashReporter.recordException(e);
            }
        }

        // Null signals that the file could not be opened or read.
        return null;
    }

    private boolean fileExists(Context context, String fileName) {
        // Builds the same path as hasAlertsFile, for use by instance code.
        File file = new File(context.getFilesDir().getAbsolutePath() + "/" + fileName);
        return file.exists();
    }

    public static boolean hasAlertsFile(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        return file.exists();
    }

    /**
     * Returns the file's modification time in epoch milliseconds, or 0 when no alerts file exists.
     */
    public static long getLastModified(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            return file.lastModified();
        }

        return 0L;
    }

    private void sendChangedBroadcast() {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("ch.dalranex.esmartlive.intent.action.PUSH_ALERTS_CHANGED");
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(context.getPackageName());

            context.sendBroadcast(intent);
        }
    }

    public LiveData getAlerts() {
        return alertsLiveData;
    }

    public void refreshAlerts() {
        // Load alerts in background
        new Thread(this::loadAlerts).start();
    }

    private void loadAlerts() {
        // postValue keeps only the latest pending value, so if the read finishes before the main
        // thread runs, observers may see only the final result.
        alertsLiveData.postValue(Resource.loading(null));

        // Null means there is no file or its contents could not be parsed.
        ArrayList alerts = readAlertHistory();
        if (alerts != null) {
            // Reverse order: the latest first
            Collections.reverse(alerts);
        }

        if (alerts != null) {
            alertsLiveData.postValue(Resource.success(alerts));
        } else {
            // An error carries neither data nor a message.
            alertsLiveData.postValue(Resource.error(null, null));
        }
    }

    /**
     * Reads the file on the caller's thread and returns the alerts in file order, oldest first;
     * null means no file or unparseable content.
     */
    public ArrayList readAlertHistory() {
        if (!fileExists(context, FILE_NAME)) {
            Log.d(TAG, String.format("History of received alerts file %s not found", FILE_NAME));
            return null;
        }

        Gson gson = new GsonBuilder()
                .create();

        Type gsonType = new TypeToken<LinkedHashMap<String, JsonElement>>() {
        }.getType();

        LinkedHashMap<String, JsonElement> mapFromJson = gson.fromJson(readFile(context, FILE_NAME), gsonType);
        if (mapFromJson == null) {
            Log.d(TAG, "Unable to parse received alerts file");
            return null;
        }

        ArrayList<IPushAlert> result = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : mapFromJson.entrySet()) {
            // Each stored value is turned back into JSON text for parseAlert, and entries it
            // rejects are skipped.
            IPushAlert alert = PushAlertFormatter.parseAlert(entry.getValue().toString());
            if (alert == null) {
                continue;
            }

            result.add(alert);
        }

        return result;
    }

    public void removeAlert(IPushAlert alert) {
        // AsyncTask.execute runs tasks one after another in call order, so queued saves and
        // removes do not overlap with each other.
        new RemovePushAlertTask(this, context).execute(alert);
    }

    public void saveAlert(String alertJson) {
        new SavePushAlertTask(this, context).execute(alertJson);
    }

}
