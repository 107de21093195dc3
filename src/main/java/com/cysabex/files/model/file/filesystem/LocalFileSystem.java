/*
 * Stores objects on local disk, with the bucket name as a root directory and the key as a path
 * beneath it. Every operation first passes its pair through resolve, which rejects keys that
 * escape the root. Write, delete and copy log any exception and return an error ReturnValue
 * carrying its message, while stream and attribute lookups wrap IOException in MisException.
 */
package com.cysabex.files.model.file.filesystem;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.files.model.file.FileAttribute;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalFileSystem implements EpsFileSystem {
    private static final Logger logger = LoggerFactory.getLogger(LocalFileSystem.class);



    /**
     * mkdirs also creates missing parents and returns false when nothing was created, for example
     * when the directory already exists; callers ignore the result.
     */
    private boolean createDirectory(String rootPath, String directory) {
        return new File(rootPath, directory).mkdirs();
    }

    private File resolve(String rootPath, String path) throws IOException {
        File file = new File(rootPath, path);
        // The base follows how File(parent, child) treats its parent: null leaves the path
        // relative to the working directory, and empty hangs it off the filesystem root.
        File rootFile = rootPath == null ? new File("") : rootPath.isEmpty() ? new File(File.separator) : new File(rootPath);
        Path root = rootFile.toPath().toAbsolutePath().normalize();
        Path target = file.toPath().toAbsolutePath().normalize();
        // Normalized absolute paths are compared by whole name elements, so under root /data/b the
        // key ../c/x becomes /data/c/x and is rejected, and /data/b2 does not count as inside
        // /data/b.
        if (!target.startsWith(root)) {
            throw new IOException("Path is outside of " + rootPath + ": " + path);
        }
        // The unnormalized File is returned, so getPath shows the path as given.
        return file;
    }


    /**
     * 上传文件
     */
    @Override
    public ReturnValue putObject(String bucketName, String objectKey, File srcFile) {
        ReturnValue returnValue = null;
        InputStream is = null;
        OutputStream os = null;

        try {

            // Resolving first means an escaping key fails before any directory is made; the key
            // needs a '/', since with none lastIndexOf gives -1, substring throws, and the call
            // ends in the error result.
            File target = resolve(bucketName, objectKey);

            //创建目录
            createDirectory(bucketName, objectKey.substring(0, objectKey.lastIndexOf("/")));

            is = new FileInputStream(srcFile);
            os = new FileOutputStream(target);

            // Overwrites any existing target content; both streams are closed in finally even if
            // copying fails.
            IOUtils.copy(is, os);

            returnValue = ReturnValue.newSuccessInstance();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance();
            returnValue.setText(e.getMessage());
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
        return returnValue;
    }


    /**
     * 删除文件
     */
    @Override
    public ReturnValue deleteObject(String bucketName, String objectKey) {
        ReturnValue returnValue = null;

        try {
            File target = resolve(bucketName, objectKey);
            // Anything that is not a regular file, directories included, goes to deleteDirectory,
            // which removes contents recursively.
            if (target.isFile()) {
                FileUtils.forceDelete(target);
            } else {
                FileUtils.deleteDirectory(target);
            }

            returnValue = ReturnValue.newSuccessInstance();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance();
            returnValue.setText(e.getMessage());
        }
        return returnValue;
    }


    /**
     * 复制文件
     */
    @Override
    public ReturnValue copyObject(String bucketName_src, String objectKey_src, String bucketName_dest,
                                  String objectKey_dest) {
        ReturnValue returnValue = null;

        try {
            // Both ends are resolved before copying, so an escaping key on either side copies
            // nothing.
            FileUtils.copyFile(resolve(bucketName_src, objectKey_src), resolve(bucketName_dest, objectKey_dest));

            returnValue = ReturnValue.newSuccessInstance();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance();
            returnValue.setText(e.getMessage());
        }

        return returnValue;
    }


    /**
     * 获得文件输入流
     */
    @Override
    public InputStream getInputStream(String bucketName, String objectKey) {
        try {
        	// The caller owns the returned stream and must close it.
        	return new FileInputStream(resolve(bucketName, objectKey));
        } catch (IOException e) {
        	throw new MisException(e);
        }
    }


    /**
     * 获得指定文件信息, 文件不存在时返回exists为false的信息
     */
    @Override
    public FileAttribute getFileAttribute(String rootPath, String path) {
        File file;
        try {
            file = resolve(rootPath, path);
        } catch (IOException e) {
            throw new MisException(e);
        }
        FileAttribute attribute = new FileAttribute();

        // A missing file still yields an attribute object, with -1 time and length and null name
        // and path.
        if(file.exists()){
            attribute.setExists(true);
            attribute.setLastModified(file.lastModified());
            attribute.setLength(file.length());
            attribute.setName(file.getName());
            attribute.setPath(file.getPath());
        }
        else{
            logger.error("{} 不存在！", file);
            attribute.setExists(false);
            attribute.setLastModified(-1L);
            attribute.setLength(-1L);
            attribute.setName(null);
            attribute.setPath(null);
        }

        return attribute;
   }
}
