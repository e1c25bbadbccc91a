package com.example.apublic.theme;

/**
 * 描述:  主题 (亮/暗)
 */
public enum AppTheme {
    /**
     * Declaration order fixes ordinal(), so reordering changes any value stored by ordinal.
     */
    Light, Dark
}
