/*
 * Shows a paged, step-by-step guide for adding a home-screen widget, with step text, page images,
 * GIFs and spoken narration chosen by the device maker that AppWidgetSettingUtils reports. initUI
 * fills the parallel lists stepList, audioList, gifList and adapterData, wires the arrows, voice
 * toggle and confirm button, then hands adapterData to the ViewPager2. Every page change, whether
 * from a swipe or an arrow, goes through curIndex into refreshLeftAndRight, which updates the
 * progress bar, arrow images, step text, visible GIF and optional narration. layoutId branches in
 * the same order as initUI, and the views are read through synthetic properties, so each chosen
 * layout needs the same view ids.
 */
package com.zd.kltq.widget.act

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.AppWidgetSettingUtils
import com.bumptech.glide.Glide
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.zd.kltq.R
import com.zd.kltq.widget.AudioPlayer
import kotlinx.android.synthetic.main.act_widget_course_hw.*

class WidgetCourseActivity : BaseActivity() {

    // Starts at -1 so that the first refresh, for page 0, is not skipped by the same-index check.
    private var lastIndex = -1
    private var curIndex = 0
    private val stepList = ArrayList<String>()
    // Holds raw narration clips indexed by page: one opening clip, one maker clip, then the three
    // shared clips, five in all to match the five pages.
    private val audioList = ArrayList<Int>()
    // Each step list is read as stepList[curIndex], so it needs one entry per page in adapterData.
    private val huaweiStepList = arrayListOf(
        "1. 两指向中间靠拢，打开桌面编辑",
        "2. 点击【窗口小工具】， 进入工具列表",
        "3. 点击选择您喜欢的小组件样式",
        "4. 点击【确认】，保存设置",
        "5. 退出桌面编辑，成功添加"
    )
    private val oppoStepList = arrayListOf(
        "1. 两指向中间靠拢，打开桌面编辑",
        "2. 点击【插件】， 进入工具列表",
        "3. 点击选择您喜欢的小组件样式",
        "4. 点击【确认】，保存设置",
        "5. 退出桌面编辑，成功添加"
    )
    private val vivoStepList = arrayListOf(
        "1. 长按桌面空白处，打开桌面编辑",
        "2. 点击【桌面挂件】， 进入工具列表",
        "3. 点击选择您喜欢的小组件样式",
        "4. 点击【确认】，保存设置",
        "5. 退出桌面编辑，成功添加"
    )
    private val xiaomiStepList = arrayListOf(
        "1. 两指向中间靠拢，打开桌面编辑",
        "2. 点击【添加工具】， 进入工具列表",
        "3. 点击选择您喜欢的小组件样式",
        "4. 点击【确认】，保存设置",
        "5. 退出桌面编辑，成功添加"
    )
    // Holds the drawable ids shown as page backgrounds; its size sets the page count and the
    // progress scale.
    private val adapterData = ArrayList<Int>()
    // Swipes reach refreshLeftAndRight through here; when the refresh itself calls setCurrentItem,
    // this can fire again with the same position, and the lastIndex check stops it.
    private val callBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            curIndex = position
            refreshLeftAndRight()
        }
    }

    // Parallel to gifList: only the view at curIndex is shown, and it plays gifList[curIndex].
    private val guidViewList = ArrayList<ImageView>()
    private val gifList = ArrayList<Int>()

    private fun refreshLeftAndRight() {
        LogUtils.showLog("教程", "refreshLeftAndRight")
        // Also absorbs repeat taps at either end, where the arrow handlers clamp curIndex and call
        // in again with an unchanged index.
        if (lastIndex == curIndex) return
        lastIndex = curIndex

        try {
            // A missing clip or player error is printed and ignored, so the page still updates.
            if (isOpenVoice) AudioPlayer.getInstance().startMusic(audioList[curIndex])
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Gives percent progress; with 5 pages, index 2 gives (2+1)*100/5 = 60.
        pb.progress = (curIndex + 1) * 100 / adapterData.size
        vp2.setCurrentItem(curIndex, true)
        // Index 0 switches the left arrow to its _1 image, and the last index switches the right
        // one; other indexes leave both images as they are.
        when (curIndex) {
            0 -> {
                ivLeft.setImageResource(R.drawable.a_left_1)
                ivRight.setImageResource(R.drawable.a_right)
            }
            (adapterData.size - 1) -> {
                ivLeft.setImageResource(R.drawable.a_left)
                ivRight.setImageResource(R.drawable.a_right_1)
            }
        }
        tvStep.text = stepList[curIndex]

        try {
            guidViewList.forEachIndexed { index, imageView ->
                if (index == curIndex) {
                    imageView.visible()
                    // Glide.with(this) ties the GIF load to this activity's lifecycle.
                    Glide.with(this).asGif().load(gifList[curIndex]).into(imageView)
                } else {
                    imageView.gone()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        // Back and confirm on the last page both close through finish, so the callback is always
        // detached here.
        vp2.unregisterOnPageChangeCallback(callBack)
    }

    override fun initUI() {
        AliLogEvent.report("widgetjcPage")
        // Keep the guide area at the 678x1380 aspect ratio of the guide images
        mConstraintLayout.post {
            mConstraintLayout.layoutParams.apply {
                // For example, a 1080 px wide screen where dip2px(120) returns 360 gives
                // (1080-360)*1380/678 = 1465 px, using integer division.
                height = (UI.getScreenWidth() - UI.dip2px(120)) * 1380 / 678
                mConstraintLayout.layoutParams = this
                mConstraintLayout.minHeight = height
            }
        }

        ivVoice.noDoubleClick {
            try {
                // isOpenVoice starts true, so the first tap mutes and stops the current clip.
                isOpenVoice = !isOpenVoice
                if (isOpenVoice) {
                    AudioPlayer.getInstance().startMusic(audioList[curIndex])
                    ivVoice.setImageResource(R.drawable.c_voice_1)
                } else {
                    AudioPlayer.getInstance().stopMusic()
                    ivVoice.setImageResource(R.drawable.c_voice_2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ivBack.noDoubleClick {
            finish()
        }

        tvOk.noDoubleClick {
            // Moves only the pager; curIndex then follows through the page callback, and on the
            // last page the tap closes the screen.
            val i = vp2.currentItem + 1
            if (i == vp2.adapter!!.itemCount) {
                finish()
            } else {
                vp2.setCurrentItem(vp2.currentItem + 1, true)
            }
        }

        ivLeft.setOnClickListener {
            // The arrows change curIndex directly and clamp it to 0..size-1 before refreshing.
            curIndex--
            if (curIndex < 0) curIndex = 0
            refreshLeftAndRight()
        }
        ivRight.setOnClickListener {
            curIndex++
            if (curIndex >= adapterData.size) curIndex = adapterData.size - 1
            refreshLeftAndRight()
        }

        // There are five guide views, one per page, in page order.
        guidViewList.add(ivGuid0)
        guidViewList.add(ivGuid1)
        guidViewList.add(ivGuid2)
        guidViewList.add(ivGuid3)
        guidViewList.add(ivGuid4)

        AppWidgetSettingUtils.INSTANCE.apply {
            // Only the first GIF depends on the maker; the last page uses a_widget_1.
            if (isVivo()) gifList.add(R.drawable.a_widget_2) else gifList.add(R.drawable.a_widget_0)
            gifList.add(R.drawable.a_widget_2)
            gifList.add(R.drawable.a_widget_2)
            gifList.add(R.drawable.a_widget_2)
            gifList.add(R.drawable.a_widget_1)

            audioList.clear()
            // The opening clip is vivo-specific, matching that maker's different first step.
            if (isVivo()) audioList.add(R.raw.a_c_vivo_1) else audioList.add(R.raw.a_c_0)

            stepList.clear()
            // The branch order matches layoutId, so Honor devices get the Huawei steps and images,
            // and any unmatched maker falls back to the OPPO set.
            when {
                isHuawei() || isHonor() -> {
                    stepList.addAll(huaweiStepList)
                    audioList.add(R.raw.a_c_hw)
                    adapterData.add(R.drawable.c_w_huawei_0)
                    adapterData.add(R.drawable.c_w_huawei_1)
                    adapterData.add(R.drawable.c_w_huawei_2)
                    adapterData.add(R.drawable.c_w_setup)
                    adapterData.add(R.drawable.c_w_huawei_2)
                }
                isVivo() -> {
                    stepList.addAll(vivoStepList)
                    audioList.add(R.raw.a_c_vivo)
                    adapterData.add(R.drawable.c_w_vivo_0)
                    adapterData.add(R.drawable.c_w_vivo_1)
                    adapterData.add(R.drawable.c_w_vivo_2)
                    adapterData.add(R.drawable.c_w_setup)
                    adapterData.add(R.drawable.c_w_vivo_2)
                }
                isXiaomi() -> {
                    stepList.addAll(xiaomiStepList)
                    audioList.add(R.raw.a_c_xm)
                    adapterData.add(R.drawable.c_w_xiaomi_0)
                    adapterData.add(R.drawable.c_w_xiaomi_1)
                    adapterData.add(R.drawable.c_w_xiaomi_2)
                    adapterData.add(R.drawable.c_w_setup)
                    adapterData.add(R.drawable.c_w_xiaomi_2)
                }
                else -> {
                    stepList.addAll(oppoStepList)
                    audioList.add(R.raw.a_c_oppo)
                    adapterData.add(R.drawable.c_w_oppo_0)
                    adapterData.add(R.drawable.c_w_oppo_1)
                    adapterData.add(R.drawable.c_w_oppo_2)
                    adapterData.add(R.drawable.c_w_setup)
                    adapterData.add(R.drawable.c_w_oppo_2)
                }
            }
        }
        // These shared clips bring audioList to five entries, covering the last three steps.
        audioList.add(R.raw.a_c_sel)
        audioList.add(R.raw.a_c_ok)
        audioList.add(R.raw.a_c_exit)
        vp2.adapter = MyAdapter(mActivity, adapterData)
        vp2.registerOnPageChangeCallback(callBack)
        vp2.currentItem = 0
    }

    private var isOpenVoice = true

    override fun initData() {
    }

    override fun layoutId(): Int {
        return AppWidgetSettingUtils.INSTANCE.let {
            when {
                it.isHuawei() || it.isHonor() -> R.layout.act_widget_course_hw
                it.isVivo() -> R.layout.act_widget_course_vivo
                it.isXiaomi() -> R.layout.act_widget_course_xm
                else -> R.layout.act_widget_course_oppo
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Narration is not resumed later, because refresh plays a clip only when the index
        // changes.
        AudioPlayer.getInstance().stopMusic()
    }

    companion object {
        /**
         * Launches the guide from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetCourseActivity::class.java))
        }
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * !! throws while a holder is created if vp_course has no view with id iv.
         */
        val iv: ImageView = view.findViewById<ImageView>(R.id.iv)!!
    }

    class MyAdapter(val context: Context, val data: ArrayList<Int>) :
        RecyclerView.Adapter<VH>() {
        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Each drawable is set as the page background, so it is drawn to fill the view's
            // bounds.
            holder.iv.setBackgroundResource(data[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutInflater.from(context).inflate(R.layout.vp_course, parent, false))
        }

    }
}
