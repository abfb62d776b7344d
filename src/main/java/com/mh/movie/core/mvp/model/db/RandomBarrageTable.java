/*
 * DBFlow model that holds one video's random barrage rule under a UUID key. setRandomRule copies
 * values in from a RandomBarrageRule, and getRandomRule builds a new rule from the stored fields.
 */
package com.mh.movie.core.mvp.model.db;

import com.mh.movie.core.mvp.model.entity.response.RandomBarrageRule;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class RandomBarrageTable extends BaseModel {

    public UUID id;
    public int videoId;
    public int limitNum;//显示的弹幕条数
    public int limitUp;//发送不能超过的弹幕的条数
    public int limitDown;//播放的弹幕的数量的百分比
    public int isOpen;//是否开启
    public int updateTime;
    public int timeStart;
    public int timeEnd;

    /**
     * The parameter is the video id, not the key. Each call assigns a new random UUID, so the
     * model no longer addresses any row saved under an earlier key.
     */
    public void saveItem(int id){
        this.id = UUID.randomUUID();
        this.videoId = id;

    }
    public void setRandomRule(RandomBarrageRule rule) {
        // A null rule leaves every field unchanged.
        if (rule == null)
            return;
        limitNum = rule.getLimitNum();
        limitUp = rule.getLimitUp();
        limitDown = rule.getLimitDown();
        isOpen = rule.getIsOpen();
        updateTime = rule.getUpdateTime();
        timeStart = rule.getTimeStart();
        timeEnd = rule.getTimeEnd();
    }

    public RandomBarrageRule getRandomRule() {
        RandomBarrageRule rule = new RandomBarrageRule();
        rule.setLimitNum(limitNum);
        rule.setLimitUp(limitUp);
        rule.setLimitDown(limitDown);
        rule.setIsOpen(isOpen);
        rule.setTimeStart(timeStart);
        rule.setTimeEnd(timeEnd);
        return rule;
    }
}
