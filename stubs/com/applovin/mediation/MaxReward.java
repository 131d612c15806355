// Stand-in for AppLovin MAX: a reward granted by a rewarded ad (never granted here).
package com.applovin.mediation;

public interface MaxReward {
}
