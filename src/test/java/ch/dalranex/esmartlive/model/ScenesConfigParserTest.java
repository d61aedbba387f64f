/*
 * Tests that ScenesConfigParser fills the application's ScenesConfigRepository from a scenes JSON
 * config, and that it turns a stored scene back into JSON. Every test calls parser() first. That
 * call registers a group holding two nodes, ids 10 and 11, in the application's node tree, and it
 * is also what sets repo. CONFIG holds one scene, numbered 3, with three node entries; the third
 * entry names node 99, which is never registered.
 */
package ch.dalranex.esmartlive.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

// In this package to load the nodes through NodeTools.initTreeCreation, as TabletStructure does;
// the importers find the nodes through the application.
@RunWith(RobolectricTestRunner.class)
@Config(application = ESmartLiveApplication.class)
public class ScenesConfigParserTest {
    /**
     * Set only inside parser(), so it stays null until a test has called that method.
     */
    private ScenesConfigRepository repo;

    // the parser and repository that the application's graph wires (mappers passed by position)
    private ScenesConfigParser parser() {
        NodeGroup home = new NodeGroup("Home");
        home.setId(1);
        Node light = new Node("Ceiling", home, NodeType.LIGHT, 10);
        Node dimmer = new Node("Wall", home, NodeType.DIMMER, 11);
        // The nodes must be in the tree before parseFromJson runs, because the exported scene
        // below keeps only entries whose nodeId matches a registered node.
        ESmartLiveApplication.getNodeTools().initTreeCreation(Arrays.asList(light, dimmer, home), true);
        repo = ESmartLiveApplication.getScenesConfigRepository();
        return ESmartLiveApplication.getScenesConfigParser();
    }

    /**
     * Node 11 has no "active" key and node 99 has no registered node; the assertions below check
     * how the export treats both.
     */
    private static final String CONFIG = "{\"fullConfig\":true,\"scenes\":[{\"id\":7,\"num\":3,\"name\":\"Evening\","
        + "\"picture\":\"p1\",\"active\":true,\"accessType\":0,\"gpio_linked_direction\":\"Up\","
        + "\"nodes\":[{\"nodeId\":10,\"active\":true,\"data\":[1]},{\"nodeId\":11,\"data\":[0.75]},"
        + "{\"nodeId\":99,\"data\":[1]}],"
        + "\"automations\":[{\"id\":4,\"automationId\":9,\"automationType\":1,\"active\":true}]}]}";

    @Test
    public void parsesAScenesConfigAndExportsTheSceneBack() throws Exception {
        ScenesConfigParser parser = parser();
        parser.parseFromJson(CONFIG);

        assertTrue(repo.isFullConfig());
        // The repository is queried by the scene's num (3), not its id (7).
        Scene scene = repo.getScene(3);
        assertEquals(Arrays.asList(scene), repo.getAllConfigurableScenes());
        JSONObject out = parser.parseToJson(scene);
        assertEquals("Evening", out.getString("name"));
        assertEquals("Up", out.getString("gpio_linked_direction"));
        JSONArray nodes = out.getJSONArray("nodes");
        // Three node entries were parsed but two come back: 10 and 11 are exported and 99, which
        // has no registered node, is left out.
        assertEquals(2, nodes.length());
        assertEquals(10, nodes.getJSONObject(0).getInt("nodeId"));
        // The integer 1 in the input comes back as 1.0; the delta of 0 demands an exact match.
        assertEquals(1.0, nodes.getJSONObject(0).getJSONArray("data").getDouble(0), 0);
        // Node 11 had no "active" key in the input and is exported as false.
        assertEquals(false, nodes.getJSONObject(1).getBoolean("active"));
        assertEquals(0.75, nodes.getJSONObject(1).getJSONArray("data").getDouble(0), 0);
        JSONObject auto = out.getJSONArray("automations").getJSONObject(0);
        assertEquals(1, auto.getInt("automationType"));
        assertEquals(9, auto.getInt("automationId"));
    }

    @Test
    public void aDimmerLevelIsExportedAsItWasImported() throws Exception {
        ScenesConfigParser parser = parser();
        // Only the dimmer's level changes; the delta 0 below fails on any rounding of the level
        // during import or export.
        parser.parseFromJson(CONFIG.replace("[0.75]", "[0.29]"));
        JSONObject dimmer = parser.parseToJson(repo.getScene(3)).getJSONArray("nodes").getJSONObject(1);
        assertEquals(0.29, dimmer.getJSONArray("data").getDouble(0), 0);
    }

    @Test
    public void aBrokenConfigIsReportedAndKeepsTheScenesLoaded() {
        ScenesConfigParser parser = parser();
        parser.parseFromJson(CONFIG);
        // A truncated document must not throw out of parseFromJson, and the scene from the first
        // parse must remain in the repository.
        parser.parseFromJson("{\"scenes\":[{\"num\":");
        assertEquals("Evening", repo.getScene(3).getName());
    }
}
