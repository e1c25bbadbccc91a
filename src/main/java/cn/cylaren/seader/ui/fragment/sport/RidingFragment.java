/*
 * Fragment that gives BaseFragment a plain BasePresenter and the layout_fragment_riding layout,
 * with SportActivity as the third type argument and no behaviour of its own.
 */
package cn.cylaren.seader.ui.fragment.sport;

import cn.cylaren.seader.R;
import cn.cylaren.seader.ui.activity.SportActivity;

import com.example.apublic.base.BaseFragment;
import com.example.apublic.base.BasePresenter;

/**
 * 骑行
 */
public class RidingFragment extends BaseFragment<RidingFragment,BasePresenter<RidingFragment>, SportActivity>{
    @Override
    protected BasePresenter<RidingFragment> intPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.layout_fragment_riding;
    }
}
