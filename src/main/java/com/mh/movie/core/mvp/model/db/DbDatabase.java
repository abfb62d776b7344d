/*
 * Constants giving the local database name and its schema version number.
 */
package com.mh.movie.core.mvp.model.db;

public class DbDatabase {
    public static final String NAME = "mh_android";
    public static final int VERSION = 2;
}
