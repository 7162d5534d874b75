// Stand-in for the runtime-permission helper library (not served): whether a permission is held.
package a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class e {
    public static boolean a(Context context, c permission) {
        return ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED;
    }
}
