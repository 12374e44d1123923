/*
 * Feedback form screen. initUI wires the text counter, the picture grid and the post button. Each
 * picked picture is copied to a file and added to images as uploading, then handed to
 * PicCompressTool; the succ and progress callbacks later update that item, found by its path. post
 * refuses while any picture is still uploading, collects the uploaded addresses from
 * PicCompressTool.urlMap, and sends everything through FeedBackViewModel; the observer in initData
 * resets the form when the result arrives.
 */
package com.zd.kltq.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fennolio.weather.adapter.GvAdapter
import com.fennolio.weather.databinding.ActLiuyanbanBinding
import com.fennolio.weather.ui.activity.vm.FeedBackViewModel
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.vertical
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.lzy.imagepicker.bean.ImageItem
import com.zd.kltq.R
import com.zd.kltq.dialog.UpLoadingDialog
import java.io.File

/**
 * 留言 (feedback form), opened from the message board with the question type qType (1..5): text
 * with a counter, an optional phone number and up to four pictures, each compressed and uploaded
 * (PicCompressTool) as soon as it is picked. Posting sends the text with the type, the phone and
 * the uploaded pictures' addresses.
 */
class LiuyanbanActivity : BaseActivity(), PicCompressTool.UploadSuccess {

    companion object {
        private const val MAX_TEXT = 200
        private const val MAX_IMAGES = 4
        private const val REQ_PICK = 1001
        /**
         * Upload states stored in ImageItem.uploadResult: UPLOADING from the pick until
         * PicCompressTool reports, then UPLOADED or UPLOAD_FAILED.
         */
        private const val UPLOADING = 3
        private const val UPLOADED = 1
        private const val UPLOAD_FAILED = 2
        /**
         * Read as TYPES[qType - 1], so qType 1 is 广告问题 and qType 5 is 其他问题.
         */
        private val TYPES = arrayOf("广告问题", "天气不准", "定位不准", "功能异常", "其他问题")
    }

    private lateinit var binding: ActLiuyanbanBinding
    private val viewModel by lazy { ViewModelProvider(this)[FeedBackViewModel::class.java] }
    private val images = ArrayList<ImageItem>()
    private lateinit var adapter: GvAdapter
    private var loading: UpLoadingDialog? = null
    /**
     * Defaults to TYPES.size, the last type, until initUI reads the extra.
     */
    private var qType = TYPES.size

    override fun layoutId() = R.layout.act_liuyanban

    override fun initUI() {
        binding = ActLiuyanbanBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // A missing extra gives 5, and out-of-range values are clamped: 0 becomes 1 and 9 becomes
        // 5. This keeps TYPES[qType - 1] in post inside the array.
        qType = intent.getIntExtra("qType", TYPES.size).coerceIn(1, TYPES.size)
        binding.flBack.noDoubleClick { finish() }
        binding.sendSuccLayout.gone()
        binding.tvNum.text = "0/$MAX_TEXT"
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trims text past MAX_TEXT: pasting 250 characters keeps the first 200. The delete
                // calls afterTextChanged again, which then finds 200 and only updates the counter.
                if (s != null && s.length > MAX_TEXT) s.delete(MAX_TEXT, s.length)
                binding.tvNum.text = "${s?.length ?: 0}/$MAX_TEXT"
            }
        })
        adapter = GvAdapter(this, images)
        adapter.setOnItemClick { _, view, position, _ ->
            // -22: a picture was removed; a cell without a delete button is the "add" cell.
            if (position != -22 && view.findViewById<View>(com.fennolio.weather.R.id.deleteImg).visibility != View.VISIBLE) {
                pickImage()
            }
            // Runs on every click, removals included, so the counter is recounted from images
            // whatever the adapter did.
            refreshImageNum()
        }
        binding.gridView.vertical(MAX_IMAGES).adapter = adapter
        // Shows 0/4 before any picture is picked.
        refreshImageNum()
        binding.btnPost.noDoubleClick { post() }
    }

    override fun initData() {
        // The observer ignores the value it gets: any result clears the text, phone and pictures
        // and shows the success layout.
        viewModel.feedBackResult.observe(this) {
            // loading is the dialog opened by post; the safe call covers a result arriving without
            // one.
            loading?.dismiss()
            binding.et.setText("")
            binding.etPhone.setText("")
            images.clear()
            adapter.notifyDataSetChanged()
            refreshImageNum()
            binding.sendSuccLayout.visible()
            showToast("提交成功")
        }
    }

    private fun refreshImageNum() {
        binding.imgnum.text = "${images.size}/$MAX_IMAGES"
    }

    private fun pickImage() {
        // Caps images at MAX_IMAGES: once four pictures are in, the add cell does nothing.
        if (images.size >= MAX_IMAGES) return
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        try {
            startActivityForResult(intent, REQ_PICK)
        } catch (e: Exception) {
            showToast("没有可选择图片的应用")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, a cancelled pick and a result without a uri.
        if (requestCode != REQ_PICK || resultCode != Activity.RESULT_OK || uri == null) return
        // A failed copy shows a toast and returns, so no item is added.
        val path = copyToCache(uri) ?: return showToast("图片读取失败")
        // Added before the upload, with progress 0, so the grid shows it at once. Its path is the
        // key later used by succ, progress and urlMap.
        images.add(ImageItem().apply {
            this.path = path
            uploadResult = UPLOADING
            progress = 0
        })
        adapter.notifyDataSetChanged()
        refreshImageNum()
        // succ and progress wrap their work in runOnUiThread, so they can be called from any
        // thread.
        PicCompressTool.compress(path, this)
    }

    /** A picked picture as a file the compressor can read. */
    private fun copyToCache(uri: Uri): String? {
        // A file uri already names a readable path, so nothing is copied.
        if (uri.scheme == "file") return uri.path
        return try {
            // Named by the current milliseconds; the .jpg suffix is fixed whatever the source
            // format.
            val file = File(cacheDir, "pick_" + System.currentTimeMillis() + ".jpg")
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Finds the item by the path that was given to compress; an empty newFullUrl marks it failed.
     * An unknown path changes no item but still refreshes the grid.
     */
    override fun succ(oldUrl: String, newFullUrl: String) {
        runOnUiThread {
            images.firstOrNull { it.path == oldUrl }?.apply {
                uploadResult = if (newFullUrl.isEmpty()) UPLOAD_FAILED else UPLOADED
                progress = 100
            }
            adapter.notifyDataSetChanged()
            if (newFullUrl.isEmpty()) showToast("图片上传失败")
        }
    }

    /**
     * Stores the reported progress on the matching item only.
     */
    override fun progress(oldUrl: String, progress: Int) {
        runOnUiThread {
            images.firstOrNull { it.path == oldUrl }?.progress = progress
            adapter.notifyDataSetChanged()
        }
    }

    private fun post() {
        val content = binding.et.text.toString().trim()
        // Whitespace-only text counts as empty, because content is trimmed first.
        if (content.isEmpty()) {
            showToast("请输入留言内容")
            return
        }
        // Any UPLOADING item blocks posting, while failed items are simply left out.
        if (images.any { it.uploadResult == UPLOADING }) {
            showToast("图片上传中，请稍候")
            return
        }
        val extra = HashMap<String, Any>()
        extra["type"] = TYPES[qType - 1]
        extra["phone"] = binding.etPhone.text.toString().trim()
        // Only UPLOADED items with a non-empty address in urlMap are sent, numbered in order from
        // img1. With A failed and B and C uploaded, B goes under img1 and C under img2.
        images.filter { it.uploadResult == UPLOADED }
            .mapNotNull { PicCompressTool.urlMap[it.path]?.takeIf { url -> url.isNotEmpty() } }
            .forEachIndexed { i, url -> extra["img${i + 1}"] = url }
        // Kept in loading so that the result observer can dismiss it.
        loading = UpLoadingDialog(this, "提交中...").also { showBaseDialog(it) }
        viewModel.sendFeedBack(content, extra)
    }
}
