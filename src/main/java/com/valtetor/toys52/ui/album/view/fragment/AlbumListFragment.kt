/*
 * Reuses the user album list and its loading, but with AlbumListFragAdapter rendering rows.
 */
package com.valtetor.toys52.ui.album.view.fragment

import com.valtetor.toys52.ui.album.view.adapter.AlbumListFragAdapter

class AlbumListFragment : UserAlbumFragment() {

    override fun createAdapter(): AlbumListFragAdapter = AlbumListFragAdapter()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
