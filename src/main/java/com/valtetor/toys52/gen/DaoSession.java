/*
 * Per-session holder of the ModelCache DAO, built by DaoMaster.newSession from the master's config
 * map.
 */
package com.valtetor.toys52.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtetor.toys52.data.cache.ModelCache;

// Written by hand in the shape greenDAO 3.2.2's generator gives it.

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig modelCacheDaoConfig;

    private final ModelCacheDao modelCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so each session gets its own identity scope. The lookup returns
        // null, and this line fails, if ModelCacheDao was never registered.
        modelCacheDaoConfig = daoConfigMap.get(ModelCacheDao.class).clone();
        modelCacheDaoConfig.initIdentityScope(type);

        modelCacheDao = new ModelCacheDao(modelCacheDaoConfig, this);

        // Mapping ModelCache to this DAO lets the generic session methods, such as insert and
        // load, route that entity here.
        registerDao(ModelCache.class, modelCacheDao);
    }

    public ModelCacheDao getModelCacheDao() {
        return modelCacheDao;
    }

}
