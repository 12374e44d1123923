/*
 * Shows a share sheet that previews a given bitmap and sends it to WeChat, WeChat Moments, QQ or
 * the RENREN target through ShareTool. The constructor's type picks the path for the first three
 * buttons: HOME reports an analytics event and calls shareHome without the bitmap, while Forty
 * calls shareForty with the bitmap. The qqkjBtn button needs write-storage permission; when it is
 * missing, requestPermiss asks through PermissionX and performs the same share once the grant is
 * confirmed. initUI also shows or hides bottomView depending on whether a navigation bar is
 * detected.
 */
package com.fennolio.weather.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fennolio.weather.R
import com.fennolio.weather.bean.ShareItem
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.ShareTool
import com.fennolio.weather.view.TouchTextView
import com.jy.common.base.BaseDialog
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.lxj.xpopup.util.XPopupUtils
import com.permissionx.guolindev.PermissionX
import com.umeng.socialize.bean.SHARE_MEDIA

class FortyShareDialog(
    contextxx: Activity,
    val bitmap: Bitmap,
    val type: Int
) : BaseDialog(contextxx) {

    val sharelist: ArrayList<ShareItem> = ArrayList()
    /**
     * Requests only WRITE_EXTERNAL_STORAGE, with an explanation dialog for a plain denial and a
     * go-to-settings dialog for a permanent denial.
     */
    private fun requestPermiss() {
        val permiss = ArrayList<String>()
        permiss.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionX.init(getMActivity() as FragmentActivity)
            .permissions(permiss)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "需要开启存储权限，才能下载图片",
                    "确定"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "需要开启存储权限，才能下载图片",
                    "去设置"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (hasPermissions()) {
                    // The callback checks the permission again itself instead of reading
                    // allGranted, and only on success shares the bitmap to RENREN, as the qqkjBtn
                    // button does.
                    ShareTool.shareForty(
                        getMActivity(),
                        SHARE_MEDIA.RENREN, bitmap,
                    ) {

                    }
                }
            }
    }


    override fun doAfterShow() {
        super.doAfterShow()
    }

    /**
     * Checks the permission against the dialog's activity at call time, so it reflects grants made
     * in system settings.
     */
    fun hasPermissions(): Boolean {
        val isPermissionOk = ContextCompat.checkSelfPermission(
            getMActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        return isPermissionOk
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


    }

    override fun initUI() {
        findViewById<TouchTextView>(R.id.cancleBtn).noDoubleClick {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.wxBtn).noDoubleClick {
            dismiss()
            // A type other than HOME or Forty, such as LIVE or HTML, matches no branch, so the
            // button only dismisses the dialog.
            when (type) {
                HOME -> {
                    AliLogEvent.report("forty_share_wx")
                    ShareTool.shareHome(
                        getMActivity(),
                        SHARE_MEDIA.WEIXIN
                    ) {

                    }
                }
                Forty -> {
                    ShareTool.shareForty(
                        getMActivity(),
                        SHARE_MEDIA.WEIXIN, bitmap,
                    ) {

                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.friendBtn).noDoubleClick {
            dismiss()
            when (type) {
                HOME -> {
                    AliLogEvent.report("forty_share_pyq")
                    ShareTool.shareHome(
                        getMActivity(),
                        SHARE_MEDIA.WEIXIN_CIRCLE
                    ) {

                    }
                }
                Forty -> {
                    ShareTool.shareForty(
                        getMActivity(),
                        SHARE_MEDIA.WEIXIN_CIRCLE, bitmap,
                    ) {

                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.qqBtn).noDoubleClick {
            dismiss()
            when (type) {
                HOME -> {
                    AliLogEvent.report("forty_share_qq")
                    ShareTool.shareHome(
                        getMActivity(),
                        SHARE_MEDIA.QQ
                    ) {

                    }
                }
                Forty -> {
                    ShareTool.shareForty(
                        getMActivity(),
                        SHARE_MEDIA.QQ, bitmap,
                    ) {

                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.qqkjBtn).noDoubleClick {
            // On Jelly Bean (API 16) and below this tap does nothing at all, not even the
            // permission request.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                if (hasPermissions()) {
                    // Unlike the other three buttons, this path ignores type, always shares the
                    // bitmap and leaves the dialog open.
                    AliLogEvent.report("forty_share_download")
                    ShareTool.shareForty(
                        getMActivity(),
                        SHARE_MEDIA.RENREN, bitmap,
                    ) {

                    }
                } else {
                    requestPermiss()
                }
            }
        }
        // bottomView is made visible only when this method and XPopupUtils.isNavBarVisible both
        // report a navigation bar; otherwise it is gone and takes no space.
        if (isNavigationBarShow(
                getMActivity(),
                false
            ) && XPopupUtils.isNavBarVisible(getMActivity())
        ) {
            findViewById<View>(R.id.bottomView).visible()
        } else {
            findViewById<View>(R.id.bottomView).gone()
        }
        val imgView = findViewById<ImageView>(R.id.center)
        imgView.setImageBitmap(bitmap)
    }

    /**
     * Compares the full display size with the usable size: on a 1080x2400 screen with 2280 usable
     * rows, portrait compares y values 2400 and 2280, which differ, so it returns true; landscape
     * compares x values instead.
     */
    fun isNavigationBarShow(
        activity: Activity,
        isLandScape: Boolean
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            val realSize = Point()
            display.getSize(size)
            display.getRealSize(realSize)
            return if (isLandScape) {
                realSize.x != size.x
            } else {
                realSize.y != size.y
            }
        } else {
            // Before API 17 there is no real-size query, so a device with neither a permanent menu
            // key nor a hardware back key is treated as having an on-screen bar.
            val menu = ViewConfiguration.get(activity).hasPermanentMenuKey()
            val back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            return !menu && !back
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }


    override fun onShow() {
        super.onShow()
    }

    override fun layoutId(): Int = R.layout.dialog_share_forty

    /**
     * Values for the type argument; only HOME and Forty have branches in initUI.
     */
    companion object {
        val HOME = 1

        val LIVE = 2

        val Forty = 4

        val HTML = 3
    }
}
