/*
 * Describes one filter choice in a list: its label, and the GPUImageFilterTools.FilterType that
 * createFilterForType turns into a GPUImage filter.
 */
package com.valtetor.toys52.bean.local;

import com.valtetor.toys52.common.utils.GPUImageFilterTools;

/**
 * 滤镜：显示名、滤镜类型和强度
 */
public class FilterEffectBean {

    private String name;

    /**
     * NORMAL gives the unfiltered image, and every other type gives a tone curve.
     */
    private GPUImageFilterTools.FilterType type;

    private int degree;

    public FilterEffectBean(String name, GPUImageFilterTools.FilterType type, int degree) {
        this.name = name;
        this.type = type;
        this.degree = degree;
    }

    public String getName() {
        return name;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
