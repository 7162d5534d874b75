// Stand-in for the runtime-permission helper library (not served): a permission request, built
// with chained calls and asked through ActivityCompat; the activity hands the system's answer to
// the static handleResult(Activity, int, String[], int[]).
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionManager {
    private static final Map<Integer, PermissionManager> pending = new HashMap<>();

    private PermissionEnum[] permissions = new PermissionEnum[0];
    private boolean askAgain;
    private int requestCode;
    private AskAgainCallback rationale;
    private FullCallback result;

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager key(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionManager askAgainCallback(AskAgainCallback rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionManager callback(FullCallback result) {
        this.result = result;
        return this;
    }

    /** With every permission held the result comes at once; else the missing ones are requested. */
    public void ask(Activity activity) {
        ArrayList<PermissionEnum> missing = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (!PermissionUtils.isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.result(new ArrayList<>(Arrays.asList(permissions)), new ArrayList<PermissionEnum>(), new ArrayList<PermissionEnum>(), new ArrayList<PermissionEnum>());
        } else {
            request(activity, missing);
        }
    }

    private void request(Activity activity, List<PermissionEnum> asked) {
        String[] names = new String[asked.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = asked.get(i).permission;
        }
        pending.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, names, requestCode);
    }

    /** Sorts the system's answer for the pending request with this code and reports it. */
    public static void handleResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        final PermissionManager request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        List<String> answered = Arrays.asList(permissions);
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        final ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        ArrayList<PermissionEnum> asked = new ArrayList<>();
        for (PermissionEnum permission : request.permissions) {
            int i = answered.indexOf(permission.permission);
            if (i >= 0) {
                asked.add(permission);
            }
            if (i < 0 ? PermissionUtils.isGranted(activity, permission) : i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission)) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        if (!denied.isEmpty() && request.askAgain && request.rationale != null) {
            request.rationale.showRequestPermission(new AskAgainCallback.UserResponse() {
                @Override
                public void result(boolean askAgain) {
                    if (askAgain) {
                        request.request(activity, denied);
                    } else {
                        request.result.result(granted, denied, deniedForever, asked);
                    }
                }
            });
        } else {
            request.result.result(granted, denied, deniedForever, asked);
        }
    }
}
