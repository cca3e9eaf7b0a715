/*
 * Wraps one FinalDb handle behind a lazily created shared instance, with helpers that query, save
 * and delete entities and run batches inside a single SQLite transaction. initDB must run before
 * any other method, because finalDb stays null until then. Each batch method begins a transaction,
 * then calls save, delete or a caller's handler for each item, marks success and ends the
 * transaction in finally. An exception is printed and swallowed, so the caller is not told that
 * the batch was rolled back.
 */
package com.hzy.android.lxj.toolkit.db;

import android.database.sqlite.SQLiteDatabase;

import com.hzy.android.lxj.toolkit.utils.AppManager;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.ResourceUtils;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 数据库操作基类<br/>
 *
 */
public class BaseDBOperation {

    protected FinalDb finalDb;

    private static BaseDBOperation instance;

    /**
     * Returns the same object on every call after the first, but its FinalDb is still null until
     * initDB has run.
     */
    public static BaseDBOperation getInstance() {
        if (instance == null) {
            instance = new BaseDBOperation();
        }
        return instance;
    }

    public void initDB() {
        // Opens lxj.db at DATABASE_VERSION and passes an upgrade callback whose body is empty.
        finalDb = FinalDb.create(AppManager.getApplication(), DBHelper.LXJ_DB, false, DBHelper.DATABASE_VERSION, new FinalDb.DbUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    public FinalDb getFinalDb() {
        return finalDb;
    }

    public SQLiteDatabase getDB() {
        return finalDb.getDb();
    }

    /**
     * 查询所有的信息
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> List<T> getAll(Class<T> clazz) {
        return finalDb.findAll(clazz);
    }

    /**
     * 保存一条数据
     *
     * @param object
     */
    public void save(Object object) {
        // Null objects are ignored instead of being passed to FinalDb.
        if (object != null) {
            finalDb.save(object);
        }
    }

    public <T> void saveAll(final List<T> list) {
        // A null or empty list returns before any transaction is opened.
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = finalDb.getDb();
            db.beginTransaction();
            for (T object : list) {
                save(object);
            }
            // Reached only if every save returned normally. Without this mark, endTransaction
            // rolls back every row written in this batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs callback.execute() inside one transaction. If the callback throws, the exception is
     * printed and the work is rolled back instead of being passed on.
     */
    public void executeTransaction(CallBack callback) {
        SQLiteDatabase db = null;
        try {
            db = finalDb.getDb();
            db.beginTransaction();
            callback.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Works like saveAll(list), but the handler decides what happens to each item. A null handler
     * throws on the first item inside the try, so the empty transaction is rolled back and the
     * error is only printed.
     */
    public <T> void saveAll(final List<T> list, CallBackHandler<T> callBackHandler) {
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = finalDb.getDb();
            db.beginTransaction();
            for (T object : list) {
                callBackHandler.execute(object);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll(Class clazz) {
        finalDb.deleteAll(clazz);
    }

    /**
     * Deletes each item inside one transaction. If any single delete throws, the deletes already
     * made in this call are undone as well.
     */
    public <T> void deleteList(List<T> infoList) {
        SQLiteDatabase db = null;
        if (EmptyUtils.isEmpty(infoList)) {
            return;
        }
        try {
            db = finalDb.getDb();
            db.beginTransaction();
            for (T info : infoList) {
                delete(info);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Works like deleteList(list), except that each item goes to the handler instead of delete.
     */
    public <T> void deleteList(List<T> infoList, CallBackHandler<T> callBackHandler) {
        SQLiteDatabase db = null;
        if (EmptyUtils.isEmpty(infoList)) {
            return;
        }
        try {
            db = finalDb.getDb();
            db.beginTransaction();
            for (T info : infoList) {
                callBackHandler.execute(info);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(Object object) {
        finalDb.delete(object);
    }

    /**
     * Wraps one SQL string in a CallBack and runs it through execSQL(CallBack). Null or empty
     * strings are skipped.
     */
    public void execSQL(final String execSQL) {
        if (!EmptyUtils.isEmpty(execSQL)) {
            execSQL(new CallBack() {
                @Override
                public void execute() {
                    getDB().execSQL(execSQL);
                }
            });
        }
    }

    /**
     * 在事务内执行回调
     *
     * @param callBack 回调
     */
    public void execSQL(CallBack callBack) {
        // Unlike executeTransaction, getDB is called outside the try, so a null finalDb throws to
        // the caller instead of being printed.
        SQLiteDatabase db = getDB();
        db.beginTransaction();
        try {
            callBack.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the text that ResourceUtils reads from resource resId. That text can be passed to
     * execSQL(String).
     */
    public String getExecSQLStr(int resId) {
        return ResourceUtils.getInstance().getStringFromFile(resId);
    }

    /**
     * Per-item callback for the handler variants of saveAll and deleteList. It is called once for
     * each element while their transaction is open.
     */
    public interface CallBackHandler<T> {
        public void execute(T t);
    }

}
