/*
 * Turns a URL string, or a numeric type plus a value, into a screen launch. startActivity sorts
 * the URL in a fixed order. An empty URL opens the main screen. A URL starting with "http" opens
 * the in-app web page through DIntent. A URL starting with MINI_JUMP has that prefix cut off and
 * the rest handed to jumpMini. Any other URL goes to Krouter through openActivity. judgeJumpType
 * instead maps a type code to a fixed Activity class and puts the value, parsed as a number, into
 * the Intent extras. The object keeps no state besides its two prefix strings.
 */
package com.valtetor.toys52.common.utils.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.denisidoro.krouter.Krouter
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.BrandResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.ui.album.view.activity.AlbumDetailActivity
import com.valtetor.toys52.ui.album.view.activity.UserAlbumActivity
import com.valtetor.toys52.ui.article.view.activity.ArticleImgDetailActivity
import com.valtetor.toys52.ui.brand.view.activity.BrandDetailActivity
import com.valtetor.toys52.ui.goods.view.activity.GoodsRecommendActivity
import com.valtetor.toys52.ui.prototypeContest.view.activity.MyContentActivity
import com.valtetor.toys52.ui.tabFind.view.activity.TabDetailRecomdTalentActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupDetailActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupSelectActivity
import com.valtetor.toys52.ui.topic.view.activity.HotThemeActivity
import com.valtetor.toys52.ui.topic.view.activity.TopicDetailActivity
import com.valtetor.toys52.ui.user.view.activity.UserInfoActivity

/**
 * MINI_JUMP is built from DM_SCHEME once, when the object is first initialized, so assigning
 * DM_SCHEME later leaves MINI_JUMP unchanged.
 */
object RouterUtils {
    //schema 前缀
    var DM_SCHEME = "toys://"

    //打开小程序的前缀
    val MINI_JUMP = DM_SCHEME + "miniApp/"

    /**
     * 跳转小程序
     */
    private fun isJumpMinuUri(url: String) = url.startsWith(MINI_JUMP)

    /**
     * 是否是web链接
     */
    private fun isWebUri(url: String) = url.startsWith("http") || url.startsWith("https")

    /**
     * 跳转调用模块方法
     */
    private fun openActivity(context: Context?, url: String): Boolean {
        // A null context skips routing and falls through to false. Any exception from building or
        // starting the route is swallowed here, so the caller only ever sees false.
        try {
            context?.let {
                val krouter = Krouter.from(it, hashMapOf<String, Any>())
                TLog.d("RouterUtils", "url==${url}")
                // Returns true only when getRouter(url) gives a non-null result and start() on it
                // does not throw.
                krouter.getRouter(url)?.apply {
                    start()
                    return true
                }
            }
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * 打开网页
     */
    private fun openWeb(context: Context?, url: String): Boolean {
        // Success is reported without checking whether the page opened, and the URL is passed on
        // unchanged.
        DIntent.showWebActivity(context, url, "")
        return true
    }

    /**
     * 跳转
     */
    @JvmStatic
    fun startActivity(context: Context?, url: String?): Boolean {
        // A null or empty URL sends the user to the main screen and counts as handled. This holds
        // even when context is null, in which case nothing opens.
        if (url.isNullOrEmpty()) {
            context?.let {
                DIntent.showMainActivity(it, false)
            }
            return true
        }
        when {
            // The web check runs first, so a URL starting with "http" is never tested against
            // MINI_JUMP. The !! cannot fail here because the null case has already returned above.
            isWebUri(url!!) -> return openWeb(context, url)
            isJumpMinuUri(url) -> {
                try {
                    val c = url.substring(MINI_JUMP.length)
                    jumpMini(c, context)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // true is returned whatever jumpMini does, because any exception it throws is only
                // printed.
                return true
            }
            else -> return openActivity(context, url)
        }
    }

    private fun jumpMini(value: String, context: Context?){

    }

    /**
     * 根据动态类型选择跳转到指定类型页面
     */
    fun judgeJumpType(type: Int?, value: String?, context: Context) {

        // A null or empty value ends the call before any type is checked, so nothing opens.
        if (value==null || value.isEmpty()){
            return
        }

        when {
            // type 0 treats value as any URI and lets the system pick the Activity that handles
            // ACTION_VIEW for it. A null or unlisted type matches no branch and starts nothing.
            type == 0 -> {
                //打开链接
                val content_url = Uri.parse(value)
                context.startActivity(Intent(Intent.ACTION_VIEW, content_url))
            }
            // In each branch below that checks for "http", a value with that prefix is skipped
            // silently. Any other value must be a decimal integer, because toInt() throws
            // NumberFormatException otherwise, and that exception is not caught here but reaches
            // the caller.
            type == 1 -> {
                //文章详情
                if (!value.startsWith("http")){
                    val intent = Intent(context, ArticleImgDetailActivity::class.java)
                    intent.putExtra(Constants.IntentName.DETAIL_ID, value.toInt())
                    intent.putExtra(Constants.IntentName.DETAIL_TYPE,1)
                    context.startActivity(intent)
                }
            }
            // Opens the same screen as type 1; only DETAIL_TYPE differs, 2 instead of 1.
            type == 2 ->{
                //短图文
                if (!value.startsWith("http")){
                    val intent = Intent(context, ArticleImgDetailActivity::class.java)
                    intent.putExtra(Constants.IntentName.DETAIL_ID, value.toInt())
                    intent.putExtra(Constants.IntentName.DETAIL_TYPE,2)
                    context.startActivity(intent)
                }
            }
            type == 3 ->{
                //帖子详情


            }
            type == 4 ->{
                //活动  专题 -- 原界面
                if (!value.startsWith("http")){
                    val intent = Intent(context, TopicDetailActivity::class.java)
                    intent.putExtra(Constants.IntentName.THEME_ID, value.toInt())
                    context.startActivity(intent)
                }
            }
            type == 5 ->{
                //品牌
                if (!value.startsWith("http")) {
                    val intent = Intent(context, BrandDetailActivity::class.java)
                    // The brand id is not put in as a plain extra. It is wrapped in a new
                    // BrandResponseBean whose brand_id is set from value.
                    intent.putExtra(Constants.STATUS.BRAND, BrandResponseBean().apply { brand_id = value.toInt() })
                    context.startActivity(intent)
                }
            }
            type == 6 ->{
                //用户详情
                if (!value.startsWith("http")) {
                    val intent = Intent(context, UserInfoActivity::class.java)
                    intent.putExtra(Constants.IntentName.USER_ID, value.toInt())
                    context.startActivity(intent)
                }
            }
            type == 7 ->{
                //商品合集
                if (!value.startsWith("http")){
                    val intent = Intent(context, AlbumDetailActivity::class.java)
                    // The id is wrapped the same way as for brands, here as collection_id on a new
                    // AlbumResponseBean.
                    intent.putExtra(Constants.STATUS.COLLECTION, AlbumResponseBean().apply { collection_id = value.toInt() })
                    context.startActivity(intent)
                }
            }
            type == 8 ->{
                //帖子圈子
                if (!value.startsWith("http")){
                    val intent = Intent(context, GroupDetailActivity::class.java)
                    intent.putExtra(Constants.IntentName.GROUP_ID, value.toInt())
                    context.startActivity(intent)
                }
            }
            type == 9 ->{
                //主页固定api
                if (!value.startsWith("http")){
                    // value picks a fixed list screen by number from 0 to 5, and no extras are
                    // added. Any other number starts nothing.
                    when(value.toInt()){
                        0 ->{ //我的内容  --> 原界面
                            val intent = Intent(context, MyContentActivity::class.java)
                            context.startActivity(intent)
                        }
                        1 ->{ //商品合集列表 --> 跳原界面
                            val intent = Intent(context, UserAlbumActivity::class.java)
                            context.startActivity(intent)
                        }
                        2 ->{ //话题列表 --> 原界面
                            val intent = Intent(context, HotThemeActivity::class.java)
                            context.startActivity(intent)
                        }
                        3 ->{ //帖子圈子列表--->跳原界面
                            val intent = Intent(context, GroupSelectActivity::class.java)
                            context.startActivity(intent)
                        }
                        4 ->{ //商品推荐列表 ---> 公司热品
                            val intent = Intent(context, GoodsRecommendActivity::class.java)
                            context.startActivity(intent)
                        }
                        5 ->{ //推荐达人列表 --> 原界面
                            val intent = Intent(context, TabDetailRecomdTalentActivity::class.java)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

}
