/*
 * A settings screen with two parts: a header carousel of four images in a ViewPager2 with matching
 * indicator dots, and a list of five entries whose titles click routes to other screens or web
 * pages. The carousel imitates endless scrolling: VpAdapter reports list.size * BASE_NUM items and
 * wraps each position with modulo, initUI starts the pager in the middle, and vpChangeListener
 * highlights the dot for position % 4. The listener is registered in initUI and removed in
 * onDestroy.
 */
package com.zd.kltq.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.ui.H5Activity
import com.zd.kltq.R
import com.zd.kltq.dialog.AddWidgetToScreenDialog
import kotlinx.android.synthetic.main.act_tq_setup_new.*

/**
 * 设置
 */
class NewSetupActivity : BaseActivity() {

    companion object {
        /**
         * This is the multiplier for the carousel's virtual item count, so four images give 40000
         * pages.
         */
        private const val BASE_NUM = 10000
        private const val TYPE_FUNCTION = 1
        private const val TYPE_OTHER = 2
    }

    private val adapterData = arrayListOf<ItemBean>()

    override fun layoutId() = R.layout.act_tq_setup_new

    override fun initData() {
        // Each title is also a routing key, because click matches on this exact text. If a title
        // here is renamed without changing click, its row does nothing.
        adapterData.add(ItemBean(TYPE_OTHER, "", "小组件设置"))
        adapterData.add(ItemBean(TYPE_OTHER, "", "留言板"))
        adapterData.add(ItemBean(TYPE_OTHER, "", "使用协议"))
        adapterData.add(ItemBean(TYPE_OTHER, "", "隐私政策"))
        adapterData.add(ItemBean(TYPE_OTHER, "", "关于我们"))
        rvOther.vertical().bindData(
            adapterData, R.layout.rv_new_setup_item
        ) { holder, bean, position ->
            noDoubleClick(holder.convertView) {
                click(bean.title)
            }
            val tvType: TextView = holder.getView(R.id.tvType)
            val llItem: View = holder.getView(R.id.llItem)
            val llXfc: View = holder.getView(R.id.llXfc)
            val tvTitle: TextView = holder.getView(R.id.tvTitle)
            val tvDesc: TextView = holder.getView(R.id.tvDesc)
            val tvOpen: TextView = holder.getView(R.id.tvOpen)
            // llXfc is hidden first because holders are reused, and it is shown again only for
            // entries with isXfc set.
            gone(llXfc)
            if (position == -1) {
                visible(tvType)
                gone(llItem)
                tvType.text = bean.item
            } else {
                gone(tvType)
                visible(llItem)
                tvTitle.text = bean.title
                if (bean.desc.isEmpty()) {
                    gone(tvDesc)
                } else {
                    tvDesc.text = bean.desc
                    visible(tvDesc)
                }
                if (bean.type == TYPE_OTHER) {
                    gone(tvOpen)
                } else {
                    visible(tvOpen)
                    if (bean.isOpen) {
                        tvOpen.text = "已开启"
                    } else {
                        tvOpen.text = "未开启"
                    }
                }
                if (bean.isXfc) {
                    visible(llXfc)
                }
            }
        }
    }

    // Routes a tapped row by its title string. A title with no matching branch does nothing.
    fun click(name: String) {
        when (name) {
            "小组件设置" -> {
                //小组件设置
                val it1 = Intent(mActivity, AddWidgetListActivity::class.java)
                startActivity(it1)
            }
            "留言板" -> {
                //留言板
                val it2 = Intent(mActivity, MessageBoardsActivity::class.java)
                startActivity(it2)
            }
            "使用协议" -> {
                //使用协议
                H5Activity.jump(
                    mActivity,
                    "https://www.app-settings.example/api_v2/sett/ues?package=com.zd.kltq"
                )
            }
            "隐私政策" -> {
                //隐私政策
                H5Activity.jump(mActivity, "https://www.app-settings.example/api_v2/sett/pri?package=com.zd.kltq")
            }
            "关于我们" -> {
                //关于我们
                val it5 = Intent(mActivity, AboutActivity::class.java)
                startActivity(it5)
            }
        }
    }

    override fun initUI() {
        noDoubleClick(ivBack) {
            finish()
        }
        noDoubleClick(ivAddWidgetToScreen) {
            showBaseDialog(AddWidgetToScreenDialog(this, 0))
        }
        // The list is cleared before refilling so indicList holds exactly the four dots, indexed 0
        // to 3 to match position % 4.
        indicList.clear()
        indicList.add(vIndic0)
        indicList.add(vIndic1)
        indicList.add(vIndic2)
        indicList.add(vIndic3)
        val list = arrayListOf(
            R.drawable.tq_sz_img_1,
            R.drawable.tq_sz_img_2,
            R.drawable.tq_sz_img_3,
            R.drawable.tq_sz_img_4,
        )
        vp2.adapter = VpAdapter(list)
        vp2.registerOnPageChangeCallback(vpChangeListener)
        // The pager starts in the middle so the user can swipe both ways. For example, 4 * 10000 /
        // 2 = 20000, and 20000 % 4 = 0, so the first image shows.
        vp2.setCurrentItem(list.size * BASE_NUM / 2, false)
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

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback that initUI registered, so the pager stops calling into this
        // activity after it is destroyed.
        vp2.unregisterOnPageChangeCallback(vpChangeListener)
    }

    // Filled in initUI and read by vpChangeListener on every page change.
    private val indicList = arrayListOf<View>()

    // Row model for the settings list. type decides whether tvOpen shows, isOpen picks its text,
    // isXfc reveals llXfc, and an empty desc hides tvDesc.
    class ItemBean(
        val type: Int,
        val item: String,
        val title: String = "",
        val desc: String = "",
        val isOpen: Boolean = true,
        val isXfc: Boolean = false,
    )

    class VHHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv: ImageView = view.findViewById(R.id.ivPic)
    }

    class VpAdapter(val list: ArrayList<Int>) : RecyclerView.Adapter<VHHolder>() {
        override fun getItemCount(): Int {
            // This is the virtual page count. Each page maps back to an image by modulo in
            // onBindViewHolder.
            return list.size * BASE_NUM
        }

        override fun onBindViewHolder(holder: VHHolder, position: Int) {
            holder.iv.setImageResource(
                list[position % list.size]
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_sz_widget_iv, parent, false
            )
            return VHHolder(view)
        }
    }
}
