// Stand-in for the UMP consent SDK's OnConsentFormLoadSuccessListener (not served).
package J2;

public interface b_2 {
    void k(W1.k_2 form);
}
