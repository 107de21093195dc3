/*
 * Carries a stored file's existence, modification time, size, name and path as returned by the
 * file system's getFileAttribute; only path has a getter here, and the other fields are set-only.
 */
package com.cysabex.files.model.file;

/**
 * 文件信息
 */
public class FileAttribute {
    private boolean exists;
    private long lastModified;
    private long length;
    private String name;
    private String path;

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
