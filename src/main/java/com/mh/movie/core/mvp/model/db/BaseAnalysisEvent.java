/*
 * Base analytics event whose fields are captured when an instance is built: elapsed time, device
 * model, OS version, network type and carrier. Callers set type and secondary type afterwards, and
 * each subclass adds one event-specific field.
 */
package com.mh.movie.core.mvp.model.db;

import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;

import java.io.Serializable;

public class BaseAnalysisEvent implements Serializable {
    /**
     * Milliseconds since AppConfig.startTime, kept as a string; for example startTime 1000 and a
     * current time of 4500 give "3500".
     */
    private String createTime = String.valueOf(System.currentTimeMillis() - AppConfig.startTime);
    private String model = AppConfig.deviceInfo.getDevice();
    private String osVersion = AppConfig.deviceInfo.getSystemName();
    /**
     * Network and carrier codes are read from the current top activity when the event is
     * constructed.
     */
    private int network = NetStateUtils.getNetWorkInt(AppManager.getAppManager().getTopActivity());
    private int provider = NetStateUtils.getOperator(AppManager.getAppManager().getTopActivity());
    private String type;
    private String secondaryType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecondaryType() {
        return secondaryType;
    }

    public void setSecondaryType(String secondaryType) {
        this.secondaryType = secondaryType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
