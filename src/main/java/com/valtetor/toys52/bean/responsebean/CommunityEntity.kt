/*
 * Pairs one community item with one user, and prints both through their own toString.
 */
package com.valtetor.toys52.bean.responsebean

class CommunityEntity {
    var item: CommunityItemEntity? = null
    var user: CommunityUserBean? = null

    override fun toString(): String {
        return "CommunityEntity{" +
                "item=" + item +
                ", user=" + user +
                '}'
    }
}
