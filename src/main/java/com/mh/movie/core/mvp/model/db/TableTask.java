/*
 * Holds one task row in six public fields; setData overwrites every field from a
 * UserTaskResponse.ListBean, and a null argument throws NullPointerException. TableTask_Table maps
 * these fields to columns keyed on id.
 */
package com.mh.movie.core.mvp.model.db;

import com.mh.movie.core.mvp.model.entity.response.UserTaskResponse;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class TableTask extends BaseModel {

    public int id;
    public String title;
    public int money;
    public String descrition;
    public int authId;
    public int compleStatus;

    public void setData(UserTaskResponse.ListBean data) {
        this.id = data.getId();
        this.title = data.getTitle();
        this.money = data.getMoney();
        this.descrition = data.getDescrition();
        this.authId = data.getAuthId();
        this.compleStatus = data.getCompleStatus();
    }

}
