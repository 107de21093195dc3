/*
 * Declares storage operations addressed by a bucket name plus an object key: writing a local file
 * in, deleting, copying between buckets, opening a read stream and reading attributes. Write,
 * delete and copy report their outcome as a ReturnValue.
 */
package com.cysabex.files.model.file.filesystem;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.files.model.file.FileAttribute;

import java.io.File;
import java.io.InputStream;

public interface EpsFileSystem {


    /**
     * 上传文件
     */
    ReturnValue putObject(String bucketName, String objectKey, File srcFile);

    /**
     * 删除文件
     */
    ReturnValue deleteObject(String bucketName, String objectKey);


    /**
     * 复制文件
     */
    ReturnValue copyObject(String bucketName_src, String objectKey_src, String bucketName_dest,
                           String objectKey_dest);


    /**
     * 获得文件输入流
     */
    InputStream getInputStream(String bucketName, String objectKey);


    /**
     * 获得指定文件信息
     */
    FileAttribute getFileAttribute(String rootPath, String path);
}
