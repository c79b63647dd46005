/*
 * Event holding the list position of the filter that was chosen.
 */
package com.valtetor.toys52.bean.local;

/**
 * @Description :    选择滤镜回调的Bean
 */

public class FilterHandleChangeBean {

    public FilterHandleChangeBean(int position) {

        this.position = position;
    }

    /**
     * Public and non-final, so receivers may read or overwrite it directly.
     */
    public int position;


}
