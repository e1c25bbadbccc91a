/* Stand-in for the Umeng share SDK (not served): the platforms the app signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN
}
