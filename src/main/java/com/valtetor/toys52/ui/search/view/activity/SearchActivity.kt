/*
 * Runs a search screen that swaps between a keyword panel (hot keywords in a tag flow layout plus
 * a history list) and a results container that holds one of four category fragments. On init it
 * builds the fragment list, wires the listeners and creates a presenter with a model. It then asks
 * the presenter for hot keywords and history, which come back through showHotSearchKeywords and
 * showSearchHistory. Every search path (history tap, hot tag tap, keyboard search key, category
 * change) goes through doSearch, which shows the results, switches to the fragment for popFragPos,
 * passes it the keyword and records new keywords. The category popup writes popFragPos and
 * switchCategoryFragment writes currentFragment, and both carry over from one search to the next.
 */
package com.valtetor.toys52.ui.search.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.SearchHistoryBean
import com.valtetor.toys52.bean.local.enumtype.SearchPopFragPos
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.db.DBHelper
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.base.view.fragment.BaseFragment
import com.valtetor.toys52.ui.search.contract.SearchContract
import com.valtetor.toys52.ui.search.model.SearchModel
import com.valtetor.toys52.ui.search.presenter.SearchPresenter
import com.valtetor.toys52.ui.search.view.adapter.SearchHistoryAdapter
import com.valtetor.toys52.ui.search.view.fragment.SearchAlbumFragment
import com.valtetor.toys52.ui.search.view.fragment.SearchDarenFragment
import com.valtetor.toys52.ui.search.view.fragment.SearchPicArticleFragment
import com.valtetor.toys52.ui.search.view.fragment.SearchThemeFragment
import com.valtetor.toys52.ui.widgets.SearchPopupWindow
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_hot_search.*

class SearchActivity : BaseRecyActivity<SearchHistoryBean, BaseViewHolder>(), SearchContract.IView {

    // switchCategoryFragment indexes this list by SearchPopFragPos.type, so the add order in init
    // must match those type values.
    private var fragments: ArrayList<BaseFragment>? = null
    // The fragment now shown in fl_content, null until the first search; it is passed to
    // FragmentUtils.switchFragment as the one to replace.
    private var currentFragment: Fragment? = null
    // The tag click listener indexes this by position, so it must be the same array the current
    // TagAdapter was built from.
    private var hotKeywords: Array<String>? = null
    private var presenter: SearchContract.IPresenter? = null
    // Category picked in the popup; it starts at CONTENT and is reused by every later search until
    // changed.
    private var popFragPos = SearchPopFragPos.CONTENT

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_search
    }

    override fun getRecyclerView(): RecyclerView? {
        return recy_history_search
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        // Returns null, so this screen supplies no refresh layout to the base class.
        return null
    }

    override fun initToolbar() {
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        fragments = object : ArrayList<BaseFragment>() {
            init {
                add(SearchPicArticleFragment())
                add(SearchDarenFragment())
                add(SearchThemeFragment())
                add(SearchAlbumFragment())
            }
        }
        // Listeners only fire after init returns, so the fragment list is already filled when
        // doSearch first reads it.
        bindListeners()
        presenter = SearchPresenter(this, SearchModel())
        // Results come back through showHotSearchKeywords and showSearchHistory; the true flag
        // reaches updateAdapterData as isRefresh.
        presenter?.getHotSearchKeywords()
        presenter?.loadSearchHistory(true)
    }

    private fun bindListeners() {
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Reads the keyword from the tapped history row; doSearch shows a toast instead if
                // it is null or empty.
                val content = this@SearchActivity.adapter?.data?.get(position)?.content
                doSearch(content)
            }
        })
        et_search?.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button stays visible unless the text is known to be empty
                setViewVisible(ib_clear_hot_search, s?.length != 0)
            }
        })
        ll_search_category?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A new popup is built on each click. Picking a category stores it, updates the
                // label and reruns the trimmed field text, so an empty field only shows the toast.
                SearchPopupWindow(this@SearchActivity).setOnItemClickListener(object : SearchPopupWindow.OnSearchPopItemClickListener {
                    override fun onItemClick(pos: SearchPopFragPos) {
                        popFragPos = pos
                        tv_category.text = SearchPopFragPos.getPosText(this@SearchActivity, pos)
                        val searchKeyword = et_search.text.toString().trim()
                        doSearch(searchKeyword)
                    }
                }).show(ll_search_category)
            }
        })
        ib_clear_hot_search?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing the text also hides any results and brings back the keyword panel.
                et_search?.setText("")
                showKeywordContent()
            }
        })
        hot_search_flowLayout?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                // Fills the field and moves the cursor to the end before searching; doSearch then
                // sets the same text again.
                et_search?.setText(hotKeywords?.get(position))
                et_search?.setSelection(et_search?.text?.length ?: 0)
                doSearch(hotKeywords?.get(position))
                return true
            }
        })
        hot_search_flowLayout?.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: Set<Int>) {
                // Shows the selected tag positions in the title, e.g. selecting tag 2 gives
                // "choose[2]".
                title = "choose$selectPosSet"
            }
        })
        // Makes the keyboard show a search key. The listener handles only that action and returns
        // false for any other, so default handling goes on.
        et_search?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        et_search?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchKeyword = et_search.text.toString().trim()
                    doSearch(searchKeyword)
                    return true
                }
                return false
            }
        })
        ll_clear?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Empties the visible list and deletes the stored rows tagged
                // SEARCH_HISTORY_KEYWORD, so the list and the store stay in step.
                adapter?.setNewData(null)
                DBHelper.getInstance().deleteByTag(Constants.CACHE_TAG.SEARCH_HISTORY_KEYWORD)
            }
        })
        tv_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppActivityManager.getAppManager().finishActivity(this@SearchActivity)
            }
        })
    }

    // Callers that read the field trim it first, so text of only spaces becomes empty and is
    // rejected here; history and hot keywords are passed as they are.
    private fun doSearch(searchKeyword: String?) {
        if (searchKeyword.isNullOrEmpty()) {
            ToastUtil.showShortToast(getString(R.string.please_input_content))
            return
        }
        // Puts the keyword in the field with the cursor at its end, so a tapped history or hot
        // keyword shows up there.
        et_search?.setText(searchKeyword)
        et_search?.setSelection(et_search?.text?.length ?: 0)
        showSearchResults()
        // The fragment is switched in first so it is the one that receives the keyword.
        switchCategoryFragment(popFragPos)
        (currentFragment as SearchContract.IView?)?.setSearchContent(searchKeyword)
        // retry runs only when the fragment is already on screen, e.g. a second search in the same
        // category; a fragment this call has just switched in is skipped if it is not yet visible.
        if (currentFragment?.isVisible == true) {
            (currentFragment as SearchContract.IView?)?.retry()
        }
        // A keyword is added to the list and stored through the presenter only when
        // containsKeyword returns false.
        val historyAdapter = adapter as SearchHistoryAdapter?
        if (historyAdapter != null && !historyAdapter.containsKeyword(searchKeyword)) {
            adapter?.addData(SearchHistoryBean(searchKeyword))
            presenter?.addSearchHistory(searchKeyword)
        }
    }

    private fun showSearchResults() {
        // The two panels are shown one at a time; onKeyDown checks fl_content's visibility to tell
        // which one is showing.
        ll_search_keyword_content?.visibility = View.GONE
        fl_content?.visibility = View.VISIBLE
    }

    private fun showKeywordContent() {
        ll_search_keyword_content.visibility = View.VISIBLE
        fl_content.visibility = View.GONE
    }

    private fun switchCategoryFragment(fragPos: SearchPopFragPos) {
        // Picks the fragment at the enum's type index, and the fragment returned by switchFragment
        // becomes current; if fragments is null, currentFragment becomes null.
        currentFragment = fragments?.get(fragPos.type)?.let {
            FragmentUtils.switchFragment(supportFragmentManager,
                    R.id.fl_content, it, currentFragment)
        }
    }

    override fun showHotSearchKeywords(dataList: List<String>?) {
        // The first keyword also serves as the hint; getOrNull leaves the hint null on an empty
        // list instead of throwing.
        hotKeywords = dataList?.toTypedArray()
        et_search?.setHint(hotKeywords?.getOrNull(0))
        // Each call replaces the adapter, built over the array just stored in hotKeywords.
        hot_search_flowLayout?.adapter = object : TagAdapter<String>(hotKeywords) {
            override fun getView(parent: FlowLayout, position: Int, content: String): View {
                // Inflates with attachToRoot false because the flow layout adds the view itself;
                // the cast needs the layout root to be a TextView.
                val textView = LayoutInflater.from(this@SearchActivity)
                        ?.inflate(R.layout.item_hot_search,
                                hot_search_flowLayout, false) as TextView
                textView.text = content
                return textView
            }

            override fun setSelected(position: Int, t: String?): Boolean {
                // A tag is shown as selected only when its text is exactly "Android".
                return t == "Android"
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>? {
        // doSearch casts adapter to SearchHistoryAdapter, so this must keep returning that type.
        return SearchHistoryAdapter()
    }

    override fun showSearchHistory(isRefresh: Boolean, dataList: List<SearchHistoryBean>?) {
        // Passes isRefresh and the list straight to the base class's updateAdapterData.
        updateAdapterData(isRefresh, dataList)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press while results are showing returns to the keyword panel and consumes the
        // event; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (fl_content.visibility == View.VISIBLE) {
                showKeywordContent()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
