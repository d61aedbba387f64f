package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.WeatherStationDto;

import java.lang.reflect.Type;
import java.util.Objects;

import o7.f_2;
import o7.h_2;
import o7.i_2;
import o7.j_2;
import o7.l_2;
import o7.m_2;
import o7.o_2;
import o7.p_2;

/**
 * Both directions for WeatherStationDto are here, and every call builds its own f_2 with no nested
 * pairings.
 */
public final class WeatherStationDtoAdapter implements p_2, i_2 {
    @Override
    public j_2 serialize(Object src, Type typeOfSrc, o_2 context) {
        // A src that is not a WeatherStationDto throws ClassCastException; a null src passes the
        // cast and takes the null branch.
        return serialize((WeatherStationDto) src, typeOfSrc, context);
    }

    @Override
    public WeatherStationDto deserialize(j_2 json, Type typeOfT, h_2 context) {
        f_2 it = new f_2();
        it.d();
        Object fromJson = it.b().j(json, WeatherStationDto.class);
        return (WeatherStationDto) fromJson;
    }

    public j_2 serialize(WeatherStationDto src, Type typeOfSrc, o_2 context) {
        l_2 parse;
        m_2 reader = new m_2();
        if (src != null) {
            f_2 builder = new f_2();
            builder.d();
            parse = reader.b(builder.b().s(src)).n();
            // This throws NullPointerException when n() gives null, so this method never returns
            // null.
            Objects.requireNonNull(parse);
        } else {
            // A null source is written as an empty JSON object
            parse = reader.b("{}").n();
            Objects.requireNonNull(parse);
        }
        return parse;
    }
}
