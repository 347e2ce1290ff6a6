/*
 * Shows a horizontal row of six background thumbnails for the ID-photo editor and broadcasts the
 * matching full-size image when one is tapped. show stores the photo type in the arguments.
 * initKotlinWidget then runs initData, which resolves two parallel lists of mipmap resource ids
 * from that type, and the adapter displays the thumbnail list. A tap posts a ChangeEvent on the
 * default EventBus, carrying the id at the same position in the full-size list.
 */
package com.braderia.teacher.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braderia.teacher.App
import com.braderia.teacher.R
import com.braderia.teacher.adapter.EditChangeAdapter
import com.braderia.teacher.base.BaseFragment
import com.braderia.teacher.entity.ChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * 功能:证件照-编辑-更换背景
 */
class EditChangeFragment : BaseFragment() {

    /**
     * Thumbnail resource ids; index i here pairs with index i of mData, so both lists are filled
     * together in one loop.
     */
    private val mDataMin = ArrayList<Int>()
    private val mData = ArrayList<Int>()

    companion object {
        /**
         * 当前尺寸证件照的类型
         */
        private const val paramsType = "paramsType"

        /**
         * 显示编辑-底部-更换背景
         */
        fun show(type: Int): EditChangeFragment {
            val editChangeFragment = EditChangeFragment()
            val bundle = Bundle() // 创建Bundle对象
            bundle.putInt(paramsType, type) // 往Bundle中存放数据
            editChangeFragment.arguments = bundle // 把Bundle塞给Fragment
            return editChangeFragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_edit_change

    override fun init() {

    }

    override fun initKotlinWidget() {
        initData()
        // initData has to run first, because the adapter receives mDataMin and the click handler
        // indexes mData by adapter position.
        val adapter = EditChangeAdapter(mDataMin)
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(ChangeEvent(mData[position]))
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_edit_change).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_edit_change).adapter = adapter
    }

    private fun initData() {
        // Types other than 1 and 2, including a missing arguments bundle, fall back to the
        // ic_change_n prefix.
        val type = arguments?.getInt(paramsType) ?: 0
        var typesString = "ic_change_n"
        when (type) {
            2 -> {
                typesString = "ic_change_er"
            }
            1 -> {
                typesString = "ic_change_nan"
            }
            else -> {
                typesString = "ic_change_n"
            }
        }
        // 缩略图与大图资源按序号成对加载
        for (i in 1..6) {
            // For type 2 and i = 3, the names are ic_change_er03 here and ic_change_erda03 below;
            // getIdentifier returns 0 when no mipmap of that name exists.
            mDataMin.add(
                resources.getIdentifier(
                    String.format(typesString + "%02d", i),
                    "mipmap",
                    App.getContext().packageName
                )
            )
            mData.add(
                resources.getIdentifier(
                    String.format(typesString + "da%02d", i),
                    "mipmap",
                    App.getContext().packageName
                )
            )
        }
    }

}
