/*
 * Collects the user's sex, height, weight and birthday on one screen and sends them to
 * SetUserInfoPresenter together with the skin string from the launching intent. Sex is set by two
 * tappable labels. The other three values come from SetUserWindow pickers, whose callbacks update
 * a label, a plain field and the optional user bean. The submit button checks that no label still
 * shows its placeholder before calling commitData. setUserInfoSuccess stores the login flag, opens
 * MainActivity and calls ActivityController.finishAll.
 */
package cn.cylaren.seader.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.SetUserInfoPresenter
import cn.cylaren.seader.ui.fragment.setuserinfo.SelectBirthdayFragment
import cn.cylaren.seader.ui.fragment.setuserinfo.SelectHeightFragment
import cn.cylaren.seader.ui.fragment.setuserinfo.SelectWeightFragment
import cn.cylaren.seader.ui.fragment.setuserinfo.SetSexFragment
import cn.cylaren.seader.ui.weight.SetUserWindow

import com.example.apublic.base.BaseActivity
import com.example.apublic.controller.ActivityController
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_information.*

class SetUserInfoAty : BaseActivity<SetUserInfoAty, SetUserInfoPresenter>(), BleSettingView {
    // Holds the step fragments in the order sex, height, birthday, weight, and
    // MyFragmentPagerAdapter reads it by position, so this order is the page order.
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    // Index of the page last shown through showFragment; onBackPressed lowers it by one until it
    // reaches 0.
    private var select = 0
    // 0 is set by tapping imageView19 and 1 by imageView20; commitData logs 0 as 男 and any other
    // value as 女.
    var sex = 0
    var height: Int = 0
    var userWeight: Int = 0
    var birthday: String = "2000-01-02"
    var skin: String = ""
    var user: UserBean.DataBean? = null
    override fun initPresenter(): SetUserInfoPresenter {
        return SetUserInfoPresenter()
    }


    override fun initView() {
        super.initView()
        initFragment()
        // The `!!` makes initView throw if the launching intent has no "skin" extra.
        skin = intent.getStringExtra("skin")!!
        imageView19.setOnClickListener {
            imageView19.setTextColor(resources.getColor(R.color.Orange))
            imageView20.setTextColor(resources.getColor(R.color.text_color_3))
            sex = 0
        }
        imageView20.setOnClickListener {
            imageView19.setTextColor(resources.getColor(R.color.text_color_3))
            imageView20.setTextColor(resources.getColor(R.color.Orange))
            sex = 1
        }
        setHeight.setOnClickListener {
            SetUserWindow(this)
                .setTitle("设置身高")
                .setType(SetUserWindow.Type.HEIGHT)
                .setOnSelectListener { height, _, _ ->
                    tvHeight.text = height + "cm"
                    // parseInt throws NumberFormatException when the picked text is not a plain
                    // integer, and the toInt call on the next line behaves the same way.
                    if (height != null) this@SetUserInfoAty.height = Integer.parseInt(height)
                    user?.height=height?.toInt()
                }
                .show()
        }
        setWeight.setOnClickListener {
            SetUserWindow(this)
                .setTitle("设置体重")
                .setType(SetUserWindow.Type.WEIGHT)
                .setOnSelectListener { weight, _, _ ->
                    tvWeight2.text = weight + "kg"
                    if (weight != null) userWeight = Integer.parseInt(weight)
                    user?.weight=weight?.toInt()
                }
                .show()
        }
        setBirthday.setOnClickListener {
            SetUserWindow(this)
                .setTitle("设置生日")
                .setType(SetUserWindow.Type.BIRTHDAY)
                .setOnSelectListener { year, month, day ->
                    // Builds a yyyy-MM-dd date from the picked labels, zero-padding single-digit month and day
                    val b =
                        year?.replace("年", "-") + (if (month?.length == 2) "0" + month.replace("月", "-") else month?.replace("月", "-")) + if (day?.length == 2) "0" + day.replace("日", "") else day?.replace("日", "")
                    // The length checks count the suffix character, so for "2000年", "3月", "12日"
                    // the result is "2000-" + "03-" + "12" = "2000-03-12".
                    birthday = b
                    tvBirthday2.text = b
                    user?.birthday=b
                }
                .show()
        }
        btnLogin.setOnClickListener {
            // A field counts as unset while its label still equals its placeholder string, and the
            // order birthday, height, weight decides which toast shows first; sex is not checked
            // because it defaults to 0.
            if (tvBirthday2.text.toString() == getString(R.string.prompt151)) {
                ToastUtil.showToast(getString(R.string.select_birthday))
            } else if (tvHeight.text.toString() == getString(R.string.prompt149)) {
                ToastUtil.showToast(getString(R.string.select_height))
            }else if (tvWeight2.text.toString() == getString(R.string.prompt150)) {
                ToastUtil.showToast(getString(R.string.select_weight))
            } else
                commitData()
        }
        ic_w_f.setOnClickListener {
            finish()
        }
    }

    private fun initFragment() {
        fragmentList.add(SetSexFragment())
        fragmentList.add(SelectHeightFragment())
        fragmentList.add(SelectBirthdayFragment())
        fragmentList.add(SelectWeightFragment())
    }

    fun showFragment(position: Int) {
        select = position
        viewpager.currentItem = position
    }


    override fun getLayout(): Int {
        return R.layout.activity_information
    }

    // On the first page the activity closes; on any later page it steps back one page instead.
    override fun onBackPressed() {
        if (select == 0) {
            finish()
        } else {
            // Prefix decrement lowers select before the call, so showFragment receives the
            // previous page index.
            showFragment(--select)
        }
    }

    // Empty BleSettingView callback, so a result reported here has no effect on this screen.
    override fun setResult(result: Boolean) {

    }

    inner class MyFragmentPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    fun commitData() {
        LgUtil.e("用户数据", "性别:" + (if (sex == 0) "男" else "女") + "身高：" + height + "体重:" + userWeight + "生日:" + birthday)
        // Only the separate fields are sent; changes made to the user bean in the picker callbacks
        // are not part of this call.
        mPresenter.setUserInfo(sex, height, userWeight, birthday, skin)
    }

    fun setUserInfoSuccess() {
        // The login flag is saved before navigating, so it is already stored when MainActivity
        // starts.
        SPUtils.put(this, "isLogin", true)
        ToastUtil.showToast(getString(R.string.set_userinfo_success))
        toActivity(MainActivity::class.java)
        ActivityController.finishAll()
    }


}
