/*
 * Runs bidding rounds of `BiddingDatuManager` with the ad placeholders answering at a chosen eCPM.
 * It checks which platform wins, its win price and the loss price.
 */
package com.pelvonia.ad.manager

import com.raltelin.ad.AdConfigs
import com.raltelin.ad.AdTestActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ads.Placeholder

@RunWith(RobolectricTestRunner::class)
class BiddingRuleTest {

    @After
    fun tearDown() {
        System.clearProperty(Placeholder.ECPM_PROPERTY)
        // Clears every bid still held by the manager singleton, so the next test starts with no
        // cached bids.
        BiddingDatuManager.getInstance().biddingFailAll(0)
        AdConfigs.clear()
    }

    private fun bidRound(ecpm: Int, vararg bids: Triple<String, String, Int>) {
        // The property sets the eCPM the placeholder loads report for this round.
        System.setProperty(Placeholder.ECPM_PROPERTY, ecpm.toString())
        AdConfigs.apply(JSONObject().put("bidding", AdConfigs.bidding("datu", *bids)))
        val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()
        BiddingDatuManager.getInstance().cache(activity, null)
        AdConfigs.idle()
    }

    @Test
    fun theHigherBidWinsAtItsPriceAndTheRunnerUpSetsTheLossPrice() {
        bidRound(300, Triple("gdt", "bid-gdt-1", 60))
        // gdt bid 300 in the first round; kuaishou loads at 500 in the second. The expected loss
        // price of 300 is that earlier gdt bid.
        bidRound(500, Triple("gdt", "bid-gdt-1", 60), Triple("kuaishou", "8101", 60))

        val winner = BiddingDatuManager.getInstance().maxOne

        assertEquals("kuaishou", winner.platform)
        assertEquals(500, winner.winPrice)
        assertEquals(300, winner.lossPrice)
    }

    @Test
    fun onAnEqualBidTheOneThatExpiresFirstWinsAtTheFloatedPrice() {
        bidRound(400, Triple("gdt", "bid-gdt-2", 600), Triple("kuaishou", "8102", 30))

        val winner = BiddingDatuManager.getInstance().maxOne

        assertEquals("kuaishou", winner.platform)
        // With both at 400, 440 is 400 raised by the `float_price` of 10 percent that `bidding`
        // writes into the config.
        assertEquals(440, winner.winPrice)
        assertEquals(400, winner.lossPrice)
    }
}
