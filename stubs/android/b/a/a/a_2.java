// Stand-in for the e-mail format check of a validation library the app was built with (not
// served by any registry); it hands on to Android's own e-mail pattern.
package b.a.a;

import android.util.Patterns;

public class a_2 {
    public boolean a(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
