/* Stand-in for Kongzue DialogV2 (not served): the global dialog settings. The stand-in's dialogs
 * follow dialog_theme (0 light, 1 dark); the other settings are kept for the callers. */
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static int style;
    public static boolean use_blur;
    public static int tip_theme;
    public static int dialog_theme;
}
