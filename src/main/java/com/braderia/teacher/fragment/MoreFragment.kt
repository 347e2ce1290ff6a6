/*
 * Lists the ID photo models for one type and, after a permission request, opens PhotographActivity
 * with the tapped model. show stores the type in the fragment arguments. initKotlinWidget reads it
 * back, fetches the list from ThisUtils and binds it to a vertical RecyclerView.
 */
package com.braderia.teacher.fragment

import android.Manifest
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braderia.teacher.R
import com.braderia.teacher.activty.PhotographActivity
import com.braderia.teacher.adapter.MoreAdapter
import com.braderia.teacher.base.BaseFragment
import com.braderia.teacher.util.MyPermissionsUtils
import com.braderia.teacher.util.ThisUtils
import org.jetbrains.anko.startActivity

/**
 * 功能:证件照类型首页-更多证件照
 */
class MoreFragment : BaseFragment() {

    companion object {
        private const val paramsType = "paramsType"

        fun show(type: Int): MoreFragment {
            val idPhotoMoreFragment = MoreFragment()
            val bundle = Bundle() // 创建Bundle对象
            bundle.putInt(paramsType, type) // 往Bundle中存放数据
            idPhotoMoreFragment.arguments = bundle // 把Bundle塞给Fragment
            return idPhotoMoreFragment
        }

    }

    override fun getLayoutId() = R.layout.fragment_more

    override fun init() {

    }

    override fun initKotlinWidget() {
        // A missing arguments bundle gives type 0.
        val type = arguments?.getInt(paramsType) ?: 0
        val adapter = MoreAdapter(ThisUtils.getIdPhotoModels(type))
        // The activity start sits inside the havePermission callback, so it runs only when
        // MyPermissionsUtils invokes that listener for the CAMERA and MANAGE_EXTERNAL_STORAGE
        // permissions passed below.
        adapter.setOnItemClickListener { _, _, position ->
            MyPermissionsUtils.requestPermissionsTurn(
                this@MoreFragment,
                object :
                    MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        // Anko's startActivity puts the pair into the Intent extras under the key
                        // IdPhotoModel, and the item is looked up from the position captured at
                        // tap time.
                        requireActivity().startActivity<PhotographActivity>(
                            "IdPhotoModel" to adapter.getItem(position)
                        )
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_more).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_more).adapter = adapter

    }

}
