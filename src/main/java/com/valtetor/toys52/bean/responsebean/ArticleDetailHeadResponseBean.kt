/*
 * Holds the header data of a detail page: the author, a post item and an optional shop product.
 * The author reuses the user entity from TimeLineResponseBean. ItemEntity carries the post's text,
 * images, counters and like state. It also holds topic, collection and circle references, each
 * reduced to an id and name pair. ItemEntity and ShopEntity are open, so other classes may extend
 * them. Every field starts as null, 0 or false until it is filled.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * 详情头部信息　返回bean
 */
class ArticleDetailHeadResponseBean {

    /**
     * 用户详情
     */
    var user: TimeLineResponseBean.UserEntity? = null

    /**
     * 動態対象
     */
    var item: ItemEntity? = null

    /**
     * 商品
     */
    var shop: ShopEntity? = null
    /**
     * 魔贴
     */
    open class ItemEntity {

        /**
         * 魔贴详情图片List
         */
        var images: List<String>? = null
        /**
         * 魔贴内容
         */
        var content: String? = null

        /**
         * 分页标识符码
         * 偏移量
         */
        var offset: String? = null
        /**
         * 动态ID
         */
        var obj_id = 0
        /**
         * 动态对象类型
         */
        var obj_type:Int=0
        /**
         * 动态标题
         */
        var title: String? = null


        /**
         * 用户评论数量
         */
        var comment_count = 0

        /**
         * 创建时间
         */
        var created_at: Int = 0

        /**
         * 魔贴描述
         */
        var post_description: String? = null

        /**
         * 主题对象
         */
        var topic: TopicEntity? = null

        /**
         * 集对象
         */
        var collection: CollectionEntity? = null

        /**
         * 圈子对象
         */
        var quanzi: QuanziEntity? = null

        /**
         * series
         */
        var series: Any? = null

        /**
         * 点赞数量
         */
        var like_count = 0

        /**
         * 是否为当前用户喜欢
         */
        var isLiked_by_me: Boolean = false
        /**
         * url
         */
        var url: String? = null

        /**
         * The empty constructor leaves every field at its initializer, for example obj_id as 0 and
         * images as null, so fields can be filled one by one afterwards.
         */
        constructor()
        /**
         * Sets all sixteen fields at once. Arguments are stored as given with no null defaults, so
         * a null title or a null images list stays null.
         */
        constructor(
            url: String?,
            offset: String?,
            obj_id: Int,
            obj_type: Int,
            title: String?,
            content: String?,
            comment_count: Int,
            created_at: Int,
            post_description: String?,
            topic: TopicEntity?,
            collection: CollectionEntity?,
            quanzi: QuanziEntity?,
            series: Any?,
            like_count: Int,
            isLiked_by_me: Boolean,
            images: List<String>?) {
            // The parameter order differs from the field declaration order, with url first and
            // images last, so positional calls must follow this parameter list.
            this.url = url
            this.offset = offset
            this.obj_id = obj_id
            this.obj_type = obj_type
            this.title = title
            this.content = content
            this.comment_count = comment_count
            this.created_at = created_at
            this.post_description = post_description
            this.topic = topic
            this.collection = collection
            this.quanzi = quanzi
            // series is typed Any?, so readers must check its runtime type before using it.
            this.series = series
            this.like_count = like_count
            this.isLiked_by_me = isLiked_by_me
            this.images=images
        }

        /**
         * Topic reference inside the item, holding only an id and a name, which are 0 and null
         * until set.
         */
        class TopicEntity {
            /**
             * id
             */
            var id: Int = 0

            /**
             * name
             */
            var name: String? = null
        }

        /**
         * Same id-and-name shape as TopicEntity, used here for the item's collection.
         */
        class CollectionEntity {
            /**
             * id
             */
            var id: Int = 0

            /**
             * name
             */
            var name: String? = null
        }

        /**
         * Same shape again, used for the circle (quanzi). The three classes are separate types
         * even though their fields match.
         */
        class QuanziEntity {
            /**
             * id
             */
            var id: Int = 0

            /**
             * name
             */
            var name: String? = null
        }
    }

    /**
     * Product shown with the detail. Prices are kept as strings, so any numeric comparison needs
     * parsing first, and shop_state defaults to 0.
     */
    open class ShopEntity {

        /**
         * 商品id
         */
        var shop_id = 0

        /**
         * 商品封面
         */
        var shop_cover: String? = null

        /**
         * 商品标题
         */
        var shop_title: String? = null

        /**
         * 商品描述
         */
        var shop_desc: String? = null

        /**
         * 商品状态
         */
        var shop_state = 0

        /**
         * 商品价格
         */
        var shop_price: String? = null

        /**
         * 基准价格
         */
        var market_price: String? = null
        /**返回连接**/
        var shop_url:String? = null
        /**商品名字 **/
        var shop_name:String? = null

    }

}
