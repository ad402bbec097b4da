// Stand-in for the UMP consent SDK's OnConsentFormLoadFailureListener (not served).
package J2;

public interface a_2 {
    void e(I0.a_2 error);
}
