// Stand-in for the runtime-permission helper library (not served): the result callback.
package a.a;

import java.util.ArrayList;

public interface b_2 {
    void a(ArrayList<c> granted, ArrayList<c> denied, ArrayList<c> deniedForever, ArrayList<c> asked);
}
