// Stand-in for the AppLovin MAX SDK (an ad service): the reward a rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
}
