/*
 * A settings sub-screen that shows a vertical list of five fixed feedback categories. Tapping a
 * row opens LiuyanbanActivity with that row's 1-based index as "qType". The record button opens
 * MyFeedBackActivity, and the back button closes the screen.
 */
package com.zd.kltq.ui

import android.content.Intent

import com.jy.common.base.BaseActivity
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.zd.kltq.R
import kotlinx.android.synthetic.main.act_message_boards.*

/**
 * 留言板
 */
class MessageBoardsActivity : BaseActivity() {

    private val adapterData = arrayListOf(
        "广告问题",
        "天气不准",
        "定位不准",
        "功能异常",
        "其他问题"
    )

    override fun layoutId() = R.layout.act_message_boards

    override fun initData() {

    }

    override fun initUI() {
        noDoubleClick(ivBack) {
            finish()
        }
        noDoubleClick(tvRecord) {
            startActivity(Intent(mActivity, MyFeedBackActivity::class.java))
        }
        rv.vertical().bindData(
            adapterData, R.layout.rv_msg_boards_question
        ) { holder, bean, position ->
            holder.setText(R.id.tvTitle, bean)
            noDoubleClick(holder.convertView) {
                val it1 = Intent(mActivity,LiuyanbanActivity::class.java)
                // The adapter position is 0-based, so the first label sends qType 1 and the last
                // sends 5.
                it1.putExtra("qType",position + 1)
                startActivity(it1)
            }
        }
    }
}
