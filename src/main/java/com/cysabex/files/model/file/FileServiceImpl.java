/*
 * Stores file groups: content goes through a LocalFileSystem under the root path read from
 * gg_rootfile. Each stored file gets a gg_file row holding its group, name, relative path
 * filegroup/target_name, root id and order number sxh. Upload, copy and delete perform the
 * file-system step first and check its ReturnValue, so a failure throws MisException before the
 * row is written or removed. Root lookups go through getRootPathText, which throws when the root
 * row is missing.
 */
package com.cysabex.files.model.file;

import com.cysabex.base.common.properties.FilesProperties;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.JacksonUtil;
import com.cysabex.core.common.util.UuidUtil;
import com.cysabex.core.model.persistence.service.BaseServiceImpl;
import com.cysabex.files.model.file.filesystem.EpsFileSystem;
import com.cysabex.files.model.file.filesystem.LocalFileSystem;
import com.cysabex.model.po.Gg_file;
import com.cysabex.model.po.Gg_rootfile;
import com.cysabex.model.po.Gg_wjzhjl;
import com.cysabex.model.vo.Pl_file_v;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.stereotype.Service;

/**
 * 文件存放在根目录（gg_rootfile.rootpath）下，路径为 文件组/target_name
 */
@Service
public class FileServiceImpl extends BaseServiceImpl implements FileService {
    private final EpsFileSystem fileSystem = new LocalFileSystem();

    @Autowired
    private FilesProperties filesProperties;

    @Override
    public boolean upload(Pl_file_v pl_file_v) {
        // All uploaded files go under the configured root id, whatever the roots of the files
        // being replaced.
        String rootId = filesProperties.getGgRootFileId();
        String rootPath = getRootPathText(rootId);
        // filegroups, deleteFiles and uploadFiles are parallel arrays: entry i of each belongs to
        // the same group, so the latter two must be at least as long as filegroups.
        for (int i = 0; i < pl_file_v.getFilegroups().length; i++) {
            String filegroup = pl_file_v.getFilegroups()[i];
            // 先删除，同名文件可被替换
            for (String id : pl_file_v.getDeleteFiles()[i].split(",")) {
                // Ids with no matching row are skipped.
                Gg_file gg_file = getFile(id);
                if (gg_file != null) {
                    deleteFile(gg_file);
                }
            }
            // Each entry is a JSON object whose id, name and target_name keys give the new row id,
            // the display name and the stored file name.
            List<Map<String, String>> uploadFiles = JacksonUtil.json2bean(pl_file_v.getUploadFiles()[i], new TypeReference<List<Map<String, String>>>() {
            });
            // max(sxh) returns a single row even for an empty group, with null when the group has
            // no files.
            Integer sxh = select("select max(sxh) from gg_file where filegroup = ?", new Object[]{filegroup}, new SingleColumnRowMapper<Integer>(Integer.class)).get(0);
            // New files continue the order: with max 3 they get sxh 4, 5 and so on, and an empty
            // group starts at 1 because of the pre-increment.
            int next = sxh == null ? 0 : sxh;
            for (Map<String, String> map : uploadFiles) {
                String path = filegroup + "/" + map.get("target_name");
                // The temp file sits at appFileTempPath/filegroup/target_name, the same relative
                // path it is stored under in the root.
                File tempFile = new File(filesProperties.getAppFileTempPath(), path);
                check(fileSystem.putObject(rootPath, path, tempFile));
                insertFile(map.get("id"), filegroup, map.get("name"), path, rootId, ++next);
            }
        }
        // Failures throw MisException instead, so a call that completes returns true.
        return true;
    }

    @Override
    public void deleteFileGroup(String filegroup) {
        // Files are removed one by one in sxh order; a failure stops the loop and leaves the later
        // files in place.
        for (Gg_file gg_file : getFileGroup(filegroup)) {
            deleteFile(gg_file);
        }
    }

    @Override
    public List<Gg_file> getFileGroup(String filegroup) {
        return select("select * from gg_file where filegroup = ? order by sxh", new Object[]{filegroup}, Gg_file.ROW_MAPPER);
    }

    @Override
    public List<Gg_file> getFileGroupEx(String filegroup) {
        return getFileGroup(filegroup);
    }

    @Override
    public void execCopyFileGroup(String filegroup, List<Gg_file> files) {
        for (Gg_file gg_file : files) {
            String rootPath = getRootPathText(gg_file.getRootid());
            // Keeps the stored file name and swaps the group: "g1/a.pdf" copied to group "g2"
            // becomes "g2/a.pdf".
            String path = filegroup + gg_file.getPath().substring(gg_file.getPath().lastIndexOf("/"));
            check(fileSystem.copyObject(rootPath, gg_file.getPath(), rootPath, path));
            // The copy gets a fresh 32-character id but keeps the source's name, root and sxh.
            insertFile(UuidUtil.random32(), filegroup, gg_file.getName(), path, gg_file.getRootid(), gg_file.getSxh());
        }
    }

    @Override
    public Gg_file getFile(String id) {
        return get(new Gg_file(id));
    }

    @Override
    public Gg_rootfile getRootPath(String rootId) {
        return get(new Gg_rootfile(rootId));
    }

    @Override
    public FileAttribute getFileAttribute(String fileId) {
        Gg_file gg_file = getFile(fileId);
        return fileSystem.getFileAttribute(getRootPathText(gg_file.getRootid()), gg_file.getPath());
    }

    @Override
    public InputStream getInputStream(String fileId) {
        Gg_file gg_file = getFile(fileId);
        return fileSystem.getInputStream(getRootPathText(gg_file.getRootid()), gg_file.getPath());
    }

    @Override
    public Gg_wjzhjl getWjzhjl(String filegroup, String zt) {
        // Returns the first matching record or null, through the entity's positional select SQL.
        return get(new Gg_wjzhjl(), "where filegroup = ? and zt = ?", new Object[]{filegroup, zt});
    }

    private String getRootPathText(String rootId) {
        Gg_rootfile gg_rootfile = getRootPath(rootId);
        if (gg_rootfile == null) {
            throw new MisException("文件根目录不存在：【" + rootId + "】");
        }
        return gg_rootfile.getRootpath();
    }

    private void insertFile(String id, String filegroup, String name, String path, String rootId, Integer sxh) {
        Gg_file gg_file = new Gg_file(id);
        gg_file.setFilegroup(filegroup);
        gg_file.setName(name);
        gg_file.setPath(path);
        gg_file.setRootid(rootId);
        gg_file.setSxh(sxh);
        insert(gg_file);
    }

    private void deleteFile(Gg_file gg_file) {
        // The stored object is deleted before the row, so a file-system failure throws and leaves
        // the row still pointing at the file.
        check(fileSystem.deleteObject(getRootPathText(gg_file.getRootid()), gg_file.getPath()));
        delete(gg_file);
    }

    /**
     * 文件系统操作失败时抛出其提示信息
     */
    private static void check(ReturnValue<?> returnValue) {
        if (!returnValue.isSuccess()) {
            throw new MisException(returnValue.getText());
        }
    }
}
