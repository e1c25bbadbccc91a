/*
 * Base activity for a swipeable pager with one page per day, backed by a shared list of day labels
 * such as "2020年3月5日". initData reads today's date, loads the current month up to today, attaches
 * the adapter and registers the page listener. When the user reaches the first or last page, the
 * listener adds a whole month before or after the list. setTime later rebuilds the list around a
 * chosen date. Subclasses supply each page's layout and fill it in initPagerData, using the
 * protected position and list.
 */
package cn.cylaren.seader.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.cylaren.seader.R;

import com.example.apublic.base.BaseActivity;
import com.example.apublic.base.BasePresenter;
import com.example.apublic.base.BaseView;
import com.example.apublic.utils.LgUtil;
import com.example.apublic.weight.HeadLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

abstract class BasePagerActivity<V extends BaseView, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    private HeadLayout headLayout;

    private ViewPager viewPager;
    private MyAdapter myAdapter;


    //当前日期的年月
    private int nowYear;
    private int nowMonth;
    //当前显示界面的页脚日期
    private int year = 2019;
    /**
     * The initial values are replaced in initData before use. Later they hold the month being
     * loaded. getMaxDayByYearMonth also rewrites them when it wraps month 0 or 13.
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
    /**
     * 记录position
     */
    protected int position;

    /**
     * One label per day, in date order, and page index i shows list.get(i). getCount returns its
     * size, so every change must be followed by notifyDataSetChanged.
     */
    protected List<String> list = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        headLayout = findViewById(R.id.head_layout);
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


        // The current month is listed only up to today, so today is the last page. On the 15th the
        // list holds 15 entries and today sits at index 14.
        getMaxDayByYearMonth(year, month, true);
        //如果今天是每月1号,则往前再加载上个月
        if (this.day == 1) {
            // For January, month becomes 0 and the year steps back, and getMaxDayByYearMonth turns
            // 0 into December. On 1 Jan 2020 this prepends 31 days of December 2019 and sets
            // firstMonthDay to 31.
            year = month == 1 ? year - 1 : year;
            month = month - 1;
            firstMonthDay = getMaxDayByYearMonth(year, month, true);
        }


        myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);
        // If a month was prepended, today sits after firstMonthDay entries: for 1 Jan that is
        // index 31. Otherwise today is at index day - 1.
        viewPager.setCurrentItem(day == 1 ? firstMonthDay + day - 1 : day - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the first page prepends the month before it. If the first page is 1 Mar
                // 2020, February's 29 days are inserted and the old first page moves to index 29.
                // setCurrentItem(startTimeDay) then keeps the same date on screen.
                if (position == 0) {
                    LgUtil.e("选中了0");
                    year = Integer.parseInt(list.get(position).split("年")[0]);
                    month = Integer.parseInt(list.get(position).split("年")[1].split("月")[0]);
                    year = month == 1 ? year - 1 : year;
                    month = month - 1;
                    startTimeDay = getMaxDayByYearMonth(year, month, true);
                    // The adapter returns POSITION_NONE, so this rebuilds every live page. That
                    // matters here because every index has shifted.
                    myAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(startTimeDay);
                    myAdapter.notifyDataSetChanged();
                } else if (position == list.size() - 1) {
                    // After setTime, the first arrival at the last page of the current month is
                    // ignored once and the flag is cleared. The check uses the year and month that
                    // setTime left, since they are parsed only after it.
                    if (isSelectLast) {
                        if (year == nowYear && month == nowMonth) {
                            isSelectLast = false;
                            return;
                        }
                    }
                    LgUtil.e("选中了" + position);
                    year = Integer.parseInt(list.get(position).split("年")[0]);
                    month = Integer.parseInt(list.get(position).split("年")[1].split("月")[0]);
                    // The current month ends at today, so nothing is appended after it. For any
                    // earlier month the following month is appended, and the visible page keeps
                    // its index because appending shifts nothing.
                    if (!(year == nowYear && month == nowMonth)) {
                        // December rolls over into January of the following year.
                        year = month == 12 ? year + 1 : year;
                        month = month == 12 ? 1 : month + 1;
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
     * Builds the day labels for one month, inserts them at the front when addFirst is set and
     * otherwise at the end, and returns how many were added. That count is the month's length, or
     * nowDay for the current month. Month 0 becomes December and month 13 becomes January of the
     * next year, and the month and year fields are updated to match. Callers must call
     * notifyDataSetChanged afterwards.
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
        // Length of the month, for example 29 for February 2020 and 30 for April.
        int maxDay = cal.getActualMaximum(Calendar.DATE);
        LgUtil.e(maxDay + "");
        LgUtil.e(cal.get(Calendar.MONTH) + "");

        // Days after today are never listed.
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
     * Replaces the list with the month of the given date and selects that day. It needs initData
     * to have run, because it uses the adapter and the pager. On the 1st the previous month is
     * prepended, and on the last day of a past month the next month is appended, so the chosen
     * page has a neighbour. For example, setTime(2020, 3, 1) lists 31 March days, prepends
     * February's 29 and selects index 29.
     */
    protected void setTime(int intYear, int intMonth, int day) {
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
                month = intMonth == 12 ? 1 : intMonth + 1;
                getMaxDayByYearMonth(year, month, false);
            }
        }
        // The listener skips the coming last-page selection once when it falls in the current
        // month.
        isSelectLast = true;
        myAdapter.notifyDataSetChanged();
        // The index shifts by beforeDay only when a month was prepended. Otherwise it is day - 1.
        viewPager.setCurrentItem(day == 1 ? beforeDay + day - 1 : day - 1);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Requires initData first, because headLayout is only looked up there.
     */
    protected void setTitle(String title) {
        headLayout.setTitle(title);
    }

    /**
     * Called for each page after its view is added to the pager. At that point position holds that
     * page's index.
     */
    protected abstract void initPagerData(View layout);

    protected abstract int initPagerLayout();

    @Override
    protected int getLayout() {
        return R.layout.layout_activity_basepager;
    }

    /**
     * Pages are inflated from the subclass layout. Returning POSITION_NONE makes every
     * notifyDataSetChanged discard and rebuild the live pages, which keeps them in step with the
     * shifting list.
     */
    class MyAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyAdapter() {
            layoutInflater = LayoutInflater.from(BasePagerActivity.this);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int positionItem) {
            // Set before initPagerData so the subclass can read it. ViewPager also builds
            // neighbouring pages, so this is the index of the page just built, not necessarily the
            // visible one.
            position = positionItem;
            View view = layoutInflater.inflate(initPagerLayout(), container, false);
            container.addView(view);
            initPagerData(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
