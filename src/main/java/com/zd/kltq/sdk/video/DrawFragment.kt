/*
 * Shows the content SDK's vertical video feed by placing the SDK widget's fragment into this
 * fragment's container. The widget can only be built once MediaInitHelper.isDPInited is true.
 * Until then, init() re-polls every 100 ms, and a successful DpInitEvent also re-enters it. Once
 * built, the widget fragment replaces fl_container, a BottomVideoShowEvent is posted, and
 * visibility and lifecycle calls are forwarded to it. Most playback, paging and request callbacks
 * hide the SDK's close button again.
 */
package com.zd.kltq.sdk.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.fennolio.weather.event.BottomVideoShowEvent
import com.fennolio.weather.event.DpInitEvent
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.jy.common.base.BaseFragment
import com.jy.common.ext.gone
import com.jy.utils.utils.UI
import com.zd.kltq.R
import com.zd.kltq.ui.fm.DPHolder
import com.zd.kltq.utils.PublicUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Keep
class DrawFragment : BaseFragment() {

    /**
     * Holds the pending retry from initDrawWidget(); onDestroyView() disposes it so no retry fires
     * after the view is gone.
     */
    private var delayTesk: Disposable? = null
    /**
     * Becomes true only when the SDK is ready and the widget is about to be built, so init() does
     * nothing after that.
     */
    private var isInited = false

    private var dpWidget: IDPWidget? = null
    /**
     * Caches the inflated view, so a recreated fragment view reuses the same hierarchy and the
     * widget already placed in it.
     */
    var rootView: View? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }
        rootView = LayoutInflater.from(context).inflate(layoutId(), null, false)
        return rootView
    }

    override fun layoutId(): Int {
        return R.layout.media_fragment_wrapper
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // onCreate() has already registered. This guarded call re-registers only after
        // onDestroyView() has unregistered and the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dpInitEvent(dpInitEvent: DpInitEvent) {
        // A failed init event is ignored; any pending 100 ms retry keeps polling the flag.
        if (dpInitEvent.isSucc) {
            init()
        }
    }

    fun init() {
        if (isInited) {
            return
        }
        initDrawWidget()
    }

    private fun initDrawWidget() {
        // Retry shortly until the content SDK has finished initializing
        if (!MediaInitHelper.isDPInited) {
            // Cancels any earlier pending retry so only one 100 ms poll is queued at a time. The
            // retry goes through init(), so it stops once the init event has built the widget.
            delayTesk?.dispose()
            delayTesk = PublicUtils.delayTask({
                init()
            }, 100)
            return
        }
        // Set before building, so later calls from initUI(), onViewCreated() or the event return
        // at once.
        isInited = true
        dpWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(3)
                .showGuide(false)
                .titleTopMargin(35)
                .bottomOffset(60)
                .hideClose(false,null)
                .listener(object : IDPDrawListener() {


                    override fun onDPVideoPlay(extra: Map<String, Any>) {
                        hideCloseImage()
                    }

                    override fun onDPVideoPause(extra: Map<String, Any>) {
                    }

                    override fun onDPVideoContinue(extra: Map<String, Any>) {
                    }

                    override fun onDPVideoOver(extra: Map<String, Any>) {
                        hideCloseImage()
                    }

                    override fun onDPVideoCompletion(extra: Map<String, Any>) {
                        hideCloseImage()
                    }

                    override fun onDPPageChange(position: Int) {
                        "onDPPageChange: $position"
                        hideCloseImage()
                    }

                    override fun onDPRefreshFinish() {
                        hideCloseImage()
                    }

                    override fun onDPClose() {

                    }

                    override fun onDPClickComment(extra: Map<String, Any>) {
                    }

                    override fun onDPClickLike(isLike: Boolean, extra: Map<String, Any>) {
                    }

                    override fun onDPClickShare(extra: MutableMap<String, Any>?) {
                       "onDPClickShare $extra"
                    }

                    override fun onDPRequestStart(extra: Map<String, Any>?) {
                        hideCloseImage()
                    }

                    override fun onDPRequestSuccess(data: List<Map<String, Any>>) {
                        hideCloseImage()
                    }

                    override fun onDPRequestFail(code: Int, msg: String, extra: Map<String, Any>?) {

                        hideCloseImage()
                    }

                    override fun onDPClickAuthorName(extra: Map<String, Any>) {

                    }

                    // Hides the SDK's close button in the draw title bar
                    private fun hideCloseImage() {
                        // The lookup and visibility change are posted to the UI thread, whatever
                        // thread the SDK callback arrives on.
                        UI.runOnUIThread {
                            rootView?.let {

                                // The close button belongs to the SDK's layout, so its id is
                                // resolved by name at runtime. A missing view is skipped by the
                                // null check.
                                val closeView = it.findViewById<View>(getIdByName("ttdp_draw_title_bar_close"))
                                closeView?.let {
                                    it.gone()
                                }
                            }
                        }
                    }

                    private fun getIdByName(name: String): Int {
                        // Resolves the name against the host activity's package resources.
                        return mActivity.resources.getIdentifier(name, "id", mActivity.packageName)
                    }

                    override fun onDPClickAvatar(extra: Map<String, Any>) {
                    }
                }))
        // Gives the new widget fragment the same visibility hint this fragment already has, since
        // earlier hint changes were dropped while dpWidget was null.
        if (dpWidget?.getFragment()!= null) {
            dpWidget?.getFragment()?.setUserVisibleHint(userVisibleHint)
        }
        dpWidget?.let {
           // The child transaction runs only while this fragment is attached.
           // commitNowAllowingStateLoss() applies it at once, even after state is saved, and the
           // show event is posted only after that.
           if(isAdded){
               val transaction = childFragmentManager.beginTransaction()
               transaction.replace(R.id.fl_container, it.getFragment())
               transaction.commitNowAllowingStateLoss()
               EventBus.getDefault().post(BottomVideoShowEvent())
           }
        }
    }


    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        delayTesk?.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initUI(view: View) {
        init()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        "setUserVisibleHint $isVisibleToUser"
         // Before the widget exists, dpWidget is null and the hint is dropped here; it is applied
         // later when the widget is built.
         dpWidget?.getFragment()?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        "onHiddenChanged $hidden"
        // Forwarded because showing or hiding this fragment does not change the child widget
        // fragment's own hidden state.
        dpWidget?.getFragment()?.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        dpWidget?.getFragment()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        dpWidget?.getFragment()?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The widget is destroyed in onDestroy() rather than onDestroyView(), because the cached
        // rootView and the widget inside it outlive single view lifecycles.
        dpWidget?.destroy()
    }

    companion object {
        const val TAG = "DrawFragment"
        fun newInstance(): Fragment {
            return DrawFragment()
        }
    }

}
