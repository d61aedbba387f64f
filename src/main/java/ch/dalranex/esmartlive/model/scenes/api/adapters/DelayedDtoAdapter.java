package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.DelayedDto;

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
 * Both directions for DelayedDto live here, and every call builds a fresh f_2 instead of reusing
 * one.
 */
public final class DelayedDtoAdapter implements p_2, i_2 {
    @Override
    public j_2 serialize(Object src, Type typeOfSrc, o_2 context) {
        // A src of any other type fails this cast with ClassCastException; a null src passes and
        // reaches the null branch.
        return serialize((DelayedDto) src, typeOfSrc, context);
    }

    @Override
    public DelayedDto deserialize(j_2 json, Type typeOfT, h_2 context) {
        f_2 it = new f_2();
        it.d();
        Object fromJson = it.b().j(json, DelayedDto.class);
        return (DelayedDto) fromJson;
    }

    public j_2 serialize(DelayedDto src, Type typeOfSrc, o_2 context) {
        l_2 parse;
        m_2 reader = new m_2();
        if (src != null) {
            f_2 builder = new f_2();
            builder.d();
            parse = reader.b(builder.b().s(src)).n();
            // This throws NullPointerException when n() gives null, so the return value is never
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
