/*
 * Shows a full-screen splash image with a skip countdown, then opens the main screen through
 * DIntent.showLoginMainActivityByToken and closes itself. initView reads the countdown length from
 * the launching intent and asks SplashPresenter for the cross list. It then wires clicks on both
 * views and shows either a locally saved splash image or the bundled default. One Rx timer drives
 * the skip label and navigates when it completes; its Disposable is kept in a field so that a
 * skip, an ad click or onDestroy can stop it. Tapping an ad sets jumpFlag, and onResume then goes
 * to the main screen when the user comes back.
 */
package com.valtetor.toys52.ui.guide.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.Splash
import com.valtetor.toys52.bean.responsebean.SplashCrossResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.router.RouterUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.guide.contract.SplashContract
import com.valtetor.toys52.ui.guide.model.SplashModel
import com.valtetor.toys52.ui.guide.presenter.SplashPresenter
import com.valtetor.toys52.ui.service.SplashDownLoadService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 闪屏页
 */
class SplashActivity : BaseActivity(), SplashContract.IView, View.OnClickListener {

    protected var presenter: SplashPresenter? = null

    override fun getPageName(): String {
        return resources.getString(R.string.splash_page_name)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash_layout
    }

    /**
     * Filled in onSubscribe. The skip click, the ad click and onDestroy dispose it, so onComplete
     * cannot open the main screen after the user has already left.
     */
    private var disposable: Disposable? = null
    //倒计时时间
    private var countDownTime = 3

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before initSplash, because showSplashImage starts the countdown with
        // whatever countDownTime holds at that moment.
        parseCountDownTime(intent.getStringExtra(Constants.SPLASH_COUNT_DOWN_TIME))

        presenter = SplashPresenter(this, SplashModel())
        presenter?.loadCrossList()

        findViewById<View>(R.id.iv_jump).setOnClickListener(this)
        findViewById<View>(R.id.iv_welcome).setOnClickListener(this)
        // 首先加载本地图片
        initSplash()
    }

    /**
     * The first two cross ids are stored in Constants.STATUS only when the list has more than two
     * entries; a null or shorter list leaves both unchanged.
     */
    override fun showCrossList(listData: List<SplashCrossResponseBean>?) {
        if (listData != null && listData.size > 2) {
            Constants.STATUS.NEWS = listData[0].cross_id
            Constants.STATUS.ASSESS = listData[1].cross_id
        }
    }

    /**
     * 倒计时的时间
     *
     * @param splashTime 倒计时的时间
     */
    private fun parseCountDownTime(splashTime: String?): Int {
        // A missing or empty extra keeps the default of 3. "5" becomes 5, while "abc" throws, the
        // error is printed, and the previous value stays.
        if (!TextUtils.isEmpty(splashTime)) {
            try {
                countDownTime = Integer.parseInt(splashTime)
                TLog.i(logTag, "mCountDownTime = $countDownTime")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return countDownTime
    }

    private var splash: Splash? = null
    /**
     * Set only after an ad click has routed elsewhere; onResume treats any non-empty value as the
     * cue to go to the main screen.
     */
    private var jumpFlag: String? = null

    /**
     * 初始化闪屏
     */
    private fun initSplash() {


        showSplashImage()
        //服务方案下载图片
        startSplashDownload()

    }

    /**
     * 显示闪屏图片  本地图片优先显示
     */
    private fun showSplashImage() {
        //显示本地图片
        //解析本地序列化文件，获取闪屏页对象，本地可能没有
        splash = Splash.getSplashLocal()
        // A local splash without a savePath falls through to the default image, so each path
        // starts the countdown exactly once.
        if (splash != null) {

            //判断是否有本地图片
            if (!TextUtils.isEmpty(splash!!.savePath)) {
                TLog.d("SplashDemo", "SplashActivity 获取本地序列化成功" + splash!!)
                val glideProxy = GlideProxy().with(this)?.load(splash!!.savePath)
                //加载本地已经保存的图片
                if (glideProxy != null) {
                    val imageView = findViewById<ImageView>(R.id.iv_welcome)
                    glideProxy.into(imageView)
                }
                startCountDown(countDownTime)
                return
            }
        }
        //加载默认的闪屏图片
        val imageView = findViewById<ImageView>(R.id.iv_welcome)
        //加载本地默认图片
        imageView.setImageResource(R.mipmap.img_splash_bg)
        startCountDown(countDownTime)
    }

    private fun startSplashDownload() {
        val intent = getIntent()

        //不是从引导页进入时, 启动服务下载闪屏图片
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(Constants.FROM_GUIDE))) {
            // Runs only when the FROM_GUIDE extra is missing or empty, so a launch from the guide
            // page starts no download.
            SplashDownLoadService.startDownload(this, Constants.DOWNLOAD_SPLASH)
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(count: Int) {
        // With count 3 the ticks 0, 1, 2, 3 map to 3, 2, 1, 0. take(count + 1) stops after the 0,
        // and onComplete then navigates. The initial delay of 0 makes the first value arrive at
        // once.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(count + 1.toLong())
            .map { aLong -> count - aLong!! }
            .compose(RxHttpReponseCompat.normalTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(aLong: Long) {
                    //更新界面
                    updateCountDown(aLong)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                    DIntent.showLoginMainActivityByToken(this@SplashActivity)
                    AppActivityManager.getAppManager().finishActivity(this@SplashActivity)
                }
            })
    }

    /**
     * @param num 倒计数的值
     */
    private fun updateCountDown(num: Long) {
        // Produces a label such as "跳过 2 秒", and returns quietly if the layout has no such view.
        val iv_jump = findViewById<TextView>(R.id.iv_jump) ?: return
        val jumpString = "跳过 " + num + " 秒"
        iv_jump.text = jumpString
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_jump -> {
                disposable?.dispose()
                DIntent.showLoginMainActivityByToken(this)
                AppActivityManager.getAppManager().finishActivity(this)
            }
            R.id.iv_welcome -> try {
                //广告页直接跳转
                if (splash != null) {

                    // Only a splash with mDataBean routes anywhere. The timer is disposed first so
                    // the countdown cannot also open the main screen, and jumpFlag makes the
                    // return trip go there through onResume.
                    if (splash!!.mDataBean != null) {
                        disposable?.dispose()
                        val type = splash!!.mDataBean
                            .getType()
                        val url = splash!!.mDataBean.getUrl_to()
                        RouterUtils.judgeJumpType(type, url, this)

                        jumpFlag = Constants.GUIDE_JUMP
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Disposing here stops a running countdown from calling onComplete on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        //点击广告跳转后返回时进入首页
        if (!TextUtils.isEmpty(jumpFlag)) {
            //跳转首页
            DIntent.showLoginMainActivityByToken(this)
            AppActivityManager.getAppManager().finishActivity(this)
        }
    }
}
