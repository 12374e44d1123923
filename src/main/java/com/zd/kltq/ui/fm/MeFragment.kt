/*
 * Builds the "me" tab. It shows the stored avatar and nickname and fills a vertical RecyclerView
 * with MeItemBean menu rows. It also adds a ViewPager2 of four widget previews with indicator dots
 * and an add-widget button. initView builds the menu and the pager each time the view is created.
 * onResume refreshes the name, reports "wdym", sets MyApp.isAllowFinish and hides the widget pager
 * when WidgetUtils reports an existing widget. The page callback registered in initWidgetLayout is
 * removed in onDestroyView.
 */
package com.zd.kltq.ui.fm

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.fennolio.weather.MyApp
import com.fennolio.weather.databinding.FragmentMeBinding
import com.fennolio.weather.databinding.ItemMeFragmentBinding
import com.fennolio.weather.ui.activity.NewLoginActivity
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.MeViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.AppWidgetSettingUtils
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.UpdateTools
import com.bumptech.glide.Glide
import com.raltelin.taskmoudle.ui.H6Activity
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.common.ext.rv.ViewHolder
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.zd.kltq.R
import com.zd.kltq.bean.MeItemBean
import com.zd.kltq.dialog.LianxiwomenDialog
import com.zd.kltq.ui.AboutActivity
import com.zd.kltq.ui.AddWidgetListActivity
import com.zd.kltq.ui.MessageBoardsActivity
import com.zd.kltq.ui.NewSetupActivity
import com.zd.kltq.ui.ShezhiActivity
import com.zd.kltq.ui.YinsizhongxinActivity
import com.zd.kltq.widget.BaseWidget
import com.zd.kltq.widget.WidgetUtils

@Keep
class MeFragment : BaseVmFragment<FragmentMeBinding, MeViewModel>() {

    /**
     * Menu rows in display order. The click handler tells rows apart by icon resource or name, not
     * by position.
     */
    var list: ArrayList<MeItemBean> = ArrayList()

    /**
     * The four dot views; dot i is lit when the selected page position % 4 equals i.
     */
    private val indicList = ArrayList<View>()

    private fun initWidgetLayout() {
        mBinding.tvAddWidgetToScreen.noDoubleClick {
            AliLogEvent.report("tjdsjpm")
            AppWidgetSettingUtils.INSTANCE.requestAddAppWidget(
                mActivity as AppCompatActivity,
                BaseWidget.getWidgetClass(mBinding.vp2.currentItem % 4)
            )
        }
        indicList.apply {
            // Cleared first because this runs for every new view and must hold only the current
            // binding's dots.
            clear()
            add(mBinding.vIndic0)
            add(mBinding.vIndic1)
            add(mBinding.vIndic2)
            add(mBinding.vIndic3)
        }
        val list = arrayListOf(
            R.drawable.tq_sz_img_1,
            R.drawable.tq_sz_img_2,
            R.drawable.tq_sz_img_3,
            R.drawable.tq_sz_img_4,
        )
        mBinding.vp2.adapter = NewSetupActivity.VpAdapter(list)
        // Registered before the jump on the next line, so that jump can reach the callback and
        // light a dot.
        mBinding.vp2.registerOnPageChangeCallback(vpChangeListener)
        // Starts at 10000 * 4 / 2 = 20000. Since 20000 % 4 = 0, dot 0 is lit and the add button
        // targets getWidgetClass(0).
        mBinding.vp2.setCurrentItem(BASE_NUM * list.size / 2, false)
    }

    private val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // For example, position 20005 gives 20005 % 4 = 1, so dot 1 gets tq_sz_indic_1 and the
            // other three get tq_sz_indic_2.
            indicList.forEachIndexed { i, v ->
                if (i == position % 4) {
                    v.setBackgroundResource(R.drawable.tq_sz_indic_1)
                } else {
                    v.setBackgroundResource(R.drawable.tq_sz_indic_2)
                }
            }
        }
    }

    /**
     * Called on every resume, so a login made elsewhere shows up when the user returns. A failed
     * avatar load falls back to me_default_head.
     */
    fun initName() {

        Glide.with(this)
            .asBitmap()
            .load(SpManager.getString("avatar", ""))
            .circleCrop()
            .error(R.drawable.me_default_head)
            .into(mBinding.ivHead)

        val nickName = SpManager.getString("nickname", "")

        // An empty nickname shows a fixed prefix joined to CacheManager's user id.
        mBinding.tvName.text =
            if (TextUtils.isEmpty(nickName)) "游客" + CacheManager.getUserId() else nickName

        // The stored avatar decides whether a tap opens the login screen. Each resume sets a new
        // listener in place of the old one.
        mBinding.login.noDoubleClick {
            if (TextUtils.isEmpty(SpManager.getString("avatar", ""))) {
                NewLoginActivity.jump(requireActivity())
            }
        }

        mBinding.tvTishi.text = "快乐好天气，开启美好生活"

    }


    override fun initView(view: View?) {
        // initView runs again when the view is rebuilt; the menu starts empty each time.
        list.clear()
        list.add(
            MeItemBean(
                "桌面小组件",
                R.drawable.tq_set_widget,
                Intent(requireActivity(), AddWidgetListActivity::class.java)
            )
        )

        list.add(
            MeItemBean(
                "留言板",
                R.drawable.me_liuyanban,
                Intent(requireActivity(), MessageBoardsActivity::class.java)
            )
        )

        // The key joins a fixed prefix with the current city ID. The row is added only when the
        // stored value is non-empty and is not the literal text "null".
        val url = SpManager.getString("yiqingkuaibaoUrl" + CityUtils.getCurrentCityID(), "")
        if (!TextUtils.isEmpty(url) && "null" != url) {
            val intent = Intent(context, H6Activity::class.java)
            intent.putExtra("url", url)
            list.add(MeItemBean("疫情快报", R.drawable.me_yiqingkuaibao, intent))
        }

        list.add(
            MeItemBean(
                "隐私中心",
                R.drawable.me_yinsizhongxin,
                Intent(requireActivity(), YinsizhongxinActivity::class.java)
            )
        )
        list.add(
            MeItemBean(
                "关于我们",
                R.drawable.me_about,
                Intent(requireActivity(), AboutActivity::class.java)
            )
        )
        list.add(
            MeItemBean(
                "联系我们",
                R.drawable.me_lianxiwomen,
                Intent(requireActivity(), ShezhiActivity::class.java)
            )
        )
        // The null intent never reaches startActivity, because the click handler catches this row
        // by its icon first.
        list.add(MeItemBean("版本检测", R.drawable.update_apk_icon, null))

        mBinding.recyclerView.vertical().bindData(
            list, R.layout.item_me_fragment
        ) { ViewHolder: ViewHolder, bean: MeItemBean, i: Int ->
            val itemMeFragmentBinding = ItemMeFragmentBinding.bind(ViewHolder.itemView)
            // Sets separate pressed and released backgrounds for each row.
            itemMeFragmentBinding.root.setDownRes(R.drawable.bg_trancet_30)
            itemMeFragmentBinding.root.setUpRes(R.color.trancet)
            itemMeFragmentBinding.icon.setImageResource(bean.res)
            itemMeFragmentBinding.name.text = bean.name
            ViewHolder.itemView.noDoubleClick {

                // The icon is checked before the name. The contact row's ShezhiActivity intent is
                // never started, because its icon opens LianxiwomenDialog instead.
                if (bean.res == R.drawable.me_lianxiwomen) {
                    Tools.showCommonDialog(mContext, LianxiwomenDialog(mContext))

                } else if (bean.res == R.drawable.update_apk_icon) {
                    UpdateTools.checkUpdate(requireActivity(), true)
                } else {
                    if (TextUtils.equals("留言板", bean.name)) {
                        AliLogEvent.report("wdymlyb")
                    }
                    if (TextUtils.equals("桌面小组件", bean.name)) {
                        AliLogEvent.report("zmxzj")
                    }
                    // Only rows built with a non-null intent reach this line.
                    startActivity(bean.intent)
                }
            }
        }
        mBinding.flShezhi.noDoubleClick {
            startActivity(NewSetupActivity::class.java)
        }

        // Runs after the menu is bound, on every view creation, so each new pager gets its adapter
        // and callback again.
        initWidgetLayout()
    }

    override fun onDestroyView() {
        MyApp.isAllowFinish = true
        // Removes the callback before super, while mBinding still points at the pager it was
        // registered on. A rebuilt view then registers it again on its own pager.
        mBinding.vp2.unregisterOnPageChangeCallback(vpChangeListener)
        super.onDestroyView()
    }

    override fun initEvent() {
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        initName()
        AliLogEvent.report("wdym")
        MyApp.isAllowFinish = true
        try {
            // If the check throws, the stack trace is printed and the pager keeps its current
            // visibility.
            if (WidgetUtils.hasWidget()) {
                mBinding.llWidgetVp.gone()
            } else {
                mBinding.llWidgetVp.visible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reports the same "wdym" event as onResume, so each of these two paths logs it when it runs.
     */
    override fun onResumeProxy() {
        super.onResumeProxy()
        AliLogEvent.report("wdym")
    }

    override fun bindView(): FragmentMeBinding {
        return FragmentMeBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Multiplier for the pager's start position. It gives 20000 for four images, which is a
         * multiple of 4.
         */
        private const val BASE_NUM = 10000
    }
}
