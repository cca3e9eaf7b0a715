/*
 * Holds the database file name and the schema version that BaseDBOperation.initDB passes to
 * FinalDb.
 */
package com.hzy.android.lxj.toolkit.db;

/**
 * 数据库操作辅助类
 */
public class DBHelper {

    public static final String LXJ_DB = "lxj.db";
    public static final int DATABASE_VERSION = 1;
}
