package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.PowerProductionDto;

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
 * This class handles PowerProductionDto both ways, and each method creates its own f_2, so calls
 * never share configuration.
 */
public final class PowerProductionDtoAdapter implements p_2, i_2 {
    @Override
    public j_2 serialize(Object src, Type typeOfSrc, o_2 context) {
        // A src that is not a PowerProductionDto throws ClassCastException here, while null passes
        // the cast and is handled below.
        return serialize((PowerProductionDto) src, typeOfSrc, context);
    }

    @Override
    public PowerProductionDto deserialize(j_2 json, Type typeOfT, h_2 context) {
        f_2 it = new f_2();
        it.d();
        Object fromJson = it.b().j(json, PowerProductionDto.class);
        return (PowerProductionDto) fromJson;
    }

    public j_2 serialize(PowerProductionDto src, Type typeOfSrc, o_2 context) {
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
