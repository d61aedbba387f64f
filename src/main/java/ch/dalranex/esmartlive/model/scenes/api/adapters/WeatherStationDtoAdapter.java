package ch.dalranex.esmartlive.model.scenes.api.adapters;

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
 * Both directions for WeatherStationDto are here, and every call builds its own GsonBuilder with no nested
 * pairings.
 */
public final class WeatherStationDtoAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // A src that is not a WeatherStationDto throws ClassCastException; a null src passes the
        // cast and takes the null branch.
        return serialize((WeatherStationDto) src, typeOfSrc, context);
    }

    @Override
    public WeatherStationDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GsonBuilder it = new GsonBuilder();
        it.serializeNulls();
        Object fromJson = it.create().fromJson(json, WeatherStationDto.class);
        return (WeatherStationDto) fromJson;
    }

    public JsonElement serialize(WeatherStationDto src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject parse;
        JsonParser reader = new JsonParser();
        if (src != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            parse = reader.parse(builder.create().toJson(src)).getAsJsonObject();
            // This throws NullPointerException when getAsJsonObject() gives null, so this method never returns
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
