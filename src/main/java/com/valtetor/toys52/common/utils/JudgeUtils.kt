/*
 * Maps follow, like and role flags from user data to UI choices: whether the follow button shows,
 * which request path to send (Constants.STATUS.FOLLOW or UNFOLLOW), the FollowType sent with it,
 * and string, color and image resource ids. Most helpers are plain mappings over nullable Booleans
 * or Int codes, and each sends null or unknown codes to a fixed default branch. The
 * button-visibility helpers read the signed-in user id from the DataCenter singleton.
 * followTotalProcess handles a click. It either calls the presenter's follow directly or goes
 * through unFollowSmWithDialog, where ReminderUtils decides whether a confirm dialog comes before
 * the same presenter call.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FollowStateType
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.local.enumtype.RoleDarenBrandType
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.common.contract.FollowLikeContract

/**
 * userId = null （未登录）非当前登录用户；不相等 （非当前用户）；相等（当前用户）
 * 判断当前用户是否为登录用户
 * 根据登录用户id调整userInfo显示界面
 * */
object JudgeUtils {
    /**
     * 根据用户Id 判断是否为当前用户
     * userId = null  未登录
     * userId 不相等 非当前用户
     * userId 相等 当前用户
     * */
    fun getFollowBtnVisibilityBoolean(user_id: Int): Boolean {
        // A null current id means nobody is signed in, so the button is shown. It is hidden only
        // when the given id equals the signed-in id: with 42 signed in, user_id 42 gives false and
        // 43 gives true.
        val userId = DataCenter.getInstance().getCurrentUserId()
        return when {
            userId == null -> {
                true
            }
            user_id == userId -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * 根据用户Id 判断是否为当前用户
     * userId = null  未登录
     * userId 不相等 非当前用户
     * userId 相等 当前用户
     * */
    fun getFollowBtnVisibilityState(user_id: Int): Int {
        // Same decision as getFollowBtnVisibilityBoolean, returned as a View visibility constant;
        // GONE also removes the button from layout instead of only hiding it.
        val userId = DataCenter.getInstance().getCurrentUserId()
        return when {
            userId == null -> {
                View.VISIBLE
            }
            user_id == userId -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
    }

    /*******
     * 以下为关注相关的方法
     */

    /**
     *
     * 点击关注按钮的处理
     * @param isUserFollowed:
     * true：已关注
     * false：加关注
     * 已关注弹框提示，点击取消关注
     * 加关注，点击直接关注
     * */
    fun followTotalProcess(
            isUserFollowed: Boolean?,
            context: Context?,
            presenter: FollowLikeContract.IPresenter?,
            followRequestPath: String?, //加关注或取消关注的request
            targetId: String?,
            followType: FollowType,
            position: Int
    ) {
        // Only an explicit false takes the direct follow path; true and null both go through the
        // unfollow dialog flow.
        if (isUserFollowed == false) { //点击关注
            // Without a path nothing is sent on this branch. A null targetId is replaced by "0"
            // here, whereas unFollowSmWithDialog returns early on a null targetId.
            if (followRequestPath != null) {
                presenter?.follow(followRequestPath, targetId ?: "0", followType, position)
            }
        } else { //点击 更改关注为未关注
            // Context, path and targetId may still be null here, and unFollowSmWithDialog does
            // nothing if any is missing. If the path is FOLLOW rather than UNFOLLOW, ReminderUtils
            // skips the dialog and the follow request goes out at once.
            unFollowSmWithDialog(context, presenter, followRequestPath, targetId, followType, position)
        }
    }

    /**
     * 根据用户角色返回标识图片
     * */
    fun getUserRoleDarenBrandRes(user_role: Int): Int {
        // BRAND maps to img_v_pinpai and DAREN maps to img_v_daren, and unknown roles get
        // img_v_daren.
        return when (user_role) {
            RoleDarenBrandType.BRAND.type -> {
                R.mipmap.img_v_pinpai
            }
            RoleDarenBrandType.DAREN.type -> {
                R.mipmap.img_v_daren
            }
            else -> {
                R.mipmap.img_v_daren
            }
        }
    }

    /**
     * 根据是否已关注返回请求路由
     * 已关注返回取消关注，否则返回关注
     * */
    fun getFollowRequestByFollowedByMe(isFollowed_by_me: Boolean?): String {
        // Delegates so that every Boolean-based variant shares one mapping.
        return getFollowRequestByIsUserFollow(isFollowed_by_me)
    }

    /**
     * 根据是否已关注返回请求路由
     * 已关注返回取消关注，否则返回关注
     * */
    fun getFollowRequestByIsFollow(isFollow: Boolean?): String {
        return getFollowRequestByIsUserFollow(isFollow)
    }

    /**
     * 根据是否已关注返回请求路由
     * 已关注返回取消关注，否则返回关注
     * */
    fun getFollowRequestByIsUserFollow(isUser_follow: Boolean?): String {
        // Only true maps to UNFOLLOW. False and null (unknown state) both map to FOLLOW, so a
        // missing flag offers the follow action.
        return when (isUser_follow) {
            true -> {
                Constants.STATUS.UNFOLLOW
            }
            false -> {
                Constants.STATUS.FOLLOW
            }
            else -> {
                Constants.STATUS.FOLLOW
            }
        }
    }

    /**
     * 根据关系返回请求路由
     * 0 未关注 返回关注，其他返回取消关注
     * */
    fun getFollowRequestByRelation(relation: Int?): String {
        // Only relation 0 yields FOLLOW. The values 1, 2, null and any other value yield UNFOLLOW,
        // so the 1 and 2 branches return the same as the else branch.
        return when (relation) {
            0 -> {
                Constants.STATUS.FOLLOW
            }
            1 -> {
                Constants.STATUS.UNFOLLOW
            }
            2 -> {
                Constants.STATUS.UNFOLLOW
            }
            else -> {
                Constants.STATUS.UNFOLLOW
            }
        }
    }

    /**
     * 根据关注状态返回请求路由
     * 未关注返回关注，其他返回取消关注
     * */
    fun getFollowRequestByState(follow: Int?): String {
        // A null state does not match UN_FOLLOW.type and so maps to UNFOLLOW.
        return when (follow) {
            FollowStateType.UN_FOLLOW.type -> {
                Constants.STATUS.FOLLOW
            }
            else -> {
                Constants.STATUS.UNFOLLOW
            }
        }
    }

    /**
     * following_state 不为 0 即为已关注
     * */
    fun getIsUserFollowWithFollowingState(following_state: Int): Boolean {
        // Any non-zero value, including negatives, counts as followed.
        return when (following_state) {
            0 -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * true 是关注状态       已关注、互相关注
     * false 可以进行加关注操作   未关注
     * */
    fun getIsUserFollowedByRelation(relation: Int?): Boolean {
        // Unlike the request mappers, null counts as followed here, since only 0 returns false.
        return when (relation) {
            0 -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * 关注文字选择
     * @param isFollowed:
     * true：已关注
     * false：加关注
     * */
    fun getFollowTxt(context: Context?, isFollowed: Boolean?): String? {
        // Null and false both show the follow text; the result is null when context is null.
        return when (isFollowed) {
            true -> {
                context?.resources?.getString(R.string.followed)
            }
            else -> {
                context?.resources?.getString(R.string.follow)
            }
        }
    }

    /**
     * 关注文字的颜色
     * @param isFollowed:
     * true：已关注
     * false：未关注
     * */
    fun getFollowTxtColor(context: Context?, isFollowed: Boolean): Int? {
        // Followed uses font_white_v2 and not followed uses icon_orange; a null context gives a
        // null color.
        return when (isFollowed) {
            true -> {
                context?.resources?.getColor(R.color.font_white_v2)
            }
            else -> {
                context?.resources?.getColor(R.color.icon_orange)
            }
        }
    }

    /**
     * 关注文字选择
     * @param isFollowing_me: 对方是否关注我
     * @param followed_by_me: 我是否已关注对方
     * 互相关注、已关注、加关注
     * */
    fun getFollowTxt(context: Context?, isFollowing_me: Boolean, followed_by_me: Boolean): String? {
        // Order matters: the mutual check must come first, because followed_by_me alone would also
        // match it. isFollowing_me without followed_by_me still shows the plain follow text.
        return when {
            isFollowing_me && followed_by_me -> {
                context?.resources?.getString(R.string.all_followed)
            }
            followed_by_me -> {
                context?.resources?.getString(R.string.followed)
            }
            else -> {
                context?.resources?.getString(R.string.follow)
            }
        }
    }

    /**
     * 关注文字的颜色
     * @param isFollowing_me: 对方是否关注我
     * @param followed_by_me: 我是否已关注对方
     * */
    fun getFollowTxtColor(context: Context?, isFollowing_me: Boolean, followed_by_me: Boolean): Int? {
        // Both followed_by_me branches return font_white_v2, so the color depends only on
        // followed_by_me and isFollowing_me never changes the result.
        return when {
            isFollowing_me && followed_by_me -> {
                context?.resources?.getColor(R.color.font_white_v2)
            }
            followed_by_me -> {
                context?.resources?.getColor(R.color.font_white_v2)
            }
            else -> {
                context?.resources?.getColor(R.color.icon_orange)
            }
        }
    }

    /**
     * 关注文字选择
     * @param isUser_follow:
     * true：已关注
     * false：加关注
     * */
    fun getFollowTxt2(context: Context?, isUser_follow: Boolean?): String? {
        // Same mapping as getFollowTxt(context, isFollowed), with null treated as not followed.
        return when (isUser_follow) {
            true -> {
                context?.resources?.getString(R.string.followed)
            }
            else -> {
                context?.resources?.getString(R.string.follow)
            }
        }
    }

    /**
     * 关注文字的颜色
     * @param isUser_follow:
     * true：已关注
     * false：加关注
     * */
    fun getFollowTxtColor3(context: Context?, isUser_follow: Boolean): Int? {
        // Differs from getFollowTxtColor only in the followed color, which is detail_desc_bg here.
        return when (isUser_follow) {
            true -> {
                context?.resources?.getColor(R.color.detail_desc_bg)
            }
            else -> {
                context?.resources?.getColor(R.color.icon_orange)//橙色字
            }
        }
    }

    /**
     * 关注状态图片
     * isFollowed == true && isFollow == true：互相关注
     * isFollowed == false && isFollow == true：已关注
     * 其他：未关注
     * */
    fun getFollowImgRes(isFollowed: Boolean?, isFollow: Boolean?): Int {
        // Only the two listed combinations pick a follow icon. For example (true, false), (false,
        // false) or any null argument yields icon_unfollow.
        return when {
            isFollowed == true && isFollow == true -> {
                R.mipmap.icon_follow_each_other
            }
            isFollowed == false && isFollow == true -> {
                R.mipmap.icon_follow
            }
            else -> {
                R.mipmap.icon_unfollow
            }
        }
    }

    /**
     * 点赞图标：已点赞 / 未点赞
     */
    fun getIconZanResource(liked: Boolean?): Int {
        // Null counts as not liked.
        return if (liked == true) R.mipmap.icon_zan_selected else R.mipmap.icon_zan_normal
    }

    /**
     * 关注按钮背景：已关注为灰色，未关注为蓝色
     */
    fun getFollowBtnBgRes(followed: Boolean?): Int {
        // Null counts as not followed and gets corners_shape.
        return if (followed == true) R.drawable.corners_shape_grey else R.drawable.corners_shape
    }

    /*
    后台通过状态返回
    true 点赞状态
    false 可以点赞
     */
    fun getIsLikedByMe(liked_by_me: Int): Boolean {
        // Only the code 1 means liked; 0, 2 or negative values all give false.
        return when (liked_by_me) {
            1 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 关注状态图片
     * 2： 相互关注
     * 1：关注
     * 0：未关注
     * */
    fun getFollowImgResByRelation(relation: Int): Int {
        // Any value other than 1 or 2 falls to icon_unfollow.
        return when (relation) {
            2 -> {
                R.mipmap.icon_follow_each_other
            }
            1 -> {
                R.mipmap.icon_follow
            }
            else -> {
                R.mipmap.icon_unfollow
            }
        }
    }

    /**
     * 结合 followState表明关注状态（未关注、已关注、互相关注）
     * 互相关注 true
     * others false
     * */
    fun getFollowingMeByState(following_state: Int): Boolean {
        // True only for FOLLOW_EACH_OTHER; UN_FOLLOW, FOLLOWED and unlisted codes give false.
        return when (following_state) {
            FollowStateType.UN_FOLLOW.type -> {
                false
            }
            FollowStateType.FOLLOWED.type -> {
                false
            }
            FollowStateType.FOLLOW_EACH_OTHER.type -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 结合 followState表明关注状态（未关注、已关注、互相关注）
     * 已关注或互相关注 true
     * others false
     * */
    fun getFollowedByByState(following_state: Int): Boolean {
        // True for FOLLOWED and FOLLOW_EACH_OTHER; UN_FOLLOW and unlisted codes give false.
        // Together with getFollowingMeByState, FOLLOW_EACH_OTHER gives (true, true) for the
        // two-flag text and color helpers.
        return when (following_state) {
            FollowStateType.UN_FOLLOW.type -> {
                false
            }
            FollowStateType.FOLLOWED.type -> {
                true
            }
            FollowStateType.FOLLOW_EACH_OTHER.type -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 根据关系判断点击后的操作类型
     * 0 未关注：加关注
     * 其他：取消关注
     * @see FollowType
     * */
    fun getFollowUserTypeByRelation(relation: Int?): FollowType {
        // Lines up with getFollowRequestByRelation. Relation 0 pairs FOLLOW with FOLLOW_USER_TYPE,
        // and every other value, including null, pairs UNFOLLOW with UNFOLLOW_USER_TYPE.
        return when (relation) {
            0 -> {
                FollowType.FOLLOW_USER_TYPE
            }
            else -> {
                FollowType.UNFOLLOW_USER_TYPE
            }
        }
    }

    /**
     * isFollow:false 表示未关注，点击时候应该是关注
     * 其他情况点击时候应该是取消关注
     * 点击后关注or取消关注的操作类型
     * */
    fun getFollowUserTypeByIsFollow(isFollow: Boolean?): FollowType {
        // Null falls into UNFOLLOW_USER_TYPE here, whereas getFollowRequestByIsUserFollow maps
        // null to the FOLLOW path.
        return when (isFollow) {
            false -> {
                FollowType.FOLLOW_USER_TYPE
            }
            else -> {
                FollowType.UNFOLLOW_USER_TYPE
            }
        }
    }

    /**
     * isUser_follow:false 表示未关注，点击时候应该是关注
     * 其他情况点击时候应该是取消关注
     * 点击后关注or取消关注的操作类型
     * */
    fun getFollowUserTypeByIsUserFollow(isUser_follow: Boolean?): FollowType {
        return getFollowUserTypeByIsFollow(isUser_follow)
    }

    /**
     * 与 getFollowUserTypeByIsFollow 相反的操作类型
     * isFollow:false 返回取消关注，其他返回关注
     * */
    fun getReverseFollowUserTypeByIsFollow(isFollow: Boolean?): FollowType {
        // Returns the opposite of getFollowUserTypeByIsFollow for every input; for example, null
        // gives FOLLOW_USER_TYPE.
        return when (isFollow) {
            false -> {
                FollowType.UNFOLLOW_USER_TYPE
            }
            else -> {
                FollowType.FOLLOW_USER_TYPE
            }
        }
    }

    /**
     * 关注类型取反：关注返回取消关注，其他返回关注
     * */
    fun getReverseRelationByFollowState(relation: Int): Int {
        // Works on the Int codes of FollowType. FOLLOW_USER_TYPE.type becomes
        // UNFOLLOW_USER_TYPE.type, and any other value, not only the unfollow code, becomes
        // FOLLOW_USER_TYPE.type.
        return if (relation == FollowType.FOLLOW_USER_TYPE.type) FollowType.UNFOLLOW_USER_TYPE.type else FollowType.FOLLOW_USER_TYPE.type
    }

    /**
     * 品牌标识
     * isUser_role_daren true daren
     * false 品牌
     * */
    fun getBrandRes(isUser_role_daren: Boolean?): Int {
        // Null and false both return the brand image.
        return when (isUser_role_daren) {
            true -> {
                R.mipmap.img_v_daren
            }
            else -> {
                R.mipmap.img_v_pinpai //品牌标识
            }
        }
    }

    /**
     * 品牌标识
     * isUser_role_brand == true && isUser_role_daren == false  品牌标识
     * 其他  达人
     * */
    fun getBrandRes(isUser_role_brand: Boolean?, isUser_role_daren: Boolean?): Int {
        // Only brand true with daren explicitly false gives the brand image. Both true, daren
        // null, or both null give the daren image.
        return when {
            isUser_role_brand == true && isUser_role_daren == false -> {
                R.mipmap.img_v_pinpai
            }
            else -> { //其他 || isUser_role_daren == true && isUser_role_brand == false
                R.mipmap.img_v_daren
            }
        }
    }

    /**
     * 是达人或品牌时 true 可见
     * */
    fun getIvDarenVisibility(isUser_role_daren: Boolean?, isUser_role_brand: Boolean?): Boolean {
        // Null flags count as false, so the badge shows only when at least one role is true.
        return isUser_role_daren == true || isUser_role_brand == true
    }

    /**
     * daren brand标识 true 可见
     * */
    fun getIvBrandShow(isUser_role_daren: Boolean?, isUser_role_brand: Boolean?): Boolean {
        // Gives the same result as getIvDarenVisibility for every input.
        return isUser_role_daren == true || isUser_role_brand == true
    }

    /**
     * 取消关注的二次确认
     * @param context:
     * @param path: 加关注或取消关注的request
     * @param position: position
     * @param targetId: 目标id
     * @param followType: 加关注或者取消关注
     * @param presenter: presenter
     * 已关注弹框提示，点击取消关注
     * */
    fun unFollowSmWithDialog(context: Context?, presenter: FollowLikeContract.IPresenter?,
                             path: String?,
                             targetId: String?,
                             followType: FollowType,
                             position: Int) {
        // Returns without a request or dialog when any required argument is missing.
        if (context == null || path == null || targetId == null) return
        // A new ReminderUtils is created on each call, so listener and dialog state are not shared
        // between clicks.
        val reminderUtils = ReminderUtils(context)
        // Both callbacks send the same request. onFollow is reached when no dialog is needed, and
        // onUnFollowConfirm when the dialog reports item position 0.
        reminderUtils.unFollowConfirmListener = object : ReminderUtils.UnFollowConfirmListener {
            override fun onFollow() {
                presenter?.follow(path, targetId, followType, position)
            }

            override fun onUnFollowConfirm() {
                presenter?.follow(path, targetId, followType, position)
            }
        }
        // The listener must be set before this call, because for a FOLLOW path unFollowReminder
        // invokes onFollow immediately.
        reminderUtils.unFollowReminder(path)
    }
}
