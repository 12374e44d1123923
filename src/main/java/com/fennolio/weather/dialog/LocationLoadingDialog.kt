/*
 * Shows a spinning location icon while waiting for a LocationResult posted on the EventBus. When
 * one arrives, the icon stops, switches to a success or error image, and the dialog closes itself
 * one second later. initUI registers the dialog with EventBus and starts the rotation; dismiss
 * unregisters it, so results are received from the time initUI runs until the dialog is dismissed.
 */
package com.fennolio.weather.dialog

import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.fennolio.weather.R
import com.fennolio.weather.event.LocationResult
import com.jy.common.base.BaseDialog
import com.jy.utils.utils.UI
import com.zd.kltq.ui.AddAndSearchCityActivity
import com.zd.kltq.ui.AddCityByIpActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationLoadingDialog(context: Activity) : BaseDialog(context) {


    override fun onShow() {
        super.onShow()
        showTime = System.currentTimeMillis()

    }

    /**
     * Delivered on the main thread, so the view changes in dealWithLocationResult run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismis(location: LocationResult) {

        if (System.currentTimeMillis() - showTime > 1000) {
            dealWithLocationResult(location)
        } else {
            dealWithLocationResult(location)
        }

    }

    fun dealWithLocationResult(location: LocationResult) {
        // The rotation is stopped before the icon is swapped, so the result image is shown still.
        findViewById<ImageView>(R.id.icon).clearAnimation()
        try {
            // In the two city-adding activities the message keeps its layout text; elsewhere it
            // shows location.msg.
            if (getMActivity() !is AddAndSearchCityActivity && getMActivity() !is AddCityByIpActivity) {
                findViewById<TextView>(R.id.msg).text = location.msg.toString()
            }
            // A null result counts as failure, since only an exact true selects the success image.
            if (location.result == true) {
                findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.tq_loc_succ)
                // Closes one second after the result is shown; any exception from that delayed
                // dismiss is ignored.
                UI.runOnUIThread({
                    try {
                        dismiss()
                    } catch (ignored: Exception) {
                    }
                }, 1000)
            } else {
                findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.tq_loc_error)
                UI.runOnUIThread({
                    try {
                        dismiss()

                    } catch (ignored: Exception) {
                    }
                }, 1000)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Set to the current time in onShow; dismis compares it with the arrival time of the result.
     */
    var showTime = 0L
    override fun dismiss() {
        super.dismiss()
        try {
            // Unregistering here ends event delivery whichever way the dialog is closed, including
            // the delayed close after a result.
            EventBus.getDefault().unregister(this)

        } catch (ignored: Exception) {

        }
    }

    override fun initUI() {
        setOnClickListener { }
        try {
            EventBus.getDefault().register(this)

            // The rotation animation loops on the icon until a result calls clearAnimation.
            val rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate)
            findViewById<ImageView>(R.id.icon).startAnimation(rotateAnim)
        } catch (e: Exception) {

        }
    }

    override fun layoutId(): Int = R.layout.dialog_location_loading
}
