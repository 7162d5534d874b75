// Stand-in for the runtime-permission helper library (not served): the rationale callback, told
// when permissions were denied and the request may ask again.
package rebus.permissionutils;

public interface AskAgainCallback {
    void showRequestPermission(UserResponse response);

    /** The user's answer to the rationale: true asks the denied permissions again, false reports. */
    interface UserResponse {
        void result(boolean askAgain);
    }
}
