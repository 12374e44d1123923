/*
 * Shows the tools tab: a looping image carousel with four indicator dots, an add-widget button, a
 * link to the widget list screen and a ten-item list. initUI wires everything once the view
 * exists, and the page callback keeps the dots in step with the carousel. Carousel position modulo
 * 4 picks the image, the dot and the widget class. onResume hides the carousel block when
 * WidgetUtils.hasWidget() reports a widget, and onDestroyView removes the page callback.
 */
package com.zd.kltq.ui.fm

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fennolio.weather.utils.AppWidgetSettingUtils
import com.jy.common.base.BaseFragment
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.ext.visible
import com.zd.kltq.R
import com.zd.kltq.ui.AddWidgetListActivity
import com.zd.kltq.ui.NewSetupActivity
import com.zd.kltq.widget.BaseWidget
import com.zd.kltq.widget.WidgetUtils

class ToolsFm : BaseFragment() {
    companion object {
        /**
         * Multiplier for the carousel start page: 4 images * 10000 / 2 gives 20000.
         */
        private const val BASE_NUM = 10000
    }

    private val adapterData = arrayListOf<ItemBean>()
    /**
     * Holds the four dot views, in the same order as the images, so index i matches position % 4
     * == i.
     */
    private val indicList = arrayListOf<View>()

    override fun layoutId(): Int {
        return R.layout.fm_tools
    }

    override fun initData() {}

    override fun initUI(view: View) {
        requireView().findViewById<FrameLayout>(R.id.flSetup).noDoubleClick {
            startActivity(Intent(mActivity, AddWidgetListActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.ivAddWidgetToScreen).noDoubleClick {
            // The widget class is chosen from the page on screen, e.g. page 20001 gives 20001 % 4
            // = 1, the second image's widget.
            AppWidgetSettingUtils.INSTANCE.requestAddAppWidget(
                mActivity as AppCompatActivity,
                BaseWidget.getWidgetClass(requireView().findViewById<ViewPager2>(R.id.vp2).currentItem % 4)
            )
        }
        //指示器初始化
        indicList.apply {
            // Cleared first so a new view after re-creation does not add a second set of four
            // dots.
            clear()
            add(requireView().findViewById(R.id.vIndic0))
            add(requireView().findViewById(R.id.vIndic1))
            add(requireView().findViewById(R.id.vIndic2))
            add(requireView().findViewById(R.id.vIndic3))
        }

        val imgList = arrayListOf<Int>(
            R.drawable.tq_sz_img_1,
            R.drawable.tq_sz_img_2,
            R.drawable.tq_sz_img_3,
            R.drawable.tq_sz_img_4,
        )

        requireView().findViewById<ViewPager2>(R.id.vp2).adapter = NewSetupActivity.VpAdapter(imgList)
        // The callback is registered before the jump below, so selecting page 20000 also paints
        // the dots.
        requireView().findViewById<ViewPager2>(R.id.vp2)
            .registerOnPageChangeCallback(vpChangeListener)
        requireView().findViewById<ViewPager2>(R.id.vp2)
            .setCurrentItem(imgList.size * BASE_NUM / 2, false)

        adapterData.clear()
        for (i in 0 until 10) {
            adapterData.add(ItemBean("名称", R.mipmap.ic_launcher))
        }
        requireView().findViewById<RecyclerView>(R.id.rvOther).vertical(4)
            .bindData<ItemBean>(adapterData, R.layout.rv_setup) { rvHolder, itemBean, index ->
                rvHolder.setText(R.id.tvName, itemBean.name)
                val ivCoin = rvHolder.getView<ImageView>(R.id.ivCoin)
                // Even rows get icon_100 and odd rows icon_100d, e.g. index 3 shows icon_100d.
                if (index % 2 == 0) {
                    ivCoin.setImageResource(R.drawable.icon_100)
                } else {
                    ivCoin.setImageResource(R.drawable.icon_100d)
                }
            }
    }

    private val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            indicList.forEachIndexed { index, view ->
                if (index == position % 4) {
                    view.setBackgroundResource(R.drawable.tq_sz_indic_1)
                } else {
                    view.setBackgroundResource(R.drawable.tq_sz_indic_2)
                }
            }
        }
    }

    override fun onDestroyView() {
        requireView().findViewById<ViewPager2>(R.id.vp2)
            .unregisterOnPageChangeCallback(vpChangeListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (WidgetUtils.hasWidget()) {
            // The carousel block is hidden while a widget is present, and shown again on the next
            // resume if there is none.
            requireView().findViewById<LinearLayout>(R.id.llWidgetVp).gone()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llWidgetVp).visible()
        }
    }

    class ItemBean(val name: String, val resId: Int)
}
