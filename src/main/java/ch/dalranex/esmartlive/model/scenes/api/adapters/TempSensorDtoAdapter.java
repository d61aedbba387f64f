package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.TempSensorDto;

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
 * This class handles TempSensorDto in both directions, and each method builds a fresh f_2, so no
 * configuration carries over between calls.
 */
public final class TempSensorDtoAdapter implements p_2, i_2 {
    @Override
    public j_2 serialize(Object src, Type typeOfSrc, o_2 context) {
        // A non-TempSensorDto src throws ClassCastException here; null passes the cast and is
        // handled below.
        return serialize((TempSensorDto) src, typeOfSrc, context);
    }

    @Override
    public TempSensorDto deserialize(j_2 json, Type typeOfT, h_2 context) {
        f_2 it = new f_2();
        it.d();
        Object fromJson = it.b().j(json, TempSensorDto.class);
        return (TempSensorDto) fromJson;
    }

    public j_2 serialize(TempSensorDto src, Type typeOfSrc, o_2 context) {
        l_2 parse;
        m_2 reader = new m_2();
        if (src != null) {
            f_2 builder = new f_2();
            builder.d();
            parse = reader.b(builder.b().s(src)).n();
            // This throws NullPointerException if n() yields null, so null is never returned.
            Objects.requireNonNull(parse);
        } else {
            // A null source is written as an empty JSON object
            parse = reader.b("{}").n();
            Objects.requireNonNull(parse);
        }
        return parse;
    }
}
