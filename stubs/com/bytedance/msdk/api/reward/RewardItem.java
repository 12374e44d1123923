// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): the reward a rewarded ad grants.
package com.bytedance.msdk.api.reward;

/**
 * This stub carries nothing, unlike the SDK's reward item, which reports the reward's amount and
 * name.
 */
public class RewardItem {
}
