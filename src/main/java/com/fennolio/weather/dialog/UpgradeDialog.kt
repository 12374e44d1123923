package com.fennolio.weather.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.fennolio.weather.bean.UpgradeBean
import com.fennolio.weather.databinding.DialogUpgradeBinding
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.utils.utils.Toast
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/**
 * Offers a new version: its name and notes; "update" downloads the apk with progress and opens
 * the installer, "in background" closes the dialog while the download goes on, "cancel" closes it.
 */
class UpgradeDialog() : DialogFragment() {
    // The release goes in the arguments, so the dialog is rebuilt with it after a configuration
    // change or a process restore.
    constructor(bean: UpgradeBean) : this() {
        arguments = Bundle().apply { putSerializable("bean", bean) }
    }

    private val bean: UpgradeBean get() = requireArguments().getSerializable("bean") as UpgradeBean
    private var binding: DialogUpgradeBinding? = null
    private val main = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogUpgradeBinding.inflate(inflater, container, false)
        binding = b
        b.tvVersionName.text = "V" + bean.version
        b.tvVersionDescribe.text = bean.content ?: ""
        b.llTip.visible()
        b.llDownload.gone()
        b.tvCancel.noDoubleClick { dismissAllowingStateLoss() }
        b.tvInBackground.noDoubleClick { dismissAllowingStateLoss() }
        b.tvUpdate.noDoubleClick { download(requireContext().applicationContext) }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun download(context: Context) {
        val url = bean.url
        if (url.isNullOrEmpty()) {
            Toast.show("下载地址无效")
            return
        }
        binding?.llTip?.gone()
        binding?.llDownload?.visible()
        showProgress(0)
        val file = File(context.getExternalFilesDir(null) ?: context.cacheDir, "update_" + bean.version + ".apk")
        thread {
            val ok = try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) return@use false
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                if (total > 0) main.post { showProgress((done * 100 / total).toInt()) }
                            }
                        }
                    }
                    true
                }
            } catch (e: Exception) {
                false
            }
            main.post {
                if (ok) {
                    showProgress(100)
                    install(context, file)
                    if (isAdded) dismissAllowingStateLoss()
                } else {
                    Toast.show("下载失败，请稍后重试")
                    binding?.llDownload?.gone()
                    binding?.llTip?.visible()
                }
            }
        }
    }

    private fun showProgress(percent: Int) {
        binding?.numberProgress?.progress = percent
        binding?.tvProgress?.text = "$percent%"
    }

    private fun install(context: Context, apk: File) {
        try {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apk)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.show("安装失败")
        }
    }
}
