// Stand-in for EasyProtector (com.lahm.library, not served): hears that the app runs inside a multi-instance app.
package com.lahm.library;

public interface VirtualCheckCallback {
    void findSuspect();
}
