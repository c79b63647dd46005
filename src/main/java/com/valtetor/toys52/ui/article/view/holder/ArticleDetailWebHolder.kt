/*
 * Binds the body of an article detail. Content containing "img" goes to a WebView; other content
 * goes to a TextView. Tag chips, an optional linked shop card, product status, an action button
 * and the price are then filled. The WebView load and the tag adapter each happen once per holder
 * and are reused on later binds. Any exception during binding is printed and ends the bind early.
 */
package com.valtetor.toys52.ui.article.view.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ArticleDetailWebBean
import com.valtetor.toys52.bean.local.FlowTagBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.HtmlUtils
import com.valtetor.toys52.common.utils.WebViewUtils
import com.valtetor.toys52.ui.widgets.ArticleDetailFlowItemView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ArticleDetailWebHolder(view: View) : BaseViewHolder(view) {

    /**
     * The adapter is built on the first bind only, so its tags and user id come from the first
     * bean this holder sees.
     */
    private var flowAdapter: TagAdapter<FlowTagBean>? = null

    /**
     * webView是否已加载
     */
    private var webLoaded: Boolean = false

    /**
     * 绑定网页详细内容
     *
     * @param context 上下文
     * @param bean 网页内容
     */
    fun bindWeb(context: Context, bean: ArticleDetailWebBean) {

        //设置布局是否可见
        itemView.visibility = bean.getItemViewVisibility()

        //web内容可见
        if (itemView.visibility == View.VISIBLE) {
            // If any step throws, the views not yet reached keep whatever state they had from the
            // previous bind.
            try {

                //设置正文布局是否可见
                setGone(R.id.fl_web_container, bean.webViewContent != null)

                //含图片的正文用WebView展示，否则用TextView展示
                if (bean.webViewContent != null) {
                    // This is a plain substring test: any occurrence of img, even in ordinary
                    // text, selects the WebView.
                    if (bean.webViewContent?.contains("img") == true) {
                        getView<TextView>(R.id.tv_web_content).visibility = View.GONE
                        getView<WebView>(R.id.wv_web).visibility = View.VISIBLE
                        // Skipping reloads keeps a rebind from resetting the WebView; the first
                        // content loaded stays for the holder's life.
                        if (!webLoaded) {
                            WebViewUtils.initWebView(getView<WebView>(R.id.wv_web))
                            // The content is wrapped by HtmlUtils and loaded as UTF-8 HTML with no
                            // base URL.
                            getView<WebView>(R.id.wv_web).loadDataWithBaseURL(null,
                                    bean.webViewContent?.run {
                                        HtmlUtils.getHtmlData(this)
                                    }, "text/html", "utf-8", null)
                            webLoaded = true
                        }
                    } else {
                        getView<TextView>(R.id.tv_web_content).visibility = View.VISIBLE
                        getView<WebView>(R.id.wv_web).visibility = View.GONE
                        // Raw content is shown as plain text here, without the HTML wrapping used
                        // for the WebView.
                        getView<TextView>(R.id.tv_web_content).text = bean.webViewContent
                    }
                }

                //设置导航标签
                if (flowAdapter == null) {
                    flowAdapter = createFlowAdapter(context, bean.userId, bean.flowTagBeanList)
                }
                // The cached adapter is reattached on every bind.
                getView<TagFlowLayout>(R.id.flowlayout).adapter = flowAdapter

                //设置关联商店布局是否可见
                setGone(R.id.con_shop_container, bean.shop != null)
                // The buy message follows the same shop test as the card.
                setGone(R.id.tv_buy_msg, bean.shop != null)

                //关联商店
                if (bean.shop != null) {
                    GlideProxy().with(context)
                            .normalLoad(bean.shop?.shop_cover)
                            ?.into(getView<ImageView>(R.id.iv_product_img))

                    setText(R.id.tv_product_desc, bean.shop?.shop_title)
                    setText(R.id.tv_shoper,
                            String.format(context.getString(R.string.shop_placeholder), bean.shop?.shop_name))
                }

                //设置商品状态是否可见
                setGone(R.id.tv_product_status, bean.getProductStatusVisible())

                //设置用户操作按钮背景
                setBackgroundRes(R.id.tv_user_oper, bean.getUserOperBgRes())

                //设置用户操作按钮文字
                setText(R.id.tv_user_oper, bean.getUserOperText())

                //设置商品价格控件
                setText(R.id.tv_money, bean.getPrice())

                //设置关联商店布局点击事件
                addOnClickListener(R.id.con_shop_container)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 配置FlowLayout的适配器
     *
     * @param context 上下文
     * @param userId 用户id
     * @param flowList 标签列表
     *
     * @return 标签FlowLayout的适配器
     */
    private fun createFlowAdapter(context: Context, userId: Int?, flowList: List<FlowTagBean>?):
            TagAdapter<FlowTagBean> {
        return object : TagAdapter<FlowTagBean>(flowList) {
            override fun getView(parent: FlowLayout, position: Int, tagModel: FlowTagBean): View {
                // A new tag view is built for each position, with its text, icon and background
                // set from the tag.
                val tv = ArticleDetailFlowItemView(context)
                tv.setTagText(tagModel.tagName)
                tv.setTagImgRes(tagModel.tag)
                tv.updateTagBackground()
                tv.setOnClickListener {
                    // Community tags open the group screen with the author's user id; every other
                    // tag opens the topic screen with only the tag id.
                    if (TextUtils.equals(Constants.STATUS.COMMUNITY, tagModel.tag))
                        DIntent.showGroupDetailActivity(context, tagModel.tagId, userId)
                    else DIntent.showTopicDetailActivity(context, tagModel.tagId)
                }
                return tv
            }
        }
    }

}
