/*
 * Plain holder for one notification's title, text, source package and icon.
 */
package com.example.apublic.notification;

import android.graphics.Bitmap;

public class NotificationInfo {
    public String title ;
    public String content ;
    public String packageName ;
    public Bitmap smallIcon ;
}
