/*
 * Holds the related-recommendation row and adds no binding beyond BaseViewHolder.
 */
package com.valtetor.toys52.ui.article.view.holder

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

class RelationRecommendHolder(view: View) : BaseViewHolder(view)
