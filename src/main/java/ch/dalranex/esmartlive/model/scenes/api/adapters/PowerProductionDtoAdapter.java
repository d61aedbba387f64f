package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.PowerProductionDto;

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
 * This class handles PowerProductionDto both ways, and each method creates its own GsonBuilder, so calls
 * never share configuration.
 */
public final class PowerProductionDtoAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // A src that is not a PowerProductionDto throws ClassCastException here, while null passes
        // the cast and is handled below.
        return serialize((PowerProductionDto) src, typeOfSrc, context);
    }

    @Override
    public PowerProductionDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GsonBuilder it = new GsonBuilder();
        it.serializeNulls();
        Object fromJson = it.create().fromJson(json, PowerProductionDto.class);
        return (PowerProductionDto) fromJson;
    }

    public JsonElement serialize(PowerProductionDto src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject parse;
        JsonParser reader = new JsonParser();
        if (src != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            parse = reader.parse(builder.create().toJson(src)).getAsJsonObject();
            // This throws NullPointerException if getAsJsonObject() yields null, so null is never returned.
            Objects.requireNonNull(parse);
        } else {
            // A null source is written as an empty JSON object
            parse = reader.parse("{}").getAsJsonObject();
            Objects.requireNonNull(parse);
        }
        return parse;
    }
}
