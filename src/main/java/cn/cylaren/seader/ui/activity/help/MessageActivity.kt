/*
 * A screen with a plain BasePresenter and the message layout; its only action is closing itself.
 */
package cn.cylaren.seader.ui.activity.help

import android.view.View

import cn.cylaren.seader.R

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BasePresenter

/**
 * 消息: 没有消息来源, 只显示"暂无消息"
 */
class MessageActivity : BaseActivity<MessageActivity, BasePresenter<MessageActivity>>() {

    override fun initPresenter() = BasePresenter<MessageActivity>()

    override fun getLayout() = R.layout.activity_message

    /**
     * Takes a single View parameter, matching a layout onClick handler. Any id other than ic_w_fs
     * does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_fs -> finish()
        }
    }
}
