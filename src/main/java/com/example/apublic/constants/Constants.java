/*
 * Application-wide constants: string keys for stored settings and user data, external-storage
 * paths for downloaded zip files, theme ids, and default sizes, angles and timings for a circular
 * progress display. SP_STAT is a mutable static int, not a constant, so any code can change it and
 * every reader sees the latest value.
 */
package com.example.apublic.constants;

import android.os.Environment;

public class Constants {
    public static final int SCUESS_CODE = 0;
    public static class Theme {
        public final static int LIGHT = 0;
        public final static int DRAK = 1;
    }
    public static final String SP_URL = "url";
    public static final String SP_MODEL = "MODEL";
    public static final String SP_SD = "SD70";
    public static final String SP_PS = "PS";
    public static final String SP_XH = "XH";
    public static final String SP_VERSION = "Version";
    public static final String SP_MTU = "MTU";
    public static final String SP_ZX_VERSION = "Zx_version";
    public static final String SP_MAC = "deviceAddress";
    public static final String SP_STEPS = "STEPS";
    public static final String SP_STYLE = "STYLE";

    public static final String FK_IM="fk";
    public static final String SP_USER="user";
    public static final String SAVE_DATA = "SAVE_DATA";
    public static final String PROJECT_NO="ProjectNo";
    public static final String SP_TOKEN="token";
    public static final String SP_HEART="heart";
    public static final String SP_GL="GL";
    public static final String SP_HEAD="Head";
    public static final String SP_DISTING="disting";
    public static final String SP_MENST="Menstruation";
    public static final String SP_TARGET="target";
    public static final String SP_POSITION="position";
    public static final String SP_UID="uid";
    public static final String SP_ISLOGIN="isLogin";
    public static final String SP_CLOCK="CLOCK";
    public static final String SP_CLOCK_SET="CLOCKS_SET";
    /**
     * Evaluated once when the class loads by appending a folder name to the external storage root.
     * Both hot-update paths below are built from it, so each is a subfolder of this one.
     */
    public static final String MAIN_FILE_PATH = Environment.getExternalStorageDirectory() + "/com.iquark.downloadZip/";
    public static final String UXUE_TEMP_FILE_SUFFIX = ".zip";
    public static final String BLACKTECH_HOT_UPDATE_FILE_PATH = MAIN_FILE_PATH + "iquark_file/";
    public static final String BLACKTECH_HOT_UPDATE_FILE_PATH2 = MAIN_FILE_PATH + "iquark_file2/";
    public static final String CHOUSE_DAY="CHOUSE_DAY";
    public static final String SP_YOUKE = "youke";
    /**
     * FIRST1 and FIRST2 are the same string "y", so any store keyed by them reads and writes a
     * single shared entry.
     */
    public static final String FIRST1 ="y";
    public static final String FIRST2 ="y";
    public static int SP_STAT;
    public static final String IS_RD = "rd";
    /**
     * ISNEWVERSION, SP_CR, IS_VERSIONCODE and DIANLIANG all equal "0", so as keys they also refer
     * to one shared entry.
     */
    public static final String ISNEWVERSION ="0";
    public static final String SP_CR = "0";
    public static final String IS_VERSIONCODE="0";

    //默认状态下的宽度或高度
    public static final int DEFAULT_SIZE = 150;

    //进度条宽度
    public static final int DEFAULT_ARC_WIDTH = 15;

    //默认最大值
    public static final int DEFAULT_MAX_VALUE = 100;

    //默认单位和文本字符大小
    public static final int DEFAULT_UNIT_SIZE = 30;
    /**
     * Value and hint text share size 15, half of the 30 used for the unit text.
     */
    public static final int DEFAULT_VALUE_SIZE = 15;
    public static final int DEFAULT_HINT_SIZE = 15;

    //动画时间(毫秒)
    public static final int DEFAULT_ANIM_TIME = 1000;

    //默认值
    public static final int DEFAULT_VALUE = 50;

    //进度条起始角度
    public static final int DEFAULT_START_ANGLE = 270;
    //进度条扫描角度
    public static final int DEFAULT_SWEEP_ANGLE = 360;

    //是否抗锯齿
    public static final boolean ANTI_ALIAS = true;

    public static final String Connection_status = "Connection_status";

    public static final int DEFAULT_WAVE_HEIGHT = 40;
    public static final String DIANLIANG = "0";
    /**
     * BASIC and ELECTRIC are two-digit codes; BASIC equals BleConstant.STEP.
     */
    public static final String BASIC="02"; //计步
    public static final String ELECTRIC="01"; //电量
}
