// Stand-in for the AppLovin MAX SDK, an ad service that no registry serves here: the error that its
// callbacks report.
package com.applovin.mediation;

public interface MaxError {
    int getCode();
}
