package com.valtetor.toys52.bean.local.enumtype

//专辑/文章详情类型
enum class DetailObjType(val type:Int) {
    DEFAULT(0),
    ARTICLE(1),
    IMAGE(2),
    None(-1);

    companion object {
        /**
         * This returns a ContestType, not a DetailObjType, and matches against ContestType codes;
         * for example 2 gives PRODUCTION_PROGRESS.
         */
        fun buildType(type: Int?): ContestType {
            ContestType.values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return ContestType.None
        }
    }
}
