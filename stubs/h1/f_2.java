// Stand-in for the Google Mobile Ads SDK's AdRequest (not served), built from its builder.
package h1;

public final class f_2 {
    public f_2(e_2 builder) {
    }
}
