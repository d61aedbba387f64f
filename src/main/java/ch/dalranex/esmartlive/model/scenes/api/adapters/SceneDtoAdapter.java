/*
 * Converts SceneDto to and from Gson JSON trees. Each direction builds a fresh Gson that keeps
 * null fields and routes six nested DTO types to their own adapters, while SceneDto itself is
 * mapped by reflection. Serialization writes a JSON string and reparses it into a JsonObject, and
 * a null scene becomes an empty object.
 */
package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.AutomationDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.DelayedDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.PowerProductionDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneNodeDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.TempSensorDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.WeatherStationDto;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * SceneDto holds nested DTOs, so both methods pair each nested class with its own adapter before
 * calling create(). The leaf adapters pair nothing.
 */
public final class SceneDtoAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // The cast means a source that is not a SceneDto fails with ClassCastException before any
        // Gson work starts.
        return serialize((SceneDto) src, typeOfSrc, context);
    }

    @Override
    public SceneDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GsonBuilder it = new GsonBuilder();
        it.serializeNulls();
        // SceneDto itself is left unregistered, so fromJson below maps it by reflection;
        // registering this adapter for SceneDto would make fromJson call deserialize again without
        // end.
        it.registerTypeAdapter(SceneNodeDto.class, new SceneNodeDtoAdapter());
        it.registerTypeAdapter(DelayedDto.class, new DelayedDtoAdapter());
        it.registerTypeAdapter(AutomationDto.class, new AutomationDtoAdapter());
        it.registerTypeAdapter(WeatherStationDto.class, new WeatherStationDtoAdapter());
        it.registerTypeAdapter(TempSensorDto.class, new TempSensorDtoAdapter());
        it.registerTypeAdapter(PowerProductionDto.class, new PowerProductionDtoAdapter());
        // All registrations must come before create(), because the returned Gson keeps the
        // builder's settings as they were at that call.
        Object fromJson = it.create().fromJson(json, SceneDto.class);
        return (SceneDto) fromJson;
    }

    public JsonElement serialize(SceneDto src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject parse;
        JsonParser reader = new JsonParser();
        if (src != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.registerTypeAdapter(SceneNodeDto.class, new SceneNodeDtoAdapter());
            builder.registerTypeAdapter(DelayedDto.class, new DelayedDtoAdapter());
            builder.registerTypeAdapter(AutomationDto.class, new AutomationDtoAdapter());
            builder.registerTypeAdapter(WeatherStationDto.class, new WeatherStationDtoAdapter());
            builder.registerTypeAdapter(TempSensorDto.class, new TempSensorDtoAdapter());
            builder.registerTypeAdapter(PowerProductionDto.class, new PowerProductionDtoAdapter());
            // The string round trip yields a JsonObject; getAsJsonObject throws
            // IllegalStateException if the top-level JSON is not an object.
            parse = reader.parse(builder.create().toJson(src)).getAsJsonObject();
            // This throws NullPointerException when getAsJsonObject() gives null, so this method never returns
            // null.
            Objects.requireNonNull(parse);
        } else {
            // A null source is written as an empty JSON object
            parse = reader.parse("{}").getAsJsonObject();
            Objects.requireNonNull(parse);
        }
        // Both branches return a freshly parsed tree, so callers can change it without affecting
        // the source DTO.
        return parse;
    }
}
