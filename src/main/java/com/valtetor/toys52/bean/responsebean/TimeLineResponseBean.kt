/*
 * Models one timeline entry as an item together with the user who posted it. Both parts may be
 * null. The item holds counts, timestamps, text, image URLs and optional nested records for shop,
 * collection, cover, topic, series and circle. flowTagModels turns the item's circle and topic
 * into tag beans. Each tag carries a status constant, an id and a name.
 */
package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.bean.local.FlowTagBean
import com.valtetor.toys52.common.utils.Constants

/**
 * Open, so subclasses can extend the entry.
 */
open class TimeLineResponseBean {
    var item: ItemEntity? = null
    var user: UserEntity? = null

    class ItemEntity {
        var view_count = 0
        var created_at = 0
        var offset: String? = null
        var format_created_at: String? = null
        var obj_id = 0
        var from: String? = null
        var shop: ShopEntity? = null
        var like_count = 0
        var obj_type = 0
        var comment_count = 0
        var liked_by_me = false
        var content: String? = null
        var title: String? = null
        var url: String? = null
        var collection: CollectionEntity? = null
        var cover_info: CoverInfoEntity? = null
        var topic: TopicEntity? = null
        /**
         * Nullable, so readers must handle a missing list as well as an empty one.
         */
        var images: List<String>? = null
        var series: SeriesEntity? = null
        var quanzi: QuanziEntity? = null

        /**
         * Recomputed on every read and returns a new list each time. The circle tag always comes
         * before the topic tag. When both are null the list is empty. When both are set it holds
         * two tags, e.g. (COMMUNITY, quanzi.id, quanzi.name) then (TOPIC, topic.id, topic.name). A
         * name may be passed as null.
         */
        val flowTagModels: ArrayList<FlowTagBean>
            get() {
                val flowTagBeans: ArrayList<FlowTagBean> = ArrayList()
                if (quanzi != null) {
                    flowTagBeans.add(
                        FlowTagBean(
                            Constants.STATUS.COMMUNITY,
                            quanzi!!.id,
                            quanzi!!.name
                        )
                    )
                }
                if (topic != null) {
                    flowTagBeans.add(
                        FlowTagBean(
                            Constants.STATUS.TOPIC,
                            topic!!.id,
                            topic!!.name
                        )
                    )
                }
                return flowTagBeans
            }

        class QuanziEntity {
            var id = 0
            var name: String? = null
        }

        class TopicEntity {
            var id = 0
            var name: String? = null
        }

        class CollectionEntity {
            var id = 0
            var name: String? = null
        }

        class SeriesEntity {
            var id = 0
            var name: String? = null
        }

        /**
         * Width and height default to 0 when absent from the data.
         */
        class CoverInfoEntity {
            var width = 0
            var format: String? = null
            var colorModel: String? = null
            var height = 0
        }

        class ShopEntity {
            var shop_state = 0
            var shop_url: String? = null
            var market_price: String? = null
            var shop_price: String? = null
            var shop_desc: String? = null
            var shop_id = 0
            var shop_cover: String? = null
            var shop_name: String? = null
            var shop_title: String? = null
        }
    }

    /**
     * Holds the posting user's profile link, image, nickname, id, follow flags and two role flags.
     */
    class UserEntity {
        var url: String? = null
        var followed = false
        var follow = false
        var user_image: String? = null
        var user_nick: String? = null
        var user_id = 0
        var user_role_daren = false
        var user_role_brand = false
    }
}
