/*
 * Declares the backend's HTTP endpoints for Retrofit. Each method returns an RxJava Observable
 * that makes its request when subscribed. Responses come wrapped as BaseBean for one object,
 * BaseBeanList for a list, or BaseBeanNoData for a status only. Calls that need a login send the
 * token in a header, and form posts pass a HashMap whose entries each become one multipart part.
 * The nested Api class and the companion supply the base URL that all relative paths resolve
 * against.
 */
package com.valtetor.toys52.data.http

import com.valtetor.toys52.BuildConfig
import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.*
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/** 登录token的请求头 */
private const val TOKEN = "X-Auth-Token"

/** 覆盖接口地址的系统属性 */
private const val BASE_URL_PROPERTY = "toys.api.base"

/**
 * 后台接口
 * 登录token放在请求头 X-Auth-Token (与 CommonParamsInterceptor 一致);
 * 表单字段以 multipart 发送 (RequestBodyUtils)。
 */
interface ApiService {

    // ---------------- 账号 ----------------

    @Multipart
    @POST("api/user/login")
    fun login(@PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<LoginResponseBean>>

    /**
     * Takes the same part map shape and gives the same response type as login, but posts to the
     * login_other path.
     */
    @Multipart
    @POST("api/user/login_other")
    fun loginByOther(@PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<LoginResponseBean>>

    @Multipart
    @POST("api/user/register")
    fun userRegister(@PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<RegisterResponseBean>>

    @Multipart
    @POST("api/user/password")
    fun changePwd(@PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<ChangePwdResponseBean>>

    /**
     * Unlike the other calls, the captcha response is not wrapped in BaseBean. Both query values
     * are required non-null strings.
     */
    @GET("api/captcha")
    fun getImgVerifyCode(@Query("type") type: String, @Query("mobile") mobile: String): Observable<ImgVertifyCodeModel>

    @Multipart
    @POST("api/sms/send")
    fun sendVertifyCode(@PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<SendVertifyCodeResponseBean>>

    /**
     * Takes no uid: the account is identified by the token header alone. requestUserInfo, by
     * contrast, adds a uid query.
     */
    @GET("api/user/mine")
    fun requestMineInfo(@Header(TOKEN) token: String): Observable<BaseBean<UserInfoResponseBean>>

    /**
     * uid picks the profile to load, while the token header still travels with the request.
     */
    @GET("api/user/info")
    fun requestUserInfo(@Header(TOKEN) token: String, @Query("uid") uId: Int): Observable<BaseBean<UserInfoResponseBean>>

    /**
     * Returns the same SendVertifyCodeResponseBean type that sendVertifyCode uses.
     */
    @Multipart
    @POST("api/user/verify")
    fun verifiedUserInfo(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<SendVertifyCodeResponseBean>>

    @Multipart
    @POST("api/user/image")
    fun updateUserImage(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<EditUserHeadPicResponseBean>>

    @Multipart
    @POST("api/user/nick")
    fun updateUserNick(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<UpdateUserNickResponseBean>>

    @Multipart
    @POST("api/user/summary")
    fun editUserIntroduction(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<UserSummaryResponseBean>>

    /**
     * Feedback returns only a status wrapper, so callers check success without reading any data.
     */
    @Multipart
    @POST("api/feedback")
    fun sendUserFeedback(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    /**
     * The unread count is requested with the token header alone and no query values.
     */
    @GET("api/message/count")
    fun getUnreadMsgCount(@Header(TOKEN) token: String): Observable<BaseBean<MessageCountResponseBean>>

    // ---------------- 启动, 广告, 发现 ----------------

    @GET("api/cross")
    fun requestCrossList(@Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBeanList<SplashCrossResponseBean>>

    /**
     * The splash ad comes back as a single BaseBean, while requestAd returns a list selected by
     * the position query.
     */
    @GET("api/ad/splash")
    fun getAdverSplash(): Observable<BaseBean<AdverResponseBean>>

    @GET("api/ad")
    fun requestAd(@Query("position") position: Int): Observable<BaseBeanList<AdverResponseBean>>

    /**
     * Sends no token; the header data comes back as one object.
     */
    @GET("api/find/header")
    fun getFindHeaderData(): Observable<BaseBean<FindHeaderResponseBean>>

    /**
     * The data is a plain list of keyword strings.
     */
    @GET("api/search/hot")
    fun getHotSearchKeywords(): Observable<BaseBeanList<String>>

    /**
     * role and artist are sent as integer query values alongside the offset/limit paging.
     */
    @GET("api/daren/list")
    fun requestDarenList(@Header(TOKEN) token: String, @Query("offset") offset: Int, @Query("limit") limit: Int,
                         @Query("role") role: Int, @Query("artist") artist: Int): Observable<BaseBeanList<DarenResponseBean>>

    /**
     * The token is nullable. Retrofit omits a header whose value is null, so such a request goes
     * out without X-Auth-Token.
     */
    @POST("api/user/logoff")
    fun logOffAccount(@Header(TOKEN) token: String?): Observable<BaseBeanNoData>

    /**
     * The token is nullable as in logOffAccount, and the report fields travel as multipart parts.
     */
    @Multipart
    @POST("api/report/add")
    fun reportContent(@Header(TOKEN) token: String?, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    /**
     * The token comes last here, but Retrofit matches parameters by annotation, so their order
     * does not change the request.
     */
    @GET("api/search/user")
    fun searchDarens(@Query("search") search: String, @Query("offset") offset: Int, @Query("limit") limit: Int,
                     @Header(TOKEN) token: String?): Observable<BaseBeanList<DarenSearchResponseBean>>

    /**
     * Needs no token: only the search text and the paging values are sent.
     */
    @GET("api/search/topic")
    fun searchThemes(@Query("search") search: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBeanList<TopicResponseBean>>

    // ---------------- 话题 ----------------

    @GET("api/topic/interest")
    fun requestAllInterestTopics(): Observable<BaseBeanList<InterestAllTopicsResponseBean>>

    /**
     * Posts to the same api/topic/interest path that the tokenless GET reads, and answers with a
     * list of strings.
     */
    @Multipart
    @POST("api/topic/interest")
    fun saveInterestTopics(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanList<String>>

    /**
     * This list pages with page and page_size passed as strings, not the integer offset/limit pair
     * that requestThemeList uses.
     */
    @GET("api/topic/followed")
    fun getFollowedTopics(@Header(TOKEN) token: String, @Query("uid") uid: Int, @Query("page") page: String,
                          @Query("page_size") pageSize: String): Observable<BaseBeanList<TopicResponseBean>>

    @GET("api/topic/list")
    fun requestThemeList(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("sort") sort: Int): Observable<BaseBeanList<TopicResponseBean>>

    @GET("api/topic/detail")
    fun getTopicDetail(@Header(TOKEN) token: String, @Query("id") themeId: Int): Observable<BaseBean<TopicInfoResponseBean>>

    // ---------------- 关注, 粉丝, 点赞 ----------------

    @Multipart
    @POST("api/relation/{path}")
    fun followSomebody(@Path("path") path: String, @Header(TOKEN) token: String,
                       @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<FollowResponseBean>>

    /**
     * Lists the fans of any user chosen by uid, paging with integer page and page_size.
     */
    @GET("api/fans")
    fun requestMyFans(@Header(TOKEN) token: String, @Query("page") page: Int, @Query("page_size") pageSize: Int,
                      @Query("uid") uId: Int): Observable<BaseBeanList<FansResponseBean>>

    /**
     * type and id pick the object whose fans are listed.
     */
    @GET("api/fans/detail")
    fun requestTopicCollectionFans(@Header(TOKEN) token: String, @Query("page") page: Int, @Query("page_size") pageSize: Int,
                                   @Query("type") type: Int, @Query("id") id: Int): Observable<BaseBeanList<DetailFansResponseBean>>

    @GET("api/following")
    fun requestFollowsOthers(@Header(TOKEN) token: String, @Query("page") page: Int, @Query("page_size") pageSize: Int,
                             @Query("uid") uId: Int): Observable<BaseBeanList<FollowsUserResponseBean>>

    @Multipart
    @POST("api/like")
    fun like(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<LikeResponseBean>>

    /**
     * obj_type and obj_id are strings here, while requestDetailComment sends its object type and
     * id as integers.
     */
    @GET("api/like/list")
    fun requestLikeList(@Header(TOKEN) token: String, @Query("obj_type") obj_type: String, @Query("obj_id") obj_id: String,
                        @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBean<LikeListResponseBean>>

    /**
     * Sends no token, so this list of liking users is fetched without a login.
     */
    @GET("api/like/users")
    fun requestDetailZansList(@Query("obj_type") detailType: String, @Query("obj_id") detailId: String): Observable<BaseBean<DetailZanResponseBean>>

    /**
     * Received and sent likes share MsgLikeResponseBean and page/page_size paging; only the path
     * differs.
     */
    @GET("api/like/received")
    fun requestReceivedLike(@Header(TOKEN) token: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseBeanList<MsgLikeResponseBean>>

    @GET("api/like/sent")
    fun requestSendedLike(@Header(TOKEN) token: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseBeanList<MsgLikeResponseBean>>

    // ---------------- 评论 ----------------

    @Multipart
    @POST("api/comment/add")
    fun commentAdd(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    /**
     * Adding and deleting a comment both post multipart fields and return only a status.
     */
    @Multipart
    @POST("api/comment/delete")
    fun deleteComment(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    /**
     * This comment list sends no token header and pages with offset and limit.
     */
    @GET("api/comment/list")
    fun requestDetailComment(@Query("obj_id") objId: Int, @Query("obj_type") objType: Int, @Query("offset") offset: Int,
                             @Query("limit") limit: Int): Observable<BaseBeanList<DetailCommentResponseBean>>

    /**
     * The received and sent comment lists reuse DetailCommentResponseBean and differ only in their
     * path.
     */
    @GET("api/comment/received")
    fun requestReceiveCommentList(@Header(TOKEN) token: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBeanList<DetailCommentResponseBean>>

    @GET("api/comment/sent")
    fun requestSendCommentList(@Header(TOKEN) token: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBeanList<DetailCommentResponseBean>>

    // ---------------- 内容 (图文 post / 图集 album) ----------------

    @GET("api/{path}/detail")
    fun requestArticleDetail(@Path("path") requestPath: String, @Header(TOKEN) token: String,
                             @Query("id") detailId: Int): Observable<BaseBean<ArticleDetailHeadResponseBean>>

    /**
     * The {path} segment is filled from requestPath, so with post the request goes to
     * api/post/recommend. Retrofit URL-encodes the value, so a slash in it would not create a new
     * path segment.
     */
    @GET("api/{path}/recommend")
    fun requestDetailRecommend(@Path("path") requestPath: String, @Header(TOKEN) token: String, @Query("id") detailId: Int,
                               @Query("num") num: Int): Observable<BaseBeanList<ArticleTimeLineResponseBean>>

    /**
     * Deletion uses the same {path} switch, so one method serves each content kind under api/.
     */
    @Multipart
    @POST("api/{path}/delete")
    fun deleteArticle(@Path("path") requestPath: String, @Header(TOKEN) token: String,
                      @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    /**
     * Returns only a status, so this call gives back no data about the new album.
     */
    @Multipart
    @POST("api/album/add")
    fun addAlbum(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    /**
     * The part name carries a filename into the part's Content-Disposition, which then reads
     * name="file"; filename="image.jpg". Every upload is therefore labelled image.jpg whatever the
     * body holds. upload_sort goes in the query string, not in the multipart body.
     */
    @Multipart
    @POST("api/upload")
    fun uploadAlbum(@Header(TOKEN) token: String, @Part("file\"; filename=\"image.jpg") file: RequestBody,
                    @Query("upload_sort") sort: Int): Observable<BaseBean<UploadAlbumResponseBean>>

    /**
     * offset is a nullable string, and Retrofit leaves out a null query parameter, so a null
     * offset sends only limit.
     */
    @GET("api/timeline/follow")
    fun requestTimeLine(@Header(TOKEN) token: String, @Query("limit") pageLimit: Int,
                        @Query("offset") offset: String?): Observable<BaseBeanList<TimeLineResponseBean>>

    @GET("api/timeline/goods")
    fun requestGoodsList(@Header(TOKEN) token: String, @Query("offset") offset: Int, @Query("limit") pageLimit: Int): Observable<BaseBeanList<TimeLineResponseBean>>

    @GET("api/timeline/recommend")
    fun getRecommendTimeLine(@Query("offset") offset: Int, @Query("limit") limit: Int,
                             @Header(TOKEN) token: String): Observable<BaseBeanList<TimeLineResponseBean>>

    /** form: TblCrossForm 的 JSON, 调用方已做 URL 编码 */
    @GET("api/timeline/cross")
    fun getAlbumArticleTimeLine(@Header(TOKEN) token: String, @Query(value = "form", encoded = true) form: String): Observable<BaseBeanList<TimeLineResponseBean>>

    // ---------------- 品牌 ----------------

    @GET("api/brand/info")
    fun requestBrandInfo(@Header(TOKEN) token: String, @Query("brand_id") brand_id: Int): Observable<BaseBean<BrandInfoResponseBean>>

    /**
     * All eight integer filters are non-null, so every one of them is sent on every call.
     */
    @GET("api/brand/content")
    fun requestBrandContentList(@Header(TOKEN) token: String, @Query("id") id: Int, @Query("type_id") type_id: Int,
                                @Query("sort_by") sort_by: Int, @Query("offset") offset: Int, @Query("limit") limit: Int,
                                @Query("obj_type") obj_type: Int, @Query("brand_id") brand_id: Int): Observable<BaseBeanList<TimeLineResponseBean>>

    // ---------------- 专辑 (collection) ----------------

    @GET("api/collection/info")
    fun getAlbumInfo(@Header(TOKEN) token: String, @Query("id") collectionId: Int): Observable<BaseBeanList<AlbumResponseBean>>

    /**
     * Combines uid and search text in one query, with offset/limit paging.
     */
    @GET("api/collection/search")
    fun getSearchAlbums(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("uid") uid: Int,
                        @Query("search") search: String, @Header(TOKEN) token: String): Observable<BaseBeanList<AlbumResponseBean>>

    /**
     * Pages with page and page_size as strings, like getFollowedTopics.
     */
    @GET("api/collection/followed")
    fun getFollowedAlbums(@Header(TOKEN) token: String, @Query("uid") uid: Int, @Query("page") page: String,
                          @Query("page_size") page_size: String): Observable<BaseBeanList<AlbumResponseBean>>

    @Multipart
    @POST("api/collection/create")
    fun createAlbum(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    @Multipart
    @POST("api/collection/update")
    fun updateAlbum(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    /**
     * Unlike create and update, deletion returns a data bean, AlbumDeleteReponseBean.
     */
    @Multipart
    @POST("api/collection/delete")
    fun deleteAlbum(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBean<AlbumDeleteReponseBean>>

    // ---------------- 圈子 ----------------

    @GET("api/group/list")
    fun communityList(@Header(TOKEN) token: String, @Query("offset") offset: Int, @Query("limit") limit: Int,
                      @Query("uid") uid: Int, @Query("sort") sort: Int, @Query("keyword") keyword: String,
                      @Query("recommend") recommend: Int): Observable<BaseBean<GroupResponseBean>>

    @GET("api/group/detail")
    fun requestGroupDetail(@Query("id") id: Int, @Header(TOKEN) token: String): Observable<BaseBean<CommunityDetailResponseBean>>

    /**
     * Member paging returns a single BaseBean wrapper rather than a BaseBeanList.
     */
    @GET("api/group/members")
    fun requestMemberList(@Query("id") id: Int, @Query("offset") offset: Int, @Query("limit") limit: Int,
                          @Header(TOKEN) token: String): Observable<BaseBean<CommunityMemberBean>>

    @Multipart
    @POST("api/group/apply")
    fun applyOrQuitGroup(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    @Multipart
    @POST("api/group/member")
    fun agreeJoinOrRemoveGroup(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    @Multipart
    @POST("api/group/save")
    fun createOrModifyCommunity(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    @Multipart
    @POST("api/group/remove_content")
    fun removeCommunityDetail(@Header(TOKEN) token: String, @PartMap parts: HashMap<String, RequestBody>): Observable<BaseBeanNoData>

    @GET("api/group/notices")
    fun getNoticeMsg(@Header(TOKEN) token: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBeanList<GroupNoticeResponseBean>>

    // ---------------- 票券, 金币/经验 ----------------

    @GET("api/bill/list")
    fun requestBillList(@Header(TOKEN) token: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBeanList<BillResponseBean>>

    /**
     * uid and type pick which credit records are listed. The response is a single BaseBean, not a
     * list wrapper.
     */
    @GET("api/credit/list")
    fun getCreditList(@Query("uid") uid: Int, @Header(TOKEN) token: String, @Query("type") type: Int,
                      @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<BaseBean<CreditResponseBean>>

    /**
     * 接口地址: 系统属性 toys.api.base (启动命令和测试指向本机的后台替身) 优先,
     * 否则取字符串资源 api_base_url (res/values/config.xml)。
     */
    class Api {
        // The value is computed on every read, so a system property set later still takes effect.
        // A blank property is ignored and the string resource is used instead.
        val baseUrl: String
            get() {
                val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
                        ?: ToysApplication.instance.getString(R.string.api_base_url)
                // Retrofit rejects a base URL without a trailing slash, so one is added. A base
                // ending in /v1 becomes /v1/, and api/user/login then resolves beneath it instead
                // of replacing v1.
                return if (url.endsWith("/")) url else "$url/"
            }

        /** 图片 (图形验证码等) 相对地址的前缀 */
        val baseImgUrl: String
            get() = baseUrl
    }

    /**
     * Gives Java callers static access: api is a plain field, and getBaseUrl reads its baseUrl
     * again on each call.
     */
    companion object {
        @JvmField
        val api = Api()

        @JvmStatic
        fun getBaseUrl(): String = api.baseUrl

        /** 调试包才算开发接口 (显示"测试"入口) */
        @JvmStatic
        fun isDevApi(): Boolean = BuildConfig.DEBUG
    }
}
