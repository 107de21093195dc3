/*
 * Drives the file endpoints end to end through MockMvc. It covers multipart upload into a new or
 * existing group, listing, reading files as bytes, text and paths, replacing a group, batch upload
 * of files already in the temp folder, copying and deleting groups, and conversion status. Before
 * each test, the gg_rootfile row with id "root" is pointed at target/test-files so stored files
 * land in the build folder. The helpers fail with the whole response JSON whenever success is
 * false, and byte results arrive as Base64 text that binaryValue decodes.
 */
package com.cysabex.files.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.cysabex.ApiTest;
import com.cysabex.core.common.Constants;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.management.UnixOperatingSystemMXBean;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class UploadApiTest extends ApiTest {
    /**
     * The CRLF line break lets the text reads show how they end each line.
     */
    private static final byte[] TEXT = "一行\r\n二行".getBytes(StandardCharsets.UTF_8);
    private static final byte[] BINARY = {1, 2, 3};

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void useTestRoot() {
        // Runs before every test so that stored files go under target/test-files; getRootPath
        // later reads this value back.
        jdbcTemplate.update("update gg_rootfile set rootpath = ? where id = ?", "target/test-files", "root");
    }

    private MockHttpServletRequestBuilder twoFiles() {
        // Each part name equals a target_name entry in fileNames, pairing the part with a display
        // name. With no group parameter, the server creates a new group and returns its id.
        return multipart("/api/file/backUpload")
                .file(new MockMultipartFile("a.txt", TEXT))
                .file(new MockMultipartFile("b.bin", BINARY))
                .param("fileNames", "[{\"name\":\"甲.txt\",\"target_name\":\"a.txt\"},{\"name\":\"乙.bin\",\"target_name\":\"b.bin\"}]");
    }

    private String backUpload(MockHttpServletRequestBuilder request) throws Exception {
        JsonNode result = call(request);
        // The response JSON is used as the failure message, so a refused upload shows the server's
        // text.
        assertTrue(result.get("success").asBoolean(), result.toString());
        return result.get("data").asText();
    }

    private JsonNode data(String endpoint, String name, String value) throws Exception {
        JsonNode result = call(post("/api/file/" + endpoint).param(name, value));
        assertTrue(result.get("success").asBoolean(), result.toString());
        return result.get("data");
    }

    private JsonNode files(String group) throws Exception {
        return data("getFiles", "gg_file_filegroup", group);
    }

    @Test
    void backUploadListsFilesInOrder() throws Exception {
        String group = backUpload(twoFiles());
        JsonNode files = files(group);
        // Files come back in upload order, and getFilesEx returns the same JSON for this group.
        assertEquals(2, files.size());
        assertEquals("甲.txt", files.get(0).get("name").asText());
        assertEquals("乙.bin", files.get(1).get("name").asText());
        assertEquals(files, data("getFilesEx", "gg_file_filegroup", group));
        JsonNode paths = data("getDownloadPaths", "gg_file_filegroup", group);
        // A download path is "/ananymous/file/download/" followed by the file id.
        assertEquals("/ananymous/file/download/" + files.get(1).get("id").asText(), paths.get(1).asText());
    }

    @Test
    void readsContentAndPaths() throws Exception {
        String group = backUpload(twoFiles());
        JsonNode files = files(group);
        // Group-level reads use the group's first file, here a.txt holding TEXT.
        assertArrayEquals(TEXT, data("getBytes", "gg_file_filegroup", group).binaryValue());
        // "一行\r\n二行" comes back as "一行\n二行\n": each line end becomes "\n", and a final one is
        // added.
        assertEquals("一行\n二行\n", data("getString", "gg_file_filegroup", group).asText());
        assertArrayEquals(BINARY, data("getFileBytes", "gg_file_id", files.get(1).get("id").asText()).binaryValue());
        assertEquals("一行\n二行\n", data("getFileString", "gg_file_id", files.get(0).get("id").asText()).asText());

        // getPath returns the stored file's path on disk, which can be read directly; getPathAll
        // lists one path per file, in order.
        String path = data("getPath", "gg_file_filegroup", group).asText();
        assertArrayEquals(TEXT, Files.readAllBytes(Path.of(path)));
        JsonNode all = data("getPathAll", "gg_file_filegroup", group);
        assertArrayEquals(BINARY, Files.readAllBytes(Path.of(all.get(1).asText())));
        // Returns the root path set in useTestRoot.
        assertEquals("target/test-files", data("getRootPath", "unused", "").asText());

        // An unknown id or group is not an error: success is true and data is null.
        assertTrue(data("getFileBytes", "gg_file_id", "unknown").isNull());
        assertTrue(data("getString", "gg_file_filegroup", "unknown").isNull());
    }

    @Test
    void readsCloseTheirFiles() throws Exception {
        String group = backUpload(twoFiles());
        String id = files(group).get(0).get("id").asText();
        // The cast needs a JVM on a Unix-like OS, where the com.sun management bean exposes the
        // process's open descriptor count.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long before = os.getOpenFileDescriptorCount();
        for (int i = 0; i < 20; i++) {
            data("getBytes", "gg_file_filegroup", group);
            data("getFileBytes", "gg_file_id", id);
            data("getString", "gg_file_filegroup", group);
            data("getFileString", "gg_file_id", id);
        }
        // The loop makes 80 reads. If each read left a file open, the count would rise by about
        // 80; the bound of 20 leaves room for unrelated descriptors.
        assertTrue(os.getOpenFileDescriptorCount() - before < 20);
    }

    @Test
    void laterUploadAppendsOrReplaces() throws Exception {
        String group = backUpload(twoFiles());
        // Passing the existing group appends to it instead of creating a new one.
        MockHttpServletRequestBuilder third = multipart("/api/file/backUpload")
                .file(new MockMultipartFile("c.txt", BINARY))
                .param("fileNames", "[{\"name\":\"丙.txt\",\"target_name\":\"c.txt\"}]")
                .param("gg_file_filegroup", group);
        assertEquals(group, backUpload(third));
        // The appended file gets order number 3, after the two files already in the group.
        assertEquals(3, files(group).get(2).get("sxh").asInt());

        // The first file's stored path is taken before the replacement so that its removal from
        // disk can be checked afterwards.
        String stored = data("getPath", "gg_file_filegroup", group).asText();
        // param adds replaceOld to the same request builder, so the same file is uploaded again,
        // this time replacing the group's old files.
        assertEquals(group, backUpload(third.param("replaceOld", "true")));
        JsonNode files = files(group);
        assertEquals(1, files.size());
        assertEquals("丙.txt", files.get(0).get("name").asText());
        assertFalse(new File(stored).exists());
    }

    @Test
    void backUploadRefusesNamesThatLeaveTheTempFolder() throws Exception {
        // The part name and target_name "../x" would resolve outside the temp folder, so the
        // upload is refused and the message quotes the name.
        JsonNode result = call(multipart("/api/file/backUpload")
                .file(new MockMultipartFile("../x", BINARY))
                .param("fileNames", "[{\"name\":\"x\",\"target_name\":\"../x\"}]"));
        assertFalse(result.get("success").asBoolean());
        assertEquals("非法文件名：【../x】", result.get("text").asText());
    }

    @Test
    void uploadStoresWaitingFilesAndDeletesListed() throws Exception {
        // The upload endpoint takes files already waiting in the temp folder under
        // <group>/<target_name>. This relative path matches the files.app-file-temp-path set in
        // ApiTest when the tests run from the project directory.
        Path temp = Files.createDirectories(Path.of("target/test-temp/json-group"));
        Files.write(temp.resolve("1.txt"), TEXT);
        Files.write(temp.resolve("2.txt"), BINARY);
        // Each uploadFiles slot is a string that holds a JSON array, hence the doubled escaping;
        // the client chooses the ids f1 and f2.
        String body = "{\"filegroups\":[\"json-group\"],\"uploadFiles\":[\"[{\\\"id\\\":\\\"f1\\\",\\\"name\\\":\\\"一\\\",\\\"target_name\\\":\\\"1.txt\\\"},"
                + "{\\\"id\\\":\\\"f2\\\",\\\"name\\\":\\\"二\\\",\\\"target_name\\\":\\\"2.txt\\\"}]\"],\"deleteFiles\":[\"\"]}";
        assertTrue(call(post("/api/file/upload").contentType(MediaType.APPLICATION_JSON).content(body)).get("data").asBoolean());
        assertEquals(2, files("json-group").size());
        assertArrayEquals(BINARY, data("getFileBytes", "gg_file_id", "f2").binaryValue());

        // The second batch uploads nothing and deletes both files by their comma-separated ids,
        // leaving the group empty.
        body = "{\"filegroups\":[\"json-group\"],\"uploadFiles\":[\"[]\"],\"deleteFiles\":[\"f1,f2\"]}";
        assertTrue(call(post("/api/file/upload").contentType(MediaType.APPLICATION_JSON).content(body)).get("data").asBoolean());
        assertEquals(0, files("json-group").size());
        // Also checks that nothing remains at root/group/target_name for a deleted file.
        assertFalse(Files.exists(Path.of("target/test-files/json-group/1.txt")));
    }

    @Test
    void copyThenDeleteFileGroup() throws Exception {
        String group = backUpload(twoFiles());
        // The copy gets a new group id, and its files keep their names and order but get new ids.
        String copy = data("copyFileGroup", "gg_file_filegroup", group).asText();
        assertNotEquals(group, copy);
        JsonNode files = files(group);
        JsonNode copies = files(copy);
        assertEquals(files.get(1).get("name"), copies.get(1).get("name"));
        assertNotEquals(files.get(1).get("id"), copies.get(1).get("id"));
        assertArrayEquals(BINARY, data("getFileBytes", "gg_file_id", copies.get(1).get("id").asText()).binaryValue());

        String stored = data("getPath", "gg_file_filegroup", group).asText();
        // Deleting the original group removes its records and its stored file, while the copy can
        // still read its own content, so copies do not share stored files.
        assertTrue(data("deleteFileGroup", "gg_file_filegroup", group).asBoolean());
        assertEquals(0, files(group).size());
        assertFalse(new File(stored).exists());
        assertArrayEquals(TEXT, data("getBytes", "gg_file_filegroup", copy).binaryValue());
    }

    @Test
    void convertStatusFollowsFlags() throws Exception {
        // Each row pairs a group name with a flag constant; null stands for a conversion that is
        // still running.
        String[][] rows = {{"ok", Constants.WJ_SERVER_FLAG_ZHCG}, {"running", null}, {"zhsb", Constants.WJ_SERVER_FLAG_ZHSB},
                {"xzsb", Constants.WJ_SERVER_FLAG_XZSB}, {"scsb", Constants.WJ_SERVER_FLAG_SCSB}};
        for (String[] row : rows) {
            // The id and arg2 columns both hold the group name. H2's MERGE ... KEY(id) inserts or
            // overwrites, so the rows end up as listed whatever an earlier test left.
            jdbcTemplate.update("merge into wj_server (id, arg2, flag) key (id) values (?, ?, ?)", row[0], row[0], row[1]);
        }
        assertTrue(data("getConvertStatus", "gg_file_filegroup", "ok").asBoolean());
        // A null flag gives false while the call itself still succeeds; only the success flag
        // gives true.
        assertFalse(data("getConvertStatus", "gg_file_filegroup", "running").asBoolean());
        // Each failure flag, and a group with no row at all, makes the call itself fail with
        // success false.
        for (String group : new String[]{"zhsb", "xzsb", "scsb", "none"}) {
            assertFalse(call(post("/api/file/getConvertStatus").param("gg_file_filegroup", group)).get("success").asBoolean(), group);
        }

        // A conversion record is matched on both filegroup and zt, so asking for zt "2" finds
        // nothing and returns null data.
        jdbcTemplate.update("merge into gg_wjzhjl (id, filegroup, zt) key (id) values (?, ?, ?)", "r1", "ok", "1");
        JsonNode record = call(post("/api/file/getWjzhjl").param("gg_file_filegroup", "ok").param("zt", "1")).get("data");
        assertEquals("r1", record.get("id").asText());
        assertTrue(call(post("/api/file/getWjzhjl").param("gg_file_filegroup", "ok").param("zt", "2")).get("data").isNull());
    }
}
