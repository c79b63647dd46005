/*
 * Builds Android intents that move between the app's screens, and provides helpers that return a
 * result to the calling screen and then close the current one. The launch helpers put arguments
 * under keys from Constants.IntentName and other Constants fields, then call startActivity or
 * startActivityForResult. The setResult helpers write return extras with a code from
 * Constants.ResultCode, then close the activity through AppActivityManager. In a round trip, the
 * caller's onActivityResult must check the same request code, result code and keys used here, so
 * both sides have to change together. A few helpers pick their target from runtime state: the
 * stored token, or whether an album's owner is the current user.
 */
package com.valtetor.toys52.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AddCommentBean
import com.valtetor.toys52.bean.local.CameraCropBean
import com.valtetor.toys52.bean.local.ReleaseBean
import com.valtetor.toys52.bean.local.enumtype.UserCoinExpType
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.view.activity.AlbumDescEditActivity
import com.valtetor.toys52.ui.album.view.activity.AlbumDetailActivity
import com.valtetor.toys52.ui.album.view.activity.AlbumEditActivity
import com.valtetor.toys52.ui.album.view.activity.AlbumTitleEditActivity
import com.valtetor.toys52.ui.album.view.activity.SelectAlbumListActivity
import com.valtetor.toys52.ui.album.view.activity.UserAlbumActivity
import com.valtetor.toys52.ui.article.view.activity.ArticleImgDetailActivity
import com.valtetor.toys52.ui.article.view.activity.DetailCommentActivity
import com.valtetor.toys52.ui.article.view.activity.LikeListActivity
import com.valtetor.toys52.ui.article.view.activity.PublishCommentActivity
import com.valtetor.toys52.ui.common.view.activity.CommonWebActivity
import com.valtetor.toys52.ui.common.view.activity.PrivacyPolicyActivity
import com.valtetor.toys52.ui.gallery.ImageGalleryActivity
import com.valtetor.toys52.ui.guide.view.activity.ChooseInterestsActivity
import com.valtetor.toys52.ui.login.view.LoginActivity
import com.valtetor.toys52.ui.logoff.view.activity.LogOffActivity
import com.valtetor.toys52.ui.main.view.activity.MainActivity
import com.valtetor.toys52.ui.photo.view.activity.FilterPhoto2Activity
import com.valtetor.toys52.ui.photo.view.activity.SelectPhotoActivity
import com.valtetor.toys52.ui.prototypeContest.view.activity.MyContentActivity
import com.valtetor.toys52.ui.report.view.activity.ReportActivity
import com.valtetor.toys52.ui.router.RouterActivity
import com.valtetor.toys52.ui.tabFind.view.activity.TabDetailRecomdTalentActivity
import com.valtetor.toys52.ui.tabFind.view.activity.TabDetailRecomdThemeActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupApplyJoinActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupCreateActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupDetailActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupDetailRemoveMemberActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupEditActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupMemberActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupTitleEditActivity
import com.valtetor.toys52.ui.tabGroup.view.activity.UserGroupActivity
import com.valtetor.toys52.ui.tabMine.bill.view.activity.BillDetailActivity
import com.valtetor.toys52.ui.tabMine.bill.view.activity.BillListActivity
import com.valtetor.toys52.ui.tabMine.comment.view.activity.MineCommentListActivity
import com.valtetor.toys52.ui.tabMine.fans.view.activity.DetailFansActivity
import com.valtetor.toys52.ui.tabMine.fans.view.activity.FansListActivity
import com.valtetor.toys52.ui.tabMine.follow.view.activity.MineFollowListActivity
import com.valtetor.toys52.ui.tabMine.like.view.activity.MineLikeActivity
import com.valtetor.toys52.ui.tabMine.message.view.activity.GroupNoticeActivity
import com.valtetor.toys52.ui.tabMine.moneyExp.view.activity.UserCoinExpActivity
import com.valtetor.toys52.ui.tabMine.scan.MineQrCodeActivity
import com.valtetor.toys52.ui.tabMine.scan.MineScanQrCodeActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.AboutToysActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.DeviceInfoActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.EditHeadPicActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.EditNicknameActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.EditUserInfoActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.EditUserIntroductionActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.SettingActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.TestActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.UserFeedbackActivity
import com.valtetor.toys52.ui.tabMine.setting.view.activity.UserVerifiedActivity
import com.valtetor.toys52.ui.topic.view.activity.TopicDetailActivity
import com.valtetor.toys52.ui.user.view.activity.UserInfoActivity

import java.util.ArrayList

/**
 * describe:action 中转
 */
object DIntent {

    /**
     * Returns the edited description under ALBUM_DESC with result code EDIT_DESC, the counterpart
     * of showAlbumDescEditActivityForResult. setResult runs before the finish call because a
     * result set after the activity finishes is not delivered. When context is null, no result is
     * set, but the finish call still runs with null.
     */
    fun setResultAlbumDescEditActivity(context: Activity?,album_desc:String?){
        val intent = Intent()
        intent.putExtra(Constants.IntentName.ALBUM_DESC,album_desc)
        context?.setResult(Constants.ResultCode.EDIT_DESC,intent)
        AppActivityManager.getAppManager().finishActivity(context)

    }

    /**
     * Both outcomes send the same extras, so only the result code tells the caller whether an
     * album was chosen: ALBUM_LIST_SELECTED or ALBUM_LIST_NOSELECTED. isSelectAlbum defaults to
     * false, and a null passed in explicitly is treated the same way.
     */
    fun setResultAlbumListActivity(context: Activity?,isSelectAlbum:Boolean?=false,dataEntity: AlbumResponseBean? = null,objId:Int?=null,objType:Int?=null){
        val intent = Intent()
        // NO_SELECT_ALBUM always carries the localized text of the n_select_collection string
        // resource. It is null when context is null, because the safe-call chain stops there.
        intent.putExtra(Constants.IntentName.NO_SELECT_ALBUM,context?.resources?.getString(R.string.n_select_collection))
        intent.putExtra(Constants.IntentName.DATA_ENTITY,dataEntity)
        // These keys match the ones showAlbumListActivityForResult sends in. The ids read from the
        // launching intent can therefore be passed straight back to the screen that opened the
        // list.
        intent.putExtra(Constants.IntentName.COLLECTION_OBJ_ID,objId)
        intent.putExtra(Constants.IntentName.COLLECTION_OBJ_TYPE,objType)

        // The comparison is written as == true because isSelectAlbum is a nullable Boolean. Both
        // null and false fall through to the not-selected branch.
        if (isSelectAlbum==true){
            context?.setResult(Constants.ResultCode.ALBUM_LIST_SELECTED,intent)
        }else {
            context?.setResult(Constants.ResultCode.ALBUM_LIST_NOSELECTED,intent)
        }

        AppActivityManager.getAppManager().finishActivity(context)

    }

    /**
     * Counterpart of showAlbumTitleEditActivityForResult. The new title goes back under
     * ALBUM_TITLE with result code EDIT_TITLE, and the editor then closes.
     */
    fun setResultAlbumTitleEditActivity(context: Activity?,albumTitle:String){
        val intent = Intent()
        intent.putExtra(Constants.IntentName.ALBUM_TITLE,albumTitle)
        context?.setResult(Constants.ResultCode.EDIT_TITLE,intent)
        AppActivityManager.getAppManager().finishActivity(context)

    }

    /**
     * Returns the chosen picture URL under IMG_URL with RESULT_PIC. This answers
     * showEditHeadPicActivityForResult, which launched the editor with request code REQUEST_PIC.
     */
    fun setResultEditHeadPicActivity(context: Activity?,userImg:String?){
        val intent = Intent()
        intent.putExtra(Constants.IntentName.IMG_URL, userImg)
        context?.setResult(Constants.ResultCode.RESULT_PIC, intent)
        AppActivityManager.getAppManager().finishActivity(context)

    }

    /**
     * The nickname comes back under USER_NICK, while showEditNicknameActivityForResult sends it in
     * under NICK_NAME. The caller must read USER_NICK when the result code is RESULT_NICK.
     */
    fun setResultEditNickNameActivity(context: Activity?,nickName:String?){
        val intent = Intent()
        intent.putExtra(Constants.IntentName.USER_NICK, nickName)
        context?.setResult(Constants.ResultCode.RESULT_NICK, intent)
        AppActivityManager.getAppManager().finishActivity(context)

    }

    /**
     * Sends the head URL under HEAD_URL with RESULT_HEAD_PIC. showEditUserInfoActivity uses that
     * same constant as its request code, so the caller sees one number in both requestCode and
     * resultCode.
     */
    fun setResultEditUserInfoActivity(context: Activity?,headUrl:String?){
        val intent = Intent()
        intent.putExtra(Constants.IntentName.HEAD_URL, headUrl)
        context?.setResult(Constants.ResultCode.RESULT_HEAD_PIC, intent)
        AppActivityManager.getAppManager().finishActivity(context)

    }

    /**
     * Counterpart of showEditUserIntroductionActivityForResult. The input arrives under ABOUT, and
     * the text returns under USER_INTRODUCTION with RESULT_INTRODUCTION.
     */
    fun setResultEditUserIntroductionActivity(context: Activity?,userIntroduction:String){
        val intent = Intent()
        intent.putExtra(Constants.IntentName.USER_INTRODUCTION, userIntroduction)
        context?.setResult(Constants.ResultCode.RESULT_INTRODUCTION, intent)
        AppActivityManager.getAppManager().finishActivity(context)
    }

    /**
     * Uses the same START_COMMUNITY code as setResultGroupSelectActivityOnItemRoot, so the caller
     * tells the two apart by GROUP_ID: 0 here, or the chosen group's id there. Logo and name are
     * not written, so reading them yields null.
     */
    fun setResultGroupSelectActivity(activity: Activity){

        val intent = Intent()
        intent.putExtra(Constants.IntentName.GROUP_ID,0)
        activity?.setResult(Constants.START_COMMUNITY, intent)
        AppActivityManager.getAppManager().finishActivity(activity)

    }

    /**
     * Returns the tapped group's id, logo and name with START_COMMUNITY. The logo and name keys
     * come from Constants directly rather than from Constants.IntentName.
     */
    fun setResultGroupSelectActivityOnItemRoot(activity: Activity, id:Int?, logo:String?, name:String?){

        val intent = Intent()
        intent.putExtra(Constants.IntentName.GROUP_ID,id)
        intent.putExtra(Constants.COMMUNITY_LOGO,logo)
        intent.putExtra(Constants.COMMUNITY_TITELS,name)
        activity?.setResult(Constants.START_COMMUNITY, intent)
        AppActivityManager.getAppManager().finishActivity(activity)

    }

    /**
     * Returns the group title under COMMUNITY_TITLE with result code COMMUNITY_DESC_RESULT_CODE.
     * That is the same number showGroupEditActivityForResult uses as its request code.
     */
    fun setResultGroupTitleActivity(activity: Activity,titleStr:String){
        val intent = Intent()
        intent.putExtra(Constants.IntentName.COMMUNITY_TITLE, titleStr)
        activity.setResult(Constants.ResultCode.COMMUNITY_DESC_RESULT_CODE, intent)
        AppActivityManager.getAppManager().finishActivity(activity)
    }


    /**
     * Plain launch with no extras; a null context skips it.
     */
    fun showAboutToysActivity(context: Context?){
        context?.startActivity(Intent(context, AboutToysActivity::class.java))

    }

    /**
     * The caller picks requestCode. On return, setResultAlbumDescEditActivity answers with
     * EDIT_DESC. The current description and desc_local travel separately under ALBUM_DESC and
     * DESC_LOCAL.
     */
    fun showAlbumDescEditActivityForResult(context: Activity?, album_id:Int?, album_title:String?, album_desc:String?, desc_local:String?, requestCode:Int){
        val intent = Intent(context, AlbumDescEditActivity::class.java)

        intent.putExtra(Constants.IntentName.ALBUM_ID,album_id)
        intent.putExtra(Constants.IntentName.ALBUM_TITLE,album_title)
        intent.putExtra(Constants.IntentName.ALBUM_DESC,album_desc)
        intent.putExtra(Constants.IntentName.DESC_LOCAL,desc_local)
        context?.startActivityForResult(intent,requestCode)

    }

    /**
     * With a null bean, the detail screen opens with no extras at all. Otherwise the album itself
     * goes in, together with an IS_USER flag computed from the owner.
     */
    fun showAlbumDetailActivity(context: Context?, bean: AlbumResponseBean?){
        val intent = Intent(context, AlbumDetailActivity::class.java)
        if (null!=bean){
            // This key comes from Constants.STATUS, not IntentName, so the detail screen has to
            // read it under COLLECTION.
            intent.putExtra(Constants.STATUS.COLLECTION,bean)

            // IS_USER is true when the album's owner differs from the logged-in user. For example,
            // user_id 7 with current id 12 gives true, and 12 against 12 gives false.
            intent.putExtra(Constants.IntentName.IS_USER,
                bean.user_id!=DataCenter.getInstance().getCurrentUserId())
        }
        context?.startActivity(intent)

    }

    /**
     * A null bean opens the editor without ALBUM_DETAIL, so the editor must cope with that key
     * being absent.
     */
    fun showAlbumEditActivity(context: Context?, bean: AlbumResponseBean?){
        val intent = Intent(context, AlbumEditActivity::class.java)
        if (null!=bean){
            intent.putExtra(Constants.IntentName.ALBUM_DETAIL,bean)
        }
        context?.startActivity(intent)

    }

    /**
     * Always uses request code START_COLLECTION. The list answers through
     * setResultAlbumListActivity with ALBUM_LIST_SELECTED or ALBUM_LIST_NOSELECTED.
     */
    fun showAlbumListActivityForResult(context: Activity?, obj_id:Int?, obj_type:Int?){
        val intent = Intent(context, SelectAlbumListActivity::class.java)

        intent.putExtra(Constants.IntentName.COLLECTION_OBJ_ID, obj_id)
        intent.putExtra(Constants.IntentName.COLLECTION_OBJ_TYPE, obj_type)

        context?.startActivityForResult(intent, Constants.RequestCode.START_COLLECTION)
    }

    /**
     * Mirrors showAlbumDescEditActivityForResult but sends TITLE_LOCAL. The answer comes from
     * setResultAlbumTitleEditActivity with EDIT_TITLE.
     */
    fun showAlbumTitleEditActivityForResult(context: Activity?, album_id:Int?, album_title: String?, album_desc: String?,title_local: String?,requestCode: Int){
        val intent = Intent(context, AlbumTitleEditActivity::class.java)

        intent.putExtra(Constants.IntentName.ALBUM_ID,album_id)
        intent.putExtra(Constants.IntentName.ALBUM_TITLE,album_title)
        intent.putExtra(Constants.IntentName.ALBUM_DESC,album_desc)
        intent.putExtra(Constants.IntentName.TITLE_LOCAL,title_local)
        context?.startActivityForResult(intent,requestCode)

    }

    /**
     * Unpacks the bean into separate extras instead of passing the bean. The bean's comment_id is
     * sent as PARENT_ID, and user_nick as COMMENTED_USER_NICK_NAME.
     */
    fun showArticleAddCommentActivity(context: Context?, addCommentBean: AddCommentBean){
        val intent = Intent(context, PublishCommentActivity::class.java)
        intent.putExtra(Constants.IntentName.DETAIL_TYPE, addCommentBean.detailType)
        intent.putExtra(Constants.IntentName.DETAIL_ID, addCommentBean.detailId)
        intent.putExtra(Constants.IntentName.PARENT_ID, addCommentBean.comment_id)

        intent.putExtra(Constants.IntentName.COMMENTED_USER_NICK_NAME, addCommentBean.user_nick)

        context?.startActivity(intent)

    }

    /**
     * groupId defaults to null, but its key is still written. A null extra makes getIntExtra
     * return its default value, so the detail screen reads the same thing as when no group was
     * given.
     */
    fun showArticleDetailActivity(context: Context?, obj_type:Int?, obj_id:Int?
                                           , groupId: Int? = null){
        val intent = Intent(context, ArticleImgDetailActivity::class.java)

        intent.putExtra(Constants.IntentName.DETAIL_ID, obj_id)
        intent.putExtra(Constants.IntentName.DETAIL_TYPE, obj_type)
        intent.putExtra(Constants.IntentName.GROUP_ID,groupId)
        context?.startActivity(intent)
    }

    /**
     * These keys are top-level Constants fields, unlike the IntentName keys used by most helpers
     * here.
     */
    fun showBillDetailActivity(context: Context?, bilTitle: String?, billNoticeRemind: String?,billGrcodeImgUrl: String?){
        val intent = Intent(context, BillDetailActivity::class.java)
        intent.putExtra(Constants.BILL_TITLE, bilTitle)
        intent.putExtra(Constants.BILL_REMIND, billNoticeRemind)
        intent.putExtra(Constants.BILL_IMAGE_URL, billGrcodeImgUrl)
        context?.startActivity(intent)

    }

    fun showBillListActivity(context: Context?){
        context?.startActivity(Intent(context, BillListActivity::class.java))

    }

    /**
     * Uses the implicit CROP_ACTION with no target class, so any installed app that handles it can
     * answer. If none does, startActivityForResult throws ActivityNotFoundException. The
     * read-permission flag lets that app open cameraCropBean.uri.
     */
    fun showCameraCropActivity(context: Activity?, cameraCropBean: CameraCropBean, requestCode:Int){
        val intent = Intent(CameraCropBean.CROP_ACTION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // 设置以下参数才能跳转至系统的裁剪页面
        intent.setDataAndType(cameraCropBean.uri,CameraCropBean.CROP_DATA_AND_TYPE)
        // These extras are plain string keys interpreted by whichever crop app handles the intent.
        // Every value except return-data comes from the bean.
        intent.putExtra("crop", cameraCropBean.crop)
        intent.putExtra("aspectX", cameraCropBean.aspectX)
        intent.putExtra("aspectY", cameraCropBean.aspectY)
        intent.putExtra("outputX", cameraCropBean.outputX)
        intent.putExtra("outputY", cameraCropBean.outputY)
        // return-data is fixed at true while "output" also names cameraCropBean.fileUri, so the
        // result can carry both a bitmap and a file location.
        intent.putExtra("return-data", true)
        intent.putExtra("output", cameraCropBean.fileUri)
        intent.putExtra("outputFormat", cameraCropBean.outputFormat)
        // 裁剪页面返回
        context?.startActivityForResult(intent, requestCode)

    }

    fun showChooseInterestsActivity(context: Context?){
        context?.startActivity(Intent(context, ChooseInterestsActivity::class.java))

    }

    fun showCommentListActivity(context: Context?){
        context?.startActivity(Intent(context, MineCommentListActivity::class.java))

    }

    /**
     * All three ids are non-null Ints, so the member-removal screen always receives real values
     * for group, detail type and detail id.
     */
    fun showCommunityDetailRemoveActivity(context: Context?, groupId: Int, detailType: Int, detailId:Int){
        val intent = Intent(context, GroupDetailRemoveMemberActivity::class.java)

        intent.putExtra(Constants.IntentName.GROUP_ID,groupId)
        intent.putExtra(Constants.IntentName.DETAIL_TYPE,detailType)
        intent.putExtra(Constants.IntentName.DETAIL_ID,detailId)

        context?.startActivity(intent)

    }

    /**
     * Same DETAIL_TYPE and DETAIL_ID keys as showArticleDetailActivity, so an article's type and
     * id can be forwarded unchanged.
     */
    fun showDetailCommentActivity(context: Context?, obj_type:Int?, obj_id:Int?){

        val intent = Intent(context, DetailCommentActivity::class.java)

        intent.putExtra(Constants.IntentName.DETAIL_TYPE, obj_type);
        intent.putExtra(Constants.IntentName.DETAIL_ID, obj_id);

        context?.startActivity(intent)
    }

    /**
     * Passes topic_id under TOPIC_ID, not under USER_ID as the other fans and follow helpers do.
     */
    fun showDetailFansActivity(context: Context?, topic_id:Int){
        val intent = Intent(context, DetailFansActivity::class.java)

        intent.putExtra(Constants.IntentName.TOPIC_ID,topic_id)

        context?.startActivity(intent)

    }

    fun showDeviceInfoActivity(context: Context?){
        context?.startActivity(Intent(context, DeviceInfoActivity::class.java))

    }

    /**
     * Request code REQUEST_PIC; the reply comes from setResultEditHeadPicActivity with RESULT_PIC.
     */
    fun showEditHeadPicActivityForResult(context: Activity?){
        val intent = Intent(context, EditHeadPicActivity::class.java)
        context?.startActivityForResult(intent, Constants.RequestCode.REQUEST_PIC)

    }

    /**
     * Also uses request code REQUEST_PIC, the same as the head-picture editor. A caller that opens
     * both must tell them apart by result code: RESULT_PIC or RESULT_NICK.
     */
    fun showEditNicknameActivityForResult(context: Activity?,nickName:String?){
        val intent = Intent(context, EditNicknameActivity::class.java)
        intent.putExtra(Constants.IntentName.NICK_NAME, nickName)
        context?.startActivityForResult(intent, Constants.RequestCode.REQUEST_PIC)

    }

    /**
     * The request code here is the result constant RESULT_HEAD_PIC, which matches what
     * setResultEditUserInfoActivity returns.
     */
    fun showEditUserInfoActivity(context: Activity?){
        val intent = Intent(context, EditUserInfoActivity::class.java)

        context?.startActivityForResult(intent, Constants.ResultCode.RESULT_HEAD_PIC)
    }

    /**
     * Current text goes in under ABOUT and comes back under USER_INTRODUCTION. The request code is
     * REQUEST_INTRODUCTION.
     */
    fun showEditUserIntroductionActivityForResult(context: Activity?,aboutStr:String){
        val intent = Intent(context, EditUserIntroductionActivity::class.java)
        intent.putExtra(Constants.IntentName.ABOUT, aboutStr)
        context?.startActivityForResult(intent, Constants.RequestCode.REQUEST_INTRODUCTION)
    }

    /**
     * A null userId still writes the key, and getIntExtra on the receiving side then falls back to
     * its default.
     */
    fun showFansListActivity(context: Context?, userId:Int?){
        val intent = Intent(context, FansListActivity::class.java)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)

    }

    fun showFilterPhotoActivity(context: Context?){
        context?.startActivity(Intent(context, FilterPhoto2Activity::class.java))

    }

    fun showFollowListActivity(context: Context?, userId:Int?){
        val intent = Intent(context, MineFollowListActivity::class.java)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)

    }

    fun showGroupCreateActivity(context: Context?,groupId:Int){
        val intent = Intent(context, GroupCreateActivity::class.java)
        intent.putExtra(Constants.IntentName.GROUP_ID,groupId)
        context?.startActivity(intent)

    }

    /**
     * tagGroupId is sent under the shared GROUP_ID key, alongside the user's id.
     */
    fun showGroupDetailActivity(context: Context?, tagGroupId:Int?, userId:Int?){
        val intent = Intent(context, GroupDetailActivity::class.java)
        intent.putExtra(Constants.IntentName.GROUP_ID,tagGroupId)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)
    }

    /**
     * The description goes in under COMMUNITY_DESC_EDIT. The request code is
     * COMMUNITY_DESC_RESULT_CODE, the same number setResultGroupTitleActivity returns as a result
     * code.
     */
    fun showGroupEditActivityForResult(activity: Activity, descStr:String){
        val intent = Intent(activity, GroupEditActivity::class.java)
        intent.putExtra(Constants.COMMUNITY_DESC_EDIT, descStr)
        activity?.startActivityForResult(intent, Constants.ResultCode.COMMUNITY_DESC_RESULT_CODE)
    }

    fun showGroupMemberActivity(context: Context?, groupId:Int){
        val intent = Intent(context, GroupMemberActivity::class.java)
        intent.putExtra(Constants.IntentName.GROUP_ID,groupId)
        context?.startActivity(intent)

    }

    fun showGroupNoticeActivity(context: Context?){

        context?.startActivity(Intent(context, GroupNoticeActivity::class.java))

    }

    /**
     * Sends the title under COMMUNITY_TITLE_EDIT with request code REQUEST_COMMUNITY_TITLE. The
     * title editor answers through setResultGroupTitleActivity.
     */
    fun showGroupTitleEditActivityForResult(activity: Activity,titleStr:String){
        val intent = Intent(activity, GroupTitleEditActivity::class.java)
        intent.putExtra(Constants.COMMUNITY_TITLE_EDIT, titleStr)
        activity?.startActivityForResult(intent, Constants.RequestCode.REQUEST_COMMUNITY_TITLE)
    }

    fun showImageGalleryActivity(context: Context?, imgUrls:ArrayList<String>, position:Int){
        // Only negative positions are rejected, and they return without opening anything. The
        // position is not compared with imgUrls.size here; for example, position 5 with three URLs
        // still launches.
        if (position < 0) {
            return
        }
        val intent = Intent(context, ImageGalleryActivity::class.java)
        // The list goes in as a string ArrayList, so the gallery must read it with
        // getStringArrayListExtra under IMG_URL.
        intent.putStringArrayListExtra(Constants.IntentName.IMG_URL, imgUrls)
        intent.putExtra(Constants.IntentName.POSITION, position)
        context?.startActivity(intent)

    }

    fun showJoinGroupActivity(context: Context?, groupId: Int){

        val intent = Intent(context, GroupApplyJoinActivity::class.java)
        intent.putExtra(Constants.IntentName.GROUP_ID, groupId)
        context?.startActivity(intent)

    }

    /**
     * The like count is passed as a String under LIKE_COUNT, exactly as the caller formatted it.
     */
    fun showLikeListActivity(context: Context?, detailType: Int?, detailId: Int?, zanCount: String?){

        val intent = Intent(context, LikeListActivity::class.java)

        intent.putExtra(Constants.IntentName.DETAIL_TYPE, detailType)
        intent.putExtra(Constants.IntentName.DETAIL_ID, detailId)
        intent.putExtra(Constants.LIKE_COUNT, zanCount)

        context?.startActivity(intent)
    }

    fun showLogOffActivity(context: Context?){
        context?.startActivity(Intent(context, LogOffActivity::class.java))
    }

    fun showLoginActivity(context: Context?){
        context?.startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * TextUtils.isEmpty is true for both null and "". Any missing or blank token therefore opens
     * login, and only a non-empty token opens the main screen with LOGINED_USER set to true.
     */
    fun showLoginMainActivityByToken(context: Context?){
        var intent: Intent
        if (TextUtils.isEmpty(DataCenter.getInstance().getToken())) {
            intent = Intent(context, LoginActivity::class.java)

        }else{
            intent = Intent(context, MainActivity::class.java)
            intent.putExtra(Constants.IntentName.LOGINED_USER, true)
        }
        context?.startActivity(intent)
    }

    /**
     * Unlike showLoginMainActivityByToken, the LOGINED_USER flag comes from the caller and no
     * token is checked.
     */
    fun showMainActivity(context: Context?,isVistorLogined:Boolean){
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(Constants.IntentName.LOGINED_USER, isVistorLogined)

         context?.startActivity(intent)

    }

    fun showMediaStoreSelectImgActivity(context: Activity?){
        val intent = Intent(Intent.ACTION_PICK,null)

            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            context?.startActivityForResult(intent,Constants.RequestCode.REQUEST_SELECT_PIC)

    }

    fun showMineLikeActivity(context: Context?){
        context?.startActivity(Intent(context, MineLikeActivity::class.java))

    }

    fun showMineQRCodeActivity(context: Context?){
        context?.startActivity(Intent(context, MineQrCodeActivity::class.java))

    }

    fun showMyContentActivity(context: Context?,userId:Int?){
        val intent = Intent(context, MyContentActivity::class.java)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)

    }

    /**
     * Takes a non-null Context, so the safe call never skips the launch.
     */
    fun showPrivacyPolicyActivity(context: Context){
        context?.startActivity(Intent(context, PrivacyPolicyActivity::class.java))

    }

    fun showQrScanActivity(context: Context?){
        context?.startActivity(Intent(context, MineScanQrCodeActivity::class.java))

    }

    fun showRecommendTalentActivity(context: Context?){
        context?.startActivity(Intent(context, TabDetailRecomdTalentActivity::class.java))

    }

    fun showRecommendThemeActivity(context: Context?){
        context?.startActivity(Intent(context, TabDetailRecomdThemeActivity::class.java))

    }

    fun showReportActivity(context: Context?,detailId: Int?,detailType: Int?){
        // Checks for null context up front, so no intent is built at all when it is null.
        if (null!=context) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(Constants.IntentName.REPORT_DETAIL_ID, detailId)
            intent.putExtra(Constants.IntentName.REPORT_DETAIL_TYPE, detailType)
            context.startActivity(intent)
        }
    }

    fun showRouterActivity(context: Context?, uri:String?){
        if (null!=context) {
            val intent = Intent(context, RouterActivity::class.java)
            // NEW_TASK allows the launch from a non-activity context. CLEAR_TOP removes any
            // activities above an existing RouterActivity in the task, so that instance receives
            // the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A null uri leaves the intent without data. Uri.parse does not validate, so a
            // malformed string still arrives as a Uri.
            if (null!=uri) {
                intent.data = Uri.parse(uri)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Not for result. preCom defaults to false, and a null passed explicitly is stored as null
     * rather than replaced.
     */
    fun showSelectPhotoActivity(context: Activity?, releaseBean: ReleaseBean?, preCom: Boolean? = false){
        val intent = Intent(context, SelectPhotoActivity::class.java)
        intent.putExtra(Constants.IntentName.RELEASE_WHAT, releaseBean)
        intent.putExtra(Constants.PRE_COME,preCom)

        context?.startActivity(intent)

    }

    /**
     * Nulls are replaced before sending: preCom becomes true and userFeedback becomes false. This
     * differs from showSelectPhotoActivity, where the preCom default is false. The picker answers
     * under REQUEST_START_SELECT_PHOTO.
     */
    fun showSelectPhotoActivityForResult(context: Activity?,releaseBean: ReleaseBean?,userFeedback:Boolean?,preCom:Boolean?){
        val intent = Intent(context, SelectPhotoActivity::class.java)
        intent.putExtra(Constants.PRE_COME, preCom ?: true)
        intent.putExtra(Constants.FROM_USER_FEEDBACK,userFeedback ?: false)
        intent.putExtra(Constants.IntentName.RELEASE_WHAT, releaseBean)
        context?.startActivityForResult(intent,Constants.RequestCode.REQUEST_START_SELECT_PHOTO)
    }

    fun showSettingActivity(context: Context?){
        context?.startActivity(Intent(context, SettingActivity::class.java))
    }

    fun showTestActivity(context: Context?){
        context?.startActivity(Intent(context, TestActivity::class.java))
    }

    fun showTopicDetailActivity(context: Context?,topicId:Int?) {
        val intent = Intent(context, TopicDetailActivity::class.java)
        intent.putExtra(Constants.IntentName.THEME_ID,topicId)
        context?.startActivity(intent)
    }

    /**
     * Implicit ACTION_VIEW, so the handling app depends on the uri's scheme. With no handler,
     * startActivity throws ActivityNotFoundException.
     */
    fun showUriViewActivity(context: Context?,uri: Uri){
        var intent: Intent
        intent = Intent(Intent.ACTION_VIEW,uri)
        context?.startActivity(intent)
    }

    /**
     * Delegates to showWebActivity with the USER_PROTOCOL address and a localized title. The
     * context must be non-null because its resources are read first.
     */
    fun showUserAgreementActivity(context: Context){
        showWebActivity(context, Constants.USER_PROTOCOL,context.resources.getString(R.string.user_agreement_title))
    }

    fun showUserAlbumActivity(context: Context?,userId:Int?) {
        val intent = Intent(context, UserAlbumActivity::class.java)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)
    }

    /**
     * Sends the enum's type value, not the enum itself, so the receiver has to map that value
     * back.
     */
    fun showUserCoinExpActivity(context: Context?,coinExpType:UserCoinExpType,userId: Int?){
        val intent = Intent(context, UserCoinExpActivity::class.java)
        intent.putExtra(Constants.IntentName.USER_COIN_EXP_TYPE, coinExpType.type)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)
    }

    /**
     * Starts the feedback screen and then finishes the caller. Pressing back from feedback
     * therefore skips the calling screen.
     */
    fun showUserFeedbackActivity(context: Activity?){
        context?.startActivity(Intent(context, UserFeedbackActivity::class.java))
        AppActivityManager.getAppManager().finishActivity(context)

    }

    fun showUserGroupActivity(context: Context?,userId: Int?){
        val intent = Intent(context, UserGroupActivity::class.java)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)

    }

    fun showUserInfoActivity(context: Context?, userId: Int?) {
        val intent = Intent(context, UserInfoActivity::class.java)
        intent.putExtra(Constants.IntentName.USER_ID,userId)
        context?.startActivity(intent)
    }

    fun showUserVerifiedActivity(context: Context?){
        context?.startActivity(Intent(context, UserVerifiedActivity::class.java))
    }

    /**
     * url is non-null while title may be null. Both go under top-level Constants keys shared with
     * showUserAgreementActivity.
     */
    fun showWebActivity(context: Context?, url:String, title:String?){
        val intent = Intent(context, CommonWebActivity::class.java)
        intent.putExtra(Constants.COMMON_WEB_URL,url)
        intent.putExtra(Constants.COMMON_WEB_TITLE,title)
        context?.startActivity(intent)

    }
}
