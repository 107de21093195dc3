/*
 * Exposes file-group operations over HTTP under api/file: multipart upload into a temporary
 * directory followed by registration through FileService, deletion and copying of groups, listing
 * of file records, paths and download links, reading file contents as bytes or text, and lookups
 * of conversion status and records. Every handler delegates to the injected FileService and wraps
 * the result in a success ReturnValue. On any exception it logs the error and replaces the whole
 * value with an error instance carrying the exception message, so callers see failures only
 * through that value. A group is addressed by the gg_file_filegroup string, and handlers that
 * return a single file's data use the first element the service returns for that group.
 */
package com.cysabex.files.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.cysabex.base.common.properties.FilesProperties;
import com.cysabex.core.common.Constants;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.ConvertUtil;
import com.cysabex.core.common.util.JacksonUtil;
import com.cysabex.core.common.util.MapBuilder;
import com.cysabex.core.common.util.UuidUtil;
import com.cysabex.files.model.file.FileAttribute;
import com.cysabex.files.model.file.FileService;
import com.cysabex.model.po.Gg_file;
import com.cysabex.model.po.Gg_rootfile;
import com.cysabex.model.po.Gg_wjzhjl;
import com.cysabex.model.po.Wj_server;
import com.cysabex.model.to.Gg_file_t;
import com.cysabex.model.to.Gg_wjzhjl_t;
import com.cysabex.model.vo.Pl_file_v;
import com.cysabex.support.common.mvc.BaseApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping(value = "api/file")
public class UploadApi extends BaseApi {
    /**
     * Service behind every handler; the listing handlers also pass raw SQL through its select
     * method.
     */
    @Autowired
    private FileService fileService;
    /**
     * Supplies the temporary upload directory and the root-file id used by getRootPath.
     */
    @Autowired
    private FilesProperties filesProperties;

    /**
     * Base directory under which backUpload creates one subdirectory per group before handing the
     * files to the service.
     */
    private String getTempFilePath() {
        return filesProperties.getAppFileTempPath();
    }

    /**
     * Accepts a name only if it is one path segment: null, empty, "." and "..", any forward or
     * back slash, and any name that File.getName would shorten are rejected with
     * IllegalArgumentException. For example "a/b.txt" fails the slash test, while "b.txt" is
     * returned unchanged. Callers use it before joining the name onto a parent directory.
     */
    private static String checkFileName(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)
                || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0
                || !name.equals(new File(name).getName())) {
            throw new IllegalArgumentException("非法文件名：【" + name + "】");
        }
        return name;
    }

    /**
     * Forwards the request body to the service unchanged and returns the service's boolean as the
     * data.
     */
    @RequestMapping(value = "/upload")
    public ReturnValue<Boolean> upload(@RequestBody Pl_file_v plfile_v) {
        ReturnValue<Boolean> returnValue = ReturnValue.newSuccessInstance();
        try {
            returnValue.setData(this.fileService.upload(plfile_v));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Data is set to true only after the service call returns without throwing. backUpload also
     * calls this method directly, and in that case the returned value is ignored.
     */
    @RequestMapping(value = "/deleteFileGroup")
    public ReturnValue<Boolean> deleteFileGroup(String gg_file_filegroup) {
        ReturnValue<Boolean> returnValue = ReturnValue.newSuccessInstance();
        try {
            this.fileService.deleteFileGroup(gg_file_filegroup);
            returnValue.setData(true);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Runs the query directly and maps columns to Gg_file_t properties by name, ordered by sxh. A
     * group with no rows gives an empty list, not an error.
     */
    @RequestMapping(value = "/getFiles")
    public ReturnValue<List<Gg_file_t>> getFiles(String gg_file_filegroup) {
        ReturnValue<List<Gg_file_t>> returnValue = ReturnValue.newSuccessInstance();
        try {
            String sql = "select * from gg_file where filegroup = ? order by sxh";
            List<Gg_file_t> list = this.fileService.select(sql, new Object[]{gg_file_filegroup}, new BeanPropertyRowMapper(Gg_file_t.class));
            returnValue.setData(list);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Unlike getFiles, the rows come from the service's getFileGroupEx and are converted from
     * Gg_file to Gg_file_t by ConvertUtil.
     */
    @RequestMapping(value = "/getFilesEx")
    public ReturnValue<List<Gg_file_t>> getFilesEx(String gg_file_filegroup) {
        ReturnValue<List<Gg_file_t>> returnValue = ReturnValue.newSuccessInstance();
        try {
            List<Gg_file> list =  this.fileService.getFileGroupEx(gg_file_filegroup);
            returnValue.setData(ConvertUtil.toList(list, Gg_file_t.class));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Builds one link per file id in sxh order. For example ids "a1" and "b2" give
     * "/ananymous/file/download/a1" and "/ananymous/file/download/b2"; an empty group gives an
     * empty list.
     */
    @RequestMapping(value = "/getDownloadPaths")
    public ReturnValue<List<String>> getDownloadPaths(String gg_file_filegroup) {
        ReturnValue<List<String>> returnValue = ReturnValue.newSuccessInstance();
        try {
            String sql = "select id from gg_file where filegroup = ? order by sxh";
            List<String> list = this.fileService.select(sql,
                    new Object[]{gg_file_filegroup},
                    new SingleColumnRowMapper(String.class));
            List<String> listPath = new ArrayList<>();
            for (String id : list) {
                listPath.add("/ananymous/file/download/" + id);
            }
            returnValue.setData(listPath);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Expects a fileNames parameter holding a JSON array of objects with "name" and "target_name".
     * Each target_name is both the multipart part name and the file name written into the group's
     * temporary directory. For example [{"name":"a.pdf","target_name":"x1.pdf"}] stores part
     * x1.pdf as <temp>/<group>/x1.pdf and returns the group id.
     */
    @RequestMapping(value = "/backUpload")
    public ReturnValue<String> backUpload(MultipartHttpServletRequest request, boolean replaceOld) {
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try {
            String gg_file_filegroup = request.getParameter("gg_file_filegroup");
            String fileNames = request.getParameter("fileNames");
            List<Map<String, String>> fileNameList = JacksonUtil.json2bean(fileNames, new TypeReference<List<Map<String, String>>>() {
            });
            // A missing group gets a fresh random 32-character id, so the temporary directory and
            // the returned value always have a group to refer to.
            if (StringUtils.isEmpty(gg_file_filegroup)) {
                gg_file_filegroup = UuidUtil.random32();
            }
            // The delete goes through this class's own handler, so a failed delete is logged there
            // and the upload still continues.
            if (StringUtils.isNotEmpty(gg_file_filegroup) && replaceOld) {
                this.deleteFileGroup(gg_file_filegroup);
            }
            Pl_file_v pl_file_v = new Pl_file_v();
            pl_file_v.setFilegroups(new String[]{gg_file_filegroup});
            List<Map> uploadFileList = new ArrayList<>();
            // The group id is checked like a file name because it becomes a directory name under
            // the temporary path; a rejected id throws and ends the request with an error.
            File dir = new File(getTempFilePath(), checkFileName(gg_file_filegroup));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each entry gets its own random id, and the original and target names are kept so the
            // service can pair the stored file with its display name.
            for (Map<String, String> map : fileNameList) {
                Map<String, Object> objectMap = MapBuilder.create()
                        .put("id", UuidUtil.random32())
                        .put("name", map.get("name"))
                        .put("target_name", map.get("target_name")).build();

                uploadFileList.add(objectMap);
                String targetName = checkFileName(map.get("target_name"));
                // The part name is checked before it is used; a part that the request lacks makes
                // getFile return null. The loop then stops with an exception, and upload below is
                // never reached.
                request.getFile(targetName).transferTo(new File(dir, targetName));
            }
            // The whole list is passed to the service as a single JSON string in a one-element
            // array, after every part has been written to disk.
            pl_file_v.setUploadFiles(new String[]{JacksonUtil.bean2json(uploadFileList)});
            pl_file_v.setDeleteFiles(new String[]{""});
            this.fileService.upload(pl_file_v);
            returnValue.setData(gg_file_filegroup);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Creates the new group id here and asks the service to copy the source group's records into
     * it. The new id is returned so the caller can use the copy.
     */
    @RequestMapping(value = "/copyFileGroup")
    public ReturnValue<String> copyFileGroup(String gg_file_filegroup) {
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try {
            String temp_filegroup = UuidUtil.random32();
            List<Gg_file> list = this.fileService.getFileGroup(gg_file_filegroup);
            this.fileService.execCopyFileGroup(temp_filegroup, list);
            returnValue.setData(temp_filegroup);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Finds the Wj_server row whose arg2 equals the group. A missing row or any of the ZHSB, XZSB
     * and SCSB flags becomes an error, each with its own message, checked in that order. ZHCG
     * gives true, and any other flag value, including null, gives false.
     */
    @RequestMapping(value = "/getConvertStatus")
    public ReturnValue<Boolean> getConvertStatus(String gg_file_filegroup) {
        ReturnValue<Boolean> returnValue = ReturnValue.newSuccessInstance();
        try {
            Wj_server wj_server = this.fileService.get(new Wj_server(), "where arg2=?", new Object[]{gg_file_filegroup});
            if (wj_server == null) {
                throw new Exception("转换文件不存在：【" + gg_file_filegroup + "】");
            }
            if (Constants.WJ_SERVER_FLAG_ZHSB.equals(wj_server.getFlag())) {
                throw new Exception("转换文件失败：【" + gg_file_filegroup + "】");
            }
            if (Constants.WJ_SERVER_FLAG_XZSB.equals(wj_server.getFlag())) {
                throw new Exception("下载文件失败：【" + gg_file_filegroup + "】");
            }
            if (Constants.WJ_SERVER_FLAG_SCSB.equals(wj_server.getFlag())) {
                throw new Exception("上传文件失败：【" + gg_file_filegroup + "】");
            }
            if (Constants.WJ_SERVER_FLAG_ZHCG.equals(wj_server.getFlag())) {
                returnValue.setData(true);
            } else {
                returnValue.setData(false);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }
    /**
     * When no root-file record exists for the configured id, the result is a success whose data is
     * left unset.
     */
    @RequestMapping(value = "getRootPath")
    public ReturnValue<String> getRootPath() throws Exception{
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try {
            Gg_rootfile rootPath = this.fileService.getRootPath(filesProperties.getGgRootFileId());
            if(rootPath!=null){
                returnValue.setData(rootPath.getRootpath());
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Only the first file of the group is used. An empty or null group returns success with no
     * data, and the resolved path is also written to the info log.
     */
    @RequestMapping(value = "getPath")
    public ReturnValue<String> getPath(String gg_file_filegroup) throws Exception{
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try{
            List<Gg_file> files = this.fileService.getFileGroup(gg_file_filegroup);
            if(files!=null&&files.size()>0){
                FileAttribute attribute = fileService.getFileAttribute(files.get(0).getId());
                String path = attribute.getPath();
                log.info(path);
                returnValue.setData(path);
            }
        }catch (Exception e){
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Resolves a path for every file in group order; an empty group gives an empty list rather
     * than unset data.
     */
    @RequestMapping(value = "getPathAll")
    public ReturnValue<List<String>> getPathAll(String gg_file_filegroup) throws Exception{
        ReturnValue<List<String>> returnValue = ReturnValue.newSuccessInstance();
        try{
            List<Gg_file> files = this.fileService.getFileGroup(gg_file_filegroup);
            List<String> resultList = new ArrayList<>();
            if(files!=null&&files.size()>0){
                for(Gg_file file:files){
                    FileAttribute attribute = fileService.getFileAttribute(file.getId());
                    String path = attribute.getPath();
                    log.info(path);
                    resultList.add(path);
                }
            }
            returnValue.setData(resultList);
        }catch (Exception e){
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * Reads the first file of the group fully into memory in 4096-byte chunks, so memory use grows
     * with file size. The stream is closed in finally; closeQuietly accepts the null left when the
     * group is empty.
     */
    @RequestMapping(value = "getBytes")
    public ReturnValue<byte[]> getBytes(String gg_file_filegroup) throws Exception{
        ReturnValue<byte[]> returnValue = ReturnValue.newSuccessInstance();
        InputStream inputStream = null;
        try{
            List<Gg_file> files = this.fileService.getFileGroup(gg_file_filegroup);
            if(files!=null&&files.size()>0){
                Gg_file gg_file=files.get(0);
                inputStream = this.fileService.getInputStream(gg_file.getId());
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n = 0;
                while (-1 != (n = inputStream.read(buffer))) {
                    output.write(buffer, 0, n);
                }

                returnValue.setData(output.toByteArray());
            }
        }catch (Exception e){
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }finally {
            IOUtils.closeQuietly(inputStream);
        }
        return returnValue;
    }


    /**
     * Same read loop as getBytes, but the file is looked up by its own id. An unknown id leaves
     * the data unset instead of raising an error.
     */
    @RequestMapping(value = "getFileBytes")
    public ReturnValue<byte[]> getFileBytes(String gg_file_id) throws Exception{
        ReturnValue<byte[]> returnValue = ReturnValue.newSuccessInstance();
        InputStream inputStream = null;
        try{
            Gg_file gg_file = this.fileService.getFile(gg_file_id);
            if(gg_file!=null){
                inputStream = this.fileService.getInputStream(gg_file.getId());
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n = 0;
                while (-1 != (n = inputStream.read(buffer))) {
                    output.write(buffer, 0, n);
                }

                returnValue.setData(output.toByteArray());
            }
        }catch (Exception e){
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }finally {
            IOUtils.closeQuietly(inputStream);
        }
        return returnValue;
    }
    /**
     * Decodes the first file of the group as UTF-8 line by line and rejoins the lines with "\n".
     * Line endings are therefore normalised and a trailing newline is always added: "a\r\nb" comes
     * back as "a\nb\n". An empty file gives an empty string.
     */
    @RequestMapping(value = "getString")
    public ReturnValue<String> getString(String gg_file_filegroup) throws Exception{
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        InputStream inputStream = null;
        try{
            List<Gg_file> files = this.fileService.getFileGroup(gg_file_filegroup);
            if(files!=null&&files.size()>0){
                Gg_file gg_file=files.get(0);
                StringBuilder result=new StringBuilder();
                inputStream = this.fileService.getInputStream(gg_file.getId());
                List<String> filenrList = IOUtils.readLines(inputStream, "utf-8");
                if (CollectionUtils.isNotEmpty(filenrList)) {
                    for (String filenr : filenrList) {
                        result.append(filenr).append("\n");
                    }
                }
                returnValue.setData(result.toString());
            }
        }catch (Exception e){
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }finally {
            IOUtils.closeQuietly(inputStream);
        }
        return returnValue;
    }

    /**
     * Text read by file id instead of by group; decoding and line joining match getString, and an
     * unknown id leaves the data unset.
     */
    @RequestMapping(value = "getFileString")
    public ReturnValue<String> getFileString(String gg_file_id) throws Exception{
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        InputStream inputStream = null;
        try{
            Gg_file gg_file = this.fileService.getFile(gg_file_id);
            if(gg_file!=null){
                StringBuilder result=new StringBuilder();
                inputStream = this.fileService.getInputStream(gg_file.getId());
                List<String> filenrList = IOUtils.readLines(inputStream, "utf-8");
                if (CollectionUtils.isNotEmpty(filenrList)) {
                    for (String filenr : filenrList) {
                        result.append(filenr).append("\n");
                    }
                }
                returnValue.setData(result.toString());
            }
        }catch (Exception e){
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }finally {
            IOUtils.closeQuietly(inputStream);
        }
        return returnValue;
    }

    /**
     * Passes both the group and zt through to the service. The record it returns goes into the
     * result as is, so a missing record is a success with null data.
     */
    @RequestMapping(value = "/getWjzhjl")
    public ReturnValue<Gg_wjzhjl_t> getWjzhjl(String gg_file_filegroup,String zt) {
        ReturnValue returnValue = ReturnValue.newSuccessInstance();
        try {
            Gg_wjzhjl gg_wjzhjl = this.fileService.getWjzhjl(gg_file_filegroup, zt);
            returnValue.setData(gg_wjzhjl);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }
}
