/*
 * Exercises the big-column endpoints: saving Base64-encoded JSON as an insert or an update,
 * reading the stored text through the anonymous path, and deleting it. The last test shows that
 * failures come back as a response with success false rather than as an HTTP error, and that
 * missing content reads as an empty string.
 */
package com.cysabex.bigcolumn.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.cysabex.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class BigColumnApiTest extends ApiTest {

    private JsonNode save(String json, String isSave) throws Exception {
        // Encoding the UTF-8 bytes keeps the Chinese content intact inside the request parameter.
        String str = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return call(post("/api/bigColumn/saveBigColumn").param("gg_bigColumnStr", str).param("isSave", isSave));
    }

    private String get(String id) throws Exception {
        return call(post("/ananymous/bigColumn/getGg_BigColumn").param("gg_bigColumn_id", id)).get("data").asText();
    }

    @Test
    void saveInsertsThenUpdates() throws Exception {
        String id = save("{\"tablename\":\"t\",\"columnname\":\"c\",\"zdz\":\"大字段内容\"}", "true").get("data").asText();
        // A newly inserted record gets a 32-character id generated by the server.
        assertEquals(32, id.length());
        assertEquals("大字段内容", get(id));

        // With isSave false, the JSON carries the existing id, and that same id comes back after
        // the update.
        assertEquals(id, save("{\"id\":\"" + id + "\",\"zdz\":\"修改后\"}", "false").get("data").asText());
        assertEquals("修改后", get(id));
    }

    @Test
    void deleteRemovesContent() throws Exception {
        String id = save("{\"zdz\":\"x\"}", "true").get("data").asText();
        assertTrue(call(post("/api/bigColumn/deleteGg_BigColumn").param("gg_bigColumn_id", id)).get("data").asBoolean());
        // Deleted content reads back as an empty string, not null.
        assertEquals("", get(id));
    }

    @Test
    void errorsAreReturnedNotThrown() throws Exception {
        String id = save("{\"zdz\":\"x\"}", "true").get("data").asText();
        // Inserting again with an id that already exists fails with a message and leaves the first
        // value "x" in place.
        JsonNode duplicate = save("{\"id\":\"" + id + "\",\"zdz\":\"y\"}", "true");
        assertFalse(duplicate.get("success").asBoolean());
        assertFalse(duplicate.get("text").asText().isEmpty());
        assertEquals("x", get(id));

        // "@@" is not valid Base64, so decoding fails and the failure is reported in the response.
        JsonNode undecodable = call(post("/api/bigColumn/saveBigColumn").param("gg_bigColumnStr", "@@").param("isSave", "true"));
        assertFalse(undecodable.get("success").asBoolean());

        // An unknown id and an empty id both read as an empty string.
        assertEquals("", get("unknown"));
        assertEquals("", get(""));
    }
}
