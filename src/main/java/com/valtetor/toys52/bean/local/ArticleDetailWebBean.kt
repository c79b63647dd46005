/*
 * Row for the article body, tag list and optional product card, with getters that derive view
 * state from shop_state. When shop_state equals TYPE_GO_BUY, the row uses shop_price, the orange
 * background and the go-buy text. Any other state uses market_price, corners_shape and the
 * go-reserve text; with no shop, the price is null.
 */
package com.valtetor.toys52.bean.local

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ShopType
import com.valtetor.toys52.bean.responsebean.ArticleDetailHeadResponseBean
import com.valtetor.toys52.common.utils.Constants

class ArticleDetailWebBean(
    var userId: Int? = null,
    var webViewContent: String? = null,
    var shop: ArticleDetailHeadResponseBean.ShopEntity? = null,
    var flowTagBeanList: List<FlowTagBean>? = null
) : MultiItemEntity {
    override fun getItemType(): Int {
        return Constants.MultiItemType.ARTICLE_DETAIL_HEAD_WEB
    }
    fun getItemViewVisibility(): Int {
        // GONE only when shop, content and tag list are all null.
        return if(this.shop != null || webViewContent != null || flowTagBeanList != null) View.VISIBLE else View.GONE
    }


    /**
     * 获取商品价格
     */
    fun getPrice(): String? {
        return if (shop != null && shop?.shop_state == ShopType.TYPE_GO_BUY.type) shop?.shop_price else shop?.market_price
    }

    /**
     * 获取用户操作背景
     */
    fun getUserOperBgRes(): Int {
        return if (shop != null && shop?.shop_state == ShopType.TYPE_GO_BUY.type) R.drawable.bg_orange_corner else R.drawable.corners_shape
    }

    /**
     * 获取用户操作文本
     */
    fun getUserOperText(): Int {
        return if (shop != null && shop?.shop_state == ShopType.TYPE_GO_BUY.type) R.string.go_buy else R.string.go_reserve
    }

    fun getShopViewVisible(): Boolean {
        return shop != null
    }


    fun getProductStatusVisible(): Boolean {
        // Visible only for a shop in the TYPE_RESERVE state. Other non-buy states get the reserve
        // text but not this status view.
        return shop != null && shop?.shop_state == ShopType.TYPE_RESERVE.type

    }
}
