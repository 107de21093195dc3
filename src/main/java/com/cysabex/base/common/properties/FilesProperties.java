/*
 * Holds the files.* settings that Spring Boot binds into this component. The first is the
 * temporary directory where uploaded files wait before storage. The second is the gg_rootfile id
 * that new files are stored under. FileServiceImpl reads both during upload.
 */
package com.cysabex.base.common.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 文件配置：files.*
 */
@Component
@ConfigurationProperties(prefix = "files")
public class FilesProperties {
    /** 上传文件的临时目录，文件位于 临时目录/文件组/target_name */
    private String appFileTempPath;
    /** 新文件存放的根目录id（gg_rootfile） */
    private String ggRootFileId;

    public String getAppFileTempPath() {
        return appFileTempPath;
    }

    public void setAppFileTempPath(String appFileTempPath) {
        this.appFileTempPath = appFileTempPath;
    }

    public String getGgRootFileId() {
        return ggRootFileId;
    }

    public void setGgRootFileId(String ggRootFileId) {
        this.ggRootFileId = ggRootFileId;
    }
}
