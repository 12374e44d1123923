/*
 * Robolectric test that the app object is MyApp and is the one every global accessor returns. It
 * also checks that SpManager round-trips strings, ints and JSON, and that accepting the privacy
 * policy opens device ids and runs the start chain.
 */
package com.fennolio.weather

import com.jy.common.BaseApplication
import com.jy.common.base.InitActivity
import com.jy.utils.AppGlobals
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    @Test
    fun applicationStartsOpensItsStorageAndRunsTheSdkChainAfterConsent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp)
        // All three accessors must return the same instance, or code using different globals would
        // see different apps.
        assertSame(app, MyApp.myApp)
        assertSame(app, BaseApplication.getBaseApplication())
        assertSame(app, AppGlobals.getApplication())

        // Values go through the MMKV stand-in into the app's preferences and back.
        SpManager.save("k_str", "北京")
        SpManager.save("k_int", 7)
        SpManager.spSave("k_json", "{\"a\":1}")
        assertEquals("北京", SpManager.getString("k_str", null))
        assertEquals(7, SpManager.getInt("k_int", 0))
        assertEquals("{\"a\":1}", SpManager.spGet("k_json", ""))

        // Device ids stay closed until the privacy policy is accepted; accepting runs the start chain
        // (once per process: this test's app is a new process, whatever ran before in this JVM).
        InitActivity.isInitP = false
        assertFalse(AppGlobals.androidIDPermission())
        (app as MyApp).beforePermissionAfterDialog()
        assertTrue(AppGlobals.androidIDPermission())
        assertTrue(InitActivity.isInitP)
        // The chain is checked by one side effect: the width the app reports ends up in
        // CacheManager.
        assertEquals(app.getDawuWidth(), CacheManager.getDatuWidth())
    }
}
