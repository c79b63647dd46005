/*
 * Password reset by phone number: the title bar's right button sends the phone, new password and
 * SMS code to ChangePwdPresenter, and success comes back through onChangePwdSuccess. The code
 * button first opens an image-code dialog. Its onSubmit and onRefresh callbacks pass the phone
 * number to VertifyCodePresenter, whose results arrive through showImgVertifyCode and
 * onVertifyCodeSent. Both presenters are created in initViews, so every click and callback depends
 * on initViews having run. Calls through the nullable presenter fields are skipped while they are
 * null.
 */
package com.valtetor.toys52.ui.login.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.ChangePwdResponseBean
import com.valtetor.toys52.bean.responsebean.ImgVertifyCodeModel
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.TimeCountUtil
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.VertifyCodeContract
import com.valtetor.toys52.ui.common.model.VertifyCodeModel
import com.valtetor.toys52.ui.common.presenter.VertifyCodePresenter
import com.valtetor.toys52.ui.login.contract.ChangePwdContract
import com.valtetor.toys52.ui.login.model.ChangePwdModel
import com.valtetor.toys52.ui.login.presenter.ChangePwdPresenter
import com.valtetor.toys52.ui.widgets.dialogfragment.ImgVertifyCodeDialogFragment
import kotlinx.android.synthetic.main.activity_change_pwd.*

class ChangePwdActivity: BaseActivity(), View.OnClickListener, ImgVertifyCodeDialogFragment.OnImgVerCodeDlgSelectListener,
    ChangePwdContract.IView, VertifyCodeContract.IView{
    // Built on the first code-button click and reused afterwards, so its listener is set only
    // once. Until then it is null, and showImgVertifyCode and the dismiss in onVertifyCodeSent do
    // nothing.
    var imgVertifyCodeDialog: ImgVertifyCodeDialogFragment? = null

    var changePwdPresenter: ChangePwdPresenter? = null
        get() = field

    private var vertifyCodePresenter: VertifyCodePresenter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setTitleText(resources.getString(R.string.reset_pwd))
        common_title_bar.setRightText(resources.getString(R.string.confirm))
        common_title_bar.setOnLeftBtnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@ChangePwdActivity)
            }
        })

        common_title_bar.setOnRightBtnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Sends the raw, untrimmed field texts; any checks on them are left to the
                // presenter.
                changePwdPresenter?.changePwd(et_userTelNo.text.toString(),et_pwd.text.toString(),et_check_code.text.toString())
            }
        })
        changePwdPresenter = ChangePwdPresenter(this, ChangePwdModel())
        vertifyCodePresenter = VertifyCodePresenter(this, VertifyCodeModel())

        et_userTelNo.addTextChangedListener(object: DelayTextWatcherSimple(){
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the phone field has text; the password
                // watcher below does the same for its field.
                setClearButtonVisible(ib_account_clear, !TextUtils.isEmpty(s))
            }
        })

        et_pwd.addTextChangedListener(object: DelayTextWatcherSimple(){
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearButtonVisible(ib_pwd_clear, !TextUtils.isEmpty(s))
            }
        })

        bt_check_code.setOnClickListener(this)
        ib_account_clear.setOnClickListener(this)
        ib_pwd_clear.setOnClickListener(this)

    }

    override fun onVertifyCodeSent() {
        ToastUtil.showShortToast(getString(R.string.send_success))
        imgVertifyCodeDialog?.dismiss()
        // Starts TimeCountUtil on bt_check_code with 60000 ms in total and 1000 ms steps, which is
        // 60 ticks of one second.
        TimeCountUtil(this, 60000, 1000, bt_check_code).start()
    }

    override fun onSubmit(imgVertifyCode: String){
        // Trims space and control characters, unlike onRefresh and the 11-character check in
        // onClick, which both use the raw text.
        val account = et_userTelNo.text.toString().trim { it <= ' ' }
        vertifyCodePresenter?.sendVertifyCode(account, imgVertifyCode)
    }

    override fun onChangePwdSuccess(chagePwdModel: ChangePwdResponseBean) {
        ToastUtil.showShortToast(resources.getString(R.string.pwd_change_success))
        AppActivityManager.getAppManager().finishActivity(this@ChangePwdActivity)
    }

    override fun onRefresh() {
        val account = et_userTelNo.text.toString()
        vertifyCodePresenter?.loadImgVertifyCode(account)
    }

    override fun getLayoutId()= R.layout.activity_change_pwd

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_check_code -> {
                // The dialog is created even when the phone check below fails, so a later valid
                // click reuses the same instance.
                if(imgVertifyCodeDialog==null) {
                    imgVertifyCodeDialog = ImgVertifyCodeDialogFragment()
                    imgVertifyCodeDialog?.listener = this
                }
                // Only an entry of exactly 11 characters opens the dialog; a 10-character entry
                // shows the input-number toast instead.
                if(et_userTelNo.text.toString().length!=11){
                    ToastUtil.showShortToast(getString(R.string.register_input_telno))
                }else{
                    imgVertifyCodeDialog?.show(supportFragmentManager, "img_ver_code_dlg_fragment")
                }
            }
            R.id.ib_account_clear -> {
                // Hides the clear button directly instead of waiting for the text watcher to react
                // to the cleared field.
                et_userTelNo.setText("")
                ib_account_clear.visibility = View.GONE
            }
            R.id.ib_pwd_clear -> {
                et_pwd.setText("")
                ib_pwd_clear.visibility = View.GONE
            }
        }
    }

    override fun showImgVertifyCode(imgVertifyCodeModel: ImgVertifyCodeModel?) {
        // Passes the model's url, or null when the model itself is null.
        imgVertifyCodeDialog?.loadVertifyCode(imgVertifyCodeModel?.url)
    }

}
