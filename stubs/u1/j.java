// Stand-in for the Google Mobile Ads SDK's mediation interstitial listener (not served).
package u1;

public interface j {
}
