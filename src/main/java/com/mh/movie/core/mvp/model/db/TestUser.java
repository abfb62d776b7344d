/*
 * Holds a UUID id, a name and an age; TestUser_Table stores the id as TEXT.
 */
package com.mh.movie.core.mvp.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class TestUser  extends BaseModel  {
    public UUID id;
    public String name;
    public int age;

}
