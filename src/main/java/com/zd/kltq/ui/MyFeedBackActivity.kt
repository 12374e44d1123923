/*
 * Shows the user's submitted feedback and any replies in a list. initUI binds the RecyclerView to
 * feedList with a per-row binder and then calls loadData, which fetches through
 * MyApp.api.myComment. On success loadData refills feedList in place and notifies the adapter, or
 * shows the nomsg view when the list is null or empty. Each row shows the feedback, its reply, up
 * to four images that open in an XPopup viewer through ImageLoader, and a "was this helpful"
 * prompt whose answer is kept in SpManager. The adapter is bound before loadData runs, so the
 * notify call after the fetch has an adapter to update.
 */
package com.zd.kltq.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.MyApp
import com.fennolio.weather.databinding.ItemMyFeedBackBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.raltelin.ziyou_ad.utils.MD5Util
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.httpLoading
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.jy.utils.cache.SpManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.zd.kltq.R
import com.zd.kltq.bean.MyFeedBackListBean
import java.io.File

class MyFeedBackActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.act_my_feedback

    override fun initData() {

    }

    /**
     * Cleared and refilled in place rather than reassigned, and the row binder reads it directly
     * by position.
     */
    val feedList = ArrayList<MyFeedBackListBean.ListDTO>()

    private fun loadData() {
        httpLoading(this, {
            MyApp.api.myComment()
        }, {
            if (it.success()) {
                val list = it.data.list
                // A null or empty result only reveals the empty-state view and leaves feedList
                // unchanged.
                if (list.isNullOrEmpty()) {
                    findViewById<TextView>(com.fennolio.weather.R.id.nomsg).visible()
                } else {
                    feedList.clear()
                    feedList.addAll(list)
                    findViewById<RecyclerView>(com.fennolio.weather.R.id.rv).adapter?.notifyDataSetChanged()
                }
            } else {
                showToast(it.message)
            }
        }, {
            it.printStackTrace()
            showToast(it.message)
        })
    }

    private val adapterData = arrayListOf("广告问题", "天气不准", "定位不准", "功能异常", "其他问题")
    /**
     * Appends five empty strings to adapterData and asks the RecyclerView's adapter to redraw.
     */
    fun loadMore() {
        for (i in 0 until 5) {
            adapterData.add("")
        }
        findViewById<RecyclerView>(com.fennolio.weather.R.id.rv).adapter?.notifyDataSetChanged()
    }

    override fun initUI() {
        findViewById<ImageView>(com.fennolio.weather.R.id.ivBack).noDoubleClick { finish() }
        findViewById<TextView>(com.fennolio.weather.R.id.tvRecord).noDoubleClick {

        }
        // The binder runs for each visible position p and must reset every view it may have
        // changed, because row views are recycled.
        findViewById<RecyclerView>(com.fennolio.weather.R.id.rv).vertical().bindData(feedList, R.layout.item_my_feed_back) { vh, m, p ->
            val binding = ItemMyFeedBackBinding.bind(vh.itemView)
            val dto = feedList[p]
            // Key under which the answer to the "was this helpful" prompt is stored for this reply
            val md5 = MD5Util.getMD5(dto.comment?.toString() + dto.replyTime?.toString())
            // The default is an empty string, so an empty value means the prompt was never
            // answered. Any stored value hides the prompt and shows sendRightLayout instead.
            val s = SpManager.spGet(md5.toString(), "")
            val s1 = dto.replyTime?.toString() + " key=" + md5 + "  " + s
            if (!TextUtils.isEmpty(s)) {
                binding.bangzhulayout.gone()
                binding.sendRightLayout.visible()
            } else {
                binding.bangzhulayout.visible()
                binding.sendRightLayout.gone()
            }
            // Both buttons store "true" under the same key, so the answered state survives
            // rebinding and restarts. Neither button records which choice was made.
            binding.meibangzhu.noDoubleClick {
                SpManager.spSave(md5.toString(), "true")
                binding.bangzhulayout.gone()
                binding.sendRightLayout.visible()
            }
            binding.youbangzhu.noDoubleClick {
                SpManager.spSave(md5.toString(), "true")
                binding.bangzhulayout.gone()
                binding.sendRightLayout.visible()
            }
            // The "see more" view is hidden on every row, even though a click handler calling
            // loadMore is attached.
            vh.getView<View>(R.id.seeMore).gone()
            vh.getView<View>(R.id.seeMore).noDoubleClick { loadMore() }
            binding.backtime.text = dto.feedbackTime.toString()
            // Feedback without a reply yet has null reply fields, which show as empty.
            binding.feedtime.text = dto.replyTime?.toString()
            binding.replay.text = dto.reply?.toString()
            binding.feedComment.text = dto.comment.toString()
            binding.nickname.text = dto.replier?.toString()

            // Only non-empty image fields are collected, in order. For example, if only img1 and
            // img3 are set, the list is [img1, img3] and fills the first two image slots.
            val list = ArrayList<String>()

            if (TextUtils.isEmpty(dto.img1).not()) list.add(dto.img1)
            if (TextUtils.isEmpty(dto.img2).not()) list.add(dto.img2)
            if (TextUtils.isEmpty(dto.img3).not()) list.add(dto.img3)
            if (TextUtils.isEmpty(dto.img4).not()) list.add(dto.img4)

            val integers = arrayOf(R.id.img1, R.id.img2, R.id.img3, R.id.img4)
            // All four slots are hidden first, so a recycled row does not keep images from the row
            // it showed before.
            integers.forEachIndexed { index, i -> (vh.getView<View>(i) as ImageView).gone() }
            if (list.isNotEmpty()) {
                vh.getView<View>(R.id.imglayout).visible()
                list.forEachIndexed { index, listDTO ->
                    (vh.getView<View>(integers[index % 4]) as ImageView).apply {
                        this.visible()
                        Glide.with(this@MyFeedBackActivity)
                            .load(list[index])
                            .into(this)
                    }
                }
                // Each slot passes its own index to click. Images fill the slots from the first
                // one on, so slot n shows list[n].
                vh.getView<View>(R.id.img1).noDoubleClick {
                    click(0, it as ImageView, list)
                }
                vh.getView<View>(R.id.img2).noDoubleClick {
                    click(1, it as ImageView, list)
                }
                vh.getView<View>(R.id.img3).noDoubleClick {
                    click(2, it as ImageView, list)
                }
                vh.getView<View>(R.id.img4).noDoubleClick {
                    click(3, it as ImageView, list)
                }
            } else {
                vh.getView<View>(R.id.imglayout).gone()
            }
        }
        loadData()
    }

    /**
     * Copies the row's URL list and opens a full-screen viewer at position, anchored to the tapped
     * view. Images are loaded through ImageLoader, and the viewer's update callback does nothing.
     */
    fun click(position: Int, imageView: ImageView, list: ArrayList<String>) {
        val arrayList = ArrayList<String>()
        arrayList.addAll(list)
        XPopup.Builder(this)
            .asImageViewer(imageView, position, arrayList as List<*>?, { popupView, position -> }, ImageLoader()
            )
            .show()
    }

    /**
     * loadImage requests the original size with the round launcher icon as a placeholder.
     * getImageFile blocks the calling thread until Glide finishes the download, and returns null
     * if any exception is thrown.
     */
    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, url: Any, imageView: ImageView) {
            Glide.with(imageView)
                .load(url)
                .apply(RequestOptions().placeholder(R.mipmap.ic_launcher_round).override(Target.SIZE_ORIGINAL))
                .into(imageView)
        }

        override fun getImageFile(context: Context, uri: Any): File? {
            return try {
                Glide.with(context).downloadOnly().load(uri).submit().get()
            } catch (e: Exception) {
                e.printStackTrace();null
            }
        }
    }
}
