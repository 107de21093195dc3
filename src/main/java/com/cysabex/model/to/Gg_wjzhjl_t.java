package com.cysabex.model.to;

/**
 * gg_wjzhjl 文件转换记录的传输对象，仅作为getWjzhjl的返回类型
 */
public class Gg_wjzhjl_t {
}
