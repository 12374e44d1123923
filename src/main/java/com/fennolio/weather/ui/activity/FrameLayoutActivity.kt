/*
 * A single screen whose content is chosen at run time. startActivity sends only the fragment class
 * name in the intent. initEvent rebuilds the fragment from that name, unless the fragment manager
 * already holds one.
 */
package com.fennolio.weather.ui.activity

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.fennolio.weather.R
import com.fennolio.weather.databinding.ActFragmentFmBinding
import com.fennolio.weather.ui.base.BaseActivity

/**
 * Hosts one fragment full screen: the class named by the extra "cls" (a Fragment class name with a
 * no-argument constructor), e.g. the 40-day page opened from the home card or a notification.
 */
@Keep
class FrameLayoutActivity : BaseActivity<ActFragmentFmBinding>() {

    companion object {
        fun startActivity(context: Context, cls: Class<out Fragment>) {
            val intent = Intent(context, FrameLayoutActivity::class.java)
            intent.putExtra("cls", cls.name)
            context.startActivity(intent)
        }
    }

    override fun bindView(): ActFragmentFmBinding = ActFragmentFmBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
    }

    override fun initView() {
        hideTitleBar()
        immersionStatusBar()
    }

    override fun initEvent() {
        // After a re-creation the fragment manager has put the fragment back already.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) != null) {
            return
        }
        // Without a class name there is nothing to show, so the screen closes at once.
        val cls = intent?.getStringExtra("cls") ?: run {
            finish()
            return
        }
        // The FragmentFactory builds the fragment by reflection, so the class must be public with
        // a no-argument constructor, or instantiate throws.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, cls)
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment).commit()
    }

    override fun initData() {
    }
}
