/*
 * Serializable holder for a chosen template's tag, id and name, plus an images list that toString
 * leaves out.
 */
package com.valtetor.toys52.bean.local

import java.io.Serializable

/**
 * @Title:  （本地）  发布动态的实体 Bean(选中的模板信息)
 */
class ReleaseBean : Serializable{
    /**
     * 模板图片
     * 例：古风手写
     */
    var modelTag: String? = null
    /**
     * 模板id
     */
    var modelId: Int = 0
    /**
     * 模板名字
     * 例：壁纸兔家伙
     */
    var modelName: String? = null

    var images: List<String>? = null

    constructor()

    constructor(modelTag: String, modelId: Int?, modelName: String?) {
        // A null id falls back to 0, the same value the no-argument constructor leaves.
        this.modelId = if (modelId == null) 0 else modelId
        this.modelName = modelName
        this.modelTag = modelTag
    }

    override fun toString(): String {
        return "ReleaseBean{" +
                "modelTag=" + modelTag +
                ", modelId=" + modelId +
                ", modelName='" + modelName + '\''.toString() +
                '}'.toString()
    }

    companion object {
        /**
         * Fixes the stream version that Java serialization checks when reading saved instances
         * back.
         */
        private const val serialVersionUID = -23239723972323233L
    }
}
