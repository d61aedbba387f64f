package ch.dalranex.esmartlive.model.scenes.api.adapters;

import ch.dalranex.esmartlive.model.scenes.api.dtos.AutomationDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.DelayedDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.PowerProductionDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneNodeDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.TempSensorDto;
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
 * SceneDto holds nested DTOs, so both methods pair each nested class with its own adapter before
 * calling b(). The leaf adapters pair nothing.
 */
public final class SceneDtoAdapter implements p_2, i_2 {
    @Override
    public j_2 serialize(Object src, Type typeOfSrc, o_2 context) {
        // A src of another type throws ClassCastException; a null src passes the cast and takes
        // the null branch.
        return serialize((SceneDto) src, typeOfSrc, context);
    }

    @Override
    public SceneDto deserialize(j_2 json, Type typeOfT, h_2 context) {
        f_2 it = new f_2();
        it.d();
        // These six pairings must match the six in serialize. A class added to only one list would
        // be handled differently when reading than when writing.
        it.c(SceneNodeDto.class, new SceneNodeDtoAdapter());
        it.c(DelayedDto.class, new DelayedDtoAdapter());
        it.c(AutomationDto.class, new AutomationDtoAdapter());
        it.c(WeatherStationDto.class, new WeatherStationDtoAdapter());
        it.c(TempSensorDto.class, new TempSensorDtoAdapter());
        it.c(PowerProductionDto.class, new PowerProductionDtoAdapter());
        Object fromJson = it.b().j(json, SceneDto.class);
        return (SceneDto) fromJson;
    }

    public j_2 serialize(SceneDto src, Type typeOfSrc, o_2 context) {
        l_2 parse;
        m_2 reader = new m_2();
        if (src != null) {
            f_2 builder = new f_2();
            builder.d();
            // Keep this list in step with the one in deserialize, so both directions treat the
            // same nested classes alike.
            builder.c(SceneNodeDto.class, new SceneNodeDtoAdapter());
            builder.c(DelayedDto.class, new DelayedDtoAdapter());
            builder.c(AutomationDto.class, new AutomationDtoAdapter());
            builder.c(WeatherStationDto.class, new WeatherStationDtoAdapter());
            builder.c(TempSensorDto.class, new TempSensorDtoAdapter());
            builder.c(PowerProductionDto.class, new PowerProductionDtoAdapter());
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
