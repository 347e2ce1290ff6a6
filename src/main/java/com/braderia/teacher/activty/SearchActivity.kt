/*
 * Live search over ID photo specifications. Each change to the search field reruns
 * ThisUtils.searchIdPhotoModels and replaces the whole list with the matches. Tapping a result
 * requests camera and storage permissions through MyPermissionsUtils. Once they are granted, it
 * opens PhotographActivity with the tapped IdPhotoModel. The keyboard opens as soon as the screen
 * starts.
 */
package com.braderia.teacher.activty

import android.Manifest
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braderia.teacher.R
import com.braderia.teacher.ad.AdActivity
import com.braderia.teacher.adapter.MoreAdapter
import com.braderia.teacher.entity.IdPhotoModel
import com.braderia.teacher.util.MyPermissionsUtils
import com.braderia.teacher.util.ThisUtils
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

class SearchActivity : AdActivity() {
    override fun init() {
        QMUIKeyboardHelper.showKeyboard(et_search, true)

        qib_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        // Starts empty and is filled only by the text watcher below.
        val searchAdapter = MoreAdapter(ArrayList())
        searchAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                MyPermissionsUtils.requestPermissionsTurn(
                    this@SearchActivity,
                    object : MyPermissionsUtils.HavePermissionListener {
                        override fun havePermission() {
                            // The tapped model is looked up by position inside the permission
                            // callback and passed under the key PhotographActivity reads.
                            startActivity<PhotographActivity>(
                                "IdPhotoModel" to searchAdapter.getItem(
                                    position
                                )
                            )
                        }
                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            }

        })

        recycler_search.setLayoutManager(LinearLayoutManager(this))
        recycler_search.setAdapter(searchAdapter)

        et_search.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's full text rather than the changed span; empty text skips the
                // search, so deleting everything clears the results instead of listing all
                // specifications.
                val key = et_search.text.toString()
                val idPhotoModelList: MutableList<IdPhotoModel> = ArrayList()
                if (key.length > 0) {
                    idPhotoModelList.addAll(ThisUtils.searchIdPhotoModels(key))
                }

                // Replaces the list on every change, including with an empty list, so stale
                // matches never remain.
                searchAdapter.setNewInstance(idPhotoModelList)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    override fun getContentViewId(): Int = R.layout.activity_search
}
