/*
 * Holds app-wide constant values in one Kotlin object: HTML templates, preference, cache and
 * intent keys, request and result codes, view-type and tab indices, web addresses and file-system
 * paths. Most values are vars with private setters, so other code can read them but only this
 * object could reassign them; a few are public vars or @JvmField fields that any caller can change
 * for every reader. Properties are initialized in declaration order on the first access to the
 * object. The path values are computed at that moment from ToysApplication.instance and
 * FileUtils.getStoragePath(), so the object must not be touched before the application instance is
 * set.
 */
package com.valtetor.toys52.common.utils

import android.text.TextUtils
import android.text.format.DateFormat
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.utils.filterutils.FileUtils
import java.io.File
import java.util.Calendar
import java.util.Locale

object Constants {

    /**
     * Template for String.format with a single %s: the given markup is placed inside four nested
     * div elements, ahead of their closing tags.
     */
    const val HTML_STYLE_STR = "\t<div class=\"container-fluid\">\n\t\t<div class=\"row\">\n\t\t\t<div class=\"col-md-offset-2 col-md-8 col-xs-offset-1 col-xs-10\">\n\t\t\t\t<div class=\"row\">\n%s\t\t\t\t</div>\n\t\t\t</div>\n\t\t</div>\n\t</div>"
    /**
     * The Kotlin escapes leave a literal backslash before each quote around the class value, so
     * the text reads class=\"text-center padding-2x\"; the %s receives the title text inside
     * strong.
     */
    const val HTML_TITLE_STR = "<h3 class=\\\"text-center padding-2x\\\"><strong>%s</strong></h3>"

    /******************************** 公共  */

    var DEBUG_CHANNEL = "debug_channel"
    var DEFAULT_CHANNEL = "default_channel"
    var COMMAS = "/"
        private set
    var TOYS_IMAGES = "ToysImages"
        private set
    var TOYS_CACHE = "ToysCache"
        private set
    var EXTRA_DOWNLOAD = "extra_download"
        private set
    var DOWNLOAD_SPLASH = "DOWNLOAD_SPLASH"
        private set
    @JvmField
    var SPLASH_FILE_NAME = "splash.srr"
    var SERVER_URL = "SERVER_URL"
        private set
    //开机广告存放路径
    val SPLASH_PATH = ToysApplication.instance!!.filesDir.absolutePath + "/52toys/splash"
    var GUIDE_JUMP = "GUIDE_JUMP"
        private set
    var TOYS_SHOP_URL = "https://collectibles.taobao.com/"
        private set
    var CONTEST_DESCRIPTION = "http://www.collectibles.example/gsc2017/gsc/events?access-token=1"
        private set
    var ENTRIES = "http://www.collectibles.example/gsc2017/gsc/show?access-token=1"
        private set
    var MEDIA_REPORT = "http://www.collectibles.example/gsc2017/gsc/coverage-media?access-token=1"
        private set
    var CONTEST_SHARE_HREF = "http://www.collectibles.example/gsc2017/gsc/fourth"
        private set
    var CONTEST_IMAGE_ADDRESS = "http://img3.collectibles.example/95d26ce701fe25b2c01d15e5cd7b7883"
        private set
    var TOYS_WEIBO = "http://weibo.com/collectibles"
        private set
    var REGISTER_PROTOCOL = "http://www.collectibles.example/protocol.html"
        private set
    var USER_PROTOCOL = "http://www.collectibles.example/protocol.html"
        private set
    var PRIVACY_POLICY = "http://www.collectibles.example/privacy.html"
        private set
    var SINA_WEIBO_PACKAGE_NAME = "com.sina.weibo"
        private set


    /**
     * The getter re-reads PRIVACY_POLICY on each access; since that property's setter is private,
     * the result stays the initial address.
     */
    val privacyPolicyUrl: String
        get() = PRIVACY_POLICY


    /**
     * Captured once at initialization, so later changes to the storage location are not reflected
     * here or in the paths built from this value.
     */
    val BASE_DIR = FileUtils.getStoragePath()

    val APP_DIR = FileUtils.getStoragePath() + "/toys"

    /**
     * Example: if APP_DIR is "/s/toys", this becomes "/s/toys/cache".
     */
    val APP_CACHE_DIR = APP_DIR + "/cache"

    //缓存图片
    @JvmField
    val APP_IMAGE = BASE_DIR + "/" + TOYS_IMAGES

    /**
     * Like APP_IMAGE above, this depends on declaration order: TOYS_CACHE is declared earlier, so
     * it is already set when this concatenation runs; moving it below would put null into the
     * path.
     */
    val APP_CACHE = BASE_DIR + "/" + TOYS_CACHE

    /**
     * Creates the avatar directory under the storage path if it is missing, without checking the
     * mkdirs result, and returns the absolute path of a .png inside it without creating the file.
     * A non-empty fileName is used as given, so "toys_avatar" yields ".../avatar/toys_avatar.png".
     * A null or empty name falls back to a timestamp name in the yyyy_MMdd_hhmmss pattern from a
     * China-locale calendar.
     */
    fun createAvatarPath(fileName: String?): String {
        val avatarDir = FileUtils.getStoragePath() + "/avatar/"
        val file = File(avatarDir)
        if (!file.exists()) {
            file.mkdirs()
        }

        val avatarFile: File
        if (!TextUtils.isEmpty(fileName)) {
            avatarFile = File(avatarDir, "$fileName.png")
        } else {
            avatarFile = File(avatarDir, DateFormat.format("yyyy_MMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString() + ".png")
        }

        return avatarFile.absolutePath

    }

    /**
     * Concatenates without adding a separator, so dirPath must end with "/": "/pics/" at 123456 ms
     * gives "/pics/123456.png".
     */
    fun getCurMillsImgPath(dirPath: String): String {
        return dirPath + System.currentTimeMillis() + ".png"
    }

    object CACHE_TAG {

        @JvmField
        var USER_INFO = "USER_INFO"


        var SEARCH_HISTORY_KEYWORD = "SEARCH_HISTORY_KEYWORD"
            private set
        var FOLLOW_LIST_TIMELINE = "FOLLOW_LIST_TIMELINE"
            private set
        var RECOMMEND_GOOD_TIMELINE = "RECOMMEND_GOOD_TIMELINE"
            private set
        //发现页头部缓存的key
        var TAB_FIND_HEAD = "TAB_FIND_HEAD"
            private set
        var TAB_FIND_TIMELINE = "TAB_FIND_TIMELINE"
            private set
        var TAB_GROUP = "TAB_GROUP"
            private set
    }

    object RefreshState {
        /**
         * 0xffff6667 is a Long literal beyond Int range; toInt() keeps the low 32 bits, giving
         * -39321, and the next two states become -39320 and -39319, so the three values are
         * distinct negative ints.
         */
        var DEFAULT = 0xffff6667.toInt()
            private set
        var REFRESHING = 0xffff6668.toInt()
            private set
        var LOADING = 0xffff6669.toInt()
            private set
    }

    var PRE_LIMIT_TOTAL = 140
        private set
    var FROM_GUIDE = "FROM_GUIDE"
        private set
    var SPLASH_DOWN_SUCCESS = "SPLASH_DOWN_SUCCESS"
        private set
    var SPLASH_COUNT_DOWN_TIME = "SPLASH_COUNT_DOWN_TIME"
        private set
    /**
     * Built once from PRE_LIMIT_TOTAL at initialization; formatting it with a count, e.g.
     * String.format(PRE_LIMIT, 12), yields "12/140".
     */
    var PRE_LIMIT = "%s/$PRE_LIMIT_TOTAL"
    /**
     * The digit in this message is written into the text, not read from IMAGE_SIZE, so changing
     * the limit of 9 needs the text changed too; the same holds for the feedback message and
     * IMAGE_FEEDBACK_SIZE of 4.
     */
    var IMAGE_SIZE_DESC = "最多只能选中9张图片"
    var IMAGE_FEDBACK_SIZE_DESC = "最多只能选中4张图片"
    /**
     * These three values end with a full-width question mark, so they complete a question rather
     * than stand alone.
     */
    var UNFOLLOW_USER = "TA？"
        private set
    var UNFOLLOW_THEME = "这个主题？"
        private set
    var UNFOLLOW_COLLECTION = "这个专辑？"
        private set
    var LIKE_COUNT = "LIKE_COUNT"
        private set
    var IMAGE_SIZE = 9
        private set
    var DELAY_DEFAULT_TIME = 500L
        private set
    var REQUEST_LIMIT = 20
        private set
    var IMAGE_FEEDBACK_SIZE = 4
        private set
    var TABLAYOUT_TOP = 6
        private set
    var TABLAYOUT_BOTTOM = 8
        private set
    var START_COMMUNITY = 3
        private set
    var BILL_IMAGE_URL = "BILL_IMAGE_URL"
        private set
    var BILL_TITLE = "BILL_TITLE"
        private set
    var BILL_REMIND = "BILL_REMIND"
        private set
    var SP_KEY_IS_USER_AGREE = "SP_KEY_IS_USER_AGREE"
    /**
     * Same value, 101, as ResultCode.COMMUNITY_DESC_RESULT_CODE and ResultCode.RESULT_NICK; the
     * properties are separate, so each must be edited on its own.
     */
    var COMMUNITY_DESC_RESULT_CODE = 101
        private set
    var REMOVE_USER_ID = "REMOVE_USER_ID"
        private set
    var COMMUNITY_TITLE_EDIT = "COMMUNITY_TITLE_REQUEST_CODE"
        private set
    var COMMUNITY_DESC_EDIT = "COMMUNITY_DESC_EDIT"
        private set
    var COMMUNITY_LOGO = "COMMUNITY_LOGO"
        private set
    var COMMUNITY_TITELS = "COMMUNITY_TITELS"
        private set
    var FROM_USER_FEEDBACK = "FROM_USER_FEEDBACK"
        private set
    /**
     * Equals RequestCode.REQUEST_START_SELECT_PHOTO, both 102.
     */
    var START_SELECT_PHOTO = 102
        private set
    var TOYS_PROVIDER = "com.valtetor.toys52.fileprovider"
        private set
    var COMMON_WEB_TITLE = "COMMON_WEB_TITLE"
        private set
    var COMMON_WEB_URL = "COMMON_WEB_URL"
        private set
    var PRE_COME = "preCome"

    object SpKeys {
        var MSG_COUNT = "MSG_COUNT"
            private set
        //登录成功token key

        var TOKEN_KEY = "TOKEN_KEY"
            private set
    }

    /**
     * Several codes share a value: 2 for EDIT_DESC and REQUEST_CAMERA_CROP, 3 for
     * START_COLLECTION, REQUEST_CAMERA and TITLE_LOCAL, 100 for REQUEST_COMMUNITY_TITLE and
     * REQUEST_PIC, and 102 for REQUEST_SETTING, REQUEST_INTRODUCTION and
     * REQUEST_START_SELECT_PHOTO. A screen that starts more than one of these cannot tell the
     * replies apart by code, so codes used from the same screen must differ.
     */
    object RequestCode {
        var EDIT_TITLE = 1
            private set
        var EDIT_DESC = 2
            private set
        var REQUEST_CAMERA_CROP = 2
            private set
        var START_COLLECTION = 3
            private set
        var REQUEST_CAMERA = 3
            private set
        var TITLE_LOCAL = 3
            private set
        var DESC_LOCAL = 4
            private set
        var REQUEST_SELECT_PIC = 5
            private set
        var REQUEST_COMMUNITY_TITLE = 100
            private set
        var REQUEST_SETTING = 102
            private set
        var REQUEST_PIC = 100
            private set
        var REQUEST_INTRODUCTION = 102
            private set
        var REQUEST_START_SELECT_PHOTO = 102
            private set
    }

    /**
     * Result codes overlap too: RESULT_NICK and COMMUNITY_DESC_RESULT_CODE are both 101,
     * EDIT_TITLE and ALBUM_LIST_NOSELECTED are both 1, and EDIT_DESC and ALBUM_LIST_SELECTED are
     * both 2, so a receiver needs the request code to know which meaning applies.
     */
    object ResultCode {
        var EDIT_TITLE = 1
            private set
        var EDIT_DESC = 2
            private set
        var RESULT_PIC = 100
            private set
        var RESULT_NICK = 101
            private set
        var COMMUNITY_DESC_RESULT_CODE = 101
            private set
        var RESULT_INTRODUCTION = 102
            private set
        var RESULT_HEAD_PIC = 103
            private set
        var ALBUM_LIST_NOSELECTED = 1
            private set
        var ALBUM_LIST_SELECTED = 2
            private set
    }

    //活动接口期望的userId参数

    object RequestParams {
        var TOPIC_ID = 195
            private set
        /**
         * EXCEPT_ID and CONTEST_USER_ID hold the same number as separate properties, so changing
         * one leaves the other as it is.
         */
        var EXCEPT_ID = 100119912
            private set
        var CONTEST_USER_ID = 100119912
            private set
    }

    /**
     * View-type ids for the article detail list run 0 through 7 with no repeats, so a new type
     * needs an unused number. ARTICLE_DETAIL_HEAD_TOP is a val and cannot be reassigned even
     * inside this object.
     */
    object MultiItemType {
        //详情
        var ARTICLE_DETAIL_HEAD_IMGS = 1
            private set


        var ARTICLE_DETAIL_HEAD_WEB = 2
            private set
        //top
        val ARTICLE_DETAIL_HEAD_TOP = 0
        var ARTICLE_DETAIL_ZAN = 3
            private set
        var ARTICLE_DETAIL_COMMENT_LABEL = 4
            private set
        var ARTICLE_DETAIL_COMMENT = 5
            private set
        var ARTICLE_DETAIL_RECOMMEND_LABEL = 6
            private set
        var ARTICLE_DETAIL_TIMELINE = 7
            private set
    }

    object STATUS {
        //操作状态
        var FOLLOW = "follow"
            private set
        var UNFOLLOW = "unfollow"
            private set
        //资讯类型
        var IMAGE = "album"
            private set
        var ARCTICLE = "post"
            private set
        var CONTENT = "content"
            private set
        var COLLECTION = "collection"
            private set
        var TOPIC = "topic"
            private set
        var THEME = "主题"
            private set
        var BRAND = "品牌"
            private set
        var COMMUNITY = "圈子"
            private set
        var COLLECTION_T = "专辑"
            private set
        //资讯状态
        var NEWS = 1
        /**
         * ASSESS, together with NEWS above and RECOMMENT_NUM below, has a public setter, so a
         * write from anywhere changes the value for every reader.
         */
        var ASSESS = 4
        var RECOMMENT_NUM = 3
        //关注状态文本
        var FOLLOW_COLLECTION = "专辑"
            private set
        var FOLLOW_USER = "TA"
            private set
        /**
         * Holds the same text as THEME, but as a separate property, so each must be edited on its
         * own.
         */
        var FOLLOW_TOPIC = "主题"
            private set
    }

    //首页Tab位置索引定义

    object MainTabPos {

        /**
         * Tab indices run 0 to 4. DYNAMIC is a val and the others are vars with private setters,
         * and nothing in this object reassigns them.
         */
        val DYNAMIC = 0
        var FIND = 1
            private set
        var GROUP = 2
            private set
        var MINE = 3
            private set
        var PUBLISH = 4
            private set
    }

    //搜索文本弹出列表切换位置区分搜索的index

    object SearchPopPos {
        /**
         * Indices 0 to 3 for the search pop-up list. SearchContent below declares its labels in
         * another order, with album before user, so its declaration order must not be read as
         * these indices.
         */
        val CONTENT = 0
        var USER = 1
            private set
        var TOPIC = 2
            private set
        var ALBUM = 3
            private set
    }

    //搜索文本弹出列表切换位置区分搜索的值

    object SearchContent {
        var SEARCH_CATEGORY_CONTENT = "内容"
            private set
        var SEARCH_CATEGORY_ALBUM = "专辑"
            private set
        var SEARCH_CATEGORY_USER = "用户"
            private set
        var SEARCH_CATEGORY_THEME = "主题"
            private set
    }

    //页面跳转传值的key

    object IntentName {
        /**
         * Intent extra keys mix spelling styles, e.g. USER_ID is "userId" while GROUP_ID is
         * "group_id", so sender and receiver must use the same constant rather than retyping the
         * string.
         */
        var ALBUM_DESC = "album_desc"
            private set
        var TITLE_LOCAL = "title_local"
            private set
        var ALBUM_TITLE = "album_title"
            private set
        var ALBUM_ID = "album_id"
            private set
        var USER_ID = "userId"
            private set
        var IS_USER = "isuser"
            private set
        var POSITION = "position"
            private set
        var IMG_URL = "imgUrl"
            private set
        var COMMUNITY_DESC = "community_desc"
            private set
        var COMMUNITY_TITLE = "community_title"
            private set
        var SELECT_TYPE = "selectType"
            private set
        var TOPIC_ID = "topic_id"
            private set
        var COLLECTION_ID = "collection_id"
            private set
        var USER_COIN_EXP_TYPE = "user_coin_exp_type"
            private set
        var IMAGE_URL = "image_url"
            private set
        var USER_NICK = "user_nick"
            private set
        var NICK_NAME = "nick_name"
            private set
        var ABOUT = "about"
            private set
        var HEAD_URL = "headUrl"
            private set
        var USER_INTRODUCTION = "user_introduction"
            private set
        var GROUP_ID = "group_id"
            private set
        var DETAIL_ID = "detail_id"
            private set
        var DETAIL_TYPE = "detail_type"
            private set
        var PARENT_ID = "parent_id"
            private set
        var THEME_ID = "theme_id"
            private set
        var BRAND_ID = "BRAND_ID"
            private set
        var RELEASE_WHAT = "release_what"
            private set
        var ALBUM_DETAIL = "albumDetail"
            private set
        var COMMENTED_USER_NICK_NAME = "commented_user_nick_name"
            private set
        //活动
        var CONTEST_TYPE = "ContestType"
            private set
        var LOGINED_USER = "logined_user"
            private set
        var COLLECTION_OBJ_ID = "COLLECTION_OBJ_ID"
            private set
        var COLLECTION_OBJ_TYPE = "COLLECTION_OBJ_TYPE"
            private set
        var NO_SELECT_ALBUM = "NO_SELECT_ALBUM"
            private set

        /**
         * DATA_ENTITY has a public setter, unlike its neighbours.
         */
        var DATA_ENTITY = "DATA_ENTITY"
        var DESC_LOCAL = "desc_local"
            private set
        //举报
        var REPORT_DETAIL_ID = "REPORT_DETAIL_ID"
            private set
        var REPORT_DETAIL_TYPE = "REPORT_DETAIL_TYPE"
            private set
    }

    //推荐达人页Tab位置

    object TabDetailRecomdTalentPos {
        /**
         * Tab positions 0 to 3 for the recommended-talent page.
         */
        val ALL = 0
        var CREATERS = 1
            private set
        var COLLECTOR = 2
            private set
        var ORGANIZATION = 3
            private set
    }

    @JvmField
    var SOURCE_CODE_DB = 1
    @JvmField
    var SOURCE_CODE_DISK = 2
    @JvmField
    val SOURCE_CODE_MEMORY = 0
    @JvmField
    var SOURCE_CODE_NETWORK = 3
    var test_img_count = 0


    var TYPE_BRAND = 1
        private set
    var TYPE_DAREN = 2
        private set

    /**
     * This is a public var, unlike PULL_SCROLL_VIEW_BOTTOM_DISTANCE below, so callers can change
     * the timeout.
     */
    var PULL_SCROLL_VIEW_REFRESH_TIME_OUT = 2000
    var PULL_SCROLL_VIEW_BOTTOM_DISTANCE = 100
        private set


    //图片存储地址
    var SAVED_IMAGE_DIR_PATH = APP_IMAGE

    //保存头像文件名
    var TOYS_HEAD_AVATAR_FILE_NAME = "toys_avatar"
        /**
         * SAVED_IMAGE_DIR_PATH above copies APP_IMAGE once at initialization, so reassigning it
         * leaves APP_IMAGE unchanged. If this avatar name is given to createAvatarPath, it becomes
         * ".../avatar/toys_avatar.png", since that method appends the extension.
         */
        private set
}
