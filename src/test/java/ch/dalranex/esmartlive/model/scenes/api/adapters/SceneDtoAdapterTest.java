/*
 * Reads a scene JSON through Gson with SceneDtoAdapter registered for SceneDto, then checks the
 * top-level fields, the nested node and delayed entries, and the mapping of access type and GPIO
 * direction. Finally it writes the DTO back to a JSON tree through the same Gson instance.
 */
package ch.dalranex.esmartlive.model.scenes.api.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ch.dalranex.esmartlive.model.scenes.api.AccessType;
import ch.dalranex.esmartlive.model.scenes.api.GPIODirection;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneDto;
import ch.dalranex.esmartlive.model.scenes.api.dtos.SceneNodeDto;
import ch.dalranex.esmartlive.model.scenes.api.mappers.AccessTypeMapper;
import ch.dalranex.esmartlive.model.scenes.api.mappers.GPIODirectionMapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;

public class SceneDtoAdapterTest {
    @Test
    public void readsASceneWithItsNodesMapsItAndWritesItBack() {
        // The adapter is registered for SceneDto only; the nested nodes and delayed entries are
        // still expected to come out filled.
        Gson gson = new GsonBuilder().registerTypeAdapter(SceneDto.class, new SceneDtoAdapter()).create();
        SceneDto dto = gson.fromJson("{\"id\":7,\"num\":3,\"name\":\"Evening\",\"gpio_linked_direction\":\"Down\","
                + "\"nodes\":[{\"nodeId\":41,\"active\":true,\"data\":[0.4,0.9]}],\"delayed\":[{\"repeatMondays\":true}]}",
                SceneDto.class);

        assertEquals(7, dto.getId());
        // num is boxed as Integer while id is compared as a plain int.
        assertEquals(Integer.valueOf(3), dto.getNum());
        SceneNodeDto node = dto.getNodes().get(0);
        assertEquals(Integer.valueOf(41), node.getNodeId());
        // The data array keeps both values and their order as Doubles.
        assertEquals(Arrays.asList(0.4, 0.9), node.getData());
        assertEquals(Boolean.TRUE, dto.getDelayed().get(0).getRepeatMondays());
        // an absent accessType keeps the DTO's default, 1, which the mapper reads as VisibleButNotModifiable
        assertSame(AccessType.VisibleButNotModifiable.INSTANCE, new AccessTypeMapper().map(dto.getAccessType()));
        assertSame(GPIODirection.Down.INSTANCE, new GPIODirectionMapper().map(dto.getGpioLinkedDirection()));

        // Serialising through the same Gson instance runs the adapter's write side.
        JsonObject back = gson.toJsonTree(dto).getAsJsonObject();
        assertEquals("Down", back.get("gpio_linked_direction").getAsString());
        assertEquals(41, back.getAsJsonArray("nodes").get(0).getAsJsonObject().get("nodeId").getAsInt());
        // accessType was absent in the input but is written out as the DTO's value, 1.
        assertEquals(1, back.get("accessType").getAsInt());
    }
}
