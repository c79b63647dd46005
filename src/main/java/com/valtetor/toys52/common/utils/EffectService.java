/*
 * A lazily created singleton that supplies the fixed set of image filters offered to the user.
 * Each entry pairs a display label with a GPUImageFilterTools filter type. NORMAL comes first,
 * followed by the curve-based ACV filters. getInst uses double-checked locking, so only the first
 * caller constructs the instance.
 */
package com.valtetor.toys52.common.utils;

import com.valtetor.toys52.bean.local.FilterEffectBean;

import java.util.ArrayList;
import java.util.List;

public class EffectService {

    /**
     * This stays null until the first getInst call creates it.
     */
    private static EffectService mInstance;
    public static EffectService getInst() {
        if (mInstance == null) {
            synchronized (EffectService.class) {
                if (mInstance == null) {
                    mInstance = new EffectService();
                }
            }
        }
        return mInstance;
    }

    private EffectService() {
    }

    /**
     * A fresh list is built on every call, so a caller can reorder or remove entries without
     * affecting other callers. The order is fixed, and the unfiltered NORMAL entry is at index 0.
     */
    public List<FilterEffectBean> getLocalFilters() {
        List<FilterEffectBean> filters = new ArrayList<>();
        filters.add(new FilterEffectBean("原始", GPUImageFilterTools.FilterType.NORMAL,0));//NORMAL

        filters.add(new FilterEffectBean("暧昧", GPUImageFilterTools.FilterType.ACV_AIMEI,0));
        filters.add(new FilterEffectBean("淡蓝", GPUImageFilterTools.FilterType.ACV_DANLAN,0));
        filters.add(new FilterEffectBean("蛋黄", GPUImageFilterTools.FilterType.ACV_DANHUANG,0));
        filters.add(new FilterEffectBean("复古", GPUImageFilterTools.FilterType.ACV_FUGU,0));
        filters.add(new FilterEffectBean("高冷", GPUImageFilterTools.FilterType.ACV_GAOLENG,0));
        filters.add(new FilterEffectBean("怀旧", GPUImageFilterTools.FilterType.ACV_HUAIJIU,0));
        filters.add(new FilterEffectBean("胶片", GPUImageFilterTools.FilterType.ACV_JIAOPIAN,0));
        filters.add(new FilterEffectBean("可爱", GPUImageFilterTools.FilterType.ACV_KEAI,0));
        filters.add(new FilterEffectBean("落寞", GPUImageFilterTools.FilterType.ACV_LOMO,0));
        filters.add(new FilterEffectBean("加强", GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG,0));
        filters.add(new FilterEffectBean("暖心", GPUImageFilterTools.FilterType.ACV_NUANXIN,0));
        filters.add(new FilterEffectBean("清新", GPUImageFilterTools.FilterType.ACV_QINGXIN,0));
        filters.add(new FilterEffectBean("日系", GPUImageFilterTools.FilterType.ACV_RIXI,0));
        filters.add(new FilterEffectBean("温暖", GPUImageFilterTools.FilterType.ACV_WENNUAN,0));

        return filters;
    }
}
