/*
 * Holds the signed-in user's session in one process-wide object: the token in memory and shared
 * preferences, the user profile in memory and as JSON in the local database, and the message count
 * only in memory. The token and profile getters read memory first and fall back to storage on a
 * miss, and their setters update memory before persisting. Static sign-in and sign-out helpers
 * register or drop the push alias and the analytics profile, and sign-out then clears the session.
 * The remaining methods assemble the clickable agreement and privacy-policy text for agreement and
 * registration screens.
 */
package com.valtetor.toys52.data

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.SPUtils
import com.valtetor.toys52.common.utils.SpannableStringUtils
import com.valtetor.toys52.common.utils.push.TagAliasOperatorHelper
import com.valtetor.toys52.common.utils.span.DmSpannableStringBuilder
import com.valtetor.toys52.data.cache.ModelCache
import com.valtetor.toys52.data.db.DBHelper
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The constructor is private, so instances come only through getInstance, and every caller shares
 * the session fields below.
 */
@Suppress("unused")
class DataCenter private constructor() {

    /**
     * Taken once when the singleton is built; every database call uses ?. so it is skipped when
     * this is null.
     */
    private var dbHelper: DBHelper? = DBHelper.getInstance()
    //用户信息
    private var userInfo: UserInfoResponseBean? = null
    //用户Token
    private var token: String? = null
    //消息条数
    private var messageCount: MessageCountResponseBean? = null

    companion object {
        private var instance: DataCenter? = null
        private val gson: Gson = Gson()

        fun getInstance(): DataCenter {
            // Checks for null, then again under a lock on the class, so two threads racing on
            // first use build just one DataCenter.
            if (instance == null) {
                synchronized(DataCenter::class.java) {
                    if (instance == null) {
                        instance = DataCenter()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun signInAccount(context: Context, userId: String) {
            // Sets the alias directly, then also passes an alias request with action code 2 to the
            // helper, both keyed by the user id; the same id is reported as the analytics profile.
            JPushInterface.setAlias(context, 0, userId)
            val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = 2
            tagAliasBean.isAliasAction = true
            tagAliasBean.alias = userId
            TagAliasOperatorHelper.getInstance().handleAction(context, 0, tagAliasBean)
            MobclickAgent.onProfileSignIn(userId)
        }

        @JvmStatic
        fun signOutAccount(context: Context) {
            val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = 3
            tagAliasBean.isAliasAction = true
            // The id is read before it is cleared below; after that, getCurrentUserId would find
            // neither a cached id nor stored user info.
            tagAliasBean.alias = getInstance().getCurrentUserId().toString()
            TagAliasOperatorHelper.getInstance().handleAction(context, 0, tagAliasBean)
            MobclickAgent.onProfileSignOff()
            getInstance().userId=null
            // setUserInfo(null) inside this call also resets userId, so the cached id ends up null
            // either way.
            getInstance().clearLoginData()
        }

    }

    fun clearLoginData() {
        // setToken(null) drops the cached token and writes null to preferences; setUserInfo(null)
        // resets userId and overwrites the stored profile.
        setToken(null)
        setUserInfo(null)
    }

    private var userId: Int? = null

    fun getCurrentUserId(): Int? {
        // The id is looked up lazily through getUserInfo and cached; while no profile exists it
        // stays null and the lookup is retried on every call.
        if (userId == null) {
            var data = getUserInfo()
            userId = data?.user_id
        }
        return userId
    }

    /**
     * 获取用户协议文案
     */
    fun buildUserAgreementText(context: Context): SpannableStringBuilder {
        val strFirst: String = context.resources.getString(R.string.user_agree_txt_1)
        val strSecond: String = context.resources.getString(R.string.user_agreement)
        val strThird: String = context.resources.getString(R.string.user_policy)
        // Yields the first text, the agreement link, "、", the policy link, then the trailing
        // user_agree_txt_2 text, with both links in deep_pink.
        return getTxtStringBuilder(context, strFirst, strSecond, strThird, true, R.color.deep_pink)
    }

    fun isUserAgreed(): Boolean {
        // Defaults to false, so a fresh install counts as not agreed until setUserAgreed(true)
        // runs.
        return SPUtils.getInstance().getBoolean(
            ToysApplication.instance, Constants.SP_KEY_IS_USER_AGREE, false
        )
    }

    fun getMessageCount(): MessageCountResponseBean? {
        // Only set through setMessageCount and never persisted, so it is null after a process
        // restart until set again.
        return messageCount
    }

    /**
     * 根据传入的文本 打开协议和隐私策略链接
     */
    fun getPrivacyContractText(context: Context, showText: String): SpannableStringBuilder {
        val privacyContractText = context.resources.getString(R.string.user_privacy_click_text)
        val userContractText = context.resources.getString(R.string.user_policy_click_text)
        // Click and colour spans are attached to the two resource strings where the builder finds
        // them inside showText; both links use blue2.
        return DmSpannableStringBuilder(showText)
            .setSpanAllIndexForClickSpan(View.OnClickListener {
                DIntent.showPrivacyPolicyActivity(context)
            }, privacyContractText)
            .setSpanAllIndexForClickSpan(View.OnClickListener {
                DIntent.showUserAgreementActivity(context)
            }, userContractText)
            .setSpanAllIndexForColorSpan(
                context.resources.getColor(R.color.blue2),
                privacyContractText
            )
            .setSpanAllIndexForColorSpan(
                context.resources.getColor(R.color.blue2),
                userContractText
            )
            .build()
    }

    /**
     * 注册时-隐私协议文案
     */
    fun buildRegisterAgreementText(context: Context): SpannableStringBuilder {
        val strSecond: String = context.resources.getString(R.string.user_agreement)
        val strThird: String = context.resources.getString(R.string.user_policy)
        // No trailing text is appended here, so the result ends with the policy link: fixed
        // prefix, agreement link, "、", policy link.
        return getTxtStringBuilder(
            context,
            "注册即代表你已阅读并接受",
            strSecond,
            strThird,
            false,
            R.color.dm_terms_txt_color
        )
    }

    /**
     * 注册时     隐私协议点击文案
     */
    fun getRegisterTxtStrBuilder(context: Context): SpannableStringBuilder {
        val strFirst: String = "点击注册即为同意"
        val strSecond: String = "《52TOYS 服务使用协议》"
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(strFirst)
        spannableStringBuilder.append(
            SpannableStringUtils.getBuilder(strSecond).setBold().setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DIntent.showUserAgreementActivity(context)
                }

                // Replaces ClickableSpan's default drawing without calling super, so the link gets
                // only this colour and no underline; if the application instance is null, the
                // paint colour is left unchanged.
                override fun updateDrawState(ds: TextPaint) {
                    ToysApplication.instance?.resources?.let {
                        ds.color = it.getColor(R.color.dm_terms_txt_color)
                    }
                }
            }).create()
        )
        return spannableStringBuilder
    }

    private fun getTxtStringBuilder(
        context: Context,
        initStr: String,
        agreeStr: String,
        policyStr: String,
        isUseBackStr: Boolean,
        forge_color: Int
    ): SpannableStringBuilder {
        // Builds initStr, then a bold agreement link, "、", a bold policy link, and optionally
        // user_agree_txt_2; forge_color is a colour resource id resolved each time a link is
        // drawn.
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(initStr)
        spannableStringBuilder.append(
            SpannableStringUtils.getBuilder(agreeStr).setBold().setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DIntent.showUserAgreementActivity(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ToysApplication.instance?.resources?.let { ds.color = it.getColor(forge_color) }
                }
            }).create()
        )
        spannableStringBuilder.append("、")
        spannableStringBuilder.append(
            SpannableStringUtils.getBuilder(policyStr).setBold().setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DIntent.showPrivacyPolicyActivity(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ToysApplication.instance?.resources?.let { ds.color = it.getColor(forge_color) }
                }
            }).create()
        )
        if (isUseBackStr)
            spannableStringBuilder.append(context.resources.getString(R.string.user_agree_txt_2))
        return spannableStringBuilder
    }

    /**
     * 获取登录token
     *
     * @return String
     */
    fun getToken(): String {
        if (token == null) {
            // Preferences are read only while the cached token is null; once a value is cached,
            // later changes must go through setToken to reach both copies.
            token = SPUtils.getInstance().getString(ToysApplication.instance, Constants.SpKeys.TOKEN_KEY, "")
        }
        return token ?: ""//此处不为null;会返回一个默认值
    }

    /**
     * 获取用户已经保存的信息 先读内存  再读数据库
     *
     * @return UserInfoResponseBean?
     */
    fun getUserInfo(): UserInfoResponseBean? {
        if (userInfo == null) {
            // Only the first row stored under the user-info tag is parsed; an empty or missing
            // list, or a null row, leaves userInfo null, so the database is queried again on the
            // next call.
            val infoList = dbHelper?.queryByTag(Constants.CACHE_TAG.USER_INFO)
            if ((infoList?.size ?: 0) > 0) {
                val cache = infoList?.get(0)
                if (cache != null)
                    userInfo = gson.fromJson(cache.json, UserInfoResponseBean::class.java)
            }
        }
        return userInfo
    }

    /**
     * 判断是否登录
     *
     * @return Boolean
     */
    fun isLoggedIn(): Boolean {
        // True for any non-empty token; the token's validity is not checked here.
        return !TextUtils.isEmpty(getToken())
    }

    /**
     * 保存用户同意协议的信息
     */
    fun setUserAgreed(isAgree: Boolean) {
        SPUtils.getInstance()
            .putBoolean(ToysApplication.instance, Constants.SP_KEY_IS_USER_AGREE, isAgree)
    }

    fun setMessageCount(messageCount: MessageCountResponseBean?) {
        this.messageCount = messageCount
    }

    /**
     * 保存登录token
     *
     */
    fun setToken(token: String?) {
        // Memory is written first, so getToken returns the new value at once without rereading
        // preferences.
        this.token = token
        SPUtils.getInstance().putString(ToysApplication.instance, Constants.SpKeys.TOKEN_KEY, token)
    }

    /**
     * 存储用户信息
     *
     */
    fun setUserInfo(userInfo: UserInfoResponseBean?) {
        // Memory is updated synchronously so getUserInfo and getCurrentUserId see the new profile
        // immediately, before the database write below has run.
        this.userId = userInfo?.user_id
        this.userInfo = userInfo
        Observable.create(
            object : ObservableOnSubscribe<Any> {
                override fun subscribe(subscriber: ObservableEmitter<Any>) {
                    subscriber.onNext("")
                    // The save runs when subscribe() below attaches; for a null profile the id is
                    // null and the JSON is Gson's literal null text, which getUserInfo's fromJson
                    // turns back into null.
                    dbHelper?.saveUserInfo(
                        ModelCache(
                            userInfo?.user_id?.toString(),
                            Gson().toJson(userInfo)
                        )
                    )
                }
            }
        ).compose(
            RxHttpReponseCompat.normalTransformer()
        ).subscribe()
    }

}
