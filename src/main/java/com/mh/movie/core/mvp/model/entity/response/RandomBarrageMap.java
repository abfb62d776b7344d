/*
 * Groups RandomBarrage items into four independent lists, type1 to type4, each with its own getter
 * and setter. None is filled or merged here, and any list not set stays null, so callers must
 * check before iterating.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

public class RandomBarrageMap {
    private List<RandomBarrage> type1;
    private List<RandomBarrage> type2;
    private List<RandomBarrage> type3;
    private List<RandomBarrage> type4;


    public List<RandomBarrage> getType1() {
        return type1;
    }

    public void setType1(List<RandomBarrage> type1) {
        this.type1 = type1;
    }

    public List<RandomBarrage> getType2() {
        return type2;
    }

    public void setType2(List<RandomBarrage> type2) {
        this.type2 = type2;
    }

    public List<RandomBarrage> getType3() {
        return type3;
    }

    public void setType3(List<RandomBarrage> type3) {
        this.type3 = type3;
    }

    public List<RandomBarrage> getType4() {
        return type4;
    }

    public void setType4(List<RandomBarrage> type4) {
        this.type4 = type4;
    }
}
