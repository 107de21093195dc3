/*
 * Copies each source object's same-named readable properties into a fresh instance of the target
 * class, keeping list order; instantiateClass needs a usable no-argument constructor on the
 * target.
 */
package com.cysabex.core.common.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 对象转换
 */
public class ConvertUtil {

    /**
     * 将列表中每个对象的属性复制到clazz的新对象中
     */
    public static <T> List<T> toList(List<?> list, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        for (Object source : list) {
            T target = BeanUtils.instantiateClass(clazz);
            BeanUtils.copyProperties(source, target);
            result.add(target);
        }
        return result;
    }
}
