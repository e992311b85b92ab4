/*
 * Wraps the share record reply; getLogs returns the held list, or null when the reply had none.
 */
package com.talrera.ecapp.entity.vshop;

import java.util.List;

/**
 * 分享记录
 */
public class ShareRecordAcceptEntity {

    private List<ShareRecordEntity> logs;

    public List<ShareRecordEntity> getLogs() {
        return logs;
    }
}
