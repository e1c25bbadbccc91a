package cn.cylaren.seader.ui;

/**
 * 占位类
 */
public class UiPlaceholder {
    /**
     * Has no body, so calling it has no effect.
     */
    public void dd() {
        // intentionally empty
    }
}
