/*
 * Carries one gg_file record between layers as plain fields with getters and setters and no logic;
 * each field is null until it is set.
 */
package com.cysabex.model.to;

/**
 * gg_file 文件表的传输对象
 */
public class Gg_file_t {
    /**主键id */
    private String id;
    /**文件组 */
    private String filegroup;
    /**文件名称 */
    private String name;
    /**存储路径 */
    private String path;
    /**根目录id */
    private String rootid;
    /**顺序号 */
    private Integer sxh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilegroup() {
        return filegroup;
    }

    public void setFilegroup(String filegroup) {
        this.filegroup = filegroup;
    }

    public String getName() {
        return name;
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

    public String getRootid() {
        return rootid;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }

    /**
     * The order number is boxed, so it reads null when unset rather than 0, and callers that unbox
     * it must check for null first.
     */
    public Integer getSxh() {
        return sxh;
    }

    public void setSxh(Integer sxh) {
        this.sxh = sxh;
    }
}
