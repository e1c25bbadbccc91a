/*
 * Pages through days one at a time, backed by a list of day labels such as "2020年3月5日". The list
 * starts with the current month up to today and gains the previous or next month when the user
 * reaches its first or last page. initData reads today, attaches the adapter and listens for page
 * changes, and each page change also sets the header title. setTime rebuilds the list around a
 * chosen date. Each page is a plain item_viewpager layout that this class does not fill; the
 * presenter is created through initPresenter.
 */
package cn.cylaren.seader.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.cylaren.seader.R;
import cn.cylaren.seader.presenter.RunRecordPresenter;

import com.example.apublic.base.BaseActivity;
import com.example.apublic.utils.LgUtil;
import com.example.apublic.weight.HeadLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RunRecordAty extends BaseActivity<RunRecordAty, RunRecordPresenter> {
    private ViewPager viewPager;
    private MyAdapter myAdapter;


    //当前日期的年月
    private int nowYear;
    private int nowMonth;
    //当前显示界面的页脚日期
    private int year = 2019;
    /**
     * The initial values are replaced in initData. Afterwards they hold the month being loaded,
     * and getMaxDayByYearMonth adjusts them when it wraps month 0 or 13.
     */
    private int month = 6;
    private int day = 30;

    //1号时往前补充的上个月天数
    private int firstMonthDay;
    //滚到第一页时往前补充的上个月天数
    private int startTimeDay;
    private int nowDay;
    private TextView view;
    //setTime跳转后置为true,用于忽略一次最后一页的选中
    private boolean isSelectLast = false;

    @Override
    protected RunRecordPresenter initPresenter() {
        return new RunRecordPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        HeadLayout headLayout = findViewById(R.id.head_layout);
        viewPager = findViewById(R.id.viewPager);

        //获取现在时间
        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH) + 1;
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        //先将页脚日期设置为当前日期
        this.year = nowYear;
        this.month = nowMonth;
        this.day = nowDay;


        // Today is the last page, because the current month is listed only up to nowDay. On the
        // 15th there are 15 entries.
        getMaxDayByYearMonth(year, month, true);
        //如果今天是每月1号,则往前再加载上个月
        if (this.day == 1) {
            // In January month becomes 0 with the year stepped back, and getMaxDayByYearMonth maps
            // 0 to December. On 1 Jan 2020 that prepends 31 December days.
            year = month == 1 ? year - 1 : year;
            month = month - 1;
            firstMonthDay = getMaxDayByYearMonth(year, month, true);
        }


        myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);
        // Today's index is firstMonthDay after a prepend, for example 31 on 1 Jan, and day - 1
        // otherwise.
        viewPager.setCurrentItem(day == 1 ? firstMonthDay + day - 1 : day - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                headLayout.setTitle("1111");
                // Only today's page, the last one of the current month, is labelled 今天.
                headLayout.setTitle(list.get(position).equals(nowYear + "年" + nowMonth + "月" + nowDay + "日") ?
                        "今天" : list.get(position));
                // At the first page the previous month is prepended. Starting from 1 Mar 2020,
                // February's 29 days push the old page to index 29, and
                // setCurrentItem(startTimeDay) keeps that date visible.
                if (position == 0) {
                    LgUtil.e("选中了0");
                    year = Integer.parseInt(list.get(position).split("年")[0]);
                    month = Integer.parseInt(list.get(position).split("年")[1].split("月")[0]);
                    year = month == 1 ? year - 1 : year;
                    month = month - 1;
                    startTimeDay = getMaxDayByYearMonth(year, month, true);
                    // POSITION_NONE in the adapter makes this rebuild every page after the indices
                    // shift.
                    myAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(startTimeDay);
                    myAdapter.notifyDataSetChanged();
                } else if (position == list.size() - 1) {
                    // Here the page's own year and month are parsed before the isSelectLast check.
                    // As a result, the one-time skip after setTime applies only when the last page
                    // belongs to the current month.
                    year = Integer.parseInt(list.get(position).split("年")[0]);
                    month = Integer.parseInt(list.get(position).split("年")[1].split("月")[0]);
                    if (isSelectLast) {
                        if (year == nowYear && month == nowMonth) {
                            isSelectLast = false;
                            return;
                        }
                    }
                    LgUtil.e("选中了" + position);
                    // Nothing follows the current month, because it already ends at today. Earlier
                    // months get the next month appended, and appending leaves existing indices
                    // unchanged.
                    if (!(year == nowYear && month == nowMonth)) {
                        // December rolls over into January of the next year.
                        year = month == 12 ? year + 1 : year;
                        // For example, May (5) becomes 6, and December (12) becomes 1.
                        month = month % 12 + 1;
                        getMaxDayByYearMonth(year, month, false);
                        myAdapter.notifyDataSetChanged();
                    }
                }
                LgUtil.e("选中了" + list.get(position));
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Adds one month's day labels to the front or end of list and returns the count added. The
     * count is the month's length, or nowDay for the current month. Months 0 and 13 are wrapped to
     * December and January, with the month field and, for 13, both year values updated. Callers
     * must notify the adapter afterwards.
     */
    public int getMaxDayByYearMonth(int intYear, int intMonth, boolean addFirst) {
        if (intMonth == 0) {
            intMonth = 12;
            month = 12;
        }
        if (intMonth == 13) {
            intMonth = 1;
            month = intMonth;
            year++;
            intYear++;
        }
        List<String> newList = new ArrayList<>();
        //1.创建日历对象
        Calendar cal = Calendar.getInstance();
        //先设为1号,避免切换月份时日期溢出到下个月
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, intYear);
        cal.set(Calendar.MONTH, intMonth - 1);
        // For example, 29 for February 2020 and 31 for March.
        int maxDay = cal.getActualMaximum(Calendar.DATE);
        LgUtil.e(maxDay + "");
        LgUtil.e(cal.get(Calendar.MONTH) + "");

        // Only days up to today are ever listed.
        if (intYear == nowYear && intMonth == nowMonth) {
            maxDay = nowDay;
        }
        for (int i = 1; i <= maxDay; i++) {
            newList.add(intYear + "年" + intMonth + "月" + i + "日");
        }
        if (addFirst) {
            list.addAll(0, newList);
        } else {
            list.addAll(list.size(), newList);
        }
        return maxDay;
    }

    /**
     * Rebuilds the list around a given date and selects it; this needs initData first, since it
     * uses the adapter and pager. A 1st gets the previous month prepended, and the last day of a
     * past month gets the next month appended. For example, setTime(2020, 3, 1) lists 31 March
     * days, prepends 29 for February and selects index 29.
     */
    void setTime(int intYear, int intMonth, int day) {
        list.clear();
        List<String> newList = new ArrayList<>();
        //1.创建日历对象
        Calendar cal = Calendar.getInstance();
        //先设为1号,避免切换月份时日期溢出到下个月
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, intYear);
        cal.set(Calendar.MONTH, intMonth - 1);
        int maxDay = cal.getActualMaximum(Calendar.DATE);
        if (intYear == nowYear && intMonth == nowMonth) {
            maxDay = nowDay;
        }
        for (int i = 1; i <= maxDay; i++) {
            newList.add(intYear + "年" + intMonth + "月" + i + "日");
        }
        list.addAll(newList);

        int beforeDay = 0;
        if (day == 1) {
            year = intMonth == 1 ? intYear - 1 : intYear;
            month = intMonth - 1;
            beforeDay = getMaxDayByYearMonth(year, month, true);
        } else if (day == maxDay) {
            if (!(intYear == nowYear && intMonth == nowMonth)) {
                year = intMonth == 12 ? intYear + 1 : intYear;
                month = intMonth % 12 + 1;
                getMaxDayByYearMonth(year, month, false);
            }
        }
        // Tells the listener to skip the next last-page selection once if it falls in the current
        // month.
        isSelectLast = true;
        myAdapter.notifyDataSetChanged();
        // The index is shifted by beforeDay only when a month was prepended.
        viewPager.setCurrentItem(day == 1 ? beforeDay + day - 1 : day - 1);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Each page index maps to one label here, and getCount reports its size.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.layout_activity_runrecord;
    }

    /**
     * Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged rebuilds all
     * live pages, which keeps them aligned with the shifting list.
     */
    class MyAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyAdapter() {
            /*在构造方法中获取LayoutInflater实例*/
            layoutInflater = LayoutInflater.from(RunRecordAty.this);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * @desc 初始化条目UI添加到container中 并且返回当前条目的UI作为下标为position的Key
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = layoutInflater.inflate(R.layout.item_viewpager, null);
            container.addView(view);
            return view;
        }

        /**
         * @desc 执行销毁指定position下标的条目,销毁的条目UI由 Object obj 返回(obj 就是 instantiateItem() 方法中返回的UI)
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /*View是否来自于key,用于判断是否需要新建UI*/
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * @desc 返回当前UI在ViewPager中的位置
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
