/*
 * Builds a full-screen white view entirely in code, with a title bar over a content area that
 * switches between a loading state and a failure state. The constructor creates the title bar and
 * routes its two listener methods to callback, then adds the loading text, dot view, error text
 * and error image to container. showLoading and showFailed toggle which of those children are
 * visible and refresh the title bar. showFailed also builds a message whose trailing tip text
 * calls callback.onRetry when tapped.
 */
package com.tt.miniapp.base.ui.viewwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.MainThread
import com.bytedance.bdp.bc0
import com.bytedance.bdp.n11
import com.bytedance.bdp.v5
import com.tt.miniapp.R
import com.tt.miniapp.util.p
import com.tt.miniapp.view.loading.NewLoadingView
import com.tt.miniapphost.AppBrandLogger
import com.tt.miniapphost.AppbrandContext
import com.tt.miniapphost.util.d_2
import com.tt.miniapphost.util.j

class PkgLoadingView(val mContext: Context) : RelativeLayout(mContext) {
    private val container = RelativeLayout(mContext)
    private val loadingView = NewLoadingView(mContext)
    private val loadingText = TextView(mContext)
    private val errorImage = ImageView(mContext)
    private val errorText = TextView(mContext)
    private lateinit var titleBar: bc0

    /**
     * Receives back, back-home and retry actions; each call site uses a safe call, so taps do
     * nothing while no callback is set.
     */
    var callback: LoadingCallback? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        id = R.id.microapp_m_custom_titlebar_container
        // The title bar must exist before showLoading or showFailed run, because both use the
        // lateinit titleBar without a check.
        initTitleBar()
        initContainerView()
    }

    private fun initTitleBar() {
        AppBrandLogger.i("PkgLoadingView", "initTitleBar")
        val titleBarView = LayoutInflater.from(mContext).inflate(R.layout.microapp_m_game_titlebar, null) as ViewGroup
        // The inflated bar spans the full width, and its height comes from j.b.
        val titleBarHeight = j.b(mContext, false)
        addView(titleBarView, LayoutParams(LayoutParams.MATCH_PARENT, titleBarHeight))
        val relativeLayout = RelativeLayout(mContext)
        relativeLayout.setId(R.id.microapp_m_custom_titlebar_container)
        addView(relativeLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleBar = bc0(mContext, this)
        // Per the log tags, a forwards to onBackHome and b forwards to onBack.
        titleBar.a(object : bc0.a_2 {
            override fun a() {
                AppBrandLogger.i("PkgLoadingView", "onClickBackHome", callback != null)
                callback?.onBackHome()
            }

            override fun b() {
                AppBrandLogger.i("PkgLoadingView", "onClickBack", callback != null)
                callback?.onBack()
            }
        })
    }

    private fun initContainerView() {
        AppBrandLogger.i("PkgLoadingView", "initContainerView")
        val containerParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The content area fills the remaining space below the view with id
        // microapp_m_titleBar_content.
        containerParams.addRule(BELOW, R.id.microapp_m_titleBar_content)
        addView(container, containerParams)
        container.apply {
            loadingText.apply {
                id = generateViewId()
                val loadingTextLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                loadingTextLayoutParams.topMargin = 15.dpToPx()
                // The text is centred in the container, and the dot view is then anchored above
                // it.
                loadingTextLayoutParams.addRule(CENTER_VERTICAL)
                loadingTextLayoutParams.addRule(CENTER_HORIZONTAL)
                text = mContext.getText(R.string.microapp_m_page_loading)
                textSize = 14f
                setTextColor(mContext.getResources().getColor(R.color.microapp_m_text_normal))
                addView(this, loadingTextLayoutParams)
            }

            loadingView.apply {
                id = generateViewId()
                setLoadingPoint1OrgColor(Color.parseColor("#1a000000"))
                setLoadingPoint2OrgColor(Color.parseColor("#1a000000"))
                setLoadingPoint3OrgColor(Color.parseColor("#1a000000"))
                setLoadingPoint1AnimColor(intArrayOf(Color.parseColor("#33000000"), Color.parseColor("#1a000000")))
                setLoadingPoint2AnimColor(intArrayOf(Color.parseColor("#33000000"), Color.parseColor("#1a000000")))
                setLoadingPoint3AnimColor(intArrayOf(Color.parseColor("#33000000"), Color.parseColor("#1a000000")))
                // The dot view is 34 by 8 dp and anchored to loadingText by the generated id,
                // which was assigned before this rule is added.
                addView(this, LayoutParams(34.dpToPx(), 8.dpToPx()).apply {
                    addRule(CENTER_HORIZONTAL)
                    addRule(ABOVE, loadingText.id)
                })
            }

            // errorText takes the same centred slot as loadingText; after either show call, only
            // one of the two is visible.
            errorText.apply {
                id = generateViewId()
                val errorTextLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                errorTextLayoutParams.topMargin = 15.dpToPx()
                errorTextLayoutParams.addRule(CENTER_VERTICAL)
                errorTextLayoutParams.addRule(CENTER_HORIZONTAL)
                textSize = 14f
                setTextColor(mContext.getResources().getColor(R.color.microapp_m_text_normal))
                addView(this, errorTextLayoutParams)
            }

            errorImage.apply {
                id = generateViewId()
                val errorImageLayoutParams = LayoutParams(60.dpToPx(), 60.dpToPx())
                errorImageLayoutParams.addRule(CENTER_HORIZONTAL)
                errorImageLayoutParams.addRule(ABOVE, errorText.id)
                setImageDrawable(GradientDrawable().apply {
                    setColor(-723466)
                })
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Hidden until showFailed, while errorText starts out visible but empty.
                visibility = View.GONE
                addView(this, errorImageLayoutParams)
            }
        }
    }

    /**
     * Converts a dp amount through j.a and then truncates the result to an Int, so any fractional
     * pixel is dropped.
     */
    private fun Number.dpToPx(): Int = j.a(mContext, toFloat()).toInt()

    @MainThread
    fun showLoading(title: String, isShowHomeIcon: Boolean) {
        AppBrandLogger.i("PkgLoadingView", "showLoading", title, isShowHomeIcon)
        errorImage.visibility = View.GONE
        errorText.visibility = View.GONE
        loadingText.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        // The title and home-icon choice are refreshed on each call, so they follow the latest
        // state.
        titleBar.b(title, isShowHomeIcon)
        loadingView.a(1.0)
        loadingView.f()
    }

    @MainThread
    fun showFailed(title: String, isShowHomeIcon: Boolean, error: v5) {
        AppBrandLogger.i("PkgLoadingView", "showFailed", title, isShowHomeIcon, error.c())
        errorImage.visibility = View.VISIBLE
        errorText.visibility = View.VISIBLE
        loadingText.visibility = View.GONE
        loadingView.visibility = View.GONE
        loadingView.g()
        titleBar.b(title, isShowHomeIcon)
        // When p.c(mContext) is false, the network-error image and text are used; otherwise the
        // load-failed image is shown and the text is the game or app name followed by the
        // load-failed string.
        errorImage.setImageResource(if (!p.c(mContext)) R.drawable.microapp_m_sub_net_error else R.drawable.microapp_m_sub_load_failed)
        val errorTipStr = mContext.getText(R.string.microapp_m_click_restart)
        val sb = StringBuilder()
        var name: String? = if (AppbrandContext.getInst().isGame) j.a(R.string.microapp_m_microgame) else j.a(R.string.microapp_m_microapp)
        n11.L().G()
        if (!AppbrandContext.getInst().isGame && !TextUtils.isEmpty(null)) {
            name = null
        }
        if (!p.c(mContext)) {
            sb.append(j.a(R.string.microapp_m_network_error))
        } else {
            sb.append(name)
            sb.append(j.a(R.string.microapp_m_load_failed))
        }

        // Only when d_2.a() is true is error.c() appended in parentheses after the message.
        if (d_2.a()) {
            sb.append("(")
            sb.append(error.c())
            sb.append(")")
        }

        val errStr = sb.toString()
        // A single space joins message and tip, and the span covers exactly the tip: an 11-char
        // message and a 6-char tip give length 18, so the span runs from 12 to 18.
        val spannableString = SpannableString("$errStr $errorTipStr")
        // LinkMovementMethod lets the ClickableSpan receive taps, and a highlightColor of 0 keeps
        // the pressed text transparent instead of highlighted.
        errorText.movementMethod = LinkMovementMethod.getInstance()
        errorText.highlightColor = 0
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback?.onRetry()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the tip in blue with no underline, replacing the default link look.
                ds.color = Color.parseColor("#3c88ff")
                ds.isUnderlineText = false
            }
        }, spannableString.length - errorTipStr.length, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        errorText.text = spannableString
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Makes the same loadingView.g() call as showFailed whenever the view leaves the window,
        // for example when it is removed while still loading.
        loadingView.g()
    }

    /**
     * Implemented by the host: onBack and onBackHome come from the title bar listener, and onRetry
     * comes from the tip text in the failure message.
     */
    interface LoadingCallback {
        fun onBack()
        fun onBackHome()
        fun onRetry()
    }
}
