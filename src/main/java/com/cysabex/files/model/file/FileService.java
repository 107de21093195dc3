/*
 * File-group storage contract: each group is a set of gg_file rows ordered by sxh, with content
 * kept under a root directory from gg_rootfile, alongside group conversion records in gg_wjzhjl.
 */
package com.cysabex.files.model.file;

import com.cysabex.core.model.persistence.service.BaseService;
import com.cysabex.model.po.Gg_file;
import com.cysabex.model.po.Gg_rootfile;
import com.cysabex.model.po.Gg_wjzhjl;
import com.cysabex.model.vo.Pl_file_v;

import java.io.InputStream;
import java.util.List;

/**
 * 文件组的存取
 */
public interface FileService extends BaseService {

    /**
     * 将临时目录中的文件存入文件组，并删除deleteFiles中的文件
     */
    boolean upload(Pl_file_v pl_file_v);

    /**
     * 删除文件组的全部文件
     */
    void deleteFileGroup(String filegroup);

    /**
     * 文件组的文件，按顺序号排列
     */
    List<Gg_file> getFileGroup(String filegroup);

    /**
     * In FileServiceImpl this returns the same list as getFileGroup.
     */
    List<Gg_file> getFileGroupEx(String filegroup);

    /**
     * 将文件复制到新文件组
     */
    void execCopyFileGroup(String filegroup, List<Gg_file> files);

    /**
     * Returns null when no gg_file row has this id.
     */
    Gg_file getFile(String id);

    Gg_rootfile getRootPath(String rootId);

    FileAttribute getFileAttribute(String fileId);

    /**
     * 文件输入流，由调用者关闭
     */
    InputStream getInputStream(String fileId);

    /**
     * 文件组在该状态下的转换记录
     */
    Gg_wjzhjl getWjzhjl(String filegroup, String zt);
}
