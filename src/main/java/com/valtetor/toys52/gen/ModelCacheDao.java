/*
 * Maps ModelCache entities to the MODEL_CACHE SQLite table through greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity into an insert or update statement, and
 * readKey and readEntity turn cursor rows back into entities. All of them share one column order:
 * _id, TAG, TIME, JSON at property indices 0 to 3, which become statement positions 1 to 4 and
 * cursor columns offset+0 to offset+3. After an insert, updateKeyAfterInsert writes the new row id
 * into the entity, so getKey and hasKey see it from then on.
 */
package com.valtetor.toys52.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.valtetor.toys52.data.cache.ModelCache;

// Written by hand in the shape greenDAO 3.2.2's generator gives it.
/** 
 * DAO for table "MODEL_CACHE".
*/
public class ModelCacheDao extends AbstractDao<ModelCache, Long> {

    public static final String TABLENAME = "MODEL_CACHE";

    /**
     * Properties of entity ModelCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key and the last names the column, which is "_id"
         * while the property is "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Json = new Property(3, String.class, "json", false, "JSON");
    }


    public ModelCacheDao(DaoConfig config) {
        super(config);
    }
    
    public ModelCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"TIME\" TEXT," + // 2: time
                "\"JSON\" TEXT);"); // 3: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelCache entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without this clear a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, so it is NULL and SQLite assigns the next row
            // id on insert.
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelCache entity) {
        // This overload binds the same positions as the DatabaseStatement one, so both must change
        // together with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; for example, with offset 4
        // the id is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ModelCache readEntity(Cursor cursor, int offset) {
        ModelCache entity = new ModelCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModelCache entity, int offset) {
        // Fills an existing entity in place; a NULL column overwrites whatever value the field
        // held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ModelCache entity, long rowId) {
        // rowId is the row id SQLite returned for the insert, which for an INTEGER PRIMARY KEY
        // column is the _id value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModelCache entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelCache entity) {
        // Unlike getKey, this expects a non-null entity; an entity with no id yet counts as not
        // stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
