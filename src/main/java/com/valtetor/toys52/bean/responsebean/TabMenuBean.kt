/*
 * Pairs a tab's display name with the BaseFragment shown for it.
 */
package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.ui.base.view.fragment.BaseFragment

class TabMenuBean(var fragmentName: String, var fragment: BaseFragment)
