// Stand-in for the Google Mobile Ads SDK's mediation AbstractAdViewAdapter (not served).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
