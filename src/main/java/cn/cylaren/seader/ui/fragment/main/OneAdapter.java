/*
 * Recycler adapter over MotionBean list items whose convert sets no view, so each row shows its
 * layout as inflated or as an earlier binding left it.
 */
package cn.cylaren.seader.ui.fragment.main;

import android.content.Context;

import cn.cylaren.seader.bean.MotionBean;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class OneAdapter extends BaseRecyclerAdapter<MotionBean.DataBean.ListBean> {
    public OneAdapter(Context context, List<MotionBean.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, MotionBean.DataBean.ListBean teacherBean) {
    }
}
