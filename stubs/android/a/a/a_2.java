// Stand-in for the runtime-permission helper library (not served): the rationale callback, told
// when permissions were denied and the request may ask again.
package a.a;

public interface a_2 {
    void a(a_3 request);

    /** The user's answer to the rationale: true asks the denied permissions again, false reports. */
    interface a_3 {
        void a(boolean askAgain);
    }
}
