/*
 * A base bottom dialog fragment that inflates a subclass layout, stretches its window across the
 * screen and forwards loading calls to the host BaseActivity. Showing goes through the overridden
 * show, which first removes this fragment and then re-adds it with commitAllowingStateLoss,
 * printing and swallowing any exception. Callbacks must run in order: onCreateDialog inflates
 * contentView, onCreateView returns it, onViewCreated calls initView, and onStart applies
 * setupWindow again. onDestroy hides the activity loading indicator and then notifies the optional
 * OnDismissListener, and onDestroyView clears the cache behind getCachedView.
 */
package com.valtetor.toys52.ui.base.view.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

abstract class BaseDialogFragment : DialogFragment() {

    protected lateinit var contentView: View
    protected var dismissListener: OnDismissListener? = null
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * This is the base class name, so every subclass shown through show(fm) uses the same tag.
     */
    private var mTag: String = BaseDialogFragment::class.java.name

    /**
     * A null manager means the dialog is silently not shown.
     */
    fun show(fm: FragmentManager?) {
        if (fm != null) {
            show(fm, mTag)
        }
    }

    open fun showInActivity(activity: BaseActivity): BaseDialogFragment {
        val fragmentManager = activity.supportFragmentManager
        // The tag depends on the runtime subclass, so a subclass named ShareDialog is added as
        // "frag_dlgShareDialog".
        val fragmentTag = "frag_dlg${javaClass.simpleName}"
        show(fragmentManager, fragmentTag)
        return this
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * Removing before adding lets the same instance be shown again without an "already added"
     * failure; an exception from either commit is printed and the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction()?.remove(this)?.commit()
            val transaction = manager.beginTransaction()
            transaction?.add(this, tag)
            transaction?.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun createDialog(): Dialog {
        return Dialog(activity!!, R.style.BaseDialog)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame with the BottomDialog theme; onCreateDialog below builds its own Dialog with
        // that same theme.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // contentView is created here and then returned from onCreateView, so onCreateDialog must
        // run before onCreateView.
        contentView = View.inflate(context, getLayoutId(), null)
        // With the default true, a tap on any part of the layout that does not consume clicks
        // itself closes the dialog.
        if (isDismissOnContentClick()) {
            contentView.setOnClickListener { dismiss() }
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        setupWindow(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the view inflated in onCreateDialog; no new inflation happens here.
        return contentView
    }

    open fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
        TLog.d("dialogFragment", "showLoading ")
    }

    open fun showError(msg: String) {
        dismissLoading()
        // Empty messages dismiss the indicator but show no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg)
        }
    }

    open fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoading()
        TLog.d("dialogFragment", "dismissLoading ")

    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        // The listener fires when the fragment is destroyed, not from the Dialog's own dismiss
        // callback.
        dismissListener?.let {
            it.onDismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        dismissLoading()
    }

    override fun onStart() {
        super.onStart()
        // setupWindow runs again once the dialog holds its content, so gravity, size and
        // background hold for the attached view.
        dialog?.let {
            setupWindow(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    open fun isDismissOnContentClick(): Boolean {
        return true
    }

    open fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun isDialogCancelable(): Boolean {
        return true
    }

    /**
     * Centres on the window attributes: gravity BOTTOM, width and height MATCH_PARENT, and
     * dimAmount 0 so nothing behind is darkened.
     */
    open fun setupWindow(dialog: Dialog) {
        val window = dialog.window
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // If activity is null the metrics stay zero, giving width 0, but the MATCH_PARENT width
        // set below replaces it.
        window?.setLayout(dm.widthPixels, window.attributes.height)
        // A null background resource falls back to a transparent drawable.
        if (getBackgroundRes() != null) {
            window?.setBackgroundDrawableResource(getBackgroundRes()!!)
        } else {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.dimAmount = 0f
        window?.attributes = params
        // resources needs an attached context, and statusBarColor exists only from API 21, hence
        // both checks.
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                window?.statusBarColor = resources.getColor(getStatusBarColorRes())
            }
        }
    }

    open fun getBackgroundRes(): Int? {
        return null
    }

    open fun getStatusBarColorRes(): Int {
        return R.color.transparent
    }


    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The lookup and caching rules match ProgressFragment.findView: no caching before the view
     * exists, and null results are retried.
     */
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        dismissListener = onDismissListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
