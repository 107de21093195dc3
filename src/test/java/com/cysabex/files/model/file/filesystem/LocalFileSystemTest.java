/*
 * Checks that LocalFileSystem keeps every object key inside the given root. Put, copy and delete
 * report failure for keys that resolve outside it, and stream and attribute reads throw
 * MisException. A TempDir gives each run an empty folder holding both the source file and the data
 * root.
 */
package com.cysabex.files.model.file.filesystem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cysabex.core.common.MisException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocalFileSystemTest {

    @Test
    void keysMustStayInsideTheRoot(@TempDir Path dir) throws Exception {
        LocalFileSystem fileSystem = new LocalFileSystem();
        File src = Files.write(dir.resolve("src.txt"), new byte[]{1}).toFile();
        String root = dir.resolve("data").toString();

        assertTrue(fileSystem.putObject(root, "g/a.txt", src).isSuccess());
        // "g/../../x.txt" first enters g and then climbs two levels, ending beside data rather
        // than inside it.
        assertFalse(fileSystem.putObject(root, "g/../../x.txt", src).isSuccess());
        // Covers a sibling folder whose name begins with the root's own name.
        assertFalse(fileSystem.putObject(root, "../data2/x.txt", src).isSuccess());
        // A key with no folder part is refused too, even though it would stay inside the root.
        assertFalse(fileSystem.putObject(root, "nofolder.txt", src).isSuccess());
        // Neither refused put created anything outside the root.
        assertFalse(Files.exists(dir.resolve("x.txt")));
        assertFalse(Files.exists(dir.resolve("data2")));

        assertFalse(fileSystem.copyObject(root, "g/a.txt", root, "../b.txt").isSuccess());
        assertFalse(fileSystem.deleteObject(root, "../src.txt").isSuccess());
        // The refused delete left the file outside the root in place.
        assertTrue(Files.exists(dir.resolve("src.txt")));
        assertThrows(MisException.class, () -> fileSystem.getInputStream(root, "../src.txt"));
        assertThrows(MisException.class, () -> fileSystem.getFileAttribute(root, "../src.txt"));
    }
}
