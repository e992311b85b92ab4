/*
 * Holds an app update response: a list of AppListEntity items and one AppUpdateEntity, with plain
 * getters and setters.
 */
package com.talrera.ecapp.entity.App;

import java.util.List;

/**
 * @描述: App 更新接口
 */
public class AppDataEntity {

    private List<AppListEntity> list;

    private AppUpdateEntity update;

    public List<AppListEntity> getList() {
        return list;
    }

    public void setList(List<AppListEntity> list) {
        this.list = list;
    }

    public AppUpdateEntity getUpdate() {
        return update;
    }

    public void setUpdate(AppUpdateEntity update) {
        this.update = update;
    }
}
