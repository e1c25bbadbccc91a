/*
 * Serves the running screen. countdown plays a pulse on a view, and setMultiSport posts one
 * finished outdoor session to the server. It shows a toast only when the reply's code is 0 and
 * sends any request failure to RunningActivity.onError.
 */
package cn.cylaren.seader.presenter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.ui.activity.RunningActivity

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

import java.util.HashMap

class RunningPresenter : BasePresenter<RunningActivity>() {
    fun countdown(view: View) {
        val set = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 0.8f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 0.8f)
        // The set's duration applies to both child animators, and with() starts them together. The
        // view therefore shrinks evenly from 1.6x to 0.8x over one second, fast at first under the
        // decelerating curve.
        set.duration = 1000
        set.interpolator = DecelerateInterpolator()
        set.play(animator1).with(animator2)
        set.start()
    }
    fun setMultiSport(day: String, startTime: String, endTime: String, sportCalorie: Double, sportMileage: Double, sportData: String, sportSpeed: String) {
        //上传多运动记录数据
        val map = HashMap<String, Any>()
        map["day"] = day
        map["startTime"] = startTime
        map["endTime"] = endTime
        // uid is the value SPUtils holds under that key, with 0 passed as the default.
        map["uid"] = SPUtils.get(mView, "uid", 0)
        map["sportCalorie"] = sportCalorie
        // toInt truncates toward zero, so a mileage of 3.7 is sent as 3.
        map["sportMileage"] = sportMileage.toInt()
        map["sportSpeed"] = sportSpeed
        map["sportType"] = "outdoor"
        map["sportData"] = sportData

        mView.showLoading()
        requestData<BaseBean>(ApiModel.getInstance().setMultiSport(map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                if (data != null) {
                    if (data.code == 0) {
                        ToastUtil.showToast(mView.getString(R.string.commit_success))
                    }
                }

            }

            override fun onError(e: Throwable) {
                Log.d("Http", "错误")
                mView.onError()
            }
        })
    }
}
