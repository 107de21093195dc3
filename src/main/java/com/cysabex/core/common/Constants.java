package com.cysabex.core.common;

/**
 * 常量
 */
public class Constants {
    /** 文件转换服务标志：转换成功 */
    public static final String WJ_SERVER_FLAG_ZHCG = "1";
    /** 文件转换服务标志：转换失败 */
    public static final String WJ_SERVER_FLAG_ZHSB = "2";
    /** 文件转换服务标志：下载失败 */
    public static final String WJ_SERVER_FLAG_XZSB = "3";
    /** 文件转换服务标志：上传失败 */
    public static final String WJ_SERVER_FLAG_SCSB = "4";
}
