package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.AutomationDto;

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
 * The same class handles AutomationDto in both directions, and each method builds its own GsonBuilder, so
 * no state is shared between calls.
 */
public final class AutomationDtoAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // A src that is not an AutomationDto fails this cast with ClassCastException, while a null
        // src passes it and takes the null branch below.
        return serialize((AutomationDto) src, typeOfSrc, context);
    }

    @Override
    public AutomationDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GsonBuilder it = new GsonBuilder();
        it.serializeNulls();
        Object fromJson = it.create().fromJson(json, AutomationDto.class);
        return (AutomationDto) fromJson;
    }

    public JsonElement serialize(AutomationDto src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject parse;
        JsonParser reader = new JsonParser();
        if (src != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            parse = reader.parse(builder.create().toJson(src)).getAsJsonObject();
            // This throws NullPointerException if getAsJsonObject() gives null, so this method never returns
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
