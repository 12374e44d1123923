/*
 * The bean arrives serialized in the intent and is read again wherever it is needed. initView
 * fills the bar and the summary, or finishes when the bean is missing. initEvent subscribes to
 * pmListBean before asking the model to load the grades by the bean's key. Every posted list
 * replaces the grid's data wholesale.
 */
package com.fennolio.weather.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.Keep
import com.fennolio.weather.R
import com.fennolio.weather.bean.PMBean
import com.fennolio.weather.bean.RealtimeAirQualityDetailForAirDetailPageBean
import com.fennolio.weather.databinding.ActivityTitleListBinding
import com.fennolio.weather.databinding.ItemPmDetailBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.ui.activity.vm.PMDetailModel
import com.fennolio.weather.ui.base.BaseVmActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.ext.visible

/**
 * One pollutant of the air page (extra "bean"): its current value and the grade table of
 * PMDetailModel, three cells a row (grade, leaf, concentration range).
 */
@Keep
class PmDetailActivity : BaseVmActivity<ActivityTitleListBinding, PMDetailModel>() {

    companion object {
        /**
         * The air page passes its Application, which needs a new task to start an activity.
         */
        fun startActivity(context: Context, bean: RealtimeAirQualityDetailForAirDetailPageBean) {
            val intent = Intent(context, PmDetailActivity::class.java)
            intent.putExtra("bean", bean)
            // A non-Activity context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val adapterData = ArrayList<PMBean>()

    /**
     * A missing extra gives null rather than a cast failure, thanks to the nullable cast.
     */
    private fun getBean() = intent?.getSerializableExtra("bean") as RealtimeAirQualityDetailForAirDetailPageBean?

    override fun bindView(): ActivityTitleListBinding = ActivityTitleListBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
    }

    override fun initView() {
        // Without a bean the screen closes before any view is set up, and initEvent then loads
        // nothing.
        val bean = getBean() ?: run {
            finish()
            return
        }
        hideTitleBar()
        immersionStatusBar()
        val actionBar = LayoutActionbarBinding.bind(mBinding.root)
        actionBar.titleback.setImageResource(R.drawable.title_back_white)
        actionBar.titleback.noDoubleClick { finish() }
        actionBar.title.text = bean.desciption + "（" + bean.name + "）"
        mBinding.desc.text = bean.name + " " + bean.value
        // vertical(3) lays the list out three cells a row, so each PMBean is one cell and the
        // model's list runs row by row.
        mBinding.recyclerView.vertical(3).bindData(adapterData, R.layout.item_pm_detail) { holder, data, _ ->
            val item = ItemPmDetailBinding.bind(holder.itemView)
            // Icon cells carry only res; the others are text, the header ones on a background.
            if (data.res != 0) {
                item.imageView.setImageResource(data.res)
                item.imageView.visible()
                item.name.gone()
            } else {
                item.imageView.gone()
                item.name.visible()
                item.name.text = data.text
                // parseColor throws on a malformed string, so every text cell must carry a colour
                // such as "#RRGGBB".
                item.name.setTextColor(Color.parseColor(data.textColor))
            }
            if (!TextUtils.isEmpty(data.bgColor)) {
                item.root.setBackgroundColor(Color.parseColor(data.bgColor))
            } else {
                // Recycled cells keep their last background, so it is cleared when the item has
                // none.
                item.root.background = null
            }
        }
    }

    override fun initEvent() {
        // Observing before loading means the first posted list is delivered; each list replaces
        // adapterData.
        viewModel.pmListBean.observe(this) {
            adapterData.clear()
            adapterData.addAll(it)
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
        getBean()?.let { viewModel.loadPmList(it.key) }
    }

    override fun initData() {
    }
}
