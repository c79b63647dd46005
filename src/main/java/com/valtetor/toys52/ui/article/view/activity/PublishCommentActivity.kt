/*
 * Shows an editor for writing a comment or a reply on an article, with a character counter and an
 * emoji panel that can take the place of the soft keyboard. initViews reads the target ids from
 * the intent extras, builds the CommentPresenter, and wires up the emoji layout, the text watcher,
 * the title and the click listeners. On send, onClick checks the cached user's verification and
 * the trimmed length, then hands detailId, detailType, the text and parentId to the presenter. The
 * presenter reports back through onCommentSubmitted, which posts an RxBus event and closes the
 * screen. Every view is reached through getCachedView, which keeps found views in viewCache.
 */
package com.valtetor.toys52.ui.article.view.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.rxbus.RxBusCommentBean
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants.IntentName
import com.valtetor.toys52.common.utils.Constants.PRE_LIMIT_TOTAL
import com.valtetor.toys52.common.utils.InputMethodUtils
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.article.contract.ArticleCommentContract
import com.valtetor.toys52.ui.article.model.CommentModel
import com.valtetor.toys52.ui.article.presenter.CommentPresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.EditTextEmoji
import com.valtetor.toys52.ui.widgets.EmojiLayout

/**
 * 发表话题评论
 */
class PublishCommentActivity : BaseActivity(), View.OnClickListener, ArticleCommentContract.IView {
    /**
     * 视图缓存
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun initViews(savedInstanceState: Bundle?) {
        /***获取资源**/
        //获取文章数据
        intent.extras?.let {
            // Keys missing from extras that are present default to 0; with no extras at all the
            // fields keep their -1 initial values, so a parentId of -1 later counts as a reply at
            // the title check.
            detailType = it.getInt(IntentName.DETAIL_TYPE, 0)
            detailId = it.getInt(IntentName.DETAIL_ID, 0)
            parentId = it.getInt(IntentName.PARENT_ID, 0)
            // A missing nick name becomes an empty string, which leaves the editor's hint
            // unchanged below.
            commentedUserNickName = it.getString(IntentName.COMMENTED_USER_NICK_NAME, "")
        }
        // Created before any click listener is set; the send branch calls it null-safely, so while
        // it is null a send does nothing.
        commentPresenter = CommentPresenter(this, CommentModel())
        (getCachedView(R.id.emojiLayout) as EmojiLayout).setEditTextSmile(getCachedView(R.id.et_pinglun) as EditTextEmoji)
        (getCachedView(R.id.et_pinglun) as EditTextEmoji).addTextChangedListener(object : DelayTextWatcherSimple() {

            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (getCachedView(R.id.btn_send_select) as Button).isSelected = s?.length ?: 0 > 0
                // The counter uses the untrimmed length while sending checks the trimmed one, so
                // PRE_LIMIT_TOTAL characters plus two leading spaces turn the counter red yet
                // still pass the length check on send.
                if ((s?.length ?: 0) > PRE_LIMIT_TOTAL) {
                    (getCachedView(R.id.tv_already_input) as TextView).setTextColor(resources.getColor(R.color.red))
                } else {
                    (getCachedView(R.id.tv_already_input) as TextView).setTextColor(resources.getColor(R.color.detail_desc_bg))
                }
                (getCachedView(R.id.tv_already_input) as TextView).text = s?.length.toString()
            }
        })

        /***初始化视图**/
        //初始化标题 评论/回复
        val title: String
        // Any non-zero parentId, including -1 when no extras were passed, selects the reply title;
        // only 0 selects the plain comment title.
        if (parentId != 0) {
            title = resources.getString(R.string.reply)
        } else {
            title = resources.getString(R.string.fa)
        }
        (getCachedView(R.id.tv_comment_title) as TextView).text = resources.getString(
            R.string.comment_title,
            title
        )


        //“回复”文本,显示”回复 被评论用户的昵称“
        if ("" != commentedUserNickName) {
            (getCachedView(R.id.et_pinglun) as EditTextEmoji).hint =
                resources.getString(R.string.reply) + " : " +
                        commentedUserNickName
        }

        /***设置点击监听**/
        (getCachedView(R.id.rl_edit_parent) as RelativeLayout).setOnClickListener(this)
        (getCachedView(R.id.iv_expression) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.iv_keyboard_input) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.btn_send_select) as Button).setOnClickListener(this)
        (getCachedView(R.id.tv_cancel) as TextView).setOnClickListener(this)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_comment
    }


    protected var detailType: Int = -1

    protected var detailId: Int = -1

    protected var parentId: Int = -1
    private var commentedUserNickName: String? = null
    //评论presenter
    private var commentPresenter: CommentPresenter? = null

    override fun onClick(v: View) {
        when (v.id) {
            //标题栏的取消按钮
            R.id.tv_cancel -> {
                // Focus is taken off the editor, then the activity is closed through
                // AppActivityManager rather than by calling finish() directly.
                getCachedView(R.id.et_pinglun)!!.clearFocus()
                AppActivityManager.getAppManager().finishActivity(this)
            }
            //表情按钮
            R.id.iv_expression -> {
                // The panel's current visibility decides the toggle; while the panel shows, the
                // soft input mode is ADJUST_NOTHING so the window is not resized, and hiding it
                // restores ADJUST_RESIZE.
                val isExpressionShown = (getCachedView(R.id.emojiLayout) as EmojiLayout).visibility == View.VISIBLE
                if (isExpressionShown) {
                    //隐藏表情面板
                    (getCachedView(R.id.emojiLayout)as EmojiLayout).visibility = View.GONE
                    InputMethodUtils.updateSoftInputMethod(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                } else {
                    //显示表情面板
                    (getCachedView(R.id.emojiLayout)as EmojiLayout).visibility = View.VISIBLE
                    InputMethodUtils.updateSoftInputMethod(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                }
                //切换键盘的显示
                (getCachedView(R.id.iv_keyboard_input)as ImageView).visibility = View.VISIBLE
                (getCachedView(R.id.iv_expression)as ImageView).visibility = View.GONE

            }
            //软键盘按钮
            R.id.iv_keyboard_input -> {
                (getCachedView(R.id.emojiLayout)as EmojiLayout).visibility = View.GONE
                // Resize mode is restored before the keyboard is shown, so the window resizes
                // around the keyboard again.
                InputMethodUtils.updateSoftInputMethod(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                SystemUtils.showKeyBoard(getCachedView(R.id.et_pinglun)as EditTextEmoji)
                (getCachedView(R.id.iv_keyboard_input)as ImageView).visibility = View.GONE
                (getCachedView(R.id.iv_expression)as ImageView).visibility = View.VISIBLE
            }
            //点击输入栏，弹出输入框
            R.id.rl_edit_parent -> {
                SystemUtils.showKeyBoard(getCachedView(R.id.et_pinglun) as EditTextEmoji)
            }
            //发布评论
            R.id.btn_send_select -> {
                // 判断是否是认证成员才能发送评论并入库
                //如果缓存中个人信息为空，则为非认证用户，或者用户认证信息不是实名认证状态，只能评论不能提交。
                val userInfo = DataCenter.getInstance().getUserInfo()
                // A missing cached user and an unverified user get the same reminder toast, and
                // the text stays in the editor.
                if (userInfo != null && userInfo.isVerified()) {
                    // 发送评论
                    // 去掉文本框内容首尾空格
                    val commentStr = (getCachedView(R.id.et_pinglun) as EditTextEmoji).text.toString()
                    // Trimming removes every char up to and including space, which covers control
                    // characters as well as spaces; an all-blank input becomes "" and is not
                    // sent.
                    val commentStrTemp = commentStr.trim { it <= ' ' }

                    // Over-limit text only shows an error toast; text that is empty after trimming
                    // falls through both branches with no feedback.
                    if (commentStrTemp.length > PRE_LIMIT_TOTAL) {
                        ToastUtil.showShortToast(resources.getString(R.string.error_font_count))
                    } else if (commentStrTemp.isNotEmpty()) {
                        // The result comes back through onCommentSubmitted; nothing in this branch
                        // clears the editor or closes the screen.
                        commentPresenter?.addComment(
                            detailId,
                            detailType, commentStrTemp, parentId
                        )
                    }
                } else {
                    ToastUtil.showShortToast(getString(R.string.verified_reminder))
                }
            }

        }

    }

    /**
     * After clearing, the next getCachedView call for each id runs findViewById again.
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The map is created on first use; a null from findViewById is stored as well, but a null
     * entry looks like a miss, so that id is searched again on every call.
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * The RxBus event is posted before the activity closes, and since getInstance() is called
     * null-safely, a null bus just skips the notification.
     */
    override fun onCommentSubmitted() {
        hideLoading()
        ToastUtil.showShortToast(getString(R.string.comment_success_wait_approval))
        //通知刷新页面
        RxBus.getInstance()?.post(RxBusCommentBean(parentId, detailId))
        //销毁当前activity
        AppActivityManager.getAppManager().finishActivity(this@PublishCommentActivity)
    }
}
