/*
 * A serializable cache row holding a tag, a creation time kept as a decimal millisecond string, a
 * cache type, a data source label and a JSON body. The two-argument constructor stamps the time
 * from TimeUtils, and refreshTime stamps it again later. isJsonSuccess parses the body with Gson
 * and reports its success flag. The freshness checks parse the stored time, so it must hold a
 * millisecond count. checkFreshForKey records keys in a static list shared by every instance, so a
 * key's first check anywhere in the process uses the default expiry.
 */
package com.valtetor.toys52.data.cache;

import com.google.gson.Gson;
import com.valtetor.toys52.bean.base.BaseBeanNoData;
import com.valtetor.toys52.common.utils.TLog;
import com.valtetor.toys52.common.utils.filterutils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存的model，便于greenDao操作
 */
public class ModelCache implements Serializable {

    private Long id;

    private String tag;

    private String time;

    private int cacheType;

    private String dataSource;

    private String json;

    /**
     * Default expiry of 30 minutes: 30*60*1000 = 1,800,000 ms.
     */
    private static long defaultExpiryMillis = 30*60*1000L;

    /**
     * Static, so a key recorded by one instance counts as already checked for all others.
     */
    private static final List<String> fetchedKeys = new ArrayList();

    /**
     * Returns true only when the body parses and its success() is true; a null body returns false
     * without parsing, and any exception is printed and also yields false.
     */
    public boolean isJsonSuccess(){
        try {
            if(json == null)
                return false;
            BaseBeanNoData result =
                    new Gson().fromJson(json, BaseBeanNoData.class);
            if(result.success())
                return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    public ModelCache(Long id, String tag, String time, String json) {
        this.id = id;
        this.tag = tag;
        this.time = time;
        this.json = json;
    }


    public Long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public String getDataSource() {
        return dataSource;
    }

    public int getCacheType() {
        return cacheType;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }


    private boolean checkFresh(long expiry,String tag) {
        // Age is now minus the stored time, e.g. stored 1,000,000 and now 2,700,000 gives
        // 1,700,000, under an expiry of 1,800,000, so fresh; the log shows the expiry in whole
        // minutes by integer division.
        boolean fresh = System.currentTimeMillis() - Long.parseLong(time) < expiry;
        TLog.e("ModelCache",tag + "是最新的： "+fresh +" 判断根据的失效时间:"+expiry/60000+"分钟");
        return fresh;
    }

    private boolean checkFreshForKey(String key, long expiry,String tag) {
        // On a key's first check it is recorded and judged by the default expiry, ignoring the
        // passed one; later checks use the passed expiry.
        if (!fetchedKeys.contains(key)) {
            fetchedKeys.add(key);
            return checkFresh(defaultExpiryMillis,tag);
        } else {
            return checkFresh(expiry,tag);
        }
    }

    public  boolean isCacheValid(boolean cache){
        TLog.e("ModelCache","数据来源:"+getDataSource()+" 请求时是否使用缓存:"+cache+" 数据json=");
        TLog.e("ModelCache",getJson());
        // Reading the cache when the request asked not to use it throws, unless cacheType is 3.
        if (!cache && getCacheType() != 3) {
            throw new RuntimeException("不使用缓存，但却用了缓存!");
        }
        TLog.e("ModelCache","警告：没有判断缓存标识，缓存时间较长");
        // Validity here depends only on the 30-minute default, not on any key.
        return System.currentTimeMillis()-Long.parseLong(time)< defaultExpiryMillis;
    }

    public ModelCache(String tag, String json) {
        this.tag = tag;
        this.json = json;
        this.time = ""+TimeUtils.Companion.getCurrentTimeInLong();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void refreshTime(){
        this.time = ""+TimeUtils.Companion.getCurrentTimeInLong();
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ModelCache() {
    }

    @Override
    public String toString() {
        return "ModelCache{" +
                "id=" + id +
                ", tag='" + tag + '\'' +
                ", json='" + json + '\'' +
                '}';
    }
}
