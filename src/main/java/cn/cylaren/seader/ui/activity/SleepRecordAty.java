/*
 * Pager activity for sleep records: the base class supplies the page layout, the shared list and
 * the current position, and each page fills its time view from the presenter.
 */
package cn.cylaren.seader.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.cylaren.seader.R;
import cn.cylaren.seader.presenter.SleepRecordPresenter;

public class SleepRecordAty extends BasePagerActivity<SleepRecordAty, SleepRecordPresenter> {
    @Override
    protected SleepRecordPresenter initPresenter() {
        return new SleepRecordPresenter();
    }

    @Override
    protected void initPagerData(View inflate) {
        TextView tvTime = inflate.findViewById(R.id.tvtime);

        // The callback writes the presenter's string result for the current list item into this
        // page's own time view.
        mPresenter.getData(list.get(position), data -> {
            tvTime.setText(data);
        });


        initLineChar();

    }

    private void initLineChar() {
    }

    @Override
    protected int initPagerLayout() {
        return R.layout.layout_activity_sleeprecord;
    }

}
