/*
 * Holds one push message for the device: its type, the sender's name, the text and an integer info
 * id, all set through plain setters with no checks. Because AnswerPhone and HangUpPhone both map
 * to id 3, the type alone does not tell them apart.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * App 消息推送: the sender's name and the text; infoId 1 with a phone push means answer.
 */
public class AppPush extends MrdBean {

    private AppPushEnum pushEnum;
    private String pushName;
    private String content;
    private int infoId;

    public AppPushEnum getPushEnum() {
        return pushEnum;
    }

    public void setPushEnum(AppPushEnum pushEnum) {
        this.pushEnum = pushEnum;
    }

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }
}
