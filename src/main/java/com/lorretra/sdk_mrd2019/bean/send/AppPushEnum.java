package com.lorretra.sdk_mrd2019.bean.send;

/**
 * App 推送类型; answer and hang-up share id 3 and differ by the push's info id.
 */
public enum AppPushEnum {
    callPhone(1),
    SMS(2),
    /**
     * Same id as HangUpPhone, so getId() alone cannot tell them apart.
     */
    AnswerPhone(3),
    HangUpPhone(3);

    private final int id;

    AppPushEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
