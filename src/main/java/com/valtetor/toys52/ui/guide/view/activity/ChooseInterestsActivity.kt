/*
 * Lets a newly signed-in user pick topics from a three-column grid and follow them. initViews sets
 * up the title bar, the adapter and the presenter. initData, which BaseActivity runs after
 * initViews, asks the presenter for all topics, and they come back through showAllTopics. Tapping
 * an item flips its isSelected flag. The finish button sends the selected ids to followTopics. A
 * successful follow and the left button both lead to goMain.
 */
package com.valtetor.toys52.ui.guide.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.InterestAllTopicsResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.guide.contract.ChooseInterestsContract
import com.valtetor.toys52.ui.guide.model.ChoostInterestsModel
import com.valtetor.toys52.ui.guide.presenter.ChooseInterestsPresenter
import com.valtetor.toys52.ui.guide.view.adapter.AllTopicsAdapter2
import kotlinx.android.synthetic.main.activity_choose_interests.*

/**
 * 首次登录后选择感兴趣的话题; 保存后进入首页
 */
class ChooseInterestsActivity : BaseActivity(), ChooseInterestsContract.IView {

    private var presenter: ChooseInterestsPresenter? = null
    private var topicsAdapter: AllTopicsAdapter2? = null

    override fun getLayoutId(): Int = R.layout.activity_choose_interests

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setTitleText(getString(R.string.choose_interests))
        common_title_bar.setRightIconVisible(false)
        common_title_bar.setRightText(getString(R.string.finish))
        // Skipping goes to the main screen without following anything.
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goMain()
            }
        })
        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A missing adapter counts as no selection; an empty id string stops the request
                // and asks for at least one topic.
                val topicIds = topicsAdapter?.getSelectedTopicIds() ?: ""
                if (TextUtils.isEmpty(topicIds)) {
                    ToastUtil.showShortToast(getString(R.string.choose_interests_at_least_one))
                } else {
                    presenter?.followTopics(topicIds)
                }
            }
        })

        topicsAdapter = AllTopicsAdapter2()
        rv_topics.layoutManager = GridLayoutManager(this, 3)
        rv_topics.adapter = topicsAdapter
        // A tap toggles the topic's selection and rebinds only that item.
        topicsAdapter?.setOnItemClickListener { _, _, position ->
            topicsAdapter?.getItem(position)?.let {
                it.isSelected = !it.isSelected
                topicsAdapter?.refreshNotifyItemChanged(position)
            }
        }

        // The presenter is created last here, but still before initData, which uses it.
        presenter = ChooseInterestsPresenter(this, ChoostInterestsModel())
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter?.requestAllInterestTopics()
    }

    override fun showAllTopics(topicList: List<InterestAllTopicsResponseBean>?) {
        // The list is copied into a mutable one for the adapter; a null list is passed on as null.
        topicsAdapter?.setNewData(topicList?.toMutableList())
    }

    override fun onTopicsFollowed(results: List<String>?) {
        // results is not examined; any successful reply goes to the main screen.
        goMain()
    }

    private fun goMain() {
        DIntent.showMainActivity(this, true)
        // The main screen is opened first, and then this screen is finished through the app's
        // activity stack.
        AppActivityManager.getAppManager().finishActivity(this)
    }
}
