/*
 * Password-change screen: the submit button hands the phone and password fields' raw text to
 * UpdatePwdPresenter.updatePwd, while the back icon and tv_back close the activity.
 */
package cn.cylaren.seader.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.UpdatePwdPresenter
import com.example.apublic.base.BaseActivity

class UpdatePwdAty : BaseActivity<UpdatePwdAty, UpdatePwdPresenter>() {
    override fun initPresenter(): UpdatePwdPresenter {
        return UpdatePwdPresenter()
    }

    override fun initView() {
        super.initView()
        this.findViewById<ImageView>(R.id.iv_fh).setOnClickListener { this.finish() }
    }

    override fun initData() {
        super.initData()
        // Both fields are read when the button is clicked, so later edits are included; no checks
        // on the text happen here.
        this.findViewById<Button>(R.id.toSetPwds).setOnClickListener { mPresenter.updatePwd(this.findViewById<EditText>(R.id.edPhone).text.toString(),this.findViewById<EditText>(R.id.edPwd).text.toString()) }
    }


    fun onClick(v: View) {
        when (v.id) {

            R.id.tv_back -> {
                finish()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_updatepwd
    }
}
