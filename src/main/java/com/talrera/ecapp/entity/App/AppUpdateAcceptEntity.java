package com.talrera.ecapp.entity.App;

/**
 * @描述: App 更新接口返回. code "1" means data holds the update.
 */
public class AppUpdateAcceptEntity {

    private String code;

    private AppDataEntity data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AppDataEntity getData() {
        return data;
    }

    public void setData(AppDataEntity data) {
        this.data = data;
    }
}
