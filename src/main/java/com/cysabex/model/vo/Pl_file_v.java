/*
 * Binds a batch request whose three arrays are read side by side, one slot per file group. The
 * getters and setters hand over the same array objects without copying them or checking that their
 * lengths match.
 */
package com.cysabex.model.vo;

/**
 * 批量上传文件：按下标对应，filegroups[i]为文件组，
 * uploadFiles[i]为上传文件的JSON数组[{id, name, target_name}]，
 * deleteFiles[i]为要删除的文件id，逗号分隔
 */
public class Pl_file_v {
    private String[] filegroups;
    private String[] uploadFiles;
    /**
     * A slot may hold an empty string when its group has nothing to delete, as the upload test
     * sends.
     */
    private String[] deleteFiles;

    public String[] getFilegroups() {
        return filegroups;
    }

    public void setFilegroups(String[] filegroups) {
        this.filegroups = filegroups;
    }

    public String[] getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(String[] uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public String[] getDeleteFiles() {
        return deleteFiles;
    }

    public void setDeleteFiles(String[] deleteFiles) {
        this.deleteFiles = deleteFiles;
    }
}
