// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (not served).
package h1;

public final class e_2 {
}
