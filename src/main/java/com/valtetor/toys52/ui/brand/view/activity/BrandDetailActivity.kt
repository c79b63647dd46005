/*
 * Hosts a single BrandDetailFragment seeded with the brand that the launching Intent carried.
 */
package com.valtetor.toys52.ui.brand.view.activity

import android.os.Bundle

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.BrandInfoResponseBean
import com.valtetor.toys52.bean.responsebean.BrandResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.brand.view.fragment.BrandDetailFragment

class BrandDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_brand_detail

    override fun setupFragment(savedInstanceState: Bundle?) {
        val fragment = BrandDetailFragment()
        // The extra under Constants.STATUS.BRAND must be a BrandResponseBean, because a missing or
        // different extra makes this non-null cast throw.
        val brandResponseBean = intent.getSerializableExtra(Constants.STATUS.BRAND) as BrandResponseBean
        FragmentUtils.initFragment(
            supportFragmentManager,
            R.id.container,
            fragment.withBrandInfo(BrandInfoResponseBean.createByBrandResponseBean(brandResponseBean))
        )
    }
}
