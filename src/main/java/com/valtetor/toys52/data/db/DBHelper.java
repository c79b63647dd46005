/*
 * A singleton that stores ModelCache rows in a greenDAO database whose file path is built in init.
 * init must run before the first getInstance, because the constructor hands appContext and dbPath
 * to the open helper. Each DAO call builds a new DaoMaster and session over the writable database.
 * Rows can be looked up by id, by exact or substring tag, or by a username fragment inside the
 * JSON. The save methods update the first matching row when there is one and insert otherwise.
 */
package com.valtetor.toys52.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.valtetor.toys52.common.utils.TLog;
import com.valtetor.toys52.data.cache.ModelCache;
import com.valtetor.toys52.gen.DaoMaster;
import com.valtetor.toys52.gen.ModelCacheDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {

    protected String logTag = DBHelper.class.getSimpleName();


    /**
     * The files directory path with "52Toys" appended directly, with no separator, e.g.
     * "/data/x/files" becomes "/data/x/files52Toys".
     */
    private static String dbPath;

    private static Context appContext;

    private static DBHelper instance;

    /**
     * Created in the constructor and rebuilt lazily by the getters if it is null.
     */
    private DaoMaster.DevOpenHelper openHelper;

    /**
     * 私有构造函数
     */
    private DBHelper(Context context) {
        DBHelper.appContext = context;
        initOpenHelper();
    }

    /**
     * 初始化openhelper
     */
    private void initOpenHelper() {
        openHelper = new DaoMaster.DevOpenHelper(appContext, dbPath, null);
    }

    public void release(){

    }

    /**
     * 获取当前的数据操作实例
     */
    public static DBHelper getInstance(){
        // The first call builds the instance from whatever appContext init stored; a later init
        // does not change an existing helper's path.
        if (instance == null) {
            synchronized (DBHelper.class){
                if (instance == null)
                    instance = new DBHelper(appContext);
            }
        }
        return instance;
    }

    /**
     * 操作modelCache实体类的dao
     */
    private ModelCacheDao getCacheDao(){
        // Each call opens a new session, so entities loaded through one call are not tracked by
        // the session used in the next.
        ModelCacheDao dao = new DaoMaster(getWritableDb()).newSession().getModelCacheDao();
        return dao;
    }

    /**
     * 获取可读的数据库
     */
    private SQLiteDatabase getReadableDb() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(appContext, dbPath, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 获取可以写的数据库
     */
    private SQLiteDatabase getWritableDb() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(appContext, dbPath, null);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * 初始化
     * 在init后才能获取到getInstance实例
     */
    public static void init(Context context){
        appContext = context;
        dbPath = appContext.getFilesDir().getAbsolutePath() + "52Toys";
    }

    /**
     * 删除Id对应的缓存
     */
    public void deleteById(int id){
        ModelCacheDao dao = getCacheDao();
        // Only the first matching row is deleted; with no match it only logs.
        List<ModelCache> caches = queryById(id);
        if(caches.size() > 0)
            dao.delete(caches.get(0));
        else
            TLog.d(logTag, "havnt Cache of this id");

    }

    public void deleteByTag(String tag){
        ModelCacheDao dao = getCacheDao();
        // The tag match is exact, so only rows with this tag are deleted.
        List<ModelCache> caches = queryByExactTag(tag);
        int size = caches.size();
        if(size > 0){
            // Each exactly matching row is deleted one at a time.
            for(int i = 0;i<size;i++)
                dao.delete(caches.get(i));
        }

    }

    /**
     * 插入参数里的一个数据
     */
    public void insert(ModelCache mc) {
        getCacheDao().insert(mc);
    }

    /**
     * 查询全部数据
     * @return ModelCache的集合
     */
    public List<ModelCache> loadAll() {
        List<ModelCache> itemList = getCacheDao().queryBuilder().list();
        return itemList;
    }

    public List<ModelCache> queryById(int id){
        QueryBuilder<ModelCache> qb = getCacheDao().queryBuilder();
        qb.where(ModelCacheDao.Properties.Id.eq(id));
        return qb.list();
    }

    public List<ModelCache> queryByTag(String tag){
        QueryBuilder qb = getCacheDao().queryBuilder();
        // Substring match: "USER" also matches "USER_INFO" and "MY_USER", and any % or _ inside
        // the tag acts as a LIKE wildcard.
        qb.where(ModelCacheDao.Properties.Tag.like("%" + tag + "%"));
        return qb.list();
    }

    public List<ModelCache> queryByExactTag(String tag){
        return getCacheDao().queryBuilder().where(ModelCacheDao.Properties.Tag.eq(tag)).list();
    }

    public List<ModelCache> queryByUsername(String username){
        QueryBuilder qb = getCacheDao().queryBuilder();
        // Matches rows whose JSON text contains "username":"value" with no spaces around the
        // colon, which is how Gson writes it by default.
        qb.where(ModelCacheDao.Properties.Json.like("%\"username\":\"" +
                username + "\"%"));
        return qb.list();
    }

    /**
     * 根据Tag查询，如果有便覆盖原内容，如果没有便Insert
     */
    public void saveByTag(ModelCache mc ,String tag){
        // The tag is matched exactly, so only a row with this same tag is overwritten.
        List<ModelCache> items=queryByExactTag(tag);
        if (items != null && items.size() > 0) {
            // Only json and time are copied onto the stored row, so its id, cacheType and
            // dataSource are kept.
            ModelCache itemSave=items.get(0);
            itemSave.setJson(mc.getJson());
            itemSave.setTime(mc.getTime());
            update(itemSave);
        } else {
            insert(mc);
        }
    }

    /**
     * 存储一个对象
     * 将其json转换后，保存在数据库中
     */
    public void saveObject(String tag,Object object){
        String json = new Gson().toJson(object);
        ModelCache mc = new ModelCache(tag,json);
        DBHelper.getInstance().saveByTag(mc,tag);
    }

    /**
     * 根据标识符存储用户信息
     */
    public void saveUserInfo(ModelCache mc){
        mc.setTag("USER_INFO");

        // Substring match, so any tag containing USER_INFO counts; the first match's id is copied
        // onto mc and the update replaces every column with mc's values.
        List<ModelCache> items = queryByTag("USER_INFO");

        if(items.size()>0){
            mc.setId(items.get(0).getId());
            update(mc);
        }else{
            insert(mc);
        }

    }

    /**
     * 根据用户的userId存储数据
     */
    public void saveUserInfoById(ModelCache mc,int id){
        TLog.d(logTag,"saveUserInfoCache ModelCache : "+mc+" id : "+id);
        // If a row with this id exists, mc takes that id and overwrites it; otherwise mc is
        // inserted as it is.
        List<ModelCache> items = queryById(id);

        if(items.size()>0){
            mc.setId(items.get(0).getId());
            update(mc);
        }else{
            insert(mc);
        }

    }

    /**
     * UPDATE CACHE
     */
    public void update(ModelCache mc) {
        // greenDAO finds the row to update by the entity's id key.
        getCacheDao().update(mc);
    }
}
