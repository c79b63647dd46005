/*
 * Converts an integer account role code into an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

/**品牌的类型  */
enum class RoleDarenBrandType(val type: Int) {
    BRAND(1),//品牌
    DAREN(2),//创作者
    None(-1);
    companion object{
        /**
         * Null or any value other than 1 and 2 returns None.
         */
        fun buildType(type: Int?): RoleDarenBrandType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return None
        }
    }
}
