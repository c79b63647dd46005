/*
 * Dialog-style screen where a signed-in user writes a top-level post or a reply for one item, with
 * an emoji panel that takes turns with the soft keyboard. initData reads the target type, id,
 * parentId and replied-to nick name from the intent, builds a CommentPresenter with this activity
 * as its IView, and wires the text watcher and click handlers. Sending trims the text, checks
 * verification and length, then hands it to the presenter. The IView callback onCommentSubmitted
 * posts a CommentEvent on RxBus and closes the screen. findView keeps a lazily created id-to-view
 * cache.
 */
package com.valtetor.toys52.ui.article.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.CommentEvent
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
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

import java.util.HashMap

/**
 * 用户评论弹窗
 */
class ArticleAddCommentActivity : BaseActivity(), View.OnClickListener, ArticleCommentContract.IView {
    /**
     * Filled by findView and emptied by clearViewCache; initData and onClick call findViewById
     * directly and bypass it.
     */
    private var viewCache: HashMap<Int, View>? = null
    //数据是什么类型
    protected var detailType = -1

    // 玩物Id or 文章ID
    protected var detailId = -1

    //吐槽评论 parentId＝0  回复评论 parentId＝吐槽id
    //最上面一级评论 parentId为0  回复回复parentId为回复的评论的id
    protected var parentId = -1

    // 被回复的用户名
    private var commentedUserNickName: String? = null
    //---------------------------------------------------------------------------------------------
    private var commentPresenter: CommentPresenter? = null

    /**
     * With no extras bundle at all the three ids stay -1, while a bundle missing a key gives 0 (or
     * an empty nick name).
     */
    override fun initData(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            detailType = extras.getInt(Constants.IntentName.DETAIL_TYPE, 0)
            detailId = extras.getInt(Constants.IntentName.DETAIL_ID, 0)
            parentId = extras.getInt(Constants.IntentName.PARENT_ID, 0)
            commentedUserNickName =
                extras.getString(Constants.IntentName.COMMENTED_USER_NICK_NAME, "")
        }
        // The presenter receives this activity as its view; onClick sends through it with ?., so a
        // null presenter sends nothing.
        commentPresenter = CommentPresenter(this, CommentModel())
        findViewById<EmojiLayout>(R.id.emojiLayout).setEditTextSmile(findViewById(R.id.et_pinglun))
        findViewById<EditTextEmoji>(R.id.et_pinglun).addTextChangedListener(object :
            DelayTextWatcherSimple() {
            // Runs on DelayTextWatcherSimple's delayed callback and counts the raw, untrimmed
            // length. The send button looks selected for any non-empty text, and the counter turns
            // red only above the limit: with a limit of 500, 500 characters stay normal and 501
            // turn red.
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<Button>(R.id.btn_send_select).isSelected = (s?.length ?: 0) > 0
                if ((s?.length ?: 0) > Constants.PRE_LIMIT_TOTAL) {
                    findViewById<TextView>(R.id.tv_already_input).setTextColor((resources.getColor(R.color.red)))
                } else {
                    findViewById<TextView>(R.id.tv_already_input).setTextColor((resources.getColor(R.color.detail_desc_bg)))
                }
                findViewById<TextView>(R.id.tv_already_input).text = s?.length.toString()
            }
        })
        // parentId 0 means a top-level post; any other value, including -1 when there were no
        // extras, gives the reply title.
        val commentTitle = if (parentId != 0) {
            resources.getString(R.string.reply)
        } else {
            resources.getString(R.string.fa)
        }
        findViewById<TextView>(R.id.tv_comment_title).text =
            resources.getString(R.string.comment_title, commentTitle)
        // Only a non-empty nick name replaces the hint with "reply : name".
        if ("" != commentedUserNickName) {
            findViewById<EditTextEmoji>(R.id.et_pinglun).hint =
                resources.getString(R.string.reply).toString() + " : " + commentedUserNickName
        }

        findViewById<RelativeLayout>(R.id.rl_edit_parent).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_expression).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_keyboard_input).setOnClickListener(this)
        findViewById<Button>(R.id.btn_send_select).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                findViewById<EditTextEmoji>(R.id.et_pinglun).clearFocus()
                AppActivityManager.getAppManager().finishActivity(this)
            }
            R.id.btn_send_select -> {
                // Only a signed-in, verified user may send; anyone else gets a reminder toast and
                // nothing is sent.
                val bean = DataCenter.getInstance().getUserInfo()
                if (bean != null && bean.isVerified()) {
                    //获取评论内容,去空格
                    val allContent =
                        findViewById<EditTextEmoji>(R.id.et_pinglun).text.toString()
                    // Two-phase trim of characters <= ' ' (the test Java's String.trim uses).
                    // While point is true, startIndex skips leading blanks; once a non-blank is
                    // found, endIndex moves back over trailing ones. Example "  ab ": startIndex
                    // goes to 2, point flips, endIndex 4 is blank so it becomes 3, 'b' stops it,
                    // giving "ab". All-blank or empty text ends with startIndex = endIndex + 1, so
                    // the result is "".
                    var startIndex = 0
                    var endIndex = allContent.length - 1
                    var point = true
                    while (startIndex <= endIndex) {
                        val index = if (point) startIndex else endIndex
                        val isSpace = allContent[index] <= ' '
                        //当前位置为空格
                        if (point) {
                            if (!isSpace) {
                                point = false
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!isSpace) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }
                    // endIndex is inclusive, so +1 turns it into subSequence's exclusive end.
                    val content = allContent.subSequence(startIndex, endIndex + 1).toString()
                    // The limit applies to trimmed text, so surrounding blanks that turned the
                    // counter red do not block sending.
                    if (content.length > Constants.PRE_LIMIT_TOTAL) {
                        ToastUtil.showShortToast(resources.getString(R.string.error_font_count))
                    } else {
                        commentPresenter?.addComment(detailId, detailType, content, parentId)
                    }
                } else {
                    ToastUtil.showShortToast(getString(R.string.verified_reminder))
                }
            }
            R.id.rl_edit_parent -> {
                // Tapping the area around the field brings the keyboard up for it.
                SystemUtils.showKeyBoard(findViewById<EditTextEmoji>(R.id.et_pinglun)!!)
            }
            // Both icons share one branch, split by id; each path hides one icon and shows the
            // other, so only one is visible.
            R.id.iv_keyboard_input, R.id.iv_expression -> if (R.id.iv_expression == v.id) {
                // The emoji icon toggles the panel, switching the soft-input mode to match, and in
                // both cases leaves the keyboard icon showing.
                if (findViewById<EmojiLayout>(R.id.emojiLayout).visibility == View.VISIBLE) {
                    findViewById<EmojiLayout>(R.id.emojiLayout).visibility = View.GONE
                    InputMethodUtils.updateSoftInputMethod(this, 16)
                } else {
                    findViewById<EmojiLayout>(R.id.emojiLayout).visibility = View.VISIBLE
                    InputMethodUtils.updateSoftInputMethod(this, 48)
                }
                findViewById<ImageView>(R.id.iv_keyboard_input).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_expression).visibility = View.GONE
            } else if (R.id.iv_keyboard_input == v.id) {
                //切换到键盘
                findViewById<EmojiLayout>(R.id.emojiLayout).visibility = View.GONE
                InputMethodUtils.updateSoftInputMethod(this, 16)
                //弹出键盘
                SystemUtils.showKeyBoard(findViewById(R.id.et_pinglun))

                // Back on the keyboard, the emoji icon returns so the panel can be reopened.
                findViewById<ImageView>(R.id.iv_keyboard_input).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_expression).visibility = View.VISIBLE
            }

        }
    }

    /**
     * Hides loading, posts CommentEvent(parentId, detailId) for RxBus subscribers, then closes; if
     * getInstance() returns null, ?. skips the post but the screen still closes.
     */
    override fun onCommentSubmitted() {
        dismissLoading()
        RxBus.getInstance()?.post(CommentEvent(parentId, detailId))
        AppActivityManager.getAppManager().finishActivity(this)
    }

    /**
     * Each id is looked up once and later served from the map. A null result is stored too, and
     * because the cached value is checked for null, a missing id is searched for again on every
     * call.
     */
    override fun findView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = this.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * Keeps the map and only empties it, so the next findView refills entries.
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_comment
    }
}
