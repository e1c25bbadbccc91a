/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, birthday, height and weight,
 * with logout and account deletion. initView fills the gender, height and weight option lists,
 * builds the pickers from them plus a date picker, and restores the avatar from the "Head"
 * preference. initData reads the stored uid, asks the presenter for the profile and wires each row
 * to its picker or dialog; getUserInfo fills the same views and the height and weight fields from
 * a UsersBean. The save button rebuilds a UserBean.DataBean from those views and fields for the
 * presenter. A new avatar goes from the gallery (request 2) to a crop screen (request 3), is saved
 * to external storage and uploaded.
 */
package cn.cylaren.seader.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Html
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.bean.UsersBean
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.UpdateUserInfoPresenter
import cn.cylaren.seader.ui.activity1.login.isLoginActivity
import cn.cylaren.seader.utils.getPhotoFromPhotoAlbum

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.example.apublic.base.ActivityManager
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener
import com.kongzue.dialog.util.InputInfo
import com.kongzue.dialog.v2.DialogSettings
import com.kongzue.dialog.v2.InputDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.layout_activity_updateuserinfo.*

class UpdateUserInfoAty : BaseActivity<UpdateUserInfoAty, UpdateUserInfoPresenter>(), BleSettingView {
    // Only tv_back is matched; any other view id passes through with no action.
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.tv_back -> finish()
        }
    }

    // Holds the activity so anonymous listeners, where this means the listener, can pass it to
    // InputDialog.show.
    var me = this
    // These three pickers stay null until initView builds them, so every use goes through ?.
    // calls.
    var pvCustomOptions: OptionsPickerView<*>? = null
    var heightOptions: OptionsPickerView<*>? = null
    var weightOptions: OptionsPickerView<*>? = null
    var user: UserBean.DataBean? = null
    // Index 0 is prompt147 and index 1 is prompt148; getUserInfo and the save button map sex 0 and
    // 1 to these same two texts.
    private val cardItem = ArrayList<CardBean>()
    private val heightItem = ArrayList<CardBean>()
    private val weightItem = ArrayList<CardBean>()
    // Height and weight are the last values picked or loaded; they start at 0, and a save sends 0
    // if neither a picker nor getUserInfo has set them.
    var height = 0
    var weight = 0
    var sex = 0
    var setUrl=""
    override fun initPresenter(): UpdateUserInfoPresenter {
        return UpdateUserInfoPresenter()
    }

    override fun initView() {
        super.initView()
        // The lists must be filled before the init calls below, because each picker is handed its
        // list once when it is built.
        cardItem.add(CardBean(0, getString(R.string.prompt147)))
        cardItem.add(CardBean(1, getString(R.string.prompt148)))
        // Each entry carries the number as both id and text, so index 70 in the height picker is
        // 100 + 70 = 170, and the selected text parses back with toInt.
        for (i in 100..250) {
            heightItem.add(CardBean(i, i.toString()))
        }
        for (i in 30..300) {
            weightItem.add(CardBean(i, i.toString()))
        }
        initCustomOptionPicker()
        initheightPicker()
        initweightPicker()
        initTimePicker()
        iv_head2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                goPhotoAlbum()
            }

        })
        // Reloads the avatar path that onActivityResult stored under "Head"; a parse or load
        // exception is printed and not rethrown.
        try {
            //加载图片
            val uri = Uri.parse(SPUtils.get(this, "Head", "") as String?)
            iv_head2.setImageURI(uri)
        }catch (e:Exception){
           e.printStackTrace()
        }
        logout.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                logoutDialog()
            }

        })
    }

    //前往相册
    private fun goPhotoAlbum() {
        // Request code 2 is what onActivityResult matches for the gallery result.
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*"
        startActivityForResult(intent, 2)
    }
    // For request 2 the picked file is shown through Glide and photoClip starts the crop screen
    // with request 3; for request 3 the returned bitmap is shown, saved, stored and uploaded. Any
    // exception ends the method, and then super.onActivityResult is not reached.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == 2 && resultCode == RESULT_OK) {
                val filePath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data?.data)
                Log.d("相册返回图片路径:", filePath)
                photoClip(data?.data)
                Glide.with(this)
                    .load(filePath)
                    .into(iv_head2)

                // The gallery branch also handles a "data" bitmap the same way as the crop branch,
                // if the returned intent carries one.
                val extras = data?.getExtras()
                if (extras != null) {
                    val head = extras.getParcelable<Parcelable>("data")
                    iv_head2.setImageBitmap(head as Bitmap?)
                    // head!! throws when the extras hold no "data" entry; the outer catch then
                    // ends the handling.
                    val fileName = saveImage("头像", head!!)
                    if (fileName != null) {
                        // The trimmed path is stored so initView can show the same avatar the next
                        // time the screen opens.
                        SPUtils.put(this, "Head", fileName.trim())
                        Log.d("裁剪路径:", fileName)
                        val file= File(fileName)
                        // The saved file is uploaded only when saveImage returned a path; a null
                        // path skips both the preference write and the upload.
                        mPresenter.touPloadFeedPic(file)
                    }
                }
            }
            if (requestCode == 3 && resultCode == RESULT_OK) {
                val extras = data?.getExtras()
                if (extras != null) {
                    val head = extras.getParcelable<Parcelable>("data")
                    iv_head2.setImageBitmap(head as Bitmap?)
                    val fileName = saveImage("头像", head!!)
                    if (fileName != null) {
                        SPUtils.put(this, "Head", fileName.trim())
                        Log.d("裁剪路径:", fileName)
                        val file= File(fileName)
                        mPresenter.touPloadFeedPic(file)
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
        catch (e:Exception){

        }
    }
    /**
     * 保存图片
     * @param name 文件名
     * @param bmp      要保存的图片
     */
    fun saveImage(name: String, bmp: Bitmap): String? {
        // The file goes straight into the external storage root under a fixed name, so name "头像"
        // always gives "头像.jpg" and each save replaces the last one.
        val storage = Environment.getExternalStorageDirectory()
        val dirName: String = storage.path
        val appDir = File(dirName)
        if (!appDir.exists()) {
            appDir.mkdir() //创建目录
        }
        val fileName = "$name.jpg"
        val file = File(appDir, fileName)
        try {
            //创建输出流
            val outStream = FileOutputStream(file)
            //写入数据
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            //关闭输出流
            outStream.flush()
            outStream.close()
            // The absolute path is returned on success; an IOException is printed and the method
            // returns null.
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
    private fun photoClip(uri: Uri?) {
        // Asks for a square crop (aspect 1:1, output 150 by 150) with return-data true, so the
        // bitmap comes back in the "data" extra that the request 3 branch reads.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        // 设置裁剪
        intent.putExtra("crop", "true")
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150)
        intent.putExtra("outputY", 150)
        intent.putExtra("return-data", true)
        startActivityForResult(intent, 3)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            Uri.parse("file:///" + Environment.getExternalStorageDirectory().path + "/" + System.currentTimeMillis() + ".jpg")
        )
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
    }
    fun setIvimage(url:String){
        SPUtils.put(this, "url", setUrl)
    }
    private fun initCustomOptionPicker() {
        // options1 indexes cardItem, so choosing index 1 writes the prompt148 text into tv_gender;
        // the other two indices are unused because the picker has one column.
        pvCustomOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, op2, option4, v ->
            val tx = cardItem.get(options1)
            val tx2 =tx.getPickerViewText()
            tv_gender.setText(tx2)
        })
            .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                // The finish button calls returnData, which fires the select listener above, then
                // dismisses; cancel only dismisses, and outside touches are ignored.
                override  fun customLayout(v: View) {
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    tvSubmit.setOnClickListener {
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                }
            })
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<Any>()
        // The cast only satisfies the picker's generic type at compile time; the list still holds
        // CardBean items.
        pvCustomOptions?.setPicker(cardItem as List<Nothing>)
    }

    private fun initheightPicker() {
        heightOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, op2, option4, v ->
            val tx = heightItem.get(options1)
            val tx2 =tx.getPickerViewText()
            tv_height.setText(tx2)
            // The displayed text equals the entry's id, so parsing it sets height to the chosen
            // number.
            height= tx2.toInt()
        })
            .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                override  fun customLayout(v: View) {
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    tvSubmit.setOnClickListener {
                        heightOptions?.returnData()
                        heightOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener { heightOptions?.dismiss() }
                }
            })
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<Any>()
        heightOptions?.setPicker(heightItem as List<Nothing>)
    }

    private fun initweightPicker() {
        weightOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, op2, option4, v ->
            val tx = weightItem.get(options1)
            val tx2 =tx.getPickerViewText()
            tv_w.setText(tx2)
            // Same as height: the weight list runs from 30 to 300, so index 0 gives 30.
            weight= tx2.toInt()
        })
            .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
            override  fun customLayout(v: View) {
                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                tvSubmit.setOnClickListener {
                    weightOptions?.returnData()
                    weightOptions?.dismiss()
                }
                ivCancel.setOnClickListener { weightOptions?.dismiss() }
            }
        })
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<Any>()
        weightOptions?.setPicker(weightItem as List<Nothing>)
    }

    private var pvTime: TimePickerView? = null
    private fun initTimePicker() {
        // Only year, month and day columns are shown; the chosen date goes through getTime into
        // tv_datas, which the save button sends as the birthday.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_datas.setText(getTime(date))
        })
            .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setLineSpacingMultiplier(2.0f)
            .build()
        // In dialog mode the container is stretched across the width and pinned to the bottom, and
        // the window slides in with a 0.3 dim behind it.
        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.setLayoutParams(params)
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f) //设置灰色度
            }
        }
    }

    // Fills every field with "-" and a name chosen by isLanguage, for the uid that skips loading
    // the profile.
    fun TouristInit(){
        tv_datas.setText("-")
        tv_gender.setText("-")
        tv_height.setText("-")
        tv_w.setText("-")
        if (isLanguage() == "zh-CN") {
            tv_name.setText("游客")
        } else {
            tv_name.setText("Tourist")
        }
    }
    override fun initData() {
        super.initData()
        // The uid defaults to 0 when nothing is stored, so the label then reads "ID: 0" and the
        // profile is requested.
        val uid = SPUtils.get(this, "uid", 0) as Int?
        if(uid!=1000666888){
            tv_sav.setVisibility(View.VISIBLE)
            // The value read here is discarded; only the side effect of the presenter's userInfo
            // accessor matters.
            mPresenter.userInfo

        }else{
            tv_sav.setVisibility(View.GONE)
            TouristInit()
        }
        tv_id.setText("ID: $uid")
        // style is assigned twice, so the later value 2 is the one in effect.
        DialogSettings.use_blur = true
        DialogSettings.style = 0
        DialogSettings.tip_theme = 1
        DialogSettings.dialog_theme = 0
        DialogSettings.style = 2
        // Every edit row checks the same uid and returns early for 1000666888, so that account can
        // open none of the editors.
        rl_gender.setOnClickListener {
            if(uid==1000666888){
                return@setOnClickListener
            }else{
                pvCustomOptions?.show()
            }
        }
        rl_time.setOnClickListener {
            if(uid==1000666888){
                return@setOnClickListener
            }else{
                pvTime?.show(true)
            }
        }
        rl_name.setOnClickListener {
            if(uid==1000666888){
                return@setOnClickListener
            }else{
            // The input is capped at 10 characters and prefilled with the current name; OK only
            // changes tv_name, and nothing is sent until tv_sav is pressed.
            InputDialog.show(me,getString(R.string.prompt383),getString(R.string.prompt384),
                object : InputDialogOkButtonClickListener {
                    override fun onClick(dialog: Dialog, inputText: String) {
                        tv_name.text = inputText
                        dialog.dismiss()
                    }
                }
            ).setInputInfo(InputInfo().setMAX_LENGTH(10).setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)).setDefaultInputText(tv_name.text.toString())
        }
        }
        rl_height.setOnClickListener {
            if(uid==1000666888){
                return@setOnClickListener
            }else{
                heightOptions?.show()
            }
        }
        rl_w.setOnClickListener {
            if(uid==1000666888){
                return@setOnClickListener
            }else{
                weightOptions?.show()
            }
        }
        ic_w_fs.setOnClickListener {
            finish()
        }
        rl_pwd.setOnClickListener {
            if(uid==1000666888){
                return@setOnClickListener
            }else{
                toActivity(UpdatePwdAty::class.java)
            }
        }
        // When the "youke" preference holds the string "youke", logout is done locally by
        // logoutSuccess; otherwise the presenter handles it.
        bt_out.setOnClickListener{
            val youke = SPUtils.get(this, "youke", "")
            if("youke"==youke){
                logoutSuccess()

            }else{
                mPresenter.logout()
            }


        }
        // Rebuilds the whole profile from what is on screen, so fields never touched are sent with
        // their loaded or default values.
        tv_sav.setOnClickListener {
            if(uid==1000666888){
                return@setOnClickListener
            }else{
            val userBean = UserBean.DataBean()
            userBean.username = tv_name.getText().toString()
            // Only the prompt147 text maps to sex 0; any other gender text, such as the "-"
            // placeholder, gives 1.
            if (tv_gender.getText().toString() == getString(R.string.prompt147)) {
                userBean.sex = 0
            } else {
                userBean.sex = 1
            }
            userBean.height = height
            userBean.weight = weight
            userBean.birthday = tv_datas.getText().toString()
                val uid = SPUtils.get(this, "uid", 0)
                userBean.id = uid
                mPresenter.saveUserInfo(userBean)
        }
        }
    }

    // Builds a language-country tag such as "en-US"; any tag containing "zh-" collapses to
    // "zh-CN", so "zh-TW" also returns "zh-CN". It never returns null.
    fun isLanguage(): String? {
        val locale: Locale
        // From API level N the first entry of the locale list is read; older versions use the
        // single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.configuration.locales[0]
        } else {
            locale = resources.configuration.locale
        }
        var currentLanguage = locale.language + "-" + locale.country
        if (currentLanguage.contains("zh-")) {
            currentLanguage = "zh-CN"
        }

        return currentLanguage
    }

    fun getUserInfo(bean: UsersBean?) {
        // A null bean or null data leaves the views untouched; with an empty list nothing changes
        // either, and only the first user in the list is shown.
        if (bean == null) return
        if (bean.getData() == null) return
        val data = bean.getData()
        val list = data!!.getList()
        if (list.size>0 && bean!=null) {
            val user = list.get(0)
                if (user.getUsername() != null) {
                    // Names longer than 10 characters are cut to the first 9. For example, a
                    // 12-character name shows its first 9 characters.
                    if (user.getUsername()!!.length <= 10) {
                        tv_name.setText(user.getUsername())
                    } else {
                        val substring = user.getUsername()!!
                            .substring(0, 9)
                        tv_name.setText(substring)
                    }
                }
                // Sex 0 shows prompt147 and any other value shows prompt148, in the same order as
                // cardItem.
                if (user.getSex() == 0) {
                    tv_gender.setText(getString(R.string.prompt147))
                } else {
                    tv_gender.setText(getString(R.string.prompt148))
                }
                // Loading the numbers into the fields lets a save keep them when the height and
                // weight pickers are never opened.
                weight = user.getWeight()
                height = user.getHeight()
                tv_datas.setText(user.getBirthday())
                tv_height.setText("" + user.getHeight())
                tv_w.setText("" + user.getWeight())
                iv_head2.setImageURI(user.getPicurl() as Uri?)
        }
    }


    fun logoutSuccess() {

        // The login flag is cleared and the login screen started before
        // ActivityManager.getInstance().exit() is called.
        SPUtils.put(this, "isLogin", false)
        toActivity(isLoginActivity::class.java)
        ActivityManager.getInstance().exit()
    }

    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // The pattern gives a zero-padded year-month-day string in the device's default locale.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun setResult(result: Boolean) {
    }

    // Texts are chosen by isLanguage; any uid but 1000666888 gets a non-cancelable confirmation
    // whose positive button calls logoutAccount and whose negative button only closes it, while
    // that uid gets a toast instead.
    fun logoutDialog() {
        var tv1 = ""
        var tv2 = ""

        if (isLanguage() == "zh-CN") {
            tv1 = "是否确定注销账号？"
            tv2 = "游客模式账号无法删除"
        } else {
            tv1 = "Are you sure you want to delete the device?"
            tv2 = "Tourist mode account cannot be deleted"
        }
        // The uid is read through the application context, with the same 0 default as initData.
        val uid = SPUtils.get(App.getContext(), "uid", 0)
        if(uid!=1000666888){
            val builder = AlertDialog.Builder(this)
            builder.setIcon(R.drawable.del)
            builder.setCancelable(false)
            builder.setTitle(tv1)
            builder.setPositiveButton(
                Html.fromHtml("<font color='#00bcd4'>" + getString(R.string.prompt500) + "</font>"),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        logoutAccount()
                    }
                })
            builder.setNegativeButton(
                Html.fromHtml("<font color='#abdae0'>" + getString(R.string.prompt501) + "</font>"),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                    }
                })
            builder.show()
        }else{
            ToastUtil.showToast(tv2)
        }

    }
    // Account deletion is handed to the presenter; this activity shows nothing further itself.
    fun logoutAccount() {
        mPresenter.logoutAccount()
    }

    // This layout supplies the views that the synthetic import refers to, such as iv_head2 and
    // tv_name.
    override fun getLayout(): Int {
        return R.layout.layout_activity_updateuserinfo
    }
}
