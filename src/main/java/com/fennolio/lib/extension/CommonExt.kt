/*
 * Android extension helpers for launching an activity by reified type, showing long toasts (plain
 * or centred with a custom layout), checking emptiness null-safely, running IO coroutine work with
 * UI-thread error reporting, and parsing JSON with Gson.
 */
package com.fennolio.lib.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jy.common.base.BaseActivity
import com.jy.utils.utils.UI
import com.quavifen.commonlib.databinding.CustomToastBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


inline fun <reified T : Activity> Fragment.startActivity() {
    requireActivity().startActivity(Intent(requireActivity(), T::class.java))
}

inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * Puts the single pair as an Int extra keyed by its first value.
 */
inline fun <reified T : Activity> Activity.startActivity(pair: Pair<String, Int>) {
    val intent = Intent(this, T::class.java)
    intent.putExtra(pair.first, pair.second)
    startActivity(intent)
}

fun Fragment.toast(content: String) {
    requireContext().toast(content)

}

fun Context.toast(content: String) {
    showToast(this, content)
}

@SuppressLint("ShowToast")
private fun showToast(context: Context, content: String) {
    Toast.makeText(context, content, Toast.LENGTH_LONG)
        .show()
}


fun CharSequence?.notEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}


/**
 * Inflates the custom layout with the fragment's layoutInflater and centres it with zero offsets.
 */
fun Fragment.toastCenter(content: String) {

    val toast = Toast(requireContext())
    toast.duration = Toast.LENGTH_LONG
    val customToastView = CustomToastBinding.inflate(layoutInflater)
    customToastView.tvContent.text = content
    toast.view = customToastView.root
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}


/**
 * Runs block on Dispatchers.IO in the activity's coroutine scope. An Exception is printed and,
 * when errBlock is given, passed to it on the UI thread.
 */
fun BaseActivity.ioRun(block: suspend () -> Unit?, errBlock: ((e: Exception) -> Unit)? = null) {
    launch(Dispatchers.IO) {
        try {
            block.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            UI.runOnUIThread {
                // failures inside the error callback are ignored
                try {
                    errBlock?.invoke(e)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}

/**
 * Only T's erased class reaches Gson, so for List<Foo> the elements come back as Gson's default
 * maps.
 */
inline fun <reified T> String.fromJson(): T {
    val gson = Gson()
    return gson.fromJson<T>(this, T::class.java)
}
