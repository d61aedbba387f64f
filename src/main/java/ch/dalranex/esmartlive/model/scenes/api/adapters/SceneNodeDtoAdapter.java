package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneNodeDto;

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
 * SceneNodeDto is handled both ways here, and each call builds its own GsonBuilder with no nested
 * pairings.
 */
public final class SceneNodeDtoAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // A src of any other type throws ClassCastException; a null src passes the cast and goes
        // to the null branch.
        return serialize((SceneNodeDto) src, typeOfSrc, context);
    }

    @Override
    public SceneNodeDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GsonBuilder it = new GsonBuilder();
        it.serializeNulls();
        Object fromJson = it.create().fromJson(json, SceneNodeDto.class);
        return (SceneNodeDto) fromJson;
    }

    public JsonElement serialize(SceneNodeDto src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject parse;
        JsonParser reader = new JsonParser();
        if (src != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            parse = reader.parse(builder.create().toJson(src)).getAsJsonObject();
            // This throws NullPointerException if getAsJsonObject() gives null, so the result is never null.
            Objects.requireNonNull(parse);
        } else {
            // A null source is written as an empty JSON object
            parse = reader.parse("{}").getAsJsonObject();
            Objects.requireNonNull(parse);
        }
        return parse;
    }
}
