package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.DelayedDto;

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
 * Both directions for DelayedDto live here, and every call builds a fresh GsonBuilder instead of reusing
 * one.
 */
public final class DelayedDtoAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // A src of any other type fails this cast with ClassCastException; a null src passes and
        // reaches the null branch.
        return serialize((DelayedDto) src, typeOfSrc, context);
    }

    @Override
    public DelayedDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GsonBuilder it = new GsonBuilder();
        it.serializeNulls();
        Object fromJson = it.create().fromJson(json, DelayedDto.class);
        return (DelayedDto) fromJson;
    }

    public JsonElement serialize(DelayedDto src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject parse;
        JsonParser reader = new JsonParser();
        if (src != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            parse = reader.parse(builder.create().toJson(src)).getAsJsonObject();
            // This throws NullPointerException when getAsJsonObject() gives null, so the return value is never
            // null.
            Objects.requireNonNull(parse);
        } else {
            // A null source is written as an empty JSON object
            parse = reader.parse("{}").getAsJsonObject();
            Objects.requireNonNull(parse);
        }
        return parse;
    }
}
