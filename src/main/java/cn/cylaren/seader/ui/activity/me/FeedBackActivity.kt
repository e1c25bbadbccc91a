/*
 * Collects feedback text, an email, an optional gallery image and a log checkbox, then on submit
 * picks between two presenter calls. The gallery result fills picPath in onActivityResult, and the
 * value is kept until submission. When picPath is empty and the box is unchecked, only the text
 * and email are sent.
 */
package cn.cylaren.seader.ui.activity.me

import android.app.Activity
import android.content.Intent
import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.FeedBackPresenter
import cn.cylaren.seader.utils.getPhotoFromPhotoAlbum

import com.example.apublic.base.BaseActivity

import kotlinx.android.synthetic.main.activity_feedback.*

/**
 * 意见反馈: 只有文字时 commitFeedBack, 选了图片或勾选日志时 touPloadFeedPic
 */
class FeedBackActivity : BaseActivity<FeedBackActivity, FeedBackPresenter>() {

    // Empty means no image was chosen, or the picked image's URI could not be turned into a path.
    private var picPath = ""

    override fun initPresenter() = FeedBackPresenter()

    override fun getLayout() = R.layout.activity_feedback

    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_fs -> finish()
            R.id.iv_pic -> {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*" //相片类型
                // Request code 2 ties this pick to the check in onActivityResult.
                startActivityForResult(intent, 2)
            }
            R.id.btn_commit -> {
                val content = et_content.text.toString().trim()
                val email = et_email.text.toString().trim()
                // The upload call is used when either an image or the log is wanted, so it can run
                // with an empty picPath when only the box is checked.
                if (picPath != "" || cb_log.isChecked) {
                    // The log flag is sent as 1 when checked and 0 otherwise.
                    mPresenter.touPloadFeedPic(picPath, email, content, if (cb_log.isChecked) 1 else 0)
                } else {
                    mPresenter.commitFeedBack(content, email)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A null path from the resolver becomes "", so submit treats it as no image even
            // though the preview below still shows the picked picture.
            picPath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data?.data) ?: ""
            iv_pic.setImageURI(data?.data)
        }
    }
}
