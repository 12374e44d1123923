/*
 * Factory function handed to Kotlin lazy(); every invoke builds a new ApiNewVvService.
 */
package com.fennolio.weather.net

object ApiNewVvServiceInitializer : () -> ApiNewVvService {
    override fun invoke(): ApiNewVvService {
        return ApiNewVvService()
    }
}
