/*
 * Holds one lazily created Tencent SDK instance built from the app context.
 */
package com.fennolio.weather.utils

import com.fennolio.lib.BaseApp
import com.tencent.tauth.Tencent

object TencentUtil{
    val sTencent: Tencent by lazy {
            Tencent.createInstance(ContentUtil.TC_APP_ID, BaseApp.context, "${BaseApp.context}.fileprovider") }
}
