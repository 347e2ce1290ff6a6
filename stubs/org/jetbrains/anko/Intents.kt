// 代替 Anko (org.jetbrains.anko:anko-commons，无仓库提供)：只有 App 用到的 startActivity<T>(vararg pairs)
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
