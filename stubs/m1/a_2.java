// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served).
package m1;

public final class a_2 {
}
