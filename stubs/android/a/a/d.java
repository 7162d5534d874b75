// Stand-in for the runtime-permission helper library (not served): a permission request, built
// with chained calls and asked through ActivityCompat; the activity hands the system's answer to
// the static a(Activity, int, String[], int[]).
package a.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d {
    private static final Map<Integer, d> pending = new HashMap<>();

    private c[] permissions = new c[0];
    private boolean askAgain;
    private int requestCode;
    private a_2 rationale;
    private b_2 result;

    public static d a() {
        return new d();
    }

    public d a(c... permissions) {
        this.permissions = permissions;
        return this;
    }

    public d a(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public d a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public d a(a_2 rationale) {
        this.rationale = rationale;
        return this;
    }

    public d a(b_2 result) {
        this.result = result;
        return this;
    }

    /** With every permission held the result comes at once; else the missing ones are requested. */
    public void a(Activity activity) {
        ArrayList<c> missing = new ArrayList<>();
        for (c permission : permissions) {
            if (!e.a(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.a(new ArrayList<>(Arrays.asList(permissions)), new ArrayList<c>(), new ArrayList<c>(), new ArrayList<c>());
        } else {
            request(activity, missing);
        }
    }

    private void request(Activity activity, List<c> asked) {
        String[] names = new String[asked.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = asked.get(i).permission;
        }
        pending.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, names, requestCode);
    }

    /** Sorts the system's answer for the pending request with this code and reports it. */
    public static void a(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        final d request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        List<String> answered = Arrays.asList(permissions);
        ArrayList<c> granted = new ArrayList<>();
        final ArrayList<c> denied = new ArrayList<>();
        ArrayList<c> deniedForever = new ArrayList<>();
        ArrayList<c> asked = new ArrayList<>();
        for (c permission : request.permissions) {
            int i = answered.indexOf(permission.permission);
            if (i >= 0) {
                asked.add(permission);
            }
            if (i < 0 ? e.a(activity, permission) : i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission)) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        if (!denied.isEmpty() && request.askAgain && request.rationale != null) {
            request.rationale.a(new a_2.a_3() {
                @Override
                public void a(boolean askAgain) {
                    if (askAgain) {
                        request.request(activity, denied);
                    } else {
                        request.result.a(granted, denied, deniedForever, asked);
                    }
                }
            });
        } else {
            request.result.a(granted, denied, deniedForever, asked);
        }
    }
}
