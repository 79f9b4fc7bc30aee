// Stand-in for FloatingView (com.imuxuan:floatingview, not served): hears the floating view's click and removal.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
