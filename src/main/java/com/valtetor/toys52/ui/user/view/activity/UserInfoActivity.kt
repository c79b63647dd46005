/*
 * Hosts a user's profile page by reading a user id from the launching intent, passing it to a new
 * UserInfoFragment through withUserId and placing that fragment in fragment_container; getViewById
 * lazily caches findViewById results in a map keyed by view id.
 */
package com.valtetor.toys52.ui.user.view.activity

import android.os.Bundle
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.user.view.fragment.UserInfoFragment

class UserInfoActivity : BaseActivity() {

    override fun getPageName(): String =
        resources.getString(R.string.user_info_page_name)

    override fun initFragment(savedInstanceState: Bundle?) {
        val fragment = UserInfoFragment()

        val intent = intent
        // A missing intent, missing extras or absent key all give 0, so the fragment always
        // receives an Int.
        val userId = intent?.extras?.getInt(Constants.IntentName.USER_ID, 0) ?: 0

        FragmentUtils.initFragment(supportFragmentManager, R.id.fragment_container, fragment.withUserId(userId))
    }

    override fun getLayoutId(): Int =R.layout.activity_user_info

    /**清除ViewCache*/
    private var viewCache: HashMap<Int,View>? = null
    override fun clearViewCache() {
        viewCache?.clear()
    }
    /**获取对应id的View*/
    override fun getViewById(id:Int):View?{
        if (viewCache == null){
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A null lookup is stored as well, so an id with no view is searched again on every call.
        if (view==null){
            view = findViewById(id)
            viewCache?.put(id,view)
        }
        return view
    }
}
