/*
 * Holds one group notice and turns its raw join_state and type codes into display values for the
 * notice label and the agree button. judgTypeIsToAgree drives both the button background and its
 * text, so the two always change together, while visibility depends on type instead. Every string
 * lookup takes a nullable Context and returns null when it is absent.
 */
package com.valtetor.toys52.bean.responsebean

import android.content.Context
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.GroupNoticeJoinStateType
import com.valtetor.toys52.bean.local.enumtype.GroupNoticeType

/**
 * @desciption 小群通知消息
 */
class GroupNoticeResponseBean {
    var id: Int = 0
    var image: String? = null
    var title: String? = null
    var message: String? = null
    var type: Int = 0
    var about_user: Int = 0
    var created_at_format: String? = null
    var quanzi_id: Int = 0
    var join_state: Int = 0
    var quanzi_name: String? = null


    /**
     * 判断是否同意申请
     */
    fun judgTypeIsToAgree(): Boolean {
        // Any join_state other than the to-agree code, including an unknown value, makes the
        // button show its already-agreed look.
        return join_state == GroupNoticeJoinStateType.JOIN_STATE_TO_AGREE.type
    }

    /**
     * 获取通知类型
     */
    fun getJoinTypeStr(context: Context?, type: GroupNoticeType): String? {
        // Uses the passed type, not the type field; any enum value not matched below falls back to
        // the apply-join label.
        return when (type) {
            GroupNoticeType.TYPE_APPLY_JOIN -> //群申请加入通知
                context?.getString(R.string.apply_join)
            GroupNoticeType.TYPE_ALREADY_JOIN -> //已加入
                context?.getString(R.string.msg_already_join)
            GroupNoticeType.TYPE_REMOVED_BY_FORCE -> //被踢出群聊
                context?.getString(R.string.msg_out_community_by_force)
            GroupNoticeType.TYPE_ALREADY_OUT -> //退出
                context?.getString(R.string.msg_already_out)
            GroupNoticeType.TYPE_REMOVED -> //移除(删帖)
                context?.getString(R.string.msg_delete_article)
            else -> context?.getString(R.string.apply_join)
        }


    }

    /**
     * 获取[同意]按钮背景
     */
    fun getJoinAgreeBtnBgRes(): Int {
        return if (judgTypeIsToAgree()) {
            R.drawable.btn_edit_selector
        } else {
            R.drawable.corners_shape_grey
        }
    }

    /**
     * 获取[同意]按钮文字
     */
    fun getJoinAgreeBtnTxt(context: Context?): String? {
        return if (judgTypeIsToAgree()) {
            //同意
            context?.getString(R.string.msg_agree)
        } else {
            //已同意
            context?.getString(R.string.msg_already_agree)
        }
    }

    /**
     * 获取[同意]按钮可视化
     */
    fun getJoinAgreeBtnVisibility(): Boolean {
        // Compares the stored Int type with the apply-join code, so the button appears only on
        // apply-join notices.
        return type == GroupNoticeType.TYPE_APPLY_JOIN.type
    }

}
